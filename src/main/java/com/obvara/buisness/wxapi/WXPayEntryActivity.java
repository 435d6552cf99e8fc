/*
 * Receives payment results from the IWXAPI SDK and reports them to the rest of the app. The launch
 * intent and any later intent go through handleIntent, which calls onResp. onResp maps errCode to
 * a PayCallBackEvent posted on the default EventBus and then finishes the activity.
 */
package com.obvara.buisness.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obvara.buisness.R;
import com.obvara.buisness.bean.result.MyModelRefreshEvent;
import com.obvara.buisness.bean.result.PayCallBackEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_wx_entry);
    	// The api is only used to parse incoming intents, so it is created without calling
    	// registerApp.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the first intent after the activity is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayCallBackEvent payCallBackEvent=new PayCallBackEvent();
		// Code 0 sets success to true, while -1 and -2 set it to false with different messages;
		// only success also posts MyModelRefreshEvent. Any other code posts no event.
		switch (resp.errCode) {
		case 0://成功
			payCallBackEvent.success=true;
			payCallBackEvent.message="支付成功";
			EventBus.getDefault().post(payCallBackEvent);
			EventBus.getDefault().post(new MyModelRefreshEvent());
			break;
		case -1://失败
			payCallBackEvent.success=false;
			payCallBackEvent.message="支付失败";
			EventBus.getDefault().post(payCallBackEvent);
			break;
		case -2://取消
			payCallBackEvent.success=false;
			payCallBackEvent.message="已取消支付";
			EventBus.getDefault().post(payCallBackEvent);
			break;
		default:
			break;
		}
		// This runs after every errCode, including unrecognised ones, so the activity always
		// closes once a result arrives.
		finish();
	}
	
}
