/*
 * Holds one WeChat profile and defines the preference keys and code values AccountUtil uses to
 * store it. The constructor marks a new object as WeChat, while clean() empties every field and
 * sets the type to QQ. Sex and grade are converted to and from localized strings taken from app
 * resources.
 */
package com.kk.dict.user.account;

import android.content.Context;
import android.text.TextUtils;

import com.kk.dict.cidian.R;

public class WxAccountInfo {
	public static final String NICK_NAME = "nickname";
	public static final String SEX = "sex";
	public static final String PROVINCE = "province";
	public static final String CITY = "city";
	public static final String COUNTRY = "country";
	public static final String HEADIMGURL = "headimgurl";

	/**
	 * TYPE, SEX and the two STUDY keys are also used by AccountUtil when storing QQ profiles.
	 */
	public static final String TYPE = "type";
	public static final String OPENID = "openid";

	public static final String STUDY_MAJOR = "study_major";// 语文、数学、英语、大学生、其他
	public static final String STUDY_MINOR = "study_minor";// 幼儿、小学、初中、高中

	public static final int ACCOUNT_TYPE_QQ = 1;
	public static final int ACCOUNT_TYPE_WEIXIN = 2;

	public static final int ACCOUNT_SEX_UNKNOWN = 0;
	public static final int ACCOUNT_SEX_MALE = 1;
	public static final int ACCOUNT_SEX_FEMALE = 2;

	public String mOpenId;
	public String mNickName;
	public int mType;
	public int mSex;
	public String mProvince;
	public String mCity;
	public String mCountry;
	public String mHeadUrl;
	public String mStudyMajor;
	public String mStudyMinor;

	public WxAccountInfo() {
		mOpenId = null;
		mType = ACCOUNT_TYPE_WEIXIN;
		mNickName = "";
		mSex = ACCOUNT_SEX_UNKNOWN;
		mProvince = "";
		mCity = "";
		mHeadUrl = "";
		mCountry = "";
		mStudyMajor = "";
		mStudyMinor = "";
	}

	public void clean() {
		mOpenId = null;
		mType = ACCOUNT_TYPE_QQ;
		mNickName = "";
		mSex = ACCOUNT_SEX_UNKNOWN;
		mProvince = "";
		mCity = "";
		mHeadUrl = "";
		mCountry = "";
		mStudyMajor = "";
		mStudyMinor = "";
	}

	public String sexToString(Context context) {
		if (mSex == ACCOUNT_SEX_MALE) {
			return context.getResources().getString(R.string.sex_male);
		} else if (mSex == ACCOUNT_SEX_FEMALE) {
			return context.getResources().getString(R.string.sex_female);
		}
		return context.getResources().getString(R.string.sex_unknown);
	}

	/**
	 * Any string matching neither localized label, null included, becomes ACCOUNT_SEX_UNKNOWN.
	 */
	public void setSex(Context context, String sex) {
		if (context.getResources().getString(R.string.sex_male).equals(sex)) {
			mSex = ACCOUNT_SEX_MALE;
		} else if (context.getResources().getString(R.string.sex_female).equals(sex)) {
			mSex = ACCOUNT_SEX_FEMALE;
		} else {
			mSex = ACCOUNT_SEX_UNKNOWN;
		}
	}
	
	/**
	 * A major equal to the big_school or other_school string is returned alone. Otherwise major
	 * and minor are joined, so two empty fields give an empty string and an empty major gives only
	 * the minor.
	 */
	public String getGrade(Context context) {
		String grade = "";
		if (!TextUtils.isEmpty(mStudyMajor) && (mStudyMajor.equals(context.getResources().getString(R.string.big_school))
				|| mStudyMajor.equals(context.getResources().getString(R.string.other_school)))) {
			grade = mStudyMajor;
		}else {
			grade = mStudyMajor + mStudyMinor;
		}
		return grade;
	}
	
	/**
	 * Joins province and city with no separator.
	 */
	public String getArea() {
		return mProvince + mCity;
	}
}
