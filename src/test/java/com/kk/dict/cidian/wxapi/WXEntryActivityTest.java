/*
 * Drives the WeChat entry screen with intents shaped like those the WeChat client sends, covering
 * share results, sign-in and consent to the subscribe message. HTTPS calls from the sign-in and
 * subscribe code go to a local test server. Receivers registered in setUp collect the share and
 * login broadcasts. Tests that start background work poll with waitFor until its broadcast or
 * request arrives.
 */
package com.kk.dict.cidian.wxapi;

import static com.kk.dict.user.account.AccountTest.startStandIn;
import static com.kk.dict.user.account.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.kk.dict.cidian.R;
import com.kk.dict.user.account.AccountAgent;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.account.WxAccountInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> shareResults = new ArrayList<>();
    private final List<Integer> loginResults = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        // Clears the current WeChat account so that one test's sign-in can't carry over into the
        // next.
        AccountInstance.getInstance().setWxAccount(null);
        listen("broadcast_share_result", "share_result", shareResults);
        listen("broadcast_login_result", "login_result", loginResults);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void listen(String action, final String extra, final List<Integer> into) {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                into.add(intent.getIntExtra(extra, 0));
            }
        }, new IntentFilter("com.kk.dict.cidian.action." + action));
    }

    /** Starts the screen with an intent as the WeChat client sends it. */
    private WXEntryActivity start(Bundle message, int command) {
        String content = "weixin://sendresp";
        int sdkVersion = 0x28000000;
        // The extras carry the message fields the WeChat SDK reads from an incoming intent,
        // including the command type. The checksum extra is built from the same content, version
        // and package values, so those must change together.
        Intent intent = new Intent(context, WXEntryActivity.class).putExtras(message)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", command);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Lets the screen's posted work run, so toasts and broadcasts are visible once this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private WXEntryActivity startWithResp(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, and its type picks the command, as the
        // WeChat client would do.
        resp.toBundle(bundle);
        return start(bundle, resp.getType());
    }

    private void share(int errCode, String transaction) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = transaction;
        assertTrue(startWithResp(resp).isFinishing());
    }

    private static boolean reported(String event) {
        // Reporter.onEvent logs events under the "report" tag, so a matching log line shows that
        // the event was reported.
        return ShadowLog.getLogsForTag("report").stream().anyMatch(log -> log.msg.endsWith(event));
    }

    @Test
    public void shareResultIsShownReportedAndBroadcastWhenAsked() {
        WXEntryActivity.setSendBroadcast(true);
        // A transaction starting with "text" plus the WeChat label is expected to report a
        // wxfriend event. "timeline" and a null transaction are expected to report wxzone events.
        share(BaseResp.ErrCode.ERR_OK, "text" + context.getString(R.string.share_weixin));
        assertEquals(context.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(reported("share_wxfriend_success"));
        WXEntryActivity.setSendBroadcast(true);
        share(BaseResp.ErrCode.ERR_USER_CANCEL, "timeline");
        // The toast count is still one, because a cancelled share shows no toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(reported("share_wxzone_cancel"));
        // The broadcast flag is not set again here, so the failure adds no share result and the
        // list ends at 1 and 2.
        share(BaseResp.ErrCode.ERR_SENT_FAILED, null);
        assertEquals(context.getString(R.string.share_faild_weixin), ShadowToast.getTextOfLatestToast());
        assertTrue(reported("share_wxzone_faild"));
        assertEquals(List.of(1, 2), shareResults);
    }

    private void signIn(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        assertTrue(startWithResp(resp).isFinishing());
        // Sign-in finishes on a worker thread, so the test waits for its login broadcast.
        waitFor(() -> !loginResults.isEmpty());
    }

    @Test
    public void signInKeepsTheWeChatUserAsCurrentAccount() throws Exception {
        WxAccountInfo graded = new WxAccountInfo();
        graded.mOpenId = "openid-lilei";
        graded.mStudyMajor = "大学生";
        // Stores a grade for this openid first; sign-in must keep it, since the server gives only
        // profile fields.
        assertTrue(AccountAgent.getInstance().putWxUserInfo(graded));
        signIn(BaseResp.ErrCode.ERR_OK, "code-lilei");
        assertEquals(List.of(1), loginResults);
        assertEquals("openid-lilei", AccountUtil.getWxOpenid(context));
        assertEquals(WxAccountInfo.ACCOUNT_TYPE_WEIXIN, AccountUtil.getAccountType(context));
        WxAccountInfo local = AccountUtil.getWxAccountInfoFromLocal(context, "openid-lilei");
        // The nickname and head URL come from the server's profile for code-lilei, and the grade
        // from the stored copy.
        assertEquals("李雷", local.mNickName);
        assertEquals("大学生", local.mStudyMajor);
        assertEquals("李雷", AccountInstance.getInstance().getWxAccount(context).mNickName);
        assertEquals("http://wx.example/head/lilei.png", AccountAgent.getInstance().getWxUserInfo("openid-lilei").mHeadUrl);
        assertTrue(AccountUtil.isWxUploadSuccess(context, "openid-lilei"));
    }

    @Test
    public void refusedOrUnknownSignInIsReportedAndChangesNoAccount() throws Exception {
        // A cancel and a code the server rejects are both expected to end in login result 3 and
        // leave no openid or current account.
        signIn(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        signIn(BaseResp.ErrCode.ERR_OK, "code-unknown");
        waitFor(() -> loginResults.size() == 2);
        assertEquals(List.of(3, 3), loginResults);
        assertEquals("", AccountUtil.getWxOpenid(context));
        assertNull(AccountInstance.getInstance().getWxAccount(context).mOpenId);
    }

    private void subscribe(String action) {
        WXMediaMessage message = new WXMediaMessage();
        // The subscribe reply is encoded in messageExt as query parameters; only the action
        // differs between the two tests.
        message.messageExt = "weixin://?wx_internal_resptype=subscribemessage&ret=0&openid=openid-lilei"
                + "&template_id=tmpl-1&scene=1&action=" + action;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        assertTrue(start(bundle, ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX).isFinishing());
    }

    @Test
    public void confirmedSubscriptionSendsTheMessage() throws Exception {
        subscribe("confirm");
        waitFor(() -> server.messages().size() == 1);
        String sent = server.messages().get(0);
        // The server records each message body posted to it. The JSON keys come from
        // WxSubscribeMsg's field names.
        assertTrue(sent, sent.contains("\"touser\":\"openid-lilei\"") && sent.contains("\"template_id\":\"tmpl-1\""));
    }

    @Test
    public void refusedSubscriptionShowsToastAndSendsNothing() throws Exception {
        subscribe("cancel");
        assertEquals("发送订阅消息失败", ShadowToast.getTextOfLatestToast());
        // Gives any background send time to reach the server before asserting that none did.
        Thread.sleep(200);
        assertTrue(server.messages().isEmpty());
    }
}
