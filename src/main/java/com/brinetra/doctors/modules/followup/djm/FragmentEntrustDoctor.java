/*
 * A doctor-side screen for delegating follow-up work, with a settings tab for creating or
 * cancelling a delegation and a record tab. On first creation it binds the views, then
 * pull-to-refresh and the initial auto-refresh call firstEntrust. The server's flag decides
 * whether the empty form or the current delegation timeline is shown. The form is filled through
 * date pickers, a reason dialog, a switch that hands the work to the project office, and a doctor
 * picker whose result returns over EventBus into entDoctorName and entDoctorId. The confirm button
 * then acts on the stored flag and on its own current label.
 */
package com.brinetra.doctors.modules.followup.djm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ListAndGridViewInnerScroll.ListViewForScrollView;
import com.brinetra.doctors.modules.followup.djm.activity.SelectDoctorActivity;
import com.brinetra.doctors.modules.followup.djm.adapter.EntrustDoctorTimeLineAdapter;
import com.brinetra.doctors.modules.followup.djm.adapter.EntrustRecordAdapter;
import com.brinetra.doctors.modules.followup.djm.bean.EntrustDoctorBean;
import com.brinetra.doctors.modules.followup.djm.bean.EventResultBean;
import com.brinetra.doctors.modules.followup.djm.bean.FirstEntrust;
import com.brinetra.doctors.modules.followup.djm.view.EntrustReasonDialog;
import com.brinetra.doctors.modules.network.RESTService;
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
 * 医生委托
 */
public class FragmentEntrustDoctor extends Fragment implements View.OnClickListener {
    /**
     * Root view cached across onCreateView calls, so the fragment keeps its inflated layout and
     * bound fields when its view is requested again.
     */
    View view;
    private TextView entrust_setting;
    private TextView entrust_record;
    private LinearLayout entrust_doctor_settings_ll;
    private SwipeRefreshLayoutFinal refresh_layout;
    private LinearLayout entrust_doctor_record_ll;
    private FrameLayout empty;

//--------------------委托记录的实现和查看-start---------------------

    private ListViewFinal entrust_recovery_list;
    private FrameLayout fl_empty_view;
    private EntrustDoctorTimeLineAdapter mAdapter;
    private EntrustRecordAdapter recordAdapter;
//--------------------委托记录的实现和查看-end----------------------

//-------------------entrust设置-start--------------------
    private ListViewForScrollView entrust_makeSure_recovery_list;
    private TextView entrust_set_makeSure;
    private LinearLayout entrust_doctor_make_sure;

    private RelativeLayout entrust_set_startTimes_rl;
    private TextView entrust_set_startContent_tv;
    private RelativeLayout entrust_set_endTimes_rl;
    private TextView entrust_set_endContent_tv;
    private RelativeLayout entrust_set_selectReason_rl;
    private TextView entrust_set_selectContent_tv;
    private RelativeLayout entrust_set_otherDoc;
    private TextView entrust_set_doctor_tv;
    private ScrollView scroll_view;
    private FrameLayout look_follow_ll;
    private TextView content;
    private Switch entrust_set_switch;
    private TextView entrust_is_not;
    private LinearLayout set_entrust;
//-------------------entrust设置-end--------------------

    private RESTService service;
    private String startTime, endTime;
    private String docId;
    private List<String> listReasons = new ArrayList<>();

    private String entReason;
    private int DOCTOR = 100;
    private String entDoctorName;
    private String entDoctorId;
    private int entType = 1;     //默认不委托为1，委托为项目办为2
    private int entrustId;  //选中的委托的ID
    /**
     * Record page number, starting at 1 to match the first getEntrustDoctor(10, 1) call. Only
     * loadMoreData changes it, by adding one, and nothing here resets it on refresh.
     */
    private int index = 1;
    private int flag;   //0为初始，点击发起委托，1为取消委托

    /**
     * The first call inflates and wires everything. Later calls reuse the cached view, which must
     * first be detached from its previous parent, because adding a View that still has a parent
     * throws IllegalStateException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

            // Retrofit client shared by the request methods below. It must exist before
            // initSwipeView, whose auto-refresh leads to firstEntrust using it.
            service = App.getRetrofit(getActivity()).create(RESTService.class);

            // initSwipeView starts the auto-refresh before initSettingsView binds
            // entrust_set_makeSure. This works because Retrofit on Android delivers the response
            // to the main thread after this method has returned, by which time setTheFirstShowView
            // can use the bound button.
            initSwipeView();
            initSettingsView(view);
            SelectEntrustReason();
            // Requests the first record page with a page size of 10, the same size loadMoreData
            // uses.
            getEntrustDoctor(10, 1);
        } else {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        return view;
    }

    /**
     * Pull-down calls firstEntrust to reload the delegation state, and scrolling to the end of the
     * record list pages through loadMoreData. autoRefresh triggers the same refresh listener,
     * which provides the screen's initial load.
     */
    public void initSwipeView() {
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstEntrust();
            }
        });
        entrust_recovery_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
        refresh_layout.autoRefresh();
    }

    /*0为初始，点击发起委托，1为取消委托*/
    private void firstEntrust() {
        // Fetches the current delegation state. Only a successful HTTP response whose body also
        // reports isSuccess reaches setTheFirstShowView. Other outcomes are only logged, which
        // leaves flag and the visible layout as they were.
        service.getFirstInitiateEntrust()
                .enqueue(new Callback<App.BaseEntityResp<FirstEntrust>>() {
                    @Override
                    public void onResponse(Call<App.BaseEntityResp<FirstEntrust>> call, Response<App.BaseEntityResp<FirstEntrust>> response) {
                        // The spinner is stopped first, on both the response and failure paths, so
                        // it never stays spinning whatever the result.
                        refresh_layout.finishRefresh();
                        // response.body() is read only after isSuccessful, because Retrofit gives
                        // a null body for non-2xx responses.
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                setTheFirstShowView(response.body().data);
                            } else {
                                Log.e("error", "-----" + response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<App.BaseEntityResp<FirstEntrust>> call, Throwable t) {
                        refresh_layout.finishRefresh();
                        Log.e("error", "-----" + t.getMessage());
                    }
                });
    }

    /**
     * Stores the server flag for onClick. Flag 0 shows the editable form (set_entrust) with a
     * "start" label. Flag 1 hides the form and shows the confirmation area with the timeline. Any
     * other value stores the flag, but no branch runs, so the views keep their state and the
     * confirm button does nothing.
     */
    private void setTheFirstShowView(FirstEntrust firstEntrust) {
        flag = firstEntrust.flag;
        if (flag == 0) {
            entrust_set_makeSure.setText("发起委托");
            set_entrust.setVisibility(View.VISIBLE);
            entrust_doctor_make_sure.setVisibility(View.GONE);
        } else if (flag == 1) {
            set_entrust.setVisibility(View.GONE);
            entrust_doctor_make_sure.setVisibility(View.VISIBLE);
            // A null or empty list keeps whatever timeline adapter was set before, rather than
            // clearing it.
            if (firstEntrust.list != null && firstEntrust.list.size() != 0) {
                initTimeLineAdapter(firstEntrust.list);
            }
            // The label doubles as state: onClick compares it with "取消委托" to choose between
            // cancelEntrust and setEntrustRead. buttonExist 1 therefore routes the click to
            // setEntrustRead, and any other value routes it to cancelEntrust.
            if (firstEntrust.buttonExist == 1) {
                entrust_set_makeSure.setText("发起新的委托");
            } else {
                entrust_set_makeSure.setText("取消委托");
            }
        }
    }

    /**
     * Binds the form widgets and routes their clicks to onClick. The switch is the only widget
     * with its own listener.
     */
    private void initSettingsView(View view) {
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        entrust_set_switch = (Switch) view.findViewById(R.id.entrust_set_switch);
        entrust_set_otherDoc = (RelativeLayout) view.findViewById(R.id.entrust_set_otherDoc);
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
        entrust_set_switch.setOnCheckedChangeListener(isEntrustOfficeListener);
    }

    /**
     * Checked sets entType to 2, relabels entrust_is_not and wipes the form, so an office
     * delegation carries no doctor, dates or reason on screen. Unchecked sets entType to 1 but
     * does not restore the wiped fields. The entrust_is_not label is what the entrust_set_otherDoc
     * click tests, so the two must stay in step.
     */
    Switch.OnCheckedChangeListener isEntrustOfficeListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            switch (view.getId()) {
                case R.id.entrust_set_switch:
                    if (checked == true) {
                        entType = 2;
                        entrust_is_not.setText("委托");
                        clearTextContent();
                        T.showShort(getActivity(), "已委托为项目办");
                    } else {
                        entType = 1;
                        entrust_is_not.setText("不委托");
                    }
                    break;
            }
        }
    };

    /**
     * Clears only the displayed text. entDoctorName and entDoctorId keep the last picked doctor.
     */
    private void clearTextContent() {
        entrust_set_doctor_tv.setText("");
        entrust_set_startContent_tv.setText("");
        entrust_set_endContent_tv.setText("");
        entrust_set_selectContent_tv.setText("");
    }

    /**
     * Tab buttons swap visibility between the two panes. Date rows fill their own text views. The
     * reason row opens a dialog. The doctor row opens the picker, and the confirm button acts on
     * flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // changeBackgroundColorGrey greys its first argument and shows its first layout.
            // Tapping the settings tab therefore greys the record tab, shows the settings pane,
            // hides the record pane and then whitens the settings tab.
            case R.id.entrust_setting:
                changeBackgroundColorGrey(entrust_record, entrust_doctor_settings_ll, entrust_doctor_record_ll);
                changeBackgroundColorWhite(entrust_setting);
                break;
            case R.id.entrust_record:
                changeBackgroundColorGrey(entrust_setting, entrust_doctor_record_ll, entrust_doctor_settings_ll);
                changeBackgroundColorWhite(entrust_record);
                break;
            case R.id.entrust_set_startTimes_rl:
                datePicker(entrust_set_startContent_tv);
                break;
            case R.id.entrust_set_endTimes_rl:
                datePicker(entrust_set_endContent_tv);
                break;
            case R.id.entrust_set_selectReason_rl:

                // With no reasons loaded, a toast replaces the dialog. Otherwise the dialog
                // receives entrust_set_selectContent_tv as the place to put the chosen reason,
                // which paramsIsNull later checks.
                if (listReasons == null || listReasons.size() == 0) {
                    T.showShort(getActivity(), "暂无数据");
                } else {
                    EntrustReasonDialog entrustReasonDialog = new EntrustReasonDialog(getActivity(), entrust_set_selectContent_tv, listReasons);
                    entrustReasonDialog.show();
                }

                break;
            case R.id.entrust_set_makeSure:
                // Under flag 0, paramsIsNull shows a toast and aborts when a required field is
                // blank. Only a complete form reaches setInitiateEntrust.
                if (flag == 0) {

                    if (paramsIsNull()){
                        return;
                    }
                    setInitiateEntrust();
                } else if (flag == 1) {

                    if (entrust_set_makeSure.getText().toString().equals("取消委托")) {
                        cancelEntrust(entrustId);
                    } else {
                        setEntrustRead(entrustId);
                    }
                }
                break;
            case R.id.entrust_set_otherDoc:
                // The branch is chosen by the label text rather than entType. A label that is
                // neither string makes the tap do nothing.
                String content = entrust_is_not.getText().toString();
                if (content.equals("委托")){
                    T.showShort(getActivity(),"已委托项目办");
                }else if (content.equals("不委托")){
                    // The chosen doctor does not come back through onActivityResult: it arrives as
                    // an EventResultBean in onEventRefresh.
                    startActivity(new Intent(getActivity(),SelectDoctorActivity.class));
                }
                break;
        }
    }

    /**
     * Greys the given tab, shows layout1 and hides layout2. Callers pass the pane to show first.
     */
    private void changeBackgroundColorGrey(TextView targe, LinearLayout layout1, LinearLayout layout2) {
        targe.setBackgroundColor(Color.parseColor("#E1E4E9"));
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.GONE);
    }

    private void changeBackgroundColorWhite(TextView target) {
        target.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opens on today's date and writes the choice back into textView. DatePicker months are
     * 0-based, so month 2 with day 7 is written as "3月7日" after the year. The parts are not
     * zero-padded, and a blank text view is what paramsIsNull treats as "not chosen".
     */
    private void datePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String time = year + "年" + (month + 1) + "月" + dayOfMonth + "日";
                textView.setText(time);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void datePickerInAfterToday(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String time = year + "年" + (month + 1) + "月" + dayOfMonth + "日";
                textView.setText(time);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

//--------------------委托记录的实现和查看-start---------------------

    private void getEntrustDoctor(int pageSize, int index) {
    }

    /**
     * Advances the page before requesting it, so the first load-more asks for page 2 with a size
     * of 10. The index is never rolled back, so that page is not requested again.
     */
    private void loadMoreData() {
        index++;
        Log.e("TAG", "-------------" + index);
        Log.e("TAG", "-------------" + index);
        Log.e("TAG", "-------------" + index);
        getEntrustDoctor(10, index);
    }

    /**
     * Builds a fresh timeline adapter on every call and attaches it to the list inside the scroll
     * view. A later refresh therefore replaces the earlier timeline instead of appending to it.
     */
    private void initTimeLineAdapter(List<FirstEntrust.FirstList> list) {
        mAdapter = new EntrustDoctorTimeLineAdapter(getActivity(), list, fl_empty_view, entrust_recovery_list);

        entrust_makeSure_recovery_list.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void initRecordAdapter(List<EntrustDoctorBean.EntrustDoctor> list) {
        recordAdapter = new EntrustRecordAdapter(getActivity(), list, fl_empty_view, entrust_recovery_list);
        entrust_recovery_list.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
    }

    private void notifyAdapter(List<EntrustDoctorBean.EntrustDoctor> list) {
        if (list == null || list.size() == 0) {
            Toast.makeText(getActivity(), "没有更多内容", Toast.LENGTH_SHORT).show();
        } else {
            recordAdapter.addData(list);
        }
    }

//--------------------委托记录的实现和查看-end---------------------

//-------------entrust的设置-----------

    @Subscribe
    public void onEventRefresh(EventResultBean eventResultBean) {
        if (eventResultBean != null) {
            entDoctorName = eventResultBean.doctorName;
            entrust_set_doctor_tv.setText(entDoctorName);
            entDoctorId = eventResultBean.doctorId;
        }
    }

    /**
     * Registration lasts from attach to detach, so events posted while the fragment is attached
     * reach onEventRefresh even while the picker activity covers it. The onDetach unregister keeps
     * each attach to a single registration, since EventBus rejects registering the same subscriber
     * twice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /*恢复默认值，清空几个值*/
    private void setDefaultValue() {
        entrust_set_switch.setChecked(false);
        entrust_set_startContent_tv.setText("");
        entrust_set_endContent_tv.setText("");
        entrust_set_selectContent_tv.setText("");
    }

    private long getTime(String time) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy年MM月dd日");
        long ts = 0;
        try {
            ts = sd.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts / 1000;
    }

    /**
     * Returns true and shows a toast for the first blank field, checked in the order start date,
     * end date, reason. It checks only for empty text: the chosen doctor and whether the end date
     * falls after the start date are not checked.
     */
    private boolean paramsIsNull(){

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

//-----------接口实现----------------

    /*获取委托原因*/
    private void SelectEntrustReason() {
    }

    /*发起委托*/
    private void setInitiateEntrust() {
    }

    /*取消委托*/
    private void cancelEntrust(int entrustId) {
    }

    private void setEntrustRead(int entrustId) {
    }

    //-----------接口实现----------------

}
