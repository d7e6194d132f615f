/*
 * Holds app-wide key strings, server addresses, numeric-string project codes with per-project key
 * names, and mutable static runtime state such as the token, database directory and cached message
 * lists. Fields that are not final can be reassigned from anywhere in the app, and nothing here
 * synchronizes them. Cache_Root_Dir and both message lists stay null until something assigns them.
 */
package com.brinetra.doctors.utils;

import com.brinetra.doctors.database.beans.EfangMsgList;

import java.util.List;

public class Contacts {

    public final static String KEY_ACCOUNT = "account";
    public final static String KEY_AUTO = "auto";
    public final static String KEY_TOKEN = "token";
    public final static String KEY_PHONE = "telephone";
    public final static String KEY_PASSWORD = "password";
    public final static String KEY_HOUSE_USED = "house_used";
    public final static String KEY_LOGIN_STATUS = "login_status";
    public final static String KEY_ISFRIST = "is_frist";
    public final static String KEY_PHOTOS = "KEY_PHOTOS";
    public final static String VIDEO_PATH = "/video/";
    public final static String ML_ACTION_CONNCETION = "ml_action_connection";
    public final static String ML_ATTR_LAST_TIME = "ml_attr_list_time";
    public final static String ML_ATTR_RECALL = "ml_attr_recall";

    public final static String PROJECT_BASE = "https://app.patient-aid.example/";
    /**
     * Not final, so the address can be switched at runtime. PATIENT_URL, however, is derived from
     * it during class initialization and keeps the value SERVER held at that time.
     */
    public static String SERVER = "https://app.patient-aid.example/";
    public static final String PROJECT_HTTP = "projecet_http";
    public static final String PROJECT_NAME = "projecet_name";
    public static final String PROJECT_ID = "projecet_id";
    /**
     * Project codes are numeric strings from "1" to "9" with no constant for "6". Code that
     * compares against them must pass the same strings, not ints.
     */
    public static final String pro_glw = "1";
    public static final String pro_dxn = "2";
    public static final String pro_yrs = "3";
    public static final String pro_abt = "4";
    public static final String pro_trs = "5";
    public static final String pro_wqt = "7";
    public static final String pro_jkw = "8";
    public static final String pro_trxs = "9";
    /**
     * Starts as the pro_dxn code "2" and can be reassigned, unlike the final codes above it.
     */
    public static String PRIJECT_DJM = pro_dxn;

    public final static String VIDEO_LOCAL_URL = "VIDEO_LOCAL_URL";
    public final static String VIDEO_URL = "VIDEO_URL";
    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    /**
     * Concatenated once during class initialization, so reassigning SERVER afterwards does not
     * change this URL.
     */
    public static final String PATIENT_URL = SERVER + "doctor/getVersionInfo.do";

    /**
     * Both start as empty strings rather than null, so an unset value has to be detected with an
     * emptiness check.
     */
    public static String token = "";
    public static String is_first = "";
    public static final String CACHE_DIR = "http_cache_dir";
    public static final String DOCTOR_PROJECT_NAME = "患者援助项目";
    public static String FOLLOW_DISEASEID = "";//病历模版传值使用
    public static String MEDICINE_DISEASEID = "";//患者随访传值使用

    public static final String TEL = "tel";
    public static final String PWD = "pwd";

    public static final String DXN = "dxn";
    public static final String DXNPASSWORD = "dxnpassword";
    public static final String YRS = "yrs";
    public static final String YRSPASSWORD = "yrspassword";
    public static final String GLW = "glw";
    public static final String GLWPASSWORD = "glwpassword";
    public static final String ABT = "abt";
    public static final String ABTPASSWORD = "abtpassword";
    public static final String WQT = "wqy";
    public static final String WQTPASSWORD = "wqtpassword";
    public static final String TRS = "修改泰瑞沙医学表2017.8";
    public static final String TRSPASSWORD = "trspassword";
    public final static String JKW = "jkw";
    public final static String JKWPASSWORD = "jkwpassword";

    public static final String ESTATE_KEY = "ESTATE_KEY";
    public static final String POSITION_KEY = "POSITION_KEY";
    public static final String ONSALE_KEY = "ONSALE_KEY";
    public static final String PHOTO_LIST_KEY = "PHOTO_LIST_KEY";
    public static final String LATLNG_KEY = "LATLNG_KEY";
    public static final String PHONE_KEY = "PHONE_KEY";
    public static String ACTION_SELECT = "select";
    public static String ACTION_CHANGE = "changePro";

    public static String dbName = "base.db";
    public static String dbDir = "";
    public static String Cache_Root_Dir;
    /**
     * Both lists are null until assigned, so readers must check for null before iterating.
     */
    public static List<EfangMsgList> efangMsgList;
    public static List<EfangMsgList> zongMsgList;

    public static String ITEM_SERVER_TEST = "https://app.patient-aid.example/";
}
