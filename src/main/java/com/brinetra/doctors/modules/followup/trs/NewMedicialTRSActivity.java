/*
 * Shows a patient's follow-up record and lets a doctor fill in a medical confirmation form, then
 * either submit it onward or return it to the patient. onCreate reads the follow-up item from the
 * intent, starts the network load in getMaterial, and builds the header, switches and option
 * lists. When the load returns, the form is adjusted to the response's ispoor flag and, unless the
 * stored status is "1", setHistoryMaterial fills it from the saved record and hides the submit
 * button. A submit tap runs couldSubmit, then a confirm dialog, then setSubmitData, which turns
 * the widgets into a TRSSubmit carrying a nested JSON TRSMaterial that apiSubmit posts. The submit
 * button's label is shared state: the material, side-effect and RECIST listeners rewrite it, and
 * showSubmitDialog and setSubmitData read it to choose between submitting and returning.
 */
package com.brinetra.doctors.modules.followup.trs;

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
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MedicineFileAdapter;
import com.brinetra.doctors.modules.followup.trs.adapter.EgfrAdapter;
import com.brinetra.doctors.modules.followup.trs.adapter.MultiSelectAdapter;
import com.brinetra.doctors.modules.followup.trs.adapter.TestResultsAdapter;
import com.brinetra.doctors.modules.followup.trs.adapter.TumorStagingAdapter;
import com.brinetra.doctors.modules.followup.trs.adapter.TumorTypeAdapter;
import com.brinetra.doctors.modules.followup.trs.bean.GeneDetection;
import com.brinetra.doctors.modules.followup.trs.bean.IsChemotherapy;
import com.brinetra.doctors.modules.followup.trs.bean.TRSItemCommonListBean;
import com.brinetra.doctors.modules.followup.trs.bean.TRSItemCommonStrBean;
import com.brinetra.doctors.modules.followup.trs.bean.TRSItemEgfr;
import com.brinetra.doctors.modules.followup.trs.bean.TRSItemEgfrCheckOver;
import com.brinetra.doctors.modules.followup.trs.bean.TRSItemRegimenBean;
import com.brinetra.doctors.modules.followup.trs.bean.TRSMaterial;
import com.brinetra.doctors.modules.followup.trs.bean.TRSSubmit;
import com.brinetra.doctors.modules.myinfor.adapter.SingleSelectAdapter;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as a subscriber on the default EventBus from onCreate until onDestroy, so that
 * showEgfrInput can receive String events.
 */
public class NewMedicialTRSActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.csv_header_iamge)
    CircleImageView mHeaderImage;
    @BindView(R.id.csv_name)
    TextView mName;
    @BindView(R.id.csv_project_name)
    TextView mProjectName;
    @BindView(R.id.csv_tel)
    TextView mTel;
    @BindView(R.id.csv_address)
    TextView mAddress;

    /**
     * Qualified switch. Its checked state decides whether couldSubmit checks any field and whether
     * setSubmitData builds the medical material at all.
     */
    @BindView(R.id.common_project_switch)
    Switch mMaterialSwitch;
    @BindView(R.id.common_project_switch_text)
    TextView mMaterialtv;

    /**
     * This layout and the two below are hidden in getMaterial when ispoor is "1", and their fields
     * are then neither validated nor sent.
     */
    @BindView(R.id.glw_total_tiem_lay)
    LinearLayout mTotalLay;
    @BindView(R.id.treatment_time_lay)
    LinearLayout mStartLay;
    @BindView(R.id.trs_treat_lay)
    LinearLayout mTreatLay;
    @BindView(R.id.wqt_treat_regimen)
    LinearLayout wqt_treat_regimen;

    @BindView(R.id.common_materials_file_rv)
    RecyclerView mMaterialRv;
    @BindView(R.id.glw_first_time_m)
    TextView mFirstDate;
    @BindView(R.id.glw_treatmeng_time_m)
    EditText mTotalMonth;
    @BindView(R.id.glw_start_time_m)
    TextView mStartDate;
    @BindView(R.id.trs_smoke_switch)
    Switch mSmokeSwitch;
    @BindView(R.id.trs_smoke_switch_text)
    TextView mSmoketv;
    @BindView(R.id.trs_tumor_type_rv)
    RecyclerView mTumorTypeRv;
    /**
     * Gene-test switch. What gets sent is m970tv's "是"/"否" text, which the switch listener keeps
     * in step with the checked state.
     */
    @BindView(R.id.trs_m970_switch)
    Switch m970Switch;
    @BindView(R.id.trs_m970_tv)
    TextView m970tv;
    @BindView(R.id.wqt_m970_switch_title)
    TextView wqt_m970_switch_title;
    /**
     * Shown only while m970Switch is checked, by its listener in initSwitcher.
     */
    @BindView(R.id.trs_m970_child_item)
    LinearLayout m970ChildItem;
    @BindView(R.id.trs_m970_child_items_comes)
    LinearLayout m970_child_items_comes;
    @BindView(R.id.trs_m970_child_items_methods)
    LinearLayout m970_child_items_methods;
    @BindView(R.id.trs_specimen_source_rv)
    RecyclerView mSpecimenSourceRv;
    @BindView(R.id.trs_inspection_source_input)
    EditText mSpecimenInput;
    @BindView(R.id.trs_methods_rv)
    RecyclerView mMethodRv;
    @BindView(R.id.trs_methods_input)
    EditText mMethodInput;
    @BindView(R.id.trs_test_results_rv)
    RecyclerView mResultsRv;
    @BindView(R.id.trs_tumor_staging_rv)
    RecyclerView mStagingRv;
    @BindView(R.id.trs_tki_type_rv)
    RecyclerView mTkiEgfrRv;
    @BindView(R.id.trs_tki_type_input)
    EditText mTkiEgfrInput;
    @BindView(R.id.trs_drug_rv)
    RecyclerView mDrugRv;
    @BindView(R.id.trs_drug_input)
    EditText mDrupInput;
    @BindView(R.id.trs_tki_first_time)
    TextView mTkiFirstTime;
    @BindView(R.id.trs_tki_last_time)
    TextView mTkiLastTime;
    @BindView(R.id.egfr_tki)
    LinearLayout egfr_tki;
    @BindView(R.id.egfr_tki_times)
    LinearLayout egfr_tki_times;
    @BindView(R.id.trs_lession_switch)
    Switch mLesionSwitch;
    @BindView(R.id.trs_lession_switch_text)
    TextView mLesionTv;
    @BindView(R.id.trs_ecog)
    EditText mEcogScore;
    @BindView(R.id.trs_side_switch)
    Switch mSideSwitch;
    @BindView(R.id.trs_side_switch_text)
    TextView mSideTv;
    @BindView(R.id.trs_side_title)
    TextView mSideTitle;
    @BindView(R.id.trs_rv)
    RecyclerView mEffectRv;
    /**
     * Reason list container. It is shown whenever the screen is in return mode: material off, side
     * effects on, or RECIST result "PD".
     */
    @BindView(R.id.trs_reason_lay)
    LinearLayout mReasonLay;
    @BindView(R.id.trs_reason_rv)
    RecyclerView reasonView;
    @BindView(R.id.wqt_treat_regimen_rv)
    RecyclerView wqt_treat_regimen_rv;
    @BindView(R.id.trs_suggest_switch)
    Switch mSuggestSwitch;
    @BindView(R.id.trs_suggest_switch_text)
    TextView mSuggestTv;
    @BindView(R.id.trs_suggest)
    TextView mSuggest;
    /**
     * Hidden while the material is marked unqualified, so the detailed questions only appear for
     * qualified material.
     */
    @BindView(R.id.trs_tcl_should_hide_lay)
    LinearLayout shouldHideLay;
    /**
     * Its label text ("提交慈善总会项目办" or "退回患者") is the mode flag that showSubmitDialog and
     * setSubmitData compare against, so changing either string means changing those comparisons
     * too.
     */
    @BindView(R.id.common_layout_submit_btn)
    TextView mSubmit;
    @BindView(R.id.trs_cancel)
    TextView mCancel;
    /**
     * Hidden when the record says the confirmation was done offline (isonline "0").
     */
    @BindView(R.id.trs_aid_lay)
    NestedScrollView mContentLay;

    /**
     * Option lists for the single- and multi-choice rows. They are filled in initRecycler, and
     * their indices are what the selection sets and the adapters' layoutPosition refer to.
     */
    private List<String> mTumorList;
    private List<String> mSpecimenList;
    /**
     * Indices into mSpecimenList of the chosen specimen sources. The same set object is given to
     * mSpecimenAdapter, and this class changes it before each notifyDataSetChanged.
     */
    private Set<Integer> mSpecimenSet;
    private List<String> mMethodList;
    private Set<Integer> mMethodSet;
    private List<String> mResultsList;
    private List<String> mStagingtsList;
    private List<String> mTkiEgfrList;
    private List<String> mDrugList;
    private Set<Integer> mDrugSet;
    private List<String> effectList;
    private List<String> regimenList;


    private TumorTypeAdapter mTumorAdapter;
    private MultiSelectAdapter mSpecimenAdapter;
    private MultiSelectAdapter mMethodAdapter;
    private TestResultsAdapter mResultsAdapter;
    private TumorStagingAdapter mStagingAdapter;
    private EgfrAdapter mTkiEgfrAdapter;
    private MultiSelectAdapter mDrugAdapter;
    private SingleSelectAdapter mEffectAdapter;
    private SingleSelectAdapter reasonAdapter;
    private TumorStagingAdapter mRegimenAdapter;

    /**
     * Follow-up item from the "datas" extra. Its id, applyId and header fields are read during
     * onCreate and on submit, so the extra must be present.
     */
    private GlwMedicineListBean followBean;
    /**
     * Sent to the load request as "1" when true and "0" when false.
     */
    private Boolean isMsg;

    /**
     * Body returned by getMaterial. It is null until that callback runs, and its ispoor value ("0"
     * or "1") selects which time fields and which side/suggest questions are validated, sent and
     * restored.
     */
    private Glw1Bean result;

    /**
     * One request object kept for the life of the screen. A Reason chosen earlier stays set until
     * a later choice overwrites it or setSubmitData clears it in submit mode.
     */
    private TRSSubmit submitData = new TRSSubmit();


    /**
     * Creates the option lists and selection sets empty. initRecycler fills the lists, and
     * setHistoryMaterial matches stored values against them by exact text.
     */
    public NewMedicialTRSActivity() {
        mTumorList = new ArrayList<>();
        mSpecimenList = new ArrayList<>();
        mSpecimenSet = new HashSet<>();
        mMethodList = new ArrayList<>();
        mMethodSet = new HashSet<>();
        mResultsList = new ArrayList<>();
        mStagingtsList = new ArrayList<>();
        mTkiEgfrList = new ArrayList<>();
        mDrugList = new ArrayList<>();
        mDrugSet = new HashSet<>();
        effectList = new ArrayList<>();
        regimenList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_medicial_trs);
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        Logger.d("所在类: \n" + this.getClass().getName());
        // Read before getMaterial and initHeader, because both dereference followBean.
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        isMsg = getIntent().getBooleanExtra("isMsg", false);

        // Project "9" relabels the gene-test switch, shows the regimen row, and hides the
        // specimen, method and TKI rows. Later code repeats the same projId check to pick which
        // fields to validate, send and restore.
        if (App.projId.equals("9")) {
            wqt_m970_switch_title.setText("EGFR 19del/L858R 检测状态:");
            wqt_treat_regimen.setVisibility(View.VISIBLE);
            m970_child_items_comes.setVisibility(View.GONE);
            m970_child_items_methods.setVisibility(View.GONE);
            egfr_tki.setVisibility(View.GONE);
            egfr_tki_times.setVisibility(View.GONE);

        }

        // getMaterial is started first, but Retrofit delivers its callback on the main thread
        // after onCreate returns. So the switch listeners and adapters built below already exist
        // when loadMaterialRecycler and setHistoryMaterial run.
        getMaterial();
        initHeader();
        initSwitcher();
        initSideEffect();
        initRecycler();
        initReasonRecycler();

    }

    /**
     * Builds the single-choice list of eight return reasons shown inside mReasonLay. The picked
     * text goes into submitData.Reason, which setSubmitData keeps only when the label is the
     * return label.
     */
    private void initReasonRecycler() {
        final List<String> strings = new ArrayList<>();
        strings.add("服药后化疗");
        strings.add("服用易瑞沙治疗效果无效");
        strings.add("肿瘤分期不符合要求");
        strings.add("肿瘤病理类型不符合要求");
        strings.add("一线适应症（基因检测）为阴性");
        strings.add("服药前未经影像学检查存在病灶");
        strings.add("出现无法耐受的副作用");
        strings.add("其他");

        reasonView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new SingleSelectAdapter(this, strings);
        reasonView.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new SingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                // "其他" sets Reason only after the dialog is confirmed with text. Otherwise the
                // previous Reason stays. A second tap clears the choice: the adapter then reports ""
                // with position -1, and Reason becomes "".
                if (data.equals("其他")) {
                    showInputDialog();
                } else submitData.Reason = data;

            }
        });
    }

    /**
     * Asks for a free-text return reason. The positive button closes the dialog in both cases; an
     * empty entry only shows a toast and leaves Reason as it was.
     */
    private void showInputDialog() {

        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("退回原因")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString();
                        if (input.equals("")) {
                            Toast.makeText(getApplicationContext(), "需要输入原因", Toast.LENGTH_LONG).show();
                        } else submitData.Reason = input;
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Sets the starting display of the side-effect label to "否" with the grey style. It does not
     * change the switch itself or submitData.
     */
    private void initSideEffect() {
        mSideTv.setText("否");
        mSideTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mSideSwitch.applyStyle(R.style.unqualifited_switch_grey);
    }

    private void initHeader() {
        GlideUtils.with_header(this, followBean.photo, mHeaderImage);
        mName.setText(followBean.patientName);
        // Appends a fixed suffix to the project name from the follow-up item.
        mProjectName.setText(followBean.projectName + "患者援助项目");
        mTel.setText(followBean.telephone);
        mAddress.setText(followBean.address);

    }

    @Override
    public void onClick(View view) {
        // Sends the four date fields to datePicker, and the submit button to validation.
        // couldSubmit returns true when a check fails, after showing its own toast, so the confirm
        // dialog opens only when it returns false.
        switch (view.getId()) {
            case R.id.glw_first_time_m:
                datePicker(mFirstDate);
                break;
            case R.id.glw_start_time_m:
                datePicker(mStartDate);
                break;
            case R.id.trs_tki_first_time:
                datePicker(mTkiFirstTime);
                break;
            case R.id.trs_tki_last_time:
                datePicker(mTkiLastTime);
                break;
            case R.id.common_layout_submit_btn:
                if (!couldSubmit()) {
                    showSubmitDialog();

                }
                break;
        }
    }

    /**
     * Picks the dialog title from the button label. "否" only dismisses; "是" builds and sends the
     * request through setSubmitData.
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
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSubmitData();
            }
        });
        builder.show();
    }

    private void setSubmitData() {
        // Opens the progress dialog first and hands it to apiSubmit, which dismisses it on
        // success, error code and network failure alike.
        SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        submitData.type = "2";
        submitData.firstDiagnoseTime = mFirstDate.getText().toString();
        // result is non-null here, because the submit button is hidden on every getMaterial path
        // that leaves it null. With ispoor "1" the total time and start date are left out, since
        // their rows are hidden.
        if (result.ispoor.equals("0")) {
            submitData.totaltime = mTotalMonth.getText().toString().trim();
            submitData.treatStartTime = mStartDate.getText().toString();
        }
        if (mMaterialSwitch.isChecked()) {

            // Qualified material starts as "1" here, but the label check at the end can still
            // overwrite it with "0".
            submitData.isConfirmedCaseQualified = "1";

            TRSMaterial material = new TRSMaterial();

            TRSItemCommonStrBean smokeBean = new TRSItemCommonStrBean();
            smokeBean.title = "吸烟状况";
            smokeBean.value = mSmoketv.getText().toString();
            material.isSmoke = smokeBean;

            // The diagnosis is sent as a fixed one-item list, not read from any widget.
            TRSItemCommonListBean checkTypeBean = new TRSItemCommonListBean();
            List<String> checkTypeList = new ArrayList<>();
            checkTypeList.add("原发性晚期非小细胞肺癌");
            checkTypeBean.title = "疾病诊断";
            checkTypeBean.value = checkTypeList;
            material.medicalcheck = checkTypeBean;

            TRSItemCommonStrBean pathologicalTypeBean = new TRSItemCommonStrBean();
            pathologicalTypeBean.title = "肿瘤病理类型";
            pathologicalTypeBean.value = mTumorAdapter.getText();
            material.pathologicalType = pathologicalTypeBean;

            // For project "9", egfrExamine carries the test state and result, and trxsNumber
            // carries the chosen regimen. setHistoryMaterial reads these same two fields back for
            // project "9".
            if (App.projId.equals("9")) {
                TRSItemEgfr egfr = new TRSItemEgfr();
                egfr.setTitle("EGFR 19del/L858R 检测状态:");
                egfr.setValue(m970tv.getText().toString());
                TRSItemEgfrCheckOver checkOver = new TRSItemEgfrCheckOver();
                checkOver.setTitle("检测结果");
                checkOver.setValue(mResultsAdapter.getText());
                egfr.setCheckOver(checkOver);


                TRSItemRegimenBean regimenBean = new TRSItemRegimenBean();
                regimenBean.title = "治疗方案:";
                regimenBean.value = mRegimenAdapter.getText();

                material.egfrExamine = egfr;
                material.trxsNumber = regimenBean;
            } else {
                // geneDetection.value is always sent. The specimen, method and result parts are
                // sent only while the switch is on, so a stored "否" has none of them;
                // setHistoryMaterial reads them only for a stored "是".
                GeneDetection geneDetection = new GeneDetection();
                if (m970Switch.isChecked()) {
                    geneDetection.title = "是否行T790M基因检测";

                    TRSItemCommonListBean standFromBean = new TRSItemCommonListBean();
                    standFromBean.title = "标本来源";
                    standFromBean.value = mSpecimenAdapter.getSelectItem();
                    standFromBean.other = mSpecimenInput.getText().toString().trim();
                    geneDetection.checkFrom = standFromBean;

                    TRSItemCommonListBean methodBean = new TRSItemCommonListBean();
                    methodBean.title = "检测方法";
                    methodBean.value = mMethodAdapter.getSelectItem();
                    methodBean.other = mMethodInput.getText().toString().trim();
                    geneDetection.checkMethod = methodBean;

                    TRSItemCommonStrBean checkOverBean = new TRSItemCommonStrBean();
                    checkOverBean.title = "检测结果";
                    checkOverBean.value = mResultsAdapter.getText();
                    geneDetection.checkOver = checkOverBean;
                }

                geneDetection.value = m970tv.getText().toString();

                material.geneDetection = geneDetection;

                // The TKI block is built for every non-"9" submission, whether or not the gene
                // switch is on. Its dates are the displayed strings in the unpadded form that
                // datePicker writes.
                IsChemotherapy isChemotherapy = new IsChemotherapy();
                isChemotherapy.title = "是否接受过EGFR TKI治疗";

                TRSItemCommonStrBean mutationBean = new TRSItemCommonStrBean();
                mutationBean.title = "EGFR敏感突变类型";
                mutationBean.value = mTkiEgfrAdapter.getText();
                mutationBean.other = mTkiEgfrInput.getText().toString().trim();
                isChemotherapy.mutationType = mutationBean;

                TRSItemCommonListBean drugBean = new TRSItemCommonListBean();
                drugBean.title = "治疗药品";
                drugBean.value = mDrugAdapter.getSelectItem();
                drugBean.other = mDrupInput.getText().toString().trim();
                isChemotherapy.therapeuticDrug = drugBean;

                TRSItemCommonStrBean timeBean = new TRSItemCommonStrBean();
                timeBean.title = "EGFR TKI治疗时间";
                timeBean.beginTime = mTkiFirstTime.getText().toString();
                timeBean.endTime = mTkiLastTime.getText().toString();
                isChemotherapy.timeTRS = timeBean;

                material.isChemotherapy = isChemotherapy;

            }
            // Staging, lesion and ECOG are sent for both project branches.
            TRSItemCommonStrBean staginBean = new TRSItemCommonStrBean();
            staginBean.title = "肿瘤分期";
            staginBean.value = mStagingAdapter.getText();
            material.tumorStaging = staginBean;

            TRSItemCommonStrBean evident = new TRSItemCommonStrBean();
            evident.title = "服药前是否经影像学检查存在病灶";
            evident.value = mLesionTv.getText().toString();
            material.imagingExamination = evident;

            TRSItemCommonStrBean ecogBean = new TRSItemCommonStrBean();
            ecogBean.title = "患者目前体力状态（ECOG评分）";
            ecogBean.value = mEcogScore.getText().toString();
            material.physicalState = ecogBean;

            // The side and suggest rows are the same two switches in both cases. Only the JSON
            // field names differ, matching the titles that getMaterial sets when ispoor is "1",
            // and setHistoryMaterial reads back by the same rule.
            if (result.ispoor.equals("0")) {

                TRSItemCommonStrBean effectBean = new TRSItemCommonStrBean();
                effectBean.title = "按照RECIST标准评估泰瑞沙治疗效果";
                effectBean.value = mEffectAdapter.getText();
                material.treatmentEffect = effectBean;

                TRSItemCommonStrBean sideBean = new TRSItemCommonStrBean();
                sideBean.title = "出现无法耐受的副作用";
                sideBean.value = mSideTv.getText().toString();
                material.sideEffect = sideBean;

                TRSItemCommonStrBean suggestBean = new TRSItemCommonStrBean();
                suggestBean.title = "是否应该继续泰瑞沙治疗";
                suggestBean.value = mSuggestTv.getText().toString();
                material.isContinuedTreatment = suggestBean;
            } else {

                TRSItemCommonStrBean sideBean1 = new TRSItemCommonStrBean();
                sideBean1.title = "患者是否存在使用泰瑞沙的禁忌症";
                sideBean1.value = mSideTv.getText().toString();
                material.isExistContraindication = sideBean1;

                TRSItemCommonStrBean suggestBean1 = new TRSItemCommonStrBean();
                suggestBean1.title = "是否建议患者采用泰瑞沙治疗";
                suggestBean1.value = mSuggestTv.getText().toString();
                material.isSuggestTreatment = suggestBean1;

            }

            // The material is serialized to a string and stored in medicalInfo, so the request
            // carries JSON text inside JSON. setHistoryMaterial parses this text back from
            // Medicaldetail.MedicalInfo, so field names must stay in step on both sides.
            String medicialInfo = JSON.toJSONString(material);
            submitData.medicalInfo = medicialInfo;

        } else {
            // Unqualified material sends no medical info at all.
            submitData.isConfirmedCaseQualified = "0";
            submitData.medicalInfo = null;
        }

        // The label decides the final status and overrides the flag set above. For example,
        // qualified material with the side-effect switch on carries the return label: medicalInfo
        // is still built, but isConfirmedCaseQualified becomes "0" and medicalStatus "3". In
        // submit mode any earlier Reason is cleared and the status is "2".
        if (mSubmit.getText().equals("退回患者")) {
            submitData.isConfirmedCaseQualified = "0";
            submitData.medicalStatus = "3";
        } else {
            submitData.Reason = null;
            submitData.medicalStatus = "2";
        }

        String json = JSON.toJSONString(submitData);

        Logger.d("泰瑞沙提交: \n" + json);
        // The body is posted as UTF-8 JSON.
        apiSubmit(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), dialog);

    }

    /**
     * Posts to followSubmit for followBean.id. Only HTTP 200 counts as success and closes the
     * screen. Any other code, other 2xx codes included, shows the failure toast and keeps the form
     * open for another try. Transport errors show the shared network error dialog.
     */
    private void apiSubmit(RequestBody newBody, final SweetAlertDialog dialog) {
        App.getRetrofit(this).create(RESTService.class)
                .followSubmit(newBody, followBean.id)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.code() == 200) {
                            dialog.dismiss();
                            Toast.makeText(NewMedicialTRSActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(NewMedicialTRSActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        dialog.dismiss();
                        DialogUtils.showErrorDialog(NewMedicialTRSActivity.this, getResources().getString(R.string.tips_net));
                    }
                });
    }


    /**
     * Loads the record for followBean.applyId, passing "2" and isMsg as "1" or "0". A null body or
     * a network failure hides the submit button, so the form cannot be sent while result is null.
     */
    private void getMaterial() {
        App.getRetrofit(this).create(RESTService.class)
                .cpapFollowChecktype(followBean.applyId, "2", isMsg ? "1" : "0")
                .enqueue(new Callback<Glw1Bean>() {
                    @Override
                    public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                        result = response.body();
                        if (result == null) {
                            mSubmit.setVisibility(View.GONE);
                            DialogUtils.showErrorDialog(NewMedicialTRSActivity.this, getResources().getString(R.string.tips_net));
                            return;
                        }
                        // ispoor "1" hides the time and treatment rows and turns the side and
                        // suggest questions into the contraindication and recommendation
                        // questions. It also sets the side switch off.
                        if (result.ispoor.equals("1")) {
                            mTotalLay.setVisibility(View.GONE);
                            mStartLay.setVisibility(View.GONE);
                            mTreatLay.setVisibility(View.GONE);
                            mSideTitle.setText("患者是否存在使用泰瑞沙的禁忌症");
                            mSuggest.setText("是否建议患者采用泰瑞沙治疗");
                            mSideSwitch.setChecked(false);
                        }
                        loadMaterialRecycler(result);
                        // A missing CpapMedicalInfo counts as "" for both checks below. The form
                        // then stays visible, and because "" is not "1", setHistoryMaterial runs.
                        String isonline = (result.CpapMedicalInfo == null) ? "" : result.CpapMedicalInfo.isonline;
                        if ("0".equals(isonline)) {
                            mCancel.setVisibility(View.VISIBLE);
                            mCancel.setText("本次医学确认已经线下进行");
                            mContentLay.setVisibility(View.GONE);
                        } else {
                            mCancel.setVisibility(View.GONE);
                            mContentLay.setVisibility(View.VISIBLE);
                        }

                        String status = (result.CpapMedicalInfo == null) ? "" : result.CpapMedicalInfo.status;
                        // Only status "1" leaves the form open for input; every other value,
                        // missing included, switches to the history display.
                        if (!"1".equals(status)) {
                            setHistoryMaterial(result);
                        }
                    }

                    @Override
                    public void onFailure(Call<Glw1Bean> call, Throwable t) {
                        mSubmit.setVisibility(View.GONE);
                        DialogUtils.showErrorDialog(NewMedicialTRSActivity.this, getResources().getString(R.string.tips_net));
                    }
                });
    }

    // 回显已提交的历史资料
    private void setHistoryMaterial(Glw1Bean result) {
        // Hiding submit and removing the date fields' compound drawables happens before the
        // qualified check. So even a record without saved material can no longer be sent from this
        // screen.
        mSubmit.setVisibility(View.GONE);
        Glw1Bean.CpapMedicalInfoBean material = result.CpapMedicalInfo;
        mFirstDate.setCompoundDrawables(null, null, null, null);
        mStartDate.setCompoundDrawables(null, null, null, null);
        mTkiFirstTime.setCompoundDrawables(null, null, null, null);
        mTkiLastTime.setCompoundDrawables(null, null, null, null);
        // Only records stored as qualified have material to restore; all other records keep the
        // defaults set during onCreate.
        if (null != material && null != material.isConfirmedCaseQualified && material.isConfirmedCaseQualified.equals("1")) {
            if (result.ispoor.equals("0")) {
                mFirstDate.setText(TimeUtil.utcTodate(material.firstDiagnoseTime));
                // An empty aidTime is written as a single space instead of an empty string.
                mTotalMonth.setText(TextUtils.isEmpty(material.aidTime) ? " " : material.aidTime);
                mStartDate.setText(TimeUtil.utcTodate(material.treatStartTime));
            } else {
                mFirstDate.setText(TimeUtil.utcTodate(material.firstDiagnoseTime));
            }
            // Parses the JSON text that setSubmitData stored as medicalInfo, so each field read
            // below mirrors one written there.
            TRSMaterial trsMaterial = JSON.parseObject(result.Medicaldetail.MedicalInfo, TRSMaterial.class);
            if (trsMaterial.isSmoke.value.equals("是")) {
                mSmokeSwitch.setChecked(true);
            } else mSmokeSwitch.setChecked(false);

            // Selects the stored tumor type by setting the adapter's layoutPosition. The entries
            // are distinct, so at most one index matches, and an unknown stored value leaves the
            // selection unchanged.
            int tumorSize = mTumorList.size();
            for (int i = 0; i < tumorSize; i++) {
                if (mTumorList.get(i).equals(trsMaterial.pathologicalType.value)) {
                    mTumorAdapter.layoutPosition = i;
                    mTumorAdapter.notifyDataSetChanged();
                }
            }

            // The specimen, method and result rows are restored only when gene detection was stored
            // as "是". With "否", only the switch is reset there; the remaining fields are restored
            // in both cases. Project "9" stores the test as egfrExamine
            // (and the regimen as trxsNumber) and has no specimen, method or TKI rows.
            boolean egfr = App.projId.equals("9");
            if ((egfr ? trsMaterial.egfrExamine.getValue() : trsMaterial.geneDetection.value).equals("是")) {
                m970Switch.setChecked(true);
                if (!egfr) {
                    // Each stored specimen label is mapped back to its index in mSpecimenList and
                    // added to the shared set. A stored "其他" also reveals the input and fills it
                    // with the saved free text.
                    List<String> standFromValues = trsMaterial.geneDetection.checkFrom.value;
                    int valueSize = standFromValues.size();
                    int specimenSize;
                    for (int i = 0; i < valueSize; i++) {
                        String value = standFromValues.get(i);
                        specimenSize = mSpecimenList.size();
                        for (int j = 0; j < specimenSize; j++) {
                            if (mSpecimenList.get(j).equals(value)) {
                                mSpecimenSet.add(j);
                            }
                            if (value.equals("其他")) {
                                mSpecimenInput.setVisibility(View.VISIBLE);
                                mSpecimenInput.setText(trsMaterial.geneDetection.checkFrom.other);
                            }
                        }
                    }
                    mSpecimenAdapter.notifyDataSetChanged();

                    // Methods are restored the same way, through mMethodSet and the method input.
                    List<String> methodValues = trsMaterial.geneDetection.checkMethod.value;
                    int valueSize1 = methodValues.size();
                    int methodSize;
                    for (int i = 0; i < valueSize1; i++) {
                        String value = methodValues.get(i);
                        methodSize = mMethodList.size();
                        for (int j = 0; j < methodSize; j++) {
                            if (mMethodList.get(j).equals(value)) {
                                mMethodSet.add(j);
                            }
                            if (value.equals("其他")) {
                                mMethodInput.setVisibility(View.VISIBLE);
                                mMethodInput.setText(trsMaterial.geneDetection.checkMethod.other);
                            }
                        }
                    }
                    mMethodAdapter.notifyDataSetChanged();
                }

                // The test result is restored for both projects, read from egfrExamine for project
                // "9" and from geneDetection otherwise.
                int resultSize = mResultsList.size();
                for (int i = 0; i < resultSize; i++) {
                    if (mResultsList.get(i).equals(egfr ? trsMaterial.egfrExamine.getCheckOver().getValue()
                            : trsMaterial.geneDetection.checkOver.value)) {
                        mResultsAdapter.layoutPosition = i;
                        mResultsAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                m970Switch.setChecked(false);
            }

                // Staging is matched by exact text against the list for the current project. A
                // value saved under the other project's list, such as "IV期" compared with "IV",
                // finds no match.
                int stagingSize = mStagingtsList.size();
                for (int i = 0; i < stagingSize; i++) {
                    if (mStagingtsList.get(i).equals(trsMaterial.tumorStaging.value)) {
                        mStagingAdapter.layoutPosition = i;
                        mStagingAdapter.notifyDataSetChanged();
                    }
                }

                // Project "9" restores only the regimen. Other projects restore the mutation type,
                // drugs and TKI dates, and a mutation type of "其他" also shows and fills its input.
                if (egfr) {
                    for (int i = 0; i < regimenList.size(); i++) {
                        if (regimenList.get(i).equals(trsMaterial.trxsNumber.value)) {
                            mRegimenAdapter.layoutPosition = i;
                            mRegimenAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    int tkiSize = mTkiEgfrList.size();
                    for (int i = 0; i < tkiSize; i++) {
                        if (mTkiEgfrList.get(i).equals(trsMaterial.isChemotherapy.mutationType.value)) {
                            mTkiEgfrAdapter.layoutPosition = i;
                            mTkiEgfrAdapter.notifyDataSetChanged();
                            if (mTkiEgfrList.get(i).equals("其他")) {
                                mTkiEgfrInput.setVisibility(View.VISIBLE);
                                mTkiEgfrInput.setText(trsMaterial.isChemotherapy.mutationType.other);
                            }
                        }
                    }

                    // Drugs are restored like specimens, into mDrugSet, with "其他" revealing the
                    // drug input.
                    List<String> drugValues = trsMaterial.isChemotherapy.therapeuticDrug.value;
                    int valueSize2 = drugValues.size();
                    int drugSize;
                    for (int i = 0; i < valueSize2; i++) {
                        String value = drugValues.get(i);
                        drugSize = mDrugList.size();
                        for (int j = 0; j < drugSize; j++) {
                            if (mDrugList.get(j).equals(value)) {
                                mDrugSet.add(j);
                            }
                            if (value.equals("其他")) {
                                mDrupInput.setVisibility(View.VISIBLE);
                                mDrupInput.setText(trsMaterial.isChemotherapy.therapeuticDrug.other);
                            }
                        }
                    }
                    mDrugAdapter.notifyDataSetChanged();

                    // Each TKI date is written only when the stored text is non-empty; otherwise
                    // the field keeps its current text.
                    if (!trsMaterial.isChemotherapy.timeTRS.beginTime.isEmpty()) {
                        mTkiFirstTime.setText(trsMaterial.isChemotherapy.timeTRS.beginTime);
                    }

                    if (!trsMaterial.isChemotherapy.timeTRS.endTime.isEmpty()) {
                        mTkiLastTime.setText(trsMaterial.isChemotherapy.timeTRS.endTime);
                    }
                }

                if (trsMaterial.imagingExamination.value.equals("是")) {
                    mLesionSwitch.setChecked(true);
                } else mLesionSwitch.setChecked(false);

                // The ECOG score is written only when non-empty.
                if (!trsMaterial.physicalState.value.isEmpty()) {
                    mEcogScore.setText(trsMaterial.physicalState.value);
                }

                // Reads the same ispoor-dependent fields that setSubmitData wrote, so the side and
                // suggest switches show the answers saved for this record's case.
                if (result.ispoor.equals("0")) {

                    int effectSize = effectList.size();
                    for (int i = 0; i < effectSize; i++) {
                        if (effectList.get(i).equals(trsMaterial.treatmentEffect.value)) {
                            mEffectAdapter.layoutPosition = i;
                            mEffectAdapter.notifyDataSetChanged();
                        }
                    }

                    if (trsMaterial.sideEffect.value.equals("是")) {
                        mSideSwitch.setChecked(true);
                    } else mSideSwitch.setChecked(false);

                    if (trsMaterial.isContinuedTreatment.value.equals("是")) {
                        mSuggestSwitch.setChecked(true);
                    } else mSuggestSwitch.setChecked(false);
                } else {

                    if (trsMaterial.isExistContraindication.value.equals("是")) {
                        mSideSwitch.setChecked(true);

                    } else mSideSwitch.setChecked(false);


                    if (trsMaterial.isSuggestTreatment.value.equals("是")) {
                        mSuggestSwitch.setChecked(true);
                    } else mSuggestSwitch.setChecked(false);
                }


        }

    }

    /**
     * Shows the record's material files as a horizontal list. A null result would hand the adapter
     * a null list, but the only caller passes a non-null result.
     */
    private void loadMaterialRecycler(Glw1Bean result) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMaterialRv.setLayoutManager(manager);
        MedicineFileAdapter medicineFileAdapter = new MedicineFileAdapter(this,
                (result == null) ? null : result.medicalMaterialsList);
        mMaterialRv.setAdapter(medicineFileAdapter);
    }

    /**
     * Fills every option list and attaches its adapter. addOrRemoveSpecimen, addOrRemoveMethod and
     * addOrRemoveDrug hard-code the index of "其他" (3, 3 and 4), so reordering these lists means
     * updating those checks.
     */
    private void initRecycler() {
        //肿瘤病理类型
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mTumorTypeRv.setLayoutManager(manager);
        mTumorList.add("腺癌");
        mTumorList.add("鳞癌");
        mTumorList.add("腺鳞癌");
        mTumorList.add("大细胞癌");
        mTumorList.add("大细胞神经内分泌癌");
        mTumorList.add("非小细胞肺癌");
        mTumorList.add("肺泡癌");
        mTumorAdapter = new TumorTypeAdapter(R.layout.glw_select_item, mTumorList);
        mTumorTypeRv.setAdapter(mTumorAdapter);

        // For project "9" the specimen and method adapters are never created and stay null. Every
        // use of them elsewhere sits inside a non-"9" check.
        if (!App.projId.equals("9")) {
            //是否行特定基因检测
            //标本来源
            GridLayoutManager manager1 = new GridLayoutManager(this, 2);
            mSpecimenSourceRv.setLayoutManager(manager1);
            mSpecimenList.add("血液");
            mSpecimenList.add("组织");
            mSpecimenList.add("胸水");
            mSpecimenList.add("其他");
            mSpecimenAdapter = new MultiSelectAdapter(this, mSpecimenList, mSpecimenSet);
            mSpecimenSourceRv.setAdapter(mSpecimenAdapter);
            mSpecimenAdapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    addOrRemoveSpecimen(position);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            //检测方法
            GridLayoutManager manager2 = new GridLayoutManager(this, 2);
            mMethodRv.setLayoutManager(manager2);
            mMethodList.add("ARMS");
            mMethodList.add("ddPCR");
            mMethodList.add("NGS");
            mMethodList.add("其他");
            mMethodAdapter = new MultiSelectAdapter(this, mMethodList, mMethodSet);
            mMethodRv.setAdapter(mMethodAdapter);
            mMethodAdapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    addOrRemoveMethod(position);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

        }


        //检测结果
        GridLayoutManager manager1 = new GridLayoutManager(this, 2);
        // The result list is built for both projects, because both validate and send a test
        // result.
        mResultsRv.setLayoutManager(manager1);
        mResultsList.add("阳性");
        mResultsList.add("阴性");
        mResultsAdapter = new TestResultsAdapter(R.layout.glw_select_item, mResultsList);
        mResultsRv.setAdapter(mResultsAdapter);

        //肿瘤分期
        GridLayoutManager manager2 = new GridLayoutManager(this, 2);
        mStagingRv.setLayoutManager(manager2);
        // The two projects use different staging labels. Restoring matches by exact text, so
        // renaming an entry stops older records from restoring their staging.
        if (!App.projId.equals("9")) {
            mStagingtsList.add("IA期");
            mStagingtsList.add("IIA期");
            mStagingtsList.add("IIB期");
            mStagingtsList.add("IIIA期");
            mStagingtsList.add("IIIB期");
            mStagingtsList.add("IV期");
        } else {
            mStagingtsList.add("IIIB");
            mStagingtsList.add("IIIC");
            mStagingtsList.add("IV");
            mStagingtsList.add("其他");
        }


        mStagingAdapter = new TumorStagingAdapter(R.layout.glw_select_item, mStagingtsList);
        mStagingRv.setAdapter(mStagingAdapter);

        //TKI EGFR类型
        GridLayoutManager manager3 = new GridLayoutManager(this, 2);
        // No click listener is attached here. The "其他" input for this row is shown or hidden only
        // by showEgfrInput and by setHistoryMaterial.
        mTkiEgfrRv.setLayoutManager(manager3);
        mTkiEgfrList.add("19del");
        mTkiEgfrList.add("21L858R");
        mTkiEgfrList.add("未检测");
        mTkiEgfrList.add("其他");
        mTkiEgfrAdapter = new EgfrAdapter(R.layout.glw_select_item, mTkiEgfrList);
        mTkiEgfrRv.setAdapter(mTkiEgfrAdapter);

        //治疗药物
        GridLayoutManager manager4 = new GridLayoutManager(this, 3);
        // Three columns for the five drug options. Selections go into mDrugSet through
        // addOrRemoveDrug.
        mDrugRv.setLayoutManager(manager4);
        mDrugList.add("吉非替尼");
        mDrugList.add("厄洛替尼");
        mDrugList.add("埃克替尼");
        mDrugList.add("阿法替尼");
        mDrugList.add("其他");
        mDrugAdapter = new MultiSelectAdapter(this, mDrugList, mDrugSet);
        mDrugRv.setAdapter(mDrugAdapter);
        mDrugAdapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addOrRemoveDrug(position);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //针对RECIST 评估效果
        GridLayoutManager manager5 = new GridLayoutManager(this, 4);
        // Four columns, one per RECIST result.
        mEffectRv.setLayoutManager(manager5);
        effectList.add("CR");
        effectList.add("PR");
        effectList.add("SD");
        effectList.add("PD");
        mEffectAdapter = new SingleSelectAdapter(this, effectList);
        mEffectRv.setAdapter(mEffectAdapter);
        mEffectAdapter.setOnItemClickListener(new SingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                // "PD" always switches to return mode. Any other result switches back to submit
                // mode only when the material is qualified and the side-effect switch is off. For
                // example, with qualified material and side effects on, picking "SD" keeps the
                // return label.
                if (data.equals("PD")) {
                    mReasonLay.setVisibility(View.VISIBLE);
                    submitData.isConfirmedCaseQualified = "0";
                    mSubmit.setText("退回患者");
                }else{

                    if (mMaterialSwitch.isChecked()&&!mSideSwitch.isChecked()) {
                        mReasonLay.setVisibility(View.GONE);
                        submitData.isConfirmedCaseQualified = "1";
                        mSubmit.setText("提交慈善总会项目办");
                    }
                }

            }
        });
        // The regimen list is built for every project, but it is only validated-free and read in
        // project "9" paths: setSubmitData sends it and setHistoryMaterial restores it there.
        GridLayoutManager manager6 = new GridLayoutManager(this, 4);
        wqt_treat_regimen_rv.setLayoutManager(manager6);
        regimenList.add("一线");
        regimenList.add("二线");
        mRegimenAdapter = new TumorStagingAdapter(R.layout.glw_select_item, regimenList);
        wqt_treat_regimen_rv.setAdapter(mRegimenAdapter);

    }

    /**
     * Toggles a row in the shared set. A first tap on row 3 ("其他") adds it and shows the input; a
     * second tap removes it and hides the input. Hiding keeps the typed text, and setSubmitData
     * reads the input whether or not it is shown, while couldSubmit requires it only while shown.
     */
    private void addOrRemoveSpecimen(int position) {
        if (mSpecimenSet.contains(position)) {
            mSpecimenSet.remove(position);
        } else {
            mSpecimenSet.add(position);
        }

        if (mSpecimenSet.contains(3)) {
            mSpecimenInput.setVisibility(View.VISIBLE);
        } else {
            mSpecimenInput.setVisibility(View.GONE);
        }

        mSpecimenAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for methods, where "其他" is also row 3.
     */
    private void addOrRemoveMethod(int position) {
        if (mMethodSet.contains(position)) {
            mMethodSet.remove(position);
        } else {
            mMethodSet.add(position);
        }

        if (mMethodSet.contains(3)) {
            mMethodInput.setVisibility(View.VISIBLE);
        } else {
            mMethodInput.setVisibility(View.GONE);
        }
        mMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for drugs, where "其他" is row 4, the last of five.
     */
    private void addOrRemoveDrug(int position) {
        if (mDrugSet.contains(position)) {
            mDrugSet.remove(position);
        } else {
            mDrugSet.add(position);
        }

        if (mDrugSet.contains(4)) {
            mDrupInput.setVisibility(View.VISIBLE);
        } else {
            mDrupInput.setVisibility(View.GONE);
        }
        mDrugAdapter.notifyDataSetChanged();
    }

    /**
     * Receives every String posted to the default EventBus while this screen is registered, on the
     * posting thread. Only "显示输入" and "隐藏输入" change the mutation-type input; any other string is
     * ignored.
     */
    @Subscribe
    public void showEgfrInput(String string) {
        if (string.equals("显示输入")) {
            mTkiEgfrInput.setVisibility(View.VISIBLE);
        } else if (string.equals("隐藏输入")) {
            mTkiEgfrInput.setVisibility(View.GONE);
        }
    }


    /**
     * Each switch keeps its "是"/"否" label, colour and style in step with its state. Those label
     * texts, not the switch states, are what setSubmitData sends for smoking, gene test, lesion,
     * side effects and suggestion.
     */
    private void initSwitcher() {
        // Turning the material switch on shows the detailed questions, hides the reasons and sets
        // the submit label. Turning it off does the opposite and sets the return label.
        mMaterialSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    mMaterialtv.setText("合格");
                    mMaterialtv.setTextColor(getResources().getColor(R.color.base_qualified));
                    mMaterialSwitch.applyStyle(R.style.qualifited_switch);
                    shouldHideLay.setVisibility(View.VISIBLE);
                    mReasonLay.setVisibility(View.GONE);
                    mSubmit.setText("提交慈善总会项目办");
                } else {
                    mMaterialtv.setText("不合格");
                    mMaterialtv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mMaterialSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    shouldHideLay.setVisibility(View.GONE);
                    mReasonLay.setVisibility(View.VISIBLE);
                    mSubmit.setText("退回患者");
                }
            }
        });

        mSmokeSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    mSmoketv.setText("是");
                    mSmoketv.setTextColor(getResources().getColor(R.color.base_qualified));
                    mSmokeSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mSmoketv.setText("否");
                    mSmoketv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSmokeSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        m970Switch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    m970tv.setText("是");
                    m970tv.setTextColor(getResources().getColor(R.color.base_qualified));
                    m970Switch.applyStyle(R.style.qualifited_switch);
                    m970ChildItem.setVisibility(View.VISIBLE);
                } else {
                    m970tv.setText("否");
                    m970tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    m970Switch.applyStyle(R.style.unqualifited_switch_grey);
                    m970ChildItem.setVisibility(View.GONE);
                }
            }
        });

        mLesionSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    mLesionTv.setText("是");
                    mLesionTv.setTextColor(getResources().getColor(R.color.base_qualified));
                    mLesionSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mLesionTv.setText("否");
                    mLesionTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mLesionSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });

        // The side switch also rewrites the submit label and the qualified flag, and the last
        // listener to run wins. For example, with the material switch on, turning side effects on
        // gives the return label, and turning them off again gives the submit label.
        mSideSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    mSideTv.setText("是");
                    mSideTv.setTextColor(getResources().getColor(R.color.base_qualified));
                    mSideSwitch.applyStyle(R.style.qualifited_switch);
                    mReasonLay.setVisibility(View.VISIBLE);
                    submitData.isConfirmedCaseQualified = "0";
                    mSubmit.setText("退回患者");
                } else {
                    mSideTv.setText("否");
                    mSideTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSideSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    mReasonLay.setVisibility(View.GONE);
                    submitData.isConfirmedCaseQualified = "1";
                    mSubmit.setText("提交慈善总会项目办");
                }
            }
        });

        // Affects only the label that is sent; it does not change the submit mode.
        mSuggestSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    mSuggestTv.setText("是");
                    mSuggestTv.setTextColor(getResources().getColor(R.color.base_qualified));
                    mSuggestSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mSuggestTv.setText("否");
                    mSuggestTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSuggestSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
            }
        });
    }

    /**
     * Opens at today's date. A later date shows a toast and leaves the field as it was.
     */
    private void datePicker(final TextView tv) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // Both sides go through TimeUtil at day precision, so picking today itself
                        // is accepted.
                        long targetTime = TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, month, dayOfMonth));
                        long currentTime = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                        if (targetTime > currentTime) {
                            Toast.makeText(NewMedicialTRSActivity.this, "选择日期不能大于当日", Toast.LENGTH_SHORT).show();
                        } else
                            tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    // 返回 true 表示校验未通过，不能提交
    private boolean couldSubmit() {
        // Fields are checked only for qualified material. An unqualified return skips every check,
        // including the reason. Checks run top to bottom, and only the first failing one shows its
        // toast.
        if (mMaterialSwitch.isChecked()) {

            if (firstDateIsEmpty()) {
                Toast.makeText(this, "请选择首次确诊时间", Toast.LENGTH_SHORT).show();
                return true;
            }

            // The total time and start date are required only when ispoor is "0", matching the
            // rows that getMaterial leaves visible.
            if (result.ispoor.equals("0")) {


                if (totalMonthIsEmpty()) {
                    Toast.makeText(this, "请填写总治疗时间", Toast.LENGTH_SHORT).show();
                    return true;
                }

                //开始治疗时间
                if (startDateIsEmpty()) {
                    Toast.makeText(this, "请选择开始治疗时间", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }

            //肿瘤类型
            if (TextUtils.isEmpty(mTumorAdapter.getText())) {
                Toast.makeText(this, "请选择病理类型", Toast.LENGTH_SHORT).show();
                return true;
            }

            //是否存在特定基因检测（EGFR 19del\L858R 基因点突变）
            if (m970Switch.isChecked()) {
                if (!App.projId.equals("9")) {
                    //标本来源
                    if (mSpecimenAdapter.getSelectItem().isEmpty()) {
                        Toast.makeText(this, "请选择标本来源", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    //标本来源--其他
                    if (mSpecimenInput.isShown()) {
                        if (TextUtils.isEmpty(mSpecimenInput.getText().toString())) {
                            Toast.makeText(this, "请输入标本来源", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    //检测方法
                    if (mMethodAdapter.getSelectItem().isEmpty()) {
                        Toast.makeText(this, "请选择检测方法", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    //检测方法--其他
                    if (mMethodInput.isShown()) {
                        if (TextUtils.isEmpty(mMethodInput.getText().toString())) {
                            Toast.makeText(this, "请输入检测方法", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    //EGFR敏感突变类型
                    if (TextUtils.isEmpty(mTkiEgfrAdapter.getText())) {
                        Toast.makeText(this, "请选择EGFR 敏感突变类型", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    //EGFR敏感突变类型--其他
                    if (mTkiEgfrInput.isShown()) {
                        if (TextUtils.isEmpty(mTkiEgfrInput.getText().toString())) {
                            Toast.makeText(this, "请输入EGFR 敏感突变类型", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    //治疗药品
                    if (mDrugAdapter.getSelectItem().isEmpty()) {
                        Toast.makeText(this, "请选择治疗药品", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    //治疗药品--其他
                    if (mDrupInput.isShown()) {
                        if (TextUtils.isEmpty(mDrupInput.getText().toString())) {
                            Toast.makeText(this, "请输入治疗药品", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    //EGFR TKI 治疗时间--初始时间
                    if (TextUtils.isEmpty(mTkiFirstTime.getText().toString())) {
                        Toast.makeText(this, "请选择初始日期", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    //EGFR TKI 治疗时间--末次时间
                    if (TextUtils.isEmpty(mTkiLastTime.getText().toString())) {
                        Toast.makeText(this, "请选择末次日期", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                //检测结果
                if (TextUtils.isEmpty(mResultsAdapter.getText())) {
                    Toast.makeText(this, "请选择检测结果", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            //肿瘤分期
            if (TextUtils.isEmpty(mStagingAdapter.getText())) {
                Toast.makeText(this, "请选择肿瘤分期", Toast.LENGTH_SHORT).show();
                return true;
            }

            //体力评分
            if (TextUtils.isEmpty(mEcogScore.getText().toString())) {
                Toast.makeText(this, "请输入体力评分", Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        // false means every check passed and the confirm dialog may open.
        return false;
    }

    private boolean firstDateIsEmpty() {
        // A date field counts as empty only when it has no text; datePicker writes text only for a
        // date that is not in the future.
        return mFirstDate.getText().toString().isEmpty();
    }

    private boolean totalMonthIsEmpty() {
        // Not trimmed here, while setSubmitData trims the value before sending it.
        return mTotalMonth.getText().toString().isEmpty();
    }

    private boolean startDateIsEmpty() {
        // Same rule as firstDateIsEmpty, applied to the treatment start date.
        return mStartDate.getText().toString().isEmpty();
    }

}
