package com.obvito.customtitle;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens that asks once, when a screen first comes to the front, for the
 * runtime permissions the app works with (storage for photos, phone state for push, location for
 * the map, camera).
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    /**
     * Request code that identifies this request in onRequestPermissionsResult.
     */
    private static final int PERMISSON_REQUESTCODE = 0x0c;

    /**
     * Protected so a screen can ask for a different set.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
    };

    /**
     * Per instance: cleared on the first onResume, so the screen resuming after the permission
     * dialog does not ask again, while a recreated screen asks anew.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            isNeedCheck = false;
            List<String> denied = new ArrayList<>();
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            // Only permissions not yet granted are asked for, and nothing at all when every one is
            // granted.
            if (!denied.isEmpty()) {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSON_REQUESTCODE);
            }
        }
    }
}
