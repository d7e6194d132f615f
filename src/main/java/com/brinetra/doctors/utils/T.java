package com.brinetra.doctors.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

/**
 * 短时间 Toast
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the string resource resId; MainActivity also passes plain tab numbers (0..3), which
     * are shown as they are.
     */
    public static void showShort(Context context, int resId) {
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
            showShort(context, String.valueOf(resId));
        }
    }
}
