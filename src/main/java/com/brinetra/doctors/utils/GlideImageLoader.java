/*
 * Lets the GalleryFinal picker draw its images through Glide, with the picker's default drawable
 * shown while loading and on failure.
 */
package com.brinetra.doctors.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 相册（GalleryFinal）用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        // override decodes at the size the picker asks for, and DiskCacheStrategy.NONE keeps these
        // local files out of Glide's disk cache.
        Glide.with(activity)
                .load(path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
