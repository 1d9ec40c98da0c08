/*
 * Handles the outcome of a Sina Weibo share, reports it and then closes itself. onCreate sets up
 * the layout, a main-thread handler that finishes the activity on MSG_FINISH, and the SDK object,
 * then passes it the launching intent; onNewIntent passes later intents the same way. a(c) turns
 * the result code into a toast or on-screen text, an analytics event and a share_result extra of
 * 1, 2 or 3. It then broadcasts that intent locally if asked to and posts MSG_FINISH. The static
 * sSendBroadcast flag decides whether one broadcast goes out.
 */
package com.kk.dict.cidian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.cidian.R;
import com.kk.dict.c.Reporter;
import com.sina.weibo.sdk.api.share.c;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.r;

public class WBEntryActivity extends Activity implements f.b{

    TextView mShareText; 

    private g mWeiboApi = null;
    /**
     * Static, so it is shared across instances; one true value allows a single broadcast, because
     * a(c) clears it after sending.
     */
    public static boolean sSendBroadcast = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("newshare_", "WBEntryActivity: onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wb_res_layout);
        mShareText = findViewById(R.id.wx_send_txt);
        // Created before the SDK is handed any intent, because a(c) posts to this handler and
        // would throw if it were still null.
        mHandler = new Handler(){  
            @Override  
            public void dispatchMessage(Message msg) {  
                Log.d("newshare_", "WBEntryActivity: dispatchMessage");  
                if (msg.what == MSG_FINISH) {
                    finish();  
                }  
             }  
       };

        mWeiboApi = r.a(WBEntryActivity.this, "YOUR_WEIBO_APP_KEY");
        
        /**
         * 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），
         * 需要调用 {@link g#a(Intent, f.b)} <p/>
         * 以获取意图和数据，
         */
        mWeiboApi.a(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据
        mWeiboApi.a(intent, this);
        Log.d("newshare_", "WBEntryActivity: onNewIntent");
    }

    private static final int MSG_FINISH = 10010;  
    private Handler mHandler;  
  
    @Override
    public void a(c baseResp) {
        Log.d("newshare_", "WBEntryActivity: onResponse");  
        Intent intent = new Intent("com.kk.dict.cidian.action.broadcast_share_result");
        switch (baseResp.b) {
        /**
         * 微博客户端返回的错误码为0时，说明成功；
         * 用户取消分享时，错误码为1；分享失败时，错误码为2
         */
            case 0:
                Toast.makeText(this, R.string.share_success,
                        Toast.LENGTH_LONG).show();
                Reporter.onEvent(this, "share_sinaweibo_success");
                intent.putExtra("share_result", 1);
                break;
            // A cancel only changes the on-screen text and shows no toast.
            case 1:
                Reporter.onEvent(this, "share_sinaweibo_cancel");
                mShareText.setText(R.string.share_cancel);
                intent.putExtra("share_result", 2);
                break;
            case 2:
                Toast.makeText(this, R.string.share_faild_sina_weibo,
                        Toast.LENGTH_LONG).show();
                Reporter.onEvent(this, "share_sinaweibo_faild");
                intent.putExtra("share_result", 3);
                break;
        }

        // Any code other than 0, 1 or 2 adds no extra, so a broadcast sent then carries no
        // share_result.
        if (sSendBroadcast) {
            //发送广播，通知分享页面分享是否成功。
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            sSendBroadcast = false;
        }

        // Finishing goes through the handler, so it runs after this callback returns rather than
        // inside it.
        Message msg = new Message();  
        msg.what = MSG_FINISH;  
        mHandler.sendMessage(msg);  
    }

    public static void setSendBroadcast(boolean sendBroadcast) {
        sSendBroadcast = sendBroadcast;
    }

}
