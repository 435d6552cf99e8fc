/*
 * Handles the push SDK callbacks. The client id is stored on the application, and each payload
 * message is parsed as a push bean, announced with the new-order sound and posted on the EventBus
 * as an accept-order event. initChannel creates the high-importance order channel on Android 8 and
 * later; the remaining callbacks do nothing.
 */
package com.obvara.buisness.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.bean.message.AcceptOrderMessageEvent;
import com.obvara.buisness.bean.push.PushBean;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push channel's callbacks: the client id the shop is reached by, and the new-order
 * messages, which are announced with a sound and handed to the order hall.
 */
public class DemoIntentService extends GTIntentService {

    /**
     * On Android 8 and later, notifications must name this channel, and it must already exist
     * through initChannel when they are posted.
     */
    public static final String CHANNEL_ID = "order";

    /**
     * Creates the notification channel of the order messages (Android 8 and later).
     */
    public static void initChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) FruitShopApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "订单消息", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Overwrites any earlier id, so the latest id the SDK reports is the one kept.
        FruitShopApplication.getInstance().setClientId(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        // Decoded with the platform's default charset, which on Android is UTF-8.
        String data = new String(payload);
        LogUtils.error("push: " + data);
        PushBean pushBean = SingleGson.getGson().fromJson(data, PushBean.class);
        // The sound plays and the event is posted for every payload that gets this far, whatever
        // it carries; no field of the bean is checked first.
        FruitShopApplication.getInstance().speakMP3(R.raw.new_order);
        EventBus.getDefault().post(new AcceptOrderMessageEvent(pushBean));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
