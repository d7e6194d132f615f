/*
 * Shows a follow-up review screen for one patient: a header filled from the launching intent, two
 * review switches, and a block of diagnosis, lesion-site, CD34, treatment-effect and dose pickers.
 * onCreate binds the views and fills the header from the "datas" extra. setTestData then builds
 * the option lists locally, and initData hands each list to its own RecyclerView adapter. Both
 * switches share one listener. It recomputes commitOfficeOrExitPatient from the two switch states,
 * shows or hides conditionsLayout, relabels the submit button, and opens a reason dialog whenever
 * a switch is turned off. The submit click reads that flag to choose its branch.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * description: 服药继续三阶段-复发性隆凸性皮肤纤维肉瘤
 */

public class ContinueProtuberansActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These view fields, and the other view fields below without a modifier, are assigned by the
     * companion _ViewBinding class during ButterKnife.bind. They are null before onCreate binds
     * them and again after unbind.
     */
    CircleImageView infoPhoto;
    TextView infoName;
    TextView infoNums;
    TextView infoProject;
    TextView infoTel;
    TextView infoLocation;

    TextView firstTimeTitle;//首次诊断时间
    TextView firstTime;
    TextView totalTimeTitle;//服药总时长
    TextView totalTime;
    TextView startDoseTitle;//启用剂量
    TextView startDose;

    TextView caseOfDieaseTitle;//病案合格性标题
    TextView caseOfDieaseState;//病案是否合格
    Switch caseOfDieaseSwitch;//病案是否合格-switch
    RecyclerView caseOfDieaseContent;//病案合格性内容

    TextView reportTitle;//报告单复印件标题
    TextView reportState;//报告单复印件是否合格
    Switch reportSwitch;//报告单复印件是否合格-switch
    RecyclerView reportContent;//报告单复印件隐藏内容

    //服药三阶段之 复发性隆凸性皮肤纤维肉瘤
    LinearLayout conditionsLayout;
    TextView submitBtn;

    //多选病症
    TextView multDiagnosisTv;
    RecyclerView multDiagnosisRv;
    private MutiselectAdapter dianosisAdapter;
    /**
     * Holds the diagnosis row indexes that are currently ticked, and starts empty, so nothing is
     * selected at launch. The same set instance is passed to MutiselectAdapter's constructor, and
     * addOrRemove redraws that adapter after each change.
     */
    public Set<Integer> positionSet = new HashSet<>();

    //单选病症之 初发部位
    TextView lesionTitle;
    RecyclerView lesionContent;
    private GlwSingleSelectAdapter lesionAdapter;
    private List<String>lesionDatas;

    //单选病症之 免疫组化 CD34
    TextView examinationTitle;
    RecyclerView examinationContent;
    private GlwSingleSelectAdapter examinationAdapter;
    private List<String>examinationDatas;

    //单选病症之 治疗效果
    TextView treatmentTitle;
    RecyclerView treatmentContent;
    private GlwSingleSelectAdapter treatmentAdapter;
    private List<String>treatmentDatas;

    //格列卫使用情况
    TextView gleevecTitle;
    TextView gleevecState;//其他合格/不合格
    Switch gleevecSwitch;

    //单选病症之 次用期剂量
    TextView phaseTitle;
    RecyclerView phaseContent;
    private GlwSingleSelectAdapter phaseAdapter;
    private List<String>phaseDatas;
    EditText editDose;

    RESTService service;
    GlwMedicineListBean followBean;
    /**
     * Registered on both review switches in initReportViewAndData and tells them apart by view id.
     * The two id checks are independent ifs, so each event runs at most the branch for its own
     * switch.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            // Runs before the per-switch branch, so the flag, the section visibility and the
            // button label already match both switches' new states by the time any reason dialog
            // opens.
            isOtherSwitchHasClosed();
            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (checked) {
                    changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(caseOfDieaseState, "不合格", R.color.grey);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    // Every switch turned off opens a new dialog. Turning off both switches one
                    // after the other opens two dialogs.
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

    private List<String> diagnosisDatas;
    /**
     * Written only by isOtherSwitchHasClosed and read by onClick. Until either switch is first
     * toggled, it keeps this initial true value.
     */
    private boolean commitOfficeOrExitPatient = true;//是下达到事务所（true）,还是退回患者（false）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind, because binding looks up views in the inflated
        // layout. Every init call below relies on the bound fields.
        setContentView(R.layout.activity_continue_protuberans);
        ButterKnife.bind(this);
        service = App.getRetrofit(this).create(RESTService.class);
        // The intent must carry a GlwMedicineListBean under "datas". If it is absent, followBean
        // is null and initPatientInfo throws a NullPointerException on its first field read.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        // Fills all the option pickers and attaches the switch and submit listeners, so it has to
        // run after bind.
        setTestData();
    }

    /**
     * Builds one GlwMedicineDetailsBean holding five option lists in display order and passes it
     * to initData. Options is an inner class, so each instance is created through bean.new.
     */
    private void setTestData(){
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();
        bean.diseaseDiagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options sss1 = bean.new Options();
        sss1.options = "复发性隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options sss2 = bean.new Options();
        sss2.options = "转移性隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options sss3 = bean.new Options();
        sss3.options = "不能手术切除的隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options sss4 = bean.new Options();
        sss4.options = "隆凸性皮肤纤维肉瘤手术后";
        bean.diseaseDiagnosis.add(sss1);
        bean.diseaseDiagnosis.add(sss2);
        bean.diseaseDiagnosis.add(sss3);
        bean.diseaseDiagnosis.add(sss4);

        bean.primaryLesionSite = new ArrayList<>();
        GlwMedicineDetailsBean.Options sss5 = bean.new Options();
        sss5.options = "躯干";
        GlwMedicineDetailsBean.Options sss6 = bean.new Options();
        sss6.options = "四肢";
        GlwMedicineDetailsBean.Options sss7 = bean.new Options();
        sss7.options = "头颈部";
        GlwMedicineDetailsBean.Options sss8 = bean.new Options();
        sss8.options = "其他";
        bean.primaryLesionSite.add(sss5);
        bean.primaryLesionSite.add(sss6);
        bean.primaryLesionSite.add(sss7);
        bean.primaryLesionSite.add(sss8);

        bean.immunohistochemicalCD34 = new ArrayList<>();
        GlwMedicineDetailsBean.Options sss9 = bean.new Options();
        sss9.options = "阴性";
        GlwMedicineDetailsBean.Options sss10 = bean.new Options();
        sss10.options = "阳性";
        bean.immunohistochemicalCD34.add(sss9);
        bean.immunohistochemicalCD34.add(sss10);

        // Four treatment-effect options, added below in the order CR, PR, SD, PD. The four-column
        // grid in initTreatmentViewsAndData shows them in a single row.
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options sss11 = bean.new Options();
        sss11.options = "CR";
        GlwMedicineDetailsBean.Options sss12 = bean.new Options();
        sss12.options = "PR";
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options sss13 = bean.new Options();
        sss13.options = "SD";
        GlwMedicineDetailsBean.Options sss14 = bean.new Options();
        sss14.options = "PD";
        bean.treatmentEffect.add(sss11);
        bean.treatmentEffect.add(sss12);
        bean.treatmentEffect.add(sss13);
        bean.treatmentEffect.add(sss14);

        // Four dose options. With the three-column grid in initNestPhaseViewsAndData, the first
        // three fill row one and 其他 sits alone on row two.
        bean.recommendedDose = new ArrayList<>();
        GlwMedicineDetailsBean.Options sss15 = bean.new Options();
        sss15.options = "400mg/天";
        GlwMedicineDetailsBean.Options sss16 = bean.new Options();
        sss16.options = "600mg/天";
        GlwMedicineDetailsBean.Options sss17 = bean.new Options();
        sss17.options = "800mg/天";
        GlwMedicineDetailsBean.Options sss18 = bean.new Options();
        sss18.options = "其他";
        bean.recommendedDose.add(sss15);
        bean.recommendedDose.add(sss16);
        bean.recommendedDose.add(sss17);
        bean.recommendedDose.add(sss18);
        initData(bean);
    }

    /**
     * Each call wires one section from its own list in the bean. Until initReportViewAndData
     * attaches switchListener, toggling a switch does not change the flag or the layout.
     */
    private void initData(GlwMedicineDetailsBean bean) {
        initDiagnosisViewsAndData(bean);
        initLesionViewsAndData(bean);
        initExaminationViewsAndData(bean);
        initTreatmentViewsAndData(bean);
        initTakingGleevecViewsAndData();
        initNestPhaseViewsAndData(bean);
        initReportViewAndData();
        submitBtn.setOnClickListener(this);
    }

    /**
     * Copies patient name, id, project name, phone and address from followBean into the header
     * views. followBean must not be null.
     */
    private void initPatientInfo(GlwMedicineListBean followBean) {
        GlideUtils.with(this, "", infoPhoto);
        infoName.setText(followBean.patientName);
        infoNums.setText("随访编号:" + followBean.id);
        infoProject.setText(followBean.projectName + "患者援助项目");
        infoTel.setText(followBean.telephone);
        infoLocation.setText(followBean.address);
    }

    /*初始化报告单复印件*/
    private void initReportViewAndData() {
        reportTitle.setText("检查报告单复印件");
        // Both review switches share switchListener, which distinguishes them by view id.
        reportSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
    }

    /*切换按钮的文字颜色*/
    private void changeTextColor(TextView view, String state, int colors) {
        view.setText(state);
        // colors is a color resource id, and it is resolved here to the actual color value through
        // the activity's resources.
        view.setTextColor(getResources().getColor(colors));
    }

    /*判断其他两个switch按钮是否关闭，以及其他状况*/
    private void isOtherSwitchHasClosed() {
        // Both switches must be on for the flag to be true. For example, report on and case off
        // gives false, hides conditionsLayout and labels the button for returning to the patient.
        if (caseOfDieaseSwitch.isChecked() && reportSwitch.isChecked()) {//病案合格、报告单合格
            commitOfficeOrExitPatient = true;//提交到事务所
            conditionsLayout.setVisibility(View.VISIBLE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            commitOfficeOrExitPatient = false;//退回到患者
            conditionsLayout.setVisibility(View.GONE);
            submitBtn.setText("退回患者");
        }
    }

    /*不合格对话框*/
    private void showUnqualifiedDialog() {
        // The three reason strings are rebuilt on every call and passed to EntrustReasonDialog
        // together with the prompt.
        List<String> datas = new ArrayList<>();
        datas.add("材料不清晰或材料错误");
        datas.add("死亡");
        datas.add("病情进展");
        EntrustReasonDialog dialog = new EntrustReasonDialog(this, datas, "请选择不合格的原因");
        // Not cancelable, so a back press or a touch outside does not dismiss the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /*隆凸性皮肤纤维肉瘤 模块多选诊断 初始化View*/
    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> datas = bean.diseaseDiagnosis;
        // positionSet is passed in here, so the adapter and addOrRemove work on one shared set.
        dianosisAdapter = new MutiselectAdapter(this, datas, positionSet);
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

    /**
     * Toggles one index: clicking row 2 once adds 2, and clicking it again removes 2. The int is
     * boxed to Integer, so remove deletes that element instead of treating it as an index.
     * notifyDataSetChanged then redraws every row.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
        dianosisAdapter.notifyDataSetChanged();
    }

    /*初发部位 初始化View、设置网格布局器*/
    private void initLesionViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> datas = bean.primaryLesionSite;
        lesionAdapter = new GlwSingleSelectAdapter(this, datas);
        // Four columns for four sites, so all options sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        lesionContent.setLayoutManager(layoutManager);
        lesionContent.setAdapter(lesionAdapter);
        lesionAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                // A click shows a short toast with the tapped option text and its index.
                T.showShort(ContinueProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }
    /*免疫组化初始化View、设置网格布局器*/
    private void initExaminationViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> datas = bean.immunohistochemicalCD34;
        examinationAdapter = new GlwSingleSelectAdapter(this, datas);
        // Two columns for the two CD34 results, so both sit side by side.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        examinationContent.setLayoutManager(layoutManager);
        examinationContent.setAdapter(examinationAdapter);
        examinationAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }
    /*初始化治疗效果，并设置网格布局器*/
    private void initTreatmentViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> datas = bean.treatmentEffect;
        treatmentAdapter = new GlwSingleSelectAdapter(this, datas);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        treatmentContent.setLayoutManager(layoutManager);
        treatmentContent.setAdapter(treatmentAdapter);
        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    private void initTakingGleevecViewsAndData() {
    }

    /*次用期 初始化View、设置网格布局器*/
    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean bean) {
        List<GlwMedicineDetailsBean.Options> datas = bean.recommendedDose;
        phaseAdapter = new GlwSingleSelectAdapter(this, datas);
        // Three columns for four doses: row one holds positions 0 to 2 and row two holds position
        // 3.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        phaseContent.setLayoutManager(layoutManager);
        phaseContent.setAdapter(phaseAdapter);
        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                T.showShort(ContinueProtuberansActivity.this, "data: " + data + ",position: " + position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is routed here; initData registers this activity as its click
        // listener.
        if (view.getId() == R.id.common_layout_submit_btn) {
            if (commitOfficeOrExitPatient) {//提交到事务所
            } else {//退回患者
                // Shows the static EntrustReasonDialog.reason, meaning whatever that field holds
                // at click time. No value is passed back from showUnqualifiedDialog.
                T.showShort(this, "不合格的原因: " + EntrustReasonDialog.reason);
            }
        }
    }

}
