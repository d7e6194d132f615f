/*
 * Fills a follow-up review screen for one patient. onCreate binds the views, builds the REST
 * client, reads the patient summary passed in the launching intent and shows it, then hands a
 * GlwMedicineDetailsBean to initData. initData wires each option list of that bean into its own
 * RecyclerView: one multi-select list for diagnoses, and single-select grids for lesion site, CD34
 * result, treatment effect and dose. Two switches mark the case record and the report copies as
 * qualified or not, and their combined state, held in commitOfficeOrExitPatient, sets the submit
 * button label and decides whether the conditions section is shown. The bean comes from
 * setTestData or, through getMedicineDetail, from the server, and initData must run after
 * ButterKnife.bind because every step touches bound views.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MutiselectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.glw.view.EntrustReasonDialog;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also handles clicks for the submit button and the date row, so onClick dispatches on the clicked
 * view's id.
 */
public class MedicineProtuberansActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.patient_info_photo)
    CircleImageView infoPhoto;
    @BindView(R.id.patient_info_name)
    TextView infoName;
    @BindView(R.id.patient_info_nums)
    TextView infoNums;
    @BindView(R.id.patient_info_project)
    TextView infoProject;
    @BindView(R.id.patient_info_tel)
    TextView infoTel;
    @BindView(R.id.patient_info_location)
    TextView infoLocation;
    @BindView(R.id.have_been_edit)
    EditText editDose;
    @BindView(R.id.common_taking_gleevec_switch)
    Switch gleevecSwitch;
    @BindView(R.id.common_taking_gleevec_title)
    TextView gleevecTitle;
    @BindView(R.id.common_taking_gleevec_state)
    TextView gleevecState;
    @BindView(R.id.common_total_time_title)
    TextView totalTimeTitle;
    @BindView(R.id.common_start_dose_title)
    TextView startDoseTitle;
    @BindView(R.id.common_first_time_title)
    TextView firstTimeTitle;
    @BindView(R.id.conditions_layout)
    LinearLayout conditionsLayout;

    @BindView(R.id.common_mult_diagnosis)
    TextView multDiagnosisTv;
    @BindView(R.id.common_mult_diagnosis_rv)
    RecyclerView multDiagnosisRv;//多选诊断

    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;

    /**
     * Created in onCreate from the app-wide Retrofit instance, and getMedicineDetail needs it set
     * before it runs.
     */
    RESTService service;
    @BindView(R.id.common_lesion_title)
    TextView lesionTitle;
    @BindView(R.id.common_lesion_content)
    RecyclerView lesionContent;

    @BindView(R.id.common_treatment_title)
    TextView treatmentTitle;
    @BindView(R.id.common_treatment_content)
    RecyclerView treatmentContent;

    @BindView(R.id.common_phase_title)
    TextView phaseTitle;
    @BindView(R.id.common_phase_content)
    RecyclerView phaseContent;

    @BindView(R.id.common_case_of_disease_title)
    TextView caseOfDieaseTitle;
    @BindView(R.id.common_case_of_disease_state)
    TextView caseOfDieaseState;
    @BindView(R.id.common_case_of_disease_content)
    RecyclerView caseOfDieaseContent;
    @BindView(R.id.common_case_of_disease_switch)
    Switch caseOfDieaseSwitch;

    @BindView(R.id.common_examination_title)
    TextView examinationTitle;
    @BindView(R.id.common_examination_content)
    RecyclerView examinationContent;

    @BindView(R.id.common_reports_title)
    TextView reportTitle;
    @BindView(R.id.common_reports_state)
    TextView reportState;
    @BindView(R.id.common_reports_content)
    RecyclerView reportContent;
    @BindView(R.id.common_reports_switch)
    Switch reportSwitch;

    /**
     * Read from the intent extra "datas". initPatientInfo reads its fields directly, so launching
     * without that extra makes onCreate fail with a NullPointerException.
     */
    GlwMedicineListBean followBean;
    private GlwSingleSelectAdapter lesionAdapter, treatmentAdapter, phaseAdapter, examinationAdapter;
    private List<String> examinationDatas, diagnosisDatas, treatmentDatas, phaseDatas, lesionDatas;
    @BindView(R.id.glw_select_date)
    LinearLayout selectDate;
    @BindView(R.id.common_first_time)
    TextView firstTime;
    @BindView(R.id.common_start_dose)
    EditText startDose;
    @BindView(R.id.common_total_time)
    EditText totalTime;

    private MutiselectAdapter dianosisAdapter;

    /**
     * Holds the indexes of the checked diagnosis rows. The same set object is handed to
     * MutiselectAdapter, and addOrRemove edits it in place before refreshing that adapter. An
     * empty set means no diagnosis is checked.
     */
    public Set<Integer> positionSet = new HashSet<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_protuberans);
        // Must come before every view access below, since the annotated fields stay null until
        // bind runs.
        ButterKnife.bind(this);
        service = App.getRetrofit(this).create(RESTService.class);
        // getSerializableExtra returns null when the extra is absent. The cast still passes, but
        // initPatientInfo then throws on its first field read.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        //todo 测试数据 用时删除
        setTestData();

    }

    //todo 测试数据的方法 用时删除
    private void setTestData() {
        // Each option is built with bean.new Options() because Options is an inner class of
        // GlwMedicineDetailsBean and needs an enclosing bean instance.
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();
        //诊断
        bean.diseaseDiagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options diagnosisRecurrent = bean.new Options();
        diagnosisRecurrent.options = "复发性隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options diagnosisMetastatic = bean.new Options();
        diagnosisMetastatic.options = "转移性隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options diagnosisUnresectable = bean.new Options();
        diagnosisUnresectable.options = "不能手术切除的隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options diagnosisPostoperative = bean.new Options();
        diagnosisPostoperative.options = "隆凸性皮肤纤维肉瘤手术后";
        // The insertion order here becomes the order of the list handed to MutiselectAdapter.
        bean.diseaseDiagnosis.add(diagnosisRecurrent);
        bean.diseaseDiagnosis.add(diagnosisMetastatic);
        bean.diseaseDiagnosis.add(diagnosisUnresectable);
        bean.diseaseDiagnosis.add(diagnosisPostoperative);
        //原发病灶部位
        bean.primaryLesionSite = new ArrayList<>();
        GlwMedicineDetailsBean.Options siteTrunk = bean.new Options();
        siteTrunk.options = "躯干";
        GlwMedicineDetailsBean.Options siteLimbs = bean.new Options();
        siteLimbs.options = "四肢";
        GlwMedicineDetailsBean.Options siteHeadNeck = bean.new Options();
        siteHeadNeck.options = "头颈部";
        GlwMedicineDetailsBean.Options siteOther = bean.new Options();
        siteOther.options = "其他";
        bean.primaryLesionSite.add(siteTrunk);
        bean.primaryLesionSite.add(siteLimbs);
        bean.primaryLesionSite.add(siteHeadNeck);
        bean.primaryLesionSite.add(siteOther);
        //免疫组化CD34
        bean.immunohistochemicalCD34 = new ArrayList<>();
        GlwMedicineDetailsBean.Options cd34Negative = bean.new Options();
        cd34Negative.options = "阴性";
        GlwMedicineDetailsBean.Options cd34Positive = bean.new Options();
        cd34Positive.options = "阳性";
        bean.immunohistochemicalCD34.add(cd34Negative);
        bean.immunohistochemicalCD34.add(cd34Positive);
        //治疗效果
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options effectCr = bean.new Options();
        effectCr.options = "CR";
        GlwMedicineDetailsBean.Options effectPr = bean.new Options();
        effectPr.options = "PR";
        // The list is replaced before anything has been added to it, so the two options built
        // above are still added below. All four end up in it, in the order CR, PR, SD, PD.
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options effectSd = bean.new Options();
        effectSd.options = "SD";
        GlwMedicineDetailsBean.Options effectPd = bean.new Options();
        effectPd.options = "PD";
        bean.treatmentEffect.add(effectCr);
        bean.treatmentEffect.add(effectPr);
        bean.treatmentEffect.add(effectSd);
        bean.treatmentEffect.add(effectPd);
        //推荐剂量
        bean.recommendedDose = new ArrayList<>();
        GlwMedicineDetailsBean.Options dose400 = bean.new Options();
        dose400.options = "400mg/天";
        GlwMedicineDetailsBean.Options dose600 = bean.new Options();
        dose600.options = "600mg/天";
        GlwMedicineDetailsBean.Options dose800 = bean.new Options();
        dose800.options = "800mg/天";
        GlwMedicineDetailsBean.Options doseOther = bean.new Options();
        doseOther.options = "其他";
        bean.recommendedDose.add(dose400);
        bean.recommendedDose.add(dose600);
        bean.recommendedDose.add(dose800);
        bean.recommendedDose.add(doseOther);
        // initData is the one entry point that turns a bean into the screen, and
        // getMedicineDetail's success path calls it too.
        initData(bean);

    }

    private void getMedicineDetail() {
        // Sends the literal text "id" as its argument and runs asynchronously. On Android,
        // Retrofit delivers the callbacks on the main thread, so initData may touch views
        // directly.
        service.getMedicineListDetails("id").enqueue(new Callback<GlwMedicineDetailsBean>() {
            @Override
            public void onResponse(Call<GlwMedicineDetailsBean> call, Response<GlwMedicineDetailsBean> response) {
                // Only HTTP 200 rebuilds the screen; any other status, including other 2xx codes,
                // is dropped without a message.
                if (response.code() == 200) {
                    GlwMedicineDetailsBean data = response.body();
                    initData(data);
                }
            }

            @Override
            public void onFailure(Call<GlwMedicineDetailsBean> call, Throwable t) {
                // Retrofit calls onFailure for network or conversion errors, not for HTTP error
                // statuses, which arrive in onResponse.
                Toast.makeText(MedicineProtuberansActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * These sections do not depend on each other.
     */
    private void initData(GlwMedicineDetailsBean data) {
        initDiagnosisViewsAndData(data);
        initLesionViewsAndData(data);//原发病灶部位
        initExaminationViewsAndData(data);//免疫组化
        initTreatmentViewsAndData(data);//治疗效果
        initTakingGleevecViewsAndData();//依从性
        initNestPhaseViewsAndData(data);//下次来访安排

        initReportViewAndData();//检测报告的单子
        // Registered here rather than in onCreate, so the submit button does nothing through this
        // activity until a bean has been loaded.
        submitBtn.setOnClickListener(this);
    }


    private void initPatientInfo(GlwMedicineListBean followBean) {
        GlideUtils.with(this, "", infoPhoto);
        infoName.setText(followBean.patientName);
        // The displayed number is the record id with a label in front of it.
        infoNums.setText("编号:" + followBean.id);
        infoProject.setText(followBean.projectName + "患者援助项目");
        infoTel.setText(followBean.telephone);
        infoLocation.setText(followBean.address);

        // Tapping the date row goes through onClick to datePicker, which writes the chosen day
        // into firstTime.
        selectDate.setOnClickListener(this);
    }


    private void initTakingGleevecViewsAndData() {
    }

    private void initReportViewAndData() {
        reportTitle.setText("检查报告单复印件");
        // Both switches share one listener, which tells them apart by view id.
        reportSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
    }

    /**
     * colorId is a color resource id resolved through getResources(), not a packed color value.
     */
    private void changeTextColor(TextView tv, String text, int colorId) {
        tv.setText(text);
        tv.setTextColor(getResources().getColor(colorId));
    }

    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            // Runs before either branch, so the submit mode and the conditions section follow the
            // pair of switches on every toggle, whichever switch changed.
            isOtherSwitchHasClosed();
            if (view.getId() == R.id.common_case_of_disease_switch) {
                // Example: turning the report switch off while the case switch is on greys the
                // report state text, applies the grey style, relabels submit as a return to the
                // patient and opens the reason dialog.
                if (checked) {
                    changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(caseOfDieaseState, "不合格", R.color.grey);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    // Each switch turned off opens the reason dialog, so turning off both asks
                    // twice.
                    showUnqualifiedDialog();
                }
            }
            if (view.getId() == R.id.common_reports_switch) {
                if (checked) {
                    changeTextColor(reportState, "合格", R.color.base_qualified);
                    reportSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(reportState, "不合格", R.color.grey);
                    reportSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    showUnqualifiedDialog();
                }
            }
        }
    };


    /**
     * True means both switches are on and the form goes to the project office; false means it is
     * returned to the patient. It starts true, because isOtherSwitchHasClosed runs only from the
     * switch listener.
     */
    private boolean commitOfficeOrExitPatient = true;

    private void isOtherSwitchHasClosed() {
        // Both switches must be on for the committable state, and one off is enough to flip it.
        // For example, case on and report off gives false, hides the layout and relabels the
        // button.
        if (caseOfDieaseSwitch.isChecked() && reportSwitch.isChecked()) {
            commitOfficeOrExitPatient = true;
            conditionsLayout.setVisibility(View.VISIBLE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            commitOfficeOrExitPatient = false;
            conditionsLayout.setVisibility(View.GONE);
            submitBtn.setText("退回患者");
        }
    }

    //填写退回的原因
    private void showUnqualifiedDialog() {
        List<String> list = new ArrayList<>();
        list.add("材料不清晰或材料错误");
        list.add("死亡");
        list.add("病情进展");
        // The dialog gets the three fixed reasons and a prompt title. onClick later reads the
        // chosen reason from EntrustReasonDialog.reason.
        EntrustReasonDialog dialog = new EntrustReasonDialog(this, list, "请选择不合格的原因");
        // Not cancelable, so pressing back or tapping outside does not dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }


    //初始化复选框
    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean data) {
        List<GlwMedicineDetailsBean.Options> list = data.diseaseDiagnosis;
        // positionSet is never cleared, so if initData runs again the indexes chosen earlier stay
        // in the set.
        dianosisAdapter = new MutiselectAdapter(this, list, positionSet);

        multDiagnosisRv.setAdapter(dianosisAdapter);
        multDiagnosisRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multDiagnosisRv.setItemAnimator(new DefaultItemAnimator());
        dianosisAdapter.setOnItemClickListener(new MutiselectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addOrRemove(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void addOrRemove(int position) {
        // Toggles membership: a row already in the set is removed, otherwise it is added. The int
        // is boxed to Integer, so Set.remove(Object) removes that value; there is no index
        // overload as on List.
        if (positionSet.contains(position))
            positionSet.remove(position);
        else
            positionSet.add(position);
        // Refreshes every row, not just the toggled one.
        dianosisAdapter.notifyDataSetChanged();
    }

    private void initLesionViewsAndData(GlwMedicineDetailsBean data) {
        List<GlwMedicineDetailsBean.Options> list = data.primaryLesionSite;
        lesionAdapter = new GlwSingleSelectAdapter(this, list);
        // Four columns, so setTestData's four sites fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        lesionContent.setLayoutManager(gridLayoutManager);
        lesionContent.setAdapter(lesionAdapter);

        lesionAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                // Clicks only show a short toast with the chosen text and index; nothing is stored
                // in this activity.
                T.showShort(MedicineProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    private void initExaminationViewsAndData(GlwMedicineDetailsBean data) {
        List<GlwMedicineDetailsBean.Options> list = data.immunohistochemicalCD34;
        examinationAdapter = new GlwSingleSelectAdapter(this, list);
        // Two columns, matching the two CD34 results built in setTestData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        examinationContent.setLayoutManager(gridLayoutManager);
        examinationContent.setAdapter(examinationAdapter);
        examinationAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    private void initTreatmentViewsAndData(GlwMedicineDetailsBean data) {
        List<GlwMedicineDetailsBean.Options> list = data.treatmentEffect;
        treatmentAdapter = new GlwSingleSelectAdapter(this, list);
        // Four columns for the four effect options.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        treatmentContent.setLayoutManager(gridLayoutManager);
        treatmentContent.setAdapter(treatmentAdapter);
        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean data) {
        // This section is filled from recommendedDose in three columns, so setTestData's four dose
        // options take two rows: three, then one.
        List<GlwMedicineDetailsBean.Options> list = data.recommendedDose;
        phaseAdapter = new GlwSingleSelectAdapter(this, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        phaseContent.setLayoutManager(gridLayoutManager);
        phaseContent.setAdapter(phaseAdapter);
        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_layout_submit_btn:

                // With both switches on, pressing submit does nothing further here. Otherwise it
                // shows the reason most recently stored by the dialog.
                if (!commitOfficeOrExitPatient) {
                    T.showShort(this, "不合格的原因: " + EntrustReasonDialog.reason);
                }
                break;
            case R.id.glw_select_date:
                // The date row always writes into firstTime.
                datePicker(firstTime);
                break;
        }
    }

    private void datePicker(final TextView tv) {
        // The picker opens on the current date as Calendar.getInstance reports it in the device's
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(MedicineProtuberansActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker agePickers, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. Month index 2 and day 5 give
                // a text ending in "-3-5", with no zero padding, so month and day vary in width.
                tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, year, month, day);
        dialog.show();
    }


}
