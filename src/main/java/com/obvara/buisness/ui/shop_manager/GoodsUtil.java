/*
 * Sends the shop's pre-sale, seckill, group-buy and freight-template requests, and shows a
 * number-picker popup, through static helpers for activities. Each request method gets a
 * DataService from ServiceClient, turns a param object into request arguments with
 * CommonUtil.getMapParams, and hands the call plus a ResponeHandle to
 * ServiceClient.setResponeHandle. Save methods toast the server message and finish the calling
 * activity on success, while lookups and deletes pass the result to a RequestInterFace callback.
 * Every onError toasts the message, and onDismiss hides the activity's loading dialog in every
 * method except secKillRule, whose onDismiss does nothing.
 */
package com.obvara.buisness.ui.shop_manager;

import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.activity.StaticWebViewActivity;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.SlideBottomListPop;
import com.obvara.buisness.ui.shop_manager.combination.apply.OrdinaryGroupApplyParam;
import com.obvara.buisness.ui.shop_manager.on_sale.template.FreightTemplateParam;
import com.obvara.buisness.ui.shop_manager.pre_sale.PreSaleParam;
import com.obvara.buisness.ui.shop_manager.pre_sale.apply.PreSaleApplyParam;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillApplyParam;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillParam;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no state; every method is static and takes the calling BaseActivity, which supplies the
 * service context and the loading dialog.
 */
public class GoodsUtil {

    /**
     * 添加预售商品
     */
    public static void addPreSaleGoodsByShop(final BaseActivity context, final PreSaleApplyParam param) {

        // The caller's param is sent as given; unlike the lookups and deletes below, no token is
        // set here.
        DataService dataService = ServiceClient.getService(DataService.class, context);

        // The call is handed to ServiceClient together with a callback whose three methods handle
        // success, error and dismissal.
        ServiceClient.setResponeHandle(dataService.addPreSaleGoodsByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                // Finishing closes the calling screen once the server accepts the goods, returning
                // to whatever screen opened it.
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                // On error the screen stays open, so the entered data is kept for another try.
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                // Hides the calling activity's loading dialog.
                context.showDialog(false);
            }
        });
    }


    /**
     * 编辑预售商品
     */
    public static void editPreSaleGoodsByShop(final BaseActivity context, final PreSaleApplyParam param) {

        DataService dataService = ServiceClient.getService(DataService.class, context);

        // Same flow as adding; only the endpoint differs.
        ServiceClient.setResponeHandle(dataService.editPreSaleGoodsByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }


    /**
     * 查询商品明细
     */
    public static void preSaleGoodsInfo(final BaseActivity context, long dataId,
                                        final RequestInterFace requestInterFace) {
        // The loading dialog is shown before the request and hidden again in onDismiss.
        context.showDialog(true);
        PreSaleParam param = new PreSaleParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The record is chosen by dataid here, while the delete methods send id instead.
        param.setDataid(dataId);

        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.preSaleGoodsInfo(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                // A null callback is allowed; the request then only toasts errors and hides the
                // dialog.
                if (requestInterFace != null) {
                    // The body is serialized back to a JSON string with the shared Gson, so the
                    // caller parses it into its own type.
                    requestInterFace.onSuccess(SingleGson.getGson().toJson(body));
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);

                if (requestInterFace != null) {
                    // The error goes both to a toast and to the callback, wrapped in a Throwable
                    // that carries only the message.
                    requestInterFace.onError(new Throwable(errorMessage));
                }
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 添加商品(秒杀专区)
     */
    public static void addSecKillGoodsByShop(final BaseActivity context, final SecKillApplyParam param) {
        // Seckill saves show the loading dialog first, and onDismiss hides it again.
        context.showDialog(true);
        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.addSecKillGoodsByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                // The form stays open on error so the user can correct it.
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 添加商品(秒杀专区)
     */
    public static void addSecKillGoodsGroupByShop(final BaseActivity context, final SecKillApplyParam param) {
        context.showDialog(true);
        DataService dataService = ServiceClient.getService(DataService.class, context);

        // Takes the same SecKillApplyParam as addSecKillGoodsByShop but posts it to the group
        // endpoint.
        ServiceClient.setResponeHandle(dataService.addSecKillGoodsGroupByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 编辑商品(秒杀专区)
     */
    public static void editSecKillGoodsByShop(final BaseActivity context, final SecKillApplyParam param) {
        context.showDialog(true);
        DataService dataService = ServiceClient.getService(DataService.class, context);

        // Edits go through the same success and error handling as adds, ending the screen on
        // success.
        ServiceClient.setResponeHandle(dataService.editSecKillGoodsByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 编辑商品(秒杀专区)
     */
    public static void editSecKillGoodsGroupByShop(final BaseActivity context, final SecKillApplyParam param) {
        context.showDialog(true);
        DataService dataService = ServiceClient.getService(DataService.class, context);

        // Group variant of the seckill edit; only the endpoint differs.
        ServiceClient.setResponeHandle(dataService.editSecKillGoodsGroupByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }


    /**
     * 删除商品(秒杀专区)
     */
    public static void delSecKillGoodsByShop(final BaseActivity context, long id, final RequestInterFace requestInterFace) {

        SecKillApplyParam param = new SecKillApplyParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The item is identified by id, with the token taken from
        // FruitShopApplication.getUserInfo().
        param.setId(id);

        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.delSecKillGoodsByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                // The callback is called without a null check here, so callers must pass one; it
                // receives the raw body rather than a JSON string.
                requestInterFace.onSuccess(body);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
                // The failure is passed on to the callback as a Throwable after the toast.
                requestInterFace.onError(new Throwable(errorMessage));
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }


    /**
     * 查询商品明细(秒杀专区)
     */
    public static void secKillGoodsInfo(final BaseActivity context, long dataId, final RequestInterFace requestInterFace) {
        context.showDialog(true);
        // Seckill details are fetched with a freshly built param that carries the token and the
        // dataid.
        SecKillApplyParam param = new SecKillApplyParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setDataid(dataId);

        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.secKillGoodsInfo(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                if (requestInterFace != null) {
                    // As with the pre-sale lookup, the body reaches the callback as a JSON string.
                    requestInterFace.onSuccess(SingleGson.getGson().toJson(body));
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);

                if (requestInterFace != null) {
                    requestInterFace.onError(new Throwable(errorMessage));
                }
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 秒杀规则
     */
    public static void secKillRule(final BaseActivity context) {
        // No loading dialog is shown for this request, which matches the empty onDismiss below.
        SecKillParam param = new SecKillParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());

        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.secKillRule(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                try {
                    // The body is turned into a JSONObject to read its seckillRule string, which
                    // is used as the URL of the rule page.
                    JSONObject jsonObject = new JSONObject(SingleGson.getGson().toJson(body));
                    String url = jsonObject.getString("seckillRule");
                    // Opens the page in StaticWebViewActivity with the title 秒杀规则.
                    StaticWebViewActivity.start(context, "秒杀规则", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Errors are toasted and nothing else happens.
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 商品明细
     */
    public static void goodsGroupInfo(final BaseActivity context, long dataId,
                                      final RequestInterFace requestInterFace) {
        context.showDialog(true);
        OrdinaryGroupApplyParam param = new OrdinaryGroupApplyParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The group-buy lookup also selects its record by dataid and returns the body as JSON
        // text.
        param.setDataid(dataId);

        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.goodsGroupInfo(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                if (requestInterFace != null) {
                    requestInterFace.onSuccess(SingleGson.getGson().toJson(body));
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);

                if (requestInterFace != null) {
                    // A null callback is skipped here as well, leaving only the toast.
                    requestInterFace.onError(new Throwable(errorMessage));
                }
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 添加拼团商品
     */
    public static void addGoodsGroupByShop(final BaseActivity context, final OrdinaryGroupApplyParam param) {
        context.showDialog(true);
        DataService dataService = ServiceClient.getService(DataService.class, context);

        // Group-buy add: it toasts and finishes on success, and toasts and stays on error.
        ServiceClient.setResponeHandle(dataService.addGoodsGroupByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 编辑拼团商品
     */
    public static void editGoodsGroupByShop(final BaseActivity context, final OrdinaryGroupApplyParam param) {
        context.showDialog(true);
        DataService dataService = ServiceClient.getService(DataService.class, context);

        // Edits the group-buy goods with the caller's param, using the same handling as the add.
        ServiceClient.setResponeHandle(dataService.editGoodsGroupByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }

    /**
     * 删除拼团商品
     */
    public static void delGroupGoodsByShop(final BaseActivity context, long id, final RequestInterFace requestInterFace) {

        // The delete builds a SecKillApplyParam carrying the token and the group item's id.
        SecKillApplyParam param = new SecKillApplyParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setId(id);

        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.delGroupGoodsByShop(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                // As in the seckill delete, the callback must not be null and gets the raw body.
                requestInterFace.onSuccess(body);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
                requestInterFace.onError(new Throwable(errorMessage));
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }


    /**
     * 设置运费模板
     */
    public static void setGoodsFreight(final BaseActivity context, final FreightTemplateParam param) {

        // Saves the chosen freight template with the caller's param as given.
        DataService dataService = ServiceClient.getService(DataService.class, context);

        ServiceClient.setResponeHandle(dataService.setGoodsFreight(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object body) {
                ToastUtils.showShort(message);
                // Closes the calling screen once the server accepts the template.
                context.finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onDismiss() {
                context.showDialog(false);
            }
        });
    }


    /**
     * 显示弹出窗口
     */
    public static void showPop(BaseActivity activity, String count, EditText etNumber) {

        // A null or empty count does nothing: the keyboard is not touched and no popup appears.
        if (!TextUtils.isEmpty(count)) {
            // The soft keyboard is hidden first so it is closed before the popup appears.
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(activity);
            }

            // count must be a decimal integer, or parseInt throws NumberFormatException; for "3"
            // the loop builds "1", "2", "3", and 0 or a negative number leaves the list empty.
            int num = Integer.parseInt(count);
            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                typeList.add(String.valueOf(i + 1));
            }

            // The popup is built with the entry count as well as the list itself.
            final SlideBottomListPop pop = new SlideBottomListPop(activity, typeList.size());
            pop.setList(typeList);

            pop.setOnItemClickListener(new SlideBottomListPop.OnItemClickListener() {
                @Override
                public void callBack(String item) {
                    // The picked number replaces the EditText's text.
                    etNumber.setText(item);
                    // pop is final so this listener can close the popup it belongs to.
                    pop.dismiss();
                }
            });

            pop.showPopupWindow();
        }
    }
}
