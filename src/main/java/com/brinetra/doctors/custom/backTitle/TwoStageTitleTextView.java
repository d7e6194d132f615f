/*
 * Subclass of TwoStageTitleView with no behaviour of its own. Each constructor passes straight to
 * the parent, so the back button, the title and the android:text handling are inherited unchanged.
 */
package com.brinetra.doctors.custom.backTitle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 文字标题栏（我的患者）：与 TwoStageTitleView 相同，返回键加标题，标题由布局的 android:text 给出。
 */
public class TwoStageTitleTextView extends TwoStageTitleView {

    public TwoStageTitleTextView(Context context) {
        super(context);
    }

    public TwoStageTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStageTitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
