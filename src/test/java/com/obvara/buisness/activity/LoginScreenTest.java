/*
 * Resolves the app's launcher entry from the package manager, opens that activity and checks that
 * it is the login screen. The screen must have account and password fields, four labelled type
 * tabs with the shop tab selected, and agreement text naming both documents.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        TestBackend.fresh();
        Context context = RuntimeEnvironment.getApplication();
        // Taking the launch intent from the package manager means the launcher entry decides which
        // screen opens, not a class named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity screen = TestBackend.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        assertTrue(screen instanceof LoginActivity);
        assertTrue(screen.findViewById(R.id.etAccount) instanceof EditText);
        assertTrue(screen.findViewById(R.id.etPassword) instanceof EditText);
        assertEquals("商家", TestBackend.text(screen, R.id.tvShop));
        assertEquals("直供商", TestBackend.text(screen, R.id.tvWholesale));
        assertEquals("其他", TestBackend.text(screen, R.id.tvElse));
        assertEquals("共享", TestBackend.text(screen, R.id.tvShare));
        // The shop tab is chosen until the user picks another type.
        assertTrue(screen.findViewById(R.id.tvShop).isSelected());
        String agreement = ((TextView) screen.findViewById(R.id.tvAgreementDesc)).getText().toString();
        // The agreement text is passed as the failure message, so a failing check shows what was
        // actually displayed.
        assertTrue(agreement, agreement.contains("用户协议") && agreement.contains("隐私政策"));
    }
}
