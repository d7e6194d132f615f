/*
 * Shows the prescription sheets of one record, whose id arrives as the "id" intent extra, as a
 * swipeable banner with one WebView page per sheet. onCreate binds the views, builds the Retrofit
 * service and then requests the list. A non-empty 200 reply fills the banner, while an empty list,
 * another status or a network failure shows the no-data text instead. Each page loads a
 * server-rendered sheet with the project id and token as request headers, and selecting a page
 * rewrites the title with its 1-based number.
 */
package com.brinetra.doctors.modules.myinfor.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;
import com.brinetra.doctors.modules.myinfor.bean.cfBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LookCFActivity extends BaseAutoActivity {

    private ConvenientBanner topView;
    RESTService restService;
    private TextView no_text;
    private String id;
    private TwoStageTitleView title_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Must run before getListCf, which calls restService and would throw a
        // NullPointerException if the service were not built yet.
        init();
        id=getIntent().getStringExtra("id");
        getListCf(id);


    }
    private void getListCf(String id){
        restService.dispenseIdList(id).enqueue(new Callback<List<cfBean>>() {
            @Override
            public void onResponse(Call<List<cfBean>> call, Response<List<cfBean>> response) {
                // Only HTTP 200 counts as success; any other status shows the network tip and the
                // empty state without reading the body.
                if(response.code()==200){
                    List<cfBean> an = response.body();
                    // A null body or an empty list falls to the empty state, so on this path the
                    // banner is only given a list with at least one sheet.
                    if(an != null && an.size()>0){
                        initBanner(an);
                       no_text.setVisibility(View.GONE);
                       topView.setVisibility(View.VISIBLE);

                    }else{
                      no_text.setVisibility(View.VISIBLE);
                       topView.setVisibility(View.GONE);
                    }

                }else{
                    T.showShort(LookCFActivity.this,R.string.tips_net);
                    no_text.setVisibility(View.VISIBLE);
                    topView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<cfBean>> call, Throwable t) {
                // Transport and conversion failures land here; unlike a non-200 reply they are
                // reported through an error dialog.
                DialogUtils.showErrorDialog(LookCFActivity.this,getResources().getString(R.string.tips_net));
                no_text.setVisibility(View.VISIBLE);
                topView.setVisibility(View.GONE);
            }
        });
    }
    private void initView(){
        topView= (ConvenientBanner) findViewById(R.id.banner);
        no_text=(TextView)findViewById(R.id.no_text);
        // The listener reads title_view, which is assigned a few lines below; this works because a
        // page can only be selected after initView has returned.
        topView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the first page, position 0, is labelled with 1.
                title_view.setTitle("第"+(position+1)+"次领药处方笺");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        title_view=(TwoStageTitleView)findViewById(R.id.title_view);


        // Turns off automatic page turning, so the user moves between sheets only by swiping.
        topView.stopTurning();

    }

    private void init() {
        restService = App.getRetrofit(this).create(RESTService.class);


    }
    /**
     *  初始化轮播图
     * */
    private void initBanner(List<cfBean> list) {
        // Each page gets a new NetworkImageHolderView from the creator; the two indicator images
        // mark unselected and selected pages.
        topView.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetworkImageHolderView(Glide.with(LookCFActivity.this));
                    }
                }, list)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cf;
    }

    /**
     * Holds one WebView per banner page; createView must run before UpdateUI, which assumes
     * webView is already set.
     */
    static class NetworkImageHolderView implements Holder<cfBean> {
        private WebView webView;
        RequestManager rm;
        public NetworkImageHolderView( RequestManager rm) {
            this.rm = rm;
        }
        @Override
        public View createView(Context context) {
            webView = new WebView(context);
            return webView;
        }

        @Override
        public void UpdateUI(Context context, int position, cfBean data) {
            // Any certificate error cancels the load, so a sheet served over a bad TLS chain shows
            // nothing instead of loading.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();//证书校验失败时中止加载
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // setMixedContentMode exists only from API 21, hence the version check; there it
            // blocks HTTP sub-resources on an HTTPS page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            String sendTime = String.valueOf(System.currentTimeMillis() / 1000);


            // These headers go only with this first request; WebView does not add them to links or
            // sub-resources it fetches afterwards.
            Map<String, String> headers = new HashMap<>();
            headers.put("projectId", App.projId);
            headers.put("token", App.token);
            // times carries the 1-based page number, so position 2 requests the item's id with
            // ?times=3.
            String url= Contacts.SERVER + "follow/cpapRecipe/bydid/"+data.id+"?times="+(position+1);
            Log.d("TAG",url);
            webView.loadUrl(url,headers);

        }


    }
}
