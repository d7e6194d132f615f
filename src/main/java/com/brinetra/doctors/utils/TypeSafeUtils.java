package com.brinetra.doctors.utils;

import android.content.Context;

import com.brinetra.doctors.App;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求的 OkHttpClient
 */
public class TypeSafeUtils {

    /**
     * Every request carries the headers token (App.token) and projectId (App.projId), read when
     * the request is sent, so a client made before login sends the token of the later login.
     */
    public static OkHttpClient getOkHttpClient(Context context) throws Exception {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("token", App.token)
                                .header("projectId", App.projId)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}
