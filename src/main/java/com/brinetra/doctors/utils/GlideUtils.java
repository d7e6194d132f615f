/*
 * Loads a URL into an ImageView with Glide, showing one app drawable both while the image loads
 * and if the load fails.
 */
package com.brinetra.doctors.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brinetra.doctors.R;
import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    /**
     * 加载图片，加载中和失败时显示 pic_downloading
     */
    public static void with(Context context, String url, ImageView imageView) {
        // General pictures use pic_downloading for both states.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.pic_downloading)
                .error(R.mipmap.pic_downloading)
                .into(imageView);
    }

    /**
     * 加载头像，加载中和失败时显示默认头像
     */
    public static void with_header(Context context, String url, ImageView imageView) {
        // Avatars use the default patient head image for both states instead of the download
        // picture.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_patient_head_img)
                .error(R.mipmap.default_patient_head_img)
                .into(imageView);
    }
}
