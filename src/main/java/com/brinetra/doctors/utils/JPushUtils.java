/*
 * Connects the logged-in user to JPush: init starts or resumes the push service and registers the
 * user's alias for this device, and exit clears the alias and stops the service. Every call uses
 * the application context, so no Activity is handed to the SDK.
 */
package com.brinetra.doctors.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 极光推送：登录后按别名接收推送，退出后停止
 */
public class JPushUtils {

    private static final String TAG = "JPushUtils";

    /**
     * 开启推送，并把 alias 设为这台设备的别名
     */
    public static void init(Context context, String alias) {
        JPushInterface.init(context.getApplicationContext());
        // A push stopped by exit stays stopped, so without this resume a user who logs out and
        // back in would get no pushes.
        if (JPushInterface.isPushStopped(context.getApplicationContext())) {
            JPushInterface.resumePush(context.getApplicationContext());
        }
        JPushInterface.setAlias(context.getApplicationContext(), alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // The result code is only logged; failures are not retried.
                Log.d(TAG, "set alias " + alias + " result " + code);
            }
        });
    }

    /**
     * 退出登录：清除别名并停止推送
     */
    public static void exit(Context context) {
        // An empty alias removes the old user's alias before the service stops.
        JPushInterface.setAlias(context.getApplicationContext(), "", null);
        JPushInterface.stopPush(context.getApplicationContext());
    }
}
