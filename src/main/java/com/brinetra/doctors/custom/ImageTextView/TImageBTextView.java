/*
 * LinearLayout that builds its own centered image-over-text pair in every constructor and exposes
 * thin setters that forward to those two children. The checked state is not stored: setChecked and
 * setUnCheck just swap the image to one of the two resource ids saved by setCheckDrawable.
 */
package com.brinetra.doctors.custom.ImageTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.doctors.R;

/**
 * 上图下文的控件（底部 tab、图标加文字的信息行）。
 * 图片和文字由本控件自己创建，id 分别为 R.id.imageView 和 R.id.textView，布局里不必再写子控件。
 * setCheckDrawable 给出未选中/选中两张图，setChecked/setUnCheck 在两者间切换。
 */
public class TImageBTextView extends LinearLayout {

    private ImageView mImage;
    private TextView mText;
    private int mUncheckedRes;
    private int mCheckedRes;

    public TImageBTextView(Context context) {
        super(context);
        init(context);
    }

    public TImageBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TImageBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        // Fixed ids let outside code reach the children with findViewById(R.id.imageView) or
        // findViewById(R.id.textView).
        mImage.setId(R.id.imageView);
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setId(R.id.textView);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setTextSize(int sp) {
        // TextView.setTextSize(float) interprets the value as sp.
        mText.setTextSize(sp);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    public void setImageResource(int resId) {
        mImage.setImageResource(resId);
    }

    public void setCheckDrawable(int unchecked, int checked) {
        mUncheckedRes = unchecked;
        mCheckedRes = checked;
    }

    /**
     * setCheckDrawable must have been called first; until then both resource fields are 0.
     */
    public void setChecked() {
        mImage.setImageResource(mCheckedRes);
    }

    public void setUnCheck() {
        mImage.setImageResource(mUncheckedRes);
    }
}
