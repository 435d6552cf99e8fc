/*
 * Shows a popup offering up to three paid plans from the rule bean's list, lets the user pick one,
 * and starts the payment screen for it. The constructor fills the three option labels and the
 * button price from list entries 0, 1 and 2. Tapping an option runs setTVState, which recolours
 * all three options and rewrites the button price. The choice is held only in the options' text
 * colour, and onClick reads that colour back on commit to decide which entry's id and amount go to
 * pay.
 */
package com.obvara.buisness.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.PayActivity;
import com.obvara.buisness.ui.wholesale.coupon.pay.SettleInRuleBean;

import razerdp.basepopup.BasePopupWindow;

public class SettleInPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tvMonth1;
    private TextView tvMonth6;
    private TextView tvMonth12;
    private Button btnCommit;
    /**
     * Source of the plan list; each option maps to one entry by position, so tvMonth1 is index 0,
     * tvMonth6 is index 1 and tvMonth12 is index 2.
     */
    private SettleInRuleBean bean;
    public SettleInPop(Context context,SettleInRuleBean bean) {
        super(context);
        this.bean=bean;
        btnCommit = (Button) findViewById(R.id.btnCommit);
        btnCommit.setOnClickListener(this);
        // With the cooperation flag on, the title is set to GONE rather than INVISIBLE, so it also
        // gives up its space in the layout.
        if(FruitShopApplication.getUserInfo().isCooperationOn()){
            findViewById(R.id.tvSetInTitle).setVisibility(View.GONE);
        }
        tvMonth1 = (TextView) findViewById(R.id.tvMonth1);
        tvMonth6 = (TextView) findViewById(R.id.tvMonth6);
        tvMonth12 = (TextView) findViewById(R.id.tvMonth12);
        // Each label and price is filled only when the list has that many entries, so a short or
        // null list leaves the layout's default text. The button starts with the first plan's
        // price, and the layout starts that option highlighted.
        if(bean.getRList()!=null&&bean.getRList().size()>0){
            tvMonth1.setText(bean.getRList().get(0).getName());
            btnCommit.setText("确认支付￥"+bean.getRList().get(0).getMoney()+"元");
        }
        if(bean.getRList()!=null&&bean.getRList().size()>1){
            tvMonth6.setText(bean.getRList().get(1).getName());
        }
        if(bean.getRList()!=null&&bean.getRList().size()>2){
            tvMonth12.setText(bean.getRList().get(2).getName());
        }
        tvMonth1.setOnClickListener(this);
        tvMonth6.setOnClickListener(this);
        tvMonth12.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_settle_in);
    }

    @Override
    public void onClick(View v) {
        // Tapping an option only moves the highlight and price; nothing is paid until the commit
        // button is tapped.
        switch (v.getId()) {
            case R.id.tvMonth1:
                setTVState(tvMonth1);
                break;
            case R.id.tvMonth6:
                setTVState(tvMonth6);
                break;
            case R.id.tvMonth12:
                setTVState(tvMonth12);
                break;
            case R.id.btnCommit:
                // The popup closes before any payment starts, and it still closes when the list
                // has no entry for the chosen option and no payment starts.
                dismiss();
                // the selected option is the one drawn in the highlight colour
                if (tvMonth1.getCurrentTextColor() == 0xFFF8C90D) {
                    if(bean.getRList()!=null&&bean.getRList().size()>0){
                        pay(bean.getRList().get(0).getDataid(),bean.getRList().get(0).getMoney());
                    }
                } else if (tvMonth6.getCurrentTextColor() == 0xFFF8C90D) {
                    if(bean.getRList()!=null&&bean.getRList().size()>1){
                        pay(bean.getRList().get(1).getDataid(),bean.getRList().get(1).getMoney());
                    }
                } else {
                    // Reached whenever neither of the first two options carries the highlight
                    // colour, so the third entry is paid in that case.
                    if(bean.getRList()!=null&&bean.getRList().size()>2){
                        pay(bean.getRList().get(2).getDataid(),bean.getRList().get(2).getMoney());
                    }
                }
                break;
        }
    }

    /**
     * Passes the plan id as a long extra, the amount as a double and orderType 2 as an int;
     * PayActivity must read each extra with the matching type.
     */
    private void pay(long dataId,double price){
        getContext().startActivity(new Intent(getContext(),PayActivity.class)
                .putExtra("dataId",dataId)
                .putExtra("price",price)
                .putExtra("orderType",2));
    }
    /**
     * Applies one selection: the tapped view gets the highlight colour and stroke, the other two
     * turn grey, and the button shows that entry's money. If the list is too short for the tapped
     * option, the highlight still moves but the button keeps the price it showed before.
     */
    private void setTVState(TextView tv) {
        if (tv == tvMonth1) {
            tvMonth1.setTextColor(0xFFf8c90d);
            tvMonth6.setTextColor(0xFF666666);
            tvMonth12.setTextColor(0xFF666666);
            tvMonth1.setBackgroundResource(R.drawable.stroke_safe_time_f8c90d);
            tvMonth6.setBackgroundResource(R.drawable.stroke_safe_time_666666);
            tvMonth12.setBackgroundResource(R.drawable.stroke_safe_time_666666);
            if(bean.getRList()!=null&&bean.getRList().size()>0){
                btnCommit.setText("确认支付￥"+bean.getRList().get(0).getMoney()+"元");
            }
        } else if (tv == tvMonth6) {
            tvMonth1.setTextColor(0xFF666666);
            tvMonth6.setTextColor(0xFFf8c90d);
            tvMonth12.setTextColor(0xFF666666);
            tvMonth1.setBackgroundResource(R.drawable.stroke_safe_time_666666);
            tvMonth6.setBackgroundResource(R.drawable.stroke_safe_time_f8c90d);
            tvMonth12.setBackgroundResource(R.drawable.stroke_safe_time_666666);
            if(bean.getRList()!=null&&bean.getRList().size()>1){
                btnCommit.setText("确认支付￥"+bean.getRList().get(1).getMoney()+"元");
            }
        } else {
            tvMonth1.setTextColor(0xFF666666);
            tvMonth6.setTextColor(0xFF666666);
            tvMonth12.setTextColor(0xFFf8c90d);
            tvMonth1.setBackgroundResource(R.drawable.stroke_safe_time_666666);
            tvMonth6.setBackgroundResource(R.drawable.stroke_safe_time_666666);
            tvMonth12.setBackgroundResource(R.drawable.stroke_safe_time_f8c90d);
            if(bean.getRList()!=null&&bean.getRList().size()>2){
                btnCommit.setText("确认支付￥"+bean.getRList().get(2).getMoney()+"元");
            }
        }
    }

}
