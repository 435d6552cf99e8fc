/*
 * Shows the orders a shop can still accept, loaded in full by pull-to-refresh, plus a badge with
 * the unread message count. onViewCreated registers with EventBus, wires the row clicks and starts
 * an auto refresh, which runs getAcceptOrderList. onResume, each accept and each push event also
 * refresh the badge through getMessageCount. The fragment owns mList and shares that one instance
 * with the adapter, so a reload replaces its contents in place. Push messages, refresh events and
 * the refund or confirm callbacks all end by reloading the list.
 */
package com.obvara.buisness.ui.order.hall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.order.MessageListActivity;
import com.obvara.buisness.base.BaseFragment;
import com.obvara.buisness.bean.message.AcceptOrderMessageEvent;
import com.obvara.buisness.bean.message.MessageShow;
import com.obvara.buisness.bean.model.OrderItemInfo;
import com.obvara.buisness.bean.params.AcceptListParam;
import com.obvara.buisness.bean.params.AcceptOrderParam;
import com.obvara.buisness.bean.params.RefreshMessageCountParams;
import com.obvara.buisness.bean.result.GetGoodsListResult;
import com.obvara.buisness.bean.result.RefreshMessageCount;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderUtil;
import com.obvara.buisness.ui.order.pop.CancelOrderPop;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderHallFragment extends BaseFragment {

    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvLabel)
    TextView tvLabel;

    /**
     * Built on the first AcceptOrderMessageEvent and reused for later pushes, together with its
     * two text views.
     */
    private AlertDialog dialog;
    private TextView dialogTitle;
    private TextView dialogMessage;

    private OrderHallAdapter mOrderHallAdapter;

    /**
     * This same instance is handed to the adapter, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<OrderItemInfo> mList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_accept_order_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so there is one registration per view
        // lifetime; EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message list opens only for a shop that has a shop id; otherwise a toast
                // asks the user to verify the shop.
                if (!TextUtils.isEmpty(FruitShopApplication.getUserInfo().getShopid())) {
                    Intent intent = new Intent(mBaseActivity, MessageListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    ToastUtil.shortToast(mBaseActivity, "请立即认证");
                }
            }
        });
        // The badge stays hidden until getMessageCount reports a count above zero.
        tvLabel.setVisibility(View.INVISIBLE);

        mOrderHallAdapter = new OrderHallAdapter(R.layout.item_order_accept, mList);
        mOrderHallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index mList, which is the list the adapter is showing.
                OrderItemInfo orderItemInfo = mList.get(position);
                switch (view.getId()) {
                    case R.id.imgUserPhone:
                        OrderUtil.callPhone(mBaseActivity, orderItemInfo.getPhone(), "联系买家", "确认拨打买家电话？");
                        break;
                    case R.id.llItem:
                    case R.id.llShowState:
                        // Tapping the row or its expand control both open the order detail for
                        // this order.
                        OrderDetailActivity.startActivity(mBaseActivity, String.valueOf(orderItemInfo.getOrderid()), OrderUtil.ORDER_HALL, false);
                        break;
                    case R.id.tvButton1:
                        // The action is chosen from the label currently on the button, so these
                        // strings must match what OrderHallAdapter writes.
                        String value = ((TextView) view).getText().toString();
                        if ("取消订单".equals(value)) {
                            shopCancelPop(orderItemInfo.getOrderid());
                        } else if ("订单退款".equals(value)) {
                            OrderUtil.showRefundPop(mBaseActivity, orderItemInfo.getOrderid(), orderItemInfo.getGoodsList(), mRequestInterFace);
                        }
                        break;
                    case R.id.tvButton2:
                        String value2 = ((TextView) view).getText().toString();
                        if ("已送达".equals(value2)) {
                            OrderUtil.confirmReceiving(mBaseActivity, orderItemInfo.getOrderid(), mRequestInterFace);
                        } else if ("立即接单".equals(value2)) {
                            acceptOrder(orderItemInfo);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(mOrderHallAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAcceptOrderList();
            }
        });
        // No paging parameters are sent, so the whole list arrives in one response and load-more
        // is turned off. autoRefresh then fires onRefresh for the first load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the cancel popup. The reason the user picks is passed to OrderUtil.cancelOrder, and on
     * success the server message is toasted and the list reloaded. orderid is final so the
     * anonymous callbacks can read it.
     */
    private void shopCancelPop(final long orderid) {
        CancelOrderPop pop = new CancelOrderPop(mBaseActivity);
        pop.setCallBack(new CancelOrderPop.CallBack() {
            @Override
            public void onClick(String reason) {
                OrderUtil.cancelOrder(mBaseActivity, orderid, reason, new RequestInterFace() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(o.toString());
                        getAcceptOrderList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
            }
        });
        pop.showPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment comes back to the foreground, for example
        // after returning from the message list.
        getMessageCount();
    }

    private void getAcceptOrderList() {
        // A shop that is not verified has no shop id. The method then finishes any running
        // refresh and returns without a request.
        if (TextUtils.isEmpty(FruitShopApplication.getUserInfo().getShopid())) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        AcceptListParam params = new AcceptListParam();
        params.setShopid(FruitShopApplication.getUserInfo().getShopid());
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        // setSign runs after shop id and token are set, so the value passed to it is built from
        // the already filled params. The whole object, sign included, is then mapped again for the
        // request.
        params.setSign(CommonUtil.getMapParams(params));

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getActivity()).getAcceptList(CommonUtil.getMapParams(params)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                // The view may already be unbound when the response arrives; unbind nulls
                // refreshLayout, hence the check.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object data) {
                try {
                    // The handler is typed Object, so the data is serialized back to JSON and
                    // parsed as GetGoodsListResult. Any parse failure is caught and printed, and
                    // the current rows stay as they were.
                    GetGoodsListResult result = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), GetGoodsListResult.class);
                    List<OrderItemInfo> orderItemInfoList = result.getOrderList();
                    // A null order list also leaves the current rows untouched. Otherwise the
                    // shared list is refilled in place and the adapter is told everything changed.
                    if (orderItemInfoList != null) {
                        mList.clear();
                        mList.addAll(orderItemInfoList);
                        mOrderHallAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(getActivity(), message);
            }
        });
    }


    /**
     * Fetches the unread message count for the badge. onDismiss and onError do nothing, so a
     * failed request leaves the badge as it was.
     */
    private void getMessageCount() {
        RefreshMessageCountParams params = new RefreshMessageCountParams();
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        params.setSign(NetworkUtils.getMapParams(params));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getActivity()).refreshMessageCount(CommonUtil.getMapParams(params)), new ResponeHandle<RefreshMessageCount>() {

            @Override
            public void onDismiss() {
            }

            @Override
            public void onSuccess(String message, RefreshMessageCount data) {
                // tvLabel is null once the binding has been cleared, which can happen before this
                // response arrives.
                if (tvLabel == null) {
                    return;
                }
                // A count above zero is shown as its number, for example 3 shows "3". Null data or
                // a count of zero hides the badge.
                if (data != null && data.getMessage_count() > 0) {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(data.getMessage_count() + "");
                } else {
                    tvLabel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Sends an accept request for one order, with its numeric id sent as a string. On success it
     * reloads the list and the badge and toasts a confirmation; on error it toasts the server
     * message.
     */
    private void acceptOrder(OrderItemInfo orderItemInfo) {
        showDialog(true);
        AcceptOrderParam params = new AcceptOrderParam();
        params.setOrderid(orderItemInfo.getOrderid() + "");
        params.setShopid(FruitShopApplication.getUserInfo().getShopid());
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        params.setSign(NetworkUtils.getMapParams(params));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getActivity()).acceptOrder(CommonUtil.getMapParams(params)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object data) {
                showDialog(true);
                getAcceptOrderList();
                getMessageCount();
                ToastUtil.shortToast(mBaseActivity, "接单成功");
            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(mBaseActivity, message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles an order push on the main thread. With no token it does nothing. Dismissing the
     * dialog reloads the list. While the dialog is showing, a new push does not change its text,
     * but the badge is still refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AcceptOrderMessageEvent event) {
        if (TextUtils.isEmpty(FruitShopApplication.getUserInfo().getToken())) {
            return;
        }
        if (dialog == null) {
            View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_notify, null, false);
            dialogTitle = (TextView) dialog_view.findViewById(R.id.tvTitle);
            dialogMessage = (TextView) dialog_view.findViewById(R.id.tvMessage);
            dialog = new AlertDialog.Builder(mBaseActivity)
                    .setView(dialog_view)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    getAcceptOrderList();
                }
            });
        }
        if (!dialog.isShowing()) {
            if (dialogTitle != null) {
                dialogTitle.setText(event.getPushBean().getS());
            }
            if (dialogMessage != null) {
                dialogMessage.setText(event.getPushBean().getM());
            }
            dialog.show();
        }
        getMessageCount();
    }

    /**
     * Posted by mRequestInterFace after a refund or delivery confirmation succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderHallRefreshEvent event) {
        getAcceptOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageShow event) {
        getMessageCount();
    }

    /**
     * Passed to OrderUtil's refund and confirm-receiving calls. On success it posts an
     * OrderHallRefreshEvent instead of reloading directly, so the reload runs on the main thread
     * through the MAIN-mode subscriber above.
     */
    private RequestInterFace mRequestInterFace = new RequestInterFace() {
        @Override
        public void onSuccess(Object o) {
            EventBus.getDefault().post(new OrderHallRefreshEvent());
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShort(e.getMessage());
        }
    };

}
