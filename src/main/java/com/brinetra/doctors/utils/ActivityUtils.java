package com.brinetra.doctors.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public class ActivityUtils {

    /**
     * 判断某个界面是否在前台。className is the activity's simple name, e.g. "MainActivity"; it
     * is compared with the simple name of the top activity of the current task.
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn != null) {
                String name = cpn.getClassName();
                return className.equals(name.substring(name.lastIndexOf('.') + 1));
            }
        }
        return false;
    }

    /**
     * 打电话（打开拨号界面）
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
