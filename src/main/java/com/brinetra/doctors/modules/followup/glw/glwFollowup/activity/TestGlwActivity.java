/*
 * Declares activity_test_glw as this activity's content layout and adds no other behavior of its
 * own.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;

/**
 * 格列卫测试页（“我的”里的调试入口），空页面
 */
public class TestGlwActivity extends BaseAutoActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_test_glw;
    }
}
