/*
 * Shows one patient's follow-up medical confirmation form for a treatment project, loads the saved
 * record from the server, and lets the reviewer confirm, edit, submit or return it. onCreate looks
 * up views and reads the intent, then setTestData builds the fixed RECIST and PS option lists,
 * wires the listeners and starts getMedicineDetail, whose response decides whether the form is
 * locked and fills it through setData. Answers are written into medicalAbt through setAbtBean as
 * they are chosen, while dosages live in six edit fields backed by the cached strings s1 to s4, s
 * and ss. Submitting runs showDialog, then check unless the case is marked unqualified, then
 * setJson, which nests medicalAbt as a JSON string inside sbumitAbt, then submit and, when a
 * message id was passed, changeMsg.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.followup.abt.bean.Dosage;
import com.brinetra.doctors.modules.followup.abt.bean.ImageBean;
import com.brinetra.doctors.modules.followup.abt.bean.MedicalAbt3_PD;
import com.brinetra.doctors.modules.followup.abt.bean.MedicalSubmit3_PD;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 爱必妥项目 - 医学确认 (多次提交)
 */
public class MedicalABTActivityAgain extends AppCompatActivity implements View.OnClickListener {
    private static final int GOTOIMAGE = 100;
    @BindView(R.id.infoPhoto)
    CircleImageView infoPhoto;
    @BindView(R.id.infoName)
    TextView infoName;
    @BindView(R.id.infoNums)
    TextView infoNums;
    @BindView(R.id.infoTel)
    TextView infoTel;
    @BindView(R.id.infoLocation)
    TextView infoLocation;
    @BindView(R.id.infoProject)
    TextView infoProject;

    private Switch common_case_of_disease_switch;
    private RecyclerView common_case_of_disease_rv_recy;
    private LinearLayout no_meet_docter;
    @BindView(R.id.RECIST_rv)
    RecyclerView RECIST_rv;
    @BindView(R.id.focus_ll)
    LinearLayout focus_ll;
    @BindView(R.id.power_rv)
    RecyclerView power_rv;
    @BindView(R.id.singular_tv)
    TextView singular_tv;
    @BindView(R.id.suggest_singular1)
    EditText suggest_singular1;
    @BindView(R.id.suggest_singular2)
    EditText suggest_singular2;
    @BindView(R.id.suggest_singular3)
    EditText suggest_singular3;
    @BindView(R.id.suggest_singular4)
    EditText suggest_singular4;

    @BindView(R.id.even_numbers_tv)
    TextView even_numbers_tv;
    @BindView(R.id.even_numbers)
    EditText even_numbers;

    @BindView(R.id.even_numbers2)
    EditText even_numbers2;

    @BindView(R.id.glw_first_time_m)
    TextView firstTimeM;
    @BindView(R.id.glw_title_time_m)
    TextView firstTimeTitleM;
    @BindView(R.id.glw_start_time_m)
    EditText glw_start_time_m;
    @BindView(R.id.glw_start_dose_title_m)
    TextView startDoseTitleM;
    @BindView(R.id.common_layout_submit_btn)
    TextView submitBtn;

    /**
     * Holds the remainder of the form; isOtherSwitchHasClosed hides it while the case-materials
     * switch is off.
     */
    LinearLayout all_ll;
    @BindView(R.id.change_tv)
    TextView change_tv;
    private LinearLayout common_case_of_disease_ll;
    private TextView common_case_of_disease_state;

    @BindView(R.id.common_condition_disqualification_cause_ll)
    LinearLayout commonConditionDisqualificationCauseLl;
    @BindView(R.id.common_condition_disqualification_cause)
    TextView commonConditionDisqualificationCause;

    TextView causes1, causes2, disqualificationCauses1, disqualificationCauses2, cancel_tv;
    ScrollView all_sv;
    LinearLayout cause_ll, RECIST_ll, power_ll, select_ll;
    LinearLayout suggest_abt_ll;
    Switch focus_switch;
    private RESTService service;
    /**
     * True once the loaded record has a status other than "1". While true, the option adapters are
     * built with setOnItemClickListenerNull(true) and the inputs are locked, until
     * showDialogChange sets it back to false.
     */
    private Boolean isSure = false;
    /**
     * List item passed in the intent under "datas": it supplies the header, the applyId used for
     * the detail request and the id used for submission.
     */
    GlwMedicineListBean followBean;
    TextView focus_tv;
    /**
     * Outer submission payload. setJson fills its dates, physician order and medicalInfo, where
     * medicalInfo holds medicalAbt already serialized to a JSON string.
     */
    MedicalSubmit3_PD sbumitAbt = new MedicalSubmit3_PD();
    /**
     * One instance lives for the whole activity, so each answer written by setAbtBean or setJson
     * keeps its last value until it is overwritten.
     */
    MedicalAbt3_PD medicalAbt = new MedicalAbt3_PD();
    ContainsEmojiEditText comment;


    private List<ImageBean> list = new ArrayList<>();
    /**
     * Set by submit so that changeMsg finishes the activity only after a submission, not when it
     * is called while a locked record is merely being viewed.
     */
    private boolean isSubimt;
    private String msgId;
    private Boolean isMsg;
    private String type;
    private boolean isReturn;
    /**
     * Last detail response, kept after getMedicineDetail succeeds.
     */
    Glw1Bean glw1Bean;
    /**
     * Both adapters are replaced on every initData call; setData and showDialogChange act on
     * whichever instance is current at that moment.
     */
    GlwSingleSelectAdapter RECISTAdapter;//RECIST
    GlwSingleSelectAdapter PSAdapter;//PS

    /**
     * Set when a RECIST or PS option is chosen, either by a tile click or by setData restoring a
     * saved value. check always requires isRECIST, and requires isPS in its dosage branch.
     */
    boolean isPS = false, isRECIST = false;
    /**
     * Caches of the dosage fields: s1 to s4 for the four weekly fields, s and ss for the two
     * biweekly fields. Each cache is written when its field loses focus and written back when any
     * field of the same scheme gains focus, so a scheme's entries reappear after the other scheme
     * was used.
     */
    String s1 = "", s2 = "", s3 = "", s4 = "", s = "", ss = "";


    /**
     * Shared by both switches and told apart by view id. For the case switch, on marks the case
     * qualified with no reason and off marks it "0" with a fixed reason text, both then calling
     * isOtherSwitchHasClosed. For the focus switch, the answer is stored under the
     * evaluable-lesion title as "是" or "否".
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            if (view.getId() == R.id.common_case_of_disease_switch) {
                if (checked) {
                    sbumitAbt.isConfirmedCaseQualified = "1";
                    sbumitAbt.Reason = null;
                    disqualificationCauses2.setVisibility(View.GONE);
                    changeTextColor(common_case_of_disease_state, "合格", R.color.base_qualified);
                    common_case_of_disease_switch.applyStyle(R.style.qualifited_switch);
                    isOtherSwitchHasClosed();
                } else {
                    // With "0", showDialog skips check and sends the form straight away as a
                    // return to the patient.
                    sbumitAbt.isConfirmedCaseQualified = "0";
                    sbumitAbt.Reason = "上传材料错误/不清晰/缺失";
                    disqualificationCauses2.setVisibility(View.VISIBLE);
                    changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                    common_case_of_disease_switch.applyStyle(R.style.unqualifited_switch_grey);
                    isOtherSwitchHasClosed();
                }
            }
            if (view.getId() == R.id.focus_switch) {
                if (checked) {
                    changeTextColor(focus_tv, "是", R.color.base_qualified);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是");
                    focus_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeTextColor(focus_tv, "否", R.color.colorPrimary);
                    setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "否");
                    focus_switch.applyStyle(R.style.unqualifited_switch_grey);

                }
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abt_leukemia_again);
        // ButterKnife fills the @BindView fields here; the remaining view fields are looked up one
        // by one below.
        ButterKnife.bind(this);

        Logger.d("所在类: \n" + this.getClass().getName());
        // The service must exist before setTestData, which starts the detail request.
        service = App.getRetrofit(this).create(RESTService.class);


        cancel_tv = findViewById(R.id.cancel_tv);

        all_sv = findViewById(R.id.all_sv);
        all_ll = findViewById(R.id.all_ll);
        select_ll = findViewById(R.id.select_ll);

        common_case_of_disease_ll = (LinearLayout) findViewById(R.id.common_case_of_disease_ll);
        common_case_of_disease_state = (TextView) findViewById(R.id.common_case_of_disease_state);
        common_case_of_disease_switch = (Switch) findViewById(R.id.common_case_of_disease_switch);
        common_case_of_disease_rv_recy = (RecyclerView) findViewById(R.id.common_case_of_disease_rv_recy);
        no_meet_docter = (LinearLayout) findViewById(R.id.no_meet_docter);
        cause_ll = (LinearLayout) findViewById(R.id.cause_ll);
        causes1 = (TextView) findViewById(R.id.causes1);
        causes2 = (TextView) findViewById(R.id.causes2);

        // This extra is dereferenced straight away by initPatientInfo and setTestData, so the
        // caller must pass it.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");

        initPatientInfo(followBean);

        // The intent values are read before setTestData because getMedicineDetail uses isMsg in
        // the request and msgId after the response.
        type = getIntent().getStringExtra("type");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        msgId = getIntent().getStringExtra("msgId");
        setTestData();
        // initBean writes the default answers synchronously. The Retrofit callback runs after
        // onCreate returns, so values restored later by setData replace these defaults.
        initBean();

    }

    /**
     * Marks a scheme label as selected with the red background and white text, while setBgTcF
     * restores the grey unselected look. Callers apply the two as a pair to move the highlight
     * between singular_tv and even_numbers_tv.
     */
    private void setBgTcT(TextView view) {
        view.setBackgroundResource(R.drawable.bg_shap_red);
        view.setTextColor(getResources().getColor(R.color.white));
    }

    private void setBgTcF(TextView view) {
        view.setBackgroundResource(R.drawable.bg_shap_grey);
        view.setTextColor(getResources().getColor(R.color.item_text_color));
    }

    private void setTestData() {
        // Both scheme labels start unselected until a dosage field gains focus or setData restores
        // a saved scheme.
        setBgTcF(singular_tv);
        setBgTcF(even_numbers_tv);

        // The option lists are built locally: RECIST as CR, PR, SD, PD at positions 0 to 3, and PS
        // as the two score bands at positions 0 and 1. setData maps saved values back to these
        // same positions, so any change of order here must also be made there.
        GlwMedicineDetailsBean glwMedicineDetailsBean = new GlwMedicineDetailsBean();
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

        // Listeners are attached first, and initData gives the grids their options at once. The
        // response handler builds the adapters again once isSure is known.
        initReportViewAndData();
        initData(glwMedicineDetailsBean);
        // followBean.applyId is passed as the customerId argument of the detail request.
        getMedicineDetail(type, followBean.applyId, followBean.id, glwMedicineDetailsBean);
    }

    /**
     * 请求爱必妥详情
     */
    private void getMedicineDetail(String type, String customerId, String changeRecordId, GlwMedicineDetailsBean glwMedicineDetailsBean) {
        // isMsg is sent as "1" or "0". Only a 200 response updates the form; other codes leave it
        // unchanged and show an error.
        service.cpapFollowChecktype(customerId, "2", isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                if (response.code() == 200) {
                    glw1Bean = response.body();
                    // The saved doctor's advice is copied into the comment box only when it has
                    // non-blank text; otherwise the box is left as it is.
                    if (glw1Bean.CpapMedicalInfo != null && glw1Bean.CpapMedicalInfo.doctorAdvice != null && !glw1Bean.CpapMedicalInfo.doctorAdvice.trim().equals("")) {
                        comment.setText(glw1Bean.CpapMedicalInfo.doctorAdvice);
                    }
                    // A missing CpapMedicalInfo compares as "", which is not "1", so such a record
                    // is locked as well. When locked, the dates come from the record, every text
                    // input loses focusability, the switches and the submit button are hidden, and
                    // a passed message id is confirmed through changeMsg.
                    if (!"1".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.status)) {

                        isSure = true;
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        focus_switch.setVisibility(View.GONE);
                        firstTimeM.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.firstDiagnoseTime));
                        glw_start_time_m.setText(TimeUtil.utcTodate(glw1Bean.CpapMedicalInfo == null ? null : glw1Bean.CpapMedicalInfo.treatStartTime));
                        firstTimeM.setClickable(false);
                        glw_start_time_m.setClickable(false);
                        PublicUtils.setFocusableFalse(comment);
                        PublicUtils.setFocusableFalse(suggest_singular1);
                        PublicUtils.setFocusableFalse(suggest_singular2);
                        PublicUtils.setFocusableFalse(suggest_singular3);
                        PublicUtils.setFocusableFalse(suggest_singular4);
                        PublicUtils.setFocusableFalse(even_numbers);
                        PublicUtils.setFocusableFalse(even_numbers2);
                        comment.setHint("医嘱");
                        submitBtn.setVisibility(View.GONE);
                        if (msgId != null && !msgId.equals("")) {
                            changeMsg(msgId);
                        }
                    }
                    // Overall status "3" shows the cause area in place of the selection area. The
                    // reason is matched against the exact text the case switch writes when it is
                    // turned off, and only that match shows the case as unqualified here.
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
                    // A saved case flag of "0" shows the same unqualified state, whatever the
                    // overall status.
                    if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isConfirmedCaseQualified)) {
                        cause_ll.setVisibility(View.VISIBLE);
                        select_ll.setVisibility(View.GONE);
                        causes2.setVisibility(View.VISIBLE);
                        common_case_of_disease_switch.setVisibility(View.GONE);
                        changeTextColor(common_case_of_disease_state, "不合格", R.color.colorPrimary);
                        comment.setHint("医嘱:");

                    }
                    // An isonline of "0" hides the whole scroll view and shows only a notice. Any
                    // other value, including a missing CpapMedicalInfo, shows the form.
                    if ("0".equals(glw1Bean.CpapMedicalInfo == null ? "" : glw1Bean.CpapMedicalInfo.isonline)) {
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("本次医学确认已经线下进行");
                        all_sv.setVisibility(View.GONE);
                    } else {
                        cancel_tv.setVisibility(View.GONE);
                        all_sv.setVisibility(View.VISIBLE);
                    }
                    // The adapters are rebuilt here so they pick up isSure. setData must come
                    // after this call, because it writes the preselected positions into the new
                    // adapters and would otherwise set them on instances that are about to be
                    // replaced.
                    initData(glwMedicineDetailsBean);
                    setData(glw1Bean);
                    initCaseOfDiseaseViewAndData(glw1Bean);

                } else {
                    DialogUtils.showErrorDialog(MedicalABTActivityAgain.this, getResources().getString(R.string.http_error));
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                // After a network failure the grids keep the options from setTestData and no saved
                // values are restored.
                DialogUtils.showErrorDialog(MedicalABTActivityAgain.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    private void changeMsg(String id) {
        // Confirms the message with the given id. On success the activity closes only when submit
        // has set isSubimt. A failure only shows a toast, so after a successful submission the
        // screen stays open if this call fails.
        service.confirmMessage(id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    if (isSubimt) {
                        finish();
                    }
                } else {
                    T.showShort(MedicalABTActivityAgain.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(MedicalABTActivityAgain.this, R.string.http_error);
            }
        });
    }

    /**
     * 设置回显数据
     */
    private void setData(Glw1Bean glwDetailsBean2) {
        // applyStatus must be a numeric string: a value of 1 shows the change link, and any other
        // number hides it.
        if (Integer.valueOf(glwDetailsBean2.applyStatus) == 1) {
            change_tv.setVisibility(View.VISIBLE);

        } else {
            change_tv.setVisibility(View.GONE);

        }

        // The saved answers arrive as a JSON string in Medicaldetail.MedicalInfo; with no detail,
        // the string stays empty.
        String s = "";
        if (glwDetailsBean2 != null) {
            if (glwDetailsBean2.Medicaldetail != null)
                s = glwDetailsBean2.Medicaldetail.MedicalInfo;

        }
        MedicalAbt3_PD pd = new MedicalAbt3_PD();
        // A parse exception is swallowed and pd keeps the blank instance made above. A null result
        // returns early and leaves the form as it is.
        try {
            pd = JSON.parseObject(s, MedicalAbt3_PD.class);
        } catch (Exception e) {

        }
        if (pd == null) {
            return;
        }
        // Any saved value other than "否" is restored as "是", with the switch checked.
        if (pd.ABTmedicalEvaluationFocus != null) {
            if ("否".equals(pd.ABTmedicalEvaluationFocus.value)) {
                changeTextColor(focus_tv, "否", R.color.colorPrimary);
                setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "否");
                focus_switch.applyStyle(R.style.unqualifited_switch_grey);
                focus_switch.setChecked(false);
            } else {
                changeTextColor(focus_tv, "是", R.color.base_qualified);
                setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是");
                focus_switch.applyStyle(R.style.qualifited_switch);
                focus_switch.setChecked(true);
            }
        }
        // The saved RECIST value selects the tile at its position in the list from setTestData.
        // For example, "SD" sets layoutPosition 2 and isRECIST true. An unknown value leaves
        // isRECIST false but is still stored in medicalAbt.
        if (pd.treatmentEffect != null) {
            // This local s2 shadows the field of the same name, so the weekly cache is untouched
            // here. The same holds for the local s1 in the PS block below.
            String s2 = pd.treatmentEffect.value;
            if ("CR".equals(s2)) {
                isRECIST = true;
                RECISTAdapter.layoutPosition = 0;
            } else if ("PR".equals(s2)) {
                isRECIST = true;
                RECISTAdapter.layoutPosition = 1;
            } else if ("SD".equals(s2)) {
                isRECIST = true;
                RECISTAdapter.layoutPosition = 2;
            } else if ("PD".equals(s2)) {
                isRECIST = true;
                RECISTAdapter.layoutPosition = 3;
            } else {
                isRECIST = false;
            }
            // Notifying the adapter redraws the grid so that the preselected tile shows.
            RECISTAdapter.notifyDataSetChanged();
            setAbtBean("按照RECIST标准评估爱必妥治疗效果", s2);
        }

        if (pd.physicalState != null) {
            String s1 = pd.physicalState.value;
            if ("≤3分".equals(s1)) {
                isPS = true;
                PSAdapter.layoutPosition = 0;
            } else if ("≥4分".equals(s1)) {
                isPS = true;
                PSAdapter.layoutPosition = 1;
            } else {
                isPS = false;
            }
            PSAdapter.notifyDataSetChanged();
            setAbtBean("体力状况（PS）评分", s1);
        }
        // Restoring the dosages returns early when the saved array is null or empty. For "一周",
        // indices 0 to 3 are read, so four entries are needed; for "二周", indices 0 and 1 are read.
        // Each scheme fills its own fields and caches, clears the other scheme's fields and
        // highlights its own label.
        if (pd.suggestUsageDosage != null) {
            if (pd.suggestUsageDosage.consumptionArr == null || pd.suggestUsageDosage.consumptionArr.size() <= 0) {
                return;
            }
            if ("一周".equals(pd.suggestUsageDosage.value)) {
                even_numbers.setText("");
                even_numbers2.setText("");
                // s1 to s4 here are the fields, since the locals of those names are out of scope.
                // The focus listeners will therefore bring these values back.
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
            } else if ("二周".equals(pd.suggestUsageDosage.value)) {
                suggest_singular1.setText("");
                suggest_singular2.setText("");
                suggest_singular3.setText("");
                suggest_singular4.setText("");
                // this.s is needed because the local s above holds the raw JSON. For example, a
                // biweekly array of "400" and "250" puts 400 in even_numbers and s, and 250 in
                // even_numbers2 and ss.
                this.s = pd.suggestUsageDosage.consumptionArr.get(0).dosage;
                even_numbers.setText(this.s);
                ss = pd.suggestUsageDosage.consumptionArr.get(1).dosage;
                even_numbers2.setText(ss);

                setBgTcF(singular_tv);
                setBgTcT(even_numbers_tv);
            }
        }
    }

    /**
     * 初始化爱必妥详情的数据
     */
    private void initData(GlwMedicineDetailsBean datas) {

        // RECIST is built first, then PS. Each call creates a new adapter and replaces the old one
        // in its grid, so earlier selections are lost unless they are set again afterwards.
        initRECISTData(datas);
        initPSata(datas);
    }

    /**
     * 体力状况（PS）评分
     */
    private void initPSata(GlwMedicineDetailsBean datas) {

        // The PS options are shown in two columns. Tapping one sets isPS and stores its text as
        // the physical-state answer.
        List<GlwMedicineDetailsBean.Options> menuData = datas.PS;

        PSAdapter = new GlwSingleSelectAdapter(this, menuData);
        // For a locked record the adapter receives setOnItemClickListenerNull(true);
        // showDialogChange later passes false.
        if (isSure) {
            PSAdapter.setOnItemClickListenerNull(true);

        }
        GridLayoutManager grid = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        power_rv.setLayoutManager(grid);
        power_rv.setAdapter(PSAdapter);//设置点击事件
        PSAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                isPS = true;
                setAbtBean("体力状况（PS）评分", data);


            }
        });
    }

    /**
     * 按照RECIST标准评估爱必妥治疗效果
     */
    private void initRECISTData(GlwMedicineDetailsBean datas) {

        // Four columns put all four RECIST options in one row. Tapping one sets isRECIST and
        // stores its text as the treatment-effect answer.
        List<GlwMedicineDetailsBean.Options> menuData = datas.RECIST;

        RECISTAdapter = new GlwSingleSelectAdapter(this, menuData);
        if (isSure) {
            RECISTAdapter.setOnItemClickListenerNull(true);

        }
        GridLayoutManager grid = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        RECIST_rv.setLayoutManager(grid);
        RECIST_rv.setAdapter(RECISTAdapter);//设置点击事件
        RECISTAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                isRECIST = true;
                setAbtBean("按照RECIST标准评估爱必妥治疗效果", data);

            }
        });
    }

    private void initPatientInfo(GlwMedicineListBean data) {
        // The number shown in the header is followBean.id, the same id that submit later posts
        // with.
        GlideUtils.with_header(this, data.photo, infoPhoto);
        infoName.setText(data.patientName);
        infoNums.setText("编号:" + data.id);
        infoProject.setText(data.projectName + "患者援助项目");
        infoTel.setText(data.telephone);
        infoLocation.setText(data.address);


    }

    /**
     * 初始化常规病例材料
     */
    private void initCaseOfDiseaseViewAndData(Glw1Bean datas) {
        // Material files are shown in a horizontal list; when no detail was loaded, the adapter
        // receives null.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_case_of_disease_rv_recy.setLayoutManager(linearLayoutManager);
        MedicineFileAdapter adapter = new MedicineFileAdapter(this, datas != null ? datas.medicalMaterialsList : null);
        common_case_of_disease_rv_recy.setAdapter(adapter);
    }


    /**
     * 初始化常规病例材料 switch 实验室和影像检查 按钮事件
     */
    private void initReportViewAndData() {
        // The same switchListener serves both switches and tells them apart by view id.
        common_case_of_disease_switch.setOnCheckedChangeListener(switchListener);
        focus_switch.setOnCheckedChangeListener(switchListener);
        focus_switch.setOnCheckedChangeListener(switchListener);

        // Of the views given this click listener, onClick acts only on the submit button, the
        // diagnosis date and the change link.
        submitBtn.setOnClickListener(this);
        firstTimeM.setOnClickListener(this);

        singular_tv.setOnClickListener(this);
        suggest_singular1.setOnClickListener(this);
        suggest_singular2.setOnClickListener(this);
        even_numbers_tv.setOnClickListener(this);
        even_numbers.setOnClickListener(this);

        change_tv.setOnClickListener(this);

        // When any weekly field gains focus, both biweekly fields are cleared, all four weekly
        // fields are refilled from their caches with the cursor at the end, and the weekly label
        // is highlighted. When it loses focus, its trimmed text goes to its cache. The other three
        // weekly listeners repeat this with their own cache.
        suggest_singular1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // setJson chooses the scheme by testing even_numbers, so clearing it here
                    // decides which dosages are sent.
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
                    // Only the text present at blur is cached. setJson reads the fields directly,
                    // so a submission made without leaving the field still sends the live text.
                    s1 = suggest_singular1.getText().toString().trim();
                }
            }
        });

        suggest_singular2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
            public void onFocusChange(View view, boolean b) {
                if (b) {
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

        // The biweekly pair mirrors the weekly listeners: each clears all four weekly fields and
        // restores s and ss. The weekly caches s1 to s4 are kept, so moving back to the weekly
        // scheme brings their values back.
        even_numbers.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
     * 改变开关文字和颜色
     */
    private void changeTextColor(TextView view, String txt, int color) {
        view.setText(txt);
        view.setTextColor(getResources().getColor(color));
    }

    /**
     * 常规病例材料不合格时隐藏其余内容并切换提交按钮文字
     */
    private void isOtherSwitchHasClosed() {
        // Reads the case switch itself rather than taking a parameter. The submit label set here
        // is also what showDialog compares to choose its title, so the two strings must stay
        // identical.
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
        // Clicks from the other registered views reach no case and do nothing.
        switch (view.getId()) {
            case R.id.common_layout_submit_btn://底部按钮
                showDialog();
                break;
            case R.id.glw_first_time_m://选择诊断日期
                // Passing false leaves the time field unchanged; only the label shows the picked
                // date.
                datePicker(firstTimeM, false);
                break;

            case R.id.change_tv:

                showDialogChange();
                break;


        }
    }

    public void showDialogChange() {
        // Reached only through change_tv, which setData shows when applyStatus is 1. Confirming
        // reverses the locking done in getMedicineDetail and then hides the link.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否修改医学确认？");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                isSure = false;
                // the tiles were built locked: unlock them and rebind, keeping the choices shown
                RECISTAdapter.setOnItemClickListenerNull(false);
                RECISTAdapter.notifyDataSetChanged();
                PSAdapter.setOnItemClickListenerNull(false);
                PSAdapter.notifyDataSetChanged();
                common_case_of_disease_switch.setVisibility(View.VISIBLE);
                focus_switch.setVisibility(View.VISIBLE);
                firstTimeM.setClickable(true);
                glw_start_time_m.setClickable(true);
                PublicUtils.setFocusableTrue(comment);
                PublicUtils.setFocusableTrue(suggest_singular1);
                PublicUtils.setFocusableTrue(suggest_singular2);
                PublicUtils.setFocusableTrue(suggest_singular3);
                PublicUtils.setFocusableTrue(suggest_singular4);
                PublicUtils.setFocusableTrue(even_numbers);
                PublicUtils.setFocusableTrue(even_numbers2);
                submitBtn.setVisibility(View.VISIBLE);
                T.showShort(MedicalABTActivityAgain.this, "您可以修改了");
                change_tv.setVisibility(View.GONE);
            }
        });
        builder.show();
    }

    /**
     * 描述：上传参数模板
     */
    private String setJson() {
        // Both dates are sent as the text shown on screen.
        sbumitAbt.firstDiagnoseTime = firstTimeM.getText().toString();
        // The nested fields of medicalAbt are written in place, and laboratoryAndImaging always
        // receives the list field.
        sbumitAbt.treatStartTime = glw_start_time_m.getText().toString();

        //实验和影像
        medicalAbt.laboratoryAndImaging.title = "实验室和影像检查";
        medicalAbt.laboratoryAndImaging.value = list;
        //建议爱必妥继续治疗用量
        if (StringUtils.et(even_numbers)) {
            // When StringUtils.et on even_numbers returns true, the weekly scheme "一周" is sent as
            // four entries in field order; otherwise the biweekly scheme "二周" is sent as two. Both
            // branches clear the array first, so calling setJson twice, as showDialog does, gives
            // the same payload rather than repeated entries.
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

        // The physician order is sent trimmed, taken from the comment box.
        sbumitAbt.physicianOrder = comment.getText().toString().trim();

        // medicalAbt is serialized first and stored in medicalInfo, so the outer JSON carries the
        // answers as an escaped string rather than a nested object. setData parses saved answers
        // back from such a string into the same MedicalAbt3_PD type.
        String json = JSON.toJSONString(medicalAbt);

        sbumitAbt.medicalInfo = json;
        return JSON.toJSONString(sbumitAbt);
    }

    /**
     * 检查
     */
    private void check() {
        // Every path sets isOrNoSubim, so showDialog can read it right after the call. RECIST is
        // checked first. The dosage branch passes when StringUtils.et is false for all four weekly
        // fields, or for both biweekly fields, and then also needs a PS choice; otherwise the
        // dosage prompt is shown.
        if (!isRECIST) {
            T.showShort(MedicalABTActivityAgain.this, "请选择按照RECIST标准评估爱必妥治疗效果");
            isOrNoSubim = false;
            return;
        } else if (!StringUtils.et(suggest_singular1) && !StringUtils.et(suggest_singular2) && !StringUtils.et(suggest_singular3) && !StringUtils.et(suggest_singular4)
                || !StringUtils.et(even_numbers) && !StringUtils.et(even_numbers2)) {
            if (!isPS) {
                T.showShort(MedicalABTActivityAgain.this, "请选择体力状况（PS）评分");
                isOrNoSubim = false;
                return;
            }
            isOrNoSubim = true;
        } else {
            T.showShort(MedicalABTActivityAgain.this, "请输入建议爱必妥继续治疗用量");
            isOrNoSubim = false;
        }
    }

    int isRadiotherapy = -1;

    boolean isAssist = false;
    private boolean isOrNoSubim = false;
    /**
     * Written only by datePicker when isTime is true.
     */
    private String time = "";

    /**
     * 选择时间
     */
    private void datePicker(final TextView textView, final boolean isTime) {
        // The dialog opens on today's date. A choice later than today is rejected with a toast and
        // the label keeps its text. Otherwise the picked date is written as year-month-day, with
        // the zero-based picker month plus one and no zero padding, so month index 2 and day 5
        // follow the year as "-3-5".
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        if (TimeUtil.getTimeByDate(TimeUtil.numberToDate(y, m, d)) > TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD())) {
                            T.showShort(MedicalABTActivityAgain.this, "选择日期不能大于当日");
                        } else {
                            if (isTime) {
                                time = y + "-" + (m + 1) + "-" + d;
                            }
                            textView.setText(y + "-" + (m + 1) + "-" + d);
                        }
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dateDialog.show();
    }

    /**
     * 设置各个数据
     */
    private void setAbtBean(String title, String value) {
        // The title is both the key and the stored title. It must match one of the three literal
        // strings exactly; any other title is ignored without error. The value is stored as given,
        // including null or an option outside the lists.
        if ("在接受爱必妥治疗期间是否有可医学评价病灶".equals(title)) {
            medicalAbt.ABTmedicalEvaluationFocus.title = title;
            medicalAbt.ABTmedicalEvaluationFocus.value = value;
        } else if ("按照RECIST标准评估爱必妥治疗效果".equals(title)) {
            medicalAbt.treatmentEffect.title = title;
            medicalAbt.treatmentEffect.value = value;
        } else if ("体力状况（PS）评分".equals(title)) {
            medicalAbt.physicalState.title = title;
            medicalAbt.physicalState.value = value;
        }

    }

    /**
     * 初始化bean
     */
    private void initBean() {
        // The defaults match the form's starting state: case qualified and lesion answer "是". type
        // is fixed to "2", the same value getMedicineDetail sends in the detail request.
        sbumitAbt.isConfirmedCaseQualified = "1";
        sbumitAbt.type = "2";
        setAbtBean("在接受爱必妥治疗期间是否有可医学评价病灶", "是");


    }

    public void submit(String json) {

        // isSubimt is set before the request so that changeMsg, if reached, closes the activity.
        // The progress dialog is dismissed on every outcome. With a message id, the activity
        // closes only after changeMsg succeeds; without one, it closes as soon as a 200 arrives.
        SweetAlertDialog dialogs = DialogUtils.showDialog(MedicalABTActivityAgain.this, "正在提交...");
        isSubimt = true;
        // The JSON from setJson is sent as a UTF-8 JSON body and posted with followBean.id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        service.followSubmit(body, followBean.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialogs.dismiss();
                    T.showShort(MedicalABTActivityAgain.this, "提交成功");
                    if (msgId != null && !msgId.equals("")) {
                        changeMsg(msgId);
                    } else {
                        finish();
                    }
                } else {
                    dialogs.dismiss();
                    T.showShort(MedicalABTActivityAgain.this, "提交失败");
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialogs.dismiss();
                DialogUtils.showErrorDialog(MedicalABTActivityAgain.this, getResources().getString(R.string.tips_net));

            }
        });

    }


    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The title follows the submit label that isOtherSwitchHasClosed sets.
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

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //提交结果请求服务器
                if ("0".equals(sbumitAbt.isConfirmedCaseQualified)) {
                    // An unqualified case is returned without check, so RECIST, PS and dosage are
                    // not required. Otherwise check must set isOrNoSubim before anything is sent.
                    // In both paths setJson is built once for the log and again for the request.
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
