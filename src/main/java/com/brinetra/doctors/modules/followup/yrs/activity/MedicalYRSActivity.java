/*
 * Shows a doctor's medical-confirmation form for one patient's follow-up application, restores any
 * answers saved before, and posts the doctor's verdict to the server. onCreate reads the patient
 * from the intent, and setTestData builds the fixed option lists and starts the detail request.
 * Its callback decides between read-only mode and the "poor" variant, then runs initData to create
 * the single-select adapters and setData to restore the stored answers. Switch changes and grid
 * clicks write into the shared medicalYrs object through setYrsBean. The submit button goes
 * through showDialog, then the isReturn checks, then setJson, then submit, and finally changeMsg
 * to mark a linked message.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One activity holds the whole form state: the view references, the selection sets, the validation
 * flags and the two beans that setJson serializes. Most methods read or write these fields
 * directly rather than passing values around.
 */
public class MedicalYRSActivity extends AppCompatActivity implements View.OnClickListener {
    NestedScrollView all_sv;
    LinearLayout all_ll, select_ll, cause_ll;
    private LinearLayout no_meet_docter;
    LinearLayout tumour_type_ll, focus_ll, neoplasm_staging_ll, physical_power;
    private LinearLayout common_case_of_disease_ll;
    private LinearLayout gene_detection_ll;
    Switch gene_detection_switch, chemotherapy_switch, focus_switch, yrs_side_effect_switch;
    private TextView gene_detection_state, disease;
    TextView chemotherapy_tv, focus_tv, common_taking_gleevec_title,
            yrs_side_effect_tv, yrs_suggest_tv, startDoseTitleM;
    private RESTService service;
    EditText kps_et, totalTimeM;
    private Switch common_case_of_disease_switch;
    private TextView common_case_of_disease_state;
    private RecyclerView common_case_of_disease_rv_recy;
    RecyclerView gene_detection_rv_recy, tumour_type_rv, neoplasm_staging, reasonView, RECIST_rv, mChemoRv;
    private LinearLayout yrs_smoke_ll;
    LinearLayout yrs_side_effect_ll, suggest_linearLayout, RECIST_ll, mTotalLay, mStartLay;
    private Switch yrs_smoke_switch;
    Switch yrs_suggest_switch;
    /**
     * Holds indexes into mChemoList. The same set is handed to mChemoAdapter, so adding an index
     * here marks that row as selected once the adapter is notified.
     */
    private Set<Integer> selectPositionSet = new HashSet<>();
    /**
     * Holds indexes into the return-reason list built in initReasonRecycler. It is shared with
     * reasonAdapter in the same way as the chemotherapy set.
     */
    private Set<Integer> selectReasonSet = new HashSet<>();
    private TextView yrs_smoke_tv;
    TextView mSuggest;
    TextView submitBtn, glw_start_time_m, causes1, causes2, infoName, infoNums, infoProject, infoTel, infoLocation;
    LinearLayout commonConditionDisqualificationCauseLl, selectDate;
    TextView cancel_tv, firstTimeM, totalTimeTitleM, firstTimeTitleM;
    private MultiSelectAdapter mChemoAdapter;
    private MultiSelectAdapter reasonAdapter;
    private List<String> mChemoList;
    GlwSingleSelectAdapter GeneAdapter, RECISTAdapter, NeoplasmAdapter;
    GlwSingleSelectAdapter typeAdapter;
    TextView appease_time;
    /**
     * Set to true when the loaded record is no longer open for editing. Each initX method checks
     * it when creating its adapter, to turn off item clicks.
     */
    private Boolean isSure = false;
    Glw1Bean glw1Bean;
    /**
     * The answer object that setJson turns into JSON. setYrsBean writes into it for the titles it
     * knows; setJson fills in the rest from the on-screen text.
     */
    MedicalYrs medicalYrs = new MedicalYrs();
    GlwMedicineListBean followBean;
    /**
     * The outer request body. It carries medicalYrs as a JSON string in medicalInfo, together with
     * the dates, the status and the return reason.
     */
    YrsLeukemiaSubmitBean yrsSubmitBean = new YrsLeukemiaSubmitBean();
    private String type;
    private Boolean isMsg;
    private String msgId;
    /**
     * Stays "" until the server replies. It becomes "1" for the variant that hides the treatment
     * course, the start date and the RECIST rows and swaps two question titles.
     */
    private String ispoor = "";
    private boolean isNeedFace;
    private boolean isReturn;
    /**
     * Set only by submit. It lets changeMsg close the screen after a submission, but not when
     * changeMsg runs from the read-only load path.
     */
    private boolean isSubimt;
    boolean isTumourType = false;
    boolean isNeoplasm = false;
    /**
     * Gene test result: 0 for negative, 1 for positive, -1 while nothing has been picked. The gene
     * switch reads it to choose which value to store.
     */
    int isFeminine = -1;
    boolean isGene = false;
    boolean isRECIST = false;
    CircleImageView infoPhoto;
    private boolean isHaveVideo;
    private boolean isFrist;
    /**
     * Free text typed in the "其他" dialog. setJson puts it in front of the joined reason list, and
     * it is cleared when the case is marked qualified or when the "其他" item is deselected.
     */
    private String otherReason;

    /**
     * 页面触发事件 一个switch对应的switch切换tv 和对应的颜色，样式属性等
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch switchView, boolean isChecked) {
            // The qualified switch feeds the submit path directly. "1" or "0" here decides in
            // showDialog whether validation runs, and re-qualifying also drops any reasons
            // collected earlier.
            if (switchView.getId() == R.id.common_case_of_disease_switch) {
                if (isChecked) {//切换一次有可能是tv内容颜色样式等一起变化，封装成一个方法搞定
                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                    yrsSubmitBean.Reason = null;
                    otherReason = null;
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    // Runs after the state change so that the switch's new checked state decides
                    // which panel and which button label appear. setJson later relies on that
                    // label.
                    isOtherSwitchHasClosed();
                } else {
                    yrsSubmitBean.isConfirmedCaseQualified = "0";
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
            if (switchView.getId() == R.id.yrs_smoke_switch) {
                if (isChecked) {
                    setYrsBean("吸烟状况", "是","");
                    changeTextColor(yrs_smoke_tv, "是", R.color.base_qualified);
                    yrs_smoke_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("吸烟状况", "否","");
                    changeTextColor(yrs_smoke_tv, "否", R.color.colorPrimary);
                    yrs_smoke_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (switchView.getId() == R.id.gene_detection_switch) {
                if (isChecked) {
                    // Checking the switch stores the result the grid picked before. For example,
                    // isFeminine 1 stores "阳性"; with no pick yet (-1) the value is stored as
                    // empty.
                    if (isFeminine == 0){
                        setYrsBean("是否行基因检测","阴性","");
                    }else if(isFeminine == 1){
                        setYrsBean("是否行基因检测","阳性","");
                    }else {
                        setYrsBean("是否行基因检测","","");
                    }

                    gene_detection_rv_recy.setVisibility(View.VISIBLE);
                    changeTextColor(gene_detection_state, "是", R.color.base_qualified);
                    gene_detection_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("是否行基因检测","否","");
                    gene_detection_rv_recy.setVisibility(View.GONE);
                    changeTextColor(gene_detection_state, "否", R.color.colorPrimary);
                    gene_detection_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (switchView.getId() == R.id.chemotherapy_switch) {
                if (isChecked) {
                    // This switch only shows or hides the options list. The stored yes/no value
                    // comes from chemotherapy_tv's text, which setJson reads.
                    mChemoRv.setVisibility(View.VISIBLE);
                    changeTextColor(chemotherapy_tv, "是", R.color.base_qualified);
                    chemotherapy_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    mChemoRv.setVisibility(View.GONE);
                    changeTextColor(chemotherapy_tv, "否", R.color.colorPrimary);
                    chemotherapy_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (switchView.getId() == R.id.focus_switch) {
                if (isChecked) {
                    setYrsBean("服药前是否经影像学检查存在病灶", "是","");
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    focus_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("服药前是否经影像学检查存在病灶", "否","");
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (switchView.getId() == R.id.yrs_side_effect_switch) {
                if (isChecked) {
                    // setYrsBean has no branch for this title or for the suggestion title, so
                    // these calls leave medicalYrs unchanged. setJson later reads both answers
                    // from yrs_side_effect_tv and yrs_suggest_tv.
                    setYrsBean("出现无法耐受的副作用", "是","");
                    changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                    yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("出现无法耐受的副作用", "否","");
                    changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                    yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (switchView.getId() == R.id.yrs_suggest_switch) {
                if (isChecked) {
                    setYrsBean("是否应该继续易瑞沙治疗", "是","");
                    changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                    yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    setYrsBean("是否应该继续易瑞沙治疗", "否","");
                    changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                    yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        }
    };
    private String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yrs_leukemia);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + this.getClass().getName());
        // The service must exist before setTestData, which starts the detail request at the end of
        // onCreate.
        service = App.getRetrofit(this).create(RESTService.class);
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
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);
        // followBean is dereferenced right away by initPatientInfo and by setTestData for applyId,
        // so the intent has to carry "datas".
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        type = getIntent().getStringExtra("type");
        isFrist = Contacts.is_first.equals("1");
        // isMsg and msgId are read before setTestData fires the request. isMsg becomes the
        // request's third argument, and msgId is read in the callback.
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");
        // The request is asynchronous, and Retrofit delivers its callback on the main thread.
        // initBean and both recyclers below therefore finish before setData runs, and setData
        // depends on mChemoList already existing.
        setTestData();
        initBean();
        initChemoRecycler();
        initReasonRecycler();
    }

    /**
     * 初始化退回的理由
     */
    private void initReasonRecycler() {
        // The order of this list fixes the indexes in selectReasonSet. addOrRemoveReason checks
        // index 7 for "其他", and setJson joins the texts in the order getSelectItem returns them.
        List<String> mList = new ArrayList<>();
        mList.add("服药后化疗");
        mList.add("服用易瑞沙治疗效果无效");
        mList.add("肿瘤分期不符合要求");
        mList.add("肿瘤病理类型不符合要求");
        mList.add("一线适应症（基因检测）为阴性");
        mList.add("服药前未经影像学检查存在病灶");
        mList.add("出现无法耐受的副作用");
        mList.add("其他");
        reasonView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new MultiSelectAdapter(this, mList, selectReasonSet);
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
     * Opens a dialog with a plain text field for the free-form "其他" reason. Only a non-empty entry
     * replaces otherReason.
     */
    private void showInputDialog() {
        final EditText et = new EditText(this);
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("退回原因")
                .setIcon(android.R.drawable.ic_dialog_info).setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String reason = et.getText().toString();
                        // An empty entry only shows a toast. The dialog still closes and any
                        // earlier typed reason is kept.
                        if (reason.equals("")) {
                            Toast.makeText(getApplicationContext(), "需要输入原因", Toast.LENGTH_LONG).show();
                        } else {
                            otherReason = reason;
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 初始化化疗
     */
    private void initChemoRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mChemoRv.setLayoutManager(manager);
        // Index 1, systemic chemotherapy, is the entry that shows appease_time in addOrRemove.
        // setData matches stored strings against this exact text, so wording changes break
        // restoring.
        mChemoList = new ArrayList<>();
        mChemoList.add(0, "新辅助/辅助");
        mChemoList.add(1, "针对局部晚期或转移性NSCLC进行的系统化疗");
        mChemoAdapter = new MultiSelectAdapter(this, mChemoList, selectPositionSet);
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
     * 添加删除退回原因
     *
     * @param position id
     */
    private void addOrRemoveReason(int position) {
        // Toggles the index: one click selects it, a second click removes it. Removing "其他" also
        // drops the typed text, so a stale reason cannot be submitted.
        if (selectReasonSet.contains(position)) {
            selectReasonSet.remove(position);
            if (position == 7)
                otherReason = null;
        } else {
            selectReasonSet.add(position);
        }
        Logger.d("选中: " + position);
        // Index 7 is "其他", the last entry built in initReasonRecycler. Keep the two in step if the
        // list changes. The input dialog opens when that item is selected; deselecting it drops
        // the typed text.
        if (position == 7 && selectReasonSet.contains(position)) {
            showInputDialog();
        }
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * 添加删除 化疗选项
     *
     * @param position id
     */
    private void addOrRemove(int position) {
        if (selectPositionSet.contains(position)) {
            selectPositionSet.remove(position);
        } else {
            selectPositionSet.add(position);
        }
        Logger.d("选中: " + position);
        // The time field shows only while index 1 is in the set. For example, set {0} hides it and
        // {0,1} shows it. The whole set is checked, not just the clicked position.
        if (selectPositionSet.contains(1)) {
            appease_time.setVisibility(View.VISIBLE);
        } else {
            appease_time.setVisibility(View.GONE);
        }
        mChemoAdapter.notifyDataSetChanged();
    }


    /**
     * 设置选项数据
     */
    private void setTestData() {
        // Builds the option lists locally. Their order defines the adapter positions that setData
        // assigns by hand, so the two must change together.
        GlwMedicineDetailsBean detailsBean = new GlwMedicineDetailsBean();
        detailsBean.RECIST = new ArrayList<>();
        GlwMedicineDetailsBean.Options options = detailsBean.new Options();
        options.options = "CR";
        GlwMedicineDetailsBean.Options options2 = detailsBean.new Options();
        options2.options = "PR";
        GlwMedicineDetailsBean.Options options3 = detailsBean.new Options();
        options3.options = "SD";
        GlwMedicineDetailsBean.Options options4 = detailsBean.new Options();
        options4.options = "PD";
        detailsBean.RECIST.add(options);
        detailsBean.RECIST.add(options2);
        detailsBean.RECIST.add(options3);
        detailsBean.RECIST.add(options4);

        detailsBean.gene = new ArrayList<>();
        GlwMedicineDetailsBean.Options options5 = detailsBean.new Options();
        options5.options = "阴性";
        GlwMedicineDetailsBean.Options options6 = detailsBean.new Options();
        options6.options = "阳性";
        detailsBean.gene.add(options5);
        detailsBean.gene.add(options6);

        detailsBean.neoplasm = new ArrayList<>();
        GlwMedicineDetailsBean.Options options7 = detailsBean.new Options();
        options7.options = "IA期";
        GlwMedicineDetailsBean.Options options8 = detailsBean.new Options();
        options8.options = "IIA期";
        GlwMedicineDetailsBean.Options options9 = detailsBean.new Options();
        options9.options = "IIB期";
        GlwMedicineDetailsBean.Options options10 = detailsBean.new Options();
        options10.options = "IIIA期";
        GlwMedicineDetailsBean.Options options11 = detailsBean.new Options();
        options11.options = "IIIB期";
        GlwMedicineDetailsBean.Options options12 = detailsBean.new Options();
        options12.options = "IV期";
        GlwMedicineDetailsBean.Options options13 = detailsBean.new Options();
        // IIIC is appended last, so it takes position 6 after IV (5). setData keeps that same
        // mapping.
        options13.options = "IIIC期";
        detailsBean.neoplasm.add(options7);
        detailsBean.neoplasm.add(options8);
        detailsBean.neoplasm.add(options9);
        detailsBean.neoplasm.add(options10);
        detailsBean.neoplasm.add(options11);
        detailsBean.neoplasm.add(options12);
        detailsBean.neoplasm.add(options13);

        detailsBean.tumourType = new ArrayList<>();
        GlwMedicineDetailsBean.Options options14 = detailsBean.new Options();
        options14.options = "腺癌";
        GlwMedicineDetailsBean.Options options15 = detailsBean.new Options();
        options15.options = "鳞癌";
        GlwMedicineDetailsBean.Options options16 = detailsBean.new Options();
        options16.options = "腺鳞癌";
        GlwMedicineDetailsBean.Options options17 = detailsBean.new Options();
        options17.options = "大细胞癌";
        GlwMedicineDetailsBean.Options options18 = detailsBean.new Options();
        options18.options = "大细胞神经内分泌癌";
        GlwMedicineDetailsBean.Options options19 = detailsBean.new Options();
        options19.options = "非小细胞肺癌";
        GlwMedicineDetailsBean.Options options20 = detailsBean.new Options();
        options20.options = "肺泡癌";
        detailsBean.tumourType.add(options14);
        detailsBean.tumourType.add(options15);
        detailsBean.tumourType.add(options16);
        detailsBean.tumourType.add(options17);
        detailsBean.tumourType.add(options18);
        detailsBean.tumourType.add(options19);
        detailsBean.tumourType.add(options20);


        // Listeners are attached before the request goes out. Any setChecked calls made later
        // while restoring go through switchListener if the Switch reports them.
        initReportViewAndData();
        getMedicineDetail(type, followBean.applyId, followBean.id, detailsBean);
    }

    /**
     * 获取审核 基本信息
     *
     * @param applyId  申请ID
     * @param id       患者ID
     * @param detailsBean1 初始数据
     */
    private void getMedicineDetail(String type, String applyId, String id, final GlwMedicineDetailsBean
            detailsBean1) {
        // "2" is the fixed type argument, and the third argument is "1" when the screen was opened
        // from a message, otherwise "0".
        service.cpapFollowChecktype(applyId, "2", isMsg ? "1" : "0").enqueue(new retrofit2.Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                if (response.code() == 200) {
                    glw1Bean = response.body();
                    if (glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null) {
                        glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("");
                    }
                    // Normalizes a null ispoor to "", so ispoor.equals later can never throw. Only
                    // the exact string "1" switches on the variant layout.
                    ispoor = TextUtils.isEmpty(glw1Bean.ispoor) ? "" : glw1Bean.ispoor;
                    if (glw1Bean.ispoor != null && ispoor.equals("1")) {
                        mTotalLay.setVisibility(View.GONE);
                        mStartLay.setVisibility(View.GONE);
                        RECIST_ll.setVisibility(View.GONE);
                        mSuggest.setText("是否建议患者采用易瑞沙治疗");
                        common_taking_gleevec_title.setText("患者是否存在使用易瑞沙的禁忌症");
                    }
                    // A missing CpapMedicalInfo counts as status "" and also enters read-only
                    // mode. Switches are hidden, dates and KPS are locked, submit is removed, and
                    // isSure makes the adapters created below ignore clicks.
                    if (!"1".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status)) {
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
                        if (msgId != null && !msgId.equals("")) {
                            // isSubimt is still false at this point, so changeMsg only
                            // acknowledges the message and the screen stays open for viewing.
                            changeMsg(msgId);
                        }
                    }
                    // Status "3" means the record was already returned. The reason panel replaces
                    // the selection panel, and one specific reason text also shows causes2 and
                    // marks the case unqualified.
                    if ("3".equals(glw1Bean.status)) {
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        if ("上传材料错误/不清晰/缺失".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason)) {
                            causes2.setVisibility(View.VISIBLE);
                            common_case_of_disease_switch.setVisibility(View.GONE);
                            changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        }
                    }
                    if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified)) {
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        causes2.setVisibility(View.VISIBLE);
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    }
                    // isonline "0" replaces the whole form with a notice; any other value,
                    // including a missing info block, shows the form.
                    if ("0".equals(glw1Bean.CpapMedicalInfo != null ? glw1Bean.CpapMedicalInfo.isonline : "")) {
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("本次医学确认已经线下进行");
                        all_sv.setVisibility(View.GONE);
                    } else {
                            cancel_tv.setVisibility(View.GONE);
                            all_sv.setVisibility(View.VISIBLE);
                    }

                    // initData has to come first: setData writes layoutPosition on the adapters
                    // that initData creates, so the reverse order would dereference null adapters.
                    initData(detailsBean1);
                    setData(glw1Bean);
                    initCaseOfDiseaseViewAndData(glw1Bean);
                } else {
                    DialogUtils.showErrorDialog(MedicalYRSActivity.this, getResources().getString(R.string.http_error));
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(MedicalYRSActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }
    /**
     * Acknowledges the linked message on the server. When reached from submit, a 200 reply ends
     * the activity; any other code or a network failure only shows a toast.
     */
    private void changeMsg(String msgid){
        service.confirmMessage(msgid).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code()==200){
                    if (isSubimt){
                        finish();
                    }

                }else {
                    T.showShort(MedicalYRSActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MedicalYRSActivity.this, R.string.http_error);
            }
        });


    }

    /**
     * 初始化所有历史数据
     *
     * @param bean bean
     */
    private void setData(Glw1Bean bean) {
        // Restores the stored answers from Medicaldetail.MedicalInfo into the views, the selection
        // flags and, through setYrsBean, the field medicalYrs.
        String doctorAdvice2 = "";
        if (bean != null && bean.Medicaldetail != null) {
            doctorAdvice2 = bean.Medicaldetail.MedicalInfo;
        }
        // This local object shadows the field of the same name. It is only read here; what setJson
        // sends comes from the field.
        MedicalYrs medicalYrs = new MedicalYrs();
        // If parsing throws, the freshly created empty object is kept; if parsing returns null,
        // the whole restore block is skipped.
        try {
            medicalYrs = JSON.parseObject(doctorAdvice2, MedicalYrs.class);
        } catch (Exception e) {
            // 解析失败时保留空的 MedicalYrs
        }
        if (medicalYrs != null) {
            String status;
            if (medicalYrs.isSmoke != null) {
                status = medicalYrs.isSmoke.value;
                if ("是".equals(status)){
                    setYrsBean("吸烟状况", "是", "");
                    changeTextColor(yrs_smoke_tv, "是", R.color.base_qualified);
                    yrs_smoke_switch.applyStyle(R.style.qualifited_switch);
                    yrs_smoke_switch.setChecked(true);
                }
                else {
                    setYrsBean("吸烟状况", "否", "");
                    changeTextColor(yrs_smoke_tv, "否", R.color.colorPrimary);
                    yrs_smoke_switch.applyStyle(R.style.unqualifited_switch_grey);
                    yrs_smoke_switch.setChecked(false);
                }
            }
            if (medicalYrs.pathologicalType != null) {
                status = medicalYrs.pathologicalType.value;
                // Each known text maps to its index in setTestData's tumourType list. For example,
                // "大细胞癌" becomes position 3. Unknown text clears isTumourType, so validation asks
                // the user again.
                if ("腺癌".equals(status)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 0;
                }else if ("鳞癌".equals(status)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 1;
                }else if ("腺鳞癌".equals(status)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 2;
                }else if ("大细胞癌".equals(status)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 3;
                }else if ("大细胞神经内分泌癌".equals(status)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 4;
                }else if ("非小细胞肺癌".equals(status)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 5;
                }else if ("肺泡癌".equals(status)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 6;
                }else {
                    isTumourType = false;
                }
                typeAdapter.notifyDataSetChanged();
                // The stored text is written back even when it matched no option, so it stays in
                // medicalYrs until the user picks again.
                setYrsBean("病理类型", status,"");
            }
            if (medicalYrs.geneDetection != null) {
                status = medicalYrs.geneDetection.value;
                if ("阴性".equals(status)) {
                    GeneAdapter.layoutPosition = 0;
                    isGene = true;
                    isFeminine = 0;
                }else if ("阳性".equals(status)) {
                    GeneAdapter.layoutPosition = 1;
                    isGene = true;
                    isFeminine = 1;
                }else if ("否".equals(status)) {
                    isGene = false;
                }
                GeneAdapter.notifyDataSetChanged();
                setYrsBean("是否行基因检测", status,"");
            }
            if (medicalYrs.tumorStaging != null){
                status = medicalYrs.tumorStaging.value;
                if ("IA期".equals(status)) {
                    NeoplasmAdapter.layoutPosition = 0;
                    isNeoplasm = true;
                }else if ("IIA期".equals(status)) {
                    NeoplasmAdapter.layoutPosition = 1;
                    isNeoplasm = true;
                }else if ("IIB期".equals(status)) {
                    NeoplasmAdapter.layoutPosition = 2;
                    isNeoplasm = true;
                }else if ("IIIA期".equals(status)) {
                    NeoplasmAdapter.layoutPosition = 3;
                    isNeoplasm = true;
                }else if ("IIIB期".equals(status)) {
                    NeoplasmAdapter.layoutPosition = 4;
                    isNeoplasm = true;
                }else if ("IV期".equals(status)) {
                    NeoplasmAdapter.layoutPosition = 5;
                    isNeoplasm = true;
                }else if ("IIIC期".equals(status)) {
                    NeoplasmAdapter.layoutPosition = 6;
                    isNeoplasm = true;
                }else {
                    isNeoplasm = false;
                }
                NeoplasmAdapter.notifyDataSetChanged();
                setYrsBean("肿瘤分期", status,"");
            }
            // A null value2 means the record had no chemotherapy selections, and the switch is
            // shown off. Otherwise the time row appears only when a time text was stored.
            if (medicalYrs.isChemotherapy.value2 == null) {
                changeTextColor(chemotherapy_tv, "否", R.color.base_unqualified);
                chemotherapy_switch.applyStyle(R.style.unqualifited_switch_grey);
                chemotherapy_switch.setChecked(false);
            } else {
                mChemoRv.setVisibility(View.VISIBLE);
                changeTextColor(chemotherapy_tv, "是", R.color.base_qualified);
                chemotherapy_switch.applyStyle(R.style.qualifited_switch);
                chemotherapy_switch.setChecked(true);
                if (!TextUtils.isEmpty(medicalYrs.isChemotherapy.time)) {
                    appease_time.setVisibility(View.VISIBLE);
                    appease_time.setText(medicalYrs.isChemotherapy.time);
                }
                List<String> mData = medicalYrs.isChemotherapy.value2;
                int size = mChemoList.size();
                // Maps each stored text to its index in mChemoList. For example, stored ["新辅助/辅助"]
                // adds index 0 to selectPositionSet, and texts that match nothing are ignored.
                for (int i = 0; i < size; i++) {
                    String type = mChemoList.get(i);
                    int dataSize = mData.size();
                    for (int j = 0; j < dataSize; j++) {
                        if (mData.get(j).equals(type)) {
                            selectPositionSet.add(i);
                        }
                    }
                }
                mChemoAdapter.notifyDataSetChanged();
            }
            if (medicalYrs.imagingExamination != null) {
                status = medicalYrs.imagingExamination.value;
                if ("是".equals(status)) {
                    setYrsBean("服药前是否经影像学检查存在病灶", "是","");
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    focus_switch.applyStyle(R.style.qualifited_switch);
                    focus_switch.setChecked(true);
                } else {
                    setYrsBean("服药前是否经影像学检查存在病灶", "否","");
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                    focus_switch.setChecked(false);
                }
            }
            if (medicalYrs.physicalState != null) {
                // KPS is restored only into the edit text. setJson copies it back into medicalYrs
                // at submit time.
                kps_et.setText(medicalYrs.physicalState.value);
            }
            if (medicalYrs.treatmentEffect != null){
                status = medicalYrs.treatmentEffect.value;
                // The four RECIST codes map to positions 0 to 3 in the order built by setTestData.
                if ("CR".equals(status)) {
                    RECISTAdapter.layoutPosition = 0;
                    isRECIST = true;
                }else if ("PR".equals(status)) {
                    RECISTAdapter.layoutPosition = 1;
                    isRECIST = true;
                }else if ("SD".equals(status)) {
                    RECISTAdapter.layoutPosition = 2;
                    isRECIST = true;
                }else if ("PD".equals(status)) {
                    RECISTAdapter.layoutPosition = 3;
                    isRECIST = true;
                }else {
                    isRECIST = false;
                }
                RECISTAdapter.notifyDataSetChanged();
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果", status,"");
            }
            // The two layout variants store the side-effect and suggestion answers under different
            // fields. The same fields are chosen here as in setJson, and any value other than "否"
            // counts as yes.
            if (ispoor.equals("1")){
                if (medicalYrs.isExistContraindication!=null&&medicalYrs.isExistContraindication.value!=null){
                    if (medicalYrs.isExistContraindication.value.equals("否")){
                        changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                        yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                        yrs_side_effect_switch.setChecked(false);
                    }else {
                        changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                        yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                        yrs_side_effect_switch.setChecked(true);
                    }
                }
                if (medicalYrs.isSuggestTreatment!=null&&medicalYrs.isSuggestTreatment.value != null){
                    if (medicalYrs.isSuggestTreatment.value.equals("否")){
                        changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                        yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                        yrs_suggest_switch.setChecked(false);
                    }else {
                        changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                        yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                        yrs_suggest_switch.setChecked(true);
                    }
                }
            }else {
                if (medicalYrs.sideEffect!= null&&!TextUtils.isEmpty(medicalYrs.sideEffect.value)){
                    if (medicalYrs.sideEffect.value.equals("否")){
                        changeTextColor(yrs_side_effect_tv, "否", R.color.colorPrimary);
                        yrs_side_effect_switch.applyStyle(R.style.unqualifited_switch_grey);
                        yrs_side_effect_switch.setChecked(false);
                    }else {
                        changeTextColor(yrs_side_effect_tv, "是", R.color.base_qualified);
                        yrs_side_effect_switch.applyStyle(R.style.qualifited_switch);
                        yrs_side_effect_switch.setChecked(true);
                    }
                }
                if (medicalYrs.isContinuedTreatment!=null&&medicalYrs.isContinuedTreatment.value != null){
                    if (medicalYrs.isContinuedTreatment.value.equals("否")){
                        changeTextColor(yrs_suggest_tv, "否", R.color.colorPrimary);
                        yrs_suggest_switch.applyStyle(R.style.unqualifited_switch_grey);
                        yrs_suggest_switch.setChecked(false);
                    }else {
                        changeTextColor(yrs_suggest_tv, "是", R.color.base_qualified);
                        yrs_suggest_switch.applyStyle(R.style.qualifited_switch);
                        yrs_suggest_switch.setChecked(true);
                    }
                }
            }

        }
    }

    /**
     * Creates the four single-select grids. It is called from the detail callback after isSure is
     * known, so the read-only setting reaches every adapter.
     */
    private void initData(GlwMedicineDetailsBean data) {
        initRECISTData(data);
        initGene(data);
        initNeoplasm(data);
        initTumourType(data);
    }

    /**
     * Pathology options are laid out three per row. Picking one sets isTumourType, which isReturn
     * requires before submitting.
     */
    private void initTumourType(GlwMedicineDetailsBean data){
        List<GlwMedicineDetailsBean.Options> mData = data.tumourType;
        typeAdapter = new GlwSingleSelectAdapter(this,mData);
        if (isSure){
            typeAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager manager = new GridLayoutManager(this,3, LinearLayoutManager.VERTICAL, false);
        tumour_type_rv.setLayoutManager(manager);
        tumour_type_rv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String content, int position) {
                isTumourType = true;
                setYrsBean("病理类型",content,"");
            }
        });
    }

    private void initNeoplasm(GlwMedicineDetailsBean data){
        List<GlwMedicineDetailsBean.Options> mData = data.neoplasm;
        NeoplasmAdapter = new GlwSingleSelectAdapter(this,mData);
        if (isSure){
            NeoplasmAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager manager = new GridLayoutManager(this,3, LinearLayoutManager.VERTICAL, false);
        neoplasm_staging.setLayoutManager(manager);
        neoplasm_staging.setAdapter(NeoplasmAdapter);
        NeoplasmAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String content, int position) {
                // Marks staging as answered for isReturn and stores the picked text.
                isNeoplasm = true;
                setYrsBean("肿瘤分期",content,"");
            }
        });
    }

    private void initGene(GlwMedicineDetailsBean data) {
        List<GlwMedicineDetailsBean.Options> mData = data.gene;
        GeneAdapter = new GlwSingleSelectAdapter(this,mData);
        if (isSure){
            GeneAdapter.setOnItemClickListenerNull(true);
        }
        // Two columns fit the two gene results, negative and positive.
        GridLayoutManager manager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL, false);
        gene_detection_rv_recy.setLayoutManager(manager);
        gene_detection_rv_recy.setAdapter(GeneAdapter);
        GeneAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String content, int position) {
                isGene = true;
                if ("阴性".equals(content)){
                    // Anything other than "阴性" counts as positive (1), and the gene switch later
                    // reads that choice.
                    isFeminine = 0;
                }else {
                    isFeminine = 1;
                }
                setYrsBean("是否行基因检测",content,"");
            }
        });
    }

    private void initRECISTData(GlwMedicineDetailsBean data) {
        List<GlwMedicineDetailsBean.Options> mData = data.RECIST;
        RECISTAdapter = new GlwSingleSelectAdapter(this,mData);
        if (isSure){
            RECISTAdapter.setOnItemClickListenerNull(true);
        }
        // Four columns put CR, PR, SD and PD in a single row.
        GridLayoutManager manager = new GridLayoutManager(this,4, LinearLayoutManager.VERTICAL, false);
        RECIST_rv.setLayoutManager(manager);
        RECIST_rv.setAdapter(RECISTAdapter);
        RECISTAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String content, int position) {
                isRECIST = true;
                setYrsBean("按照RECIST标准评估易瑞沙治疗效果",content,"");
            }
        });
    }



    /**
     * Fills the patient header from the intent bean. A null bean would throw here, since every
     * field is read directly.
     */
    private void initPatientInfo(GlwMedicineListBean glwMedicineListBean) {
        GlideUtils.with_header(this, glwMedicineListBean.photo, infoPhoto);
        infoName.setText(glwMedicineListBean.patientName);
        infoNums.setText("编号:" + glwMedicineListBean.id);
        infoProject.setText(glwMedicineListBean.projectName + "患者援助项目");
        infoTel.setText(glwMedicineListBean.telephone);
        infoLocation.setText(glwMedicineListBean.address);
    }



    private void initCaseOfDiseaseViewAndData(Glw1Bean glwMedicineDetailsBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(linearLayoutManager);
        // A null detail bean gives the file adapter a null list; the strip shows the uploaded case
        // materials horizontally.
        MedicineFileAdapter medicineFileAdapter = new MedicineFileAdapter(this, glwMedicineDetailsBean != null ?
                glwMedicineDetailsBean.medicalMaterialsList : null);
        common_case_of_disease_rv_recy.setAdapter(medicineFileAdapter);
    }



    /**
     * One shared switch listener and the activity's own onClick handle every switch, the date
     * fields and the submit button.
     */
    private void initReportViewAndData() {
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);
        yrs_smoke_switch.setOnCheckedChangeListener(switchListener);
        gene_detection_switch.setOnCheckedChangeListener(switchListener);
        chemotherapy_switch.setOnCheckedChangeListener(switchListener);
        yrs_side_effect_switch.setOnCheckedChangeListener(switchListener);
        yrs_suggest_switch.setOnCheckedChangeListener(switchListener);
        focus_switch.setOnCheckedChangeListener(switchListener);
        submitBtn.setOnClickListener(this);
        glw_start_time_m.setOnClickListener(this);
        firstTimeM.setOnClickListener(this);
        appease_time.setOnClickListener(this);
    }

    /**
     * 不同的switch 的状态切换，统一方法
     *
     * @param tv       tv
     * @param content  内容
     * @param colorRed 颜色
     */
    private void changeTextColor(TextView tv, String content, int colorRed) {
        // Sets the label and its colour together. The label text also carries data: setJson reads
        // several of these texts as the stored answers.
        tv.setText(content);
        tv.setTextColor(this.getResources().getColor(colorRed));
    }

    /**
     * 根据病例是否合格切换布局和提交按钮文字
     */
    private void isOtherSwitchHasClosed() {
        // Unqualified hides the form and shows the reason list, and the button label changes to
        // "退回患者". setJson and showDialog read that label to choose return or submit.
        if (!common_case_of_disease_switch.isChecked()) {
            all_ll.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        }  else {
            all_ll.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        }
    }


    @Override
    public void onClick(View v) {
        // Both date fields and appease_time open the same picker; the submit button only opens the
        // confirmation dialog.
        switch (v.getId()) {
            case R.id.glw_start_time_m:
                datePicker(glw_start_time_m, false);
                break;
            case R.id.glw_first_time_m:
                datePicker(firstTimeM, false);
                break;
            case R.id.appease_time:
                datePicker(appease_time, true);
                break;
            case R.id.common_layout_submit_btn:
                showDialog();
                break;
        }
    }



    /**
     * 选择日期
     * @param tv view
     * @param time 未使用
     */
    private void datePicker(final TextView tv, boolean time) {
        // The picker opens on today's date. The boolean argument does not affect what happens.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                long datesTime = TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, month, dayOfMonth));
                long currentTime = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                // Both sides go through the same day-based conversion, so choosing today is
                // allowed and any later day is refused with a toast, keeping the old text.
                if (datesTime > currentTime) {
                    T.showShort(MedicalYRSActivity.this, "选择日期不能大于当日");
                    return;
                }
                // DatePickerDialog months start at 0, hence the +1. The third month, day 5, is
                // shown as year-3-5 with no zero padding.
                tv.setText(year + "-" + (month+1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Writes the title and value into the matching section of medicalYrs. Only seven titles have a
     * branch; other titles and value2 are ignored.
     */
    private void setYrsBean(String bt,String value,String value2){
        if ("吸烟状况".equals(bt)){
            medicalYrs.isSmoke.title = bt;
            medicalYrs.isSmoke.value = value;
        }else if("病理类型".equals(bt)){
            medicalYrs.pathologicalType.title = bt;
            medicalYrs.pathologicalType.value = value;
        }else if("是否行基因检测".equals(bt)){
            medicalYrs.geneDetection.title = bt;
            medicalYrs.geneDetection.value = value;
        }else if("肿瘤分期".equals(bt)){
            medicalYrs.tumorStaging.title = bt;
            medicalYrs.tumorStaging.value = value;
        }else if("服药前是否经影像学检查存在病灶".equals(bt)){
            medicalYrs.imagingExamination.title = bt;
            medicalYrs.imagingExamination.value = value;
        }else if("患者目前体力状态（KPS/PS评分）".equals(bt)){
            medicalYrs.physicalState.title = bt;
            medicalYrs.physicalState.value = value;
        }else if("按照RECIST标准评估易瑞沙治疗效果".equals(bt)){
            medicalYrs.treatmentEffect.title = bt;
            medicalYrs.treatmentEffect.value = value;
        }
    }

    /**
     * 序列化json body
     *
     */
    private String setJson() {
        // KPS is copied from the edit text at this point, so the typed value, not the restored
        // one, is what gets sent.
        setYrsBean("患者目前体力状态（KPS/PS评分）",kps_et.getText().toString().trim(),"");
        medicalYrs.medicalcheck.title = "疾病诊断";
        // The diagnosis list is cleared first, so repeated submit attempts still send exactly one
        // fixed entry.
        medicalYrs.medicalcheck.value.clear();
        medicalYrs.medicalcheck.value.add("原发性晚期非小细胞肺癌");
        medicalYrs.isChemotherapy.title = "是否化疗";

        medicalYrs.isChemotherapy.value = chemotherapy_tv.getText().toString();
        // Selections and time are copied only while the switch is on; the yes/no text above is
        // taken from the label either way.
        if (chemotherapy_switch.isChecked()) {
            medicalYrs.isChemotherapy.value2 = mChemoAdapter.getSelectItem();
            medicalYrs.isChemotherapy.time = appease_time.getText().toString();
        }
        // The branch matches setData: the "1" variant fills the contraindication and
        // suggest-treatment fields, and the other variant fills side effect and continued
        // treatment, with titles taken from the visible labels.
        if (ispoor.equals("1")){
            medicalYrs.isExistContraindication.title = common_taking_gleevec_title.getText().toString();
            medicalYrs.isExistContraindication.value = yrs_side_effect_tv.getText().toString();
            medicalYrs.isSuggestTreatment.title = mSuggest.getText().toString();
            medicalYrs.isSuggestTreatment.value = yrs_suggest_tv.getText().toString();
        }else {
            medicalYrs.sideEffect.title = common_taking_gleevec_title.getText().toString();
            medicalYrs.sideEffect.value = yrs_side_effect_tv.getText().toString();
            medicalYrs.isContinuedTreatment.title = mSuggest.getText().toString();
            medicalYrs.isContinuedTreatment.value = yrs_suggest_tv.getText().toString();
        }

        // The answers go in as a JSON string inside the outer bean, so the request carries JSON
        // nested in a string field.
        String test = JSON.toJSONString(medicalYrs);
        yrsSubmitBean.medicalInfo = test;
        yrsSubmitBean.type = "2";
        yrsSubmitBean.firstDiagnoseTime = firstTimeM.getText().toString().trim();
        yrsSubmitBean.totaltime = totalTimeM.getText().toString().trim();
        yrsSubmitBean.treatStartTime = glw_start_time_m.getText().toString().trim();
        // The button label decides the outcome: "3" marks a return together with the reasons, and
        // anything else sends "2" and clears Reason.
        if (submitBtn.getText().equals("退回患者")) {
            yrsSubmitBean.medicalStatus = "3";
            List<String> mList = reasonAdapter.getSelectItem();
            StringBuilder reason = new StringBuilder();
            // Each selected reason is followed by ";". For example, picks A and B with typed text
            // X give "X;A;B;", in the order getSelectItem returns them.
            for (String s:mList){
                reason.append(s);
                reason.append(";");
            }
            if (TextUtils.isEmpty(otherReason)) {
                yrsSubmitBean.Reason = reason.toString();
            } else {
                yrsSubmitBean.Reason = otherReason + ";" + reason.toString();
            }
        }else {
            yrsSubmitBean.medicalStatus = "2";
            yrsSubmitBean.Reason = null;
        }
        return JSON.toJSONString(yrsSubmitBean);
    }

    /**
     * Checks the required answers in order and stops at the first one that is missing, with a
     * toast naming it. It returns true only when every check passes.
     */
    private Boolean isReturn() {
        if ("".equals(firstTimeM.getText().toString().trim())) {
            T.showShort(this, "请选择首次诊断时间");
            return false;
        }
        // The course and start date are required only when ispoor is exactly "0"; both "" and "1"
        // skip these two checks.
        if ("".equals(totalTimeM.getText().toString().trim())&&"0".equals(ispoor)) {
            T.showShort(this, "请输入易瑞沙治疗疗程");
            return false;
        }
        if ("".equals(glw_start_time_m.getText().toString().trim())&&"0".equals(ispoor)) {
            T.showShort(this, "请选择开始治疗时间");
            return false;
        }
        if (!isTumourType){
            T.showShort(this, "请选择病理类型");
            return false;
        }
        if (!isNeoplasm){
            T.showShort(this, "请选择肿瘤分期");
            return false;
        }
        if (chemotherapy_switch.isChecked()) {
            if (mChemoAdapter.getSelectItem().isEmpty()) {
                T.showShort(this, "请选择是否化疗");
                return false;
            }
        }

        if ("".equals(kps_et.getText().toString().trim())) {
            T.showShort(this, "请输入患者目前体力状态（KPS/PS评分）");
            return false;
        }
        // RECIST is required for every ispoor except "1", including the empty value left when the
        // server sent none.
        if (TextUtils.isEmpty(ispoor)||!ispoor.equals("1")){
            if (!isRECIST){
                T.showShort(this, "请选择按照RECIST标准评估易瑞沙治疗效果");
                return false;
            }
        }

        // A chosen gene result is required only while the gene switch is on.
        if (gene_detection_switch.isChecked()){
            if (!isGene){
                T.showShort(this, "请选择是否行基因检测");
                return false;
            }
        }

        return true;
    }

    /**
     * Sets the defaults for a fresh form: the case is qualified, and the imaging and smoking
     * answers are "是". The other two titles have no branch in setYrsBean.
     */
    private void initBean() {
        yrsSubmitBean.isConfirmedCaseQualified = "1";
        setYrsBean("服药前是否经影像学检查存在病灶", "是","");
        setYrsBean("出现无法耐受的副作用", "是","");
        setYrsBean("是否应该继续易瑞沙治疗", "是","");
        setYrsBean("吸烟状况", "是","");
    }


    public void submit(String content) {
        // The button stays disabled while the request runs, and is enabled again only on an error
        // reply or a network failure, which prevents double posts.
        submitBtn.setClickable(false);
        SweetAlertDialog mDialog = DialogUtils.showDialog(this, "正在提交...");
        // Set before the post, so that the changeMsg call after success closes the screen.
        isSubimt = true;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Logger.d("上传数据: " + (content));
        service.followSubmit(body, followBean.id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    mDialog.dismiss();
                    T.showShort(MedicalYRSActivity.this, "提交成功");
                    // With a linked message, finishing is left to changeMsg after the
                    // acknowledgement; otherwise the screen closes at once.
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                }else {
                    mDialog.dismiss();
                    submitBtn.setClickable(true);
                    T.showShort(MedicalYRSActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                mDialog.dismiss();
                DialogUtils.showErrorDialog(MedicalYRSActivity.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }

    /**
     * Asks for confirmation, with a title that follows the button label.
     */
    public void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (submitBtn.getText().toString().equals("提交慈善总会项目办")) {
            alertDialog.setTitle("请确认是否提交？");
        } else {
            alertDialog.setTitle("请确认是否退回？");
        }
        alertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An unqualified case is returned without the isReturn checks, because the form
                // fields are hidden then; a qualified case must pass them before anything is sent.
                if ("0".equals(yrsSubmitBean.isConfirmedCaseQualified)) {
                    String submitJson = setJson();
                    submit(submitJson);
                    Log.i("TAG",submitJson);
                } else {
                    if (isReturn()) {
                            String submitJson = setJson();
                            submit(submitJson);
                            Log.i("TAG",submitJson);
                    }
                }

            }
        });
        alertDialog.show();
    }
}
