/*
 * Shows a patient's medical-confirmation form, fills it from the server and sends the doctor's
 * answers back. onCreate reads the patient item from the intent, builds the fixed option lists and
 * wires the listeners, then starts the detail request. That request's callback decides whether the
 * form is locked, builds the three option grids and replays the saved answers through setData.
 * Every switch, grid click and date pick writes into the shared medicalYrs through setYrsBean, and
 * the case-material switch sets yrsSubmitBean.isConfirmedCaseQualified directly. The submit button
 * opens showDialog, which runs isReturn unless the material is unqualified, then setJson and
 * submit, and finally changeMsg when a message id was passed in.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that the submit button, the first-diagnosis date label and
 * the chemotherapy date row all reach the single onClick, which picks the action by view id.
 */
public class MedicalTRSActivityLow extends AppCompatActivity implements View.OnClickListener {

    //bean
    private RESTService service;
    /**
     * The list item from the "datas" extra: its applyId keys the detail request, and its id is
     * both shown as the patient number and used as the key for the submit request.
     */
    GlwMedicineListBean followBean;
    private boolean isReturn;
    private boolean isHaveVideo;
    private boolean isNeedFace;
    /**
     * Set to true by the detail callback when the record's status is anything other than "1". The
     * three option adapters are created after that point and read this flag when built, so the
     * order of the two steps in the callback matters.
     */
    private Boolean isSure = false;

    //控件
    TextView infoName, infoNums, infoProject, infoTel, infoLocation;
    CircleImageView infoPhoto;

    //提交
    LinearLayout commonConditionDisqualificationCauseLl;
    RecyclerView reasonView;
    private MultiSelectAdapter reasonAdapter;
    /**
     * Positions of the ticked return reasons, handed to MultiSelectAdapter. Positions follow the
     * order of the list in initReasonRecycler, so 7 is the free-text "其他" entry.
     */
    private Set<Integer> selectReasonSet = new HashSet<>();
    /*----------------------综合情况------------------------*/
    //材料
    private LinearLayout common_case_of_disease_ll;
    private TextView common_case_of_disease_state;
    private RecyclerView common_case_of_disease_rv_recy;
    private Switch common_case_of_disease_switch;

    private TextView disease;

    //吸烟状况
    private LinearLayout yrs_smoke_ll;
    private TextView yrs_smoke_tv;
    private Switch yrs_smoke_switch;
    /*-------------------------------病理类型----------------------*/
    LinearLayout tumour_type_ll;
    RecyclerView tumour_type_rv;
    GlwSingleSelectAdapter typeAdapter;
    /*------------------------------T790M基因检测------------------------*/
    private LinearLayout gene_detection_ll;
    private TextView gene_detection_state;
    RecyclerView gene_detection_rv_recy;
    Switch gene_detection_switch;
    GlwSingleSelectAdapter GeneAdapter;
    /*------------------------------肿瘤分期-----------------------------*/
    LinearLayout neoplasm_staging_ll;
    RecyclerView neoplasm_staging;
    GlwSingleSelectAdapter NeoplasmAdapter;
    /*------------------------是否接受过EGFRTKI化疗------------*/
    LinearLayout trs_chemotherapy_ll;
    TextView trs_chemotherapy_tv;
    Switch trs_chemotherapy_switch;
    LinearLayout trs_chemotherapy_ll_;
    LinearLayout trs_chemotherapy_ll_all;
    TextView trs_appease_time;
    RelativeLayout appease_rl;

    /*------------------------服药前影像学检查是否存在病灶------------*/
    LinearLayout focus_ll;
    TextView focus_tv;
    Switch focus_switch;

    /*-----------------------患者目前体力状态-----------------------*/
    LinearLayout physical_power;
    EditText kps_et;

    /*--------------------------是否建议患者采用泰瑞沙治疗------------*/
    LinearLayout trs_use_ll;
    TextView trs_use_tv;
    Switch trs_use_switch;
    /*----------------------患者是否存在使用泰瑞沙的禁忌证----------------------*/
    LinearLayout trs_contraindication_ll;
    TextView trs_contraindication_tv;
    Switch trs_contraindication_switch;

    /**
     * Record returned by the detail request; it stays null until a 200 response arrives, and
     * setData reads it again after restoring the answers.
     */
    Glw1Bean glw1Bean;

    LinearLayout all_ll;
    NestedScrollView all_sv;
    LinearLayout select_ll;
    LinearLayout cause_ll;
    TextView cancel_tv;
    TextView causes1, causes2;

    /**
     * Answers for the medical-info JSON. setYrsBean writes into its sub-objects, and setJson
     * serializes the whole object into yrsSubmitBean.medicalInfo.
     */
    MedicalYrs medicalYrs = new MedicalYrs();
    /**
     * Body for the submit request: the qualification flag, the optional return reason, the
     * serialized medicalYrs, the form type and the first-diagnosis date.
     */
    YrsLeukemiaSubmitBean yrsSubmitBean = new YrsLeukemiaSubmitBean();
    private String ispoor = "";

    private LinearLayout no_meet_docter;

    /**
     * 首次诊断时间
     */
    TextView firstTimeM;
    TextView firstTimeTitleM;
    private String type;
    private Boolean isMsg;
    private String msgId;
    private String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trs_leukemia_low);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + getClass().getName());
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

        // The extra is required: initPatientInfo and setTestData both read its fields directly.
        GlwMedicineListBean Listdatas = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");

        followBean = Listdatas;
        initPatientInfo(Listdatas);

        type = getIntent().getStringExtra("type");

        isFrist = Contacts.is_first.equals("1");
        // isMsg becomes the third argument ("1" or "0") of the detail request. A non-empty msgId
        // is marked read after a successful submit, or on loading a locked record.
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");

        setTestData();

        initBean();
        initReasonRecycler();

    }

    /**
     * The order of the options fixes their positions. addOrRemoveReason tests for position 7 as
     * the free-text "其他" option, so inserting an entry before it would shift that check onto the
     * wrong reason.
     */
    private void initReasonRecycler() {
        List<String> options = new ArrayList<>();
        options.add("服药后化疗");
        options.add("服用泰瑞沙治疗效果无效");
        options.add("肿瘤分期不符合要求");
        options.add("肿瘤病理类型不符合要求");
        options.add("一线适应症（基因检测）为阴性");
        options.add("服药前未经影像学检查存在病灶");
        options.add("出现无法耐受的副作用");
        options.add("其他");

        reasonView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new MultiSelectAdapter(this, options, selectReasonSet);
        reasonView.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                addOrRemoveReason(positon);
            }

            @Override
            public void onItemLongClick(View view, int positon) {

            }
        });
    }

    /**
     * Toggles one position and refreshes the adapter so the check marks follow the set. Example:
     * with {7} selected, clicking 2 gives {2,7} and opens no dialog; clicking 7 again gives {2}
     * and clears any typed Reason.
     */
    private void addOrRemoveReason(int position) {
        if (selectReasonSet.contains(position)) {
            // Set has only remove(Object), so the int is boxed and the value itself is removed,
            // not an element at that index.
            selectReasonSet.remove(position);
            if (position == 7)
                yrsSubmitBean.Reason = null;
        } else
            selectReasonSet.add(position);
        Logger.d("选中: " + position);
        // The free-text dialog opens when a click selects "其他"; deselecting it drops the
        // typed text.
        if (position == 7 && selectReasonSet.contains(position)) {
            showInputDialog();

        }
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Only a non-empty entry is stored in yrsSubmitBean.Reason. An empty entry shows a toast, and
     * "取消" leaves Reason untouched, so position 7 can stay ticked with no typed text. The input is
     * not trimmed, so spaces alone are accepted.
     */
    private void showInputDialog() {
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("退回原因")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //按下确定键后的事件
                        String input = et.getText().toString();
                        if (input.equals("")) {
                            Toast.makeText(getApplicationContext(), "需要输入原因", Toast.LENGTH_LONG).show();
                        } else {
                            yrsSubmitBean.Reason = input;

                        }
                    }
                })
                .setNegativeButton("取消", null).show();

    }


    /**
     * Builds the option lists locally, attaches the listeners, then hands the lists to the detail
     * request. Each option's text must match exactly the string setData compares saved values
     * against. The list order fixes the layoutPosition values setData assigns: "IV期" is the sixth
     * neoplasm entry, so it maps to index 5.
     */
    private void setTestData() {
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();
        bean.RECIST = new ArrayList<>();
        GlwMedicineDetailsBean.Options c = bean.new Options();
        c.options = "CR";
        GlwMedicineDetailsBean.Options r = bean.new Options();
        r.options = "PR";
        GlwMedicineDetailsBean.Options s = bean.new Options();
        s.options = "SD";
        GlwMedicineDetailsBean.Options d = bean.new Options();
        d.options = "PD";
        bean.RECIST.add(c);
        bean.RECIST.add(r);
        bean.RECIST.add(s);
        bean.RECIST.add(d);
        bean.gene = new ArrayList<>();
        GlwMedicineDetailsBean.Options t = bean.new Options();
        t.options = "阴性";
        GlwMedicineDetailsBean.Options y = bean.new Options();
        y.options = "阳性";
        bean.gene.add(t);
        bean.gene.add(y);
        bean.neoplasm = new ArrayList<>();
        GlwMedicineDetailsBean.Options i1 = bean.new Options();
        i1.options = "IA期";
        GlwMedicineDetailsBean.Options i2 = bean.new Options();
        i2.options = "IIA期";
        GlwMedicineDetailsBean.Options i3 = bean.new Options();
        i3.options = "IIB期";
        GlwMedicineDetailsBean.Options i4 = bean.new Options();
        i4.options = "IIIA期";
        GlwMedicineDetailsBean.Options i5 = bean.new Options();
        i5.options = "IIIB期";
        GlwMedicineDetailsBean.Options i6 = bean.new Options();
        i6.options = "IV期";

        bean.neoplasm.add(i1);
        bean.neoplasm.add(i2);
        bean.neoplasm.add(i3);
        bean.neoplasm.add(i4);
        bean.neoplasm.add(i5);
        bean.neoplasm.add(i6);
        bean.tumourType = new ArrayList<>();

        GlwMedicineDetailsBean.Options k = bean.new Options();
        k.options = "腺癌";
        GlwMedicineDetailsBean.Options x = bean.new Options();
        x.options = "鳞癌";
        GlwMedicineDetailsBean.Options l = bean.new Options();
        l.options = "腺鳞癌";
        GlwMedicineDetailsBean.Options m = bean.new Options();
        m.options = "大细胞癌";
        GlwMedicineDetailsBean.Options n = bean.new Options();
        n.options = "大细胞神经内分泌癌";
        GlwMedicineDetailsBean.Options o = bean.new Options();
        o.options = "非小细胞肺癌";
        GlwMedicineDetailsBean.Options p = bean.new Options();
        p.options = "肺泡癌";


        bean.tumourType.add(k);
        bean.tumourType.add(x);
        bean.tumourType.add(l);
        bean.tumourType.add(m);
        bean.tumourType.add(n);
        bean.tumourType.add(o);
        bean.tumourType.add(p);

        // Listeners are attached before the request is sent, so they are in place when the
        // response restores the switches.
        initReportViewAndData();

        getMedicineDetail(type, followBean.applyId, followBean.id, bean);

    }

    /**
     * The type argument is not used in the request. Only a 200 response fills the form; any other
     * status code leaves it empty and shows an error.
     */
    private void getMedicineDetail(String type, String applyId, String id, final GlwMedicineDetailsBean bean) {

        // Arguments: applyId, the fixed form type "2" (the same value setJson writes into
        // yrsSubmitBean.type) and "1" or "0" from isMsg.
        service.cpapFollowChecktype(applyId, "2", (isMsg ? "1" : "0")).enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                // Within a 200 response the steps run in this order: lock the form for any non-"1"
                // status (setting isSure), show the return or unqualified banners, choose between
                // the form and the offline notice, build the adapters in initData, replay the
                // saved answers in setData, and list the materials.
                if (response.code() == 200) {
                    glw1Bean = response.body();
                    if (glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null) {
                        glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("");
                    }
                    ispoor = glw1Bean.ispoor;
                    // A missing CpapMedicalInfo compares as "" and is locked the same way as any
                    // status other than "1".
                    if (!"1".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status)) {
                        isSure = true;
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        yrs_smoke_switch.setVisibility(View.GONE);
                        gene_detection_switch.setVisibility(View.GONE);
                        trs_chemotherapy_switch.setVisibility(View.GONE);
                        focus_switch.setVisibility(View.GONE);
                        trs_contraindication_switch.setVisibility(View.GONE);
                        trs_use_switch.setVisibility(View.GONE);
                        firstTimeM.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));
                        firstTimeM.setClickable(false);
                        trs_chemotherapy_ll_.setClickable(false);
                        kps_et.setFocusable(false);
                        kps_et.setEnabled(false);
                        submitBtn.setVisibility(View.GONE);
                        // Opening a locked record counts as reading its message; isSubimt is still
                        // false, so changeMsg does not close the screen.
                        if (msgId != null && !msgId.equals("")) {
                            changeMsg(msgId);
                        }

                    }
                    //被医生退回
                    if ("3".equals(glw1Bean.status)) {
                        //被退回的原因供认证的医生查看
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        // The return reason is matched as an exact string; any other reason shows
                        // the return panel without the unqualified-material marking.
                        if ("上传材料错误/不清晰/缺失".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason)) {

                            causes2.setVisibility(View.VISIBLE);
                            common_case_of_disease_switch.setVisibility(View.GONE);
                            changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        }
                    }
                    // An unqualified-material flag of "0" shows the same banner whatever the
                    // status, including on records that were not sent back.
                    if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified)) {
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        causes2.setVisibility(View.VISIBLE);
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    }
                    // Only an explicit "0" hides the form behind the offline notice; a missing
                    // CpapMedicalInfo or any other value shows the form.
                    if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline)) {
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("本次医学确认已经线下进行");
                        all_sv.setVisibility(View.GONE);
                    } else {
                        cancel_tv.setVisibility(View.GONE);
                        all_sv.setVisibility(View.VISIBLE);
                    }
                    // initData must run before setData, because setData sets layoutPosition on the
                    // adapters created there.
                    initData(bean);
                    setData(glw1Bean);

                    initCaseOfDiseaseViewAndData(glw1Bean);


                } else {
                    DialogUtils.showErrorDialog(MedicalTRSActivityLow.this, getResources().getString(R.string.http_error));
                }
            }


            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(MedicalTRSActivityLow.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 改成已读
     *
     * @param id
     */
    private void changeMsg(String id) {
        // Closes the screen only after a submission in this session (isSubimt). If marking the
        // message read fails, a toast is shown and the screen stays open, even after a successful
        // submit.
        service.confirmMessage(id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt)
                        finish();
                } else {
                    T.showShort(MedicalTRSActivityLow.this, R.string.http_error);
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MedicalTRSActivityLow.this, R.string.http_error);
            }
        });
    }

    /**
     * Parses Medicaldetail.MedicalInfo into MedicalYrs and replays each present field into both
     * the widgets and medicalYrs. A parse exception is swallowed and bean keeps the freshly built
     * MedicalYrs; a null result skips the whole restore.
     */
    private void setData(Glw1Bean glw1Bean) {
        String MedicalInfo = glw1Bean == null ? "" : (glw1Bean.Medicaldetail == null ? "" : glw1Bean.Medicaldetail.MedicalInfo);
        MedicalYrs bean = new MedicalYrs();
        try {
            bean = JSON.parseObject(MedicalInfo, MedicalYrs.class);
        } catch (Exception ex) {

        }
        if (bean != null) {
            if (bean.isSmoke != null) {
                // Any value other than exactly "是", null included, is restored as "否". The
                // imaging, treatment-suggestion and contraindication blocks below follow the same
                // rule.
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
                String pathologicalType = bean.pathologicalType.value;
                // Each match sets the adapter's highlighted index to the option's place in the
                // tumourType list. An unknown value leaves layoutPosition unchanged and
                // isTumourType false, so isReturn asks for a choice, yet setYrsBean still stores
                // the raw value.
                if ("腺癌".equals(pathologicalType)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 0;
                } else if ("鳞癌".equals(pathologicalType)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 1;
                } else if ("腺鳞癌".equals(pathologicalType)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 2;
                } else if ("大细胞癌".equals(pathologicalType)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 3;
                } else if ("大细胞神经内分泌癌".equals(pathologicalType)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 4;
                } else if ("非小细胞肺癌".equals(pathologicalType)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 5;
                } else if ("肺泡癌".equals(pathologicalType)) {
                    isTumourType = true;
                    typeAdapter.layoutPosition = 6;
                } else {
                    isTumourType = false;
                }
                typeAdapter.notifyDataSetChanged();
                setYrsBean("病理类型", pathologicalType, "");

            }
            if (bean.geneDetection != null) {
                String geneDetection = bean.geneDetection.value;

                // "否" means no test was done: isGene becomes false and isFeminine keeps its
                // previous value. Any other unknown value leaves both flags unchanged.
                if ("阴性".equals(geneDetection)) {
                    GeneAdapter.layoutPosition = 0;
                    isGene = true;
                    isFeminine = 0;
                } else if ("阳性".equals(geneDetection)) {
                    GeneAdapter.layoutPosition = 1;
                    isGene = true;
                    isFeminine = 1;
                } else if ("否".equals(geneDetection)) {
                    isGene = false;
                }

                GeneAdapter.notifyDataSetChanged();
                setYrsBean("是否行T790M基因检测", geneDetection, "");
            }
            if (bean.tumorStaging != null) {
                String tumorStaging = bean.tumorStaging.value;

                // Same mapping as the pathology block: the index is the option's place in the
                // neoplasm list, and an unmatched stage clears isNeoplasm so validation blocks
                // submission.
                if ("IA期".equals(tumorStaging)) {
                    NeoplasmAdapter.layoutPosition = 0;
                    isNeoplasm = true;
                } else if ("IIA期".equals(tumorStaging)) {
                    NeoplasmAdapter.layoutPosition = 1;
                    isNeoplasm = true;
                } else if ("IIB期".equals(tumorStaging)) {
                    NeoplasmAdapter.layoutPosition = 2;
                    isNeoplasm = true;
                } else if ("IIIA期".equals(tumorStaging)) {
                    NeoplasmAdapter.layoutPosition = 3;
                    isNeoplasm = true;
                } else if ("IIIB期".equals(tumorStaging)) {
                    NeoplasmAdapter.layoutPosition = 4;
                    isNeoplasm = true;
                } else if ("IV期".equals(tumorStaging)) {
                    NeoplasmAdapter.layoutPosition = 5;
                    isNeoplasm = true;
                } else {
                    isNeoplasm = false;
                }

                NeoplasmAdapter.notifyDataSetChanged();
                setYrsBean("肿瘤分期", tumorStaging, "");
            }
            // Only the "yes" branch leaves isAssist true and shows the date.
            if (bean.isChemotherapy != null) {
                // Any value other than "否", null included, counts as "是" and restores the saved
                // time into both the label and medicalYrs.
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
                // The score only fills kps_et; setJson reads it back from the field at submit
                // time, so it is not stored in medicalYrs here.
                kps_et.setText(bean.physicalState.value);

            }
            if (bean.isSuggestTreatment != null) {
                if ("是".equals(bean.isSuggestTreatment.value)) {
                    setYrsBean("是否建议患者采用泰瑞沙治疗", "是", "");
                    changeTextColor(trs_use_tv, "是", R.color.base_qualified);
                    trs_use_switch.applyStyle(R.style.qualifited_switch);
                    trs_use_switch.setChecked(true);
                } else {
                    setYrsBean("是否建议患者采用泰瑞沙治疗", "否", "");
                    changeTextColor(trs_use_tv, "否", R.color.colorPrimary);
                    trs_use_switch.applyStyle(R.style.unqualifited_switch_grey);
                    trs_use_switch.setChecked(false);
                }

            }
            if (bean.isExistContraindication != null) {
                if ("是".equals(bean.isExistContraindication.value)) {
                    setYrsBean("患者是否存在使用泰瑞沙的禁忌证", "是", "");
                    changeTextColor(trs_contraindication_tv, "是", R.color.base_qualified);
                    trs_contraindication_switch.applyStyle(R.style.qualifited_switch);
                    trs_contraindication_switch.setChecked(true);
                } else {
                    setYrsBean("患者是否存在使用泰瑞沙的禁忌证", "否", "");
                    changeTextColor(trs_contraindication_tv, "否", R.color.colorPrimary);
                    trs_contraindication_switch.applyStyle(R.style.unqualifited_switch_grey);
                    trs_contraindication_switch.setChecked(false);
                }
            }

        }


        // For an editable record (status "1"), the treatment-suggestion answer always ends as "是",
        // overriding a saved "否" restored above.
        if ("1".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status)) {
            setYrsBean("是否建议患者采用泰瑞沙治疗", "是", "");
            changeTextColor(trs_use_tv, "是", R.color.base_qualified);
            trs_use_switch.applyStyle(R.style.qualifited_switch);
            trs_use_switch.setChecked(true);
        }
    }


    /**
     * Called once per 200 response. Each builder replaces the adapter on its RecyclerView, so a
     * later call would discard the highlighted positions.
     */
    private void initData(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        initGene(glwMedicineDetailsBean);
        initNeoplasm(glwMedicineDetailsBean);
        initTumourType(glwMedicineDetailsBean);
    }

    /**
     * Seven pathology options in a three-column grid, so three rows. isSure is read only when the
     * adapter is built, which is why this runs after the status check. A click marks the choice as
     * made and stores the option text.
     */
    private void initTumourType(final GlwMedicineDetailsBean glwMedicineDetailsBean) {
        List<GlwMedicineDetailsBean.Options> optionsList = glwMedicineDetailsBean.tumourType;
        typeAdapter = new GlwSingleSelectAdapter(this, optionsList);
        if (isSure) {
            typeAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        tumour_type_rv.setLayoutManager(gridLayoutManager);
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
     * Same pattern as initTumourType: six staging options in three columns. A click sets
     * isNeoplasm, which isReturn requires.
     */
    private void initNeoplasm(final GlwMedicineDetailsBean glwMedicineDetailsBean) {
        List<GlwMedicineDetailsBean.Options> optionsList = glwMedicineDetailsBean.neoplasm;
        NeoplasmAdapter = new GlwSingleSelectAdapter(this, optionsList);
        if (isSure) {
            NeoplasmAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        neoplasm_staging.setLayoutManager(gridLayoutManager);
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
     * Two result options side by side. A click records the choice in isFeminine ("阴性" gives 0,
     * anything else gives 1), so the gene switch can restore it. Example: choose "阳性", turn the
     * switch off (stored "否"), turn it on again, and "阳性" is stored without another click.
     */
    private void initGene(GlwMedicineDetailsBean glwMedicineDetailsBean) {
        List<GlwMedicineDetailsBean.Options> optionsList = glwMedicineDetailsBean.gene;
        GeneAdapter = new GlwSingleSelectAdapter(this, optionsList);
        if (isSure) {
            GeneAdapter.setOnItemClickListenerNull(true);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gene_detection_rv_recy.setLayoutManager(gridLayoutManager);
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


    //标记是否为首次诊断，false表示非首次
    private boolean isFrist;

    /**
     * Fills the header from the intent item; the number label shows followBean.id and the project
     * label appends a fixed suffix to projectName.
     */
    private void initPatientInfo(GlwMedicineListBean followBean) {
        GlideUtils.with_header(this, followBean.photo, infoPhoto);
        infoName.setText(followBean.patientName);
        infoNums.setText("编号:" + followBean.id);
        infoProject.setText(followBean.projectName + "患者援助项目");
        infoTel.setText(followBean.telephone);
        infoLocation.setText(followBean.address);

    }

    /*---------------------资料章节------------------*/
    private void initCaseOfDiseaseViewAndData(Glw1Bean glw1Bean1) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(linearLayoutManager);
        MedicineFileAdapter mediconfileAapter = new MedicineFileAdapter(this, glw1Bean1 == null ? null : glw1Bean1.medicalMaterialsList);
        common_case_of_disease_rv_recy.setAdapter(mediconfileAapter);
    }

    /**
     * All seven switches share switchListener, which branches on the view id; the three clickable
     * views go to onClick.
     */
    private void initReportViewAndData() {
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);

        yrs_smoke_switch.setOnCheckedChangeListener(switchListener);
        gene_detection_switch.setOnCheckedChangeListener(switchListener);
        trs_chemotherapy_switch.setOnCheckedChangeListener(switchListener);
        focus_switch.setOnCheckedChangeListener(switchListener);
        trs_contraindication_switch.setOnCheckedChangeListener(switchListener);
        trs_use_switch.setOnCheckedChangeListener(switchListener);

        submitBtn.setOnClickListener(this);
        firstTimeM.setOnClickListener(this);
        trs_chemotherapy_ll_.setOnClickListener(this);

    }

    /**
     * 开关监听事件，打开后
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {

            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (checked) {
                    //表示已勾选
                    yrsSubmitBean.isConfirmedCaseQualified = "1";
                    // Marking the material qualified again drops any typed return reason; the
                    // ticked positions in selectReasonSet are left as they are.
                    yrsSubmitBean.Reason = null;
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    //表示未勾选

                    yrsSubmitBean.isConfirmedCaseQualified = "0";

                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
            if (view.getId() == R.id.yrs_smoke_switch) {
                if (checked) {
                    //表示已勾选
                    setYrsBean("吸烟状况", "是", "");
                    changeTextColor(yrs_smoke_tv, "是", R.color.base_qualified);
                    yrs_smoke_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    //表示未勾选

                    setYrsBean("吸烟状况", "否", "");
                    changeTextColor(yrs_smoke_tv, "否", R.color.colorPrimary);
                    yrs_smoke_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.gene_detection_switch) {
                if (checked) {
                    // isFeminine -1 means no result has been picked yet, so "" is stored until a
                    // grid click fills it; isReturn then relies on isGene to demand a choice.
                    if (isFeminine == 0) {
                        setYrsBean("是否行T790M基因检测", "阴性", "");
                    } else if (isFeminine == 1) {
                        setYrsBean("是否行T790M基因检测", "阳性", "");
                    } else {
                        setYrsBean("是否行T790M基因检测", "", "");
                    }

                    //表示已勾选
                    gene_detection_rv_recy.setVisibility(View.VISIBLE);
                    changeTextColor(gene_detection_state, "是", R.color.base_qualified);
                    gene_detection_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    //表示未勾选
                    setYrsBean("是否行T790M基因检测", "否", "");
                    gene_detection_rv_recy.setVisibility(View.GONE);
                    changeTextColor(gene_detection_state, "否", R.color.colorPrimary);
                    gene_detection_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.trs_chemotherapy_switch) {
                if (checked) {
                    //表示已勾选
                    trs_chemotherapy_ll_.setVisibility(View.VISIBLE);
                    changeTextColor(trs_chemotherapy_tv, "是", R.color.base_qualified);
                    trs_chemotherapy_switch.applyStyle(R.style.qualifited_switch);
                    isAssist = true;
                    // The date picker opens at once. If it is cancelled, the date label stays
                    // empty while isAssist is true, so isReturn blocks submission. Until a date is
                    // picked, medicalYrs keeps its previous chemotherapy value.
                    datePicker(trs_appease_time, true);
                } else {
                    //表示未勾选
                    isAssist = false;
                    // Turning the switch off sets isAssist to false, which skips the chemotherapy
                    // date check in isReturn.
                    setYrsBean("是否接受过EGFR TKI化疗", "否", "");
                    trs_chemotherapy_ll_.setVisibility(View.GONE);
                    changeTextColor(trs_chemotherapy_tv, "否", R.color.colorPrimary);
                    trs_chemotherapy_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.focus_switch) {
                if (checked) {
                    //表示已勾选
                    setYrsBean("服药前是否经影像学检查存在病灶", "是", "");
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    focus_switch.applyStyle(R.style.qualifited_switch);

                } else {
                    //表示未勾选
                    setYrsBean("服药前是否经影像学检查存在病灶", "否", "");
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                }

            }
            if (view.getId() == R.id.trs_contraindication_switch) {
                if (checked) {
                    //表示已勾选
                    setYrsBean("患者是否存在使用泰瑞沙的禁忌证", "是", "");
                    changeTextColor(trs_contraindication_tv, "是", R.color.base_qualified);
                    trs_contraindication_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    //表示未勾选
                    setYrsBean("患者是否存在使用泰瑞沙的禁忌证", "否", "");
                    changeTextColor(trs_contraindication_tv, "否", R.color.colorPrimary);
                    trs_contraindication_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.trs_use_switch) {
                if (checked) {
                    //表示已勾选
                    setYrsBean("是否建议患者采用泰瑞沙治疗", "是", "");
                    changeTextColor(trs_use_tv, "是", R.color.base_qualified);
                    trs_use_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    //表示未勾选
                    setYrsBean("是否建议患者采用泰瑞沙治疗", "否", "");
                    changeTextColor(trs_use_tv, "否", R.color.colorPrimary);
                    trs_use_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        }
    };


    /**
     * Sets the label text and its colour in one place so state text and colour stay together; id
     * must be a colour resource.
     */
    private void changeTextColor(TextView view, String content, int id) {
        view.setText(content);
        view.setTextColor(getResources().getColor(id));
    }

    /**
     * 病例资料不合格时隐藏其余内容、显示退回原因并把按钮改为退回患者，否则恢复提交
     */
    private void isOtherSwitchHasClosed() {

        if (!common_case_of_disease_switch.isChecked()) {
            all_ll.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            // The button text doubles as the mode flag: showDialog and setJson compare against
            // these exact strings, so any change here must be made there too.
            submitBtn.setText("退回患者");
        } else {
            all_ll.setVisibility(View.VISIBLE);
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        }
    }

    /**
     * Starts at -1; only initGene's click handler and setData change it.
     */
    int isFeminine = -1;//是否阳性 0阴性 1表示阳性

    /**
     * Required by isReturn only while the gene switch is on.
     */
    boolean isGene = false;//是否已选择是否阳性

    int isRadiotherapy = -1;

    /**
     * Starts true, so the chemotherapy date is required until the chemotherapy switch is turned
     * off or a saved "否" answer is restored.
     */
    boolean isAssist = true;

    /**
     * The first-diagnosis picker writes only the label, which setJson reads at submit time. The
     * chemotherapy row highlights appease_rl and reopens the picker in chemotherapy mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.glw_first_time_m:
                datePicker(firstTimeM, false);
                break;

            case R.id.common_layout_submit_btn:
                showDialog();
                break;

            case R.id.trs_chemotherapy_ll_:
                appease_rl.setBackgroundResource(R.color.colorPrimary);
                datePicker(trs_appease_time, true);
                break;

            default:
                break;
        }
    }

    /**
     * Opens on today's date. DatePickerDialog gives a zero-based month, hence i1 + 1: month index
     * 2 and day 5 give a label ending "-3-5", without zero padding. In chemotherapy mode (isTime),
     * the same text is stored as the chemotherapy time with the answer "是".
     */
    private void datePicker(final TextView mYearMonth, final boolean isTime) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int i, int i1, int i2) {

                // Compares day-level times from TimeUtil, so today passes and only later days are
                // refused. A refused pick leaves the label and medicalYrs unchanged.
                if (TimeUtil.getTimeByDate(TimeUtil.numberToDate(i, i1, i2)) > TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD())) {
                    T.showShort(MedicalTRSActivityLow.this, "选择日期不能大于当日");
                } else {
                    if (isTime) {

                        time = i + "-" + (i1 + 1) + "-" + i2;
                        setYrsBean("是否接受过EGFR TKI化疗", "是", i + "-" + (i1 + 1) + "-" + i2);
                    }
                    mYearMonth.setText(i + "-" + (i1 + 1) + "-" + i2);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Picks the MedicalYrs field by exact title string; an unknown title is ignored without error.
     * Callers must match these literals character for character, including the full-width brackets
     * in the physical-state title. Only the chemotherapy entry keeps time; other callers pass "",
     * which is not stored.
     */
    private void setYrsBean(String title, String value, String time) {
        if ("吸烟状况".equals(title)) {
            this.medicalYrs.isSmoke.title = title;
            this.medicalYrs.isSmoke.value = value;

        } else if ("病理类型".equals(title)) {
            this.medicalYrs.pathologicalType.title = title;
            this.medicalYrs.pathologicalType.value = value;

        } else if ("是否行T790M基因检测".equals(title)) {
            this.medicalYrs.geneDetection.title = title;
            this.medicalYrs.geneDetection.value = value;

        } else if ("肿瘤分期".equals(title)) {
            this.medicalYrs.tumorStaging.title = title;
            this.medicalYrs.tumorStaging.value = value;

        } else if ("是否接受过EGFR TKI化疗".equals(title)) {
            this.medicalYrs.isChemotherapy.title = title;
            this.medicalYrs.isChemotherapy.value = value;
            this.medicalYrs.isChemotherapy.time = time;

        } else if ("服药前是否经影像学检查存在病灶".equals(title)) {
            this.medicalYrs.imagingExamination.title = title;
            this.medicalYrs.imagingExamination.value = value;

        } else if ("患者目前体力状态（WHO评分）".equals(title)) {
            this.medicalYrs.physicalState.title = title;
            this.medicalYrs.physicalState.value = value;

        } else if ("患者是否存在使用泰瑞沙的禁忌证".equals(title)) {
            this.medicalYrs.isExistContraindication.title = title;
            this.medicalYrs.isExistContraindication.value = value;

        } else if ("是否建议患者采用泰瑞沙治疗".equals(title)) {
            this.medicalYrs.isSuggestTreatment.title = title;
            this.medicalYrs.isSuggestTreatment.value = value;

        }
    }

    /**
     * Completes medicalYrs (physical state from kps_et and a fixed one-item diagnosis), then
     * serializes it as a string inside yrsSubmitBean before serializing that bean. In return mode
     * each ticked label is followed by ";" and joined to any typed reason: typed "X" with labels A
     * and B gives "X;A;B;".
     */
    private String setJson() {
        setYrsBean("患者目前体力状态（WHO评分）", kps_et.getText().toString().trim(), "");

        medicalYrs.medicalcheck.title = "疾病诊断";
        // Clearing first keeps the diagnosis list at a single entry when setJson runs more than
        // once.
        medicalYrs.medicalcheck.value.clear();
        medicalYrs.medicalcheck.value.add("原发性晚期非小细胞肺癌");

        String medicalInfo = JSON.toJSONString(medicalYrs);
        this.yrsSubmitBean.medicalInfo = medicalInfo;
        yrsSubmitBean.type = "2";
        this.yrsSubmitBean.firstDiagnoseTime = firstTimeM.getText().toString().trim();
        // The typed reason is saved here and put back after serializing, so a second submit
        // attempt does not append the ticked labels twice.
        String typedReason = yrsSubmitBean.Reason;

        if (submitBtn.getText().equals("退回患者")) {
            List<String> ercList = reasonAdapter.getSelectItem();
            StringBuilder sb = new StringBuilder();
            for (String item :
                    ercList) {
                sb.append(item);
                sb.append(";");
            }
            if (TextUtils.isEmpty(yrsSubmitBean.Reason))
                yrsSubmitBean.Reason = sb.toString();
            else
                yrsSubmitBean.Reason +=";" + sb.toString();
        }

        String body = JSON.toJSONString(this.yrsSubmitBean);
        yrsSubmitBean.Reason = typedReason;
        return body;
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap, showing a single toast. The
     * smoking, imaging, treatment-suggestion and contraindication answers are not checked because
     * initBean gives them defaults.
     */
    private Boolean isReturn() {
        if ("".equals(firstTimeM.getText().toString().trim())) {
            T.showShort(this, "请选择首次诊断时间");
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
        // With isAssist false (switch off or a saved "否"), no chemotherapy date is required.
        if (isAssist && trs_appease_time.getText().toString().equals("")) {
            T.showShort(this, "请选择是否接受过EGFR TKI化疗");
            return false;
        }

        if ("".equals(kps_et.getText().toString().trim())) {
            T.showShort(this, "请输入患者目前体力状态（WHO评分）");
            return false;
        }
        if (gene_detection_switch.isChecked()) {
            if (!isGene) {
                T.showShort(this, "请选择是否行T790M基因检测");
                return false;
            }
        }
        return true;
    }

    /**
     * Presets the four yes/no answers that isReturn does not check and marks the material
     * qualified, so showDialog validates in full unless the material switch is turned off.
     */
    private void initBean() {
        this.yrsSubmitBean.isConfirmedCaseQualified = "1";
        setYrsBean("服药前是否经影像学检查存在病灶", "是", "");
        setYrsBean("是否建议患者采用泰瑞沙治疗", "是", "");
        setYrsBean("患者是否存在使用泰瑞沙的禁忌证", "是", "");
        setYrsBean("吸烟状况", "是", "");

    }

    /**
     * Its text is both the button label and the submit/return mode read by showDialog and setJson.
     */
    TextView submitBtn;

    /**
     * isSubimt is set before sending and stays true even if the request fails. On success with a
     * msgId, closing the screen waits for changeMsg; without one the screen closes at once. Every
     * outcome dismisses the progress dialog.
     */
    public void submit(String applyBean) {

        final SweetAlertDialog pDialog = DialogUtils.showDialog(MedicalTRSActivityLow.this, "正在提交...");

        isSubimt = true;

        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), applyBean);
        service.followSubmit(json, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    pDialog.dismiss();
                    T.showShort(MedicalTRSActivityLow.this, "提交成功");
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                } else {
                    pDialog.dismiss();
                    T.showShort(MedicalTRSActivityLow.this, "提交失败");
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                pDialog.dismiss();
                DialogUtils.showErrorDialog(MedicalTRSActivityLow.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * The title follows the button label, but the "是" path branches on isConfirmedCaseQualified;
     * the two agree because the material switch sets both. A "0" returns the form to the patient
     * without validation; otherwise isReturn must pass before setJson and submit.
     */
    public void showDialog() {
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);

        if (submitBtn.getText().toString().equals("提交慈善总会项目办")) {
            alertDialog2.setTitle("请确认是否提交？");
        } else {
            alertDialog2.setTitle("请确认是否退回？");
        }
        alertDialog2.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog1.dismiss();
            }
        });
        alertDialog2.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                if ("0".equals(yrsSubmitBean.isConfirmedCaseQualified)) {
                    String applyBean = setJson();
                    submit(applyBean);
                    Log.i("TAG", applyBean);
                } else {
                    if (isReturn()) {
                        String applyBean = setJson();
                        submit(applyBean);
                        Log.i("TAG", applyBean);
                    }
                }
            }
        });
        alertDialog2.show();
    }


    /**
     * Set by grid clicks, or by setData when a saved value matches an option; isReturn requires
     * both before a qualified submission.
     */
    boolean isNeoplasm = false;
    boolean isTumourType = false;

    //是否已经提交了
    private boolean isSubimt;
}
