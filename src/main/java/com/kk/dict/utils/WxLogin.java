/*
 * Runs the WeChat OAuth sign-in in two calls: the code is exchanged for an access token and
 * openid, and these then fetch the user's profile. The profile is merged with grade fields from
 * any copy already in the account store, saved locally and made the current account, and only then
 * uploaded. Every call goes through request, which turns HTTP and errcode failures into
 * exceptions. Each outcome is announced by the single LoginResult as a local broadcast.
 */
package com.kk.dict.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.kk.dict.c.Reporter;
import com.kk.dict.user.account.AccountAgent;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.account.WxAccountInfo;
import com.kk.dict.user.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat sign-in: turns the code that WeChat returns into the user's profile, keeps it as the
 * current WeChat account, uploads it to the account store and reports the outcome.
 */
public class WxLogin {
    static final String APP_ID = "YOUR_WX_APP_ID";
    static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * login appends the authorization code last, URL-encoded.
     */
    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
            + APP_ID + "&secret=" + APP_SECRET + "&grant_type=authorization_code&code=";
    private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=";

    private static WxLogin sInstance;
    private final LoginResult mLoginResult = new LoginResult();

    public static synchronized WxLogin getInstance() {
        if (sInstance == null) {
            sInstance = new WxLogin();
        }
        return sInstance;
    }

    /** Signs in with the code from WeChat; runs on a worker thread. */
    public void login(String code) {
        // Needs the Application's onCreate to have run, because that is where this context is set.
        Context context = u.sContext;
        try {
            JSONObject token = request(ACCESS_TOKEN_URL + URLEncoder.encode(code, StandardCharsets.UTF_8), null);
            String openId = token.getString(WxAccountInfo.OPENID);
            JSONObject profile = request(USER_INFO_URL + URLEncoder.encode(token.getString("access_token"),
                    StandardCharsets.UTF_8) + "&openid=" + URLEncoder.encode(openId, StandardCharsets.UTF_8), null);
            WxAccountInfo info = new WxAccountInfo();
            info.mOpenId = openId;
            // The nickname and head image URL are required: getString throws JSONException when
            // one is absent, and the whole sign-in fails. Sex, province, city and country fall
            // back to 0 or "" instead.
            info.mNickName = profile.getString(WxAccountInfo.NICK_NAME);
            info.mSex = profile.optInt(WxAccountInfo.SEX);
            info.mProvince = profile.optString(WxAccountInfo.PROVINCE);
            info.mCity = profile.optString(WxAccountInfo.CITY);
            info.mCountry = profile.optString(WxAccountInfo.COUNTRY);
            info.mHeadUrl = profile.getString(WxAccountInfo.HEADIMGURL);
            // No grade comes from the WeChat profile, so the major and minor of the account
            // store's copy are carried over; on a first sign-in they stay unset.
            WxAccountInfo stored = AccountAgent.getInstance().getWxUserInfo(openId);
            if (stored != null) {
                info.mStudyMajor = stored.mStudyMajor;
                info.mStudyMinor = stored.mStudyMinor;
            }
            AccountUtil.setWxAccountInfoToLocal(context, info);
            AccountUtil.setWxOpenid(context, openId);
            AccountUtil.setAccountType(context, WxAccountInfo.ACCOUNT_TYPE_WEIXIN);
            AccountInstance.getInstance().setWxAccount(info);
            // The upload's Boolean is only recorded for this openid; success is broadcast even
            // when the upload answered false.
            AccountUtil.setIsWxUploadSuccess(context, openId, AccountAgent.getInstance().putWxUserInfo(info));
            mLoginResult.send(1);
        } catch (IOException | JSONException e) {
            Reporter.reportError("WxLogin", e.toString());
            mLoginResult.fail();
        }
    }

    public LoginResult getLoginResult() {
        return mLoginResult;
    }

    /** A WeChat API call: GET, or POST of data when given; an errcode answer is a failure. */
    static JSONObject request(String url, String data) throws IOException, JSONException {
        Holder<String> response = new Holder<String>(null);
        int status = HttpUtil.request(url, data, response);
        // HttpUtil's -1 for a failed connection also ends up here, as "HTTP -1".
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + status);
        }
        JSONObject json = new JSONObject(response.value);
        // A missing errcode reads as 0 and passes. Any nonzero errcode fails, with the whole
        // answer as the message.
        if (json.optInt("errcode") != 0) {
            throw new IOException(json.toString());
        }
        return json;
    }

    /** Reports how a sign-in ended to the rest of the app, with a local broadcast. */
    public static class LoginResult {
        /**
         * The result travels as an int extra of a fixed action; login sends 1 for success and fail
         * sends 3.
         */
        void send(int result) {
            Intent intent = new Intent("com.kk.dict.cidian.action.broadcast_login_result");
            intent.putExtra("login_result", result);
            LocalBroadcastManager.getInstance(u.sContext).sendBroadcast(intent);
        }

        /** The sign-in failed or was refused. */
        public void fail() {
            send(3);
        }
    }
}
