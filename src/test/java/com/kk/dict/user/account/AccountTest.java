/*
 * Exercises the account layer against a local HTTPS test server. It covers AccountAgent's remote
 * store for QQ and WeChat profiles, and AccountUtil's upload, local saving and sign-out. It also
 * covers AccountInstance's current accounts and the text helpers of the account classes. Each test
 * starts a new server and clears both current accounts. Background work is awaited with waitFor,
 * which also runs main-thread callbacks.
 */
package com.kk.dict.user.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.kk.dict.user.PortraitRequest;
import com.kk.dict.utils.QqLoginHelper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AccountAgent agent = AccountAgent.getInstance();
    private StandInServer server;

    /** Starts the stand-in server on a free port and has the app's HTTPS requests go through it. */
    public static StandInServer startStandIn() throws Exception {
        // Port 0 lets the system pick a free port, which port() reads back.
        StandInServer server = new StandInServer(0);
        // Sends every HTTPS request through a local proxy and makes the server's TLS context the
        // default, so the app's fixed HTTPS URLs reach this server unchanged. These settings hold
        // for the whole JVM, so once a test stops the server, its requests fail.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(StandInServer.sslContext().getSocketFactory());
        return server;
    }

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
        AccountInstance.getInstance().setQqAccount(null);
        AccountInstance.getInstance().setWxAccount(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, for about 5 seconds in all. Each round idles the
        // main looper so callbacks posted there run. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static AccountInfo qqAccount(String userId) {
        AccountInfo info = new AccountInfo();
        info.mUserId = userId;
        info.mNickName = "小明";
        info.mSex = AccountInfo.ACCOUNT_SEX_MALE;
        info.mAge = 12;
        info.mStudyMajor = "语文";
        info.mStudyMinor = "初中";
        info.mAreaProvince = "广东";
        info.mAreaCity = "深圳";
        info.mPortraitUrl = "http://qq.example/head.png";
        return info;
    }

    private static WxAccountInfo wxAccount(String openId) {
        WxAccountInfo info = new WxAccountInfo();
        info.mOpenId = openId;
        info.mNickName = "小红";
        info.mSex = WxAccountInfo.ACCOUNT_SEX_FEMALE;
        info.mProvince = "浙江";
        info.mCity = "杭州";
        info.mCountry = "中国";
        info.mHeadUrl = "http://wx.example/head.png";
        // mStudyMinor stays unset; the grade readback below expects it as "".
        info.mStudyMajor = "大学生";
        return info;
    }

    /**
     * Compares grade and area through getGrade and getArea rather than through the raw fields.
     */
    private static void assertSameQq(AccountInfo expected, AccountInfo actual) {
        assertEquals(expected.mUserId, actual.mUserId);
        assertEquals(expected.mNickName, actual.mNickName);
        assertEquals(expected.mSex, actual.mSex);
        assertEquals(expected.mAge, actual.mAge);
        assertEquals(expected.getGrade(), actual.getGrade());
        assertEquals(expected.getArea(), actual.getArea());
        assertEquals(expected.mPortraitUrl, actual.mPortraitUrl);
    }

    private static void assertSameWx(WxAccountInfo expected, WxAccountInfo actual) {
        assertEquals(expected.mOpenId, actual.mOpenId);
        assertEquals(expected.mNickName, actual.mNickName);
        assertEquals(expected.mSex, actual.mSex);
        // Country and area are compared joined into one string, and so are major and minor, so
        // each pair is one assertion.
        assertEquals(expected.mCountry + expected.getArea(), actual.mCountry + actual.getArea());
        assertEquals(expected.mHeadUrl, actual.mHeadUrl);
        assertEquals(expected.mStudyMajor + expected.mStudyMinor, actual.mStudyMajor + actual.mStudyMinor);
    }

    @Test
    public void agentPutsAndGetsQqAndWeChatAccounts() {
        AccountInfo qq = qqAccount("qq-1");
        assertTrue(agent.putUserInfo(qq));
        assertSameQq(qq, agent.getUserInfo("qq-1"));
        WxAccountInfo wx = wxAccount("wx-1");
        assertTrue(agent.putWxUserInfo(wx));
        assertSameWx(wx, agent.getWxUserInfo("wx-1"));
    }

    @Test
    public void agentReadsBackProfilesWithUnsetTextFields() {
        AccountInfo qq = qqAccount("qq-9");
        // A null text field is expected to come back from the store as "", not null.
        qq.mPortraitUrl = null;
        assertTrue(agent.putUserInfo(qq));
        assertEquals("", agent.getUserInfo("qq-9").mPortraitUrl);
        WxAccountInfo wx = wxAccount("wx-9");
        wx.mStudyMajor = null;
        assertTrue(agent.putWxUserInfo(wx));
        assertEquals("", agent.getWxUserInfo("wx-9").mStudyMajor);
    }

    @Test
    public void agentRefusesBlankIdsAndFindsNothingUnstored() {
        // An empty QQ user id and an unset openid are expected to be refused before anything is
        // stored.
        assertFalse(agent.putUserInfo(qqAccount("")));
        assertFalse(agent.putWxUserInfo(new WxAccountInfo()));
        assertNull(agent.getUserInfo("nobody"));
        assertNull(agent.getWxUserInfo("nobody"));
        // With the server down, the same put must answer false rather than throw.
        server.stop();
        assertFalse(agent.putUserInfo(qqAccount("qq-1")));
    }

    @Test
    public void uploadKeepsPortraitThenAccountAndAnswersOnMainThread() throws Exception {
        AccountInfo qq = qqAccount("qq-2");
        // The test expects upload to store the portrait and replace mPortraitUrl with the URL the
        // server answers, then upload the account. waitFor polls the success flag for this user.
        AccountUtil.uploadAccount(context, qq);
        waitFor(() -> AccountUtil.isUploadSuccess(context, "qq-2"));
        assertEquals("https://user.example/portrait/get.do?uid=qq-2", qq.mPortraitUrl);
        assertSameQq(qq, agent.getUserInfo("qq-2"));

        AtomicReference<Thread> answeredOn = new AtomicReference<>();
        // The callback is expected on the thread that called put, here the main thread, because
        // CallbackExecutor's handler is created where the request is made.
        PortraitRequest.getInstance(context).put(10003, "qq-3", "http://qq.example/3.png", (key, arg) -> answeredOn.set(Thread.currentThread()));
        waitFor(() -> answeredOn.get() != null);
        assertSame(Looper.getMainLooper().getThread(), answeredOn.get());
    }

    @Test
    public void failedPortraitStepMarksUploadFailed() throws Exception {
        // Starting from true makes the change to false observable. With the server stopped, the
        // portrait request fails and the flag must turn false.
        AccountUtil.setIsUploadSuccess(context, "qq-4", true);
        server.stop();
        AccountUtil.uploadAccount(context, qqAccount("qq-4"));
        waitFor(() -> !AccountUtil.isUploadSuccess(context, "qq-4"));
    }

    @Test
    public void localAccountsAreSavedAndIncompleteOnesCleaned() {
        AccountInfo qq = qqAccount("qq-5");
        AccountUtil.setAccountInfoToLocal(context, qq);
        assertSameQq(qq, AccountUtil.getAccountInfoFromLocal(context, "qq-5"));
        WxAccountInfo wx = wxAccount("wx-5");
        AccountUtil.setWxAccountInfoToLocal(context, wx);
        assertSameWx(wx, AccountUtil.getWxAccountInfoFromLocal(context, "wx-5"));
        assertTrue(AccountUtil.isSaveGradeInfo(context, "wx-5"));
        assertArrayEquals(new String[]{"大学生", ""}, AccountUtil.getGradeInfoFromLocal(context, "wx-5"));

        // An empty portrait URL makes the saved QQ record incomplete, so reading it back gives no
        // user id.
        qq.mPortraitUrl = "";
        AccountUtil.setAccountInfoToLocal(context, qq);
        assertNull(AccountUtil.getAccountInfoFromLocal(context, "qq-5").mUserId);
        // The same holds for an empty head URL: the WeChat record reads back with no openid and
        // the default QQ type.
        wx.mHeadUrl = "";
        AccountUtil.setWxAccountInfoToLocal(context, wx);
        WxAccountInfo cleaned = AccountUtil.getWxAccountInfoFromLocal(context, "wx-5");
        assertNull(cleaned.mOpenId);
        assertEquals(WxAccountInfo.ACCOUNT_TYPE_QQ, cleaned.mType);
        // An id that was never saved has no grade stored.
        assertFalse(AccountUtil.isSaveGradeInfo(context, "nobody"));
    }

    @Test
    public void accountTypeAndWeChatOpenidAreKeptUntilSignOut() {
        // Before any change, the account type reads as QQ.
        assertEquals(AccountInfo.ACCOUNT_TYPE_QQ, AccountUtil.getAccountType(context));
        AccountUtil.setAccountType(context, AccountInfo.ACCOUNT_TYPE_WEIXIN);
        assertEquals(AccountInfo.ACCOUNT_TYPE_WEIXIN, AccountUtil.getAccountType(context));
        AccountUtil.setWxOpenid(context, "wx-6");
        assertEquals("wx-6", AccountUtil.getWxOpenid(context));
        // Signing out of WeChat sets the kept openid back to "".
        AccountUtil.logoutWxAccount(context, "wx-6");
        assertEquals("", AccountUtil.getWxOpenid(context));
    }

    @Test
    public void instanceGivesSignedInAccountsAndQqSignOutEndsIt() {
        // With nothing saved, both current accounts are expected to be empty objects, not null.
        // They are reset again so that the lookups below start fresh.
        assertNull(AccountInstance.getInstance().getQqAccount(context).mUserId);
        assertNull(AccountInstance.getInstance().getWxAccount(context).mOpenId);
        AccountInstance.getInstance().setQqAccount(null);
        AccountInstance.getInstance().setWxAccount(null);

        AccountInfo qq = qqAccount("qq-7");
        AccountUtil.setAccountInfoToLocal(context, qq);
        // Writes the same preferences file and key that QqLoginHelper reads, as a finished QQ
        // sign-in would.
        context.getSharedPreferences("qq_login", Context.MODE_PRIVATE).edit().putString("user_id", "qq-7").commit();
        WxAccountInfo wx = wxAccount("wx-7");
        AccountUtil.setWxAccountInfoToLocal(context, wx);
        AccountUtil.setWxOpenid(context, "wx-7");
        assertSameQq(qq, AccountInstance.getInstance().getQqAccount(context));
        assertSameWx(wx, AccountInstance.getInstance().getWxAccount(context));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Sign-out acts on the record's type: a WeChat-typed record leaves the QQ id in place, and
        // a QQ-typed one clears it.
        qq.mType = AccountInfo.ACCOUNT_TYPE_WEIXIN;
        AccountUtil.logoutAccount(activity, qq);
        assertEquals("qq-7", new QqLoginHelper(context).getUserId());
        qq.mType = AccountInfo.ACCOUNT_TYPE_QQ;
        AccountUtil.logoutAccount(activity, qq);
        assertEquals("", new QqLoginHelper(context).getUserId());
    }

    @Test
    public void sexGradeAndAreaTexts() {
        AccountInfo qq = qqAccount("qq-8");
        assertEquals("男", qq.sexToString(context));
        qq.setSex(context, "女");
        assertEquals(AccountInfo.ACCOUNT_SEX_FEMALE, qq.mSex);
        // A null sex is expected to read back as 未知.
        qq.setSex(context, null);
        assertEquals("未知", qq.sexToString(context));
        assertEquals("语文初中", qq.getGrade());
        assertEquals("广东深圳", qq.getArea());

        WxAccountInfo wx = wxAccount("wx-8");
        assertEquals("女", wx.sexToString(context));
        wx.setSex(context, "男");
        assertEquals(WxAccountInfo.ACCOUNT_SEX_MALE, wx.mSex);
        wx.setSex(context, "?");
        assertEquals("未知", wx.sexToString(context));
        wx.mStudyMinor = "初中";
        // The test expects these WeChat grade rules: with 大学生 the minor is hidden, 其他 stands
        // alone, and any other major is followed by the minor.
        assertEquals("大学生", wx.getGrade(context));
        wx.mStudyMajor = "其他";
        assertEquals("其他", wx.getGrade(context));
        wx.mStudyMajor = "英语";
        assertEquals("英语初中", wx.getGrade(context));
        assertEquals("浙江杭州", wx.getArea());
    }
}
