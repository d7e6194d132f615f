/*
 * Shows a patient's follow-up medical confirmation form, fills it from the server record, and
 * posts the doctor's answers back. onCreate reads the patient bean from the "datas" extra and
 * registers the switch and click listeners. It then requests the record with cpapFollowChecktype.
 * When the response arrives, the option grids are built, the stored JSON answers are restored into
 * them, and read-only or offline modes are applied. Each edit is written through setYrsBean into
 * the shared medicalYrs object or into yrsSubmitBean. Submitting runs showDialog, then isReturn
 * (skipped for an unqualified case), then setJson and submit. changeMsg acknowledges the message
 * and closes the screen once a submit has happened.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The form runs in two modes, chosen by the case-qualified switch and mirrored in the submit
 * button's label. In submit mode the full questionnaire is shown and validated. In return mode
 * only the reasons are shown and no validation runs.
 */
public class MedicalYRSActivityLow extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to true in the response handler when the record status is not "1". The handler calls
     * initData after setting it, so every option adapter built there already sees the read-only
     * flag.
     */
    private Boolean isSure = false;
    LinearLayout tumour_type_ll;//肿瘤病理类型 layoutl
    LinearLayout neoplasm_staging_ll;// 肿瘤分期 layout
    LinearLayout focus_ll;//是否经影像学检查存在病灶 layout
    LinearLayout physical_power;//患者目前体力状态（KPS/PS评分）layout
    private LinearLayout gene_detection_ll;//是否行基因检测 layout
    LinearLayout select_ll;//是否 LinearLayout
    LinearLayout commonConditionDisqualificationCauseLl;
    LinearLayout suggest_linearLayout;//是否继续易瑞沙治疗
    LinearLayout yrs_side_effect_ll;//出现无法耐受的副作用
    private LinearLayout yrs_smoke_ll;//抽烟状况
    LinearLayout all_ll;
    private LinearLayout common_case_of_disease_ll;
    LinearLayout selectDate;
    RecyclerView gene_detection_rv_recy;//基因检测
    private RecyclerView common_case_of_disease_rv_recy;// 上传资料
    RecyclerView tumour_type_rv;
    RecyclerView neoplasm_staging;
    /**
     * Copied from the response. When it equals "0", isReturn also requires the treatment course
     * and the treatment start date.
     */
    private String ispoor = "";
    /**
     * This field is the object that is serialized on submit. setYrsBean writes into it, while
     * setData parses into a separate local object and copies values across only through setYrsBean
     * calls.
     */
    MedicalYrs medicalYrs = new MedicalYrs();
    /**
     * The request body sent by submit. isConfirmedCaseQualified is "1" for qualified and "0" for
     * returned. Reason carries the preset or typed return text, and setJson extends it only
     * temporarily.
     */
    YrsLeukemiaSubmitBean yrsSubmitBean = new YrsLeukemiaSubmitBean();
    RecyclerView RECIST_rv;//RECIST 标准评估易瑞沙治疗效果 list
    RecyclerView mChemoRv;
    private MultiSelectAdapter mChemoAdapter;
    /**
     * Shared by reference with mChemoAdapter, so adding or removing indices here changes what the
     * chemotherapy list shows as selected. Indices follow mChemoList: 0 is adjuvant and 1 is
     * systemic chemotherapy.
     */
    private Set<Integer> selectPositionSet = new HashSet<>();
    /**
     * Shared with reasonAdapter. It holds indices 0 to 7 of the reason list built in
     * initReasonRecycler, and index 7 is the free-text "other" entry.
     */
    private Set<Integer> selectReasonSet = new HashSet<>();
    private List<String> mChemoList;
    NestedScrollView all_sv;
    private TextView disease;//疾病
    private TextView common_case_of_disease_state;//疾病资料状态
    TextView firstTimeTitleM, startDoseTitleM;

    TextView cancel_tv;//本次医学确认已经线下进行
    EditText totalTimeM;// 易瑞沙治疗疗程
    EditText kps_et;//目前体力状态
    TextView glw_start_time_m;
    TextView submitBtn;//提交按钮
    TextView firstTimeM;
    TextView appease_time;//缓解时间
    TextView yrs_side_effect_tv ;//出现无法耐受的副作用
    TextView yrs_suggest_tv ;//是否继续易瑞沙治疗
    TextView focus_tv;//是否经影像学检查存在病灶
    private TextView yrs_smoke_tv;//抽烟状况state
    private TextView gene_detection_state;// 是否基因检查state
    TextView chemotherapy_tv;// 是否化疗state
    private Switch common_case_of_disease_switch;// 病案资料合格 switch
    Switch yrs_suggest_switch;// 是否继续易瑞沙治疗
    Switch focus_switch;//是否经影像学检查存在病灶 switch
    Switch yrs_side_effect_switch ;//出现无法耐受的副作用switch
    Switch chemotherapy_switch ;//是否化疗
    private Switch yrs_smoke_switch;//是否吸烟
    Switch gene_detection_switch ;//是否行基因检测
    TextView infoTel;
    TextView infoNums;
    TextView infoName;
    TextView infoLocation;
    TextView infoProject;
    CircleImageView infoPhoto;
    Glw1Bean glw1Bean;
    private MultiSelectAdapter reasonAdapter;
    RecyclerView reasonView;
    //病理类型
    boolean isTumourType = false;
    GlwSingleSelectAdapter typeAdapter;
    GlwMedicineListBean followBean;
    private String type;
    private boolean isHaveVideo;
    private boolean isNeedFace;
    private RESTService service;
    TextView causes1;
    TextView causes2;
    LinearLayout cause_ll;
    private boolean isSubimt;
    private boolean isReturn;
    private LinearLayout no_meet_docter;

    private boolean isFrist;
    /**
     * Chooses the third argument of cpapFollowChecktype: "1" when the screen was opened from a
     * message, otherwise "0".
     */
    private Boolean isMsg;
    /**
     * When non-empty, the message is acknowledged through changeMsg, either right after a
     * read-only load or after a successful submit.
     */
    private String msgId;
    /*
     * 肿瘤分期
     * */
    boolean isNeoplasm = false;
    GlwSingleSelectAdapter NeoplasmAdapter;
    /**
     * Remembered so that switching gene detection off and back on restores the previously picked
     * result instead of losing it.
     */
    int isFeminine = -1;//是否是阴性 0 阴1 阳 -1 未填写
    GlwSingleSelectAdapter GeneAdapter;
    /**
     * Only checked by isReturn while the gene detection switch is on. Turning the switch off does
     * not reset it.
     */
    boolean isGene = false;
    GlwSingleSelectAdapter RECISTAdapter;
    /**
     * True once a RECIST grade is picked or restored. isReturn requires it.
     */
    boolean isRECIST = false;
    LinearLayout RECIST_ll;

    /**
     * One listener handles all seven switches and tells them apart by view id. Each branch records
     * the answer through setYrsBean, except the chemotherapy branch, and then sets the yes/no
     * label, its colour and the switch style.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
            // Checking the switch marks the case qualified and clears Reason. Unchecking sets "0"
            // and pre-fills the material-error reason. isOtherSwitchHasClosed then swaps between
            // the form and the reason list and renames the button.
            if (aSwitch.getId() == R.id.common_case_of_disease_switch) {
                if (isChecked) {
                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                    yrsSubmitBean.Reason = null;
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    yrsSubmitBean.isConfirmedCaseQualified = "0";
                    yrsSubmitBean.Reason = "上传材料错误/不清晰/缺失";
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
            if (aSwitch.getId() == R.id.yrs_smoke_switch) {
                if (isChecked) {
                    setYrsBean("吸烟状况", "是", "");
                    changeTextColor(yrs_smoke_tv, "是", R.color.base_qualified);
                    yrs_smoke_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("吸烟状况", "否", "");
                    changeTextColor(yrs_smoke_tv, "否", R.color.colorPrimary);
                    yrs_smoke_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            // When switched on, the answer is re-derived from isFeminine. For example, a value of
            // 1 writes the positive result, and -1 writes an empty value until a grid item is
            // clicked.
            if (aSwitch.getId() == R.id.gene_detection_switch) {
                if (isChecked) {
                    if (isFeminine == 0) {
                        setYrsBean("是否行基因检测", "阴性", "");
                    } else if (isFeminine == 1) {
                        setYrsBean("是否行基因检测", "阳性", "");
                    } else {
                        setYrsBean("是否行基因检测", "", "");
                    }
                    gene_detection_rv_recy.setVisibility(View.VISIBLE);
                    changeTextColor(gene_detection_state, "是", R.color.base_qualified);
                    gene_detection_switch.applyStyle(R.style.qualifited_switch);

                } else {
                    setYrsBean("是否行基因检测", "否", "");
                    gene_detection_rv_recy.setVisibility(View.GONE);
                    changeTextColor(gene_detection_state, "否", R.color.colorPrimary);
                    gene_detection_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            // No value is written here. setJson reads the yes/no label text and the adapter's
            // selection only at submit time.
            if (aSwitch.getId() == R.id.chemotherapy_switch) {
                if (isChecked) {
                    mChemoRv.setVisibility(View.VISIBLE);
                    changeTextColor(chemotherapy_tv, "是", R.color.base_qualified);
                    chemotherapy_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    mChemoRv.setVisibility(View.GONE);
                    changeTextColor(chemotherapy_tv, "否", R.color.colorPrimary);
                    chemotherapy_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (aSwitch.getId() == R.id.focus_switch) {
                if (isChecked) {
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
                if (isChecked) {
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
                if (isChecked) {
                    setYrsBean("是否应该继续易瑞沙治疗", "是", "");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("是否应该继续易瑞沙治疗", "否", "");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        }
    };
    int isRadiotherapy = -1;
    boolean isAssist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yrs_leukemia_low);
        ButterKnife.bind(this);
        service = App.getRetrofit(this).create(RESTService.class);
        cancel_tv = findViewById(R.id.cancel_tv);
        all_sv = findViewById(R.id.all_sv);
        all_ll = findViewById(R.id.all_ll);
        select_ll = findViewById(R.id.select_ll);
        common_case_of_disease_ll = findViewById(R.id.common_case_of_disease_ll);
        common_case_of_disease_state = findViewById(R.id.common_case_of_disease_state);
        common_case_of_disease_switch = findViewById(R.id.common_case_of_disease_switch);
        common_case_of_disease_rv_recy = findViewById(R.id.common_case_of_disease_rv_recy);
        yrs_smoke_ll = findViewById(R.id.yrs_smoke_ll);
        yrs_smoke_tv = findViewById(R.id.yrs_smoke_tv);
        yrs_smoke_switch = findViewById(R.id.yrs_smoke_switch);
        disease = findViewById(R.id.disease);
        gene_detection_ll = findViewById(R.id.gene_detection_ll);
        gene_detection_state = findViewById(R.id.gene_detection_state);
        no_meet_docter = findViewById(R.id.no_meet_docter);
        cause_ll = findViewById(R.id.cause_ll);
        causes1 = findViewById(R.id.causes1);
        causes2 = findViewById(R.id.causes2);
        // The "datas" extra must be present. initPatientInfo and the requests dereference
        // followBean without a null check.
        GlwMedicineListBean intent = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        followBean = intent;
        initPatientInfo(intent);

        type = getIntent().getStringExtra("type");
        isFrist = getIntent().getBooleanExtra("isfirst", false);
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");

        // initBean and the two list setups run after the request is enqueued. This is still before
        // any response can be delivered, because the callback waits for the main thread.
        setTestData();
        initBean();
        initChemoRecycler();
        initReasonRecycler();
    }

    /**
     * Builds the eight fixed return reasons in a vertical list. setJson later joins whatever
     * reasonAdapter.getSelectItem returns when the case is being returned.
     */
    private void initReasonRecycler() {
        List<String> itemStrs = new ArrayList<>();
        itemStrs.add("服药后化疗");
        itemStrs.add("服用泰瑞沙治疗效果无效");
        itemStrs.add("肿瘤分期不符合要求");
        itemStrs.add("肿瘤病理类型不符合要求");
        itemStrs.add("一线适应症（基因检测）为阴性");
        itemStrs.add("服药前未经影像学检查存在病灶");
        itemStrs.add("出现无法耐受的副作用");
        itemStrs.add("其他");
        reasonView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new MultiSelectAdapter(MedicalYRSActivityLow.this, itemStrs, selectReasonSet);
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
     * Toggles the clicked index in the shared set and redraws the list. Clicking index 7 opens the
     * text dialog on every click, including a click that deselects it.
     */
    private void addOrRemoveReason(int position) {
        if (selectReasonSet.contains(position)) {
            selectReasonSet.remove(position);
        } else {
            selectReasonSet.add(position);
        }
        Logger.d("选中: " + position);
        if (position == 7) {
            showInputDialog();
        }
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出输入框
     */

    private void showInputDialog() {
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("退回原因").setIcon(
                android.R.drawable.ic_dialog_info).setView(et).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString();
                        if (input.equals("")) {
                            Toast.makeText(getApplicationContext(), "需要输入原因",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            yrsSubmitBean.Reason = input;
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The two chemotherapy options are inserted at fixed indices 0 and 1. addOrRemove and setData
     * both rely on these indices.
     */
    private void initChemoRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MedicalYRSActivityLow.this);
        mChemoRv.setLayoutManager(linearLayoutManager);
        mChemoList = new ArrayList<>();
        mChemoList.add(0, "新辅助/辅助");
        mChemoList.add(1, "针对局部晚期或转移性NSCLC进行的系统化疗");
        mChemoAdapter = new MultiSelectAdapter(MedicalYRSActivityLow.this, mChemoList, selectPositionSet);
        mChemoRv.setAdapter(mChemoAdapter);
        mChemoAdapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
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
     * After the toggle, the relief date field is shown only while index 1 is selected. For
     * example, selecting 0 and then 1 gives {0,1} and shows it, and deselecting 1 gives {0} and
     * hides it. Hiding the field does not clear its text.
     */
    private void addOrRemove(int position) {
        if (selectPositionSet.contains(position)) {
            selectPositionSet.remove(position);
        } else {
            selectPositionSet.add(position);
        }
        Logger.d("选中: " + position);
        if (selectPositionSet.contains(1)) {
            appease_time.setVisibility(View.VISIBLE);
        } else {
            appease_time.setVisibility(View.GONE);
        }
        mChemoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the four option lists locally: RECIST with 4 entries, gene result with 2, staging
     * with 7 and pathology type with 7. It then wires listeners and passes the lists to the fetch.
     * The list order fixes the positions that setData assigns, for example IIIC comes last at
     * index 6, after IV.
     */
    private void setTestData() {
        GlwMedicineDetailsBean glwMedicineDetailsBean = new GlwMedicineDetailsBean();


        glwMedicineDetailsBean.RECIST = new ArrayList<>();
        GlwMedicineDetailsBean.Options options = glwMedicineDetailsBean.new Options();
        options.options = "CR";
        GlwMedicineDetailsBean.Options options2 = glwMedicineDetailsBean.new Options();
        options2.options = "PR";
        GlwMedicineDetailsBean.Options options3 = glwMedicineDetailsBean.new Options();
        options3.options = "SD";
        GlwMedicineDetailsBean.Options options4 = glwMedicineDetailsBean.new Options();
        options4.options = "PD";
        glwMedicineDetailsBean.RECIST.add(options);
        glwMedicineDetailsBean.RECIST.add(options2);
        glwMedicineDetailsBean.RECIST.add(options3);
        glwMedicineDetailsBean.RECIST.add(options4);


        glwMedicineDetailsBean.gene = new ArrayList<>();
        GlwMedicineDetailsBean.Options option1 = glwMedicineDetailsBean.new Options();
        option1.options = "阴性";
        GlwMedicineDetailsBean.Options option2 = glwMedicineDetailsBean.new Options();
        option2.options = "阳性";
        glwMedicineDetailsBean.gene.add(option1);
        glwMedicineDetailsBean.gene.add(option2);


        glwMedicineDetailsBean.neoplasm = new ArrayList<>();
        GlwMedicineDetailsBean.Options option3 = glwMedicineDetailsBean.new Options();
        option3.options = "IA期";
        GlwMedicineDetailsBean.Options option4 = glwMedicineDetailsBean.new Options();
        option4.options = "IIA期";
        GlwMedicineDetailsBean.Options option5 = glwMedicineDetailsBean.new Options();
        option5.options = "IIB期";
        GlwMedicineDetailsBean.Options option6 = glwMedicineDetailsBean.new Options();
        option6.options = "IIIA期";
        GlwMedicineDetailsBean.Options option7 = glwMedicineDetailsBean.new Options();
        option7.options = "IIIB期";
        GlwMedicineDetailsBean.Options option8 = glwMedicineDetailsBean.new Options();
        option8.options = "IV期";
        GlwMedicineDetailsBean.Options option9 = glwMedicineDetailsBean.new Options();
        option9.options = "IIIC期";
        glwMedicineDetailsBean.neoplasm.add(option3);
        glwMedicineDetailsBean.neoplasm.add(option4);
        glwMedicineDetailsBean.neoplasm.add(option5);
        glwMedicineDetailsBean.neoplasm.add(option6);
        glwMedicineDetailsBean.neoplasm.add(option7);
        glwMedicineDetailsBean.neoplasm.add(option8);
        glwMedicineDetailsBean.neoplasm.add(option9);


        glwMedicineDetailsBean.tumourType = new ArrayList<>();
        GlwMedicineDetailsBean.Options option10 = glwMedicineDetailsBean.new Options();
        option10.options = "腺癌";
        GlwMedicineDetailsBean.Options option11 = glwMedicineDetailsBean.new Options();
        option11.options = "鳞癌";
        GlwMedicineDetailsBean.Options option12 = glwMedicineDetailsBean.new Options();
        option12.options = "腺鳞癌";
        GlwMedicineDetailsBean.Options option13 = glwMedicineDetailsBean.new Options();
        option13.options = "大细胞癌";
        GlwMedicineDetailsBean.Options option14 = glwMedicineDetailsBean.new Options();
        option14.options = "大细胞神经内分泌癌";
        GlwMedicineDetailsBean.Options option15 = glwMedicineDetailsBean.new Options();
        option15.options = "非小细胞肺癌";
        GlwMedicineDetailsBean.Options option16 = glwMedicineDetailsBean.new Options();
        option16.options = "肺泡癌";
        glwMedicineDetailsBean.tumourType.add(option10);
        glwMedicineDetailsBean.tumourType.add(option11);
        glwMedicineDetailsBean.tumourType.add(option12);
        glwMedicineDetailsBean.tumourType.add(option13);
        glwMedicineDetailsBean.tumourType.add(option14);
        glwMedicineDetailsBean.tumourType.add(option15);
        glwMedicineDetailsBean.tumourType.add(option16);
        // Listeners must be attached before any response can call setChecked on the switches.
        initReportViewAndData();
        getMedicineDetail(type, followBean.applyId, followBean.id, glwMedicineDetailsBean);
    }

    /**
     * Loads the record for applyId. The option grids are built only inside a 200 response, so
     * adapters such as typeAdapter stay null until that point.
     */
    private void getMedicineDetail(final String type, final String applyId, String followId, final GlwMedicineDetailsBean glwMedicineDetailsBean) {
        service.cpapFollowChecktype(applyId, "2", isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                // Only HTTP 200 fills the form; other codes show an error.
                if (response.code() == 200) {
                    glw1Bean = response.body();

                    if (glw1Bean.CpapMedicalInfo != null
                            && glw1Bean.CpapMedicalInfo.doctorAdvice != null
                            && !glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")) {

                    }
                    // Any status other than "1" is treated as already confirmed, including a
                    // missing CpapMedicalInfo, which compares as "". In that case the switches and
                    // the submit button are hidden, the dates and course are filled, and the
                    // inputs are locked.
                    ispoor = glw1Bean.ispoor;
                    String state = glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status;
                    if ("1".equals(state)) {

                    } else {
                        isSure = true;
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        yrs_smoke_switch.setVisibility(View.GONE);
                        gene_detection_switch.setVisibility(View.GONE);
                        chemotherapy_switch.setVisibility(View.GONE);
                        focus_switch.setVisibility(View.GONE);
                        yrs_side_effect_switch.setVisibility(View.GONE);
                        yrs_suggest_switch.setVisibility(View.GONE);
                        firstTimeM.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));
                        totalTimeM.setText(glw1Bean.totalTreatTime);
                        glw_start_time_m.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.treatStartTime));
                        firstTimeM.setClickable(false);
                        glw_start_time_m.setClickable(false);
                        totalTimeM.setFocusable(false);
                        totalTimeM.setEnabled(false);
                        kps_et.setFocusable(false);
                        kps_et.setEnabled(false);
                        submitBtn.setVisibility(View.GONE);
                        // In read-only mode the message is acknowledged immediately. isSubimt is
                        // still false at this point, so changeMsg does not close the screen.
                        if (msgId != null && !msgId.equals("")) {
                            changeMsg(msgId);
                        }
                    }
                    // Record status "3" shows the cause panel instead of the selection list. The
                    // material-error marking is added only when the stored reason equals the
                    // preset text set by the switch listener.
                    if ("3".equals(glw1Bean.status)) {
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        String reason = glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason;
                        if ("上传材料错误/不清晰/缺失".equals(reason)) {
                            causes2.setVisibility(View.VISIBLE);
                            common_case_of_disease_switch.setVisibility(View.GONE);
                            changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        }
                    }
                    // A stored "0" qualification shows the same unqualified view whatever the
                    // record status is.
                    if (glw1Bean.CpapMedicalInfo != null && "0".equals(glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified)) {
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        causes2.setVisibility(View.VISIBLE);
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    }
                    // An isonline value of "0" hides the whole scrollable form behind the offline
                    // notice. A missing info block compares against "" and keeps the form visible.
                    if ("0".equals(glw1Bean.CpapMedicalInfo != null ? glw1Bean.CpapMedicalInfo.isonline : "")) {
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("本次医学确认已经线下进行");
                        all_sv.setVisibility(View.GONE);
                    } else {
                        cancel_tv.setVisibility(View.GONE);
                        all_sv.setVisibility(View.VISIBLE);
                    }
                    // initData must run before setData, because setData writes layoutPosition on
                    // the adapters that initData creates.
                    initData(glwMedicineDetailsBean);
                    setData(glw1Bean);
                    initCaseOfDiseaseViewAndData(glw1Bean);
                } else {
                    DialogUtils.showErrorDialog(MedicalYRSActivityLow.this, getResources().getString(R.string.http_error));
                }

            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(MedicalYRSActivityLow.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Acknowledges the message by id. The activity finishes only when isSubimt was set by submit.
     * A non-200 code or a network failure only shows a toast.
     */
    private void changeMsg(String id) {
        service.confirmMessage(id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt)
                        finish();

                } else {
                    T.showShort(MedicalYRSActivityLow.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MedicalYRSActivityLow.this, R.string.http_error);
            }
        });
    }

    /**
     * Restores saved answers from Medicaldetail.MedicalInfo. If parsing throws, the pre-built
     * empty MedicalYrs is kept and the block still runs on it. If parsing returns null, the block
     * is skipped entirely.
     */
    private void setData(Glw1Bean glw1Bean) {
        String jsonStr = "";
        if (glw1Bean == null || glw1Bean.Medicaldetail == null) {
            jsonStr = "";
        } else {
            jsonStr = glw1Bean.Medicaldetail.MedicalInfo;
        }

        MedicalYrs medicalYrs = new MedicalYrs();
        try {
            medicalYrs = JSON.parseObject(jsonStr, MedicalYrs.class);
        } catch (Exception e) {
        }
        if (medicalYrs != null) {
            if (medicalYrs.isSmoke != null) {
                if ("是".equals(medicalYrs.isSmoke.value)) {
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
            // Each known text maps to its index in the tumourType list. An unknown text clears
            // isTumourType and leaves the old position, but the raw text is still recorded.
            if (medicalYrs.pathologicalType != null) {
                String s = medicalYrs.pathologicalType.value;
                if ("腺癌".equals(s)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 0;
                } else if ("鳞癌".equals(s)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 1;
                } else if ("腺鳞癌".equals(s)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 2;
                } else if ("大细胞癌".equals(s)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 3;
                } else if ("大细胞神经内分泌癌".equals(s)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 4;
                } else if ("非小细胞肺癌".equals(s)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 5;
                } else if ("肺泡癌".equals(s)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 6;
                } else {
                    isTumourType = false;
                }
                typeAdapter.notifyDataSetChanged();
                setYrsBean("病理类型", s, "");
            }

            // A value of "否" clears isGene but leaves isFeminine and the switch untouched. Only
            // the two results set a grid position.
            if (medicalYrs.geneDetection != null) {
                String s = medicalYrs.geneDetection.value;
                if ("阴性".equals(s)) {
                    GeneAdapter.layoutPosition = 0;
                    isGene = true;
                    isFeminine = 0;
                } else if ("阳性".equals(s)) {
                    GeneAdapter.layoutPosition = 1;
                    isGene = true;
                    isFeminine = 1;
                } else if ("否".equals(s)) {
                    isGene = false;
                }
                GeneAdapter.notifyDataSetChanged();
                setYrsBean("是否行基因检测", s, "");
            }
            if (medicalYrs.tumorStaging != null) {
                String s = medicalYrs.tumorStaging.value;
                if ("IA期".equals(s)) {
                    NeoplasmAdapter.layoutPosition = 0;
                    isNeoplasm = true;
                } else if ("IIA期".equals(s)) {
                    NeoplasmAdapter.layoutPosition = 1;
                    isNeoplasm = true;
                } else if ("IIB期".equals(s)) {
                    NeoplasmAdapter.layoutPosition = 2;
                    isNeoplasm = true;
                } else if ("IIIA期".equals(s)) {
                    NeoplasmAdapter.layoutPosition = 3;
                    isNeoplasm = true;
                } else if ("IIIB期".equals(s)) {
                    NeoplasmAdapter.layoutPosition = 4;
                    isNeoplasm = true;
                } else if ("IV期".equals(s)) {
                    NeoplasmAdapter.layoutPosition = 5;
                    isNeoplasm = true;
                } else if ("IIIC期".equals(s)) {
                    NeoplasmAdapter.layoutPosition = 6;
                    isNeoplasm = true;
                } else {
                    isNeoplasm = false;
                }
                NeoplasmAdapter.notifyDataSetChanged();
                setYrsBean("肿瘤分期", s, "");
            }
            // A null value2 means no chemotherapy was recorded. Otherwise each stored string is
            // matched to its index in mChemoList. For example, value2 holding only the systemic
            // option adds j=1 to the set, giving {1}.
            if (medicalYrs.isChemotherapy.value2 == null) {
                changeTextColor(chemotherapy_tv, "否", R.color.base_unqualified);
                chemotherapy_switch.applyStyle(R.style.unqualifited_switch_grey);
                chemotherapy_switch.setChecked(false);
            } else {
                mChemoRv.setVisibility(View.VISIBLE);
                changeTextColor(chemotherapy_tv, "是", R.color.base_qualified);
                chemotherapy_switch.applyStyle(R.style.qualifited_switch);
                chemotherapy_switch.setChecked(true);
                // The date field is shown only when a time string was saved, independently of
                // which indices get selected below.
                if (!TextUtils.isEmpty(medicalYrs.isChemotherapy.time)) {
                    appease_time.setVisibility(View.VISIBLE);
                    appease_time.setText(medicalYrs.isChemotherapy.time);
                }
                List<String> list = medicalYrs.isChemotherapy.value2;
                int itemSize = mChemoList.size();
                for (int j = 0; j < itemSize; j++) {
                    String item = mChemoList.get(j);
                    int strsize = list.size();
                    for (int i = 0; i < strsize; i++) {
                        if (list.get(i).equals(item)) {
                            selectPositionSet.add(j);
                        }
                    }
                }
                mChemoAdapter.notifyDataSetChanged();
            }
            if (medicalYrs.imagingExamination != null) {
                if ("是".equals(medicalYrs.imagingExamination.value)) {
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
            // KPS goes straight into the text field. setJson reads it back from there instead of
            // using this object.
            if (medicalYrs.physicalState != null) {
                kps_et.setText(medicalYrs.physicalState.value);
            }
            // The positions follow the RECIST list order CR, PR, SD, PD. An unknown value clears
            // isRECIST.
            if (medicalYrs.treatmentEffect != null) {
                String value = medicalYrs.treatmentEffect.value;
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
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果",value,"");
            }
            if (medicalYrs.sideEffect != null) {
                if ("是".equals(medicalYrs.sideEffect.value)) {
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
            if (medicalYrs.isContinuedTreatment != null) {
                if ("是".equals(medicalYrs.isContinuedTreatment.value)) {
                    setYrsBean("是否应该继续易瑞沙治疗", "是", "");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                    yrs_suggest_switch.setChecked(true);
                } else {
                    setYrsBean("是否应该继续易瑞沙治疗", "否", "");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_suggest_switch.setChecked(false);
                }
            }


        }
        // For an editable record (status "1") the side-effect answer is forced to no after
        // restoring, overriding both the stored value and the initBean default. glw1Bean must be
        // non-null here, because it is dereferenced without a check.
        String state = glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status;
        if ("1".equals(state)) {
            setYrsBean("出现无法耐受的副作用", "否", "");
            changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
            yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
            yrs_side_effect_switch.setChecked(false);
        }
    }

    /**
     * Each call creates one single-select adapter and binds it to its own RecyclerView. Every call
     * reads the current isSure value.
     */
    private void initData(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        initRECISTData(glwMedicineDetailsBean);
        initGene(glwMedicineDetailsBean);
        initNeoplasm(glwMedicineDetailsBean);
        initTumourType(glwMedicineDetailsBean);
    }

    //病理类型
    private void initTumourType(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        List<GlwMedicineDetailsBean.Options> itemStrs = glwMedicineDetailsBean.tumourType;
        typeAdapter = new GlwSingleSelectAdapter(this, itemStrs);
        if (isSure) {
            typeAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3, 1, false);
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

    /*
     * 肿瘤分期
     * */
    private void initNeoplasm(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        List<GlwMedicineDetailsBean.Options> itemStrs = glwMedicineDetailsBean.neoplasm;
        NeoplasmAdapter = new GlwSingleSelectAdapter(this, itemStrs);
        if (isSure) {
            NeoplasmAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3, 1, false);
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
    /*
     * 阴性  阳性
     * */

    private void initGene(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        List<GlwMedicineDetailsBean.Options> itemStrs = glwMedicineDetailsBean.gene;
        GeneAdapter = new GlwSingleSelectAdapter(this, itemStrs);
        if (isSure) {
            GeneAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2, 1, false);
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
                setYrsBean("是否行基因检测", data, "");
            }
        });

    }
    /*
     * RECIST 标准评估易瑞沙治疗效果 list
     * */

    private void initRECISTData(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        List<GlwMedicineDetailsBean.Options> itemStrs = glwMedicineDetailsBean.RECIST;
        RECISTAdapter = new GlwSingleSelectAdapter(this, itemStrs);
        if (isSure) {
            RECISTAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4, 1, false);
        RECIST_rv.setLayoutManager(linearLayoutManager);
        RECIST_rv.setAdapter(RECISTAdapter);
        RECISTAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                isRECIST = true;
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果",data,"");
            }
        });

    }

    /**
     * Fills the header from the intent bean. The project label is projectName followed by a fixed
     * suffix.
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
     * Shows the uploaded materials in a horizontal list. When the bean is null, a null list is
     * passed to the adapter.
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean glwMedicineDetailsBean) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(manager);
        MedicineFileAdapter recyclerView2Adapter = new MedicineFileAdapter(this,
                glwMedicineDetailsBean != null ? glwMedicineDetailsBean.medicalMaterialsList : null);
        common_case_of_disease_rv_recy.setAdapter(recyclerView2Adapter);
    }

    /**
     * All seven switches share switchListener. The submit button and the three date fields route
     * their clicks to onClick.
     */
    private void initReportViewAndData() {
        common_case_of_disease_switch.setOnCheckedChangeListener(
                switchListener
        );
        yrs_smoke_switch.setOnCheckedChangeListener(
                switchListener
        );
        gene_detection_switch.setOnCheckedChangeListener(
                switchListener
        );
        chemotherapy_switch.setOnCheckedChangeListener(
                switchListener
        );
        yrs_side_effect_switch.setOnCheckedChangeListener(
                switchListener
        );
        yrs_suggest_switch.setOnCheckedChangeListener(
                switchListener
        );
        focus_switch.setOnCheckedChangeListener(
                switchListener
        );
        submitBtn.setOnClickListener(this);
        glw_start_time_m.setOnClickListener(this);
        firstTimeM.setOnClickListener(this);
        appease_time.setOnClickListener(this);
    }

    /**
     * 改变文字颜色
     *
     * @param textView
     * @param constitution
     * @param color
     */
    private void changeTextColor(TextView textView, String constitution, int color) {
        textView.setText(constitution);
        textView.setTextColor(getResources().getColor(color));
    }


    /**
     * 病案资料不合格时显示退回原因，否则显示填写内容
     */
    private void isOtherSwitchHasClosed() {
        if (!common_case_of_disease_switch.isChecked()) {
            all_ll.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        } else {
            all_ll.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appease_time:
                datePicker(appease_time, true);
                break;
            case R.id.common_layout_submit_btn:
                showDialog();
                break;
            case R.id.glw_first_time_m:
                datePicker(firstTimeM, false);
                break;
            case R.id.glw_start_time_m:
                datePicker(glw_start_time_m, false);
                break;
        }

    }

    /**
     * Holds the last chosen relief date in the same year-month-day text form written by
     * datePicker.
     */
    private String time = "";

    /**
     * Opens the picker on today's date and rejects any later date by comparing millisecond values
     * from TimeUtil. DatePicker months are zero-based, so index 2 is written as 3. Parts are not
     * zero-padded, so month 3, day 5 appears as "-3-5".
     */
    private void datePicker(final TextView textView, final boolean isTime) {
        Calendar instance = Calendar.getInstance();
        new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        long time1 = TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, month, day));
                        long timeByDate = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                        if (time1 > timeByDate) {
                            T.showShort(MedicalYRSActivityLow.this, "选择日期不能大于当日");
                            return;
                        }
                        // For the relief date, the chemotherapy entry is recorded as the systemic
                        // option with this date. setJson later overwrites its value and time while
                        // the switch is on.
                        if (isTime) {
                            time = (year) + "-" + (month + 1) + "-" + day;
                            setYrsBean("是否化疗", "针对局部晚期或转移性NSCLC进行的系统化疗", year + "-" + (month + 1) + "-" + day);
                        }
                        textView.setText(year + "-" + (month + 1) + "-" + day);
                    }
                },
                instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Routes an answer to the matching MedicalYrs entry by its title text and stores that title
     * alongside the value. Unknown tags are ignored. Each entry is dereferenced directly, so every
     * sub-object must already exist.
     */
    private void setYrsBean(String tag, String op, String time) {
        if ("吸烟状况".equals(tag)) {
            medicalYrs.isSmoke.title = tag;
            medicalYrs.isSmoke.value = op;
        } else if ("病理类型".equals(tag)) {
            medicalYrs.pathologicalType.title = tag;
            medicalYrs.pathologicalType.value = op;
        } else if ("是否行基因检测".equals(tag)) {
            medicalYrs.geneDetection.title = tag;
            medicalYrs.geneDetection.value = op;
        } else if ("肿瘤分期".equals(tag)) {
            medicalYrs.tumorStaging.title = tag;
            medicalYrs.tumorStaging.value = op;
        } else if ("是否化疗".equals(tag)) {
            medicalYrs.isChemotherapy.title = tag;
            medicalYrs.isChemotherapy.value = op;
            medicalYrs.isChemotherapy.time = time;
        } else if ("服药前是否经影像学检查存在病灶".equals(tag)) {
            medicalYrs.imagingExamination.title = tag;
            medicalYrs.imagingExamination.value = op;
        } else if ("患者目前体力状态（KPS/PS评分）".equals(tag)) {
            medicalYrs.physicalState.title = tag;
            medicalYrs.physicalState.value = op;
        } else if ("按照RECIST标准评估易瑞沙治疗效果".equals(tag)) {
            medicalYrs.treatmentEffect.title = tag;
            medicalYrs.treatmentEffect.value = op;
        } else if ("出现无法耐受的副作用".equals(tag)) {
            medicalYrs.sideEffect.title = tag;
            medicalYrs.sideEffect.value = op;
        } else if ("是否应该继续易瑞沙治疗".equals(tag)) {
            medicalYrs.isContinuedTreatment.title = tag;
            medicalYrs.isContinuedTreatment.value = op;
        }
    }

    /**
     * Completes medicalYrs from the live views, serializes it into medicalInfo, then serializes
     * the whole submit bean. The returned string is the request body.
     */
    private String setJson() {
        setYrsBean("患者目前体力状态（KPS/PS评分）", kps_et.getText().toString().trim(), "");
        medicalYrs.isChemotherapy.title = "是否化疗";
        // The value becomes the switch label ("是" or "否"). The selected options and date are
        // copied only while the switch is on.
        medicalYrs.isChemotherapy.value = chemotherapy_tv.getText().toString();
        if (chemotherapy_switch.isChecked()) {
            medicalYrs.isChemotherapy.value2 = mChemoAdapter.getSelectItem();
            medicalYrs.isChemotherapy.time = appease_time.getText().toString();
        }
        String string = JSON.toJSONString(medicalYrs);
        yrsSubmitBean.medicalInfo = string;
        yrsSubmitBean.type = "2";//提交时type为2
        yrsSubmitBean.firstDiagnoseTime = firstTimeM.getText().toString().trim();
        yrsSubmitBean.totaltime = totalTimeM.getText().toString().trim();
        yrsSubmitBean.treatStartTime = glw_start_time_m.getText().toString().trim();
        String baseReason = yrsSubmitBean.Reason;
        // In return mode each selected reason is appended with a trailing ";". For example, a
        // preset reason plus positions 0 and 7 gives "preset;first reason;other;".
        if (submitBtn.getText().equals("退回患者")) {
            List<String> itemStrs = reasonAdapter.getSelectItem();
            StringBuilder sb = new StringBuilder();
            for (String s : itemStrs) {
                sb.append(s);
                sb.append(";");
            }
            if (TextUtils.isEmpty(yrsSubmitBean.Reason)) {
                yrsSubmitBean.Reason = sb.toString();
            } else {
                yrsSubmitBean.Reason = yrsSubmitBean.Reason + ";" + sb.toString();
            }

        }
        string = JSON.toJSONString(yrsSubmitBean);
        // Reason is restored after serialization, so pressing submit again does not append the
        // same reasons twice.
        yrsSubmitBean.Reason = baseReason;
        return string;
    }

    /**
     * Checks the required fields in a fixed order and shows a toast for the first one missing. The
     * course and start date are required only when ispoor is "0". Chemotherapy options and the
     * gene result are required only while their switches are on.
     */
    private Boolean isReturn() {
        if ("".equals(firstTimeM.getText().toString().trim())) {
            T.showShort(this, "请选择首次诊断时间");
            return false;
        }
        if ("".equals(totalTimeM.getText().toString().trim()) && "0".equals(ispoor)) {
            T.showShort(this, "请输入易瑞沙治疗疗程");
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
        if (chemotherapy_switch.isChecked()) {
            List<String> selectItem = mChemoAdapter.getSelectItem();
            if (selectItem.isEmpty()) {
                T.showShort(this, "请选择是否化疗");
                return false;
            }
        }
        if ("".equals(kps_et.getText().toString().trim())) {
            T.showShort(this, "请输入患者目前体力状态（KPS/PS评分）");
            return false;
        }
        if (!isRECIST) {
            T.showShort(this, "请选择按照RECIST标准评估易瑞沙治疗效果");
            return false;
        }
        if (gene_detection_switch.isChecked()) {
            if (!isGene) {
                T.showShort(this, "请选择是否行基因检测");
                return false;
            }
        }
        return true;
    }

    /**
     * Starting answers: case qualified, and yes for imaging, side effects, continued treatment and
     * smoking. setData may overwrite these once the record arrives.
     */
    private void initBean() {
        yrsSubmitBean.isConfirmedCaseQualified = "1";
        setYrsBean("服药前是否经影像学检查存在病灶", "是", "");
        setYrsBean("出现无法耐受的副作用", "是", "");
        setYrsBean("是否应该继续易瑞沙治疗", "是", "");
        setYrsBean("吸烟状况", "是", "");
    }

    /**
     * Posts the JSON as UTF-8 to followSubmit for followBean.id. Setting isSubimt first lets
     * changeMsg finish the activity after acknowledging the message. Without a msgId, the activity
     * finishes right after a 200.
     */
    public void submit(String json) {
        // The button is disabled for the duration of the request and is re-enabled when it fails.
        submitBtn.setClickable(false);
        final SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        isSubimt = true;
        // The media type string declares a UTF-8 JSON body, matching the fastjson output from
        // setJson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        service.followSubmit(body, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialog.dismiss();
                    T.showShort(MedicalYRSActivityLow.this, "提交成功");
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                } else {
                    dialog.dismiss();
                    T.showShort(MedicalYRSActivityLow.this, "提交失败");
                    submitBtn.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(MedicalYRSActivityLow.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }

    /**
     * The dialog title depends on the button label. On confirmation, a returned case
     * (isConfirmedCaseQualified "0") is sent without validation because its form is hidden. Any
     * other case must pass isReturn first.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MedicalYRSActivityLow.this);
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
                // The unqualified check reads the bean field set by the case switch, not the
                // button label, although both change together in the switch listener.
                if ("0".equals(yrsSubmitBean.isConfirmedCaseQualified)) {
                    String s = setJson();
                    submit(s);
                    Log.i("TAG", s);
                } else {
                    if (isReturn()) {
                        String s = setJson();
                        submit(s);
                        Log.i("TAG", s);
                    }
                }
            }
        });
        builder.show();

    }
}
