/*
 * Sets up process-wide state when the application starts and exposes it through static fields that
 * other screens read and write. onCreate records the instance and context, installs the crash
 * handler, and starts the analytics and gallery SDKs unless isDebug is set. It then loads the
 * saved project id, name and server URL into statics and Contacts.SERVER. In a process whose name
 * contains ":mini" it stops there; otherwise it configures Logger and Recovery.
 * getTypeSafeRetrofit lazily builds one shared Retrofit on Contacts.SERVER, so initPro must have
 * run before its first call.
 */
package com.brinetra.doctors;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.brinetra.doctors.database.beans.Doctor;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.FileUtil;
import com.brinetra.doctors.utils.GlideImageLoader;
import com.brinetra.doctors.utils.PackageUtil;
import com.brinetra.doctors.utils.SPUtils;
import com.brinetra.doctors.utils.TypeSafeUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class App extends Application {
    /**
     * Preference key under which installFinish saves the classes2.dex digest and needWait reads it
     * back.
     */
    public static final String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";

    private static Context context;
    public static String token = "";
    public static String http = "";
    /**
     * Logged-in doctor record, which the dialog activities modify and write back through their DAO
     * on logout.
     */
    public static Doctor users;
    private static App INSTANCE;
    public static Retrofit mTypeSafeRetrofit;
    public static boolean isDown = false;
    public static boolean isDebug = false;
    public static List<Doctor.ProjectArrBean> projectArr;

    /**
     * Compared by MainActivity against Contacts.PRIJECT_DJM to pick which follow-up fragment
     * instance to show.
     */
    public static String projId = "";
    public static String userId = "";
    public static String projName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance returns the running application rather than constructing
        // one.
        INSTANCE = this;
        context = getApplicationContext();
        // Installed before any SDK setup so that failures during initialisation also reach this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new DroidUncaughtExceptionHandler(this));
        initSDK();
        // Runs before the ":mini" check, so every process gets the server URL even when the rest
        // of setup is skipped.
        initPro();
        if (quickStart()) {
            return;
        }
        Logger
                .init(getPackageName())
                .methodCount(3)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL)
                .methodOffset(2);
        Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(MainActivity.class)
                .callback(new MyCrashCallback())
                .silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                .init(this);

    }

    private void initPro() {
        String projecet_id = (String) SPUtils.get(this, "projecet_id", "");
        String projecet_name = (String) SPUtils.get(this, "projecet_name", "");
        // The public default applies only when the key has never been saved.
        String projecet_http = (String) SPUtils.get(this, "projecet_http", "https://app.service.example/");
        App.projId = projecet_id;
        App.projName = projecet_name;
        // The literal stored value "null/" is treated like a missing server and replaced by the
        // default; either way App.http and Contacts.SERVER receive the same string.
        if ("null/".equals(projecet_http)) {
            App.http = Contacts.SERVER = "https://app.service.example/";
        } else {
            App.http = Contacts.SERVER = projecet_http;
        }

    }

    private void initSDK() {
        if (!isDebug) {
            // Analytics starts only in the main process, whose name equals the package name; the
            // gallery setup below runs in every process.
            if (isLocalProcess()) {
                initUmeng();
            }
            initGallery();
        }

    }

    /**
     * Case-insensitive comparison of the current process name with the package name; a failed
     * lookup (null) counts as not local.
     */
    public boolean isLocalProcess() {
        String runningProcessName = getAppName(android.os.Process.myPid());
        if (null != runningProcessName && runningProcessName.equalsIgnoreCase(getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks the running processes and returns the name of the one whose pid matches, or null when
     * none does.
     */
    private String getAppName(int pid) {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List processes = activityManager.getRunningAppProcesses();
        PackageManager packageManager = this.getPackageManager();
        Iterator iterator = processes.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Normally returns the instance stored in onCreate; only before that has run does it construct
     * a new App itself.
     */
    public static App getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new App();
        }
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public void initGallery() {
        //配置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setIconBack(R.mipmap.common_back_button_bg)
                .setTitleBarBgColor(getResources().getColor(R.color.home_house_type_color))
                .build();
        //配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();
        File s;
        // Photos go to the external storage root when it is mounted, otherwise to the data
        // directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            s = Environment.getExternalStorageDirectory();
        } else {
            s = Environment.getDataDirectory();
        }
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), glideImageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setTakePhotoFolder(s)
                .build();
        // Must come after the theme and function configs are built, since both are baked into
        // coreConfig.
        GalleryFinal.init(coreConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex classes are loadable by the
        // time the SDKs are set up.
        MultiDex.install(this);
    }

    public boolean quickStart() {
        if (getCurProcessName(this).contains(":mini")) {
            Log.d("loadDex", ":mini start!");
            return true;
        }
        return false;
    }

    /**
     * True when the current classes2.dex digest differs from the saved one; because the preference
     * file is named after the version name, a new version starts with an empty saved value and
     * therefore reports a difference.
     */
    private boolean needWait(Context context) {
        String flag = get2thDexSHA1(context);
        Log.d("loadDex", "dex2-sha1 " + flag);
        SharedPreferences sp = context.getSharedPreferences(
                PackageUtil.getVersionName(context), Context.MODE_MULTI_PROCESS);
        String saveValue = sp.getString(KEY_DEX2_SHA1, "");
        return !flag.equals(saveValue);
    }

    /**
     * Opens the installed APK as a jar and returns the "SHA1-Digest" attribute of its classes2.dex
     * manifest entry; any failure, including a missing entry, ends in the catch block and yields
     * null, and the jar is closed in every case.
     */
    private String get2thDexSHA1(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        JarFile jar = null;
        try {
            jar = new JarFile(source);
            Manifest mf = jar.getManifest();
            Map<String, Attributes> map = mf.getEntries();
            Attributes a = map.get("classes2.dex");
            return a.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    public void installFinish(Context context) {
        // commit writes synchronously, so the digest is on disk before this returns.
        context.getSharedPreferences(PackageUtil.getVersionName(context), Context.MODE_MULTI_PROCESS)
                .edit()
                .putString(KEY_DEX2_SHA1, get2thDexSHA1(context)).commit();
    }

    /**
     * Static counterpart of getAppName; any exception or a missing pid yields null.
     */
    public static String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();

            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static Retrofit getRetrofit(Context context) {
        return getTypeSafeRetrofit(context);
    }

    public static Retrofit getTypeSafeRetrofit(Context context) {
        // Built only once, so a later change to Contacts.SERVER has no effect on the base URL of
        // this shared instance.
        if (mTypeSafeRetrofit == null) {
            File file = new File(Contacts.Cache_Root_Dir, "http_cache_dir");
            Cache cache = new Cache(file, 100 * 1024 * 1024);
            OkHttpClient okHttpClient = null;
            try {
                okHttpClient = TypeSafeUtils.getOkHttpClient(context.getApplicationContext());
            } catch (Exception e) {
                // A failure to build the HTTPS client is only logged, and the builder below still
                // runs.
                Log.d("tag", "https exception = " + e.getMessage());
                e.printStackTrace();
            }
            mTypeSafeRetrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .baseUrl(Contacts.SERVER)
                    .build();
        }
        return mTypeSafeRetrofit;
    }



    public void resetDBDir(String path) {
        try {
            // Clearing OrmLite's shared helper makes the next DAO open its database in the new
            // directory.
            OpenHelperManager.setHelper(null);
            // Java string concatenation turns a null path into a folder literally named null.
            Contacts.dbDir = Environment.getExternalStorageDirectory() + "/" + path;
            FileUtil.checkandMakeDir(Contacts.dbDir);
        } catch (Exception e) {
        } catch (NoClassDefFoundError noClassDef) {
            noClassDef.printStackTrace();
        }
    }


    public void initUmeng() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);//设置为普通场景
    }

    /**
     * Recovery callback that writes each crash detail to the "zxy" log tag; the throwable itself
     * is not used.
     */
    static final class MyCrashCallback implements RecoveryCallback {

        @Override
        public void stackTrace(String exceptionMessage) {
            Log.e("zxy", "exceptionMessage:" + exceptionMessage);
        }

        @Override
        public void cause(String cause) {
            Log.e("zxy", "cause:" + cause);
        }

        @Override
        public void exception(String exceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
            Log.e("zxy", "exceptionClassName:" + exceptionType);
            Log.e("zxy", "throwClassName:" + throwClassName);
            Log.e("zxy", "throwMethodName:" + throwMethodName);
            Log.e("zxy", "throwLineNumber:" + throwLineNumber);
        }

        @Override
        public void throwable(Throwable throwable) {

        }
    }

}
