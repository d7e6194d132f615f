/*
 * ListView turned into a wheel picker. A private adapter pads the labels with two blank rows above
 * and below, so the label in the center row always has the same index as the first visible adapter
 * position. Scrolling recolors the rows whenever the center label changes (mCurrent). When
 * scrolling stops, settle snaps to the nearest row and, once aligned, commits the center label to
 * mSelection and notifies the listener. draw paints the backgrounds, the selected band and its
 * divider lines around the list's own drawing, and onMeasure forces the height to exactly five
 * rows.
 */
package com.brinetra.doctors.custom.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器（剂量、单位）。一次显示 5 行（布局给定高度时 5 行平分，否则每行 40dp），中间一行是选中项；滑动停下后对齐到最近的一行，
 * 选中项变化时回调 WheelItemSelectedListener。代码里 setSelection 不回调。
 * setLabels 接受任意列表：IWhellData 显示 getText()，其它显示 toString()。
 */
public class CycleWheelView extends ListView {

    private static final int WHEEL_SIZE = 5;
    private static final int HALF = WHEEL_SIZE / 2;

    /**
     * Always holds display strings; setLabels converts the caller's objects once.
     */
    private List<String> mLabels = new ArrayList<>();
    private int mItemHeight;
    /**
     * mSelection is the committed choice that getSelection reports; mCurrent is the label under
     * the center during a scroll and only drives coloring.
     */
    private int mSelection = 0;
    private int mCurrent = 0;
    private float mAlphaGradual = 0.7f;
    private int mLabelColor = Color.GRAY;
    private int mLabelSelectColor = Color.BLACK;
    private int mSolidColor = Color.WHITE;
    private int mSelectedSolidColor = Color.WHITE;
    private int mDividerColor = Color.LTGRAY;
    private int mDividerHeight = 1;
    private final Paint mPaint = new Paint();
    private WheelAdapter mAdapter;
    private WheelItemSelectedListener mItemSelectedListener;

    public CycleWheelView(Context context) {
        super(context);
        init();
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CycleWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        // The framework divider and selector are switched off because draw() paints the selected
        // band and its lines itself.
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(android.R.color.transparent);
        mAdapter = new WheelAdapter();
        setAdapter(mAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Recolors only when the center label actually changes, not on every scrolled
                // pixel.
                int current = centerIndex();
                if (current != mCurrent) {
                    mCurrent = current;
                    refreshItems();
                }
            }
        });
    }

    /**
     * 滑动停下：没对齐就滚到最近的一行，对齐了就记下选中项
     */
    private void settle() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        // The first child's top is 0 or negative. If more than half of that row is hidden, the
        // list scrolls forward by itemHeight + top; otherwise it scrolls back by top. With
        // itemHeight 100, top -70 gives +30 and top -20 gives -20. That scroll ends in another
        // idle state, so settle runs again and then takes the aligned branch.
        if (top != 0) {
            if (Math.abs(top) > mItemHeight / 2) {
                smoothScrollBy(mItemHeight + top, 50);
            } else {
                smoothScrollBy(top, 50);
            }
            return;
        }
        int selection = centerIndex();
        mCurrent = selection;
        refreshItems();
        // The listener fires only when the committed index changes, so snapping back to the same
        // row stays silent.
        if (selection != mSelection) {
            mSelection = selection;
            if (mItemSelectedListener != null) {
                mItemSelectedListener.onItemSelected(mSelection, getSelectLabel());
            }
        }
    }

    /**
     * 此刻位于中间那一行的标签下标
     */
    private int centerIndex() {
        View first = getChildAt(0);
        if (first == null || mLabels.isEmpty()) {
            return mSelection;
        }
        int index = getFirstVisiblePosition();
        // If more than half of the first row is scrolled off, the center is the next label. With
        // itemHeight 100, first position 3 and top -60, the result is 4, which is then clamped to
        // the label range.
        if (-first.getTop() > mItemHeight / 2) {
            index++;
        }
        return Math.max(0, Math.min(index, mLabels.size() - 1));
    }

    public void setLabels(List<?> labels) {
        mLabels = new ArrayList<>();
        if (labels != null) {
            for (Object o : labels) {
                mLabels.add(o instanceof IWhellData ? ((IWhellData) o).getText() : String.valueOf(o));
            }
        }
        mAdapter.notifyDataSetChanged();
        // A new list always starts at label 0, without a listener call.
        setSelection(0);
    }

    /**
     * 选中第 position 个标签（不回调监听）
     */
    @Override
    public void setSelection(int position) {
        // An out-of-range position, including any position on an empty list, falls back to 0
        // instead of throwing.
        if (position < 0 || position >= mLabels.size()) {
            position = 0;
        }
        mSelection = position;
        mCurrent = position;
        // Putting adapter row "position" at the top places label "position" in the center row,
        // because two padding rows come before label 0.
        super.setSelection(position);
        refreshItems();
    }

    public int getSelection() {
        return mSelection;
    }

    public String getSelectLabel() {
        if (mSelection < mLabels.size()) {
            return mLabels.get(mSelection);
        }
        // An empty label list yields an empty string.
        return "";
    }

    /**
     * 离中间每远一行，文字透明度乘一次 alphaGradual
     */
    public void setAlphaGradual(float alphaGradual) {
        mAlphaGradual = alphaGradual;
        refreshItems();
    }

    /**
     * 选中行上下两条分隔线的颜色和高度（px）
     */
    public void setDivider(int color, int height) {
        mDividerColor = color;
        mDividerHeight = height;
        invalidate();
    }

    /**
     * 未选中区域和选中行的底色
     */
    public void setSolid(int unselectedSolidColor, int selectedSolidColor) {
        mSolidColor = unselectedSolidColor;
        mSelectedSolidColor = selectedSolidColor;
        invalidate();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        mLabelSelectColor = labelSelectColor;
        refreshItems();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 布局给了确定的高度时，5 行平分这个高度；否则每行 40dp
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getSize(heightMeasureSpec) >= WHEEL_SIZE) {
            // At least 1px per row is required. Integer division applies: an exact 252px gives
            // 50px rows, and the view then measures 250px because the height is always forced to
            // five whole rows.
            mItemHeight = MeasureSpec.getSize(heightMeasureSpec) / WHEEL_SIZE;
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        // The selected band is the third row; with 100px rows it covers 200 to 300.
        int bandTop = mItemHeight * HALF;
        int bandBottom = bandTop + mItemHeight;
        mPaint.setColor(mSolidColor);
        // Order matters: the backgrounds go under the rows drawn by super.draw, and the divider
        // lines are drawn last so they sit above them.
        canvas.drawRect(0, 0, width, getHeight(), mPaint);
        mPaint.setColor(mSelectedSolidColor);
        canvas.drawRect(0, bandTop, width, bandBottom, mPaint);
        super.draw(canvas);
        mPaint.setColor(mDividerColor);
        canvas.drawRect(0, bandTop, width, bandTop + mDividerHeight, mPaint);
        canvas.drawRect(0, bandBottom - mDividerHeight, width, bandBottom, mPaint);
    }

    /**
     * 按与中间行的距离给可见的行上色
     */
    private void refreshItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i shows adapter position firstVisible + i, whose label index is that position
            // minus the two padding rows. The cast relies on every child coming from WheelAdapter.
            styleItem((TextView) child, getFirstVisiblePosition() + i - HALF);
        }
    }

    private void styleItem(TextView item, int labelIndex) {
        int distance = Math.abs(labelIndex - mCurrent);
        if (distance == 0) {
            item.setTextColor(mLabelSelectColor);
        } else {
            // With the default 0.7 and the gray label color, a row two away gets alpha 255 * 0.49,
            // truncated to 124.
            float alpha = (float) Math.pow(mAlphaGradual, distance);
            int a = (int) (Color.alpha(mLabelColor) * alpha);
            item.setTextColor(Color.argb(a, Color.red(mLabelColor), Color.green(mLabelColor), Color.blue(mLabelColor)));
        }
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    /**
     * 上下各补 HALF 个空行，第一个和最后一个标签也能停在中间
     */
    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Label count plus two blank rows at each end; for example, 3 labels give 7 rows.
            return mLabels.size() + HALF * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = position - HALF;
            return index >= 0 && index < mLabels.size() ? mLabels.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row is enabled, so taps neither select nor highlight rows, and only scrolling
            // changes the choice.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setSingleLine(true);
            }
            // Layout params are reapplied on every bind so that reused rows pick up a row height
            // changed by onMeasure.
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            item.setText((String) getItem(position));
            styleItem(item, position - HALF);
            return item;
        }
    }
}
