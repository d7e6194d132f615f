/*
 * Shows a password field with an eye icon that switches the text between masked and plain, and a
 * back button that closes the screen. isHidden tracks the current mode: it starts true with the
 * closed-eye icon and flips on every tap.
 */
package com.brinetra.doctors.modules.myinfor;

import android.app.Activity;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinetra.doctors.R;

public class SettingPassActivity extends Activity implements View.OnClickListener {

    /**
     * True while the password text is masked; it matches the icon the tap handler last set.
     */
    private boolean isHidden = true;
    private ImageView show_hidden_password;
    private EditText setting_et_password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pass);
        findViewById(R.id.img_back).setOnClickListener(this);
        show_hidden_password = (ImageView) findViewById(R.id.show_hidden_password);
        show_hidden_password.setImageResource(R.mipmap.eye_gone);
        setting_et_password = (EditText) findViewById(R.id.setting_et_password);
        show_hidden_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the transformation change together, so the icon always matches what
                // the field shows.
                if (isHidden) {
                    show_hidden_password.setImageResource(R.mipmap.eye_visible);
                    //设置EditText文本为可见的
                    setting_et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    show_hidden_password.setImageResource(R.mipmap.eye_gone);
                    //设置EditText文本为隐藏的
                    setting_et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Flipped after both branches so the next tap takes the other branch.
                isHidden = !isHidden;
                setting_et_password.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = setting_et_password.getText();
                // Only a Spannable text can take a selection, so other text is left as it is.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

            }
        });

    }


    /**
     * Handles only the back image, which closes the screen; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }

    }
}
