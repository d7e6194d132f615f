/*
 * Builds a pull-up footer entirely in code: a vertical container holding one centred horizontal
 * row with a spinner and a hint label. setState switches the label text and the spinner's
 * visibility among the three state constants. The pull distance, hide and show all edit the
 * LayoutParams of that same row, using bottomMargin for the distance and height for hiding, so the
 * outer container resizes with the row.
 */
package com.brinetra.doctors.custom.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * NewXlistView 的加载更多底栏。状态 0 普通，1 松手即加载，2 加载中。
 * 上拉的距离记在内容区的 bottomMargin 上。
 */
public class XListViewFooter extends LinearLayout {

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private LinearLayout mContentView;
    private ProgressBar mProgressBar;
    private TextView mHintView;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Sizes are given in dp, multiplied by the screen density and truncated to int. At density
        // 2.0 the padding becomes 20 px and the spinner 48 px square; at 1.5 they become 15 and 36
        // px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(HORIZONTAL);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(padding, padding, padding, padding);

        mProgressBar = new ProgressBar(context);
        int size = (int) (24 * density);
        mContentView.addView(mProgressBar, new LayoutParams(size, size));
        // The spinner starts GONE so the idle footer shows only the hint; only STATE_LOADING makes
        // it visible.
        mProgressBar.setVisibility(View.GONE);

        mHintView = new TextView(context);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintView.setText("查看更多");
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = padding;
        mContentView.addView(mHintView, hintParams);

        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Any state other than 1 or 2, including unknown values, falls through to the idle look.
     */
    public void setState(int state) {
        if (state == STATE_LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
            mHintView.setText("正在加载...");
        } else if (state == STATE_READY) {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText("松开载入更多");
        } else {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText("查看更多");
        }
    }

    public void setBottomMargin(int height) {
        // A negative height is dropped without effect, so the margin keeps its last value and this
        // method never sets it below zero.
        if (height < 0) {
            return;
        }
        // The cast holds because initView attached the row with LayoutParams, which inside a
        // LinearLayout subclass names LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 隐藏：内容区高度置 0
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        // Only the height changes, so a bottomMargin set earlier stays in the params and show
        // brings the row back with that margin.
        lp.height = 0;
        mContentView.setLayoutParams(lp);
    }

    /**
     * 显示：内容区恢复自身高度
     */
    public void show() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }
}
