/*
 * Uploads files to the app server's ufile path and builds the URL of a stored key. putFile runs
 * the PUT on a new thread, using the shared OkHttpClient that adds the token and projectId
 * headers, then posts one result to the main thread. The result is either the parsed success JSON
 * together with the key, or an error JSON with code and message.
 */
package com.brinetra.doctors.utils.ufille;

import android.os.Handler;
import android.os.Looper;

import com.brinetra.doctors.App;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.TypeSafeUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ucloud.ufilesdk.Callback;

/**
 * 文件存储：上传文件，以及存储文件的访问地址
 */
public class UFileOptions {

    /**
     * 存储文件 key 的访问地址
     */
    public static String getAuthUrl(String key) {
        // Both the upload target and the later download address use this URL, so a key returned by
        // putFile can be passed back here.
        return Contacts.SERVER + "ufile/" + key;
    }

    /**
     * 上传文件：PUT 文件内容（Content-Type 为 mimeType）到 SERVER + "ufile/" + key，在后台线程进行；
     * 结果在主线程交给 callback：onSuccess(响应的 JSON, key) 或 onFail(错误 JSON)
     */
    public static void putFile(final File file, final String mimeType, final Callback callback) {
        // Built from the main looper, so the callback runs on the UI thread whichever thread calls
        // putFile.
        final Handler handler = new Handler(Looper.getMainLooper());
        // 每次上传一个自己的 key：医生 id、时间和文件名
        final String fileName = App.userId + "_" + System.currentTimeMillis() + "_" + file.getName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                JSONObject error = null;
                try {
                    OkHttpClient client = TypeSafeUtils.getOkHttpClient(App.getContext());
                    Request request = new Request.Builder()
                            .url(getAuthUrl(fileName))
                            .put(RequestBody.create(MediaType.parse(mimeType), file))
                            .build();
                    Response response = client.newCall(request).execute();
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        // An empty success body becomes {}, so a bare 200 still counts as success.
                        result = new JSONObject(body.length() == 0 ? "{}" : body);
                    } else {
                        // A non-2xx reply becomes an error holding the HTTP status and the raw
                        // body.
                        error = errorJson(response.code(), body);
                    }
                } catch (Exception e) {
                    // Network failures and a success body that is not JSON both land here as code
                    // -1; a null message becomes "null".
                    error = errorJson(-1, String.valueOf(e.getMessage()));
                }
                final JSONObject success = result;
                final JSONObject fail = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success != null) {
                            // The key passed back has the form userId_millis_name, for example
                            // 12_<millis>_a.jpg, and getAuthUrl turns it into its address.
                            callback.onSuccess(success, fileName);
                        } else {
                            // Exactly one of the two callbacks runs for each upload.
                            callback.onFail(fail);
                        }
                    }
                });
            }
        }).start();
    }

    private static JSONObject errorJson(int code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
            error.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }
}
