/*
 * Shows a doctor's entrust (delegation) screen with two tabs: a settings form and a record list.
 * onCreateView inflates and binds the layout once, creates the REST client, and starts a
 * pull-to-refresh load. firstEntrust asks the server for the current entrust state of App.userId,
 * and setView either shows the setup form or builds a step timeline from the returned list. The
 * form is filled through date pickers, a reason dialog, an office switch that sets entType, and a
 * doctor choice that arrives through EventBus in onEventRefresh. EventBus registration spans
 * onAttach to onDetach, and onStart reloads the state on every start.
 */
package com.brinetra.doctors.modules.followup.glw;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ListAndGridViewInnerScroll.ListViewForScrollView;
import com.brinetra.doctors.modules.followup.glw.activity.SelectDoctorActivity;
import com.brinetra.doctors.modules.followup.glw.adapter.EntrustDoctorTimeLineAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.EntrustRecordAdapter;
import com.brinetra.doctors.modules.followup.glw.bean.EntrustDoctorBean;
import com.brinetra.doctors.modules.followup.glw.bean.EventResultBean;
import com.brinetra.doctors.modules.followup.glw.bean.FirstEntrust;
import com.brinetra.doctors.modules.followup.glw.view.EntrustReasonDialog;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.T;
import com.rey.material.widget.Switch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener; every clickable widget is routed through onClick by view
 * id.
 */
public class FragmentEntrustDoctor extends Fragment implements View.OnClickListener {

    private TextView entrust_setting;

    private TextView entrust_record;

    /**
     * Root view cached for the fragment's lifetime, so later onCreateView calls return this same
     * hierarchy with its listeners already bound instead of inflating again.
     */
    View view;

    private LinearLayout entrust_doctor_settings_ll;

    private LinearLayout entrust_doctor_record_ll;

    private SwipeRefreshLayoutFinal refresh_layout;

    /**
     * Retrofit API client; firstEntrust dereferences it, so it must exist before any load is
     * started.
     */
    private RESTService service;

    private FrameLayout empty;

    //继续关注 按钮
    private FrameLayout look_follow_ll;

    /**
     * Set only by onEventRefresh from the selected doctor; clearing the form texts does not reset
     * it.
     */
    private String entDoctorId;

    //开始时间
    private String startTime;

    //结束时间
    private String endTime;

    // 选择原因
    private String entReason;

    private String docId;

    //委托医生姓名
    private String entDoctorName;

    //委托id
    private int entrustId;

    /**
     * Source list for the reason dialog; onClick returns without opening the dialog while this
     * list is empty.
     */
    private List<String> listReasons = new ArrayList<>();

    // 第一次委托（设置）
    private LinearLayout set_entrust;

    // 确认委托
    private LinearLayout entrust_doctor_make_sure;

    //确认委托 列表
    private ListViewForScrollView entrust_makeSure_recovery_list;

    // 显示listView 数据
    private ListViewFinal entrust_recovery_list;

    //列表为空事显示
    private FrameLayout fl_empty_view;

    // 第一次委托--选择委托医生
    private RelativeLayout entrust_set_otherDoc;

    // 选择委托医生
    private TextView entrust_set_doctor_tv;
    //开始时间
    private RelativeLayout entrust_set_startTimes_rl;

    // 编写开始时间
    private TextView entrust_set_startContent_tv;

    // 结束时间
    private RelativeLayout entrust_set_endTimes_rl;

    // 编写结束时间
    private TextView entrust_set_endContent_tv;

    // 选择原因
    private RelativeLayout entrust_set_selectReason_rl;

    // 编写原因
    private TextView entrust_set_selectContent_tv;

    // 退出,撤销委托
    private TextView entrust_set_makeSure;

    private ScrollView scroll_view;

    private Switch entrust_set_switch;

    private TextView entrust_is_not;

    //是否委托项目办
    private int entType = 1;

    private int DOCTOR = 100;

    /**
     * The confirm button branches on this value: 0 validates the form through paramsIsNull, 1
     * reads the button's current text.
     */
    private int flag; //标记是第一次委托,还是继续委托

    private TextView content;

    private EntrustDoctorTimeLineAdapter mAdapter;

    private EntrustRecordAdapter recordAdapter;

    private int index = 1;

    public FragmentEntrustDoctor() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null view means first creation; otherwise the cached hierarchy is reused as it stands.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_entrust_doctor, container, false);
            refresh_layout = (SwipeRefreshLayoutFinal) view.findViewById(R.id.refresh_layout);
            set_entrust = (LinearLayout) view.findViewById(R.id.set_entrust);
            entrust_doctor_make_sure = (LinearLayout) view.findViewById(R.id.entrust_doctor_make_sure);
            entrust_recovery_list = (ListViewFinal) view.findViewById(R.id.entrust_recovery_list);
            entrust_makeSure_recovery_list = (ListViewForScrollView) view.findViewById(R.id.entrust_makeSure_recovery_list);
            fl_empty_view = (FrameLayout) view.findViewById(R.id.fl_empty_view);
            entrust_setting = (TextView) view.findViewById(R.id.entrust_setting);
            entrust_record = (TextView) view.findViewById(R.id.entrust_record);
            entrust_doctor_settings_ll = (LinearLayout) view.findViewById(R.id.entrust_doctor_settings_ll);
            entrust_doctor_record_ll = (LinearLayout) view.findViewById(R.id.entrust_doctor_record_ll);
            empty = (FrameLayout) view.findViewById(R.id.empty);
            look_follow_ll = (FrameLayout) view.findViewById(R.id.look_follow_ll);
            content = (TextView) view.findViewById(R.id.content);
            entrust_setting.setOnClickListener(this);
            entrust_record.setOnClickListener(this);
            // Created before initSwipeView, because the refresh started there reaches
            // firstEntrust, which calls service.
            service = App.getRetrofit(getActivity()).create(RESTService.class);
            initSwipeView();
            // Binds the form widgets. setView writes to entrust_set_makeSure, so this must finish
            // before any load response is handled.
            initSettingsView(view);
        } else {
            // A view that still has a parent cannot be added to a new container (Android throws
            // IllegalStateException), so the cached root is detached from its old container first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * @Summary
     * @Description 下载刷新
     * @Param []
     * @Return void
     */
    public void initSwipeView() {
        // Pull-to-refresh reloads the whole entrust state rather than a page of records.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                firstEntrust();
            }
        });
        entrust_recovery_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
            }
        });
        // Starts the first load when the view is built; onStart also calls firstEntrust, so a
        // start can trigger two requests.
        refresh_layout.autoRefresh();
    }

    /**
     * @Summary
     * @Description 首次委托（获取数据）
     * @Param []
     * @Return void
     */
    private void firstEntrust() {

        // getActivity is null when the fragment is not attached; returning here avoids building a
        // dialog without a context.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Loading dialog; each callback dismisses it only while it is still showing.
        final SweetAlertDialog dialog = DialogUtils.showDialog(activity, "加载中...");

        // Asynchronous request keyed by the logged-in user; the Retrofit callbacks below run on
        // Android's main thread, so they may touch views.
        service.firstEntrust(App.userId).enqueue(new Callback<FirstEntrust>() {
            @Override
            public void onResponse(Call<FirstEntrust> call, Response<FirstEntrust> response) {

                // Only HTTP 200 updates the screen; any other code just stops the spinner and
                // closes the dialog, leaving the previous state visible.
                if (response.code() == 200) {
                    FirstEntrust entrust = response.body();
                    setView(entrust);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Stopped on both the success and failure paths so the refresh indicator never
                // keeps spinning.
                refresh_layout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<FirstEntrust> call, Throwable t) {
                // A failed call leaves every view as it was.
                refresh_layout.setRefreshing(false);

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Requires a non-null status, and for status "3" also non-null hasOffice and listData, since
     * methods are called on each. Statuses "1" and "2" both show the setup form with the "发起委托"
     * button text; "3" hides the form and shows the timeline; any other status changes nothing.
     */
    public void setView(FirstEntrust entrust) {

        if (entrust.status.equals("1")) {
            entrust_set_makeSure.setText("发起委托");
            set_entrust.setVisibility(View.VISIBLE);
            entrust_doctor_make_sure.setVisibility(View.GONE);
        } else if (entrust.status.equals("2")) {
            entrust_set_makeSure.setText("发起委托");
            set_entrust.setVisibility(View.VISIBLE);
            entrust_doctor_make_sure.setVisibility(View.GONE);
        } else if (entrust.status.equals("3")) {
            set_entrust.setVisibility(View.GONE);
            entrust_doctor_make_sure.setVisibility(View.VISIBLE);
            FirstEntrust entrust1;
            FirstEntrust.ListDataBean bean;
            FirstEntrust.ListDataBean bean1;
            // The number of server entries decides which timeline steps are relabelled and which
            // placeholder steps are appended. Type marks the step position (1 to 4) and state is 0
            // on earlier server entries, 2 on the last server entry, and 3 on appended
            // placeholders.
            int size = entrust.listData.size();
            // For two entries, both entries are relabelled and the steps still to come are
            // appended. The "项目办审核" step is added before "委托中" only when hasOffice is not the
            // string "false".
            if (size == 2) {
                // Example: with two entries and hasOffice "true" the list becomes four rows (type
                // 1 state 0, type 2 state 2, "项目办审核" type 3 state 3, "委托中" type 4 state 3); with
                // hasOffice "false" it becomes three rows without the office step.
                entrust.listData.get(0).type = 1;
                entrust.listData.get(0).state = 0;
                entrust.listData.get(1).type = 2;
                entrust.listData.get(1).state = 2;
                if (entrust.hasOffice.equals("false")) {
                    // ListDataBean is an inner class, so an enclosing FirstEntrust instance is
                    // needed to construct it.
                    entrust1 = new FirstEntrust();
                    bean = entrust1.new ListDataBean();
                    bean.title = "委托中";
                    bean.content = "";
                    bean.time = "";
                    bean.type = 4;
                    bean.state = 3;
                    entrust.listData.add(bean);
                } else {
                    entrust1 = new FirstEntrust();
                    bean = entrust1.new ListDataBean();
                    bean1 = entrust1.new ListDataBean();
                    bean.title = "项目办审核";
                    bean.content = "待项目办审核";
                    bean.type = 3;
                    bean.state = 3;
                    bean.time = "";
                    bean1.title = "委托中";
                    bean1.content = "";
                    bean1.time = "";
                    bean1.type = 4;
                    bean1.state = 3;
                    entrust.listData.add(bean);
                    entrust.listData.add(bean1);
                }
            } else if (size == 3) {
                entrust.listData.get(0).type = 1;
                entrust.listData.get(0).state = 0;
                entrust.listData.get(1).type = 2;
                entrust.listData.get(1).state = 0;
                entrust.listData.get(2).state = 2;
                if (entrust.hasOffice.equals("false")) {
                    entrust.listData.get(2).type = 4;
                } else {
                    entrust.listData.get(2).type = 3;
                    entrust1 = new FirstEntrust();
                    bean = entrust1.new ListDataBean();
                    bean.title = "委托中";
                    bean.content = "";
                    bean.time = "";
                    bean.type = 4;
                    bean.state = 3;
                    entrust.listData.add(bean);
                }
            }
            // A new adapter is built on each call, replacing whatever timeline was shown before.
            initTimeLineAdapter(entrust.listData);
        } else if (entrust.status.equals("4")) {
        } else if (entrust.status.equals("5")) {
        }

    }

    /**
     * @Summary
     * @Description view的初始化设置
     * @Param [view]
     * @Return void
     */
    private void initSettingsView(View view) {

        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        entrust_set_switch = (Switch) view.findViewById(R.id.entrust_set_switch);
        entrust_set_otherDoc = (RelativeLayout) view.findViewById(R.id.entrust_set_otherDoc);
        // The row is made clickable so onClick receives taps anywhere on it.
        entrust_set_otherDoc.setClickable(true);
        entrust_set_startTimes_rl = (RelativeLayout) view.findViewById(R.id.entrust_set_startTimes_rl);
        entrust_set_startContent_tv = (TextView) view.findViewById(R.id.entrust_set_startContent_tv);
        entrust_set_endTimes_rl = (RelativeLayout) view.findViewById(R.id.entrust_set_endTimes_rl);
        entrust_set_endContent_tv = (TextView) view.findViewById(R.id.entrust_set_endContent_tv);
        entrust_set_selectReason_rl = (RelativeLayout) view.findViewById(R.id.entrust_set_selectReason_rl);
        entrust_set_selectContent_tv = (TextView) view.findViewById(R.id.entrust_set_selectContent_tv);
        entrust_set_makeSure = (TextView) view.findViewById(R.id.entrust_set_makeSure);
        entrust_is_not = (TextView) view.findViewById(R.id.entrust_is_not);
        entrust_set_doctor_tv = (TextView) view.findViewById(R.id.entrust_set_doctor_tv);
        entrust_set_startTimes_rl.setOnClickListener(this);
        entrust_set_endTimes_rl.setOnClickListener(this);
        entrust_set_selectReason_rl.setOnClickListener(this);
        entrust_set_makeSure.setOnClickListener(this);
        entrust_set_otherDoc.setOnClickListener(this);
        // The listener field is initialised when the fragment is constructed, so it already exists
        // when it is attached here.
        entrust_set_switch.setOnCheckedChangeListener(isEntrustOfficeListener);

        FirstEntrust entrust = new FirstEntrust();
        look_follow_ll.setVisibility(View.VISIBLE);
    }

    /**
     * @Summary
     * @Description 项目办是否委托
     * @Param
     * @Return
     */
    Switch.OnCheckedChangeListener isEntrustOfficeListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean isChecked) {
            // The entrust_is_not label set here is later compared by onClick, so these exact
            // strings drive whether a doctor can be chosen.
            switch (view.getId()) {
                case R.id.entrust_set_switch: {
                    //开
                    if (isChecked) {
                        entType = 2;
                        entrust_is_not.setText("委托");
                        // Turning delegation to the office on wipes the doctor, dates and reason
                        // already entered; turning it off leaves the fields as they are.
                        clearTextContent();

                        T.showShort(getActivity(), "已委托为项目办");
                    }
                    //关
                    else {
                        entType = 1;
                        entrust_is_not.setText("不委托");
                    }
                    break;
                }
                default: {
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Shared by the doctor-selection and confirm branches, which both compare widget text.
        String txt = "";
        switch (view.getId()) {

            //委托设置
            case R.id.entrust_setting: {

                // The second argument is the layout that becomes visible and the third is the one
                // hidden; the first argument is the tab that turns grey, so the tapped tab is
                // whitened right after.
                changeBackgroundColorGrey(entrust_record, entrust_doctor_settings_ll, entrust_doctor_record_ll);
                changeBackgroundColorWhite(entrust_setting);
                break;
            }
            //委托记录
            case R.id.entrust_record: {
                // Mirror of the settings branch: the settings tab turns grey, the record layout is
                // shown and the settings layout is hidden.
                changeBackgroundColorGrey(entrust_setting, entrust_doctor_record_ll, entrust_doctor_settings_ll);
                changeBackgroundColorWhite(entrust_record);
                break;
            }
            //选择其他医生
            case R.id.entrust_set_otherDoc: {
                // With the label "委托" the doctor choice is refused. With "不委托" a plain
                // startActivity is used, so no result returns here; doctor fields are set only in
                // onEventRefresh. Any other label does nothing.
                txt = entrust_is_not.getText().toString();
                if (txt.equals("委托")) {
                    T.showShort(getActivity(), "已委托项目办");
                } else if (txt.equals("不委托")) {
                    startActivity(new Intent(getActivity(), SelectDoctorActivity.class));
                }
                break;
            }
            //开始时间
            case R.id.entrust_set_startTimes_rl: {
                // Both date rows share datePicker, which writes the formatted date straight into
                // the given TextView.
                datePicker(entrust_set_startContent_tv);
                break;
            }
            //结束时间
            case R.id.entrust_set_endTimes_rl: {
                datePicker(entrust_set_endContent_tv);
                break;
            }
            //选择原因
            case R.id.entrust_set_selectReason_rl: {
                // Returning instead of breaking has the same effect here, since nothing follows
                // the switch.
                if (listReasons == null || listReasons.size() == 0) {
                    T.showShort(getActivity(), "暂无数据");
                    return;
                }
                new EntrustReasonDialog(getActivity(), entrust_set_selectContent_tv, listReasons).show();
                break;
            }
            //退出，撤销委托
            case R.id.entrust_set_makeSure: {
                // For flag 0, paramsIsNull returning true means a required field is empty, so the
                // method stops there.
                switch (flag) {
                    case 0: {
                        if (paramsIsNull()) {
                            return;
                        }
                        break;
                    }
                    case 1: {
                        txt = entrust_set_makeSure.getText().toString();
                        if (txt.equals("取消委托")) {

                        }
                        break;
                    }
                }
                break;
            }

        }
    }

    /**
     * @Summary
     * @Description 改变textView背景颜色
     * @Param [textView, linearLayout, linearLayout2]
     * @Return void
     */
    private void changeBackgroundColorGrey(TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2) {
        // parseColor takes a #RRGGBB string; grey marks the inactive tab, while the layouts passed
        // in choose which panel shows.
        textView.setBackgroundColor(Color.parseColor("#E1E4E9"));
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout2.setVisibility(View.GONE);
    }

    /**
     * @Summary
     * @Description 改变textView背景颜色
     * @Param [textView]
     * @Return void
     */
    private void changeBackgroundColorWhite(TextView textView) {
        // White marks the active tab.
        textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * @Summary
     * @Description 将数据放入 timeLineAdapter
     * @Param [listData]
     * @Return void
     */
    private void initTimeLineAdapter(List<FirstEntrust.ListDataBean> listData) {
        mAdapter = new EntrustDoctorTimeLineAdapter(getActivity(), listData, R.layout.item_entrust_doctor_make_sure);
        entrust_makeSure_recovery_list.setAdapter(mAdapter);
        // For an AdapterView, the empty view is shown in place of the list whenever the adapter
        // has no rows.
        entrust_makeSure_recovery_list.setEmptyView(fl_empty_view);
    }

    /**
     * @Summary
     * @Description 选择日期通用方法
     * @Param [tv]
     * @Return void
     */
    private void datePicker(final TextView tv) {
        // The dialog opens on the current date.
        final Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so month index 0 is shown as "1月". Parts are not
                // zero-padded, which getTime's pattern still parses because the 年/月/日 characters
                // separate the fields.
                tv.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            }
        }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Same flow as datePicker; the formatted text is held in chooseTime before it is shown.
     */
    private void datePickerInAfterToday(final TextView tv) {
        final Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String chooseTime = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                tv.setText(chooseTime);
            }
        }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * @Summary
     * @Description 清空 委托参数 的文本
     * @Param []
     * @Return void
     */
    private void clearTextContent() {
        // Only the displayed texts are cleared; entDoctorId and entDoctorName keep their last
        // values.
        entrust_set_doctor_tv.setText("");
        entrust_set_startContent_tv.setText("");
        entrust_set_endContent_tv.setText("");
        entrust_set_selectContent_tv.setText("");
    }

    /**
     * @Summary
     * @Description 检查 委托参数不能为空
     * @Param []
     * @Return boolean
     */
    private boolean paramsIsNull() {
        // Checks run in order start, end, reason, and the first empty one decides the message;
        // true means the form is incomplete. The doctor field is not part of this check.
        if (TextUtils.isEmpty(entrust_set_startContent_tv.getText().toString())) {
            T.showShort(getActivity(), "请选择开始时间");
            return true;
        }
        if (TextUtils.isEmpty(entrust_set_endContent_tv.getText().toString())) {
            T.showShort(getActivity(), "请选择结束时间");
            return true;
        }
        if (TextUtils.isEmpty(entrust_set_selectContent_tv.getText().toString())) {
            T.showShort(getActivity(), "请选择委托原因");
            return true;
        }
        return false;
    }

    /**
     * @Summary
     * @Description 将时间转换成时间戳(秒)
     */
    private long getTime(String txt) {

        // Must match the text built by the date pickers. Parsing uses the default locale and time
        // zone, so the result is local midnight of that day.
        String dateFormat = "yyyy年MM月dd日";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        long timestamp = 0l;
        try {
            // On a ParseException the value stays 0, so unparseable text yields 0 seconds.
            timestamp = sdf.parse(txt).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Milliseconds to seconds by integer division, for example 1500 ms becomes 1.
        return timestamp / 1000;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads the state each time the fragment becomes visible, including returns from
        // SelectDoctorActivity.
        firstEntrust();
    }

    /**
     * @Summary
     * @Description 将数据放入 recordAdapter
     * @Param [listData]
     * @Return void
     */
    private void initRecordAdapter(List<EntrustDoctorBean.EntrustDoctor> listData) {
        // Replaces any earlier record adapter; notifyAdapter depends on this having run first.
        recordAdapter = new EntrustRecordAdapter(getActivity(), listData, R.layout.item_entrust_record);
        entrust_recovery_list.setAdapter(recordAdapter);
    }

    /**
     * @Summary
     * @Description notifyDataSetChanged
     * @Param [entrustDoctor]
     * @Return void
     */
    private void notifyAdapter(List<EntrustDoctorBean.EntrustDoctor> entrustDoctor) {
        // Appends to the adapter's existing data rather than replacing it; recordAdapter must
        // already be set, or this throws a NullPointerException.
        recordAdapter.getData().addAll(entrustDoctor);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered from attach until detach, so events can arrive before onCreateView has bound
        // the form views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with the registration in onAttach so no events reach a detached fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @Summary
     * @Description EventBus 接收选中的委托医生
     * @Param [bean]
     * @Return void
     */
    @Subscribe
    public void onEventRefresh(EventResultBean bean) {
        // A plain @Subscribe runs on the posting thread, so setting the text is only valid when
        // the event is posted from the main thread; entrust_set_doctor_tv is non-null only after
        // the view is built.
        if (bean != null) {
            entDoctorName = bean.doctorName;
            entrust_set_doctor_tv.setText(entDoctorName);
            entDoctorId = bean.doctorId;
        }
    }


    /**
     * @Summary
     * @Description 设置默认值
     * @Param []
     * @Return void
     */
    private void setDefaultValue() {
        // Unlike clearTextContent, this resets the switch and leaves the doctor text untouched.
        entrust_set_switch.setChecked(false);
        entrust_set_startContent_tv.setText("");
        entrust_set_endContent_tv.setText("");
        entrust_set_selectContent_tv.setText("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
