/*
 * Runs a medical-confirmation form for one follow-up record. It shows the patient passed in the
 * intent, loads the record's saved answers from the REST service, lets the doctor answer through
 * switches, single- and multi-select tiles and text fields, and posts the result. Every answer,
 * whether from a tap, a switch change or the server reply restored by setData, goes through
 * setAbtBean into the shared medicalAbt bean; setJson then nests that bean inside sbumitAbt for
 * submit. The order of setup matters: listeners and tile adapters are built before the reply
 * arrives, initBean writes defaults, and the reply rebuilds the adapters, possibly in a locked
 * state, before it restores the saved values. When the reply says the record is already confirmed,
 * the inputs are hidden or made read-only until the user accepts the change dialog.
 */
package com.brinetra.doctors.modules.followup.abt.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.followup.abt.bean.Dosage;
import com.brinetra.doctors.modules.followup.abt.bean.MedicalAbt3_PD;
import com.brinetra.doctors.modules.followup.abt.bean.MedicalSubmit3_PD;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MutiselectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.PublicUtils;
import com.brinetra.doctors.utils.StringUtils;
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
 * 爱必妥医学确认界面
 */
public class MedicalABTActivityLow extends AppCompatActivity implements View.OnClickListener {

    private static final int GOTOIMAGE = 100;

    /**
     * 所有Layout
     */
    ScrollView all_sv;

    /**
     * Form body below the qualification question. isOtherSwitchHasClosed hides it when the case is
     * switched to unqualified, so only the return path and its cause text stay visible.
     */
    LinearLayout all_ll;

    /**
     * Hidden by the reply handler when the record has status "3" or is stored as unqualified, with
     * cause_ll shown in its place.
     */
    LinearLayout select_ll;

    /**
     * 头像
     */
    CircleImageView infoPhoto;

    /**
     * 姓名
     */
    TextView infoName;

    /**
     * 编号
     */
    TextView infoNums;

    /**
     * 项目
     */
    TextView infoProject;

    /**
     * 电话
     */
    TextView infoTel;

    /**
     * 地址
     */
    TextView infoLocation;

    /**
     * 确认病例是否合格  ll
     */
    private LinearLayout common_case_of_disease_ll;
    /**
     * 状态
     */
    private TextView common_case_of_disease_state;
    /**
     * switch
     */
    private Switch common_case_of_disease_switch;
    /**
     * 上传资料 Rv
     */
    private RecyclerView common_case_of_disease_rv_recy;

    private LinearLayout no_meet_docter;

    TextView disqualificationCauses1, disqualificationCauses2;

    TextView commonConditionDisqualificationCause;
    /**
     * Shown instead of all_ll by isOtherSwitchHasClosed whenever the qualification switch is off,
     * and hidden again when it is turned back on.
     */
    LinearLayout commonConditionDisqualificationCauseLl;

    /**
     * 不合格原因
     */
    LinearLayout cause_ll;

    /**
     * causes2 is made visible when a loaded record was rejected with the material-error reason or
     * carries isConfirmedCaseQualified "0".
     */
    TextView causes1, causes2;

    /**
     * 是否有转移灶
     */
    Switch transfer_switch;
    TextView transfer_state;
    /**
     * 是否有可医学评价病灶
     */
    Switch focus_switch;
    TextView focus_tv;
    /**
     * 是否存在禁忌症
     */
    Switch taboo_switch;
    TextView taboo_tv;

    /**
     * LLD question switch and its 是/否 label. The shared switchListener and setData both write the
     * answer under the title 是否为LLD患者.
     */
    Switch lld_switch;
    TextView lld_tv;

    /**
     * Chemotherapy question switch and label, stored under the title 是否化疗 by switchListener,
     * setData and initBean.
     */
    Switch unite_switch;
    TextView unite_tv;

    /**
     * 医嘱
     */
    ContainsEmojiEditText comment;

    /**
     * 修改
     */
    TextView change_tv;
    /**
     * 提交
     */
    TextView submitBtn, cancel_tv;

    /**
     * 首次确诊时间
     */
    TextView firstTimeTitleM, firstTimeM;

    TextView startDoseTitleM;

    /**
     * 起始用药时间
     */
    TextView glw_start_time_m;

    /**
     * 转移部位
     */
    RecyclerView transfer_rv_recy;
    /**
     * Multi-select adapter for transfer sites. It is handed positionSetT, so toggling that set and
     * calling notifyDataSetChanged is what moves the ticks. initData replaces it each time it
     * runs.
     */
    MutiselectAdapter transferAdapter;
    /**
     * 病理类型Tv
     */
    TextView adenocarcinoma_tv, other_tv, singular_tv, even_numbers_tv;
    /**
     * 其他病理型条件
     */
    EditText other_et, even_numbers, even_numbers2;
    /**
     * 目前Tnm分期
     */
    EditText t_et, n_et, m_et;
    /**
     * 建议用量
     */
    EditText suggest_singular1, suggest_singular2, suggest_singular3, suggest_singular4;
    /**
     * 体力状况（PS）评分
     */
    LinearLayout power_ll;
    RecyclerView power_rv;
    /**
     * Single-select adapter for the PS score. setData restores a saved choice by writing
     * layoutPosition directly and refreshing.
     */
    GlwSingleSelectAdapter PSAdapter;
    /**
     * 转移部位选中的位置
     */
    public Set<Integer> positionSetT = new HashSet<>();

    /**
     * 基因检测根据RAS
     */
    LinearLayout gene_detection_ll;
    RecyclerView RAS_rv;
    /**
     * Single-select adapter for the RAS result, restored by setData through layoutPosition in the
     * same way as PSAdapter.
     */
    GlwSingleSelectAdapter RASAdapter;

    /**
     * 诊断组织来源
     */
    LinearLayout source_ll;
    RecyclerView source_rv;
    /**
     * Multi-select adapter for the tissue source. It shares positionSet with addOrRemoveSource, so
     * the set is the only selection state and survives the adapter being rebuilt.
     */
    MutiselectAdapter sourceAdapter;

    /**
     * 疾病诊断
     */
    LinearLayout disease_diagnosis_ll;
    RecyclerView disease_diagnosis_rv;

    /**
     * 肿瘤分期
     */
    LinearLayout neoplasm_staging_ll, TNM_ll;

    LinearLayout lld_ll;

    LinearLayout focus_ll;

    LinearLayout unite_ll, taboo_ll;

    LinearLayout suggest_abt_ll;
    /**
     * 随访Bean
     */
    GlwMedicineListBean followBean;

    private String type;
    private boolean isReturn;
    /**
     * Latest reply from getMedicineDetail. It is null until the first successful response.
     */
    Glw1Bean glw1Bean;
    private RESTService service;
    /**
     * 是否是消息过来的
     */
    private Boolean isMsg;

    /**
     * 消息得ID
     */
    private String msgId;
    /**
     * 是否是确诊病例
     */
    private Boolean isSure = false;

    /**
     * Outer submit payload. isConfirmedCaseQualified here, "1" or "0", decides in showDialog
     * whether check() runs at all.
     */
    MedicalSubmit3_PD sbumitAbt = new MedicalSubmit3_PD();

    /**
     * Collected answers, each stored with its title by setAbtBean. setJson serialises the whole
     * bean into sbumitAbt.medicalInfo.
     */
    MedicalAbt3_PD medicalAbt = new MedicalAbt3_PD();

    /**
     * Set by a PS tile tap or by setData recognising a saved PS value. check() refuses to submit
     * while it is false.
     */
    boolean isPS = false;

    boolean isRAS = false;

    /**
     * Labels of the selected transfer sites, kept in step with positionSetT. setAbtBean stores
     * this same list object in medicalAbt.transferSite.value, so later toggles show up in the bean
     * without another call.
     */
    ArrayList<String> alT = new ArrayList<>();

    /**
     * Set by a diagnosis tile tap or by setData recognising 结肠癌 or 直肠癌. check() blocks submit
     * while it is false.
     */
    boolean isDiseaseDiagnosis = false;

    boolean isSource = false;

    /**
     * Labels of the selected tissue sources, kept in step with positionSet. Like alT, it is stored
     * by reference in medicalAbt.diagnosticSource.value. check() tests its size, not isSource.
     */
    ArrayList<String> alS = new ArrayList<>();

    /**
     * 诊断组织来源选中的位置
     */
    public Set<Integer> positionSet = new HashSet<>();

    /**
     * Last text seen in the four weekly dosage fields (s1 to s4) and the two two-week fields (s,
     * ss). The focus listeners refill the fields from these after the other mode clears them, and
     * setData seeds them from the saved record.
     */
    String s1 = "", s2 = "", s3 = "", s4 = "", s = "", ss = "";

    /**
     * One listener serves all six switches and dispatches on the view id. Every branch writes 是 or
     * 否 into medicalAbt under that question's title, updates the label colour and restyles the
     * switch.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (checked) {//合格
                    // "1" marks the case qualified, and the reason is dropped so a qualified
                    // submit carries none.
                    sbumitAbt.isConfirmedCaseQualified = "1";
                    sbumitAbt.Reason = null;//合格清空不合格原因
                    disqualificationCauses2.setVisibility(View.GONE);
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    // Called after the bean is updated so the form body and the submit label
                    // follow the new switch state.
                    isOtherSwitchHasClosed();
                } else {//不合格
                    sbumitAbt.isConfirmedCaseQualified = "0";
                    // This exact reason text is what the reply handler compares against when it
                    // reloads a rejected record, so the two strings must stay identical.
                    sbumitAbt.Reason = "上传材料错误/不清晰/缺失";

                    disqualificationCauses2.setVisibility(View.VISIBLE);
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
            // The remaining branches only record answers. Unlike the qualification switch, they do
            // not change which parts of the form are visible.
            if (view.getId() == R.id.transfer_switch) {
                if (checked) {
                    changeTextColor(transfer_state, "是", R.color.base_qualified);
                    setAbtBean("是否有转移灶", "是", null);
                    transfer_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(transfer_state, "否", R.color.colorPrimary);
                    setAbtBean("是否有转移灶", "否", null);
                    transfer_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.focus_switch) {
                if (checked) {
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    setAbtBean("是否有可医学评价病灶", "是", null);
                    focus_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否有可医学评价病灶", "否", null);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.taboo_switch) {
                if (checked) {
                    changeTextColor(taboo_tv, "是", R.color.base_qualified);
                    setAbtBean("患者是否存在使用爱必妥的禁忌症", "是", null);
                    taboo_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(taboo_tv, "否", R.color.colorPrimary);
                    setAbtBean("患者是否存在使用爱必妥的禁忌症", "否", null);
                    taboo_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.lld_switch) {
                if (checked) {
                    changeTextColor(lld_tv, "是", R.color.base_qualified);
                    setAbtBean("是否为LLD患者", "是", null);
                    lld_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(lld_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否为LLD患者", "否", null);
                    lld_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
            if (view.getId() == R.id.unite_switch) {
                if (checked) {
                    changeTextColor(unite_tv, "是", R.color.base_qualified);
                    setAbtBean("是否化疗", "是", null);
                    unite_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(unite_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否化疗", "否", null);
                    unite_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }

        }
    };

    int isRadiotherapy = -1;

    boolean isAssist = false;

    LinearLayout type_ll;

    /**
     * Setup runs in a fixed order. Patient info needs followBean from the intent, setTestData
     * wires listeners and adapters and starts the request, and initBean then writes defaults that
     * the asynchronous reply later overwrites with any saved answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abt_leukemia_low);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + getClass().getName());
        service = App.getRetrofit(this).create(RESTService.class);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (ScrollView) findViewById(R.id.all_sv);
        all_ll = (LinearLayout) findViewById(R.id.all_ll);
        select_ll = (LinearLayout) findViewById(R.id.select_ll);
        common_case_of_disease_ll = (LinearLayout) findViewById(R.id.common_case_of_disease_ll);
        common_case_of_disease_state = (TextView) findViewById(R.id.common_case_of_disease_state);
        common_case_of_disease_switch = (Switch) findViewById(R.id.common_case_of_disease_switch);
        common_case_of_disease_rv_recy = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy);
        no_meet_docter = (LinearLayout) findViewById(R.id.no_meet_docter);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);

        // followBean must be present. initPatientInfo and setTestData read its fields without a
        // null check.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");

        initPatientInfo(followBean);

        type = getIntent().getStringExtra("type");
        // isMsg is sent to the server as "1" or "0". A non-empty msgId later makes the page mark
        // that message as read.
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");
        //隐藏医嘱输入框
        comment.setVisibility(View.GONE);

        // The request started inside setTestData answers after onCreate returns, so setData's
        // restored values land on top of the defaults from initBean.
        setTestData();
        initBean();

    }

    /**
     * bg和tc
     *
     * @param tt
     */
    private void setBgTcT(TextView tt) {
        // A red background with white text marks a tile as chosen. setBgTcF below is its
        // unselected counterpart, and the two are always applied as a pair to the pathology tiles
        // and to the weekly and two-week dosage tiles.
        tt.setBackgroundResource(R.drawable.bg_shap_red);
        tt.setTextColor(getResources().getColor(R.color.white));
    }

    private void setBgTcF(TextView tt) {
        tt.setBackgroundResource(R.drawable.bg_shap_grey);
        tt.setTextColor(getResources().getColor(R.color.item_text_color));
    }

    /**
     * 测试数据
     */
    private void setTestData() {

        // Both pathology tiles and both dosage-mode tiles start unselected. A tap, a focus change
        // or setData picks one of each pair later.
        setBgTcF(adenocarcinoma_tv);
        setBgTcF(other_tv);

        setBgTcF(singular_tv);
        setBgTcF(even_numbers_tv);

        // Builds the fixed option lists shown as tiles. Their order is a contract:
        // addOrRemoveSource uses 0 for 活检 and 1 for 手术, addOrRemoveTransfer uses 0 for 肝, 1 for 肺
        // and 2 for 其他, and setData sets layoutPosition by the same indexes.
        GlwMedicineDetailsBean testData = new GlwMedicineDetailsBean();

        /**
         * 来源
         */

        testData.source=new ArrayList<>();

        GlwMedicineDetailsBean.Options o1 = testData.new Options();
        o1.options="活检";
        GlwMedicineDetailsBean.Options o2 = testData.new Options();
        o2.options="手术";
        testData.source.add(o1);
        testData.source.add(o2);

        /**
         * 疾病诊断
         */
        testData.diseaseDiagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options o3 = testData.new Options();
        o3.options="结肠癌";
        GlwMedicineDetailsBean.Options o4 = testData.new Options();
        o4.options="直肠癌";
        testData.diseaseDiagnosis.add(o3);
        testData.diseaseDiagnosis.add(o4);

        /**
         * RAS基因
         */
        testData.RAS = new ArrayList<>();
        GlwMedicineDetailsBean.Options o5 = testData.new Options();
        o5.options="KRAS/NRAS均为野生型";
        GlwMedicineDetailsBean.Options o6 = testData.new Options();
        o6.options="KRAS野生型";
        testData.RAS.add(o5);
        testData.RAS.add(o6);

        /**
         * 转移部位
         */
        testData.transfer = new ArrayList<>();
        GlwMedicineDetailsBean.Options o7 = testData.new Options();
        o7.options="肝";
        GlwMedicineDetailsBean.Options o8 = testData.new Options();
        o8.options="肺";
        GlwMedicineDetailsBean.Options o9 = testData.new Options();
        o9.options="其他";
        testData.transfer.add(o7);
        testData.transfer.add(o8);
        testData.transfer.add(o9);

        /**
         * 体力状况（PS）评分
         */

        testData.PS = new ArrayList<>();
        GlwMedicineDetailsBean.Options o11 = testData.new Options();
        o11.options="≤3分";
        GlwMedicineDetailsBean.Options o12 = testData.new Options();
        o12.options="≥4分";
        testData.PS.add(o11);
        testData.PS.add(o12);


        // Listeners are attached first. initData then builds the adapters while isSure is still
        // false, so the tiles are usable until the reply says otherwise.
        initReportViewAndData();
        initData(testData);

        // The same option bean is passed along so the reply handler can rebuild the adapters once
        // the locked state is known.
        getMedicineDetail(type, followBean.applyId, followBean.id,testData);


    }

    /**
     * 获取详细数据
     *
     * @param type
     * @param orderId
     * @param followUpID
     */
    private void getMedicineDetail(String type, String orderId, final String followUpID, final GlwMedicineDetailsBean datas) {
        // Posts the record's applyId, the fixed type "2" and the message flag. The reply decides
        // whether the page is locked, rejected or offline, then rebuilds the tiles and restores
        // the saved answers.
        service.cpapFollowChecktype(orderId, "2", isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {

                // Only HTTP 200 counts as success. Any other code shows the generic error dialog
                // and leaves the page in its initial editable state.
                if (response.code() == 200) {
                    glw1Bean = response.body();
                    if (glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null && !glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.CpapMedicalInfo.doctorAdvice);
                    }
                    // A missing CpapMedicalInfo gives status "", which is not "1". So a reply
                    // without medical info also takes the locked branch below.
                    String status = glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status;
                    // Any status other than "1" locks the page: all six switches are hidden, the
                    // date labels stop responding, the text fields lose focus and the submit
                    // button is hidden. showDialogChange is the only path that undoes this.
                    if (!"1".equals(status)) {//已确认确诊病例
                        isSure = true;
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        focus_switch.setVisibility(View.GONE);
                        transfer_switch.setVisibility(View.GONE);
                        lld_switch.setVisibility(View.GONE);
                        unite_switch.setVisibility(View.GONE);
                        taboo_switch.setVisibility(View.GONE);

                        // Both dates come from the server in UTC and go through
                        // TimeUtil.utcTodate. A null value is passed when the medical info is
                        // missing.
                        firstTimeM.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));
                        glw_start_time_m.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.treatStartTime));

                        firstTimeM.setClickable(false);
                        glw_start_time_m.setClickable(false);
                        glw_start_time_m.setClickable(false);

                        adenocarcinoma_tv.setClickable(false);
                        other_tv.setClickable(false);

                        PublicUtils.setFocusableFalse(other_et);

                        PublicUtils.setFocusableFalse(comment);

                        PublicUtils.setFocusableFalse(suggest_singular1);
                        PublicUtils.setFocusableFalse(suggest_singular2);
                        PublicUtils.setFocusableFalse(suggest_singular3);
                        PublicUtils.setFocusableFalse(suggest_singular4);

                        PublicUtils.setFocusableFalse(even_numbers);
                        PublicUtils.setFocusableFalse(even_numbers2);

                        PublicUtils.setFocusableFalse(t_et);
                        PublicUtils.setFocusableFalse(n_et);
                        PublicUtils.setFocusableFalse(m_et);

                        comment.setHint("医嘱");

                        submitBtn.setVisibility(View.GONE);

                        // Opening a locked record from a message marks the message read. isSubimt
                        // is still false at this point, so changeMsg leaves the page open.
                        if (msgId != null && !msgId.equals("")) {
                            changeMsg(msgId);
                        }

                    }
                    // Status "3" swaps the option area for the cause area. The material-error
                    // reason additionally shows causes2 and forces the qualification label to the
                    // unqualified text.
                    if ("3".equals(glw1Bean.status)) {
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        if ("上传材料错误/不清晰/缺失".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason)) {
                            causes2.setVisibility(View.VISIBLE);
                            common_case_of_disease_switch.setVisibility(View.GONE);
                            changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        }
                        comment.setHint("医嘱");
                    }
                    // A stored qualification of "0" shows the rejection view whatever the status
                    // is, after the status check above has run.
                    if (glw1Bean.CpapMedicalInfo != null && "0".equals(glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified)) {//病例不合格
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        causes2.setVisibility(View.VISIBLE);
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        comment.setHint("医嘱:");
                    }
                    // isonline "0" hides the whole scroll view and shows only the offline notice.
                    // Any other value, including missing info, keeps the form visible.
                    if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline)) {//线下
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("本次医学确认已经线下进行");
                        all_sv.setVisibility(View.GONE);
                    } else {
                        cancel_tv.setVisibility(View.GONE);
                        all_sv.setVisibility(View.VISIBLE);
                    }
                    // The adapters are rebuilt here so that isSure, now known, locks their tiles.
                    // This must come before setData, which writes layoutPosition into these new
                    // adapters. The selection sets are fields, so they carry over.
                    initData(datas);
                    setData(glw1Bean);
                    // The material list is shown last, once per successful reply.
                    initCaseOfDiseaseViewAndData(glw1Bean);
                } else {
                    DialogUtils.showErrorDialog(MedicalABTActivityLow.this, getResources().getString(R.string.http_error));
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(MedicalABTActivityLow.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 消息已读
     */
    private void changeMsg(String msgId) {
        // Marks the message as read. The page closes on success only when isSubimt shows this call
        // follows a submit, so opening a page from a message does not close it.
        service.confirmMessage(msgId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) finish();
                } else {
                    T.showShort(MedicalABTActivityLow.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MedicalABTActivityLow.this, R.string.http_error);
            }
        });
    }

    /**
     * 设置已经选择好的数据
     */
    private void setData(Glw1Bean glw1Bean) {

        // The change button appears only when applyStatus parses to 1. It leads to
        // showDialogChange, which unlocks a confirmed record.
        if (Integer.valueOf(glw1Bean.applyStatus) == 1) {
            change_tv.setVisibility(View.VISIBLE);
        } else {

            change_tv.setVisibility(View.GONE);
        }

        // The saved answers arrive as one JSON string inside Medicaldetail and are parsed back
        // into the same bean type that setJson serialises.
        String MedicalInfo = glw1Bean == null ? "" : glw1Bean.Medicaldetail == null ? "" : glw1Bean.Medicaldetail.MedicalInfo;
        MedicalAbt3_PD medicalAbt3_pd = new MedicalAbt3_PD();
        // A parse exception is ignored and leaves the freshly made empty bean, so nothing is
        // restored. A null result skips the whole block.
        try {
            medicalAbt3_pd = JSON.parseObject(MedicalInfo, MedicalAbt3_PD.class);
        } catch (Exception e) {

        }
        if (medicalAbt3_pd != null) {

            //诊断组织来源
            if (medicalAbt3_pd.diagnosticSource != null && medicalAbt3_pd.diagnosticSource.value != null) {
                // Each saved label toggles its tile through addOrRemoveSource, so a label listed
                // twice toggles back off. Labels other than 活检 and 手术 are ignored.
                for (int i = 0; i < medicalAbt3_pd.diagnosticSource.value.size(); i++) {
                    if ("活检".equals(medicalAbt3_pd.diagnosticSource.value.get(i))) {
                        isSource = true;
                        addOrRemoveSource(0);
                    } else if ("手术".equals(medicalAbt3_pd.diagnosticSource.value.get(i))) {
                        isSource = true;
                        addOrRemoveSource(1);
                    }
                }
            }
            //疾病诊断
            if (medicalAbt3_pd.medicalcheck != null && medicalAbt3_pd.medicalcheck.value != null && medicalAbt3_pd.medicalcheck.value.size() > 0) {
                // Only the first saved diagnosis is used. An unknown value clears the flag but is
                // still stored, and setAbtBean then gives it diseaseId "7".
                String value = medicalAbt3_pd.medicalcheck.value.get(0);
                if ("结肠癌".equals(value)) {
                    isDiseaseDiagnosis = true;
                    diseaseAdapter.layoutPosition = 0;
                } else if ("直肠癌".equals(value)) {
                    isDiseaseDiagnosis = true;
                    diseaseAdapter.layoutPosition = 1;
                } else {
                    isDiseaseDiagnosis = false;
                }
                diseaseAdapter.notifyDataSetChanged();
                setAbtBean("疾病诊断", value, null);
            }
            //病理类型

            if (medicalAbt3_pd.pathologicalType != null) {
                // 其他 restores the free text and selects the other tile, but the bean entry is only
                // written later by setJson because isCheckOther is true. 腺癌 writes the bean at
                // once, as the tile tap does. Any other value leaves both flags false, so check()
                // will ask for a type.
                String value = medicalAbt3_pd.pathologicalType.value;

                if ("其他".equals(value)) {
                    isCheckOther = true;
                    isOther = true;
                    other = medicalAbt3_pd.pathologicalType.value2;
                    other_et.setText(other);
                    setBgTcT(other_tv);
                    setBgTcF(adenocarcinoma_tv);
                } else if ("腺癌".equals(value)) {
                    isOther = true;
                    isCheckOther = false;
                    other = other_et.getText().toString().trim();
                    other_et.setText("");
                    setBgTcT(adenocarcinoma_tv);
                    setBgTcF(other_tv);

                    medicalAbt.pathologicalType.title = "病理类型";
                    medicalAbt.pathologicalType.value = "腺癌";

                } else {
                    isOther = false;
                    isCheckOther = false;
                }
            }

            //是否有可医学评价病灶
            if (medicalAbt3_pd.medicalEvaluationFocus != null) {
                // The switch restores follow one rule: only an exact 否 turns a switch off, and any
                // other value, including a missing one, turns it on and stores 是.
                if ("否".equals(medicalAbt3_pd.medicalEvaluationFocus.value)) {
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否有可医学评价病灶", "否", null);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                    focus_switch.setChecked(false);
                } else {

                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    setAbtBean("是否有可医学评价病灶", "是", null);
                    focus_switch.applyStyle(R.style.qualifited_switch);
                    focus_switch.setChecked(true);
                }
            }

            //是否为LLD患者
            if (medicalAbt3_pd.isLLDPatient != null) {
                if ("否".equals(medicalAbt3_pd.isLLDPatient.value)) {
                    changeTextColor(lld_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否为LLD患者", "否", null);
                    lld_switch.applyStyle(R.style.unqualifited_switch_grey);
                    lld_switch.setChecked(false);
                } else {

                    changeTextColor(lld_tv, "是", R.color.base_qualified);
                    setAbtBean("是否为LLD患者", "是", null);
                    lld_switch.applyStyle(R.style.qualifited_switch);
                    lld_switch.setChecked(true);
                }
            }
            //是否有转移灶
            if (medicalAbt3_pd.isMetastases != null) {
                // In the on branch the label shows the raw saved value, while the bean always
                // stores 是.
                String value = medicalAbt3_pd.isMetastases.value;
                if ("否".equals(value)) {
                    setAbtBean("是否有转移灶", value, null);
                    changeTextColor(transfer_state, "否", R.color.colorPrimary);
                    transfer_switch.applyStyle(R.style.unqualifited_switch_grey);
                    transfer_switch.setChecked(false);
                } else {
                    changeTextColor(transfer_state, value, R.color.base_qualified);
                    setAbtBean("是否有转移灶", "是", null);
                    transfer_switch.applyStyle(R.style.qualifited_switch);
                    transfer_switch.setChecked(true);
                }
            }
            //转移部位
            if (medicalAbt3_pd.transferSite != null) {
                if (medicalAbt3_pd.transferSite.value != null) {
                    // Saved sites toggle their tiles through addOrRemoveTransfer, which also
                    // rebuilds alT and stores it in the bean.
                    for (int i = 0; i < medicalAbt3_pd.transferSite.value.size(); i++) {
                        String value = medicalAbt3_pd.transferSite.value.get(i);
                        if ("肝".equals(value)) {
                            addOrRemoveTransfer(0);
                        } else if ("肺".equals(value)) {
                            addOrRemoveTransfer(1);
                        } else if ("其他".equals(value)) {
                            addOrRemoveTransfer(2);
                        }
                    }
                }
            }
            //RAS基因检测结果
            if (medicalAbt3_pd.RASGeneDetectionResults != null) {
                // A recognised value selects tile 0 or 1. Anything else clears isRAS but is still
                // written into the bean.
                String value = medicalAbt3_pd.RASGeneDetectionResults.value;
                if ("KRAS/NRAS均为野生型".equals(value)) {
                    isRAS = true;
                    RASAdapter.layoutPosition = 0;
                } else if ("KRAS野生型".equals(value)) {
                    isRAS = true;
                    RASAdapter.layoutPosition = 1;
                } else {
                    isRAS = false;
                }
                RASAdapter.notifyDataSetChanged();
                setAbtBean("RAS基因检测结果", value, null);
            }
            //目前肿瘤TNM分期
            if (medicalAbt3_pd.tumorStagingTNM != null) {
                // The TNM values are shown as saved. setJson reads them back from the fields on
                // submit.
                t_et.setText(medicalAbt3_pd.tumorStagingTNM.value_T);
                n_et.setText(medicalAbt3_pd.tumorStagingTNM.value_N);
                m_et.setText(medicalAbt3_pd.tumorStagingTNM.value_M);
            }
            // 是否化疗
            if (medicalAbt3_pd.isChemotherapy != null) {
                // Unlike the LLD and focus restores, the on branch here stores the raw saved value
                // rather than 是. The contraindication block below works the same way.
                String value = medicalAbt3_pd.isChemotherapy.value;
                if ("否".equals(value)) {
                    changeTextColor(unite_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否化疗", value, null);
                    unite_switch.applyStyle(R.style.unqualifited_switch_grey);
                    unite_switch.setChecked(false);
                } else {

                    changeTextColor(unite_tv, "是", R.color.base_qualified);
                    setAbtBean("是否化疗", value, null);
                    unite_switch.applyStyle(R.style.qualifited_switch);
                    unite_switch.setChecked(true);
                }
            }
            //患者是否存在使用爱必妥的禁忌症
            if (medicalAbt3_pd.contraindication != null) {
                String value = medicalAbt3_pd.contraindication.value;
                if ("否".equals(value)) {
                    changeTextColor(taboo_tv, "否", R.color.colorPrimary);
                    setAbtBean("患者是否存在使用爱必妥的禁忌症", value, null);
                    taboo_switch.applyStyle(R.style.unqualifited_switch_grey);
                    taboo_switch.setChecked(false);
                } else {

                    changeTextColor(taboo_tv, "是", R.color.base_qualified);
                    setAbtBean("患者是否存在使用爱必妥的禁忌症", value, null);
                    taboo_switch.applyStyle(R.style.qualifited_switch);
                    taboo_switch.setChecked(true);
                }
            }
            //体力状况（PS）评分
            if (medicalAbt3_pd.physicalState != null) {
                // PS is restored the same way as RAS: a known value selects a tile and sets isPS,
                // and any other value leaves isPS false.
                String value = medicalAbt3_pd.physicalState.value;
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
                setAbtBean("体力状况（PS）评分", value, null);
            }

            //建议爱必妥继续治疗用量
            if (medicalAbt3_pd.suggestUsageDosage != null) {
                // 一周 reads dosage entries 0 to 3, so a weekly record needs at least four entries.
                // The values also refill s1 to s4 so the focus listeners keep them. Selecting a
                // mode clears the other mode's fields.
                if (medicalAbt3_pd.suggestUsageDosage.consumptionArr != null && medicalAbt3_pd.suggestUsageDosage.consumptionArr.size() > 0) {
                    if ("一周".equals(medicalAbt3_pd.suggestUsageDosage.value)) {
                        even_numbers.setText("");
                        even_numbers2.setText("");
                        s4 = medicalAbt3_pd.suggestUsageDosage.consumptionArr.get(3).dosage;
                        suggest_singular4.setText(s4);
                        s3 = medicalAbt3_pd.suggestUsageDosage.consumptionArr.get(2).dosage;
                        suggest_singular3.setText(s3);
                        s2 = medicalAbt3_pd.suggestUsageDosage.consumptionArr.get(1).dosage;
                        suggest_singular2.setText(s2);
                        s1 = medicalAbt3_pd.suggestUsageDosage.consumptionArr.get(0).dosage;
                        suggest_singular1.setText(s1);
                        setBgTcF(even_numbers_tv);
                        setBgTcT(singular_tv);

                    } else if ("二周".equals(medicalAbt3_pd.suggestUsageDosage.value)) {

                        suggest_singular1.setText("");
                        suggest_singular2.setText("");
                        suggest_singular3.setText("");
                        suggest_singular4.setText("");
                        // 二周 reads entries 0 and 1 into s and ss and the two-week fields, after
                        // the four weekly fields have been emptied.
                        s = medicalAbt3_pd.suggestUsageDosage.consumptionArr.get(0).dosage;
                        even_numbers.setText(s);
                        ss = medicalAbt3_pd.suggestUsageDosage.consumptionArr.get(1).dosage;
                        even_numbers2.setText(ss);

                        setBgTcF(singular_tv);
                        setBgTcT(even_numbers_tv);
                    }
                }
            }
        }
    }

    /**
     * Builds all five tile adapters. It runs once in setTestData and again after the reply, when
     * isSure may lock the tiles.
     */
    private void initData(GlwMedicineDetailsBean testData) {
        initSource(testData);
        initDiseaseDiagnosis(testData);
        initTransfer(testData);
        initRAS(testData);
        initPSata(testData);


    }

    /**
     * PS tiles in a two-column grid. A tap marks isPS and stores the tapped option's text under
     * the PS title.
     */
    private void initPSata(GlwMedicineDetailsBean testData) {

        List<GlwMedicineDetailsBean.Options> options = testData.PS;

        PSAdapter = new GlwSingleSelectAdapter(this, options);

        // While the record is confirmed the adapter is told to ignore taps. showDialogChange
        // passes false to allow them again.
        if (isSure) PSAdapter.setOnItemClickListenerNull(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);

        //设置布局管理器
        power_rv.setLayoutManager(gridLayoutManager);

        power_rv.setAdapter(PSAdapter);

        PSAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {

                isPS = true;

                setAbtBean("体力状况（PS）评分", data, null);
            }
        });

    }

    /**
     * RAS tiles in a two-column grid. A tap sets isRAS and stores the tapped text.
     */
    private void initRAS(GlwMedicineDetailsBean testData) {

        List<GlwMedicineDetailsBean.Options> options = testData.RAS;

        RASAdapter = new GlwSingleSelectAdapter(this, options);

        if (isSure) RASAdapter.setOnItemClickListenerNull(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);

        //设置布局管理器
        RAS_rv.setLayoutManager(gridLayoutManager);

        RAS_rv.setAdapter(RASAdapter);

        RASAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {

                isRAS = true;

                setAbtBean("RAS基因检测结果", data, null);
            }
        });

    }

    /**
     * Transfer-site tiles in a three-column grid, one row for the three options. A tap toggles the
     * site through addOrRemoveTransfer.
     */
    private void initTransfer(GlwMedicineDetailsBean testData) {

        List<GlwMedicineDetailsBean.Options> options = testData.transfer;

        transferAdapter = new MutiselectAdapter(this, options, positionSetT);

        if (isSure) transferAdapter.setOnItemClickListenerNull(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);

        //设置布局管理器
        transfer_rv_recy.setLayoutManager(gridLayoutManager);

        transfer_rv_recy.setAdapter(transferAdapter);

        transferAdapter.setOnItemClickListener(new MutiselectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addOrRemoveTransfer(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }

    /**
     * Toggles one site. If the position is in positionSetT it is removed with its label, otherwise
     * both are added. Example: with {0} selected, tapping 1 gives {0, 1} and alT [肝, 肺]; tapping 0
     * again gives {1} and [肺]. The contains checks keep alT free of duplicate labels.
     */
    private void addOrRemoveTransfer(int position) {

        if (positionSetT.contains(position)) {
            positionSetT.remove(position);
            if (position == 0) {
                if (alT.contains("肝"))
                    alT.remove("肝");
            } else if (position == 1) {
                if (alT.contains("肺"))
                    alT.remove("肺");
            } else if (position == 2) {
                if (alT.contains("其他"))
                    alT.remove("其他");
            }
        } else {
            positionSetT.add(position);
            if (position == 0) {
                if (!alT.contains("肝"))
                    alT.add("肝");
            } else if (position == 1) {
                if (!alT.contains("肺"))
                    alT.add("肺");
            } else if (position == 2) {
                if (!alT.contains("其他"))
                    alT.add("其他");
            }
        }
        // The bean is updated and the tiles redrawn on every toggle, including one that removes
        // the last site.
        setAbtBean("转移部位", "", alT);
        transferAdapter.notifyDataSetChanged();
    }


    /**
     * Created by initDiseaseDiagnosis and read by setData and showDialogChange, so it must exist
     * before either runs.
     */
    GlwSingleSelectAdapter diseaseAdapter;

    /**
     * Diagnosis tiles in a two-column grid. A tap stores the text through setAbtBean, which also
     * sets the diseaseId sent with the submit.
     */
    private void initDiseaseDiagnosis(GlwMedicineDetailsBean testData) {

        List<GlwMedicineDetailsBean.Options> options = testData.diseaseDiagnosis;

        diseaseAdapter = new GlwSingleSelectAdapter(this, options);

        if (isSure) diseaseAdapter.setOnItemClickListenerNull(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);

        //设置布局管理器
        disease_diagnosis_rv.setLayoutManager(gridLayoutManager);

        disease_diagnosis_rv.setAdapter(diseaseAdapter);

        diseaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                isDiseaseDiagnosis = true;
                setAbtBean("疾病诊断", data, null);
            }
        });
    }

    /**
     * Tissue-source tiles in a two-column grid, sharing positionSet with addOrRemoveSource.
     */
    private void initSource(GlwMedicineDetailsBean testData) {

        List<GlwMedicineDetailsBean.Options> options = testData.source;

        sourceAdapter = new MutiselectAdapter(this, options, positionSet);

        if (isSure) sourceAdapter.setOnItemClickListenerNull(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);

        //设置布局管理器
        source_rv.setLayoutManager(gridLayoutManager);

        source_rv.setAdapter(sourceAdapter);

        sourceAdapter.setOnItemClickListener(new MutiselectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isSource is set even when the tap removed a selection. Validation depends on alS
                // size instead.
                addOrRemoveSource(position);
                isSource = true;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Same toggle as addOrRemoveTransfer for two options. Example: from {} tapping 1 gives {1} and
     * alS [手术]; tapping 1 again empties both, and check() then reports a missing source.
     */
    private void addOrRemoveSource(int position) {
        if (positionSet.contains(position)) {
            positionSet.remove(position);
            if (position == 0) {
                if (alS.contains("活检"))
                    alS.remove("活检");
            } else if (position == 1) {
                if (alS.contains("手术"))
                    alS.remove("手术");
            }
        } else {
            positionSet.add(position);
            if (position == 0) {
                if (!alS.contains("活检"))
                    alS.add("活检");
            } else if (position == 1) {
                if (!alS.contains("手术"))
                    alS.add("手术");
            }
        }
        setAbtBean("诊断组织来源", "", alS);
        sourceAdapter.notifyDataSetChanged();
    }


    /**
     * Fills the header from the intent bean. The project label appends a fixed suffix to
     * projectName, and the number label prefixes the record id.
     */
    private void initPatientInfo(GlwMedicineListBean datas) {
        // 头像
        GlideUtils.with_header(this, datas.photo, infoPhoto);
        // 姓名
        infoName.setText(datas.patientName);
        // 编号
        infoNums.setText("编号:" + datas.id);
        // 项目
        infoProject.setText(datas.projectName + "患者援助项目");
        // 电话
        infoTel.setText(datas.telephone);
        // 地址
        infoLocation.setText(datas.address);
    }

    /**
     * 确认病例是否合格
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean glw1Bean) {
        // Shows the uploaded materials in a horizontal list. A null list is passed when there is
        // no reply.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(layoutManager);
        MedicineFileAdapter adapter = new MedicineFileAdapter(this, glw1Bean != null ? glw1Bean.medicalMaterialsList : null);
        common_case_of_disease_rv_recy.setAdapter(adapter);
    }


    /**
     * 设置开关、点击和焦点监听
     */
    private void initReportViewAndData() {

        // All switches share switchListener. The click listeners below route to onClick, and the
        // focus listeners keep the two dosage modes and the free-text pathology field exclusive.
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);

        transfer_switch.setOnCheckedChangeListener(switchListener);

        focus_switch.setOnCheckedChangeListener(switchListener);

        lld_switch.setOnCheckedChangeListener(switchListener);

        unite_switch.setOnCheckedChangeListener(switchListener);

        focus_switch.setOnCheckedChangeListener(switchListener);

        taboo_switch.setOnCheckedChangeListener(switchListener);

        submitBtn.setOnClickListener(this);

        glw_start_time_m.setOnClickListener(this);

        firstTimeM.setOnClickListener(this);

        adenocarcinoma_tv.setOnClickListener(this);
        other_tv.setOnClickListener(this);
        other_et.setOnClickListener(this);

        singular_tv.setOnClickListener(this);

        suggest_singular1.setOnClickListener(this);
        suggest_singular2.setOnClickListener(this);


        even_numbers_tv.setOnClickListener(this);
        even_numbers.setOnClickListener(this);


        change_tv.setOnClickListener(this);

        // Gaining focus selects the other pathology tile and puts back the text cached in other,
        // since choosing adenocarcinoma empties the field. Losing focus caches the current text.
        other_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    isCheckOther = true;
                    isOther = true;
                    other_et.setText(other);
                    other_et.setSelection(other.length());

                    setBgTcF(adenocarcinoma_tv);
                    setBgTcT(other_tv);

                } else {
                    other = other_et.getText().toString().trim();
                }

            }
        });


        // The four weekly fields share one pattern. Focus clears both two-week fields, refills all
        // four weekly fields from s1 to s4 with the cursor at the end, and selects the weekly
        // tile; blur caches this field. Example: typing 200 in field 1 then focusing field 2
        // stores s1 = "200" and shows it again.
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

        // The two-week fields mirror the weekly ones. Focus empties all four weekly fields and
        // refills both two-week fields from s and ss, so switching modes and back keeps what was
        // typed.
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
     * 改变switch来显示text颜色
     */
    private void changeTextColor(TextView textView, String text, int c) {
        // Sets the label text and looks up the colour resource. Green-style colours mark yes or
        // qualified, and the primary colour marks no or unqualified.
        textView.setText(text);
        textView.setTextColor(getResources().getColor(c));
    }

    /**
     * 其他选择是否收起
     */
    private void isOtherSwitchHasClosed() {
        // Reads the switch itself rather than the bean. The submit label set here is what
        // showDialog compares to choose its title, so the two strings must match.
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


    /**
     * Written by datePicker only when isTime is true. Both calls in this class pass false.
     */
    private String time = "";
    /**
     * 其他病理类型
     */
    boolean isOther = false, isCheckOther = false;

    /**
     * Cached free text for the other pathology type, kept while adenocarcinoma is chosen so a
     * switch back can restore it.
     */
    String other = "";

    /**
     * Handles taps on the change button, the submit button, the two date labels, the two pathology
     * tiles and the free-text field. Other registered views have no case here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_tv:

                showDialogChange();
                break;
            case R.id.common_layout_submit_btn://提交
                showDialog();
                break;
            case R.id.glw_first_time_m:
                //选择首次确诊时间
                datePicker(firstTimeM, false);
                break;
            case R.id.glw_start_time_m:
                //选择起始用药时间
                datePicker(glw_start_time_m, false);
                break;
            case R.id.adenocarcinoma_tv:

                // Choosing adenocarcinoma sets isOther, which check() requires, and clears
                // isCheckOther so setJson does not overwrite the bean with the other type. The
                // typed text is cached before the field is emptied.
                isOther = true;
                isCheckOther = false;
                other = other_et.getText().toString().trim();
                other_et.setText("");
                setBgTcT(adenocarcinoma_tv);
                setBgTcF(other_tv);

                medicalAbt.pathologicalType.title = "病理类型";
                medicalAbt.pathologicalType.value = "腺癌";
                break;
            // A tap on the tile or on the field itself selects the other type and restores the
            // cached text.
            case R.id.other_tv:
            case R.id.other_et:

                isCheckOther = true;
                isOther = true;
                other_et.setText(other);
                other_et.setSelection(other.length());

                setBgTcT(other_tv);
                setBgTcF(adenocarcinoma_tv);
                break;

        }
    }


    /**
     * 是否修改医学确认
     */
    public void showDialogChange() {

        // On confirmation it reverses every lock applied by the reply handler, shows the submit
        // button and hides itself. The switches keep their restored states.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否修改医学确认？");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing isSure also affects any later initData call, which will then build
                // unlocked tiles.
                isSure = false;
                // the tiles were built locked: unlock them and rebind, keeping the choices shown
                sourceAdapter.setOnItemClickListenerNull(false);
                sourceAdapter.notifyDataSetChanged();
                diseaseAdapter.setOnItemClickListenerNull(false);
                diseaseAdapter.notifyDataSetChanged();
                transferAdapter.setOnItemClickListenerNull(false);
                transferAdapter.notifyDataSetChanged();
                RASAdapter.setOnItemClickListenerNull(false);
                RASAdapter.notifyDataSetChanged();
                PSAdapter.setOnItemClickListenerNull(false);
                PSAdapter.notifyDataSetChanged();

                common_case_of_disease_switch.setVisibility(View.VISIBLE);

                focus_switch.setVisibility(View.VISIBLE);
                transfer_switch.setVisibility(View.VISIBLE);
                lld_switch.setVisibility(View.VISIBLE);
                unite_switch.setVisibility(View.VISIBLE);
                taboo_switch.setVisibility(View.VISIBLE);

                firstTimeM.setClickable(true);
                glw_start_time_m.setClickable(true);
                glw_start_time_m.setClickable(true);

                adenocarcinoma_tv.setClickable(true);
                other_tv.setClickable(true);

                PublicUtils.setFocusableTrue(other_et);

                PublicUtils.setFocusableTrue(comment);

                PublicUtils.setFocusableTrue(suggest_singular1);
                PublicUtils.setFocusableTrue(suggest_singular2);
                PublicUtils.setFocusableTrue(suggest_singular3);
                PublicUtils.setFocusableTrue(suggest_singular4);

                PublicUtils.setFocusableTrue(even_numbers);
                PublicUtils.setFocusableTrue(even_numbers2);

                PublicUtils.setFocusableTrue(t_et);
                PublicUtils.setFocusableTrue(n_et);
                PublicUtils.setFocusableTrue(m_et);
                submitBtn.setVisibility(View.VISIBLE);

                T.showShort(MedicalABTActivityLow.this, "您可以修改了");
                change_tv.setVisibility(View.GONE);
            }
        });
        builder.show();


    }

    /**
     * Builds the submission payload. The medical answers are serialised to a JSON string and
     * stored in sbumitAbt.medicalInfo, so the outer JSON carries them as one nested string.
     * Both dates are sent as the raw text of their date labels.
     */
    private String setJson() {

        // Reads the current field values into the beans and returns the outer JSON. It may run
        // more than once per submit, since showDialog calls it for the log and again for the
        // request.
        sbumitAbt.firstDiagnoseTime = firstTimeM.getText().toString();

        sbumitAbt.treatStartTime = glw_start_time_m.getText().toString();

        /*病理类型*/
        if (isCheckOther) {
            // Only the other type is written here. Choosing adenocarcinoma clears isCheckOther and
            // writes its own bean value, so this block is skipped for it.
            medicalAbt.pathologicalType.title = "病理类型";
            medicalAbt.pathologicalType.value = "其他";
            medicalAbt.pathologicalType.value2 = other_et.getText().toString().trim();

        }


        medicalAbt.tumorStagingTNM.title = "目前肿瘤TNM分期";
        medicalAbt.tumorStagingTNM.value_T = t_et.getText().toString().trim();
        medicalAbt.tumorStagingTNM.value_N = n_et.getText().toString().trim();
        medicalAbt.tumorStagingTNM.value_M = m_et.getText().toString().trim();


        // The two-week field being empty, by the same test check() uses, selects weekly mode.
        // Example: weekly 100/100/100/100 and an empty two-week field send four entries with 一周.
        // Clearing consumptionArr first stops repeated calls from stacking entries.
        if (StringUtils.et(even_numbers)) {
            /**一周建议爱必妥继续治疗用量*/
            medicalAbt.suggestUsageDosage.consumptionArr.clear();

            Dosage dosage1 = new Dosage();
            dosage1.dosage = suggest_singular1.getText().toString().trim();
            Dosage dosage2 = new Dosage();
            dosage2.dosage = suggest_singular2.getText().toString().trim();
            Dosage dosage3 = new Dosage();
            dosage3.dosage = suggest_singular3.getText().toString().trim();
            Dosage dosage4 = new Dosage();
            dosage4.dosage = suggest_singular4.getText().toString().trim();

            medicalAbt.suggestUsageDosage.consumptionArr.add(dosage1);
            medicalAbt.suggestUsageDosage.consumptionArr.add(dosage2);
            medicalAbt.suggestUsageDosage.consumptionArr.add(dosage3);
            medicalAbt.suggestUsageDosage.consumptionArr.add(dosage4);

            medicalAbt.suggestUsageDosage.title = "建议爱必妥继续治疗用量";

            medicalAbt.suggestUsageDosage.value = "一周";

        } else {

            /**二周建议爱必妥继续治疗用量*/
            medicalAbt.suggestUsageDosage.consumptionArr.clear();

            Dosage dosage1 = new Dosage();
            dosage1.dosage = even_numbers.getText().toString().trim();
            Dosage dosage2 = new Dosage();
            dosage2.dosage = even_numbers2.getText().toString().trim();

            medicalAbt.suggestUsageDosage.consumptionArr.add(dosage1);
            medicalAbt.suggestUsageDosage.consumptionArr.add(dosage2);

            medicalAbt.suggestUsageDosage.title = "建议爱必妥继续治疗用量";

            medicalAbt.suggestUsageDosage.value = "二周";

        }
        sbumitAbt.physicianOrder = comment.getText().toString().trim();

        // diseaseId was set by setAbtBean when a diagnosis was chosen or restored: "6" for 结肠癌 and
        // "7" for anything else.
        sbumitAbt.diseaseId = medicalAbt.medicalcheck.diseaseId;

        String s = JSON.toJSONString(medicalAbt);
        sbumitAbt.medicalInfo = s;

        return JSON.toJSONString(sbumitAbt);
    }

    private boolean isOrNoSubim = false;

    /**
     * Validates in a fixed order, shows a toast for the first gap and sets isOrNoSubim, which
     * showDialog reads right after the call. Transfer sites are required only when the transfer
     * switch is on. Dosage fails only when the weekly set and the two-week pair are both
     * incomplete.
     */
    private void check() {
        if (StringUtils.tv(firstTimeM)) {
            T.showShort(this, "请选择首次确诊时间");
            isOrNoSubim = false;
            return;
        } else if (!(alS.size() > 0)) {
            T.showShort(this, "请选择诊断组织来源");
            isOrNoSubim = false;
            return;
        } else if (!isDiseaseDiagnosis) {
            T.showShort(this, "请选择疾病诊断");
            isOrNoSubim = false;
            return;
        } else if (!isOther) {
            T.showShort(this, "请选择病理类型");
            isOrNoSubim = false;
            return;
        } else if (isCheckOther && StringUtils.et(other_et)) {
            T.showShort(this, "请输入病理类型");
            isOrNoSubim = false;
            return;
        } else if (!isRAS) {
            T.showShort(this, "请选择RAS基因检测结果");
            isOrNoSubim = false;
            return;
        } else if (StringUtils.et(t_et) || StringUtils.et(n_et) || StringUtils.et(m_et)) {
            T.showShort(this, "请输入目前肿瘤TNM分期");
            isOrNoSubim = false;
            return;
        } else if (transfer_switch.isChecked() && !(alT.size() > 0)) {//有转移灶时必填
            T.showShort(this, "请选择转移部位");
            isOrNoSubim = false;
            return;
        } else if ((StringUtils.et(suggest_singular1) || StringUtils.et(suggest_singular2) || StringUtils.et(suggest_singular3) || StringUtils.et(suggest_singular4))
                && (StringUtils.et(even_numbers) || StringUtils.et(even_numbers2))) {
            //一周与二周用量均未填写完整
            T.showShort(this, "请输入建议爱必妥继续治疗用量");
            isOrNoSubim = false;
            return;
        } else if (!isPS) {
            T.showShort(this, "请选择体力状况（PS）评分");
            isOrNoSubim = false;
            return;
        } else {
            isOrNoSubim = true;
        }

    }

    /**
     * 时间选择器
     */
    private void datePicker(final TextView textView, final boolean isTime) {

        // Opens a date picker on today and writes the chosen date into the label as year-month-day
        // text.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                String stringDateYMD = TimeUtil.numberToDate(i, i1, i2);
                long longTime = TimeUtil.getTimeByDate(stringDateYMD);
                long longTime1 = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                // Both dates are compared at day precision through TimeUtil, so today is accepted
                // and any later day only shows a toast and leaves the label unchanged.
                if (longTime > longTime1) {
                    T.showShort(MedicalABTActivityLow.this, "选择日期不能大于当日");
                } else {
                    if (isTime) time = (i) + "-" + (i1 + 1) + "-" + i2;
                    // The picker gives a zero-based month, hence the +1. Month index 2 becomes 3
                    // in the text, without zero padding.
                    textView.setText((i) + "-" + (i1 + 1) + "-" + i2);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Routes an answer by its title, which is also stored as the entry's title. Single answers use
     * value and multi-select answers use the list. An unmatched title is ignored.
     */
    private void setAbtBean(String name, String value, List<String> values) {
        if ("诊断组织来源".equals(name)) {
            medicalAbt.diagnosticSource.title = name;
            medicalAbt.diagnosticSource.value = values;
        } else if ("疾病诊断".equals(name)) {
            medicalAbt.medicalcheck.title = name;
            medicalAbt.medicalcheck.value.clear();
            medicalAbt.medicalcheck.value.add(value);

            // Example: 结肠癌 gives diseaseId "6", while 直肠癌 or any other text gives "7". The list is
            // cleared first so it holds only the latest diagnosis.
            if (value.equals("结肠癌")) {
                medicalAbt.medicalcheck.diseaseId = "6";

            } else {
                medicalAbt.medicalcheck.diseaseId = "7";
            }
        } else if ("是否有转移灶".equals(name)) {
            medicalAbt.isMetastases.title = name;
            medicalAbt.isMetastases.value = value;
        } else if ("是否有可医学评价病灶".equals(name)) {
            medicalAbt.medicalEvaluationFocus.title = name;
            medicalAbt.medicalEvaluationFocus.value = value;
        } else if ("是否为LLD患者".equals(name)) {
            medicalAbt.isLLDPatient.title = name;
            medicalAbt.isLLDPatient.value = value;
        } else if ("是否化疗".equals(name)) {
            medicalAbt.isChemotherapy.title = name;
            medicalAbt.isChemotherapy.value = value;
        } else if ("RAS基因检测结果".equals(name)) {
            medicalAbt.RASGeneDetectionResults.title = name;
            medicalAbt.RASGeneDetectionResults.value = value;
        } else if ("按照RECIST标准评估爱必妥治疗效果".equals(name)) {
            medicalAbt.treatmentEffect.title = name;
            medicalAbt.treatmentEffect.value = value;
        } else if ("体力状况（PS）评分".equals(name)) {
            medicalAbt.physicalState.title = name;
            medicalAbt.physicalState.value = value;
        } else if ("转移部位".equals(name)) {
            medicalAbt.transferSite.title = name;
            medicalAbt.transferSite.value = values;
        } else if ("患者是否存在使用爱必妥的禁忌症".equals(name)) {
            medicalAbt.contraindication.title = name;
            medicalAbt.contraindication.value = value;
        }

    }

    /**
     * Defaults for a new form: qualified, type "2", contraindication 否 with its switch and label
     * drawn off, and 是 for focus, LLD, chemotherapy and metastases in the bean only. setData
     * overwrites any of these that the record has saved.
     */
    private void initBean() {

        sbumitAbt.isConfirmedCaseQualified = "1";
        sbumitAbt.type = "2";

        setAbtBean("患者是否存在使用爱必妥的禁忌症", "否", null);
        changeTextColor(taboo_tv, "否", R.color.colorPrimary);
        taboo_switch.applyStyle(R.style.unqualifited_switch_grey);
        taboo_switch.setChecked(false);

        setAbtBean("是否有可医学评价病灶", "是", null);
        setAbtBean("是否为LLD患者", "是", null);

        setAbtBean("是否化疗", "是", null);

        setAbtBean("是否有转移灶", "是", null);
    }

    //提交并显示Loading dialog
    public void submit(String des) {
        // Posts the JSON to the follow-up id behind a loading dialog, which is dismissed on every
        // outcome.
        final SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        // Set before the request so that changeMsg, called after success, knows to close the page.
        isSubimt = true;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), des);

        service.followSubmit(requestBody, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialog.dismiss();
                    T.showShort(MedicalABTActivityLow.this, "提交成功");
                    // With a message id, closing waits for the message to be marked read. Without
                    // one the page closes at once. On a non-200 reply it stays open.
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                } else {
                    dialog.dismiss();
                    T.showShort(MedicalABTActivityLow.this, "提交失败");
                }
            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(MedicalABTActivityLow.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    private boolean isSubimt;

    /**
     * 提交
     */
    public void showDialog() {
        // The title comes from the current submit label: submit wording when qualified, return
        // wording otherwise.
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
                // An unqualified case is sent straight away with whatever answers exist. A
                // qualified one must pass check() first.
                if ("0".equals(sbumitAbt.isConfirmedCaseQualified)) {
                    Log.i("TAG", setJson());
                    submit(setJson());
                } else {
                    check();
                    if (isOrNoSubim) {
                        Log.i("TAG", setJson());
                        submit(setJson());
                    }
                }
            }
        });
        builder.show();
    }

}
