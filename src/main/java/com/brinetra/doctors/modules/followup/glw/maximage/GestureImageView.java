/*
 * Draws the drawable itself, centered on (x, y) and multiplied by scale, instead of using
 * ImageView's matrix. Touch events go to a ScaleGestureDetector for pinch zoom and to a
 * GestureDetector for drag, fling, double tap and single tap. Each of these ends in moveBy or
 * zoomTo, which change x, y or scale, then call clamp and invalidate. A fling runs as an Animation
 * stepped once per display frame by the frame runnable, until it returns false or a new touch
 * stops it. reset recomputes fitScale and maxScale when the drawable or the view size changes.
 */
package com.brinetra.doctors.modules.followup.glw.maximage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的大图：双指缩放，单指拖动，松手后按 FlingAnimation 惯性滑动，双击在适配大小和 2 倍之间切换，
 * 单击当作点击（performClick）。
 * 图片以 (x, y) 为中心、按 scale 绘制；一开始整张图居中放进控件里。
 * 图片没有放大到超出控件时不横向滚动，外层 ViewPager 可以照常翻页。
 */
public class GestureImageView extends ImageView {

    /**
     * Center of the drawn image in view pixels; reset puts it at the view center and clamp keeps
     * it in range.
     */
    private float x;
    private float y;
    /**
     * View pixels per intrinsic image pixel; zoomTo keeps it between fitScale and maxScale.
     */
    private float scale = 1f;
    private float fitScale = 1f;
    /**
     * Replaced by reset with four times fitScale once a drawable and a size exist.
     */
    private float maxScale = 4f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private final FlingAnimation flingAnimation = new FlingAnimation();

    /**
     * 当前逐帧执行的动画，每帧调用 update(this, 距上一帧的毫秒数)，返回 false 即结束
     */
    private Animation animation;
    /**
     * Uptime of the previous frame, so each update gets the real elapsed milliseconds rather than
     * an assumed frame length.
     */
    private long lastFrameTime;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // A frame that still runs after the animation was cleared ends here without
            // rescheduling.
            if (animation == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            long delta = now - lastFrameTime;
            lastFrameTime = now;
            if (animation.update(GestureImageView.this, delta)) {
                // Reschedules itself for the next display frame; the chain ends only when update
                // returns false or animationStop runs.
                ViewCompat.postOnAnimation(GestureImageView.this, this);
            } else {
                animation = null;
            }
        }
    };

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        flingAnimation.setListener(new FlingAnimationListener() {
            @Override
            public void onMove(float dx, float dy) {
                // Fling steps go through moveBy, so they are clamped like a finger drag.
                moveBy(dx, dy);
            }

            @Override
            public void onComplete() {
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous event, so it multiplies the current
                // scale; e.g. 1.1 at scale 0.54 asks for 0.594.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Distances are previous minus current position, so negating them moves the image
                // with the finger.
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flingAnimation.setVelocityX(velocityX);
                flingAnimation.setVelocityY(velocityY);
                // animationStart replaces any running animation with the fling.
                animationStart(flingAnimation);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fit goes back to fit, otherwise it zooms to twice fit around the
                // tap; e.g. fit 0.54 gives 1.08.
                zoomTo(scale > fitScale ? fitScale : fitScale * 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once no second tap follows, so a double tap does not also click.
                performClick();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This and onSizeChanged both call reset; whichever comes once both a drawable and a
        // nonzero size exist does the fit.
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    private int imageWidth() {
        Drawable d = getDrawable();
        // A drawable without an intrinsic width, such as a color, is measured as the view's width.
        return d == null || d.getIntrinsicWidth() <= 0 ? getWidth() : d.getIntrinsicWidth();
    }

    private int imageHeight() {
        Drawable d = getDrawable();
        return d == null || d.getIntrinsicHeight() <= 0 ? getHeight() : d.getIntrinsicHeight();
    }

    /**
     * 回到整张图居中、刚好放进控件的状态
     */
    private void reset() {
        // Before the first layout the size is 0, so nothing is computed until both a drawable and
        // a size exist.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        animationStop();
        // Takes the tighter ratio so the whole image fits; e.g. view 1080x1920 and image 2000x1000
        // give min(0.54, 1.92) = 0.54, drawn 1080x540 and centered, with maxScale 2.16.
        fitScale = Math.min((float) getWidth() / imageWidth(), (float) getHeight() / imageHeight());
        maxScale = fitScale * 4;
        scale = fitScale;
        x = getWidth() / 2f;
        y = getHeight() / 2f;
        invalidate();
    }

    private void moveBy(float dx, float dy) {
        x += dx;
        y += dy;
        clamp();
        invalidate();
    }

    /**
     * 缩放到 newScale（限在适配大小到 4 倍之间），焦点 (fx, fy) 下的图片位置不动
     */
    private void zoomTo(float newScale, float fx, float fy) {
        newScale = Math.max(fitScale, Math.min(maxScale, newScale));
        // Scales the center's offset from the focus by newScale/scale so the focused pixel stays
        // put; e.g. focus 100, x 540, scale 0.54 to 1.08 gives x = 100 + 440 * 2 = 980.
        x = fx + (x - fx) * newScale / scale;
        y = fy + (y - fy) * newScale / scale;
        scale = newScale;
        clamp();
        invalidate();
    }

    /**
     * 图比控件小的方向上居中，比控件大的方向上不露出空白
     */
    private void clamp() {
        float w = imageWidth() * scale;
        float h = imageHeight() * scale;
        int vw = getWidth();
        int vh = getHeight();
        if (w <= vw) {
            x = vw / 2f;
        } else {
            // The image spans x - w/2 to x + w/2, so x is held between vw - w/2 and w/2 to keep
            // both edges outside the view; with w 2160 and vw 1080 that range is 0 to 1080.
            x = Math.max(vw - w / 2, Math.min(w / 2, x));
        }
        if (h <= vh) {
            y = vh / 2f;
        } else {
            y = Math.max(vh - h / 2, Math.min(h / 2, y));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so ImageView's scale type and image matrix have no effect
        // here.
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        int w = imageWidth();
        int h = imageHeight();
        canvas.save();
        // Translating before scaling makes scale act around the image center placed at (x, y).
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        // Bounds are centered on the origin; w - w/2 keeps the full width for odd sizes, e.g. w 5
        // gives -2 to 3.
        d.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling so the finger takes over the image at once.
            animationStop();
        }
        if (event.getPointerCount() > 1 && getParent() != null) {
            // Keeps the parent from taking a two-finger pinch as its own swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector gets no events, so the pinch does not also drag or
        // fling.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of each gesture coming to this view.
        return true;
    }

    /**
     * 放大后还能往 direction 方向拖时返回 true，ViewPager 就不会抢走这次滑动
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null) {
            return false;
        }
        float w = imageWidth() * scale;
        // One pixel of slack so float rounding at fit size does not block the parent's paging.
        if (w <= getWidth() + 1) {
            return false;
        }
        if (direction < 0) {
            // Negative direction asks about content to the left, which exists while the left edge
            // is more than half a pixel past 0.
            return x - w / 2 < -0.5f;
        }
        return x + w / 2 > getWidth() + 0.5f;
    }

    private void animationStart(Animation animation) {
        this.animation = animation;
        lastFrameTime = SystemClock.uptimeMillis();
        // Removing the queued frame first keeps a restarted animation from running two frame
        // chains at once.
        removeCallbacks(frame);
        ViewCompat.postOnAnimation(this, frame);
    }

    private void animationStop() {
        animation = null;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame chain so no frames run after the view leaves the window.
        animationStop();
        super.onDetachedFromWindow();
    }
}
