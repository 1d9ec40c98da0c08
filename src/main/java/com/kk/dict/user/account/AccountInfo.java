/*
 * Holds one user's profile with defaults for an empty account, maps sex codes to and from
 * localized strings, and joins grade and area parts for display. The JSON key constants are the
 * names AccountAgent uses to store each field.
 */
package com.kk.dict.user.account;

import android.content.Context;

import com.kk.dict.cidian.R;

public class AccountInfo {
    /**
     * Null means no account; AccountAgent refuses to upload a record with an empty id or to accept
     * one read back without an id.
     */
    public String mUserId = null;//用户id
    public int mType = ACCOUNT_TYPE_QQ;//用户的类型
    public String mNickName = ""; //用户昵称
    public int mSex = ACCOUNT_SEX_UNKNOWN;//性别
    public int mAge = 0;//用户年龄
    public String mStudyMajor = "";//年级：大
    public String mStudyMinor = "";//年级：小
    public String mAreaProvince = "";//省份
    public String mAreaCity = "";//城市
    public String mAreaDistrict = "";//县区
    public String mAreaStreet = "";//街道地址
    public String mPortraitUrl = "";//用户头像

    public static final int ACCOUNT_TYPE_QQ = 1;
    public static final int ACCOUNT_TYPE_WEIXIN = 2;

    public static final int ACCOUNT_SEX_UNKNOWN = 0;
    public static final int ACCOUNT_SEX_MALE = 1;
    public static final int ACCOUNT_SEX_FEMALE = 2;

    public static final String UID = "uid";
    public static final String TYPE = "type";
    public static final String NICK_NAME = "nick_name";
    public static final String SEX = "sex";
    public static final String AGE = "age";
    public static final String STUDY_MAJOR = "study_major";
    public static final String STUDY_MINOR = "study_minor";
    public static final String AREA_PROVINCE = "area_province";
    public static final String AREA_CITY = "area_city";
    public static final String AREA_DISTRICT = "area_district";
    public static final String AREA_STREET = "area_street";
    public static final String PORTRAIT_URL = "portrait_url";

    /**
     * 清空信息
     */
    public void clean() {
        // Resets every field to the same value as its initializer, so this method and the field
        // defaults must be changed together.
        mUserId = null;
        mType = ACCOUNT_TYPE_QQ;
        mNickName = "";
        mSex = ACCOUNT_SEX_UNKNOWN;
        mAge = 0;
        mStudyMajor = "";
        mStudyMinor = "";
        mAreaProvince = "";
        mAreaCity = "";
        mAreaDistrict = "";
        mAreaStreet = "";
        mPortraitUrl = "";
    }

    public String sexToString(Context context) {
        if (mSex == ACCOUNT_SEX_MALE) {
            return context.getResources().getString(R.string.sex_male);
        } else if (mSex == ACCOUNT_SEX_FEMALE) {
            return context.getResources().getString(R.string.sex_female);
        } else {
            return context.getResources().getString(R.string.sex_unknown);
        }
    }

    public void setSex(Context context, String sex) {
        // Compares against the localized male and female strings, so the input must come from the
        // same resources; any other text, or null, gives ACCOUNT_SEX_UNKNOWN.
        if (context.getResources().getString(R.string.sex_male).equals(sex)) {
            mSex = ACCOUNT_SEX_MALE;
        } else if (context.getResources().getString(R.string.sex_female).equals(sex)) {
            mSex = ACCOUNT_SEX_FEMALE;
        } else {
            mSex = ACCOUNT_SEX_UNKNOWN;
        }
    }

    public String getGrade() {
        // Plain concatenation with no separator: major "A" and minor "B" give "AB", and two empty
        // parts give "".
        return mStudyMajor + mStudyMinor;
    }

    public String getArea() {

        // Only province and city are joined; district and street are left out.
        return mAreaProvince + mAreaCity;
    }
}
