/*
 * Lets a logged-in doctor change their password. onCreate builds the REST service and routes the
 * confirm button and three eye icons to onClick. A confirm click validates the three fields in
 * order, then sends the user id and the old and new passwords through the service. A successful
 * response stores the new password under preference keys chosen by App.projId and calls exit(),
 * which unregisters push, clears the in-memory session and restarts at LoginActivity in a fresh
 * task. The three toggle methods follow one pattern: switch the transformation method and icon,
 * flip the flag, then put the cursor at the end.
 */
package com.brinetra.doctors.modules.myinfor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.database.beans.Doctor;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.JPushUtils;
import com.brinetra.doctors.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmendPassActivity extends Activity implements View.OnClickListener{

    Button amend_pass_affirm;
    private EditText amend_et_password, new_et_password, confirm_et_password ;
    private ImageView show_hidden_password,confirmed_hidden_password,new_hidden_password;
    private TextView title_name;
    /**
     * The toggle methods flip each flag after switching the field, so true means the next tap will
     * reveal the text.
     */
    private boolean isOldHidden = true;//初始为密文
    private boolean isNewHidden = true;
    private boolean isConfirmHidden = true;
    RESTService service;
    /**
     * Accepts 4 to 20 ASCII letters and digits and rejects strings made only of digits or only of
     * letters; for example, abc123 matches and 123456 does not.
     */
    public String regx =  "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{4,20}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_pass);
        // The Retrofit instance from App builds the RESTService used for the change-password call.
        service = App.getRetrofit(this).create(RESTService.class);
        amend_pass_affirm = (Button) findViewById(R.id.amend_pass_affirm);
        amend_pass_affirm.setOnClickListener(this);
        show_hidden_password = (ImageView) findViewById(R.id.show_hidden_password);
        show_hidden_password.setOnClickListener(this);
        //初始化默认密文
        show_hidden_password.setImageResource(R.mipmap.eye_gone);
        amend_et_password = (EditText) findViewById(R.id.amend_et_password);
        new_et_password = (EditText)findViewById(R.id.new_et_password);
        confirm_et_password = (EditText) findViewById(R.id.confirm_et_password);
        new_hidden_password = (ImageView) findViewById(R.id.new_hidden_password);
        // The confirm button and all three eye icons share this activity as their listener, and
        // onClick tells them apart by view id.
        new_hidden_password .setOnClickListener(AmendPassActivity.this);
        new_hidden_password .setImageResource(R.mipmap.eye_gone);
        confirmed_hidden_password = (ImageView) findViewById(R.id.confirmed_hidden_password);
        confirmed_hidden_password.setOnClickListener(AmendPassActivity.this);
        confirmed_hidden_password .setImageResource(R.mipmap.eye_gone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.amend_pass_affirm:
                //1.先是获取文本框的内容
                String oldPwd = amend_et_password.getText().toString().trim();
                // Declared final because the anonymous callback reads it when storing the new
                // password.
                final String newPsd = new_et_password.getText().toString().trim();
                String confirmNewPsd = confirm_et_password.getText().toString().trim();
                //输入之前，先判断输入的内容
                if(amend_et_password.getText().toString().equals("")){
                    // Checks run in order and only the first failure is toasted. Emptiness is
                    // tested on the raw text, so a field of spaces gets past this step even though
                    // its trimmed value is empty.
                    Toast.makeText(this,"当前帐号的密码不能为空！",Toast.LENGTH_SHORT).show();
                }else if(new_et_password.getText().toString().equals("")){
                    Toast.makeText(this,"新密码不能为空！",Toast.LENGTH_SHORT).show();
                }else if(confirm_et_password.getText().toString().equals("")){
                    Toast.makeText(this,"确认密码不能为空！",Toast.LENGTH_SHORT).show();
                }else if(!confirmNewPsd.equals(newPsd)){
                    // Compares the trimmed values, so " abc123" and "abc123" count as equal.
                    Toast.makeText(this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
                }else if(new_et_password.length()<6 || confirm_et_password.length() <6){
                    // EditText.length() counts the raw text, including spaces that were trimmed
                    // above; for example, "abc12 " counts as 6 and passes.
                    Toast.makeText(this,"密码不能小于6位！",Toast.LENGTH_SHORT).show();
                }else{
                    // Sends the trimmed old and new passwords with App.userId. Retrofit delivers
                    // these callbacks on the Android main thread, which lets them show toasts
                    // directly.
                    service.getChangePassword(App.userId,oldPwd,newPsd).enqueue(new Callback<Doctor>() {
                        @Override
                        public void onResponse(Call<Doctor> call, Response<Doctor> response) {
                            Doctor doctor = response.body();
                            // A 200 status alone does not mean success, because the body's msg is
                            // first compared with the wrong-old-password text. Any non-200 status
                            // is also reported as a wrong old password.
                            if(response.code() == 200 ) {
                                if ("旧密码错误".equals(doctor.msg)) {
                                    Toast.makeText(AmendPassActivity.this, "旧密码错误", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(AmendPassActivity.this, "恭喜，密码修改成功！", Toast.LENGTH_SHORT).show();
                                    // The preference keys that receive the new password depend on
                                    // App.projId. Ids 1 and 2 write the same pair of keys, 3 and 5
                                    // write another pair, 4 writes a single key, and any other id
                                    // writes none. exit() runs in every case.
                                    if(App.projId.equals("1")){
                                        //存储最新密码
                                        SPUtils.put(AmendPassActivity.this,"glwpassword",newPsd);
                                        SPUtils.put(AmendPassActivity.this,"dxnpassword",newPsd);
                                    }else if(App.projId.equals("2")){
                                        SPUtils.put(AmendPassActivity.this,"glwpassword",newPsd);
                                        SPUtils.put(AmendPassActivity.this,"dxnpassword",newPsd);
                                    }else if(App.projId.equals("3")){
                                        SPUtils.put(AmendPassActivity.this,"yrspassword",newPsd);
                                        SPUtils.put(AmendPassActivity.this,"trspassword",newPsd);
                                    }else if(App.projId.equals("4")){
                                        SPUtils.put(AmendPassActivity.this,"abtpassword",newPsd);
                                    }else if(App.projId.equals("5")){
                                        SPUtils.put(AmendPassActivity.this,"yrspassword",newPsd);
                                        SPUtils.put(AmendPassActivity.this,"trspassword",newPsd);
                                    }
                                    // Called after the preferences are written, so the saved
                                    // password is already in place when LoginActivity starts.
                                    exit();
                                 }
                            }else {
                                Toast.makeText(AmendPassActivity.this, "旧密码错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<Doctor> call, Throwable t) {
                            // On a network failure the shared network-tips dialog is shown and the
                            // fields keep what was typed, so the user can retry.
                            DialogUtils.showErrorDialog(AmendPassActivity.this,getResources().getString(R.string.tips_net));
                        }
                    });


                }

                break;
            case R.id.new_hidden_password:
                //新密码密码可见
                toggleNewPassword();
                break;
            case R.id.confirmed_hidden_password:
                //确认密码可见
                toggleConfirmPassword();
                break;
            case R.id.show_hidden_password:
                //旧密码可见
                toggleOldPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录并跳转到登陆页面
     */
    private void exit(){
        // An empty alias and null tags clear this device's push alias and tags before push is
        // stopped.
        JPushInterface.setAlias(this, "", null);
        JPushInterface.setTags(this, null, null);
        JPushInterface.stopPush(this);
        JPushUtils.exit(AmendPassActivity.this);
        //存储登录手机号
        SPUtils.put(AmendPassActivity.this, "telephone", App.users.telephone);
        //重新登录 设置一些标志位
        SPUtils.put(AmendPassActivity.this, "is_frist", true);
        // App.users is still needed when the phone number is saved just above, so it is cleared
        // only afterwards; the token is reset to an empty string.
        App.users = null;
        App.token = "";
        Intent intent2 = new Intent(AmendPassActivity.this, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to screens from the ended session.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
        finish();
    }

    //旧密码可见
    private void toggleOldPassword() {
        // Both transformation methods are shared singletons; swapping between them redraws the
        // same text either masked or plain.
        if (isOldHidden) {
            show_hidden_password.setImageResource(R.mipmap.eye_visible);
            //设置EditText文本为可见的
            amend_et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            show_hidden_password.setImageResource(R.mipmap.eye_gone);
            //设置EditText文本为隐藏的
            amend_et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isOldHidden = !isOldHidden;
        // Changing the transformation method can move the cursor, so the selection below puts it
        // back at the end of the text.
        amend_et_password.postInvalidate();
        //获取EditText文本
        CharSequence password = amend_et_password.getText();
        // EditText text is normally Editable, and therefore Spannable; the check guards the cast.
        if (password instanceof Spannable) {
            Spannable spanText = (Spannable) password;
            Selection.setSelection(spanText, password.length());//保持光标在最后
        }
    }
    //新密码可见
    private void toggleNewPassword() {
        // Follows the same steps as toggleOldPassword, applied to the new-password field and its
        // icon.
        if (isNewHidden) {
            new_hidden_password.setImageResource(R.mipmap.eye_visible);
            //设置EditText文本为可见的
            new_et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            new_hidden_password.setImageResource(R.mipmap.eye_gone);
            //设置EditText文本为隐藏的
            new_et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isNewHidden = !isNewHidden;
        new_et_password.postInvalidate();
        //获取EditText文本
        CharSequence password = new_et_password.getText();
        if (password instanceof Spannable) {
            Spannable spanText = (Spannable) password;
            Selection.setSelection(spanText, password.length());//保持光标在最后
        }

    }

    //确认密码可见
    private void toggleConfirmPassword() {
        // Follows the same steps as toggleOldPassword, applied to the confirm field and its icon.
        if (isConfirmHidden) {
            confirmed_hidden_password.setImageResource(R.mipmap.eye_visible);
            //设置EditText文本为可见的
            confirm_et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            confirmed_hidden_password.setImageResource(R.mipmap.eye_gone);
            //设置EditText文本为隐藏的
            confirm_et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isConfirmHidden = !isConfirmHidden;
        confirm_et_password.postInvalidate();
        //获取EditText文本
        CharSequence password = confirm_et_password.getText();
        if (password instanceof Spannable) {
            Spannable spanText = (Spannable) password;
            Selection.setSelection(spanText, password.length());//保持光标在最后
        }

    }

}
