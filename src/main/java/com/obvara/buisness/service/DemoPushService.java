package com.obvara.buisness.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push channel's service of this app, handed to PushManager.initialize; the channel itself
 * does the work.
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null, so nothing can bind to it; it is only started.
        return null;
    }
}
