/*
 * Shows one patient's medical confirmation form, loads any saved answers and submits the doctor's
 * decision. onCreate fills the patient header from the intent's follow record, builds fixed option
 * grids, wires listeners and then requests the saved record. The response picks editable or
 * read-only mode, rebuilds the grids and copies the stored JSON back into views and medicalAbt.
 * Clicks, switches and focus changes keep medicalAbt, the selection sets and the cached dose
 * strings current. On submit, check validates a qualified case, setJson nests medicalAbt inside
 * sbumitAbt as JSON text, and submit posts it.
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
 * 医学确认：援助模式 21 的首次确认（helpMode 不是 "2"），其他援助模式也进这里。
 * 与 MedicalABTActivity3_PD 同一流程，没有实验室和影像检查、RECIST 两项。
 */
public class MedicalABTActivity2_2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cause text that is made visible, with the state label set to 不合格, when a loaded record is
     * returned with the fixed reason or is stored as unqualified.
     */
    TextView causes2;
    ContainsEmojiEditText comment;
    /**
     * Label and switch for whether the confirmed case qualifies. The switch drives
     * sbumitAbt.isConfirmedCaseQualified and the swap between the full form and the cause panel.
     */
    private TextView common_case_of_disease_state;
    private Switch common_case_of_disease_switch;
    TextView submitBtn;
    TextView commonConditionDisqualificationCause;
    /**
     * Cause panel that isOtherSwitchHasClosed shows only while the qualification switch is off, in
     * place of all_ll.
     */
    LinearLayout commonConditionDisqualificationCauseLl;
    LinearLayout cause_ll;
    /**
     * 共用
     */
    TextView disqualificationCauses1;
    TextView disqualificationCauses2;
    TextView cancel_tv;
    ScrollView all_sv;
    LinearLayout all_ll;
    //案件来源
    LinearLayout source_ll;
    /**
     * Option area that is hidden for a returned or unqualified record, so only the cause panel
     * remains.
     */
    LinearLayout select_ll;
    RecyclerView source_rv;
    LinearLayout type_ll;
    MutiselectAdapter sourceAdapter;
    /**
     * Selected positions in the source grid. addOrRemoveSource changes this set together with alS,
     * so the drawn tiles and the submitted labels stay in step.
     */
    public Set<Integer> positionSet = new HashSet<>();
    /**
     * Selected positions in the transfer grid, kept in step with alT by addOrRemoveTransfer. Each
     * initData run hands this set to the new transfer adapter, so the set, not the adapter, holds
     * the selection.
     */
    public Set<Integer> positionSetT = new HashSet<>();
    /**
     * True once the loaded record is opened read-only. initData reads it when building adapters,
     * and showDialogChange sets it back to false.
     */
    private Boolean isSure = false;


    //patient info
    CircleImageView infoPhoto;
    TextView infoName;
    TextView infoNums;
    TextView infoProject;
    TextView infoTel;
    TextView infoLocation;

    //数据请求
    private RESTService service;
    /**
     * Record passed in by the caller. Its applyId keys the read request, while its id keys the
     * submit request and appears in the header number.
     */
    GlwMedicineListBean followBean;

    //提交参数
    MedicalSubmit3_PD sbumitAbt = new MedicalSubmit3_PD();
    TextView firstTimeM;//首次确诊时间
    TextView glw_start_time_m;//开始治疗时间
    EditText t_et;
    EditText n_et;
    EditText m_et;


    LinearLayout neoplasm_staging_ll;
    /**
     * Response body, set only on a 200. setData and the attachment strip both read from it.
     */
    Glw1Bean glw1Bean;

    TextView startDoseTitleM;
    TextView adenocarcinoma_tv;
    TextView other_tv;
    EditText other_et;


    TextView change_tv;
    //abt
    TextView firstTimeTitleM;
    TextView singular_tv;
    LinearLayout frist_abt_ll;
    LinearLayout suggest_abt_ll;
    EditText suggest_singular1;
    EditText suggest_singular2;
    EditText suggest_singular3;
    EditText suggest_singular4;
    EditText frist_singular1;
    EditText frist_singular2;
    EditText frist_singular3;
    EditText frist_singular4;

    TextView even_numbers_tv;
    EditText even_numbers;
    EditText even_numbers2;

    TextView frist_singular_tv;
    TextView frist_even_numbers_tv;
    EditText frist_even_numbers;
    EditText frist_even_numbers2;

    TextView focus_tv;
    Switch focus_switch;
    LinearLayout focus_ll;
    TextView lld_tv;
    Switch lld_switch;
    LinearLayout lld_ll;
    TextView unite_tv;
    Switch unite_switch;
    LinearLayout unite_ll;
    //TNM
    LinearLayout TNM_ll;

    /*
    转移部位
     */
    MutiselectAdapter transferAdapter;
    TextView transfer_state;
    Switch transfer_switch;
    LinearLayout power_ll;
    RecyclerView transfer_rv_recy;
    /**
     * Form answers grouped by section. setAbtBean, the pathology clicks and setJson write into it,
     * and setJson serialises it for sending.
     */
    MedicalAbt3_PD medicalAbt = new MedicalAbt3_PD();
    /**
     * Set when a PS or RAS choice is tapped or restored from a recognised stored value. check
     * refuses a qualified submission while either flag is false.
     */
    boolean isPS = false;
    boolean isRAS = false;
    RecyclerView power_rv;
    LinearLayout gene_detection_ll;
    RecyclerView RAS_rv;
    /**
     * Replaced on each initData run; setData and showDialogChange act on whichever instances were
     * built last.
     */
    GlwSingleSelectAdapter PSAdapter;
    GlwSingleSelectAdapter RASAdapter;
    /*
    疾病诊断
     */
    LinearLayout disease_diagnosis_ll;
    RecyclerView disease_diagnosis_rv;
    GlwSingleSelectAdapter diseaseAdapter;
    /**
     * Same role as isPS for the diagnosis grid. An unrecognised stored diagnosis leaves it false,
     * so the doctor must choose again.
     */
    boolean isDiseaseDiagnosis = false;
    /**
     * Labels of the chosen transfer sites in tap order; only addOrRemoveTransfer changes its
     * contents.
     */
    ArrayList<String> alT = new ArrayList<>();
    /**
     * Becomes true when submit starts and stays true afterwards. changeMsg reads it to decide
     * whether a confirmed message closes the screen.
     */
    private boolean isSubimt;


    boolean isSource = false;
    /**
     * Labels of the chosen diagnostic sources, 活检 and/or 手术; check requires at least one.
     */
    ArrayList<String> alS = new ArrayList<>();

    /**
     * Cache for the text of frist_singular1 to frist_singular4, one string each. The focus
     * listeners refill the weekly first-dose group from these, and setData preloads them from the
     * stored record.
     */
    String suggest_singular1_s1 = "";
    String suggest_singular1_s2 = "";
    String suggest_singular1_s3 = "";
    String suggest_singular1_s4 = "";

    /**
     * Cache for frist_even_numbers and frist_even_numbers2, used the same way for the biweekly
     * first-dose pair.
     */
    String frist_even_numbers_s = "";
    String frist_even_numbers_ss = "";
    /**
     * Message to confirm when the screen is opened from a message. A null or empty value skips
     * every changeMsg call.
     */
    private String msgId;
    private Boolean isMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abt_leukemia2_2);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + this.getClass().getName());
        // The service must exist before setTestData, which sends the read request at its end.
        service = App.getRetrofit(this).create(RESTService.class);
        // Views the binding does not cover are looked up here. They must be set before setTestData,
        // which wires their listeners, and before the server callback, which uses them.
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        all_sv = (ScrollView) findViewById(R.id.all_sv);
        all_ll = (LinearLayout) findViewById(R.id.all_ll);
        select_ll = (LinearLayout) findViewById(R.id.select_ll);
        common_case_of_disease_state = (TextView) findViewById(R.id.common_case_of_disease_state);
        common_case_of_disease_switch = (Switch) findViewById(R.id.common_case_of_disease_switch);
        common_case_of_disease_rv_recy = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes2 = (TextView) findViewById(R.id.causes2);
        // followBean from the "datas" extra is used right away for the header and again for the
        // request, so the caller must supply it.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        type = getIntent().getStringExtra("type");
        // isMsg and msgId are read before setTestData because the request it sends, and that
        // request's callback, use them.
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");
        //获取病历，初始化数据
        setTestData();
        // initBean runs after the request is queued, but Retrofit delivers the response later on
        // the main thread. The values restored by setData therefore overwrite these defaults, not
        // the reverse.
        initBean();

    }

    /**
     * Selected look for an option label: red background and white text. setBgTcF is the unselected
     * look, and each choice pairs one call on the picked label with the other call on its partner.
     */
    private void setBgTcT(TextView tv) {
        tv.setBackgroundResource(R.drawable.bg_shap_red);
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    private void setBgTcF(TextView tv) {
        tv.setBackgroundResource(R.drawable.bg_shap_grey);
        tv.setTextColor(getResources().getColor(R.color.item_text_color));
    }

    /**
     * Resets the choice highlights, builds the fixed option lists, and creates editable adapters
     * before fetching the record. The option order fixes the positions that setData and the
     * addOrRemove methods rely on.
     */
    private void setTestData() {
        //恢复tv背景
        setBgTcF(adenocarcinoma_tv);
        setBgTcF(other_tv);
        setBgTcF(frist_singular_tv);
        setBgTcF(frist_even_numbers_tv);
        setBgTcF(singular_tv);
        setBgTcF(even_numbers_tv);


        // Options are built in code rather than fetched, so each label must equal the literal
        // compared in setData, the addOrRemove methods and setAbtBean. A renamed option would no
        // longer be recognised when a record is restored.
        GlwMedicineDetailsBean detailsBean = new GlwMedicineDetailsBean();

        detailsBean.source = new ArrayList<>();
        GlwMedicineDetailsBean.Options source1 = detailsBean.new Options();
        source1.options = "活检";
        GlwMedicineDetailsBean.Options source2 = detailsBean.new Options();
        source2.options = "手术";
        detailsBean.source.add(source1);
        detailsBean.source.add(source2);

        detailsBean.diseaseDiagnosis = new ArrayList<>();
        GlwMedicineDetailsBean.Options diseaseDiagnosis1 = detailsBean.new Options();
        diseaseDiagnosis1.options = "结肠癌";
        GlwMedicineDetailsBean.Options diseaseDiagnosis2 = detailsBean.new Options();
        diseaseDiagnosis2.options = "直肠癌";
        detailsBean.diseaseDiagnosis.add(diseaseDiagnosis1);
        detailsBean.diseaseDiagnosis.add(diseaseDiagnosis2);

        detailsBean.transfer = new ArrayList<>();
        GlwMedicineDetailsBean.Options transfer1 = detailsBean.new Options();
        transfer1.options = "肝";
        GlwMedicineDetailsBean.Options transfer2 = detailsBean.new Options();
        transfer2.options = "肺";
        GlwMedicineDetailsBean.Options transfer3 = detailsBean.new Options();
        transfer3.options = "其他";
        detailsBean.transfer.add(transfer1);
        detailsBean.transfer.add(transfer2);
        detailsBean.transfer.add(transfer3);

        detailsBean.RAS = new ArrayList<>();
        GlwMedicineDetailsBean.Options RAS1 = detailsBean.new Options();
        RAS1.options = "KRAS/NRAS均为野生型";
        GlwMedicineDetailsBean.Options RAS2 = detailsBean.new Options();
        RAS2.options = "KRAS野生型";
        detailsBean.RAS.add(RAS1);
        detailsBean.RAS.add(RAS2);

        detailsBean.PS = new ArrayList<>();
        GlwMedicineDetailsBean.Options PS1 = detailsBean.new Options();
        PS1.options = "≤3分";
        GlwMedicineDetailsBean.Options PS2 = detailsBean.new Options();
        PS2.options = "≥4分";
        detailsBean.PS.add(PS1);
        detailsBean.PS.add(PS2);
        initReportViewAndData();
        // This first build runs with isSure still false, so the grids accept taps until the
        // response decides the mode.
        initData(detailsBean);


        // The same detailsBean is passed on so that the callback can rebuild the adapters from
        // identical option lists.
        getMedicineDetail(type, followBean.applyId, followBean.id, detailsBean);

    }

    /**
     * get medicine detail
     */
    private void getMedicineDetail(String type, String id, String dateitemId, GlwMedicineDetailsBean detailsBean) {
        // The request sends followBean.applyId, the fixed "2", and "1" or "0" from isMsg.
        service.cpapFollowChecktype(id, "2", isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                // Only a 200 changes the screen. Any other code leaves the editable defaults built
                // in setTestData and shows an error.
                if (response.code() == 200) {
                    glw1Bean = response.body();

                    //医生建议
                    if (glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null && !glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")) {
                        // Advice is copied only when it has non-blank text; otherwise the field
                        // keeps whatever it showed.
                        comment.setText(glw1Bean.CpapMedicalInfo.doctorAdvice);
                    }

                    String status = "";
                    // This status comes from CpapMedicalInfo, not from the outer bean; the outer
                    // glw1Bean.status is the one tested for "3" further down.
                    status = glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status;
                    // Any status other than "1" opens the record read-only: switches hidden,
                    // inputs unfocusable, submit hidden. A missing CpapMedicalInfo also lands
                    // here, since status then stays "".
                    if (!"1".equals(status)) { //查看状态则不显示
                        isSure = true;
                        //全部禁用
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        focus_switch.setVisibility(View.GONE);
                        transfer_switch.setVisibility(View.GONE);
                        lld_switch.setVisibility(View.GONE);
                        unite_switch.setVisibility(View.GONE);

                        // In read-only mode the saved dates are shown after conversion by
                        // TimeUtil.utcTodate, which receives null when CpapMedicalInfo is missing.
                        // In edit mode these two fields are not filled from the record here.
                        firstTimeM.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));//首次确诊时间
                        glw_start_time_m.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.treatStartTime));//开始治疗时间
                        // Turning off clickability stops the date pickers and the pathology
                        // choices. The EditTexts get setFocusableFalse instead, because their
                        // behaviour runs through focus listeners.
                        firstTimeM.setClickable(false);
                        glw_start_time_m.setClickable(false);
                        adenocarcinoma_tv.setClickable(false);//腺癌
                        other_tv.setClickable(false);//其他

                        PublicUtils.setFocusableFalse(other_et);//点击的功能在et身上，所以要一起覆盖
                        PublicUtils.setFocusableFalse(comment);
                        //ABT中所有EditText不可点击
                        PublicUtils.setFocusableFalse(frist_singular1);
                        PublicUtils.setFocusableFalse(frist_singular2);
                        PublicUtils.setFocusableFalse(frist_singular3);
                        PublicUtils.setFocusableFalse(frist_singular4);

                        PublicUtils.setFocusableFalse(frist_even_numbers);
                        PublicUtils.setFocusableFalse(frist_even_numbers2);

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
                        // Hiding the submit button is what keeps a read-only record from being
                        // sent; showDialogChange shows it again.
                        submitBtn.setVisibility(View.GONE);

                        //若是消息看完要更改消息
                        if (msgId != null && !msgId.equals("")) {
                            // isSubimt is still false at this point, so confirming the message
                            // here leaves the screen open.
                            changeMsg(msgId);
                        }

                    }
                    //已退回
                    if ("3".equals(glw1Bean.status)) {
                        // An outer status of "3" marks a returned record, and the option area
                        // gives way to the cause panel. The 不合格 label is set only when the stored
                        // reason equals the fixed text.
                        cause_ll.setVisibility(View.VISIBLE);//原因view
                        select_ll.setVisibility(View.GONE);
                        // This literal must match the Reason written by the qualification switch,
                        // otherwise a returned record is not shown as unqualified.
                        if ("上传材料错误/不清晰/缺失".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.reason)) {
                            causes2.setVisibility(View.VISIBLE);
                            common_case_of_disease_switch.setVisibility(View.GONE);
                            changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        }
                        comment.setHint("医嘱");
                    }
                    //确诊案例不合格
                    if (glw1Bean.CpapMedicalInfo != null && "0".equals(glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified)) {
                        // This test is separate from the status check, so a record stored as
                        // unqualified shows the cause panel in both editable and read-only mode.
                        cause_ll.setVisibility(View.VISIBLE);//原因view
                        select_ll.setVisibility(View.GONE);
                        causes2.setVisibility(View.VISIBLE);
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        comment.setHint("医嘱:");
                    }

                    //线下
                    String isOnline = "";
                    isOnline = glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline;
                    // isonline "0" means the confirmation took place offline, so the whole form is
                    // hidden behind the notice. Any other value, a missing one included, shows the
                    // form.
                    if ("0".equals(isOnline)) {
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("本次医学确认已经线下进行");
                        all_sv.setVisibility(View.GONE);
                    } else {
                        cancel_tv.setVisibility(View.GONE);
                        all_sv.setVisibility(View.VISIBLE);
                    }
                    // initData runs a second time here, after isSure has been decided, so the
                    // adapters are rebuilt in their locked mode for a read-only record. setData
                    // must come after it because it sets layoutPosition on these new adapters, not
                    // on the ones built in setTestData.
                    initData(detailsBean);
                    setData(glw1Bean);

                    //初始化图片recy, 数据
                    initCaseOfDiseaseViewAndData(glw1Bean);
                } else {
                    // A non-200 code shows the HTTP error text. onFailure, reached on network
                    // errors, uses the separate tips_net text.
                    DialogUtils.showErrorDialog(MedicalABTActivity2_2.this, getResources().getString(R.string.http_error));
                }

            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(MedicalABTActivity2_2.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Confirms the message on the server. After a submit, when isSubimt is true, a 200 closes the
     * screen; in every other case it only reports errors.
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
                    // A non-200 answer only shows a toast; even after a submit the screen stays
                    // open in that case.
                    T.showShort(MedicalABTActivity2_2.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MedicalABTActivity2_2.this, R.string.http_error);
            }
        });
    }

    private void setData(Glw1Bean glw1Bean) {
        // Only applyStatus "1" offers the change entry; a missing value hides it.
        if ("1".equals(glw1Bean.applyStatus)) {
            change_tv.setVisibility(View.VISIBLE);
        } else {
            change_tv.setVisibility(View.GONE);
        }

        String MedicalInfo = "";
        // MedicalInfo is itself JSON text inside the response, so it is parsed a second time into
        // MedicalAbt3_PD. A null glw1Bean or Medicaldetail gives an empty string.
        MedicalInfo = (glw1Bean == null || glw1Bean.Medicaldetail == null) ? "" : glw1Bean.Medicaldetail.MedicalInfo;

        MedicalAbt3_PD pd = new MedicalAbt3_PD();
        // A parse error is swallowed and pd keeps the instance created above, so the blocks below
        // run against its default fields instead of server data.
        try {
            pd = JSON.parseObject(MedicalInfo, MedicalAbt3_PD.class);
        } catch (Exception e) {
        }
        // When parsing yields null, every block below is skipped and the screen keeps the state
        // built by setTestData and initBean.
        if (pd != null) {
            if (pd.diagnosticSource != null && pd.diagnosticSource.value != null) {
                // addOrRemoveSource toggles, so a value listed twice ends up deselected. Values
                // other than the two options are ignored.
                for (int i = 0; i < pd.diagnosticSource.value.size(); i++) {
                    if ("活检".equals(pd.diagnosticSource.value.get(i))) {
                        isSource = true;
                        // Positions 0 and 1 follow the order 活检, 手术 from setTestData. Each call
                        // also stores alS in medicalAbt, so restored sources are sent again on
                        // submit.
                        addOrRemoveSource(0);
                    } else if ("手术".equals(pd.diagnosticSource.value.get(i))) {
                        isSource = true;
                        addOrRemoveSource(1);
                    }
                }
            }
            // Only the first entry counts. Positions 0 and 1 follow the option order built in
            // setTestData. setAbtBean still runs for an unrecognised value, which then gets
            // diseaseId "7".
            if (pd.medicalcheck != null && pd.medicalcheck.value != null && pd.medicalcheck.value.size() > 0) {
                String disease = pd.medicalcheck.value.get(0);
                if ("结肠癌".equals(disease)) {
                    isDiseaseDiagnosis = true;
                    // layoutPosition is assigned directly rather than through a tap, so the
                    // adapter's click listener is not involved. The flag here and the setAbtBean
                    // call below do its work.
                    diseaseAdapter.layoutPosition = 0;
                } else if ("直肠癌".equals(disease)) {
                    isDiseaseDiagnosis = true;
                    diseaseAdapter.layoutPosition = 1;
                } else {
                    isDiseaseDiagnosis = false;
                }
                diseaseAdapter.notifyDataSetChanged();
                setAbtBean("疾病诊断", disease, null);
            }
            // isOther records that some pathology type has been picked, and check() requires it.
            // isCheckOther records that the free-text "其他" option is picked; only then does
            // setJson write value2 from other_et.
            if (pd.pathologicalType != null) {
                String tv = pd.pathologicalType.value;
                if ("其他".equals(tv)) {
                    // For 其他, medicalAbt is not written here. setJson fills it later from
                    // other_et, which has just been set to the stored value2.
                    isCheckOther = true;
                    isOther = true;
                    other = pd.pathologicalType.value2;
                    other_et.setText(other);
                    setBgTcT(other_tv);
                    setBgTcF(adenocarcinoma_tv);
                } else if ("腺癌".equals(tv)) {
                    isOther = true;
                    isCheckOther = false;
                    // The typed text is kept in other before the field is cleared, so choosing
                    // "其他" again restores it.
                    other = other_et.getText().toString().trim();
                    other_et.setText("");
                    setBgTcT(adenocarcinoma_tv);
                    setBgTcF(other_tv);
                    // 腺癌 is written into medicalAbt directly, as the click handler does, because
                    // setAbtBean has no branch for 病理类型.
                    medicalAbt.pathologicalType.title = "病理类型";
                    medicalAbt.pathologicalType.value = "腺癌";
                } else {
                    isOther = false;
                    isCheckOther = false;
                }
            }
            // Any value other than "否", null included, is shown and stored as "是". The same holds
            // for the three yes/no blocks below.
            if (pd.ABTmedicalEvaluationFocus != null) {
                if ("否".equals(pd.ABTmedicalEvaluationFocus.value)) {
                    // The label uses colorPrimary for 否 and base_qualified for 是, and the switch
                    // style follows. switchListener uses the same pairing.
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "否", null);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                    focus_switch.setChecked(false);
                } else {
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是", null);
                    focus_switch.applyStyle(R.style.qualifited_switch);
                    focus_switch.setChecked(true);
                }
            }

            if (pd.isLLDPatient != null) {
                if ("否".equals(pd.isLLDPatient.value)) {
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


            if (pd.isMetastases != null) {
                String tv = pd.isMetastases.value;
                if ("否".equals(tv)) {
                    setAbtBean("是否有转移灶", tv, null);
                    // The transfer switch state feeds check(): while it is on, at least one
                    // transfer site must be chosen.
                    changeTextColor(transfer_state, "否", R.color.colorPrimary);
                    transfer_switch.applyStyle(R.style.unqualifited_switch_grey);
                    transfer_switch.setChecked(false);
                } else {
                    changeTextColor(transfer_state, "是", R.color.base_qualified);
                    setAbtBean("是否有转移灶", "是", null);
                    transfer_switch.applyStyle(R.style.qualifited_switch);
                    transfer_switch.setChecked(true);
                }
            }

            // Positions 0 to 2 follow the option order 肝, 肺, 其他 from setTestData. Each match
            // toggles, as with the source list, so a repeated value ends up deselected.
            if (pd.transferSite != null && pd.transferSite.value != null) {
                for (int i = 0; i < pd.transferSite.value.size(); i++) {
                    String value = pd.transferSite.value.get(i);
                    if ("肝".equals(value)) {
                        // Each toggle also stores alT in medicalAbt.transferSite, so restored
                        // sites are sent again with the submission.
                        addOrRemoveTransfer(0);
                    } else if ("肺".equals(value)) {
                        addOrRemoveTransfer(1);
                    } else if ("其他".equals(value)) {
                        addOrRemoveTransfer(2);
                    }
                }
            }
            if (pd.isCombinedChemotherapy != null) {
                String tv = pd.isCombinedChemotherapy.value;
                if ("否".equals(tv)) {
                    changeTextColor(unite_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否和化疗联合", tv, null);
                    unite_switch.applyStyle(R.style.unqualifited_switch_grey);
                    unite_switch.setChecked(false);
                } else {
                    changeTextColor(unite_tv, "是", R.color.base_qualified);
                    setAbtBean("是否和化疗联合", "是", null);
                    unite_switch.applyStyle(R.style.qualifited_switch);
                    unite_switch.setChecked(true);
                }
            }

            if (pd.RASGeneDetectionResults != null) {
                String tv = pd.RASGeneDetectionResults.value;
                if ("KRAS/NRAS均为野生型".equals(tv)) {
                    isRAS = true;
                    // Example: a stored "KRAS野生型" selects position 1, the second tile built in
                    // setTestData, and sets isRAS so that check() passes this step.
                    RASAdapter.layoutPosition = 0;
                } else if ("KRAS野生型".equals(tv)) {
                    isRAS = true;
                    RASAdapter.layoutPosition = 1;
                } else {
                    isRAS = false;
                }
                RASAdapter.notifyDataSetChanged();
                // The raw value is stored even when it matches neither option. isRAS stays false
                // in that case, so check() still asks for a choice.
                setAbtBean("RAS基因检测结果", tv, null);
            }
            if (pd.tumorStagingTNM != null) {
                // TNM values are only put on screen here; setJson reads them back from the three
                // fields at submit.
                t_et.setText(pd.tumorStagingTNM.value_T);
                n_et.setText(pd.tumorStagingTNM.value_N);
                m_et.setText(pd.tumorStagingTNM.value_M);
            }

            // "一周" reads entries 0 to 3 and "二周" reads entries 0 to 1; any other value leaves the
            // fields as they are. The values are also copied into the cache strings, so the focus
            // listeners restore them rather than blanking the fields.
            if (pd.firstUsageDosage != null && pd.firstUsageDosage.consumptionArr != null && pd.firstUsageDosage.consumptionArr.size() > 0) {
                String consumption = pd.firstUsageDosage.value;
                if ("一周".equals(consumption)) {
                    frist_even_numbers.setText("");
                    frist_even_numbers2.setText("");
                    // Example: value "一周" with dosages [a, b, c, d] puts a to d into
                    // frist_singular1 to frist_singular4 and into the matching caches, blanks the
                    // biweekly pair and marks the weekly label.
                    suggest_singular1_s4 = pd.firstUsageDosage.consumptionArr.get(3).dosage;
                    frist_singular4.setText(suggest_singular1_s4);
                    suggest_singular1_s3 = pd.firstUsageDosage.consumptionArr.get(2).dosage;
                    frist_singular3.setText(suggest_singular1_s3);
                    suggest_singular1_s2 = pd.firstUsageDosage.consumptionArr.get(1).dosage;
                    frist_singular2.setText(suggest_singular1_s2);
                    suggest_singular1_s1 = pd.firstUsageDosage.consumptionArr.get(0).dosage;
                    frist_singular1.setText(suggest_singular1_s1);
                    setBgTcF(frist_even_numbers_tv);
                    setBgTcT(frist_singular_tv);
                } else if ("二周".equals(consumption)) {
                    frist_singular1.setText("");
                    frist_singular2.setText("");
                    frist_singular3.setText("");
                    frist_singular4.setText("");
                    // Example: value "二周" with dosages [x, y] puts x and y into the biweekly pair
                    // and its caches and blanks the four weekly fields. The weekly caches keep
                    // whatever they held before.
                    frist_even_numbers_s = pd.firstUsageDosage.consumptionArr.get(0).dosage;
                    frist_even_numbers.setText(frist_even_numbers_s);
                    frist_even_numbers_ss = pd.firstUsageDosage.consumptionArr.get(1).dosage;
                    frist_even_numbers2.setText(frist_even_numbers_ss);

                    setBgTcF(frist_singular_tv);
                    setBgTcT(frist_even_numbers_tv);

                }
            }
            if (pd.physicalState != null) {
                String tv = pd.physicalState.value;
                // Same mapping as RAS: "≤3分" is position 0 and "≥4分" is position 1. Any other
                // value leaves isPS false but is still stored.
                if ("≤3分".equals(tv)) {
                    isPS = true;
                    PSAdapter.layoutPosition = 0;
                } else if ("≥4分".equals(tv)) {
                    isPS = true;
                    PSAdapter.layoutPosition = 1;
                } else {
                    isPS = false;
                }
                PSAdapter.notifyDataSetChanged();
                setAbtBean("体力状况（PS）评分", tv, null);
            }
            if (pd.suggestUsageDosage != null && pd.suggestUsageDosage.consumptionArr != null && pd.suggestUsageDosage.consumptionArr.size() > 0) {
                // Mirrors the first-dose block with its own caches: s1 to s4 for the weekly fields
                // and s and ss for the biweekly pair.
                String consumption = pd.suggestUsageDosage.value;
                if ("一周".equals(consumption)) {
                    even_numbers.setText("");
                    even_numbers2.setText("");
                    s4 = pd.suggestUsageDosage.consumptionArr.get(3).dosage;
                    suggest_singular4.setText(s4);
                    s3 = pd.suggestUsageDosage.consumptionArr.get(2).dosage;
                    suggest_singular3.setText(s3);
                    s2 = pd.suggestUsageDosage.consumptionArr.get(1).dosage;
                    suggest_singular2.setText(s2);
                    s1 = pd.suggestUsageDosage.consumptionArr.get(0).dosage;
                    suggest_singular1.setText(s1);

                    setBgTcF(even_numbers_tv);
                    setBgTcT(singular_tv);

                } else if ("二周".equals(consumption)) {
                    suggest_singular1.setText("");
                    suggest_singular2.setText("");
                    suggest_singular3.setText("");
                    suggest_singular4.setText("");
                    s = pd.suggestUsageDosage.consumptionArr.get(0).dosage;
                    even_numbers.setText(s);
                    ss = pd.suggestUsageDosage.consumptionArr.get(1).dosage;
                    even_numbers2.setText(ss);
                    setBgTcF(singular_tv);
                    setBgTcT(even_numbers_tv);
                }

            }

        }
    }

    /**
     * Builds all five option adapters from one bean and puts them into their RecyclerViews. It
     * runs twice, in setTestData and in the response callback. Each run replaces the adapter
     * fields, while the two multi-select adapters are handed the same positionSet and positionSetT
     * every time, so their selections carry over.
     */
    private void initData(GlwMedicineDetailsBean ArrayList) {
        //案件来源
        initSource(ArrayList);
        //疾病诊断
        initDiseaseDiagnosis(ArrayList);
        //转移部位
        initTransfer(ArrayList);

        //RAS基因检测结果
        initRAS(ArrayList);
        //体力状况
        initPSata(ArrayList);

    }

    private void initPSata(GlwMedicineDetailsBean ArrayList) {
        List<GlwMedicineDetailsBean.Options> data = ArrayList.PS;
        PSAdapter = new GlwSingleSelectAdapter(MedicalABTActivity2_2.this, data);
        // isSure is read when the adapter is built. A read-only lock therefore only affects
        // adapters built after the status check, which is why initData runs again in the callback.
        if (isSure) {
            PSAdapter.setOnItemClickListenerNull(true);
        }
        // Two columns hold the two score options side by side; the RAS and diagnosis grids use the
        // same two-column layout.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        power_rv.setLayoutManager(gridLayoutManager);
        power_rv.setAdapter(PSAdapter);
        // The listener is attached in both modes; whether taps reach it is governed by the
        // setOnItemClickListenerNull flag set above, which showDialogChange later clears.
        PSAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int whichRecy) {
                isPS = true;
                // The tapped label is stored through setAbtBean, while isPS only tells check()
                // that a choice exists.
                setAbtBean("体力状况（PS）评分", data, null);
            }
        });
    }


    private void initRAS(GlwMedicineDetailsBean ArrayList) {
        List<GlwMedicineDetailsBean.Options> data = ArrayList.RAS;
        RASAdapter = new GlwSingleSelectAdapter(MedicalABTActivity2_2.this, data);
        if (isSure) {
            RASAdapter.setOnItemClickListenerNull(true);
        }
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        RAS_rv.setLayoutManager(gridLayoutManager);
        RAS_rv.setAdapter(RASAdapter);
        RASAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int whichRecy) {
                // As with PS, the flag serves check() and the label goes into
                // medicalAbt.RASGeneDetectionResults.
                isRAS = true;
                setAbtBean("RAS基因检测结果", data, null);
            }
        });
    }


    private void initTransfer(GlwMedicineDetailsBean ArrayList) {
        final List<GlwMedicineDetailsBean.Options> data = ArrayList.transfer;

        transferAdapter = new MutiselectAdapter(MedicalABTActivity2_2.this, data, positionSetT);
        if (isSure) {
            transferAdapter.setOnItemClickListenerNull(true);
        }
        // Three columns, one per site, in the order 肝, 肺, 其他.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        transfer_rv_recy.setLayoutManager(gridLayoutManager);
        transfer_rv_recy.setAdapter(transferAdapter);
        transferAdapter.setOnItemClickListener(new MutiselectAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {
                // Taps go through the same toggle that setData uses, so tapped sites and restored
                // sites are kept the same way.
                addOrRemoveTransfer(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Toggles one transfer site. positionSetT is the same set handed to transferAdapter, so the
     * adapter redraws from it after notifyDataSetChanged. alT keeps click order and is stored by
     * reference in medicalAbt.transferSite, so later toggles change the stored value too. check()
     * requires alT to be non-empty while the metastases switch is on.
     */
    private void addOrRemoveTransfer(int position) {
        // Example: with alT [肺] and positionSetT {1}, tapping position 0 gives {1, 0} and [肺, 肝];
        // tapping position 1 again then gives {0} and [肝].
        if (positionSetT.contains(position)) {//删除position
            positionSetT.remove(position);
            if (position == 0) {//肝
                if (alT.contains("肝")) {
                    alT.remove("肝");
                }
            } else if (position == 1) {//肺
                if (alT.contains("肺")) {
                    alT.remove("肺");
                }
            } else if (position == 2) {//其他
                if (alT.contains("其他")) {
                    alT.remove("其他");
                }
            }
        } else {//添加position
            positionSetT.add(position);
            if (position == 0) {//肝
                if (!alT.contains("肝")) {
                    alT.add("肝");
                }
            } else if (position == 1) {//肺
                if (!alT.contains("肺")) {
                    alT.add("肺");
                }
            } else if (position == 2) {//其他
                if (!alT.contains("其他")) {
                    alT.add("其他");
                }
            }
        }
        // An empty value is passed because this list field takes alValue; the labels are stored,
        // not the positions.
        setAbtBean("转移部位", "", alT);
        transferAdapter.notifyDataSetChanged();
    }


    private void initDiseaseDiagnosis(GlwMedicineDetailsBean ArrayList) {

        List<GlwMedicineDetailsBean.Options> data = ArrayList.diseaseDiagnosis;
        diseaseAdapter = new GlwSingleSelectAdapter(MedicalABTActivity2_2.this, data);
        if (isSure) {
            diseaseAdapter.setOnItemClickListenerNull(true);
        }
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        disease_diagnosis_rv.setLayoutManager(gridLayoutManager);
        disease_diagnosis_rv.setAdapter(diseaseAdapter);
        diseaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int whichRecy) {
                // Through setAbtBean the tapped label also sets diseaseId, which setJson copies
                // into the submission.
                isDiseaseDiagnosis = true;
                setAbtBean("疾病诊断", data, null);
            }
        });

    }

    private void initSource(GlwMedicineDetailsBean ArrayList) {

        final List<GlwMedicineDetailsBean.Options> data = ArrayList.source;

        sourceAdapter = new MutiselectAdapter(MedicalABTActivity2_2.this, data, positionSet);
        if (isSure) {
            sourceAdapter.setOnItemClickListenerNull(true);
        }
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        source_rv.setLayoutManager(gridLayoutManager);
        source_rv.setAdapter(sourceAdapter);
        sourceAdapter.setOnItemClickListener(new MutiselectAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {
                addOrRemoveSource(position);
                isSource = true;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Same toggle scheme as addOrRemoveTransfer: positionSet is shared with sourceAdapter, and alS
     * is stored by reference in medicalAbt.diagnosticSource. Position 0 is 活检 and 1 is 手术; any
     * other position only changes the set. check() requires alS to be non-empty.
     */
    private void addOrRemoveSource(int position) {
        if (positionSet.contains(position)) {//删除position
            positionSet.remove(position);
            if (position == 0) {//活检
                if (alS.contains("活检")) {
                    alS.remove("活检");
                }
            } else if (position == 1) {//手术
                if (alS.contains("手术")) {
                    alS.remove("手术");
                }
            }
        } else {//添加position
            // Example: tapping 活检 and then 手术 gives positionSet {0, 1} and alS [活检, 手术]; tapping
            // 活检 again leaves {1} and [手术].
            positionSet.add(position);
            if (position == 0) {//活检
                if (!alS.contains("活检")) {
                    alS.add("活检");
                }
            } else if (position == 1) {//手术
                if (!alS.contains("手术")) {
                    alS.add("手术");
                }
            }
        }
        setAbtBean("诊断组织来源", "", alS);
        sourceAdapter.notifyDataSetChanged();
    }

    private void initPatientInfo(GlwMedicineListBean glwMedicineListBean) {
        GlideUtils.with_header(this, glwMedicineListBean.photo, infoPhoto);
        infoName.setText(glwMedicineListBean.patientName);
        // The id is shown after the prefix "编号:", and the project name gets a fixed suffix, so a
        // projectName P reads "P患者援助项目".
        infoNums.setText("编号:" + glwMedicineListBean.id);
        infoProject.setText(glwMedicineListBean.projectName + "患者援助项目");
        infoTel.setText(glwMedicineListBean.telephone);
        infoLocation.setText(glwMedicineListBean.address);
    }

    private RecyclerView common_case_of_disease_rv_recy;
    boolean isOther = false;

    /**
     * init recycler View and init data
     *
     * @param glwMedicineDetailBeen
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean glwMedicineDetailBeen) {
        //共用 图片recy
        LinearLayoutManager layoutmManager = new LinearLayoutManager(this);
        // Attachments scroll horizontally in one row; each call creates a new layout manager and
        // adapter.
        layoutmManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(layoutmManager);
        // The adapter receives medicalMaterialsList, or null when no record is passed in.
        MedicineFileAdapter adapter = new MedicineFileAdapter(this, glwMedicineDetailBeen != null ? glwMedicineDetailBeen.medicalMaterialsList : null);
        common_case_of_disease_rv_recy.setAdapter(adapter);
    }

    /**
     * 共用控件,包括switch
     */
    private void initReportViewAndData() {
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);
        transfer_switch.setOnCheckedChangeListener(switchListener);
        focus_switch.setOnCheckedChangeListener(switchListener);
        lld_switch.setOnCheckedChangeListener(switchListener);
        unite_switch.setOnCheckedChangeListener(switchListener);
        // The Activity's own onClick serves all these views. Dose fields with no case there get
        // their behaviour from the focus listeners registered below.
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
        frist_singular_tv.setOnClickListener(this);
        frist_singular1.setOnClickListener(this);
        frist_singular2.setOnClickListener(this);
        frist_even_numbers_tv.setOnClickListener(this);
        frist_even_numbers.setOnClickListener(this);
        change_tv.setOnClickListener(this);

        // Focusing the text field selects "其他" and restores the saved text. Losing focus saves the
        // text back into other.
        other_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isCheckOther = true;
                    isOther = true;
                    other_et.setText(other);
                    // The cursor goes to the end of the restored text, so typing continues after
                    // it instead of at the start.
                    other_et.setSelection(other.length());
                    setBgTcF(adenocarcinoma_tv);
                    setBgTcT(other_tv);

                } else {
                    other = other_et.getText().toString().trim();
                }
            }
        });
        frist_singular1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The weekly first-dose group (four fields) and the biweekly group (two fields)
                // exclude each other. Focusing any field of one group blanks the other group's
                // EditTexts and refills this group from the cached strings. A field's cache is
                // refreshed only when that field loses focus. Example: typing 400 in
                // frist_singular1 and then tapping frist_even_numbers stores 400 in
                // suggest_singular1_s1 and clears the weekly fields. Tapping back into any weekly
                // field brings 400 back and clears the biweekly pair.
                if (hasFocus) {
                    frist_even_numbers.setText("");
                    frist_even_numbers2.setText("");
                    frist_singular4.setText(suggest_singular1_s4);
                    frist_singular4.setSelection(suggest_singular1_s4.length());
                    frist_singular3.setText(suggest_singular1_s3);
                    frist_singular3.setSelection(suggest_singular1_s3.length());
                    frist_singular2.setText(suggest_singular1_s2);
                    frist_singular2.setSelection(suggest_singular1_s2.length());
                    frist_singular1.setText(suggest_singular1_s1);
                    frist_singular1.setSelection(suggest_singular1_s1.length());
                    setBgTcF(frist_even_numbers_tv);
                    setBgTcT(frist_singular_tv);

                } else {
                    suggest_singular1_s1 = frist_singular1.getText().toString().trim();
                }
            }
        });
        // Same as the frist_singular1 handler; the only difference is that suggest_singular1_s2 is
        // refreshed on blur.
        frist_singular2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    frist_even_numbers.setText("");
                    frist_even_numbers2.setText("");
                    frist_singular4.setText(suggest_singular1_s4);
                    frist_singular4.setSelection(suggest_singular1_s4.length());
                    frist_singular3.setText(suggest_singular1_s3);
                    frist_singular3.setSelection(suggest_singular1_s3.length());
                    frist_singular2.setText(suggest_singular1_s2);
                    frist_singular2.setSelection(suggest_singular1_s2.length());
                    frist_singular1.setText(suggest_singular1_s1);
                    frist_singular1.setSelection(suggest_singular1_s1.length());
                    setBgTcF(frist_even_numbers_tv);
                    setBgTcT(frist_singular_tv);

                } else {
                    suggest_singular1_s2 = frist_singular2.getText().toString().trim();
                }
            }
        });
        // Same handler again, refreshing suggest_singular1_s3 on blur.
        frist_singular3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    frist_even_numbers.setText("");
                    frist_even_numbers2.setText("");
                    frist_singular4.setText(suggest_singular1_s4);
                    frist_singular4.setSelection(suggest_singular1_s4.length());
                    frist_singular3.setText(suggest_singular1_s3);
                    frist_singular3.setSelection(suggest_singular1_s3.length());
                    frist_singular2.setText(suggest_singular1_s2);
                    frist_singular2.setSelection(suggest_singular1_s2.length());
                    frist_singular1.setText(suggest_singular1_s1);
                    frist_singular1.setSelection(suggest_singular1_s1.length());
                    setBgTcF(frist_even_numbers_tv);
                    setBgTcT(frist_singular_tv);

                } else {
                    suggest_singular1_s3 = frist_singular3.getText().toString().trim();
                }
            }
        });
        // Same handler again, refreshing suggest_singular1_s4 on blur.
        frist_singular4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    frist_even_numbers.setText("");
                    frist_even_numbers2.setText("");
                    frist_singular4.setText(suggest_singular1_s4);
                    frist_singular4.setSelection(suggest_singular1_s4.length());
                    frist_singular3.setText(suggest_singular1_s3);
                    frist_singular3.setSelection(suggest_singular1_s3.length());
                    frist_singular2.setText(suggest_singular1_s2);
                    frist_singular2.setSelection(suggest_singular1_s2.length());
                    frist_singular1.setText(suggest_singular1_s1);
                    frist_singular1.setSelection(suggest_singular1_s1.length());
                    setBgTcF(frist_even_numbers_tv);
                    setBgTcT(frist_singular_tv);

                } else {
                    suggest_singular1_s4 = frist_singular4.getText().toString().trim();
                }
            }
        });

        // Biweekly first-dose pair. It mirrors the weekly group, caching into frist_even_numbers_s
        // and frist_even_numbers_ss when focus leaves.
        frist_even_numbers.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    frist_singular1.setText("");
                    frist_singular2.setText("");
                    frist_singular3.setText("");
                    frist_singular4.setText("");
                    frist_even_numbers.setText(frist_even_numbers_s);
                    frist_even_numbers.setSelection(frist_even_numbers_s.length());
                    frist_even_numbers2.setText(frist_even_numbers_ss);
                    frist_even_numbers2.setSelection(frist_even_numbers_ss.length());
                    setBgTcF(frist_singular_tv);
                    setBgTcT(frist_even_numbers_tv);

                } else {
                    frist_even_numbers_s = frist_even_numbers.getText().toString().trim();
                }
            }
        });

        // Same as the frist_even_numbers handler, refreshing frist_even_numbers_ss on blur.
        frist_even_numbers2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    frist_singular1.setText("");
                    frist_singular2.setText("");
                    frist_singular3.setText("");
                    frist_singular4.setText("");
                    frist_even_numbers.setText(frist_even_numbers_s);
                    frist_even_numbers.setSelection(frist_even_numbers_s.length());
                    frist_even_numbers2.setText(frist_even_numbers_ss);
                    frist_even_numbers2.setSelection(frist_even_numbers_ss.length());
                    setBgTcF(frist_singular_tv);
                    setBgTcT(frist_even_numbers_tv);

                } else {
                    frist_even_numbers_ss = frist_even_numbers2.getText().toString().trim();
                }
            }
        });


        // Suggested-dose fields use the same exclusive swap. s1 to s4 cache the weekly fields and
        // s and ss cache the biweekly pair.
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
        // Same as the suggest_singular1 handler, refreshing s2 on blur.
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
        // Same handler again, refreshing s3 on blur.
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
        // Same handler again, refreshing s4 on blur.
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
        // Focusing either suggested biweekly field blanks the four suggested weekly fields,
        // refills both biweekly fields from s and ss and moves the highlight to even_numbers_tv.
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
        // Same as the even_numbers handler, refreshing ss on blur.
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
     * Sets a status label's text and colour together; color is a resource id resolved through
     * getResources.
     */
    private void changeTextColor(TextView tv, String statue, int color) {
        tv.setText(statue);
        tv.setTextColor(getResources().getColor(color));
    }

    /**
     * One listener serves all five switches and tells them apart by view id.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            /**
             * 确诊案例合格性的switch
             */
            if (view.getId() == R.id.common_case_of_disease_switch) {
                // Qualified clears Reason. Unqualified fills in the fixed reason that
                // getMedicineDetail compares against. Both paths call isOtherSwitchHasClosed to
                // swap between the form and the cause panel.
                if (checked) {
                    // Both values are copied into the submission unchanged, and showDialog reads
                    // isConfirmedCaseQualified to decide whether check() runs.
                    sbumitAbt.isConfirmedCaseQualified = "1";
                    sbumitAbt.Reason = null;
                    disqualificationCauses2.setVisibility(View.GONE);
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    sbumitAbt.isConfirmedCaseQualified = "0";
                    sbumitAbt.Reason = "上传材料错误/不清晰/缺失";
                    disqualificationCauses2.setVisibility(View.VISIBLE);
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
            // The four yes/no switches share one pattern: label text and colour, then the
            // medicalAbt value, then the switch style. Their titles must match the ones in
            // setAbtBean and setData.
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
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是", null);
                    focus_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "否", null);
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);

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
                    setAbtBean("是否和化疗联合", "是", null);
                    unite_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(unite_tv, "否", R.color.colorPrimary);
                    setAbtBean("是否和化疗联合", "否", null);
                    unite_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        }
    };
    /**
     * Last typed free-text pathology type. It is saved on blur and when 腺癌 is chosen, and put back
     * when 其他 is chosen.
     */
    String other = "";
    /**
     * True while 其他 is the chosen pathology type; setJson and check() both branch on it.
     */
    boolean isCheckOther = false;

    /**
     * With the case switch on, shows the full form and "提交慈善总会项目办". With it off, shows only the
     * cause panel and "退回患者". showDialog picks its title from this button text.
     */
    private void isOtherSwitchHasClosed() {
        if (common_case_of_disease_switch.isChecked()) {//确诊案例都合格
            all_ll.setVisibility(View.VISIBLE);//显示全部
            commonConditionDisqualificationCauseLl.setVisibility(View.GONE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            all_ll.setVisibility(View.GONE);
            commonConditionDisqualificationCauseLl.setVisibility(View.VISIBLE);
            submitBtn.setText("退回患者");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_tv:
                showDialogChange();
                break;
            // Both date cases open the same picker, which writes the chosen date back into the
            // field that was tapped.
            case R.id.glw_first_time_m://首次确诊时间
                datePicker(firstTimeM);
                break;
            case R.id.glw_start_time_m://开始治疗时间
                datePicker(glw_start_time_m);
                break;
            case R.id.common_layout_submit_btn: //提交
                showDialog();
                break;

            // Picking "其他" restores the previously typed text and places the cursor at its end.
            case R.id.other_tv:
                isCheckOther = true;
                isOther = true;
                other_et.setText(other);
                other_et.setSelection(other.length());
                setBgTcT(other_tv);
                setBgTcF(adenocarcinoma_tv);
                break;
            // Tapping the field does what tapping 其他 does. This covers a tap while the field
            // already has focus, when the focus listener does not fire.
            case R.id.other_et:
                isCheckOther = true;
                isOther = true;
                other_et.setText(other);
                other_et.setSelection(other.length());
                setBgTcT(other_tv);
                setBgTcF(adenocarcinoma_tv);
                break;
            // Picking "腺癌" sets the pathology value right away. isCheckOther goes false, so
            // setJson will not overwrite the value with "其他".
            case R.id.adenocarcinoma_tv:
                isOther = true;
                isCheckOther = false;
                other = other_et.getText().toString().trim();
                other_et.setText("");
                setBgTcT(adenocarcinoma_tv);
                setBgTcF(other_tv);
                medicalAbt.pathologicalType.title = "病理类型";
                medicalAbt.pathologicalType.value = "腺癌";
                break;
        }
    }

    /**
     * Asks before unlocking a read-only record. Answering 是 reverses the locks set in
     * getMedicineDetail on the grids, switches, clickable labels, focusable fields and submit
     * button.
     */
    public void showDialogChange() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否修改医学确认？");
        //设置反面按钮
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //设置正面按钮
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing isSure and restoring the inputs makes the record editable again. The
                // change entry then hides itself, so this runs once per visit.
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

                firstTimeM.setClickable(true);//首次确诊时间
                glw_start_time_m.setClickable(true);
                adenocarcinoma_tv.setClickable(true);//腺癌
                other_tv.setClickable(true);//其他

                PublicUtils.setFocusableTrue(other_et);//点击的功能在et身上，所以要一起覆盖
                PublicUtils.setFocusableTrue(comment);
                //ABT中所有EditText可以点击
                PublicUtils.setFocusableTrue(frist_singular1);
                PublicUtils.setFocusableTrue(frist_singular2);
                PublicUtils.setFocusableTrue(frist_singular3);
                PublicUtils.setFocusableTrue(frist_singular4);

                PublicUtils.setFocusableTrue(frist_even_numbers);
                PublicUtils.setFocusableTrue(frist_even_numbers2);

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
                T.showShort(MedicalABTActivity2_2.this,"您可以修改了");
                change_tv.setVisibility(View.GONE);

            }
        });
        builder.show();
    }

    /*
    提交参数
     */
    private String setJson() {
        // Both dates are sent as the text shown on screen.
        sbumitAbt.firstDiagnoseTime = firstTimeM.getText().toString();
        // Example: a date picked as year Y, month index 2 and day 9 is sent as "Y-3-9". In
        // read-only mode it is the text that TimeUtil.utcTodate produced.
        sbumitAbt.treatStartTime = glw_start_time_m.getText().toString();
        // "其他" and value2 are written only while the free-text option is active. The "腺癌" value is
        // set at click time instead.
        if (isCheckOther) {
            medicalAbt.pathologicalType.title = "病理类型";
            medicalAbt.pathologicalType.value = "其他";
            medicalAbt.pathologicalType.value2 = other_et.getText().toString().trim();
        }

        // TNM is rebuilt from the three fields on every call, empty strings included; check()
        // tests these fields only for a qualified case.
        medicalAbt.tumorStagingTNM.title = "目前肿瘤TNM分期";
        medicalAbt.tumorStagingTNM.value_T = t_et.getText().toString().trim();
        medicalAbt.tumorStagingTNM.value_N = n_et.getText().toString().trim();
        medicalAbt.tumorStagingTNM.value_M = m_et.getText().toString().trim();

        // The dosage mode sent depends only on StringUtils.et(frist_even_numbers). This branch
        // sends four entries marked "一周"; the other sends two entries marked "二周". setData reads
        // the same shape back, so "一周" needs at least four entries and "二周" at least two. Clearing
        // consumptionArr first makes setJson repeatable, and showDialog calls it twice per
        // submission.
        if (StringUtils.et(frist_even_numbers)) {//单数
            medicalAbt.firstUsageDosage.consumptionArr.clear();
            Dosage dosage1 = new Dosage();
            dosage1.dosage = frist_singular1.getText().toString().trim();
            Dosage dosage2 = new Dosage();
            dosage2.dosage = frist_singular2.getText().toString().trim();
            Dosage dosage3 = new Dosage();
            dosage3.dosage = frist_singular3.getText().toString().trim();
            Dosage dosage4 = new Dosage();
            dosage4.dosage = frist_singular4.getText().toString().trim();
            medicalAbt.firstUsageDosage.consumptionArr.add(dosage1);
            medicalAbt.firstUsageDosage.consumptionArr.add(dosage2);
            medicalAbt.firstUsageDosage.consumptionArr.add(dosage3);
            medicalAbt.firstUsageDosage.consumptionArr.add(dosage4);
            medicalAbt.firstUsageDosage.title = "首次用药剂量";
            medicalAbt.firstUsageDosage.value = "一周";
        } else {
            medicalAbt.firstUsageDosage.consumptionArr.clear();
            Dosage dosage1 = new Dosage();
            dosage1.dosage = frist_even_numbers.getText().toString().trim();
            Dosage dosage2 = new Dosage();
            dosage2.dosage = frist_even_numbers2.getText().toString().trim();
            medicalAbt.firstUsageDosage.consumptionArr.add(dosage1);
            medicalAbt.firstUsageDosage.consumptionArr.add(dosage2);
            medicalAbt.firstUsageDosage.title = "首次用药剂量";
            medicalAbt.firstUsageDosage.value = "二周";
        }

        // The suggested dose follows the same rule, keyed on StringUtils.et(even_numbers): either
        // four weekly entries marked "一周" or the biweekly pair marked "二周".
        if (StringUtils.et(even_numbers)) {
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

        // The advice text is sent as physicianOrder on the outer object, not inside medicalInfo.
        sbumitAbt.physicianOrder = comment.getText().toString().trim();
        // diseaseId comes from the last 疾病诊断 value: "6" for 结肠癌 and "7" for anything else. If no
        // diagnosis was set, it keeps whatever medicalAbt.medicalcheck started with.
        sbumitAbt.diseaseId = medicalAbt.medicalcheck.diseaseId;
        // medicalAbt is turned into a string first, so the outer JSON carries it as escaped text
        // in medicalInfo rather than as a nested object. The outer sbumitAbt also keeps
        // isConfirmedCaseQualified, Reason, type and the dates.
        sbumitAbt.medicalInfo = JSON.toJSONString(medicalAbt);
        return JSON.toJSONString(sbumitAbt);
    }

    private boolean isOrNoSubim = false;

    /**
     * Runs the checks in form order and stops at the first that fails, showing its prompt. Only
     * the final else sets isOrNoSubim, which showDialog reads right after the call.
     */
    private void check() {
        // Only the treatment start date is tested here; the first diagnosis date is not required.
        if (StringUtils.tv(glw_start_time_m)) {
            T.showShort(this, "请选择开始治疗时间");
            isOrNoSubim = false;
        } else if (alS.size() == 0) {
            T.showShort(this, "请选择诊断组织来源");
            isOrNoSubim = false;
        } else if (!isDiseaseDiagnosis) {
            T.showShort(this, "请选择疾病诊断");
            isOrNoSubim = false;
        } else if (!isOther) {//必填
            T.showShort(this, "请选择病理类型");
            isOrNoSubim = false;
        } else if (isCheckOther && StringUtils.et(other_et)) {
            // This step applies only while 其他 is the chosen type; with 腺癌 chosen, the free-text
            // field is ignored.
            T.showShort(this, "请输入病理类型");
            isOrNoSubim = false;
        } else if (transfer_switch.isChecked() && alT.size() == 0) {//有转移灶时必填
            // With the metastases switch off, no site is required, but any sites still chosen stay
            // in alT and are sent.
            T.showShort(this, "请选择转移部位");
            isOrNoSubim = false;
        } else if (!isRAS) {
            T.showShort(this, "请选择RAS基因检测结果");
            isOrNoSubim = false;
        } else if (StringUtils.et(t_et) || StringUtils.et(n_et)
                || StringUtils.et(m_et)) {
            // All three TNM fields are tested together, and one prompt covers them.
            T.showShort(this, "请输入目前肿瘤TNM分期");
            isOrNoSubim = false;
        } else if ((StringUtils.et(frist_singular1)
                || StringUtils.et(frist_singular2)
                || StringUtils.et(frist_singular3)
                || StringUtils.et(frist_singular4))
                && (StringUtils.et(frist_even_numbers)
                || StringUtils.et(frist_even_numbers2))) {
            // Reached only when some weekly field and some biweekly field both trip
            // StringUtils.et, so one complete group is enough to pass. The suggested-dose check
            // below follows the same rule.
            T.showShort(this, "请输入首次用药剂量");
            isOrNoSubim = false;
        } else if ((StringUtils.et(suggest_singular1)
                || StringUtils.et(suggest_singular2)
                || StringUtils.et(suggest_singular3)
                || StringUtils.et(suggest_singular4)) &&
                (StringUtils.et(even_numbers) || StringUtils.et(even_numbers2))) {
            T.showShort(this, "请输入建议爱必妥继续治疗用量");
            isOrNoSubim = false;
        } else if (!isPS) {
            T.showShort(this, "请选择体力状况（PS）评分");
            isOrNoSubim = false;
        } else {
            isOrNoSubim = true;
        }

    }

    /**
     * Caches for the suggested-dose fields: s1 to s4 for suggest_singular1 to suggest_singular4,
     * and s and ss for even_numbers and even_numbers2. They play the role that the
     * suggest_singular1_s strings play for the first dose.
     */
    String s4 = "";
    String s3 = "";
    String s2 = "";
    String s1 = "";
    String s = "";
    String ss = "";

    /**
     * Rejects dates after today. month is zero-based, so it is written as month + 1 without zero
     * padding: year Y, month 0, day 5 becomes "Y-1-5".
     */
    private void datePicker(final TextView holderTV) {  //选择时间之后更新tv
        // The dialog opens on today's date from the device calendar.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The test is strictly greater-than, so today itself is accepted. Only later days
                // are rejected, and they leave the field unchanged.
                if (TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, month, dayOfMonth))
                        > TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD())) {
                    T.showShort(MedicalABTActivity2_2.this, "选择日期不能大于当日");
                    return;
                }
                holderTV.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Routes a value into medicalAbt by its display title; a title with no exact match is ignored.
     * List fields take alValue and the others take value. 疾病诊断 is single choice, so its list is
     * cleared before the new value is added.
     */
    private void setAbtBean(String title, String value, List<String> alValue) {
        if ("诊断组织来源".equals(title)) {
            medicalAbt.diagnosticSource.title = title;
            medicalAbt.diagnosticSource.value = alValue;
        } else if ("疾病诊断".equals(title)) {
            medicalAbt.medicalcheck.title = title;
            // medicalcheck.value must already hold a list, because it is cleared and refilled
            // rather than replaced.
            medicalAbt.medicalcheck.value.clear();
            medicalAbt.medicalcheck.value.add(value);
            // Any value other than "结肠癌" gets "7". setJson copies diseaseId into the submission.
            if (value.equals("结肠癌")) {
                medicalAbt.medicalcheck.diseaseId = "6";
            } else {
                medicalAbt.medicalcheck.diseaseId = "7";
            }
        } else if ("是否有转移灶".equals(title)) {
            medicalAbt.isMetastases.title = title;
            medicalAbt.isMetastases.value = value;
        } else if ("在接受爱必妥治疗期间是否有可医学评价病灶".equals(title)) {
            medicalAbt.ABTmedicalEvaluationFocus.title = title;
            medicalAbt.ABTmedicalEvaluationFocus.value = value;
        } else if ("是否为LLD患者".equals(title)) {
            medicalAbt.isLLDPatient.title = title;
            medicalAbt.isLLDPatient.value = value;
        } else if ("是否和化疗联合".equals(title)) {
            medicalAbt.isCombinedChemotherapy.title = title;
            medicalAbt.isCombinedChemotherapy.value = value;
        } else if ("RAS基因检测结果".equals(title)) {
            medicalAbt.RASGeneDetectionResults.title = title;
            medicalAbt.RASGeneDetectionResults.value = value;
        } else if ("体力状况（PS）评分".equals(title)) {
            medicalAbt.physicalState.title = title;
            medicalAbt.physicalState.value = value;
        } else if ("转移部位".equals(title)) {
            medicalAbt.transferSite.title = title;
            medicalAbt.transferSite.value = alValue;
        }

    }

    /**
     * init bean
     */
    private void initBean() {
        // Defaults are a qualified case and "是" for the four yes/no fields, so an untouched switch
        // still puts a value into medicalAbt.
        sbumitAbt.isConfirmedCaseQualified = "1";
        // Set once here and not changed by setJson, so every submission from this screen carries
        // type "2".
        sbumitAbt.type = "2";


        setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是", null);
        setAbtBean("是否为LLD患者", "是", null);
        setAbtBean("是否和化疗联合", "是", null);
        setAbtBean("是否有转移灶", "是", null);
    }


    private String type;


    public void submit(String json) {
        // Blocks repeat taps while the request is in flight; a failed submission turns the button back on.
        submitBtn.setClickable(false);
        // The progress dialog is dismissed on every path of the callback before anything else is
        // shown.
        SweetAlertDialog flashDialog = DialogUtils.showDialog(this, "正在提交...");
        // isSubimt must be set before the request goes out, so that changeMsg, reached from the
        // success path, closes the screen.
        isSubimt = true;
        // The JSON goes as a raw request body with a JSON media type and utf-8 charset, not as
        // form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The submit call is keyed by followBean.id, while the read request used
        // followBean.applyId.
        Call<Object> value = service.followSubmit(body, followBean.id);

        value.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    flashDialog.dismiss();
                    T.showShort(MedicalABTActivity2_2.this, "提交成功");
                    // With a message id, the screen closes only after changeMsg succeeds. If
                    // confirming the message fails, the screen stays open even though the success
                    // toast was already shown.
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();

                    }
                } else {
                    flashDialog.dismiss();
                    T.showShort(MedicalABTActivity2_2.this, "提交失败");
                    submitBtn.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                flashDialog.dismiss();
                DialogUtils.showErrorDialog(MedicalABTActivity2_2.this, getResources().getString(R.string.tips_net));
                submitBtn.setClickable(true);
            }
        });
    }

    /**
     * Asks for confirmation before anything is sent; the 否 button only closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title follows the button text that isOtherSwitchHasClosed sets, so both places must
        // keep the same literal.
        if (submitBtn.getText().toString().equals("提交慈善总会项目办")) {
            builder.setTitle("请确认是否提交？");
        } else {
            builder.setTitle("请确认是否退回？");
        }

        //设置反面按钮
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //设置正面按钮
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returning an unqualified case skips check(), so none of the form fields are
                // required for it.
                if ("0".equals(sbumitAbt.isConfirmedCaseQualified)) {//不合格
                    // setJson runs twice here, once for the log and once for the request. Both
                    // runs build the same JSON because the dosage lists are cleared and rebuilt
                    // each time.
                    Log.i("TAG", setJson());
                    submit(setJson());

                } else {
                    // check() runs synchronously, shows its own prompt on failure and leaves
                    // isOrNoSubim false, so nothing is sent and the form stays as it was.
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
