package com.obvara.buisness.pop;

import android.content.Context;
import android.view.View;

import com.obvara.buisness.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Small spinner with a "loading" line over the screen while a request runs; only the code that
 * showed it closes it.
 */
public class LoadingPop extends BasePopupWindow {

    public LoadingPop(Context context) {
        super(context);
        // A tap outside does not close it, so it stays until the requesting code dismisses it.
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_loading);
    }
}
