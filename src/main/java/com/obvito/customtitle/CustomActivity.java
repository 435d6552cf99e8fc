/*
 * Base activity that removes the window title, locks the screen to portrait, and exposes the
 * mask_tags_1 color to subclasses.
 */
package com.obvito.customtitle;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

public class CustomActivity extends CheckPermissionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initStateBar() {
    }

    protected int getColor() {
        return getResources().getColor(R.color.mask_tags_1);
    }
}
