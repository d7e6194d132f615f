/*
 * Shows a paged list of common problems with pull-to-refresh and load-more. initSwipeView wires
 * both gestures and calls autoRefresh. A refresh loads page 1 through getDataFromHttp and replaces
 * the adapter's data. A load-more increments the shared index and appends the next page through
 * loadMoreData. On a non-200 status or a failure, load-more rolls the index back so the same page
 * is requested again. Each callback ends its own refresh or load-more indicator.
 */
package com.brinetra.doctors.modules.myinfor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.adapter.CommonProblemAdapter;
import com.brinetra.doctors.modules.myinfor.bean.CommonProblemBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonProblemActivity extends BaseAutoActivity {

    private ListViewFinal problem_listview;
    private SwipeRefreshLayoutFinal mRefreshLayout;

    private List<CommonProblemBean> mDatas = new ArrayList<>();
    private CommonProblemAdapter mAdapter;
    /**
     * 1-based page counter, reset to 1 on refresh, raised before each load-more request and
     * decremented again when that request fails.
     */
    private int index = 1;
    /**
     * Set from the body's totalNum on each successful refresh.
     */
    private int totalNumber;
    private TextView title_name;

    RESTService service;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = App.getRetrofit(this).create(RESTService.class);
        // Views must be looked up before initSwipeView attaches listeners to them.
        initView();
        initSwipeView();

    }
    private void initView(){
        problem_listview = (ListViewFinal) findViewById(R.id.problem_listview);
        mRefreshLayout = (SwipeRefreshLayoutFinal) findViewById(R.id.problem_refresh_layout);
    }

    public void initSwipeView() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1. For example, after pages 1 to 3 are loaded,
                // index goes back to 1 and the list is replaced rather than appended to.
                index = 1;
                getDataFromHttp(index);
            }
        });

        problem_listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request so loadMoreData asks for the next page; for
                // example, index 1 becomes 2.
                index++;
                loadMoreData(index);
            }
        });
        mRefreshLayout.autoRefresh();
    }

    /***
     * 初始化请求
     *
     * @param index 页码
     */
    private void getDataFromHttp(int index) {
        service.problem(index).enqueue(new Callback<CommonProblemBean>() {
            @Override
            public void onResponse(Call<CommonProblemBean> call, Response<CommonProblemBean> response) {
                // Only a 200 response with a body updates totalNumber and the list; any other
                // response leaves the current list as it is.
                if (response.code() == 200){
                    CommonProblemBean body = response.body();
                    if (body != null){
                        totalNumber = body.totalNum;
                        initAdapter(body.data);
                    }
                }
                // Runs after either branch, so the refresh indicator stops even on a non-200
                // status or an empty body.
                mRefreshLayout.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<CommonProblemBean> call, Throwable t) {
                mRefreshLayout.onRefreshComplete();
                DialogUtils.showErrorDialog(CommonProblemActivity.this,getResources().getString(R.string.tips_net));
            }
        });
    }

    /*****
     * 上拉加载时
     * @param index 页码
     */
    private void loadMoreData(int index) {
        service.problem(index).enqueue(new Callback<CommonProblemBean>() {
            @Override
            public void onResponse(Call<CommonProblemBean> call, Response<CommonProblemBean> response) {
                if (response.code() == 200){
                    CommonProblemBean body = response.body();
                    if (body != null){
                        List<CommonProblemBean.DataBean> data = body.data;
                        notifyAdapter(data);
                    } else {
                        // A 200 response with no body is treated as the end of the data. The index
                        // is not rolled back here, so the next load-more asks for the following
                        // page.
                        Toast.makeText(getBaseContext(), "没有更多数据!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // CommonProblemActivity.this.index names the field, because the parameter
                    // index shadows it. Rolling it back means the same page is requested on the
                    // next load-more; for example, a failed page 3 returns index to 2.
                    CommonProblemActivity.this.index--;
                }

                // Reached on every response path, so the load-more footer is always released.
                problem_listview.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<CommonProblemBean> call, Throwable t) {
                CommonProblemActivity.this.index--;
                problem_listview.onLoadMoreComplete();
                DialogUtils.showErrorDialog(CommonProblemActivity.this,getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 首次创建适配器，之后替换其数据
     *
     * @param mData 数据列表
     */

    private void initAdapter(List<CommonProblemBean.DataBean> mData) {
        if (mAdapter == null) {
            mAdapter = new CommonProblemAdapter(this, mData);
            problem_listview.setAdapter(mAdapter);
        } else {
            // setDatas swaps in the fresh page-1 list and discards any pages appended earlier.
            mAdapter.setDatas(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void notifyAdapter(List<CommonProblemBean.DataBean> mData) {
        // If a load-more answer arrives before any refresh has created the adapter, that page
        // becomes the adapter's initial data.
        if (mAdapter == null) {
            initAdapter(mData);
            return;
        }

        // Appends in place to the list returned by getDatas, so this depends on getDatas returning
        // the adapter's own live list; a copy would leave the view unchanged.
        List<CommonProblemBean.DataBean> datas = mAdapter.getDatas();
        datas.addAll(mData);
        mAdapter.notifyDataSetChanged();
    }
}
