/*
 * Shows one patient's follow-up or medical-confirmation record. It lets the doctor mark the
 * uploaded case material, the video and the face-to-face visit as acceptable or not, answer a set
 * of single-choice clinical questions, and then either submit the record or return it to the
 * patient. Loading is a chain of asynchronous calls: onCreate fetches the project's dose list,
 * that call's success builds the fixed option lists and requests the record, and the record's
 * response builds the choice adapters and then restores saved answers into them. Every answer
 * passes through setGlwBean into the shared MedicalDxn and LeukemiaSubmitBean objects, and the
 * isCheck flags it sets are what onSubmit checks before submit serializes both objects to JSON.
 * The "type" intent extra picks the mode ("2" confirmation, "1" follow-up detail, anything else
 * continued dispensing) and changes which sections show, which endpoint is read and which checks
 * run.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;
import com.brinetra.doctors.modules.followup.glw.bean.BodyAreaMedical;
import com.brinetra.doctors.modules.followup.glw.bean.BodyAreaModel;
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;
import com.brinetra.doctors.modules.followup.glw.bean.Effect;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1SubmitBean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicalList;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.bean.LeukemiaSubmitBean;
import com.brinetra.doctors.modules.followup.glw.bean.MedicalDxn;
import com.brinetra.doctors.modules.followup.glw.bean.TreatmentBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.DoseSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileFollowuoAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.DNABean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.glw.view.EntrustReasonDialog;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.BeanUtil;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.SPUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.Switch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Glw随访
 */
public class FollowDXNActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the main form; it is hidden when the record was cancelled or handled offline, and
     * cancel_tv shows the explanation in its place.
     */
    @BindView(R.id.all_sv)
    ScrollView all_sv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    /**
     * 患者头像
     */
    @BindView(R.id.common_patient_photo)
    CircleImageView infoPhoto;
    @BindView(R.id.common_patient_name)
    TextView infoName;
    @BindView(R.id.common_patient_numbers)
    TextView infoNums;
    @BindView(R.id.common_patient_project)
    TextView infoProject;
    @BindView(R.id.common_patient_tel)
    TextView infoTel;
    @BindView(R.id.common_patient_location)
    TextView infoLocation;
    /**
     * Read-only displays for the first diagnosis date, total treatment time and start dose.
     * setData fills them, and getMedicineDetail writes startDose again after setData.
     */
    TextView firstTime;
    TextView totalTime;
    TextView startDose;

    TextView firstTimeTitle;
    TextView totalTimeTitle;
    TextView startDoseTitle;
    /**
     * Editable counterparts that onSubmit reads only for type "2" on a first visit. firstTimeM
     * receives the date chosen in datePicker, and startDoseM opens setStartDose when clicked.
     */
    EditText totalTimeM;
    TextView startDoseM;
    TextView firstTimeM;
    TextView firstTimeTitleM;
    TextView totalTimeTitleM;
    TextView startDoseTitleM;
    /**
     * onCreate toggles these by type, and the read-only branch of getMedicineDetail shows
     * follow_ll and hides continue_ll again.
     */
    LinearLayout continue_ll;
    LinearLayout follow_ll;
    /**
     * Shown instead of conditionsLayout when a returned record is displayed. causes1 carries the
     * video reason and causes2 the case-material reason, chosen by an exact match on the saved
     * reason text.
     */
    @BindView(R.id.cause_ll)
    LinearLayout cause_ll;
    @BindView(R.id.causes1)
    TextView causes1;
    @BindView(R.id.causes2)
    TextView causes2;
    @BindView(R.id.common_case_of_disease_state)
    TextView caseOfDieaseState;

    @BindView(R.id.common_case_of_disease_title)
    TextView caseOfDieaseTitle;
    /**
     * 病例内容
     */
    @BindView(R.id.common_case_of_disease_content)
    RecyclerView caseOfDieaseContent;
    /**
     * 是否合格
     */
    @BindView(R.id.common_case_of_disease_switch)
    Switch caseOfDieaseSwitch;

    /**
     * caseOfDieaseSwitch, videoSwitch and isMeetDoctorSwitch all share switchListener. Only when
     * all three are checked does isOtherSwitchHasClosed open the clinical sections and turn the
     * button from returning the record into submitting it.
     */
    @BindView(R.id.common_video_switch)
    Switch videoSwitch;
    /**
     * 是否和医生见面
     */
    @BindView(R.id.is_meet_doctor_switch)
    Switch isMeetDoctorSwitch;
    /**
     * 随访医嘱内容
     */
    @BindView(R.id.common_view_comment)
    ContainsEmojiEditText comment;
    /**
     * 提交按钮
     */
    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;
    @BindView(R.id.previous_treatment_history_ll)
    LinearLayout previous_treatment_history_ll;
    /**
     * 治疗方案选择
     */
    @BindView(R.id.treatment_plan)
    RecyclerView treatment_plan;
    @BindView(R.id.treatment_spec)
    RecyclerView treatment_spec;
    /**
     * 疾病诊断
     */
    @BindView(R.id.disease_diagnosis)
    RecyclerView disease_diagnosis;
    /**
     * 伊马替尼
     */
    @BindView(R.id.common_mytn)
    RecyclerView common_mytn;
    /**
     * 其他tki治疗
     */
    @BindView(R.id.common_tki)
    RecyclerView common_tki;
    /**
     * 其他非tki治疗
     */
    @BindView(R.id.common_tki_no)
    RecyclerView common_tki_no;
    /**
     * PD
     */
    @BindView(R.id.common_tki_pd)
    RecyclerView common_tki_pd;
    /**
     * Holds the yes/no tolerance choices bound to planAdapter in initDrugResistanceData.
     */
    @BindView(R.id.treatment_plan_ns)
    RecyclerView treatment_plan_ns;
    /**
     * BMT
     */
    @BindView(R.id.common_tki_mbt)
    EditText common_tki_mbt;
    /**
     * 其他治疗
     */
    @BindView(R.id.common_tki_other)
    EditText common_tki_other;

    /**
     * 是否提交
     */
    private boolean isSubimt;

    /**
     * Read from SPUtils by getProjectNameFromCache, which maps it to defaultDoseId before getDose
     * runs.
     */
    String projectName;
    @BindView(R.id.treatment_spec_ll)
    LinearLayout treatment_spec_ll;
    @BindView(R.id.treatment_plan_ll)
    LinearLayout treatment_plan_ll;
    @BindView(R.id.disease_diagnosis_ll)
    LinearLayout disease_diagnosis_ll;
    @BindView(R.id.conditions_layout)
    LinearLayout conditionsLayout;
    @BindView(R.id.drug_resistance_ll)
    LinearLayout drug_resistance_ll;
    /**
     * 治疗效果
     */
    @BindView(R.id.treatment_effect_ll)
    RelativeLayout treatment_effect_ll;
    /**
     * 不合格原因
     */
    @BindView(R.id.common_condition_disqualification_cause_ll)
    LinearLayout commonConditionDisqualificationCauseLl;
    TextView commonConditionDisqualificationCause;
    TextView disqualificationCauses1;
    TextView disqualificationCauses2;
    /**
     * 病例资料
     */
    @BindView(R.id.common_case_of_disease_ll)
    LinearLayout commonCaseOfDiseaseLl;
    @BindView(R.id.is_meet_doctor_ll)
    LinearLayout isMeetDoctorLl;
    /**
     * 下阶段推荐剂量
     */
    @BindView(R.id.common_condition_phase_dose_linearLayout)
    LinearLayout commonConditionPhaseDoseLl;
    /**
     * setData appends the previously recommended dose to phaseTitle. phaseContent is the
     * three-column grid that shows phaseAdapter.
     */
    TextView phaseTitle;
    RecyclerView phaseContent;
    @BindView(R.id.is_meet_doctor_switch_tv)
    TextView isMeetDoctorSwitchTv;

    //播放控件
    /**
     * 视频状态
     */
    @BindView(R.id.common_video_state)
    TextView videoState;
    /**
     * 封面
     */
    @BindView(R.id.base_video_image)
    RoundedImageView videoImage;
    /**
     * 视频控件布局
     */
    @BindView(R.id.base_video_layout)
    LinearLayout videoLayout;

    /**
     * 自定义标题
     */
    private TwoStageTitleView tstv;
    /**
     * 选择时间
     */
    @BindView(R.id.glw_select_date)
    LinearLayout selectDate;
    /**
     * The id getDose sends to cpapProjectDose. It is set from the cached project name before that
     * call, and the specification click overwrites it later.
     */
    String defaultDoseId;

    Glw1SubmitBean g1sb = new Glw1SubmitBean();
    /**
     * 规格、治疗方案、疾病诊断
     */
    GlwSingleSelectAdapter treatmentSpecAdapter, treatmentPlanAdapter, diseaseDiagnosisAdapter;
    /**
     * 治疗历史
     */
    GlwSingleSelectAdapter mytnAdapter, tkiAdapter, tkiNoAdapter, planAdapter, pdAdapter;
    /**
     * 阶段性推荐剂量
     */
    private DoseSingleSelectAdapter phaseAdapter;
    private List<String> phaseDatas;

    /**
     * The record returned by the detail request, null until that response. The handlers that read
     * it (video click, phase-dose click) are only installed by initData, which runs after it is
     * assigned.
     */
    Glw1Bean glw1Bean;
    /**
     * Compared against "1" and "2" throughout. Any other value takes the continued-dispensing
     * paths, which mostly behave like "2" apart from the title and the hidden sections.
     */
    private String type = "";
    /**
     * Intent extra that defaults to 0. Any value of 18 or more hides the body-area section in
     * initBodyArea.
     */
    private int age;
    /**
     * True when Contacts.is_first equals "1" at creation. For type "2" it makes onSubmit require
     * the first-diagnosis date, the total treatment time and the start dose.
     */
    private boolean isFrist;
    private boolean isMsg = false;
    private String msgId;

    /**
     * 是否退回
     */
    private boolean isReturn;
    /**
     * Set from glw1Bean.hasvideo for type "1". When the meet-doctor switch is turned on, it
     * reshows the video layout only if this is true.
     */
    private boolean isHaveVideo;
    /**
     * 是否见面
     */
    private boolean isNeedFace;
    RESTService service;
    /**
     * Each isCheck flag records whether a question has an answer, either restored by setData or
     * picked by the user, and onSubmit refuses to submit while a required flag is false.
     * isDXNfrist is true only for the first-line plan label; it hides the previous-treatment
     * section and skips both the history checks and the dose-change rule.
     */
    boolean isCheckTreatmentPlan, isDXNfrist;
    boolean isCheckDiseaseDiagnosis;
    boolean isCheckMytn;
    boolean isCheckTki;
    boolean isCheckTkiNo;
    boolean isCheckPd;
    boolean isCheckPlan;
    /**
     * Set true when a next-phase dose is picked, or when the saved dose id is found in idList.
     */
    private boolean isCheckGleevec4;
    /**
     * Label of the previously recommended dose, filled by setData. A new phase pick with the same
     * label keeps isDosChange false.
     */
    private String dos = "";
    // 服用新剂量
    EditText editDose;
    /**
     * The list item passed as the "datas" extra. initPatientInfo, the detail request and the
     * submit request all read it without a null check, so the extra has to be present.
     */
    GlwMedicineListBean followBean;
    /**
     * Filled by setStartDose. doseID becomes submitBean.startDoseId on a first-visit type "2"
     * submission.
     */
    private String dosename, doseID;//新剂量名称与ID

    /**
     * 判断是否已经确定
     */
    private boolean isSure = false;

    //构造随访提交的bean,
    LeukemiaSubmitBean submitBean = new LeukemiaSubmitBean();
    /**
     * 随访问卷
     */
    MedicalDxn medical = new MedicalDxn();
    /**
     * 疾病诊断
     */
    GlwMedicalList medicalcheck = new GlwMedicalList();
    /**
     * 治疗方案
     */
    GlwMedical treatmentModel = new GlwMedical();
    /**
     * 剂量变更理由
     */
    GlwMedical diseaseReason = new GlwMedical();
    /**
     * 体表面积
     */
    BodyAreaModel bodyareaModel = new BodyAreaModel();
    /**
     * 服用规格
     */
    GlwMedical medicineSpecId = new GlwMedical();
    /**
     * Like the holders above, these are reused in place by setGlwBean and attached to medical,
     * which setJson serializes into submitBean.medicalInfo at submit time.
     */
    BodyAreaMedical bodyAreaMedical = new BodyAreaMedical();
    /**
     * setGlwBean writes straight into treatment.value.imatinib, TKI, NoTKI, BMT and other, and
     * into effect.value.PD, so these nested objects must already exist when a matching answer
     * arrives.
     */
    TreatmentBean treatment = new TreatmentBean();
    Effect effect = new Effect();
    /**
     * 是否耐受
     */
    GlwMedical isTolerance = new GlwMedical();
    /**
     * 下阶段推荐剂量
     */
    GlwMedical againDosage = new GlwMedical();
    /**
     * 是否修改剂量
     * 修改：true not false
     */
    private boolean isDosChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxn_leukemia);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + getClass().getName());
        // Created before any request, because getDose below is the first call that uses it.
        service = App.getRetrofit(this).create(RESTService.class);

        //随访
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (ScrollView) findViewById(R.id.all_sv);
        treatment_spec_ll = (LinearLayout) findViewById(R.id.treatment_spec_ll);
        treatment_plan_ll = (LinearLayout) findViewById(R.id.treatment_plan_ll);
        disease_diagnosis_ll = (LinearLayout) findViewById(R.id.disease_diagnosis_ll);
        conditionsLayout = (LinearLayout) findViewById(R.id.conditions_layout);
        previous_treatment_history_ll = (LinearLayout) findViewById(R.id.previous_treatment_history_ll);
        drug_resistance_ll = (LinearLayout) findViewById(R.id.drug_resistance_ll);

        commonConditionPhaseDoseLl = (LinearLayout) findViewById(R.id.common_condition_phase_dose_linearLayout);

        commonConditionDisqualificationCauseLl = (LinearLayout) findViewById(R.id.common_condition_disqualification_cause_ll);
        commonCaseOfDiseaseLl = (LinearLayout) findViewById(R.id.common_case_of_disease_ll);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);
        treatment_spec = (RecyclerView) findViewById(R.id.treatment_spec);
        treatment_plan = (RecyclerView) findViewById(R.id.treatment_plan);
        disease_diagnosis = (RecyclerView) findViewById(R.id.disease_diagnosis);
        common_mytn = (RecyclerView) findViewById(R.id.common_mytn);
        common_tki = (RecyclerView) findViewById(R.id.common_tki);
        common_tki_no = (RecyclerView) findViewById(R.id.common_tki_no);
        common_tki_pd = (RecyclerView) findViewById(R.id.common_tki_pd);
        treatment_plan_ns = (RecyclerView) findViewById(R.id.treatment_plan_ns);
        common_tki_mbt = (EditText) findViewById(R.id.common_tki_mbt);
        common_tki_other = (EditText) findViewById(R.id.common_tki_other);
        treatment_effect_ll = (RelativeLayout) findViewById(R.id.treatment_effect_ll);


        // Read before initPatientInfo, which dereferences it at once.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");

        type = getIntent().getStringExtra("type");
        age = getIntent().getIntExtra("age", 0);
        Log.d("FollowDXNActivity", ": type = " + type);
        Log.d("FollowDXNActivity", ": age = " + age);
        // Taken from the static Contacts.is_first at creation; later changes to that value do not
        // reach this screen.
        isFrist = "1".equals(Contacts.is_first);
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");

        // Set before BeanUtil.initBean runs on the same object, so the mode travels with the
        // submission.
        submitBean.type = type;
        tstv = findViewById(R.id.title_view);
        // Fills firstLine, secondLine and thirdLine before any adapter can reference them.
        initNextDose();
        initPatientInfo(followBean);
        //初始化参数
        submitBean = (LeukemiaSubmitBean) BeanUtil.initBean(submitBean);
        // Must run before getDose, because it sets the defaultDoseId that getDose sends.
        getProjectNameFromCache();
        // Starts the loading chain. The record request is sent only from this call's success path,
        // so a failed or empty dose response leaves the form without its choices.
        getDose();
        //医学确认
        if (type.equals("2")) {
            tstv.setTitle("医学确认");
            isMeetDoctorLl.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            continue_ll.setVisibility(View.VISIBLE);
            previous_treatment_history_ll.setVisibility(View.VISIBLE);
            follow_ll.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            tstv.setTitle("随访详情");
            continue_ll.setVisibility(View.GONE);

            disease_diagnosis_ll.setVisibility(View.GONE);

            previous_treatment_history_ll.setVisibility(View.GONE);
            follow_ll.setVisibility(View.VISIBLE);
        } else {
            tstv.setTitle("继续领药");

            isMeetDoctorLl.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            continue_ll.setVisibility(View.GONE);
            follow_ll.setVisibility(View.VISIBLE);

        }

        caseOfDieaseTitle.setText("外周血检查报告单或分子生物学检查报告单或细胞遗传学检查报告");
        // Runs last because it needs both type and age, which are read above.
        initBodyArea();
    }


    /**
     * 剂量变更理由
     */
    private void initDoseChangeReason() {
        // Builds three fixed reasons in a two-column grid and installs a fresh adapter on each
        // call. The phase-dose click makes that call whenever the chosen dose id differs from
        // glw1Bean.project_dose_id. A pick is stored through setGlwBean under the change-reason
        // title.
        List<GlwMedicineDetailsBean.Options> options = new ArrayList<>();
        GlwMedicineDetailsBean glwMedicineDetailsBean = new GlwMedicineDetailsBean();
        GlwMedicineDetailsBean.Options option = glwMedicineDetailsBean.new Options();
        option.options = "疗效欠佳";
        GlwMedicineDetailsBean glwMedicineDetailsBean1 = new GlwMedicineDetailsBean();
        GlwMedicineDetailsBean.Options option1 = glwMedicineDetailsBean.new Options();
        option1.options = "融合基因未转阴";
        GlwMedicineDetailsBean glwMedicineDetailsBean2 = new GlwMedicineDetailsBean();
        GlwMedicineDetailsBean.Options option2 = glwMedicineDetailsBean.new Options();
        option2.options = "暂无原因";
        options.add(option);
        options.add(option1);
        options.add(option2);

        doseReasonAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, options);
        GridLayoutManager glwManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
        common_condition_change_dose_reason_rv.setLayoutManager(glwManager);
        common_condition_change_dose_reason_rv.setAdapter(doseReasonAdapter);
        doseReasonAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                setGlwBean("请选择剂量变更原因", data, null);
            }
        });
    }

    /**
     * 适用范围：18岁以下
     * 3.2、体表面积
     * 计算方法：（如果体重<30kg，体表面积=体重*0.035+0.1；如果体重>30kg，体表面积=1.05+（体重-30）*0.02；）
     */
    @BindView(R.id.body_area_ll)
    LinearLayout body_area_ll;
    /**
     * The weight typed here drives body_area_less_30_text. setGlwBean copies both strings into
     * bodyAreaMedical on every answer while the section is shown.
     */
    @BindView(R.id.body_area_less_30_input)
    EditText body_area_less_30_input;
    @BindView(R.id.body_area_less_30_text)
    TextView body_area_less_30_text;
    private GlwSingleSelectAdapter doseReasonAdapter;
    @BindView(R.id.common_condition_change_dose_reason_linearLayout)
    LinearLayout common_condition_change_dose_reason_linearLayout;
    @BindView(R.id.common_condition_change_dose_reason_rv)
    RecyclerView common_condition_change_dose_reason_rv;

    /**
     * Shows the weight and body-area section only for types other than "1" with age under 18, and
     * attaches the watcher only in that case. An age of exactly 18 already hides it.
     */
    private void initBodyArea() {
        /**
         * 随访详情或成年患者不显示体表面积
         */
        if (type.equals("1") || age >= 18) {
            body_area_ll.setVisibility(View.GONE);
            return;
        } else {
            body_area_ll.setVisibility(View.VISIBLE);
        }
        body_area_less_30_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit cancels any pending calculation and schedules a new one 800 ms later.
                // Typing "2" then "5" quickly therefore computes once, for 25, instead of once for
                // 2 and again for 25.
                if (delayRunLess30 != null) {
                    handlerLess30.removeCallbacks(delayRunLess30);
                }
                handlerLess30.postDelayed(delayRunLess30, 800);
            }
        });
    }

    /**
     * Main-thread handler used only to delay delayRunLess30, so the runnable can update the views
     * directly.
     */
    private Handler handlerLess30 = new Handler();
    private Runnable delayRunLess30 = new Runnable() {
        @Override
        public void run() {
            // Treats the text as kilograms. Above 30 it uses 1.05 + (w − 30) × 0.02, otherwise w ×
            // 0.035 + 0.1, and shows the result with two decimals. For example, 20 gives 0.80, 40
            // gives 1.25, and exactly 30 takes the second formula and gives 1.15. Empty text
            // clears the result.
            if (!TextUtils.isEmpty(body_area_less_30_input.getText().toString())) {
                DecimalFormat df = new DecimalFormat("#0.00");
                double result = Double.parseDouble(body_area_less_30_input.getText().toString());
                double bodyArea;
                if (result > 30) {
                    bodyArea = 1.05 + (result - 30) * 0.02;
                } else {
                    bodyArea = result * 0.035 + 0.1;
                }
                body_area_less_30_text.setText(String.valueOf(df.format(bodyArea)));
            } else {
                body_area_less_30_text.setText("");
            }
        }
    };

    /**
     * Builds the fixed choice lists that initData binds to adapters, then requests the record
     * using them. It runs only from the success path of getDose.
     */
    private void setTestData() {
        GlwMedicineDetailsBean glwMedicineDetailsBean = new GlwMedicineDetailsBean();
        // The specification click maps "150mg" and "200mg" to their own dose lists and every other
        // label, here "50mg", to thirdLine.
        glwMedicineDetailsBean.treatment_spec = new ArrayList<>();
        GlwMedicineDetailsBean.Options advance = glwMedicineDetailsBean.new Options();
        advance.options = "150mg";
        GlwMedicineDetailsBean.Options blast = glwMedicineDetailsBean.new Options();
        blast.options = "200mg";
        GlwMedicineDetailsBean.Options b = glwMedicineDetailsBean.new Options();
        b.options = "50mg";
        glwMedicineDetailsBean.treatment_spec.add(advance);
        glwMedicineDetailsBean.treatment_spec.add(blast);
        glwMedicineDetailsBean.treatment_spec.add(b);

        glwMedicineDetailsBean.treatment_plan = new ArrayList<>();
        GlwMedicineDetailsBean.Options s = glwMedicineDetailsBean.new Options();
        s.options = "达希纳一线治疗";
        GlwMedicineDetailsBean.Options f = glwMedicineDetailsBean.new Options();
        f.options = "达希纳二线治疗";
        glwMedicineDetailsBean.treatment_plan.add(s);
        glwMedicineDetailsBean.treatment_plan.add(f);

        // setData restores "慢性期" as position 0 and "加速期" as position 1, so this insertion order
        // has to stay as it is.
        glwMedicineDetailsBean.disease_diagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options o = glwMedicineDetailsBean.new Options();
        o.options = "慢性期";
        GlwMedicineDetailsBean.Options a = glwMedicineDetailsBean.new Options();
        a.options = "加速期";

        glwMedicineDetailsBean.disease_diagnosis.add(o);
        glwMedicineDetailsBean.disease_diagnosis.add(a);

        // setData restores "耐药" as position 0 and "不耐受" as position 1 in mytnAdapter.
        glwMedicineDetailsBean.mytn = new ArrayList<>();
        GlwMedicineDetailsBean.Options m = glwMedicineDetailsBean.new Options();
        m.options = "耐药";
        GlwMedicineDetailsBean.Options n = glwMedicineDetailsBean.new Options();
        n.options = "不耐受";
        glwMedicineDetailsBean.mytn.add(m);
        glwMedicineDetailsBean.mytn.add(n);

        // setData restores "失败" as position 0 and "不耐受" as position 1 for both the TKI and the
        // non-TKI lists.
        glwMedicineDetailsBean.kti = new ArrayList<>();
        GlwMedicineDetailsBean.Options x = glwMedicineDetailsBean.new Options();
        x.options = "失败";
        GlwMedicineDetailsBean.Options y = glwMedicineDetailsBean.new Options();
        y.options = "不耐受";
        glwMedicineDetailsBean.kti.add(x);
        glwMedicineDetailsBean.kti.add(y);

        // Reuses the same two option objects as kti, so both lists hold the same instances.
        glwMedicineDetailsBean.no_kti = new ArrayList<>();
        glwMedicineDetailsBean.no_kti.add(x);
        glwMedicineDetailsBean.no_kti.add(y);

        glwMedicineDetailsBean.HR = new ArrayList<>();
        GlwMedicineDetailsBean.Options p = glwMedicineDetailsBean.new Options();
        p.options = "达到CHR";
        GlwMedicineDetailsBean.Options q = glwMedicineDetailsBean.new Options();
        q.options = "未达到CHR";
        glwMedicineDetailsBean.HR.add(p);
        glwMedicineDetailsBean.HR.add(q);

        glwMedicineDetailsBean.CyR = new ArrayList<>();
        GlwMedicineDetailsBean.Options w = glwMedicineDetailsBean.new Options();
        w.options = "CCyR(Ph+0%)";
        GlwMedicineDetailsBean.Options e = glwMedicineDetailsBean.new Options();
        e.options = "PCyR(Ph+1%-35%)";
        GlwMedicineDetailsBean.Options r = glwMedicineDetailsBean.new Options();
        r.options = "Minor CyR(Ph+36-65%)";
        GlwMedicineDetailsBean.Options t = glwMedicineDetailsBean.new Options();
        t.options = "Minimal CR(Ph+66%-95%)";
        GlwMedicineDetailsBean.Options yy = glwMedicineDetailsBean.new Options();
        yy.options = "No CyR(Ph+>95%)";
        glwMedicineDetailsBean.CyR.add(w);
        glwMedicineDetailsBean.CyR.add(e);
        glwMedicineDetailsBean.CyR.add(r);
        glwMedicineDetailsBean.CyR.add(t);
        glwMedicineDetailsBean.CyR.add(yy);

        glwMedicineDetailsBean.MR = new ArrayList<>();
        GlwMedicineDetailsBean.Options u = glwMedicineDetailsBean.new Options();
        u.options = "UMRD";
        GlwMedicineDetailsBean.Options i = glwMedicineDetailsBean.new Options();
        i.options = "MMR(BCR-ABL<=0.1%)";
        glwMedicineDetailsBean.MR.add(u);
        glwMedicineDetailsBean.MR.add(i);

        // setData restores the effective label as position 0 and the ineffective label as position
        // 1.
        glwMedicineDetailsBean.PD = new ArrayList<>();
        GlwMedicineDetailsBean.Options pp = glwMedicineDetailsBean.new Options();
        pp.options = "服药有效";
        GlwMedicineDetailsBean.Options dd = glwMedicineDetailsBean.new Options();
        dd.options = "服药无效";
        glwMedicineDetailsBean.PD.add(pp);
        glwMedicineDetailsBean.PD.add(dd);

        // setData maps "是" to position 0 and "否" to position 1 in planAdapter.
        glwMedicineDetailsBean.drug_resistance = new ArrayList<>();
        GlwMedicineDetailsBean.Options yu = glwMedicineDetailsBean.new Options();
        yu.options = "是";
        GlwMedicineDetailsBean.Options fu = glwMedicineDetailsBean.new Options();
        fu.options = "否";
        glwMedicineDetailsBean.drug_resistance.add(yu);
        glwMedicineDetailsBean.drug_resistance.add(fu);

        // The detail request uses applyId for type "2" and the follow id otherwise; both come from
        // the passed list item.
        getMedicineDetail(type, followBean.applyId, followBean.id, glwMedicineDetailsBean);
    }

    /**
     * 初始化下阶段推荐剂量
     */
    private List<DoBean> firstLine = new ArrayList<>();
    private List<DoBean> secondLine = new ArrayList<>();
    private List<DoBean> thirdLine = new ArrayList<>();

    /**
     * Fills the three fixed next-phase dose lists among which the specification click switches
     * phaseAdapter: one entry for 150mg, two for 200mg, and eight for any other label (100 to 800
     * mg in 100 mg steps). Each DoBean pairs the shown label with its id string.
     */
    private void initNextDose() {
        DoBean dobean = new DoBean();
        dobean.dose = "600mg/天";
        dobean.id = "6";
        firstLine.add(dobean);

        DoBean doBean0 = new DoBean();
        doBean0.dose = "400mg/天";
        doBean0.id = "14";

        DoBean doBean1 = new DoBean();
        doBean1.dose = "800mg/天";
        doBean1.id = "16";
        secondLine.add(doBean0);
        secondLine.add(doBean1);

        DoBean b1 = new DoBean();
        b1.dose = "100mg/天";
        b1.id = "65";
        DoBean b2 = new DoBean();
        b2.dose = "200mg/天";
        b2.id = "66";
        DoBean b3 = new DoBean();
        b3.dose = "300mg/天";
        b3.id = "67";
        DoBean b4 = new DoBean();
        b4.dose = "400mg/天";
        b4.id = "68";
        DoBean b5 = new DoBean();
        b5.dose = "500mg/天";
        b5.id = "69";
        DoBean b6 = new DoBean();
        b6.dose = "600mg/天";
        b6.id = "70";
        DoBean b7 = new DoBean();
        b7.dose = "700mg/天";
        b7.id = "71";
        DoBean b8 = new DoBean();
        b8.dose = "800mg/天";
        b8.id = "72";

        thirdLine.add(b1);
        thirdLine.add(b2);
        thirdLine.add(b3);
        thirdLine.add(b4);
        thirdLine.add(b5);
        thirdLine.add(b6);
        thirdLine.add(b7);
        thirdLine.add(b8);
    }

    /**
     * 得到随访详情
     */
    private void getMedicineDetail(final String type, String applyId, String followId, final GlwMedicineDetailsBean glwMedicineDetailsBean) {
        // Type "2" reads the record by applyId through cpapFollowChecktype with a fixed "2"
        // argument. Other types read it by follow id. isMsg is sent as "1" or "0" in both cases.
        Call<Glw1Bean> call;
        if (type.equals("2")) {
            call = service.cpapFollowChecktype(applyId, "2", isMsg ? "1" : "0");
        } else {
            call = service.cpapFollowCheck(followId, isMsg ? "1" : "0");
        }
        call.enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                // Only HTTP 200 is handled; any other status leaves the screen as onCreate laid it
                // out.
                if (response.code() == 200) {
                    glw1Bean = response.body();
                    // Fills the advice box only when the saved advice is non-blank after trimming.
                    // Type "1" reads it from the top level, type "2" from CpapMedicalInfo.
                    if (type.equals("1") && glw1Bean.doctorAdvice != null && !glw1Bean.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.doctorAdvice);
                    }
                    if (type.equals("2") && glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null && !glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.CpapMedicalInfo.doctorAdvice);
                    }


                    if (type.equals("1")) {
                        // An isface of "1" or "2" makes submitBean.isface start as "1". A status
                        // of "0" also opens showFaceDialog, which can change it to "4" or "5", or
                        // submit straight away.
                        if (glw1Bean.isface != null && (glw1Bean.isface.equals("1") || glw1Bean.isface.equals("2"))) {
                            submitBean.isface = "1";
                            isMeetDoctorLl.setVisibility(View.GONE);
                            if ("0".equals(glw1Bean.status))
                                showFaceDialog();
                        } else {
                            submitBean.isface = "0";
                            isMeetDoctorLl.setVisibility(View.GONE);
                        }
                        // A hasvideo of "1" or "2" pre-marks the video as qualified and loads its
                        // cover through an authorised URL. It also sets isHaveVideo, which
                        // switchListener reads later.
                        if (glw1Bean.hasvideo != null && (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2"))) {
                            submitBean.isVideoFileQualified = "1";
                            GlideUtils.with(FollowDXNActivity.this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl), videoImage);
                            isHaveVideo = true;
                            videoLayout.setVisibility(View.VISIBLE);
                        } else {
                            submitBean.isVideoFileQualified = "0";
                            isHaveVideo = false;
                            videoLayout.setVisibility(View.GONE);
                        }
                    }
                    if (type.equals("2")) {
                        String statusStr = "";
                        if (glw1Bean.CpapMedicalInfo != null) {
                            statusStr = glw1Bean.CpapMedicalInfo.status;
                        }
//                        查询初始状态
                        if (!"1".equals(statusStr)) {
                            isSure = true;
                            caseOfDieaseSwitch.setVisibility(View.GONE);
                            isMeetDoctorSwitch.setVisibility(View.GONE);
                            videoSwitch.setVisibility(View.GONE);
                            comment.setFocusable(false);
                            comment.setEnabled(false);
                            comment.setHint("医嘱");
                            submitBtn.setVisibility(View.GONE);
                            // In read-only mode the message is still confirmed. Because isSubimt
                            // is false at this point, changeMsg keeps the screen open.
                            if (msgId != null && !msgId.equals("")) {
                                changeMsg(msgId);
                            }
                            continue_ll.setVisibility(View.GONE);
                            follow_ll.setVisibility(View.VISIBLE);
                            setNoEditText();
                        }
                        // For status "3", the exact saved reason text decides whether the
                        // case-material cause or the video cause is shown; any other text shows
                        // neither.
                        if ("3".equals(glw1Bean.status)) {
                            cause_ll.setVisibility(View.VISIBLE);
                            conditionsLayout.setVisibility(View.GONE);
                            if ("上传材料错误/不清晰/缺失".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason)) {
                                causes2.setVisibility(View.VISIBLE);
                                caseOfDieaseSwitch.setVisibility(View.GONE);
                                changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                            } else if ("影响验证材料不清晰/非本人录制/非正常录制".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason)) {
                                causes1.setVisibility(View.VISIBLE);
                                videoSwitch.setVisibility(View.GONE);
                                changeTextColor(videoState, "不合格", R.color.colorPrimary);
                            }
                            comment.setHint("医嘱");
                        }
                        // An isonline of "0" replaces the whole form with the offline notice. A
                        // missing info block compares "" and keeps the form visible.
                        if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline)) {
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次医学确认已经线下进行");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }

                    } else {
                        //随访
                        if ("9".equals(glw1Bean.status)) {
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次随访已取消");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }
                        // Status "2" shows the return causes the same way as status "3" in the
                        // type "2" branch, and also marks the meet label "否" when isface is "2".
                        if ("2".equals(glw1Bean.status)) {
                            if (glw1Bean.isface != null && glw1Bean.isface.equals("2")) {
                                changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);

                            }
                            cause_ll.setVisibility(View.VISIBLE);
                            conditionsLayout.setVisibility(View.GONE);
                            if ("上传材料错误/不清晰/缺失".equals(glw1Bean.reason)) {
                                causes2.setVisibility(View.VISIBLE);
                                caseOfDieaseSwitch.setVisibility(View.GONE);
                                changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                            } else if ("影响验证材料不清晰/非本人录制/非正常录制".equals(glw1Bean.reason)) {
                                causes1.setVisibility(View.VISIBLE);
                                videoSwitch.setVisibility(View.GONE);
                                changeTextColor(videoState, "不合格", R.color.colorPrimary);
                            }
                            comment.setHint("医嘱");
                        }
                        // Every status other than "0" locks the form in the same way as the type
                        // "2" read-only branch, but leaves continue_ll and follow_ll as they are.
                        if (!"0".equals(glw1Bean.status)) {
                            isSure = true;
                            caseOfDieaseSwitch.setVisibility(View.GONE);
                            isMeetDoctorSwitch.setVisibility(View.GONE);
                            videoSwitch.setVisibility(View.GONE);
                            comment.setFocusable(false);
                            comment.setEnabled(false);
                            comment.setHint("医嘱");
                            submitBtn.setVisibility(View.GONE);
                            if (msgId != null && !msgId.equals("")) {
                                changeMsg(msgId);
                            }
                            setNoEditText();
                        }
                    }

                    // The order matters. initData creates the adapters that setData writes
                    // selections into, and it installs the click handlers that read glw1Bean,
                    // which is assigned by now.
                    initData(glwMedicineDetailsBean);
                    setData(glw1Bean);
                    initCaseOfDiseaseViewAndData(glw1Bean);
                    // Runs after setData, so glw1Bean.startDose replaces any label setData looked
                    // up from startDoseId.
                    startDose.setText(glw1Bean.startDose);
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowDXNActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 面诊确认对话框
     */
    private void showFaceDialog() {
        // Cannot be dismissed without a choice. "是" sets isface "4" and leaves the form open. "否"
        // records the not-met reason, sets isface "5" and submits at once, without any of the
        // onSubmit checks.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("面诊提示");
        builder.setMessage("该患者本次随访需要面诊，请您确认该患者面诊是否完成.此操作将会影响本次随访");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitBean.isface = "4";
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitBean.Reason = "未面诊";
                submitBean.isface = "5";
                submit();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 更改消息状态，提交后则关闭页面
     */
    private void changeMsg(String mid) {
        // Marks the message as handled. The screen closes only when isSubimt is true: the
        // read-only call from getMedicineDetail keeps it open, while the call after a successful
        // submit closes it. A failed call after submitting also keeps it open.
        service.confirmMessage(mid).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) {
                        finish();
                    }
                } else {
                    T.showShort(FollowDXNActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(FollowDXNActivity.this, R.string.http_error);
            }
        });
    }

    /**
     * 初始化数据集合
     */
    private void setData(Glw1Bean result) {
        // Stays empty when the record or its Medicaldetail is null, so parsing below has nothing
        // to restore.
        String medicalInfoStr = "";

        String doseStr = "";
        if (result != null) {
            if (result.Medicaldetail != null)
                medicalInfoStr = result.Medicaldetail.MedicalInfo;
        }
        MedicalDxn mda = new MedicalDxn();
        // If parsing throws, the blank instance created above is kept. A null result skips all
        // restoring below.
        try {
            mda = JSON.parseObject(medicalInfoStr, MedicalDxn.class);
        } catch (Exception e) {

        }
        if (mda != null) {
            // 治疗方案
            if (mda.treatmentModel != null) {
                // Restores both plan flags from the saved label. Any other label clears both
                // flags, although setGlwBean still records that label.
                if ("达希纳一线治疗".equals(mda.treatmentModel.value)) {
                    isDXNfrist = true;
                    isCheckTreatmentPlan = true;
                } else if ("达希纳二线治疗".equals(mda.treatmentModel.value)) {
                    isCheckTreatmentPlan = true;
                    isDXNfrist = false;
                } else {
                    isDXNfrist = false;
                    isCheckTreatmentPlan = false;
                }
                setGlwBean("治疗方案", mda.treatmentModel.value, null);
            }

            // 疾病诊断
            if (mda.medicalcheck != null && mda.medicalcheck.value.size() > 0) {
                // Every entry sets the flag, so the last entry decides. ["慢性期"] selects position 0
                // and leaves the flag true; ["慢性期", "X"] still selects 0 but ends with the flag
                // false.
                for (int i = 0; i < mda.medicalcheck.value.size(); i++) {
                    String st = mda.medicalcheck.value.get(i);
                    if ("慢性期".equals(st)) {
                        diseaseDiagnosisAdapter.layoutPosition = 0;
                        isCheckDiseaseDiagnosis = true;
                        diseaseDiagnosisAdapter.notifyDataSetChanged();
                        setGlwBean("疾病诊断", "", mda.medicalcheck.value);
                    } else if ("加速期".equals(st)) {
                        diseaseDiagnosisAdapter.layoutPosition = 1;
                        isCheckDiseaseDiagnosis = true;
                        diseaseDiagnosisAdapter.notifyDataSetChanged();
                        setGlwBean("疾病诊断", "", mda.medicalcheck.value);
                    } else {
                        isCheckDiseaseDiagnosis = false;
                    }
                }
            }
            // 既往治疗史
            if (mda.treatment != null && mda.treatment.value != null) {
                // The three previous-treatment blocks share one pattern: the first label restores
                // position 0, the second position 1, and anything else -1 with the flag false,
                // followed by a refresh.
                if (mda.treatment.value.imatinib != null && "耐药".equals(mda.treatment.value.imatinib.value)) {
                    mytnAdapter.layoutPosition = 0;
                    isCheckMytn = true;
                    setGlwBean("伊马替尼治疗", mda.treatment.value.imatinib.value, null);
                } else if (mda.treatment.value.imatinib != null && "不耐受".equals(mda.treatment.value.imatinib.value)) {
                    mytnAdapter.layoutPosition = 1;
                    isCheckMytn = true;
                    setGlwBean("伊马替尼治疗", mda.treatment.value.imatinib.value, null);
                } else {
                    mytnAdapter.layoutPosition = -1;
                    isCheckMytn = false;
                }
                mytnAdapter.notifyDataSetChanged();
            }
            if (mda.treatment != null && mda.treatment.value != null) {
                if (mda.treatment.value.TKI != null && "失败".equals(mda.treatment.value.TKI.value)) {
                    tkiAdapter.layoutPosition = 0;
                    isCheckTki = true;
                    setGlwBean("其他TKI治疗", mda.treatment.value.TKI.value, null);
                } else if (mda.treatment.value.TKI != null && "不耐受".equals(mda.treatment.value.TKI.value)) {
                    tkiAdapter.layoutPosition = 1;
                    isCheckTki = true;
                    setGlwBean("其他TKI治疗", mda.treatment.value.TKI.value, null);
                } else {
                    tkiAdapter.layoutPosition = -1;
                    isCheckTki = false;
                }
                tkiAdapter.notifyDataSetChanged();
            }
            if (mda.treatment != null && mda.treatment.value != null) {
                if (mda.treatment.value.NoTKI != null && "失败".equals(mda.treatment.value.NoTKI.value)) {
                    tkiNoAdapter.layoutPosition = 0;
                    isCheckTkiNo = true;
                    setGlwBean("其他非TKI治疗", mda.treatment.value.NoTKI.value, null);

                } else if (mda.treatment.value.NoTKI != null && "不耐受".equals(mda.treatment.value.NoTKI.value)) {
                    tkiNoAdapter.layoutPosition = 1;
                    isCheckTkiNo = true;
                    setGlwBean("其他非TKI治疗", mda.treatment.value.NoTKI.value, null);
                } else {
                    tkiNoAdapter.layoutPosition = -1;
                    isCheckTkiNo = false;
                }
                tkiNoAdapter.notifyDataSetChanged();
            }
            // Restores the free-text BMT and other-history answers. onSubmit reads them back from
            // the views and records them only at submit time.
            if (mda.treatment != null && mda.treatment.value != null && mda.treatment.value.BMT != null) {
                common_tki_mbt.setText(mda.treatment.value.BMT.value);
            }
            if (mda.treatment != null && mda.treatment.value != null && mda.treatment.value.other != null) {
                common_tki_other.setText(mda.treatment.value.other.value);
            }
            // 达希纳治疗效果
            if (mda.effect != null && mda.effect.value != null) {
                // The two PD labels map to positions 0 and 1 and set isCheckPd.
                if ("服药有效".equals(mda.effect.value.PD.value)) {
                    pdAdapter.layoutPosition = 0;
                    isCheckPd = true;
                    setGlwBean("PD", mda.effect.value.PD.value, null);
                } else if ("服药无效".equals(mda.effect.value.PD.value)) {
                    pdAdapter.layoutPosition = 1;
                    isCheckPd = true;
                    setGlwBean("PD", mda.effect.value.PD.value, null);

                } else {
                    // Reached when PD matches neither label. A saved HR, CyR or MR first selects
                    // position 0, but the 是/否 check after it always runs, and its final branch
                    // resets the selection to -1 with the flag false. Only "是" (position 1) or "否"
                    // (position 0) therefore survive.
                    if (mda.effect.value.HR != null || mda.effect.value.CyR != null || mda.effect.value.MR != null) {
                        pdAdapter.layoutPosition = 0;
                        isCheckPd = true;
                        setGlwBean("PD", mda.effect.value.PD.value, null);
                    }
                    if ("是".equals(mda.effect.value.PD.value)) {
                        pdAdapter.layoutPosition = 1;
                        isCheckPd = true;
                        setGlwBean("PD", mda.effect.value.PD.value, null);
                    } else if ("否".equals(mda.effect.value.PD.value)) {
                        pdAdapter.layoutPosition = 0;
                        isCheckPd = true;
                        setGlwBean("PD", mda.effect.value.PD.value, null);
                    } else {
                        pdAdapter.layoutPosition = -1;
                        isCheckPd = false;
                    }
                }
            }
            // 是否耐受
            if (mda.isTolerance != null) {
                // "是" restores position 0 and "否" position 1, and setGlwBean re-records the same
                // value.
                if ("是".equals(mda.isTolerance.value)) {
                    planAdapter.layoutPosition = 0;
                    isCheckPlan = true;
                    setGlwBean("达希纳是否耐受", "是", null);
                } else if ("否".equals(mda.isTolerance.value)) {
                    planAdapter.layoutPosition = 1;
                    isCheckPlan = true;
                    setGlwBean("达希纳是否耐受", "否", null);
                } else {
                    planAdapter.layoutPosition = -1;
                    isCheckPlan = false;
                }
            }

            // 下阶段推荐剂量
            if (mda.againDosage != null) {
                // Looks up the saved dose id in the idList that getDose filled. When it is found
                // at index i, doseList[i] becomes both the label shown as the previous dose and
                // dos, which the phase click compares against later.
                int indexStartDose = idList.indexOf(mda.againDosage.value);
                if (indexStartDose != -1) {
                    doseStr = doseList.get(indexStartDose);
                    dos = doseList.get(indexStartDose);
                    isCheckGleevec4 = true;
                } else {
                    isCheckGleevec4 = false;
                }

                // The colour and size spans start at character 9. With a seven-character title,
                // the red 40-pixel part begins at the opening parenthesis; a longer title moves
                // the start back into the title, a shorter one further into the appended text.
                String a1 = phaseTitle.getText().toString().trim() + "  (上次推荐剂量："
                        + doseStr + ")";
                SpannableStringBuilder textSpan1 = new SpannableStringBuilder(a1);
                textSpan1.setSpan(new ForegroundColorSpan(Color.RED), 9, a1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpan1.setSpan(new AbsoluteSizeSpan(40), 9, a1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                phaseTitle.setText(textSpan1);
                phaseAdapter.notifyDataSetChanged();
            }

        }
        // Type "2" takes the first diagnosis time from CpapMedicalInfo, or null when that block is
        // absent. Other types take startDiagnoseTime. Both pass through TimeUtil.utcTodate.
        if (type.equals("2")) {
            firstTime.setText(TimeUtil.utcTodate(result.CpapMedicalInfo != null ? result.CpapMedicalInfo.firstDiagnoseTime : null));
        } else {
            firstTime.setText(TimeUtil.utcTodate(result.startDiagnoseTime));
        }
        // Shows the total treatment time with a months suffix; a null value shows as "null个月".
        totalTime.setText(result.totalTreatTime + "个月");
        // getDose fills idList and doseList in step, so the matching index gives the label. An
        // unknown id leaves the text unchanged.
        if (result.startDoseId != null) {
            int doseIndex = idList.indexOf(result.startDoseId);
            if (doseIndex >= 0) {
                startDose.setText(doseList.get(doseIndex));
            }
        }
    }

    /**
     * 初始化选择数据
     */
    private void initData(GlwMedicineDetailsBean data) {
        // Builds each question's adapter in a fixed order. initReportViewAndData comes last, so
        // switch and click handling starts only once the record and the adapters exist.
        initTreatmentPlanData(data);
        initDiseaseDiagnosisData(data);
        initMytnData(data);
        initKtiData(data);
        initNoKtiData(data);
        initHRData(data);
        initCyRData(data);
        initMRData(data);
        initPDData(data);
        initDrugResistanceData(data);
        initNestPhaseViewsAndData(data);

        initReportViewAndData();
    }

    /**
     * 达希纳是否耐受
     */
    private void initDrugResistanceData(GlwMedicineDetailsBean data) {
        // Builds the two-column tolerance choices. When isSure is set, their clicks are turned
        // off. A pick records the answer and sets isCheckPlan.
        if (!data.drug_resistance.isEmpty()) {
            planAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.drug_resistance);

            if (isSure) {
                planAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager drugResistanceManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            treatment_plan_ns.setLayoutManager(drugResistanceManager);
            treatment_plan_ns.setAdapter(planAdapter);
            planAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    setGlwBean("达希纳是否耐受", data, null);
                    isCheckPlan = true;
                }
            });
        }
    }

    /**
     * 治疗效果
     */
    private void initPDData(GlwMedicineDetailsBean data) {
        // Builds the PD choices in the same way. A pick records the answer under the "PD" title
        // and sets isCheckPd.
        if (!data.PD.isEmpty()) {
            pdAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.PD);

            if (isSure) {
                pdAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager pdManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            common_tki_pd.setLayoutManager(pdManager);
            common_tki_pd.setAdapter(pdAdapter);
            pdAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    setGlwBean("PD", data, null);
                    isCheckPd = true;
                }
            });
        }
    }

    /**
     * 其他非TKI治疗
     */
    private void initNoKtiData(GlwMedicineDetailsBean data) {
        // Non-TKI choices. A pick records the answer and sets isCheckTkiNo; setGlwBean ignores the
        // answer for type "1".
        if (!data.no_kti.isEmpty()) {
            tkiNoAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.no_kti);

            if (isSure) {
                tkiNoAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager noKtiManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            common_tki_no.setLayoutManager(noKtiManager);
            common_tki_no.setAdapter(tkiNoAdapter);
            tkiNoAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    setGlwBean("其他非TKI治疗", data, null);
                    isCheckTkiNo = true;
                }
            });
        }
    }

    /**
     * 其他TKI治疗
     */
    private void initKtiData(GlwMedicineDetailsBean data) {
        // TKI choices. A pick records the answer and sets isCheckTki; setGlwBean ignores the
        // answer for type "1".
        if (!data.kti.isEmpty()) {
            tkiAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.kti);

            if (isSure) {
                tkiAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager ktiManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            common_tki.setLayoutManager(ktiManager);
            common_tki.setAdapter(tkiAdapter);
            tkiAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    setGlwBean("其他TKI治疗", data, null);
                    isCheckTki = true;
                }
            });
        }
    }

    /**
     * 伊马替尼治疗
     */
    private void initMytnData(GlwMedicineDetailsBean data) {
        // Imatinib history choices. A pick sets isCheckMytn and records the answer; setGlwBean
        // ignores the answer for type "1".
        if (!data.mytn.isEmpty()) {
            mytnAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.mytn);

            if (isSure) {
                mytnAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager doseManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            common_mytn.setLayoutManager(doseManager);
            common_mytn.setAdapter(mytnAdapter);
            mytnAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    isCheckMytn = true;
                    setGlwBean("伊马替尼治疗", data, null);
                }
            });

        }
    }

    /**
     * A reused list holding the current diagnosis pick. setGlwBean stores this same object in
     * medicalcheck, so each later click changes the recorded value in place.
     */
    List<String> jb = new ArrayList<>();

    /**
     * 疾病诊断
     */
    private void initDiseaseDiagnosisData(GlwMedicineDetailsBean data) {
        if (!data.disease_diagnosis.isEmpty()) {
            diseaseDiagnosisAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.disease_diagnosis);

            if (isSure) {
                diseaseDiagnosisAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager doseManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            disease_diagnosis.setLayoutManager(doseManager);
            disease_diagnosis.setAdapter(diseaseDiagnosisAdapter);
            diseaseDiagnosisAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    // Clearing before adding keeps exactly one diagnosis in the list, matching the
                    // single-select adapter.
                    jb.clear();
                    jb.add(data);
                    setGlwBean("疾病诊断", "", jb);
                    isCheckDiseaseDiagnosis = true;
                }
            });

        }
    }

    /**
     * 治疗方案
     */
    private void initTreatmentPlanData(GlwMedicineDetailsBean data) {
        if (!data.treatment_plan.isEmpty()) {
            treatmentPlanAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.treatment_plan);

            if (isSure) {
                treatmentPlanAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager doseManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            treatment_plan.setLayoutManager(doseManager);
            treatment_plan.setAdapter(treatmentPlanAdapter);
            treatmentPlanAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    // Only the first-line label makes isDXNfrist true. onSubmit then skips the
                    // history checks, and the phase click skips the dose-change logic.
                    isCheckTreatmentPlan = true;
                    if (data.equals("达希纳一线治疗")) {
                        isDXNfrist = true;
                    } else {
                        isDXNfrist = false;
                    }
                    setGlwBean("治疗方案", data, null);
                }
            });
        }
        if (!data.treatment_spec.isEmpty()) {
            treatmentSpecAdapter = new GlwSingleSelectAdapter(FollowDXNActivity.this, data.treatment_spec);

            if (isSure) {
                treatmentSpecAdapter.setOnItemClickListenerNull(true);
            }
            GridLayoutManager doseManager = new GridLayoutManager(FollowDXNActivity.this, 2, GridLayoutManager.VERTICAL, false);
            treatment_spec.setLayoutManager(doseManager);
            treatment_spec.setAdapter(treatmentSpecAdapter);
            treatmentSpecAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    // Creates phaseAdapter if it is still missing, then clears its selection, so a
                    // dose from the previous list cannot stay picked after the list is swapped.
                    if (phaseAdapter == null) {
                        phaseAdapter = new DoseSingleSelectAdapter(FollowDXNActivity.this, firstLine);
                    }
                    phaseAdapter.layoutPosition = -1;
                    // "150mg" selects firstLine and dose id "2"; "200mg" selects secondLine and
                    // "3"; any other label selects thirdLine and "4", and also clears isDXNfrist.
                    if (data.equals("150mg")) {
                        defaultDoseId = "2";
                        if (phaseAdapter == null) {
                            phaseAdapter = new DoseSingleSelectAdapter(FollowDXNActivity.this, firstLine);
                        } else {
                            phaseAdapter.setData(firstLine);
                        }
                    } else if (data.equals("200mg")) {
                        defaultDoseId = "3";
                        if (phaseAdapter == null) {
                            phaseAdapter = new DoseSingleSelectAdapter(FollowDXNActivity.this, secondLine);
                        } else {
                            phaseAdapter.setData(secondLine);
                        }
                    } else {
                        defaultDoseId = "4";
                        isDXNfrist = false;
                        if (phaseAdapter == null) {
                            phaseAdapter = new DoseSingleSelectAdapter(FollowDXNActivity.this, thirdLine);

                        } else {
                            phaseAdapter.setData(thirdLine);

                        }
                    }
                    phaseAdapter.notifyDataSetChanged();
                    // setGlwBean stores the specification in the same holder as the treatment
                    // plan, so whichever of the two was picked last is what gets submitted.
                    setGlwBean("服用达希纳规格", data, null);
                }
            });
        }
    }

    /**
     * Maps the cached project name to the dose id that getDose sends. The default name maps to
     * "1", and a name outside the four cases leaves defaultDoseId as it was, which is null at
     * creation.
     */
    private void getProjectNameFromCache() {
        //默认
        projectName = (String) SPUtils.get(this, "projecet_name", "格列卫");
        switch (projectName) {
            case "格列卫":
                defaultDoseId = "1";
                break;
            case "达希纳":
                defaultDoseId = "2";
                break;
            case "捷恪卫":
                defaultDoseId = "8";
                break;
            case "维全特":
                defaultDoseId = "7";
                break;
        }

    }

    /**
     * 初始化患者信息
     */
    private void initPatientInfo(GlwMedicineListBean info) {
        // Fills the header from the passed list item; the id is shown with a number prefix and the
        // project name with a fixed suffix.
        GlideUtils.with_header(FollowDXNActivity.this, info.photo, infoPhoto);
        infoName.setText(info.patientName);
        infoNums.setText("编号:" + info.id);
        infoProject.setText(info.projectName + "患者援助项目");
        infoTel.setText(info.telephone);
        infoLocation.setText(info.address);
    }

    /**
     * 病例资料
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean bean) {
        // Shows the uploaded case files in a horizontal list. Type "1" shows imgData through the
        // follow-up adapter, every other type shows medicalMaterialsList. A null record passes
        // null to either adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FollowDXNActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        caseOfDieaseContent.setLayoutManager(linearLayoutManager);
        if (type.equals("1")) {
            MedicineFileFollowuoAdapter medicineFileAdapter = new MedicineFileFollowuoAdapter(FollowDXNActivity.this, bean != null ? bean.imgData : null);
            caseOfDieaseContent.setAdapter(medicineFileAdapter);
        } else {
            MedicineFileAdapter medicineFileAdapter = new MedicineFileAdapter(FollowDXNActivity.this, bean != null ? bean.medicalMaterialsList : null);
            caseOfDieaseContent.setAdapter(medicineFileAdapter);
        }
    }

    /**
     * 病例是否合格
     */
    private void initReportViewAndData() {
        // The three switches share one listener. The date row, the start-dose field, the submit
        // button and the video cover all route to onClick.
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
        videoSwitch.setOnCheckedChangeListener(switchListener);
        isMeetDoctorSwitch.setOnCheckedChangeListener(switchListener);

        selectDate.setOnClickListener(this);
        startDoseM.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        videoImage.setOnClickListener(this);
    }

    /**
     * 改变TextView的颜色
     */
    private void changeTextColor(TextView tv, String text, int color) {
        // Sets the text and the colour resource together; used for every pass/fail and yes/no
        // label.
        tv.setText(text);
        tv.setTextColor(getResources().getColor(color));
    }

    /**
     * 监听switch
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            // The case-material switch sets isConfirmedCaseQualified to "1" or "2". Turning it off
            // stores the fixed material reason in Reason, and turning it back on clears it.
            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (checked) {
                    disqualificationCauses2.setVisibility(View.GONE);
                    changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                    // Each branch updates its own labels and style, then calls
                    // isOtherSwitchHasClosed to recompute the form from all three switches.
                    isOtherSwitchHasClosed();
                    submitBean.isConfirmedCaseQualified = "1";
                    submitBean.Reason = null;
                } else {
                    disqualificationCauses2.setVisibility(View.VISIBLE);
                    changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                    submitBean.isConfirmedCaseQualified = "2";
                    submitBean.Reason = "上传材料错误/不清晰/缺失";
                }
            }
            // The video switch sets isVideoFileQualified to "1" or "2" and sets or clears
            // videoReason in the same way.
            if (view.getId() == R.id.common_video_switch) {
                if (checked) {
                    disqualificationCauses1.setVisibility(View.GONE);
                    changeTextColor(videoState, "合格", R.color.base_qualified);
                    videoSwitch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                    submitBean.isVideoFileQualified = "1";
                    submitBean.videoReason = null;
                } else {
                    disqualificationCauses1.setVisibility(View.VISIBLE);
                    changeTextColor(videoState, "不合格", R.color.colorPrimary);
                    videoSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                    submitBean.isVideoFileQualified = "2";
                    submitBean.videoReason = "影响验证材料不清晰/非本人录制/非正常录制";
                }
            }
            // Turning the meet switch on reshows the video (only if the record has one), the case
            // material and the cause section; isOtherSwitchHasClosed then hides the cause section
            // again if all three switches are on. Turning it off hides all three. isface becomes
            // "1" or "2".
            if (view.getId() == R.id.is_meet_doctor_switch) {
                if (checked) {
                    if (isHaveVideo) {
                        videoLayout.setVisibility(View.VISIBLE);
                    }
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    commonCaseOfDiseaseLl.setVisibility(View.VISIBLE);
                    changeTextColor(isMeetDoctorSwitchTv, "是", R.color.base_qualified);
                    isMeetDoctorSwitch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                    submitBean.isface = "1";
                } else {
                    videoLayout.setVisibility(View.GONE);
                    commonCaseOfDiseaseLl.setVisibility(View.GONE);
                    commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                    changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                    isMeetDoctorSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                    submitBean.isface = "2";
                }
            }
        }
    };

    private DNABean dnaBean = new DNABean();

    /**
     * 监听是不是所有开关都正常
     */
    private void isOtherSwitchHasClosed() {
        // isReturn and the button label are the two outputs that onSubmit and showDialog read.
        // Both depend on all three switches, which are checked here directly rather than tracked.
        if (caseOfDieaseSwitch.isChecked() && videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked()) {
            isReturn = false;
            treatment_spec_ll.setVisibility(View.VISIBLE);
            if (!type.equals("1")) {
                disease_diagnosis_ll.setVisibility(View.VISIBLE);
            }
            previous_treatment_history_ll.setVisibility(View.VISIBLE);
            treatment_effect_ll.setVisibility(View.VISIBLE);
            drug_resistance_ll.setVisibility(View.VISIBLE);
            // The previous-treatment section follows isDXNfrist as it is when a switch changes;
            // picking a plan afterwards does not rerun this method.
            if (isDXNfrist) {
                previous_treatment_history_ll.setVisibility(View.GONE);
            } else {
                previous_treatment_history_ll.setVisibility(View.VISIBLE);
            }
            commonConditionPhaseDoseLl.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            isReturn = true;
            treatment_spec_ll.setVisibility(View.GONE);
            if (!type.equals("1")) {
                disease_diagnosis_ll.setVisibility(View.GONE);
            }
            previous_treatment_history_ll.setVisibility(View.GONE);
            treatment_effect_ll.setVisibility(View.GONE);
            drug_resistance_ll.setVisibility(View.GONE);
            commonConditionPhaseDoseLl.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            // showDialog compares this exact label with the submit label to pick its title.
            submitBtn.setText("退回患者");
        }
    }

    /**
     * 不合格对话框
     */
    private void showUnqualifiedDialog() {
        // Shows three fixed reasons in an EntrustReasonDialog that cannot be cancelled.
        List<String> unqualifiedDatas = new ArrayList<>();
        unqualifiedDatas.add("材料不清晰或材料错误");
        unqualifiedDatas.add("死亡");
        unqualifiedDatas.add("病情进展");
        EntrustReasonDialog longInTimeDialog = new EntrustReasonDialog(FollowDXNActivity.this, unqualifiedDatas, "请选择不合格的原因");
        longInTimeDialog.setCancelable(false);
        longInTimeDialog.show();
    }

    /**
     * 阶段性推荐剂量
     */
    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean data) {
        // Starts on the one-entry firstLine list until a specification pick swaps in another list.
        // When isSure is set, clicks are turned off.
        if (phaseAdapter == null) {
            phaseAdapter = new DoseSingleSelectAdapter(FollowDXNActivity.this, firstLine);
        }
        if (isSure) {
            phaseAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager nestPhaseManager = new GridLayoutManager(FollowDXNActivity.this, 3);
        phaseContent.setLayoutManager(nestPhaseManager);
        phaseContent.setAdapter(phaseAdapter);
        phaseAdapter.setOnItemClickListener(new DoseSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                // Records the chosen dose id as the next-phase answer and also as projectSpecId
                // and the specification id.
                setGlwBean("下阶段推荐剂量", phaseAdapter.getIdStr(), null);

                medicineSpecId.title = "规格id";
                submitBean.projectSpecId = phaseAdapter.getIdStr();
                medicineSpecId.value = phaseAdapter.getIdStr();
                medical.medicineSpecId = medicineSpecId;
                // Compares the chosen id with the record's project dose id. A match hides the
                // change-reason section and drops any reason already stored; a different id shows
                // the section and rebuilds the reason choices.
                if (glw1Bean.project_dose_id.equals(medicineSpecId.value)) {
                    common_condition_change_dose_reason_linearLayout.setVisibility(View.GONE);
                    medical.diseaseReason = null;
                } else {
                    common_condition_change_dose_reason_linearLayout.setVisibility(View.VISIBLE);
                    Logger.d("glw1Bean.project_dose_id: " + glw1Bean.project_dose_id);
                    Logger.d("medicineSpecId: " + medicineSpecId.value);
                    initDoseChangeReason();
                }
                isCheckGleevec4 = true;
                // For non-first-line plans, picking the label equal to dos keeps isDosChange
                // false. A different label sets it true except in type "2", and a true flag makes
                // onSubmit require advice text. For example, with dos "400mg/天", picking "600mg/天"
                // in type "1" sets it true.
                if (!isDXNfrist) {

                    if (data.equals(dos)) {

                        isDosChange = false;
                        comment.setVisibility(View.VISIBLE);
                    } else {
                        if (!type.equals("2")) {
                            isDosChange = true;
                        }
                        comment.setVisibility(View.VISIBLE);
                    }
                    editDose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Parallel lists filled by getDose: index i of each list comes from the same DoBean, and every
     * lookup by index relies on that.
     */
    public List<String> doseList = new ArrayList<>();
    public List<String> idList = new ArrayList<>();

    /**
     * 得到剂量
     */
    public void getDose() {
        // Appends to both lists without clearing them, so a second call would duplicate every
        // entry. A non-empty success continues to setTestData; an empty body or a non-200 status
        // stops the loading chain.
        service.cpapProjectDose(defaultDoseId).enqueue(new Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                if (response.code() == 200) {
                    List<DoBean> doseSS = response.body();
                    if (doseSS != null && doseSS.size() > 0) {
                        for (int i = 0; i < doseSS.size(); i++) {
                            DoBean bean = doseSS.get(i);
                            doseList.add(bean.dose);
                            idList.add(bean.id);
                        }
                        setTestData();
                    } else {
                        T.showShort(FollowDXNActivity.this, "数据有误");
                    }
                } else {
                    T.showShort(FollowDXNActivity.this, "数据有误");
                }
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowDXNActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 选择初始服用剂量
     */
    public void setStartDose() {
        // The selected index reads both parallel lists. The id is kept in doseID for onSubmit, and
        // the label goes into startDoseM.
        DialogUtils.showListDialog(this, "请选择剂量", doseList, "确定", "取消", new DialogUtils.IOnSelectedListener() {
            @Override
            public void onSelected(Object selected) {
                dosename = doseList.get((Integer) selected);
                doseID = idList.get((Integer) selected);
                startDoseM.setText(dosename);
            }
        }, -1);
    }

    /**
     * 选择时间
     */
    private void datePicker(final TextView tv) {
        // Opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(FollowDXNActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String date = TimeUtil.numberToDate(year, month, day);
                long registDay = TimeUtil.getTimeByDate(date);
                long needTime = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                // Compares the chosen date with today as millisecond times of date strings, so
                // today is accepted and only later dates are refused.
                if (registDay > needTime) {
                    T.showShort(FollowDXNActivity.this, "选择日期不能大于当日");
                } else {
                    // DatePicker months start at 0, hence the +1: month 0, day 5 is written as
                    // year-1-5, without zero padding.
                    tv.setText(year + "-" + (month + 1) + "-" + day);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The submit button always asks for confirmation first; the request is sent only from
            // the dialog's positive answer.
            case R.id.common_layout_submit_btn:
                showDialog();
                break;
            case R.id.glw_select_date:
                datePicker(firstTimeM);
                break;
            case R.id.glw_input_start_dose_m:
                setStartDose();
                break;
            case R.id.base_video_image:
                // Plays videoData.imageUrl through an authorised URL. The cover extra gets
                // coverUrl without getAuthUrl.
                String videoPath = UFileOptions.getAuthUrl(glw1Bean.videoData.imageUrl);
                Intent intent = new Intent(FollowDXNActivity.this, SmallVideoPlayer.class);
                intent.putExtra("url", videoPath);
                Log.d("tag", "videoPath + " + videoPath);
                intent.putExtra("cover", glw1Bean.videoData.coverUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提交随访结果
     */
    public void submit() {
        // The button stays disabled until the request fails, so repeated taps cannot send twice.
        // isSubimt is set before the call so that the later changeMsg closes the screen.
        submitBtn.setClickable(false);
        final SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        isSubimt = true;
        String json = setJson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Every type submits against followBean.id, even though type "2" loaded its record by
        // applyId.
        service.followSubmit(requestBody, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialog.dismiss();
                    T.showShort(FollowDXNActivity.this, "提交成功");
                    // When the screen was opened from a message, it closes only after changeMsg
                    // confirms that message.
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }

                } else {
                    dialog.dismiss();
                    submitBtn.setClickable(true);
                    T.showShort(FollowDXNActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(FollowDXNActivity.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }

    /**
     * medical is serialized into a string field first, so the request body carries it as JSON text
     * inside the outer JSON. Because this is built at submit time, every earlier setGlwBean write
     * is included.
     */
    private String setJson() {
        submitBean.medicalInfo = JSON.toJSONString(medical);

        return JSON.toJSONString(submitBean);
    }

    public void setGlwBean(String title, String id, List<String> list) {
        // The body-area values are copied on every answer, so they reflect the weight input as of
        // the most recent call.
        if (!type.equals("1") && body_area_ll.isShown()) {
            String weight = body_area_less_30_input.getText().toString();
            String bodyAreaStr = body_area_less_30_text.getText().toString();
            bodyAreaMedical.weight = weight;
            bodyAreaMedical.area = bodyAreaStr;
            bodyareaModel.title = "体表面积(㎡)";
            bodyareaModel.value = bodyAreaMedical;
            medical.bodyAreaMedical = bodyareaModel;
        }
        // Routes one answer into its holder by its exact title string; titles without a branch are
        // ignored. The holders are reused, so a later answer for the same title overwrites the
        // earlier one. The first-line label sets treatmentModel "1", any other label "2".
        if (title.equals("治疗方案")) {
            if (id.equals("达希纳一线治疗")) {
                submitBean.treatmentModel = "1";
            } else {
                submitBean.treatmentModel = "2";
            }
            treatmentModel.title = title;
            treatmentModel.value = id;
            medical.treatmentModel = treatmentModel;
        } else if (title.equals("服用达希纳规格")) {
            // "150mg" sets treatmentModel "1" and any other specification "2", overwriting
            // whatever the plan branch set.
            if (id.equals("150mg")) {
                submitBean.treatmentModel = "1";
            } else {
                submitBean.treatmentModel = "2";
            }
            treatmentModel.title = title;
            treatmentModel.value = id;
            medical.treatmentModel = treatmentModel;
        } else if (title.equals("疾病诊断")) {
            medicalcheck.title = title;
            medicalcheck.value = list;
            medical.medicalcheck = medicalcheck;
        } else if (title.equals("伊马替尼治疗")) {
            // The previous-treatment branches all skip type "1", so those answers are never sent
            // for that type.
            if (!type.equals("1")) {

                treatment.title = "既往治疗史";
                treatment.value.imatinib.title = title;
                treatment.value.imatinib.value = id;
                medical.treatment = treatment;
            }
        } else if (title.equals("其他非TKI治疗")) {
            if (!type.equals("1")) {
                treatment.title = "既往治疗史";
                treatment.value.NoTKI.title = title;
                treatment.value.NoTKI.value = id;
                medical.treatment = treatment;
            }
        } else if (title.equals("其他TKI治疗")) {
            if (!type.equals("1")) {
                treatment.title = "既往治疗史";
                treatment.value.TKI.title = "其他TKI治疗";
                treatment.value.TKI.value = id;
                medical.treatment = treatment;
            }
        } else if (title.equals("BMT治疗")) {
            if (!type.equals("1")) {
                treatment.title = "既往治疗史";
                treatment.value.BMT.title = "BMT治疗";
                treatment.value.BMT.value = id;
                medical.treatment = treatment;
            }
        } else if (title.equals("其他治疗史")) {
            if (!type.equals("1")) {
                treatment.title = "既往治疗史";
                treatment.value.other.title = "其他治疗史";
                treatment.value.other.value = id;
                medical.treatment = treatment;
            }
        } else if (title.equals("PD")) {
            // The effect holder stores only PD; HR, CyR and MR are not written here.
            effect.title = "达希纳治疗效果";
            effect.value.PD.title = "PD";
            effect.value.PD.value = id;
            medical.effect = effect;
        } else if (title.equals("达希纳是否耐受")) {
            isTolerance.title = "达希纳是否耐受";
            isTolerance.value = id;
            medical.isTolerance = isTolerance;
        } else if (title.equals("下阶段推荐剂量")) {
            Log.d("TAG", "title: " + title + " id: " + id);
            // The value here is the dose id from phaseAdapter, not its label.
            againDosage.title = title;
            againDosage.value = id;
            medical.againDosage = againDosage;
        } else if (title.equals("请选择剂量变更原因") && (!TextUtils.isEmpty(id) || !id.equals(""))) {
            diseaseReason.title = title;
            diseaseReason.value = id;
            medical.diseaseReason = diseaseReason;
        }
    }

    public void setNoEditText() {
        // Locks only the two free-text history fields; the choice lists are locked through isSure
        // when their adapters are built.
        common_tki_mbt.setFocusable(false);
        common_tki_mbt.setEnabled(false);
        common_tki_other.setFocusable(false);
        common_tki_other.setEnabled(false);
    }

    /**
     * 二次确认对话框
     */
    public void showDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The title follows the button label that isOtherSwitchHasClosed set, so both places must
        // use the same string.
        if (submitBtn.getText().toString().equals("提交慈善总会项目办")) {
            dialog.setTitle("请确认是否提交？");
        } else {
            dialog.setTitle("请确认是否退回？");
        }
        dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                onSubmit();
            }
        });
        dialog.show();
    }

    private void onSubmit() {
        // The advice is captured before any branch, so a returned record also carries it.
        submitBean.physicianOrder = comment.getText().toString().trim();
        // A return skips every answer check. isReturn changes only when a switch changes, so
        // before any toggle it is false and the switch test below decides.
        if (isReturn) {
            submit();
        } else {
            if (type.equals("2")) {
                //类型为“医学确认”

                String firstTimeText = firstTimeM.getText().toString().trim();
                String totalTimeText = totalTimeM.getText().toString().trim();
                String startDoseText = startDoseM.getText().toString().trim();
                //首次
                if (isFrist) {
                    if (firstTimeText.equals("")) {
                        T.showShort(FollowDXNActivity.this, "请选择首次确诊时间");
                        return;
                    }
                    submitBean.firstDiagnoseTime = firstTimeText;
                    if (totalTimeText.equals("")) {
                        T.showShort(FollowDXNActivity.this, "请输入格列卫治疗时间");
                        return;
                    }
                    submitBean.totaltime = totalTimeText;

                    if (startDoseText.equals("")) {
                        T.showShort(FollowDXNActivity.this, "请输入开始服用剂量");
                        return;
                    }
                    // The id comes from setStartDose; startDoseText only proves that the view is
                    // non-empty.
                    submitBean.startDoseId = doseID;
                }
            }
            // With all three switches on, the checks run in this order: plan, diagnosis (skipped
            // for type "1"), history (skipped for first-line or type "1"), PD, tolerance,
            // next-phase dose, and advice when the dose changed.
            if (caseOfDieaseSwitch.isChecked() && videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked()) {

                if (!isCheckTreatmentPlan) {
                    T.showShort(FollowDXNActivity.this, "请选择治疗方案");
                    return;
                }
                if (!isCheckDiseaseDiagnosis && !type.equals("1")) {
                    T.showShort(FollowDXNActivity.this, "请选择疾病诊断");
                    return;
                }

                if (!isDXNfrist && !type.equals("1")) {

                    if (!isCheckMytn) {
                        T.showShort(FollowDXNActivity.this, "请选择伊马替尼治疗");
                        return;
                    }
                    if (!isCheckTki) {
                        T.showShort(FollowDXNActivity.this, "请选择其他TKI治疗");
                        return;
                    }
                    if (!isCheckTkiNo) {
                        T.showShort(FollowDXNActivity.this, "请选择其他非TKI治疗");
                        return;
                    }
                    if (common_tki_mbt.getText().toString().trim().equals("")) {
                        T.showShort(FollowDXNActivity.this, "请输入BMT治疗");
                        return;
                    }
                    // The BMT and other-history texts are recorded only here, right after their
                    // non-empty checks, so they hold the submit-time values.
                    setGlwBean("BMT治疗", common_tki_mbt.getText().toString().trim(), null);
                    if (common_tki_other.getText().toString().trim().equals("")) {
                        T.showShort(FollowDXNActivity.this, "请输入其他治疗史");
                        return;
                    }
                    setGlwBean("其他治疗史", common_tki_other.getText().toString().trim(), null);
                }
                if (!isCheckPd) {
                    T.showShort(FollowDXNActivity.this, "请选择PD");
                    return;
                }
                if (!isCheckPlan) {
                    T.showShort(FollowDXNActivity.this, "请选择达希纳是否耐受");
                    return;
                }

                if (!isCheckGleevec4) {
                    T.showShort(FollowDXNActivity.this, "请选择下阶段推荐剂量");
                    return;
                }
                submitBean.physicianOrder = comment.getText().toString().trim();
                if ((isDosChange) && comment.getText().toString().trim().equals("")) {
                    T.showShort(FollowDXNActivity.this, "请输入医嘱内容");
                    return;
                }
                submit();
            } else if (!isMeetDoctorSwitch.isChecked()) {
                if (comment.getText().toString().trim().equals("")) {
                    T.showShort(FollowDXNActivity.this, "请输入医嘱内容");
                    return;
                }
                submit();
            } else {
                submit();
            }
        }
    }

    private void initCyRData(GlwMedicineDetailsBean data) {
    }

    private void initHRData(GlwMedicineDetailsBean data) {

    }

    private void initMRData(GlwMedicineDetailsBean data) {
    }
}
