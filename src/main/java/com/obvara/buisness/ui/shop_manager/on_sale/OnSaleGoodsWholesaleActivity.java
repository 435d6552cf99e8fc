/*
 * Shows a shop's on-sale goods as a category list on the left and a two-column grid of that
 * category's goods on the right, and lets the user pick goods to carry into
 * FreightTemplateActivity. requestOnCreate loads the categories first, and their success selects
 * the first one and requests page 1 of its goods. After that, a category tap, a switch between the
 * up and down tabs, or a pull to refresh requests page 1 again, and a pull up requests the next
 * page. Each pick is recorded in mapGoods under the current category name. The "next step" tap
 * merges every category's picks into one list.
 */
package com.obvara.buisness.ui.shop_manager.on_sale;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.params.AcceptListParam;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.on_sale.template.FreightTemplateActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnSaleGoodsWholesaleActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerview_left)
    RecyclerView recyclerviewLeft;
    @BindView(R.id.recyclerview_right)
    RecyclerView recyclerviewRight;
    @BindView(R.id.tv_title_right)
    TextView mTvTitle;
    @BindView(R.id.lineUp)
    View mLineUp;
    @BindView(R.id.lineDown)
    View mLineDown;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvAllCount)
    TextView tvAllCount;
    @BindView(R.id.tvUpdateCount)
    TextView tvUpdateCount;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    private OSLeftAdapter leftAdapter;
    /**
     * Backs leftAdapter; the entry at curPosition carries the check flag that marks the selected
     * category.
     */
    private List<OSLeftBean.CatListBean> LeftBeans = new ArrayList<>();
    private OSRightAdapter rightAdapter;
    private List<OSRightBean.GoodsListBean> rightBeans = new ArrayList<>();
    // Selected goods grouped by category name
    private Map<String, List<OSRightBean.GoodsListBean>> mapGoods = new HashMap<>();
    /**
     * Page number sent with the next goods request; reset to 1 on every refresh.
     */
    private int page;
    private boolean isLoading = false;
    /**
     * dataid of the selected category; while it is 0 no catid is sent, so the request is not
     * filtered by category.
     */
    private long curCid;
    /**
     * Name of the selected category, used as the mapGoods key; it stays "" until categories load,
     * so picks made before then go under the empty key.
     */
    private String curCategory = "";
    /**
     * Index into LeftBeans of the checked category, kept so the old entry can be unchecked when
     * the selection moves.
     */
    private int curPosition = 0;

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_on_sale_goods_wholesale);
    }

    @Override
    public void addListeners() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // tv_common_title is turned into the yellow "next step" action that onViewClicked handles.
        tvTitle.setText("在售商品管理");
        tvCommonTitle.setTextColor(0xFFF8C90D);
        tvCommonTitle.setTextSize(14);
        tvCommonTitle.setVisibility(View.VISIBLE);
        tvCommonTitle.setText("下一步");
        leftAdapter = new OSLeftAdapter(R.layout.item_choose_goods_left, LeftBeans);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap is ignored while isLoading is true; otherwise the selection moves first so
                // that getGoodsData reads the new curCid.
                if (isLoading)
                    return;
                notifyLeftRVIndex(position);
                getGoodsData(true);

            }
        });
        recyclerviewLeft.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerviewLeft.setAdapter(leftAdapter);
        rightAdapter = new OSRightAdapter(R.layout.item_choose_goods_right, rightBeans);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped item: unchecking removes the first entry with the same name
                // from the current category's list, and checking appends the item, creating that
                // list on first use.
                if (rightBeans.get(position).isCheck()) {
                    rightBeans.get(position).setCheck(false);
                    if (mapGoods.containsKey(curCategory)) {
                        List<OSRightBean.GoodsListBean> goodsListBeans = mapGoods.get(curCategory);
                        for (int i = 0; i < goodsListBeans.size(); i++) {
                            if (rightBeans.get(position).getName().equals(goodsListBeans.get(i).getName())) {
                                goodsListBeans.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    rightBeans.get(position).setCheck(true);
                    if (mapGoods.containsKey(curCategory)) {
                        mapGoods.get(curCategory).add(rightBeans.get(position));
                    } else {
                        List<OSRightBean.GoodsListBean> list = new ArrayList<>();
                        list.add(rightBeans.get(position));
                        mapGoods.put(curCategory, list);
                    }
                }
                // The whole grid is redrawn so the check marks match the flags.
                rightAdapter.notifyDataSetChanged();
            }
        });
        // Vertical grid with two items per row.
        recyclerviewRight.setLayoutManager(new GridLayoutManager(mBaseActivity, 2, LinearLayoutManager.VERTICAL, false));
        recyclerviewRight.setAdapter(rightAdapter);

        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setEnableLoadmore(true);
        // Pulling down reloads page 1 of the current category and tab; pulling up asks for the
        // next page.
        smartRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGoodsData(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getGoodsData(false);
            }
        });
    }

    @Override
    public void requestOnCreate() {
        // Only categories are requested here; the first goods request is chained from their
        // success.
        getGoodsCategory();
    }

    @OnClick({R.id.tvAllSelect, R.id.ivCommonBack, R.id.tv_common_title, R.id.tvUp, R.id.tvDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCommonBack:
                finish();
                break;
            case R.id.tvDown:
                setTvState(mLineDown);
                break;
            case R.id.tvUp:
                setTvState(mLineUp);
                break;
            case R.id.tv_common_title:
                // Flattens every category's picks into one ArrayList; the order across categories
                // follows HashMap iteration and is not fixed. The cast holds because the list is
                // created as an ArrayList.
                List<OSRightBean.GoodsListBean> goodsListBeans = new ArrayList<>();
                for (String entity : mapGoods.keySet()) {
                    goodsListBeans.addAll(mapGoods.get(entity));
                }
                FreightTemplateActivity.startActivity(mBaseActivity, (ArrayList<OSRightBean.GoodsListBean>) goodsListBeans);
                break;
            case R.id.tvAllSelect:
                allSelect();
                break;
        }
    }

    /**
     * Marks every loaded item as checked and adds the ones not yet picked to mapGoods, as a tap does.
     */
    private void allSelect() {
        if (!mapGoods.containsKey(curCategory))
            mapGoods.put(curCategory, new ArrayList<>());
        for (int i = 0; i < rightBeans.size(); i++) {
            // Only items not yet checked are added, so an item is never listed twice; with 3
            // loaded items of which 1 is checked, 2 are added.
            if (!rightBeans.get(i).isCheck())
                mapGoods.get(curCategory).add(rightBeans.get(i));
            rightBeans.get(i).setCheck(true);
        }
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the underline under the chosen tab and hides the other. getGoodsData reads this
     * visibility as the state filter, so the change must happen before page 1 is reloaded.
     */
    private void setTvState(View view) {
        if (view == mLineUp) {
            mLineUp.setVisibility(View.VISIBLE);
            mLineDown.setVisibility(View.INVISIBLE);
        } else {
            mLineUp.setVisibility(View.INVISIBLE);
            mLineDown.setVisibility(View.VISIBLE);
        }
        getGoodsData(true);
    }

    private void notifyLeftRVIndex(int position) {
        // Re-tapping the current category changes nothing here, but the caller still reloads page
        // 1.
        if (curPosition != position) {
            mTvTitle.setText(LeftBeans.get(position).getName());
            LeftBeans.get(curPosition).setCheck(false);
            leftAdapter.notifyItemChanged(curPosition);
            LeftBeans.get(position).setCheck(true);
            curCid = LeftBeans.get(position).getDataid();
            curCategory = LeftBeans.get(position).getName();
            leftAdapter.notifyItemChanged(position);
            recyclerviewLeft.smoothScrollToPosition(position);
            curPosition = position;
        }
    }

    private void getGoodsCategory() {
        AcceptListParam param = new AcceptListParam();
        // Categories are requested for the logged-in user's shop.
        param.setShopid(FruitShopApplication.getUserInfo().getShopid());

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .getCategory(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String code, Object response) {
                try {
                    // The untyped response is turned back into JSON and parsed as OSLeftBean.
                    OSLeftBean osLeftBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(response), OSLeftBean.class);
                    if (osLeftBean != null) {
                        LeftBeans.clear();
                        LeftBeans.addAll(osLeftBean.getCatList());
                        // The first category is selected by default, matching curPosition's
                        // starting value of 0. An empty list throws here, and the catch sends the
                        // message to loadError.
                        curCid = LeftBeans.get(0).getDataid();
                        curCategory = LeftBeans.get(0).getName();
                        LeftBeans.get(0).setCheck(true);
                        mTvTitle.setText(curCategory);
                        leftAdapter.notifyDataSetChanged();
                        getGoodsData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                loadError(error);
            }
        });
    }

    /**
     * Shows the error, then empties the goods grid and drops every pick in all categories.
     */
    private void loadError(String error) {
        try {
            ToastUtil.shortToast(mBaseActivity, error);
            rightBeans.clear();
            rightAdapter.notifyDataSetChanged();
            mapGoods.clear();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void getGoodsData(boolean isRefresh) {
        // A refresh restarts at page 1. A load-more increments page before the request is sent,
        // and the counter is rolled back if that request fails.
        if (isRefresh)
            page = 1;
        else
            page++;
        OSParam osParam = new OSParam();
        osParam.setToken(FruitShopApplication.getUserInfo().getToken());
        // Leaving catid unset while curCid is 0 means no category filter is sent.
        if (curCid != 0)
            osParam.setCatid(curCid);
        osParam.setPage(page);
        // Fixed page size of 20 goods.
        osParam.setRows(20);
        // State 1 while the up tab's underline is visible, otherwise 2.
        osParam.setState(mLineUp.getVisibility() == View.VISIBLE ? 1 : 2);

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .getGoodsList(CommonUtil.getMapParams(osParam)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String code, Object response) {
                try {
                    // Stops the refresh or load-more animation before parsing, so it ends even if
                    // parsing throws.
                    CommonUtil.finishSmartLayout(smartRefresh);
                    OSRightBean sbRightBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(response), OSRightBean.class);
                    if (sbRightBean != null) {
                        tvAllCount.setText("平台在售商品总数：" + sbRightBean.getAllCount());
                        tvUpdateCount.setText("今日更新在售商品总数：" + sbRightBean.getTodayCount());
                        // When havamore is 0, the page's goods are kept: a refresh replaces the
                        // list, while a load-more appends to it.
                        if (sbRightBean.getHavamore() == 0) {
                            if (isRefresh)
                                rightBeans.clear();
                            rightBeans.addAll(sbRightBean.getGoodsList());
                            // For user type 1, items parsed from the server come without check
                            // flags, so they are re-checked when their name matches a pick under
                            // curCategory. Only the map key equal to curCategory is used.
                            if (UserInfo.getUserType() == 1) {
                                for (int i = 0; i < rightBeans.size(); i++) {
                                    for (String category : mapGoods.keySet()) {
                                        if (category.equals(curCategory)) {
                                            for (int i1 = 0; i1 < mapGoods.get(category).size(); i1++) {
                                                if (mapGoods.get(category).get(i1).getName().equals(rightBeans.get(i).getName())) {
                                                    rightBeans.get(i).setCheck(true);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            rightAdapter.notifyDataSetChanged();
                        } else {
                            // In the other case a refresh leaves the grid empty, and both cases
                            // show the "no more data" toast.
                            if (isRefresh) {
                                rightBeans.clear();
                                rightAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.shortToast(OnSaleGoodsWholesaleActivity.this, "暂无更多数据了!");
                        }
                    } else {
                        LogUtils.error("返回数据异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                showDialog(false);
                ToastUtil.shortToast(mBaseActivity, error);
                // Undoes the increment from a failed load-more, so a failure while loading page 3
                // leaves page at 2; a failed refresh stays at 1.
                if (page > 1) {
                    page--;
                }
                CommonUtil.finishSmartLayout(smartRefresh);
            }
        });
    }
}
