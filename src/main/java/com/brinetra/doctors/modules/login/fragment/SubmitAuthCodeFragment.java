/*
 * Shows an auth-code entry screen with a 60-second resend countdown in authCodeInfo. onCreateView
 * saves the layout's original info text as a prefix, reads the Code from arguments set by
 * newInstance and starts MyCountDownTimer. Each tick rebuilds the text as prefix, a coloured
 * clickable seconds count and a closing suffix; when the timer finishes the whole text becomes a
 * clickable prompt and isReGet turns true, which the span's click handler tests. onDestroyView
 * cancels the timer.
 */
package com.brinetra.doctors.modules.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.database.beans.Code;
import com.brinetra.doctors.modules.network.RESTService;
import com.rey.material.widget.Button;

public class SubmitAuthCodeFragment extends Fragment implements View.OnClickListener {

    EditText authCode;
    Button submitBtn;
    TextView authCodeInfo;

    Code code;
    RESTService service;

    /**
     * False until the countdown finishes; onFinish is the only place that sets it.
     */
    boolean isReGet;

    MyCountDownTimer timer;
    CharSequence authCodeInfoPrefix;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.submit_auth_code_layout,container,false);
        authCode = (EditText) view.findViewById(R.id.auth_code);
        submitBtn = (Button) view.findViewById(R.id.submit_auth_code);
        authCodeInfo = (TextView)view.findViewById(R.id.auth_code_info);
        // Captured before the first tick so every tick restarts from the layout's text instead of
        // appending to the previous tick's output.
        authCodeInfoPrefix = authCodeInfo.getText();
        submitBtn.setOnClickListener(this);

        code = (Code) getArguments().getSerializable("code");

        //开启计时
        timer = new MyCountDownTimer(60000,1000);
        timer.start();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops later ticks from writing to authCodeInfo after the fragment's view is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    public static SubmitAuthCodeFragment newInstance(Code code){
        SubmitAuthCodeFragment fragment = new SubmitAuthCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable("code",code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        String authCodeStr = authCode.getText().toString();

    }

    public SpannableString newSpannable(String string){
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Only the colour is changed; the default underline applied by
                // super.updateDrawState is kept.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
            @Override
            public void onClick(View view) {
                if(isReGet){

                }
            }
        },0, string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // setText replaces the prefix too, so after the countdown only the clickable prompt
            // remains.
            authCodeInfo.setText(newSpannable("点击获取"));
            authCodeInfo.setMovementMethod(LinkMovementMethod.getInstance());
            isReGet = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 45300 ms left shows as 45 秒.
            SpannableString spannableString = newSpannable(millisUntilFinished/1000+" 秒");
            authCodeInfo.setText(authCodeInfoPrefix);
            authCodeInfo.append(spannableString);
            authCodeInfo.append("后重发)");
            // The movement method is needed for the seconds span to receive taps.
            authCodeInfo.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
