/*
 * An Android screen on which a doctor reviews a patient's medical confirmation for a
 * drug-assistance follow-up and can either approve it or send it back. The patient comes from the
 * launching intent, and a REST call fetches the follow-up record. Answers saved earlier are parsed
 * from its JSON and restored into the switches, the single-select grids and the text fields. Every
 * answer, whether restored or changed by the doctor, passes through setYrsBean into one shared
 * MedicalYrs object. On confirmation, setJson serializes that object into a YrsLeukemiaSubmitBean.
 * The network callback must create the grid adapters before it writes any restored positions into
 * them, and it decides read-only mode before it builds them.
 */
package com.brinetra.doctors.modules.followup.yrs.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.trs.adapter.MultiSelectAdapter;
import com.brinetra.doctors.modules.followup.yrs.bean.MedicalYrs;
import com.brinetra.doctors.modules.followup.yrs.bean.YrsLeukemiaSubmitBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owns all form state as fields shared between the network callbacks, the click and switch
 * listeners, and the validation and serialization steps. Everything runs on the main thread, so
 * these fields need no locking.
 */
public class MedicalTRSActivity extends AppCompatActivity implements View.OnClickListener {

    TextView cancel_tv;

    NestedScrollView all_sv;
    LinearLayout all_ll;

    LinearLayout select_ll;

    private LinearLayout common_case_of_disease_ll;
    private TextView common_case_of_disease_state;
    private Switch common_case_of_disease_switch;
    private RecyclerView common_case_of_disease_rv_recy;

    private LinearLayout yrs_smoke_ll;//吸烟状况
    private TextView yrs_smoke_tv;
    private Switch yrs_smoke_switch;

    private TextView disease;//疾病

    private LinearLayout gene_detection_ll;
    private TextView gene_detection_state;
    Switch gene_detection_switch;
    RecyclerView gene_detection_rv_recy;

    private LinearLayout no_meet_docter;

    LinearLayout cause_ll;

    CircleImageView infoPhoto;
    TextView infoName;
    TextView infoNums;
    TextView infoProject;
    TextView infoTel;
    TextView infoLocation;

    // 医学确认
    GlwMedicineListBean followBean;
    /**
     * True when the global Contacts.is_first flag equals "1"; read only in onCreate.
     */
    private boolean isFrist;

    LinearLayout commonConditionDisqualificationCauseLl;
    Glw1Bean glw1Bean;

    GlwSingleSelectAdapter GeneAdapter;
    LinearLayout suggest_linearLayout;//特殊备注
    GlwSingleSelectAdapter RECISTAdapter;
    LinearLayout RECIST_ll;//RECIST标准评估泰瑞沙治疗效果
    RecyclerView RECIST_rv;
    TextView firstTimeTitleM; //首次诊断时间
    TextView firstTimeM;
    TextView totalTimeTitleM; //泰瑞沙总疗程
    EditText totalTimeM;
    TextView startDoseTitleM; //泰瑞沙治疗开始时间
    TextView glw_start_time_m;
    LinearLayout selectDate;
    EditText kps_et;
    LinearLayout physical_power;

    LinearLayout trs_chemotherapy_ll;//泰瑞沙是否化疗
    TextView trs_chemotherapy_tv;
    Switch trs_chemotherapy_switch;
    LinearLayout trs_chemotherapy_ll_;//泰瑞沙是否化疗时间选择
    LinearLayout trs_chemotherapy_ll_all;
    TextView trs_appease_time;//泰瑞沙是否化疗时间选择

    LinearLayout yrs_side_effect_ll;
    TextView yrs_side_effect_tv;
    Switch yrs_side_effect_switch;

    TextView yrs_suggest_tv;
    Switch yrs_suggest_switch;

    LinearLayout focus_ll;
    TextView focus_tv;
    Switch focus_switch;

    LinearLayout tumour_type_ll;
    RecyclerView tumour_type_rv;

    LinearLayout neoplasm_staging_ll;
    RecyclerView neoplasm_staging;

    TextView submitBtn;

    GlwSingleSelectAdapter NeoplasmAdapter;
    GlwSingleSelectAdapter typeAdapter;

    private RESTService service;
    /**
     * Intent flag sent to the server as "1" or "0" when the follow-up record is fetched.
     */
    private Boolean isMsg;
    /**
     * Message to acknowledge through changeMsg once the record turns out to be read-only; an empty
     * or absent id skips the acknowledgement.
     */
    private String msgId;
    private String type;
    /**
     * Zero-based positions of the checked return reasons. The same set instance is handed to
     * MultiSelectAdapter, so addOrRemoveReason only needs to toggle it and then refresh the
     * adapter.
     */
    private Set<Integer> selectReasonSet = new HashSet<>();
    /**
     * Becomes true when the fetched record's status is anything other than "1". Adapters built
     * after that point are told to ignore item clicks.
     */
    private Boolean isSure = false;
    private MultiSelectAdapter reasonAdapter;
    RecyclerView reasonView;
    /**
     * Set by submit; changeMsg finishes the activity only when this is already true, so the
     * read-only path acknowledges the message but keeps the screen open.
     */
    private boolean isSubimt;
    private boolean isReturn;
    private boolean isHaveVideo;
    private boolean isNeedFace;
    /**
     * Accumulates every answer as title/value pairs. setYrsBean writes into its nested objects
     * directly, so MedicalYrs must create them all on construction or the first write throws.
     */
    MedicalYrs medicalYrs = new MedicalYrs();
    /**
     * Outgoing payload; setJson fills it from medicalYrs and the raw text fields just before
     * serialization.
     */
    YrsLeukemiaSubmitBean yrsSubmitBean = new YrsLeukemiaSubmitBean();
    /**
     * Copied from the server response. When it equals "0", isReturn also requires the total course
     * and the treatment start date; while it is still empty, neither is required.
     */
    private String ispoor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The service must exist before setTestData fires the request, and
        // followBean must be read before initPatientInfo and before setTestData uses its applyId
        // and id. The request callback runs on the main thread after onCreate returns, so restored
        // answers overwrite the defaults that initBean writes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trs_leukemia);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + getClass().getName());

        service = App.getRetrofit(MedicalTRSActivity.this).create(RESTService.class);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);

        all_sv = (NestedScrollView) findViewById(R.id.all_sv);
        all_ll = (LinearLayout) findViewById(R.id.all_ll);
        select_ll = (LinearLayout) findViewById(R.id.select_ll);

        common_case_of_disease_ll = (LinearLayout) findViewById(R.id.common_case_of_disease_ll);
        common_case_of_disease_state = (TextView) findViewById(R.id.common_case_of_disease_state);
        common_case_of_disease_switch = (Switch) findViewById(R.id.common_case_of_disease_switch);
        common_case_of_disease_rv_recy = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy);

        yrs_smoke_ll = (LinearLayout) findViewById(R.id.yrs_smoke_ll);
        yrs_smoke_tv = (TextView) findViewById(R.id.yrs_smoke_tv);
        yrs_smoke_switch = (Switch) findViewById(R.id.yrs_smoke_switch);

        disease = (TextView) findViewById(R.id.disease);

        gene_detection_ll = (LinearLayout) findViewById(R.id.gene_detection_ll);
        gene_detection_state = (TextView) findViewById(R.id.gene_detection_state);

        no_meet_docter = (LinearLayout) findViewById(R.id.no_meet_docter);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);

        // The patient record comes serialized in the intent under "datas"; initPatientInfo
        // dereferences it without a null check, so the launcher must always supply it.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        type = getIntent().getStringExtra("type");
        isFrist = Contacts.is_first.equals("1");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");

        setTestData();
        initBean();
        initReasonRecycler();
    }

    private void initReasonRecycler() {
        // List order defines the positions stored in selectReasonSet. Index 7 must stay "其他",
        // because addOrRemoveReason opens the free-text dialog for that index.
        List<String> list = new ArrayList<>();
        list.add("服药后化疗");
        list.add("服用泰瑞沙治疗效果无效");
        list.add("肿瘤分期不符合要求");
        list.add("肿瘤病理类型不符合要求");
        list.add("一线适应症（基因检测）为阴性");
        list.add("服药前未经影像学检查存在病灶");
        list.add("出现无法耐受的副作用");
        list.add("其他");
        reasonView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new MultiSelectAdapter(this, list, selectReasonSet);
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
        // Toggles membership, so a second tap on the same row deselects it. Example: tapping 2,
        // then 5, then 2 leaves the set as {5}.
        if (selectReasonSet.contains(position)) {
            selectReasonSet.remove(position);
        } else {
            selectReasonSet.add(position);
        }
        Logger.d("选中: " + position);
        // 选择“其他”时输入自定义原因
        if (position == 7) {
            showInputDialog();
        }

        reasonAdapter.notifyDataSetChanged();
    }

    private void showInputDialog() {
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("退回原因")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry only shows a toast and leaves any earlier typed reason in
                        // place, while the dialog still closes. A non-empty entry replaces Reason,
                        // which setJson later puts in front of the checked reasons.
                        String input = et.getText().toString();
                        if (input.equals("")) {
                            Toast.makeText(getApplicationContext(), "需要输入原因"
                                    , Toast.LENGTH_LONG).show();
                        } else {
                            yrsSubmitBean.Reason = input;
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void setTestData() {
        // Builds the fixed option lists for the four single-select grids, wires the switch and
        // click listeners, then starts the fetch, handing this bean to the callback for adapter
        // creation. Each list's order must match the index mapping in setData.
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();
        //RECIST评估标准泰瑞沙治疗效果
        bean.RECIST = new ArrayList<>();

        GlwMedicineDetailsBean.Options cr = bean.new Options();
        cr.options = "CR";
        GlwMedicineDetailsBean.Options pr = bean.new Options();
        pr.options = "PR";
        GlwMedicineDetailsBean.Options sd = bean.new Options();
        sd.options = "SD";
        GlwMedicineDetailsBean.Options pd = bean.new Options();
        pd.options = "PD";
        bean.RECIST.add(cr);
        bean.RECIST.add(pr);
        bean.RECIST.add(sd);
        bean.RECIST.add(pd);

        // Index 0 is negative and index 1 is positive; the gene click handler and setData encode
        // the same result as isFeminine 0 or 1.
        bean.gene = new ArrayList<>();
        GlwMedicineDetailsBean.Options negative = bean.new Options();
        negative.options = "阴性";
        GlwMedicineDetailsBean.Options positive = bean.new Options();
        positive.options = "阳性";
        bean.gene.add(negative);
        bean.gene.add(positive);

        // Six stages occupying positions 0 to 5; setData maps a saved stage such as "IIIA期" back
        // to position 3.
        bean.neoplasm = new ArrayList<>();
        GlwMedicineDetailsBean.Options stage1A = bean.new Options();
        stage1A.options = "IA期";
        GlwMedicineDetailsBean.Options stage2A = bean.new Options();
        stage2A.options = "IIA期";
        GlwMedicineDetailsBean.Options stage2B = bean.new Options();
        stage2B.options = "IIB期";
        GlwMedicineDetailsBean.Options stage3A = bean.new Options();
        stage3A.options = "IIIA期";
        GlwMedicineDetailsBean.Options stage3B = bean.new Options();
        stage3B.options = "IIIB期";
        GlwMedicineDetailsBean.Options stage4 = bean.new Options();
        stage4.options = "IV期";
        bean.neoplasm.add(stage1A);
        bean.neoplasm.add(stage2A);
        bean.neoplasm.add(stage2B);
        bean.neoplasm.add(stage3A);
        bean.neoplasm.add(stage3B);
        bean.neoplasm.add(stage4);

        // Seven pathology types at positions 0 to 6, laid out three per row by initTumourType.
        bean.tumourType = new ArrayList<>();
        GlwMedicineDetailsBean.Options adenocarcinoma = bean.new Options();
        adenocarcinoma.options = "腺癌";
        GlwMedicineDetailsBean.Options squamous = bean.new Options();
        squamous.options = "鳞癌";
        GlwMedicineDetailsBean.Options adenosquamous = bean.new Options();
        adenosquamous.options = "腺鳞癌";
        GlwMedicineDetailsBean.Options largeCell = bean.new Options();
        largeCell.options = "大细胞癌";
        GlwMedicineDetailsBean.Options largeCellNeuroendocrine = bean.new Options();
        largeCellNeuroendocrine.options = "大细胞神经内分泌癌";
        GlwMedicineDetailsBean.Options nonSmallCell = bean.new Options();
        nonSmallCell.options = "非小细胞肺癌";
        GlwMedicineDetailsBean.Options alveolar = bean.new Options();
        alveolar.options = "肺泡癌";
        bean.tumourType.add(adenocarcinoma);
        bean.tumourType.add(squamous);
        bean.tumourType.add(adenosquamous);
        bean.tumourType.add(largeCell);
        bean.tumourType.add(largeCellNeuroendocrine);
        bean.tumourType.add(nonSmallCell);
        bean.tumourType.add(alveolar);
        // Listeners are attached before the request starts, so they are in place before any
        // restored value reaches a switch.
        initReportViewAndData();
        getMedicineDetail(type, followBean.applyId, followBean.id, bean);
    }

    /**
     * Every view change driven by the response happens inside onResponse. The type and patientId
     * parameters are not passed on to the request.
     */
    private void getMedicineDetail(String type, String applyId, String patientId, final GlwMedicineDetailsBean bean) {
        // isMsg is sent as "1" or "0". A non-200 response leaves the form unpopulated and shows
        // an error.
        service.cpapFollowChecktype(applyId, "2", isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                if (response.code() == 200) {
                    glw1Bean = response.body();

                    if (glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null) {
                        glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("");
                    }

                    // Stored here for isReturn, because the required-field rules depend on it.
                    ispoor = glw1Bean.ispoor;

                    // A status other than "1", including a missing CpapMedicalInfo, puts the form
                    // into read-only mode. The switches and the submit button are hidden, the date
                    // fields stop responding, and the two text inputs stop accepting focus. isSure
                    // is set before initData runs below, so the grids are built with clicks
                    // disabled.
                    if (!"1".equals((glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status))) {
                        isSure = true;
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        yrs_smoke_switch.setVisibility(View.GONE);
                        gene_detection_switch.setVisibility(View.GONE);
                        trs_chemotherapy_switch.setVisibility(View.GONE);
                        focus_switch.setVisibility(View.GONE);
                        yrs_side_effect_switch.setVisibility(View.GONE);
                        yrs_suggest_switch.setVisibility(View.GONE);

                        // Dates arrive in UTC and are converted by TimeUtil.utcTodate; null is
                        // passed when the record has no medical info.
                        firstTimeM.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));
                        totalTimeM.setText(glw1Bean.totalTreatTime);
                        glw_start_time_m.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.treatStartTime));
                        firstTimeM.setClickable(false);
                        trs_chemotherapy_ll_.setClickable(false);
                        glw_start_time_m.setClickable(false);
                        trs_chemotherapy_ll_.setClickable(false);
                        totalTimeM.setFocusable(false);
                        totalTimeM.setEnabled(false);
                        kps_et.setFocusable(false);
                        kps_et.setEnabled(false);
                        submitBtn.setVisibility(View.GONE);
                        // Read-only records acknowledge the message that opened the screen, if
                        // there was one.
                        if (null != msgId && !msgId.equals("")) {
                            changeMsg(msgId);
                        }
                    }

                    // 退回
                    if ("3".equals(glw1Bean.status)) {
                        // A returned record shows the cause section and hides the selection area.
                        // Only the exact reason text "上传材料错误/不清晰/缺失" also locks the qualification
                        // switch to the "不合格" state.
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);

                        if ("上传材料错误/不清晰/缺失".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason)) {
                            common_case_of_disease_switch.setVisibility(View.GONE);
                            changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        }
                    }

                    // 不合格
                    if (glw1Bean.CpapMedicalInfo != null && "0".equals(glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified)) {
                        // An explicit "0" qualification locks the form the same way, even when the
                        // status is not "3".
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    }

                    // 线下确认提示
                    boolean isAPP = "0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline);
                    // When isonline is "0", the confirmation was done offline: the whole scroll
                    // view is hidden and only the notice text shows.
                    if (isAPP) {
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("本次医学确认已经线下进行");
                        all_sv.setVisibility(View.GONE);
                    } else {
                        cancel_tv.setVisibility(View.GONE);
                        all_sv.setVisibility(View.VISIBLE);
                    }

                    // initData must come before setData, because setData writes layoutPosition
                    // into the adapters that initData creates; reversing them would dereference
                    // adapters that do not yet exist.
                    initData(bean);
                    setData(glw1Bean);
                    initCaseOfDiseaseViewAndData(glw1Bean);

                } else {
                    DialogUtils.showErrorDialog(MedicalTRSActivity.this, getResources().getString(R.string.http_error));
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(MedicalTRSActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    private void changeMsg(String msgId) {
        // Marks the message as handled on the server. A non-200 reply or a network failure only
        // shows a short error toast.
        service.confirmMessage(msgId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) {
                        finish();
                    }
                } else {
                    T.showShort(MedicalTRSActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MedicalTRSActivity.this, R.string.http_error);
            }
        });
    }

    private void setData(Glw1Bean glwBean) {
        String medicalInfoJson;
        // A missing detail, or missing medical info, yields an empty string to parse instead of a
        // null dereference.
        medicalInfoJson = glwBean != null && glwBean.Medicaldetail != null ? glwBean.Medicaldetail.MedicalInfo : "";

        MedicalYrs bean = new MedicalYrs();
        // A parse failure keeps the empty MedicalYrs; a null parse result is caught by the check
        // below.
        try {
            bean = JSON.parseObject(medicalInfoJson, MedicalYrs.class);
        } catch (Exception e) {
            // 解析失败时沿用空对象
        }

        // Each saved answer found in the parsed bean restores its widget and is also pushed into
        // medicalYrs through setYrsBean. The parsed bean itself is discarded afterwards.
        if (bean != null) {
            if (bean.isSmoke != null) {
                // Any saved value other than "是" is shown and recorded as "否".
                if ("是".equals(bean.isSmoke.value)) {
                    setYrsBean("吸烟状况", "是", "");
                    changeTextColor(yrs_smoke_tv, "是", R.color.base_qualified);
                    yrs_smoke_switch.applyStyle(R.style.qualifited_switch);
                    yrs_smoke_switch.setChecked(true);
                } else {
                    setYrsBean("吸烟状况", "否", "");
                    changeTextColor(yrs_smoke_tv, "否", R.color.colorPrimary);
                    yrs_smoke_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_smoke_switch.setChecked(false);
                }
            }

            if (bean.pathologicalType != null) {
                // Maps the saved text to its grid index; for example "鳞癌" selects position 1. An
                // unrecognized value still goes into medicalYrs but leaves isTumourType false, so
                // validation asks the doctor to pick again.
                String value = bean.pathologicalType.value;
                if ("腺癌".equals(value)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 0;
                } else if ("鳞癌".equals(value)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 1;
                } else if ("腺鳞癌".equals(value)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 2;
                } else if ("大细胞癌".equals(value)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 3;
                } else if ("大细胞神经内分泌癌".equals(value)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 4;
                } else if ("非小细胞肺癌".equals(value)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 5;
                } else if ("肺泡癌".equals(value)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 6;
                } else {
                    isTumourType = false;
                }
                typeAdapter.notifyDataSetChanged();
                setYrsBean("病理类型", value, "");
            }

            if (bean.geneDetection != null) {
                // "阴性" and "阳性" select grid positions 0 and 1 and remember the result in
                // isFeminine. "否" only clears isGene, and any other text changes neither flag.
                String value = bean.geneDetection.value;
                if ("阴性".equals(value)) {
                    GeneAdapter.layoutPosition = 0;
                    isGene = true;
                    isFeminine = 0;
                } else if ("阳性".equals(value)) {
                    GeneAdapter.layoutPosition = 1;
                    isGene = true;
                    isFeminine = 1;
                } else if ("否".equals(value)) {
                    isGene = false;
                }
                GeneAdapter.notifyDataSetChanged();
                setYrsBean("是否行T790M基因检测", value, "");
            }
            if (bean.tumorStaging != null) {
                // Stages map onto positions 0 to 5 in setTestData's order; unknown text clears
                // isNeoplasm so the stage must be chosen again.
                String value = bean.tumorStaging.value;
                if ("IA期".equals(value)) {
                    NeoplasmAdapter.layoutPosition = 0;
                    isNeoplasm = true;
                } else if ("IIA期".equals(value)) {
                    NeoplasmAdapter.layoutPosition = 1;
                    isNeoplasm = true;
                } else if ("IIB期".equals(value)) {
                    NeoplasmAdapter.layoutPosition = 2;
                    isNeoplasm = true;
                } else if ("IIIA期".equals(value)) {
                    NeoplasmAdapter.layoutPosition = 3;
                    isNeoplasm = true;
                } else if ("IIIB期".equals(value)) {
                    NeoplasmAdapter.layoutPosition = 4;
                    isNeoplasm = true;
                } else if ("IV期".equals(value)) {
                    NeoplasmAdapter.layoutPosition = 5;
                    isNeoplasm = true;
                } else {
                    isNeoplasm = false;
                }

                NeoplasmAdapter.notifyDataSetChanged();
                setYrsBean("肿瘤分期", value, "");
            }

            if (bean.isChemotherapy != null) {
                // Only an explicit "否" counts as no chemotherapy. Any other value is treated as
                // yes, and the saved date is restored both on screen and into medicalYrs.
                if ("否".equals(bean.isChemotherapy.value)) {
                    isAssist = false;
                    appease_rl.setBackgroundResource(R.color.white);
                    trs_chemotherapy_ll_.setVisibility(View.GONE);
                    changeTextColor(trs_chemotherapy_tv, "否", R.color.colorPrimary);
                    trs_chemotherapy_switch.applyStyle(R.style.unqualifited_switch_grey);
                    trs_appease_time.setText("");
                    setYrsBean("是否接受过EGFR TKI化疗", "否", "");
                } else {
                    isAssist = true;
                    appease_rl.setBackgroundResource(R.color.colorPrimary);
                    trs_chemotherapy_ll_.setVisibility(View.VISIBLE);
                    trs_appease_time.setText(bean.isChemotherapy.time);
                    setYrsBean("是否接受过EGFR TKI化疗", "是", bean.isChemotherapy.time);
                }
            }

            if (bean.imagingExamination != null) {
                if ("是".equals(bean.imagingExamination.value)) {
                    setYrsBean("服药前是否经影像学检查存在病灶", "是", "");
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    focus_switch.applyStyle(R.style.qualifited_switch);
                    focus_switch.setChecked(true);
                } else {
                    setYrsBean("服药前是否经影像学检查存在病灶", "否", "");
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                    focus_switch.setChecked(false);
                }
            }

            if (bean.physicalState != null) {
                // The KPS text is only placed in the field here; setJson later reads the field
                // back into medicalYrs.
                kps_et.setText(bean.physicalState.value);
            }

            if (bean.treatmentEffect != null) {
                // CR, PR, SD and PD map to positions 0 to 3; anything else clears isRECIST.
                String value = bean.treatmentEffect.value;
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
                setYrsBean("按照RECIST标准评估泰瑞沙治疗效果", value, "");
            }

            if (bean.sideEffect != null) {
                if ("是".equals(bean.sideEffect.value)) {
                    setYrsBean("出现无法耐受的副作用", "是", "");
                    changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                    yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                    yrs_side_effect_switch.setChecked(true);
                } else {
                    setYrsBean("出现无法耐受的副作用", "否", "");
                    changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                    yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_side_effect_switch.setChecked(false);
                }
            }

            if (bean.isContinuedTreatment != null) {
                if ("是".equals(bean.isContinuedTreatment.value)) {
                    setYrsBean("是否应该继续泰瑞沙治疗", "是", "");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                    yrs_suggest_switch.setChecked(true);
                } else {
                    setYrsBean("是否应该继续泰瑞沙治疗", "否", "");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_suggest_switch.setChecked(false);
                }
            }
        }

        // For an editable record (status "1"), these two answers are forced to side effect "否" and
        // continue treatment "是", replacing whatever was restored above. This check runs even when
        // parsing produced no bean.
        if ("1".equals(glwBean.CpapMedicalInfo == null ? "" : glwBean.CpapMedicalInfo.status)) {
            setYrsBean("出现无法耐受的副作用", "否", "");
            changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
            yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
            yrs_side_effect_switch.setChecked(false);

            setYrsBean("是否应该继续泰瑞沙治疗", "是", "");
            changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
            yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
            yrs_suggest_switch.setChecked(true);
        }
    }

    private void initData(GlwMedicineDetailsBean bean) {
        // Builds the four single-select grids from the option lists; it must run after isSure is
        // final.
        initRECISTData(bean);
        initGene(bean);
        initNeoplasm(bean);
        initTumourType(bean);
    }

    /**
     * 肿瘤病理类型
     */
    private void initTumourType(GlwMedicineDetailsBean tRSBean) {
        // Three columns per row. A click both marks the type as chosen and stores the clicked
        // label; in read-only mode the adapter is told to ignore clicks.
        final List<GlwMedicineDetailsBean.Options> tumourType = tRSBean.tumourType;
        typeAdapter = new GlwSingleSelectAdapter(MedicalTRSActivity.this, tumourType);
        if (isSure) {
            typeAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        tumour_type_rv.setLayoutManager(linearLayoutManager);
        tumour_type_rv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, String data, int position) {
                isTumourType = true;
                setYrsBean("病理类型", data, "");
            }
        });
    }

    /**
     * 肿瘤分期
     */
    private void initNeoplasm(GlwMedicineDetailsBean neoplasmBean) {
        // Same three-column grid as the pathology types; a click sets isNeoplasm and stores the
        // stage label.
        final List<GlwMedicineDetailsBean.Options> neoplasm = neoplasmBean.neoplasm;
        NeoplasmAdapter = new GlwSingleSelectAdapter(MedicalTRSActivity.this, neoplasm);
        if (isSure) {
            NeoplasmAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        neoplasm_staging.setLayoutManager(linearLayoutManager);
        neoplasm_staging.setAdapter(NeoplasmAdapter);
        NeoplasmAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, String data, int position) {
                isNeoplasm = true;
                setYrsBean("肿瘤分期", data, "");
            }
        });
    }

    /**
     * 基因检测
     */
    private void initGene(GlwMedicineDetailsBean geneBean) {
        // Two columns, one per result. A click records "阴性" as isFeminine 0 and any other label as
        // 1, so the gene switch can restore the last result when it is turned back on.
        final List<GlwMedicineDetailsBean.Options> gene = geneBean.gene;
        GeneAdapter = new GlwSingleSelectAdapter(MedicalTRSActivity.this, gene);
        if (isSure) {
            GeneAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gene_detection_rv_recy.setLayoutManager(linearLayoutManager);
        gene_detection_rv_recy.setAdapter(GeneAdapter);
        GeneAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, String data, int position) {
                isGene = true;
                if ("阴性".equals(data)) {
                    isFeminine = 0;
                } else {
                    isFeminine = 1;
                }

                setYrsBean("是否行T790M基因检测", data, "");
            }
        });
    }

    /**
     * RECIST 标准评估泰瑞沙治疗效果
     */
    private void initRECISTData(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        // Four columns put all four response grades on one row; a click sets isRECIST and stores
        // the grade.
        final List<GlwMedicineDetailsBean.Options> RECIST = glwMedicineDetailsBean.RECIST;
        RECISTAdapter = new GlwSingleSelectAdapter(MedicalTRSActivity.this, RECIST);
        if (isSure) {
            RECISTAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        RECIST_rv.setLayoutManager(linearLayoutManager);
        RECIST_rv.setAdapter(RECISTAdapter);
        RECISTAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, String data, int position) {
                isRECIST = true;
                setYrsBean("按照RECIST标准评估泰瑞沙治疗效果", data, "");
            }
        });
    }

    RelativeLayout appease_rl;

    int isRadiotherapy = -1;
    /**
     * Starts true, so a chemotherapy date is required until the switch is turned off or a saved
     * "否" is restored.
     */
    boolean isAssist = true;

    private void initPatientInfo(GlwMedicineListBean datasBean) {

        // The header image is loaded through GlideUtils; the id gets a "编号:" prefix and the
        // project name gets a fixed suffix.
        GlideUtils.with_header(this, datasBean.photo, infoPhoto);
        infoName.setText(datasBean.patientName);
        infoNums.setText("编号:" + datasBean.id);
        infoProject.setText(datasBean.projectName + "患者援助项目");
        infoTel.setText(datasBean.telephone);
        infoLocation.setText(datasBean.address);
    }

    private void initCaseOfDiseaseViewAndData(Glw1Bean datasBean) {

        // Material files scroll horizontally; a null response passes a null list to the adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(manager);
        MedicineFileAdapter adapter = new MedicineFileAdapter(this, datasBean != null ? datasBean.medicalMaterialsList : null);
        common_case_of_disease_rv_recy.setAdapter(adapter);

    }

    private void initReportViewAndData() {

        // One shared listener serves all seven switches and dispatches on the view id.
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);
        yrs_smoke_switch.setOnCheckedChangeListener(switchListener);
        gene_detection_switch.setOnCheckedChangeListener(switchListener);
        trs_chemotherapy_switch.setOnCheckedChangeListener(switchListener);
        yrs_side_effect_switch.setOnCheckedChangeListener(switchListener);
        yrs_suggest_switch.setOnCheckedChangeListener(switchListener);
        focus_switch.setOnCheckedChangeListener(switchListener);

        // onClick also dispatches on view ids, so the submit button must carry the
        // common_layout_submit_btn id, or taps on it do nothing.
        submitBtn.setOnClickListener(this);

        glw_start_time_m.setOnClickListener(this);
        firstTimeM.setOnClickListener(this);
        trs_chemotherapy_ll_.setOnClickListener(this);
    }

    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        // Each branch records the new answer and updates the label text, colour and switch style.
        // The blocks test ids independently, so each event matches only its own switch's block.
        @Override
        public void onCheckedChanged(Switch aSwitch, boolean b) {
            if (aSwitch.getId() == R.id.common_case_of_disease_switch) {
                // Turning qualification on clears the typed reason, so a later return starts
                // fresh. Both directions recompute which section is shown.
                if (b) {
                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                    yrsSubmitBean.Reason = null;
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    yrsSubmitBean.isConfirmedCaseQualified = "0";
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }

            if (aSwitch.getId() == R.id.yrs_smoke_switch) {
                if (b) {
                    setYrsBean("吸烟状况", "是", "");
                    changeTextColor(yrs_smoke_tv, "是", R.color.base_qualified);
                    yrs_smoke_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("吸烟状况", "否", "");
                    changeTextColor(yrs_smoke_tv, "否", R.color.colorPrimary);
                    yrs_smoke_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }

            if (aSwitch.getId() == R.id.gene_detection_switch) {
                // When switched on, the answer falls back to the last result picked in the grid:
                // isFeminine 0 gives "阴性", 1 gives "阳性", and the initial -1 gives an empty value.
                // isGene is left as is, so a result picked earlier still satisfies validation.
                if (b) {
                    if (isFeminine == 0) {
                        setYrsBean("是否行T790M基因检测", "阴性", "");
                    } else if (isFeminine == 1) {
                        setYrsBean("是否行T790M基因检测", "阳性", "");
                    } else {
                        setYrsBean("是否行T790M基因检测", "", "");
                    }
                    gene_detection_rv_recy.setVisibility(View.VISIBLE);
                    changeTextColor(gene_detection_state, "是", R.color.base_qualified);
                    gene_detection_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("是否行T790M基因检测", "否", "");
                    gene_detection_rv_recy.setVisibility(View.GONE);
                    changeTextColor(gene_detection_state, "否", R.color.colorPrimary);
                    gene_detection_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }

            if (aSwitch.getId() == R.id.trs_chemotherapy_switch) {
                // Switching on opens the date picker right away. The "是" answer and its date are
                // recorded only when a valid date is picked, so cancelling the picker keeps the
                // previous answer in medicalYrs.
                if (b) {
                    trs_chemotherapy_ll_.setVisibility(View.VISIBLE);
                    changeTextColor(trs_chemotherapy_tv, "是", R.color.base_qualified);
                    trs_chemotherapy_switch.applyStyle(R.style.qualifited_switch);
                    isAssist = true;
                    datePicker(trs_appease_time, true);
                } else {
                    // isAssist is cleared first so the chemotherapy-date check in isReturn no
                    // longer applies.
                    isAssist = false;
                    setYrsBean("是否接受过EGFR TKI化疗", "否", "");
                    trs_chemotherapy_ll_.setVisibility(View.GONE);
                    changeTextColor(trs_chemotherapy_tv, "否", R.color.colorPrimary);
                    trs_chemotherapy_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }

            if (aSwitch.getId() == R.id.focus_switch) {
                // Records whether imaging before treatment found a lesion.
                if (b) {
                    setYrsBean("服药前是否经影像学检查存在病灶", "是", "");
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    focus_switch.applyStyle(R.style.qualifited_switch);

                } else {
                    setYrsBean("服药前是否经影像学检查存在病灶", "否", "");
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);

                }
            }

            if (aSwitch.getId() == R.id.yrs_side_effect_switch) {
                // Records the intolerable-side-effect answer.
                if (b) {
                    setYrsBean("出现无法耐受的副作用", "是", "");
                    changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                    yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("出现无法耐受的副作用", "否", "");
                    changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                    yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }

            if (aSwitch.getId() == R.id.yrs_suggest_switch) {
                // Records whether treatment should continue.
                if (b) {
                    setYrsBean("是否应该继续泰瑞沙治疗", "是", "");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("是否应该继续泰瑞沙治疗", "否", "");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }

        }
    };

    private void changeTextColor(TextView textView, String value, int colorId) {
        // Sets the label text and resolves the colour resource in one step.
        textView.setText(value);
        textView.setTextColor(getResources().getColor(colorId));
    }

    private void isOtherSwitchHasClosed() {

        // The submit button's label doubles as the form's mode flag: setJson and showDialog
        // compare against these exact strings. Changing one here without changing the others would
        // break returns. An unqualified case hides the form and shows the reason list.
        if (common_case_of_disease_switch.isChecked() == false) {
            all_ll.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        } else {
            all_ll.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        }
    }

    /**
     * Each flag turns true when its grid is clicked or a recognized saved value is restored;
     * isReturn checks them.
     */
    boolean isTumourType = false;
    boolean isNeoplasm = false;
    /**
     * The last gene result picked: -1 before any choice, 0 for negative, 1 for positive.
     */
    int isFeminine = -1;
    boolean isGene = false;
    boolean isRECIST = false;

    /**
     * Only the submit button and the three date fields are registered with this listener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_layout_submit_btn:

                showDialog();
                break;

            case R.id.glw_first_time_m:
                datePicker(firstTimeM, false);
                break;
            case R.id.glw_start_time_m:
                datePicker(glw_start_time_m, false);
                break;
            case R.id.trs_chemotherapy_ll_:
                // Tapping the chemotherapy date row highlights it and reopens the picker in the
                // mode that also records the answer.
                appease_rl.setBackgroundResource(R.color.colorPrimary);
                datePicker(trs_appease_time, true);
                break;

            default:
                break;
        }

    }

    /**
     * The most recent chemotherapy date string, in the same format that setYrsBean receives.
     */
    private String time = "";

    private void datePicker(final TextView tv, final boolean isTime) {
        // The picker opens on today's date.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //先转换成时间戳进行比较
                long newTimeStamp = TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, monthOfYear, dayOfMonth));
                // Both dates are reduced to day-level timestamps, so any time on the current day
                // passes; a later day is rejected with a toast and nothing changes.
                long currTimeStamp = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());

                if (newTimeStamp > currTimeStamp) {
                    T.showShort(MedicalTRSActivity.this, "选择日期不能大于当日");
                } else {
                    // Only the chemotherapy row records an answer here; the other two date fields
                    // keep their value in the TextView until setJson reads it.
                    if (isTime) {
                        time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        setYrsBean("是否接受过EGFR TKI化疗", "是", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                    // The month is zero-based in the callback, so 1 is added, and no zero padding
                    // is applied; for example month 0, day 5 of year Y becomes "Y-1-5".
                    tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }

            }
        }, c.get(Calendar.YEAR), // 传入年份
                c.get(Calendar.MONTH), // 传入月份
                c.get(Calendar.DAY_OF_MONTH) // 传入天数
        );
        dlg.show();
    }

    /**
     * Routes the answer to the nested object whose title matches exactly; an unmatched title is
     * silently ignored. The time argument is stored only for the chemotherapy entry.
     */
    private void setYrsBean(String title, String value, String time) {

        if ("吸烟状况".equals(title)) {
            medicalYrs.isSmoke.title = title;
            medicalYrs.isSmoke.value = value;

        } else if ("病理类型".equals(title)) {
            medicalYrs.pathologicalType.title = title;
            medicalYrs.pathologicalType.value = value;

        } else if ("是否行T790M基因检测".equals(title)) {
            medicalYrs.geneDetection.title = title;
            medicalYrs.geneDetection.value = value;

        } else if ("肿瘤分期".equals(title)) {
            medicalYrs.tumorStaging.title = title;
            medicalYrs.tumorStaging.value = value;

        } else if ("是否接受过EGFR TKI化疗".equals(title)) {
            medicalYrs.isChemotherapy.title = title;
            medicalYrs.isChemotherapy.value = value;
            medicalYrs.isChemotherapy.time = time;

        } else if ("服药前是否经影像学检查存在病灶".equals(title)) {
            medicalYrs.imagingExamination.title = title;
            medicalYrs.imagingExamination.value = value;

        } else if ("患者目前体力状态（WHO评分）".equals(title)) {
            medicalYrs.physicalState.title = title;
            medicalYrs.physicalState.value = value;

        } else if ("按照RECIST标准评估泰瑞沙治疗效果".equals(title)) {
            medicalYrs.treatmentEffect.title = title;
            medicalYrs.treatmentEffect.value = value;

        } else if ("出现无法耐受的副作用".equals(title)) {
            medicalYrs.sideEffect.title = title;
            medicalYrs.sideEffect.value = value;

        } else if ("是否应该继续泰瑞沙治疗".equals(title)) {
            medicalYrs.isContinuedTreatment.title = title;
            medicalYrs.isContinuedTreatment.value = value;
        }
    }

    private String setJson() {
        // The KPS field is read only here, at serialization time, so edits made after setData are
        // captured.
        setYrsBean("患者目前体力状态（WHO评分）", kps_et.getText().toString().trim(), "");
        medicalYrs.medicalcheck.title = "疾病诊断";
        // The diagnosis list is cleared before the fixed entry is added, so repeated submissions
        // do not grow it.
        medicalYrs.medicalcheck.value.clear();
        medicalYrs.medicalcheck.value.add("原发性晚期非小细胞肺癌");
        // The medical answers travel as a JSON string nested inside the outer payload, which is
        // serialized again below.
        String s = JSON.toJSONString(medicalYrs);
        yrsSubmitBean.medicalInfo = s;
        yrsSubmitBean.type = "2";
        // The dates are sent as the raw text shown on screen, in the unpadded format that
        // datePicker produces.
        yrsSubmitBean.firstDiagnoseTime = firstTimeM.getText().toString().trim();
        yrsSubmitBean.totaltime = totalTimeM.getText().toString().trim();
        yrsSubmitBean.treatStartTime = glw_start_time_m.getText().toString().trim();
        String typedReason = yrsSubmitBean.Reason;
        // In return mode, the checked reason labels are joined with a trailing ";" each. Example:
        // typed "X" with two checked labels A and B gives "X;A;B;".
        if (submitBtn.getText().equals("退回患者")) {
            List<String> selectItem = reasonAdapter.getSelectItem();
            StringBuilder reason = new StringBuilder();
            for (String reasonItem : selectItem) {
                reason.append(reasonItem).append(";");
            }
            if (TextUtils.isEmpty(yrsSubmitBean.Reason)) {
                yrsSubmitBean.Reason = reason.toString();
            } else {
                yrsSubmitBean.Reason = yrsSubmitBean.Reason + ";" + reason.toString();
            }
        }

        // The typed reason is restored after serialization, so pressing submit again does not
        // append the checked reasons twice.
        String json = JSON.toJSONString(yrsSubmitBean);
        yrsSubmitBean.Reason = typedReason;
        return json;
    }

    private Boolean isReturn() {

        // Checks run in screen order; the first missing answer shows its toast and stops the
        // submission.
        if ("".equals(firstTimeM.getText().toString().trim())) {
            T.showShort(this, "请选择首次诊断时间");
            return false;
        }

        // The total course and the start date are required only when ispoor is "0".
        if ("".equals(totalTimeM.getText().toString().trim()) && "0".equals(ispoor)) {
            T.showShort(this, "请输入泰瑞沙治疗疗程");
            return false;
        }

        if ("".equals(glw_start_time_m.getText().toString().trim()) && "0".equals(ispoor)) {
            T.showShort(this, "请选择开始治疗时间");
            return false;
        }

        if (!isTumourType) {
            T.showShort(this, "请选择病理类型");
            return false;
        }

        if (!isNeoplasm) {
            T.showShort(this, "请选择肿瘤分期");
            return false;
        }

        // isAssist is true unless the chemotherapy switch was turned off or a saved "否" answer was
        // restored, so a date is required by default.
        if (isAssist && trs_appease_time.getText().toString().equals("")) {
            T.showShort(this, "请选择是否接受过EGFR TKI化疗");
            return false;
        }
        // The KPS score is required whatever its content, provided it is not blank.
        if ("".equals(kps_et.getText().toString().trim())) {
            T.showShort(this, "请输入患者目前体力状态（WHO评分）");
            return false;
        }

        if (!isRECIST) {
            T.showShort(this, "请选择按照RECIST标准评估泰瑞沙治疗效果");
            return false;
        }

        // The gene result is required only while the gene switch is on.
        if (gene_detection_switch.isChecked() && !isGene) {
            T.showShort(this, "请选择是否行T790M基因检测");
            return false;
        }
        return true;
    }


    private void initBean() {
        // Default answers before any record loads: the case is qualified, and four yes/no answers
        // start as "是". Restored data and the status "1" override in setData replace them later.
        yrsSubmitBean.isConfirmedCaseQualified = "1";
        setYrsBean("服药前是否经影像学检查存在病灶", "是", "");
        setYrsBean("出现无法耐受的副作用", "是", "");
        setYrsBean("是否应该继续泰瑞沙治疗", "是", "");
        setYrsBean("吸烟状况", "是", "");
    }

    public void submit(String jsonString) {
        // Shows the progress dialog and dismisses it at once. It then sets isSubimt and logs the
        // JSON string it was given.
        SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        isSubimt = true;
        dialog.dismiss();
        Logger.d("医学确认: \n" + jsonString);
    }

    public void showDialog() {
        // The dialog title follows the submit button's label, which isOtherSwitchHasClosed sets.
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
                // A case marked unqualified skips isReturn and is serialized straight away as a
                // return; a qualified case must pass every check first.
                if ("0".equals(yrsSubmitBean.isConfirmedCaseQualified)) {
                    String jsonString = setJson();
                    submit(jsonString);
                    Log.i("TAG", jsonString);
                } else {
                    if (isReturn()) {
                        String jsonString = setJson();
                        submit(jsonString);
                        Log.i("TAG", jsonString);
                    }
                }
            }
        });

        builder.show();
    }


}
