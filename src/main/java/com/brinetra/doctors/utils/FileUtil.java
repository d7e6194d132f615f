/*
 * Small file helpers: create a directory path when it is missing, take the extension from a file
 * name, and map an image file suffix to a MIME type string.
 */
package com.brinetra.doctors.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    public static void checkandMakeDir(String dir) {
        // Null or empty paths are ignored, and mkdirs also creates any missing parent directories.
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * 获取文件的格式
     *
     * @return
     */
    public static String getFileFormat(String fileName) {
        if (StringUtils.isEmpty(fileName))
            return "";

        // lastIndexOf returns -1 when there is no dot, so the whole name comes back. For example,
        // "a.tar.gz" gives "gz" and "readme" gives "readme".
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * 判断文件是不是图片
     * @param mPath
     * @return
     */
    public static String getContentTypeByPath(String mPath){

        // Suffix checks are case-sensitive and need no dot: "photo.JPG" gives "unknow" while
        // "xjpg" gives "image/jpeg". A null path throws.
        if (mPath.endsWith("bmp")){
            return "image/bmp";
        }else if (mPath.endsWith("gif")){
            return "image/gif";
        }else if (mPath.endsWith("ief")){
            return "image/ief";
        }else if (mPath.endsWith("jpeg")){
            return "image/jpeg";
        }else if (mPath.endsWith("jpg")){
            return "image/jpeg";
        }else if (mPath.endsWith("png")){
            return "image/png";
        }
        return "unknow";
    }
}
