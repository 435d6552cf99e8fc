/*
 * Static helpers that each send one coupon request through ServiceClient and DataService and route
 * the reply. Each request's onDismiss passes false to the given activity's showDialog, and only
 * getSettlenRule passes true before sending. On success, addCoupon, editCoupon and useCoupon show
 * the server message in a toast and finish the activity. The other methods hand a result to an
 * optional RequestInterFace. Every error is shown in a toast, and it is also forwarded as a
 * Throwable when a callback is given.
 */
package com.obvara.buisness.ui.wholesale.coupon;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;

public class CouponUtil {


    /**
     * Sends the caller-filled param unchanged. On success the activity closes; on error it shows
     * the message and stays open.
     */
    public static void addCoupon(BaseActivity context, CouponParam param) {
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .addCoupon(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        ToastUtils.showShort(msg);
                        context.finish();

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);

                    }
                });
    }

    /**
     * Same flow as addCoupon, against the edit request: a toast and finish on success, and a toast
     * only on error.
     */
    public static void editCoupon(BaseActivity context, CouponParam param) {
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .editCoupon(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        ToastUtils.showShort(msg);
                        context.finish();

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);

                    }
                });
    }

    /**
     * Builds its own param from the data id and the logged-in user's token, so the caller supplies
     * only the id.
     */
    public static void shareCouponInfo(BaseActivity context, long dataId, RequestInterFace requestInterFace) {
        CouponParam param = new CouponParam();
        param.setDataid(dataId);
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .shareCouponInfo(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        if (requestInterFace != null) {
                            // The reply body is passed on as a JSON string, so the callback has to
                            // parse it into its own type.
                            requestInterFace.onSuccess(SingleGson.getGson().toJson(t));
                        }

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);
                        if (requestInterFace != null) {
                            // A null callback is allowed; the error message is shown in a toast
                            // either way.
                            requestInterFace.onError(new Throwable(errMsg));
                        }

                    }
                });
    }

    /**
     * Turns the dialog on itself before sending; the matching showDialog(false) comes from
     * onDismiss when the request ends.
     */
    public static void getSettlenRule(BaseActivity context, RequestInterFace requestInterFace) {
        context.showDialog(true);
        CouponParam param = new CouponParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .getSettleinRule(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        if (requestInterFace != null) {
                            // CouponFragment's buyCouponCooperation parses this string into
                            // SettleInRuleBean.
                            requestInterFace.onSuccess(SingleGson.getGson().toJson(t));
                        }

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);
                        if (requestInterFace != null) {
                            requestInterFace.onError(new Throwable(errMsg));
                        }

                    }
                });
    }

    /**
     * Sends a param built by the caller and passes the reply back as a JSON string. The dialog is
     * only turned off here, never on.
     */
    public static void paySettlein(BaseActivity context, CouponParam param, RequestInterFace requestInterFace) {
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .paySettlein(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        if (requestInterFace != null) {
                            requestInterFace.onSuccess(SingleGson.getGson().toJson(t));
                        }

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);
                        if (requestInterFace != null) {
                            requestInterFace.onError(new Throwable(errMsg));
                        }

                    }
                });
    }

    /**
     * Sends just the user's token and the order id.
     */
    public static void couponComplaintHandle(BaseActivity context, long orderId, RequestInterFace requestInterFace) {
        CouponParam param = new CouponParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setOrderid(orderId);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .couponComplaintHandle(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        if (requestInterFace != null) {
                            // Unlike the other callback-based methods, success delivers the
                            // server's message string rather than the reply body.
                            requestInterFace.onSuccess(msg);
                        }

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);
                        if (requestInterFace != null) {
                            requestInterFace.onError(new Throwable(errMsg));
                        }

                    }
                });
    }

    /**
     * Looks up a coupon with a param built by the caller. The reply body comes back to the
     * callback as a JSON string, and errors are shown in a toast and forwarded.
     */
    public static void getCouponByCode(BaseActivity context, CouponParam param, RequestInterFace requestInterFace) {
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .getCouponByCode(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        if (requestInterFace != null) {
                            requestInterFace.onSuccess(SingleGson.getGson().toJson(t));
                        }

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);
                        if (requestInterFace != null) {
                            requestInterFace.onError(new Throwable(errMsg));
                        }

                    }
                });
    }

    /**
     * Same flow as addCoupon for using a coupon: the activity finishes on success and stays open
     * with a toast on error.
     */
    public static void useCoupon(BaseActivity context, CouponParam param) {
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                        .useCoupon(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        context.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        ToastUtils.showShort(msg);
                        context.finish();

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);

                    }
                });
    }
}
