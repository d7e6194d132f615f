/*
 * Tells whether the app is in the background by finding its own process among the running
 * processes and checking its importance.
 */
package com.brinetra.doctors.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class NetUtils {

    /**
     * 应用是否在后台：true when this app's process is not the foreground process.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only a process named exactly like the package, the main process, is checked.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // With no process list or no matching process the app counts as foreground.
        return false;
    }
}
