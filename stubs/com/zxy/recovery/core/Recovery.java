// Stand-in for zxy Recovery (not served by any registry): plain stand-in, only the members this app calls.
package com.zxy.recovery.core;

import android.content.Context;

import com.zxy.recovery.callback.RecoveryCallback;

/**
 * Crash recovery settings. init installs nothing: crashes go to whatever uncaught exception
 * handler the app has set.
 */
public class Recovery {
    private static Recovery instance;

    private Recovery() {
    }

    public static synchronized Recovery getInstance() {
        if (instance == null) {
            instance = new Recovery();
        }
        return instance;
    }

    public Recovery debug(boolean debug) {
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        return this;
    }

    public Recovery mainPage(Class<?> mainPageClass) {
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        return this;
    }

    public Recovery silent(boolean enabled, SilentMode mode) {
        return this;
    }

    public void init(Context context) {
    }

    public enum SilentMode {
        RECOVER_ACTIVITY_STACK
    }
}
