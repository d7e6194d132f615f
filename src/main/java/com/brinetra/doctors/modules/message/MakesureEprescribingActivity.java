/*
 * Shows a prescription page from the server in a WebView and lets the doctor confirm it or close
 * the screen. onCreate reads three intent extras before building the views: recipeId for the page
 * address, chufangId for the confirm call, and an optional msgId. Confirming first sends chufangId
 * through RESTService. Only after that succeeds is msgId, when present, marked confirmed by a
 * second call. The screen closes once the last needed call returns 200, and any other answer or a
 * network failure shows an error toast and leaves the screen open for another try.
 */
package com.brinetra.doctors.modules.message;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.T;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakesureEprescribingActivity extends AppCompatActivity implements View.OnClickListener {
    private Button button01, button02;
    private TextView textView4;
    private WebView webView;
    private LinearLayout linear_show;
    private String id, msgId, chufangId;
    private RESTService restService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makesure_eprescribing);
        // Created before initView, so the service already exists by the time the buttons can be
        // clicked.
        restService = App.getRetrofit(this).create(RESTService.class);
        id = getIntent().getStringExtra("recipeId");
        chufangId = getIntent().getStringExtra("chufangId");
        msgId = getIntent().getStringExtra("msgId");//消息ID
        initView();
    }

    private void initView() {
        webView= (WebView) findViewById(R.id.webView);
        button01 = (Button) findViewById(R.id.button);
        button02 = (Button) findViewById(R.id.button2);
        textView4 = (TextView) findViewById(R.id.textView4);
        linear_show = (LinearLayout) findViewById(R.id.linear_show);
        setWebView();
        button01.setOnClickListener(this);
        button02.setOnClickListener(this);
    }

    private void setWebView() {
        // Any TLS certificate error cancels the load, so the page stays blank instead of loading
        // over a connection whose certificate failed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, hence the version check; the setting stops
        // an HTTPS page from loading plain HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The project id and token go as HTTP headers on this one page request; WebView does not
        // add them to the later requests the page makes itself.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("projectId", App.projId);
        extraHeaders.put("token", App.token);
        webView.loadUrl(Contacts.SERVER + "follow/cpapRecipe/bydid/" + id + App.projId, extraHeaders);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener: button runs the confirm calls and button2
        // just closes the screen.
        switch (v.getId()) {
            case R.id.button:
                submit();
                break;
            case R.id.button2:
                finish();
                break;
        }
    }

    private void submit() {
        // Retrofit on Android delivers these callbacks on the main thread, so the toasts and
        // finish() below can touch the UI directly.
        restService.confirmRecipe(chufangId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    T.showShort(MakesureEprescribingActivity.this, "已生成");
                    // A null or empty msgId means there is no message to confirm, so the screen
                    // closes right after the prescription call succeeds.
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                } else {
                    T.showShort(MakesureEprescribingActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MakesureEprescribingActivity.this, R.string.http_error);
            }
        });
    }

    /**
     * 确认对应的消息
     */
    private void changeMsg(String msg_id) {
        // Runs only after the prescription call succeeded. If this call fails, the screen stays
        // open with an error toast, and pressing confirm again sends both calls again.
        restService.confirmMessage(msg_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    finish();
                } else {
                    T.showShort(MakesureEprescribingActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MakesureEprescribingActivity.this, R.string.http_error);

            }
        });

    }
}
