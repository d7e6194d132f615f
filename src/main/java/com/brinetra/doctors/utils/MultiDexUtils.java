/*
 * Lists the class names in this app's extra dex files. getExternalDexClasses scans the MultiDex
 * folder under the app's data directory, opens each .zip as a DexFile and gathers every entry
 * name. The method is an instance method, so callers need a MultiDexUtils object.
 */
package com.brinetra.doctors.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * 列出 multiDex 从 apk 里解出来的 dex 文件（classes2.dex 起）中的类名
 */
public class MultiDexUtils {

    /**
     * MultiDex 把 classes2.dex, classes3.dex … 各放进一个 zip，存在这个目录里
     */
    private static final String SECONDARY_FOLDER_NAME = "code_cache" + File.separator + "secondary-dexes";

    public List<String> getExternalDexClasses(Context context) throws IOException {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);
        List<String> classNames = new ArrayList<>();
        File[] files = dexDir.listFiles();
        // listFiles returns null when the folder is missing, for example when there are no extra
        // dex files, and then the list is empty.
        if (files == null) {
            return classNames;
        }
        for (File file : files) {
            if (!file.getName().endsWith(".zip")) {
                continue;
            }
            // The optimised dex output is written beside the zip with a .tmp suffix; an
            // IOException here stops the scan and reaches the caller.
            DexFile dexFile = DexFile.loadDex(file.getPath(), file.getPath() + ".tmp", 0);
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                classNames.add(entries.nextElement());
            }
            // Each DexFile is closed before the next one is opened.
            dexFile.close();
        }
        return classNames;
    }
}
