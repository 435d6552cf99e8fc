/*
 * Builds one tappable row per insurance plan of the rule bean. Tapping a row frames it and puts
 * its price on the commit button. Commit closes the pop and, if a row is chosen, opens PayActivity
 * with that plan's id, its price and the insurance order type. The selected index is the only
 * state shared by the row taps, select and the commit handler.
 */
package com.obvara.buisness.pop;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.activity.PayActivity;
import com.obvara.buisness.ui.wholesale.coupon.pay.SettleInRuleBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * Lists the insurance plans of the rule bean, one row each (name and price); the chosen plan is
 * paid on PayActivity as an insurance order.
 */
public class InsurancePop extends BasePopupWindow implements View.OnClickListener {
    private SettleInRuleBean bean;
    private LinearLayout llContent;
    private Button btnCommit;
    /**
     * Stays -1 until a row is chosen, and commit starts no payment while it does; select(0) in the
     * constructor leaves it at -1 only when there are no plans.
     */
    private int selected = -1;

    public InsurancePop(Context context, SettleInRuleBean bean) {
        super(context);
        this.bean = bean;
        llContent = (LinearLayout) findViewById(R.id.llContent);
        btnCommit = (Button) findViewById(R.id.btnCommit);
        btnCommit.setOnClickListener(this);
        // A null bean or a null plan list counts as zero plans, so no rows are built and the
        // button shows the no-plan text.
        int count = bean == null || bean.getRList() == null ? 0 : bean.getRList().size();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(context);
            tv.setText(bean.getRList().get(i).getName() + "  ￥" + bean.getRList().get(i).getMoney());
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER);
            // The row's index is stored as its tag; onClick tells a row from the commit button by
            // this Integer tag.
            tv.setTag(i);
            tv.setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density));
            lp.bottomMargin = (int) (10 * density);
            llContent.addView(tv, lp);
        }
        if (count > 0) {
            // The first plan is preselected, so commit works without a tap.
            select(0);
        } else {
            btnCommit.setText("暂无保险方案");
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_insurance);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCommit) {
            // The pop closes on commit even when no plan is chosen.
            dismiss();
            if (selected >= 0) {
                getContext().startActivity(new Intent(getContext(), PayActivity.class)
                        .putExtra("dataId", bean.getRList().get(selected).getDataid())
                        .putExtra("price", bean.getRList().get(selected).getMoney())
                        .putExtra("orderType", PayActivity.PAY_TYPE_INSURANCE));
            }
        } else if (v.getTag() instanceof Integer) {
            select((Integer) v.getTag());
        }
    }

    /**
     * Frames the chosen row and shows its price on the pay button.
     */
    private void select(int index) {
        selected = index;
        for (int i = 0; i < llContent.getChildCount(); i++) {
            TextView tv = (TextView) llContent.getChildAt(i);
            tv.setBackgroundResource(i == index ? R.drawable.stroke_safe_time_f8c90d : R.drawable.stroke_safe_time_666666);
            tv.setTextColor(i == index ? 0xFF333333 : 0xFF666666);
        }
        btnCommit.setText("确认支付￥" + bean.getRList().get(index).getMoney() + "元");
    }
}
