// Stand-in for Getui push's com.igexin.sdk.PushManager (the SDK is not served by a registry). No push
// channel: initialize() assigns this device a client id and hands it to the registered intent service
// (onReceiveClientId) on the next main-looper turn; deliverTransmitMessage(Context, byte[]) hands a
// pass-through message to that service the way the channel would when the server pushes.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private String clientId;
    private Class<?> intentServiceClass;
    private GTIntentService service;
    private GTIntentService clientIdReceiver;
    private IUserLoggerInterface logger;
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * userServiceClass is ignored in this stub. The SDK uses it as the push service class it
     * starts.
     */
    public void initialize(Context context, Class userServiceClass) {
        useContext(context);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            log("initialize, clientid " + clientId);
        }
        postClientId();
    }

    public void registerPushIntentService(Context context, Class userIntentServiceClass) {
        useContext(context);
        if (userIntentServiceClass != intentServiceClass) {
            intentServiceClass = userIntentServiceClass;
            service = null;
        }
        postClientId();
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** The client id initialize() assigned, or null before that. */
    public String getClientid(Context context) {
        return clientId;
    }

    /**
     * Delivers a pass-through message carrying payload to the registered intent service's
     * onReceiveMessageData, on the calling thread. Returns false when nothing can receive it
     * (not initialized or no intent service registered).
     */
    public boolean deliverTransmitMessage(Context context, byte[] payload) {
        useContext(context);
        GTIntentService target = service();
        if (target == null || clientId == null) {
            return false;
        }
        messageCount++;
        String id = String.valueOf(messageCount);
        log("transmit message " + id);
        target.onReceiveMessageData(appContext, new GTTransmitMessage("task" + id, "msg" + id, clientId, payload));
        return true;
    }

    private void postClientId() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService target = service();
                if (clientId != null && target != null && target != clientIdReceiver) {
                    clientIdReceiver = target;
                    target.onReceiveClientId(appContext, clientId);
                }
            }
        });
    }

    /** A new application (as in a fresh test) gets a new intent service instance. */
    private void useContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            appContext = app;
            service = null;
        }
    }

    private GTIntentService service() {
        if (service == null && intentServiceClass != null) {
            try {
                service = (GTIntentService) intentServiceClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + intentServiceClass, e);
            }
            service.attach(appContext);
        }
        return service;
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
