/*
 * Shows a paged, pull-to-refresh list of completed orders. onViewCreated wires the adapter, the
 * row tap handlers and the refresh layout, then autoRefresh triggers onRefresh, which loads page
 * 1. getOverOrderList fetches a page and writes it into mList, the list the adapter holds, and
 * turns load-more on or off from the server's havemore flag. Row taps open the detail screen, copy
 * the tracking number or show a confirm-and-dial dialog.
 */
package com.obvara.buisness.ui.order.complete;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseFragment;
import com.obvara.buisness.bean.model.OrderItemInfo;
import com.obvara.buisness.bean.params.CommentListParam;
import com.obvara.buisness.bean.result.GetGoodsListResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderUtil;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.EnsureOrderDialog;
import com.obvara.buisness.view.NestedListView;

import java.util.ArrayList;
import java.util.List;

public class CompleteOrderFragment extends BaseFragment {
    private CompleteOrderAdapter mCompleteOrderAdapter;
    /**
     * The adapter is given this same list object, so later clear and addAll calls followed by
     * notifyDataSetChanged update the screen. Replacing the list object would break that link.
     */
    private List<OrderItemInfo> mList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the last page that loaded successfully, starting at 1.
     */
    private int currentPage = 1;
    /**
     * Replaced by each callPhone call, so it always holds the dialog opened last.
     */
    private EnsureOrderDialog ensureOrderDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureOrderDialog = new EnsureOrderDialog(getActivity());
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManage);
        mCompleteOrderAdapter = new CompleteOrderAdapter(R.layout.item_order_compelet, mList);
        mCompleteOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llItem:
                    case R.id.llShowState:
                        // The row body and the expand control both open the detail screen, with
                        // the completed-order source and the flag false.
                        OrderDetailActivity.startActivity(mBaseActivity, String.valueOf(mList.get(position).getOrderid()), OrderUtil.ORDER_COMPLETE, false);
                        break;
                    case R.id.imgPhoneRider:
                        // The rider and buyer buttons share callPhone and differ only in the
                        // number and the dialog texts.
                        callPhone(mList.get(position).getRider_phone(), "联系骑手", "确认拨打骑手电话？");
                        break;
                    case R.id.imgUserPhone:
                        callPhone(mList.get(position).getPhone(), "联系买家", "确认拨打买家电话？");
                        break;
                    case R.id.tvCopySendCode:
                        // The delivery id goes through TextUtil.nullToStr before copying, so a
                        // null id does not reach the clipboard call.
                        OrderUtil.copyText(mBaseActivity, TextUtil.nullToStr(mList.get(position).getDelivery_id()));
                        break;
                }
            }
        });
        recyclerView.setAdapter(mCompleteOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        //设置SmartRefreshLayout的属性
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Refresh always reloads page 1, and load-more asks for the page after currentPage.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested, and getOverOrderList writes it back only when a
                // response arrives, so currentPage holds the last page that was loaded.
                getOverOrderList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOverOrderList(1);
            }
        });
        // Load-more stays off until a response reports that more pages exist.
        refreshLayout.setEnableLoadmore(false);
        // Starts the first load by running the refresh header, which calls onRefresh and fetches
        // page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds a fresh dialog and stores it in the field. The button listeners read the field when
     * they are clicked, so they act on the dialog that was created last.
     */
    private void callPhone(String phone, String title, String content) {
        ensureOrderDialog = new EnsureOrderDialog(getActivity());
        ensureOrderDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureOrderDialog.dismiss();
            }
        });
        ensureOrderDialog.setContent(content);
        ensureOrderDialog.setPhone(phone);
        ensureOrderDialog.setTitle(title);
        ensureOrderDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureOrderDialog.callAtoB(ensureOrderDialog.getPhone());
            }
        });
        ensureOrderDialog.show();
    }

    /**
     * Sends the shop id, token, sign and page, and on a response replaces the list for page 1 or
     * appends to it for later pages.
     */
    private void getOverOrderList(final int page) {
        CommentListParam requestParam = new CommentListParam();
        requestParam.setShopid(FruitShopApplication.getUserInfo().getShopid());
        requestParam.setToken(FruitShopApplication.getUserInfo().getToken());
        requestParam.setSign(CommonUtil.getMapParams(requestParam));
        requestParam.setPage(page);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getActivity()).overOrderList(CommonUtil.getMapParams(requestParam)), new ResponeHandle<GetGoodsListResult>() {
            @Override
            public void onDismiss() {
                // Both finish calls run on every completed request, so the header or footer
                // spinner stops whether the load succeeded or failed. refreshLayout is checked for
                // null before this.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(String resposne, GetGoodsListResult mGoodsListResult) {
                // This is set once a response arrives, so a refresh brings paging back to page 1.
                currentPage = page;
                // When getOrderList is null, nothing in the list or footer changes, but
                // currentPage has already moved to this page.
                List<OrderItemInfo> result = mGoodsListResult.getOrderList();
                if (result != null) {
                    // Page 1 clears the old rows first, so a refresh replaces the list instead of
                    // adding duplicates.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(result);
                    if (refreshLayout != null) {
                        // Only havemore equal to 1 keeps load-more on. For example, page 2 with
                        // havemore 0 appends its rows and turns the footer off.
                        refreshLayout.setEnableLoadmore(mGoodsListResult.getHavemore() == 1);
                    }
                    mCompleteOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorInfo) {
                // An error leaves mList and currentPage as they were, so the next load-more asks
                // for the same page again.
                ToastUtil.shortToast(getActivity(), errorInfo);
            }
        });
    }

    /**
     * Toggles a nested list. If it is visible, it hides it and shows the collapsed label with the
     * right arrow; otherwise it shows it with the expanded label and the down arrow.
     */
    private void setListViewShow(NestedListView listView, TextView tvShowState, ImageView imgShowState) {
        if (listView.getVisibility() == View.VISIBLE) {
            tvShowState.setText("展开");
            imgShowState.setImageResource(R.mipmap.icon_arrow_right);
            listView.setVisibility(View.GONE);
        } else {
            tvShowState.setText("收起");
            imgShowState.setImageResource(R.mipmap.icon_arrow_bottom);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain refreshLayout and recyclerView for the ButterKnife bindings
        // above.
        return R.layout.fragment_compelete_order_list;
    }

}
