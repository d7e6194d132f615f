/*
 * Chat-bubble TextView that draws its own background in onDraw: a rounded rectangle plus a
 * triangular arrow, built into one reused Path and filled before the text is drawn. The arrow's
 * side and the fill color are decided again on every draw, from the view's horizontal position
 * inside its parent.
 */
package com.brinetra.doctors.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 聊天气泡文字：圆角气泡带一个小尖角。
 * 气泡在父布局左半边时尖角朝左、白底（对方发的）；在右半边时尖角朝右、浅绿底（自己发的）。
 */
public class BubbleTextView extends TextView {

    private static final int COLOR_RECEIVED = Color.WHITE;
    private static final int COLOR_SEND = 0xFFA0E75A;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mArrowWidth;
    private float mArrowHeight;
    private float mRadius;

    public BubbleTextView(Context context) {
        super(context);
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = 6 * density;
        mArrowHeight = 10 * density;
        mRadius = 5 * density;
        // The horizontal padding is the arrow width plus 10dp on both sides, so the text clears
        // the arrow whichever side it is drawn on; at density 2 that is 12 + 20 = 32px.
        int horizontal = (int) (mArrowWidth + 10 * density);
        int vertical = (int) (8 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setTextColor(Color.BLACK);
    }

    /**
     * 气泡是否在父布局的左半边
     */
    private boolean arrowOnLeft() {
        // Without a View parent, for example before attachment, the bubble is drawn as received,
        // with the arrow on the left.
        if (!(getParent() instanceof View)) {
            return true;
        }
        int parentWidth = ((View) getParent()).getWidth();
        // Compares the bubble's center with the parent's center, and a tie counts as left. With a
        // 1080px parent, left 100 and width 400, the center is 300 <= 540, so the arrow goes on
        // the left.
        return getLeft() + getWidth() / 2 <= parentWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        boolean left = arrowOnLeft();
        // The arrow normally sits 12dp from the top but is centered on short bubbles. At density 2
        // with h = 40, min(24, 20 - 10) = 10, so the 20px arrow spans 10 to 30.
        float arrowTop = Math.min(12 * getResources().getDisplayMetrics().density, h / 2 - mArrowHeight / 2);
        mPath.reset();
        if (left) {
            mRect.set(mArrowWidth, 0, w, h);
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // moveTo starts a separate triangle contour whose base lies on the rectangle's edge;
            // close() finishes it, and both contours are filled together by one drawPath.
            mPath.moveTo(mArrowWidth, arrowTop);
            mPath.lineTo(0, arrowTop + mArrowHeight / 2);
            mPath.lineTo(mArrowWidth, arrowTop + mArrowHeight);
        } else {
            mRect.set(0, 0, w - mArrowWidth, h);
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            mPath.moveTo(w - mArrowWidth, arrowTop);
            mPath.lineTo(w, arrowTop + mArrowHeight / 2);
            mPath.lineTo(w - mArrowWidth, arrowTop + mArrowHeight);
        }
        mPath.close();
        mPaint.setColor(left ? COLOR_RECEIVED : COLOR_SEND);
        canvas.drawPath(mPath, mPaint);
        // The text is drawn after the background so that it appears on top.
        super.onDraw(canvas);
    }
}
