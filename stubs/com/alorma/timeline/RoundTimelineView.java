// Stand-in for alorma Timeline (not served by any registry): working replacement, only the members this app calls.
package com.alorma.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical timeline: a round indicator with the line going up to the step before
 * and down to the step after. Type 0 is the first step (line below only), 3 the last (line above
 * only), any other type a middle step (line on both sides). Alignment 0 puts the indicator at the
 * vertical middle, any other value at the top.
 */
public class RoundTimelineView extends View {
    private int timelineType = 1;
    private int timelineAlignment;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundTimelineView(Context context) {
        super(context);
        init();
    }

    public RoundTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(4);
        indicatorPaint.setColor(Color.GRAY);
    }

    public void setTimelineType(int timelineType) {
        this.timelineType = timelineType;
        invalidate();
    }

    public void setTimelineAlignment(int timelineAlignment) {
        this.timelineAlignment = timelineAlignment;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float cy = timelineAlignment == 0 ? getHeight() / 2f : radius;
        if (timelineType != 0) {
            canvas.drawLine(cx, 0, cx, cy - radius, linePaint);
        }
        if (timelineType != 3) {
            canvas.drawLine(cx, cy + radius, cx, getHeight(), linePaint);
        }
        canvas.drawCircle(cx, cy, radius, indicatorPaint);
    }
}
