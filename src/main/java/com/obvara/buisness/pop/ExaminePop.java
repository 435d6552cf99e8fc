package com.obvara.buisness.pop;

import android.content.Context;
import android.view.View;

import com.obvara.buisness.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Tells the shop that its certification was submitted and now awaits review; its button closes
 * it (the caller reacts through the dismiss listener).
 */
public class ExaminePop extends BasePopupWindow {

    public ExaminePop(Context context) {
        super(context);
        // findViewById works here because super(context) has already built the view from
        // onCreateContentView.
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only dismisses; any follow-up belongs in the caller's dismiss listener.
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_examine);
    }
}
