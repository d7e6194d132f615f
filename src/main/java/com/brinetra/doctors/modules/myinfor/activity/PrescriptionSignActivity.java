/*
 * Shows the prescription for one follow-up record in a WebView, fetching it from the server with a
 * signed query string. onCreate reads the "followId" and "type" extras, then initView configures
 * the WebView, attaches the empty view to the recycler and loads the page; source is fixed at 2.
 * setSwipeRefreshInfo wires pull-to-refresh to getHttpDatas and triggers an automatic refresh.
 */
package com.brinetra.doctors.modules.myinfor.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.adapter.PrescriptionSignAdapter;
import com.brinetra.doctors.modules.myinfor.bean.PrecripationSignBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PrescriptionSignActivity extends BaseAutoActivity {
    private RecyclerViewFinal sign_recycler;
    private SwipeRefreshLayoutFinal swipe_refresh;
    private FrameLayout fl_empty_view;
    private List<PrecripationSignBean> mDatas;
    private RESTService restService;
    private PrescriptionSignAdapter mAdapter;
    private int followId;
    private LinearLayout img_back;//返回
    private TextView title_name;//标题
    private LinearLayout linear;
    private int type;
    private int source = 2;
    private WebView web_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restService = App.getRetrofit(this).create(RESTService.class);
        // Both extras default to 0 when absent, and that 0 is then signed and sent like any other
        // value.
        followId = getIntent().getIntExtra("followId", 0);//随访单id
        type = getIntent().getIntExtra("type", 0);
        mDatas = new ArrayList<>();
        initView();
    }

    private void initView() {
        linear = (LinearLayout) findViewById(R.id.linear);
        web_view = (WebView) findViewById(R.id.web_view);
        // A certificate error cancels the load instead of letting the page load.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书校验失败时中止加载
            }
        });
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setSupportZoom(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        swipe_refresh = (SwipeRefreshLayoutFinal) findViewById(R.id.swipe_refresh);
        fl_empty_view = (FrameLayout) findViewById(R.id.fl_empty_view);
        sign_recycler = (RecyclerViewFinal) findViewById(R.id.sign_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sign_recycler.setLayoutManager(manager);
        sign_recycler.setEmptyView(fl_empty_view);
        // Seconds since the epoch, so 1234567 ms gives "1234". The same value is both signed and
        // sent as sendTime, so the two must never be computed separately.
        String sendTime = String.valueOf(System.currentTimeMillis() / 1000);
        // TreeMap keeps the keys sorted (id, source, type) for buildSign. The values signed here
        // must match the id, type and source written into the URL, and any parameter added to one
        // must also be added to the other.
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", followId + "");
        maps.put("type", type + "");
        maps.put("source", source + "");
        String sign = SecurityUtils.buildSign(maps, sendTime);
        String url = Contacts.SERVER+ "showrecipe/getRecipeByFollowId.do?id=" + followId + "&sign=" + sign + "&sendTime=" + sendTime + "&type=" + type + "&source=" + source;
        web_view.loadUrl(url);
    }


    /**
     * Pull-to-refresh reloads with followId; load-more is turned off, and autoRefresh starts a
     * refresh at once.
     */
    private void setSwipeRefreshInfo() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHttpDatas(followId);
            }
        });

        sign_recycler.setHasLoadMore(false);
        //自动刷新
        swipe_refresh.autoRefresh();
    }

    private void getHttpDatas(int id) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_prescription_sign;
    }
}
