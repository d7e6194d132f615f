/*
 * Lets the user pick one doctor from a searchable, paged list and sends the choice back over
 * EventBus. onCreate builds the REST service, binds the views and their listeners, attaches the
 * search watcher, then wires pull-to-refresh and load-more and starts an automatic refresh.
 * Tapping a row stores that doctor's name and id in fields and highlights the row. The confirm
 * button reads those fields, posts an EventResultBean and finishes. initAdapter creates the list
 * adapter and notifyAdapter appends later pages to it, so initAdapter must run first.
 */
package com.brinetra.doctors.modules.followup.djm.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.adapter.SelectDocAdapter;
import com.brinetra.doctors.modules.followup.djm.bean.EventResultBean;
import com.brinetra.doctors.modules.followup.djm.bean.SearchDoctorBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDoctorActivity extends BaseAutoActivity implements View.OnClickListener {
    private EditText select_doctor_search;
    private ImageView select_doc_img_back;
    private ListViewFinal select_doctor_list;
    private TextView select_doctor_makeSure;
    int index = 1;
    String name;
    /**
     * Id of the tapped doctor. It stays null until a row is tapped and is posted together with the
     * name.
     */
    private String doctorId;
    /**
     * Name of the tapped doctor. returnData treats null or empty as no selection.
     */
    private String entDoctorName;
    private SwipeRefreshLayoutFinal select_doctor_refresh_layout;
    private FrameLayout fl_empty_view;
    private SelectDocAdapter mAdapter;
    /**
     * Retrofit-backed API, built once in onCreate from App.getRetrofit.
     */
    private RESTService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = App.getRetrofit(this).create(RESTService.class);
        // The views must be found before initData and initSwipeView use them, or those calls would
        // hit null fields.
        initView();
        initData();
        initSwipeView();

    }

    private void initData() {
        select_doctor_search.addTextChangedListener(watcher);
    }


    private void initView() {
        fl_empty_view = (FrameLayout) findViewById(R.id.fl_empty_view);
        select_doctor_search = (EditText) findViewById(R.id.select_doctor_search);
        select_doctor_makeSure = (TextView) findViewById(R.id.select_doctor_makeSure);
        select_doctor_makeSure.setOnClickListener(this);
        select_doctor_refresh_layout = (SwipeRefreshLayoutFinal) findViewById(R.id.select_doctor_refresh_layout);
        select_doctor_list = (ListViewFinal) findViewById(R.id.select_doctor_list);
        select_doctor_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads from mAdapter, which exists only after initAdapter has run. Tapping
                // another row overwrites both the name and the id.
                entDoctorName = mAdapter.getItem(position).doctorName;
                doctorId = mAdapter.getItem(position).doctorId;

                mAdapter.setSelectItem(position);
                // Invalidating the data set redraws the rows so the newly selected position is
                // shown.
                mAdapter.notifyDataSetInvalidated();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_doctor;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_doctor_makeSure) {
            // Passes the last tapped doctor, if there is one.
            returnData(entDoctorName, doctorId);
        }

    }



    // ----------------------------------下拉刷新、加载更多-------------------------------------------------------------------------
    public void initSwipeView() {
        // Pull-to-refresh asks the untagged overload for page 1 with 10 items.
        select_doctor_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                getDataFromHttp(10, 1);
            }
        });

        select_doctor_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //加载更多
                loadMoreDoctor();
            }
        });

        // Fires the refresh listener at once, so the first page loads when the screen opens.
        select_doctor_refresh_layout.autoRefresh();
    }

    private void initAdapter(List<SearchDoctorBean.ListBean> dataList) {
        mAdapter = new SelectDocAdapter(this, dataList);
        select_doctor_list.setAdapter(mAdapter);
        // The empty view is shown while the adapter has no rows.
        select_doctor_list.setEmptyView(fl_empty_view);
    }

    private void notifyAdapter(List<SearchDoctorBean.ListBean> dataList) {
        // Appends to the adapter's existing list instead of replacing it. For example, a second
        // page of 10 after the first page gives 20 rows.
        mAdapter.getDatas().addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 通过 EventBus 返回选中的医生
     */
    private void returnData(String entDoctorName, String doctorId) {

        // Example: if no row was tapped, the name is null, so a toast asks the user to choose a
        // doctor and the screen stays open.
        if (!TextUtils.isEmpty(entDoctorName)) {
            EventResultBean bean = new EventResultBean();
            bean.doctorId = doctorId;
            bean.doctorName = entDoctorName;
            EventBus.getDefault().post(bean);
            // The screen closes only after a successful selection.
            finish();
        } else {
            T.showShort(this, "请选择医生");
        }
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only non-empty text starts a search, asking for page 1 with 10 items. Clearing the
            // field sends no request and leaves the list as it is.
            if (s.length() != 0) {
                String doctorName = select_doctor_search.getText().toString();
                getDataFromHttp(doctorName, 10, 1);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getDataFromHttp(int tag, final int pageIndex) {
    }

    private void getDataFromHttp(String name, final int itemTotal, final int pageIndex) {
    }


    private void loadMoreDoctor() {
    }
}
