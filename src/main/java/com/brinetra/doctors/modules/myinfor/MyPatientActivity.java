/*
 * Lists the signed-in doctor's patients ten per page and lets the user switch between three list
 * segments or search by name. Every reload runs through getData, which picks an endpoint from the
 * shared type field (plus doctorName for searches) and replaces the adapter's rows. Paging runs
 * through loadMoreData, which asks for the page in index and appends it. Pull-to-refresh, segment
 * changes and the search box all reset index to 1 before reloading. Tapping a row opens
 * PersonalDataActivity with that patient and stores its isfirst flag in Contacts.is_first, which
 * onDestroy sets back to null.
 */
package com.brinetra.doctors.modules.myinfor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleTextView;
import com.brinetra.doctors.modules.myinfor.adapter.MyPatientAdapter;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.view.SegmentView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.T;
import com.orhanobut.logger.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPatientActivity extends BaseAutoActivity implements SegmentView.OnIndexChangedListener, View.OnKeyListener {


    /**
     * Paging list; its load-more callback advances index and calls loadMoreData.
     */
    ListViewFinal patient_listview;

    private SwipeRefreshLayoutFinal mRefreshLayout;
    private MyPatientAdapter mAdapter;
    RESTService restService;
    /**
     * Body of the last successful getData response, kept alongside the adapter's own list.
     */
    List<MyPatienBean> datas;
    private TwoStageTitleTextView titleView;

    /**
     * Page number of the last page asked for, starting at 1; getData always comes after a reset to
     * 1, while load-more raises it before its request and rollBackIndex lowers it again when that
     * request fails.
     */
    int index = 1;
    /**
     * Selects the query in getData and loadMoreData: "1" all patients, "2" and "3" the two typed
     * lists, any other value (the search sets "4") a name search using doctorName.
     */
    private String type = "1";
    /**
     * Search text sent by the name query; only read when type is not "1", "2" or "3".
     */
    private String doctorName = "";
    private TextView title_name;
    private EditText my_patient_search;
    private AlertDialog mSelectDialog;
    private SegmentView segmentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service must exist before initSwipeView and getData, since both send requests
        // through it.
        restService = App.getRetrofit(this).create(RESTService.class);
        initView();
        initSwipeView();
        // Loads page 1 of the default list ("1", all patients) when the screen opens.
        getData(index);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_patient;
    }
    private void initView() {
        Logger.d(getClass().getName());
        titleView = (TwoStageTitleTextView) findViewById(R.id.patient_title_view);
        patient_listview = (ListViewFinal) findViewById(R.id.patient_listview);
        my_patient_search = (EditText) findViewById(R.id.my_patient_search);
        segmentView = findViewById(R.id.segmentView);
        my_patient_search.addTextChangedListener(watcher);
        patient_listview.setAdapter(mAdapter);
        mRefreshLayout = (SwipeRefreshLayoutFinal)findViewById(R.id.patient_refresh_layout);
        patient_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MyPatienBean bean = (MyPatienBean) mAdapter.getItem(i);
                Intent intent = new Intent(MyPatientActivity.this, PersonalDataActivity.class);
                intent.putExtra("object", bean);
                // Stored in the shared Contacts holder so the opened screen can read it; onDestroy
                // clears it.
                Contacts.is_first = bean.isfirst;
                startActivity(intent);
            }
        });
        segmentView.setOnIndexChangedListener(this);
        my_patient_search.setOnKeyListener(this);
    }

    /**
     * Maps segment 0, 1 and 2 to types "1", "2" and "3", then reloads from page 1 so the new list
     * replaces the old one; any other index changes nothing.
     */
    @Override
    public void onChanged(SegmentView view, int index) {
        switch (index) {
            case 0:
                type = "1";
                this.index = 1;
                getData(this.index);
                break;
            case 1:
                type = "2";
                this.index = 1;
                getData(this.index);
                break;
            case 2:
                type = "3";
                this.index = 1;
                getData(this.index);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pull-to-refresh reloads page 1 of the current type, and reaching the list end asks for the
     * next page.
     */
    public void initSwipeView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyPatientActivity.this.index = 1;
                getData(index);


            }
        });


        patient_listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Raised before the request is sent; if the request fails, rollBackIndex puts it
                // back so the same page is asked for again.
                index++;
                loadMoreData(index);
            }
        });

        mRefreshLayout.autoRefresh();
    }

    /**
     * Lets the user pick one of two options from R.array.setting_item and applies it to all
     * patients through apiChangeAllStatue.
     */
    private void showSingleSelectDialog() {
        // One-element array so the anonymous listeners can update the choice, which a plain local
        // variable would not allow.
        final int[] selectedIndex = new int[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(MyPatientActivity.this);
        builder.setTitle("设置面诊");
        // Item 0 starts checked, matching the array's initial 0, so pressing OK without tapping an
        // item applies status "1".
        builder.setSingleChoiceItems(R.array.setting_item, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (selectedIndex[0]) {
                    case 0:
                        apiChangeAllStatue("1");
                        break;
                    case 1:
                        apiChangeAllStatue("0");
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mSelectDialog = builder.create();
        mSelectDialog.show();
    }

    /**
     * Sends the chosen status for all of this doctor's patients and toasts success on HTTP 200,
     * failure otherwise.
     */
    private void apiChangeAllStatue(String status) {
        restService.changeAllFaceStatus(App.userId, status).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Relies on mSelectDialog having been created by showSingleSelectDialog first.
                mSelectDialog.dismiss();
                if (response.code() == 200) {
                    Toast.makeText(MyPatientActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyPatientActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                }
                // Refreshes the list so rows show the new status; the network-failure branch below
                // does not refresh.
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Toast.makeText(MyPatientActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Search box watcher; only afterTextChanged does any work.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            InputMethodManager inputMethodManager = (InputMethodManager) MyPatientActivity.this.getSystemService(INPUT_METHOD_SERVICE);
            // Keeps the soft keyboard open while the user types.
            inputMethodManager.showSoftInput(my_patient_search, InputMethodManager.SHOW_FORCED);
            // Each edit posts its own search to run two seconds later, and earlier posts are not
            // cancelled. Each run reads the box's text when it fires, so typing three characters
            // quickly sends three searches for the final text.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    doctorName = my_patient_search.getText().toString();
                    type = "4";
                    index = 1;
                    getData(index);//搜索病人
                }
            }, 2000);
        }
    };

    /**
     * Fetches page index of the current type and replaces the whole list with it. The refresh
     * indicator is stopped on every outcome, but rows change only on HTTP 200.
     */
    private void getData(final int index) {
        Call<List<MyPatienBean>> call = null;
        if (type.equals("1")) {
            call = restService.getMyPatientByDoctor(App.userId, index, 10);
        } else if (type.equals("2")) {
            call = restService.getPatientsByType(App.userId, index, 10, "14");
        } else if (type.equals("3")) {
            call = restService.getPatientsByType(App.userId, index, 10, "15");
        } else {
            call = restService.getPatientByName(App.userId, index, 10, doctorName);
        }
        call.enqueue(new Callback<List<MyPatienBean>>() {
            @Override
            public void onResponse(Call<List<MyPatienBean>> call, Response<List<MyPatienBean>> response) {
                if (response.code() == 200) {
                    datas = response.body();
                    initAdapter(datas);
                }
                // Called on every response, including non-200, so the spinner never stays up.
                mRefreshLayout.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<List<MyPatienBean>> call, Throwable t) {
                mRefreshLayout.onRefreshComplete();
            }
        });
    }

    /**
     * Fetches page index of the current type and appends it. An empty or null page shows a "no
     * data" toast and keeps index as it is. Non-200 responses and failures roll index back.
     */
    private void loadMoreData(final int index) {
        Call<List<MyPatienBean>> call = null;
        if (type.equals("1")) {
            call = restService.getMyPatientByDoctor(App.userId, index, 10);
        } else if (type.equals("2")) {
            call = restService.getPatientsByType(App.userId, index, 10, "14");
        } else if (type.equals("3")) {
            call = restService.getPatientsByType(App.userId, index, 10, "15");
        } else {
            call = restService.getPatientByName(App.userId, index, 10, doctorName);
        }
        call.enqueue(new Callback<List<MyPatienBean>>() {
            @Override
            public void onResponse(Call<List<MyPatienBean>> call, Response<List<MyPatienBean>> response) {
                if (response.code() == 200) {
                    List<MyPatienBean> data  = response.body();
                    if (data != null && data.size() > 0) {
                        notifyAdapter(data);
                    }else {
                        T.showShort(MyPatientActivity.this, R.string.no_data);
                    }
                }else {
                    // Only non-200 responses land here; an empty 200 page does not roll back.
                    rollBackIndex(index);
                    T.showShort(MyPatientActivity.this, R.string.http_error);
                }
                mRefreshLayout.setRefreshing(false);
                // Tells the list the load-more request is done, on success and on failure alike.
                patient_listview.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<List<MyPatienBean>> call, Throwable t) {
                rollBackIndex(index);
                mRefreshLayout.setRefreshing(false);
                patient_listview.onLoadMoreComplete();
            }
        });

    }

    /**
     * Lowers index only if no later refresh or page request has changed it and it is above 1.
     * Example: page 3 fails while index is still 3, so index becomes 2; if a refresh had already
     * reset index to 1, nothing changes.
     */
    private void rollBackIndex(int requested) {
        if (this.index == requested && this.index > 1) {
            this.index--;
        }
    }

    /**
     * Builds the adapter on the first successful load and attaches it to the list. Later loads
     * clear and refill the adapter's own list in place. If either list is null, the rows already
     * shown stay.
     */
    private void initAdapter(List<MyPatienBean> datas) {
        if (mAdapter == null) {
            mAdapter = new MyPatientAdapter(this, datas, R.layout.item_patient);
            patient_listview.setAdapter(mAdapter);
        } else {
            if (mAdapter.getData() != null && datas != null) {
                mAdapter.getData().clear();
                mAdapter.getData().addAll(datas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a page to the adapter's list; needs an adapter that an earlier getData already
     * created.
     */
    private void notifyAdapter(List<MyPatienBean> datas) {
        mAdapter.getData().addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Enter in the search box hides the keyboard if it is active and returns true, consuming the
     * key for both the down and up events; every other key is passed on.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag stored when a patient row was opened.
        Contacts.is_first = null;
    }
}
