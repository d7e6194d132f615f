/*
 * Shows the activity_follow_is_cancel layout as a plain screen, and its click handler closes the
 * screen when a view that uses this activity as its listener is clicked.
 */
package com.brinetra.doctors.modules.followup.djm.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;

public class FollowIsCancelActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView follow_list_img_back;
    private TextView content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_follow_is_cancel);
    }


    @Override
    public void onClick(View v) {

        // Any click ends the activity, whatever the view id.
        finish();
    }
}
