/*
 * Confirmation popup with two radio-style choices and a price field, reporting the confirmed
 * choice through CallBack. Each option row updates the selected flags and check images of both
 * icons, and the confirm button reads ivAllCheck's selected flag to decide which callback method
 * runs before dismissing.
 */
package com.obvara.buisness.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvara.buisness.R;

import razerdp.basepopup.BasePopupWindow;

public class InputAgreeBackMoneyPop extends BasePopupWindow {


    /**
     * Keeps exactly one icon selected: each row click selects its own icon and clears the other,
     * swapping the drawables to match, because the confirm button reads the selected flag, not the
     * images.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.llPartBack:
                    ivAllCheck.setSelected(false);
                    ivPartCheck.setSelected(true);
                    ivAllCheck.setImageResource(R.drawable.oval_solide_666666_uncheck);
                    ivPartCheck.setImageResource(R.drawable.oval_solide_fdd32b_checked);
                    break;
                case R.id.llAllBack:
                    ivAllCheck.setSelected(true);
                    ivPartCheck.setSelected(false);
                    ivAllCheck.setImageResource(R.drawable.oval_solide_fdd32b_checked);
                    ivPartCheck.setImageResource(R.drawable.oval_solide_666666_uncheck);
                    break;
            }
        }
    };
    private ImageView ivAllCheck;
    private ImageView ivPartCheck;
    private EditText etPrice;
    private CallBack mCallBack;

    public InputAgreeBackMoneyPop setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public InputAgreeBackMoneyPop(Context context) {
        super(context);
        // Tapping outside does not close the popup; it closes through btnNo or a confirm that
        // reaches dismiss.
        setOutSideDismiss(false);
        findViewById(R.id.llPartBack).setOnClickListener(mOnClickListener);
        findViewById(R.id.llAllBack).setOnClickListener(mOnClickListener);

        etPrice =  (EditText) findViewById(R.id.etPrice);

        ivAllCheck = (ImageView) findViewById(R.id.ivAllCheck);
        // ivAllCheck starts selected, so confirming without touching a row takes the onPartBack
        // branch without reading the price.
        ivAllCheck.setSelected(true);
        ivPartCheck = (ImageView) findViewById(R.id.ivPartCheck);
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mCallBack is used without a null check, so setCallBack must be called before
                // confirming.
                if(ivAllCheck.isSelected()){
                    mCallBack.onPartBack();
                }else{
                    String price = etPrice.getText().toString().trim();
                    // An empty input becomes 0.0; non-numeric text leaves the dialog open
                    // without invoking the callback.
                    double priceFloat;
                    try {
                        priceFloat = TextUtils.isEmpty(price) ? 0.0 : Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Example: input "12.5" calls onAllBack(12.5) and then dismisses.
                    mCallBack.onAllBack(priceFloat);
                }
                dismiss();
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_agree_back_money);
    }

    public interface CallBack {
        void onAllBack(double price);

        void onPartBack();
    }

}
