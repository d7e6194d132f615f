/*
 * Shows one patient's Gleevec record for the tumour types listed in the option texts, in one of
 * three modes chosen by the "type" extra: follow-up ("1"), medical confirmation ("2") or continued
 * medicine (any other value). onCreate reads the intent and calls getDose. getDose fills the dose
 * lists and calls setTestData, which builds the option lists and calls getMedicineDetail. That
 * call loads the server record, sets visibility and read-only state, then builds the adapters and
 * restores saved answers. Taps and switches write answers through setGlwBean into the shared
 * medical object and into submitBean. onSubmit checks the answers and submit posts them, then
 * acknowledges any message.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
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
import com.brinetra.doctors.modules.followup.glw.bean.Glw1SubmitBean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicalList;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.bean.LeukemiaSubmitBean;
import com.brinetra.doctors.modules.followup.glw.bean.Medical2;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileFollowuoAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MutiselectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.glw.view.EntrustReasonDialog;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 隆凸性皮肤纤维肉瘤-格列卫随访
 */

public class FollowProtuberansActivity extends AppCompatActivity implements View.OnClickListener {

    //随访、医学确认状态
    private TwoStageTitleView tstv;
    /**
     * Case-material qualification switch. Checking it sets isConfirmedCaseQualified to "1" and
     * clears Reason. Unchecking sets "2" with a fixed reason text. It is one of the three switches
     * that isOtherSwitchHasClosed and onSubmit test together.
     */
    @BindView(R.id.common_case_of_disease_switch)
    Switch caseOfDieaseSwitch;
    @BindView(R.id.common_taking_gleevec_switch)
    Switch gleevecSwitch;
    @BindView(R.id.common_layout_case_of_disease_state)
    TextView caseOfDieaseState;
    @BindView(R.id.common_layout_taking_gleevec_state)
    TextView gleevecState;
    @BindView(R.id.isin)
    ContainsEmojiEditText comment;
    @BindView(R.id.common_loantainer_conditions)
    LinearLayout conditionsLayout;
    //病例标题
    @BindView(R.id.common_case_of_dieasetext)
    TextView caseOfDieaseTitle;//检查报告单
    @BindView(R.id.common_layout_takinggleevectext)
    TextView gleevecTitle;
    /**
     * Indices of the selected diagnosis rows. The same set is handed to MutiselectAdapter, and
     * addOrRemove keeps it in step with the texts in al.
     */
    public Set<Integer> positionSet = new HashSet<>();
    Glw1SubmitBean g1sb = new Glw1SubmitBean();
    /**
     * True while continuing Gleevec is recommended. It decides whether the next-phase dose section
     * is shown and whether onSubmit requires a dose choice.
     */
    private boolean isAdvice = true;
    @BindView(R.id.isout)
    EditText editDose;
    /**
     * Display text of the previously recommended dose, filled by setData. A new dose choice equal
     * to it counts as unchanged.
     */
    private String dos = "";
    /**
     * doseList and idList are parallel lists filled by getDose, so index i of one matches index i
     * of the other. idList.indexOf turns a stored dose id back into its display text.
     */
    public List<String> doseList = new ArrayList<>();
    public List<String> idList = new ArrayList<>();
    /**
     * Set when the chosen dose differs from dos, outside confirmation mode. While it is set,
     * onSubmit refuses an empty doctor's advice.
     */
    private boolean isDosChange;
    /**
     * Taken from Contacts.is_first being "1". In confirmation mode it selects the continue_ll
     * layout and makes first-diagnosis time, treatment time and start dose required.
     */
    private boolean isFrist;
    /**
     * Passed to the record lookup as "1" when true and "0" when false.
     */
    private boolean isMsg = false;
    /**
     * Message id from the intent. When non-empty, changeMsg acknowledges it after a successful
     * submit or when the record opens read-only.
     */
    private String msgId;
    /**
     * Name and id of the start dose picked in setStartDose. doseID is what onSubmit sends as
     * startDoseId.
     */
    private String dosename;
    private String doseID;
    private String type = "";
    /**
     * Request body for submit. Its fields are filled from several places: the face dialog, the
     * record handler, the switch listener and onSubmit.
     */
    LeukemiaSubmitBean submitBean = new LeukemiaSubmitBean();
    /**
     * Collects the structured answers through setGlwBean. setJson serializes it to a string and
     * stores that inside submitBean.
     */
    Medical2 medical = new Medical2();
    /**
     * Holder beans are reused. Each setGlwBean call overwrites the title and value of the same
     * instance for its section.
     */
    GlwMedical medicalcheckBean = new GlwMedical();
    GlwMedicalList medicalcheckBeanList = new GlwMedicalList();
    GlwMedical positonBean = new GlwMedical();
    GlwMedical cd34Bean = new GlwMedical();
    GlwMedical resultBean = new GlwMedical();
    GlwMedical suggestBean = new GlwMedical();
    GlwMedical startDosageBean = new GlwMedical();
    /**
     * Record returned by the server. It is replaced in getMedicineDetail, and onClick later reads
     * its video URLs.
     */
    Glw1Bean glw1Bean = new Glw1Bean();
    private List<String> examinationDatas;
    private GlwSingleSelectAdapter examinationAdapter;
    private List<String> lesionDatas;
    private GlwSingleSelectAdapter lesionAdapter;
    private List<String> treatmentDatas;
    private GlwSingleSelectAdapter treatmentAdapter;
    private List<String> phaseDatas;
    private GlwSingleSelectAdapter phaseAdapter;
    private List<String> diagnosisDatas;
    private MutiselectAdapter dianosisAdapter;
    /**
     * Patient and record summary from the "datas" extra. It supplies applyId, the follow-up id and
     * the patient header, so it must be present.
     */
    GlwMedicineListBean followBean;
    //基本信息
    @BindView(R.id.patient_follow_portrait)
    CircleImageView infoPhoto;
    @BindView(R.id.patient_follow_name)
    TextView infoName;
    @BindView(R.id.patient_follow_project)
    TextView infoProject;
    @BindView(R.id.patient_follow_tel)
    TextView infoTel;
    @BindView(R.id.patient_follow_site)
    TextView infoLocation;
    @BindView(R.id.patient_follow_nums)
    TextView infoNums;
    //疾病诊断
    @BindView(R.id.mult_diagnosis_rv)
    RecyclerView multDiagnosisRv;
    @BindView(R.id.mult_diagnosis_tv)
    TextView multDiagnosisTv;
    //检查报告单复印件
    @BindView(R.id.common_layout_report_content)
    RecyclerView caseOfDieaseContent;
    RecyclerView reportContent;
    //原发灶部位
    @BindView(R.id.common_layout_lesion_content)
    RecyclerView lesionContent;
    @BindView(R.id.leukemia_medicine_lesion_title)
    TextView lesionTitle;
    //免疫组化检测结果(CD34)
    @BindView(R.id.common_layout_examination_content)
    RecyclerView examinationContent;
    @BindView(R.id.leukemia_medicine_examination_title)
    TextView examinationTitle;
    //格列卫治疗效果
    @BindView(R.id.common_layout_treatment_content)
    RecyclerView treatmentContent;
    @BindView(R.id.leukemia_medicine_treatment_title)
    TextView treatmentTitle;
    //下阶段推荐的剂量
    @BindView(R.id.common_layout_phase_content)
    RecyclerView phaseContent;
    @BindView(R.id.leukemia_medicine_phase_title)
    TextView phaseTitle;
    //累计治疗时间
    @BindView(R.id.totaltime)
    TextView totalTime;
    TextView totalTimeTitle;
    TextView totalTimeTitleM;
    //开始服用剂量
    @BindView(R.id.start_dose)
    TextView startDose;
    @BindView(R.id.firsttimetitle)
    TextView firstTimeTitle;
    @BindView(R.id.selectDate)
    EditText totalTimeM;
    @BindView(R.id.glw_proposed_next)
    TextView firstTimeTitleM;
    @BindView(R.id.glw_input_first_time_m)
    TextView firstTimeM;
    @BindView(R.id.glw_input_start_dose_m)
    TextView startDoseM;
    @BindView(R.id.startdosetitle)
    TextView startDoseTitle;
    @BindView(R.id.glw_input_total_time_m)
    TextView startDoseTitleM;
    //初次诊断时间
    @BindView(R.id.first_time)
    TextView firstTime;
    @BindView(R.id.common_layout_report_title)
    TextView reportTitle;
    @BindView(R.id.common_layout_report_switch)
    Switch reportSwitch;
    @BindView(R.id.common_layout_report_state)
    TextView reportState;
    @BindView(R.id.is_meet_doctor_switch)
    Switch isMeetDoctorSwitch;
    @BindView(R.id.common_is_meet_doctor_switch_tv)
    TextView isMeetDoctorSwitchTv;
    @BindView(R.id.common_video_switch)
    Switch videoSwitch;
    @BindView(R.id.common_video_state)
    TextView videoState;
    @BindView(R.id.base_video_ll)
    LinearLayout videoLayout;
    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;
    @BindView(R.id.base_video_image)
    RoundedImageView videoImage;
    TextView cancel_tv;
    @BindView(R.id.causes1)
    TextView disqualificationCauses1;
    @BindView(R.id.causes2)
    TextView disqualificationCauses2;
    TextView causes1;
    TextView causes2;
    @BindView(R.id.glw_select_date)
    LinearLayout selectDate;
    //模块
    @BindView(R.id.is_meet_doctor_ll)
    LinearLayout isMeetDoctorLl;
    @BindView(R.id.common_cause_of_disease_ll)
    LinearLayout commonCaseOfDiseaseLl;
    @BindView(R.id.common_taking_gleevec_ll)
    LinearLayout commonTakingGleevecLl;
    @BindView(R.id.common_condition_multiselect_ll)
    LinearLayout commonConditionMultiselectLl;
    @BindView(R.id.common_condition_lesion_ll)
    LinearLayout commonConditionLesionLl;
    @BindView(R.id.common_condition_treatment_ll)
    LinearLayout commonConditionTreatmentLl;
    @BindView(R.id.common_condition_examination_ll)
    LinearLayout commonConditionExaminationLl;
    @BindView(R.id.common_condition_phase_dose_ll)
    LinearLayout commonConditionPhaseDoseLl;
    @BindView(R.id.common_condition_disqualification_cause_ll)
    LinearLayout commonConditionDisqualificationCauseLl;
    @BindView(R.id.continue_ll)
    LinearLayout continue_ll;
    @BindView(R.id.follow_ll)
    LinearLayout follow_ll;
    /**
     * Area that lists the disqualification causes. It is shown when a returned record is opened
     * (status "2" for follow-up, "3" for confirmation).
     */
    LinearLayout cause_ll;//不合格原因
    private boolean isNeedFace;
    //是否有视频
    private boolean isHaveVideo;
    /**
     * Read-only flag. It is set from the record status before initData runs, so the adapters
     * created there get their item clicks disabled.
     */
    private boolean isSure;
    /**
     * Set by isOtherSwitchHasClosed. When true, onSubmit sends the form as a return to the patient
     * without checking the answers.
     */
    private boolean isReturn;
    RESTService service;
    /**
     * Texts of the selected diagnoses, in the order they were picked. setGlwBean stores this same
     * list object as the diagnosis value.
     */
    ArrayList<String> al = new ArrayList<>();
    /**
     * Each flag records that a section has an answer, either restored by setData or set by a tap.
     * onSubmit checks them in a fixed order.
     */
    private boolean isCheckDisease1, isCheckLesion5, isCheckeXamination6, isEles, isSubimt;
    private boolean isCheckTreatment3, isCheckGleevec4, isCheckCondition2;
    private boolean commitOfficeOrExitPatient = true;
    @BindView(R.id.all_sv)
    ScrollView all_sv;


    /**
     * Builds the option lists shown in each section. Their order fixes the indices used elsewhere:
     * setData and addOrRemove treat index 0 to 3 of the diagnosis list as the four texts added
     * here, in the same order.
     */
    private void setTestData() {
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();
        bean.diseaseDiagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options option1 = bean.new Options();
        option1.options = "复发性隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options option2 = bean.new Options();
        option2.options = "转移性隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options option3 = bean.new Options();
        option3.options = "不能手术切除的隆凸性皮肤纤维肉瘤";
        GlwMedicineDetailsBean.Options option4 = bean.new Options();
        option4.options = "隆凸性皮肤纤维肉瘤手术后";
        bean.diseaseDiagnosis.add(option1);
        bean.diseaseDiagnosis.add(option2);
        bean.diseaseDiagnosis.add(option3);
        bean.diseaseDiagnosis.add(option4);
        bean.primaryLesionSite = new ArrayList<>();
        GlwMedicineDetailsBean.Options option5 = bean.new Options();
        option5.options = "躯干";
        GlwMedicineDetailsBean.Options option6 = bean.new Options();
        option6.options = "四肢";
        GlwMedicineDetailsBean.Options option7 = bean.new Options();
        option7.options = "头颈部";
        GlwMedicineDetailsBean.Options option14 = bean.new Options();
        option14.options = "其他";
        bean.primaryLesionSite.add(option5);
        bean.primaryLesionSite.add(option6);
        bean.primaryLesionSite.add(option7);
        bean.primaryLesionSite.add(option14);
        bean.immunohistochemicalCD34 = new ArrayList<>();
        GlwMedicineDetailsBean.Options option8 = bean.new Options();
        option8.options = "阴性";
        GlwMedicineDetailsBean.Options option9 = bean.new Options();
        option9.options = "阳性";
        bean.immunohistochemicalCD34.add(option8);
        bean.immunohistochemicalCD34.add(option9);
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options option10 = bean.new Options();
        option10.options = "CR";
        GlwMedicineDetailsBean.Options option11 = bean.new Options();
        option11.options = "PR";
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options option12 = bean.new Options();
        option12.options = "SD";
        GlwMedicineDetailsBean.Options option13 = bean.new Options();
        option13.options = "PD";
        bean.treatmentEffect.add(option10);
        bean.treatmentEffect.add(option11);
        bean.treatmentEffect.add(option12);
        bean.treatmentEffect.add(option13);
        bean.recommendedDose = new ArrayList<>();
        // Dose options are added in doseList order, which is also idList order. This lets a tapped
        // position be looked up in idList in the phase click handler.
        for (int i = 0; i < doseList.size(); i++) {
            GlwMedicineDetailsBean.Options option15 = bean.new Options();
            option15.options = doseList.get(i);
            bean.recommendedDose.add(option15);
        }
        // getDose calls this only after the dose lists are filled, so the record lookup always
        // starts with the dose options ready.
        getMedicineDetail(type, followBean.applyId, followBean.id, bean);
    }

    /***************************** 设值 ******************************/
    public void getDose() {
        service.cpapProjectDose("3").enqueue(new Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                if (response.code() == 200) {
                    List<DoBean> beans = response.body();
                    if (beans != null && beans.size() > 0) {
                        for (int i = 0; i < beans.size(); i++) {
                            DoBean bean = beans.get(i);
                            doseList.add(bean.dose);
                            idList.add(bean.id);
                        }
                        setTestData();
                    } else {
                        T.showShort(FollowProtuberansActivity.this, "数据有误");
                    }
                } else {
                    T.showShort(FollowProtuberansActivity.this, "数据有误");
                }
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowProtuberansActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 初始化格列卫项目复查病例资料信息
     *
     * @param followUpId
     */
    private void getMedicineDetail(String types, String applyId, String followUpId, GlwMedicineDetailsBean bean) {
        // Confirmation (types "2") is looked up by apply id, and every other type by follow-up
        // id. isMsg is sent as "1" or "0".
        Call<Glw1Bean> call;
        if (types.equals("2")) {
            call = service.cpapFollowChecktype(applyId, "2", isMsg ? "1" : "0");
        } else {
            call = service.cpapFollowCheck(followUpId, isMsg ? "1" : "0");
        }
        // On a 200 response the handler first fills the advice text, then the face and video
        // state, then the layout for the mode and status. Only after that does it build the
        // adapters and restore answers. Other response codes leave the screen as onCreate left it.
        call.enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                if (response.code() == 200) {
                    glw1Bean = response.body();
                    // In follow-up mode the advice comes from the top-level doctorAdvice. In
                    // confirmation mode it comes from CpapMedicalInfo. A blank value leaves the
                    // field empty.
                    if (type.equals("1")) {//随访
                        if (glw1Bean.doctorAdvice != null && !glw1Bean.doctorAdvice.trim().equals("")) {
                            comment.setText(glw1Bean.doctorAdvice);
                        }
                    }
                    if(type.equals("2")){//确认
                        if(glw1Bean.CpapMedicalInfo!=null&&glw1Bean.CpapMedicalInfo.doctorAdvice!=null&&!glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")){
                            comment.setText(glw1Bean.CpapMedicalInfo.doctorAdvice);
                        }
                    }
                    if (type.equals("1")) {//随访
                        // For follow-up, isface "1" or "2" means a face visit is needed, and the
                        // dialog asks at once while the follow-up is still open (status "0"). A
                        // missing isface is recorded as "0" in the submission.
                        if (glw1Bean.isface != null) {
                            if (glw1Bean.isface.equals("1") || glw1Bean.isface.equals("2")) {
                                isNeedFace = true;
                                if ("0".equals(glw1Bean.status))
                                    showFaceDialog();
                            } else {//当次没有面诊
                                isNeedFace = false;
                                isMeetDoctorLl.setVisibility(View.GONE);
                            }
                        } else {
                            submitBean.isface = "0";
                            isNeedFace = false;
                            isMeetDoctorLl.setVisibility(View.GONE);
                        }
                        // hasvideo "1" or "2" loads the cover image and presets
                        // isVideoFileQualified to "1". Any other value, or none, hides the video
                        // area and records "0".
                        if (glw1Bean.hasvideo != null) {
                            if (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2")) {
                                submitBean.isVideoFileQualified = "1";
                                GlideUtils.with(FollowProtuberansActivity.this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl), videoImage);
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

                    // In confirmation mode, isFrist picks which of the two input layouts is shown.
                    // The read-only branch just below can override this with follow_ll.
                    if (type.equals("2")) {
                        if (isFrist) {
                            continue_ll.setVisibility(View.VISIBLE);
                            follow_ll.setVisibility(View.GONE);
                        } else {
                            continue_ll.setVisibility(View.GONE);
                            follow_ll.setVisibility(View.VISIBLE);
                        }
                    }
                    // Confirmation is editable only when CpapMedicalInfo.status is exactly "1". If
                    // CpapMedicalInfo is missing, secondstatus becomes "", so the screen becomes
                    // read-only: switches and the submit button are hidden and the advice box is
                    // locked.
                    if (type.equals("2")) {//确认
                        String secondstatus = (glw1Bean.CpapMedicalInfo == null) ? "" : glw1Bean.CpapMedicalInfo.status;
                        if (!"1".equals(secondstatus)) {
                            isSure = true;
                            caseOfDieaseSwitch.setVisibility(View.GONE);
                            gleevecSwitch.setVisibility(View.GONE);
                            isMeetDoctorSwitch.setVisibility(View.GONE);
                            reportSwitch.setVisibility(View.GONE);
                            videoSwitch.setVisibility(View.GONE);
                            comment.setFocusable(false);
                            comment.setEnabled(false);
                            submitBtn.setVisibility(View.GONE);
                            if (msgId != null && !msgId.equals("")) {
                                changeMsg(msgId);
                            }
                            continue_ll.setVisibility(View.GONE);
                            follow_ll.setVisibility(View.VISIBLE);
                            comment.setHint("医嘱");
                        }
                        // The rejection reason defaults to "" when either CpapMedicalInfo or its
                        // reason is missing. In that case neither cause below matches.
                        String reason = (glw1Bean.CpapMedicalInfo == null) ? "" : glw1Bean.CpapMedicalInfo.reason == null ? "" : glw1Bean.CpapMedicalInfo.reason;
                        // Status "3" marks a returned confirmation. The stored reason is compared
                        // against two exact texts to decide which cause is highlighted: the
                        // materials one or the video one.
                        if ("3".equals(glw1Bean.status)) {
                            cause_ll.setVisibility(View.VISIBLE);
                            conditionsLayout.setVisibility(View.GONE);
                            if ("上传材料错误/不清晰/缺失".equals(reason)) {//不合格原因1
                                causes2.setVisibility(View.VISIBLE);
                                caseOfDieaseSwitch.setVisibility(View.GONE);
                                changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                            } else if ("影响验证材料不清晰/非本人录制/非正常录制".equals(reason)) {//不合格原因2
                                causes1.setVisibility(View.VISIBLE);
                                videoSwitch.setVisibility(View.GONE);
                                changeTextColor(videoState, "不合格", R.color.colorPrimary);
                            }
                            comment.setHint("医嘱");
                        }
                        // isonline defaults to "1" when missing. Only an explicit "0" hides the
                        // form and shows the offline notice.
                        String isonline = (glw1Bean.CpapMedicalInfo == null) ? "1" : glw1Bean.CpapMedicalInfo.isonline == null ? "1" : glw1Bean.CpapMedicalInfo.isonline;
                        if ("0".equals(isonline)) {
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次医学确认已经线下进行");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Follow-up and continued-medicine records use the top-level status. "9"
                        // hides the form and shows the cancelled notice.
                        if ("9".equals(glw1Bean.status)) {
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次随访已取消");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }
                        // Status "2" is the returned state. It shows the stored cause. If isface
                        // was "2", it also marks the meet-doctor answer as no.
                        if ("2".equals(glw1Bean.status)) {
                            if (glw1Bean.isface != null) {
                                if (glw1Bean.isface.equals("2")) {
                                    changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                                }
                            }
                            cause_ll.setVisibility(View.VISIBLE);
                            conditionsLayout.setVisibility(View.GONE);
                            if ("上传材料错误/不清晰/缺失".equals(glw1Bean.reason)) {//不合格原因1
                                causes2.setVisibility(View.VISIBLE);
                                caseOfDieaseSwitch.setVisibility(View.GONE);
                                changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                            } else if ("影响验证材料不清晰/非本人录制/非正常录制".equals(glw1Bean.reason)) {//不合格原因2
                                causes1.setVisibility(View.VISIBLE);
                                videoSwitch.setVisibility(View.GONE);
                                changeTextColor(videoState, "不合格", R.color.colorPrimary);
                            }
                            comment.setHint("医嘱");
                        }
                        // Any status other than "0", including a missing one, makes the screen
                        // read-only.
                        if (!"0".equals(glw1Bean.status)) {//病人已经取消或者已经完成
                            isSure = true;
                            caseOfDieaseSwitch.setVisibility(View.GONE);
                            gleevecSwitch.setVisibility(View.GONE);
                            isMeetDoctorSwitch.setVisibility(View.GONE);
                            reportSwitch.setVisibility(View.GONE);
                            videoSwitch.setVisibility(View.GONE);
                            comment.setFocusable(false);
                            comment.setEnabled(false);
                            submitBtn.setVisibility(View.GONE);
                            if (msgId != null && !msgId.equals("")) {
                                changeMsg(msgId);
                            }
                            comment.setHint("医嘱");
                        }
                    }
                    // The order matters. isSure must already be decided because the adapters read
                    // it. setData needs the adapters from initData and the dose lists from
                    // getDose. The last line runs after setData, so glw1Bean.startDose replaces
                    // any text setData derived from startDoseId.
                    initData(bean);
                    setData(glw1Bean);
                    initCaseOfDiseaseViewAndData(glw1Bean);
                    startDose.setText(glw1Bean.startDose);
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowProtuberansActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * The dialog cannot be dismissed without an answer. "是" records isface "4" and leaves the form
     * open. "否" records isface "5" with the reason text and submits at once, skipping both the
     * confirmation dialog and the checks in onSubmit.
     */
    private void showFaceDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FollowProtuberansActivity.this);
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
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Acknowledges a message. On 200 it closes the screen only if isSubimt is set, so the
     * read-only path marks the message but stays open. Other codes and network failures only show
     * a toast.
     */
    private void changeMsg(String msgID) {
        service.confirmMessage(msgID).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) {
                        finish();
                    }
                } else {
                    T.showShort(FollowProtuberansActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(FollowProtuberansActivity.this, R.string.http_error);
            }
        });
    }

    /**
     * Restores saved answers from the JSON string in Medicaldetail.MedicalInfo. If parsing throws,
     * the empty Medical2 created here is used, so no section is restored. A null parse result
     * skips restoring entirely.
     */
    private void setData(Glw1Bean glw1Bean) {
        String json = glw1Bean == null ? "" : glw1Bean.Medicaldetail == null ? "" : glw1Bean.Medicaldetail.MedicalInfo;
        Medical2 medical2 = new Medical2();
        try {
            medical2 = JSON.parseObject(json, Medical2.class);
        } catch (Exception e) {

        }
        if (medical2 != null) {
            if (medical2.medicalcheck != null && medical2.medicalcheck.value != null) {
                List<String> chooses1 = medical2.medicalcheck.value;
                // Each known text goes through addOrRemove, which toggles. A text listed twice is
                // selected and then cleared again. isCheckDisease1 ends with the value for the
                // last entry: for example, a known text followed by an unknown one leaves row 0
                // selected but the flag false.
                for (int i = 0; i < chooses1.size(); i++) {
                    String chooses = chooses1.get(i);
                    if ("复发性隆凸性皮肤纤维肉瘤".equals(chooses)) {
                        isCheckDisease1 = true;
                        addOrRemove(0);
                    } else if ("转移性隆凸性皮肤纤维肉瘤".equals(chooses)) {
                        isCheckDisease1 = true;
                        addOrRemove(1);
                    } else if ("不能手术切除的隆凸性皮肤纤维肉瘤".equals(chooses)) {
                        isCheckDisease1 = true;
                        addOrRemove(2);
                    } else if ("隆凸性皮肤纤维肉瘤手术后".equals(chooses)) {
                        isCheckDisease1 = true;
                        addOrRemove(3);
                    } else isCheckDisease1 = false;
                }
            }
            // Maps the stored site text to its adapter index (躯干 0 … 其他 3). An unknown text clears
            // the flag but keeps the adapter's previous index. The stored value is still written
            // back into medical.
            if (medical2.positon != null) {
                if ("躯干".equals(medical2.positon.value)) {
                    isCheckLesion5 = true;
                    lesionAdapter.layoutPosition = 0;
                } else if ("四肢".equals(medical2.positon.value)) {
                    isCheckLesion5 = true;
                    lesionAdapter.layoutPosition = 1;
                } else if ("头颈部".equals(medical2.positon.value)) {
                    isCheckLesion5 = true;
                    lesionAdapter.layoutPosition = 2;
                } else if ("其他".equals(medical2.positon.value)) {
                    isCheckLesion5 = true;
                    lesionAdapter.layoutPosition = 3;
                } else isCheckLesion5 = false;
                lesionAdapter.notifyDataSetChanged();
                setGlwBean("原发灶部位", medical2.positon.value, null);
            }

            if (medical2.CD34 != null) {
                if ("阴性".equals(medical2.CD34.value)) {
                    examinationAdapter.layoutPosition = 0;
                    isCheckeXamination6 = true;
                } else if ("阳性".equals(medical2.CD34.value)) {
                    examinationAdapter.layoutPosition = 1;
                    isCheckeXamination6 = true;
                } else isCheckeXamination6 = false;
                examinationAdapter.notifyDataSetChanged();
                setGlwBean("免疫组化检查结果(CD34)", medical2.CD34.value, null);
            }

            // Unlike the site and CD34 blocks, an unknown treatment result also resets the adapter
            // index to -1, so no option is highlighted.
            if (medical2.result != null) {
                if ("CR".equals(medical2.result.value)) {
                    treatmentAdapter.layoutPosition = 0;
                    isCheckTreatment3 = true;
                } else if ("PR".equals(medical2.result.value)) {
                    treatmentAdapter.layoutPosition = 1;
                    isCheckTreatment3 = true;
                } else if ("SD".equals(medical2.result.value)) {
                    treatmentAdapter.layoutPosition = 2;
                    isCheckTreatment3 = true;
                } else if ("PD".equals(medical2.result.value)) {
                    treatmentAdapter.layoutPosition = 3;
                    isCheckTreatment3 = true;
                } else {
                    isCheckTreatment3 = false;
                    treatmentAdapter.layoutPosition = -1;
                }
                treatmentAdapter.notifyDataSetChanged();
                setGlwBean("格列卫治疗效果", medical2.result.value, null);
            }
            // againDosage holds a dose id, not its text. For example, with idList ["a","b"] and a
            // stored value "b", power is 1, and both the highlighted option and dos become
            // doseList.get(1). An unknown id gives -1: nothing is selected and nothing is written
            // to medical.
            if (medical2.againDosage != null) {
                int power = idList.indexOf(medical2.againDosage.value);
                phaseAdapter.layoutPosition = power;
                String content1 = "";
                if (power != -1) {
                    content1 = doseList.get(power);
                    dos = doseList.get(power);
                    isCheckGleevec4 = true;
                    setGlwBean("下阶段推荐剂量", medical2.againDosage.value, null);
                } else {
                    isCheckGleevec4 = false;
                    phaseAdapter.layoutPosition = -1;
                }
                // Appends the previous dose to the phase title. The red colour and 40px size start
                // at fixed character index 9 and run to the end of the combined text.
                String content2 = phaseTitle.getText().toString().trim() + "  (上次推荐剂量：" + content1 + ")";
                SpannableStringBuilder sp = new SpannableStringBuilder(content2);
                sp.setSpan(new ForegroundColorSpan(Color.RED), 9, content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(40), 9, content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                phaseTitle.setText(sp);
                phaseAdapter.notifyDataSetChanged();
            }
        }

        // Confirmation mode reads the first diagnosis time from CpapMedicalInfo (null when that is
        // missing). The other modes use startDiagnoseTime. Both go through the same TimeUtil
        // conversion.
        String time;
        if (type.equals("2")) {
            time = glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime;
        } else time = glw1Bean.startDiagnoseTime;
        if (type.equals("2")) {
            firstTime.setText(TimeUtil.utcTodate(time));
        } else firstTime.setText(TimeUtil.utcTodate(time));

        totalTime.setText(glw1Bean.totalTreatTime + "个月");//累计时间
        // Shows the start dose by looking its id up in idList. An id not in the list leaves the
        // text unchanged.
        if (glw1Bean.startDoseId != null) {
            int power = idList.indexOf(glw1Bean.startDoseId);//开始服用剂量
            if (power >= 0) {
                startDose.setText(doseList.get(power));
            }
        }
    }

    /***************************** onCreate ******************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the intent extras are used, because initPatientInfo and the
        // mode layout below write to bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dermatofibrosarcoma_protuberans);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + this.getClass().getName());
        service = App.getRetrofit(this).create(RESTService.class);
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        // type is dereferenced with equals further down, so the intent has to carry it.
        type = getIntent().getStringExtra("type");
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
        // In "疾病诊断  (可多选)" the characters at indices 6 to 10 are "(可多选)". The span range 6 to 11
        // therefore colours only that part red and sets it to 40px.
        String content = "疾病诊断  (可多选)";
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        sp.setSpan(new ForegroundColorSpan(Color.RED), 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(40), 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        multDiagnosisTv.setText(sp);
        // Starts the suggestion answer as "是", matching the initial true value of isAdvice and the
        // gleevec switch's positive state.
        setGlwBean("是否建议继续服用格列卫", "是", null);
        // Starts the asynchronous load chain. The mode layout below is applied right away, before
        // any response arrives, and getMedicineDetail may later change it.
        getDose();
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
        caseOfDieaseTitle.setText("检查报告单");
    }

    /**
     * Builds every section's adapter from the option lists, then attaches the click listeners. It
     * runs once per loaded record, from getMedicineDetail.
     */
    private void initData(GlwMedicineDetailsBean bean) {
        initDiagnosisViewsAndData(bean);//疾病诊断
        initLesionViewsAndData(bean);//原发灶部位
        initExaminationViewsAndData(bean);//免疫组化检查结果(CD34)
        initTreatmentViewsAndData(bean);//格列卫治疗效果
        initTakingGleevecViewsAndData();//是否建议继续服用格列卫
        initNestPhaseViewsAndData(bean);//下阶段推荐剂量
        initReportViewAndData();//检查单复印件

        submitBtn.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        startDoseM.setOnClickListener(this);
        videoImage.setOnClickListener(this);
    }

    /**
     * Fills the patient header from the list item passed in the intent. The bean must not be null.
     */
    private void initPatientInfo(GlwMedicineListBean pattientBeans) {
        GlideUtils.with_header(this, pattientBeans.photo, infoPhoto);
        infoName.setText(pattientBeans.patientName);
        infoProject.setText(pattientBeans.projectName + "患者援助项目");
        infoTel.setText(pattientBeans.telephone);
        infoLocation.setText(pattientBeans.address);
    }

    /**
     * Shows the case materials in a horizontal list. Follow-up mode feeds imgData to the follow-up
     * adapter. The other modes feed medicalMaterialsList to MedicineFileAdapter. A null record
     * passes null to either adapter.
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean glw1Bean) {//检查单
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        caseOfDieaseContent.setLayoutManager(layoutManager);
        if (type.equals("1")) {
            MedicineFileFollowuoAdapter adapter = new MedicineFileFollowuoAdapter(this, (glw1Bean == null) ? null : glw1Bean.imgData);
            caseOfDieaseContent.setAdapter(adapter);
        } else {
            MedicineFileAdapter adapter = new MedicineFileAdapter(this, (glw1Bean == null) ? null : glw1Bean.medicalMaterialsList);
            caseOfDieaseContent.setAdapter(adapter);
        }
    }

    /**
     * One listener serves all five switches and tells them apart by view id. The video image click
     * is attached here as well as in initData.
     */
    private void initReportViewAndData() {//检查报告单复印件
        reportTitle.setText("检查报告单复印件");
        reportSwitch.setOnCheckedChangeListener(switchListener);
        isMeetDoctorSwitch.setOnCheckedChangeListener(switchListener);
        videoSwitch.setOnCheckedChangeListener(switchListener);
        gleevecSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
        videoImage.setOnClickListener(this);
    }

    private void changeTextColor(TextView gleevecState, String tips, int color) {
        gleevecState.setText(tips);
        gleevecState.setTextColor(getResources().getColor(color));
    }

    /**
     * Qualified mode needs all three of the case, video and meet-doctor switches checked. The
     * gleevec and report switches do not count. The button text set here is what showDialog reads
     * to choose its title. Any one of the three unchecked sets isReturn and hides the answer
     * sections.
     */
    private void isOtherSwitchHasClosed() {//其他开关判断
        if (caseOfDieaseSwitch.isChecked() &&
                videoSwitch.isChecked() &&
                isMeetDoctorSwitch.isChecked()) {//合格
            isReturn = false;
            commonConditionMultiselectLl.setVisibility(View.VISIBLE);
            commonConditionLesionLl.setVisibility(View.VISIBLE);
            commonConditionTreatmentLl.setVisibility(View.VISIBLE);
            commonConditionExaminationLl.setVisibility(View.VISIBLE);
            commonTakingGleevecLl.setVisibility(View.VISIBLE);
            // The next-phase dose section comes back only while continuing Gleevec is recommended,
            // so unchecking the gleevec switch keeps it hidden.
            if (isAdvice)
                commonConditionPhaseDoseLl.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            isReturn = true;
            commonConditionMultiselectLl.setVisibility(View.GONE);
            commonConditionLesionLl.setVisibility(View.GONE);
            commonConditionTreatmentLl.setVisibility(View.GONE);
            commonConditionExaminationLl.setVisibility(View.GONE);
            commonTakingGleevecLl.setVisibility(View.GONE);
            commonConditionPhaseDoseLl.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        }
    }

    /**
     * Builds a reason picker with three fixed choices and shows it as non-cancelable.
     */
    private void showUnqualifiedDialog() {
        List<String> datas = new ArrayList<>();
        datas.add("材料不清晰或材料错误");
        datas.add("死亡");
        datas.add("病情进展");
        EntrustReasonDialog dialog = new EntrustReasonDialog(this, datas, "请选择不合格的原因");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * One column, with selection state kept in positionSet. In read-only mode item clicks are
     * turned off.
     */
    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean bean) {//疾病诊断
        List<GlwMedicineDetailsBean.Options> datas = bean.diseaseDiagnosis;
        dianosisAdapter = new MutiselectAdapter(this, datas, positionSet);
        if (isSure) dianosisAdapter.setOnItemClickListenerNull(true);
        GridLayoutManager diagnosisManager = new GridLayoutManager(this, 1);
        multDiagnosisRv.setLayoutManager(diagnosisManager);
        multDiagnosisRv.setItemAnimator(new DefaultItemAnimator());
        multDiagnosisRv.setAdapter(dianosisAdapter);
        dianosisAdapter.setOnItemClickListener(new MutiselectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addOrRemove(position);
                isCheckDisease1 = true;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Toggles one diagnosis. A selected index is removed from positionSet together with its text
     * in al. An unselected index is added together with its text. For example, tapping row 1 twice
     * adds and then removes the second text. Indices other than 0 to 3 change positionSet only.
     * The list is then written back as the diagnosis answer.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            positionSet.remove(position);
            if (position == 0) {//复发性隆凸性皮肤纤维肉瘤
                if (al.contains("复发性隆凸性皮肤纤维肉瘤")) {
                    al.remove("复发性隆凸性皮肤纤维肉瘤");
                }
            } else if (position == 1) {//转移性隆凸性皮肤纤维肉瘤
                if (al.contains("转移性隆凸性皮肤纤维肉瘤")) {
                    al.remove("转移性隆凸性皮肤纤维肉瘤");
                }
            } else if (position == 2) {//不能手术切除的隆凸性皮肤纤维肉瘤
                if (al.contains("不能手术切除的隆凸性皮肤纤维肉瘤")) {
                    al.remove("不能手术切除的隆凸性皮肤纤维肉瘤");
                }
            } else if (position == 3) {//隆凸性皮肤纤维肉瘤手术后
                if (al.contains("隆凸性皮肤纤维肉瘤手术后")) {
                    al.remove("隆凸性皮肤纤维肉瘤手术后");
                }
            }
        } else {//add
            positionSet.add(position);
            if (position == 0) {
                if (!al.contains("复发性隆凸性皮肤纤维肉瘤")) {
                    al.add("复发性隆凸性皮肤纤维肉瘤");
                }
            } else if (position == 1) {
                if (!al.contains("转移性隆凸性皮肤纤维肉瘤")) {
                    al.add("转移性隆凸性皮肤纤维肉瘤");
                }
            } else if (position == 2) {
                if (!al.contains("不能手术切除的隆凸性皮肤纤维肉瘤")) {
                    al.add("不能手术切除的隆凸性皮肤纤维肉瘤");
                }
            } else if (position == 3) {
                if (!al.contains("隆凸性皮肤纤维肉瘤手术后")) {
                    al.add("隆凸性皮肤纤维肉瘤手术后");
                }
            }
        }
        setGlwBean("疾病诊断", "", al);
        dianosisAdapter.notifyDataSetChanged();
    }

    /**
     * Four columns. A tap marks the section answered and stores the tapped option text as the site
     * value.
     */
    private void initLesionViewsAndData(GlwMedicineDetailsBean bean) {//原发灶部位
        List<GlwMedicineDetailsBean.Options> datas = bean.primaryLesionSite;
        lesionAdapter = new GlwSingleSelectAdapter(this, datas);
        if (isSure) lesionAdapter.setOnItemClickListenerNull(true);
        GridLayoutManager chooseManager = new GridLayoutManager(this, 4);
        lesionContent.setLayoutManager(chooseManager);
        lesionContent.setAdapter(lesionAdapter);
        lesionAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                isCheckLesion5 = true;
                setGlwBean("原发灶部位", data, null);
            }
        });
    }

    /**
     * Two columns for the two CD34 results. A tap stores the option text.
     */
    private void initExaminationViewsAndData(GlwMedicineDetailsBean bean) {//免疫组化检测结果(CD34)
        List<GlwMedicineDetailsBean.Options> datas = bean.immunohistochemicalCD34;
        examinationAdapter = new GlwSingleSelectAdapter(this, datas);
        if (isSure) examinationAdapter.setOnItemClickListenerNull(true);
        GridLayoutManager examinationManager = new GridLayoutManager(this, 2);
        examinationContent.setLayoutManager(examinationManager);
        examinationContent.setAdapter(examinationAdapter);
        examinationAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                isCheckeXamination6 = true;
                setGlwBean("免疫组化检查结果(CD34)", data, null);
            }
        });
    }

    /**
     * Four columns for the four response codes. A tap stores the code text.
     */
    private void initTreatmentViewsAndData(GlwMedicineDetailsBean bean) {//格列卫治疗效果
        List<GlwMedicineDetailsBean.Options> datas = bean.treatmentEffect;
        treatmentAdapter = new GlwSingleSelectAdapter(this, datas);
        if (isSure) treatmentAdapter.setOnItemClickListenerNull(true);
        GridLayoutManager treatmentManager = new GridLayoutManager(this, 4);
        treatmentContent.setLayoutManager(treatmentManager);
        treatmentContent.setAdapter(treatmentAdapter);
        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {//格列卫治疗效果
                isCheckTreatment3 = true;
                setGlwBean("格列卫治疗效果", data, null);
            }
        });
    }

    private void initTakingGleevecViewsAndData() {//是否建议继续服用格列卫

    }

    /**
     * Three columns. A tap stores the dose id from idList at the same position, not the text. The
     * text is only compared with dos: with dos "X", tapping "X" clears isDosChange, and tapping
     * any other dose sets it unless in confirmation mode.
     */
    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean bean) {//下阶段推荐的剂量
        List<GlwMedicineDetailsBean.Options> datas = bean.recommendedDose;
        phaseAdapter = new GlwSingleSelectAdapter(this, datas);
        if (isSure) phaseAdapter.setOnItemClickListenerNull(true);
        GridLayoutManager phaseManager = new GridLayoutManager(this, 3);
        phaseContent.setLayoutManager(phaseManager);
        phaseContent.setAdapter(phaseAdapter);
        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                if (data.equals(dos)) {//同上
                    isDosChange = false;
                    comment.setVisibility(View.VISIBLE);
                } else {//其他
                    if (!type.equals("2"))
                        isDosChange = true;
                    comment.setVisibility(View.VISIBLE);
                }
                setGlwBean("下阶段推荐剂量", idList.get(position), null);//剂量
                editDose.setVisibility(View.GONE);
                isCheckGleevec4 = true;
            }
        });
    }

    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            // Also shows or hides the next-phase dose section directly, without calling
            // isOtherSwitchHasClosed.
            if (view.getId() == R.id.common_taking_gleevec_switch) {
                if (checked) {//开启
                    isAdvice = true;
                    changeTextColor(gleevecState, "是", R.color.base_qualified);
                    gleevecSwitch.applyStyle(R.style.qualifited_switch);
                    commonConditionPhaseDoseLl.setVisibility(View.VISIBLE);
                    setGlwBean("是否建议继续服用格列卫", "是", null);
                } else {//关闭
                    isAdvice = false;
                    changeTextColor(gleevecState, "否", R.color.colorPrimary);
                    gleevecSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    commonConditionPhaseDoseLl.setVisibility(View.GONE);
                    setGlwBean("是否建议继续服用格列卫", "否", null);
                }
            }
            // Shows the case-material cause text when unchecked and re-evaluates the combined mode
            // after either change.
            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (checked) {//开启
                    disqualificationCauses2.setVisibility(View.GONE);
                    changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                    submitBean.isConfirmedCaseQualified = "1";
                    submitBean.Reason = null;
                } else {//关闭
                    disqualificationCauses2.setVisibility(View.VISIBLE);

                    changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                    submitBean.isConfirmedCaseQualified = "2";
                    submitBean.Reason = "上传材料错误/不清晰/缺失";
                }
            }
            if (view.getId() == R.id.is_meet_doctor_switch) {
                if (checked) {//开启
                    if (isHaveVideo)
                        videoLayout.setVisibility(View.VISIBLE);
                    commonCaseOfDiseaseLl.setVisibility(View.VISIBLE);
                    conditionsLayout.setVisibility(View.VISIBLE);
                    changeTextColor(isMeetDoctorSwitchTv, "是", R.color.base_qualified);
                    isMeetDoctorSwitch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {//关闭
                    videoLayout.setVisibility(View.GONE);
                    commonCaseOfDiseaseLl.setVisibility(View.GONE);
                    conditionsLayout.setVisibility(View.GONE);
                    changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                    isMeetDoctorSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
            // Mirrors the case switch for the video. Checking it records "1" and clears
            // videoReason. Unchecking records "2" with the fixed video reason.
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

            // Both blocks for the meet-doctor switch run on every change, and this one runs last,
            // so its settings win. When checked, the video area is shown only when
            // isHaveVideo is set. isOtherSwitchHasClosed then decides the disqualification section
            // again. This block also records isface as "1" for checked and "2" for unchecked.
            if (view.getId() == R.id.is_meet_doctor_switch) {
                if (checked) {
                    if (isHaveVideo)
                        videoLayout.setVisibility(View.VISIBLE);
                    else videoLayout.setVisibility(View.GONE);
                    commonCaseOfDiseaseLl.setVisibility(View.VISIBLE);
                    conditionsLayout.setVisibility(View.VISIBLE);
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    changeTextColor(isMeetDoctorSwitchTv, "是", R.color.base_qualified);
                    isMeetDoctorSwitch.applyStyle(R.style.qualifited_switch);
                    submitBean.isface = "1";
                    isOtherSwitchHasClosed();
                } else {//关闭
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
     * The video tap plays imageUrl through an authorised URL and passes coverUrl as the cover. It
     * needs videoData, which is present when the record reported a video.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_video_image://视频点击
                String url = UFileOptions.getAuthUrl(glw1Bean.videoData.imageUrl);
                Intent intent = new Intent(this, SmallVideoPlayer.class);
                intent.putExtra("url", url);
                Log.d("tag", "videoPath + " + url);
                intent.putExtra("cover", glw1Bean.videoData.coverUrl);
                startActivity(intent);
                break;
            case R.id.glw_select_date://选择时间
                datePicker(firstTimeM);
                break;
            case R.id.common_layout_submit_btn://提交或退回
                showDialog();
                break;
            case R.id.glw_input_start_dose_m://选择剂量
                setStartDose();
                break;
        }
    }

    /**
     * Lets the user pick a start dose. The chosen index is looked up in both parallel lists, so
     * the shown name and the submitted id stay paired. The -1 argument is passed as the initial
     * selection.
     */
    public void setStartDose() {
        DialogUtils.showListDialog(FollowProtuberansActivity.this,
                "请选择剂量", doseList, "确定", "取消", new DialogUtils.IOnSelectedListener() {
                    @Override
                    public void onSelected(Object o) {
                        dosename = doseList.get((Integer) o);
                        doseID = idList.get((Integer) o);
                        startDoseM.setText(dosename);
                    }
                }, -1);
    }

    /**
     * Rejects any day after today with a toast. Otherwise the text is written without zero padding
     * and with the 0-based month raised by one: month index 2 and day 5 become "year-3-5".
     */
    private void datePicker(TextView firstTime) {
        final Calendar ca = Calendar.getInstance();
        new DatePickerDialog(FollowProtuberansActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, month, dayOfMonth)) > TimeUtil.getTimeByDate(TimeUtil.getStringDateShort())) {
                    T.showShort(FollowProtuberansActivity.this, "选择日期不能大于当日");
                } else {
                    firstTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }
        }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The button is disabled to stop a double submission and is re-enabled when the submission
     * fails. isSubimt is set before the call so that the message acknowledgement after success
     * closes the screen.
     */
    public void submit() {
        submitBtn.setClickable(false);
        String json = setJson();
        isSubimt = true;
        final SweetAlertDialog dialog = DialogUtils.showDialog(FollowProtuberansActivity.this, "正在提交...");
        // The body is the JSON text from setJson, posted to the follow-up id of followBean.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        service.followSubmit(body, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {//请求成功
                    // With a message id, closing the screen is left to changeMsg, which finishes
                    // because isSubimt is already set.
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else finish();
                } else {
                    T.showShort(FollowProtuberansActivity.this, "提交失败");
                    submitBtn.setClickable(true);
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(FollowProtuberansActivity.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }

    /**
     * medical is serialized first and stored as a JSON string field inside submitBean. That bean
     * is then serialized as the whole request.
     */
    private String setJson() {
        submitBean.medicalInfo = JSON.toJSONString(medical);
        return JSON.toJSONString(submitBean);
    }

    /**
     * Routes an answer to its section by exact title text. A title that matches none of the six is
     * ignored. Only the diagnosis section uses the values list; the others use value.
     */
    public void setGlwBean(String title, String value, List<String> values) {
        if (title.equals("疾病诊断")) {
            medicalcheckBeanList.title = title;
            medicalcheckBeanList.value = values;
            medical.medicalcheck = medicalcheckBeanList;
        } else if (title.equals("原发灶部位")) {
            positonBean.title = title;
            positonBean.value = value;
            medical.positon = positonBean;
        } else if (title.equals("免疫组化检查结果(CD34)")) {
            cd34Bean.title = title;
            cd34Bean.value = value;
            medical.CD34 = cd34Bean;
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
        }
    }

    /**
     * Asks for confirmation before sending. The title depends on whether the button currently
     * reads as a submit or a return. Only "是" goes on to onSubmit.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FollowProtuberansActivity.this);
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
     * The doctor's advice is copied into submitBean before any check, so every path sends the
     * current text.
     */
    private void onSubmit() {
        submitBean.physicianOrder = comment.getText().toString().trim();
        // A return to the patient is sent with no answer checks.
        if (isReturn) {//退回患者
            submit();
        } else {
            if (type.equals("2")) {//确认
                String firsstTime = firstTimeM.getText().toString().trim();
                String gleevecTime = totalTimeM.getText().toString().trim();
                String startDose = startDoseM.getText().toString().trim();
                // For a first confirmation the three entry fields are required in this order, and
                // the first empty one stops with a toast. The start dose check reads the shown
                // text, but the id sent is doseID from setStartDose.
                if (isFrist) {
                    if (firsstTime.equals("")) {
                        T.showShort(FollowProtuberansActivity.this, "请选择首次确诊时间");
                        return;
                    } else {
                        submitBean.firstDiagnoseTime = firsstTime;
                    }
                    if (gleevecTime.equals("")) {
                        T.showShort(FollowProtuberansActivity.this, "请输入格列卫治疗时间");
                        return;
                    } else {
                        submitBean.totaltime = gleevecTime;
                    }
                    if (startDose.equals("")) {
                        T.showShort(FollowProtuberansActivity.this, "请输入开始服用剂量");
                        return;
                    } else {
                        submitBean.startDoseId = doseID;
                    }
                }
            }
            // With all three qualification switches checked, at least one diagnosis must be
            // selected. Then site, CD34 and treatment result must be answered, plus a dose while
            // Gleevec is recommended, and advice when the dose changed.
            if (caseOfDieaseSwitch.isChecked() &&
                    videoSwitch.isChecked() &&
                    isMeetDoctorSwitch.isChecked()) {
                if (isCheckDisease1 && al.size() > 0) {
                    if (!isCheckLesion5) {
                        T.showShort(FollowProtuberansActivity.this, "请选择原发灶部位");
                        return;
                    }
                    if (!isCheckeXamination6) {
                        T.showShort(FollowProtuberansActivity.this, "请选择免疫组化检查结果（CD34）");
                        return;
                    }
                    if (!isCheckTreatment3) {
                        T.showShort(FollowProtuberansActivity.this, "请选择格列卫治疗效果");
                        return;
                    }
                    if (isAdvice) {//是否建议继续服用格列卫
                        if (!isCheckGleevec4) {
                            T.showShort(FollowProtuberansActivity.this, "请选择下阶段推荐剂量");
                            return;
                        }
                    }
                    if (isDosChange && comment.getText().toString().trim().equals("")) {
                        T.showShort(FollowProtuberansActivity.this, "请输入医嘱内容");
                        return;
                    }
                    submit();
                } else {

                    T.showShort(FollowProtuberansActivity.this, "请选择疾病诊断");
                    return;
                }
            } else if (!isMeetDoctorSwitch.isChecked()) {
                if (comment.getText().toString().trim().equals("")) {
                    T.showShort(FollowProtuberansActivity.this, "请输入医嘱内容");
                } else submit();
            } else {
                submit();
            }
        }
    }
}
