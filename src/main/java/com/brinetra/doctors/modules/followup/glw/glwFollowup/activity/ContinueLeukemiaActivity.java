/*
 * Shows a follow-up review screen for a leukemia patient in a medicine aid project. The patient
 * header comes from the launching intent, and four single-select option grids are filled from a
 * GlwMedicineDetailsBean built in code. onCreate inflates the layout, binds the views and creates
 * the REST service. It then fills the header, builds the options bean and hands it to initData,
 * which wires the adapters, the switch listeners and the submit button. Two switches, for case
 * records and for reports, share one listener, and each change recomputes
 * commitOfficeOrExitPatient and shows or hides the condition section. Submitting acts only when
 * that flag is false, and then it reports the reason chosen in the unqualified-reason dialog.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

/**
 * Implements OnClickListener so that the activity itself handles the submit button, which initData
 * registers.
 */
public class ContinueLeukemiaActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.base_info_photo)
    CircleImageView infoPhoto;//头像
    @BindView(R.id.base_info_name_tv)
    TextView infoName;//患者姓名
    @BindView(R.id.base_info_num_tv)
    TextView infoNums;//随访编号
    @BindView(R.id.base_info_pro_age_tv)
    TextView infoProject;
    @BindView(R.id.base_info_phone_tv)
    TextView infoTel;//电话
    @BindView(R.id.base_info_location_tv)
    TextView infoLocation;//居住地址

    @BindView(R.id.glw_first_time_title)
    TextView firstTimeTitle;
    @BindView(R.id.glw_first_time)
    TextView firstTime;
    @BindView(R.id.glw_total_time_title)
    TextView totalTimeTitle;
    @BindView(R.id.glw_total_time)
    TextView totalTime;
    @BindView(R.id.glw_start_dose_title)
    TextView startDoseTitle;
    @BindView(R.id.glw_start_dose)
    TextView startDose;

    @BindView(R.id.common_case_of_disease_title)
    TextView caseOfDieaseTitle;//病例资料
    @BindView(R.id.common_case_of_disease_state)
    TextView caseOfDieaseState;
    @BindView(R.id.common_case_of_disease_switch)
    Switch caseOfDieaseSwitch;
    @BindView(R.id.common_case_of_disease_rv_recy)
    RecyclerView caseOfDieaseContent;

    @BindView(R.id.common_reports_title)
    TextView reportTitle;//档案报表
    @BindView(R.id.common_reports_state)
    TextView reportState;
    @BindView(R.id.common_reports_switch)
    Switch reportSwitch;
    @BindView(R.id.common_reports_rv)
    RecyclerView reportContent;
    @BindView(R.id.conditions_layout)
    LinearLayout conditionsLayout;

    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;

    @BindView(R.id.common_condition_diagnosis_title)
    TextView diagnosisTitle;//diagnosis
    @BindView(R.id.common_condition_diagnosis_rv)
    RecyclerView diagnosisContent;
    @BindView(R.id.common_condition_dan_title)
    TextView DANTitle;
    @BindView(R.id.common_condition_treatment_title)
    TextView treatmentTitle;//治疗效果
    @BindView(R.id.common_condition_treatment_rv)
    RecyclerView treatmentContent;
    @BindView(R.id.common_condition_phase_dose_title)
    TextView phaseTitle;// phase and dose
    @BindView(R.id.common_condition_phase_dose_rv)
    RecyclerView phaseContent;
    @BindView(R.id.edit_dose)
    EditText editDose;


    private List<String> diagnosisDatas;
    private List<String> danDatas;
    private List<String> treatmentDatas;
    private List<String> phaseDatas;

    /**
     * Each adapter holds one option list of the details bean and is created by its own init
     * method.
     */
    private GlwSingleSelectAdapter dianosisAdapter;  // diagnosis  recyclerview
    private GlwSingleSelectAdapter dANAdapter;// DAN recyclerview
    private GlwSingleSelectAdapter treatmentAdapter;//  treatment recyclerview
    private GlwSingleSelectAdapter phaseAdapter;

    /**
     * Shared by both switches, which it tells apart by view id. It first recomputes the submit
     * mode from both switches, then restyles the one that changed. Checked shows the qualified
     * label in the qualified color; unchecked shows the unqualified label in grey and opens the
     * reason dialog. Example: with reports already on, turning case records off sets
     * commitOfficeOrExitPatient to false, hides the condition section and relabels the button to
     * return the patient.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch aSwitch, boolean b) {
            // Runs before the per-switch styling so the flag and button text already match the new
            // state. It reads isChecked on both switches rather than using b.
            isOtherSwitchHasClosed();
            if (aSwitch.getId() == R.id.common_case_of_disease_switch) {
                if (b) {
                    changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(caseOfDieaseState, "不合格", R.color.grey);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    // Every change to unchecked opens a new dialog, so turning both switches off
                    // opens two.
                    showUnqualifiedDialog();
                }
            }
            if (aSwitch.getId() == R.id.common_reports_switch) {
                if (b) {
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
     * Written only by isOtherSwitchHasClosed and read by onClick. Until either switch first
     * changes, it keeps its initial true.
     */
    private boolean commitOfficeOrExitPatient = true; // 提交总会项目办，还是退回患者（默认true，提交项目办）
    RESTService service;
    GlwMedicineListBean followBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up each
        // annotated view in the inflated layout and fails on a missing one.
        setContentView(R.layout.activity_continue_leukemia);
        ButterKnife.bind(this);
        service = App.getRetrofit(this).create(RESTService.class);
        // The intent must carry a GlwMedicineListBean under "datas". Without it, followBean is
        // null and initPatientInfo throws a NullPointerException on the first field it reads.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");

        initPatientInfo(followBean);
        // Runs after the header is filled. It builds the option lists and passes them to initData,
        // which also attaches the switch and submit listeners.
        setTestData();
    }

    /**
     * Builds a details bean by hand: four diagnosis stages, two examination results, six
     * treatment-effect options and four dose choices. Each choice is an inner Options instance
     * created through the bean, and the bean then goes to initData.
     */
    private void setTestData(){
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();
        bean.diseaseDiagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options options1 = bean.new Options();
        options1.options = "早期";
        GlwMedicineDetailsBean.Options options2 = bean.new Options();
        options2.options = "晚期";
        GlwMedicineDetailsBean.Options options3 = bean.new Options();
        options3.options = "加速期";
        GlwMedicineDetailsBean.Options options4 = bean.new Options();
        options4.options = "急变期";
        bean.diseaseDiagnosis.add(options1);
        bean.diseaseDiagnosis.add(options2);
        bean.diseaseDiagnosis.add(options3);
        bean.diseaseDiagnosis.add(options4);

        bean.examinationResults = new ArrayList<>();
        GlwMedicineDetailsBean.Options options5 = bean.new Options();
        options5.options = "Ph(+)";
        GlwMedicineDetailsBean.Options options6 = bean.new Options();
        options6.options = "Bcr/Abl";
        bean.examinationResults.add(options5);
        bean.examinationResults.add(options6);

        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options7 = bean.new Options();
        options7.options = "CHR";
        GlwMedicineDetailsBean.Options options8 = bean.new Options();
        options8.options = "CCR(Ph+0%)";
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options71 = bean.new Options();
        options71.options = "PCH(Ph+1~35%)";
        GlwMedicineDetailsBean.Options options81 = bean.new Options();
        options81.options = "PD";
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options72 = bean.new Options();
        options72.options = "Minor CR(Ph+36~65%)";
        GlwMedicineDetailsBean.Options options82 = bean.new Options();
        options82.options = "Minimal CR(Ph+66%~85%)";

        // The adapter receives these six treatment-effect options in the order they are added
        // here.
        bean.treatmentEffect.add(options7);
        bean.treatmentEffect.add(options8);
        bean.treatmentEffect.add(options71);
        bean.treatmentEffect.add(options81);
        bean.treatmentEffect.add(options72);
        bean.treatmentEffect.add(options82);

        bean.recommendedDose = new ArrayList<>();
        GlwMedicineDetailsBean.Options options9 = bean.new Options();
        options9.options = "400mg/天";
        GlwMedicineDetailsBean.Options options10 = bean.new Options();
        options10.options = "600mg/天";
        GlwMedicineDetailsBean.Options options11 = bean.new Options();
        options11.options = "800mg/天";
        GlwMedicineDetailsBean.Options options12 = bean.new Options();
        options12.options = "其他";
        bean.recommendedDose.add(options9);
        bean.recommendedDose.add(options10);
        bean.recommendedDose.add(options11);
        bean.recommendedDose.add(options12);
        initData(bean);

    }

    /**
     * Wires each option section from its list in the bean, then the two switches, then the submit
     * button. The button has no click handling until this runs.
     */
    private void initData(GlwMedicineDetailsBean datas) {
        initDiagnosisViewsAndData(datas);
        initDANDetectionViewsAndData(datas);
        initTreatmentViewsAndData(datas);
        initNestPhaseViewsAndData(datas);
        initReportViewAndData();
        submitBtn.setOnClickListener(this);

    }

    /**
     * Fills the header from the list bean. The follow-up number and the project name get fixed
     * text around them; for example, id 12 shows as the follow-up label followed by 12.
     */
    private void initPatientInfo(GlwMedicineListBean bean) {
        GlideUtils.with(this, "", infoPhoto);
        infoName.setText(bean.patientName);
        infoNums.setText("随访编号:" + bean.id);
        infoProject.setText(bean.projectName + "患者援助项目");
        infoTel.setText(bean.telephone);
        infoLocation.setText(bean.address);
    }

    private void initReportViewAndData() {
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
        reportSwitch.setOnCheckedChangeListener(switchListener);
    }

    private void changeTextColor(TextView view, String text, int colorID) {
        view.setText(text);
        view.setTextColor(getResources().getColor(colorID));
    }

    /**
     * Both switches checked means the record passes: the condition section shows and the button
     * targets the charity project office. Any unchecked switch hides the section and relabels the
     * button to return the patient. Example: case records on and report off gives false, GONE and
     * the return label.
     */
    private void isOtherSwitchHasClosed() {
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

    /**
     * Opens a dialog offering three fixed reasons: unclear or wrong material, death, and disease
     * progression. onClick later reads the static field EntrustReasonDialog.reason to show the
     * reason.
     */
    private void showUnqualifiedDialog() {
        List<String> tmp = new ArrayList<>();
        tmp.add("材料不清晰或材料错误");
        tmp.add("死亡");
        tmp.add("病情进展");
        EntrustReasonDialog dialog = new EntrustReasonDialog(this,tmp,"请选择不合格的原因");
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the user must act inside it.
        dialog.setCancelable(false);
        dialog.show();

    }


    /**
     * Diagnosis options go in a three-column grid. A tap only shows a toast with the option text
     * and its position.
     */
    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> diseaseDiagnosis = bean.diseaseDiagnosis;
        dianosisAdapter = new GlwSingleSelectAdapter(this, diseaseDiagnosis);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        diagnosisContent.setLayoutManager(mLayoutManager);
        diagnosisContent.setAdapter(dianosisAdapter);
        dianosisAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueLeukemiaActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    /**
     * Creates dANAdapter over the examination results and registers the same toast-on-tap listener
     * that the other sections use.
     */
    private void initDANDetectionViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> examinationResults = bean.examinationResults;

        dANAdapter = new GlwSingleSelectAdapter(this, examinationResults);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

        dANAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueLeukemiaActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    /**
     * Same pattern as the diagnosis grid, with three columns, over the six treatment-effect
     * options.
     */
    private void initTreatmentViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> treatmentEffect = bean.treatmentEffect;

        treatmentAdapter = new GlwSingleSelectAdapter(this, treatmentEffect);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        treatmentContent.setLayoutManager(mLayoutManager);
        treatmentContent.setAdapter(treatmentAdapter);
        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueLeukemiaActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    /**
     * Same three-column pattern over the four recommended-dose options.
     */
    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> recommendedDose = bean.recommendedDose;


        phaseAdapter = new GlwSingleSelectAdapter(this, recommendedDose);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        phaseContent.setLayoutManager(mLayoutManager);
        phaseContent.setAdapter(phaseAdapter);
        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueLeukemiaActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    /**
     * Handles only the submit button. When commitOfficeOrExitPatient is false, it shows the reason
     * from EntrustReasonDialog.reason and returns; when true, nothing further happens here.
     * Because reason is static, it holds whatever value the dialog class last set, whichever
     * instance set it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_layout_submit_btn) {
            if (!commitOfficeOrExitPatient) {
                // 取出不合格的原因
                T.showShort(ContinueLeukemiaActivity.this, "不合格的原因: " + EntrustReasonDialog.reason);
                return;
            }
        }
    }
}
