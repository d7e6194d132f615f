/*
 * Runs one leukemia patient's follow-up or medical-confirmation form. It loads a dose list, then
 * the record's detail, restores earlier questionnaire answers into single-select grids, and lets
 * the doctor judge the materials with switches before submitting or returning the case. onCreate
 * calls getDose, whose success calls setTestData, which builds the option lists and calls
 * getMedicineDetail. Only when that response arrives are the adapters created by initData and
 * filled by setData, so the dose lists always exist before any restore. Switches and grid clicks
 * write into the shared submitBean, medical and dnaBean objects and the isCheck flags, which
 * onSubmit checks before setJson serializes everything and submit posts it.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.brinetra.doctors.modules.followup.glw.bean.Medical;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileFollowuoAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.DNABean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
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

/*慢性髓性白血病(Ph+ALL)随访页面*/
public class FollowLeukemiaActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Header view; onCreate sets its title from the type extra.
     */
    private TwoStageTitleView tstv;

    /**
     * Patient header views, filled once by initPatientInfo from the list item passed in the
     * "datas" extra.
     */
    CircleImageView infoPhoto;//头像
    TextView infoName;//名字
    TextView infoNums;//编号
    TextView infoProject;//项目
    TextView infoTel;//电话
    TextView infoLocation;//地址

    //首次医学确认填写
    TextView firstTimeTitleM;
    /**
     * Inputs for the first diagnosis, read by onSubmit only when type is "2" and isFrist is set;
     * selectDate opens datePicker into firstTimeM and startDoseM opens setStartDose.
     */
    TextView firstTimeM;
    TextView totalTimeTitleM;
    EditText totalTimeM;
    TextView startDoseTitleM;
    TextView startDoseM;
    LinearLayout selectDate;//日期选择
    /**
     * continue_ll holds the first-diagnosis inputs and follow_ll the read-only medication summary;
     * onCreate and getMedicineDetail show one and hide the other.
     */
    LinearLayout continue_ll;
    LinearLayout follow_ll;

    //已有的服药信息
    TextView firstTimeTitle;
    /**
     * Read-only summary filled after the detail loads; startDose is set by setData from
     * startDoseId and then overwritten with the raw glw1Bean.startDose text in getMedicineDetail.
     */
    TextView firstTime;
    TextView totalTimeTitle;
    TextView totalTime;
    TextView startDoseTitle;
    TextView startDose;

    LinearLayout isMeetDoctorLl;
    TextView isMeetDoctorSwitchTv;
    /**
     * Checked shows the questionnaire sections and sets isface "1"; unchecked hides them and sets
     * isface "2".
     */
    Switch isMeetDoctorSwitch;//是否见过患者

    TextView caseOfDieaseTitle;
    /**
     * Shows the report verdict text, also reused by showReturnedReason for a returned record.
     */
    TextView caseOfDieaseState;//当前的状态：合格或者不合格
    Switch caseOfDieaseSwitch;//检查报告单
    RecyclerView caseOfDieaseContent;

    /**
     * Shown only when the record has a video (isHaveVideo) and the mode keeps it visible.
     */
    LinearLayout videoLayout;
    TextView videoState;
    Switch videoSwitch;//视频验证材料
    RoundedImageView videoImage;//视频封面

    TextView reportTitle;
    TextView reportState;
    Switch reportSwitch;//检查报告单复印件
    RecyclerView reportContent;

    LinearLayout commonTakingGleevecLl;
    /**
     * Section containers whose visibility isOtherSwitchHasClosed derives from the three judgement
     * switches.
     */
    LinearLayout conditionsLayout;
    LinearLayout commonConditionGiagnosisLl;
    LinearLayout commonConditionDanLl;
    LinearLayout common_stromal_examination_ll_;
    LinearLayout commonConditionTreatmentLl;
    LinearLayout commonConditionPhaseDoseLl;
    LinearLayout commonConditionDisqualificationCauseLl;
    /**
     * disqualificationCauses1 appears when the video switch is off and disqualificationCauses2
     * when the report switch is off.
     */
    TextView disqualificationCauses1;
    TextView disqualificationCauses2;
    TextView commonConditionDisqualificationCause;
    /**
     * Prefilled from doctorAdvice in getMedicineDetail and copied into submitBean.physicianOrder
     * by onSubmit.
     */
    ContainsEmojiEditText comment;//医嘱
    LinearLayout commonCaseOfDiseaseLl;
    TextView submitBtn;

    TextView diagnosisTitle;
    /**
     * Each grid gets a GlwSingleSelectAdapter from singleSelect inside initData; phaseContent uses
     * three columns, the rest two.
     */
    RecyclerView diagnosisContent;//疾病诊断
    TextView DANTitle;
    RecyclerView dNAContent;//检测结果
    RecyclerView phContent;//DNA库再次核实 Ph
    RecyclerView bcrContent;//DNA库再次核实 BCR-ABL
    TextView treatmentTitle;
    RecyclerView treatmentContent;//格列卫治疗效果
    TextView phaseTitle;
    RecyclerView phaseContent;//下阶段推荐剂量

    TextView gleevecTitle;
    TextView gleevecState;
    /**
     * Continue-medication switch: on shows the next-dose section and sets isAdvice; off hides it
     * and drops the dose check in onSubmit.
     */
    Switch gleevecSwitch;//是否建议继续服用格列卫
    EditText editDose;

    //是否采用联合化疗方案(Ph+ALL)
    TextView undetected_txt;
    /**
     * Only relevant when isPhAll; writes "是" or "否" into submitBean.isCombinedChemotherapy.
     */
    Switch undetected_switch;
    RelativeLayout combined_chemotherapy;

    /**
     * all_sv is replaced by cancel_tv when the record was done offline or cancelled; cause_ll with
     * causes1/causes2 appears only through showReturnedReason.
     */
    ScrollView all_sv;
    LinearLayout cause_ll;
    TextView causes1;
    TextView causes2;
    TextView cancel_tv;

    /**
     * Created in onCreate before getDose, so every network call below can use it.
     */
    RESTService service;
    private String type = "";
    /**
     * Set true by submit; changeMsg finishes the page only when it is set, so confirming a message
     * from setReadOnly keeps the page open.
     */
    private boolean isSubimt;//提交后确认消息成功时关闭页面
    private boolean isPhAll;//Ph+ALL 患者

    /**
     * Replaced by the detail response body; onClick later reads its videoData to play the video.
     */
    Glw1Bean glw1Bean = new Glw1Bean();
    /**
     * onCreate reassigns this to the value returned by BeanUtil.initBean; every later write goes
     * to that returned instance.
     */
    LeukemiaSubmitBean submitBean = new LeukemiaSubmitBean();
    /**
     * 白血病问卷，setJson 时序列化进 submitBean.medicalInfo
     */
    Medical medical = new Medical();
    /**
     * Section holders that setGlwBean mutates and reattaches to medical, so each questionnaire
     * section is backed by one object for the page's life.
     */
    GlwMedicalList medicalcheckBean = new GlwMedicalList();
    GlwMedicalList proofBean = new GlwMedicalList();
    GlwMedical resultBean = new GlwMedical();
    GlwMedical suggestBean = new GlwMedical();
    GlwMedical againDosageBean = new GlwMedical();
    /**
     * DNA库再次核实，setJson 时写入 medical.proofAgain
     */
    DNABean dnaBean = new DNABean();
    /**
     * Becomes true only inside setReadOnly; singleSelect reads it when building adapters to turn
     * off item clicks.
     */
    private boolean isSure;//控制是否能够点击以及提交
    /**
     * Set from hasvideo in getMedicineDetail; the meet switch reveals videoLayout only when it is
     * true.
     */
    private boolean isHaveVideo;//判断是否有视频
    /**
     * Decides, for type "2", whether the first-diagnosis inputs are shown and whether onSubmit
     * validates them.
     */
    private boolean isFrist;//判断是否属于首次确诊。
    /**
     * isMsg is sent to the detail call as "1" or "0"; a non-empty msgId is confirmed through
     * changeMsg after submit or when the page turns read-only.
     */
    private boolean isMsg = false;
    private String msgId;

    /**
     * isDosChange forces a non-empty advice text in onSubmit; dos holds the previous dose name
     * restored by setData and compared by the dose grid.
     */
    private boolean isDosChange;
    private String dos = "";//上次推荐剂量
    GlwMedicineListBean followBean;

    /**
     * Created in initData; setData writes their layoutPosition and notifies them, so it must run
     * after initData.
     */
    private GlwSingleSelectAdapter dianosisAdapter;
    private GlwSingleSelectAdapter dnaAdapter;
    private GlwSingleSelectAdapter phAdapter;
    private GlwSingleSelectAdapter bcrAdapter;
    private GlwSingleSelectAdapter treatmentAdapter;
    private GlwSingleSelectAdapter phaseAdapter;
    /**
     * Id chosen in setStartDose, copied to submitBean.startDoseId by onSubmit for a first
     * diagnosis.
     */
    private String doseID;

    /**
     * Computed by isOtherSwitchHasClosed; when true onSubmit submits at once without any
     * questionnaire checks.
     */
    private boolean isReturn;//退回患者
    /**
     * Starts true to match the default suggest answer seeded in onCreate.
     */
    private boolean isAdvice = true;//是否建议继续服用格列卫

    /**
     * One flag per required answer, set by a grid click or by a successful restore in setData;
     * onSubmit stops at the first false one, e.g. diagnosis set but detection unset reports the
     * detection prompt.
     */
    private boolean isCheckDisease1;
    private boolean isCheckDna2;
    private boolean isCheckPh;
    private boolean isCheckBcr;
    private boolean isCheckTreatment3;
    private boolean isCheckGleevec4;

    /**
     * Registered on six switches by initReportViewAndData and dispatched by view id; each branch
     * updates the verdict label, the switch style and a submitBean field.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean check) {
            // Besides the UI, writes the suggest entry into medical through setGlwBean so the
            // serialized questionnaire carries the choice.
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

            // The failure Reason text must stay identical to the one showReturnedReason compares,
            // or a returned record shows no specific cause.
            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (check) {
                    disqualificationCauses2.setVisibility(View.GONE);
                    changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);
                    caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);
                    // Called after each of the three judgement switches so the sections, the cause
                    // block and the button label follow the new combination.
                    isOtherSwitchHasClosed();
                    submitBean.isConfirmedCaseQualified = "1";
                    submitBean.Reason = null;
                } else {
                    disqualificationCauses2.setVisibility(View.VISIBLE);
                    changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                    caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                    submitBean.isConfirmedCaseQualified = "2";
                    // 与 getMedicineDetail 中退回原因的比较文字一致
                    submitBean.Reason = "上传材料错误/不清晰/缺失";
                }
            }

            // Video verdict; "1" passes and "2" fails with a fixed videoReason, mirroring the
            // report branch.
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

            // Writes isface "1" or "2", replacing any "4" set earlier by the face dialog's yes
            // button.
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

            // Does not call isOtherSwitchHasClosed, so this answer never changes the return
            // decision.
            if (view.getId() == R.id.undetected_switch) {
                if (check) {
                    changeTextColor(undetected_txt, "是", R.color.base_qualified);
                    undetected_switch.applyStyle(R.style.qualifited_switch);
                    submitBean.isCombinedChemotherapy = "是";
                } else {
                    changeTextColor(undetected_txt, "否", R.color.colorPrimary);
                    undetected_switch.applyStyle(R.style.unqualifited_switch_grey);
                    submitBean.isCombinedChemotherapy = "否";
                }
            }
        }
    };

    /**
     * Reads the extras, seeds defaults, starts the dose-then-detail load chain and sets the first
     * visibility per mode; the detail response may change these visibilities again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_leukemia);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + this.getClass().getName());
        service = App.getRetrofit(this).create(RESTService.class);
        // followBean must be present: initPatientInfo reads it now and setTestData and submit read
        // its ids later.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        type = getIntent().getStringExtra("type");
        // 首次确诊标记取全局值（各入口都写入 Contacts.is_first，"isfirst" 附加值的类型并不统一）
        isFrist = "1".equals(Contacts.is_first);
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");
        isPhAll = getIntent().getBooleanExtra("phall", false);
        submitBean.type = type;

        tstv = (TwoStageTitleView) findViewById(R.id.title_view);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (ScrollView) findViewById(R.id.all_sv);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);

        initPatientInfo(followBean);
        submitBean = BeanUtil.initBean(submitBean);
        // Seeds the answer as yes so an untouched continue-medication switch still submits a
        // suggest entry.
        setGlwBean("是否建议继续服用格列卫", "是", null);
        // Ph+ALL 才有联合化疗方案一项，开关初始为"否"
        if (isPhAll) {
            // Shows the chemotherapy row and starts its answer at "否" only for Ph+ALL patients.
            combined_chemotherapy.setVisibility(View.VISIBLE);
            submitBean.isCombinedChemotherapy = "否";
        }
        // The detail request is chained from this call's success, so nothing below depends on the
        // detail yet.
        getDose();

        // Type "2" is medical confirmation, "1" follow-up detail, anything else
        // continue-dispensing; only "1" keeps the meet row and the video block.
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

        caseOfDieaseTitle.setText("外周血检查报告单或分子生物学检查报告单或细胞遗传学检查报告");
    }

    /**
     * Builds the option model for every grid, then loads the detail; it runs only from getDose's
     * success, so doseList is already filled and the dose options line up with idList by index.
     */
    private void setTestData() {
        GlwMedicineDetailsBean glwBean = new GlwMedicineDetailsBean();
        glwBean.diseaseDiagnosis = options(glwBean, DIAGNOSIS);
        glwBean.examinationResults = options(glwBean, DNA);
        glwBean.immunohistochemicalPH = options(glwBean, NEGATIVE);
        glwBean.immunohistochemicalBcr = options(glwBean, NEGATIVE);
        glwBean.treatmentEffect = options(glwBean, EFFECT);
        glwBean.recommendedDose = new ArrayList<>();
        for (int i = 0; i < doseList.size(); i++) {
            GlwMedicineDetailsBean.Options doseOption = glwBean.new Options();
            doseOption.options = doseList.get(i);
            glwBean.recommendedDose.add(doseOption);
        }
        getMedicineDetail(type, followBean.applyId, followBean.id, glwBean);
    }

    /**
     * 选项文字，还原时按文字找回位置
     */
    private static final String[] DIAGNOSIS = {"早期", "晚期", "加速期", "急变期"};
    /**
     * Array order fixes the grid positions, and setData maps saved text back through indexOf, e.g.
     * a saved "加速期" restores position 2; reordering or retyping an entry changes what restores.
     */
    private static final String[] DNA = {"Ph(+)", "Bcr/Abl"};
    private static final String[] NEGATIVE = {"阴性", "阳性"};
    private static final String[] EFFECT = {"CHR", "CCR(Ph+0%)", "PCR(Ph+1-35%)",
            "Minor CR(Ph+36-65%)", "Minimal CR(Ph+66%-95%)", "PD"};

    /**
     * Wraps each text in an inner Options instance, which needs the enclosing glwBean; an empty
     * array gives an empty list.
     */
    private List<GlwMedicineDetailsBean.Options> options(GlwMedicineDetailsBean glwBean, String[] texts) {
        List<GlwMedicineDetailsBean.Options> list = new ArrayList<>();
        for (String text : texts) {
            GlwMedicineDetailsBean.Options option = glwBean.new Options();
            option.options = text;
            list.add(option);
        }
        return list;
    }

    /**
     * Type "2" queries by applyId with a fixed "2" argument, every other type by record id; a
     * non-200 response does nothing, so no adapters are ever created.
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
                if (response.code() == 200) {
                    glw1Bean = response.body();

                    // Advice comes from the top-level field for follow-up and from CpapMedicalInfo
                    // for confirmation; blank text leaves the field empty.
                    if (type.equals("1") && glw1Bean.doctorAdvice != null && !glw1Bean.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.doctorAdvice);
                    }
                    if (type.equals("2") && glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null && !glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.CpapMedicalInfo.doctorAdvice);
                    }

                    // For follow-up, isface "1" or "2" keeps the meet row and a status of "0"
                    // opens the face dialog; any other isface hides the row.
                    if (type.equals("1")) {
                        // isface "1"/"2" 表示本次随访需要面诊
                        if ("1".equals(glw1Bean.isface) || "2".equals(glw1Bean.isface)) {
                            if ("0".equals(glw1Bean.status))
                                showFaceDialog();
                        } else {
                            isMeetDoctorLl.setVisibility(View.GONE);
                        }

                        // hasvideo "1" or "2" presets the video as qualified and loads the cover;
                        // otherwise it is "0" and the block is hidden.
                        if (glw1Bean.hasvideo != null && (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2"))) {
                            submitBean.isVideoFileQualified = "1";
                            GlideUtils.with(FollowLeukemiaActivity.this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl), videoImage);
                            isHaveVideo = true;
                            videoLayout.setVisibility(View.VISIBLE);
                        } else {
                            submitBean.isVideoFileQualified = "0";
                            isHaveVideo = false;
                            videoLayout.setVisibility(View.GONE);
                        }
                    }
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
                            setReadOnly();
                            continue_ll.setVisibility(View.GONE);
                            follow_ll.setVisibility(View.VISIBLE);
                        }
                        // Status "3" marks a returned confirmation, whose reason comes from
                        // CpapMedicalInfo.
                        if ("3".equals(glw1Bean.status)) {
                            showReturnedReason(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason);
                        }
                        // isonline "0" replaces the whole form with the offline notice.
                        if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline)) {//线下
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次医学确认已经线下进行");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For non-confirmation modes, status "9" means cancelled, "2" returned,
                        // and any status other than "0" is read-only.
                        if ("9".equals(glw1Bean.status)) {//已取消
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次随访已取消");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }
                        if ("2".equals(glw1Bean.status)) {
                            if ("2".equals(glw1Bean.isface))
                                //选择否是见过患者
                                changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                            showReturnedReason(glw1Bean.reason);
                        }
                        if (!"0".equals(glw1Bean.status)) {
                            setReadOnly();
                        }
                    }

                    // isSure 已确定，initData 建的选项才会按只读处理；setData 要用 initData 建的 adapter
                    initData(glwBean);
                    setData(glw1Bean);
                    // Picks the image adapter by mode; runs last so the report list reflects the
                    // freshly loaded body.
                    initCaseOfDiseaseViewAndData(glw1Bean);
                    startDose.setText(glw1Bean.startDose);
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                // On network failure nothing is built, so the grids stay empty.
                DialogUtils.showErrorDialog(FollowLeukemiaActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 已处理的记录只读：隐藏开关和提交按钮，消息置为已读
     */
    private void setReadOnly() {
        // Sets isSure first so adapters built afterwards ignore clicks; then hides every switch
        // and the submit button and disables the advice field.
        isSure = true;
        caseOfDieaseSwitch.setVisibility(View.GONE);
        gleevecSwitch.setVisibility(View.GONE);
        isMeetDoctorSwitch.setVisibility(View.GONE);
        reportSwitch.setVisibility(View.GONE);
        videoSwitch.setVisibility(View.GONE);
        undetected_switch.setVisibility(View.GONE);
        comment.setFocusable(false);
        comment.setEnabled(false);
        submitBtn.setVisibility(View.GONE);
        if (msgId != null && !msgId.equals(""))
            changeMsg(msgId);
        comment.setHint("医嘱");
    }

    /**
     * 退回的记录显示退回原因，原因文字与开关写入的一致
     */
    private void showReturnedReason(String reason) {
        // Hides the questionnaire and shows the cause block; only the two known reason texts
        // reveal a specific cause and mark that material as failed.
        cause_ll.setVisibility(View.VISIBLE);
        conditionsLayout.setVisibility(View.GONE);
        if ("上传材料错误/不清晰/缺失".equals(reason)) {
            causes2.setVisibility(View.VISIBLE);
            caseOfDieaseSwitch.setVisibility(View.GONE);
            changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
        } else if ("影响验证材料不清晰/非本人录制/非正常录制".equals(reason)) {
            causes1.setVisibility(View.VISIBLE);
            videoSwitch.setVisibility(View.GONE);
            changeTextColor(videoState, "不合格", R.color.colorPrimary);
        }
        comment.setHint("医嘱");
    }

    /**
     * The dialog cannot be dismissed without a choice; yes sets isface "4" and leaves the form
     * open, no sets Reason and isface "5" and submits immediately without onSubmit's checks.
     */
    private void showFaceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FollowLeukemiaActivity.this);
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
                // 未面诊直接提交
                submitBean.Reason = "未面诊";
                submitBean.isface = "5";
                submit();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 确认消息，提交后确认成功则关闭页面
     */
    private void changeMsg(String msgId) {
        // Success finishes the page only after a submit; any failure shows the http error text and
        // keeps the page open.
        service.confirmMessage(msgId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt)
                        finish();
                } else {
                    T.showShort(FollowLeukemiaActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(FollowLeukemiaActivity.this, R.string.http_error);
            }
        });
    }

    /**
     * 还原上次填写的问卷
     */
    private void setData(Glw1Bean glw1Bean) {
        // Restores answers from Medicaldetail.MedicalInfo; a parse exception leaves the empty
        // local Medical, and a null result skips the whole restore.
        String medicalString = "";
        if (glw1Bean != null && glw1Bean.Medicaldetail != null) {
            medicalString = glw1Bean.Medicaldetail.MedicalInfo;
        }
        String doseName = "";
        // This local shadows the field; restored values reach the field through setGlwBean, except
        // proofAgain, which replaces dnaBean.
        Medical medical = new Medical();
        try {
            medical = JSON.parseObject(medicalString, Medical.class);
        } catch (Exception e) {

        }
        if (medical != null) {
            if (medical.medicalcheck != null && medical.medicalcheck.value != null) {
                // With several stored values the last one decides the position and flag; a text
                // not in DIAGNOSIS gives -1, nothing highlighted and the flag left false.
                for (int i = 0; i < medical.medicalcheck.value.size(); i++) {
                    int position = indexOf(DIAGNOSIS, medical.medicalcheck.value.get(i));
                    dianosisAdapter.layoutPosition = position;
                    isCheckDisease1 = position != -1;
                }
                dianosisAdapter.notifyDataSetChanged();
                setGlwBean("疾病诊断", "", medical.medicalcheck.value);
            }
            if (medical.proof != null && medical.proof.value != null) {
                for (int i = 0; i < medical.proof.value.size(); i++) {
                    int position = indexOf(DNA, medical.proof.value.get(i));
                    dnaAdapter.layoutPosition = position;
                    isCheckDna2 = position != -1;
                }
                dnaAdapter.notifyDataSetChanged();
                setGlwBean("检测结果", "", medical.proof.value);
            }
            if (medical.proofAgain != null) {
                // 之后的点选写入还原的结果，setJson 一并提交
                dnaBean = medical.proofAgain;
                // Both results map through NEGATIVE, so a stored "阳性" selects position 1 in each
                // grid.
                phAdapter.layoutPosition = indexOf(NEGATIVE, dnaBean.value.Ph.value);
                isCheckPh = phAdapter.layoutPosition != -1;
                bcrAdapter.layoutPosition = indexOf(NEGATIVE, dnaBean.value.BcrAbl.value);
                isCheckBcr = bcrAdapter.layoutPosition != -1;
                phAdapter.notifyDataSetChanged();
                bcrAdapter.notifyDataSetChanged();
            }
            if (medical.result != null) {
                // The stored value is fed back through setGlwBean so resubmitting keeps it even if
                // the doctor never clicks.
                treatmentAdapter.layoutPosition = indexOf(EFFECT, medical.result.value);
                isCheckTreatment3 = treatmentAdapter.layoutPosition != -1;
                treatmentAdapter.notifyDataSetChanged();
                setGlwBean("格列卫治疗效果", medical.result.value, null);
            }
            if (medical.againDosage != null) {
                // The stored dose is an id; its index in idList gives the display name, e.g. index
                // 2 yields doseList.get(2), which also becomes dos for later comparison.
                int position = idList.indexOf(medical.againDosage.value);
                phaseAdapter.layoutPosition = position;
                if (position != -1) {
                    isCheckGleevec4 = true;
                    doseName = doseList.get(position);
                    dos = doseList.get(position);
                    setGlwBean("下阶段推荐剂量", medical.againDosage.value, null);
                } else {
                    isCheckGleevec4 = false;
                }
                // 标题"下阶段推荐剂量"七个字加两个空格，第 9 个字符起标红
                String oldText = phaseTitle.getText().toString().trim() + "  (上次推荐剂量：" + doseName + ")";
                SpannableStringBuilder builder = new SpannableStringBuilder(oldText);
                builder.setSpan(new ForegroundColorSpan(Color.RED), 9, oldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(40), 9, oldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                phaseTitle.setText(builder);
                phaseAdapter.notifyDataSetChanged();
            }
        }
        // Confirmation shows the first-diagnosis time from CpapMedicalInfo; other modes use
        // startDiagnoseTime.
        if (type.equals("2")) {
            firstTime.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));
        } else {
            firstTime.setText(TimeUtil.utcTodate(glw1Bean.startDiagnoseTime));
        }
        totalTime.setText(glw1Bean.totalTreatTime + "个月");
        // Maps the start dose id to its name; an id not in idList leaves the text unchanged.
        if (glw1Bean.startDoseId != null) {
            int position = idList.indexOf(glw1Bean.startDoseId);
            if (position >= 0) {
                startDose.setText(doseList.get(position));
            }
        }
    }

    /**
     * Exact, case-sensitive match; a null value never matches and returns -1.
     */
    private int indexOf(String[] texts, String value) {
        for (int i = 0; i < texts.length; i++) {
            if (texts[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Dispatches on the title text; list titles store hasValue and ignore value, scalar titles
     * store value, and an unknown title changes nothing. The list object itself is stored, so Jb
     * and Dna stay live inside medical.
     */
    public void setGlwBean(String title, String value, List<String> hasValue) {
        if (title.equals("疾病诊断")) {
            medicalcheckBean.title = title;
            medicalcheckBean.value = hasValue;
            medical.medicalcheck = medicalcheckBean;
        } else if (title.equals("检测结果")) {
            proofBean.title = title;
            proofBean.value = hasValue;
            medical.proof = proofBean;
        } else if (title.equals("格列卫治疗效果")) {
            resultBean.title = title;
            resultBean.value = value;
            medical.result = resultBean;
        } else if (title.equals("下阶段推荐剂量")) {
            againDosageBean.title = title;
            againDosageBean.value = value;
            medical.againDosage = againDosageBean;
        } else if (title.equals("是否建议继续服用格列卫")) {
            suggestBean.title = title;
            suggestBean.value = value;
            medical.suggest = suggestBean;
        }
    }

    /**
     * Builds the five grids with their click handlers, then the dose grid, the switch listeners
     * and the submit listener; it runs once per successful detail response.
     */
    private void initData(GlwMedicineDetailsBean glwBean) {
        dianosisAdapter = singleSelect(diagnosisContent, glwBean.diseaseDiagnosis, 2);
        dianosisAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                // Clearing first keeps the stored list at exactly one item for single selection.
                Jb.clear();
                Jb.add(selectedData);
                setGlwBean("疾病诊断", "", Jb);
                isCheckDisease1 = true;
            }
        });
        dnaAdapter = singleSelect(dNAContent, glwBean.examinationResults, 2);
        dnaAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                Dna.clear();
                Dna.add(selectedData);
                setGlwBean("检测结果", "", Dna);
                isCheckDna2 = true;
            }
        });
        phAdapter = singleSelect(phContent, glwBean.immunohistochemicalPH, 2);
        phAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                // Writes straight into dnaBean, which is either the default instance or the one
                // restored by setData; setJson attaches it to medical at submit time.
                isCheckPh = true;
                dnaBean.value.Ph.title = "Ph";
                dnaBean.value.Ph.value = selectedData;
            }
        });
        bcrAdapter = singleSelect(bcrContent, glwBean.immunohistochemicalBcr, 2);
        bcrAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                isCheckBcr = true;
                dnaBean.value.BcrAbl.title = "BCR-ABL";
                dnaBean.value.BcrAbl.value = selectedData;
            }
        });
        treatmentAdapter = singleSelect(treatmentContent, glwBean.treatmentEffect, 2);
        treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                // Stores the option text itself, which setData later matches against EFFECT.
                setGlwBean("格列卫治疗效果", selectedData, null);
                isCheckTreatment3 = true;
            }
        });
        initNestPhaseViewsAndData(glwBean);
        initReportViewAndData();
        submitBtn.setOnClickListener(this);
    }

    /**
     * 单选列表：只读时不响应点击
     */
    private GlwSingleSelectAdapter singleSelect(RecyclerView rv, List<GlwMedicineDetailsBean.Options> datas, int spanCount) {
        // The read-only decision is fixed when the adapter is created; turning read-only
        // afterwards would not disable clicks already wired.
        GlwSingleSelectAdapter adapter = new GlwSingleSelectAdapter(this, datas);
        if (isSure) adapter.setOnItemClickListenerNull(true);
        rv.setLayoutManager(new GridLayoutManager(this, spanCount));
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * 疾病诊断、检测结果按单选存成列表
     */
    List<String> Jb = new ArrayList<>();
    List<String> Dna = new ArrayList<>();

    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean glwBean) {
        // Stores the id at the clicked position, relying on the dose options being built from
        // doseList in the same order as idList.
        phaseAdapter = singleSelect(phaseContent, glwBean.recommendedDose, 3);
        phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String selectedData, int position) {
                // 与上次推荐剂量不同时（医学确认除外）必须填写医嘱
                if (selectedData.equals(dos)) {
                    isDosChange = false;
                } else if (!type.equals("2")) {
                    isDosChange = true;
                }
                setGlwBean("下阶段推荐剂量", idList.get(position), null);
                isCheckGleevec4 = true;
            }
        });
    }

    private void initPatientInfo(GlwMedicineListBean entity) {
        // Fills the header from the list item; the project line appends a fixed suffix to
        // projectName.
        GlideUtils.with_header(FollowLeukemiaActivity.this, entity.photo, infoPhoto);
        infoName.setText(entity.patientName);
        infoNums.setText("编号:" + entity.id);
        infoProject.setText(entity.projectName + "患者援助项目");
        infoTel.setText(entity.telephone);
        infoLocation.setText(entity.address);
    }

    /**
     * 检查报告单图片：随访用 imgData，其余用 medicalMaterialsList
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean hasImages) {
        // Horizontal single row of report images; follow-up uses imgData and other modes
        // medicalMaterialsList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        caseOfDieaseContent.setLayoutManager(linearLayoutManager);
        if (type.equals("1")) {
            caseOfDieaseContent.setAdapter(new MedicineFileFollowuoAdapter(this, hasImages == null ? null : hasImages.imgData));
        } else {
            caseOfDieaseContent.setAdapter(new MedicineFileAdapter(this, hasImages == null ? null : hasImages.medicalMaterialsList));
        }
    }

    /**
     * Wires every switch and click target; since it runs from initData, switches do nothing before
     * the detail has loaded.
     */
    private void initReportViewAndData() {
        reportTitle.setText("检查报告单复印件");
        reportSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
        isMeetDoctorSwitch.setOnCheckedChangeListener(switchListener);
        gleevecSwitch.setOnCheckedChangeListener(switchListener);
        videoSwitch.setOnCheckedChangeListener(switchListener);
        undetected_switch.setOnCheckedChangeListener(switchListener);
        startDoseM.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        videoImage.setOnClickListener(this);
    }

    /**
     * Sets text and color together; color must be a color resource id, resolved through
     * getResources().
     */
    private void changeTextColor(final TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(getResources().getColor(color));
    }

    /**
     * 报告、视频、面诊三个开关都打开才显示问卷并提交，否则退回患者
     */
    private void isOtherSwitchHasClosed() {
        // All three switches must be on; e.g. report on, video off, meet on gives GONE, isReturn
        // true, the cause block shown and the button labelled "退回患者".
        int visible = caseOfDieaseSwitch.isChecked() && videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked() ? View.VISIBLE : View.GONE;
        isReturn = visible == View.GONE;
        commonConditionGiagnosisLl.setVisibility(visible);
        commonConditionDanLl.setVisibility(visible);
        common_stromal_examination_ll_.setVisibility(visible);
        commonConditionTreatmentLl.setVisibility(visible);
        commonTakingGleevecLl.setVisibility(visible);
        if (isPhAll) combined_chemotherapy.setVisibility(visible);
        // The dose section also needs isAdvice, so with the continue switch off it stays hidden
        // even when everything passes.
        commonConditionPhaseDoseLl.setVisibility(isAdvice ? visible : View.GONE);
        commonConditionDisqualificationCauseLl.setVisibility(isReturn ? View.VISIBLE : View.GONE);
        submitBtn.setText(isReturn ? "退回患者" : "提交慈善总会项目办");
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four click targets; the video case plays glw1Bean.videoData, and the
        // submit case only opens the confirmation dialog.
        switch (v.getId()) {
            case R.id.base_video_image:
                String videoPath = UFileOptions.getAuthUrl(glw1Bean.videoData.imageUrl);
                Intent video = new Intent(this, SmallVideoPlayer.class);
                video.putExtra("url", videoPath);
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
     * doseList 与 idList 下标一一对应
     */
    public List<String> doseList = new ArrayList<>();
    public List<String> idList = new ArrayList<>();

    /**
     * Requests the dose list with a fixed "1"; an empty list or non-200 response shows an error
     * and stops the chain, so the detail is never fetched.
     */
    public void getDose() {
        // 格列卫的剂量列表
        service.cpapProjectDose("1").enqueue(new Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                if (response.code() == 200) {
                    List<DoBean> doses = response.body();
                    if (doses != null && doses.size() > 0) {
                        // Appends names and ids at the same index, keeping the two lists parallel.
                        for (int i = 0; i < doses.size(); i++) {
                            DoBean doBean = doses.get(i);
                            doseList.add(doBean.dose);
                            idList.add(doBean.id);
                        }
                        // 剂量列表到了再取详情
                        setTestData();
                    } else {
                        T.showShort(FollowLeukemiaActivity.this, "数据有误");
                    }
                } else {
                    T.showShort(FollowLeukemiaActivity.this, "数据有误");
                }
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowLeukemiaActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    public void setStartDose() {
        // The selected index o maps into both lists, so the shown name and doseID always belong to
        // the same entry.
        DialogUtils.showListDialog(FollowLeukemiaActivity.this, "请选择剂量", doseList, "确定", "取消", new DialogUtils.IOnSelectedListener() {
            @Override
            public void onSelected(Object o) {
                doseID = idList.get((int) o);
                startDoseM.setText(doseList.get((int) o));
            }
        }, -1);
    }

    /**
     * 选择日期，不允许晚于当日
     */
    private void datePicker(final TextView tv) {
        // The dialog starts on today; monthOfYear is zero-based, so January is shown as 1 in the
        // text.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(FollowLeukemiaActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = TimeUtil.numberToDate(year, monthOfYear, dayOfMonth);
                // A picked day later than today is rejected and the text keeps its old value.
                if (TimeUtil.getTimeByDate(date) > TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD())) {
                    T.showShort(FollowLeukemiaActivity.this, "选择日期不能大于当日");
                } else {
                    tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 提交
     */
    public void submit() {
        // Disables the button so a second tap cannot post twice; it is re-enabled only on failure.
        submitBtn.setClickable(false);
        String json = setJson();
        final SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        // Set before the request so changeMsg finishes the page once the message is confirmed.
        isSubimt = true;
        // The body is the JSON from setJson sent as UTF-8 JSON, posted against followBean.id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        service.followSubmit(body, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Success with a message id confirms the message and lets changeMsg close the
                // page; without one the page closes at once.
                if (response.code() == 200) {
                    if (msgId != null && !msgId.equals(""))
                        changeMsg(msgId);
                    else
                        finish();
                } else {
                    submitBtn.setClickable(true);
                    T.showShort(FollowLeukemiaActivity.this, "提交失败");
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(FollowLeukemiaActivity.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }

    /**
     * 问卷序列化成字符串放进 medicalInfo
     */
    private String setJson() {
        // The questionnaire is serialized to a string and stored in medicalInfo, so the posted
        // JSON carries it as a nested string, not an object.
        dnaBean.title = "DNA库再次核实";
        medical.proofAgain = dnaBean;
        submitBean.medicalInfo = JSON.toJSONString(medical);
        return JSON.toJSONString(submitBean);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FollowLeukemiaActivity.this);
        // The title depends on the button label set by isOtherSwitchHasClosed; any other label,
        // such as the return label, asks to confirm a return.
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
        // The advice text is captured before the return branch, so a return also carries it.
        submitBean.physicianOrder = comment.getText().toString().trim();
        if (isReturn) {
            //提交退回
            submit();
            return;
        }
        // First-diagnosis confirmation requires date, total time and start dose, checked in that
        // order; each stops at the first blank field.
        if (type.equals("2") && isFrist) {
            String time = firstTimeM.getText().toString().trim();
            String timeTotal = totalTimeM.getText().toString().trim();
            String dose = startDoseM.getText().toString().trim();
            if (time.equals("")) {
                T.showShort(FollowLeukemiaActivity.this, "请选择首次确诊时间");
                return;
            }
            submitBean.firstDiagnoseTime = time;
            if (timeTotal.equals("")) {
                T.showShort(FollowLeukemiaActivity.this, "请输入格列卫治疗时间");
                return;
            }
            submitBean.totaltime = timeTotal;
            if (dose.equals("")) {
                T.showShort(FollowLeukemiaActivity.this, "请输入开始服用剂量");
                return;
            }
            // Stores the id chosen in setStartDose, not the displayed text.
            submitBean.startDoseId = doseID;
        }
        if (!isCheckDisease1) {
            T.showShort(FollowLeukemiaActivity.this, "请选择疾病诊断");
            return;
        }
        if (!isCheckDna2) {
            T.showShort(FollowLeukemiaActivity.this, "请选择检测结果");
            return;
        }
        if (!isCheckPh) {
            T.showShort(FollowLeukemiaActivity.this, "请选择DNA库再次核实Ph");
            return;
        }
        if (!isCheckBcr) {
            T.showShort(FollowLeukemiaActivity.this, "请选择DNA库再次核实BCR-ABL");
            return;
        }
        if (!isCheckTreatment3) {
            T.showShort(FollowLeukemiaActivity.this, "请选择格列卫治疗效果");
            return;
        }
        // The dose answer is required only while the continue-medication switch is on.
        if (isAdvice && !isCheckGleevec4) {
            T.showShort(FollowLeukemiaActivity.this, "请选择下阶段推荐剂量");
            return;
        }
        // A dose different from the previous one needs non-empty advice text before submitting.
        if (isDosChange && submitBean.physicianOrder.equals("")) {
            T.showShort(FollowLeukemiaActivity.this, "请输入医嘱内容");
            return;
        }
        submit();
    }
}
