/*
 * Shows one patient's follow-up record and lets the doctor either forward it or return it to the
 * patient, sending the verdict as JSON. onCreate reads the intent extras, builds the four RECIST
 * options, wires the switches and requests the follow-up check. The response callback fills the
 * form, restores any saved record and, unless status is "0", locks every input. The switch
 * listener and RECIST clicks write into two shared beans, medicalYrs and yrsSubmitBean, and flip
 * the submit label between "提交慈善总会项目办" (forward) and "退回患者" (return). showDialog, setJson and
 * submit then read that label to decide what to send, and changeMsg closes the screen after a
 * submit.
 */
package com.brinetra.doctors.modules.followup.yrs.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import retrofit2.Response;

public class FollowYRSActivity extends AppCompatActivity implements View.OnClickListener {

    TextView infoTel, infoName, infoNums, infoLocation, causes1, causes2;
    Switch videoSwitch;
    TextView infoProject, videoState, firstTimeTitle, firstTime, totalTime, totalTimeTitle;
    TextView startDoseTitle, startDose;
    LinearLayout cause_ll;
    LinearLayout videoLayout;
    LinearLayout isMeetDoctorLl;
    RoundedImageView videoImage;
    CircleImageView infoPhoto;
    TextView submitBtn;
    TextView isMeetDoctorSwitchTv;
    Switch isMeetDoctorSwitch;
    RecyclerView reasonView;
    private String type;
    private boolean isReturn;
    /**
     * Sent to cpapFollowCheck as "1" when true and "0" otherwise; comes from the "isMsg" extra
     * with false as default.
     */
    private Boolean isMsg;
    /**
     * When non-empty, changeMsg is called with it after a successful submit, and also as soon as a
     * locked (non-"0" status) record loads.
     */
    private String msgId;
    private MultiSelectAdapter reasonAdapter;
    /**
     * Indices of the ticked return reasons. The same set instance is handed to MultiSelectAdapter,
     * so changing it and calling notifyDataSetChanged is how the ticks are redrawn.
     */
    private Set<Integer> selectReasonSet = new HashSet<>();
    private boolean isHaveVideo;
    /**
     * Set to true when the loaded record's status is not "0". initRECISTData reads it to build an
     * adapter that ignores clicks, so it must be set before that method runs again.
     */
    private Boolean isSure = false;
    private RESTService service;
    private boolean isNeedFace;
    /**
     * Medical record filled through setYrsBean; setJson serialises it into
     * yrsSubmitBean.medicalInfo.
     */
    MedicalYrs medicalYrs = new MedicalYrs();
    /**
     * Request body for followSubmit. Its flags use string codes ("1" qualified, "2" unqualified,
     * and "4"/"5" for the face-visit answers) that the switches, dialogs and RECIST clicks
     * overwrite in place.
     */
    YrsLeukemiaSubmitBean yrsSubmitBean = new YrsLeukemiaSubmitBean();
    LinearLayout commonConditionDisqualificationCauseLl;
    private LinearLayout common_case_of_disease_ll, common_case_of_disease_ll_ct;
    private TextView common_case_of_disease_state, common_case_of_disease_state_ct;
    private Switch common_case_of_disease_switch, common_case_of_disease_switch_ct;
    private RecyclerView common_case_of_disease_rv_recy, common_case_of_disease_rv_recy_ct;
    private LinearLayout yrs_side_effect_ll, physical_power, RECIST_ll;
    private TextView yrs_side_effect_tv, yrs_suggest_tv;
    private Switch yrs_side_effect_switch, yrs_suggest_switch;
    private LinearLayout no_meet_docter;
    private EditText kps_et;
    //判断按照RECIST标准评估易瑞沙治疗效果
    boolean isRECIST = false;
    private RecyclerView RECIST_rv;
    /**
     * Replaced by each initRECISTData call. setData writes layoutPosition on whichever instance is
     * current, so it has to run after the last rebuild.
     */
    GlwSingleSelectAdapter RECISTAdapter;

    TextView cancel_tv;
    LinearLayout all_sele;
    ScrollView all_sv;
    ContainsEmojiEditText comment;
    /**
     * Server response kept for onClick, which needs its videoData to play the video. It stays null
     * until the request succeeds.
     */
    Glw1Bean glw1Bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yrs_leukemia_follow);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + this.getClass().getName());
        service = App.getRetrofit(FollowYRSActivity.this).create(RESTService.class);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (ScrollView) findViewById(R.id.all_sv);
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
        reasonView = (RecyclerView) findViewById(R.id.not_pass_reason);
        yrs_suggest_tv = (TextView) findViewById(R.id.yrs_suggest_tv);
        yrs_suggest_switch = (Switch) findViewById(R.id.yrs_suggest_switch);
        no_meet_docter = (LinearLayout) findViewById(R.id.no_meet_docter);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);
        // The list bean from the "datas" extra is dereferenced by initPatientInfo and setTestData,
        // so the extra has to be present.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        type = getIntent().getStringExtra("type");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");
        // setTestData reads type, isMsg and followBean when it enqueues the request, so those
        // extras are read first.
        setTestData();
        // On Android, Retrofit delivers callbacks on the main thread. The response handler
        // therefore runs only after onCreate returns, and the defaults set here are in place
        // before it overrides isface or the video flag.
        initBean();
        isMeetDoctorLl.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.VISIBLE);
        initReasonRecycler();
    }

    /**
     * Starting values before any server data: materials and CT count as qualified ("1"), face
     * visit "0", video "0". The record starts with both the side-effect and continue-treatment
     * answers at "是". setData later resets the side effect to "否" when status is "0".
     */
    private void initBean() {

        yrsSubmitBean.isConfirmedCaseQualified = "1";
        yrsSubmitBean.isface = "0";
        yrsSubmitBean.isCTQualified = "1";
        yrsSubmitBean.isVideoFileQualified = "0";

        setYrsBean("出现无法耐受的副作用", "是");
        setYrsBean("是否应该继续易瑞沙治疗", "是");
    }

    /**
     * The four return reasons are positions 0 to 3. addOrRemoveReason treats position 3 ("其他")
     * specially, so inserting or reordering entries changes which one opens the text dialog.
     */
    private void initReasonRecycler() {
        List<String> reasonList = new ArrayList<>();
        reasonList.add("未上传影像学报告单");
        reasonList.add("服药后化疗");
        reasonList.add("服用易瑞沙治疗效果无效");
        reasonList.add("其他");

        reasonView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new MultiSelectAdapter(FollowYRSActivity.this, reasonList, selectReasonSet);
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

    /**
     * Tapping an item toggles its index. Index 3 is the last entry, "其他". Selecting it opens the
     * free-text dialog; deselecting it drops the typed text.
     */
    private void addOrRemoveReason(int position) {
        if (selectReasonSet.contains(position)) {
            selectReasonSet.remove(position);
            if (position == 3)
                yrsSubmitBean.Reason = null;
        } else {
            selectReasonSet.add(position);
        }
        // After the toggle above, this is true only when index 3 has just been added. Deselecting
        // it therefore never opens the dialog.
        if (position == 3 && selectReasonSet.contains(position)) {
            showInputDialog();
        }
        Logger.d("选中: " + position);
        // The whole list is redrawn because the adapter reads ticks from the shared set rather
        // than from the click.
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * An AlertDialog button dismisses the dialog after its handler runs. So an empty entry only
     * shows a toast, the dialog closes, and index 3 stays ticked with Reason left null. Cancelling
     * behaves the same way.
     */
    private void showInputDialog() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle("退回原因")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String obj = input.getText().toString();
                        // Only the exact empty string is rejected; text of spaces alone is stored
                        // as the reason.
                        if (obj.equals("")) {
                            Toast.makeText(getApplicationContext(), "需要输入原因", Toast.LENGTH_LONG).show();
                        } else {
                            yrsSubmitBean.Reason = obj;
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 按标题写入病历对应字段
     *
     * @param title 标题
     * @param value 数值
     */
    private void setYrsBean(String title, String value) {
        // Routes a value to the record field whose Chinese label matches exactly, including the
        // full-width brackets in the KPS label. The label is stored too, so the JSON keeps it
        // beside each value. A label that matches none of the branches is ignored without error.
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
     * Builds the RECIST choices in the order CR, PR, SD, PD, which become grid positions 0 to 3;
     * setData relies on that order. The grid is shown and the switches are wired before the
     * request starts, and the same bean is passed on so the response can rebuild the grid once
     * isSure is known.
     */
    private void setTestData() {
        GlwMedicineDetailsBean glwMedicineDetailsBean = new GlwMedicineDetailsBean();
        glwMedicineDetailsBean.RECIST = new ArrayList<>();
        GlwMedicineDetailsBean.Options options=glwMedicineDetailsBean.new Options();
        options.options="CR";
        GlwMedicineDetailsBean.Options options1=glwMedicineDetailsBean.new Options();
        options1.options="PR";
        GlwMedicineDetailsBean.Options options2=glwMedicineDetailsBean.new Options();
        options2.options="SD";
        GlwMedicineDetailsBean.Options options3=glwMedicineDetailsBean.new Options();
        options3.options="PD";
        glwMedicineDetailsBean.RECIST.add(options);
        glwMedicineDetailsBean.RECIST.add(options1);
        glwMedicineDetailsBean.RECIST.add(options2);
        glwMedicineDetailsBean.RECIST.add(options3);

        initData(glwMedicineDetailsBean);
        initReportViewAndData();
        getMedicineDetail(type, followBean.applyId, followBean.id, glwMedicineDetailsBean);
    }

    /**
     * Queries the follow-up check with followBean.id as the patient id. Everything after that
     * happens in the callback on the main thread.
     */
    private void getMedicineDetail(final String type, final String applyId, String patientId, GlwMedicineDetailsBean glwMedicineDetailsBean) {
        service.cpapFollowCheck(patientId, isMsg ? "1" : "0").enqueue(new retrofit2.Callback<Glw1Bean>() {
            @Override
            public void onResponse(retrofit2.Call<Glw1Bean> call, Response<Glw1Bean> response) {
                glw1Bean = response.body();
                // A failed HTTP status gives a null body in Retrofit. The error dialog shows, and
                // the form keeps its defaults and stays editable.
                if (glw1Bean == null) {
                    DialogUtils.showErrorDialog(FollowYRSActivity.this, getResources().getString(R.string.tips_net));
                    return;
                }
                if (glw1Bean.doctorAdvice != null && !glw1Bean.doctorAdvice.trim().equals("")) {
                    comment.setText(glw1Bean.doctorAdvice);
                }
                /**
                 * Face 控制
                 * */
                if (glw1Bean.isface != null) {
                    // Face codes "1" and "2" mark a visit as needed. The confirmation dialog
                    // appears only while the record is still open (status "0"). The meet-doctor
                    // row is hidden in every branch here, though its switch is still read by
                    // isOtherSwitchHasClosed.
                    if (glw1Bean.isface.equals("1") || glw1Bean.isface.equals("2")) {
                        isNeedFace = true;
                        isMeetDoctorLl.setVisibility(View.GONE);
                        if (glw1Bean.status.equals("0"))
                            showFaceDialog();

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
                /**
                 * Video 控制
                 * */
                if (glw1Bean.hasvideo != null) {
                    // The video block is shown only when hasvideo is "1" or "2" and a cover URL
                    // exists; that case also pre-marks the video as qualified ("1"). In every
                    // other case the video flag is "0" and the block is hidden.
                    if (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2")) {
                        if (glw1Bean.videoData != null && glw1Bean.videoData.coverUrl != null) {
                            yrsSubmitBean.isVideoFileQualified = "1";
                            GlideUtils.with(FollowYRSActivity.this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl), videoImage);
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

                // Status "2" shows the stored outcome. Face "2", CT "2" or confirmed-case "0" are
                // painted "否", and the reason box replaces the selection list. The reason string
                // is compared verbatim to decide whether the materials line or the video line is
                // shown as failed.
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
                // Status "9" replaces the whole form with the cancelled notice. Every other status
                // shows the scroll view.
                if ("9".equals(glw1Bean.status)) {
                    cancel_tv.setVisibility(View.VISIBLE);
                    cancel_tv.setText("本次随访已经取消");
                    all_sv.setVisibility(View.GONE);
                } else {
                    cancel_tv.setVisibility(View.GONE);
                    all_sv.setVisibility(View.VISIBLE);
                }
                // Every status other than "0", including "2" and "9", makes the screen read-only.
                // isSure is set here, before initData at the end of this callback, so the rebuilt
                // RECIST grid ignores taps. changeMsg is called while isSubimt is still false, so
                // it does not close the screen.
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
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    }
                }
                // Order matters here. initData replaces RECISTAdapter, then setData selects a
                // position on the new instance. Swapping the two calls would mark a position on an
                // adapter that is then discarded.
                initData(glwMedicineDetailsBean);
                setData(glw1Bean);
                initCaseOfDiseaseViewAndData(glw1Bean);

                // Dates go through TimeUtil.utcTodate, and "-" is shown when absent. The treatment
                // length is shown as a count of months, or "暂无" when absent.
                if (glw1Bean != null && glw1Bean.firstDiagnoseTime != null) {
                    firstTime.setText(TimeUtil.utcTodate(glw1Bean.firstDiagnoseTime));

                } else {
                    firstTime.setText("-");
                }
                if (glw1Bean != null && glw1Bean.totalTreatTime != null) {
                    totalTime.setText(glw1Bean.totalTreatTime + "个月");

                } else {
                    totalTime.setText("暂无");
                }
                if (glw1Bean != null && glw1Bean.treatStartTime != null) {
                    startDose.setText(TimeUtil.utcTodate(glw1Bean.treatStartTime));

                } else {
                    startDose.setText("-");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(FollowYRSActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the doctor must answer. "是" sets isface "4" and leaves
     * the form open. "否" sets the reason "未面诊" and isface "5", then submits at once, skipping
     * showDialog's confirmation and the KPS/RECIST checks.
     */
    private void showFaceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("面诊提示");
        builder.setMessage("该患者本次随访需要面诊，请您确认该患者面诊是否完成.此操作将会影响本次随访");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yrsSubmitBean.isface = "4";
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                yrsSubmitBean.Reason = "未面诊";
                yrsSubmitBean.isface = "5";
                String json = setJson();
                submit(json);
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Marks the message as handled. The screen closes only when isSubimt is true, that is, after
     * submit ran. A call from the read-only load path leaves the activity open.
     */
    private void changeMsg(String msgId) {
        service.confirmMessage(msgId).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) {
                        finish();
                    }
                } else {
                    T.showShort(FollowYRSActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                T.showShort(FollowYRSActivity.this, R.string.http_error);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(Glw1Bean glw1Bean) {
        String info = "";
        if (glw1Bean != null && glw1Bean.Medicaldetail != null) {
            info = glw1Bean.Medicaldetail.MedicalInfo;
        }
        MedicalYrs yrs = new MedicalYrs();
        try {
            yrs = JSON.parseObject(info, MedicalYrs.class);
        } catch (Exception e) {
        }

        if (yrs != null) {
            if (yrs.physicalState != null) {
                kps_et.setText(yrs.physicalState.value);
            }

            if (yrs.treatmentEffect != null) {
                String effect = yrs.treatmentEffect.value;
                // Maps the saved response to the grid order from setTestData. For example, "SD"
                // selects position 2 and sets isRECIST. Any other value leaves isRECIST false, so
                // a forward is blocked until a choice is made, but the raw value is still written
                // to the record.
                if ("CR".equals(effect)) {
                    RECISTAdapter.layoutPosition=0;
                    isRECIST = true;
                } else if ("PR".equals(effect)) {
                    RECISTAdapter.layoutPosition=1;
                    isRECIST = true;
                } else if ("SD".equals(effect)) {
                    RECISTAdapter.layoutPosition=2;
                    isRECIST = true;
                } else if ("PD".equals(effect)) {
                    RECISTAdapter.layoutPosition=3;
                    isRECIST = true;
                } else {
                    isRECIST = false;

                }
                RECISTAdapter.notifyDataSetChanged();
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果", effect);
            }
            // Mirrors the saved side-effect answer onto the switch, the label colour and the
            // record. Any value other than "是" counts as "否".
            if (yrs.sideEffect != null) {
                if("是".equals(yrs.sideEffect.value)){
                    setYrsBean("出现无法耐受的副作用", "是");
                    changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                    yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                    yrs_side_effect_switch.setChecked(true);
                }
                else {
                    setYrsBean("出现无法耐受的副作用", "否");
                    changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                    yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_side_effect_switch.setChecked(false);
                }


            }

            if (yrs.isContinuedTreatment != null) {
                if ("是".equals(yrs.isContinuedTreatment.value)) {
                    setYrsBean("是否应该继续易瑞沙治疗", "是");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                    yrs_suggest_switch.setChecked(true);
                } else {
                    setYrsBean("是否应该继续易瑞沙治疗", "否");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_suggest_switch.setChecked(false);
                }

            }
        }
        // For an open record (status "0"), the side-effect answer is reset to "否" whatever was
        // saved or set by initBean. This leaves the switch off, which isOtherSwitchHasClosed
        // requires before a record can be forwarded.
        if ("0".equals(glw1Bean.status)) {
            setYrsBean("出现无法耐受的副作用", "否");
            changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
            yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
            yrs_side_effect_switch.setChecked(false);
        }
    }

    private void initData(GlwMedicineDetailsBean data) {
        initRECISTData(data);
    }

    /**
     * Builds a fresh single-select adapter over the RECIST options. With isSure true its clicks
     * are switched off.
     */
    private void initRECISTData(GlwMedicineDetailsBean data) {
        List<GlwMedicineDetailsBean.Options> list = data.RECIST;
        RECISTAdapter = new GlwSingleSelectAdapter(this, list);
        if (isSure) RECISTAdapter.setOnItemClickListenerNull(true);
        // Four spans, vertical orientation (1) and no reverse layout, so all four options sit in
        // one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, 1, false);
        RECIST_rv.setLayoutManager(gridLayoutManager);
        RECIST_rv.setAdapter(RECISTAdapter);
        RECISTAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String result, int position) {
                // PD marks the case unqualified ("2") and switches to the return label; CR, PR and
                // SD set it to "1" and the forward label. isConfirmedCaseQualified is also written
                // by the materials and side-effect switches, so whichever control was touched last
                // decides it.
                isRECIST = true;
                if (result.equals("PD")) {
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    yrsSubmitBean.isConfirmedCaseQualified = "2";
                    submitBtn.setText("退回患者");
                } else {
                    commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                    submitBtn.setText("提交慈善总会项目办");
                }
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果", result);

            }
        });
    }

    GlwMedicineListBean followBean;
    /**
     * One listener serves every wired switch and branches on the view id. A branch that ends in
     * isOtherSwitchHasClosed may have its own visibility and label changes overridden by that
     * method's combined check.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean isChecked) {
            if (view.getId() == R.id.yrs_side_effect_switch) {
                // Turning the side effect on marks the case unqualified ("2") and switches to the
                // return label. Turning it off reverses both.
                if (isChecked) {
                    setYrsBean("出现无法耐受的副作用", "是");
                    changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                    yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                    commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    submitBtn.setText("退回患者");
                    yrsSubmitBean.isConfirmedCaseQualified = "2";
                } else {
                    setYrsBean("出现无法耐受的副作用", "否");
                    changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                    yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                    commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                    submitBtn.setText("提交慈善总会项目办");
                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                }
            }
            // The continue-treatment switch only records its answer and colour; it does not change
            // the submit path.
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
                // The reason box is hidden, and the reason cleared, only when the CT switch is
                // also on. For example, materials on with CT off still shows the box.
                if (isChecked) {
                    if (common_case_of_disease_switch_ct.isChecked()) {
                        commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
                        yrsSubmitBean.Reason = null;
                    } else {
                        commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
                    }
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
            // Turning the video off records the fixed video reason string. Turning it back on
            // clears that reason.
            if (view.getId() == R.id.common_video_switch) {
                if (isChecked) {//合格
                    yrsSubmitBean.isVideoFileQualified = "1";
                    yrsSubmitBean.videoReason = null;
                    changeTextColor(videoState, "合格", R.color.base_qualified);
                    videoSwitch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    yrsSubmitBean.isVideoFileQualified = "2";
                    yrsSubmitBean.videoReason = "影响验证材料不清晰/非本人录制/非正常录制";
                    changeTextColor(videoState, "不合格", R.color.colorPrimary);
                    videoSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
        }
    };

    /**
     * Fills the header from the list bean, prefixing the id with "编号:" and suffixing the project
     * name.
     */
    private void initPatientInfo(GlwMedicineListBean glwMedicineBean) {
        GlideUtils.with_header(this, glwMedicineBean.photo, infoPhoto);
        infoName.setText(glwMedicineBean.patientName);
        infoNums.setText("编号:" + glwMedicineBean.id);
        infoProject.setText(glwMedicineBean.projectName + "患者援助项目");
        infoTel.setText(glwMedicineBean.telephone);
        infoLocation.setText(glwMedicineBean.address);
    }

    /**
     * Each document strip is hidden when its list is null or empty. An adapter is still attached
     * in that case, with a null list when the response itself is null.
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean data) {
        if (data == null || (data.imgData == null || data.imgData.size() <= 0)) {
            common_case_of_disease_ll.setVisibility(View.GONE);
        }
        LinearLayoutManager caseOfDiseaseLinearLayoutManager = new LinearLayoutManager(this);
        caseOfDiseaseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(caseOfDiseaseLinearLayoutManager);
        MedicineFileFollowuoAdapter caseOfDiseaseAdapter = new MedicineFileFollowuoAdapter(this, data != null ? data.imgData : null);
        common_case_of_disease_rv_recy.setAdapter(caseOfDiseaseAdapter);

        if (data == null || (data.ctMaterialsList == null || data.ctMaterialsList.size() <= 0)) {
            common_case_of_disease_ll_ct.setVisibility(View.GONE);
        }
        LinearLayoutManager ctMaterialsList = new LinearLayoutManager(this);
        ctMaterialsList.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy_ct.setLayoutManager(ctMaterialsList);
        MedicineFileFollowuoAdapter ctMaterialsListAdapter = new MedicineFileFollowuoAdapter(this, data != null ? data.ctMaterialsList : null);
        common_case_of_disease_rv_recy_ct.setAdapter(ctMaterialsListAdapter);
    }

    /**
     * Registers the shared listener on all six switches, and this activity's onClick for the
     * submit button and the video cover.
     */
    private void initReportViewAndData() {
        videoSwitch.setOnCheckedChangeListener(switchListener);
        isMeetDoctorSwitch.setOnCheckedChangeListener(switchListener);
        common_case_of_disease_switch_ct.setOnCheckedChangeListener(switchListener);
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);
        yrs_side_effect_switch.setOnCheckedChangeListener(switchListener);
        yrs_suggest_switch.setOnCheckedChangeListener(switchListener);
        submitBtn.setOnClickListener(this);
        videoImage.setOnClickListener(this);
    }

    private void changeTextColor(TextView textView, String text, int color) {
        textView.setText(text);
        // color is a resource id, resolved through Resources.getColor.
        textView.setTextColor(getResources().getColor(color));
    }

    /**
     * The button is disabled and isSubimt set before the request, so a later changeMsg knows to
     * close the screen. On HTTP 200 the screen closes directly, or through changeMsg when a
     * message id exists. A non-200 reply or a network failure dismisses the progress dialog and
     * re-enables the button so the doctor can retry.
     */
    public void submit(String data) {
        submitBtn.setClickable(false);
        SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        isSubimt = true;
        Logger.d(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        service.followSubmit(requestBody, followBean.id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialog.dismiss();
                    T.showShort(FollowYRSActivity.this, "提交成功");
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                } else {
                    dialog.dismiss();
                    submitBtn.setClickable(true);
                    T.showShort(FollowYRSActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(FollowYRSActivity.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }

    /**
     * Works out the combined verdict. Forwarding requires the side-effect switch off and the CT,
     * materials, video and meet-doctor switches all on; only then are the side-effect, KPS and
     * RECIST rows shown. Any other mix hides those rows, shows the reason box and sets the return
     * label. For example, turning only the video off gives "退回患者".
     */
    private void isOtherSwitchHasClosed() {

        if (!yrs_side_effect_switch.isChecked() &&
                common_case_of_disease_switch_ct.isChecked() &&
                common_case_of_disease_switch.isChecked() &&
                videoSwitch.isChecked() &&
                isMeetDoctorSwitch.isChecked()) {
            yrs_side_effect_ll.setVisibility(View.VISIBLE);
            physical_power.setVisibility(View.VISIBLE);
            RECIST_ll.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            yrs_side_effect_ll.setVisibility(View.GONE);
            physical_power.setVisibility(View.GONE);
            RECIST_ll.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        }
    }

    @Override
    public void onClick(View v) {
        // Before the response arrives, glw1Bean is null and tapping the cover does nothing.
        // Otherwise the player gets a signed URL for imageUrl and the unsigned coverUrl.
        switch (v.getId()) {
            case R.id.base_video_image:
                if (glw1Bean == null) {
                    break;
                }
                String videoPath = UFileOptions.getAuthUrl(glw1Bean.videoData.imageUrl);

                Intent intent = new Intent(FollowYRSActivity.this, SmallVideoPlayer.class);
                intent.putExtra("url", videoPath);
                Log.d("tag", "videoPath + " + videoPath);
                intent.putExtra("cover", glw1Bean.videoData.coverUrl);
                startActivity(intent);
                break;
            case R.id.common_layout_submit_btn:
                showDialog();
                break;
        }
    }

    private boolean isSubimt;

    /**
     * Builds the request JSON. It stores the trimmed KPS text in the record, embeds the record as
     * a JSON string, and copies the doctor's comment as the physician order. On the return path,
     * each item from reasonAdapter.getSelectItem() is appended followed by ";". For example, typed
     * text X plus items A and B gives "X;A;B;". Reason is then reset to the typed text, so a retry
     * does not append the items twice.
     */
    private String setJson() {
        setYrsBean("患者目前体力状态（KPS/PS评分）", kps_et.getText().toString().trim());
        String jsonMed = JSON.toJSONString(medicalYrs);
        yrsSubmitBean.medicalInfo = jsonMed;
        yrsSubmitBean.physicianOrder = comment.getText().toString().trim();
        yrsSubmitBean.type = "1";
        String typedReason = yrsSubmitBean.Reason;
        if (submitBtn.getText().equals("退回患者")) {
            List<String> selectItem = reasonAdapter.getSelectItem();
            StringBuilder s = new StringBuilder();
            for (String s1 : selectItem) {
                s.append(s1).append(";");
            }
            if (TextUtils.isEmpty(yrsSubmitBean.Reason)) {
                yrsSubmitBean.Reason = s.toString();
            } else {
                yrsSubmitBean.Reason += ";" + s.toString();
            }
        }
        String json = JSON.toJSONString(yrsSubmitBean);
        yrsSubmitBean.Reason = typedReason;
        return json;
    }

    /**
     * Gate for forwarding: KPS must be non-blank and a RECIST choice must be made. Otherwise a
     * toast names the missing field and false is returned.
     */
    private Boolean isReturn() {
        if ("".equals(kps_et.getText().toString().trim())) {
            T.showShort(this, "请输入患者目前体力状态（KPS/PS评分）");
            return false;
        } else if (!isRECIST) {
            T.showShort(this, "请选择按照RECIST标准评估易瑞沙治疗效果");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The title depends on the current label. Only the "是" button submits; "否" just closes the
     * dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                // KPS and RECIST are checked only while they are shown: side effect off and the
                // material and video checks on. Returns are sent without these checks.
                if (!yrs_side_effect_switch.isChecked() && common_case_of_disease_switch_ct.isChecked() && common_case_of_disease_switch.isChecked() && videoSwitch.isChecked()) {
                    if (isReturn()) {
                        String json = setJson();
                        submit(json);
                        Log.i("TAG", json);
                    }
                } else {
                    String json = setJson();
                    submit(json);
                    Log.i("TAG", json);
                }
            }
        });
        builder.show();
    }
}
