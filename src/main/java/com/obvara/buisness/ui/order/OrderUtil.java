/*
 * Static helpers that the order screens share: they copy text to the clipboard, show the dispatch
 * popups, confirm a phone call, and send dispatch, refund, cancel and confirm-receipt requests.
 * Each popup button either calls sendOrder with a fixed send type or opens the order detail
 * screen. Each request follows the same path: it fills a param object with the order id and the
 * token from FruitShopApplication's user info, turns it into a map with CommonUtil.getMapParams,
 * and hands the DataService call to ServiceClient.setResponeHandle. The ResponeHandle's onDismiss
 * hides the activity's loading dialog. Results go to toasts, to an OrderHallRefreshEvent on
 * EventBus, or to the caller's RequestInterFace.
 */
package com.obvara.buisness.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.GoodsItemInfo;
import com.obvara.buisness.bean.params.SendOrderParam;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.order.hall.OrderHallRefreshEvent;
import com.obvara.buisness.ui.order.ing.RefundPop;
import com.obvara.buisness.ui.order.pop.Distribution1Pop;
import com.obvara.buisness.ui.order.pop.Distribution2Pop;
import com.obvara.buisness.ui.order.pop.Distribution3Pop;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.view.EnsureOrderDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderUtil {
    /**
     * Source-screen values passed to OrderDetailActivity.startActivity; CompleteOrderFragment
     * passes ORDER_COMPLETE when it opens a completed order.
     */
    public static final int ORDER_HALL = 1;//订单大厅
    public static final int ORDER_ING = 2;//进行中订单
    public static final int ORDER_COMPLETE = 3;//已完成订单

    /**
     * 复制文字
     */
    public static void copyText(Context mBaseActivity, String text) {
        // The clipboard is reached through the passed Context, so any Activity or application
        // context works here.
        ClipboardManager cmb = (ClipboardManager) mBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE); //得到一个剪切板管理器
        // The clip gets a null label; only the plain text matters to whatever pastes it.
        cmb.setPrimaryClip(ClipData.newPlainText((CharSequence) null, text));
        // The success toast is shown right after setPrimaryClip with no check of the result.
        Toast.makeText(mBaseActivity, "复制成功", Toast.LENGTH_LONG).show();
    }

    /**
     * 调用派单
     *
     * @param orderId 订单Id
     */
    public static void showOrderPop1(BaseActivity mBaseActivity, long orderId) {
        Distribution1Pop distribution1Pop = new Distribution1Pop(mBaseActivity);
        // The left button dispatches with send type "1" and the right with "2". Both send at once,
        // with no second confirmation.
        distribution1Pop.setOnClickListener(new Distribution1Pop.OnClickListener() {
            @Override
            public void setLeftOnClick(View v) {
                sendOrder(mBaseActivity, orderId, "1");
            }

            @Override
            public void setRightOnClick(View v) {
                sendOrder(mBaseActivity, orderId, "2");
            }
        });
        distribution1Pop.showPopupWindow();
    }

    /**
     * 派单弹窗，可选快递
     *
     * @param orderId 订单Id
     */
    public static void showOrderPop3(BaseActivity mBaseActivity, long orderId) {
        Distribution3Pop distribution1Pop = new Distribution3Pop(mBaseActivity);
        // Same layout as showOrderPop1, except the left button sends type "5". The right button
        // keeps type "2".
        distribution1Pop.setOnClickListener(new Distribution3Pop.OnClickListener() {
            @Override
            public void setLeftOnClick(View v) {
                sendOrder(mBaseActivity, orderId, "5");
            }

            @Override
            public void setRightOnClick(View v) {
                sendOrder(mBaseActivity, orderId, "2");
            }
        });
        distribution1Pop.showPopupWindow();
    }

    /**
     * 派单提示弹窗
     *
     * @param orderId 订单Id
     */
    public static void showOrderPop2(BaseActivity mBaseActivity, long orderId) {
        Distribution2Pop distribution1Pop = new Distribution2Pop(mBaseActivity);
        // Here the left button sends no request: it opens the order detail with source 0 and the
        // flag true, so dispatch can continue there. Only the right button dispatches, with type
        // "2".
        distribution1Pop.setOnClickListener(new Distribution2Pop.OnClickListener() {
            @Override
            public void setLeftOnClick(View v) {
                OrderDetailActivity.startActivity(mBaseActivity, String.valueOf(orderId), 0, true);
            }

            @Override
            public void setRightOnClick(View v) {
                sendOrder(mBaseActivity, orderId, "2");
            }
        });
        distribution1Pop.showPopupWindow();
    }

    /**
     * 拨打电话
     */
    public static void callPhone(BaseActivity mBaseActivity, String phone, String title, String content) {
        // A new dialog is built on each call. The phone number is stored on the dialog, and the
        // confirm button reads it back through getPhone when it dials.
        final EnsureOrderDialog ensureOrderDialog = new EnsureOrderDialog(mBaseActivity);
        ensureOrderDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only closes the dialog; nothing is dialled.
                ensureOrderDialog.dismiss();
            }
        });
        ensureOrderDialog.setContent(content);
        ensureOrderDialog.setTitle(title);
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
     * 派单
     *
     * @param mBaseActivity baseActivity
     * @param orderId       订单Id
     * @param sendType      配送方式
     */
    public static void sendOrder(BaseActivity mBaseActivity, long orderId, String sendType) {
        // Passes an empty order number, which the four-argument overload treats as none, so no
        // order_number is sent.
        sendOrder(mBaseActivity, orderId, sendType, "");
    }

    /**
     * 派单
     *
     * @param baseActivity baseActivity
     * @param orderId      订单Id
     * @param sendType     配送方式
     */
    public static void sendOrder(BaseActivity baseActivity, long orderId, String sendType, String orderNumber) {
        // The loading dialog opens before the request; the handler's onDismiss closes it again.
        baseActivity.showDialog(true);
        SendOrderParam sendOrderParam = new SendOrderParam();
        sendOrderParam.setOrderid(orderId + "");
        sendOrderParam.setSend_type(sendType);
        // A null or empty order number leaves order_number unset; only a real value is sent.
        if (!TextUtils.isEmpty(orderNumber)) {
            sendOrderParam.setOrder_number(orderNumber);
        }
        sendOrderParam.setShopid(FruitShopApplication.getUserInfo().getShopid());
        sendOrderParam.setToken(FruitShopApplication.getUserInfo().getToken());
        // The sign is computed after every other field has been set on the param.
        sendOrderParam.setSign(NetworkUtils.getMapParams(sendOrderParam));
        // The request is sent as a map built by CommonUtil.getMapParams, not by the NetworkUtils
        // helper used for the sign.
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, baseActivity).orderSend(CommonUtil.getMapParams(sendOrderParam)), new ResponeHandle() {

            @Override
            public void onDismiss() {
                baseActivity.showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object object) {
                // On success the server's message is toasted, and then the refresh event lets any
                // subscriber reload the order hall list.
                ToastUtils.showShort(message);
                //更新订单大厅数据
                EventBus.getDefault().post(new OrderHallRefreshEvent());
            }

            @Override
            public void onError(String errorInfo) {
                // Failures are only toasted; no event is posted, so other lists keep their current
                // data.
                ToastUtils.showShort(errorInfo);
            }
        });
    }

    /**
     * 弹出退款选择窗
     */
    public static void showRefundPop(BaseActivity baseActivity, long orderId, List<GoodsItemInfo> mList, final RequestInterFace interFace) {
        // The refund popup is filled with the order's goods, and the request is sent only when its
        // callback returns a selection.
        final RefundPop refundPop = new RefundPop(baseActivity);
        refundPop.setList(mList);
        refundPop.setCallBack(new RefundPop.CallBack() {
            @Override
            public void onClick(List<GoodsItemInfo> list) {
                // An empty selection shows a prompt and sends nothing.
                if (list.isEmpty()) {
                    ToastUtils.showShort("请选择退款商品");
                    return;
                }
                // Builds a comma-separated id list with a trailing comma, for example goods ids 3
                // and 7 give "3,7,".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i).getGoodsid()).append(",");
                }
                //发起退款请求
                OrderParam orderParam = new OrderParam();
                orderParam.setOrderid(orderId);
                if (!list.isEmpty()) {
                    // Drops the trailing comma, so "3,7," becomes "3,7".
                    orderParam.setGoodsids(builder.toString().substring(0, builder.length() - 1));
                }
                // Only the order id, goods ids and token are sent; unlike sendOrder, no shop id or
                // sign is added.
                orderParam.setToken(FruitShopApplication.getUserInfo().getToken());
                ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, baseActivity).refundOrder(CommonUtil.getMapParams(orderParam)), new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        baseActivity.showDialog(false);
                    }

                    @Override
                    public void onSuccess(String message, Object object) {
                        // A null interFace is allowed; the result is then dropped silently, and no
                        // toast is shown for it.
                        if (interFace != null) {
                            interFace.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        if (interFace != null) {
                            interFace.onError(new Throwable(errorInfo));
                        }
                    }
                });
            }
        });
        refundPop.showPopupWindow();
    }

    /**
     * Sends the cancel reason with the order id and token, and reports the outcome only through
     * interFace, with no toast.
     */
    public static void cancelOrder(BaseActivity baseActivity, long orderId, String message, final RequestInterFace interFace) {
        OrderParam orderParam = new OrderParam();
        orderParam.setOrderid(orderId);
        orderParam.setMessage(message);
        orderParam.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, baseActivity).cancelOrder(CommonUtil.getMapParams(orderParam)), new ResponeHandle() {

            @Override
            public void onDismiss() {
                baseActivity.showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object object) {
                // Inside onSuccess, the name message refers to the server's reply, which shadows
                // the cancel reason parameter, so interFace gets the server text.
                if (interFace != null) {
                    interFace.onSuccess(message);
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (interFace != null) {
                    interFace.onError(new Throwable(errorInfo));
                }
            }
        });
    }

    /**
     * 确认收货
     *
     * @param baseActivity baseActivity
     * @param orderId      订单ID
     * @param interFace    请求结果回调
     */
    public static void confirmReceiving(BaseActivity baseActivity, long orderId, final RequestInterFace interFace) {
        // Unlike cancel and refund, this request toasts its own result before it passes it on to
        // interFace.
        OrderParam orderParam = new OrderParam();
        orderParam.setOrderid(orderId);
        orderParam.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, baseActivity).confirmReceiving(CommonUtil.getMapParams(orderParam)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                baseActivity.showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object object) {
                ToastUtils.showShort(message);
                if (interFace != null) {
                    interFace.onSuccess(message);
                }
            }

            @Override
            public void onError(String errorInfo) {
                ToastUtils.showShort(errorInfo);
                if (interFace != null) {
                    interFace.onError(new Throwable(errorInfo));
                }
            }
        });
    }

    //普通订单
    public static final int ORDINARY = 1;
    //预售订单
    public static final int PRE_SALE = 2;
    /**
     * The order-kind values are 1, 2 and 3; only the first two carry a label comment.
     */
    public static final int WHOLESALER = 3;
}
