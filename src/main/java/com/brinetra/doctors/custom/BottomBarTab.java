/*
 * Vertical icon-over-title tab whose look follows its selected state: the setSelected override
 * recolors both children. BottomBar sets the package-private position that identifies the tab when
 * it is clicked.
 */
package com.brinetra.doctors.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.doctors.R;

/**
 * 底部栏的一项：上面图标，下面标题。选中时图标和标题为主题色，未选中时为灰色。
 */
public class BottomBarTab extends LinearLayout {

    private ImageView mIcon;
    private TextView mTitle;
    /**
     * Stays -1 until BottomBar.addItem assigns the tab's index.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        setPadding(0, padding, 0, padding);

        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        int size = (int) (24 * density);
        addView(mIcon, new LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (2 * density);
        addView(mTitle, titleParams);

        // Runs only after both child views exist, because the setSelected override dereferences
        // them; it gives the tab its unselected colors from the start.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(),
                selected ? R.color.colorPrimary : R.color.bottom_bar_tab_unselect);
        // The color filter paints the icon's drawn pixels in a single color, so the icon
        // resource's own colors do not show through.
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }

    void setTabPosition(int position) {
        mTabPosition = position;
    }

    int getTabPosition() {
        return mTabPosition;
    }
}
