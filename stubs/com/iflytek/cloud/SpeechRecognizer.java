// Stand-in for the iFlytek MSC speech SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictation without a dialog. No speech engine is present: the parameters are kept, and
 * startListening fails with ErrorCode.ERROR_ENGINE_NOT_AVAILABLE.
 */
public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    /**
     * Sets one parameter; SpeechConstant.PARAMS with null clears them all.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        return ErrorCode.ERROR_ENGINE_NOT_AVAILABLE;
    }

    public void cancel() {
    }

    public boolean destroy() {
        params.clear();
        return true;
    }
}
