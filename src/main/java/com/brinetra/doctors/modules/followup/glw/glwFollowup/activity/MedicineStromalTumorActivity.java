/*
 * Shows a follow-up review screen for one patient: the header comes from the list item passed in
 * the intent, and the lower sections are single-select option grids built from a
 * GlwMedicineDetailsBean. onCreate binds the views, fills the header, then builds a bean locally
 * and sends it through initData. getMedicineDetail would send server data through that same
 * initData. The two material-check switches share one listener that recomputes
 * commitOfficeOrExitPatient, and onClick reads that flag when the submit button is pressed. The
 * date row opens a picker whose result is written into firstTime.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.glw.view.EntrustReasonDialog;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 间质瘤 */
public class MedicineStromalTumorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Comes from the "datas" intent extra; initPatientInfo dereferences it directly, so the
     * starting intent must carry that extra or onCreate throws a NullPointerException.
     */
    GlwMedicineListBean followBean;
    /**
     * Created in onCreate from the application's Retrofit instance; getMedicineDetail is the only
     * method in this class that calls it.
     */
    RESTService service;
    private List<String> diagnosisDatas,lesionDatas,examinationDatas,treatmentDatas,phaseDatas;
    // 【检测项目信息区域】//
    @BindView(R.id.common_patient_photo) CircleImageView infoPhoto;
    @BindView(R.id.common_name) TextView infoName;
    @BindView(R.id.common_item_nums) TextView infoNums;
    @BindView(R.id.common_patient_category) TextView infoProject;
    @BindView(R.id.common_patient_tel) TextView infoTel;
    @BindView(R.id.common_patient_location) TextView infoLocation;
    @BindView(R.id.glw_select_date) LinearLayout selectDate;
    @BindView(R.id.first_time) TextView firstTime;
    // 【检测条件选择区域部分】//
    @BindView(R.id.common_case_of_disease_title) TextView caseOfDieaseTitle;
    @BindView(R.id.common_case_of_disease_state) TextView caseOfDieaseState;
    @BindView(R.id.common_case_of_disease_switch) Switch caseOfDieaseSwitch;
    RecyclerView caseOfDieaseContent;
    @BindView(R.id.common_reports_title) TextView reportTitle;
    @BindView(R.id.common_reports_state) TextView reportState;
    @BindView(R.id.common_reports_switch) Switch reportSwitch;
    /**
     * Visible only while both the case-of-disease switch and the reports switch are on;
     * isOtherSwitchHasClosed toggles it between VISIBLE and GONE.
     */
    @BindView(R.id.common_layout_not_contain_copy) LinearLayout conditionsLayout;
    @BindView(R.id.diagnosis_title) TextView diagnosisTitle;
    @BindView(R.id.diagnosis_content) RecyclerView diagnosisContent;
    /**
     * Like the other section adapters, this is replaced with a new instance on every initData
     * call, so adapters always reflect the most recent bean.
     */
    private GlwSingleSelectAdapter dianosisAdapter;
    @BindView(R.id.lesion_site_title) TextView lesionTitle;
    @BindView(R.id.lesion_site_content) RecyclerView lesionContent;
    private GlwSingleSelectAdapter lesionAdapter;
    @BindView(R.id.examination_title) TextView stromalTitle;
    @BindView(R.id.examination_content_cd117) RecyclerView cd117Content;
    @BindView(R.id.examination_content_cd117_title) TextView cd117Title;
    private GlwSingleSelectAdapter cd117Adapter;
    @BindView(R.id.examination_content_cd34_title) TextView cd34Title;
    @BindView(R.id.examination_content_cd34) RecyclerView cd34Content;
    private GlwSingleSelectAdapter cd34Adapter;
    @BindView(R.id.examination_content_dog1_title) TextView dog1Title;
    @BindView(R.id.examination_content_dog1) RecyclerView dog1Content;
    private GlwSingleSelectAdapter dog1Adapter;
    @BindView(R.id.curative_effect_title) TextView treatmentTitle;
    @BindView(R.id.curative_effect_content) RecyclerView treatmentContent;
    private GlwSingleSelectAdapter treatmentAdapter;
    @BindView(R.id.phase_title) TextView phaseTitle;
    @BindView(R.id.phase_content) RecyclerView phaseContent;
    private GlwSingleSelectAdapter phaseAdapter;
    /** 【服用格列卫选择区域】 */
    @BindView(R.id.glw_content_taking_glw_title) TextView gleevecTitle;
    @BindView(R.id.glw_content_taking_glw_state) TextView gleevecState;
    @BindView(R.id.glw_content_taking_glw) Switch gleevecSwitch;
    @BindView(R.id.glw_content_taking_glw_start_date_title) TextView firstTimeTitle;
    @BindView(R.id.glw_content_taking_glw_start_date) EditText startDose;
    @BindView(R.id.glw_content_taking_glw_total_date_title) TextView startDoseTitle;
    @BindView(R.id.glw_content_taking_glw_total_date) EditText totalTime;
    @BindView(R.id.glw_content_taking_glw_daily_dosage) EditText editDose;
    @BindView(R.id.glw_edit_taking_glw_dosage) EditText detectionInput;
    @BindView(R.id.glw_content_taking_glw_total_date_title_1) TextView totalTimeTitle;
    // 【报告单区域】//
    @BindView(R.id.console_reports_content) RecyclerView reportContent;
    // 【按钮】//
    @BindView(R.id.common_layout_submit_btn) TextView submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because it looks up every @BindView id
        // in the inflated layout; the field-based views are null until it runs.
        setContentView(R.layout.activity_medicine_stromal_tumor);
        ButterKnife.bind(MedicineStromalTumorActivity.this);
        service = App.getRetrofit(MedicineStromalTumorActivity.this).create(RESTService.class);
        followBean= (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        // The header is filled before any option data exists, so it never depends on a detail
        // request.
        initPatientInfo(followBean);
        setTestData();
    }

    /**
     * Builds the detail bean in memory with fixed option lists and passes it to initData, the same
     * entry point the network callback uses, so every section renders without a request. Options
     * is an inner class, so each option is created through detailsBean.new with the bean as its
     * enclosing instance.
     */
    private void setTestData() {
        GlwMedicineDetailsBean detailsBean=new GlwMedicineDetailsBean();
        detailsBean.diseaseDiagnosis=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option=detailsBean.new Options();
        option.options="胃肠间质瘤-不可切除/复发";
        GlwMedicineDetailsBean.Options option1=detailsBean.new Options();
        option1.options="胃肠间质瘤手术后";
        detailsBean.diseaseDiagnosis.add(option);
        detailsBean.diseaseDiagnosis.add(option1);

        detailsBean.primaryLesionSite=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option2=detailsBean.new Options();
        option2.options="胃";
        GlwMedicineDetailsBean.Options option3=detailsBean.new Options();
        option3.options="小肠";
        GlwMedicineDetailsBean.Options option4=detailsBean.new Options();
        option4.options="其他";
        detailsBean.primaryLesionSite.add(option2);
        detailsBean.primaryLesionSite.add(option3);
        detailsBean.primaryLesionSite.add(option4);

        detailsBean.immunohistochemicalCD34=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option5=detailsBean.new Options();
        option5.options="阴性";
        GlwMedicineDetailsBean.Options option6=detailsBean.new Options();
        option6.options="阳性";
        detailsBean.immunohistochemicalCD34.add(option5);
        detailsBean.immunohistochemicalCD34.add(option6);

        detailsBean.immunohistochemicalCD117=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option7=detailsBean.new Options();
        option7.options="阴性";
        GlwMedicineDetailsBean.Options option8=detailsBean.new Options();
        option8.options="阳性";
        detailsBean.immunohistochemicalCD117.add(option7);
        detailsBean.immunohistochemicalCD117.add(option8);

        detailsBean.immunohistochemicalDOG1=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option9=detailsBean.new Options();
        option9.options="阴性";
        GlwMedicineDetailsBean.Options option10=detailsBean.new Options();
        option10.options="阳性";
        detailsBean.immunohistochemicalDOG1.add(option9);
        detailsBean.immunohistochemicalDOG1.add(option10);

        detailsBean.treatmentEffect=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option11=detailsBean.new Options();
        option11.options="CR";
        GlwMedicineDetailsBean.Options option12=detailsBean.new Options();
        option12.options="PR";
        // This second assignment replaces the first list before anything was added to it, so
        // option11 and option12 are still added below and the final list is CR, PR, SD, PD in that
        // order.
        detailsBean.treatmentEffect=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option13=detailsBean.new Options();
        option13.options="SD";
        GlwMedicineDetailsBean.Options option14=detailsBean.new Options();
        option14.options="PD";
        detailsBean.treatmentEffect.add(option11);
        detailsBean.treatmentEffect.add(option12);
        detailsBean.treatmentEffect.add(option13);
        detailsBean.treatmentEffect.add(option14);

        // These four dose options feed the phase grid, which has three columns, so they lay out as
        // one full row of three plus a second row holding only the last option.
        detailsBean.recommendedDose=new ArrayList<GlwMedicineDetailsBean.Options>();
        GlwMedicineDetailsBean.Options option15=detailsBean.new Options();
        option15.options="400mg/天";
        GlwMedicineDetailsBean.Options option16=detailsBean.new Options();
        option16.options="600mg/天";
        GlwMedicineDetailsBean.Options option17=detailsBean.new Options();
        option17.options="800mg/天";
        GlwMedicineDetailsBean.Options option18=detailsBean.new Options();
        option18.options="其他";
        detailsBean.recommendedDose.add(option15);
        detailsBean.recommendedDose.add(option16);
        detailsBean.recommendedDose.add(option17);
        detailsBean.recommendedDose.add(option18);



        initData(detailsBean);
    }

    /**
     * Sends an asynchronous Retrofit request with enqueue, so the screen is not blocked; the
     * detail sections are only built when the callback runs. The literal "id" is the request
     * argument.
     */
    private void getMedicineDetail() {
        service.getMedicineListDetails("id").enqueue(new Callback<GlwMedicineDetailsBean>() {
            @Override
            public void onResponse(Call<GlwMedicineDetailsBean> call, Response<GlwMedicineDetailsBean> response) {
                // Only status 200 builds the sections; any other HTTP status falls through
                // silently, leaving the grids as they were and the submit button without a
                // listener if this is the first load.
                if (response.code()==200){
                    GlwMedicineDetailsBean data=response.body();
                    initData(data);
                }
            }

            @Override
            public void onFailure(Call<GlwMedicineDetailsBean> call, Throwable t) {
                // Network or conversion failures reach this branch instead; the user sees a short
                // toast and the stack trace goes to the log.
                Toast.makeText(MedicineStromalTumorActivity.this,"Failed",Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Every section setup runs in this one place, so a second call rebuilds all grids with fresh
     * adapters. The submit listener is attached here, and the switch listeners inside
     * initReportViewAndData, so neither the button nor the switches react until detail data has
     * arrived.
     */
    private void initData(GlwMedicineDetailsBean detailsBean) {
        initDiagnosisViewsAndData(detailsBean);
        initLesionViewsAndData(detailsBean);
        initExaminationViewAndData(detailsBean);
        initTreatmentViewsAndData(detailsBean);
        initTakingGleevecViewsAndData();
        initNestPhaseViewsAndData(detailsBean);
        initReportViewAndData();
        submitBtn.setOnClickListener(MedicineStromalTumorActivity.this);
    }

    private void initPatientInfo(GlwMedicineListBean followBean) {
        // Loads the photo through GlideUtils with an empty source string.
        GlideUtils.with(this, "", infoPhoto);
        infoName.setText(followBean.patientName);
        // The id and project name get fixed Chinese prefix and suffix text; the raw telephone and
        // address are shown unchanged.
        infoNums.setText("编号:" + followBean.id);
        infoProject.setText(followBean.projectName + "患者援助项目");
        infoTel.setText(followBean.telephone);
        infoLocation.setText(followBean.address);
        // The date row shares the activity's onClick, which dispatches on the glw_select_date id
        // to open the picker.
        selectDate.setOnClickListener(MedicineStromalTumorActivity.this);
    }

    /**
     * 报告单区域处理
     */
    private void initReportViewAndData() {
        // Both switches get the same listener instance, which tells them apart by view id.
        reportTitle.setText("病例诊断报告单或影像学报告单复印件");
        reportSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
    }
    /**开关监听*/
    Switch.OnCheckedChangeListener switchListener= new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            // Reads isChecked on both switches rather than the checked argument. For example, with
            // the case switch on and the reports switch turned off, the flag becomes false, the
            // conditions panel hides, and the button reads as a return to the patient.
            isOtherSwitchHasClosed();
            if (view.getId()==R.id.common_case_of_disease_switch){
                if (checked){
                    changeTextColor(caseOfDieaseState,"合格",R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                }else{
                    changeTextColor(caseOfDieaseState,"不合格",R.color.grey);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    // The reason dialog opens on every switch-off event, so switching both off in
                    // turn shows it twice, once for each switch.
                    showUnqualifiedDialog();
                }
            }
            if (view.getId()==R.id.common_reports_switch){
                if (checked){
                    changeTextColor(reportState,"合格",R.color.base_qualified);
                    reportSwitch.applyStyle(R.style.qualifited_switch);
                }else{
                    changeTextColor(reportState,"不合格",R.color.grey);
                    reportSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    showUnqualifiedDialog();
                }
            }
        }
    };

    /**
     * Despite the parameter names, the first argument is whichever state label the caller passes,
     * and the third is any color resource id resolved through getResources().getColor, for example
     * R.color.base_qualified.
     */
    private void changeTextColor(TextView caseOfDieaseState, String s, int grey) {
            caseOfDieaseState.setText(s);
            caseOfDieaseState.setTextColor(getResources().getColor(grey));
    }

    /**各个开关是否关闭决定是否需要确定药事会项目办或者是退回患者*/
    private boolean commitOfficeOrExitPatient=true;
    private void isOtherSwitchHasClosed() {
        // Submission needs both checks to pass; any single unchecked switch turns the screen into
        // the return-to-patient state.
        if (caseOfDieaseSwitch.isChecked() && reportSwitch.isChecked()){
            //全部开关打开//
            this.commitOfficeOrExitPatient =true;//提交项目办//
            conditionsLayout.setVisibility(View.VISIBLE);
            submitBtn.setText("提交慈善总会项目办");
        }else {
            //有一个或多个开关未打开//
            this.commitOfficeOrExitPatient =false;//退回患者//
            conditionsLayout.setVisibility(View.GONE);
            submitBtn.setText("退回患者");
        }
    }
    /**
     * Offers three fixed reasons. setCancelable(false) keeps back presses and outside taps from
     * dismissing the dialog. onClick later reads the static EntrustReasonDialog.reason field
     * rather than anything returned from this method.
     */
    private void showUnqualifiedDialog() {
        List<String> datas=new ArrayList<>();
        datas.add("材料不清晰或材料错误");
        datas.add("死亡");
        datas.add("病情进展");
        final EntrustReasonDialog reasonDialog =
                new EntrustReasonDialog(MedicineStromalTumorActivity.this, datas,"请选择不合格的原因");
        reasonDialog.setCancelable(false);
        reasonDialog.show();
    }

    /**
     * 诊断区域处理
     */
    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean detailsBean) {
        List<GlwMedicineDetailsBean.Options> diagnosisDatas=detailsBean.diseaseDiagnosis;
        dianosisAdapter =  new GlwSingleSelectAdapter(MedicineStromalTumorActivity.this, diagnosisDatas);
        // Two columns with the two diagnosis options gives exactly one row.
        GridLayoutManager diagnosisLayout =
                new GridLayoutManager(MedicineStromalTumorActivity.this, 2);
        diagnosisContent.setLayoutManager(diagnosisLayout);
        diagnosisContent.setAdapter(dianosisAdapter);
        dianosisAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data,int position) {
                // Item clicks in this and every other section only show a toast with the option
                // text and its index; no selection is stored in this activity.
                T.showShort(MedicineStromalTumorActivity.this, "data: " + data+",position: "+position);
            }
        });
    }

    /** 原发部位 */
    private void initLesionViewsAndData(GlwMedicineDetailsBean detailsBean) {
        List<GlwMedicineDetailsBean.Options> lesionDatas=detailsBean.primaryLesionSite;
        lesionAdapter = new GlwSingleSelectAdapter(MedicineStromalTumorActivity.this, lesionDatas);
        // Three columns match the three lesion-site options, so they fit in one row.
        GridLayoutManager lesionLayout =
                new GridLayoutManager(MedicineStromalTumorActivity.this, 3);
        lesionContent.setLayoutManager(lesionLayout);
        lesionContent.setAdapter(lesionAdapter);
        lesionAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineStromalTumorActivity.this,"data: " + data+",position: "+position);
            }
        });
    }
    /** 间质瘤 */
    private void initExaminationViewAndData(GlwMedicineDetailsBean detailsBean) {
        List<GlwMedicineDetailsBean.Options> cd34Datas=detailsBean.immunohistochemicalCD34;
        List<GlwMedicineDetailsBean.Options> cd117Datas=detailsBean.immunohistochemicalCD117;
        List<GlwMedicineDetailsBean.Options> dog1Datas=detailsBean.immunohistochemicalDOG1;
        // CD117, CD34 and DOG1 each get a separate adapter over their own two-option list, so a
        // selection in one marker grid does not affect the others.
        cd117Adapter = new GlwSingleSelectAdapter(MedicineStromalTumorActivity.this, cd117Datas);
        cd34Adapter = new GlwSingleSelectAdapter(MedicineStromalTumorActivity.this, cd34Datas);
        dog1Adapter = new GlwSingleSelectAdapter(MedicineStromalTumorActivity.this, dog1Datas);
        // Each marker grid needs its own GridLayoutManager, because a RecyclerView layout manager
        // can be attached to only one RecyclerView at a time.
        GridLayoutManager cd117Layout = new GridLayoutManager(MedicineStromalTumorActivity.this, 2);
        GridLayoutManager cd34Layout = new GridLayoutManager(MedicineStromalTumorActivity.this, 2);
        GridLayoutManager dog1Layout = new GridLayoutManager(MedicineStromalTumorActivity.this, 2);
        cd117Content.setLayoutManager(cd117Layout);
        cd117Content.setAdapter(cd117Adapter);
        cd117Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineStromalTumorActivity.this, "data: " + data+",position: "+position);
            }
        });
        cd34Content.setLayoutManager(cd34Layout);
        cd34Content.setAdapter(cd34Adapter);
        cd34Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineStromalTumorActivity.this, "data: " + data+",position: "+position);
            }
        });
        dog1Content.setLayoutManager(dog1Layout);
        dog1Content.setAdapter(dog1Adapter);
        dog1Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineStromalTumorActivity.this, "data: " + data+",position: "+position);
            }
        });
    }
    /** 疗效判断 */
    private void initTreatmentViewsAndData(GlwMedicineDetailsBean detailsBean) {
        List<GlwMedicineDetailsBean.Options> treatmentDatas=detailsBean.treatmentEffect;
        treatmentAdapter = new GlwSingleSelectAdapter(MedicineStromalTumorActivity.this, treatmentDatas);
        // Four columns give the four response options CR, PR, SD and PD a single row.
        GridLayoutManager treatmentLayout =
                new GridLayoutManager(MedicineStromalTumorActivity.this, 4);
        treatmentContent.setLayoutManager(treatmentLayout);
        treatmentContent.setAdapter(treatmentAdapter);
        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineStromalTumorActivity.this,"data: " + data+",position: "+position);
            }
        });
    }

    /**服药剂量处理*/
    private void initTakingGleevecViewsAndData() {
    }

    /** 无进展期时间服药剂量 */
    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean detailsBean) {
        List<GlwMedicineDetailsBean.Options> phaseDatas=detailsBean.recommendedDose;
        phaseAdapter = new GlwSingleSelectAdapter(MedicineStromalTumorActivity.this, phaseDatas);
        GridLayoutManager treatmentLayout =
                new GridLayoutManager(MedicineStromalTumorActivity.this, 3);
        phaseContent.setLayoutManager(treatmentLayout);
        phaseContent.setAdapter(phaseAdapter);
        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(MedicineStromalTumorActivity.this,"data: " + data+",position: "+position);
            }
        });
    }

    /**提交慈善总会或者退回患者处理*/
    @Override
    public void onClick(View v) {
        // Both the submit button and the date row route through this method, distinguished by view
        // id.
        switch (v.getId()){
            case R.id.common_layout_submit_btn://慈善总会或者退回患者处理
                // Only the return-to-patient state produces output here; with the flag true this
                // case ends without doing anything.
                if (!commitOfficeOrExitPatient){
                    //退回患者：不合格的原因//
                    T.showShort(MedicineStromalTumorActivity.this,
                            "不合格的原因: "+EntrustReasonDialog.reason);
                }
                break;
            case R.id.glw_select_date://选择服药时间
                datePicker(firstTime);
                break;
        }
    }
    /**选择日期*/
    private void datePicker(final TextView dateView) {
        final Calendar ca = Calendar.getInstance();
        new DatePickerDialog(MedicineStromalTumorActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added; month index 0
                        // displays as 1. Parts are not zero-padded, so day 7 shows as 7 and not
                        // 07.
                        dateView.setText(year + "-" + (month+1) + "-" + dayOfMonth);
                    }
                },ca.get(Calendar.YEAR),ca.get(Calendar.MONTH),ca.get(Calendar.DAY_OF_MONTH)).show();
    }
}
