/*
 * Shows a share sheet that sends a fixed web page link to WeChat, either to a single chat or to
 * the timeline, and closes itself once a share is reported as successful. onCreate binds the click
 * handlers, creates and registers the WeChat API handle, and subscribes to EventBus. onDestroy
 * undoes the binding and the subscription. Each share click builds a webpage message whose
 * thumbnail is a square, heavily compressed JPEG of the app logo made by bmpToByteArray. A
 * CodeEvent whose message is "2" shows a toast and finishes the activity.
 */
package com.obvara.buisness.activity.my;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.result.CodeEvent;
import com.obvara.buisness.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyShareActivity extends Activity {


    private Unbinder bind;
    /**
     * Created and registered in onCreate; both share branches send their requests through this
     * handle.
     */
    private IWXAPI mWxApi2;
    private String url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.obvara.buisness";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        bind = ButterKnife.bind(this);
        mWxApi2 = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi2.registerApp("YOUR_WECHAT_APP_ID");

        // Pairs with the unregister in onDestroy. While registered, onEventMainThread receives the
        // CodeEvent that can close this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_weixin, R.id.imgpengyoujuan, R.id.tv_cancal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_weixin:
                WXWebpageObject wxWebpageObject = new WXWebpageObject();
                wxWebpageObject.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                msg.title = "码云果园商家端";
                msg.description = "“为鲜果代言，替果农发声”，欢迎加入码云果园大家庭！";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // Passing true lets bmpToByteArray recycle the decoded logo, which this branch
                // does not use again.
                msg.thumbData = bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage";
                req.message = msg;
                // WXSceneSession sends to one chat; the timeline branch below is identical except
                // that it uses WXSceneTimeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi2.sendReq(req);
                break;
            case R.id.imgpengyoujuan:
                WXWebpageObject wxWebpageObject2 = new WXWebpageObject();
                wxWebpageObject2.webpageUrl = url;
                WXMediaMessage msg2 = new WXMediaMessage(wxWebpageObject2);
                msg2.title = "码云果园商家端";
                msg2.description = "“为鲜果代言，替果农发声”，欢迎加入码云果园大家庭！";
                Bitmap thumb2 = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                msg2.thumbData = bmpToByteArray(thumb2, true);

                SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                req2.transaction = "webpage";
                req2.message = msg2;
                req2.scene = SendMessageToWX.Req.WXSceneTimeline;
                mWxApi2.sendReq(req2);
                break;
            case R.id.tv_cancal:
                finish();
                break;
        }
    }

    /**
     * 获取当前用户的微信 openid
     */
    private String getOpenId() {
        UserInfo userInfo = FruitShopApplication.getUserInfo();
        return userInfo.getWxopenid();
    }

    /**
     * Takes the top-left square whose side is the bitmap's shorter edge (a 300x200 bitmap gives
     * the 200x200 region at (0,0)) and draws it into an RGB_565 bitmap. That bitmap is returned as
     * JPEG bytes at quality 10. When needRecycle is true the source bitmap is recycled once drawn,
     * so callers must not use it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int i;
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i,
                    j), null);
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 10,
                    localByteArrayOutputStream);
            // The intermediate square bitmap is no longer needed once its JPEG bytes are in the
            // stream.
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
            }
            i = bmp.getHeight();
            j = bmp.getHeight();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeEvent codeEvent) {
        // Every incoming message is logged. Only "2" shows the success toast and finishes; because
        // the subscription uses the main thread mode, both run on the UI thread.
        String msg = codeEvent.getMsg();
        Log.e("WXPayEntryActivity", "statusCode: " + msg);
        //分享成功
        if ("2".equals(msg)) {
            ToastUtil.shortToast(getApplicationContext(), "分享成功");
            finish();
        }

    }

}
