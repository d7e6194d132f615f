package com.brinetra.doctors.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * 非标准 Uri（file://）直接取路径；标准 Uri（content://）返回 ""
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return "";
    }

    /**
     * 从媒体库查标准 Uri 对应的图片路径；查不到时返回 ""
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String path = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested; the query can return null, and then path stays "".
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws if the provider has no DATA column; the finally
                    // still closes the cursor.
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
