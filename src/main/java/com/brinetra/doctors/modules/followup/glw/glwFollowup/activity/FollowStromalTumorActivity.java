/*
 * Runs a doctor's review screen for one patient's record: it loads the dose catalogue, then the
 * record, lets the doctor pass or fail the uploaded materials, fill in structured findings and
 * post the result as JSON. Control runs onCreate → getDose → setTestData → getMedicineDetail,
 * whose success callback sets read-only mode and section visibility from the record's status, then
 * builds the option grids (initData) and restores earlier answers (setData). Choices go into the
 * shared Medical3 tree through setGlwBean or directly into immune, while the switches write
 * pass/fail codes into submitBean. isOtherSwitchHasClosed picks return mode or full-submission
 * mode, which onSubmit validates before submit posts.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicalList;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.bean.LeukemiaSubmitBean;
import com.brinetra.doctors.modules.followup.glw.bean.Medical3;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileFollowuoAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.ImmuneBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.BeanUtil;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*胃肠间质瘤随访页面*/
public class FollowStromalTumorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Found with findViewById in onCreate rather than bound; its title text is chosen from type.
     */
    private TwoStageTitleView tstv;
    @BindView(R.id.common_info_photo)
    CircleImageView infoPhoto;//头像

    @BindView(R.id.common_info_name)
    TextView infoName;//名字

    @BindView(R.id.common_info_project)
    TextView infoProject;//项目

    @BindView(R.id.common_info_nums)
    TextView infoNums;//编号

    @BindView(R.id.common_info_tel)
    TextView infoTel;//电话

    @BindView(R.id.common_info_location)
    TextView infoLocation;//地址

    /**
     * Toggling this switch writes isConfirmedCaseQualified and Reason into submitBean and re-runs
     * isOtherSwitchHasClosed.
     */
    @BindView(R.id.common_case_of_disease_switch)
    Switch caseOfDieaseSwitch;//病情诊断报告单


    @BindView(R.id.common_case_of_disease_title)
    TextView caseOfDieaseTitle;//病情诊断报告单


    /**
     * One of the three switches whose combined state decides between return mode and full
     * submission.
     */
    @BindView(R.id.common_video_switch)
    Switch videoSwitch;//图片或视频文件

    @BindView(R.id.video_layout)
    LinearLayout videoLayout;//图片或视频文件

    /**
     * Holds the pass/fail text that changeTextColor writes, coloured by the matching switch
     * branch.
     */
    @BindView(R.id.common_case_of_disease_state)
    TextView caseOfDieaseState;//当前的状态：合格或者不合格

    @BindView(R.id.common_video_state)
    TextView videoState;//当前的状态：合格或者不合格
    //病情诊断图片
    @BindView(R.id.case_of_dieaes_content)
    RecyclerView caseOfDieaseContent;

    /**
     * The third switch checked by isOtherSwitchHasClosed; turning it off also hides the materials
     * and condition sections.
     */
    @BindView(R.id.is_meet_doctor_switch)
    Switch isMeetDoctorSwitch;//是否见过患者

    @BindView(R.id.is_meet_doctor_switch_tv)
    TextView isMeetDoctorSwitchTv;//是否见过患者

    @BindView(R.id.is_meet_doctor_ll)
    LinearLayout isMeetDoctorLl;


    @BindView(R.id.patient_condition_layout)
    LinearLayout conditionsLayout;




    /**
     * Its state is mirrored in isAdvice, which decides whether the next-phase dose section is
     * shown and required.
     */
    @BindView(R.id.common_taking_gleevec_switch)
    Switch gleevecSwitch;//是否建议继续服用格列卫

    TextView gleevecTitle;

    @BindView(R.id.common_disqualification_causes_result1)
    TextView disqualificationCauses1;

    @BindView(R.id.common_disqualification_causes_result2)
    TextView disqualificationCauses2;

    @BindView(R.id.common_taking_gleevec_layout_state)
    TextView gleevecState;

    /**
     * Free-text advice copied into submitBean.physicianOrder in onSubmit; it is required when the
     * doctor has not met the patient or changed the dose.
     */
    @BindView(R.id.comment)
    ContainsEmojiEditText comment;//医嘱

    @BindView(R.id.report_layout_switch)
    Switch reportSwitch;//是否拥有报告单复印件

    @BindView(R.id.report_layout_title)
    TextView reportTitle;

    @BindView(R.id.report_layout_state)
    TextView reportState;

    @BindView(R.id.report_layout_content)
    RecyclerView reportContent;

    /**
     * Shows the first-diagnosis date read from the record in setData; firstTimeM is the editable
     * one filled by the date picker.
     */
    @BindView(R.id.glw_input_first_time)
    TextView firstTime;


    @BindView(R.id.glw_input_total_time1)
    TextView totalTime;


    @BindView(R.id.glw_input_start_dose)
    TextView startDose;


    @BindView(R.id.glw_input_first_time_m)
    TextView firstTimeM;

    @BindView(R.id.base_video_image)
    RoundedImageView videoImage;//视频封面

    @BindView(R.id.glw_select_date)
    LinearLayout selectDate;//日期选择

    /**
     * Total treatment time typed by the doctor; onSubmit copies it into submitBean.totaltime only
     * for type "2" first-diagnosis records.
     */
    @BindView(R.id.glw_input_total_time_m)
    EditText totalTimeM;


    /**
     * Tapping it opens setStartDose; its text is only checked for being non-empty, while the id
     * sent is doseID.
     */
    @BindView(R.id.glw_input_start_dose_m)
    TextView startDoseM;

    @BindView(R.id.glw_input_first_time_title1)
    TextView firstTimeTitle;

    @BindView(R.id.glw_input_first_time_title_m)
    TextView firstTimeTitleM;
    @BindView(R.id.glw_input_total_time_title)
    TextView totalTimeTitle;
    @BindView(R.id.glw_input_total_time_title_m)
    TextView totalTimeTitleM;
    @BindView(R.id.glw_input_start_dose_title)
    TextView startDoseTitle;

    @BindView(R.id.glw_input_start_dose_title_m)
    TextView startDoseTitleM;

    @BindView(R.id.case_of_diease_title)
    TextView diagnosisTitle;

    @BindView(R.id.content_layout)
    RecyclerView diagnosisContent;

    @BindView(R.id.common_stromal_tumor_lesion_title)
    TextView lesionTitle;

    @BindView(R.id.common_stromal_tumor_lesion_content)
    RecyclerView lesionContent;

    @BindView(R.id.common_stromal_tumor_examination_title)
    TextView stromalTitle;

    @BindView(R.id.common_stromal_tumor_cd117)
    TextView cd117Title;
    @BindView(R.id.common_stromal_tumor_cd117_content)
    RecyclerView cd117Content;

    @BindView(R.id.common_stromal_tumor_cd34)
    TextView cd34Title;
    @BindView(R.id.common_stromal_tumor_cd34_content)
    RecyclerView cd34Content;

    @BindView(R.id.common_stromal_tumor_dog1)
    TextView dog1Title;

    @BindView(R.id.common_stromal_tumor_dog1_content)
    RecyclerView dog1Content;

    /**
     * KIT/PDGFRA result text; onSubmit pushes it into medical.kit through setGlwBean just before
     * submitting, so earlier edits are not stored until then.
     */
    @BindView(R.id.detection_input)
    EditText detectionInput;

    @BindView(R.id.treatment_title)
    TextView treatmentTitle;
    @BindView(R.id.treatment_content)
    RecyclerView treatmentContent;

    @BindView(R.id.common_phase_title)
    TextView phaseTitle;
    @BindView(R.id.common_phase_content)
    RecyclerView phaseContent;

    EditText editDose;


    @BindView(R.id.common_confirm_case_disqualification_cause_ll)
    LinearLayout commonConditionDisqualificationCauseLl;

    @BindView(R.id.common_case_of_disease_ll)
    LinearLayout commonCaseOfDiseaseLl;


    @BindView(R.id.common_layout_taking_gleevec_ll)
    LinearLayout commonTakingGleevecLl;

    @BindView(R.id.common_instromal_examination_ll)
    LinearLayout commonStromalExaminationLl;

    @BindView(R.id.common_condition_diagnosis_ll)
    LinearLayout commonConditionDiagnosisLl;

    @BindView(R.id.common_condition_lesion_ll)
    LinearLayout commonConditionLesionLl;

    @BindView(R.id.common_condition_treatment_ll)
    LinearLayout commonConditionTreatmentLl;

    @BindView(R.id.common_condition_phase_ll)
    LinearLayout commonConditionPhaseDoseLl;

    @BindView(R.id.common_layout_detection_results)
    LinearLayout commonLayoutDetectionResultsLl;
    /**
     * Created in onCreate from the app's Retrofit instance; every request in this screen goes
     * through it.
     */
    RESTService service;


    /**
     * Wraps the whole form; hidden and replaced by cancel_tv when the record is cancelled or
     * handled offline.
     */
    ScrollView all_sv;

    /**
     * Shown for rejected records so that causes1 or causes2 can display the stored rejection
     * reason.
     */
    LinearLayout cause_ll;

    TextView causes1;

    TextView causes2;
    TextView cancel_tv;

    @BindView(R.id.follow_ll)
    LinearLayout follow_ll;

    @BindView(R.id.continue_ll)
    LinearLayout continue_ll;

    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;
    /**
     * Read from the intent: "2" selects the confirmation endpoint and CpapMedicalInfo fields, "1"
     * selects follow-up fields, any other value takes the plain follow-up layout.
     */
    private String type = "";
    private boolean isSubimt;//提交后确认消息成功时关闭页面

    /**
     * Replaced by the detail response body; onClick later reads its videoData to play the video.
     */
    Glw1Bean glw1Bean = new Glw1Bean();
    /**
     * Outgoing payload: pass/fail codes, reasons, isface, doctor advice, first-diagnosis data and,
     * at submit, the serialized medical tree.
     */
    LeukemiaSubmitBean submitBean = new LeukemiaSubmitBean();
    /**
     * Aggregate of all structured answers. setData parses into a local of the same name, so this
     * field changes only through setGlwBean and setJson.
     */
    Medical3 medical = new Medical3();
    GlwMedicalList medicalcheckBean = new GlwMedicalList();
    /**
     * Each holder below is reused for its question, so repeated setGlwBean calls overwrite the
     * same object instead of adding entries.
     */
    GlwMedical positonBean = new GlwMedical();
    GlwMedical cdogBean = new GlwMedical();
    GlwMedical resultBean = new GlwMedical();
    GlwMedical suggestBean = new GlwMedical();
    GlwMedical startDosageBean = new GlwMedical();
    GlwMedical kitBean = new GlwMedical();
    /**
     * Immunohistochemistry answers; setData replaces it with the record's cdog, the grid listeners
     * write into its nested CD117, CD34 and DOG1, and setJson attaches it.
     */
    ImmuneBean immune = new ImmuneBean();
    /**
     * Set while handling the detail response and before initData, so each grid adapter is created
     * with its item clicks disabled when the record is locked.
     */
    private boolean isSure;//控制是否能够点击以及提交
    private boolean isHaveVideo;//判断是否有视频
    private boolean isNeedFace;//判断是否需要面诊
    private boolean isEles;
    private boolean isFrist;//判断是否属于首次确诊。
    /**
     * Passed to the detail endpoints as "1" or "0".
     */
    private boolean isMsg = false;
    /**
     * When present, the message is confirmed through changeMsg after a locked record is viewed or
     * after a successful submit.
     */
    private String msgId;


    /**
     * Becomes true only when a non-"2" record gets a dose different from dos, the dose name
     * restored by setData; onSubmit then demands advice text.
     */
    private boolean isDosChange;
    private String dos = "";
    GlwMedicineListBean followBean;


    private GlwSingleSelectAdapter dianosisAdapter;
    private List<String> diagnosisDatas;
    private GlwSingleSelectAdapter lesionAdapter;
    private List<String> lesionDatas;
    private GlwSingleSelectAdapter cd117Adapter;
    private GlwSingleSelectAdapter cd34Adapter;
    private GlwSingleSelectAdapter dog1Adapter;
    private GlwSingleSelectAdapter treatmentAdapter;
    private List<String> treatmentDatas;
    private GlwSingleSelectAdapter phaseAdapter;
    private List<String> phaseDatas;
    private List<String> examinationDatas;
    /**
     * Id of the start dose picked in setStartDose, sent as startDoseId; it stays null until the
     * dialog is used.
     */
    private String doseID;

    /**
     * True when any of the three review switches is off; onSubmit then skips all medical
     * validation and submits straight away.
     */
    private boolean isReturn;

    /**
     * A single listener serves five switches and picks the branch by view id; reportSwitch is
     * registered too but matches no branch, so toggling it changes nothing here.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean check) {
            // Keeps isAdvice, the dose section and medical.suggest in step with the switch, so
            // onSubmit's dose check and the JSON agree with what is shown.
            if (view.getId() == R.id.common_taking_gleevec_switch) {
                if (check) {
                    isAdvice = true;
                    changeTextColor(gleevecState, "是", R.color.base_qualified);
                    gleevecSwitch.applyStyle(R.style.qualifited_switch);
                    commonConditionPhaseDoseLl.setVisibility(View.VISIBLE);

                    setGlwBean("是否建议继续服用格列卫", "是", null);
                } else {
                    isAdvice = false;
                    changeTextColor(gleevecState, "否", R.color.colorPrimary);
                    gleevecSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    commonConditionPhaseDoseLl.setVisibility(View.GONE);

                    setGlwBean("是否建议继续服用格列卫", "否", null);
                }
            }

            // Codes "1" for pass and "2" for fail; a pass clears Reason so that a stale rejection
            // text is not sent.
            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (check) {
                    disqualificationCauses2.setVisibility(View.GONE);
                    changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);

                    // Called after this switch's state changes so that the mode is recomputed from
                    // all three switches together.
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

            // Same pattern as the report switch, but writes the video fields, so both reasons can
            // be set at once.
            if (view.getId() == R.id.common_video_switch) {
                if (check) {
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

            // The video section reappears only if the record actually had a video, as recorded in
            // isHaveVideo by the detail response.
            if (view.getId() == R.id.is_meet_doctor_switch) {
                if (check) {
                    if (isHaveVideo) {
                        videoLayout.setVisibility(View.VISIBLE);
                    }
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    commonCaseOfDiseaseLl.setVisibility(View.VISIBLE);
                    conditionsLayout.setVisibility(View.VISIBLE);
                    changeTextColor(isMeetDoctorSwitchTv, "是", R.color.base_qualified);
                    isMeetDoctorSwitch.applyStyle(R.style.qualifited_switch);
                    submitBean.isface = "1";
                    isOtherSwitchHasClosed();
                } else {
                    videoLayout.setVisibility(View.GONE);
                    commonCaseOfDiseaseLl.setVisibility(View.GONE);
                    conditionsLayout.setVisibility(View.GONE);
                    commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                    changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                    isMeetDoctorSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                    submitBean.isface = "2";
                }

            }
        }
    };
    /**
     * Starts true to match the default suggestion written in onCreate before any switch event.
     */
    private boolean isAdvice = true;
    private boolean commitOfficeOrExitPatient = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gastrointestinal_stromal_tumor);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + this.getClass().getName());
        service = App.getRetrofit(this).create(RESTService.class);
        // Must be present: initPatientInfo, getMedicineDetail and submit all read its fields.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        type = getIntent().getStringExtra("type");
        // Every caller sets Contacts.is_first; the "isfirst" extra is a boolean on some paths and a
        // String on others.
        isFrist = "1".equals(Contacts.is_first);
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");
        submitBean.type = type;

        tstv = (TwoStageTitleView) findViewById(R.id.title_view);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (ScrollView) findViewById(R.id.all_sv);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);

        initPatientInfo(followBean);
        submitBean = BeanUtil.initBean(submitBean);
        // Seeds medical.suggest so that the payload carries a suggestion even when the gleevec
        // switch is never toggled.
        setGlwBean("是否建议继续服用格列卫", "是", null);
        // Starts the request chain: getDose → setTestData → getMedicineDetail → initData and
        // setData.
        getDose();

        // Sets the title and section visibility per mode; the detail response may change follow_ll
        // and continue_ll again later.
        if (type.equals("2")) {
            tstv.setTitle("医学确认");

            commonTakingGleevecLl.setVisibility(View.GONE);
            isMeetDoctorLl.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);


            continue_ll.setVisibility(View.VISIBLE);
            follow_ll.setVisibility(View.GONE);

        } else if (type.equals("1")) {
            tstv.setTitle("随访详情");


            continue_ll.setVisibility(View.GONE);
            follow_ll.setVisibility(View.VISIBLE);

        } else {
            tstv.setTitle("继续领药");
            isMeetDoctorLl.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            continue_ll.setVisibility(View.GONE);
            follow_ll.setVisibility(View.VISIBLE);

        }

        caseOfDieaseTitle.setText("影像学检查报告单");

    }


    /**
     * Builds the fixed option lists. Their order is what setData's layoutPosition numbers point
     * at, for example lesion 0, 1, 2 for the three sites, so reordering here breaks restoring
     * earlier answers.
     */
    private void setTestData() {
        GlwMedicineDetailsBean glwBean = new GlwMedicineDetailsBean();
        glwBean.diseaseDiagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options options = glwBean.new Options();
        options.options = "胃肠间质瘤-不可切除/复发";
        GlwMedicineDetailsBean.Options options2 = glwBean.new Options();
        options2.options = "胃肠间质瘤手术后";
        glwBean.diseaseDiagnosis.add(options);
        glwBean.diseaseDiagnosis.add(options2);

        glwBean.primaryLesionSite = new ArrayList<>();
        GlwMedicineDetailsBean.Options options3 = glwBean.new Options();
        options3.options = "胃";
        GlwMedicineDetailsBean.Options options4 = glwBean.new Options();
        options4.options = "小肠";
        GlwMedicineDetailsBean.Options options5 = glwBean.new Options();
        options5.options = "其他";
        glwBean.primaryLesionSite.add(options3);
        glwBean.primaryLesionSite.add(options4);
        glwBean.primaryLesionSite.add(options5);

        glwBean.immunohistochemicalCD34 = new ArrayList<>();
        GlwMedicineDetailsBean.Options options6 = glwBean.new Options();
        options6.options = "阴性";
        GlwMedicineDetailsBean.Options options7 = glwBean.new Options();
        options7.options = "阳性";
        glwBean.immunohistochemicalCD34.add(options6);
        glwBean.immunohistochemicalCD34.add(options7);

        glwBean.immunohistochemicalCD117 = new ArrayList<>();
        GlwMedicineDetailsBean.Options options8 = glwBean.new Options();
        options8.options = "阴性";
        GlwMedicineDetailsBean.Options options9 = glwBean.new Options();
        options9.options = "阳性";
        glwBean.immunohistochemicalCD117.add(options8);
        glwBean.immunohistochemicalCD117.add(options9);

        glwBean.immunohistochemicalDOG1 = new ArrayList<>();
        GlwMedicineDetailsBean.Options options10 = glwBean.new Options();
        options10.options = "阴性";
        GlwMedicineDetailsBean.Options options11 = glwBean.new Options();
        options11.options = "阳性";
        glwBean.immunohistochemicalDOG1.add(options10);
        glwBean.immunohistochemicalDOG1.add(options11);

        glwBean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options12 = glwBean.new Options();
        options12.options = "CR";
        GlwMedicineDetailsBean.Options options13 = glwBean.new Options();
        options13.options = "PR";
        // The second new list replaces the first before anything is added, so treatmentEffect ends
        // with four entries in order CR, PR, SD, PD, matching setData positions 0 to 3.
        glwBean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options14 = glwBean.new Options();
        options14.options = "SD";
        GlwMedicineDetailsBean.Options options15 = glwBean.new Options();
        options15.options = "PD";
        glwBean.treatmentEffect.add(options12);
        glwBean.treatmentEffect.add(options13);
        glwBean.treatmentEffect.add(options14);
        glwBean.treatmentEffect.add(options15);

        // Copies doseList in order, so a grid position in the phase adapter is also an index into
        // idList.
        glwBean.recommendedDose = new ArrayList<>();
        for (int i = 0; i < doseList.size(); i++) {
            GlwMedicineDetailsBean.Options doseOption = glwBean.new Options();
            doseOption.options = doseList.get(i);
            glwBean.recommendedDose.add(doseOption);

        }
        // Called only from the getDose success path, so dose lists are filled before the record's
        // dose ids are looked up.
        getMedicineDetail(type, followBean.applyId, followBean.id, glwBean);
    }

    /**
     * Fetches the record, sets mode and visibility from its fields, then builds and fills the
     * form; type "2" queries by applyId, others by id.
     */
    private void getMedicineDetail(final String type, String applyId, String id, final GlwMedicineDetailsBean glwBean) {

        Call<Glw1Bean> call;
        if (type.equals("2"))
            call = service.cpapFollowChecktype(applyId, "2", isMsg ? "1" : "0");
        else
            call = service.cpapFollowCheck(id, isMsg ? "1" : "0");
        call.enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                // Only HTTP 200 is handled; any other status leaves the form unbuilt with no
                // message.
                if (response.code() == 200) {
                    glw1Bean = response.body();

                    // Advice comes from the top level for type "1" and from CpapMedicalInfo for
                    // type "2"; blank values keep the field empty.
                    if (type.equals("1") && glw1Bean.doctorAdvice != null && !glw1Bean.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.doctorAdvice);
                    }
                    if (type.equals("2") && glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null && !glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.CpapMedicalInfo.doctorAdvice);
                    }


                    if (type.equals("1")) {
                        // isface "1" or "2" means this follow-up needs a face-to-face check, so
                        // the doctor is asked at once while the follow-up is open (status "0"). A
                        // null value is sent back as "0".
                        if (glw1Bean.isface != null) {
                            if (glw1Bean.isface.equals("1") || glw1Bean.isface.equals("2")) {
                                isNeedFace = true;
                                if ("0".equals(glw1Bean.status))
                                    showFaceDialog();
                            } else {
                                isNeedFace = false;
                                isMeetDoctorLl.setVisibility(View.GONE);
                            }
                        } else {
                            submitBean.isface = "0";
                            isNeedFace = false;
                            isMeetDoctorLl.setVisibility(View.GONE);
                        }

                        // A video with hasvideo "1" or "2" starts with isVideoFileQualified "1"
                        // and loads its cover; otherwise "0" is sent and the section stays hidden.
                        if (glw1Bean.hasvideo != null) {
                            if (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2")) {
                                submitBean.isVideoFileQualified = "1";
                                GlideUtils.with(FollowStromalTumorActivity.this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl), videoImage);
                                isHaveVideo = true;
                                videoLayout.setVisibility(View.VISIBLE);
                            } else {
                                submitBean.isVideoFileQualified = "0";
                                isHaveVideo = false;
                                videoLayout.setVisibility(View.GONE);
                            }
                        } else {
                            submitBean.isVideoFileQualified = "0";
                            isHaveVideo = false;
                            videoLayout.setVisibility(View.GONE);
                        }
                    }
                    // For confirmation records, isFrist picks which of the two layouts is shown; a
                    // locked record below switches back to follow_ll.
                    if (type.equals("2")) {
                        if (isFrist) {
                            continue_ll.setVisibility(View.VISIBLE);
                            follow_ll.setVisibility(View.GONE);
                        } else {
                            continue_ll.setVisibility(View.GONE);
                            follow_ll.setVisibility(View.VISIBLE);
                        }
                        // 医学确认已不在待处理状态时只读展示
                        if (!"1".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status)) {
                            // A missing CpapMedicalInfo compares as "" and therefore also locks
                            // the screen; isSure must be set here, before initData below.
                            isSure = true;
                            caseOfDieaseSwitch.setVisibility(View.GONE);
                            gleevecSwitch.setVisibility(View.GONE);
                            isMeetDoctorSwitch.setVisibility(View.GONE);
                            reportSwitch.setVisibility(View.GONE);
                            videoSwitch.setVisibility(View.GONE);

                            comment.setFocusable(false);
                            comment.setEnabled(false);

                            submitBtn.setVisibility(View.GONE);

                            detectionInput.setFocusable(false);
                            detectionInput.setEnabled(false);

                            // Confirms the message for a record that can only be viewed; isSubimt
                            // is false here, so changeMsg does not close the page.
                            if (msgId != null && !msgId.equals(""))
                                changeMsg(msgId);
                            continue_ll.setVisibility(View.GONE);
                            follow_ll.setVisibility(View.VISIBLE);
                            comment.setHint("医嘱");
                        }
                        // Status "3" on a confirmation record shows the stored reason: one reason
                        // text fails the materials row, the other the video row, and any other
                        // text shows neither.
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
                        // isonline "0" hides the form behind the offline notice; a missing
                        // CpapMedicalInfo gives "" and keeps the form visible.
                        if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline)) {//线下

                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次医学确认已经线下进行");
                            all_sv.setVisibility(View.GONE);
                        } else {

                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Status "9" on non-confirmation records hides the form and shows the
                        // cancellation notice.
                        if ("9".equals(glw1Bean.status)) {//已取消
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次随访已取消");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }
                        // Status "2" shows the rejection panel and marks the matching row failed,
                        // using the top-level reason instead of CpapMedicalInfo.
                        if ("2".equals(glw1Bean.status)) {
                            if (glw1Bean.isface != null) {

                                if (glw1Bean.isface.equals("2"))
                                    //选择否是见过患者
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
                        // Any status other than "0" locks the form; the same isSure ordering rule
                        // applies as for confirmation records.
                        if (!"0".equals(glw1Bean.status)) {
                            isSure = true;
                            caseOfDieaseSwitch.setVisibility(View.GONE);
                            gleevecSwitch.setVisibility(View.GONE);

                            isMeetDoctorSwitch.setVisibility(View.GONE);
                            reportSwitch.setVisibility(View.GONE);
                            videoSwitch.setVisibility(View.GONE);

                            comment.setFocusable(false);
                            comment.setEnabled(false);

                            submitBtn.setVisibility(View.GONE);

                            detectionInput.setFocusable(false);
                            detectionInput.setEnabled(false);

                            if (msgId != null && !msgId.equals(""))
                                changeMsg(msgId);
                            comment.setHint("医嘱");
                        }
                    }


                    // Order matters: initData creates the adapters that setData selects into, and
                    // both need isSure already set above.
                    initData(glwBean);
                    setData(glw1Bean);
                    initCaseOfDiseaseViewAndData(glw1Bean);
                    // Runs after setData, so this raw value replaces the dose name setData looked
                    // up from startDoseId.
                    startDose.setText(glw1Bean.startDose);


                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                // Network failure leaves the form unbuilt behind an error dialog.
                DialogUtils.showErrorDialog(FollowStromalTumorActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }


    /**
     * Cannot be dismissed without an answer; "yes" only records isface "4", while "no" records
     * isface "5" with a reason and submits at once, which ends in finish on success.
     */
    private void showFaceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FollowStromalTumorActivity.this);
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
                // Submits straight from the dialog, skipping showDialog and onSubmit, so no advice
                // or form checks run.
                submit();
            }
        });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Marks the message as handled; the page closes only when isSubimt shows this was reached
     * through submit.
     */
    private void changeMsg(String msgId) {
        service.confirmMessage(msgId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt)
                        finish();

                } else {
                    T.showShort(FollowStromalTumorActivity.this, R.string.http_error);

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(FollowStromalTumorActivity.this, R.string.http_error);
            }
        });
    }

    /**
     * Restores earlier answers from the record's MedicalInfo JSON string into the grids, the check
     * flags, medical and the header fields.
     */
    private void setData(Glw1Bean glw1Bean) {
        String medicalString = "";
        if (glw1Bean != null && glw1Bean.Medicaldetail != null) {
            medicalString = glw1Bean.Medicaldetail.MedicalInfo;
        }


        String doseName = "";
        // Local that shadows the field; the field is updated only through setGlwBean calls below
        // and the immune assignment.
        Medical3 medical = new Medical3();
        // A parse exception is swallowed and the fresh Medical3 above is kept; a null result is
        // caught by the check below.
        try {
            medical = JSON.parseObject(medicalString, Medical3.class);
        } catch (Exception e) {

        }
        if (medical != null) {
            if (medical.medicalcheck != null) {
                if (medical.medicalcheck.value != null) {

                    // Each known diagnosis sets the grid position, but the flag is overwritten per
                    // entry, so it ends up reflecting the last one: ["胃肠间质瘤手术后"] gives position 1
                    // and true.
                    for (int i = 0; i < medical.medicalcheck.value.size(); i++) {
                        String diagnosis = medical.medicalcheck.value.get(i);

                        if ("胃肠间质瘤-不可切除/复发".equals(diagnosis)) {
                            dianosisAdapter.layoutPosition = 0;
                            isCheckDisease1 = true;
                        } else if ("胃肠间质瘤手术后".equals(diagnosis)) {
                            dianosisAdapter.layoutPosition = 1;
                            isCheckDisease1 = true;
                        } else {
                            isCheckDisease1 = false;
                        }
                    }
                    dianosisAdapter.notifyDataSetChanged();

                    // Stores the server's list itself into medical, so later edits through Jb
                    // replace it rather than add to it.
                    setGlwBean("疾病诊断", "", medical.medicalcheck.value);
                }
            }
            if (medical.positon != null) {
                if ("胃".equals(medical.positon.value)) {
                    isCheckLesion5 = true;
                    lesionAdapter.layoutPosition = 0;
                    lesionAdapter.notifyDataSetChanged();
                } else if ("小肠".equals(medical.positon.value)) {
                    isCheckLesion5 = true;
                    lesionAdapter.layoutPosition = 1;
                    lesionAdapter.notifyDataSetChanged();
                } else if ("其他".equals(medical.positon.value)) {
                    isCheckLesion5 = true;
                    lesionAdapter.layoutPosition = 2;
                    lesionAdapter.notifyDataSetChanged();
                    isCheckLesion5 = true;
                } else {
                    isCheckLesion5 = false;
                    lesionAdapter.notifyDataSetChanged();
                }
                // Copied into medical even when the value matched no option, so an unknown site is
                // sent back unchanged.
                setGlwBean("原发灶部位", medical.positon.value, null);
            }

            if (medical.cdog != null) {
                // Replaces the field that the grid listeners and setJson use, so the record's
                // values become the starting point for edits.
                immune = medical.cdog;
                // Each marker maps negative to 0 and positive to 1; a missing or other value
                // leaves the grid's previous position and clears its flag.
                if (immune.value != null && immune.value.CD117 != null && "阴性".equals(immune.value.CD117.value)) {
                    cd117Adapter.layoutPosition = 0;
                    cd117Adapter.notifyDataSetChanged();
                    isCheckLesionCD117 = true;
                } else if (immune.value != null && immune.value.CD117 != null && "阳性".equals(immune.value.CD117.value)) {
                    cd117Adapter.layoutPosition = 1;
                    cd117Adapter.notifyDataSetChanged();
                    isCheckLesionCD117 = true;

                } else {
                    cd117Adapter.notifyDataSetChanged();
                    isCheckLesionCD117 = false;
                }

                if (immune.value != null && immune.value.CD34 != null && "阴性".equals(immune.value.CD34.value)) {
                    cd34Adapter.layoutPosition = 0;
                    cd34Adapter.notifyDataSetChanged();
                    isCheckLesioncCD34 = true;

                } else if (immune.value != null && immune.value.CD34 != null && "阳性".equals(immune.value.CD34.value)) {
                    cd34Adapter.layoutPosition = 1;
                    cd34Adapter.notifyDataSetChanged();
                    isCheckLesioncCD34 = true;

                } else {
                    cd34Adapter.notifyDataSetChanged();
                    isCheckLesioncCD34 = false;
                }


                if (immune.value != null && immune.value.DOG1 != null && "阴性".equals(immune.value.DOG1.value)) {
                    dog1Adapter.layoutPosition = 0;
                    dog1Adapter.notifyDataSetChanged();
                    isCheckLesioncDOG1 = true;
                } else if (immune.value != null && immune.value.DOG1 != null && "阳性".equals(immune.value.DOG1.value)) {
                    dog1Adapter.layoutPosition = 1;
                    dog1Adapter.notifyDataSetChanged();
                    isCheckLesioncDOG1 = true;

                } else {
                    dog1Adapter.notifyDataSetChanged();

                    isCheckLesioncDOG1 = false;
                }

            }
            if (medical.result != null) {

                if ("CR".equals(medical.result.value)) {
                    treatmentAdapter.layoutPosition = 0;
                    treatmentAdapter.notifyDataSetChanged();
                    isCheckTreatment3 = true;

                } else if ("PR".equals(medical.result.value)) {
                    treatmentAdapter.layoutPosition = 1;
                    treatmentAdapter.notifyDataSetChanged();
                    isCheckTreatment3 = true;

                } else if ("SD".equals(medical.result.value)) {
                    treatmentAdapter.layoutPosition = 2;
                    treatmentAdapter.notifyDataSetChanged();
                    isCheckTreatment3 = true;

                } else if ("PD".equals(medical.result.value)) {
                    treatmentAdapter.layoutPosition = 3;
                    treatmentAdapter.notifyDataSetChanged();
                    isCheckTreatment3 = true;

                } else {
                    isCheckTreatment3 = false;
                    // -1 clears any selection, unlike the immunohistochemistry grids, which keep
                    // their last position.
                    treatmentAdapter.layoutPosition = -1;

                    treatmentAdapter.notifyDataSetChanged();
                }
                setGlwBean("格列卫治疗效果", medical.result.value, null);
            }

            if (medical.kit != null) {
                String kit = medical.kit.value;
                detectionInput.setText(kit);
                setGlwBean("KIT和PDGFRA外显子突变检测结果", kit, null);

            }
            // The stored value is a dose id; indexOf maps it to the grid position and dose name,
            // for example idList ["a","b"] with value "b" gives position 1 and doseList[1]; -1
            // means no longer offered.
            if (medical.againDosage != null) {
                int position = idList.indexOf(medical.againDosage.value);
                phaseAdapter.layoutPosition = position;
                if (position != -1) {
                    isCheckGleevec4 = true;
                    doseName = doseList.get(position);
                    // Remembered so the phase listener can tell whether the doctor kept or changed
                    // the previous dose.
                    dos = doseList.get(position);
                    setGlwBean("下阶段推荐剂量", medical.againDosage.value, null);
                }else{
                    isCheckGleevec4 = false;
                    phaseAdapter.layoutPosition = -1;
                }
                // Offset 9 is a fixed index into the combined text, so red 40-pixel styling covers
                // everything from the tenth character on; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                String oldText = phaseTitle.getText().toString().trim() + "  (上次推荐剂量：" + doseName + ")";
                SpannableStringBuilder builder = new SpannableStringBuilder(oldText);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 9, oldText.length(), 33);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(40);
                builder.setSpan(sizeSpan, 9, oldText.length(), 33);
                phaseTitle.setText(builder);

                phaseAdapter.notifyDataSetChanged();

            }

        }
        // Dates are converted from UTC text by TimeUtil; confirmation records read
        // CpapMedicalInfo, others the top-level field.
        if (type.equals("2")) {
            firstTime.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));

        } else {
            firstTime.setText(TimeUtil.utcTodate(glw1Bean.startDiagnoseTime));
        }
        totalTime.setText(glw1Bean.totalTreatTime + "个月");
        // Shows the dose name for a known id; an unknown id leaves the text unchanged.
        if (glw1Bean.startDoseId != null) {
            int position = idList.indexOf(glw1Bean.startDoseId);
            if (position >= 0) {
                startDose.setText(doseList.get(position));

            }


        }

    }

    /**
     * Completion flags checked in order by onSubmit; set by grid clicks and by setData when a
     * stored answer matches an option.
     */
    private boolean isCheckGleevec4;
    private boolean isCheckTreatment3;
    private boolean isCheckLesioncDOG1;
    private boolean isCheckLesioncCD34;
    private boolean isCheckLesionCD117;
    private boolean isCheckLesion5;
    private boolean isCheckCondition2;
    private boolean isCheckDisease1;

    /**
     * Routes an answer into its holder by exact title string; a title with no branch is ignored,
     * and value or hasValue is used depending on the question.
     */
    public void setGlwBean(String title, String value, List<String> hasValue) {
        if (title.equals("疾病诊断")) {
            medicalcheckBean.title = title;
            medicalcheckBean.value = hasValue;
            medical.medicalcheck = medicalcheckBean;
        } else if (title.equals("原发灶部位")) {
            positonBean.title = title;
            positonBean.value = value;
            medical.positon = positonBean;
        } else if (title.equals("免疫组化检查结果")) {
            // 免疫组化结果在 setJson 中写入
        } else if (title.equals("格列卫治疗效果")) {
            resultBean.title = title;
            resultBean.value = value;
            medical.result = resultBean;
        } else if (title.equals("下阶段推荐剂量")) {
            startDosageBean.title = title;
            startDosageBean.value = value;
            medical.againDosage = startDosageBean;
        } else if (title.equals("是否建议继续服用格列卫")) {
            suggestBean.title = title;
            suggestBean.value = value;
            medical.suggest = suggestBean;
        } else if (title.equals("KIT和PDGFRA外显子突变检测结果")) {
            kitBean.title = title;
            kitBean.value = value;
            medical.kit = kitBean;
        }
    }

    /**
     * Creates all grids and their listeners; must run after isSure is final and before setData.
     */
    private void initData(GlwMedicineDetailsBean glwBean) {
        initDiagnosisViewsAndData(glwBean);
        initLesionViewsAndData(glwBean);
        initExaminationViewAndData(glwBean);
        initTreatmentViewsAndData(glwBean);
        initTakingGleevecViewsAndData();
        initNestPhaseViewsAndData(glwBean);
        initReportViewAndData();
        submitBtn.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        videoImage.setOnClickListener(this);
    }

    /**
     * 初始化患者信息
     */

    private void initPatientInfo(GlwMedicineListBean entity) {
        GlideUtils.with_header(FollowStromalTumorActivity.this, entity.photo, infoPhoto);
        infoName.setText(entity.patientName);
        infoProject.setText(entity.projectName + "患者援助项目");
        infoTel.setText(entity.telephone);
        infoLocation.setText(entity.address);
    }


    /**
     * 初始化病情诊断报告图片（是否为本人）
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean hasImages) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        caseOfDieaseContent.setLayoutManager(linearLayoutManager);
        if (type.equals("1")) {
            MedicineFileFollowuoAdapter adapter = new MedicineFileFollowuoAdapter(this, hasImages == null ? null : hasImages.imgData);
            caseOfDieaseContent.setAdapter(adapter);

        } else {

            MedicineFileAdapter adapter = new MedicineFileAdapter(this, hasImages == null ? null : hasImages.medicalMaterialsList);
            caseOfDieaseContent.setAdapter(adapter);
        }


    }

    /**
     * 初始化诊断报告单片
     */
    private void initReportViewAndData() {
        // Attaches switchListener here, after the record has loaded, so switch changes before that
        // never reach submitBean.
        reportTitle.setText("病例诊断报告单或影像学报告单复印件");
        reportSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
        isMeetDoctorSwitch.setOnCheckedChangeListener(switchListener);
        gleevecSwitch.setOnCheckedChangeListener(switchListener);
        videoSwitch.setOnCheckedChangeListener(switchListener);
        startDoseM.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        videoImage.setOnClickListener(this);
    }


    /**
     * Color is a resource id resolved through getResources, not a raw colour value.
     */
    private void changeTextColor(final TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(getResources().getColor(color));
    }

    /**
     * 是否有其他开关关闭,有就关闭，没有，就开启
     */
    private void isOtherSwitchHasClosed() {
        if (caseOfDieaseSwitch.isChecked() && videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked()) {
            isReturn = false;
            commitOfficeOrExitPatient = false;
            commonConditionDiagnosisLl.setVisibility(View.VISIBLE);
            commonConditionLesionLl.setVisibility(View.VISIBLE);
            commonStromalExaminationLl.setVisibility(View.VISIBLE);
            commonLayoutDetectionResultsLl.setVisibility(View.VISIBLE);
            commonConditionTreatmentLl.setVisibility(View.VISIBLE);
            commonTakingGleevecLl.setVisibility(View.VISIBLE);
            // The dose section reappears only if continuing the drug is still advised.
            if (isAdvice) commonConditionPhaseDoseLl.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            // showDialog compares against this exact text to choose its title, so both places must
            // change together.
            submitBtn.setText("提交慈善总会项目办");
        } else {
            isReturn = true;
            commonConditionDiagnosisLl.setVisibility(View.GONE);
            commonConditionLesionLl.setVisibility(View.GONE);
            commonStromalExaminationLl.setVisibility(View.GONE);
            commonLayoutDetectionResultsLl.setVisibility(View.GONE);
            commonConditionTreatmentLl.setVisibility(View.GONE);
            commonTakingGleevecLl.setVisibility(View.GONE);
            commonConditionPhaseDoseLl.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        }
    }


    /**
     * 初始化病情诊断相关视图和数据
     */

    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean glwBean) {
        // Two columns; the selection is stored as a one-item list through the shared Jb.
        List<GlwMedicineDetailsBean.Options> diagnosisDatas = glwBean.diseaseDiagnosis;
        dianosisAdapter = new GlwSingleSelectAdapter(this, diagnosisDatas);
        if (isSure) dianosisAdapter.setOnItemClickListenerNull(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        diagnosisContent.setLayoutManager(gridLayoutManager);
        diagnosisContent.setAdapter(dianosisAdapter);

        dianosisAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                // Jb is the same list object stored in medical, so clearing and refilling it also
                // updates what will be sent.
                Jb.clear();
                Jb.add(selectedData);
                setGlwBean("疾病诊断", "", Jb);
                isCheckDisease1 = true;
            }
        });
    }

    List<String> Jb = new ArrayList<>();

    /**
     * 初始化原发灶部位相关视图和数据
     */

    private void initLesionViewsAndData(GlwMedicineDetailsBean glwBean) {
        // Three columns; the chosen text goes straight into medical.positon.
        List<GlwMedicineDetailsBean.Options> lesionDatas = glwBean.primaryLesionSite;
        lesionAdapter = new GlwSingleSelectAdapter(this, lesionDatas);
        if (isSure) lesionAdapter.setOnItemClickListenerNull(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        lesionContent.setLayoutManager(gridLayoutManager);
        lesionContent.setAdapter(lesionAdapter);

        lesionAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                isCheckLesion5 = true;
                setGlwBean("原发灶部位", selectedData, null);

            }
        });
    }

    /**
     * 初始化免疫组化检查结果相关视图和数据
     */

    private void initExaminationViewAndData(GlwMedicineDetailsBean glwBean) {
        List<GlwMedicineDetailsBean.Options> cd117Datas = glwBean.immunohistochemicalCD34;
        List<GlwMedicineDetailsBean.Options> cd34Datas = glwBean.immunohistochemicalCD117;
        List<GlwMedicineDetailsBean.Options> dog1Datas = glwBean.immunohistochemicalDOG1;
        cd117Adapter = new GlwSingleSelectAdapter(this, cd117Datas);
        cd34Adapter = new GlwSingleSelectAdapter(this, cd34Datas);
        dog1Adapter = new GlwSingleSelectAdapter(this, dog1Datas);

        if (isSure) cd117Adapter.setOnItemClickListenerNull(true);
        if (isSure) cd34Adapter.setOnItemClickListenerNull(true);
        if (isSure) dog1Adapter.setOnItemClickListenerNull(true);
        GridLayoutManager cd117GridLayoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager cd34GridLayoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager dog1GridLayoutManager = new GridLayoutManager(this, 2);
        cd117Content.setLayoutManager(cd117GridLayoutManager);
        cd117Content.setAdapter(cd117Adapter);

        // Writes straight into immune.value.CD117, so that nested object must already exist;
        // setGlwBean has no branch for these three results.
        cd117Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                isCheckLesionCD117 = true;
                immune.value.CD117.title = "CD117";
                immune.value.CD117.value = selectedData;

            }
        });

        cd34Content.setLayoutManager(cd34GridLayoutManager);
        cd34Content.setAdapter(cd34Adapter);
        cd34Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                isCheckLesioncCD34 = true;
                immune.value.CD34.title = "CD34";
                immune.value.CD34.value = selectedData;


            }
        });


        dog1Content.setLayoutManager(dog1GridLayoutManager);
        dog1Content.setAdapter(dog1Adapter);
        dog1Adapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                isCheckLesioncDOG1 = true;
                immune.value.DOG1.title = "DOG1";
                immune.value.DOG1.value = selectedData;


            }
        });
    }

    /**
     * 初始化格列卫治疗效果相关视图和数据
     */

    private void initTreatmentViewsAndData(GlwMedicineDetailsBean glwBean) {
        // Four columns, one row for the four response codes.
        List<GlwMedicineDetailsBean.Options> treatmentDatas = glwBean.treatmentEffect;
        treatmentAdapter = new GlwSingleSelectAdapter(this, treatmentDatas);


        if (isSure) treatmentAdapter.setOnItemClickListenerNull(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        treatmentContent.setLayoutManager(gridLayoutManager);
        treatmentContent.setAdapter(treatmentAdapter);

        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                setGlwBean("格列卫治疗效果", selectedData, null);
                isCheckTreatment3 = true;
            }
        });
    }

    /**
     * 初始化下阶段建议服用格列卫相关视图和数据
     */

    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean glwBean) {
        // Three columns of dose names, in the same order as idList.
        List<GlwMedicineDetailsBean.Options> phaseDatas = glwBean.recommendedDose;
        phaseAdapter = new GlwSingleSelectAdapter(this, phaseDatas);

        if (isSure) phaseAdapter.setOnItemClickListenerNull(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        phaseContent.setLayoutManager(gridLayoutManager);
        phaseContent.setAdapter(phaseAdapter);

        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                // Compares display names: picking the name restored in dos clears isDosChange,
                // while a different one sets it, except on confirmation records.
                if (selectedData.equals(dos)) {
                    isDosChange = false;
                    comment.setVisibility(View.VISIBLE);
                } else {
                    if (!type.equals("2"))
                        isDosChange = true;
                    comment.setVisibility(View.VISIBLE);
                }
                // Sends the dose id, not the name, found by grid position because recommendedDose
                // mirrors idList's order.
                setGlwBean("下阶段推荐剂量", idList.get(position), null);
                editDose.setVisibility(View.GONE);
                isCheckGleevec4 = true;
            }
        });
    }

    /**
     * Dispatches the four clickable views: video playback, first-diagnosis date, submit and start
     * dose.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_video_image:
                // Only reachable when the record had a video, since the image is otherwise hidden;
                // the playback URL is signed through UFileOptions.
                String videoPath = UFileOptions.getAuthUrl(glw1Bean.videoData.imageUrl);
                Intent video = new Intent(this, SmallVideoPlayer.class);
                video.putExtra("url", videoPath);
                Log.d("tag", "videoPath + " + videoPath);
                video.putExtra("cover", glw1Bean.videoData.coverUrl);
                startActivity(video);
                break;
            case R.id.glw_select_date:
                datePicker(firstTimeM);
                break;

            case R.id.common_layout_submit_btn:
                showDialog();
                break;
            case R.id.glw_input_start_dose_m:
                setStartDose();
                break;
        }
    }

    /**
     * Parallel lists filled by getDose: the same index gives a dose's display name and its id.
     */
    public List<String> doseList = new ArrayList<>();

    public List<String> idList = new ArrayList<>();
    private String dosename;

    /**
     * Loads the dose catalogue for project "2"; an empty or failed response shows a toast and
     * stops, so the record itself is never requested.
     */
    public void getDose() {

        service.cpapProjectDose("2").enqueue(new Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                if (response.code() == 200) {

                    List<DoBean> doses = response.body();
                    if (doses != null && doses.size() > 0) {
                        for (int i = 0; i < doses.size(); i++) {
                            DoBean doBean = doses.get(i);
                            doseList.add(doBean.dose);
                            idList.add(doBean.id);
                        }
                        setTestData();

                    } else {

                        T.showShort(FollowStromalTumorActivity.this, "数据有误");
                    }
                } else {
                    T.showShort(FollowStromalTumorActivity.this, "数据有误");
                }
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowStromalTumorActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }


    /**
     * The dialog returns the chosen index as an Object, cast to int to read both parallel lists;
     * -1 starts with nothing selected.
     */
    public void setStartDose() {
        DialogUtils.showListDialog(FollowStromalTumorActivity.this, "请选择剂量", doseList, "确定", "取消", new DialogUtils.IOnSelectedListener() {
            @Override
            public void onSelected(Object o) {
                dosename = doseList.get((int) o);
                doseID = idList.get((int) o);
                startDoseM.setText(dosename);
            }
        }, -1);
    }

    /**
     * 选择日期，不允许晚于当日
     */
    private void datePicker(final TextView tv) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(FollowStromalTumorActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = TimeUtil.numberToDate(year, monthOfYear, dayOfMonth);
                if (TimeUtil.getTimeByDate(date) > TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD())) {
                    T.showShort(FollowStromalTumorActivity.this, "选择日期不能大于当日");
                } else {
                    // DatePicker months are zero-based, so month index 2 is shown as 3.
                    tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 提交
     */
    public void submit() {
        submitBtn.setClickable(false);
        String json = setJson();
        final SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        // Set before sending so changeMsg's callback knows to close the page once the message is
        // confirmed.
        isSubimt = true;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        service.followSubmit(body, followBean.id).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    // With a message id, closing waits for the message confirmation; without one
                    // the page closes at once.
                    if (msgId != null && !msgId.equals(""))
                        changeMsg(msgId);
                    else
                        finish();

                } else {
                    submitBtn.setClickable(true);
                    T.showShort(FollowStromalTumorActivity.this, "提交失败");
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(FollowStromalTumorActivity.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });

    }

    /**
     * Attaches immune, then embeds medical as a JSON string inside submitBean, so medicalInfo
     * arrives double-encoded, e.g. "medicalInfo":"{\"kit\":...}".
     */
    private String setJson() {
        medical.cdog = immune;
        submitBean.medicalInfo = JSON.toJSONString(medical);
        return JSON.toJSONString(submitBean);
    }

    /**
     * Asks for confirmation with a title chosen from the button's current label; only "yes"
     * continues to onSubmit.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FollowStromalTumorActivity.this);
        if (submitBtn.getText().toString().equals("提交慈善总会项目办")) {
            builder.setTitle("请确认是否提交？");
        } else {
            builder.setTitle("请确认是否退回？");
        }
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                onSubmit();
            }
        });
        builder.show();
    }

    /**
     * 提交慈善总会项目办
     */

    private void onSubmit() {
        // Captured before any branch so returns and submissions both carry the current advice
        // text.
        submitBean.physicianOrder = comment.getText().toString().trim();

        // Return mode sends immediately with no field checks.
        if (isReturn) {
            //提交退回
            submit();
        } else {
            //提交慈善总会项目办
            if (type.equals("2")) {
                // First-diagnosis details are required only for confirmation records marked as
                // first diagnosis.
                String time = firstTimeM.getText().toString().trim();
                String timeTotal = totalTimeM.getText().toString().trim();
                String dos = startDoseM.getText().toString().trim();
                if (isFrist) {
                    //判断下首次确诊时间
                    if (time.equals("")) {
                        T.showShort(FollowStromalTumorActivity.this, "请选择首次确诊时间");
                        return;
                    }
                    submitBean.firstDiagnoseTime = time;

                    if (timeTotal.equals("")) {
                        T.showShort(FollowStromalTumorActivity.this, "请输入格列卫治疗时间");
                        return;
                    }
                    submitBean.totaltime = timeTotal;

                    if (dos.equals("")) {
                        T.showShort(FollowStromalTumorActivity.this, "请输入开始服用剂量");
                        return;
                    }
                    // Sends the id chosen in the dialog, while the check above only looks at the
                    // label text.
                    submitBean.startDoseId = doseID;
                }
            }
            //判断其他判断
            if (!caseOfDieaseSwitch.isChecked() || !videoSwitch.isChecked() || !isMeetDoctorSwitch.isChecked()) {
                //表示有其中一个开关关闭，都是退回给患者

                if (isMeetDoctorSwitch.isChecked()) {


                    // Some switch is off while the patient was seen, so the return is sent without
                    // requiring advice.
                    submit();

                }  else {
                    //未见过患者时必须填写医嘱
                    if (comment.getText().toString().trim().equals("")) {
                        T.showShort(FollowStromalTumorActivity.this, "请输入医嘱内容");
                        return;
                    }
                    // Not seen: advice text is mandatory before sending.
                    submit();
                }
            } else {
                // Full submission: every grid must have a choice, checked in on-screen order so
                // the first missing one is reported.
                if (!isCheckDisease1) {
                    T.showShort(FollowStromalTumorActivity.this, "请选择疾病诊断");
                    return;
                }
                if (!isCheckLesion5) {
                    T.showShort(FollowStromalTumorActivity.this, "请选择原发灶部位");
                    return;
                }
                if (!isCheckLesionCD117) {
                    T.showShort(FollowStromalTumorActivity.this, "请选择免疫组化检查结果CD117");
                    return;
                }
                if (!isCheckLesioncCD34) {
                    T.showShort(FollowStromalTumorActivity.this, "请选择免疫组化检查结果CD34");
                    return;
                }
                if (!isCheckLesioncDOG1) {
                    T.showShort(FollowStromalTumorActivity.this, "请选择免疫组化检查结果DOG1");
                    return;
                }
                // Stored into medical only here, after it passes the non-empty check.
                String kit = detectionInput.getText().toString().trim();
                if (kit.equals("")) {
                    T.showShort(FollowStromalTumorActivity.this, "请输入KIT和PDGFRA外显子突变检测结果");
                    return;
                } else {
                    setGlwBean("KIT和PDGFRA外显子突变检测结果", kit, null);
                }

                if (!isCheckTreatment3) {
                    T.showShort(FollowStromalTumorActivity.this, "请选择格列卫治疗效果");
                    return;
                }
                // The next-phase dose is required only while continuing the drug is advised.
                if (isAdvice && !isCheckGleevec4) {
                    T.showShort(FollowStromalTumorActivity.this, "请选择下阶段推荐剂量");
                    return;
                }
                // A changed dose needs a written explanation in the advice field.
                if (isDosChange) {
                    if (comment.getText().toString().trim().equals("")) {
                        T.showShort(FollowStromalTumorActivity.this, "请输入医嘱内容");
                        return;
                    }
                }

                submit();
            }

        }
    }

    /**
     * Empty body; initData still calls it in sequence.
     */
    private void initTakingGleevecViewsAndData() {

    }
}
