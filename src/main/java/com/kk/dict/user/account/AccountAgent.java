/*
 * Reads and writes a user's profile record on a remote HTTP service under the kkdict_account
 * namespace, for both AccountInfo and WxAccountInfo. A read sends a GET with uid and an Md5.hex
 * token, Base64-decodes the body, reads the bytes as UTF-8 and parses them as JSON. A write
 * serializes the object to JSON, hashes it into a token, URL-encodes the fields and posts them
 * through HttpUtil.request, and succeeds only when the server answers 1. Both account kinds share
 * one namespace and the same uid parameter, so the JSON stored under an id decides which parser
 * accepts it. Every failure ends in null or false, and caught exceptions are passed to Reporter.
 */
package com.kk.dict.user.account;

import android.text.TextUtils;
import android.util.Base64;

import com.kk.dict.c.Reporter;
import com.kk.dict.user.HttpUtil;
import com.kk.dict.utils.Holder;
import com.kk.dict.utils.Md5;
import com.kk.dict.utils.Utf8;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAgent {

    /**
     * Created lazily by getInstance; the agent has no instance fields, so every caller shares the
     * same stateless object.
     */
    private static AccountAgent sAgent;

    /**
     * Mixed into every token hash, for reads and writes alike.
     */
    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private static final String HTTP_NAMESPACE = "kkdict_account";
    private static final String HTTP_GET_INFO_URL = "https://user.example/store/" + HTTP_NAMESPACE
            + "/get.do?";
    private static final String HTTP_PUT_INFO_URL = "https://user.example/store/" + HTTP_NAMESPACE
            + "/put.do";

    private static final String HTTP_PARAM_UID = "uid";
    private static final String HTTP_PARAM_TOKEN = "token";
    private static final String HTTP_PARAM_CONTENT = "content";

    private AccountAgent() {

    }

    /**
     * Creates the agent on the first call and returns that same object after that.
     */
    public static AccountAgent getInstance() {
        if (sAgent == null) {
            sAgent = new AccountAgent();
        }
        return sAgent;
    }

    /**
     * Returns the stored profile for userId, or null when the status is not HTTP 200, the body is
     * empty, or the JSON lacks a required field.
     */
    public AccountInfo getUserInfo(String userId) {
        AccountInfo mAccount = null;
        // The token is Md5.hex of PRIVATE_KEY + userId + HTTP_NAMESPACE, taken as bytes in the
        // platform default charset. For userId "42" the URL ends in "get.do?uid=42&token="
        // followed by the hash of PRIVATE_KEY + "42kkdict_account".
        String url = HTTP_GET_INFO_URL + "uid=" + userId + "&token="
                + Md5.hex((PRIVATE_KEY + userId + HTTP_NAMESPACE).getBytes());

        Holder<String> responseString = new Holder<String>(null);
        // Only an HTTP 200 status leads to parsing; any other status returns null without reading
        // the body.
        if (HttpUtil.get(url, responseString) == HttpURLConnection.HTTP_OK) {

            if (!TextUtils.isEmpty(responseString.value)) {
                byte[] responseBytes = null;
                if (TextUtils.isEmpty(responseString.value)) {
                    mAccount = null;
                } else {
                    // The body is Base64 text, and its decoded bytes are read as UTF-8 before JSON
                    // parsing.
                    responseBytes = Base64.decode(responseString.value.getBytes(), Base64.DEFAULT);

                    if (responseBytes == null) {
                        mAccount = null;

                    } else {
                        // 解析json字符串
                        mAccount = getAccountInfoFromJsonString(Utf8.decode(responseBytes, responseBytes.length));

                    }
                }
            }
        } 
        return mAccount;
    }
    
    /**
     * Sends the same request as getUserInfo in the same namespace but parses the record with
     * WeChat field names. A record written by putUserInfo fails here because it has no "openid"
     * key.
     */
    public WxAccountInfo getWxUserInfo(String userId) {
        WxAccountInfo mAccount = null;
        String url = HTTP_GET_INFO_URL + "uid=" + userId + "&token="
                + Md5.hex((PRIVATE_KEY + userId + HTTP_NAMESPACE).getBytes());

        Holder<String> responseString = new Holder<String>(null);
        if (HttpUtil.get(url, responseString) == HttpURLConnection.HTTP_OK) {

            if (!TextUtils.isEmpty(responseString.value)) {
                byte[] responseBytes = null;
                if (TextUtils.isEmpty(responseString.value)) {
                    mAccount = null;
                } else {
                    responseBytes = Base64.decode(responseString.value.getBytes(), Base64.DEFAULT);

                    if (responseBytes == null) {
                        mAccount = null;

                    } else {
                        mAccount = getWxAccountInfoFromJsonString(Utf8.decode(responseBytes, responseBytes.length));

                    }
                }
            }
        }
        return mAccount;
    }

    /**
     * Uploads the profile and returns true only when the server replies HTTP 200 with a body that
     * parses to the integer 1.
     */
    public boolean putUserInfo(AccountInfo accountInfo) {

        // A missing user id is rejected before any network work; accountInfo itself must not be
        // null.
        if (TextUtils.isEmpty(accountInfo.mUserId)) {
            return false;
        }

        final String userInfoJson = getJsonStringFromAccountInfo(accountInfo);
        if (TextUtils.isEmpty(userInfoJson)) {
            return false;
        }

        // The token hashes PRIVATE_KEY, the user id, the namespace and the raw JSON, all taken
        // before URL encoding, so any change to the JSON text changes the token.
        String token = Md5.hex((PRIVATE_KEY + accountInfo.mUserId + HTTP_NAMESPACE
                + userInfoJson).getBytes());

        String userId = null;
        String content = null;

        try {
            userId = URLEncoder.encode(accountInfo.mUserId, "UTF-8");
            content = URLEncoder.encode(userInfoJson, "UTF-8");
            token = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Element 0 of a fresh Throwable's stack is this method at this line, so the report is
            // keyed by file name and line number.
            final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
            // Clearing the token makes the emptiness check below return false, so an encoding
            // failure never reaches the network.
            token = null;
        }
        
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(token)) {
            return false;
        }
        
        // Sent as a form-style body such as "uid=42&content=%7B...%7D&token=...", where URLEncoder
        // has turned the JSON braces into %7B and %7D.
        String data = HTTP_PARAM_UID + "=" + userId + "&"
                + HTTP_PARAM_CONTENT + "=" + content + "&"
                + HTTP_PARAM_TOKEN + "=" + token;

        Holder<String> responseString = new Holder<String>(null);
        // responseString.value is read only after a 200 status; any other status returns false.
        if (HttpUtil.request(HTTP_PUT_INFO_URL, data, responseString) == HttpURLConnection.HTTP_OK) {

            if (responseString.value != null) {

                try {
                    // A reply of "1" returns true and "0" or any other number falls through to
                    // false. A non-number such as "ok", or "1" with a trailing space, throws
                    // NumberFormatException, which is reported.
                    int ret = Integer.valueOf(responseString.value);

                    if (ret == 1) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                    Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                            e.toString());
                }

            }
        }

        return false;

    }
    
    /**
     * Mirrors putUserInfo for a WxAccountInfo, using mOpenId in place of the user id both as the
     * uid parameter and inside the token.
     */
    public boolean putWxUserInfo(WxAccountInfo wxAccountInfo) {

        if (TextUtils.isEmpty(wxAccountInfo.mOpenId)) {
            return false;
        }

        final String userInfoJson = getJsonStringFromWxAccountInfo(wxAccountInfo);
        if (TextUtils.isEmpty(userInfoJson)) {
            return false;
        }

        String token = Md5.hex((PRIVATE_KEY + wxAccountInfo.mOpenId + HTTP_NAMESPACE
                + userInfoJson).getBytes());

        String userId = null;
        String content = null;

        try {
            userId = URLEncoder.encode(wxAccountInfo.mOpenId, "UTF-8");
            content = URLEncoder.encode(userInfoJson, "UTF-8");
            token = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
            token = null;
        }

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(token)) {
            return false;
        }

        String data = HTTP_PARAM_UID + "=" + userId + "&"
                + HTTP_PARAM_CONTENT + "=" + content + "&"
                + HTTP_PARAM_TOKEN + "=" + token;

        Holder<String> responseString = new Holder<String>(null);
        if (HttpUtil.request(HTTP_PUT_INFO_URL, data, responseString) == HttpURLConnection.HTTP_OK) {

            if (responseString.value != null) {

                try {
                    int ret = Integer.valueOf(responseString.value);

                    if (ret == 1) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                    Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                            e.toString());
                }

            }
        }

        return false;

    }
    
    
    /**
     * Fields read with getString or getInt (uid, type, sex, age) are required, and a missing one,
     * or a non-numeric type, sex or age, turns the whole result into null. Fields read with
     * optString default to an empty string.
     */
    private  AccountInfo getAccountInfoFromJsonString(String jsonString) {
        // 解析json字符串
        AccountInfo accountInfo = new AccountInfo();
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(jsonString);
            accountInfo.mUserId = jsonObject.getString(AccountInfo.UID);

            // An empty uid is also refused, so callers never get an AccountInfo without an id.
            if (TextUtils.isEmpty(accountInfo.mUserId)) {
                return null;
            }
            accountInfo.mType = jsonObject.getInt(AccountInfo.TYPE);
            accountInfo.mNickName = jsonObject
                    .optString(AccountInfo.NICK_NAME);
            accountInfo.mSex = jsonObject.getInt(AccountInfo.SEX);
            accountInfo.mAge = jsonObject.getInt(AccountInfo.AGE);
            accountInfo.mStudyMajor = jsonObject
                    .optString(AccountInfo.STUDY_MAJOR);
            accountInfo.mStudyMinor = jsonObject
                    .optString(AccountInfo.STUDY_MINOR);
            accountInfo.mAreaProvince = jsonObject
                    .optString(AccountInfo.AREA_PROVINCE);
            accountInfo.mAreaCity = jsonObject
                    .optString(AccountInfo.AREA_CITY);
            accountInfo.mAreaDistrict = jsonObject
                    .optString(AccountInfo.AREA_DISTRICT);
            accountInfo.mAreaStreet = jsonObject
                    .optString(AccountInfo.AREA_STREET);
            accountInfo.mPortraitUrl = jsonObject
                    .optString(AccountInfo.PORTRAIT_URL);

        } catch (JSONException e) {
            final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
            return null;
        }

        return accountInfo;

    }
    /**
     * Only "openid" and a numeric "sex" are required; any stored "type" is ignored and the type is
     * always set to WxAccountInfo.ACCOUNT_TYPE_WEIXIN.
     */
    private WxAccountInfo getWxAccountInfoFromJsonString(String jsonString) {
        // 解析json字符串
        WxAccountInfo wxAccountInfo = new WxAccountInfo();
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(jsonString);
            wxAccountInfo.mOpenId = jsonObject.getString("openid");

            if (TextUtils.isEmpty(wxAccountInfo.mOpenId)) {
                return null;
            }
            wxAccountInfo.mType = WxAccountInfo.ACCOUNT_TYPE_WEIXIN;
            wxAccountInfo.mNickName = jsonObject
                    .optString("nickname");
            wxAccountInfo.mSex = jsonObject.getInt("sex");
            wxAccountInfo.mProvince = jsonObject
                    .optString("province");
            wxAccountInfo.mHeadUrl = jsonObject
                    .optString("headimgurl");
            wxAccountInfo.mCity = jsonObject
                    .optString("city");
            wxAccountInfo.mCountry = jsonObject
                    .optString("country");
            wxAccountInfo.mStudyMajor = jsonObject
                    .optString("study_major");
            wxAccountInfo.mStudyMinor = jsonObject
                    .optString("study_minor");

        } catch (JSONException e) {
            final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
            return null;
        }

        return wxAccountInfo;

    }
    /**
     * Writes the keys that getAccountInfoFromJsonString reads, so a record put by putUserInfo can
     * be read back by getUserInfo.
     */
    private  String getJsonStringFromAccountInfo(AccountInfo accountInfo) {

        String jsonString = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();

            // org.json removes a key when its value is null, so a null string field is absent from
            // the stored JSON and reads back as an empty string.
            jsonObject.put(AccountInfo.UID, accountInfo.mUserId);
            jsonObject.put(AccountInfo.TYPE, accountInfo.mType);
            jsonObject.put(AccountInfo.NICK_NAME, accountInfo.mNickName);
            jsonObject.put(AccountInfo.SEX, accountInfo.mSex);
            jsonObject.put(AccountInfo.AGE, accountInfo.mAge);
            jsonObject.put(AccountInfo.STUDY_MAJOR, accountInfo.mStudyMajor);
            jsonObject.put(AccountInfo.STUDY_MINOR, accountInfo.mStudyMinor);
            jsonObject.put(AccountInfo.AREA_PROVINCE,
                    accountInfo.mAreaProvince);
            jsonObject.put(AccountInfo.AREA_CITY, accountInfo.mAreaCity);
            jsonObject.put(AccountInfo.AREA_DISTRICT,
                    accountInfo.mAreaDistrict);
            jsonObject.put(AccountInfo.AREA_STREET, accountInfo.mAreaStreet);
            jsonObject
                    .put(AccountInfo.PORTRAIT_URL, accountInfo.mPortraitUrl);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
            return null;
        }
        return jsonString;
    }
    
    /**
     * Writes the field names that getWxAccountInfoFromJsonString reads; "type" is stored but not
     * read back.
     */
    private String getJsonStringFromWxAccountInfo(WxAccountInfo wxAccountInfo) {

        String jsonString = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();

            jsonObject.put("openid", wxAccountInfo.mOpenId);
            jsonObject.put("type", wxAccountInfo.mType);
            jsonObject.put("headimgurl", wxAccountInfo.mHeadUrl);
            jsonObject.put("nickname", wxAccountInfo.mNickName);
            jsonObject.put("sex", wxAccountInfo.mSex);
            jsonObject.put("country", wxAccountInfo.mCountry);
            jsonObject.put("province", wxAccountInfo.mProvince);
            jsonObject.put("city",
                    wxAccountInfo.mCity);
            jsonObject.put("study_major",
                    wxAccountInfo.mStudyMajor);
            jsonObject.put("study_minor",
                    wxAccountInfo.mStudyMinor);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Reporter.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
            return null;
        }
        return jsonString;
    }
}
