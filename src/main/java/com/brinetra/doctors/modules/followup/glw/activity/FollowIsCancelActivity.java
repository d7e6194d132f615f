/*
 * Shows a fixed screen built only from the activity_follow_is_cancel layout. Nothing is bound into
 * it from code, and onClick closes the activity for whichever view it is registered on.
 */
package com.brinetra.doctors.modules.followup.glw.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;

/**
 * 借助项目提示已停止
 */

public class FollowIsCancelActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView content;
    private ImageView follow_list_img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_is_cancel);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
