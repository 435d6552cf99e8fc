/*
 * Shows a three-option popup over a BaseActivity. The single and combo options start their
 * management activities from that activity. Every option, cancel included, closes the popup first.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill;

import android.content.Intent;
import android.view.View;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.group.SecKillGroupActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.single.SecKillSingleActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 秒杀: lets the user choose between managing seckill singles and seckill combos.
 */
public class SecKillPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept as well as passed to super because onClick needs it to start the activities.
     */
    private BaseActivity mActivity;

    public SecKillPop(BaseActivity activity) {
        super(activity);
        mActivity = activity;
        findViewById(R.id.tvSecKillSingle).setOnClickListener(this);
        findViewById(R.id.tvSecKillGroup).setOnClickListener(this);
        findViewById(R.id.tvSecKillCancel).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sec_kill);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the switch so that cancel, which has no case of its own, still closes
        // the popup.
        dismiss();
        switch (v.getId()) {
            case R.id.tvSecKillSingle:
                // The intent carries no extras.
                mActivity.startActivity(new Intent(mActivity, SecKillSingleActivity.class));
                break;
            case R.id.tvSecKillGroup:
                mActivity.startActivity(new Intent(mActivity, SecKillGroupActivity.class));
                break;
            default:
                break;
        }
    }
}
