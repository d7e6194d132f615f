package com.brinetra.doctors;

import android.util.Log;

/**
 * Logs every uncaught exception, then passes it on to the handler that was the default before
 * this one was installed.
 */
public class DroidUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "DroidUncaughtException";

    private Thread.UncaughtExceptionHandler defaultHandler;

    public DroidUncaughtExceptionHandler(App app) {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
