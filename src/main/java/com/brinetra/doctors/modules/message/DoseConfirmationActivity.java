/*
 * Loads the dispense records for the "id" intent extra and shows either a confirm button or a web
 * view of the prescription. onCreate registers on EventBus, reads the extras, finds the views and
 * then starts the request, because the callback writes to those views. The response fills the
 * patient header, the reminder text and the list. It then copies id, status and recipeId from one
 * chosen entry into fields, which onClick later forwards to MakesureEprescribingActivity. A status
 * of 0 selects the confirm area; any other status loads the web page. The CLOSE_COFIRMATION_PAGE
 * event also closes the screen.
 */
package com.brinetra.doctors.modules.message;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;
import com.brinetra.doctors.eventbus.Event;
import com.brinetra.doctors.modules.message.bean.ReceipeBean;
import com.brinetra.doctors.modules.myinfor.adapter.DoseConfirmationAdapter;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 线上项目处方笺确定界面
 */
public class DoseConfirmationActivity extends BaseAutoActivity implements View.OnClickListener {
    private Button confirm_Eprescribing;
    private CircleImageView confirm_head_image;
    private RESTService restService;
    private TextView confirm_name;
    private TextView confirm_tel;
    private TextView confirm_sex_age, kindlyReminder;
    private RecyclerView confirmation_rv;
    /**
     * Starts as an empty list and is replaced only by a non-empty server list, so the emptiness
     * checks in the callback never see null from the response.
     */
    List<ReceipeBean.DataBean.DispenseListBean> dispenseList = new ArrayList<>();
    private DoseConfirmationAdapter mAdapter;
    /**
     * id is the request key from the intent; recipeId receives the chosen entry's id, and
     * chufangId receives that entry's recipeId.
     */
    private String id, chufangId, recipeId;
    private String msgId;
    private WebView webView;
    private LinearLayout web_ll;
    private TwoStageTitleView title;
    /**
     * Status of the chosen entry; 0 picks the confirm layout and any other value picks the web
     * page.
     */
    private int status;
    private FrameLayout look_follow_ll;
    private TextView textTip, textView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("所在类: \n" + this.getClass().getName());
        restService = App.getRetrofit(this).create(RESTService.class);
        // Paired with unregister in onDestroy, so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        msgId = intent.getStringExtra("msgId");
        initView();
        getDataFromHttp(id);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dose_confirmation;
    }

    private void initView() {
        confirm_head_image = (CircleImageView) findViewById(R.id.confirm_head_image);
        title = (TwoStageTitleView) findViewById(R.id.title);
        confirm_name = (TextView) findViewById(R.id.confirm_name);
        confirm_tel = (TextView) findViewById(R.id.confirm_tel);
        textTip = (TextView) findViewById(R.id.text_tip);
        confirm_sex_age = (TextView) findViewById(R.id.confirm_sex_age);
        look_follow_ll = (FrameLayout) findViewById(R.id.look_follow_ll);
        webView = (WebView) findViewById(R.id.webView);
        web_ll = (LinearLayout) findViewById(R.id.web_ll);
        confirmation_rv = (RecyclerView) findViewById(R.id.confirmation_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        confirmation_rv.setLayoutManager(layoutManager);
        kindlyReminder = (TextView) findViewById(R.id.kindlyReminder);
        textView4 = (TextView) findViewById(R.id.textView4);
        confirm_Eprescribing = (Button) findViewById(R.id.confirm_Eprescribing);
        confirm_Eprescribing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button has this listener, so any click forwards the fields copied from
        // the chosen entry.
        Intent intent = new Intent(this, MakesureEprescribingActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("status", status);
        intent.putExtra("chufangId", chufangId);
        intent.putExtra("msgId", msgId);
        startActivity(intent);
        // Closes this screen so that going back from the next screen does not return to a stale
        // confirmation page.
        finish();
    }

    private void getDataFromHttp(String id) {
        // The dialog is dismissed on every path: the early return for an empty list, the end of
        // onResponse, and onFailure.
        SweetAlertDialog dialog = DialogUtils.showDialog(this, "加载中...");
        restService.getDispenseByRecipeId(id).enqueue(new Callback<ReceipeBean>() {
            @Override
            public void onResponse(Call<ReceipeBean> call, Response<ReceipeBean> response) {
                // On a non-200 code no view is updated, and only the dialog is dismissed at the
                // end.
                if (response.code() == 200) {
                    ReceipeBean receipeBean = response.body();
                    ReceipeBean.DataBean.PatientInfoBean patientInfo = receipeBean.data != null ? receipeBean.data.patientInfo : null;
                    if (patientInfo != null)
                        setPatientInfo(patientInfo);
                    if (receipeBean.data != null)
                        kindlyReminder.setText(receipeBean.data.tipString);
                    // A null or empty server list leaves the adapter unset and keeps the initial
                    // empty list, so the next check takes the empty branch.
                    if (receipeBean.data != null && receipeBean.data.dispenseList != null && !receipeBean.data.dispenseList.isEmpty()) {
                        dispenseList = receipeBean.data.dispenseList;
                        setMedicineDoseInfo(dispenseList);
                    }
                    // With no entries, only the tip text shows and both panels are hidden; the
                    // method returns early, so the code that picks an entry is skipped.
                    if (dispenseList == null || dispenseList.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                        look_follow_ll.setVisibility(View.GONE);
                        web_ll.setVisibility(View.GONE);
                        dialog.dismiss();
                        return;
                    }
                    // With two or more entries, index 1 is used rather than 0. For example, with
                    // three entries the second one supplies recipeId, status and chufangId.
                    if (dispenseList != null && dispenseList.size() > 1) {
                        recipeId = dispenseList.get(1).id;
                        status = dispenseList.get(1).status;
                        chufangId = dispenseList.get(1).recipeId;
                        // Only this branch sets the title and marks the message as confirmed. The
                        // single-entry branch below leaves the title as the layout has it and
                        // never calls changeMsg.
                        if (status != 0) {
                            if (msgId != null)
                                changeMsg(msgId);
                            title.setTitle("线上项目专用处方笺");
                            web_ll.setVisibility(View.VISIBLE);
                            look_follow_ll.setVisibility(View.GONE);
                            setWebView();
                        } else {
                            title.setTitle("线上项目专用处方笺确认");
                            web_ll.setVisibility(View.GONE);
                            look_follow_ll.setVisibility(View.VISIBLE);
                            confirm_Eprescribing.setVisibility(View.VISIBLE);
                        }
                    }

                    // With exactly one entry, index 0 supplies the fields, and the choice between
                    // web page and confirm area follows its status.
                    if (dispenseList != null && dispenseList.size() == 1) {
                        recipeId = dispenseList.get(0).id;
                        status = dispenseList.get(0).status;
                        chufangId = dispenseList.get(0).recipeId;
                        if (status != 0) {
                            web_ll.setVisibility(View.VISIBLE);
                            look_follow_ll.setVisibility(View.GONE);
                            setWebView();
                        } else {
                            web_ll.setVisibility(View.GONE);
                            look_follow_ll.setVisibility(View.VISIBLE);
                            confirm_Eprescribing.setVisibility(View.VISIBLE);
                        }
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ReceipeBean> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(DoseConfirmationActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Maps status 1 to 4 to reminder texts; any other value, including 0, leaves the view's text
     * unchanged.
     */
    public void setText(TextView textView, int status) {
        if (status == 1) {
            textView.setText("温馨提示：线上项目专用处方笺已生成");
        } else if (status == 2) {
            textView.setText("温馨提示：患者已领药");
        } else if (status == 3) {
            textView.setText("温馨提示：线上项目专用处方笺已过期");
        } else if (status == 4) {
            textView.setText("温馨提示：线上项目专用处方笺取消生成");
        }
    }

    private void setWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error instead of proceeding, so an invalid
                // certificate leaves the page blank.
                handler.cancel();//证书错误时取消加载
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局

        // setMixedContentMode exists only from API 21. Plain-HTTP resources are not loaded into
        // the secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> myHeaders = new HashMap<String, String>();
        // The project id and token from App travel as request headers on the first page load, not
        // as URL parameters.
        myHeaders.put("projectId", App.projId);
        myHeaders.put("token", App.token);
        // recipeId must already be set; both callers assign it from the chosen entry before
        // calling this method.
        webView.loadUrl(Contacts.SERVER + "follow/cpapRecipe/bydid/" + recipeId, myHeaders);
    }

    private void setMedicineDoseInfo(List<ReceipeBean.DataBean.DispenseListBean> dispenseList) {
        // A new adapter is built over the list taken from the response each time data arrives.
        mAdapter = new DoseConfirmationAdapter(this, dispenseList);
        confirmation_rv.setAdapter(mAdapter);
    }

    private void setPatientInfo(ReceipeBean.DataBean.PatientInfoBean patientInfoBean) {
        // A null name or telephone sets empty text, so the view never shows the literal text
        // "null".
        GlideUtils.with_header(this, patientInfoBean.photo, confirm_head_image);
        if (patientInfoBean.name != null) {
            confirm_name.setText(patientInfoBean.name);
        } else {
            confirm_name.setText("");
        }
        if (patientInfoBean.telephone != null) {
            confirm_tel.setText("联系电话:" + patientInfoBean.telephone);
        } else {
            confirm_tel.setText("");
        }
        // Gender 0 gives the female label; any other value gives the male label. For example,
        // gender 1 with age 45 gives "男 45岁".
        if (patientInfoBean.gender == 0) {
            confirm_sex_age.setText("女 " + patientInfoBean.age + "岁");
        } else {
            confirm_sex_age.setText("男 " + patientInfoBean.age + "岁");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventReturn(Event event) {
        // Only this event closes the screen; any other Event value is ignored.
        if (event == Event.CLOSE_COFIRMATION_PAGE) {
            finish();
        }
    }

    /**
     * Runs without the page waiting on it: success does nothing, and a non-200 code or a network
     * failure only shows a short toast.
     */
    private void changeMsg(String id) {
        restService.confirmMessage(id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                } else T.showShort(DoseConfirmationActivity.this, R.string.http_error);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(DoseConfirmationActivity.this, R.string.http_error);
            }
        });
    }
}
