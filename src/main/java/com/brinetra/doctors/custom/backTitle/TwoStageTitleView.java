/*
 * RelativeLayout that builds a back button and a centered title in code during construction, so
 * layouts declare only the bar itself. init sizes and colors the bar and adds the 48dp back
 * button, wired to finish the hosting Activity. It then adds the title with margins that keep it
 * clear of that button. Last, it applies any android:text from the layout to the title.
 */
package com.brinetra.doctors.custom.backTitle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinetra.doctors.R;

/**
 * 二级页面的标题栏：左边返回键（关闭所在的 Activity），中间标题。
 * 布局里可用 android:text 给出标题，代码里用 setTitle 修改。
 */
public class TwoStageTitleView extends RelativeLayout {

    private ImageView mBack;
    private TextView mTitle;

    public TwoStageTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public TwoStageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TwoStageTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        // A 48dp minimum height matches the 48dp square back button, so the button always fits
        // vertically.
        setMinimumHeight((int) (48 * density));
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        mBack = new ImageView(context);
        mBack.setImageResource(R.mipmap.title_back_arrow);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        int size = (int) (48 * density);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(CENTER_VERTICAL);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, backParams);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper such as a theme wrapper, so the Activity is
                // found by unwrapping; if none is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Equal 48dp margins on both sides keep the title centered yet never under the back
        // button; long titles end in an ellipsis within the remaining width.
        titleParams.leftMargin = size;
        titleParams.rightMargin = size;
        addView(mTitle, titleParams);

        if (attrs != null) {
            // Reads only android:text; with a one-element attribute array, its value is at index
            // 0.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            // The TypedArray must be recycled after use; the text has already been copied out.
            a.recycle();
            if (text != null) {
                mTitle.setText(text);
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the getBaseContext chain until it meets an Activity; reaching a context that is
        // not a ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 隐藏返回键（主页各 tab、登录页）
     */
    public void hideBack() {
        mBack.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
