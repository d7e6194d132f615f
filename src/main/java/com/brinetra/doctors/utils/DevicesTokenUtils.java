package com.brinetra.doctors.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备号
 */
public class DevicesTokenUtils {

    private static final String KEY_UDID = "udid";

    /**
     * ANDROID_ID when the system has one; otherwise a UUID made once and kept in SPUtils, so the
     * id stays the same across calls and launches.
     */
    public static String getUDID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String udid = (String) SPUtils.get(context, KEY_UDID, "");
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            SPUtils.put(context, KEY_UDID, udid);
        }
        return udid;
    }
}
