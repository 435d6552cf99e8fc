/*
 * Shows the shop's in-progress orders as a pull-to-refresh, paged list and turns taps on row
 * buttons into order actions. onViewCreated builds the adapter over mList, wires child clicks and
 * the refresh layout, then triggers an automatic refresh. getIngOrderList fetches one page and
 * either replaces mList (page 1) or appends to it. Refund and delivery confirmations report back
 * through mRequestInterFace, which posts OrderHallRefreshEvent; this fragment subscribes to that
 * event and reloads page 1. EventBus registration in initViews is paired with unregistration in
 * onDestroy.
 */
package com.obvara.buisness.ui.order.ing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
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
import com.obvara.buisness.bean.params.AcceptListParam;
import com.obvara.buisness.bean.result.GetGoodsListResult;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderUtil;
import com.obvara.buisness.ui.order.hall.OrderHallRefreshEvent;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IngOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds mList itself, so changing mList and then calling notify updates the rows.
     */
    private IngOrderAdapter mIngOrderAdapter;
    private List<OrderItemInfo> mList = new ArrayList<>();
    /**
     * Holds the last page requested; the load-more handler, the request and its callbacks all read
     * and change it.
     */
    private int currentPage = 1;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ing_order_list;
    }

    private int startType;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Paired with the unregister call in onDestroy so the subscriber is removed with the
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIngOrderAdapter = new IngOrderAdapter(R.layout.item_order_ing,mList);
        mIngOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList, the same list the adapter displays, so the tapped
                // row and its order line up.
                final OrderItemInfo orderItemInfo = mList.get(position);
                switch (view.getId()){
                    case R.id.tvCopyInfo:   //复制信息
                        // Copies the name, phone and address joined by commas.
                        OrderUtil.copyText(mBaseActivity,orderItemInfo.getName()+","
                                +orderItemInfo.getPhone()+","
                                +orderItemInfo.getAddress_str());
                        break;
                    case R.id.imgPhoneRider:   //联系骑手
                        OrderUtil.callPhone(mBaseActivity,orderItemInfo.getRider_phone(),"联系骑手","确认拨打骑手电话？");
                        break;
                    case R.id.imgUserPhone:   //联系用户
                        OrderUtil.callPhone(mBaseActivity,orderItemInfo.getPhone(),"联系买家","确认拨打买家电话？");
                        break;
                    case R.id.tvCopySendCode:   //复制配送码
                        // nullToStr keeps the copy from receiving null when there is no delivery
                        // id.
                        OrderUtil.copyText(mBaseActivity, TextUtil.nullToStr(orderItemInfo.getDelivery_id()));
                        break;
                    case R.id.tvButton1:   //退款
                        // Passing mRequestInterFace means a successful refund posts the refresh
                        // event.
                        OrderUtil.showRefundPop(mBaseActivity,orderItemInfo.getOrderid(),orderItemInfo.getGoodsList(),mRequestInterFace);
                        break;
                    case R.id.tvButton2:   //已送达 or 立即配送
                        // The action is chosen from the text IngOrderAdapter put on the button, so
                        // both strings must stay identical to the ones there.
                        TextView textView = (TextView) view;
                        if("已送达".equals(textView.getText().toString())){   //已送达
                            OrderUtil.confirmReceiving(mBaseActivity,orderItemInfo.getOrderid(),mRequestInterFace);
                        }else if("立即配送".equals(textView.getText().toString())){   //立即配送
                            // Rider type 3 sends the order directly with type "3". Otherwise
                            // origin 1 opens showOrderPop3 and every other origin opens
                            // showOrderPop2.
                            if(orderItemInfo.getRider_type()==3){
                                OrderUtil.sendOrder(mBaseActivity,orderItemInfo.getOrderid(),"3");
                            }else {
                                if(orderItemInfo.getOrigin()==1){
                                    OrderUtil.showOrderPop3(mBaseActivity,orderItemInfo.getOrderid());
                                }else {
                                    OrderUtil.showOrderPop2(mBaseActivity,orderItemInfo.getOrderid());
                                }
                            }
                        }
                        break;
                    case R.id.llItem:
                    case R.id.llShowState:
                        // Both the row and the expand toggle open the detail screen in ORDER_ING
                        // mode.
                        OrderDetailActivity.startActivity(mBaseActivity,String.valueOf(orderItemInfo.getOrderid()),OrderUtil.ORDER_ING,false);
                        break;
                }
            }
        });

        recyclerView.setAdapter(mIngOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIngOrderList(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increments so the next page is requested; currentPage steps back if that
                // request then fails.
                getIngOrderList(++currentPage);
            }
        });
        // Load-more stays off until a response reports, through havemore, that more pages exist.
        refreshLayout.setEnableLoadmore(false);
        // autoRefresh fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    private void getIngOrderList(final int page) {
        // currentPage is set before the request so onSuccess knows whether to clear the list and
        // onError can tell whether a newer request has moved it.
        currentPage = page;
        AcceptListParam param = new AcceptListParam();
        // The shop id and token come from the logged-in user, and the sign is derived from the
        // parameter map.
        param.setShopid(FruitShopApplication.getUserInfo().getShopid());
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setSign(CommonUtil.getMapParams(param));
        param.setPage(page);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class,  getActivity()).ingOrderList(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                // Guards the callback in case refreshLayout is null when the response arrives.
                if (null != refreshLayout) {
                    // Both are finished because either a refresh or a load-more may be running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(String message, Object t) {
                // The untyped payload is serialized back to JSON and parsed again so it becomes a
                // typed GetGoodsListResult.
                GetGoodsListResult result = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(t), GetGoodsListResult.class);

                List<OrderItemInfo> orderItemInfoList = result.getOrderList();

                // A null order list leaves mList, the rows and the load-more state unchanged.
                if (null != orderItemInfoList) {
                    // Page 1 replaces the list and later pages append to it.
                    if (currentPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(orderItemInfoList);
                    if (null != refreshLayout) {
                        // A havemore of 1 enables load-more; any other value turns it off, which
                        // ends paging.
                        refreshLayout.setEnableLoadmore(result.getHavemore() == 1);
                    }
                    mIngOrderAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String error) {
                // The page steps back only if no other request has changed currentPage since. For
                // example, if a load-more for page 3 fails, currentPage becomes 2 and the next
                // load-more asks for page 3 again; a failed page 1 leaves it at 1.
                if (page > 1 && currentPage == page) {
                    currentPage = page - 1;
                }
                ToastUtil.shortToast(getActivity(), error);
            }
        });
    }

    /**
     * 刷新订单
     */
    private RequestInterFace mRequestInterFace = new RequestInterFace() {
        @Override
        public void onSuccess(Object data) {
            // This fragment's own subscriber receives the event and reloads page 1.
            EventBus.getDefault().post(new OrderHallRefreshEvent());
        }

        @Override
        public void onError(Throwable e) {
            // Shows the failure's message as a short toast.
            ToastUtils.showShort(e.getMessage());
        }
    };



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderHallRefreshEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN and restarts the list from page 1.
        getIngOrderList(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
