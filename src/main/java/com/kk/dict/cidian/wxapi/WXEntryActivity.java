/*
 * Receives callbacks from the WeChat open SDK for login, subscription messages and shares, and
 * calls finish() at the end of every onResp. onCreate and onNewIntent both pass their intent to
 * the IWXAPI, which dispatches the response to onResp here. A successful login or a confirmed
 * subscription hands its data to WxLogin or WxSubscribeSender on a new background thread, and a
 * failed login calls the login result's fail(). Any other response type is treated as a share: it
 * is mapped to share_result 1, 2 or 3 and broadcast locally once when sSendBroadcast is set.
 */
package com.kk.dict.cidian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.kk.dict.cidian.R;
import com.kk.dict.c.Reporter;
import com.kk.dict.utils.WxLogin;
import com.kk.dict.utils.WxSubscribeSender;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	IWXAPI mWxApi;

	/**
	 * Shared by all instances and cleared after one broadcast, so each share that wants a result
	 * must set it again through setSendBroadcast.
	 */
	public static boolean sSendBroadcast = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("newshare_", "onCreate: ");

	    setContentView(R.layout.wxentry);
		mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		mWxApi.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("newshare_", "onNewIntent: ");
		mWxApi.handleIntent(intent, this);
	}

	/**
	 * Requests sent from WeChat to the app are ignored.
	 */
	@Override
	public void onReq(BaseReq arg0) {
	}

	@Override
	public void onResp(final BaseResp baseResp) {
		Log.d("newshare_", "baseResp.getType(): " + baseResp.getType());
		if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			// 登陆
			if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
				// The login runs on its own thread, so onResp reaches finish() without waiting;
				// baseResp is declared final so the thread can still read the auth code.
				new Thread(new Runnable() {

					@Override
					public void run() {
						WxLogin.getInstance().login(((SendAuth.Resp) baseResp).code);
					}
				}).start();
			} else {
				WxLogin.getInstance().getLoginResult().fail();
			}
		} else if(baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            if (baseResp instanceof SubscribeMessage.Resp) {
                final SubscribeMessage.Resp response = (SubscribeMessage.Resp)baseResp;
                // Only an action of "confirm", in any letter case, triggers sending; any other
                // action shows the failure toast.
                if ("confirm".equalsIgnoreCase(response.action)) {
                    Log.d("newshare_", "SubscribeMessage: confirm");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WxSubscribeSender.getInstance().send(baseResp.openId, response.templateID);
                        }
                    }).start();
                } else {
                    Toast.makeText(this, "发送订阅消息失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {

			// 分享
			String strWeixin = getString(R.string.share_weixin);

			String transaction = baseResp.transaction;
			Intent intent = new Intent("com.kk.dict.cidian.action.broadcast_share_result");
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(this, R.string.share_success,
						Toast.LENGTH_SHORT).show();
				// The share target is told apart by whether the transaction string contains the
				// R.string.share_weixin text. A match is logged as a friend share; anything else,
				// including a null transaction, is logged as the zone event.
				if (transaction != null && transaction.contains(strWeixin)) {
					Reporter.onEvent(this, "share_wxfriend_success");
				} else {
					Reporter.onEvent(this, "share_wxzone_success");
				}
				intent.putExtra("share_result", 1);//1代表分享成功
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if (transaction != null && transaction.contains(strWeixin)) {
					Reporter.onEvent(this, "share_wxfriend_cancel");
				} else {
					Reporter.onEvent(this, "share_wxzone_cancel");
				}
				intent.putExtra("share_result", 2);//2代表取消分享
				break;

			// Every error code other than OK and user cancel is counted as a failure.
			default:
				Toast.makeText(this, R.string.share_faild_weixin,
						Toast.LENGTH_SHORT).show();
				if (transaction != null && transaction.contains(strWeixin)) {
					Reporter.onEvent(this, "share_wxfriend_faild");
				} else {
					Reporter.onEvent(this, "share_wxzone_faild");
				}
				intent.putExtra("share_result", 3);//3代表分享失败
				break;

			}

			if (sSendBroadcast) {
				//发送广播，通知分享页面分享是否成功。
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				sSendBroadcast = false;
			}


		}

		finish();
	}

	public static void setSendBroadcast(boolean sendBroadcast) {
		sSendBroadcast = sendBroadcast;
	}

}
