/*
 * Lets the user pick one doctor from a refreshable list and hands the choice back over EventBus.
 * Tapping a row stores that row's name and id in fields and marks the row selected in the adapter.
 * The confirm button then posts an EventResultBean with those values and closes the screen, or
 * shows a toast if no name is held. The list adapter is created by initAdapter and extended by
 * notifyAdapter, so a row tap needs mAdapter to be set first.
 */
package com.brinetra.doctors.modules.followup.glw.activity;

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
import com.brinetra.doctors.modules.followup.glw.adapter.SelectDocAdapter;
import com.brinetra.doctors.modules.followup.glw.bean.EventResultBean;
import com.brinetra.doctors.modules.followup.glw.bean.SearchDoctorBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择医生发起委托
 */
public class SelectDoctorActivity extends BaseAutoActivity implements View.OnClickListener {

    private ListViewFinal select_doctor_list;
    private TextView select_doctor_makeSure;
    private SwipeRefreshLayoutFinal select_doctor_refresh_layout;
    /**
     * Retrofit client for the app's REST interface, created once in onCreate.
     */
    private RESTService service;

    private FrameLayout fl_empty_view;

    private EditText select_doctor_search;

    private SelectDocAdapter mAdapter;

     String name;
    /**
     * Id and name of the last tapped row. Both stay null until a row is tapped, which makes
     * returnData show the toast instead of posting.
     */
    private String doctorId;
    private String entDoctorName;
    private ImageView select_doc_img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = App.getRetrofit(this).create(RESTService.class);

        // initView must run first, because initData and initSwipeView use the view fields it
        // assigns and would hit null references otherwise.
        initView();
        initData();
        initSwipeView();

    }

    private void initData() {
//监听搜索输入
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
                // Casts the adapter item to SearchDoctorBean.ListBean, so the adapter must hold
                // items of that type.
                entDoctorName = ((SearchDoctorBean.ListBean) mAdapter.getItem(position)).doctorName;
                doctorId=((SearchDoctorBean.ListBean) mAdapter.getItem(position)).doctorId;
                // setSelectItem records the highlighted position, and notifyDataSetInvalidated
                // makes the list redraw its rows with the new selection.
                mAdapter.setSelectItem(position);
                mAdapter.notifyDataSetInvalidated();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_doctor_makeSure: //确定选择医生
                // Sends whatever the latest row tap stored; tapping several rows keeps only the
                // last one.
                returnData(entDoctorName,doctorId);
                break;
        }
    }




    public void initSwipeView() {
        //下拉刷新
        select_doctor_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        //上拉加载更多
        select_doctor_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

            }
        });
        // Starts a refresh as soon as the screen opens, without waiting for a pull gesture.
        select_doctor_refresh_layout.autoRefresh();
    }

    /**
     * Creates the adapter over the given list and makes fl_empty_view appear while that list is
     * empty. It must run before notifyAdapter or any row tap, because both use mAdapter.
     */
    private void initAdapter(List<SearchDoctorBean.ListBean> list) {

        mAdapter = new SelectDocAdapter(this, list);
        select_doctor_list.setAdapter(mAdapter);
        select_doctor_list.setEmptyView(fl_empty_view);
    }

    /**
     * Appends to the adapter's own list instead of replacing it. For example, 10 rows held plus 10
     * received gives 20 rows.
     */
    private void notifyAdapter(List<SearchDoctorBean.ListBean> list) {
        mAdapter.getDatas().addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length()!=0)
            {
                select_doctor_search.getText().toString();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };



    int index = 1;

    /**
     * Only a non-empty name counts as a selection, and the id is sent exactly as stored. The event
     * is posted before finish, so it goes out while this screen is closing.
     */
    private void returnData(String doctorName, String doctorId) {
        if (!TextUtils.isEmpty(doctorName)) {
            EventResultBean eventBean = new EventResultBean();
            eventBean.doctorId=doctorId;
            eventBean.doctorName = doctorName;
            EventBus.getDefault().post(eventBean);
            finish();
        } else {
            T.showShort(this, "请选择医生");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Supplies the layout for the base activity. onCreate here calls findViewById without calling
     * setContentView, so the base class must apply this layout during super.onCreate.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_select_doctor;
    }


}
