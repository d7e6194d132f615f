/*
 * Shows the text passed in the info extra on a simple detail screen whose layout comes from
 * getContentViewId.
 */
package com.brinetra.doctors.modules.message;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;

public class YFMessageListInfoActivity extends BaseAutoActivity {
    private String info;
    private ImageView msg_back;
    private TextView msg_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = getIntent().getStringExtra("info");
        initView();
    }

    private void initView() {
        msg_info = (TextView) findViewById(R.id.msg_info);
        // Without the extra, the text view keeps the text its layout gives it.
        if (info != null) {
            msg_info.setText(info);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_yf_msg_info;
    }
}
