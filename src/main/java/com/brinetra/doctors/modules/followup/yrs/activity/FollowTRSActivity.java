/*
 * Shows one patient's follow-up record for review, lets the doctor judge the uploaded materials
 * and answer clinical questions, and posts the result as JSON. onCreate binds views, reads the
 * list bean and flags from the Intent, builds the four RECIST options and the switch listeners,
 * then requests the record. The response callback decides whether the form stays editable,
 * restores earlier answers and fills in the dates. Switches, the RECIST grid and the reason list
 * all write into two shared beans: medicalYrs for clinical answers and yrsSubmitBean for the
 * request body. The submit button's label doubles as a mode flag that setJson and showDialog read
 * to choose between submitting to the project office and returning to the patient. Sending goes
 * through a confirm dialog, then setJson and submit, then changeMsg when a message id was passed.
 */
package com.brinetra.doctors.modules.followup.yrs.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileFollowuoAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.trs.adapter.MultiSelectAdapter;
import com.brinetra.doctors.modules.followup.yrs.bean.MedicalYrs;
import com.brinetra.doctors.modules.followup.yrs.bean.YrsLeukemiaSubmitBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowTRSActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.base_info_photo)
    CircleImageView infoPhoto;
    @BindView(R.id.base_info_name)
    TextView infoName;
    @BindView(R.id.base_info_number)
    TextView infoNums;
    @BindView(R.id.base_info_phone)
    TextView infoTel;
    @BindView(R.id.base_info_location)
    TextView infoLocation;
    @BindView(R.id.base_video_image)
    RoundedImageView videoImage;
    @BindView(R.id.base_video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.base_info_project)
    TextView infoProject;

    @BindView(R.id.common_layout_video_state)
    TextView videoState;
    @BindView(R.id.common_layout_video_switch)
    Switch videoSwitch;


    @BindView(R.id.base_info_isMeetDoctor_switch)
    Switch isMeetDoctorSwitch;
    @BindView(R.id.base_info_isMeetDoctor_ll)
    LinearLayout isMeetDoctorLl;
    @BindView(R.id.base_info_isMeetDoctor_switch_tv)
    TextView isMeetDoctorSwitchTv;


    @BindView(R.id.common_submit_comment)
    ContainsEmojiEditText comment;
    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;
    @BindView(R.id.common_layout_start_dose_title)
    TextView startDoseTitle;
    @BindView(R.id.common_layout_start_dose)
    TextView startDose;
    @BindView(R.id.common_medicine_first_diagnose_title)
    TextView firstTimeTitle;
    @BindView(R.id.common_medicine_first_diagnose_time)
    TextView firstTime;
    @BindView(R.id.common_layout_total_time_title)
    TextView totalTimeTitle;
    @BindView(R.id.common_layout_total_time)
    TextView totalTime;

    /**
     * Looked up by hand in onCreate. It is shown only for status "2" when the stored reason
     * matches the materials reason text.
     */
    TextView causes2;


    @BindView(R.id.common_condition_disqualification_cause_reasonView)
    RecyclerView reasonView;
    @BindView(R.id.common_condition_disqualification_cause_ll)
    LinearLayout commonConditionDisqualificationCauseLl;

    /**
     * Shown only for status "2" when the stored reason matches the video reason text.
     */
    TextView causes1;

    /**
     * For status "2", cause_ll is shown and all_sele is hidden. For status "9", cancel_tv replaces
     * the scroll view all_sv.
     */
    LinearLayout cause_ll;
    TextView cancel_tv;
    NestedScrollView all_sv;
    private LinearLayout all_sele;

    private RESTService service;
    private String type;
    /**
     * Read from the Intent with default false, and sent to the detail request as "1" or "0".
     */
    private Boolean isMsg;
    /**
     * When non-empty, the message is confirmed through changeMsg, either after a successful submit
     * or when a record that is no longer editable is opened.
     */
    private String msgId;
    /**
     * Set at the start of submit. changeMsg closes the screen only when this is true, so
     * confirming a message on load leaves the screen open.
     */
    private boolean isSubimt;
    private boolean isReturn;

    GlwMedicineListBean followBean;
    Glw1Bean glw1Bean;

    private LinearLayout common_case_of_disease_ll_ct;

    private TextView common_case_of_disease_state_ct;

    private RecyclerView common_case_of_disease_rv_recy_ct;

    private Switch common_case_of_disease_switch_ct;

    /**
     * Holds the positions of checked return reasons. The same Set instance is handed to
     * MultiSelectAdapter, so the adapter and addOrRemoveReason share one selection.
     */
    private Set<Integer> selectReasonSet = new HashSet<>();

    private MultiSelectAdapter reasonAdapter;

    /**
     * Becomes true once the loaded status is anything but "0". initRECISTData reads it to make the
     * RECIST grid ignore clicks.
     */
    private Boolean isSure = false;


    private LinearLayout common_case_of_disease_ll;
    private LinearLayout yrs_side_effect_ll;
    private LinearLayout physical_power;
    private RecyclerView RECIST_rv;
    private TextView yrs_side_effect_tv;
    private TextView common_case_of_disease_state;
    private RecyclerView common_case_of_disease_rv_recy;
    private LinearLayout suggest_linearLayout;
    private EditText kps_et;
    private Switch common_case_of_disease_switch;
    private Switch yrs_side_effect_switch;
    private Switch yrs_suggest_switch;
    private TextView yrs_suggest_tv;
    /**
     * Mirrors the video branch of the response; isNeedFace does the same for the isface branch.
     */
    private boolean isHaveVideo;
    private boolean isNeedFace;
    private LinearLayout RECIST_ll;
    private LinearLayout no_meet_docter;

    /**
     * Clinical answers, each stored as a title/value pair through setYrsBean. setJson serialises
     * the whole object into yrsSubmitBean.medicalInfo.
     */
    MedicalYrs medicalYrs = new MedicalYrs();
    /**
     * Request body for followSubmit. Every flag in it is a string code such as "0", "1" or "2".
     */
    YrsLeukemiaSubmitBean yrsSubmitBean = new YrsLeukemiaSubmitBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. Views must be bound before any listener or adapter is
        // attached, and service must exist before setTestData starts the request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trs_leukemia_follow);
        ButterKnife.bind(this);

        Logger.d("所在类: \n" + this.getClass().getName());
        service = App.getRetrofit(this).create(RESTService.class);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (NestedScrollView) findViewById(R.id.all_sv);
        all_sele = (LinearLayout) findViewById(R.id.all_sele);
        common_case_of_disease_ll_ct = (LinearLayout) findViewById(R.id.common_case_of_disease_ll_ct);
        common_case_of_disease_state_ct = (TextView) findViewById(R.id.common_case_of_disease_state_ct);
        common_case_of_disease_switch_ct = (Switch) findViewById(R.id.common_case_of_disease_switch_ct);
        common_case_of_disease_rv_recy_ct = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy_ct);
        common_case_of_disease_ll = (LinearLayout) findViewById(R.id.common_case_of_disease_ll);
        common_case_of_disease_state = (TextView) findViewById(R.id.common_case_of_disease_state);
        common_case_of_disease_switch = (Switch) findViewById(R.id.common_case_of_disease_switch);
        common_case_of_disease_rv_recy = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy);
        yrs_side_effect_ll = (LinearLayout) findViewById(R.id.yrs_side_effect_ll);
        yrs_side_effect_tv = (TextView) findViewById(R.id.yrs_side_effect_tv);
        yrs_side_effect_switch = (Switch) findViewById(R.id.yrs_side_effect_switch);
        physical_power = (LinearLayout) findViewById(R.id.physical_power);
        kps_et = (EditText) findViewById(R.id.kps_et);
        RECIST_ll = (LinearLayout) findViewById(R.id.RECIST_ll);
        RECIST_rv = (RecyclerView) findViewById(R.id.RECIST_rv);
        suggest_linearLayout = (LinearLayout) findViewById(R.id.suggest_linearLayout);
        yrs_suggest_tv = (TextView) findViewById(R.id.yrs_suggest_tv);
        yrs_suggest_switch = (Switch) findViewById(R.id.yrs_suggest_switch);
        no_meet_docter = (LinearLayout) findViewById(R.id.no_meet_docter);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);

        // The "datas" extra must be present. initPatientInfo and both network calls read
        // followBean fields with no null check.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        type = getIntent().getStringExtra("type");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");

        // setTestData enqueues the detail request. initBean runs right after it, and Retrofit
        // posts Android callbacks to the main thread, which is still inside onCreate. So these
        // defaults are in place before the response overwrites isface and isVideoFileQualified.
        setTestData();
        initBean();
        // Both rows start visible. The response then hides the meet-doctor row in every branch and
        // keeps the video row only when a cover URL arrives.
        isMeetDoctorLl.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.VISIBLE);
        initReasonRecycler();

    }

    /**
     * Positions 0 to 3 follow this list order. addOrRemoveReason treats index 3, the last entry,
     * as the free-text option.
     */
    private void initReasonRecycler() {
        List<String> reasonList = new ArrayList<>();
        reasonList.add("未上传影像学报告单");
        reasonList.add("服药后化疗");
        reasonList.add("服用泰瑞沙治疗效果无效");
        reasonList.add("其他");

        reasonView.setLayoutManager(new LinearLayoutManager(this));
        // Because the adapter receives selectReasonSet itself, any change made here shows up after
        // notifyDataSetChanged.
        reasonAdapter = new MultiSelectAdapter(this, reasonList, selectReasonSet);
        reasonView.setAdapter(reasonAdapter);

        reasonAdapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addOrRemoveReason(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void addOrRemoveReason(int position) {
        if (selectReasonSet.contains(position)) {
            // Set has no remove(int) overload, so position is boxed and removed as a value.
            // Example: removing 3 drops the element 3, not the fourth element.
            selectReasonSet.remove(position);
            if (position == 3)
                yrsSubmitBean.Reason = null;
        } else {
            selectReasonSet.add(position);
        }

        // Index 3 is the last entry, "Other". Selecting it opens the free-text dialog; deselecting
        // it drops the typed text.
        if (position == 3 && selectReasonSet.contains(position)) {
            showInputDialog();
        }
        Logger.d("选中: " + position);
        // Redraws every row so the checked state follows the shared set.
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog closes on either button. Cancelling, or confirming with empty text, leaves Reason
     * unchanged while "Other" stays selected.
     */
    private void showInputDialog() {
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("退回原因")//设置对话框标题

                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        String inputName = et.getText().toString();
                        // An empty entry only shows a toast; an earlier Reason, if any, is kept.
                        if (inputName.equals("")) {
                            Toast.makeText(getApplicationContext(), "需要输入原因", Toast.LENGTH_LONG).show();
                        } else {
                            yrsSubmitBean.Reason = inputName;
                        }
                    }
                }).setNegativeButton("取消", null).show();//添加返回按钮
    }


    /**
     * 初始化后台需要提交数据的bean
     */
    private void initBean() {
        // Defaults used until the response arrives: case and CT qualified, no visit required,
        // video not qualified, and "yes" for both the side-effect and continue-treatment answers.
        yrsSubmitBean.isConfirmedCaseQualified = "1";
        yrsSubmitBean.isface = "0";
        yrsSubmitBean.isCTQualified = "1";
        yrsSubmitBean.isVideoFileQualified = "0";
        setYrsBean("出现无法耐受的副作用", "是");
        setYrsBean("是否应该继续易瑞沙治疗", "是");
    }

    /**
     * 设置提交bean数据
     *
     * @param title
     * @param value
     */
    private void setYrsBean(String title, String value) {
        // Picks the medicalYrs field whose title text equals title exactly, and sets both its
        // title and value. A title that matches no branch is ignored, so callers must pass the
        // same literal strings.
        if ("吸烟状况".equals(title)) {
            medicalYrs.isSmoke.title = title;
            medicalYrs.isSmoke.value = value;
        } else if ("病理类型".equals(title)) {
            medicalYrs.pathologicalType.title = title;
            medicalYrs.pathologicalType.value = value;
        } else if ("是否行基因检测".equals(title)) {
            medicalYrs.geneDetection.title = title;
            medicalYrs.geneDetection.value = value;
        } else if ("肿瘤分期".equals(title)) {
            medicalYrs.tumorStaging.title = title;
            medicalYrs.tumorStaging.value = value;
        } else if ("是否化疗".equals(title)) {
            medicalYrs.isChemotherapy.title = title;
            medicalYrs.isChemotherapy.value = value;
        } else if ("服药前是否经影像学检查存在病灶".equals(title)) {
            medicalYrs.imagingExamination.title = title;
            medicalYrs.imagingExamination.value = value;
        } else if ("患者目前体力状态（KPS/PS评分）".equals(title)) {
            medicalYrs.physicalState.title = title;
            medicalYrs.physicalState.value = value;
        } else if ("按照RECIST标准评估易瑞沙治疗效果".equals(title)) {
            medicalYrs.treatmentEffect.title = title;
            medicalYrs.treatmentEffect.value = value;
        } else if ("出现无法耐受的副作用".equals(title)) {
            medicalYrs.sideEffect.title = title;
            medicalYrs.sideEffect.value = value;
        } else if ("是否应该继续易瑞沙治疗".equals(title)) {
            medicalYrs.isContinuedTreatment.title = title;
            medicalYrs.isContinuedTreatment.value = value;
        }


    }

    /**
     * 测试数据
     */
    private void setTestData() {
        // Builds the RECIST options locally rather than from the server. Their order CR, PR, SD,
        // PD gives indices 0 to 3, which setData relies on when restoring a saved answer.
        GlwMedicineDetailsBean detailsBean = new GlwMedicineDetailsBean();

        detailsBean.RECIST = new ArrayList<>();
        GlwMedicineDetailsBean.Options RECIST = detailsBean.new Options();
        RECIST.options = "CR";
        GlwMedicineDetailsBean.Options RECIST1 = detailsBean.new Options();
        RECIST1.options = "PR";
        GlwMedicineDetailsBean.Options RECIST2 = detailsBean.new Options();
        RECIST2.options = "SD";
        GlwMedicineDetailsBean.Options RECIST3 = detailsBean.new Options();
        RECIST3.options = "PD";
        detailsBean.RECIST.add(RECIST);
        detailsBean.RECIST.add(RECIST1);
        detailsBean.RECIST.add(RECIST2);
        detailsBean.RECIST.add(RECIST3);
        // Builds the grid now, so the screen has options before the response arrives. The callback
        // builds it again once isSure is known.
        initData(detailsBean);
        //初始化切换类
        initReportViewAndData();
        // The record is looked up by followBean.id. isMsg is sent as the second argument.
        getMedicineDetail(type, followBean.applyId, followBean.id, detailsBean);
    }



    //获取分诊等信息
    private void getMedicineDetail(String type, String applyId, String id, final GlwMedicineDetailsBean detailsBean) {

        // Runs asynchronously. Everything below happens in the callback, after onCreate has
        // finished.
        service.cpapFollowCheck(id
                , isMsg ? "1" : "0")
                .enqueue(new Callback<Glw1Bean>() {
                    @Override
                    public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                        glw1Bean = response.body();
                        // A missing body shows the network error and stops. The form then keeps
                        // its onCreate state and the grid stays clickable.
                        if (glw1Bean == null) {
                            DialogUtils.showErrorDialog(FollowTRSActivity.this, getResources().getString(R.string.tips_net));
                            return;
                        }
                        //设置医嘱数据
                        if (glw1Bean.doctorAdvice != null && !glw1Bean.doctorAdvice.trim().equals(""))
                            comment.setText(glw1Bean.doctorAdvice);

                        // isface "1" or "2" means a visit was required, so the request carries
                        // "1". For status "0" the doctor is also asked whether the visit happened.
                        // Any other value, or null, sends "0".
                        if (glw1Bean.isface != null) {
                            if (glw1Bean.isface.equals("1") || glw1Bean.isface.equals("2")) {
                                yrsSubmitBean.isface = "1";
                                isNeedFace = true;
                                isMeetDoctorLl.setVisibility(View.GONE);
                                if (glw1Bean.status.equals("0")) {
                                    //面诊弹窗提示
                                    showFaceDialog();
                                }

                            } else {
                                yrsSubmitBean.isface = "0";
                                isNeedFace = false;
                                isMeetDoctorLl.setVisibility(View.GONE);
                            }


                        } else {
                            yrsSubmitBean.isface = "0";
                            isNeedFace = false;
                            isMeetDoctorLl.setVisibility(View.GONE);
                        }

                        // The video counts as present only if hasvideo is "1" or "2" and videoData
                        // has a cover URL. Otherwise the row is hidden and "0" is sent.
                        if (glw1Bean.hasvideo != null) {
                            if (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2")) {
                                if (glw1Bean.videoData != null && glw1Bean.videoData.coverUrl != null) {
                                    yrsSubmitBean.isVideoFileQualified = "1";
                                    GlideUtils.with(FollowTRSActivity.this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl), videoImage);
                                    isHaveVideo = true;
                                    videoLayout.setVisibility(View.VISIBLE);
                                } else {
                                    yrsSubmitBean.isVideoFileQualified = "0";
                                    isHaveVideo = false;
                                    videoLayout.setVisibility(View.GONE);
                                }


                            } else {
                                yrsSubmitBean.isVideoFileQualified = "0";
                                isHaveVideo = false;
                                videoLayout.setVisibility(View.GONE);
                            }
                        } else {
                            yrsSubmitBean.isVideoFileQualified = "0";
                            isHaveVideo = false;
                            videoLayout.setVisibility(View.GONE);
                        }

                        // For status "2", stored "no" answers are shown in the primary colour. The
                        // stored reason text then decides which cause label to show and which
                        // switch to hide.
                        if ("2".equals(glw1Bean.status)) {

                            if (glw1Bean.isface != null && glw1Bean.isface.equals("2")) {
                                changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                            }

                            if (glw1Bean.isCTQualified != null && glw1Bean.isCTQualified.equals("2")) {
                                changeTextColor(common_case_of_disease_state_ct, "否", R.color.colorPrimary);
                            }
                            if (glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified != null && glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified.equals("0")) {
                                changeTextColor(common_case_of_disease_state, "否", R.color.colorPrimary);
                            }

                            cause_ll.setVisibility(View.VISIBLE);
                            all_sele.setVisibility(View.GONE);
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
                        // Status "9" hides the whole form behind the cancelled-follow-up text.
                        // Every other status shows the form again.
                        if ("9".equals(glw1Bean.status)) { //已经取消
                            cancel_tv.setVisibility(View.VISIBLE);
                            cancel_tv.setText("本次随访已经取消");
                            all_sv.setVisibility(View.GONE);
                        } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                        }

                        // Any status but "0" makes the record read-only. All switches and the
                        // submit button are hidden, both text fields are disabled, and isSure is
                        // set before the RECIST grid is rebuilt below.
                        if (!"0".equals(glw1Bean.status)) {
                            isSure = true;
                            common_case_of_disease_switch.setVisibility(View.GONE);
                            common_case_of_disease_switch_ct.setVisibility(View.GONE);
                            isMeetDoctorSwitch.setVisibility(View.GONE);
                            yrs_side_effect_switch.setVisibility(View.GONE);
                            videoSwitch.setVisibility(View.GONE);
                            yrs_suggest_switch.setVisibility(View.GONE);
                            comment.setFocusable(false);
                            comment.setEnabled(false);
                            kps_et.setFocusable(false);
                            kps_et.setEnabled(false);
                            submitBtn.setVisibility(View.GONE);
                            comment.setHint("医嘱");
                            // For a read-only record the message is confirmed at once. isSubimt is
                            // still false here, so the screen stays open.
                            if (msgId != null && !"".equals(msgId)) {
                                changeMsg(msgId);
                            }

                        }

                        //初始化数据
                        initData(detailsBean);
                        //设置是否已经填写
                        setData(glw1Bean);
                        initCaseOfDiseaseViewAndData(glw1Bean);
                        // A missing first-diagnosis or start date shows "-". A missing total
                        // treatment time shows the no-data text, and a present one is shown
                        // followed by the months unit, e.g. "6" becomes "6个月".
                        if (glw1Bean != null && glw1Bean.firstDiagnoseTime != null)
                            firstTime.setText(TimeUtil.utcTodate(glw1Bean.firstDiagnoseTime));
                        else
                            firstTime.setText("-");
                        if (glw1Bean != null && glw1Bean.totalTreatTime != null)
                            totalTime.setText(glw1Bean.totalTreatTime + "个月");
                        else
                            totalTime.setText("暂无");
                        if (glw1Bean != null && glw1Bean.treatStartTime != null)
                            startDose.setText(TimeUtil.utcTodate(glw1Bean.treatStartTime));
                        else
                            startDose.setText("-");
                    }

                    @Override
                    public void onFailure(Call<Glw1Bean> call, Throwable t) {
                        DialogUtils.showErrorDialog(FollowTRSActivity.this, getResources().getString(R.string.tips_net));
                    }
                });
    }

    /**
     * 面诊弹窗提示
     */
    private void showFaceDialog() {
        // The "yes" answer only records a visit code. The "no" answer submits immediately as a
        // return, without the confirm dialog or any field checks.
        AlertDialog.Builder builder = new AlertDialog.Builder(FollowTRSActivity.this);
        builder.setTitle("面诊提示");

        builder.setMessage("该患者本次随访需要面诊，请您确认该患者面诊是否完成" + "." + "此操作将会影响本次随访");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Code "4" is stored and sent with the next submit.
                yrsSubmitBean.isface = "4";
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sets the not-visited reason text and code "5", then builds and sends the JSON at
                // once.
                yrsSubmitBean.Reason = "未面诊";
                yrsSubmitBean.isface = "5";
                String submitJson = setJson();
                submit(submitJson);
            }
        });
        builder.create().show();
    }
    /**
     * Confirms the message on the server. On HTTP 200 the screen closes only if a submit happened.
     * Any other code or a failure shows a toast and leaves the screen open.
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
                    T.showShort(FollowTRSActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(FollowTRSActivity.this, R.string.http_error);

            }
        });
    }


    /**
     * 设置已填写的属性
     *
     * @param
     */
    private void setData(Glw1Bean bean) {
        // Restores saved clinical answers from the JSON string in Medicaldetail.MedicalInfo. An
        // absent detail gives an empty string.
        String medicalInfo = null;
        if (bean != null && bean.Medicaldetail != null) {
            medicalInfo = bean.Medicaldetail.MedicalInfo;

        } else {
            medicalInfo = "";
        }
        // This local variable shadows the medicalYrs field. Restored values reach the field only
        // through the setYrsBean calls below.
        MedicalYrs medicalYrs = new MedicalYrs();
        try {
            // If parsing throws, the fresh empty instance is kept. If the result is null, the
            // whole restore block is skipped.
            medicalYrs = JSON.parseObject(medicalInfo, MedicalYrs.class);
        } catch (Exception e) {

        }
        if (medicalYrs != null) {
            if (medicalYrs.physicalState != null) {
                kps_et.setText(medicalYrs.physicalState.value);
            }
            if (medicalYrs.treatmentEffect != null) {


                String value = medicalYrs.treatmentEffect.value;
                // Maps the saved RECIST value to its grid index: CR 0, PR 1, SD 2, PD 3. Any other
                // value leaves isRECIST false, so the required-field check still asks for a
                // choice.
                if ("CR".equals(value)) {
                    RECISTAdapter.layoutPosition = 0;
                    isRECIST = true;
                } else if ("PR".equals(value)) {
                    RECISTAdapter.layoutPosition = 1;
                    isRECIST = true;
                } else if ("SD".equals(value)) {
                    RECISTAdapter.layoutPosition = 2;
                    isRECIST = true;
                } else if ("PD".equals(value)) {
                    RECISTAdapter.layoutPosition = 3;
                    isRECIST = true;
                } else {
                    isRECIST = false;
                }
                RECISTAdapter.notifyDataSetChanged();
                // Copies the saved value, even an unknown one, into the field bean so that setJson
                // sends it back.
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果", value);
            }
            if (medicalYrs.sideEffect != null) {
                if ("是".equals(medicalYrs.sideEffect.value)) {
                    setYrsBean("出现无法耐受的副作用", "是");
                    changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                    yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                    yrs_side_effect_switch.setChecked(true);
                } else {
                    setYrsBean("出现无法耐受的副作用", "否");
                    changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                    yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_side_effect_switch.setChecked(false);
                }
            }
            if (medicalYrs.isContinuedTreatment != null) {
                if ("是".equals(medicalYrs.isContinuedTreatment.value)) {//是
                    setYrsBean("是否应该继续易瑞沙治疗", "是");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                    yrs_suggest_switch.setChecked(true);
                } else {//否
                    setYrsBean("是否应该继续易瑞沙治疗", "否");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_suggest_switch.setChecked(false);
                }
            }
        }
        // For an editable record (status "0"), the side-effect answer is forced back to "no" after
        // the restore. This overrides both the saved value and the "yes" default from initBean.
        if ("0".equals(bean.status)) {
            setYrsBean("出现无法耐受的副作用", "否");
            changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
            yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
            yrs_side_effect_switch.setChecked(false);
        }


    }

    /**
     * 初始化数据
     */

    private void initData(GlwMedicineDetailsBean detailsBean) {

        //初始化按照RECIST标准评估易瑞沙治疗效果
        initRECISTData(detailsBean);

    }

    /**
     * Replaced each time initRECISTData runs. setData writes layoutPosition directly on whichever
     * instance is current.
     */
    GlwSingleSelectAdapter RECISTAdapter;
    boolean isRECIST = false;

    /**
     * 初始化按照RECIST标准评估易瑞沙治疗效果
     *
     * @param detailsBean
     */
    private void initRECISTData(GlwMedicineDetailsBean detailsBean) {
        // Receives the four options from setTestData. A new adapter is made on every call, and the
        // old one is dropped with its listener.
        List<GlwMedicineDetailsBean.Options> datas = detailsBean.RECIST;
        //初始化adapter
        RECISTAdapter = new GlwSingleSelectAdapter(FollowTRSActivity.this, datas);
        if (isSure) {
            // For a read-only record, item clicks are switched off on this adapter.
            RECISTAdapter.setOnItemClickListenerNull(true);
        }
        //初始化布局
        GridLayoutManager layoutManager = new GridLayoutManager(FollowTRSActivity.this, 4, GridLayoutManager.VERTICAL, false);
        RECIST_rv.setLayoutManager(layoutManager);
        RECIST_rv.setAdapter(RECISTAdapter);
        //绑定点击事件
        RECISTAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String obj, int position) {
                // Any click counts as a RECIST choice for isReturn, including PD.
                isRECIST = true;
                // PD switches to return mode at once. Other options restore submit mode only when
                // case and CT are qualified and there is no side effect; otherwise the current mode
                // is kept.
                if (obj.equals("PD")) {
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);

                    yrsSubmitBean.isConfirmedCaseQualified = "2";
                    submitBtn.setText("退回患者");
                } else {
                    // All three checks must hold: case material qualified, CT qualified, and no
                    // side effect. Only then is the submit mode with code "1" restored.
                    if (common_case_of_disease_switch.isChecked()
                            && !yrs_side_effect_switch.isChecked() && common_case_of_disease_switch_ct.isChecked()) {
                        commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                        yrsSubmitBean.isConfirmedCaseQualified = "1";
                        submitBtn.setText("提交慈善总会项目办");
                    }
                }
                // The clicked option text is stored as the RECIST answer in every case.
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果", obj);


            }
        });

    }


    /**
     * 初始化头像详细信息
     *
     * @param dataBean
     */
    private void initPatientInfo(GlwMedicineListBean dataBean) {

        // Fills the header from the list bean. The project name is followed by a fixed suffix, and
        // the number is prefixed with a label.
        GlideUtils.with_header(this, dataBean.photo, infoPhoto);
        infoName.setText(dataBean.patientName);

        infoNums.setText("编号:" + dataBean.id);
        infoProject.setText(dataBean.projectName + "患者援助项目");
        infoTel.setText(dataBean.telephone);
        infoLocation.setText(dataBean.address);

    }


    /**
     * 初始化病例相关的资料以及视图权限
     * <p>
     * 初始化recycle
     *
     * @param glwFollowup1Bean
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean glwFollowup1Bean) {


        //初始化recycle
        if (glwFollowup1Bean == null || glwFollowup1Bean.imgData == null || glwFollowup1Bean.imgData.size() <= 0) {
            // The image section is hidden when the list is null or empty. An adapter is still
            // attached, possibly with a null list.
            common_case_of_disease_ll.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(layoutManager);
        MedicineFileFollowuoAdapter adapter = new MedicineFileFollowuoAdapter(this, glwFollowup1Bean != null ? glwFollowup1Bean.imgData : null);
        common_case_of_disease_rv_recy.setAdapter(adapter);

        //绑定ct数据适配器
        if (glwFollowup1Bean == null || glwFollowup1Bean.ctMaterialsList == null || glwFollowup1Bean.ctMaterialsList.size() <= 0) {
            // The same rule applies to the CT materials list and its section.
            common_case_of_disease_ll_ct.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy_ct.setLayoutManager(layoutManager2);
        MedicineFileFollowuoAdapter adapter2 = new MedicineFileFollowuoAdapter(this, glwFollowup1Bean != null ? glwFollowup1Bean.ctMaterialsList : null);
        common_case_of_disease_rv_recy_ct.setAdapter(adapter2);
    }

    /**
     * 初始化切换类
     */
    private void initReportViewAndData() {

        /*初始化切换类*/
        //视频资料
        videoSwitch.setOnCheckedChangeListener(switchListener);
        //是否面诊
        isMeetDoctorSwitch.setOnCheckedChangeListener(switchListener);
        //CT材料
        common_case_of_disease_switch_ct.setOnCheckedChangeListener(switchListener);
        //影像学资料
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);
        //出现无法耐受的副作用
        yrs_side_effect_switch.setOnCheckedChangeListener(switchListener);
        //是否应该继续易瑞沙治疗
        yrs_suggest_switch.setOnCheckedChangeListener(switchListener);

        /*设置监听*/
        submitBtn.setOnClickListener(this);
        // Submit and the video cover both go to onClick in this class. Every switch above shares
        // switchListener, which branches on the view id.
        videoImage.setOnClickListener(this);
    }

    /**
     * 改变文字颜色
     *
     * @param view
     * @param state
     * @param color
     */
    private void changeTextColor(TextView view, String state, int color) {
        // Sets the label text and resolves the colour resource each time. Callers pass the
        // qualified colour for "yes" or "qualified" and the primary colour for the opposite.
        view.setText(state);
        view.setTextColor(getResources().getColor(color));
    }

    //提交随访结果
    public void submit(String json) {
        // Blocks a second tap while the request runs. The button is enabled again only on failure,
        // because success closes the screen.
        submitBtn.setClickable(false);
        final SweetAlertDialog dialog = DialogUtils.showDialog(FollowTRSActivity.this, "正在提交...");
        // Set before sending, so a later changeMsg success knows it may finish the screen.
        isSubimt = true;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The record id goes alongside the JSON body. The progress dialog is dismissed on every
        // outcome.
        service.followSubmit(requestBody, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialog.dismiss();
                    T.showShort(FollowTRSActivity.this, "提交成功");
                    // With a message id, closing is left to changeMsg once it confirms. Without
                    // one, the screen closes at once.
                    if (msgId != null && !"".equals(msgId)) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }

                } else {
                    dialog.dismiss();
                    submitBtn.setClickable(true);
                    T.showShort(FollowTRSActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(FollowTRSActivity.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }


    /**
     * Every branch writes the matching bean field, recolours the label and restyles the switch.
     * The material and video branches then call isOtherSwitchHasClosed, which sets the final mode
     * and section visibility.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean isChecked) {

            // Turning on side effects switches to return mode with code "2". Turning it off
            // restores submit mode and code "1", whatever the material switches say.
            if (view.getId() == R.id.yrs_side_effect_switch) {
                if (isChecked) {
                    setYrsBean("出现无法耐受的副作用", "是");
                    changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                    yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);

                    // The code "2" is written into isConfirmedCaseQualified, the same field the
                    // case-material switch uses.
                    yrsSubmitBean.isConfirmedCaseQualified = "2";
                    submitBtn.setText("退回患者");
                } else {

                    setYrsBean("出现无法耐受的副作用", "否");
                    changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                    yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                    commonConditionDisqualificationCauseLl.setVisibility(View.GONE);

                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                    submitBtn.setText("提交慈善总会项目办");
                }
            }
            // This only records the continue-treatment answer and does not change the mode.
            if (view.getId() == R.id.yrs_suggest_switch) {
                if (isChecked) {

                    setYrsBean("是否应该继续易瑞沙治疗", "是");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                } else {

                    setYrsBean("是否应该继续易瑞沙治疗", "否");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }

            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (isChecked) {
                    // The reason list is hidden and any typed reason cleared only when the CT
                    // switch is also on. Otherwise the list stays visible.
                    if (common_case_of_disease_switch_ct.isChecked()) {
                        commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                        yrsSubmitBean.Reason = null;
                    } else {
                        commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    }

                    // The case flag is "1" when on and "2" when off. isOtherSwitchHasClosed runs
                    // last and can still override the visibility set just above.
                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();

                } else {

                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);

                    yrsSubmitBean.isConfirmedCaseQualified = "2";
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }

            // Mirrors the case-material branch with the roles swapped. Clearing Reason requires
            // both material switches to be on.
            if (view.getId() == R.id.common_case_of_disease_switch_ct) {
                if (isChecked) {
                    if (common_case_of_disease_switch.isChecked()) {
                        commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                        yrsSubmitBean.Reason = null;
                    } else {
                        commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    }

                    yrsSubmitBean.isCTQualified = "1";
                    changeTextColor(common_case_of_disease_state_ct, "合格", R.color.base_qualified);
                    common_case_of_disease_switch_ct.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    yrsSubmitBean.isCTQualified = "2";
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    changeTextColor(common_case_of_disease_state_ct, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch_ct.applyStyle(R.style.unqualifited_switch_grey);

                    isOtherSwitchHasClosed();

                }
            }
            // This branch matches the id common_video_switch. It sets isVideoFileQualified to "1"
            // and clears videoReason, or sets it to "2".
            if (view.getId() == R.id.common_video_switch) {

                if (isChecked) {
                    yrsSubmitBean.isVideoFileQualified = "1";
                    yrsSubmitBean.videoReason = null;
                    commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                    changeTextColor(videoState, "合格", R.color.base_qualified);
                    videoSwitch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    yrsSubmitBean.isVideoFileQualified = "2";
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    changeTextColor(videoState, "不合格", R.color.colorPrimary);
                    videoSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }


        }
    };

    /**
     * 点击提交查询需要隐藏的
     */
    private void isOtherSwitchHasClosed() {

        // Submit mode needs all four of CT, case material, video and visit switched on. Then the
        // clinical sections appear, the reason list is hidden, and the button reads "submit to the
        // project office". Otherwise the clinical sections hide and the button switches to "return
        // to patient".
        if (common_case_of_disease_switch_ct.isChecked() && common_case_of_disease_switch.isChecked() && videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked()) {
            yrs_side_effect_ll.setVisibility(View.VISIBLE);
            physical_power.setVisibility(View.VISIBLE);
            RECIST_ll.setVisibility(View.VISIBLE);
            suggest_linearLayout.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            yrs_side_effect_ll.setVisibility(View.GONE);
            physical_power.setVisibility(View.GONE);
            RECIST_ll.setVisibility(View.GONE);
            suggest_linearLayout.setVisibility(View.GONE);

            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        }
    }


    @Override
    public void onClick(View v) {

        // The submit button always asks for confirmation first. Tapping the cover opens the
        // player.
        switch (v.getId()) {
            case R.id.common_layout_submit_btn:
                showDialog();
                break;
            case R.id.base_video_image:
                // Ignored until the detail response has arrived.
                if (glw1Bean == null) break;
                // The player gets an authorised URL built from imageUrl, plus the raw cover URL.
                final String videoPath = UFileOptions.getAuthUrl(glw1Bean.videoData.imageUrl);
                Intent intent = new Intent(this, SmallVideoPlayer.class);
                intent.putExtra("url", videoPath);
                Log.d("tag", "videoPath + " + videoPath);
                intent.putExtra("cover", glw1Bean.videoData.coverUrl);

                startActivity(intent);
                break;
        }
    }


    /**
     * 设置后台需要的json信息
     */

    private String setJson() {
        // The KPS text is written into medicalYrs before serialising. Without this step the score
        // would be missing from medicalInfo.
        setYrsBean("患者目前体力状态（KPS/PS评分）", kps_et.getText().toString().trim());
        String MedicalInfo = JSON.toJSONString(medicalYrs);
        yrsSubmitBean.medicalInfo = MedicalInfo;
        yrsSubmitBean.physicianOrder = comment.getText().toString().trim();
        yrsSubmitBean.type = "1";
        // The typed Reason is saved here and restored after serialising. Repeated calls therefore
        // do not keep appending the selected labels.
        String baseReason = yrsSubmitBean.Reason;
        // Mode is read from the button label, so any change to the label text changes this check.
        // Each selected label gets a trailing ";". Example: typed "abc" with selected labels "A"
        // and "B" sends "abc;A;B;".
        if (submitBtn.getText().equals("退回患者")) {
            List<String> selectStrList = reasonAdapter.getSelectItem();

            StringBuilder reasonStr = new StringBuilder();
            for (String s : selectStrList) {
                reasonStr.append(s).append(";");
            }
            if (TextUtils.isEmpty(yrsSubmitBean.Reason)) {
                yrsSubmitBean.Reason = reasonStr.toString();
            } else {
                yrsSubmitBean.Reason = yrsSubmitBean.Reason + ";" + reasonStr.toString();
            }

        }

        String json = JSON.toJSONString(yrsSubmitBean);
        yrsSubmitBean.Reason = baseReason;
        return json;
    }

    /**
     * 校验必填项
     */
    private Boolean isReturn() {

        // Required only in submit mode. The KPS text must be non-empty after trimming, and a
        // RECIST option must have been picked or restored.
        if ("".equals(kps_et.getText().toString().trim())) {
            T.showShort(this, "请输入患者目前体力状态（KPS/PS评分）");
            return false;
        }

        if (!isRECIST) {
            T.showShort(this, "请选择按照RECIST标准评估易瑞沙治疗效果");
            return false;
        }

        return true;

    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is chosen from the button label. Only the "yes" button sends anything.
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

                // With all four switches on, the KPS and RECIST checks must pass before sending.
                // In return mode the JSON is built and sent without those checks.
                if (common_case_of_disease_switch_ct.isChecked() && common_case_of_disease_switch.isChecked() && videoSwitch.isChecked() && isMeetDoctorSwitch.isChecked()) {
                    if (isReturn()) {
                        final String submitJson = setJson();
                        submit(submitJson);
                        Log.i("TAG", submitJson);
                    }
                } else {
                    final String submitJson = setJson();
                    submit(submitJson);
                    Log.i("TAG", submitJson);
                }


            }
        });
        builder.show();
    }

}
