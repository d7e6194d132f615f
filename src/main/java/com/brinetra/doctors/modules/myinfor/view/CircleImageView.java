/*
 * Draws ImageView's normal content into an offscreen layer and erases everything outside the
 * largest circle centered in the view. It then strokes an optional border on top. The setters only
 * store the value and invalidate; onDraw reads them on each pass.
 */
package com.brinetra.doctors.modules.myinfor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按 centerCrop 铺满后裁成圆形，可加一圈边框。
 * 边框宽度为 px，默认 0（无边框）。
 */
public class CircleImageView extends ImageView {

    private int mBorderWidth = 0;
    private int mBorderColor = Color.BLACK;

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutside = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Center crop fills the whole view, so the circle has no empty gaps.
        setScaleType(ScaleType.CENTER_CROP);
        // DST_OUT removes the layer's pixels wherever this paint draws.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // The shorter side sets the radius; e.g. 200x120 gives 60.
        float radius = Math.min(w, h) / 2f;

        // 先在单独的图层上画出图片，再把圆外的部分擦掉
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        mOutside.reset();
        mOutside.addCircle(cx, cy, radius, Path.Direction.CW);
        // Inverse winding fills everything outside the circle, which is the part to erase.
        mOutside.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mOutside, mClearPaint);
        // Restoring composites the clipped image onto the canvas; the border comes after so it is
        // not erased.
        canvas.restoreToCount(layer);

        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // The stroke is centered on the path, so it is inset by half its width to stay inside;
            // e.g. radius 60 and width 4 draw at 58, covering 56 to 60.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
