/*
 * Debug logging with one fixed tag, so the app's messages can be filtered together.
 */
package com.brinetra.doctors.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "doctors";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
