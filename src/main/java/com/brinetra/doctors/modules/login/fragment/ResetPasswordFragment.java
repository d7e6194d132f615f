/*
 * Checks a new password and its confirmation before a reset, stopping at the first failed rule
 * with a toast: both filled, each 4 to 20 characters, equal, then matching regx. The Code passed
 * to newInstance travels in the arguments Bundle and is read back in onCreateView, where a
 * RESTService is also built.
 */
package com.brinetra.doctors.modules.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.database.beans.Code;
import com.brinetra.doctors.modules.network.RESTService;
import com.rey.material.widget.Button;
import com.txusballesteros.PasswordEditText;

public class ResetPasswordFragment extends Fragment implements View.OnClickListener {

    /**
     * Two lookaheads reject strings made only of digits or only of letters, and the body allows 4
     * to 20 ASCII letters or digits; for example ab12 passes, while 1234, abcd and ab_12 fail.
     */
    public String regx = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{4,20}$";

    PasswordEditText newPwd;
    PasswordEditText confirmPwd;
    Button confirmBtn;

    Code code;
    RESTService service;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reset_password_layout,container,false);
        newPwd = (PasswordEditText)view.findViewById(R.id.password);
        confirmPwd = (PasswordEditText)view.findViewById(R.id.confirm_pwd);
        confirmBtn = (Button)view.findViewById(R.id.confirm);
        confirmBtn.setOnClickListener(this);

        // Expects arguments set by newInstance; getArguments() returns null for a fragment built
        // any other way.
        code = (Code)getArguments().getSerializable("code");

        service = App.getRetrofit(getContext()).create(RESTService.class);
        return view;
    }

    public static ResetPasswordFragment newInstance(Code code){
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable("code",code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        String newPassword = newPwd.getText().toString();
        String confirmPassword = confirmPwd.getText().toString();
        if(TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(newPassword)){
            Toast.makeText(getContext(),"请输入密码！",Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is checked before equality, so entering abc and abcd reports the short-password
        // toast, not the mismatch one.
        if(confirmPassword.length() < 4 || newPassword.length() < 4){
            Toast.makeText(getContext(),"密码不能小于4位哟！",Toast.LENGTH_SHORT).show();
            return;
        }

        if(confirmPassword.length() > 20 || newPassword.length() > 20){
            Toast.makeText(getContext(),"密码不能大于20位哟！",Toast.LENGTH_SHORT).show();
            return;
        }

        if(!confirmPassword.equals(newPassword)){
            Toast.makeText(getContext(),"两次密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }
        // Only confirmPassword is matched, which is enough because it equals newPassword once the
        // previous check has passed.
        if(!confirmPassword.matches(regx)){
            Toast.makeText(getContext(),"密码不是4-20位数字与字母的组合",Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
