/*
 * Shows a review screen for a patient's continued medication for gastrointestinal stromal tumor:
 * the patient row passed in the launching intent fills the header, and several single-choice
 * option grids are built from a GlwMedicineDetailsBean assembled in setTestData. Two material
 * switches, one for the case record and one for the report copies, drive shared state through
 * isOtherSwitchHasClosed. That method sets commitOfficeOrExitPatient, shows or hides the
 * conditions layout and relabels the submit button. Turning either switch off opens a reason
 * dialog the user cannot cancel, and on submit, when the flag is false, the reason held by
 * EntrustReasonDialog is toasted. Views must be bound in onCreate before any init method touches
 * them.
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
 * 胃肠间质瘤继续用药
 */
public class ContinueStromalTumorActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.common_info_photo)
    CircleImageView infoPhoto;
    @BindView(R.id.common_info_name)
    TextView infoName;
    @BindView(R.id.common_info_nums)
    TextView infoNums;
    @BindView(R.id.common_info_project)
    TextView infoProject;
    @BindView(R.id.common_info_tel)
    TextView infoTel;
    @BindView(R.id.common_info_location)
    TextView infoLocation;
    @BindView(R.id.common_case_of_disease_title)
    TextView caseOfDieaseTitle;
    @BindView(R.id.common_case_of_disease_content)
    RecyclerView caseOfDieaseContent;
    @BindView(R.id.common_stromal_title)
    TextView stromalTitle;
    @BindView(R.id.common_edit_dose_title)
    TextView startDoseTitle;
    TextView startDose;
    @BindView(R.id.common_edit_dose)
    EditText editDose;
    @BindView(R.id.common_start_time_title)
    TextView firstTimeTitle;
    @BindView(R.id.common_first_use_time)
    TextView firstTime;
    @BindView(R.id.common_total_time_title)
    TextView totalTimeTitle;
    @BindView(R.id.common_total_time_input)
    TextView totalTime;
    @BindView(R.id.release_phase_title)
    TextView phaseTitle;
    @BindView(R.id.release_phase_content)
    RecyclerView phaseContent;
    @BindView(R.id.common_first_use_time_case_of_disease_content)
    RecyclerView treatmentContent;
    @BindView(R.id.common_treatment_reaction_title)
    TextView treatmentTitle;
    @BindView(R.id.common_lesion_title)
    TextView lesionTitle;
    @BindView(R.id.common_first_use_gleevec_content)
    RecyclerView lesionContent;
    @BindView(R.id.common_diagnosis_title)
    TextView diagnosisTitle;
    @BindView(R.id.common_first_use_diagnosis_content)
    RecyclerView diagnosisContent;
    @BindView(R.id.common_detection_project_title)
    TextView cd34Title;
    @BindView(R.id.common_detection_project_content_cd34)
    RecyclerView cd34Content;
    @BindView(R.id.common_detection_project_content_cd117)
    RecyclerView cd117Content;
    @BindView(R.id.common_detection_project_title_cd117)
    TextView cd117Title;

    @BindView(R.id.common_contents_input)
    EditText detectionInput;
    @BindView(R.id.common_detection_project_content_dog01)
    RecyclerView dog1Content;
    @BindView(R.id.common_detection_project_title_dog01)
    TextView dog1Title;
    @BindView(R.id.common_condition_layout)
    LinearLayout conditionsLayout;
    @BindView(R.id.common_gleevec_title)
    TextView gleevecTitle;
    @BindView(R.id.common_gleevec_switch)
    Switch gleevecSwitch;
    @BindView(R.id.common_gleevec_title_state)
    TextView gleevecState;
    @BindView(R.id.common_reports_title)
    TextView reportTitle;
    @BindView(R.id.common_reports_switch)
    Switch reportSwitch;
    @BindView(R.id.common_reports_title_state)
    TextView reportState;
    RecyclerView reportContent;
    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;
    @BindView(R.id.common_case_of_disease_switch)
    Switch caseOfDieaseSwitch;
    @BindView(R.id.common_case_of_disease_active_status)
    TextView caseOfDieaseState;

    /**
     * Starts true and is recomputed by isOtherSwitchHasClosed on every switch change. It is true
     * only while both the case switch and the report switch are checked, and onClick acts on it
     * only when it is false.
     */
    private boolean commitOfficeOrExitPatient = true;
    /**
     * Patient row read from the "datas" intent extra in onCreate and kept for the life of the
     * activity.
     */
    GlwMedicineListBean followBean;
    /**
     * Each adapter below is created by an init method and fed one list of options from the details
     * bean.
     */
    private GlwSingleSelectAdapter dianosisAdapter;
    private List<String> diagnosisDatas;
    private GlwSingleSelectAdapter lesionAdapter;
    private List<String> lesionDatas;
    private List<String> examinationDatas;
    private GlwSingleSelectAdapter cd117Adapter;
    private GlwSingleSelectAdapter cd34Adapter;
    private GlwSingleSelectAdapter dog1Adapter;

    private GlwSingleSelectAdapter treatmentAdapter;
    private List<String> treatmentDatas;
    private GlwSingleSelectAdapter phaseAdapter;
    private List<String> phaseDatas;

    RESTService service;


    /**
     * Setup order matters: layout, then view binding, then the REST service, then the patient
     * header, then the option grids and listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_stromal_tumor);
        // Binding must come before initPatientInfo and setTestData, since both write straight into
        // the bound views.
        ButterKnife.bind(this);
        service = App.getRetrofit(this).create(RESTService.class);

        // getSerializableExtra returns null when "datas" is absent, and initPatientInfo then
        // throws a NullPointerException on bean.patientName. An extra of another Serializable type
        // fails here with a ClassCastException.
        GlwMedicineListBean bean = (GlwMedicineListBean) this.getIntent().getSerializableExtra("datas");
        followBean = bean;

        initPatientInfo(bean);
        setTestData();

    }

    /**
     * Builds each option group as an in-memory list on a new details bean, then passes the bean to
     * initData. Each group becomes one grid shown in the order of its add calls, so position 0 in
     * a click callback is the first option added.
     */
    private void setTestData() {
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();

        List<GlwMedicineDetailsBean.Options> diseaseDiagnosis = new ArrayList<>();
        bean.diseaseDiagnosis = diseaseDiagnosis;
        // Options is an inner, non-static class of GlwMedicineDetailsBean, so every instance is
        // created with bean.new and is tied to this enclosing bean.
        GlwMedicineDetailsBean.Options op1 = bean.new Options();
        op1.options =  "胃肠间质瘤-不可切除/复发";
        GlwMedicineDetailsBean.Options op2 = bean.new Options();
        op2.options = "胃肠间质瘤手术后";
        diseaseDiagnosis.add(op1);
        diseaseDiagnosis.add(op2);

        List<GlwMedicineDetailsBean.Options> primaryLesionSite = new ArrayList<>();
        bean.primaryLesionSite = primaryLesionSite;
        GlwMedicineDetailsBean.Options op3 = bean.new Options();
        op3.options = "胃";
        GlwMedicineDetailsBean.Options op4 = bean.new Options();
        op4.options = "小肠";
        GlwMedicineDetailsBean.Options op5 = bean.new Options();
        op5.options = "其他";
        primaryLesionSite.add(op3);
        primaryLesionSite.add(op4);
        primaryLesionSite.add(op5);

        List<GlwMedicineDetailsBean.Options> immunohistochemicalCD34 = new ArrayList<>();
        bean.immunohistochemicalCD34 = immunohistochemicalCD34;
        GlwMedicineDetailsBean.Options op6 = bean.new Options();
        op6.options = "阴性";
        GlwMedicineDetailsBean.Options op7 = bean.new Options();
        op7.options = "阳性";
        immunohistochemicalCD34.add(op6);
        immunohistochemicalCD34.add(op7);

        List<GlwMedicineDetailsBean.Options> immunohistochemicalCD117 = new ArrayList<>();
        bean.immunohistochemicalCD117 = immunohistochemicalCD117;
        GlwMedicineDetailsBean.Options op8 = bean.new Options();
        op8.options = "阴性";
        GlwMedicineDetailsBean.Options op9 = bean.new Options();
        op9.options = "阳性";
        immunohistochemicalCD117.add(op8);
        immunohistochemicalCD117.add(op9);

        List<GlwMedicineDetailsBean.Options> immunohistochemicalDOG1 = new ArrayList<>();
        bean.immunohistochemicalDOG1 = immunohistochemicalDOG1;
        GlwMedicineDetailsBean.Options op10 = bean.new Options();
        op10.options = "阴性";
        GlwMedicineDetailsBean.Options op11 = bean.new Options();
        op11.options = "阳性";
        immunohistochemicalDOG1.add(op10);
        immunohistochemicalDOG1.add(op11);

        List<GlwMedicineDetailsBean.Options> treatmentEffect = new ArrayList<>();
        bean.treatmentEffect = treatmentEffect;
        GlwMedicineDetailsBean.Options op12 = bean.new Options();
        op12.options = "CR";
        GlwMedicineDetailsBean.Options op13 = bean.new Options();
        op13.options = "PR";
        List<GlwMedicineDetailsBean.Options> treatmentEffect2 = new ArrayList<>();
        bean.treatmentEffect = treatmentEffect2;
        GlwMedicineDetailsBean.Options op14 = bean.new Options();
        op14.options = "SD";
        GlwMedicineDetailsBean.Options op15 = bean.new Options();
        op15.options = "PD";
        treatmentEffect2.add(op12);
        treatmentEffect2.add(op13);
        treatmentEffect2.add(op14);
        treatmentEffect2.add(op15);

        // Four dose choices, shown later in a three-column grid, so "其他" wraps onto a second row
        // by itself.
        List<GlwMedicineDetailsBean.Options> recommendedDose = new ArrayList<>();
        bean.recommendedDose = recommendedDose;
        GlwMedicineDetailsBean.Options op16 = bean.new Options();
        op16.options = "400mg/天";
        GlwMedicineDetailsBean.Options op17 = bean.new Options();
        op17.options = "600mg/天";
        GlwMedicineDetailsBean.Options op18 = bean.new Options();
        op18.options = "800mg/天";
        GlwMedicineDetailsBean.Options op19 = bean.new Options();
        op19.options = "其他";
        recommendedDose.add(op16);
        recommendedDose.add(op17);
        recommendedDose.add(op18);
        recommendedDose.add(op19);

        initData(bean);
    }

    /**
     * Wires the grids in a fixed order and attaches the submit click listener last, so the button
     * only responds once every grid has been set up.
     */
    private void initData(GlwMedicineDetailsBean bean) {
        initDiagnosisViewsAndData(bean);
        initLesionViewsAndData(bean);
        initExaminationViewAndData(bean);
        initTreatmentViewsAndData(bean);
        initTakingGleevecViewsAndData();
        initNestPhaseViewsAndData(bean);
        initReportViewAndData();
        submitBtn.setOnClickListener(this);
    }

    /**
     * Fills the header from the intent bean. The follow-up id gets a label prefix, so an id of 42
     * shows as "随访编号:42", and the project name gets a fixed suffix.
     */
    private void initPatientInfo(GlwMedicineListBean bean) {
        GlideUtils.with(this, "", infoPhoto);
        infoName.setText(bean.patientName);
        infoNums.setText("随访编号:" + bean.id);
        infoProject.setText(bean.projectName + "患者援助项目");
        infoTel.setText(bean.telephone);
        infoLocation.setText(bean.address);
    }

    /**
     * Both switches share the one switchListener. As a field initializer it is assigned when the
     * activity is constructed, so it is already non-null when onCreate reaches this point.
     */
    private void initReportViewAndData() {
        reportTitle.setText("病例诊断报告单或影像学报告单复印件");
        reportSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
    }

    /**
     * A single listener serves the case switch and the report switch. It tells them apart by view
     * id and restyles only the switch that changed.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            // Recomputes the combined state from both switches' isChecked before any per-switch
            // styling. This keeps the conditions layout and the button label in line with the two
            // switches together.
            isOtherSwitchHasClosed();
            if (view.getId() == R.id.common_case_of_disease_switch){
                if(checked){
                    changeTextColor(caseOfDieaseState,"合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                }else {
                    changeTextColor(caseOfDieaseState,"不合格",R.color.grey);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    // Opens on every change to unchecked. Turning both switches off one after the
                    // other therefore opens the dialog twice.
                    showUnqualifiedDialog();
                }
            }
            if (view.getId() == R.id.common_reports_switch){
                if(checked){
                    changeTextColor(reportState,"合格", R.color.base_qualified);
                    reportSwitch.applyStyle(R.style.qualifited_switch);
                }else {
                    changeTextColor(reportState,"不合格",R.color.grey);
                    reportSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    showUnqualifiedDialog();
                }
            }
        }
    };

    /**
     * The color argument must be a resource id, because getResources().getColor looks it up.
     * Passing a raw color value would throw Resources.NotFoundException.
     */
    private void changeTextColor(TextView text, String s, int color) {
        text.setText(s);
        text.setTextColor(getResources().getColor(color));
    }

    /**
     * Example: case switch on and report switch off gives false, hides the conditions layout and
     * labels the button "退回患者". Both on gives true, shows the layout and labels it "提交慈善总会项目办".
     */
    private void isOtherSwitchHasClosed() {
        if (caseOfDieaseSwitch.isChecked() && reportSwitch.isChecked()){
            commitOfficeOrExitPatient = true;
            conditionsLayout.setVisibility(View.VISIBLE);
            submitBtn.setText("提交慈善总会项目办");
        }else {
            commitOfficeOrExitPatient = false;
            conditionsLayout.setVisibility(View.GONE);
            submitBtn.setText("退回患者");
        }
    }

    /**
     * Offers three fixed reasons. Because setCancelable(false) is set, the back key and outside
     * touches do not dismiss the dialog. onClick later reads the chosen reason from the static
     * field EntrustReasonDialog.reason.
     */
    private void showUnqualifiedDialog() {
        List<String> list = new ArrayList<>();
        list.add("材料不清晰或材料错误");
        list.add("死亡");
        list.add("病情进展");
        EntrustReasonDialog dialog = new EntrustReasonDialog(this, list, "请选择不合格的原因");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Two columns for the two diagnosis options puts them on a single row. The click callback only
     * toasts the tapped option text and its position.
     */
    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> diseaseDiagnosis = bean.diseaseDiagnosis;
        dianosisAdapter = new GlwSingleSelectAdapter(this, diseaseDiagnosis);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        diagnosisContent.setLayoutManager(layoutManager);
        diagnosisContent.setAdapter(dianosisAdapter);
        dianosisAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueStromalTumorActivity.this,  "data: " + data + "," + "position: " + position);
            }
        });
    }

    /**
     * Three columns fit the three lesion sites on one row, with positions 0 to 2 in the order
     * added.
     */
    private void initLesionViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> primaryLesionSite = bean.primaryLesionSite;
        lesionAdapter = new GlwSingleSelectAdapter(this, primaryLesionSite);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        lesionContent.setLayoutManager(layoutManager);
        lesionContent.setAdapter(lesionAdapter);
        lesionAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {

                T.showShort(ContinueStromalTumorActivity.this,  "data: " + data + "," + "position: " + position);
            }
        });
    }

    /**
     * Sets up the three immunohistochemistry grids. Each uses its own GridLayoutManager with two
     * columns, because a layout manager can be attached to only one RecyclerView.
     */
    private void initExaminationViewAndData(GlwMedicineDetailsBean bean) {
        examinationDatas = new ArrayList<>();
        examinationDatas.add("阳性");
        examinationDatas.add("阴性");
        List<GlwMedicineDetailsBean.Options> immunohistochemicalCD34 = bean.immunohistochemicalCD34;
        List<GlwMedicineDetailsBean.Options> immunohistochemicalCD117 = bean.immunohistochemicalCD117;
        List<GlwMedicineDetailsBean.Options> immunohistochemicalDOG1 = bean.immunohistochemicalDOG1;

        cd117Adapter = new GlwSingleSelectAdapter(this, immunohistochemicalCD34);
        cd34Adapter = new GlwSingleSelectAdapter(this, immunohistochemicalCD117);
        dog1Adapter = new GlwSingleSelectAdapter(this, immunohistochemicalDOG1);

        // Separate managers are needed here, since reusing one instance on a second RecyclerView
        // makes it throw an IllegalArgumentException.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 2);

        cd117Content.setLayoutManager(layoutManager1);
        cd117Content.setAdapter(cd117Adapter);
        cd117Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueStromalTumorActivity.this,  "data: " + data + "," + "position: " + position);
            }
        });

        cd34Content.setLayoutManager(layoutManager2);
        cd34Content.setAdapter(cd34Adapter);
        cd34Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueStromalTumorActivity.this,  "data: " + data + "," + "position: " + position);
            }
        });

        dog1Content.setLayoutManager(layoutManager3);
        dog1Content.setAdapter(dog1Adapter);
        dog1Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueStromalTumorActivity.this,  "data: " + data + "," + "position: " + position);
            }
        });

    }

    /**
     * Four columns hold the four items in bean.treatmentEffect (CR, PR, SD, PD) on one row. Taps
     * are toasted with their position from 0 to 3.
     */
    private void initTreatmentViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> treatmentEffect = bean.treatmentEffect;
        treatmentAdapter = new GlwSingleSelectAdapter(this, treatmentEffect);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        treatmentContent.setLayoutManager(layoutManager);
        treatmentContent.setAdapter(treatmentAdapter);
        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueStromalTumorActivity.this,  "data: " + data + "," + "position: " + position);
            }
        });
    }

    private void initTakingGleevecViewsAndData() {

    }

    /**
     * Recommended-dose grid of three columns. With the four doses built in setTestData it lays out
     * as three cells on the first row and one on the second.
     */
    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> recommendedDose = bean.recommendedDose;
        phaseAdapter = new GlwSingleSelectAdapter(this, recommendedDose);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        phaseContent.setLayoutManager(layoutManager);
        phaseContent.setAdapter(phaseAdapter);
        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueStromalTumorActivity.this,  "data: " + data + "," + "position: " + position);
            }
        });
    }


    /**
     * Handles only the submit button's id. When commitOfficeOrExitPatient is false it toasts the
     * static EntrustReasonDialog.reason. If that field is null, string concatenation shows the
     * text "null".
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_layout_submit_btn){
            if (!commitOfficeOrExitPatient){
                T.showShort(this, "不合格的原因: " + EntrustReasonDialog.reason);
            }
        }
    }
}
