/*
 * Keeps only the application context of the context it is given.
 */
package com.brinetra.doctors.utils;

import android.content.Context;

/**
 * 权限检测器
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }
}
