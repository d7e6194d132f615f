/*
 * Shows one patient's follow-up record for review, lets the doctor fill in lab, efficacy and
 * dosing fields, and posts the result as JSON. onCreate reads the patient row, mode and message id
 * from the Intent and builds the form. It then starts two independent requests: getDose fills the
 * shared dose list and id map, and getMedicineDetail loads the record into glw1Bean and, depending
 * on mode and status, fills or locks the form. Switch listeners rewrite their label TextViews, and
 * submitDataToJson reads those labels, the adapters' selections and the material switch back into
 * submitBean and medical. submit sends that JSON, then either finishes or first confirms the
 * linked message through changeMsg.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedical;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicalList;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.bean.LeukemiaSubmitBean;
import com.brinetra.doctors.modules.followup.glw.bean.Medical;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtFloReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtFolTreatEffectAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdCommitAdapter;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.BeanUtil;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class GlwNewDiseaseActivity extends AppCompatActivity {
    @BindView(R.id.fip1l1_Lay)
    RelativeLayout fip1l1Lay;
    @BindView(R.id.fip1l1_title_tv)
    TextView filpl1TitleTv;
    @BindView(R.id.fip1l1_switch)
    Switch fip1l1Switch;
    @BindView(R.id.fip1l1_tv)
    TextView filpl1Tv;
    @BindView(R.id.start_recycler)
    RecyclerView startRecycler;
    @BindView(R.id.effect_recycler)
    RecyclerView effectRecycler;
    @BindView(R.id.phase_recycler)
    RecyclerView phaseRecycler;
    @BindView(R.id.wqt_fol_content_lay)
    LinearLayout contentLay;
    @BindView(R.id.standards_lay)
    RelativeLayout standardsLay;
    @BindView(R.id.standards_switch)
    Switch standardsSwitch;
    @BindView(R.id.standards_tv)
    TextView standardsTv;
    @BindView(R.id.reason_recycler)
    RecyclerView mReasonRv;
    @BindView(R.id.reason_lay)
    LinearLayout mReasonLay;
    @BindView(R.id.next_phase_lay)
    LinearLayout nextPhaseLay;
    @BindView(R.id.wqt_fol_comment)
    ContainsEmojiEditText comment;
    @BindView(R.id.wqt_fol_submit)
    AppCompatButton mSubmitBtn;

    @BindView(R.id.wqt_fol_start_dose)
    TextView startDose;

    @BindView(R.id.wqt_edit_not_pass)
    RecyclerView notPassRv;
    @BindView(R.id.wqt_fol_material_tv)
    TextView mMaterialTxt;
    @BindView(R.id.wqt_material_lay)
    LinearLayout mMaterialLay;
    @BindView(R.id.wqt_fol_material_switch)
    Switch mMaterialSwitch;
    @BindView(R.id.rv_wqt_report)
    RecyclerView mMaterialRv;

    @BindView(R.id.titleBarView)
    TwoStageTitleView titleBar;
    @BindView(R.id.wqt_edit_lay)
    LinearLayout notPassLay;
    @BindView(R.id.wqt_fol_first_time)
    TextView firstTime;
    @BindView(R.id.wqt_fol_total_time)
    TextView totalTime;
    @BindView(R.id.wqt_fol_time_input)
    EditText inputTime;
    @BindView(R.id.wqt_fol_time_text)
    TextView firstTimeTitle;
    @BindView(R.id.wqt_fol_total_text)
    TextView totalTimeTitle;
    @BindView(R.id.wqt_fol_start_dose_title)
    TextView startDoseTitle;

    @BindView(R.id.fol_info_photo)
    CircleImageView infoPhoto;
    @BindView(R.id.fol_info_name)
    TextView infoName;
    @BindView(R.id.fol_info_project)
    TextView infoProject;
    @BindView(R.id.fol_info_location)
    TextView infoLocation;
    @BindView(R.id.fol_info_card)
    TextView infoNums;
    @BindView(R.id.fol_info_tel)
    TextView infoTel;
    @BindView(R.id.pdgrr_lay)
    RelativeLayout pdgrrLay;
    @BindView(R.id.pdgrr_title_tv)
    TextView pdgrrTitleTv;
    @BindView(R.id.pdgrr_switch)
    Switch pdgrrSwitch;
    @BindView(R.id.pdgrr_tv)
    TextView pdgrrTv;

    @BindView(R.id.d816v_lay)
    RelativeLayout d816vLay;
    @BindView(R.id.d816v_title_tv)
    TextView d816vTitleTv;
    @BindView(R.id.d816v_switch)
    Switch d816vSwitch;
    @BindView(R.id.d816v_tv)
    TextView d816vTv;

    @BindView(R.id.is_meet_doctor_ll)
    LinearLayout isMeetDoctorLl;//是否需要面诊
    @BindView(R.id.is_meet_doctor_switch)
    Switch isMeetDoctorSwitch;
    @BindView(R.id.is_meet_doctor_switch_tv)
    TextView isMeetDoctorSwitchTv;

    @BindView(R.id.yanzheng_video)
    LinearLayout videoLayout;//验证视频布局
    @BindView(R.id.video_image)
    RoundedImageView videoImage;//封面
    @BindView(R.id.video_state)
    TextView videoState;//封面等待转码字样
    @BindView(R.id.video_switch)
    Switch videoSwitch;//封面开关

    private WqtMdCommitAdapter mReasonsAdapter;//患者原因
    private WqtFolTreatEffectAdapter mStartAdapter;
    private WqtFolTreatEffectAdapter mEffectAdapter;
    private WqtFolTreatEffectAdapter mPhaseAdapter;
    private WqtFolTreatEffectAdapter mNotPassAdapter;
    /**
     * Fixed efficacy labels. The same strings are submitted as medical.result.value and matched
     * against it again in setHistoryData, so changing one stops saved records from restoring that
     * choice.
     */
    private List<String> effectList;
    private WqtFloReportAdapter mReportAdapter;

    /**
     * Row passed in under the "datas" extra. Its diseaseId picks the disease-specific row
     * throughout, and its id and applyId key the requests.
     */
    private GlwMedicineListBean followBean;
    /**
     * Record from getMedicineDetail. It is null until that response arrives, and every method that
     * reads it is reached only from that callback.
     */
    private Glw1Bean glw1Bean;
    /**
     * Indices of ticked reasons. The same set instance is handed to mReasonsAdapter, and
     * addOrRemoveReasons toggles entries in it.
     */
    private Set<Integer> reasonsSet = new HashSet<>();
    private boolean isMsg = false;
    /**
     * "2" is the mode titled 医学确认. It picks the detail request, the title, which time fields are
     * editable and whether time fields are submitted.
     */
    private String type = "";
    /**
     * When non-empty, a successful submit also confirms this message before the screen closes.
     */
    private String msgId;

    /**
     * Collects fields from showFaceDialog, setNeedFaceDocAndVideo and submitDataToJson before it
     * is serialized in one piece by submit.
     */
    private LeukemiaSubmitBean submitBean = new LeukemiaSubmitBean();
    /**
     * Filled only in the qualified branch of submitDataToJson, but serialized into
     * submitBean.medicalInfo on every submit.
     */
    private Medical medical = new Medical();
    /**
     * Dose labels from getDose. mStartAdapter and mPhaseAdapter both hold this same list, so one
     * fill updates both.
     */
    private List<String> doseList = new ArrayList<>();
    /**
     * Maps dose label to dose id. Ids, not labels, are what gets submitted. A repeated label keeps
     * the last id seen.
     */
    private Map<String, String> doseMap = new HashMap<>();

    private boolean isHaveVideo;//是否带有视频
    /**
     * Set by submit and checked by changeMsg before closing.
     */
    private boolean isSubimt;//是否提交
    private RESTService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glw_new_disease);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + getClass().getName());
        // The "datas" extra must be present, because followBean is dereferenced below without a
        // null check.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        type = getIntent().getStringExtra("type");
        msgId = getIntent().getStringExtra("msgId");
        submitBean.type = type;
        submitBean = BeanUtil.initBean(submitBean);
        service = App.getRetrofit(this).create(RESTService.class);

        if (type.equals("2")) {
            titleBar.setTitle("医学确认");
        }
        // getDose only enqueues its request. Retrofit delivers the callback on the main thread
        // after onCreate returns, so initAdapter has already created the adapters that the
        // callback notifies.
        initDiseaseSelectLayout();
        getDose("1");
        initRecycler();
        initAdapter();
        initSwitch();
        initPatientInfo(followBean);
        // This request runs independently of getDose, so its callback may run while doseList is
        // still empty.
        getMedicineDetail(type, followBean.applyId, followBean.id);
    }

    /**
     * The photo is loaded only when a URL is present; otherwise the layout's default image stays.
     */
    private void initPatientInfo(GlwMedicineListBean followBean) {
        if (!TextUtils.isEmpty(followBean.photo)) {
            GlideUtils.with_header(this, followBean.photo, infoPhoto);
        }
        infoName.setText(followBean.patientName);
        infoProject.setText(followBean.projectName + "患者援助项目");
        infoTel.setText(followBean.telephone);
        infoLocation.setText(followBean.address);
    }

    /**
     * The material list is not set here; it gets its layout manager later in initMedicineRecycler,
     * and only when images exist.
     */
    private void initRecycler() {
        startRecycler.setLayoutManager(new LinearLayoutManager(this));
        effectRecycler.setLayoutManager(new LinearLayoutManager(this));
        phaseRecycler.setLayoutManager(new LinearLayoutManager(this));
        mReasonRv.setLayoutManager(new LinearLayoutManager(this));
        notPassRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter() {
        // doseList is still empty at this point and is filled later by getDose.
        mStartAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, doseList);
        startRecycler.setAdapter(mStartAdapter);

        effectList = new ArrayList<>();
        effectList.add("CHR");
        effectList.add("CCR(Ph+0%)");
        effectList.add("PCR(Ph+1-35%)");
        effectList.add("Minor CR(Ph+36-65%)");
        effectList.add("Minimal CR(Ph+66%-95%)");
        effectList.add("PD");
        mEffectAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, effectList);
        effectRecycler.setAdapter(mEffectAdapter);

        mPhaseAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, doseList);
        phaseRecycler.setAdapter(mPhaseAdapter);

        // Reasons shown when the patient is not up to standard. Ticks are kept as indices in
        // reasonsSet through addOrRemoveReasons.
        List<String> list = new ArrayList<>();
        list.add("疗效欠佳");
        list.add("融合基因未转阴");
        mReasonsAdapter = new WqtMdCommitAdapter(GlwNewDiseaseActivity.this, list, reasonsSet);
        mReasonRv.setAdapter(mReasonsAdapter);
        mReasonsAdapter.setOnItemClickListener(new WqtMdCommitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                addOrRemoveReasons(pos);
            }

            @Override
            public void onItemLongClick(View v, int pos) {
                //暂时不用
            }
        });

        // Not-qualified reasons. The selected text becomes submitBean.Reason when the materials
        // switch is off.
        List<String> list1 = new ArrayList<>();
        list1.add("影响验证材料不清晰/非本人录制/非正常录制");
        list1.add("上传材料错误/不清晰/缺失");
        mNotPassAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, list1);
        notPassRv.setAdapter(mNotPassAdapter);
    }

    /**
     * Toggles index pos, so a second click on the same row removes it. All rows are redrawn so the
     * adapter, which holds reasonsSet, shows the new state.
     */
    private void addOrRemoveReasons(int pos) {
        if (reasonsSet.contains(pos)) {
            // Set has no remove(int), so pos is boxed and removed by value.
            reasonsSet.remove(pos);
        } else {
            reasonsSet.add(pos);
        }
        mReasonsAdapter.notifyDataSetChanged();
    }

    /**
     * Each listener writes a label into its TextView. Those label texts are read back later as the
     * submitted values, so changing a label string changes what is sent.
     */
    private void initSwitch() {
        // The button text set here also chooses the confirm-dialog title in showSubmitDialog,
        // which compares it against "提交慈善总会项目办" exactly.
        mMaterialSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    changeTextColor(mMaterialTxt, "合格", R.color.base_qualified);
                    mMaterialSwitch.applyStyle(R.style.qualifited_switch);
                    notPassLay.setVisibility(View.GONE);
                    contentLay.setVisibility(View.VISIBLE);
                    mSubmitBtn.setText("提交慈善总会项目办");
                } else {
                    changeTextColor(mMaterialTxt, "不合格", R.color.colorPrimary);
                    mMaterialSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    notPassLay.setVisibility(View.VISIBLE);
                    contentLay.setVisibility(View.GONE);
                    mSubmitBtn.setText("退回患者");
                }
            }
        });

        fip1l1Switch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    changeTextColor(filpl1Tv, "阴性", R.color.base_qualified);
                    fip1l1Switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(filpl1Tv, "阳性", R.color.colorPrimary);
                    fip1l1Switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        pdgrrSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    changeTextColor(pdgrrTv, "是", R.color.base_qualified);
                    pdgrrSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(pdgrrTv, "否", R.color.colorPrimary);
                    pdgrrSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        d816vSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    changeTextColor(d816vTv, "有", R.color.base_qualified);
                    d816vSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(d816vTv, "无", R.color.colorPrimary);
                    d816vSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        // Checked shows the next-dose picker and unchecked shows the reason list. submitDataToJson
        // follows the same switch to fill either againDosage or diseaseReason.
        standardsSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    changeTextColor(standardsTv, "是", R.color.base_qualified);
                    standardsSwitch.applyStyle(R.style.qualifited_switch);
                    mReasonLay.setVisibility(View.GONE);
                    nextPhaseLay.setVisibility(View.VISIBLE);
                } else {
                    changeTextColor(standardsTv, "否", R.color.colorPrimary);
                    standardsSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    mReasonLay.setVisibility(View.VISIBLE);
                    nextPhaseLay.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * color is a color resource id that is resolved here, not an ARGB value.
     */
    private void changeTextColor(TextView text, String tip, int color) {
        text.setText(tip);
        text.setTextColor(getResources().getColor(color));
    }

    /**
     * isMsg is sent as "1" or "0". Mode "2" looks the record up by applyId; any other mode looks
     * it up by follow-up id.
     */
    private void getMedicineDetail(String type, String applyId, String followId) {
        Call<Glw1Bean> call;
        if (type.equals("2")) {
            call = service.cpapFollowChecktype(applyId, "2", isMsg ? "1" : "0");
        } else {
            call = service.cpapFollowCheck(followId, isMsg ? "1" : "0");
        }
        // Callbacks run on the main thread, so the views and adapters they touch already exist.
        call.enqueue(new retrofit2.Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                glw1Bean = response.body();
                if (glw1Bean == null) {
                    T.showShort(GlwNewDiseaseActivity.this, "数据有误");
                    return;
                }
                startDose.setText(glw1Bean.startDose);
                // For example, a totalTreatTime of "6" shows "6个月". An empty value leaves the
                // layout's text in place.
                if (!TextUtils.isEmpty(glw1Bean.totalTreatTime)) {
                    totalTime.setText(glw1Bean.totalTreatTime + "个月");
                }
                // Only mode "1" shows the materials, the doctor advice and the face and video
                // checks.
                if (type.equals("1")) {
                    firstTime.setText(TimeUtil.utcTodate(glw1Bean.startDiagnoseTime));
                    initMedicineRecycler();
                    setDoctorAdvice();
                    setNeedFaceDocAndVideo();
                }
                // Mode "2" swaps the total-time display for the editable inputTime and hides the
                // standards row. The first diagnosis time comes from CpapMedicalInfo, and
                // utcTodate receives null when that object is absent.
                if (type.equals("2")) {
                    inputTime.setVisibility(View.VISIBLE);
                    totalTime.setVisibility(View.GONE);
                    firstTime.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));
                    standardsLay.setVisibility(View.GONE);
                }
                // Any status other than "0" hides the submit button, loads the saved values and
                // undoes mode "2"'s time-field swap.
                if (!"0".equals(glw1Bean.status)) {
                    mSubmitBtn.setVisibility(View.GONE);
                    setHistoryData();
                    inputTime.setVisibility(View.GONE);
                    totalTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(GlwNewDiseaseActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Parses the saved MedicalInfo JSON into a local Medical, which shadows the field, then moves
     * switches and adapter selections to match it.
     */
    private void setHistoryData() {

        Medical medical = JSON.parseObject(glw1Bean.Medicaldetail.MedicalInfo, Medical.class);
        if (medical == null) return;

        // Uses the same diseaseId split as initDiseaseSelectLayout. Only the unchecked label's
        // value is restored; any other stored value leaves the switch as it is. Unchecking fires
        // the listener, which rewrites the label.
        if (followBean.diseaseId.equals("5") || followBean.diseaseId.equals("6")) {
            if (medical.fusionKinase != null && medical.fusionKinase.value.equals("阳性")) {
                fip1l1Switch.setChecked(false);
            }
        } else if (followBean.diseaseId.equals("7")) {
            if (medical.fusionKinase != null && medical.fusionKinase.value.equals("否")) {
                pdgrrSwitch.setChecked(false);
            }
        } else {
            if (medical.fusionKinase != null && medical.fusionKinase.value.equals("无")) {
                d816vSwitch.setChecked(false);
            }
        }

        // The start dose is matched by label against startDose, and the next dose by id, because
        // againDosage holds the id taken from doseMap. Example: with doseList [A, B] and doseMap
        // {A→x, B→y}, a saved againDosage of "y" selects index 1. Only doses already loaded by
        // getDose can match.
        int size = doseList.size();
        for (int i = 0; i < size; i++) {
            if (doseList.get(i).equals(glw1Bean.startDose)) {//初始剂量
                mStartAdapter.layoutPosition = i;
                mStartAdapter.notifyDataSetChanged();
            }
            // The continue comes after the start-dose check, so that match still happens when no
            // next dose was saved.
            if (medical.againDosage == null) continue;
            //是否达标 提交下一阶段剂量
            if (doseMap.get(doseList.get(i)).equals(medical.againDosage.value)) {
                mPhaseAdapter.layoutPosition = i;
                mPhaseAdapter.notifyDataSetChanged();
            }
        }

        // The efficacy is matched by exact text against effectList, so a value not in that list
        // selects nothing.
        if (medical != null && medical.result != null) {
            size = effectList.size();
            for (int i = 0; i < size; i++) {//疗效
                if (effectList.get(i).equals(medical.result.value)) {
                    mEffectAdapter.layoutPosition = i;
                    mEffectAdapter.notifyDataSetChanged();
                }
            }
        }

        // A stored "否" unchecks standards. Its listener then shows the reason list and hides the
        // next-dose picker.
        if (medical != null && medical.suggest != null && medical.suggest.value.equals("否")) {//是否建议服用
            standardsSwitch.setChecked(false);
        }


        // Handled records read doctor_advice, while setDoctorAdvice reads doctorAdvice.
        if (glw1Bean.doctor_advice != null) {
            comment.setText(glw1Bean.doctor_advice);
        }
    }

    /**
     * With no image list the whole materials block is hidden. Otherwise clicking an item opens the
     * gallery at that position.
     */
    private void initMedicineRecycler() {
        if (glw1Bean.imgData == null) {
            mMaterialLay.setVisibility(View.GONE);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mMaterialRv.setLayoutManager(manager);
            List<Glw1Bean.ImgDataBean> report_list = glw1Bean.imgData;
            mReportAdapter = new WqtFloReportAdapter(R.layout.base_patient_item_cancer, report_list);
            mMaterialRv.setAdapter(mReportAdapter);
            mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startImageViewActivity(report_list, position);
                }
            });
        }
    }

    /**
     * Collects each item's content in order, so the clicked position points to the same image in
     * ViewPagerActivity.
     */
    private void startImageViewActivity(List<Glw1Bean.ImgDataBean> report_list, int position) {
        List<String> urlList = new ArrayList<>();
        int size = report_list.size();
        for (int i = 0; i < size; i++) {
            urlList.add(i, report_list.get(i).content);
        }
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("POSITION_KEY", position);
        // The cast holds because urlList was created as an ArrayList.
        intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) urlList);
        startActivity(intent);
    }

    /**
     * 获取医嘱
     */
    private void setDoctorAdvice() {
        // Null, empty or whitespace-only advice leaves the input untouched.
        if (glw1Bean.doctorAdvice == null || "".equals(glw1Bean.doctorAdvice.trim())) return;
        comment.setText(glw1Bean.doctorAdvice);
    }

    /**
     * 设置是否需要面诊或带视频
     */
    private void setNeedFaceDocAndVideo() {

        //是否需要面诊
        if (glw1Bean.isface != null) {
            // Both "1" and "2" mean a face visit is required and trigger the confirmation dialog
            // while the record is open (status "0").
            // The switch row stays hidden in every branch.
            if (glw1Bean.isface.equals("1") || glw1Bean.isface.equals("2")) {
                isMeetDoctorLl.setVisibility(View.GONE);
                if ("0".equals(glw1Bean.status))
                    showFaceDialog();
            } else {
                isMeetDoctorLl.setVisibility(View.GONE);
            }
        } else {
            // With no isface value the submission records "0". For "1" or "2", showFaceDialog sets
            // it; for any other value it is left unchanged here.
            submitBean.isface = "0";
            isMeetDoctorLl.setVisibility(View.GONE);
        }

        isMeetDoctorSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean checked) {
                if (checked) {
                    changeTextColor(isMeetDoctorSwitchTv, "是", R.color.base_qualified);
                    isMeetDoctorSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(isMeetDoctorSwitchTv, "否", R.color.colorPrimary);
                    isMeetDoctorSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        //是否有视频文件
        if (glw1Bean.hasvideo != null) {
            // "1" or "2" marks the video qualified and shows its cover. This branch reads
            // videoData.coverUrl, so videoData must be present. Any other value, or none, records
            // "0" and hides the block.
            if (glw1Bean.hasvideo.equals("1") || glw1Bean.hasvideo.equals("2")) {
                submitBean.isVideoFileQualified = "1";
                GlideUtils.with(this, UFileOptions.getAuthUrl(glw1Bean.videoData.coverUrl), videoImage);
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

    /**
     * The dialog cannot be cancelled, so the doctor must answer. "是" records isface "4" and review
     * goes on. "否" records "5" with reason "未面诊" and submits at once, without showSubmitDialog.
     * That reason survives the qualified branch of submitDataToJson when no not-pass reason is
     * picked, but the not-qualified branch overwrites it.
     */
    private void showFaceDialog() {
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
     * 根据传过来的类型设置界面不同内容
     */
    private void initDiseaseSelectLayout() {
        // diseaseId "5" or "6" shows the first row, "7" the second and any other value the third.
        // getSelectDiseaseContent, getSelectDiseaseTitle and setHistoryData repeat this split and
        // must stay in step with it.
        if (followBean.diseaseId.equals("5") || followBean.diseaseId.equals("6")) {
            fip1l1Lay.setVisibility(View.VISIBLE);
        } else if (followBean.diseaseId.equals("7")) {
            pdgrrLay.setVisibility(View.VISIBLE);
        } else {
            d816vLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取剂量列表
     */
    private void getDose(String projectId) {
        // Only a 200 response with a non-empty list fills doseList and doseMap. Each call appends,
        // so a second call would list every dose twice.
        service.cpapProjectDose(projectId).enqueue(new retrofit2.Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                if (response.code() == 200) {
                    List<DoBean> list = response.body();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            DoBean bean = list.get(i);
                            doseList.add(bean.dose);
                            doseMap.put(bean.dose, bean.id);//获取剂量列表
                        }
                        // Both adapters display doseList, so both are redrawn.
                        mStartAdapter.notifyDataSetChanged();
                        mPhaseAdapter.notifyDataSetChanged();
                    } else {
                        T.showShort(GlwNewDiseaseActivity.this, "数据有误");
                    }
                } else {
                    T.showShort(GlwNewDiseaseActivity.this, "数据有误");
                }
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                DialogUtils.showErrorDialog(GlwNewDiseaseActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 得到选择的疾病
     */
    private String getSelectDiseaseContent() {
        // Returns the label text the switch listener wrote, so the submitted value is "阴性"/"阳性",
        // "是"/"否" or "有"/"无". If the switch never changed, it returns the layout's initial text.
        if (followBean.diseaseId.equals("5") || followBean.diseaseId.equals("6")) {
            return filpl1Tv.getText().toString();
        } else if (followBean.diseaseId.equals("7")) {
            return pdgrrTv.getText().toString();
        } else {
            return d816vTv.getText().toString();
        }
    }

    /**
     * The title of whichever row is shown becomes medical.fusionKinase.title.
     */
    private String getSelectDiseaseTitle() {
        if (followBean.diseaseId.equals("5") || followBean.diseaseId.equals("6")) {
            return filpl1TitleTv.getText().toString();
        } else if (followBean.diseaseId.equals("7")) {
            return pdgrrTitleTv.getText().toString();
        } else {
            return d816vTitleTv.getText().toString();
        }
    }

    /**
     * Returns the selected dose label. submitDataToJson maps it to an id through doseMap, and gets
     * null when no entry matches.
     */
    private String getSelectStartDose() {
        return mStartAdapter.getText();
    }

    private String getSelectTreatEffect() {
        return mEffectAdapter.getText();
    }

    /**
     * Returns the standards label, which setHistoryData later compares with "否" when the record is
     * reloaded.
     */
    private String getSelectEatGLW() {
        return standardsTv.getText().toString();
    }

    private List<String> getSelectReason() {
        return mReasonsAdapter.getSelectItem();
    }

    private String getSelectNextDose() {
        return mPhaseAdapter.getText();
    }

    private String getSelectNotPassReason() {
        return mNotPassAdapter.getText();
    }

    /**
     * The text is trimmed, so advice made only of spaces is sent as an empty string.
     */
    private String getInputDoctorAc() {
        return comment.getText().toString().trim();
    }

    /**
     * Returns the displayed text, which may come from the server or from the date picker.
     */
    private String getInputFirstTime() {
        return firstTime.getText().toString();
    }

    /**
     * Reads the editable field, which is shown only in mode "2", the only mode that submits it.
     */
    private String getInputTotalTime() {
        return inputTime.getText().toString();
    }

    /**
     * glw_first_time opens a date picker that writes into firstTime. The submit button always asks
     * for confirmation before submitting.
     */
    @OnClick({R.id.wqt_fol_submit, R.id.glw_first_time})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.glw_first_time:
                datePicker(firstTime);
                break;
            case R.id.wqt_fol_submit://提交慈善总会项目办
                showSubmitDialog();
                break;
        }
    }

    /**
     * Opens on today's date. Any later day is rejected with a toast and tv is left unchanged.
     */
    private void datePicker(final TextView tv) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                long selectTime = TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, month, day));
                long currentTime = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                if (selectTime > currentTime) {
                    T.showShort(GlwNewDiseaseActivity.this, "选择日期不能大于当日");
                    return;
                }
                // DatePicker months start at 0, so 1 is added. No zero padding is applied, so
                // month index 2 and day 5 print as year-3-5.
                tv.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The title depends on the button label set by the material switch. "是" submits and "否" only
     * closes the dialog.
     */
    private void showSubmitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (mSubmitBtn.getText().toString().equals("提交慈善总会项目办"))
            builder.setTitle("请确认是否提交？");
        else
            builder.setTitle("请确认是否退回？");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submit();
            }
        });
        builder.show();
    }

    /**
     * 提交数据
     */
    private String submitDataToJson() {
        // The materials switch chooses between a full qualified submission and a return to the
        // patient that carries only a reason and advice.
        if (mMaterialSwitch.isChecked()) {//选择合格
            // Inside this branch the switch is checked, so this is always "1".
            submitBean.isConfirmedCaseQualified = mMaterialSwitch.isChecked() ? "1" : "2";
            // Keeps a reason already on submitBean, such as "未面诊" from showFaceDialog, when no
            // not-pass reason is selected.
            submitBean.Reason = TextUtils.isEmpty(getSelectNotPassReason()) ? submitBean.Reason : getSelectNotPassReason();

            // Submits the dose id, not its label. It is null when no start dose is chosen or the
            // label is not in doseMap.
            submitBean.startDoseId = doseMap.get(getSelectStartDose());
            submitBean.physicianOrder = getInputDoctorAc();

            // New objects are made on each call, so a repeated submit drops earlier values.
            // Whichever of diseaseReason and againDosage is not filled below is sent empty.
            medical.result = new GlwMedical();
            medical.suggest = new GlwMedical();
            medical.fusionKinase = new GlwMedical();
            medical.againDosage = new GlwMedical();
            medical.diseaseReason = new GlwMedicalList();

            medical.result.title = "格列卫治疗疗效";
            medical.result.value = getSelectTreatEffect();

            medical.suggest.title = "是否建议服用格列卫";
            medical.suggest.value = getSelectEatGLW();

            medical.fusionKinase.title = getSelectDiseaseTitle();
            medical.fusionKinase.value = getSelectDiseaseContent();

            if (!standardsSwitch.isChecked()) {//是否达标
                medical.diseaseReason.title = "原因";
                medical.diseaseReason.value = getSelectReason();
            } else {
                medical.againDosage.title = "下阶段推荐剂量";
                // The next dose is also sent as an id, which is what setHistoryData compares
                // against.
                medical.againDosage.value = doseMap.get(getSelectNextDose());
            }

            // Only mode "2" sends the first diagnosis time and the total time.
            if (type.equals("2")) {//医学确认
                submitBean.firstDiagnoseTime = getInputFirstTime();
                submitBean.totaltime = getInputTotalTime();
            }

        } else {//不合格
            // Reason is always replaced by the not-pass selection, even when that is empty, which
            // drops a reason set by showFaceDialog.
            submitBean.Reason = getSelectNotPassReason();
            submitBean.physicianOrder = getInputDoctorAc();
            submitBean.isConfirmedCaseQualified = mMaterialSwitch.isChecked() ? "1" : "2";
        }

        // medical is embedded as a JSON string inside the outer JSON, so it is encoded twice. In
        // the not-qualified branch it is sent with whatever the field already held.
        submitBean.medicalInfo = JSON.toJSONString(medical);
        return JSON.toJSONString(submitBean);
    }

    /**
     * Sets isSubimt, builds the JSON and posts it against the follow-up id. The progress dialog is
     * dismissed on every outcome, and on failure the activity stays open so the doctor can try
     * again.
     */
    private void submit() {
        final SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        isSubimt = true;
        String json = submitDataToJson();
        Logger.d("提交: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        service.followSubmit(body, followBean.id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialog.dismiss();

                    T.showShort(GlwNewDiseaseActivity.this, "提交成功");
                    // Without a message id the screen closes at once; otherwise closing waits for
                    // changeMsg.
                    if (msgId == null || msgId.equals("")) {
                        GlwNewDiseaseActivity.this.finish();
                    } else {
                        changeMsg(msgId);
                    }
                } else {
                    dialog.dismiss();
                    T.showShort(GlwNewDiseaseActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(GlwNewDiseaseActivity.this, getResources().getString(R.string.tips_net));
            }
        });

    }

    /**
     * Marks the message handled and is reached only after a successful submit, so isSubimt is true
     * here. If this call fails, the activity stays open with just a toast, even though the
     * submission already returned 200.
     */
    private void changeMsg(final String msgId) {
        service.confirmMessage(msgId).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) {
                        GlwNewDiseaseActivity.this.finish();
                    }
                } else {
                    T.showShort(GlwNewDiseaseActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(GlwNewDiseaseActivity.this, R.string.http_error);
            }
        });
    }
}
