/*
 * Shows a shop's goods in a paged list with pull-to-refresh, filtered through two drop-down popups
 * for first-level and second-level categories. findViews loads the categories and starts an
 * automatic refresh. Refresh, load-more and category picks all go through getGoodsList, which
 * shares mPage and currentCid with them and either replaces or extends mGoodsList. Tapping a row
 * sends that good's id and status to addOrDeleteGood, which updates the row only after the server
 * accepts. The second-level popup opens only after a first-level pick has filled mSecondList, and
 * the view bindings are released in onDestroy.
 */
package com.obvara.buisness.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.OnSaleManageRvAdapter;
import com.obvara.buisness.adapter.WaiMaiListActivitySort;
import com.obvara.buisness.adapter.WaiMaiListActivitySortSecond;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.GetCategoryBean;
import com.obvara.buisness.bean.params.AcceptListParam;
import com.obvara.buisness.bean.params.AddOrDelGoodsParam;
import com.obvara.buisness.bean.params.GetGoodsListParam;
import com.obvara.buisness.bean.result.GetGoodsListResultBean;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.ScreenUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OnSaleManageActivity extends BaseActivity {
    @BindView(R.id.tv_sale_type)
    TextView mTvSaleType;
    @BindView(R.id.ll_sale_type)
    LinearLayout mLlSaleType;
    @BindView(R.id.tv_fruit_name)
    TextView mTvFruitName;
    @BindView(R.id.ll_fruit_name)
    LinearLayout mLlFruitName;
    @BindView(R.id.main_div_line)
    View mDivLine;
    @BindView(R.id.main_darkview)
    View darkView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.total)
    TextView tvTotal;
    @BindView(R.id.new_add)
    TextView tvNewAdd;
    @BindView(R.id.rv_on_sale_manager_list)
    RecyclerView mRvOnSaleManagerList;
    @BindView(R.id.tv_common_title_center)
    TextView mTvTitle;
    @BindView(R.id.iv_common_title_left)
    ImageView mIvBack;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;

    /**
     * Popup for the first-level categories, created on the first tap on ll_sale_type and reused
     * after that.
     */
    private PopupWindow mPopupWindow;
    private WaiMaiListActivitySort mWaiMaiListActivitySort;
    private WaiMaiListActivitySortSecond mWaiMaiListActivitySortSecond;
    /**
     * Set by the click handler to record which popup was requested last.
     */
    private boolean mIsSaleType;
    private boolean mIsFruitName;
    /**
     * Popup for the second-level categories, created on first use in the same way as mPopupWindow.
     */
    private PopupWindow mFilterPW;
    private OnSaleManageRvAdapter mOnSaleManageRvAdapter;
    private Unbinder bind;
    /**
     * Page of the latest goods request; when it is 1, a successful response replaces the list
     * instead of appending to it.
     */
    private int mPage = 1;
    /**
     * Filled by getCategory and empty until that request succeeds, so the first-level popup can
     * open with no rows.
     */
    private List<GetCategoryBean.CatListBean> mCatList = new ArrayList<>();
    /**
     * Stays null until a first-level category is picked, and only ll_fruit_name opens its popup
     * when it is non-null.
     */
    List<GetCategoryBean.CatListBean> mSecondList;//搜索的二级列表
    /**
     * The list passed to the adapter; it grows as load-more brings in further pages.
     */
    List<GetGoodsListResultBean.GoodsListBean> mGoodsList = new ArrayList<>();
    /**
     * Position picked in each popup, or -1 for none; used to mark the selection again when a popup
     * is rebuilt.
     */
    private int mFirstSelectedItem = -1;
    private int mSecondSelectedItem = -1;
    /**
     * Category id used by refresh and load-more; -1 means no filter, because getGoodsList sends
     * only ids of 0 or more.
     */
    private int currentCid = -1;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up every @BindView id in
        // it.
        setContentView(R.layout.activity_on_sale_manage);
        bind = ButterKnife.bind(this);
        mTvTitle.setText("在售管理");
        // The category request and the first goods request are both started here, and neither
        // waits for the other.
        getCategory();
        //进行刷新操作
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler clear the old list before adding
                // the new page.
                mPage = 1;
                getGoodsList(currentCid + "", mPage);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // mPage is raised before the request and lowered again on error, so a failed
                // load-more asks for that page again on the next try.
                mPage++;
                getGoodsList(currentCid + "", mPage);
            }
        });

        // Starts the refresh handler above, so the first goods request goes out with currentCid
        // -1, meaning no category filter.
        refreshLayout.autoRefresh();

        mOnSaleManageRvAdapter = new OnSaleManageRvAdapter(this);
        mRvOnSaleManagerList.setLayoutManager(new LinearLayoutManager(this));
        mRvOnSaleManagerList.setAdapter(mOnSaleManageRvAdapter);
        mRvOnSaleManagerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //单个条目记录和刷新，点击具体某一个，点击对应的数据，对应选中和非选中
        mOnSaleManageRvAdapter.setOnItemClickListener(
                new OnSaleManageRvAdapter.OnRvItemClickListener() {
                    @Override
                    public void setOnRvItemClickListener(int position, String dataid, int status) {
                        //dataid	是	商品id

                        addOrDeleteGood(position, dataid, status + "");

                    }
                });


    }

    /**
     * Loads the shop's category tree into mCatList, which the first-level popup lists.
     */
    private void getCategory() {
        // The loading dialog shown here is hidden in the handler's onDismiss.
        showDialog(true);
        AcceptListParam param = new AcceptListParam();
        param.setShopid(FruitShopApplication.getUserInfo().getShopid());

        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, this)
                        .getCategory(CommonUtil.getMapParams(param)),
                new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String message, Object object) {
                        // The response object is written back to JSON and read again as
                        // GetCategoryBean, which turns the generic parsed data into the typed
                        // bean.
                        GetCategoryBean bean =
                                SingleGson.getGson()
                                        .fromJson(
                                                SingleGson.getGson().toJson(object),
                                                GetCategoryBean.class);
                        if (bean != null) {
                            // Cleared and then refilled, so loading again replaces the categories
                            // instead of adding them twice.
                            mCatList.clear();
                            mCatList.addAll(bean.getCatList());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.shortToast(mBaseActivity, msg);
                    }
                });


    }

    /**
     * Requests one page of goods, with an optional category id, and merges it into mGoodsList.
     */
    private void getGoodsList(String cat, final int page) {
        // Sends no request once the activity is finishing, because the handler would update the
        // views of a closing screen.
        if (mBaseActivity.isFinishing()) {
            return;
        }

        // Set here as well, so callers that pass page 1 directly, such as the category picks, also
        // restart paging.
        mPage = page;
        showDialog(true);
        GetGoodsListParam param = new GetGoodsListParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // Only non-empty ids that parse to 0 or more are sent. For example, currentCid -1 becomes
        // "-1", parses to -1 and is skipped, and "" is skipped too, so no catid is set.
        if (!"".equals(cat) && CommonUtil.parseInt(cat, -1) >= 0) {
            param.setCatid(cat);
        }
        // The page goes out as text; for example, page 3 is sent as "3".
        param.setPage(page + "");

        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, this)
                        .getGoodsList(CommonUtil.getMapParams(param)),
                new ResponeHandle<Object>() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String message, Object object) {
                        GetGoodsListResultBean bean =
                                SingleGson.getGson()
                                        .fromJson(
                                                SingleGson.getGson().toJson(object),
                                                GetGoodsListResultBean.class);
                        if (bean != null) {
                            // Both totals are read from every response, so they also update on
                            // load-more.
                            tvTotal.setText("平台在售商品总数：" + bean.getAllCount());
                            tvNewAdd.setText("今日更新在售商品总数：" + bean.getTodayCount());
                            // A havamore value of 0 means more pages remain. Any other value turns
                            // load-more off; either way this response's goods are added below.
                            if (bean.getHavamore() == 0) {//0 还有更多数据
                                //有更多数据
                                refreshLayout.setEnableLoadmore(true);
                            } else {
                                //没有更多数据
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadmore(false);
                                ToastUtil.shortToast(OnSaleManageActivity.this,"暂无更多数据了!");
                            }
                            // mPage is the page of this request, so a category pick (page 1)
                            // replaces the list.
                            if (mPage == 1) {
                                mGoodsList.clear();
                            }
                            // Example: page 1 with 10 goods and then page 2 with 10 goods shows 20
                            // rows; a later refresh goes back to the 10 goods of page 1.
                            mGoodsList.addAll(bean.getGoodsList());
                            // The same list object is passed every time, after each change.
                            mOnSaleManageRvAdapter.setData(mGoodsList);
                        } else {
                            LogUtils.error("返回数据异常");
                        }
                        // Both finish calls run on every success, whether or not the bean parsed,
                        // so the refresh and load-more indicators stop.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.shortToast(mBaseActivity, msg);
                        // Undoes the load-more increment. Page 1 stays at 1, and nothing is
                        // cleared, so a failed refresh keeps the current list.
                        if (mPage > 1) {
                            mPage--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });


    }

    /**
     * Sends one good's id and status, the status as do_type. The row changes only in onSuccess, so
     * a failed call leaves it as it was.
     */
    private void addOrDeleteGood(final int position, String dataid, final String status) {
        showDialog(true);
        AddOrDelGoodsParam param = new AddOrDelGoodsParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setDataid(dataid);
        param.setDo_type(status);

        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, this)
                        .addOrDelGoods(CommonUtil.getMapParams(param)),
                new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String message, Object object) {
                        // Uses the position and status captured when the row was tapped.
                        mOnSaleManageRvAdapter.upDateCheck(position, status);

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.shortToast(mBaseActivity, msg);
                    }
                });

    }


    @OnClick({
            R.id.iv_common_title_left,
            R.id.tv_common_title_right,
            R.id.ll_sale_type,
            R.id.ll_fruit_name
    })
    public void onViewClicked(View view) {
        // Handles the four views listed in @OnClick, telling them apart by id.
        switch (view.getId()) {
            case R.id.iv_common_title_left:
                this.finish();
                break;

            // The title's right-hand view has no action in this screen.
            case R.id.tv_common_title_right:
                break;
            case R.id.ll_fruit_name://二级联动数据处理
                // Does nothing until a first-level category has been picked, because mSecondList
                // is set only in the item click of showSortPopView.
                if (null != mSecondList) {
                    mIsSaleType = false;
                    mIsFruitName = true;
                    // Built on first use. Its dismiss listener hides darkView, which is made
                    // visible whenever the popup opens.
                    if (null == mFilterPW) {
                        mFilterPW = new PopupWindow(this);
                        mFilterPW.setAnimationStyle(R.style.PopupWindowAnimation);
                        mFilterPW.setFocusable(true);
                        mFilterPW.setOutsideTouchable(true);
                        mFilterPW.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        mFilterPW.setWidth(this.getWindowManager().getDefaultDisplay().getWidth());
                        mFilterPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                darkView.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (mIsFruitName) {
                        if (!mFilterPW.isShowing()) {
                            showSecondtPopView(mFilterPW);
                            darkView.setVisibility(View.VISIBLE);
                        } else {
                            // If the popup is already open, a tap sets a one-time listener and
                            // dismisses the popup. Once the dismiss finishes, that listener
                            // rebuilds and shows the popup, then removes itself.
                            mFilterPW.setOnDismissListener(
                                    new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            showSecondtPopView(mFilterPW);
                                            mFilterPW.setOnDismissListener(null);
                                        }
                                    });
                            mFilterPW.dismiss();
                        }
                    } else {
                        if (mFilterPW.isShowing()) {
                            mFilterPW.dismiss();
                        }
                    }
                }

                break;
            case R.id.ll_sale_type://级联一级分类处理

                // mCatList is created with the activity and never reassigned, so this check passes
                // every time; an empty list just opens an empty popup.
                if (null != mCatList) {
                    mIsSaleType = true;
                    mIsFruitName = false;
                    if (null == mPopupWindow) {
                        mPopupWindow = new PopupWindow(this);
                        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                        mPopupWindow.setFocusable(true);
                        mPopupWindow.setOutsideTouchable(true);
                        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        // Width is the screen width from ScreenUtils; the second-level popup uses
                        // the default display width.
                        mPopupWindow.setWidth(ScreenUtils.getScreenW(this));
                        mPopupWindow.setOnDismissListener(
                                new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        darkView.setVisibility(View.GONE);
                                    }
                                });
                    }
                    if (mIsSaleType) {
                        if (!mPopupWindow.isShowing()) {
                            showSortPopView(mPopupWindow);
                            darkView.setVisibility(View.VISIBLE);
                        } else {
                            // The same reopen-after-dismiss sequence as the second-level popup.
                            mPopupWindow.setOnDismissListener(
                                    new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            showSortPopView(mPopupWindow);
                                            mPopupWindow.setOnDismissListener(null);
                                        }
                                    });
                            mPopupWindow.dismiss();
                        }
                    } else {
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Builds a new list view and adapter over mCatList each time it opens, then shows it below
     * mDivLine.
     */
    private void showSortPopView(final PopupWindow mPopupWindow) {
        View mContentView = LayoutInflater.from(this).inflate(R.layout.layout_strot, null);
        ListView mListview = mContentView.findViewById(R.id.mSortListview);
        mWaiMaiListActivitySort = new WaiMaiListActivitySort(this, mCatList);
        // Highlights the first-level row that was picked last, if there is one.
        if (-1 != mFirstSelectedItem) {
            mWaiMaiListActivitySort.setItemSelectedItem(mFirstSelectedItem);
        }
        mListview.setAdapter(mWaiMaiListActivitySort);
        mListview.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(
                            AdapterView<?> parent, View view, int position, long id) {
                        mFirstSelectedItem = position;
                        // A first-level pick makes its second-level list available to
                        // ll_fruit_name, and the steps below reset the second-level label and
                        // selection.
                        mSecondList = mCatList.get(position).getSecondList();
                        mTvSaleType.setText(mCatList.get(position).getName());
                        mTvSaleType.setTextColor(getResources().getColor(R.color.loginPage));
                        // The "全部" entry gets the grey #333333, and any other entry gets
                        // loginPage, which sets the same colour as the line above.
                        if (mCatList.get(position).getName().equals("全部")) {
                            mTvSaleType.setTextColor(Color.parseColor("#333333"));
                        } else {
                            mTvSaleType.setTextColor(getResources().getColor(R.color.loginPage));
                        }
                        mPopupWindow.dismiss();
                        mWaiMaiListActivitySort.notifyDataSetChanged();
                        mTvFruitName.setText("全部");
                        mTvFruitName.setTextColor(Color.parseColor("#333333"));
                        // Clears the second-level pick, because the old position belongs to the
                        // previous first-level category's list.
                        mSecondSelectedItem = -1;
                        // This adapter stays null until the second-level popup has been opened
                        // once.
                        if (mWaiMaiListActivitySortSecond != null){
                            mWaiMaiListActivitySortSecond.notifyDataSetChanged();
                        }
                        // Requests all categories rather than the chosen first-level one, and
                        // clears currentCid so pull-to-refresh and load-more match.
                        currentCid = -1;
                        getGoodsList("", 1);
                    }
                });

        mPopupWindow.setContentView(mContentView);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Drops down anchored below mDivLine; the content and background are set again each time
        // it is shown.
        mPopupWindow.showAsDropDown(mDivLine);
    }

    /**
     * Built the same way as showSortPopView, but over mSecondList, the list from the latest
     * first-level pick.
     */
    private void showSecondtPopView(final PopupWindow mPopupWindow) {
        View mContentView1 = LayoutInflater.from(this).inflate(R.layout.layout_strot, null);
        ListView mListview = mContentView1.findViewById(R.id.mSortListview);
        mWaiMaiListActivitySortSecond = new WaiMaiListActivitySortSecond(this, mSecondList);
        if (-1 != mSecondSelectedItem) {
            mWaiMaiListActivitySortSecond.setItemSelectedItem(mSecondSelectedItem);
        }
        mListview.setAdapter(mWaiMaiListActivitySortSecond);
        mListview.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(
                            AdapterView<?> parent, View view, int position, long id) {
                        // Remembered so that a reopened popup highlights this row.
                        mSecondSelectedItem = position;
                        mTvFruitName.setText(mSecondList.get(position).getName());
                        if (mSecondList.get(position).getName().equals("全部")) {
                            mTvFruitName.setTextColor(Color.parseColor("#333333"));
                        } else {
                            mTvFruitName.setTextColor(getResources().getColor(R.color.loginPage));
                        }
                        mPopupWindow.dismiss();
                        mWaiMaiListActivitySortSecond.notifyDataSetChanged();
                        // Parsed into currentCid so refresh and load-more stay on this category;
                        // for example, "12" gives 12, and an id that cannot be parsed gives -1,
                        // which means no filter.
                        currentCid = CommonUtil.parseInt(mSecondList.get(position).getDataid(), -1);
                        // Passes the raw id string, which getGoodsList parses again, so the filter
                        // matches currentCid; page 1 replaces the list.
                        getGoodsList(mSecondList.get(position).getDataid(), 1);//二级分类选中之后，请求水果列表数据
                    }
                });

        mPopupWindow.setContentView(mContentView1);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.showAsDropDown(mDivLine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the @BindView fields and click bindings set up by ButterKnife.bind in findViews.
        bind.unbind();
    }

    @Override
    protected int getColor() {
        // Returns a colour resource id, not a colour value.
        return R.color.white;
    }
}
