/*
 * Shows one patient's follow-up medical review form. It either fills the form read-only from a
 * saved record or collects a doctor's entries and submits them. onCreate binds the views, fills
 * the header from the "datas" intent extra, builds the fixed option lists and the switch
 * listeners, then chains two requests: the dose list first, then the follow-up record. The dose
 * maps, the selection adapters, proofList and result are state shared across these steps:
 * infoString reads the option lists and doseIdMap to restore choices, and setSubmitData reads the
 * adapters, switches and doseMap to build the JSON body. Submitting runs onClick, couldSubmit,
 * showSubmitDialog, setSubmitData and apiSubmitMedicine, in that order.
 */
package com.brinetra.doctors.modules.followup.jkw;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtFolTreatEffectAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdEightWeekReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdRccReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdSelectReasonAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdSixMonthsReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.bean.MecicalItemsListBean;
import com.brinetra.doctors.modules.followup.wqt.bean.ReasonBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ufille.UFileOptions;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so onClick dispatches by view id for the two date fields
 * and the submit button.
 */
public class JKWMedicalActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.base_patient_header_photo)
    CircleImageView mHeaderImage;
    @BindView(R.id.base_patient_name)
    TextView mName;
    @BindView(R.id.base_patient_item_program)
    TextView mProjectName;
    @BindView(R.id.base_patient_item_tel_txt)
    TextView mTel;
    @BindView(R.id.base_patient_item_add_txt)
    TextView mAddress;
    @BindView(R.id.base_total_time)
    EditText mTotalTime;
    @BindView(R.id.glw_first_time_m)
    TextView mFirstTreatedTime;
    @BindView(R.id.base_patient_medical_material_rv)
    RecyclerView mMaterialRv;
    @BindView(R.id.base_patient_item_more_six_rv)
    RecyclerView mSixmonthRv;
    @BindView(R.id.base_patient_item_more_eight_rv)
    RecyclerView mEightWeekRv;
    @BindView(R.id.base_patient_qualified_txt)
    TextView mMaterialTxt;
    @BindView(R.id.glw_m_material_switch)
    Switch mRccSwitch;
    @BindView(R.id.base_six_months_report_txt)
    TextView mHalfYearTxt;
    @BindView(R.id.base_six_months_report_switch)
    Switch mHalfYearSwitch;
    @BindView(R.id.base_eight_twelve_weeks_report_txt)
    TextView mWeeksTxt;
    @BindView(R.id.base_eight_twelve_weeks_report_switch)
    Switch mWeeksSwitch;
    @BindView(R.id.glw_dis_result_rv)
    RecyclerView mDisResultsRv;
    @BindView(R.id.glw_start_medical_rv)
    RecyclerView mStartMedicalRv;
    @BindView(R.id.glw_check_rv)
    RecyclerView mCheckResultRv;
    @BindView(R.id.glw_effect_rv)
    RecyclerView mTreatEffectRv;
    @BindView(R.id.glw_input_start_dose_m)
    TextView mFirstMedicalTime;
    @BindView(R.id.glw_first_medical_time_title)
    TextView mFirstMedicalTimeTitle;
    @BindView(R.id.glw_start_time_lay)
    LinearLayout mStartTimeLay;
    @BindView(R.id.glw_select_dose_rv)
    RecyclerView mPhaseRv;
    @BindView(R.id.glw_dose_lay)
    LinearLayout mDoseLay;
    @BindView(R.id.glw_doc_input_m)
    ContainsEmojiEditText mDocInput;
    @BindView(R.id.wqt_fol_submit)
    AppCompatButton mSubmit;
    @BindView(R.id.base_reason_lay)
    LinearLayout mItemLayout;
    @BindView(R.id.base_select_reason_rv)
    RecyclerView mSelectReasonRv;
    @BindView(R.id.base_layout_lay)
    LinearLayout mReasonLayout;
    @BindView(R.id.glw_disease_result)
    Switch resultSwitch;
    @BindView(R.id.glw_disease_result_txt)
    TextView resultTxt;
    @BindView(R.id.glw_hasstandard_swicth)
    Switch mStandardSwtich;
    @BindView(R.id.glw_hasstandard_txt)
    TextView mStandardTv;
    @BindView(R.id.patient_jkw_jak2v617f_check)
    AppCompatCheckBox JAK2V617FCheck;
    @BindView(R.id.patient_jkw_jak2v617f_check_negative)
    AppCompatCheckBox jak2v617f_check_negative;
    @BindView(R.id.patient_jkw_mpl_check)
    AppCompatCheckBox mplCheck;
    @BindView(R.id.patient_jkw_mpl_check_negative)
    AppCompatCheckBox mpl_check_negative;
    @BindView(R.id.patient_jkw_carl_check)
    AppCompatCheckBox carlCheck;
    @BindView(R.id.patient_jkw_carl_check_negative)
    AppCompatCheckBox carl_check_negative;
    @BindView(R.id.undetected_switch)
    Switch undetected_switch;
    @BindView(R.id.undetected_txt)
    TextView undetected_txt;
    @BindView(R.id.glw_online_lay)
    LinearLayout mOnline;
    @BindView(R.id.glw_outline_data)
    TextView mOutline;
    /**
     * Single-choice adapters for the option lists below. infoString restores a saved choice by
     * setting an adapter's layoutPosition to the index of the matching string in its list.
     */
    private WqtFolTreatEffectAdapter mStartMedicalAdapter;
    private WqtFolTreatEffectAdapter mCheckResultAdapter;
    private WqtFolTreatEffectAdapter mEffectAdapter;
    private WqtFolTreatEffectAdapter mDisResultAdapter;
    private WqtFolTreatEffectAdapter mDoseAdapter;
    private WqtMdSixMonthsReportAdapter mSixmonthAdapter;
    private WqtMdRccReportAdapter mRccAdapter;
    private WqtMdEightWeekReportAdapter mEightweekAdapter;
    private WqtMdSelectReasonAdapter mReasonAdapter;
    /**
     * Fixed option texts filled once in initRecycler. Their order matters: infoString matches
     * saved values against them by index, and setSubmitData sends the chosen text back.
     */
    private List<String> disResultList = new ArrayList<>();
    private List<String> startMedicalList = new ArrayList<>();
    private List<String> checkResultList = new ArrayList<>();
    private List<String> effectList = new ArrayList<>();
    private List<String> doseList = new ArrayList<>();

    /**
     * Patient row passed in through the "datas" extra. It must be non-null, since the header, the
     * record request and the submit request all read it.
     */
    private GlwMedicineListBean mFollowData;
    /**
     * The latest follow-up record. It stays null until getMedicineData gets a response, and
     * setSubmitData refuses to submit while it is null.
     */
    private Glw1Bean result;
    private Boolean isMsg;
    /**
     * Filled from the same dose list in both directions: doseMap maps dose text to id for
     * submitting, and doseIdMap maps id to dose text for restoring a saved record. Both stay empty
     * if the dose request fails or does not return 200.
     */
    private Map<String, String> doseMap = new HashMap<>();
    private Map<String, String> doseIdMap = new HashMap<>();
    /**
     * Row positions toggled by addOrRemoveDis; each position is either present or absent, so a
     * second toggle removes it.
     */
    private Set<Integer> disPositionSet = new HashSet<>();
    /**
     * Gene test results written by the positive/negative checkbox listeners. The same object
     * becomes info.proofJKW at submit time, so it holds whatever the boxes last set.
     */
    private JkwMecicalItemsListBean proofList = new JkwMecicalItemsListBean();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkwmedical);
        // Binding must happen before any @BindView field is touched, and all the init calls below
        // use those fields.
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + getClass().getName());
        mStartTimeLay.setVisibility(View.VISIBLE);
        mFirstMedicalTimeTitle.setText("首次服药时间");
        // isMsg defaults to false when the extra is absent, and it is sent to the record request
        // as "0".
        mFollowData = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        initHeader();
        // The lists, adapters and switch listeners are set up before the requests start. The
        // saved-record path then sets layoutPosition on adapters that already exist, and its
        // setChecked calls fire the listeners that update the matching text and colour.
        initRecycler();
        initSwitch();
        initSizeCheckbox();
        // The record is asked for once the doses are in, so a saved dose id can be shown by name.
        apiGetDose();
    }

    private void initSizeCheckbox() {
    }

    /**
     * Loads the dose list and fills both dose maps. getMedicineData is called on every outcome
     * (success, non-200 or failure), so the record still loads without doses; its saved next-stage
     * dose just cannot be shown.
     */
    private void apiGetDose() {
        Logger.d(JSON.toJSON(mFollowData));
        App.getRetrofit(this).create(RESTService.class).cpapProjectDose("1").enqueue(new Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                // Only a 200 fills the maps. Any other code leaves them as they were and falls
                // through to the record request.
                if (response.code()==200){
                    for (DoBean bean : response.body()){
                        doseMap.put(bean.dose,bean.id);
                        doseIdMap.put(bean.id,bean.dose);
                    }
                }
                getMedicineData();
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                Logger.d(t.toString());
                DialogUtils.showErrorDialog(JKWMedicalActivity.this, "剂量获取失败");
                getMedicineData();
            }
        });

    }

    private void getMedicineData() {

        // The record is requested with the apply id, a fixed "2", and "1" or "0" from isMsg.
        App.getRetrofit(this).create(RESTService.class).cpapFollowChecktype(mFollowData.applyId, "2", isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                // The body is kept in the field before the code check, so on a non-200 response
                // result may hold whatever body Retrofit returned.
                result = response.body();
                if (response.code()==200){
                    // A null or empty ispoor becomes "", so later code can compare it without a
                    // null check.
                    result.ispoor = TextUtils.isEmpty(result.ispoor) ? "" : result.ispoor;
                    if (result.CpapMedicalInfo != null) {
                        // isonline "0" hides the online section and leaves the offline text
                        // showing. Any other value hides the offline text, builds the material
                        // lists, and, unless CpapMedicalInfo.status is "1" (open), fills the form
                        // from the saved record.
                        if (result.CpapMedicalInfo.isonline.equals("0")) {
                            mOnline.setVisibility(View.GONE);
                        } else {
                            mOutline.setVisibility(View.GONE);
                            initRccMaterials(result);
                            if (!"1".equals(result.CpapMedicalInfo.status)) {
                                setHistoryMedicine(result);
                            }
                        }
                    }else{
                        mOnline.setVisibility(View.GONE);
                    }
                }else{
                    Toast.makeText(JKWMedicalActivity.this, "数据获取错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(JKWMedicalActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }


    /**
     * Turns the form into a read-only view of a submitted record. It hides the submit button,
     * strips the date field's drawable and click, and blocks edits to the total time. It then sets
     * the three qualification switches and restores every selection from the MedicalInfo JSON.
     */
    private void setHistoryMedicine(Glw1Bean result) {
        mSubmit.setVisibility(View.GONE);
        mDocInput.setText(result.doctorAdvice);
        mFirstTreatedTime.setCompoundDrawables(null,null,null,null);
        mFirstTreatedTime.setText(TimeUtil.utcTodate(result.CpapMedicalInfo.firstDiagnoseTime));
        mFirstTreatedTime.setClickable(false);
        mTotalTime.setText(result.totalTreatTime);
        // Blocks any further typing into the total time field
        mTotalTime.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
            }
        }});

        mFirstMedicalTime.setText(TimeUtil.utcTodate(result.treatStartTime));
        mFirstMedicalTime.setClickable(false);

        // Only the exact value "2" means not qualified, so null, empty or "1" all turn the switch
        // on. Example: isPathologicalReportQualified "2" gives checked false, and the listener
        // shows the failing text. The two switches below follow the same rule.
        if (!TextUtils.isEmpty(result.isPathologicalReportQualified)&&result.isPathologicalReportQualified.equals("2")){
            mRccSwitch.setChecked(false);
        }else{
            mRccSwitch.setChecked(true);
        }

        if (!TextUtils.isEmpty(result.isFirstHalfYearQualified)&&result.isFirstHalfYearQualified.equals("2")){
            mHalfYearSwitch.setChecked(false);
        }else{
            mHalfYearSwitch.setChecked(true);
        }

        if (!TextUtils.isEmpty(result.isEightTwelveQualified)&&result.isEightTwelveQualified.equals("2")){
            mWeeksSwitch.setChecked(false);
        }else{
            mWeeksSwitch.setChecked(true);
        }

        // MedicalInfo is a JSON string inside the record. A parse or restore failure is only
        // logged, so the form stays with the header, dates and switches set above and no option
        // selections.
        String medicalInfo = result.Medicaldetail.MedicalInfo;
        try{
            JkwMedicalInfo info = JSON.parseObject(medicalInfo, JkwMedicalInfo.class);
            infoString(info);
            Logger.d("字符串");
        }catch (Exception e){
            Logger.d(e);
        }


    }

    /**
     * Restores each saved section to its control. Each block is guarded separately, so a section
     * missing from the JSON leaves its control untouched, except the next-stage dose section,
     * which is hidden when absent.
     */
    private void infoString(JkwMedicalInfo info) {
        if (info != null) {
            if (info.medicalcheck != null) {
                // Only the first diagnosis value is matched. If it equals none of the three fixed
                // texts, layoutPosition is left as it was.
                if (info.medicalcheck.value != null && info.medicalcheck.value.size() != 0) {
                    for (int i = 0,k=disResultList.size(); i < k; i++) {

                        if (info.medicalcheck.value.get(0).equals(disResultList.get(i))) {
                            mDisResultAdapter.layoutPosition = i;
                        }
                    }
                    mDisResultAdapter.notifyDataSetChanged();
                }
            }


            // Gene results come from proofJKW, with an older list form in proof. Each entry in
            // proof.value that names a gene sets that gene to the positive marker, overwriting
            // proofJKW's value. Example: proof.value ["MPL"] with proofJKW null creates a new
            // object with MPL positive and the other genes empty.
            JkwMecicalItemsListBean checkList = info.proofJKW;
            JkwMecicalItemsListBean list = info.proof;
             if (list!=null){
                 if (checkList == null) {
                     checkList = new JkwMecicalItemsListBean();
                 }
                 List<String> value = list.value;
                 for (int i = 0,k=value.size(); i < k; i++) {
                     String s = value.get(i);
                     switch (s){
                         case "JAK2V617F":
                             checkList.JAK2V617F="阳性";
                             break;
                         case "MPL":
                             checkList.MPL="阳性";
                             break;
                         case "CALR":
                             checkList.CALR="阳性";
                             break;
                     }
                 }
             }
            //        未检测到异常
            if (checkList != null) {
                // With neither proofJKW nor proof present, checkList stays null and all the gene
                // controls keep their defaults.
                if (checkList.undetected!=null&&checkList.undetected.equals("是")){
                    undetected_switch.setChecked(true);
                }else{
                    undetected_switch.setChecked(false);
                }
                resultSwitch.setChecked("是".equals(checkList.geneMutation));
                // An empty gene value ticks neither box. The positive marker ticks the positive
                // box, and any other non-empty text ticks the negative one. Ticking a box runs its
                // listener, which clears the partner and writes the value into proofList.
                if (!TextUtils.isEmpty(checkList.JAK2V617F)) {
                    if (checkList.JAK2V617F.equals("阳性")) {
                        JAK2V617FCheck.setChecked(true);
                    } else {
                        jak2v617f_check_negative.setChecked(true);
                    }
                }
                if (!TextUtils.isEmpty(checkList.MPL)) {
                    if (checkList.MPL.equals("阳性")) {
                        mplCheck.setChecked(true);
                    } else {
                        mpl_check_negative.setChecked(true);
                    }
                }
                if (!TextUtils.isEmpty(checkList.CALR)) {
                    if (checkList.CALR.equals("阳性")) {
                        carlCheck.setChecked(true);
                    } else {
                        carl_check_negative.setChecked(true);
                    }
                }
            }
            //                启动服药剂量
            for (int i = 0, j = startMedicalList.size(); i < j; i++) {
                if (result.startDose.equals(startMedicalList.get(i))) {
                    mStartMedicalAdapter.layoutPosition = i;
                }
            }
            mStartMedicalAdapter.notifyDataSetChanged();


            // Only an exact match of the first option text gives row 0. Any other value, including
            // the second option or an unexpected string, gives row 1.
            if (info.plateletCount != null) {
                if (info.plateletCount.value.equals("<25×10⁹/L")) {
                    mCheckResultAdapter.layoutPosition = 0;
                } else {
                    mCheckResultAdapter.layoutPosition = 1;
                }
                mCheckResultAdapter.notifyDataSetChanged();
            }

            // A substring test: any effect text containing the second option's text or "PD" gives
            // row 1, and everything else gives row 0.
            if (info.treatmentEffectJKW!=null && info.treatmentEffectJKW.value != null) {
                if (info.treatmentEffectJKW.value.contains("服药无效")||info.treatmentEffectJKW.value.contains("PD")) {
                    mEffectAdapter.layoutPosition = 1;
                }else{
                    mEffectAdapter.layoutPosition = 0;
                }
                mEffectAdapter.notifyDataSetChanged();
            }

            if (info.againDosage!=null){
                if (info.againDosage.value!=null){
                    // againDosage stores a dose id, not its text. doseIdMap is filled by apiGetDose
                    // before getMedicineData runs. An id missing from it (or a failed dose list)
                    // gives null, and no row is selected.
                    String currentDose = doseIdMap.get(info.againDosage.value);
                    if (currentDose!=null){
                        // The dose text from doseIdMap is matched against the fixed doseList
                        // texts. A dose the server names differently from these five leaves
                        // layoutPosition unchanged.
                        for (int i=0,j=doseList.size();i<j;i++){
                            if (currentDose.equals(doseList.get(i))){
                                mDoseAdapter.layoutPosition = i;
                            }
                        }
                    }
                    mDoseAdapter.notifyDataSetChanged();
                }else{
                    mDoseLay.setVisibility(View.GONE);
                }
            }else{
                mDoseLay.setVisibility(View.GONE);
            }

            // Only the exact value "是" turns the switch on. Its value is dereferenced when the
            // section exists.
            if (info.isStandard!=null){
                if (info.isStandard.value.equals("是")){
                    mStandardSwtich.setChecked(true);
                }else{
                    mStandardSwtich.setChecked(false);
                }
            }

        }
    }

    /**
     * Sorts the uploaded materials into three horizontal lists by name. Each item is checked
     * against two substrings per bucket in order, so the first bucket that matches wins, and its
     * name is rewritten to that bucket's label. Items matching no bucket are dropped from all
     * three lists.
     */
    private void initRccMaterials(Glw1Bean result) {
        List<Glw1Bean.MedicalMaterialsListBean> datas = result.medicalMaterialsList;
        List<Glw1Bean.MedicalMaterialsListBean> rccimg1 = new ArrayList<>();
        List<Glw1Bean.MedicalMaterialsListBean> rccimg2 = new ArrayList<>();
        List<Glw1Bean.MedicalMaterialsListBean> rccimg3 = new ArrayList<>();
        // Each item's name is read without a null check. The rewrite changes the objects inside
        // result.medicalMaterialsList itself.
        for (Glw1Bean.MedicalMaterialsListBean data : datas) {
            if (data.name.contains("确诊RCC的病理报告")||data.name.contains("疾病诊断报告单")) {
                data.name = "疾病诊断报告单";
                rccimg1.add(data);
            }else  if (data.name.contains("服用维全特前半年内的影像学报告")||data.name.contains("血常规检查报告单")){
                data.name = "血常规检查报告单";
                rccimg2.add(data);
            }else  if (data.name.contains("维全特治疗8-12周的影像学报告")||data.name.contains("染色体/分子生物学检查报告单")){
                data.name = "染色体/分子生物学检查报告单";
                rccimg3.add(data);
            }
        }


        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mMaterialRv.setLayoutManager(manager);
        mRccAdapter = new WqtMdRccReportAdapter(R.layout.base_patient_item_cancer, rccimg1);
        mMaterialRv.setAdapter(mRccAdapter);
        // A tap opens the viewer on the same list the adapter shows, so position i lines up with
        // the tapped image.
        mRccAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                startImageViewActivity(rccimg1, i);
            }
        });

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSixmonthRv.setLayoutManager(manager1);
        mSixmonthAdapter = new WqtMdSixMonthsReportAdapter(R.layout.base_patient_item_cancer, rccimg2);
        mSixmonthRv.setAdapter(mSixmonthAdapter);
        mSixmonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                startImageViewActivity(rccimg2, i);
            }
        });

        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mEightWeekRv.setLayoutManager(manager2);
        mEightweekAdapter = new WqtMdEightWeekReportAdapter(R.layout.base_patient_item_cancer, rccimg3);
        mEightWeekRv.setAdapter(mEightweekAdapter);
        mEightweekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                startImageViewActivity(rccimg3, i);
            }
        });
    }

    /**
     * Builds the path list in the same order as the items, so position i of the tapped item is
     * also the start index in the viewer. The cast works because paths is created as an ArrayList.
     */
    private void startImageViewActivity(List<Glw1Bean.MedicalMaterialsListBean> list, int i) {
        List<String> paths = new ArrayList<>();
        for (int index = 0, size = list.size(); index < size; index++) {
            paths.add(index, list.get(index).path);
        }
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("POSITION_KEY", i);
        intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) paths);
        startActivity(intent);
    }

    private void initHeader() {
        GlideUtils.with(this, UFileOptions.getAuthUrl(mFollowData.photo), mHeaderImage);
        mName.setText(mFollowData.patientName);
        // The project name gets a fixed suffix appended for display.
        mProjectName.setText(mFollowData.projectName + "患者援助项目");
        mTel.setText(mFollowData.telephone);
        mAddress.setText(mFollowData.address);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.glw_first_time_m:
                datePicker(mFirstTreatedTime);
                break;
            case R.id.glw_input_start_dose_m:
                datePicker(mFirstMedicalTime);
                break;
            case R.id.wqt_fol_submit:
                // couldSubmit returns true when something is missing, so the confirm dialog opens
                // only when it returns false.
                if (!couldSubmit()) {
                    showSubmitDialog();
                }
                break;
        }
    }

    /**
     * The title depends on the submit button's current text: the exact submit label asks to
     * confirm submission, and any other text asks to confirm returning. Only the positive button
     * goes on to setSubmitData.
     */
    private void showSubmitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (mSubmit.getText().toString().equals("提交慈善总会项目办")) {
            builder.setTitle("请确认是否提交？");
        } else {
            builder.setTitle("请确认是否退回？");
        }
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setSubmitData();
            }
        });
        builder.show();
    }

    /**
     * Opens on today's date and writes the picked date into tv as year-month-day without zero
     * padding. DatePicker months start at 0, so mm is shown plus one: index 0 appears as 1.
     */
    private void datePicker(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yy, int mm, int dd) {
                long all = TimeUtil.getTimeByDate(TimeUtil.numberToDate(yy, mm, dd));
                long today = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                // A strict comparison, so today is accepted and only later days are refused with a
                // toast, leaving tv unchanged.
                if (all > today) {
                    Toast.makeText(JKWMedicalActivity.this, "选择日期不能大于当日", Toast.LENGTH_SHORT).show();
                } else {
                    tv.setText(yy + "-" + (mm + 1) + "-" + dd);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Fills the fixed option lists and attaches one adapter to each. The row order here is what
     * infoString's index rules depend on: platelet row 0 is the first option, and effect row 1 is
     * the second option.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mDisResultsRv.setLayoutManager(manager);
        disResultList.add("原发性骨髓纤维化(PMF)");
        disResultList.add("真性红细胞增多症继发的骨髓纤维化(PPV-MF)");
        disResultList.add("原发性血小板增多症继发的骨髓纤维化(PET-MF)");
        mDisResultAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, disResultList);
        mDisResultsRv.setAdapter(mDisResultAdapter);


        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        mStartMedicalRv.setLayoutManager(manager1);
        // These texts are also the keys looked up in doseMap at submit time, so they must equal
        // the server's dose texts exactly, or the dose id sent is null.
        startMedicalList.add("5mg BID");
        startMedicalList.add("10mg BID");
        startMedicalList.add("15mg BID");
        startMedicalList.add("20mg BID");
        startMedicalList.add("25mg BID");
        mStartMedicalAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, startMedicalList);
        mStartMedicalRv.setAdapter(mStartMedicalAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        mCheckResultRv.setLayoutManager(manager2);
        // infoString picks row 0 only for an exact match of this first text.
        checkResultList.add("<25×10⁹/L");
        checkResultList.add(">25×10⁹/L");
        mCheckResultAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, checkResultList);
        mCheckResultRv.setAdapter(mCheckResultAdapter);

        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        mTreatEffectRv.setLayoutManager(manager3);
        effectList.add("服药有效");
        effectList.add("服药无效");
        mEffectAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, effectList);
        mTreatEffectRv.setAdapter(mEffectAdapter);

        LinearLayoutManager manager4 = new LinearLayoutManager(this);
        mPhaseRv.setLayoutManager(manager4);
        doseList.add("5mg BID");
        doseList.add("10mg BID");
        doseList.add("15mg BID");
        doseList.add("20mg BID");
        doseList.add("25mg BID");
        mDoseAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, doseList);
        mPhaseRv.setAdapter(mDoseAdapter);


        LinearLayoutManager manager6 = new LinearLayoutManager(this);
        mSelectReasonRv.setLayoutManager(manager6);
        // One reason only, built by initReasons; the submit button is handed to the adapter as
        // well.
        mReasonAdapter = new WqtMdSelectReasonAdapter(R.layout.glw_select_item, initReasons(), mSubmit);
        mSelectReasonRv.setAdapter(mReasonAdapter);


    }

    /**
     * Toggles one position in disPositionSet and redraws the diagnosis list.
     */
    private void addOrRemoveDis(int i) {
        if (disPositionSet.contains(i)) {
            disPositionSet.remove(i);
        } else {
            disPositionSet.add(i);
        }
        mDisResultAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a one-item list: the single failure reason, with isReturn set to "2".
     */
    private List<ReasonBean> initReasons() {
        List<ReasonBean> beans = new ArrayList<>();
        ReasonBean bean = new ReasonBean();
        bean.setReasons("上传材料错误不清晰/错误/缺失");
        bean.setIsReturn("2");
        beans.add(bean);
        return beans;
    }

    /**
     * Sets the listeners that keep each switch's label text, colour and style in step with its
     * state. Listeners fire on programmatic setChecked as well as on taps.
     */
    private void initSwitch() {
        mRccSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean b) {
                if (b) {
                    mMaterialTxt.setText("合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mRccSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mMaterialTxt.setText("不合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mRccSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                // Each of the three qualification switches recombines its own new state with the
                // other two. The item layout shows only when all three are on; if any one is off,
                // the reason layout shows instead.
                showOrHideReasonLay(b && mHalfYearSwitch.isChecked() && mWeeksSwitch.isChecked());
            }
        });
        mHalfYearSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean b) {
                if (b) {
                    mHalfYearTxt.setText("合格");
                    mHalfYearTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mHalfYearSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mHalfYearTxt.setText("不合格");
                    mHalfYearTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mHalfYearSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                showOrHideReasonLay(b && mRccSwitch.isChecked() && mWeeksSwitch.isChecked());
            }
        });
        mWeeksSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean b) {
                if (b) {
                    mWeeksTxt.setText("合格");
                    mWeeksTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mWeeksSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mWeeksTxt.setText("不合格");
                    mWeeksTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mWeeksSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                showOrHideReasonLay(b && mHalfYearSwitch.isChecked() && mRccSwitch.isChecked());
            }
        });

        resultSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean b) {
                if (b) {
                    resultTxt.setText("是");
                    resultTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    resultSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    resultTxt.setText("否");
                    resultTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    resultSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        undetected_switch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean b) {
                if (b) {
                    undetected_txt.setText("是");
                    undetected_txt.setTextColor(getResources().getColor(R.color.base_qualified));
                    undetected_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    undetected_txt.setText("否");
                    undetected_txt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    undetected_switch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });


        mStandardSwtich.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean b) {
                if (b) {
                    mStandardTv.setText("是");
                    mStandardTv.setTextColor(getResources().getColor(R.color.base_qualified));
                    mStandardSwtich.applyStyle(R.style.qualifited_switch);
                } else {
                    mStandardTv.setText("否");
                    mStandardTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mStandardSwtich.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        // The positive and negative boxes for each gene work as a pair: checking one first unchecks
        // its partner, whose listener then runs with b false and clears the proofList field, and
        // then writes its own value into that field.
        JAK2V617FCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proofList.JAK2V617F = null;
                    jak2v617f_check_negative.setChecked(!b);
                    proofList.JAK2V617F = "阳性";

                }else{
                    proofList.JAK2V617F = null;
                }
            }
        });

        jak2v617f_check_negative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proofList.JAK2V617F = null;
                    JAK2V617FCheck.setChecked(!b);
                    proofList.JAK2V617F = "阴性";
                }else{
                    proofList.JAK2V617F = null;
                }
            }
        });

        mplCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proofList.MPL = null;
                    mpl_check_negative.setChecked(!b);
                    proofList.MPL = "阳性";
                }else{
                    proofList.MPL = null;
                }
            }
        });
        mpl_check_negative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proofList.MPL = null;
                    mplCheck.setChecked(!b);
                    proofList.MPL = "阴性";
                }else{
                    proofList.MPL = null;
                }
            }
        });
        carlCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proofList.CALR = null;
                    carl_check_negative.setChecked(!b);
                    proofList.CALR = "阳性";
                }else{
                    proofList.CALR = null;
                }
            }
        });
        carl_check_negative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proofList.CALR = null;
                    carlCheck.setChecked(!b);
                    proofList.CALR = "阴性";
                }else{
                    proofList.CALR = null;
                }
            }
        });
    }

    /**
     * true shows the form items and hides the reason picker, and false does the opposite.
     * setSubmitData later reads mItemLayout.isShown() to decide whether a reason is sent.
     */
    private void showOrHideReasonLay(boolean b) {
        if (b) {
            mItemLayout.setVisibility(View.VISIBLE);
            mReasonLayout.setVisibility(View.GONE);
        } else {
            mItemLayout.setVisibility(View.GONE);
            mReasonLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Returns true when the form is incomplete, after telling the user what is missing. */
    private boolean couldSubmit() {
        // With all three materials qualified, every form section is checked in order and only the
        // first missing one is reported. Otherwise only a failure reason is needed.
        if (mRccSwitch.isChecked() && mHalfYearSwitch.isChecked() && mWeeksSwitch.isChecked()) {
            if (mDisResultAdapter.getText().isEmpty()) {
                Toast.makeText(this, "请选择疾病诊断", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Any one of the six gene boxes is enough. The three genes do not each need an answer.
            if (!JAK2V617FCheck.isChecked()&&!jak2v617f_check_negative.isChecked()&&!mplCheck.isChecked()&&!mpl_check_negative.isChecked()&&!carlCheck.isChecked()&&!carl_check_negative.isChecked()) {
                Toast.makeText(this, "请选择检查结果", Toast.LENGTH_SHORT).show();
                return true;
            }

            if (mStartMedicalAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择起始服药剂量", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (mCheckResultAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择血小板检查结果", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (mEffectAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择治疗效果", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (mDoseAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择下阶段剂量", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Doctor's advice is required only when the standard switch is off. Example: switch
            // off and an input of only spaces is blocked; switch on and empty input passes.
            if (!mStandardSwtich.isChecked() && mDocInput.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请填写医嘱", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            if (mReasonAdapter.getText().isEmpty()) {
                Toast.makeText(this, "请选择不合格原因", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the MedicalInfo object from the current selections, serialises it into the submit
     * bean together with the switch flags, dates and dose ids, and posts the result as JSON. The
     * progress dialog opens before the build, and apiSubmitMedicine dismisses it.
     */
    private void setSubmitData() {
        if (result == null) {
            Toast.makeText(this, "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }
        SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        JkwMedicalInfo info = new JkwMedicalInfo();
        MecicalItemsListBean listBean = new MecicalItemsListBean();
        listBean.title = "疾病诊断";
        List<String> diagnosisi = new ArrayList<>();
        diagnosisi.add(mDisResultAdapter.getText());
        listBean.value = diagnosisi;
        info.medicalcheck = listBean;


//        检测指标


        proofList.title = "染色体/分子生物学检查结果(捷恪卫)";
        // proofList already holds the gene values set by the checkbox listeners. Only the title
        // and the two switch answers are added here.
        proofList.geneMutation = resultSwitch.isChecked() ? "是" : "否";
        proofList.undetected=undetected_switch.isChecked()?"是":"否";
        info.proofJKW = proofList;

//        血小板
        JkwMecicalItemsBean checkBean = new JkwMecicalItemsBean();
        checkBean.title = "近一个月内血小板计数";
        checkBean.value = mCheckResultAdapter.getText();
        info.plateletCount = checkBean;
//        治疗效果
        JkwMecicalItemsStringBean effectBean = new JkwMecicalItemsStringBean();
        effectBean.title = "捷恪卫治疗效果";
        effectBean.value = mEffectAdapter.getText().toString();
        info.treatmentEffectJKW=effectBean;
//        下阶段剂量
        JkwMecicalItemsBean mdoseBean = new JkwMecicalItemsBean();
        mdoseBean.title="下阶段剂量";
        // The chosen dose text is trimmed and looked up in doseMap. Example: "10mg BID" gives that
        // dose's id, or null if the dose list failed or had no such text.
        mdoseBean.value=doseMap.get(mDoseAdapter.getText().trim());
        info.againDosage=mdoseBean;
//        是否符合医学标准
        JkwMecicalItemsBean isStandard = new JkwMecicalItemsBean();
        isStandard.title="是否符合继续援助医学标准";
        isStandard.value=mStandardSwtich.isChecked()?"是":"否";
        info.isStandard=isStandard;


        JkwSubmit submit = new JkwSubmit();
        // A checked switch sends "1" and an unchecked one sends "2", the same codes
        // setHistoryMedicine reads back.
        submit.isPathologicalReportQualified = mRccSwitch.isChecked() ? "1" : "2";
        submit.isFirstHalfYearQualified = mHalfYearSwitch.isChecked() ? "1" : "2";
        submit.isEightTwelveQualified = mWeeksSwitch.isChecked() ? "1" : "2";
        submit.medicalInfo = JSON.toJSONString(info);
        submit.type = "2";
        submit.diseaseId = result.disease_id;
        // The dates go as the text shown in the fields, in the picker's unpadded year-month-day
        // form, or any saved text that utcTodate produced.
        submit.firstDiagnoseTime = mFirstTreatedTime.getText().toString().trim();
        submit.totalTime = mTotalTime.getText().toString().trim();
        submit.treatStartTime = mFirstMedicalTime.getText().toString().trim();
        // isShown() is true only when the view and all its ancestors are visible. So the reason is
        // left out when the full form is showing, and sent when the reason picker is showing.
        submit.Reason = mItemLayout.isShown()?null:mReasonAdapter.getText();
        // Blank or whitespace-only advice is sent as null rather than as an empty string.
        submit.physicianOrder = !TextUtils.isEmpty(mDocInput.getText().toString().trim()) ? mDocInput.getText().toString().trim() : null;
        // The start dose id comes from the same doseMap lookup as the next-stage dose, with the
        // same null result when the text is unknown.
        submit.startDoseId = doseMap.get(mStartMedicalAdapter.getText().trim());

        String data = JSON.toJSONString(submit);
        Logger.d("随访提交:\n"+data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        apiSubmitMedicine(dialog, requestBody);
    }

    /**
     * Posts the body for this patient's apply id. The progress dialog is dismissed on every
     * outcome, and the screen closes only on a 200; other codes and network failures keep the form
     * open so it can be sent again.
     */
    private void apiSubmitMedicine(final SweetAlertDialog dialog, RequestBody requestBody) {
        App.getRetrofit(this).create(RESTService.class).followSubmit(requestBody, mFollowData.applyId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
               if (response.code()==200){
                   dialog.dismiss();
                   Toast.makeText(JKWMedicalActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                   finish();
               }else{
                   dialog.dismiss();
                   Toast.makeText(JKWMedicalActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
               }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(JKWMedicalActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

}
