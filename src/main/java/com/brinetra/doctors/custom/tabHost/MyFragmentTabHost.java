/*
 * FragmentTabHost subclass adding nothing beyond two constructors that pass straight to the
 * support-library class.
 */
package com.brinetra.doctors.custom.tabHost;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 主页的 FragmentTabHost。
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
