/*
 * Shows the signed-in user's name, age, project and photo above a paged list of break records
 * fetched from getBreakList ten at a time. Pull-to-refresh loads page 1, builds a new adapter and
 * updates the total count. Load-more appends the next page and on network failure steps index
 * back.
 */
package com.brinetra.doctors.modules.myinfor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.adapter.RulesStatistics2Adapter;
import com.brinetra.doctors.modules.myinfor.bean.RulesStatisticsBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ufille.UFileOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RulesStatisticsActivity extends BaseAutoActivity {

    private ListViewFinal rules_statistics_listView;
    private TextView rules_name_tv;
    private TextView rules_age_tv;
    private TextView rules_project_tv;
    private TextView rules_number_tv;
    private SwipeRefreshLayoutFinal mRefreshLayout;
    private CircleImageView rules_photo_iv;
    private RulesStatistics2Adapter m2Adapter;
    RESTService service;
    /**
     * Number of the last page asked for; refresh sets it to 1 and load-more raises it before its
     * request.
     */
    int index = 1;
    private TextView title_name;

    @Override
    public int getContentViewId() {
        return R.layout.activity_rules_statistics;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = App.getRetrofit(this).create(RESTService.class);
        index = 1;
        initDatas();
        initView();
        initSwipeView();
    }

    private void initDatas() {
    }

    private void initView() {
        rules_statistics_listView = (ListViewFinal) findViewById(R.id.rules_statistics_listView);
        rules_name_tv = (TextView) findViewById(R.id.rules_name_tv);
        rules_age_tv = (TextView) findViewById(R.id.rules_age_tv);
        rules_project_tv = (TextView) findViewById(R.id.rules_project_tv);
        rules_number_tv = (TextView) findViewById(R.id.rules_number_tv);
        mRefreshLayout = (SwipeRefreshLayoutFinal) findViewById(R.id.rules_refresh_layout);
        rules_photo_iv = (CircleImageView) findViewById(R.id.rules_photo_iv);

        // Fills the header from App globals right away, without waiting for any request.
        setDatasFromForword();
    }

    private void setDatasFromForword() {
        String name = App.users.name;
        rules_name_tv.setText(name);
        String age = App.users.age;
       // A missing age shows "--岁"; otherwise the age text is followed by "岁".
       if (age==null){
           rules_age_tv.setText("--岁");
       }else{
           rules_age_tv.setText(age+"岁");
       }
        String projName = App.projName;
        // The project name has "患者援助项目" appended; a null project name prints as "null".
        rules_project_tv.setText(projName+"患者援助项目");

        // A stored photo is loaded through an authorised URL built by UFileOptions; with no photo,
        // the bundled default head image is shown.
        if (App.users.photo != null) GlideUtils.with(this, UFileOptions.getAuthUrl(App.users.photo), rules_photo_iv);
        else Glide.with(this).load(R.mipmap.default_patient_head_img).into(rules_photo_iv);
    }

    /**
     * Pull-to-refresh loads page 1, and reaching the list end asks for the next page.
     */
    public void initSwipeView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 1;
                getDataFromHttp(1);

            }
        });


        rules_statistics_listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                index++;
                loadMoreData(index);
            }
        });

        mRefreshLayout.autoRefresh();
    }

    /**
     * Requests one page (size "10", sent as a string) and, on HTTP 200, shows totalNum followed by
     * "次". A non-null data list replaces the adapter. The spinner is stopped on every response,
     * and a network failure also opens an error dialog.
     */
    private void getDataFromHttp(final int index) {
        Call<RulesStatisticsBean> call = service.getBreakList(App.userId,index,"10");
        call.enqueue(new Callback<RulesStatisticsBean>() {
            @Override
            public void onResponse(Call<RulesStatisticsBean> call, Response<RulesStatisticsBean> response) {
                if (response.code() == 200) {
                    RulesStatisticsBean rulesStatisticsBean = response.body();
                    rules_number_tv.setText(rulesStatisticsBean.totalNum+"次");
                    if (rulesStatisticsBean.data != null) {
                        List<RulesStatisticsBean.CpapNoteListBean> datas = rulesStatisticsBean.data;
                        initAdapter(datas);
                    }
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<RulesStatisticsBean> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                DialogUtils.showErrorDialog(RulesStatisticsActivity.this,getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Appends the requested page on HTTP 200 when data is non-null. Any other status shows a "no
     * more data" toast and keeps index raised. A network failure lowers index only if no later
     * request changed it, then shows the error dialog.
     */
    private void loadMoreData(final int index) {
        Call<RulesStatisticsBean> call = service.getBreakList(App.userId,index,"10");
        call.enqueue(new Callback<RulesStatisticsBean>() {
            @Override
            public void onResponse(Call<RulesStatisticsBean> call, Response<RulesStatisticsBean> response) {
                if (response.code() == 200) {
                    RulesStatisticsBean rulesStatisticsBean = response.body();
                    if (rulesStatisticsBean.data != null) {
                        List<RulesStatisticsBean.CpapNoteListBean> datas = rulesStatisticsBean.data;
                        notifyAdapter(datas);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "没有更多数据!", Toast.LENGTH_SHORT).show();
                }
                rules_statistics_listView.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<RulesStatisticsBean> call, Throwable t) {
                if (RulesStatisticsActivity.this.index == index) RulesStatisticsActivity.this.index--;
                rules_statistics_listView.onLoadMoreComplete();
                DialogUtils.showErrorDialog(RulesStatisticsActivity.this,getResources().getString(R.string.tips_net));
            }
        });

    }

    /**
     * Makes a new adapter on every refresh, so earlier pages are dropped rather than merged.
     */
    private void initAdapter(List<RulesStatisticsBean.CpapNoteListBean> datas) {
        m2Adapter = new RulesStatistics2Adapter(this, datas);
        rules_statistics_listView.setAdapter(m2Adapter);
    }

    /**
     * Appends to the current adapter's list; needs a refresh to have created m2Adapter first.
     */
    private void notifyAdapter(List<RulesStatisticsBean.CpapNoteListBean> datas) {
        m2Adapter.getDatas().addAll(datas);
        m2Adapter.notifyDataSetChanged();
    }
}
