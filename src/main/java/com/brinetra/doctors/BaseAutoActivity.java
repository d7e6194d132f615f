/*
 * Abstract activity base that inflates the layout id a subclass returns from getContentViewId,
 * right after SupportActivity's onCreate, so that id must already be valid when onCreate runs.
 */
package com.brinetra.doctors;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 界面基类：onCreate 里设置 getContentViewId() 的布局，子类在 super.onCreate 之后就能 findViewById
 */
public abstract class BaseAutoActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
    }

    public abstract int getContentViewId();
}
