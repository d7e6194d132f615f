/*
 * Horizontal bar that owns a row of BottomBarTab children and tracks which one is selected.
 * addItem gives each tab its child index as its position and wires a click handler. The handler
 * updates the selection state and then notifies the single listener. Callers build the bar by
 * chaining addItem calls.
 */
package com.brinetra.doctors.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 主页底部栏：addItem 依次加入 BottomBarTab，各项等宽。第一项一开始就是选中的。
 * 点另一项时回调 onTabSelected(新位置, 原位置) 和 onTabUnselected(原位置)，再点当前项回调 onTabReselected。
 */
public class BottomBar extends LinearLayout {

    private int mCurrentPosition = 0;
    private OnTabSelectedListener mListener;

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // A tab's position is the child count at the moment it is added, and clicks later use
        // getChildAt(position). Tabs must therefore be added only through addItem and never
        // removed or reordered.
        tab.setTabPosition(getChildCount());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                if (position == mCurrentPosition) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                    return;
                }
                int prePosition = mCurrentPosition;
                mCurrentPosition = position;
                // State changes before the callbacks run. Tapping tab 2 while tab 0 is current
                // deselects 0 and selects 2, then calls onTabSelected(2, 0) followed by
                // onTabUnselected(0).
                getChildAt(prePosition).setSelected(false);
                tab.setSelected(true);
                if (mListener != null) {
                    mListener.onTabSelected(position, prePosition);
                    mListener.onTabUnselected(prePosition);
                }
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tab.setSelected(tab.getTabPosition() == mCurrentPosition);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
