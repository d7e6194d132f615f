/*
 * TextView that captures its constructor-time text as a fixed label and rebuilds label plus value
 * on every setValue. With the label "Age: ", setValue("30") shows "Age: 30" and null shows just
 * "Age: ".
 */
package com.brinetra.doctors.custom.label;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "标签：值" 形式的文字。布局里 android:text 写标签，setValue 把值接在标签后面显示。
 */
public class LabelTextView extends TextView {

    private CharSequence mLabel;

    public LabelTextView(Context context) {
        super(context);
        mLabel = "";
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabel = getText();
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLabel = getText();
    }

    public void setValue(String value) {
        // Concatenation turns the label into a String, so spans in it are lost, and text set with
        // setText is replaced on the next call.
        setText(mLabel + (value == null ? "" : value));
    }
}
