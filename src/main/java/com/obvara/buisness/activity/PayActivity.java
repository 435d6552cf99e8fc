/*
 * Lets the user pick WeChat or Alipay for an order described by intent extras, asks the server to
 * create the payment, and hands the returned payment data to the matching SDK. The choice is kept
 * in type and shown by swapping two check icons. Submitting sends type and dataId through the
 * insurance request or the settle-in request, chosen by orderType. The server's pay_type then
 * picks the SDK: Alipay runs on a worker thread and reports back through handler, while WeChat
 * results arrive as a PayCallBackEvent on EventBus. For that reason the page stays registered on
 * the bus from initViews until onDestroy.
 */
package com.obvara.buisness.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.result.MyModelRefreshEvent;
import com.obvara.buisness.bean.result.PayCallBackEvent;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pay.AliPayResult;
import com.obvara.buisness.pay.WxPayBean;
import com.obvara.buisness.ui.wholesale.coupon.CouponParam;
import com.obvara.buisness.ui.wholesale.coupon.CouponUtil;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 对应布局 ：activity_pay
 * 功能描述 ：AppActivity-支付页面
 */
public class PayActivity extends BaseActivity {
    /**
     * Public order-type constants. onViewClicked itself compares orderType with the literal 1.
     */
    public static final int PAY_TYPE_INSURANCE = 1;
    public static final int PAY_TYPE_SETTLEIN = 2;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private int type = 1;//1:支付宝,2:微信
    private double price;//价格
    private long dataId;//规则id
    /**
     * Message code that links the Alipay worker thread to handler.
     */
    private static final int ALI_PAY = 0x101;
    private int orderType;//订单类型1.保险产品购买 2.结算入驻
    private String orderNum;//支付订单号
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private long orderid;
    private String send_time;
    private String couponid;
    private String sendprice;
    private String accept_distance;
    private String shopid;
    private String goodsjson;
    private String addressid;
    private String tips;
    private String invoice_type;
    private String invoice_company;
    private String invoice_number;
    private int point_count;
    private double point_money;
    private String superValuejson;
    private int rider_type;

    @Override
    public void getIntentData() {
        // Missing extras fall back to 0 or null. A missing orderType therefore reaches the
        // settle-in branch, since only 1 selects insurance.
        orderType = getIntent().getIntExtra("orderType", 0);
        price = getIntent().getDoubleExtra("price", 0);
        dataId = getIntent().getLongExtra("dataId", 0);
        send_time = getIntent().getStringExtra("send_time");
        couponid = getIntent().getStringExtra("couponid");
        sendprice = getIntent().getStringExtra("sendprice");
        accept_distance = getIntent().getStringExtra("accept_distance");
        shopid = getIntent().getStringExtra("shopid");
        tips = getIntent().getStringExtra("tips");
        invoice_type = getIntent().getStringExtra("invoice_type");
        invoice_company = getIntent().getStringExtra("invoice_company");
        invoice_number = getIntent().getStringExtra("invoice_number");
        point_count = getIntent().getIntExtra("point_count", 0);
        point_money = getIntent().getDoubleExtra("point_money", 0);
        superValuejson = getIntent().getStringExtra("superValuejson");
        rider_type = getIntent().getIntExtra("rider_type", 0);

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and released in onDestroy, so PayCallBackEvent posts are received only
        // in between.
        EventBus.getDefault().register(this);
        mTvTitle.setText("支付方式");
        // Preselects WeChat, overriding the field's initial value of 1.
        type = 2;
        showType(type);
        // price is a double, so 12.5 shows as ￥12.5 and 10 shows as ￥10.0.
        tvCommit.setText("立即支付 ￥" + price);
    }

    @Override
    public void addListeners() {

    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    public void requestOnCreate() {

    }


    @OnClick({R.id.iv_back, R.id.ll_wx, R.id.ll_ali, R.id.tv_commit})
    public void onViewClicked(View view) {
        // One handler serves all bound clicks and branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wx:
                type = 2;
                showType(type);
                break;
            case R.id.ll_ali:
                type = 1;
                showType(type);
                break;
            // Both branches build the same parameters: the current type, dataId as the rule id,
            // and the user token. Only the request differs. The server's reply, not the local
            // type, decides which SDK is launched.
            case R.id.tv_commit:
                if (orderType == 1) {//保险产品
                    CouponParam param = new CouponParam();
                    param.setPayType(type);
                    param.setRuleid(dataId);
                    param.setToken(FruitShopApplication.getUserInfo().getToken());
                    ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).payInsurance(CommonUtil.getMapParams(param)), new ResponeHandle() {
                        @Override
                        public void onSuccess(String code, Object obj) {
                            // The generic response object is serialized back to JSON and parsed
                            // again to become a WxPayBean, which carries the payload for either
                            // SDK.
                            WxPayBean wxPayBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(obj), WxPayBean.class);
                            // pay_type 1 launches Alipay with the signed order string taken from
                            // the pay model's body. Any other value launches WeChat with the whole
                            // pay model.
                            if (wxPayBean.getPay_type() == 1) {//支付宝
                                rechargeAliPay(wxPayBean.getData().getPay_model().getBody());
                            } else {//微信
                                rechargeWeChat(wxPayBean.getData().getPay_model());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Failure only shows a toast, and the page stays open for another try.
                            ToastUtils.showShort(error);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {//结算入驻
                    CouponParam param = new CouponParam();
                    param.setPayType(type);
                    param.setRuleid(dataId);
                    param.setToken(FruitShopApplication.getUserInfo().getToken());
                    CouponUtil.paySettlein(mBaseActivity, param, new RequestInterFace() {
                        @Override
                        public void onSuccess(Object object) {
                            // Posted as soon as the settle-in order is created, before any payment
                            // result is known.
                            EventBus.getDefault().post(new MyModelRefreshEvent());
                            // Here the result is parsed from its toString text, so that text must
                            // already be JSON.
                            WxPayBean wxPayBean = SingleGson.getGson().fromJson(object.toString(), WxPayBean.class);
                            if (wxPayBean.getPay_type() == 1) {//支付宝
                                rechargeAliPay(wxPayBean.getData().getPay_model().getBody());
                            } else {//微信
                                rechargeWeChat(wxPayBean.getData().getPay_model());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    });
                }

                break;

        }
    }

    /**
     * type 2 checks WeChat and clears Alipay. Any other value does the reverse.
     */
    private void showType(int type) {
        if (type == 2) {
            ivWx.setImageResource(R.mipmap.icon_car_selector_check);
            ivAli.setImageResource(R.mipmap.icon_car_select_normal);
        } else {
            ivWx.setImageResource(R.mipmap.icon_car_select_normal);
            ivAli.setImageResource(R.mipmap.icon_car_selector_check);
        }
    }

    /**
     * 支付宝支付业务
     */
    private void rechargeAliPay(final String sign) {
        // An empty or null sign returns without launching the SDK or showing anything.
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        // payV2 blocks until the user finishes. Its result map then travels as an ALI_PAY message
        // to handler, which runs on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mBaseActivity);
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付业务
     */
    private void rechargeWeChat(WxPayBean.DataBean.PayModelBean payModelBean) {
        // A null pay model does nothing.
        if (payModelBean != null) {
            // A fresh API instance is stored in the shared application field on each payment,
            // replacing any earlier one.
            FruitShopApplication.iwxapi = WXAPIFactory.createWXAPI(mBaseActivity, null);
            FruitShopApplication.iwxapi.registerApp("WECHAT_APP_ID");//注册到微信
            PayReq request = new PayReq();
            request.appId = payModelBean.getAppid();
            request.partnerId = payModelBean.getPartnerid();//商家ID
            request.prepayId = payModelBean.getPrepayid();//交易会话
            // The other request fields come straight from the server's pay model. Only the package
            // value is fixed here.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payModelBean.getNoncestr();
            request.timeStamp = payModelBean.getTimestamp();
            request.sign = payModelBean.getSign();
            FruitShopApplication.iwxapi.sendReq(request);
        }
    }

    //支付宝结果
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only ALI_PAY is handled. Other codes are ignored.
            switch (msg.what) {
                case ALI_PAY:
                    PayCallBackEvent event = new PayCallBackEvent();
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    AliPayResult aliPayResult = new AliPayResult(result);
                    aliPayResult.getResult();//支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    // Codes map to toasts as follows: 9000 is success and also posts a refresh
                    // event, 4000 and any unlisted code are failure, 6001 is cancelled by the
                    // user, and 6002 is a network error. Every outcome then closes the page.
                    String resultStatus = aliPayResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        EventBus.getDefault().post(new MyModelRefreshEvent());
                        finish();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils.showShort("支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("用户中途取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showShort("网络连接出错");
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    finish();
                    break;
            }
        }
    };

    /**
     * Handles the WeChat outcome. On success it shows the message and closes the page; on failure
     * it shows the message and leaves the page open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayCallBackEvent event) {
        if (event.success) {
            ToastUtils.showShort(event.message);
            finish();
        } else {
            ToastUtils.showShort(event.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. Without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
