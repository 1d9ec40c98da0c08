/*
 * Stores account data in Android SharedPreferences and runs the two-step profile upload. Each
 * profile and its upload flag live in a preferences file named after the account id (QQ user id or
 * WeChat open id). The current account type and the WeChat open id each live in their own fixed
 * file. uploadAccount sends the portrait first. Only when that returns a non-empty URL does
 * uploadAccountInfo send the profile, and its boolean reply becomes the stored upload flag. Every
 * write uses commit(), so it finishes before the method returns.
 */
package com.kk.dict.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kk.dict.user.PortraitRequest;
import com.kk.dict.user.UserInfoRequest;
import com.kk.dict.user.UserServerRequest;
import com.kk.dict.utils.QqLoginHelper;

public class AccountUtil {
	/**
	 * Key for the upload flag. The QQ and WeChat setters and getters all use this same key, so
	 * each account file holds a single flag.
	 */
	private static final String SHARE_IS_UPLOAD_SUCCESS = "is_upload_success";
	public static void setIsUploadSuccess(Context context, String account,boolean isSuccess) {
		// With an empty account the call is ignored and nothing is written.
		if (TextUtils.isEmpty(account))return;
		SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SHARE_IS_UPLOAD_SUCCESS, isSuccess);
		editor.commit();
	}
	
	/**
	 * Reads the same key as isUploadSuccess and returns false when the flag was never written.
	 * Unlike the setters, it does not check for an empty account.
	 */
	public static boolean isWxUploadSuccess(Context context, String account) {
		SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
		return preferences.getBoolean(SHARE_IS_UPLOAD_SUCCESS, false);
	}
	
	public static void setIsWxUploadSuccess(Context context, String account,boolean isSuccess) {
		if (TextUtils.isEmpty(account))return;
		SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SHARE_IS_UPLOAD_SUCCESS, isSuccess);
		editor.commit();
	}
	
	public static boolean isUploadSuccess(Context context, String account) {
		SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
		return preferences.getBoolean(SHARE_IS_UPLOAD_SUCCESS, false);
	}
	
	/**
	 * Second upload step, reached from uploadAccount's callback after the portrait URL has been
	 * replaced. Key 10004 identifies the reply, and the Boolean reply is stored as the account's
	 * upload flag.
	 */
	private static void uploadAccountInfo(final Context context,final AccountInfo accountInfo) {
		if (TextUtils.isEmpty(accountInfo.mUserId)) {
			return;
		}

		UserInfoRequest.getInstance(context).put(10004, accountInfo, new UserServerRequest.RequestCallback() {

			@Override
			public void onHttpRequestBack(int key, Object arg) {
				if (key == 10004) {
					setIsUploadSuccess(context,accountInfo.mUserId,(Boolean) arg);
				}
			}
			
		});
	}
	
	/**
	 * First upload step: sends the user id and current portrait URL under key 10003. A non-empty
	 * returned URL replaces mPortraitUrl on the caller's object and triggers uploadAccountInfo. An
	 * empty or null one marks the upload as failed, and the profile is not sent.
	 */
	public static void uploadAccount(final Context context,final AccountInfo accountInfo) {
		if (TextUtils.isEmpty(accountInfo.mUserId))return;
		PortraitRequest.getInstance(context)
				.put(10003, accountInfo.mUserId, accountInfo.mPortraitUrl, new UserServerRequest.RequestCallback() {
					@Override
					public void onHttpRequestBack(int key, Object arg) {
						if (key == 10003) {
							String url = (String) arg;
							if (!TextUtils.isEmpty(url)) {
								accountInfo.mPortraitUrl = url;
								uploadAccountInfo(context,accountInfo);
							}else {
								setIsUploadSuccess(context,accountInfo.mUserId,false);
							}
						}
					}
		});
	}
	
	/**
	 * True once a study major has been saved; the minor is not checked.
	 */
	public static boolean isSaveGradeInfo(Context context, String account) {
		SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
		String study_major = preferences.getString(WxAccountInfo.STUDY_MAJOR, "");
		return !TextUtils.isEmpty(study_major);
	}
	
	/**
	 * Returns {major, minor}, with an empty string for each key never saved.
	 */
	public static String[] getGradeInfoFromLocal(Context context, String account) {
		SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
		String study_major = preferences.getString(WxAccountInfo.STUDY_MAJOR, "");
		String study_minor = preferences.getString(WxAccountInfo.STUDY_MINOR, "");
		return new String[]{study_major, study_minor};
	}
	
	/**
	 * Reads back a QQ profile. Its keys "nick_name" and "portrait_url" differ from the WeChat
	 * keys, while the type, sex and study keys are the same ones setWxAccountInfoToLocal writes.
	 */
	public static AccountInfo getAccountInfoFromLocal(Context context, String account) {
		AccountInfo info = new AccountInfo();
		if (!TextUtils.isEmpty(account)) {
			SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
			info.mUserId = account;
			// A missing type defaults to QQ.
			info.mType = preferences.getInt(WxAccountInfo.TYPE, WxAccountInfo.ACCOUNT_TYPE_QQ);
			info.mNickName = preferences.getString("nick_name", "");
			info.mSex = preferences.getInt(WxAccountInfo.SEX, WxAccountInfo.ACCOUNT_SEX_UNKNOWN);
			info.mAge = preferences.getInt("age", 0);
			info.mAreaProvince = preferences.getString("area_province", "");
			info.mAreaCity = preferences.getString("area_city", "");
			info.mAreaDistrict = preferences.getString("area_district", "");
			info.mAreaStreet = preferences.getString("area_street", "");
			info.mStudyMajor = preferences.getString(WxAccountInfo.STUDY_MAJOR, "");
			info.mStudyMinor = preferences.getString(WxAccountInfo.STUDY_MINOR, "");
			info.mPortraitUrl = preferences.getString("portrait_url", "");
			// A record missing its nickname or portrait counts as not saved and is reset with
			// clean(). For example, a file holding only the upload flag reads back this way.
			if (TextUtils.isEmpty(info.mNickName) || TextUtils.isEmpty(info.mPortraitUrl)) {
				info.clean();
			}
		}
		return info;
	}
	
	public static WxAccountInfo getWxAccountInfoFromLocal(Context context, String account) {
		WxAccountInfo info = new WxAccountInfo();
		if (!TextUtils.isEmpty(account)) {
			SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
			info.mOpenId = account;
			// The type defaults to QQ here too, even though a new WxAccountInfo starts as WeChat.
			info.mType = preferences.getInt(WxAccountInfo.TYPE, WxAccountInfo.ACCOUNT_TYPE_QQ);
			info.mNickName = preferences.getString(WxAccountInfo.NICK_NAME, "");
			info.mSex = preferences.getInt(WxAccountInfo.SEX, WxAccountInfo.ACCOUNT_SEX_UNKNOWN);
			info.mProvince = preferences.getString(WxAccountInfo.PROVINCE, "");
			info.mCountry = preferences.getString(WxAccountInfo.COUNTRY, "");
			info.mHeadUrl = preferences.getString(WxAccountInfo.HEADIMGURL, "");
			info.mCity = preferences.getString(WxAccountInfo.CITY, "");
			info.mStudyMajor = preferences.getString(WxAccountInfo.STUDY_MAJOR, "");
			info.mStudyMinor = preferences.getString(WxAccountInfo.STUDY_MINOR, "");
			// Same rule as the QQ path, but checked on the head image URL; clean() also sets the
			// type back to QQ.
			if (TextUtils.isEmpty(info.mNickName) || TextUtils.isEmpty(info.mHeadUrl)) {
				info.clean();
			}
		}
		return info;
	}
	
	/**
	 * Writes every field under the keys getAccountInfoFromLocal reads; an empty user id writes
	 * nothing.
	 */
	public static void setAccountInfoToLocal(Context context, AccountInfo info) {
		if (!TextUtils.isEmpty(info.mUserId)) {
			SharedPreferences preferences = context.getSharedPreferences(info.mUserId, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(WxAccountInfo.TYPE, info.mType);
			editor.putString("nick_name", info.mNickName);
			editor.putInt(WxAccountInfo.SEX, info.mSex);
			editor.putInt("age", info.mAge);
			editor.putString("area_province", info.mAreaProvince);
			editor.putString("area_city", info.mAreaCity);
			editor.putString("area_district", info.mAreaDistrict);
			editor.putString("area_street", info.mAreaStreet);
			editor.putString("portrait_url", info.mPortraitUrl);
			editor.putString(WxAccountInfo.STUDY_MAJOR, info.mStudyMajor);
			editor.putString(WxAccountInfo.STUDY_MINOR, info.mStudyMinor);
			editor.commit();
		}
	}
	
	public static void setWxAccountInfoToLocal(Context context, WxAccountInfo info) {
		// Unlike setAccountInfoToLocal, this also tolerates a null context or info.
		if (context == null || info == null || TextUtils.isEmpty(info.mOpenId))return;
		SharedPreferences preferences = context.getSharedPreferences(info.mOpenId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(WxAccountInfo.TYPE, info.mType);
		editor.putString(WxAccountInfo.NICK_NAME, info.mNickName);
		editor.putInt(WxAccountInfo.SEX, info.mSex);
		editor.putString(WxAccountInfo.HEADIMGURL, info.mHeadUrl);
		editor.putString(WxAccountInfo.PROVINCE, info.mProvince);
		editor.putString(WxAccountInfo.CITY, info.mCity);
		editor.putString(WxAccountInfo.COUNTRY, info.mCountry);
		editor.putString(WxAccountInfo.STUDY_MAJOR, info.mStudyMajor);
		editor.putString(WxAccountInfo.STUDY_MINOR, info.mStudyMinor);
		editor.commit();
	}
	
	public static void logoutAccount(final Context context,AccountInfo info) {
		// Only QQ accounts with a user id are logged out, and context must be an Activity for the
		// cast.
		if (TextUtils.isEmpty(info.mUserId) || info.mType != WxAccountInfo.ACCOUNT_TYPE_QQ) return;
		new QqLoginHelper((Activity) context).logout(info.mUserId);
	}
	
	/**
	 * Clears the stored open id by writing an empty string, so getWxOpenid then returns an empty
	 * string; the per-account profile file stays in place.
	 */
	public static void logoutWxAccount(final Context context,String openid) {
		SharedPreferences preferences = context.getSharedPreferences(WX_ACCOUNT_PRE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(WX_OPENID, "");
		editor.commit();
	}
	
	/**
	 * Fixed preferences file and key for the current account type, separate from the per-account
	 * files.
	 */
	private static final String ACCOUNT_TYPE_PRE = "account_type_pre";
	private static final String ACCOUNT_TYPE = "account_type";
	
	public static void setAccountType(Context context, int type) {
		SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_TYPE_PRE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(ACCOUNT_TYPE, type);
		editor.commit();
	}
	
	public static int getAccountType(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_TYPE_PRE, Context.MODE_PRIVATE);
		// Defaults to QQ when no type has been set.
		return preferences.getInt(ACCOUNT_TYPE, WxAccountInfo.ACCOUNT_TYPE_QQ);
	}
	
	private static final String WX_ACCOUNT_PRE = "wx_account_pre";
	
	/**
	 * Same text as ACCOUNT_TYPE, but it is stored in the wx_account_pre file, so the two values
	 * never overwrite each other.
	 */
	private static final String WX_OPENID = "account_type";
	
	public static String getWxOpenid(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(WX_ACCOUNT_PRE, Context.MODE_PRIVATE);
		return preferences.getString(WX_OPENID, "");
	}
	
	public static void setWxOpenid(Context context, String openid) {
		SharedPreferences preferences = context.getSharedPreferences(WX_ACCOUNT_PRE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(WX_OPENID, openid);
		editor.commit();
	}
	
}
