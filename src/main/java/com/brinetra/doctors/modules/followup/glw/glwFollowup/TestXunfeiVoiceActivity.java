/*
 * Test screen for iFlytek dictation: onCreate binds the views, creates the SpeechUtility, wires
 * the button, and then builds the recognizer and its dialog. Each button press clears old text,
 * applies settings read from the voiceSetting preferences, and either shows the dialog or starts
 * the recognizer directly, depending on iat_show. Both listener paths pass results to printResult,
 * which merges them by sn into one string in the EditText. Lifecycle methods forward to
 * FlowerCollector, and onDestroy cancels and destroys the recognizer.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brinetra.doctors.R;
import com.brinetra.doctors.utils.JsonParser;
import com.brinetra.doctors.utils.T;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞语音听写测试页
 */
public class TestXunfeiVoiceActivity extends AppCompatActivity implements View.OnClickListener {

    EditText voice_content;
    Button voice_diction;

    private static String TAG = TestXunfeiVoiceActivity.class.getSimpleName();
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    /**
     * Keyed by each result's sn. LinkedHashMap keeps first-insertion order, so text is joined in
     * arrival order and a repeated sn replaces its text in place; for example, sn 1 then sn 2
     * gives text1 followed by text2, and a later sn 1 rewrites only the first part.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private SharedPreferences mSharedPreferences;
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Shared by the recognizer and the dialog; any init code other than SUCCESS is shown as a
     * toast that includes the code.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                T.showShort(TestXunfeiVoiceActivity.this, "初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * Holds the last startListening return code, which onClick checks.
     */
    int ret = 0; // 函数调用返回值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_xunfei_voice);
        // Must run before initView, which sets a listener on voice_diction; until binding, that
        // field is null.
        ButterKnife.bind(this);
        initXunFeiVoice();
        initView();
        initVoice();
    }

    private void initXunFeiVoice() {
        // 设置申请的应用appid
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");

    }

    /**
     * Also loads mSharedPreferences, which onClick and setParam read, so both depend on this
     * having run in onCreate.
     */
    private void initVoice() {
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mSharedPreferences = getSharedPreferences("voiceSetting",
                Activity.MODE_PRIVATE);
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(this, mInitListener);
    }

    private void initView() {
        voice_diction.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        FlowerCollector.onEvent(this, "iat_recognize");

        // Clearing mIatResults drops the previous session's sn keys, so new text does not begin
        // with old results.
        voice_content.setText(null);// 清空显示内容
        mIatResults.clear();
        // 设置参数
        setParam();
        // A missing preference defaults to true, so the dialog path is used unless iat_show is
        // stored as false.
        boolean isShowDialog = mSharedPreferences.getBoolean("iat_show", true);
        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            showTip("请开始说话...");
        }
        else {
            // 不显示听写对话框
            ret = mIat.startListening(mRecognizerListener);
            // On this path the return code is the only immediate failure report; the dialog path
            // reports errors through its listener.
            if (ret != ErrorCode.SUCCESS) {
                showTip("听写失败,错误码：" + ret);
            }
            else {
                showTip("请开始说话...");
            }
        }
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        String language = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // Only en_us skips the accent; any other stored value, such as the default mandarin, sets
        // zh_cn and passes that value as ACCENT.
        if (language.equals("en_us")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
        }
        else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, language);
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT,mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
        // Audio is written to a fixed file under the external storage root.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/iat.wav");
    }

    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // isLast is not checked, so every partial result goes to printResult, which merges results
        // by sn.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            printResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Runs on every volume callback, so a toast is requested for each change.
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * The text comes from JsonParser, and sn comes from a second parse of the same string; if that
     * parse throws, sn stays null and the text is stored under the null key, which HashMap
     * accepts.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        voice_content.setText(resultBuffer.toString());
        // Moves the cursor to the end of the merged text.
        voice_content.setSelection(voice_content.length());
    }

    private void showTip(final String str) {
        T.showShort(this, str);
    }

    @Override
    protected void onResume() {
        // Analytics resume and page start run before super, and onPause ends the page and pauses
        // in the reverse order.
        FlowerCollector.onResume(TestXunfeiVoiceActivity.this);
        FlowerCollector.onPageStart(TAG);
        super.onResume();
    }

    @Override
    protected void onPause() {
        FlowerCollector.onPageEnd(TAG);
        FlowerCollector.onPause(TestXunfeiVoiceActivity.this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Guards against mIat never having been created; cancel stops any session before destroy
        // releases the recognizer.
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }


}
