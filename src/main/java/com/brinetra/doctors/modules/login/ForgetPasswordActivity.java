/*
 * Resets a forgotten password in two server round trips. Tapping the code button checks the phone
 * field, disables the button and requests a verification code through the Retrofit service. On
 * HTTP 200 the returned code is kept in codes, and a 60-second countdown relabels the button until
 * it is enabled again. Tapping next checks every field locally, including that the typed code
 * equals codes, then submits the reset. Once the success dialog is dismissed, the phone number and
 * new password are saved in shared preferences under keys chosen by App.projId, and the screen
 * closes; onDestroy cancels any running timer.
 */
package com.brinetra.doctors.modules.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.CodeInfo;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.SPUtils;
import com.brinetra.doctors.utils.T;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends BaseAutoActivity implements View.OnClickListener {
    private EditText telephone;
    private EditText auth_code;
    private EditText password;
    private EditText confirm_pwd;
    private TextView getAuthCode;
    private Button next;
    private RESTService service;
    /**
     * Holds the verification code from the last successful getCode response and stays null until
     * one arrives, so the code check in onClick fails if no code has been requested yet.
     */
    private String codes;
    /**
     * Created only after a successful code request and null otherwise, which is why onDestroy
     * checks it for null.
     */
    private MyCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service must exist before any click, since both network methods use it.
        service = App.getRetrofit(this).create(RESTService.class);
        initView();
    }

    private void initView() {
        telephone = (EditText) findViewById(R.id.telephone);
        // A phone number passed by the launching screen fills the field, and the cursor is placed
        // at its end.
        String telephoneStr = getIntent().getStringExtra("telephone");
        if (telephoneStr != null) {
            telephone.setText(telephoneStr);
            telephone.setSelection(telephoneStr.length());
        }
        auth_code = (EditText) findViewById(R.id.auth_code);
        password = (EditText) findViewById(R.id.password);
        confirm_pwd = (EditText) findViewById(R.id.confirm_pwd);
        getAuthCode = (TextView) findViewById(R.id.getAuthCode);
        next = (Button) findViewById(R.id.next);

        getAuthCode.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getAuthCode:
                // Unlike the next branch, this value is not trimmed, so a field holding only
                // spaces passes the empty check.
                String phoneNumber = telephone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    DialogUtils.showErrorDialog(ForgetPasswordActivity.this, "请输入手机号");
                    return;
                }
                getCode(phoneNumber);
                break;
            case R.id.next:
                final String phoneNumber2 = telephone.getText().toString().trim();
                final String auth = auth_code.getText().toString().trim();
                final String passwordString = password.getText().toString().trim();
                String confirm = confirm_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber2)) {
                    DialogUtils.showErrorDialog(ForgetPasswordActivity.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(auth)) {
                    DialogUtils.showErrorDialog(ForgetPasswordActivity.this, "请输入验证码");
                    return;
                }
                // The trimmed entry is compared against codes, and empty entries are caught just
                // above, so a null codes always leads to this dialog.
                if (!auth.equals(codes)) {
                    DialogUtils.showErrorDialog(ForgetPasswordActivity.this, "请输入正确的验证码");
                    return;
                }
                if (TextUtils.isEmpty(passwordString) || TextUtils.isEmpty(confirm)) {
                    DialogUtils.showErrorDialog(ForgetPasswordActivity.this, "请输入密码");
                    return;
                }
                // Both fields must be 6 to 20 characters after trimming; for example, a
                // 5-character password stops at the first toast and a 21-character one at the
                // second, before the two are compared.
                if(passwordString.length()<6||confirm.length()<6){
                    Toast.makeText(ForgetPasswordActivity.this,"密码不能小于6位哟！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(passwordString.length()>20||confirm.length()>20){
                    Toast.makeText(ForgetPasswordActivity.this,"密码不能大于20位哟！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!passwordString.equals(confirm)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                resetPassword(phoneNumber2, passwordString, auth);
                break;
        }

    }

    public void getCode(String phoneNumber) {
        // The button is disabled before the request so repeated taps cannot queue several calls,
        // and each failure path below enables it again.
        getAuthCode.setEnabled(false);
        Call<CodeInfo> codeCall = service.getCode(phoneNumber);
        codeCall.enqueue(new Callback<CodeInfo>() {
            @Override
            public void onResponse(Call<CodeInfo> call, Response<CodeInfo> response) {
                // Only status 200 counts as success; any other status just enables the button
                // again and shows no message.
                if (response.code() == 200) {
                    CodeInfo codeInfo = response.body();
                    codes = codeInfo.code;
                    T.showShort(ForgetPasswordActivity.this, codeInfo.msg);
                    // 60000 ms with 1000 ms ticks gives about sixty onTick calls, counting down
                    // 59, 58 and so on before onFinish restores the button.
                    timer=new MyCountDownTimer(60000,1000);
                    timer.start();
                } else {
                    getAuthCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CodeInfo> call, Throwable t) {
                getAuthCode.setEnabled(true);
                DialogUtils.showErrorDialog(ForgetPasswordActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    public void resetPassword(final String phoneNumber2, final String passwordString, String auth) {
        // Sends the phone number, new password and code, with the fixed value "4" as the
        // endpoint's fourth argument.
        Call<Object> call = service.doctorForgetPW(phoneNumber2, passwordString, auth, "4");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    // The preference writes and finish() run only after the user dismisses the
                    // success dialog.
                    DialogUtils.showDoneDialog(ForgetPasswordActivity.this, "设置成功", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            SPUtils.put(ForgetPasswordActivity.this, "telephone", phoneNumber2);
                            // App.projId decides which password keys are written, and an id
                            // outside the listed values saves only the telephone; ids 1 and 2
                            // write the same pair of keys, as do 3 and 5.
                            if (App.projId.equals("1")) {
                                SPUtils.put(ForgetPasswordActivity.this, "glwpassword", passwordString);
                                SPUtils.put(ForgetPasswordActivity.this, "dxnpassword", passwordString);
                            } else if (App.projId.equals("2")) {
                                SPUtils.put(ForgetPasswordActivity.this, "glwpassword", passwordString);
                                SPUtils.put(ForgetPasswordActivity.this, "dxnpassword", passwordString);
                            } else if (App.projId.equals("3")) {
                                SPUtils.put(ForgetPasswordActivity.this, "yrspassword", passwordString);
                                SPUtils.put(ForgetPasswordActivity.this, "trspassword", passwordString);
                            } else if (App.projId.equals("4")) {
                                SPUtils.put(ForgetPasswordActivity.this, "abtpassword", passwordString);
                            } else if (App.projId.equals("5")) {
                                SPUtils.put(ForgetPasswordActivity.this, "yrspassword", passwordString);
                                SPUtils.put(ForgetPasswordActivity.this, "trspassword", passwordString);
                            } else if (App.projId.equals("7") || App.projId.equals("8")) {
                                SPUtils.put(ForgetPasswordActivity.this, "wqtpassword", passwordString);
                                SPUtils.put(ForgetPasswordActivity.this, "jkwpassword", passwordString);
                            }
                            finish();
                        }
                    });
                } else {
                    // Any status other than 200 shows this same dialog, whatever the server's
                    // reason.
                    DialogUtils.showErrorDialog(ForgetPasswordActivity.this, "手机号未注册");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network errors and failed response handling both show the shared network-error
                // text.
                DialogUtils.showErrorDialog(ForgetPasswordActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.forget_password;
    }

    /**
     * Declared as an inner class so its callbacks can reach getAuthCode directly.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getAuthCode.setEnabled(true);
            getAuthCode.setText("点击获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getAuthCode.setEnabled(false);
            // Integer division rounds the remaining time down, so 59400 ms shows as 59.
            getAuthCode.setText(millisUntilFinished / 1000 + " 秒");
        }
    }
}
