/*
 * Shows one order's details to a shop and lets the shop act on it: accept, cancel, refund,
 * dispatch, confirm delivery, enter a tracking number, or answer a buyer complaint. A caller
 * starts it through startActivity with orderId, startType and showSendCode, and getIntentData
 * reads them back. requestOnCreate first renders an empty page, then fetches the order; the
 * response is stored in orderInfo and the page is rendered again. Which buttons appear depends on
 * startType, complaint_state, state and rider_type. The click handlers later choose their action
 * by comparing the button's label text. Successful actions post OrderHallRefreshEvent, which this
 * activity also subscribes to, so posting it also closes this screen.
 */
package com.obvara.buisness.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.GoodsAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.enmu.DoTypeEnum;
import com.obvara.buisness.bean.enmu.OrderStateEnum;
import com.obvara.buisness.bean.model.OrderInfo;
import com.obvara.buisness.bean.params.AcceptOrderParam;
import com.obvara.buisness.bean.params.ComplaintHandleParam;
import com.obvara.buisness.bean.params.OrderDetailParam;
import com.obvara.buisness.bean.params.SendOrderParam;
import com.obvara.buisness.bean.result.AcceptOrderDetailResult;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.InputAgreeBackMoneyPop;
import com.obvara.buisness.pop.InputRefuseBackMoneyPop;
import com.obvara.buisness.ui.order.hall.OrderHallRefreshEvent;
import com.obvara.buisness.ui.order.pop.CancelOrderPop;
import com.obvara.buisness.ui.qr_code.zxing.QrCodeActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.ComplaintView;
import com.obvara.buisness.view.EnsureOrderDialog;
import com.obvara.buisness.view.NestedListView;
import com.obvara.buisness.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvShareBuy)
    TextView tvShareBuy;
    @BindView(R.id.tvSelfBuy)
    TextView tvSelfBuy;
    @BindView(R.id.llExtension)
    LinearLayout llExtension;
    @BindView(R.id.rlComplaintStateStr)
    RelativeLayout rlComplaintStateStr;
    @BindView(R.id.tvComplaintStateStr)
    TextView tvComplaintStateStr;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;
    @BindView(R.id.tvRiderName)
    TextView tvRiderName;
    @BindView(R.id.imgPhoneRider)
    ImageView imgPhoneRider;
    @BindView(R.id.llRider)
    RelativeLayout llRider;
    @BindView(R.id.cvComplaint)
    ComplaintView complaintView;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvSendPrice)
    TextView tvSendPrice;
    @BindView(R.id.imgUserPhone)
    ImageView imgUserPhone;
    @BindView(R.id.llMarkBox)
    LinearLayout llMarkBox;
    @BindView(R.id.llComplaintHandle)
    LinearLayout llComplaintHandle;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.tvCopyInfo)
    TextView tvCopyInfo;
    @BindView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.tvInvoiceCompany)
    TextView tvInvoiceCompany;
    @BindView(R.id.tvInvoiceNumber)
    TextView tvInvoiceNumber;
    @BindView(R.id.nlvGoods)
    NestedListView nlvGoods;
    @BindView(R.id.llShowState)
    LinearLayout llShowState;
    @BindView(R.id.tvShowState)
    TextView tvShowState;
    @BindView(R.id.imgShowState)
    ImageView imgShowState;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.llSendCode)
    LinearLayout llSendCode;
    @BindView(R.id.tvCopySendCode)
    TextView tvCopySendCode;
    @BindView(R.id.frameSendCode)
    FrameLayout frameSendCode;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.etSendCode)
    EditText etSendCode;
    @BindView(R.id.frameOrderType)
    FrameLayout frameOrderType;
    @BindView(R.id.frameSendType)
    FrameLayout frameSendType;
    @BindView(R.id.tvSendType)
    TextView tvSendType;

    /**
     * Stays null until acceptOrderdetail gets a usable response. While it is null, initViewPage
     * takes its reset branch, and the click handlers that read it have nothing to act on.
     */
    private OrderInfo orderInfo;
    /**
     * Tells initViewPage which button set to offer. It is compared with OrderUtil.ORDER_HALL and
     * OrderUtil.ORDER_ING, and defaults to 0 when the extra is missing.
     */
    private int startType;

    /**
     * The three extra keys written here must match the keys getIntentData reads. A misspelled key
     * makes the value silently fall back to its default (null, 0 or false).
     */
    public static void startActivity(BaseActivity baseActivity, String orderId, int startType, boolean showSendCode) {
        baseActivity.startActivity(new Intent(baseActivity, OrderDetailActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("startType", startType)
                .putExtra("showSendCode", showSendCode));
    }

    /**
     * Sent as-is as the order id in the detail request. It is null if the launching intent had no
     * "orderId" extra.
     */
    private String orderId;
    /**
     * Read once in initViews. When false, the tracking-number input and its commit button are
     * hidden for the life of the screen.
     */
    private boolean showSendCode;

    /**
     * Renders orderInfo into every view and is safe to call again. requestOnCreate calls it with
     * null, which clears the page, and the detail callback calls it again once data arrives. Later
     * steps override earlier ones: the title chosen from complaint_state is replaced by the
     * order-hall title, and button visibility is set several times.
     */
    private void initViewPage() {
        if (orderInfo != null) {
            // complaint_state 0 means no complaint, so the screen is titled as an ordinary order.
            // Any other value titles it as complaint handling.
            if (orderInfo.getComplaint_state() == 0) {
                titleBar.setTitle("我的订单");
            } else {
                titleBar.setTitle("投诉管理");
            }
            complaintView.setVisibility(View.VISIBLE);
            tvOrderNumber.setText(orderInfo.getOrdernum() + "");
            // substring(5) drops the first five characters of addtime_str. The string must
            // therefore hold at least five characters, or this call throws.
            tvOrderTime.setText(!TextUtils.isEmpty(orderInfo.getAddtime_str()) ? orderInfo.getAddtime_str().substring(5) : "");
            tvName.setText(TextUtil.nullToStr(orderInfo.getName()));
            tvAddress.setText(TextUtil.nullToStr(orderInfo.getAddress_str()));
            tvGoodCount.setText("商品 (" + orderInfo.getGoods_count() + ")");
            tvTotalPrice.setText("￥" + orderInfo.getPrice());

            // Only a coupon price above zero is shown as a deduction. A value of 0 or less shows
            // the no-coupon text instead.
            if (orderInfo.getCouponprice() > 0) {
                tvDiscountedPrice.setText("-￥" + orderInfo.getCouponprice());
            } else {
                tvDiscountedPrice.setText("未使用优惠券");
            }

            //送达时间 /预约时间
            if (!TextUtils.isEmpty(orderInfo.getWant_time())) {
                ((View) tvSendTime.getParent()).setVisibility(View.VISIBLE);
                // The time text is turned red only when it is not the "未选择" (not chosen)
                // placeholder. The placeholder keeps the layout's default color.
                tvSendTime.setText(orderInfo.getWant_time() != null ? orderInfo.getWant_time() : "");
                if (orderInfo.getWant_time() != null && !"未选择".equals(orderInfo.getWant_time())) {
                    tvSendTime.setTextColor(0xffff0000);
                }
            } else {
                ((View) tvSendTime.getParent()).setVisibility(View.GONE);
            }
            tvPrice.setText("￥" + orderInfo.getReal_price());
            if (!TextUtils.isEmpty(orderInfo.getMessage())) {
                llMarkBox.setVisibility(View.VISIBLE);
                tvMark.setText(orderInfo.getMessage() + "");
            } else {
                llMarkBox.setVisibility(View.GONE);
            }

            // The goods list always starts expanded on each render. The label and arrow are reset
            // together, so setListViewShow's visibility check stays in step with them.
            tvShowState.setText("收起");
            imgShowState.setImageResource(R.mipmap.icon_arrow_bottom);
            nlvGoods.setVisibility(View.VISIBLE);
            //发票类型   1个人 2企业
            if (orderInfo.getInvoice_type() > 0) {
                // Personal invoices (1) show only the company line. Company invoices (2) may also
                // show the tax number. Each optional row is made visible only when its text is
                // non-empty.
                if (orderInfo.getInvoice_type() == 1) {
                    ((View) tvInvoiceType.getParent()).setVisibility(View.VISIBLE);
                    tvInvoiceType.setText("个人");
                    if (!TextUtils.isEmpty(orderInfo.getInvoice_company())) {
                        ((View) tvInvoiceCompany.getParent()).setVisibility(View.VISIBLE);
                        tvInvoiceCompany.setText(orderInfo.getInvoice_company());
                    }
                } else if (orderInfo.getInvoice_type() == 2) {
                    ((View) tvInvoiceType.getParent()).setVisibility(View.VISIBLE);
                    tvInvoiceType.setText("企业");
                    if (!TextUtils.isEmpty(orderInfo.getInvoice_company())) {
                        ((View) tvInvoiceCompany.getParent()).setVisibility(View.VISIBLE);
                        tvInvoiceCompany.setText(orderInfo.getInvoice_company());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getInvoice_number())) {
                        ((View) tvInvoiceNumber.getParent()).setVisibility(View.VISIBLE);
                        tvInvoiceNumber.setText(orderInfo.getInvoice_number());
                    }
                }
            } else {
                ((View) tvInvoiceType.getParent()).setVisibility(View.GONE);
                ((View) tvInvoiceCompany.getParent()).setVisibility(View.GONE);
                ((View) tvInvoiceNumber.getParent()).setVisibility(View.GONE);
            }
            // When goodsList is null, the adapter is not replaced, so any list from an earlier
            // render stays on screen.
            if (orderInfo.getGoodsList() != null) {
                GoodsAdapter goodsAdapter = new GoodsAdapter(this, orderInfo.getGoodsList());
                nlvGoods.setAdapter(goodsAdapter);
            }

            //配送方式 2：商家配送 1：美团配送 3：自提
            if (orderInfo.getRider_type() == 2) {
                // For rider_type 2 the rider row is hidden. When state is also 2, the
                // delivery-type frame is hidden as well.
                llRider.setVisibility(View.GONE);
                if (orderInfo.getState() == 2) {
                    frameSendType.setVisibility(View.GONE);
                }
            } else if (orderInfo.getRider_type() == 1) {
                llRider.setVisibility(View.VISIBLE);
                // The rider name is wrapped in parentheses only when present. For example, a name
                // "A" gives "配送骑手(A)", and an empty name gives just "配送骑手".
                tvRiderName.setText("配送骑手" + (TextUtils.isEmpty(orderInfo.getRider_name()) ? "" : ("(" + orderInfo.getRider_name() + ")")));
                // phone_state 0 hides the call icon. Any other value shows it. The same rule is
                // applied to the buyer icon further down.
                imgPhoneRider.setVisibility(orderInfo.getPhone_state() == 0 ? View.GONE : View.VISIBLE);
            } else {
                llRider.setVisibility(View.GONE);
            }

            // Both complaint areas are reset to hidden here. The branch below can then show them
            // only for orders that actually carry a complaint.
            complaintView.setVisibility(View.GONE);
            llComplaintHandle.setVisibility(View.GONE);

            // Any non-zero complaint_state takes over the screen: the order action buttons are
            // hidden and the complaint text and pictures are shown. Agree and refuse controls are
            // added only when the state is 1.
            if (orderInfo.getComplaint_state() != 0) {
                llButtons.setVisibility(View.GONE);
                complaintView.setVisibility(View.VISIBLE);
                complaintView.setData(orderInfo.getComplaint_content(), orderInfo.getComplaint_piclist());
                if (orderInfo.getComplaint_state() == 1) { //待处理投诉
                    llComplaintHandle.setVisibility(View.VISIBLE);
                    // The listener reads tvAgree's label at click time, not at setup. So the label
                    // set further down from eat_state decides which path runs.
                    tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With the refund label, a popup asks how to refund before the request
                            // is sent. The partial choice passes -1, which is negative, so
                            // complaintHandle leaves money unset. The full choice passes the
                            // entered amount.
                            if ("同意退款".equals(tvAgree.getText().toString())) {
                                InputAgreeBackMoneyPop agreeBackMoneyPop = new InputAgreeBackMoneyPop(mBaseActivity);
                                agreeBackMoneyPop.setCallBack(new InputAgreeBackMoneyPop.CallBack() {
                                    @Override
                                    public void onPartBack() {
                                        complaintHandle(orderInfo.getOrderid(), DoTypeEnum.STATE_Y.getCode(), "", -1);
                                    }

                                    @Override
                                    public void onAllBack(double money) {
                                        complaintHandle(orderInfo.getOrderid(), DoTypeEnum.STATE_Y.getCode(), "", money);
                                    }
                                });
                                agreeBackMoneyPop.showPopupWindow();
                            } else {
                                // With the other label, the three-argument overload is used. Its
                                // empty message is skipped, so only the order id and do_type are
                                // sent.
                                complaintHandle(orderInfo.getOrderid(), DoTypeEnum.STATE_Y.getCode(), "");
                            }
                        }
                    });
                    tvRefuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With the refund-refusal label, a popup collects a reason that is
                            // sent as the message. The 0.00 money is ignored, because
                            // complaintHandle sends only the message for STATE_N.
                            if ("拒绝退款".equals(tvRefuse.getText().toString())) {
                                InputRefuseBackMoneyPop refuseBackMoneyPop = new InputRefuseBackMoneyPop(mBaseActivity);
                                refuseBackMoneyPop.setCallBack(new InputRefuseBackMoneyPop.CallBack() {
                                    @Override
                                    public void onClick(String string) {
                                        complaintHandle(orderInfo.getOrderid(), DoTypeEnum.STATE_N.getCode(), string, 0.00);
                                    }
                                });
                                refuseBackMoneyPop.showPopupWindow();
                            } else {
                                complaintHandle(orderInfo.getOrderid(), DoTypeEnum.STATE_N.getCode(), "");
                            }
                        }
                    });
                }
            } else if (OrderUtil.ORDER_HALL == startType) {//可接单，手动接单，显示按钮
                llButtons.setVisibility(View.VISIBLE);
                tvButton1.setText("取消订单");
                tvButton2.setText("立即接单");
                titleBar.setTitle("可接订单");
            } else if (OrderUtil.ORDER_ING == startType) {
                // For an order still waiting to be dispatched, the shop can refund it or dispatch
                // it now. These labels select OrderUtil.showRefundPop and the dispatch branch in
                // onViewClicked.
                if (orderInfo.getState() == OrderStateEnum.PENDING_ORDER.getCode()) {
                    llButtons.setVisibility(View.VISIBLE);
                    tvButton1.setText("订单退款");
                    tvButton2.setText("立即配送");
                } else if (orderInfo.getState() == OrderStateEnum.ING_ORDER.getCode()) {
                    llButtons.setVisibility(View.VISIBLE);
                    // For an order already on its way, only the delivered button is offered. Its
                    // label routes to OrderUtil.confirmReceiving.
                    tvButton1.setVisibility(View.GONE);
                    tvButton2.setText("已送达");

                    //美团配送，隐藏根据按钮
                    if (orderInfo.getRider_type() == 1 || orderInfo.getRider_type() == 5) {
                        llButtons.setVisibility(View.GONE);
                    }
                    tvButton2.setBackgroundResource(R.drawable.corners_solide_ltbr_f8c90d);
                }

                //美团配送，隐藏根据按钮
                if (orderInfo.getRider_type() == 1 || orderInfo.getRider_type() == 4 || orderInfo.getRider_type() == 5) {
                    llButtons.setVisibility(View.GONE);
                }
            } else {
                llButtons.setVisibility(View.GONE);
            }

            tvSendPrice.setText("￥" + orderInfo.getSend_price());
            // origin picks the order-type label. Only origin 1 also looks at rider_type, so origin
            // 1 with rider_type 3 reads as a self-pickup order. Unknown origins fall back to the
            // normal-order label.
            switch (orderInfo.getOrigin()) {
                case 1:
                    tvOrderType.setText(orderInfo.getRider_type() == 3 ? "自提订单" : "普通订单");
                    break;
                case 2:
                    tvOrderType.setText("全国订单");
                    break;
                case 3:
                    tvOrderType.setText("预售订单");
                    break;
                default:
                    tvOrderType.setText("普通订单");
                    break;
            }
            // eat_state 0 gives the refund wording. Any other value gives plain agree/refuse
            // wording, which sends the complaint answer directly without a popup.
            if (orderInfo.getEat_state() == 0) {
                tvAgree.setText("同意退款");
            } else {
                tvAgree.setText("同意");
            }
            if (orderInfo.getEat_state() == 0) {
                tvRefuse.setText("拒绝退款");
            } else {
                tvRefuse.setText("不同意");
            }
            imgUserPhone.setVisibility(orderInfo.getPhone_state() == 0 ? View.GONE : View.VISIBLE);

            // The delivery code row appears only when delivery_id is non-empty. This is the value
            // tvCopySendCode copies.
            if (!TextUtils.isEmpty(orderInfo.getDelivery_id())) {
                llSendCode.setVisibility(View.VISIBLE);
                tvSendCode.setText(orderInfo.getDelivery_id());
            } else {
                llSendCode.setVisibility(View.GONE);
            }

            // Copying buyer info is offered for state 1 or 2, or for a self-pickup order
            // (rider_type 3) in state 3, or while a complaint is pending. For example, state 3
            // with rider_type 2 and no pending complaint hides it.
            boolean haveStateCondition = orderInfo.getState() == 1 || orderInfo.getState() == 2 ||
                    (orderInfo.getRider_type() == 3 && orderInfo.getState() == 3);
            if (orderInfo.getComplaint_state() == 1 || haveStateCondition) {
                tvCopyInfo.setVisibility(View.VISIBLE);
            } else {
                tvCopyInfo.setVisibility(View.GONE);
            }

            // rider_type values outside 1 to 5 leave the delivery-type text unchanged from the
            // layout or from an earlier render.
            if (orderInfo.getRider_type() == 1) {
                tvSendType.setText("美团配送");
            } else if (orderInfo.getRider_type() == 2) {
                tvSendType.setText("商家配送");
            } else if (orderInfo.getRider_type() == 3) {
                tvSendType.setText("自提订单");
            } else if (orderInfo.getRider_type() == 4) {
                tvSendType.setText("快递配送");
            } else if (orderInfo.getRider_type() == 5) {
                tvSendType.setText("饿了么配送");
            }

            // The complaint status row is shown only for a non-empty status string. nullToStr
            // keeps setText from receiving null.
            rlComplaintStateStr.setVisibility(TextUtils.isEmpty(orderInfo.getComplaint_state_str()) ? View.GONE : View.VISIBLE);
            tvComplaintStateStr.setText(TextUtil.nullToStr(orderInfo.getComplaint_state_str()));

            // The amounts are written even when both are zero. The row holding them is hidden in
            // that case.
            tvShareBuy.setText(String.valueOf(orderInfo.getPromotionShareAmount()));
            tvSelfBuy.setText(String.valueOf(orderInfo.getPromotionBuyAmount()));

            // The extension row is hidden only when both amounts are zero.
            if (orderInfo.getPromotionBuyAmount() == 0 && orderInfo.getPromotionShareAmount() == 0) {
                llExtension.setVisibility(View.GONE);
            } else {
                llExtension.setVisibility(View.VISIBLE);
            }
        } else {
            // Reset state used before data arrives: texts are cleared and every optional section
            // is hidden, so no stale values or buttons are shown.
            tvOrderNumber.setText("");
            tvOrderTime.setText("");
            tvName.setText("");
            tvAddress.setText("");
            tvGoodCount.setText("商品");
            tvTotalPrice.setText("");
            tvDiscountedPrice.setText("");
            tvSendTime.setText("");
            tvPrice.setText("");
            llButtons.setVisibility(View.GONE);
            llRider.setVisibility(View.GONE);
            complaintView.setVisibility(View.GONE);
            llComplaintHandle.setVisibility(View.GONE);
            llSendCode.setVisibility(View.GONE);
            tvCopyInfo.setVisibility(View.GONE);
            ((View) tvInvoiceType.getParent()).setVisibility(View.GONE);
            ((View) tvInvoiceCompany.getParent()).setVisibility(View.GONE);
            ((View) tvInvoiceNumber.getParent()).setVisibility(View.GONE);
            llExtension.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler serves the buttons, copy actions, tracking-number commit and QR scan. The
     * two action buttons decide what to do by their current label text, so these string checks
     * must match the labels set in initViewPage.
     */
    @OnClick({R.id.tvButton1, R.id.tvButton2, R.id.tvCopyInfo, R.id.tvCopySendCode, R.id.tvCommit, R.id.ivCodeQr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvButton1:
                String tvButton1 = tvButton1Str();
                if ("取消订单".equals(tvButton1)) {
                    // Opens the cancel popup. The reason typed there is forwarded to
                    // OrderUtil.cancelOrder.
                    shopCancelPop(orderInfo.getOrderid());
                } else if ("订单退款".equals(tvButton1)) {
                    // mRequestInterFace is shared with confirmReceiving. On success it posts the
                    // refresh event and closes this screen.
                    OrderUtil.showRefundPop(mBaseActivity, orderInfo.getOrderid(), orderInfo.getGoodsList(), mRequestInterFace);
                }
                break;
            case R.id.tvButton2:
                String tvButton2 = tvButton2Str();
                if ("已送达".equals(tvButton2)) {
                    OrderUtil.confirmReceiving(mBaseActivity, orderInfo.getOrderid(), mRequestInterFace);
                } else if ("立即接单".equals(tvButton2)) {
                    acceptOrder(orderInfo);
                } else if ("立即配送".equals(tvButton2)) {
                    // A self-pickup order skips the delivery-method choice and is dispatched with
                    // send type "3". Other orders open a chooser popup, which differs by origin:
                    // origin 1 gets showOrderPop3, everything else gets showOrderPop2.
                    if (orderInfo.getRider_type() == 3) {//自提订单就没有配送方式可选
                        OrderUtil.sendOrder(mBaseActivity, orderInfo.getOrderid(), "3");
                    } else {
                        if (orderInfo.getOrigin() == 1) {
                            OrderUtil.showOrderPop3(mBaseActivity, orderInfo.getOrderid());
                        } else {
                            OrderUtil.showOrderPop2(mBaseActivity, orderInfo.getOrderid());
                        }
                    }
                }
                break;
            case R.id.tvCopyInfo:
                // Copies name, phone and address joined by commas. A null field appears as "null",
                // since no nullToStr is applied here.
                OrderUtil.copyText(mBaseActivity, orderInfo.getName() + "," + orderInfo.getPhone() + "," + orderInfo.getAddress_str());
                break;
            case R.id.tvCopySendCode:
                OrderUtil.copyText(mBaseActivity, TextUtil.nullToStr(orderInfo.getDelivery_id()));
                break;
            case R.id.tvCommit:
                // The entered tracking number is trimmed, so input that is only spaces counts as
                // empty. An empty value stops here with a toast and no request is sent.
                String sendCode = etSendCode.getText().toString().trim();
                if (TextUtils.isEmpty(sendCode)) {
                    ToastUtils.showShort("快递单号不能为空");
                    return;
                }
                // Dispatches with send type "4" and the tracking number.
                OrderUtil.sendOrder(mBaseActivity, orderInfo.getOrderid(), "4", sendCode);
                break;
            case R.id.ivCodeQr:
                // Request code 0 is the value onActivityResult checks before copying the scan
                // result into etSendCode.
                startActivityForResult(new Intent(mBaseActivity, QrCodeActivity.class), 0);
                break;
        }
    }

    /**
     * orderId is captured as a final parameter so the nested callbacks can use it after the popup
     * closes.
     */
    private void shopCancelPop(final long orderId) {
        CancelOrderPop pop = new CancelOrderPop(mBaseActivity);
        pop.setCallBack(new CancelOrderPop.CallBack() {

            @Override
            public void onClick(String string) {
                OrderUtil.cancelOrder(mBaseActivity, orderId, string, new RequestInterFace() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(o.toString());
                        // Other listeners refresh on this event. This activity is subscribed as
                        // well, so the event also finishes it; the explicit finish after it covers
                        // the same result.
                        EventBus.getDefault().post(new OrderHallRefreshEvent());//发送eventbus
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
            }
        });
        pop.showPopupWindow();
    }

    /**
     * Shared callback for the refund and confirm-delivery helpers in OrderUtil. On success it
     * notifies the order hall and closes the screen; on failure it shows the error message and
     * stays.
     */
    private RequestInterFace mRequestInterFace = new RequestInterFace() {
        @Override
        public void onSuccess(Object o) {
            EventBus.getDefault().post(new OrderHallRefreshEvent());//发送eventbus
            finish();
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtils.showShort(throwable.getMessage());
        }
    };


    private void sendOrder(OrderInfo orderInfo, String sendType) {
        showDialog(true);
        SendOrderParam networkParameter = new SendOrderParam();
        networkParameter.setOrderid(orderInfo.getOrderid() + "");
        networkParameter.setSend_type(sendType + "");
        networkParameter.setShopid(FruitShopApplication.getUserInfo().getShopid());
        networkParameter.setToken(FruitShopApplication.getUserInfo().getToken());
        networkParameter.setSign(NetworkUtils.getMapParams(networkParameter));
        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, this).orderSend(CommonUtil.getMapParams(networkParameter)), new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object object) {
                        ToastUtil.shortToast(mBaseActivity, msg);
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.shortToast(mBaseActivity, errMsg);
                    }
                });
    }


    private EnsureOrderDialog ensureOrderDialog;

    /**
     * Reuses the single dialog built in initViews, so callPhone must not run before initViews.
     * Each call replaces the dialog's right-button listener, which then dials the number stored by
     * setPhone.
     */
    private void callPhone(final String number, String title, String content) {
        ensureOrderDialog.setTitle(title);
        ensureOrderDialog.setContent(content);
        ensureOrderDialog.setPhone(number);
        ensureOrderDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureOrderDialog.callAtoB(ensureOrderDialog.getPhone());
            }
        });
        ensureOrderDialog.show();
    }

    /**
     * 设置列表显示和隐藏
     *
     * @param listView    列表
     * @param textView    改变文字的TV
     * @param imgShowArrow 右边的三角形
     */
    private void setListViewShow(NestedListView listView, TextView textView, ImageView imgShowArrow) {
        // Toggles on the list's current visibility. The label and arrow always change together
        // with it, so the next tap reverses exactly this change.
        if (listView.getVisibility() == View.VISIBLE) {
            textView.setText("展开");
            imgShowArrow.setImageResource(R.mipmap.icon_arrow_right);
            listView.setVisibility(View.GONE);
        } else {
            textView.setText("收起");
            imgShowArrow.setImageResource(R.mipmap.icon_arrow_bottom);
            listView.setVisibility(View.VISIBLE);
        }
    }


    // 进行事件监听
    @Override
    protected void addListeners() {
        super.addListeners();

        // Both call icons read orderInfo when tapped, which is after initViewPage has shown them.
        // initViewPage only shows them once data is present.
        imgUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(orderInfo.getPhone(), "联系买家", "确定拨打买家电话？");
            }
        });

        imgPhoneRider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(orderInfo.getRider_phone(), "联系骑手", "确认拨打骑手电话？");
            }
        });

        //展开收起商品列表
        llShowState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setListViewShow(nlvGoods, tvShowState, imgShowState);
            }
        });
    }

    // 获取数据
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The defaults match an absent extra: startType 0 matches neither order-hall nor
        // in-progress, and showSendCode false hides the tracking-number entry.
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            startType = intent.getIntExtra("startType", 0);
            showSendCode = intent.getBooleanExtra("showSendCode", false);
        }
    }

    // 请求服务器数据
    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // Rendering with a null orderInfo clears the page first. The real content appears when
        // acceptOrderdetail's callback renders again.
        initViewPage();
        acceptOrderdetail();
    }


    // 联网请求
    private void acceptOrder(OrderInfo orderInfo) {
        // The loading dialog opened here is closed in onDismiss. Acceptance does not close the
        // screen directly; the posted OrderHallRefreshEvent reaches this activity's own
        // subscriber, which finishes it.
        showDialog(true);
        AcceptOrderParam networkParameter = new AcceptOrderParam();
        networkParameter.setOrderid(orderInfo.getOrderid() + "");
        networkParameter.setShopid(FruitShopApplication.getUserInfo().getShopid());
        networkParameter.setToken(FruitShopApplication.getUserInfo().getToken());
        // setSign runs last, so the value computed from networkParameter sees orderid, shopid and
        // token already filled. Moving it earlier would compute it from a partly filled object.
        networkParameter.setSign(NetworkUtils.getMapParams(networkParameter));
        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, mBaseActivity).acceptOrder(CommonUtil.getMapParams(networkParameter)), new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object object) {
                        ToastUtil.shortToast(mBaseActivity, "接单成功");
                        EventBus.getDefault().post(new OrderHallRefreshEvent());//发送eventbus
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.shortToast(mBaseActivity, errMsg);
                    }
                });
    }

    /**
     * 查询可接订单详情
     */
    private void acceptOrderdetail() {
        OrderDetailParam parameter = new OrderDetailParam();
        parameter.setOrderid(orderId);
        parameter.setShopid(FruitShopApplication.getUserInfo().getShopid());
        parameter.setToken(FruitShopApplication.getUserInfo().getToken());
        // The signature is derived from the parameter object after orderid, shopid and token are
        // set, in the same order as the other requests.
        parameter.setSign(CommonUtil.getMapParams(parameter));

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .orderDetail(CommonUtil.getMapParams(parameter)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object object) {
                try {
                    // The response body is re-serialised to JSON and parsed as
                    // AcceptOrderDetailResult. A null result or a missing order leaves the current
                    // page untouched. A parse failure is only printed, so the screen keeps
                    // whatever it showed before.
                    AcceptOrderDetailResult orderDetail = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(object), AcceptOrderDetailResult.class);
                    if (orderDetail != null && orderDetail.getOrderInfo() != null) {
                        orderInfo = orderDetail.getOrderInfo();
                        initViewPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.shortToast(mBaseActivity, errMsg);
            }
        });
    }


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout is set here, before initViews binds titles and listeners to the views it
        // contains.
        setContentView(R.layout.activity_order_detail);
    }

    // 初始化view控件 数据
    @Override
    protected void initViews() {
        super.initViews();
        // Registering here lets onEventMainThread close this screen when any OrderHallRefreshEvent
        // is posted. onDestroy undoes it.
        EventBus.getDefault().register(this);

        titleBar.setTitle("我的订单");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ensureOrderDialog = new EnsureOrderDialog(this);
        ensureOrderDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureOrderDialog.dismiss();
            }
        });
        // Default dial action for the buyer phone. callPhone replaces it on each call.
        ensureOrderDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo != null) {
                    ensureOrderDialog.callAtoB(orderInfo.getPhone());
                }
            }
        });

        // Hiding both the frame and the commit button leaves no way to start the tracking-number
        // dispatch unless the launcher passed showSendCode true.
        if (!showSendCode) {
            frameSendCode.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the call dialog from staying open while another activity, such
        // as the dialer, is in front.
        if (ensureOrderDialog != null) {
            ensureOrderDialog.dismiss();
        }
    }

    @Override
    protected int getColor() {
        // Returns a color resource id, not a resolved ARGB value.
        return R.color.white;
    }


    /**
     * 投诉处理
     *
     * @param orderId 订单编号
     * @param doType  投诉处理状态
     */
    private void complaintHandle(long orderId, int doType, String message, double money) {
        ComplaintHandleParam networkParameter = new ComplaintHandleParam();
        networkParameter.setOrderid(orderId + "");
        if (doType == DoTypeEnum.STATE_N.getCode()) {
            networkParameter.setMessage(message);
        } else {
            if (money >= 0) {
                networkParameter.setMoney(money);
            }
        }
        networkParameter.setDo_type(doType + "");
        networkParameter.setShopid(FruitShopApplication.getUserInfo().getShopid());
        networkParameter.setToken(FruitShopApplication.getUserInfo().getToken());
        // setSign runs after do_type, shopid and token are filled, so the signature covers them.
        networkParameter.setSign(NetworkUtils.getMapParams(networkParameter));
        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, mBaseActivity).complaintHandle(CommonUtil.getMapParams(networkParameter)), new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object object) {
                        // On success the detail is requested again, the server message is shown,
                        // and the screen closes.
                        acceptOrderdetail();
                        ToastUtil.shortToast(mBaseActivity, msg);
                        finish();
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.shortToast(mBaseActivity, errMsg);
                    }
                });
    }


    /**
     * 投诉处理
     *
     * @param orderId 订单编号
     * @param doType  投诉处理状态
     */
    private void complaintHandle(long orderId, int doType, String message) {
        ComplaintHandleParam networkParameter = new ComplaintHandleParam();
        networkParameter.setOrderid(orderId + "");
        networkParameter.setDo_type(doType + "");
        if (!message.isEmpty()) {
            networkParameter.setMessage(message);
        }
        networkParameter.setShopid(FruitShopApplication.getUserInfo().getShopid());
        networkParameter.setToken(FruitShopApplication.getUserInfo().getToken());
        networkParameter.setSign(NetworkUtils.getMapParams(networkParameter));
        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, mBaseActivity).complaintHandle(CommonUtil.getMapParams(networkParameter)), new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object object) {
                        acceptOrderdetail();
                        ToastUtil.shortToast(mBaseActivity, msg);
                        finish();
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.shortToast(mBaseActivity, errMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. Leaving it out would keep this destroyed
        // activity subscribed to later events.
        EventBus.getDefault().unregister(this);
    }


    // 可配送订单关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderHallRefreshEvent event) {
        finish();
    }

    /**
     * Label text drives tvButton2's click handling in onViewClicked.
     */
    private String tvButton2Str() {
        return tvButton2.getText().toString();
    }

    /**
     * Label text drives tvButton1's click handling in onViewClicked.
     */
    private String tvButton1Str() {
        return tvButton1.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the QR scan started with request code 0 is used. The
        // "data" extra fills the tracking-number field, and the cursor moves to its end so the
        // shop can keep editing.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                etSendCode.setText(TextUtil.nullToStr(data.getStringExtra("data")));
                etSendCode.setSelection(etSendCode.getText().toString().length());
            }
        }
    }
}
