/*
 * Shows a shop's complaint orders as a pull-to-refresh list and lets the shop accept or reject
 * each complaint. getComplaintList fetches one page into the shared orderItemInfos list, which the
 * RecyclerView adapter renders: page 1 replaces the rows and later pages append, with currentPage
 * tracking the last page loaded. Each row's buttons call one of the complaintHandle overloads,
 * sometimes after a popup asks for a refund choice or a rejection reason. On success that row is
 * removed, and when the request ends the list is reloaded from page 1. onResume also reloads page
 * 1, so the list is refetched whenever the screen comes back to the foreground.
 */
package com.obvara.buisness.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.GoodsAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.CommonAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.enmu.DoTypeEnum;
import com.obvara.buisness.bean.model.OrderItemInfo;
import com.obvara.buisness.bean.params.ComplaintHandleParam;
import com.obvara.buisness.bean.params.ComplaintListParam;
import com.obvara.buisness.bean.result.GetGoodsListResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.InputAgreeBackMoneyPop;
import com.obvara.buisness.pop.InputRefuseBackMoneyPop;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderUtil;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.EnsureOrderDialog;
import com.obvara.buisness.view.NestedListView;
import com.obvara.buisness.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表
 **/
public class ComplaintListActivity extends BaseActivity {

    /**
     * Built in findViews around orderItemInfos; complaintHandle and getComplaintList change that
     * list and then notify this adapter.
     */
    private CommonAdapter<OrderItemInfo> listInfoCommonAdapter;

    /**
     * Last page number loaded successfully. It starts at 1 and only getComplaintList sets it, when
     * a page arrives with a non-null order list.
     */
    private int currentPage = 1;

    /**
     * Holds the ButterKnife bindings made in findViews; onDestroy releases them.
     */
    private Unbinder bind;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected void findViews(Bundle savedInstanceState) {

        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // Binding must come after setContentView, because the bound views come from that layout;
        // titleBar and the other view fields are null until this line.
        bind = ButterKnife.bind(this);

        titleBar.setTitle("投诉管理");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list is created before the adapter because it is handed to the adapter's constructor
        // below. Later updates change this same list and then notify the adapter instead of
        // replacing it.
        orderItemInfos = new ArrayList<>();
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        listInfoCommonAdapter = new CommonAdapter<OrderItemInfo>(mBaseActivity, R.layout.item_order_complaint, orderItemInfos) {
            // Binds one complaint order to a recycled row. The position captured here is what
            // complaintHandle later uses to remove this row after a successful decision.
            @Override
            protected void convert(ViewHolder holder, final OrderItemInfo orderItemInfo, final int position) {

                LinearLayout llItem = holder.getView(R.id.llItem);
                RelativeLayout rlComplaintState = holder.getView(R.id.rlComplaintStateStr);
                TextView tvComplaintState = holder.getView(R.id.tvComplaintStateStr);
                LinearLayout llButtons = holder.getView(R.id.llButtons);

                // An empty complaint_state_str hides the status row and shows the agree/refuse
                // buttons. Any status text does the reverse, so a row that has a status string
                // shows only that string.
                rlComplaintState.setVisibility(TextUtils.isEmpty(orderItemInfo.getComplaint_state_str()) ? View.GONE : View.VISIBLE);
                llButtons.setVisibility(TextUtils.isEmpty(orderItemInfo.getComplaint_state_str()) ? View.VISIBLE : View.GONE);
                tvComplaintState.setText(TextUtil.nullToStr(orderItemInfo.getComplaint_state_str()));

                // Tapping the row opens OrderDetailActivity with the order id as a string extra.
                // FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is already on top instead of
                // stacking a second one.
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mBaseActivity, OrderDetailActivity.class);
                        intent.putExtra("orderId", orderItemInfo.getOrderid() + "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                });

                TextView tvOrderNumber = holder.getView(R.id.tvOrderNumber);
                tvOrderNumber.setText(orderItemInfo.getOrdernum() + "");
                TextView tvOrderTime = holder.getView(R.id.tvOrderTime);
                tvOrderTime.setText(orderItemInfo.getAddtime_str() + "");
                TextView tvName = holder.getView(R.id.tvName);
                tvName.setText(orderItemInfo.getName() + "");
                TextView tvAddress = holder.getView(R.id.tvAddress);
                tvAddress.setText(orderItemInfo.getAddress_str() + "");
                TextView tvCopy = holder.getView(R.id.tvCopyInfo);
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderUtil.copyText(mBaseActivity, orderItemInfo.getName() + "," + orderItemInfo.getPhone() + "," + orderItemInfo.getAddress_str());
                    }
                });
                // The copy action puts name, phone and address, joined by commas, on the clipboard
                // helper. It is shown only when complaint_state is 1.
                tvCopy.setVisibility(orderItemInfo.getComplaint_state() == 1 ? View.VISIBLE : View.GONE);
                final ImageView userPhone = holder.getView(R.id.imgUserPhone);
                // phone_state 0 hides the buyer phone icon; any other value shows it.
                if (orderItemInfo.getPhone_state() == 0) {
                    userPhone.setVisibility(View.GONE);
                } else {
                    userPhone.setVisibility(View.VISIBLE);
                }
                //联系会员
                userPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(orderItemInfo.getPhone(), "确认拨打买家电话？");
                    }
                });

                TextView tvCount = holder.getView(R.id.tvGoodCount);
                tvCount.setText("商品 (" + orderItemInfo.getGoods_count() + ")");
                final NestedListView nlvComment = holder.getView(R.id.nlvComment);
                final TextView tvShowState = holder.getView(R.id.tvShowState);
                final ImageView imgShowState = holder.getView(R.id.imgShowState);
                // Every bind resets the goods list to collapsed, because rows are recycled.
                // Tapping the expand row opens the order detail screen, the same as tapping the
                // whole row.
                tvShowState.setText("展开");
                imgShowState.setImageResource(R.mipmap.icon_arrow_right);
                nlvComment.setVisibility(View.GONE);
                LinearLayout llShowState = holder.getView(R.id.llShowState);
                llShowState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mBaseActivity, OrderDetailActivity.class);
                        intent.putExtra("orderId", orderItemInfo.getOrderid() + "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                });

                // A new GoodsAdapter is built from this order's goods on every bind.
                GoodsAdapter adapter = new GoodsAdapter(mBaseActivity, orderItemInfo.getGoodsList());
                nlvComment.setAdapter(adapter);

                TextView tvPrice = holder.getView(R.id.tvPrice);
                // The total shown is the goods price plus the delivery fee, e.g. 20 and 3 give
                // ￥23.
                tvPrice.setText("￥" + (orderItemInfo.getPrice() + orderItemInfo.getSend_price()));

                ImageView imgPhone = holder.getView(R.id.imgPhoneRider);
                RelativeLayout relativeLayout = holder.getView(R.id.rlRiderLine);

                // The rider contact row appears only when phone_state is 1 and rider_type is 1.
                relativeLayout.setVisibility((orderItemInfo.getPhone_state() == 1 && orderItemInfo.getRider_type()==1) ? View.VISIBLE : View.GONE);

                imgPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(orderItemInfo.getRider_phone(), "确认拨打骑手电话？");
                    }
                });

                TextView sendtype = holder.getView(R.id.tvSendType);
                // rider_type values 1 to 5 each choose a delivery label; any other value leaves
                // the text as it was.
                if (orderItemInfo.getRider_type() == 1) {
                    sendtype.setText("美团配送");
                } else if (orderItemInfo.getRider_type() == 2) {
                    sendtype.setText("商家配送");
                } else if (orderItemInfo.getRider_type() == 3) {
                    sendtype.setText("自提订单");
                } else if (orderItemInfo.getRider_type() == 4) {
                    sendtype.setText("快递配送");
                } else if (orderItemInfo.getRider_type() == 5) {
                    sendtype.setText("饿了么配送");
                }

                final TextView tvAgree = holder.getView(R.id.tvAgree);//同意退款 或 同意
                final TextView tvRefuse = holder.getView(R.id.tvRefuse);//拒绝退款 或 不同意

                // When eat_state is 0 the buttons read as refund actions (同意退款 and 拒绝退款);
                // otherwise they read as plain agree and disagree. The click handlers below branch
                // on this label text, so changing a label string here also changes which path a
                // tap takes.
                if (orderItemInfo.getEat_state() == 0) {
                    tvAgree.setText("同意退款");
                } else {
                    tvAgree.setText("同意");
                }
                if (orderItemInfo.getEat_state() == 0) {
                    tvRefuse.setText("拒绝退款");
                } else {
                    tvRefuse.setText("不同意");
                }
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the refund label, a popup asks how to refund. onPartBack sends -1,
                        // which complaintHandle treats as "no amount" and leaves money unset,
                        // while onAllBack sends the amount entered. Other labels go through the
                        // short overload with only the order id and do_type.
                        if ("同意退款".equals(tvAgree.getText().toString())) {
                            InputAgreeBackMoneyPop popupWindow = new InputAgreeBackMoneyPop(mBaseActivity);
                            popupWindow.setCallBack(new InputAgreeBackMoneyPop.CallBack() {
                                @Override
                                public void onPartBack() {//退款金额传-1
                                    complaintHandle(position,orderItemInfo.getOrderid(), DoTypeEnum.STATE_Y.getCode(),"",-1);
                                }

                                @Override
                                public void onAllBack(double money) {//退款金额传money
                                    complaintHandle(position,orderItemInfo.getOrderid(), DoTypeEnum.STATE_Y.getCode(),"",money);
                                }
                            });
                            popupWindow.showPopupWindow();
                        } else {
                            complaintHandle(position,orderItemInfo.getOrderid(), DoTypeEnum.STATE_Y.getCode());
                        }
                    }
                });
                tvRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the refund label, a popup collects a reason, which is sent as the
                        // message with STATE_N and a money of 0 that rejections ignore. Otherwise
                        // the short overload sends only the rejection type.
                        if ("拒绝退款".equals(tvRefuse.getText().toString())) {
                            InputRefuseBackMoneyPop popupWindow = new InputRefuseBackMoneyPop(mBaseActivity);
                            popupWindow.setCallBack(new InputRefuseBackMoneyPop.CallBack() {
                                @Override
                                public void onClick(String reason) {
                                    complaintHandle(position,orderItemInfo.getOrderid(), DoTypeEnum.STATE_N.getCode(),reason,0);
                                }
                            });
                            popupWindow.showPopupWindow();
                        } else {
                            complaintHandle(position,orderItemInfo.getOrderid(), DoTypeEnum.STATE_N.getCode());
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(listInfoCommonAdapter);

        // The header and footer supply the pull-to-refresh and load-more indicators; a refresh
        // always restarts at page 1.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mBaseActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last loaded one; getComplaintList records it only
                // when it loads, so a failed page is requested again next time.
                getComplaintList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getComplaintList(1);
            }
        });
        // Load more stays off until a fetched page reports havemore == 1.
        refreshLayout.setEnableLoadmore(false);

    }

    /**
     * Dialog from the most recent callPhone, kept in a field so that its own button listeners can
     * reach it.
     */
    private EnsureOrderDialog ensureOrderDialog;

    //拨打电话
    private void callPhone(String phone, String content) {
        // Builds a new confirmation dialog on every call. The left button only dismisses it, and
        // the right button passes the number stored by setPhone to callAtoB, so nothing happens
        // until the user confirms.
        ensureOrderDialog = new EnsureOrderDialog(mBaseActivity);
        ensureOrderDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureOrderDialog.dismiss();
            }
        });
        ensureOrderDialog.setContent(content);
        ensureOrderDialog.setPhone(phone);
        ensureOrderDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureOrderDialog.callAtoB(ensureOrderDialog.getPhone());
            }
        });
        ensureOrderDialog.show();
    }

    /**
     * Rows shown by the adapter. Page-1 loads clear and refill it, later pages append to it, and a
     * successful complaint decision removes one entry.
     */
    private List<OrderItemInfo> orderItemInfos;

    /**
     * Sends an accept or reject decision for one order. For STATE_N only the message is set;
     * otherwise money is set only when it is zero or more. For example, -1 from a partial refund
     * leaves money unset, and 12.5 sends 12.5.
     */
    private void complaintHandle(final int position, long orderId, int doType, String message,double money) {
        ComplaintHandleParam complaintHandleParam = new ComplaintHandleParam();
        complaintHandleParam.setOrderid(orderId + "");
        if (doType==DoTypeEnum.STATE_N.getCode()){//拒绝退款
            complaintHandleParam.setMessage(message);
        }else {//同意退款
            if (money>=0) {
                complaintHandleParam.setMoney(money);
            }
        }
        complaintHandleParam.setDo_type(doType + "");
        complaintHandleParam.setShopid(FruitShopApplication.getUserInfo().getShopid());
        complaintHandleParam.setToken(FruitShopApplication.getUserInfo().getToken());
        // The sign is computed from the param object as it has been filled so far, so every other
        // field is set before this line.
        complaintHandleParam.setSign(NetworkUtils.getMapParams(complaintHandleParam));
        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, mBaseActivity).complaintHandle(CommonUtil.getMapParams(complaintHandleParam))
                , new ResponeHandle() {
            @Override
            public void onDismiss() {
                // Runs when the request ends. It stops whichever refresh or load-more animation is
                // running (refreshLayout is null once onDestroy has unbound the views), hides the
                // progress dialog and reloads page 1.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                showDialog(false);
                getComplaintList(1);

            }

            @Override
            public void onSuccess(String message, Object data) {
                ToastUtil.shortToast(mBaseActivity, "操作成功");
                // The handled item is removed from orderItemInfos before the adapter is notified. The
                // list reload triggered in onDismiss then fetches it again from page 1.
                orderItemInfos.remove(position);
                listInfoCommonAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(String message) {
                // Shows the server's message; the row stays where it is.
                ToastUtil.shortToast(mBaseActivity, message);
            }
        });

    }



    //同意，不同意
    private void complaintHandle(final int position, long orderId, int doType) {
        // Same request without a message or money, used by the non-refund labels; the callbacks
        // behave as in the five-argument overload.
        ComplaintHandleParam complaintHandleParam = new ComplaintHandleParam();
        complaintHandleParam.setOrderid(orderId + "");
        complaintHandleParam.setDo_type(doType + "");
        complaintHandleParam.setShopid(FruitShopApplication.getUserInfo().getShopid());
        complaintHandleParam.setToken(FruitShopApplication.getUserInfo().getToken());
        complaintHandleParam.setSign(NetworkUtils.getMapParams(complaintHandleParam));
        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, mBaseActivity).complaintHandle(CommonUtil.getMapParams(complaintHandleParam))
                , new ResponeHandle() {
            @Override
            public void onDismiss() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                showDialog(false);
                getComplaintList(1);
            }

            @Override
            public void onSuccess(String message, Object data) {
                ToastUtil.shortToast(mBaseActivity, "操作成功");
                // position is the index captured when the row was bound. It is removed from both
                // the list and the adapter so that the two stay in step.
                orderItemInfos.remove(position);
                listInfoCommonAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(mBaseActivity, message);
            }
        });
    }


    /**
     * Fetches one page of complaint orders for the logged-in shop. The sign is computed from the
     * page, shop id and token set above, and then the full map including the sign is sent.
     */
    private void getComplaintList(final int page) {
        ComplaintListParam complaintListParam = new ComplaintListParam();
        complaintListParam.setPage(page);
        complaintListParam.setShopid(FruitShopApplication.getUserInfo().getShopid());
        complaintListParam.setToken(FruitShopApplication.getUserInfo().getToken());
        complaintListParam.setSign(CommonUtil.getMapParams(complaintListParam));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity)
                .getComplaintOrderList(CommonUtil.getMapParams(complaintListParam)), new ResponeHandle<GetGoodsListResult>() {
            @Override
            public void onDismiss() {
                // Both indicators are stopped, whichever one started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(String message, GetGoodsListResult result) {
                List<OrderItemInfo> orderList = result.getOrderList();
                // A null order list leaves the rows, the load-more state and currentPage
                // unchanged. Page 1 replaces the rows and any other page appends, e.g. page 3 adds
                // its orders after those of pages 1 and 2.
                if (orderList != null) {
                    if (page == 1) {//刷新
                        orderItemInfos.clear();
                        orderItemInfos.addAll(orderList);
                    } else {
                        orderItemInfos.addAll(orderList);
                    }
                    if (refreshLayout != null) {
                        // havemore == 1 turns load more on and any other value turns it off, so
                        // the last page stops further loads until the next refresh.
                        if (result.getHavemore() == 1) {
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                    listInfoCommonAdapter.notifyDataSetChanged();
                    // A page-1 load resets this to 1, so after a refresh, load more starts again
                    // at page 2.
                    currentPage = page;
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(mBaseActivity, message);
            }
        });
    }


    //切换商品列表的展开与收起
    private void setListViewShow(NestedListView listView, TextView showText, ImageView showIcon) {
        // Toggles a goods list. A visible list is hidden and gets the expand label and right
        // arrow; a hidden one is shown and gets the collapse label and down arrow.
        if (listView.getVisibility() == View.VISIBLE) {
            showText.setText("展开");
            showIcon.setImageResource(R.mipmap.icon_arrow_right);
            listView.setVisibility(View.GONE);
        } else {
            showText.setText("收起");
            showIcon.setImageResource(R.mipmap.icon_arrow_bottom);
            listView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first start and each return from
        // OrderDetailActivity.
        getComplaintList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after super.onDestroy. The bound view fields become
        // null, which the refreshLayout null checks in the request callbacks allow for.
        bind.unbind();
    }
}
