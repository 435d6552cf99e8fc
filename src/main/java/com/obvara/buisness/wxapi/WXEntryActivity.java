/*
 * Hosts the callbacks the IWXAPI SDK sends for login and sharing. onCreate and onNewIntent both
 * pass the current intent to handleIntent, which calls onReq or onResp on this activity. onResp
 * turns a successful response into a CodeEvent on the default EventBus and closes the activity on
 * every outcome.
 */
package com.obvara.buisness.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obvara.buisness.bean.result.CodeEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    String TAG = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is created and registered here before any intent is parsed; onNewIntent reuses
        // this same field and assumes onCreate has already run.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.registerApp(APP_ID);
        // A failure while parsing the launch intent is printed and swallowed, and the activity
        // then stays open because finish is only reached from onResp.
        try {
            api.handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "onReq2: ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when this instance is reused
        // rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    private IWXAPI api;

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private static final String APP_ID = "YOUR_WX_APP_ID";//微信右信开放平台获取的appId

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "onReq: "+req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "resp: "+resp.getType()+"-"+resp.errCode);
        // Denied, cancelled and unrecognised codes close the activity without posting anything;
        // only ERR_OK produces a CodeEvent.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                if (resp.getType() == 2) {
                    EventBus.getDefault().post(new CodeEvent("2", ""));
                }else{
                    String code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(new CodeEvent("1", code));
                }
                finish();
                break;
            default:
                finish();
                break;
        }
    }

}
