/*
 * Shows a popup with a product's current price and a text field for a new one, and sends the new
 * price to the server. The caller builds it with the displayed price, should call setGoodsId
 * before the user confirms, and then shows it; otherwise goodsId stays 0. Confirming parses the
 * field and packs the token, goods id and price into an OSParam. It posts that through
 * DataService.feedbackGoodsPrice. On success it toasts the server message and closes the popup; on
 * failure it toasts and leaves the popup open. Cancel only closes it.
 */
package com.obvara.buisness.ui.shop_manager.on_sale.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.on_sale.OSParam;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 修改价格弹出框
 */

public class ChangePricePop extends BasePopupWindow {


    private TextView tvPrice;

    private EditText etChangePrice;

    private long goodsId;

    public ChangePricePop(Context context, String price) {
        super(context);
        // Resizes the window when the soft keyboard opens, so the price field is not covered.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // These lookups rely on the content view from onCreateContentView already being inflated
        // by the time super(context) returns.
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvPrice.setText(TextUtil.nullToStr(price));

        etChangePrice = (EditText) findViewById(R.id.etChangePrice);

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求token商品id 修改后的价格

                String input = etChangePrice.getText().toString().trim();
                // Blank or whitespace-only input does nothing and leaves the popup open.
                // Non-numeric text is ignored the same way.
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                double price;
                try {
                    price = Double.parseDouble(input);
                } catch (NumberFormatException e) {
                    return;
                }

                OSParam param = new OSParam();
                param.setToken(FruitShopApplication.getUserInfo().getToken());
                // goodsId is read at click time, not at construction, so it takes whatever value
                // setGoodsId last stored.
                param.setGoodsid(goodsId);
                param.setFeedbackPrice(price);

                ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getContext())
                        .feedbackGoodsPrice(CommonUtil.getMapParams(param)), new ResponeHandle() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        ToastUtils.showShort(message);
                        ChangePricePop.this.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });

            }
        });

    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_change_price);
    }

}
