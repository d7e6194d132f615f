/*
 * Shows the privacy and service terms: as a plain AppCompatActivity it sets its own layout and
 * loads an HTML file bundled in the app's assets into its WebView.
 */
package com.brinetra.doctors.modules.myinfor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.brinetra.doctors.R;

// 隐私和服务
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WebView webView = (WebView) findViewById(R.id.privacy_web);
        webView.loadUrl("file:///android_asset/greement.html");
    }
}
