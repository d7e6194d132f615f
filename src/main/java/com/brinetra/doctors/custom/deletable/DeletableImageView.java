/*
 * ImageView whose attached data object lives in the plain view tag: getObj returns whatever
 * setTag(Object) last stored, or null if nothing was set.
 */
package com.brinetra.doctors.custom.deletable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片列表里的一张图，带着它所代表的数据对象（用 setTag 放入，getObj 取出）。
 */
public class DeletableImageView extends ImageView {

    public DeletableImageView(Context context) {
        super(context);
    }

    public DeletableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Object getObj() {
        return getTag();
    }
}
