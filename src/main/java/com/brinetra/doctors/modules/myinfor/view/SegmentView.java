/*
 * Builds three equal-width TextViews inside a rounded white frame stroked in colorPrimary, and
 * tracks one selected index. A click calls select, which updates mIndex, repaints through
 * showIndex and then tells the listener. The selected item gets a primary-color fill with white
 * text. The others are transparent with primary-colored text.
 */
package com.brinetra.doctors.modules.myinfor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.doctors.R;

/**
 * 三段式切换（我的患者：全部 / 援助中 / 已停止援助，与 StringUtils.statusToString 的 "14"、"15" 一致），下标 0..2。
 * 点中另一段时回调 OnIndexChangedListener，再点当前段不回调。开始时选中第 0 段。
 */
public class SegmentView extends LinearLayout {

    /**
     * The order here sets the index passed to the listener.
     */
    private static final String[] LABELS = {"全部", "援助中", "已停止援助"};

    private TextView[] mItems = new TextView[LABELS.length];
    private int mIndex = 0;
    private int mColor;
    private OnIndexChangedListener mListener;

    public SegmentView(Context context) {
        super(context);
        init(context);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        mColor = ContextCompat.getColor(context, R.color.colorPrimary);
        float density = getResources().getDisplayMetrics().density;
        // 6dp turned into pixels with the screen density.
        int padding = (int) (6 * density);

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // At least one pixel so the frame stays visible on low-density screens.
        frame.setStroke((int) Math.max(1, density), mColor);
        frame.setCornerRadius(4 * density);
        setBackgroundDrawable(frame);
        // A one-pixel inset so the selected item's fill does not paint over the frame's outer
        // edge.
        setPadding(1, 1, 1, 1);

        for (int i = 0; i < LABELS.length; i++) {
            // A final copy so each click listener keeps its own item's index.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Zero width with weight 1 splits the width equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mItems[i] = item;
        }
        // Paints the starting selection, index 0, before any click.
        showIndex();
    }

    private void select(int index) {
        if (index == mIndex) {
            return;
        }
        mIndex = index;
        showIndex();
        if (mListener != null) {
            // Runs after showIndex, so the new selection is already shown when the listener is
            // called.
            mListener.onChanged(this, index);
        }
    }

    private void showIndex() {
        for (int i = 0; i < mItems.length; i++) {
            if (i == mIndex) {
                mItems[i].setBackgroundColor(mColor);
                mItems[i].setTextColor(Color.WHITE);
            } else {
                mItems[i].setBackgroundColor(Color.TRANSPARENT);
                mItems[i].setTextColor(mColor);
            }
        }
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        // Null is allowed and stops callbacks, since select checks for it.
        mListener = listener;
    }

    public interface OnIndexChangedListener {
        void onChanged(SegmentView view, int index);
    }
}
