/*
 * Thin wrappers over GalleryFinal for picking one or several images, cropping and editing. Results
 * come back through the given callback tagged with requestCode, so one callback can tell the calls
 * apart.
 */
package com.brinetra.doctors.utils;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import java.util.ArrayList;

public class GalleryFinalUtils {

    /**
     * 打开相册，单选并打开
     *
     * @param requestCode
     * @param callback
     */
    public static void openGallerySingle(int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openGallerySingle(requestCode, callback);
    }

    /**
     * 打开相册图片，多选
     *
     * @param requestCode
     * @param callback
     */
    public static void openGalleryMuti(int max, int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        // Only the selection limit is set here, so every other picker option keeps the builder's
        // default.
        FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(max).build();
        GalleryFinal.openGalleryMuti(requestCode, functionConfig, callback);
    }

    /**
     * 打开相册图片，多选，可设置已选图片
     *
     * @param requestCode
     * @param callback
     */
    public static void openGalleryMuti(int max, ArrayList<String> selected, int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        // selected pre-marks paths that are already chosen, so reopening the picker keeps the
        // earlier choice and still counts it toward max.
        FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(max).setSelected(selected).build();
        GalleryFinal.openGalleryMuti(requestCode, functionConfig, callback);
    }

    /**
     * 打开图片裁剪功能
     *
     * @param requestCode
     * @param path
     * @param callback
     */
    public static void openCrop(int requestCode, String path, GalleryFinal.OnHanlderResultCallback callback) {
        // Crops and edits act on the single image at path, and the result arrives through the
        // callback like the pickers above.
        GalleryFinal.openCrop(requestCode, path, callback);
    }

    /**
     * 打开图片编辑页面功能
     *
     * @param requestCode
     * @param path
     * @param callback
     */
    public static void openEdit(int requestCode, String path, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openEdit(requestCode, path, callback);
    }
}
