/*
 * Wraps another RecyclerView adapter and adds at most one extra row after its items. That row is a
 * load-more row while hasMore is true, or an end row while it is false, and each appears only if a
 * view or layout id was set for it. When the inner adapter has no items and an empty view is
 * configured, the whole list becomes a single empty row instead. The count, view type, binding and
 * span methods all recompute the same predicates from the shared fields. Neither setloading nor
 * setEnd notifies the RecyclerView itself. Binding the load-more row is what triggers the
 * load-more listener.
 */
package com.obvara.buisness.adapter.recyclerviewadapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;
import com.obvara.buisness.adapter.recyclerviewadapter.utils.WrapperUtils;

/**
 * 处理列表:尾部, 空布局
 */
public class OtherWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty view
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    /**
     * Loadmore view
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    /**
     * Load complete
     */
    public static final int ITEM_TYPE_END = Integer.MAX_VALUE - 3;

    private RecyclerView.Adapter mInnerAdapter;

    private OnLoadMoreListener mOnLoadMoreListener;

    private View mLoadMoreView;
    private int mLoadMoreLayoutId;

    private View mEndView;
    private int mEndLayoutId;

    private View mEmptyView;
    private int mEmptyLayoutId;

    /**
     * Starts false, so before setloading is called the wrapper shows an end row if one is
     * configured, and never a load-more row.
     */
    private boolean hasMore;

    //设置加载更多完成
    public void setEnd() {
        this.hasMore = false;
    }

    //设置加载更多
    public void setloading() {
        this.hasMore = true;
    }

    public OtherWrapper(RecyclerView.Adapter mInnerAdapter) {
        this.mInnerAdapter = mInnerAdapter;
    }

    /**
     * 是否是空列表
     */
    private boolean isEmpty() {
        // Needs both an empty view source and zero inner items; with no empty view configured, an
        // empty inner adapter yields no rows apart from a possible footer.
        return (mEmptyView != null || mEmptyLayoutId != 0) && mInnerAdapter.getItemCount() == 0;
    }

    /**
     * 是否 显示加载
     */
    private boolean hasLoadMore() {
        // hasLoadMore and hasEnd read the same flag with opposite sense, so at most one footer
        // kind is active at a time.
        return (mLoadMoreView != null || mLoadMoreLayoutId != 0) && this.hasMore;
    }

    /**
     * 是否显示加载完成
     */
    private boolean hasEnd() {
        return (mEndView != null || mEndLayoutId != 0) && !this.hasMore;
    }

    /**
     * 是否显示 加载更多
     */
    private boolean isShowLoadMore(int position) {
        // Any position at or past the inner count is the footer; with 10 inner items and a
        // load-more view, position 10 is the load-more row.
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    /**
     * 是否显示 加载完成
     */
    private boolean isShowEnd(int position) {
        return hasEnd() && position >= mInnerAdapter.getItemCount();
    }


    /**
     * Checks empty first, then end, then load-more, so in the empty state every position maps to
     * ITEM_TYPE_EMPTY; otherwise positions below the inner count keep the inner adapter's type.
     */
    @Override
    public int getItemViewType(int position) {

        //是否是空列表
        if (isEmpty()) {
            return ITEM_TYPE_EMPTY;
        }

        //是否显示加载完成
        if (isShowEnd(position)) {
            return ITEM_TYPE_END;
        }

        //是否显示加载更多
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }

        return this.mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A supplied View wins over a layout id when both are set; since the type constants sit
        // just below Integer.MAX_VALUE, the inner adapter's view types must not use those values
        // or its rows would be built as footers.
        if (viewType == ITEM_TYPE_EMPTY) {
            return mEmptyView != null ? ViewHolder.createViewHolder(parent.getContext(), mEmptyView) : ViewHolder.createViewHolder(parent.getContext(), parent, mEmptyLayoutId);
        }

        if (viewType == ITEM_TYPE_END) {
            return mEndView != null ? ViewHolder.createViewHolder(parent.getContext(), mEndView) : ViewHolder.createViewHolder(parent.getContext(), parent, mEndLayoutId);
        }

        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return mLoadMoreView != null ? ViewHolder.createViewHolder(parent.getContext(), mLoadMoreView) : ViewHolder.createViewHolder(parent.getContext(), parent, mLoadMoreLayoutId);
        }
        return this.mInnerAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Empty and end rows carry no data to bind.
        if (isEmpty()) {
            return;
        }

        if (isShowEnd(position)) {
            return;
        }

        //加载显示
        if (isShowLoadMore(position)) {

            // The request fires each time the load-more row is bound, so it can fire again when
            // that row is rebound.
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }

            return;
        }
        this.mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // For grid layouts the callback gives empty and footer rows the full span count; other
        // rows keep the previous lookup's span, or 1 when there was none.
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {

                if (isEmpty()) {
                    return gridLayoutManager.getSpanCount();
                }

                if (isShowEnd(position)) {
                    return gridLayoutManager.getSpanCount();
                }

                if (isShowLoadMore(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter is told about every holder, including empty and footer rows it did not
        // create.
        this.mInnerAdapter.onViewAttachedToWindow(holder);

        if (isEmpty()) {
            WrapperUtils.setFullSpan(holder);
            return;
        }

        // Footer rows are widened through their layout params here, judged by the holder's layout
        // position.
        if (isShowEnd(holder.getLayoutPosition())) {
            setFullSpan(holder);
            return;
        }

        if (isShowLoadMore(holder.getLayoutPosition())) {
            setFullSpan(holder);
            return;
        }
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager params are changed; holders in other layouts are left as
        // they are.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }


    @Override
    public int getItemCount() {
        // Examples: inner count 0 with an empty view gives 1; inner count 10 with hasMore true and
        // a load-more view gives 11; the same with hasMore false and no end view gives 10.
        if (isEmpty()) {
            return 1;
        }
        if (hasEnd()) {
            return mInnerAdapter.getItemCount() + (hasEnd() ? 1 : 0);
        } else {
            return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
        }
    }

    public OtherWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // A null argument keeps the earlier listener, so it cannot be cleared through this method.
        if (loadMoreListener != null) {
            this.mOnLoadMoreListener = loadMoreListener;
        }
        return this;
    }

    /**
     * These setters return this for chaining, unlike the setEmptyView methods; none of them
     * notifies the RecyclerView.
     */
    public OtherWrapper setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        return this;
    }

    public OtherWrapper setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        return this;
    }

    public OtherWrapper setEndView(View endView) {
        mEndView = endView;
        return this;
    }

    public OtherWrapper setEndView(int layoutId) {
        mEndLayoutId = layoutId;
        return this;
    }
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }
    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
