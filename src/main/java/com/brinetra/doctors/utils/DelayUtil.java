/*
 * Runs a Runnable once after delayMillis on the Looper of the calling thread. A new Handler is
 * made for each call, so there is no handle for cancelling it, and calling from a thread without a
 * Looper throws.
 */
package com.brinetra.doctors.utils;

import android.os.Handler;

public class DelayUtil {

    public static void delay(Runnable runnable, int delayMillis) {
        Handler handler = new Handler();
        handler.postDelayed(runnable, delayMillis);
    }
}
