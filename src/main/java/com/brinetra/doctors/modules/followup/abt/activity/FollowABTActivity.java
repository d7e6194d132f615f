/*
 * Drives a doctor's review of one follow-up visit for a patient in an aid project. The patient
 * header comes from the "datas" intent extra, and the stored record is fetched with
 * cpapFollowCheck. setHttpGlw then fills the switches, option grids and dosage fields, and decides
 * whether the screen is editable from the record's status. The doctor marks the case, CT, video
 * and face-visit materials as qualified or not. Those choices accumulate in the shared
 * followSubmit and followAbt objects, which setJson serialises for submit. Views must be bound and
 * option adapters built before the response arrives, because the response handler writes into
 * both.
 */
package com.brinetra.doctors.modules.followup.abt.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.brinetra.doctors.modules.followup.abt.bean.Dosage;
import com.brinetra.doctors.modules.followup.abt.bean.FollowAbt;
import com.brinetra.doctors.modules.followup.abt.bean.FollowSubmit;
import com.brinetra.doctors.modules.followup.abt.bean.MedicalAbt3_PD;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileFollowuoAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.PublicUtils;
import com.brinetra.doctors.utils.StringUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the submit button, the video cover and the change label through onClick. The
 * five switches share a single SwitchListener instance.
 */
public class FollowABTActivity extends AppCompatActivity implements android.view.View.OnClickListener {


    /**
     * Hidden when the follow-up status is "9", so that only the cancellation text in cancel_tv
     * remains.
     */
    ScrollView all_sv;
    TextView cancel_tv;
    private boolean isNeedFace;
    private boolean isHaveVideo;
    /**
     * Read from the "isMsg" extra and sent to cpapFollowCheck as "1" or "0".
     */
    private Boolean isMsg;
    /**
     * When non-empty, the message is confirmed through changeMsg. This happens after a successful
     * submit, or when the screen opens read-only.
     */
    private String msgId;

    @BindView(R.id.base_info_photo)
    CircleImageView infoPhoto;
    @BindView(R.id.base_info_nums)
    TextView infoNums;
    @BindView(R.id.base_info_name)
    TextView infoName;
    @BindView(R.id.base_info_tel)
    TextView infoTel;
    @BindView(R.id.base_info_location)
    TextView infoLocation;
    @BindView(R.id.base_info_project)
    TextView infoProject;

    @BindView(R.id.base_report_video_switch)
    LinearLayout videoLayout;
    @BindView(R.id.base_video_title)
    TextView videoState;
    @BindView(R.id.base_video_image)
    RoundedImageView videoImage;
    @BindView(R.id.common_video_switch)
    Switch videoSwitch;
    @BindView(R.id.base_report_is_meet_doctor)
    LinearLayout isMeetDoctorLl;
    @BindView(R.id.is_meet_doctor_switch)
    Switch isMeetDoctorSwitch;
    @BindView(R.id.base_report_is_meet_doctor_title)
    TextView isMeetDoctorSwitchTv;

    @BindView(R.id.first_time)
    TextView firstTime;
    @BindView(R.id.total_time)
    TextView totalTime;
    /**
     * Created in onCreate from the application's Retrofit instance. Every request on this screen
     * goes through it.
     */
    private RESTService service;

    private LinearLayout all_sele;

    private LinearLayout common_case_of_disease_ll_ct;
    private TextView common_case_of_disease_state_ct;  //CT状态
    private Switch common_case_of_disease_switch_ct; //CT诊断
    private RecyclerView common_case_of_disease_rv_recy_ct;

    private LinearLayout common_case_of_disease_ll;
    private TextView common_case_of_disease_state;     //病理状态
    private TextView common_case_of_disease_title_ct;
    private Switch common_case_of_disease_switch;
    private RecyclerView common_case_of_disease_rv_recy;
    GlwMedicineListBean followBean;
    GlwMedicineDetailsBean glwMedicineDetailsBean;
    @BindView(R.id.comment)
    ContainsEmojiEditText comment;

    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;
    Glw1Bean glw1Bean;
    @BindView(R.id.common_condition_disqualification_cause_ll)
    LinearLayout commonConditionDisqualificationCauseLl;
    /**
     * Both adapters are rebuilt by each initData call. setData then writes their layoutPosition to
     * restore a saved choice, so it must run after the rebuild.
     */
    GlwSingleSelectAdapter RECISTAdapter;
    GlwSingleSelectAdapter PSAdapter;
    @BindView(R.id.common_condition_disqualification_cause)
    TextView commonConditionDisqualificationCause;
    @BindView(R.id.disqualification_causes1)
    TextView disqualificationCauses1;
    @BindView(R.id.disqualification_causes2)
    TextView disqualificationCauses2;
    /**
     * Becomes true once the record's status is anything but "0". Adapters built while it is true
     * get setOnItemClickListenerNull(true). showDialogChange resets it to false.
     */
    private Boolean isSure = false;
    /**
     * Chooses both the date title and the date shown: the diagnosis time when true, the treatment
     * start time otherwise.
     */
    private Boolean isLow = false;
    /**
     * Starts with initBean defaults. The switches, the face dialog and setJson then overwrite its
     * fields, and setJson embeds followAbt into it as a JSON string.
     */
    FollowSubmit followSubmit = new FollowSubmit();
    /**
     * Holds the three single-answer items plus the dosage block. setAbtBean fills the answers and
     * setJson rebuilds the dosage list.
     */
    FollowAbt followAbt = new FollowAbt();

    @BindView(R.id.causes1)
    TextView causes1;//视频
    @BindView(R.id.causes2)
    TextView causes2;//病例
    @BindView(R.id.cause_ll)
    LinearLayout cause_ll;

    /**
     * Each flag becomes true when an option is tapped or when a saved value matches one of the
     * known options. isReturn refuses to submit an approval while either flag is false.
     */
    boolean isPS = false;
    boolean isRECIST = false;

    /**
     * Cache of the dosage inputs. s1–s4 hold the four weekly fields, and s and ss hold the two
     * biweekly fields. A field's text is saved on focus loss and written back on focus gain,
     * because focusing one group empties the other group's fields.
     */
    String s1 = "", s2 = "", s3 = "", s4 = "", s = "", ss = "";

    private TextView change_tv;
    private LinearLayout RECIST_ll;
    private LinearLayout power_ll;
    private RecyclerView RECIST_rv;
    private RecyclerView power_rv;
    private LinearLayout suggest_abt_ll;
    private LinearLayout abt_side_effect_ll;
    private TextView abt_side_effect_tv;
    private Switch abt_side_effect_switch;
    private LinearLayout no_meet_docter;
    private EditText suggest_singular1;
    private EditText suggest_singular2;
    private EditText suggest_singular3;
    private EditText suggest_singular4;//天数  单数
    private EditText even_numbers;
    private EditText even_numbers2;//天数 双数
    @BindView(R.id.singular_tv)
    TextView singular_tv;
    @BindView(R.id.even_numbers_tv)
    TextView even_numbers_tv;

    /**
     * Read from the "type" extra and passed to getMedicineDetail.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abt_leukemia_follow);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + getClass().getName());
        service = App.getRetrofit(this).create(RESTService.class);
        // These views have no BindView annotation, or are looked up again, so they are resolved by
        // hand. initReportViewAndData and setHttpGlw dereference them later.
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (ScrollView) findViewById(R.id.all_sv);


        all_sele = (LinearLayout) findViewById(R.id.all_sele);
        common_case_of_disease_ll_ct = (LinearLayout) findViewById(R.id.common_case_of_disease_ll_ct);
        common_case_of_disease_state_ct = (TextView) findViewById(R.id.common_case_of_disease_state_ct);
        common_case_of_disease_switch_ct = (Switch) findViewById(R.id.common_case_of_disease_switch_ct);
        common_case_of_disease_rv_recy_ct = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy_ct);

        common_case_of_disease_ll = (LinearLayout) findViewById(R.id.common_case_of_disease_ll);
        common_case_of_disease_state = (TextView) findViewById(R.id.common_case_of_disease_state);
        common_case_of_disease_title_ct = (TextView) findViewById(R.id.common_case_of_disease_title_ct);
        common_case_of_disease_switch = (Switch) findViewById(R.id.common_case_of_disease_switch);
        common_case_of_disease_rv_recy = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy);
        change_tv = (TextView) findViewById(R.id.change_tv);

        RECIST_ll = (LinearLayout) findViewById(R.id.RECIST_ll);
        RECIST_rv = (RecyclerView) findViewById(R.id.RECIST_rv);
        power_ll = (LinearLayout) findViewById(R.id.power_ll);
        power_rv = (RecyclerView) findViewById(R.id.power_rv);
        suggest_abt_ll = (LinearLayout) findViewById(R.id.suggest_abt_ll);
        power_rv = (RecyclerView) findViewById(R.id.power_rv);

        abt_side_effect_ll = (LinearLayout) findViewById(R.id.abt_side_effect_ll);
        abt_side_effect_tv = (TextView) findViewById(R.id.abt_side_effect_tv);
        abt_side_effect_switch = (Switch) findViewById(R.id.abt_side_effect_switch);
        no_meet_docter = (LinearLayout) findViewById(R.id.no_meet_docter);
        suggest_singular1 = (EditText) findViewById(R.id.suggest_singular1);
        suggest_singular2 = (EditText) findViewById(R.id.suggest_singular2);
        suggest_singular3 = (EditText) findViewById(R.id.suggest_singular3);
        suggest_singular4 = (EditText) findViewById(R.id.suggest_singular4);
        even_numbers = (EditText) findViewById(R.id.even_numbers);
        even_numbers2 = (EditText) findViewById(R.id.even_numbers2);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);

        // initPatientInfo reads fields straight off this object, so the activity expects the
        // "datas" extra to be present.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        type = getIntent().getStringExtra("type");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        isLow = getIntent().getBooleanExtra("isLow", false);
        // The label is set here. setHttpGlw later fills the matching date into firstTime.
        if (isLow) {
            firstTimeTitle.setText("首次确诊时间");

        } else {
            firstTimeTitle.setText("开始治疗时间");

        }
        msgId = getIntent().getStringExtra("msgId");

        // setTestData runs before initBean, but the request it starts is enqueued. Retrofit on
        // Android delivers the callback on the main thread after onCreate returns, so the defaults
        // from initBean are in place before setHttpGlw changes them.
        setTestData();
        initBean();

        // Both rows are shown until the response arrives. setHttpGlw then sets their visibility
        // from the record.
        isMeetDoctorLl.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Default answers: case, CT and video materials qualified ("1"), no face visit ("0"),
     * submission type "1", and the evaluable-lesion answer set to yes. They stay in effect until a
     * switch, the response or the face dialog changes them.
     */
    private void initBean() {
        followSubmit.isConfirmedCaseQualified = "1";
        followSubmit.isface = "0";
        followSubmit.type = "1";
        followSubmit.isCTQualified = "1";
        followSubmit.isVideoFileQualified = "1";

        setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是");

    }


    /**
     * Routes a value to one of three followAbt entries by comparing the title with exact literals.
     * A title that matches none is silently ignored, so callers must pass the same strings used
     * here. For example, passing the PS title with "≥4分" sets physicalState.value to "≥4分".
     */
    private void setAbtBean(String title, String value) {
        if ("在接受爱必妥治疗期间是否有可医学评价病灶".equals(title)) {
            followAbt.ABTmedicalEvaluationFocus.title = title;
            followAbt.ABTmedicalEvaluationFocus.value = value;
        } else if ("按照RECIST标准评估爱必妥治疗效果".equals(title)) {
            followAbt.treatmentEffect.title = title;
            followAbt.treatmentEffect.value = value;
        } else if ("体力状况（PS）评分".equals(title)) {
            followAbt.physicalState.title = title;
            followAbt.physicalState.value = value;
        }


    }

    /**
     * Highlights the label of the active dosage mode with a red background and white text.
     */
    private void setBgTcT(TextView t) {
        t.setBackgroundResource(R.drawable.bg_shap_red);
        t.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Resets a dosage-mode label to the grey, inactive look.
     */
    private void setBgTcF(TextView t) {
        t.setBackgroundResource(R.drawable.bg_shap_grey);
        t.setTextColor(getResources().getColor(R.color.item_text_color));
    }


    /**
     * Builds the option lists in code. RECIST gets CR, PR, SD, PD in that order and PS gets two
     * score bands; this order defines the layoutPosition indices that setData writes. Both labels
     * start inactive. Listeners are registered before the request, so they are in place when the
     * response arrives.
     */
    private void setTestData() {
        setBgTcF(singular_tv);
        setBgTcF(even_numbers_tv);
        glwMedicineDetailsBean = new GlwMedicineDetailsBean();
        glwMedicineDetailsBean.RECIST = new ArrayList<>();
        GlwMedicineDetailsBean.Options o1 = glwMedicineDetailsBean.new Options();
        o1.options = "CR";
        GlwMedicineDetailsBean.Options o2 = glwMedicineDetailsBean.new Options();
        o2.options = "PR";
        GlwMedicineDetailsBean.Options o3 = glwMedicineDetailsBean.new Options();
        o3.options = "SD";
        GlwMedicineDetailsBean.Options o4 = glwMedicineDetailsBean.new Options();
        o4.options = "PD";
        glwMedicineDetailsBean.RECIST.add(o1);
        glwMedicineDetailsBean.RECIST.add(o2);
        glwMedicineDetailsBean.RECIST.add(o3);
        glwMedicineDetailsBean.RECIST.add(o4);

        glwMedicineDetailsBean.PS = new ArrayList<>();
        GlwMedicineDetailsBean.Options o5 = glwMedicineDetailsBean.new Options();
        o5.options = "≤3分";
        GlwMedicineDetailsBean.Options o6 = glwMedicineDetailsBean.new Options();
        o6.options = "≥4分";
        glwMedicineDetailsBean.PS.add(o5);
        glwMedicineDetailsBean.PS.add(o6);

        initData(glwMedicineDetailsBean);

        initReportViewAndData();
        // Starts the network step. Everything else this screen shows about the stored follow-up is
        // filled from its response.
        getMedicineDetail(type, followBean.applyId, followBean.id, glwMedicineDetailsBean);

    }


    /**
     * Sends followId and the isMsg flag. A null body is treated like a network failure: the same
     * error dialog appears and setHttpGlw is not called, so the screen keeps its defaults.
     */
    private void getMedicineDetail(String type, final String applyId, final String followId, final GlwMedicineDetailsBean glwMedicineDetailsBean) {
        service.cpapFollowCheck(followId, isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                // Kept in a field because showFaceDialog, onClick and showDialogChange read it
                // later. Until the response arrives it is null, which is why onClick checks it.
                glw1Bean = response.body();
                if (glw1Bean == null) {
                    DialogUtils.showErrorDialog(FollowABTActivity.this, getResources().getString(R.string.tips_net));
                    return;
                }
                setHttpGlw(glw1Bean, glwMedicineDetailsBean);
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowABTActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Applies a fetched record to the screen. It runs after the fetch and again from
     * showDialogChange with status forced to "0", so each step sets visibility both ways rather
     * than assuming a fresh layout. It ends by rebuilding the adapters, loading the saved answers
     * and filling the dates.
     */
    public void setHttpGlw(Glw1Bean glw1Bean, GlwMedicineDetailsBean glwMedicineDetailsBean) {
        if (null != glw1Bean.doctorAdvice && !glw1Bean.doctorAdvice.trim().equals("")) {
            comment.setText(glw1Bean.doctorAdvice);
        }
        // isface "1" or "2" means a face visit is required: the meet-doctor row is hidden and the
        // doctor is asked to confirm the visit while the follow-up is open (status "0"). Any other
        // value, or none, sends isface "0".
        if (null != glw1Bean.isface) {
            if (glw1Bean.isface.equals("1") || glw1Bean.isface.equals("2")) {
                isNeedFace = true;
                isMeetDoctorLl.setVisibility(View.GONE);
                if ("0".equals(glw1Bean.status))
                    showFaceDialog();
            } else {
                followSubmit.isface = "0";
                isNeedFace = false;
                isMeetDoctorLl.setVisibility(View.GONE);
            }
        } else {
            followSubmit.isface = "0";
            isNeedFace = false;
            isMeetDoctorLl.setVisibility(View.GONE);
        }

        // A video counts only when hasvideo is "1" or "2" and a cover URL exists. The cover is
        // then loaded through the authorised URL and the video is marked qualified. In every other
        // case the section is hidden and isVideoFileQualified becomes "0", replacing the default
        // from initBean.
        if (null != glw1Bean.hasvideo) {
            if (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2")) {
                if (null != glw1Bean.videoData && null != glw1Bean.videoData.coverUrl) {
                    followSubmit.isVideoFileQualified = "1";
                    com.brinetra.doctors.utils.GlideUtils.with(FollowABTActivity.this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl),
                            videoImage);
                    isHaveVideo = true;
                    videoLayout.setVisibility(View.VISIBLE);
                } else {
                    followSubmit.isVideoFileQualified = "0";
                    isHaveVideo = false;
                    videoLayout.setVisibility(View.GONE);
                }
            } else {
                followSubmit.isVideoFileQualified = "0";
                isHaveVideo = false;
                videoLayout.setVisibility(View.GONE);
            }
        } else {
            followSubmit.isVideoFileQualified = "0";
            isHaveVideo = false;
            videoLayout.setVisibility(View.GONE);
        }
        // Status "2" shows an already-judged result. Failing items are labelled no in the primary
        // colour, the reasons panel appears, and the selection area is hidden. The stored reason
        // text decides which cause label to show and which switch to hide.
        if ("2".equals(glw1Bean.status)) {
            if (null != glw1Bean.isface && glw1Bean.isface.equals("2")) {
                changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
            }
            if (null != glw1Bean.isCTQualified && glw1Bean.isCTQualified.equals("2")) {
                changeTextColor(common_case_of_disease_state_ct, "否", R.color.colorPrimary);

            }
            if (null != glw1Bean.CpapMedicalInfo && null != glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified && glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified.equals("0")) {
                changeTextColor(common_case_of_disease_state, "否", R.color.colorPrimary);
            }
            cause_ll.setVisibility(View.VISIBLE);

            all_sele.setVisibility(View.GONE);
            // Only these two exact reason strings are recognised. Any other reason leaves both
            // cause labels and both switches as they were.
            if ("上传材料错误/不清晰/缺失".equals(glw1Bean.reason)) {

                causes2.setVisibility(View.VISIBLE);
                common_case_of_disease_switch.setVisibility(View.GONE);
                changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);

            } else if ("影响验证材料不清晰/非本人录制/非正常录制".equals(glw1Bean.reason)) {
                causes1.setVisibility(View.VISIBLE);
                videoSwitch.setVisibility(View.GONE);
                changeTextColor(videoState, "不合格", R.color.colorPrimary);
            }
            comment.setHint("医嘱");
        }


        // A cancelled follow-up shows only the notice. The scroll view holding every other control
        // is hidden.
        if ("9".equals(glw1Bean.status)) {  //9 随访已取消，只显示提示

            cancel_tv.setVisibility(View.VISIBLE);
            cancel_tv.setText("本次随访已经取消");
            all_sv.setVisibility(View.GONE);

        } else {
            cancel_tv.setVisibility(View.GONE);
            all_sv.setVisibility(View.VISIBLE);
        }

        // Every status except "0" makes the screen read-only. isSure is set before initData runs
        // below, so the rebuilt adapters also ignore taps. For example, status "1" is read-only
        // here but gets the change label further down.
        if (!"0".equals(glw1Bean.status)) {
            isSure = true;
            common_case_of_disease_switch.setVisibility(View.GONE);
            common_case_of_disease_switch_ct.setVisibility(View.GONE);
            abt_side_effect_switch.setVisibility(View.GONE);
            isMeetDoctorSwitch.setVisibility(View.GONE);
            videoSwitch.setVisibility(View.GONE);

            PublicUtils.setFocusableFalse(comment);
            PublicUtils.setFocusableFalse(suggest_singular1);
            PublicUtils.setFocusableFalse(suggest_singular2);
            PublicUtils.setFocusableFalse(suggest_singular3);
            PublicUtils.setFocusableFalse(suggest_singular4);
            PublicUtils.setFocusableFalse(even_numbers);
            PublicUtils.setFocusableFalse(even_numbers2);

            submitBtn.setVisibility(View.GONE);

            comment.setHint("医嘱");
            // Opening a read-only record from a message confirms that message. isSubimt is still
            // false here, so changeMsg does not close the screen.
            if (null != msgId && !msgId.equals("")) {
                changeMsg(msgId);
            }
        }

        // Only status "1" offers editing. showDialogChange is reached from this label.
        if ("1".equals(glw1Bean.status)) {  //1 具有修改权限

            change_tv.setVisibility(View.VISIBLE);
        } else {

            change_tv.setVisibility(View.GONE);
        }
        // initData must come before setData. setData writes layoutPosition into the adapters that
        // initData has just created; in the reverse order the restored selection would be lost on
        // the replaced adapters.
        initData(glwMedicineDetailsBean);
        setData(glw1Bean);

        initCaseOfDiseaseViewAndData(glw1Bean);
        if (isLow) {
            // The dash stands in whenever TimeUtil.utcTodate returns an empty string for the
            // chosen timestamp.
            if (TimeUtil.utcTodate(glw1Bean.startDiagnoseTime).equals("")) {
                firstTime.setText("-");
            } else {
                firstTime.setText(TimeUtil.utcTodate(glw1Bean.startDiagnoseTime));
            }
        } else {
            if (TimeUtil.utcTodate(glw1Bean.treatStartTime).equals("")) {
                firstTime.setText("-");
            } else {
                firstTime.setText(TimeUtil.utcTodate(glw1Bean.treatStartTime));
            }
        }

        // The total treatment time is shown with the months suffix appended.
        totalTime.setText(glw1Bean.totalTreatTime + "个月");


    }

    /**
     * Only called while status is "0" and isface is "1" or "2". Answering yes changes only
     * glw1Bean.isface, to "4", which stops this dialog from reappearing when showDialogChange
     * re-runs setHttpGlw. Answering no submits at once.
     */
    private void showFaceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("面诊提示");
        builder.setMessage("该患者本次随访需要面诊，请您确认该患者面诊是否完成.此操作将会影响本次随访");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                glw1Bean.isface = "4";
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // This path bypasses showDialog and isReturn. setJson captures whatever the dosage
                // fields and comment hold at this moment, along with face value "5" and the
                // not-seen reason.
                followSubmit.Reason = "未面诊";
                followSubmit.isface = "5";
                String jsonData = setJson();
                submit(jsonData);

            }
        });
        builder.create().show();
    }


    /**
     * Confirms the message by id. The screen closes only when isSubimt is true, so this call alone
     * does not close a read-only view. A non-200 code and a transport failure both lead to
     * T.showShort with the same error text.
     */
    private void changeMsg(String msgId) {
        service.confirmMessage(msgId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) {
                        finish();
                    }
                } else {
                    T.showShort(FollowABTActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(FollowABTActivity.this, R.string.http_error);
            }
        });

    }

    /**
     * Loads saved answers from the MedicalInfo JSON string into the switch, the two option grids
     * and the dosage fields. A missing record gives an empty string to parse. A parse exception is
     * swallowed, leaving the fresh default object, and a null result skips everything.
     */
    private void setData(Glw1Bean glw1Bean) {


        String s = glw1Bean != null && glw1Bean.Medicaldetail != null ? glw1Bean.Medicaldetail.MedicalInfo : "";
        MedicalAbt3_PD med = new MedicalAbt3_PD();
        try {
            med = JSON.parseObject(s, MedicalAbt3_PD.class);
        } catch (Exception e) {
        }
        if (null != med) {
            if (med.ABTmedicalEvaluationFocus != null) {
                String value = med.ABTmedicalEvaluationFocus.value;
                // Only the exact value yes checks the switch. Any other value, including null,
                // unchecks it and records no in followAbt.
                if ("是".equals(value)) {
                    abt_side_effect_switch.setChecked(true);
                    changeTextColor(abt_side_effect_tv, "是", R.color.base_qualified);
                    abt_side_effect_switch.applyStyle(R.style.qualifited_switch);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是");
                } else {
                    abt_side_effect_switch.setChecked(false);
                    changeTextColor(abt_side_effect_tv, "否", R.color.colorPrimary);
                    abt_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "否");
                }
            }
            if (med.treatmentEffect != null) {
                String value = med.treatmentEffect.value;
                // Maps the saved code to the index order from setTestData, so "SD" selects
                // position 2. An unrecognised or null value clears isRECIST and leaves the
                // adapter's position untouched, yet the raw value is still copied into followAbt.
                if ("CR".equals(value)) {
                    isRECIST = true;

                    RECISTAdapter.layoutPosition = 0;

                } else if ("PR".equals(value)) {
                    isRECIST = true;
                    RECISTAdapter.layoutPosition = 1;
                } else if ("SD".equals(value)) {
                    isRECIST = true;
                    RECISTAdapter.layoutPosition = 2;
                } else if ("PD".equals(value)) {
                    isRECIST = true;
                    RECISTAdapter.layoutPosition = 3;
                } else {
                    isRECIST = false;
                }
                RECISTAdapter.notifyDataSetChanged();
                setAbtBean("按照RECIST标准评估爱必妥治疗效果", value);
            }
            if (med.physicalState != null) {
                String value = med.physicalState.value;
                // The same mapping for PS: "≤3分" selects 0 and "≥4分" selects 1. Other values clear
                // isPS.
                if ("≤3分".equals(value)) {
                    isPS = true;
                    PSAdapter.layoutPosition = 0;
                } else if ("≥4分".equals(value)) {
                    isPS = true;
                    PSAdapter.layoutPosition = 1;
                } else {
                    isPS = false;
                }
                PSAdapter.notifyDataSetChanged();
                setAbtBean("体力状况（PS）评分", value);
            }

            if (med.suggestUsageDosage != null) {
                if (null != med.suggestUsageDosage.consumptionArr
                        && med.suggestUsageDosage.consumptionArr.size() > 0) {
                    // The one-week mode reads indices 0 to 3 into the four weekly fields and
                    // empties the biweekly pair. The cache strings are updated too, so later focus
                    // changes restore these saved values rather than blanks.
                    if ("一周".equals(med.suggestUsageDosage.value)) {
                        even_numbers.setText("");
                        even_numbers2.setText("");
                        s4 = med.suggestUsageDosage.consumptionArr.get(3).dosage;
                        suggest_singular4.setText(s4);
                        s3 = med.suggestUsageDosage.consumptionArr.get(2).dosage;
                        suggest_singular3.setText(s3);
                        s2 = med.suggestUsageDosage.consumptionArr.get(1).dosage;
                        suggest_singular2.setText(s2);
                        s1 = med.suggestUsageDosage.consumptionArr.get(0).dosage;
                        suggest_singular1.setText(s1);
                        setBgTcF(even_numbers_tv);
                        setBgTcT(singular_tv);
                    } else if ("二周".equals(med.suggestUsageDosage.value)) {
                        suggest_singular1.setText("");
                        suggest_singular2.setText("");
                        suggest_singular3.setText("");
                        suggest_singular4.setText("");
                        s = med.suggestUsageDosage.consumptionArr.get(0).dosage;
                        even_numbers.setText(s);
                        ss = med.suggestUsageDosage.consumptionArr.get(1).dosage;
                        even_numbers2.setText(ss);
                        setBgTcF(singular_tv);
                        setBgTcT(even_numbers_tv);
                    }
                }

            }

        }
    }

    /**
     * Creates fresh adapters for both grids from the given option lists, picking up the current
     * isSure value.
     */
    private void initData(GlwMedicineDetailsBean result) {
        initRECISTData(result);
        initPSata(result);
    }

    /**
     * Lays the PS options out in a two-column grid. A tap records the chosen text through
     * setAbtBean and marks isPS, which isReturn requires before an approval.
     */
    private void initPSata(GlwMedicineDetailsBean result) {
        final List<GlwMedicineDetailsBean.Options> psOptions = result.PS;
        PSAdapter = new GlwSingleSelectAdapter(this, psOptions);
        if (isSure) {
            PSAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        power_rv.setLayoutManager(layoutManager);
        power_rv.setAdapter(PSAdapter);
        PSAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int layoutPosition) {

                isPS = true;
                setAbtBean("体力状况（PS）评分", data);
            }
        });
    }

    /**
     * Lays the four RECIST options out in four columns, one row. A tap records the option text,
     * for example "PR", and marks isRECIST.
     */
    private void initRECISTData(GlwMedicineDetailsBean result) {
        final List<GlwMedicineDetailsBean.Options> recistOptions = result.RECIST;
        RECISTAdapter = new GlwSingleSelectAdapter(this, recistOptions);
        if (isSure) {
            RECISTAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        RECIST_rv.setLayoutManager(layoutManager);
        RECIST_rv.setAdapter(RECISTAdapter);
        RECISTAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int layoutPosition) {

                isRECIST = true;
                setAbtBean("按照RECIST标准评估爱必妥治疗效果", data);
            }
        });
    }


    /**
     * Fills the header from the list item passed in the intent. The number label is prefixed to
     * followBean.id, and the project suffix is appended to projectName.
     */
    private void initPatientInfo(GlwMedicineListBean followBean) {
        GlideUtils.with_header(this, followBean.photo, infoPhoto);
        infoName.setText(followBean.patientName);
        infoNums.setText("编号:" + followBean.id);
        infoProject.setText(followBean.projectName + "患者援助项目");
        infoTel.setText(followBean.telephone);
        infoLocation.setText(followBean.address);
    }

    /**
     * Declared down here but still bound by ButterKnife.bind in onCreate, because binding covers
     * every annotated field regardless of where it is declared.
     */
    @BindView(R.id.glw_first_time_title)
    TextView firstTimeTitle;
    @BindView(R.id.glw_total_time_title)
    TextView totalTimeTitle;

    /*病情信息*/
    private void initCaseOfDiseaseViewAndData(Glw1Bean userInfor) {

        /*病理判断信息 */
        common_case_of_disease_title_ct.setText("援助药品使用记录(4次/单周 ; 2次/双周)");
        // The pathology image section is hidden when the record has no images. Its adapter is
        // still attached below, possibly with a null list.
        if ((userInfor == null || userInfor.imgData == null || userInfor.imgData.size() <= 0)) {
            common_case_of_disease_ll.setVisibility(View.GONE);
        }

        // Both image strips scroll horizontally, each with its own layout manager. A RecyclerView
        // cannot share a single manager.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置为横向滑动
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(manager);
        MedicineFileFollowuoAdapter caseAdapter = new MedicineFileFollowuoAdapter(this, userInfor != null ? userInfor.imgData : null);
        common_case_of_disease_rv_recy.setAdapter(caseAdapter);
        /*镜检和CT*/
        if ((userInfor == null || userInfor.ctMaterialsList == null || userInfor.ctMaterialsList.size() <= 0)) {
            // The CT section follows the same rule, hidden when ctMaterialsList is null or empty.
            common_case_of_disease_ll_ct.setVisibility(View.GONE);
        }

        LinearLayoutManager ctManager = new LinearLayoutManager(this);
        //设置为横向滑动
        ctManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy_ct.setLayoutManager(ctManager);
        MedicineFileFollowuoAdapter ctAdapter = new MedicineFileFollowuoAdapter(this, userInfor != null ? userInfor.ctMaterialsList : null);
        common_case_of_disease_rv_recy_ct.setAdapter(ctAdapter);
    }

    /**
     * Registers one shared listener for the five switches; it dispatches by view id. It also
     * routes three clicks to onClick and installs focus handlers that keep the weekly and biweekly
     * dosage groups mutually exclusive.
     */
    private void initReportViewAndData() {
        videoSwitch.setOnCheckedChangeListener(switchListener);
        isMeetDoctorSwitch.setOnCheckedChangeListener(switchListener);
        common_case_of_disease_switch_ct.setOnCheckedChangeListener(switchListener);
        abt_side_effect_switch.setOnCheckedChangeListener(switchListener);
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);
        submitBtn.setOnClickListener(FollowABTActivity.this);
        videoImage.setOnClickListener(FollowABTActivity.this);
        change_tv.setOnClickListener(FollowABTActivity.this);

        // Gaining focus in any weekly field clears both biweekly fields, restores all four weekly
        // fields from s1–s4 with the cursor at the end, and highlights the weekly label. Losing
        // focus saves the trimmed text. For example, typing "200" in this field and moving to the
        // second weekly field leaves s1 as "200", so the field still shows it after the second
        // field's handler rewrites the group.
        suggest_singular1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    even_numbers.setText("");
                    even_numbers2.setText("");

                    suggest_singular1.setText(s1);
                    suggest_singular1.setSelection(s1.length());

                    suggest_singular2.setText(s2);
                    suggest_singular2.setSelection(s2.length());

                    suggest_singular3.setText(s3);
                    suggest_singular3.setSelection(s3.length());

                    suggest_singular4.setText(s4);
                    suggest_singular4.setSelection(s4.length());
                    setBgTcT(singular_tv);

                    setBgTcF(even_numbers_tv);
                } else {

                    s1 = suggest_singular1.getText().toString().trim();
                }
            }

        });

        // Same behaviour as the first weekly field, except that on focus loss it saves into s2.
        suggest_singular2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    even_numbers.setText("");
                    even_numbers2.setText("");
                    suggest_singular1.setText(s1);
                    suggest_singular1.setSelection(s1.length());

                    suggest_singular2.setText(s2);
                    suggest_singular2.setSelection(s2.length());

                    suggest_singular3.setText(s3);
                    suggest_singular3.setSelection(s3.length());

                    suggest_singular4.setText(s4);
                    suggest_singular4.setSelection(s4.length());
                    setBgTcT(singular_tv);

                    setBgTcF(even_numbers_tv);
                } else {

                    s2 = suggest_singular2.getText().toString().trim();
                }
            }

        });

        // Same behaviour as the first weekly field, except that on focus loss it saves into s3.
        suggest_singular3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    even_numbers.setText("");
                    even_numbers2.setText("");
                    suggest_singular1.setText(s1);
                    suggest_singular1.setSelection(s1.length());

                    suggest_singular2.setText(s2);
                    suggest_singular2.setSelection(s2.length());

                    suggest_singular3.setText(s3);
                    suggest_singular3.setSelection(s3.length());

                    suggest_singular4.setText(s4);
                    suggest_singular4.setSelection(s4.length());
                    setBgTcT(singular_tv);

                    setBgTcF(even_numbers_tv);
                } else {

                    s3 = suggest_singular3.getText().toString().trim();
                }
            }

        });

        // Same behaviour as the first weekly field, except that on focus loss it saves into s4.
        suggest_singular4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    even_numbers.setText("");
                    even_numbers2.setText("");

                    suggest_singular1.setText(s1);
                    suggest_singular1.setSelection(s1.length());

                    suggest_singular2.setText(s2);
                    suggest_singular2.setSelection(s2.length());

                    suggest_singular3.setText(s3);
                    suggest_singular3.setSelection(s3.length());

                    suggest_singular4.setText(s4);
                    suggest_singular4.setSelection(s4.length());
                    setBgTcT(singular_tv);

                    setBgTcF(even_numbers_tv);
                } else {

                    s4 = suggest_singular4.getText().toString().trim();
                }
            }

        });

        // Gaining focus in a biweekly field empties all four weekly fields and restores the pair
        // from s and ss. setJson picks the mode from StringUtils.et(even_numbers), so whichever
        // group was edited last decides what is sent.
        even_numbers.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    suggest_singular1.setText("");
                    suggest_singular2.setText("");
                    suggest_singular3.setText("");
                    suggest_singular4.setText("");
                    even_numbers.setText(s);
                    even_numbers.setSelection(s.length());
                    even_numbers2.setText(ss);
                    even_numbers2.setSelection(ss.length());
                    setBgTcT(even_numbers_tv);

                    setBgTcF(singular_tv);
                } else {

                    s = even_numbers.getText().toString().trim();
                }
            }

        });

        // Mirrors the first biweekly field. On focus loss it saves into ss.
        even_numbers2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    suggest_singular1.setText("");
                    suggest_singular2.setText("");
                    suggest_singular3.setText("");
                    suggest_singular4.setText("");
                    even_numbers.setText(s);
                    even_numbers.setSelection(s.length());
                    even_numbers2.setText(ss);
                    even_numbers2.setSelection(ss.length());
                    setBgTcT(even_numbers_tv);

                    setBgTcF(singular_tv);
                } else {

                    ss = even_numbers2.getText().toString().trim();
                }
            }

        });


    }


    /**
     * Sets a status label's text and its colour from a resource id in one step.
     */
    private void changeTextColor(TextView dest, String text, int color) {
        dest.setText(text);
        dest.setTextColor(getResources().getColor(color));
    }

    /**
     * Created when the activity is constructed, so it already exists when initReportViewAndData
     * registers it on the switches.
     */
    Switch.OnCheckedChangeListener switchListener = new SwitchListener();

    /**
     * Each switch updates its label, its switch style and the matching followSubmit field. The
     * four material switches then call isOtherSwitchHasClosed, which decides between approval and
     * return.
     */
    private class SwitchListener implements Switch.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(Switch button, boolean isChecked) {
            // The evaluable-lesion switch writes yes or no into followAbt. It is not one of the
            // switches that decide approval versus return.
            if (button.getId() == R.id.abt_side_effect_switch) {
                if (isChecked) {
                    changeTextColor(abt_side_effect_tv, "是", R.color.base_qualified);
                    abt_side_effect_switch.applyStyle(R.style.qualifited_switch);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是");
                } else {
                    changeTextColor(abt_side_effect_tv, "否", R.color.colorPrimary);
                    abt_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "否");
                }
            }
            // Reason is cleared only when the case and CT switches are both checked. Otherwise the
            // materials reason is set and its label stays visible. For example, turning the case
            // switch on while CT is off keeps the reason.
            if (button.getId() == R.id.common_case_of_disease_switch) {
                if (isChecked) {
                    if (common_case_of_disease_switch_ct.isChecked()) {
                        disqualificationCauses2.setVisibility(View.GONE);
                        followSubmit.Reason = null;

                    } else {
                        disqualificationCauses2.setVisibility(View.VISIBLE);
                        followSubmit.Reason = "上传材料错误/不清晰/缺失";
                    }
                    followSubmit.isConfirmedCaseQualified = "1";
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();

                } else {
                    disqualificationCauses2.setVisibility(View.VISIBLE);
                    followSubmit.Reason = "上传材料错误/不清晰/缺失";
                    followSubmit.isConfirmedCaseQualified = "2";
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();

                }
            }
            // Mirror of the case switch, writing isCTQualified and checking the case switch for
            // the combined materials reason.
            if (button.getId() == R.id.common_case_of_disease_switch_ct) {
                if (isChecked) {
                    if (common_case_of_disease_switch.isChecked()) {
                        disqualificationCauses2.setVisibility(View.GONE);
                        followSubmit.Reason = null;

                    } else {
                        disqualificationCauses2.setVisibility(View.VISIBLE);
                        followSubmit.Reason = "上传材料错误/不清晰/缺失";
                    }
                    followSubmit.isCTQualified = "1";
                    changeTextColor(common_case_of_disease_state_ct, "合格", R.color.base_qualified);
                    common_case_of_disease_switch_ct.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    followSubmit.isCTQualified = "2";
                    disqualificationCauses2.setVisibility(View.VISIBLE);
                    followSubmit.Reason = "上传材料错误/不清晰/缺失";
                    changeTextColor(common_case_of_disease_state_ct, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch_ct.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }

            // The video has its own reason field, videoReason. Toggling it never touches the
            // materials Reason.
            if (button.getId() == R.id.common_video_switch) {
                if (isChecked) {
                    followSubmit.isVideoFileQualified = "1";
                    followSubmit.videoReason = null;
                    disqualificationCauses1.setVisibility(View.GONE);
                    changeTextColor(videoState, "合格", R.color.base_qualified);
                    videoSwitch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    followSubmit.isVideoFileQualified = "2";
                    followSubmit.videoReason = "影响验证材料不清晰/非本人录制/非正常录制";
                    disqualificationCauses1.setVisibility(View.VISIBLE);
                    changeTextColor(videoState, "不合格", R.color.colorPrimary);
                    videoSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }

            // This switch changes only its label, its style and the visibility of the
            // no_meet_docter panel. It sets no followSubmit field, but it is one of the four
            // switches that isOtherSwitchHasClosed checks.
            if (button.getId() == R.id.is_meet_doctor_switch) {
                if (isChecked) {
                    changeTextColor(isMeetDoctorSwitchTv, "是", R.color.base_qualified);
                    isMeetDoctorSwitch.applyStyle(R.style.qualifited_switch);
                    no_meet_docter.setVisibility(View.VISIBLE);
                    isOtherSwitchHasClosed();
                } else {
                    changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                    isMeetDoctorSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    no_meet_docter.setVisibility(View.GONE);
                    isOtherSwitchHasClosed();
                }
            }

        }
    }

    /**
     * Sets isSubimt before the request so that changeMsg, called after success, closes the screen.
     * The JSON goes to followSubmit with followBean.id. On code 200 the message is confirmed first
     * when msgId is set; otherwise the screen closes. Other codes and transport failures keep the
     * screen open.
     */
    public void submit(String jsonData) {
        final SweetAlertDialog sweetAlertDialog = DialogUtils.showDialog(this, "正在提交...");
        isSubimt = true;
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonData
        );
        service.followSubmit(body, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    sweetAlertDialog.dismiss();
                    T.showShort(FollowABTActivity.this, "提交成功");
                    if (null != msgId && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                } else {
                    sweetAlertDialog.dismiss();
                    T.showShort(FollowABTActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                sweetAlertDialog.dismiss();
                DialogUtils.showErrorDialog(FollowABTActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }


    /**
     * 根据switch状态判断数据
     */
    private void isOtherSwitchHasClosed() {
        // Approval is possible only when the case, CT, video and meet-doctor switches are all
        // checked. In that case the evaluation sections appear and the button reads as submission
        // to the project office. If any one is off, those sections hide, the disqualification
        // panel shows and the button reads as a return to the patient. showDialog keys its title
        // off this button text.
        if (common_case_of_disease_switch_ct.isChecked() &&
                common_case_of_disease_switch.isChecked() &&
                videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked()) {

            abt_side_effect_ll.setVisibility(View.VISIBLE);
            RECIST_ll.setVisibility(View.VISIBLE);
            suggest_abt_ll.setVisibility(View.VISIBLE);
            power_ll.setVisibility(View.VISIBLE);

            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            abt_side_effect_ll.setVisibility(View.GONE);
            RECIST_ll.setVisibility(View.GONE);
            suggest_abt_ll.setVisibility(View.GONE);
            power_ll.setVisibility(View.GONE);

            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_submit_btn:
                showDialog();
                break;
            case R.id.base_video_image:
                // The video needs the fetched record. A tap before the response arrives does
                // nothing.
                if (glw1Bean == null) {
                    break;
                }
                // The player gets imageUrl passed through UFileOptions.getAuthUrl as its stream.
                // The cover is passed as stored.
                String videoPath = UFileOptions.getAuthUrl(glw1Bean.videoData.imageUrl);

                Intent intent = new Intent(this, SmallVideoPlayer.class);
                intent.putExtra("url", videoPath);
                Log.d("tag", "videoPath + " + videoPath);

                intent.putExtra("cover", glw1Bean.videoData.coverUrl);
                startActivity(intent);

                break;
            case R.id.change_tv:
                // Only reachable when change_tv is visible, which setHttpGlw allows for status
                // "1".
                showDialogChange();
                break;
            default:
                break;
        }
    }

    /**
     * Set by submit. changeMsg checks it to decide whether to close the screen after confirming
     * the message.
     */
    private boolean isSubimt;
    private boolean isReturn;

    /**
     * Builds the request body. The mode depends only on StringUtils.et(even_numbers): when it is
     * true, four weekly dosages are sent with the one-week value; otherwise the two biweekly
     * dosages are sent with the two-week value. The list is cleared first, so a retry after a
     * failed submit does not append duplicates.
     */
    private String setJson() {

        if (StringUtils.et(even_numbers)) {
            followAbt.suggestUsageDosage.consumptionArr.clear();
            Dosage dosage5 = new Dosage();
            // Every weekly field is sent even if some are empty. For example, "100", "100", "", ""
            // produces four entries, the last two empty.
            dosage5.dosage = suggest_singular1.getText().toString().trim();
            Dosage dosage6 = new Dosage();
            dosage6.dosage = suggest_singular2.getText().toString().trim();
            Dosage dosage7 = new Dosage();
            dosage7.dosage = suggest_singular3.getText().toString().trim();
            Dosage dosage8 = new Dosage();
            dosage8.dosage = suggest_singular4.getText().toString().trim();
            followAbt.suggestUsageDosage.consumptionArr.add(dosage5);
            followAbt.suggestUsageDosage.consumptionArr.add(dosage6);
            followAbt.suggestUsageDosage.consumptionArr.add(dosage7);
            followAbt.suggestUsageDosage.consumptionArr.add(dosage8);
            followAbt.suggestUsageDosage.title = "建议爱必妥继续治疗用量";
            followAbt.suggestUsageDosage.value = "一周";
        } else {
            followAbt.suggestUsageDosage.consumptionArr.clear();
            Dosage dosage5 = new Dosage();
            dosage5.dosage = even_numbers.getText().toString().trim();
            Dosage dosage6 = new Dosage();
            dosage6.dosage = even_numbers2.getText().toString().trim();
            followAbt.suggestUsageDosage.consumptionArr.add(dosage5);
            followAbt.suggestUsageDosage.consumptionArr.add(dosage6);
            followAbt.suggestUsageDosage.title = "建议爱必妥继续治疗用量";
            followAbt.suggestUsageDosage.value = "二周";
        }


        followSubmit.physicianOrder = comment.getText().toString().trim();
        // followAbt becomes a JSON string placed inside medicalInfo. The outer payload therefore
        // carries it as an encoded string, not as a nested object, which matches how setData
        // parses MedicalInfo back.
        String abt = JSON.toJSONString(followAbt);
        followSubmit.medicalInfo = abt;
        return JSON.toJSONString(followSubmit);

    }

    /**
     * Written by isReturn and read straight after it in showDialog.
     */
    boolean isOrNoSubim = false;

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own message via
     * T.showShort. A RECIST choice is checked first, then the dosage, then the PS choice. The
     * dosage passes when StringUtils.et is false for all four weekly fields, or for both biweekly
     * fields.
     */
    private void isReturn() {
        if (!isRECIST) {
            T.showShort(FollowABTActivity.this, "请选择按照RECIST标准评估爱必妥治疗效果");
            isOrNoSubim = false;
            return;
        }

        if ((!StringUtils.et(suggest_singular1) &&
                !StringUtils.et(suggest_singular2) &&
                !StringUtils.et(suggest_singular3) &&
                !StringUtils.et(suggest_singular4)) ||
                (!StringUtils.et(even_numbers) && !StringUtils.et(even_numbers2))) {
            // The PS check sits inside the dosage branch, so a missing dosage is reported before a
            // missing PS score.
            if (!isPS) {
                T.showShort(FollowABTActivity.this, "请选择体力状况（PS）评分");
                isOrNoSubim = false;
                return;
            }
            isOrNoSubim = true;
            return;
        }

        T.showShort(FollowABTActivity.this, "请输入建议爱必妥继续治疗用量");
        isOrNoSubim = false;
    }


    /**
     * The title follows the button text set by isOtherSwitchHasClosed. On confirmation the four
     * switches are checked again: when all are on, the approval must pass isReturn before
     * submitting; a return to the patient is submitted without those checks.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (submitBtn.getText().toString().equals("提交慈善总会项目办")) {
            builder.setTitle("请确认是否提交？");
        } else {
            builder.setTitle("请确认是否退回？");
        }

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (common_case_of_disease_switch_ct.isChecked() &&
                        common_case_of_disease_switch.isChecked() &&
                        videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked()) {
                    isReturn();
                    if (isOrNoSubim) {
                        String jsonData = setJson();
                        submit(jsonData);
                        Log.i("TAG", jsonData);
                    }

                } else {
                    String jsonData = setJson();
                    submit(jsonData);
                    Log.i("TAG", jsonData);
                }

            }
        });
        builder.show();
    }

    /**
     * On confirmation the record's status is set to "0" only in memory. The switches and text
     * fields are made editable again, and setHttpGlw re-runs so the read-only block is skipped and
     * the adapters are rebuilt clickable. With isface still "1" or "2", that re-run shows the
     * face-visit dialog again.
     */
    public void showDialogChange() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否修改随访？");

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This must happen before setHttpGlw runs. Any status other than "0" would make
                // that call lock the screen again.
                glw1Bean.status = "0";

                isSure = false;
                common_case_of_disease_switch.setVisibility(View.VISIBLE);
                common_case_of_disease_switch_ct.setVisibility(View.VISIBLE);
                abt_side_effect_switch.setVisibility(View.VISIBLE);
                isMeetDoctorSwitch.setVisibility(View.VISIBLE);
                videoSwitch.setVisibility(View.VISIBLE);

                PublicUtils.setFocusableTrue(comment);
                PublicUtils.setFocusableTrue(suggest_singular1);
                PublicUtils.setFocusableTrue(suggest_singular2);
                PublicUtils.setFocusableTrue(suggest_singular3);
                PublicUtils.setFocusableTrue(suggest_singular4);
                PublicUtils.setFocusableTrue(even_numbers);
                PublicUtils.setFocusableTrue(even_numbers2);

                submitBtn.setVisibility(View.VISIBLE);

                setHttpGlw(glw1Bean, glwMedicineDetailsBean);
                T.showShort(FollowABTActivity.this, "您可以修改了");
                // Hidden after the re-run so the edit offer cannot be used twice. With status now
                // "0", setHttpGlw already hides it as well.
                change_tv.setVisibility(View.GONE);


            }
        });
        builder.show();
    }


}
