/*
 * Shows the informed-content layout and looks up its agree button, which is kept in a public field
 * with no listener attached here.
 */
package com.brinetra.doctors.modules.login;

import android.os.Bundle;

import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.rey.material.widget.Button;

public class InformedContentActivity extends BaseAutoActivity {

    public Button informed_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        informed_agree = (Button) findViewById(R.id.informed_agree);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_informed_content;
    }
}
