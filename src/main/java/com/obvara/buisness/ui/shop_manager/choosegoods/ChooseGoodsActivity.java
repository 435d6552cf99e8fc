/*
 * Lets the user pick goods for a promotion form: a category list on the left drives a paged goods
 * grid on the right, and the picks go back to the caller when the screen closes. requestOnCreate
 * loads the categories first. Their callback selects the first category and then requests the
 * first goods page; later category taps, tab switches and pull gestures reload through
 * getGoodsData. Picked goods are kept in mapGoods, keyed by category name, so picks survive
 * category switches and are marked again whenever a page arrives. The type extra decides single or
 * multiple selection, the title, whether prices can be edited and the shape of the result Intent.
 */
package com.obvara.buisness.ui.shop_manager.choosegoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.AcceptListParam;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.on_sale.template.ChangePricePop;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseGoodsActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerviewLeft)
    RecyclerView recyclerviewLeft;
    @BindView(R.id.recyclerviewRight)
    RecyclerView recyclerviewRight;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lineUp)
    View mLineUp;
    @BindView(R.id.lineDown)
    View mLineDown;

    private CGLeftAdapter leftAdapter;
    private CGRightAdapter rightAdapter;
    private List<CGLeftBean.CatListBean> LeftBeans = new ArrayList<>();  //左侧数据集合
    private List<CGRightBean.GoodsListBean> rightBeans = new ArrayList<>();  //右侧数据集合
    /**
     * Picked goods, grouped by the category name that was current when each was picked. finish()
     * reads every list here to build the result, and each page load uses it to restore check
     * marks.
     */
    private Map<String, List<CGRightBean.GoodsListBean>> mapGoods = new HashMap<>();
    private boolean isLoading = false;//防止快速点击，多次加载同一数据
    //当前选中的品类信息
    private String curCategory = "";
    /**
     * Index into LeftBeans of the highlighted category. It starts at 0 to match the first row,
     * which the category callback checks.
     */
    private int curPosition = 0;
    /**
     * One-based page number for the goods request: a refresh resets it to 1, load-more increments
     * it, and a failed request steps it back.
     */
    private int page;
    /**
     * Data id of the selected category. -1 means none is known yet, and then the goods request is
     * sent without a catid.
     */
    private long curCid = -1;

    public static final int SEC_KILL_GOODS_SINGLE = 1; //秒杀单品
    public static final int SEC_KILL_GOODS_GROUP = 2;   //秒杀组合品
    public static final int ORDINARY_GOODS_GROUP = 3;   //组合商品

    private int type = 1; //根据该值对页面进行相应修改
    /**
     * Comma-separated goods ids the caller passes as already chosen; getIntentData splits them
     * into idsList.
     */
    private String subids;
    /**
     * Preselected ids still waiting to be matched. Each id is removed once it is found in a loaded
     * page, so it is marked only the first time it appears.
     */
    private List<String> idsList;

    /**
     * @param type   见参数常量
     */
    public static void startActivity(BaseActivity activity, int type) {
        // The type also serves as the request code, so the caller's onActivityResult can tell
        // which kind of selection came back.
        activity.startActivityForResult(new Intent(activity, ChooseGoodsActivity.class).putExtra("type", type),type);
    }

    public static void startActivity(BaseActivity activity, int type,String subids) {
        activity.startActivityForResult(new Intent(activity, ChooseGoodsActivity.class).putExtra("type", type).putExtra("subids",subids),type);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        subids = intent.getStringExtra("subids");
        // For example, "12,30" becomes ["12","30"]. A null or empty extra leaves idsList null, and
        // getGoodsData checks for that before using it.
        if (!TextUtils.isEmpty(subids)){
            String[] ids = subids.split(",");
            idsList = new ArrayList<>();
            Collections.addAll(idsList, ids);
        }
        // A missing type extra yields 0 and closes the screen. Because finish() is overridden,
        // even this exit sets RESULT_OK with an Intent describing an empty selection.
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            finish();
        }
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_choose_goods);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the three type constants set a title; any other value keeps the layout's default
        // text.
        if (type == 1){
            tvTitle.setText("申请秒杀商品");
        }else if (type == 2){
            tvTitle.setText("申请秒杀组合商品");
        }else if (type == 3){
            tvTitle.setText("申请组合商品");
        }
        ivBack.setImageResource(R.mipmap.icon_back);
        tvCommonTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The header's right-hand button is the Next action. It calls finish(), which packages the
        // selection.
        tvCommonTitle.setText("下一步");
        tvCommonTitle.setVisibility(View.VISIBLE);
        tvCommonTitle.setTextSize(14);
        leftAdapter = new CGLeftAdapter(R.layout.item_choose_goods_left, LeftBeans);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isLoading) {
                    return;
                }
                // The highlight is moved first so that curCid and curCategory point at the tapped
                // category before the goods request reads them.
                notifyLeftRVIndex(position);
                getGoodsData(true);
            }
        });
        recyclerviewLeft.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerviewLeft.setAdapter(leftAdapter);

        rightAdapter = new CGRightAdapter(R.layout.item_choose_goods_right, rightBeans,type);
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llPrice:
                        // A tap on the price block opens the price editor for that item instead of
                        // toggling its selection.
                        showPop(position);
                        break;
                }
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single mode clears every flag on the current page and then checks the tapped
                // item, so only one item on the page is checked.
                if (type == SEC_KILL_GOODS_SINGLE){
                    for (int i = 0;i < rightBeans.size();i++){
                        rightBeans.get(i).setCheck(false);
                    }
                    rightBeans.get(position).setCheck(true);
                }else {
                    // Multiple mode counts the checked items across all categories before
                    // toggling. If exactly 10 are checked and this tap would check another, the
                    // check is undone and a toast is shown. Unchecking always goes through: with
                    // 10 checked, tapping a checked item drops the count to 9.
                    int size = 0;
                    for (String category : mapGoods.keySet()) {
                        for (int j = 0; j < mapGoods.get(category).size(); j++) {
                            if (mapGoods.get(category).get(j).isCheck()){
                                size++;
                            }
                        }
                    }
                    rightBeans.get(position).setCheck(!rightBeans.get(position).isCheck());
                    if (size == 10 && rightBeans.get(position).isCheck()){
                        rightBeans.get(position).setCheck(false);
                        ToastUtils.showShort("组合商品最多选择10件");
                    }
                }

                if (rightBeans.get(position).isCheck()) {
                    if (type == SEC_KILL_GOODS_SINGLE){
                        // In single mode, clearing the map first discards the previous pick from
                        // any category, so mapGoods ends up holding only the new item.
                        mapGoods.clear();
                    }
                    // The pick is filed under the category name that is current at tap time. That
                    // name is the key the page-load code and finish() work with.
                    if (mapGoods.containsKey(curCategory)) {
                        mapGoods.get(curCategory).add(rightBeans.get(position));
                    } else {
                        List<CGRightBean.GoodsListBean> goodsList = new ArrayList<>();
                        goodsList.add(rightBeans.get(position));
                        mapGoods.put(curCategory, goodsList);
                    }
                } else {
                    // Unchecking removes the first entry in this category's list with the same
                    // name; here goods are matched by name, not by id.
                    if (mapGoods.containsKey(curCategory)) {
                        List<CGRightBean.GoodsListBean> goodsList = mapGoods.get(curCategory);
                        for (int j = 0;j < goodsList.size();j++){
                            if (rightBeans.get(position).getName().equals(goodsList.get(j).getName())){
                                goodsList.remove(j);
                                break;
                            }
                        }
                    }
                }
                // A full refresh is needed because single mode may have changed the flag of every
                // row.
                rightAdapter.notifyDataSetChanged();
            }
        });
        recyclerviewRight.setLayoutManager(new GridLayoutManager(mBaseActivity, 2, GridLayoutManager.VERTICAL, false));
        recyclerviewRight.setAdapter(rightAdapter);

        smartRefresh.setRefreshHeader(new ClassicsHeader(this));//设置刷新头
        // Pull-down reloads page 1 of the current category and tab, and pull-up appends the next
        // page.
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setEnableLoadmore(true);//是否启用上拉加载功能
        smartRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getGoodsData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getGoodsData(true);
            }
        });

    }

    private void showPop(final int position) {
        // The popup receives the current price as a string and the item's data id.
        ChangePricePop pop = new ChangePricePop(this, String.valueOf(rightBeans.get(position).getPrice()));
        pop.setGoodsId(rightBeans.get(position).getDataid());
        pop.showPopupWindow();
    }

    @Override
    public void requestOnCreate() {
        // Only the categories are requested here. The goods list is requested from the category
        // callback, once the first category is known.
        getGoodsCategory();
    }

    @Override
    public void addListeners() {
    }

    @OnClick({R.id.iv_back, R.id.tv_common_title, R.id.tvUp, R.id.tvDown, R.id.tvSort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and Next both go through finish(), so both return the current selection with
            // RESULT_OK.
            case R.id.iv_back:
            case R.id.tv_common_title:
                finish();
                break;
            case R.id.tvUp:
                // The tvUp and tvDown tabs choose which underline is visible. getGoodsData later
                // reads that visibility as the state filter of its request.
                setTvState(mLineUp);
                break;
            case R.id.tvDown:
                setTvState(mLineDown);
                break;
        }
    }

    private void setTvState(View view) {
        // Exactly one underline is visible after this, and the goods list then reloads from page 1
        // for the new state.
        if (view == mLineUp) {
            mLineUp.setVisibility(View.VISIBLE);
            mLineDown.setVisibility(View.INVISIBLE);
        } else {
            mLineUp.setVisibility(View.INVISIBLE);
            mLineDown.setVisibility(View.VISIBLE);
        }
        getGoodsData(true);
    }

    /**
     * 修改品类左侧界面，选中条目
     *
     * @param curPosition 选中条目索引值
     */
    private void notifyLeftRVIndex(int curPosition) {
        // Tapping the row that is already highlighted changes nothing here. The caller still
        // reloads page 1 of the same category.
        if (this.curPosition != curPosition) {
            mTvTitle.setText(LeftBeans.get(curPosition).getName());
            //改变上次选中的条目
            LeftBeans.get(this.curPosition).setCheck(false);
            leftAdapter.notifyItemChanged(this.curPosition);
            //选中当前点击条目
            LeftBeans.get(curPosition).setCheck(true);
            // curCid and curCategory are updated so that the next goods request and any new picks
            // use the tapped category.
            curCid = LeftBeans.get(curPosition).getDataid();
            curCategory = LeftBeans.get(curPosition).getName();
            leftAdapter.notifyItemChanged(curPosition);
            recyclerviewLeft.smoothScrollToPosition(curPosition);
            this.curPosition = curPosition;
        }
    }

    /**
     * 请求获取品类列表
     */
    private void getGoodsCategory() {
        AcceptListParam param = new AcceptListParam();
        param.setShopid(FruitShopApplication.getUserInfo().getShopid());
        // Only type 1 sends a type value with the category request; other modes leave it unset.
        if (type == 1){
            param.setType(1);//1.秒杀商品必须传
        }
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getCategory(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object data) {
                try {
                    // The untyped response data is turned back into JSON and parsed as CGLeftBean,
                    // which converts whatever structure the network layer produced.
                    CGLeftBean bean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), CGLeftBean.class);
                    if (bean != null) {
                        LeftBeans.clear();
                        LeftBeans.addAll(bean.getCatList());
                        // The first category becomes the selection, which matches curPosition's
                        // initial 0. An empty or null catList throws here, and the catch passes
                        // the error to loadError.
                        curCid = LeftBeans.get(0).getDataid();
                        curCategory = LeftBeans.get(0).getName();
                        LeftBeans.get(0).setCheck(true);
                        mTvTitle.setText(curCategory);
                        leftAdapter.notifyDataSetChanged();
                        // Goods are requested only after the categories arrive, so curCid is
                        // already set when the request is built.
                        getGoodsData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadError(e.getMessage());
                }
            }
            @Override
            public void onError(String message) {
                loadError(message);
            }
        });
    }

    /**
     * 加载数据错误时调用
     */
    private void loadError(String message) {
        // Shows the message, empties the grid and drops every pick, so a failed load leaves no
        // selection to return.
        try {
            ToastUtil.shortToast(mBaseActivity, message);
            rightBeans.clear();
            rightAdapter.notifyDataSetChanged();
            mapGoods.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求获取商品列表
     */
    private void getGoodsData(final boolean isRefresh) {
        // For example, two load-mores after a refresh request pages 2 and 3, while a refresh
        // always starts again at 1.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        CGParam param = new CGParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        if (curCid != -1) {
            param.setCatid(curCid);
        }
        param.setPage(page);
        // Each page asks for 20 goods.
        param.setRows(20);
        // State is 1 when the tvUp underline is visible and 2 otherwise. The underline's
        // visibility is the only record of the current tab.
        param.setState(mLineUp.getVisibility() == View.VISIBLE ? 1 : 2);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getGoodsList(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object data) {
                try {
                    // The dialog and the refresh header or footer are closed before parsing, so a
                    // parse failure still leaves the UI idle.
                    showDialog(false);
                    CommonUtil.finishSmartLayout(smartRefresh);
                    CGRightBean bean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), CGRightBean.class);
                    if (bean != null) {
                        // Havamore 0 is treated as data present; any other value shows a "no more
                        // data" toast and empties the list on a refresh.
                        if (bean.getHavamore() == 0) {
                            // A refresh replaces the grid's contents, and a load-more appends to
                            // them.
                            if (isRefresh) {
                                rightBeans.clear();
                            }
                            rightBeans.addAll(bean.getGoodsList());
                            // Preselected ids are matched against the loaded goods. Walking
                            // idsList backwards lets matched ids be removed without skipping the
                            // next one. Each match is checked, filed under the current category
                            // and dropped from idsList: with ["12","30"] and only 30 on this page,
                            // ["12"] remains for later pages. A non-numeric id makes
                            // Long.parseLong throw, and the outer catch only prints the error.
                            if (idsList != null && !idsList.isEmpty()){
                                for (int i = idsList.size() - 1;i >= 0;i--){
                                    for (int j = 0;j < rightBeans.size();j++){
                                        if (rightBeans.get(j).getDataid() == Long.parseLong(idsList.get(i))){
                                            rightBeans.get(j).setCheck(true);
                                            if (mapGoods.containsKey(curCategory)) {
                                                mapGoods.get(curCategory).add(rightBeans.get(j));
                                            } else {
                                                List<CGRightBean.GoodsListBean> goodsList = new ArrayList<>();
                                                goodsList.add(rightBeans.get(j));
                                                mapGoods.put(curCategory, goodsList);
                                            }
                                            idsList.remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Items picked earlier in the current category are marked again by
                            // name. This is needed because the beans in this page are new objects
                            // parsed from the response, not the ones stored in mapGoods.
                            for (int i = 0;i < rightBeans.size();i++){
                                for (String category : mapGoods.keySet()) {
                                    if (category.equals(curCategory)){
                                        for (int j = 0; j < mapGoods.get(category).size(); j++) {
                                            if (mapGoods.get(category).get(j).getName().equals(rightBeans.get(i).getName())){
                                                rightBeans.get(i).setCheck(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            rightAdapter.notifyDataSetChanged();
                        } else {
                            if (isRefresh) {
                                rightBeans.clear();
                                rightAdapter.notifyDataSetChanged();
                            }
                            ToastUtil.shortToast(ChooseGoodsActivity.this, "暂无更多数据了!");
                        }
                    } else {
                        // A null parse result is only logged, and the grid keeps its current
                        // contents.
                        LogUtils.error("返回数据异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                showDialog(false);
                ToastUtil.shortToast(mBaseActivity, message);
                // A failed load-more gives its page number back, so the next pull asks for the
                // same page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                CommonUtil.finishSmartLayout(smartRefresh);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every way out of the screen builds the result from mapGoods and sets RESULT_OK before
        // closing.
        Intent intent = new Intent();
        if (type == 1){//秒杀单品
            // Single mode returns the first checked item it finds: its price, name and id, plus
            // the data id of the category whose name equals the item's mapGoods key. If no
            // category name matches, curCid is sent instead. Nothing is added when no item is
            // checked.
            for (String category : mapGoods.keySet()) {
                for (int j = 0; j < mapGoods.get(category).size(); j++) {
                    if (mapGoods.get(category).get(j).isCheck()){
                        intent.putExtra("price",mapGoods.get(category).get(j).getPrice());
                        intent.putExtra("name",mapGoods.get(category).get(j).getName());
                        intent.putExtra("goodsIds",String.valueOf(mapGoods.get(category).get(j).getDataid()));
                        intent.putExtra("curCid",String.valueOf(curCid));
                        for (CGLeftBean.CatListBean cat : LeftBeans) {
                            if (category.equals(cat.getName())) {
                                intent.putExtra("curCid",String.valueOf(cat.getDataid()));
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }else {
            // Multiple mode walks every category in the map's iteration order. It joins names with
            // "、" and ids with ",", counts the items and sums their prices. For example, picks
            // with ids 5 and 9 and prices 2.5 and 4.0 give goodsIds "5,9", number1 2 and allPrice
            // 6.5.
            StringBuilder stringBuilder = new StringBuilder ();
            StringBuilder builder = new StringBuilder ();
            double allPrice = 0;
            int number = 0;
            for (String category : mapGoods.keySet()) {
                for (int j = 0; j < mapGoods.get(category).size(); j++) {
                    CGRightBean.GoodsListBean bean = mapGoods.get(category).get(j);
                    if (bean.isCheck()){
                        number++;
                        stringBuilder.append(bean.getName()).append("、");
                        builder.append(bean.getDataid()).append(",");
                        allPrice += bean.getPrice();
                    }
                }
            }

            // The trailing separator is cut off, and an empty selection sends empty strings rather
            // than null.
            intent.putExtra("goodsList",stringBuilder.length() > 0 ?stringBuilder.substring(0,stringBuilder.length() - 1):"");
            intent.putExtra("allPrice",allPrice);
            intent.putExtra("number1",number);
            intent.putExtra("number2",0);
            intent.putExtra("goodsIds",builder.length() > 0 ?builder.substring(0,builder.length() - 1) : "");
        }
        // An empty selection also comes back as RESULT_OK, so callers see the result code whether
        // or not anything was picked.
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
