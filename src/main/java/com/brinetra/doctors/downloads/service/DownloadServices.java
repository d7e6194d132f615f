/*
 * Downloads one file over HTTP on a worker thread, writes it to app storage and reports progress
 * and the outcome to registered listeners. The URL and title arrive in a start or bind intent; a
 * bound client adds callbacks through DownloadBinder and then calls start. The worker streams the
 * body to disk while report posts each result to a main-looper handler. A last posted task clears
 * the downloading flag and stops the service, so callbacks always run on the main thread, in
 * registration order.
 */
package com.brinetra.doctors.downloads.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.brinetra.doctors.downloads.interf.ICallbackResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包。Reads the extras download_url and title; the file is saved as title + ".apk"
 * in the app's external files dir (the cache dir when there is none). Callbacks get, on the main
 * thread, the progress as an Integer 0..100, then the finished File, or the String "fail".
 */
public class DownloadServices extends Service {

    private static final String TAG = "DownloadServices";

    private String downloadUrl;
    private String title;
    private boolean downloading;
    private final List<ICallbackResult> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The binder keeps a direct reference to this service, so a client holding it reaches the
     * private callback list and startDownload.
     */
    private final DownloadBinder binder = new DownloadBinder(this);

    public static class DownloadBinder extends Binder {

        private final DownloadServices service;

        DownloadBinder(DownloadServices service) {
            this.service = service;
        }

        public void addCallback(ICallbackResult callback) {
            // Callbacks are kept for the life of the service, and each one receives every report
            // posted after it was added.
            service.callbacks.add(callback);
        }

        public void start() {
            service.startDownload();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        // START_NOT_STICKY means the system does not recreate the service just to resume it after
        // killing its process, so an interrupted download is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        readExtras(intent);
        return binder;
    }

    private void readExtras(Intent intent) {
        // Extras are taken only when download_url is present, so a later intent without it keeps
        // the URL and title from before.
        if (intent != null && intent.getStringExtra("download_url") != null) {
            downloadUrl = intent.getStringExtra("download_url");
            title = intent.getStringExtra("title");
        }
    }

    private void startDownload() {
        // A second start while a download is running does nothing. The flag is reset only after
        // the worker ends, inside the task it posts to the main thread.
        if (downloading) {
            return;
        }
        downloading = true;
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getCacheDir();
        }
        // The file and url are final locals captured at start time, so a later intent that changes
        // downloadUrl or title cannot redirect the running download.
        final File file = new File(dir, title + ".apk");
        final String url = downloadUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            throw new java.io.IOException("HTTP " + response.code());
                        }
                        // contentLength is -1 when the server sends no length. Progress is then
                        // never reported, only the final result.
                        long total = body.contentLength();
                        InputStream in = body.byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            int lastProgress = -1;
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                                done += len;
                                if (total > 0) {
                                    // Multiplying before dividing keeps the percent exact to the
                                    // whole number, and the long math avoids overflow: done
                                    // 750,000 of total 3,000,000 gives 75. lastProgress starts at
                                    // -1, so with a known length the first chunk always reports.
                                    // Since done only grows, at most 101 progress posts are made.
                                    int progress = (int) (done * 100 / total);
                                    if (progress != lastProgress) {
                                        lastProgress = progress;
                                        report(progress);
                                    }
                                }
                            }
                        } finally {
                            // The streams close before the response, and the File is reported only
                            // after both try blocks finish, so listeners never get a file still
                            // open for writing.
                            out.close();
                            in.close();
                        }
                    } finally {
                        response.close();
                    }
                    report(file);
                } catch (Exception e) {
                    // Any exception here, the HTTP error thrown above included, ends in a single
                    // "fail" report after the log entry.
                    Log.e(TAG, "download failed: " + url, e);
                    report("fail");
                }
                // This task is posted after the last report, so on the main looper every result
                // reaches the callbacks before the flag resets and stopSelf runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        stopSelf();
                    }
                });
            }
        }).start();
    }

    private void report(final Object result) {
        // The same result object is handed to every callback, one after another on the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ICallbackResult callback : callbacks) {
                    callback.OnBackResult(result);
                }
            }
        });
    }
}
