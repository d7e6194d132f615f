// Stand-in for the iFlytek MSC speech SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/**
 * Dictation with the SDK's dialog. No speech engine is present: show() reports to the listener
 * at once that the engine is not available, and no dialog appears.
 */
public class RecognizerDialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_AVAILABLE, "语音引擎不可用"));
        }
    }
}
