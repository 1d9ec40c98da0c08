/*
 * Sends a fixed subscribe message to one WeChat user. It first gets an app access token through
 * the client-credential grant, then posts the message as JSON with that token. Both calls go
 * through WxLogin.request, so its HTTP and errcode checks apply. Any failure is only logged, and
 * the caller gets no result.
 */
package com.kk.dict.utils;

import com.google.gson.Gson;
import com.kk.dict.c.Reporter;
import com.kk.dict.user.account.WxContent;
import com.kk.dict.user.account.WxData;
import com.kk.dict.user.account.WxSubscribeMsg;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/**
 * Sends the WeChat subscribe message to a user who agreed to receive it.
 */
public class WxSubscribeSender {
    private static final String TOKEN_URL = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid="
            + WxLogin.APP_ID + "&secret=" + WxLogin.APP_SECRET;
    private static final String SUBSCRIBE_URL = "https://api.weixin.qq.com/cgi-bin/message/template/subscribe?access_token=";

    private static WxSubscribeSender sInstance;

    public static synchronized WxSubscribeSender getInstance() {
        if (sInstance == null) {
            sInstance = new WxSubscribeSender();
        }
        return sInstance;
    }

    /** Sends the message of that template to the user; runs on a worker thread. */
    public void send(String openId, String templateId) {
        try {
            // A new token is requested for every send; nothing here keeps it between calls.
            String token = WxLogin.request(TOKEN_URL, null).getString("access_token");
            WxSubscribeMsg msg = new WxSubscribeMsg();
            msg.touser = openId;
            msg.template_id = templateId;
            msg.scene = "0";
            msg.title = "辞典";
            msg.url = "http://static.example/";
            msg.data = new WxData();
            msg.data.content = new WxContent();
            msg.data.content.value = "感谢订阅辞典";
            msg.data.content.color = "#173177";
            // Gson uses the field names as JSON keys, so touser and template_id appear exactly as
            // they are named.
            WxLogin.request(SUBSCRIBE_URL + URLEncoder.encode(token, StandardCharsets.UTF_8), new Gson().toJson(msg));
        } catch (IOException | JSONException e) {
            Reporter.reportError("WxSubscribeSender", e.toString());
        }
    }
}
