/*
 * Runs a follow-up medical review screen for one patient in a drug aid project. The patient header
 * comes from the serialized item passed in the intent, and a network call loads the stored review
 * and its report images. Five switches (diagnosis, compliance and three report checks) call
 * showOrHideLayout, which shows either the qualified section (next dose, treatment effect,
 * material checklist) or the rejection-reason list, and then resets the compliance switch. On
 * submit, checkSubmitData and couldSubmit validate the visible section, a confirmation dialog
 * follows, and setSubmitData builds the JSON body that apiSubmitMedicine posts. When a saved
 * online record is not open, setHistoryMedicine fills the form read-only, with dose labels and ids
 * linked through doseMap and doseIdMap.
 */
package com.brinetra.doctors.modules.followup.wqt.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.trs.adapter.MultiSelectAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdEightWeekReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdNextPhaseDoseAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdRccReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdSelectReasonAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdSixMonthsReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdTreatEffectAdapter;
import com.brinetra.doctors.modules.followup.wqt.bean.MecicalItemsBean;
import com.brinetra.doctors.modules.followup.wqt.bean.MecicalItemsListBean;
import com.brinetra.doctors.modules.followup.wqt.bean.ReasonBean;
import com.brinetra.doctors.modules.followup.wqt.bean.WqtMedicalInfo;
import com.brinetra.doctors.modules.followup.wqt.bean.WqtSubmitBean;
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
 * onClick dispatches by view id to the date picker, the start-dose list or the submit check. Each
 * switch listener in initSwitcher feeds the shared visibility logic in showOrHideLayout.
 */
public class WQTMedicineActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.icon_base)       CircleImageView         mHeaderImage;
    @BindView(R.id.text_base)       TextView                mName;
    @BindView(R.id.txt_phase)       TextView                mProjectName;
    @BindView(R.id.iphone_num)      TextView                mTel;
    @BindView(R.id.address)         TextView                mAddress;
    @BindView(R.id.glw_first_time_m) TextView               mFirstDate;
    @BindView(R.id.glw_input_total_mouth_m) EditText        mTotalMonth;
    @BindView(R.id.glw_input_start_dose_m) TextView         mStartDose;
    @BindView(R.id.glw_select_next_dose_m_rv) RecyclerView  mPhasesRv;
    @BindView(R.id.glw_select_next_dose_m) LinearLayout     mNextDoswLL;
    @BindView(R.id.glw_select_final_effect_m) LinearLayout  mEffectLL;
    @BindView(R.id.glw_select_effect_rv) RecyclerView       mEffectRv;
    @BindView(R.id.glw_material_lay_m) LinearLayout         mCommitMaterialLay;
    @BindView(R.id.rcc_commit_material_rv)  RecyclerView    mCommitMaterialRv;
    @BindView(R.id.glw_select_reason_rv) RecyclerView       mReasonRv;
    @BindView(R.id.glw_select_reason) LinearLayout mReasonLL;
    @BindView(R.id.wqt_diag_m)      Switch                  mDiagnosisSwitch;
    @BindView(R.id.wqt_diag_m_tips) TextView                mDiagnosisTxt;
    @BindView(R.id.glw_compliant_m_switch) Switch           mCompliantSwitch;
    @BindView(R.id.glw_compliant_m_tips)   TextView         mCompliantTxt;
    @BindView(R.id.glw_rcc_m_switch) Switch                 mRccSwitch;
    @BindView(R.id.glw_material_m_tips)   TextView          mMaterialTxt;
    @BindView(R.id.glw_halfyear_m_switch) Switch            mHalfYearSwitch;
    @BindView(R.id.glw_halfyear_m_tips)   TextView          mHalfYearTxt;
    @BindView(R.id.glw_weeks_m_switch) Switch               mWeeksSwitch;
    @BindView(R.id.glw_weeks_m_tips)   TextView             mWeeksTxt;
    @BindView(R.id.wqt_submit)      AppCompatButton         mSubmit;
    @BindView(R.id.docadvice_content) ContainsEmojiEditText mDocAdvice;
    @BindView(R.id.rcc_label) TextView mFirstDateTitle;
    @BindView(R.id.rcc_material_rv) RecyclerView            mMaterialRv;
    @BindView(R.id.sixmonth_material_rv) RecyclerView       mSixmonthRv;
    @BindView(R.id.eightweek_material_rv) RecyclerView      mEightWeekRv;
    @BindView(R.id.glw_online) LinearLayout                 mOnLine;
    @BindView(R.id.glw_select_number) TextView              mOutLine;

    /**
     * Read from the "datas" extra in onCreate before any other step. Callers must supply it,
     * because getMedicineData reads applyId and initHeader reads the patient fields from it during
     * onCreate.
     */
    private GlwMedicineListBean mFollowData;
    /**
     * Stored review from getMedicineData. It stays null until that response arrives and is also
     * set on a non-200 reply, so couldSubmit allows for null.
     */
    private Glw1Bean result;
    /**
     * From the "isMsg" extra, false when absent, and sent to the checktype request as "1" or "0".
     */
    private Boolean isMsg;
    /**
     * Indices into commitList of ticked materials. It is handed to mCommitAdapter at construction,
     * and addOrRemove and setHistoryMedicine edit it and then call notifyDataSetChanged.
     */
    private Set<Integer> selectPositionSet = new HashSet<>();
    /**
     * Dose label to dose id. setSubmitData uses it to turn the chosen start and next-phase labels
     * into ids, and a label not in it yields null.
     */
    private Map<String, String> doseMap = new HashMap<>();
    /**
     * Dose id to label, the reverse of doseMap. setHistoryMedicine uses it to turn a saved
     * next-phase id back into a label it can find in phaseDoseList.
     */
    private Map<String, String> doseIdMap = new HashMap<>();
    /**
     * Dose labels shown both in the next-phase grid and in the start-dose list dialog. Indices
     * chosen in either place are positions in this list.
     */
    private List<String> phaseDoseList = new ArrayList<>();
    private WqtMdNextPhaseDoseAdapter mNextDoseAdapter;
    private WqtMdTreatEffectAdapter mEffectAdapter;
    private WqtMdRccReportAdapter mRccAdapter;
    private WqtMdSixMonthsReportAdapter mSixmonthAdapter;
    private WqtMdEightWeekReportAdapter mEightweekAdapter;
    /**
     * Fixed treatment-effect labels. A saved effect selects the first index whose label equals it.
     */
    private List<String> effectList = new ArrayList<>();
    private MultiSelectAdapter mCommitAdapter;
    /**
     * Material labels for the checklist. selectPositionSet stores indices into this list, and
     * saved records are matched against these exact strings.
     */
    private List<String> commitList = new ArrayList<>();
    private WqtMdSelectReasonAdapter mReasonAdapter;

    /**
     * Starts this activity with a bare intent that carries no "datas" or "isMsg" extra.
     */
    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, WQTMedicineActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wqtmedicine);
        ButterKnife.bind(this);
        Logger.d("所在类: \n"+this.getClass().getName());
        // Order matters in onCreate. The two init calls before getMedicineData create the effect
        // and dose adapters and the dose maps, initSwitcher registers the listeners, and
        // initRecyclerView fills commitList and mCommitAdapter. Retrofit on Android delivers the
        // response on the main thread after onCreate returns, so setHistoryMedicine finds all of
        // these ready.
        mFollowData = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        mFirstDateTitle.setText("开始治疗时间");
        initEffectList();
        initDefaultPhaseDoseList();
        getMedicineData();
        initHeader();
        initSwitcher();
        initRecyclerView();

    }

    private void apiGetDose() {
        App.getRetrofit(this).create(RESTService.class).cpapProjectDose(mFollowData.id)
                .enqueue(new Callback<List<DoBean>>() {
                    @Override
                    public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                        if (response.code() == 200) {
                            List<DoBean> body = response.body();
                            Logger.d("剂量", JSON.toJSON(body));
                            for (int i = 0; i < body.size(); i++) {
                                DoBean dose = body.get(i);
                                doseMap.put(dose.dose, dose.id);
                                doseIdMap.put(dose.id, dose.dose);
                                phaseDoseList.add(dose.dose);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<DoBean>> call, Throwable t) {
                        phaseDoseList.add("200mg/天");
                        phaseDoseList.add("400mg/天");
                        phaseDoseList.add("600mg/天");
                        phaseDoseList.add("800mg/天");
                        doseIdMap.put("51", "200mg/天");
                        doseIdMap.put("52", "400mg/天");
                        doseIdMap.put("53", "600mg/天");
                        doseIdMap.put("54", "800mg/天");
                    }
                });
    }

    /**
     * Uses a four-column grid, so the four labels fit one row. setHistoryMedicine marks a choice
     * by setting the adapter's layoutPosition, and setSubmitData reads the choice through getText.
     */
    private void initEffectList() {
        effectList.add("CR");
        effectList.add("PR");
        effectList.add("SD");
        effectList.add("PD");
        GridLayoutManager effectManager = new GridLayoutManager(this, 4);
        mEffectRv.setLayoutManager(effectManager);
        mEffectAdapter = new WqtMdTreatEffectAdapter(R.layout.glw_select_item, effectList);
        mEffectRv.setAdapter(mEffectAdapter);
    }

    /**
     * Seeds four labels with ids 51 to 54 in both directions, so doseMap and doseIdMap stay
     * inverse. The grid has three columns, so the four labels take two rows.
     */
    private void initDefaultPhaseDoseList() {
        phaseDoseList.add("200mg");
        phaseDoseList.add("400mg");
        phaseDoseList.add("600mg");
        phaseDoseList.add("800mg");
        doseIdMap.put("51", "200mg");
        doseIdMap.put("52", "400mg");
        doseIdMap.put("53", "600mg");
        doseIdMap.put("54", "800mg");
        doseMap.put("200mg", "51");
        doseMap.put("400mg", "52");
        doseMap.put("600mg", "53");
        doseMap.put("800mg", "54");
        GridLayoutManager doseManager = new GridLayoutManager(this, 3);
        mPhasesRv.setLayoutManager(doseManager);
        mNextDoseAdapter = new WqtMdNextPhaseDoseAdapter(R.layout.glw_select_item, phaseDoseList);
        mPhasesRv.setAdapter(mNextDoseAdapter);
    }

    /**
     * The avatar URL is built by UFileOptions.getAuthUrl from the photo path. The project line
     * appends a fixed suffix to projectName.
     */
    private void initHeader() {
        GlideUtils.with(this, UFileOptions.getAuthUrl(mFollowData.photo), mHeaderImage);
        mName.setText(mFollowData.patientName);
        mProjectName.setText(mFollowData.projectName+"患者援助项目");
        mTel.setText(mFollowData.telephone);
        mAddress.setText(mFollowData.address);
    }

    /**
     * Requests the stored review for applyId. The second argument is the same "2" that
     * setSubmitData puts in type, and the third is isMsg as "1" or "0".
     */
    private void getMedicineData() {
        App.getRetrofit(this).create(RESTService.class).cpapFollowChecktype(mFollowData.applyId, "2", isMsg ? "1" : "0")
                .enqueue(new Callback<Glw1Bean>() {
                    @Override
                    public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                        // Assigned before the status check. On a non-200 reply Retrofit's body()
                        // is null, so result may be null afterwards, and couldSubmit checks for
                        // that.
                        result = response.body();
                        if (response.code() == 200) {
                            // A null ispoor becomes an empty string, which couldSubmit's
                            // "1".equals test treats as not "1".
                            result.ispoor = TextUtils.isEmpty(result.ispoor) ? "" : result.ispoor;
                            if (result.CpapMedicalInfo != null) {
                                // "0" hides the online section. Any other value hides the offline
                                // one and fills the report galleries. Unless CpapMedicalInfo.status
                                // is "1" (open), it also shows the saved record read-only. A missing
                                // CpapMedicalInfo is handled like "0".
                                if (result.CpapMedicalInfo.isonline.equals("0")) {
                                    mOnLine.setVisibility(View.GONE);
                                } else {
                                    mOutLine.setVisibility(View.GONE);
                                    initRccMaterials(result); //线上显示rcc 历史数据与医学材料
                                    if (!"1".equals(result.CpapMedicalInfo.status)) {
                                        setHistoryMedicine(result);
                                    }
                                }
                            } else {
                                mOnLine.setVisibility(View.GONE); //线下
                            }
                        } else {
                            Toast.makeText(WQTMedicineActivity.this, "数据获取错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Glw1Bean> call, Throwable t) {
                        DialogUtils.showErrorDialog(WQTMedicineActivity.this, getResources().getString(R.string.tips_net));
                    }
                });
    }

    /**
     * Switches the form to display mode: submit is hidden, the date and start dose are not
     * clickable, and the month field rejects typing. It then restores each saved answer, and the
     * switch order matters, as noted below.
     */
    private void setHistoryMedicine(Glw1Bean result) {
        mDiagnosisSwitch.setClickable(false);
        mSubmit.setVisibility(View.GONE);
        mFirstDate.setCompoundDrawables(null, null, null, null);
        mFirstDate.setText(TimeUtil.utcTodate(result.treatStartTime));
        mFirstDate.setClickable(false);
        // The value is set before the filter is installed, so the filter does not block it.
        mTotalMonth.setText(result.totalTreatTime);
        // For an insert, where source is not empty, the filter returns an empty string and the
        // typed text is dropped. For a deletion, where source is empty, it returns the removed
        // slice of dest, so the text is put back. For example, a backspace on "12" gives dstart 1
        // and dend 2, returns "2", and the field stays "12".
        mTotalMonth.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
            }
        }});
        mStartDose.setText(result.startDose);
        mStartDose.setClickable(false);
        // Only the exact value "2" leaves the report marked failed; an empty, missing or other
        // value checks the switch. This matches the "1"/"2" encoding that setSubmitData writes.
        if (!TextUtils.isEmpty(result.isPathologicalReportQualified) && result.isPathologicalReportQualified.equals("2")) {
            mRccSwitch.setChecked(false);
        } else {
            mRccSwitch.setChecked(true);
        }
        if (!TextUtils.isEmpty(result.isFirstHalfYearQualified) && result.isFirstHalfYearQualified.equals("2")) {
            mHalfYearSwitch.setChecked(false);
        } else {
            mHalfYearSwitch.setChecked(true);
        }
        if (!TextUtils.isEmpty(result.isEightTwelveQualified) && result.isEightTwelveQualified.equals("2")) {
            mWeeksSwitch.setChecked(false);
        } else {
            mWeeksSwitch.setChecked(true);
        }

        // MedicalInfo is a JSON string of the same shape setSubmitData serializes from
        // WqtMedicalInfo, and fastjson parses it back into that class.
        WqtMedicalInfo medical = JSON.parseObject(result.Medicaldetail.MedicalInfo, WqtMedicalInfo.class);
        if (medical.treatmentEffect != null && medical.treatmentEffect.value != null) {
            // Linear search that keeps the last matching index. The four labels are distinct, so
            // at most one matches, and a value outside the list leaves layoutPosition as it was.
            for (int i = 0, l = effectList.size(); i < l; i++) {
                if (medical.treatmentEffect.value.equals(effectList.get(i))) {
                    mEffectAdapter.layoutPosition = i;
                }
            }
            mEffectAdapter.notifyDataSetChanged();
        }
        // The saved next dose is an id, because setSubmitData stores doseMap's id, so doseIdMap
        // turns it back into a label before matching. An unknown id gives null, which no entry
        // equals, so nothing is selected.
        if (medical.againDosage != null && medical.againDosage.value != null &&  doseIdMap != null) {
            String dose = doseIdMap.get(medical.againDosage.value);
            for (int i = 0, l = phaseDoseList.size(); i < l; i++) {
                if (phaseDoseList.get(i).equals(dose)) {
                    mNextDoseAdapter.layoutPosition = i;
                }
            }
            mNextDoseAdapter.notifyDataSetChanged();
        }
        if (medical.renalCellCarcinoma != null) {
            // Only "是" checks the diagnosis switch. An unchecked diagnosis also unchecks
            // compliance in its listener, which is why compliance is restored afterwards.
            mDiagnosisSwitch.setChecked(medical.renalCellCarcinoma.value.equals("是"));
        }
        // This is applied after the three report switches and the diagnosis. If their listeners
        // run, showOrHideLayout resets mCompliantSwitch, so setting the stored value last keeps it.
        // Only the exact value "是" turns it on; setSubmitData writes "是" or "否".
        if (medical.isStandard.value.equals("是")) {
            mCompliantSwitch.setChecked(true);
        } else {
            mCompliantSwitch.setChecked(false);
        }
        // Saved materials are labels, so each one is matched against commitList to recover its
        // index. Labels not in commitList are skipped, and a repeated label adds its index only
        // once because selectPositionSet is a set.
        List<String> list = medical.medicalMaterials.value;
        for (int i = 0, l = list.size(); i < l; i++) {
            String s = list.get(i);
            for (int j = 0, len = commitList.size(); j < len; j++) {
                if (commitList.get(j).equals(s)) {
                    selectPositionSet.add(j);
                }
            }
        }
        mCommitAdapter.notifyDataSetChanged();
        // The advice field is only overwritten when the saved advice is non-empty.
        if (!TextUtils.isEmpty(result.doctorAdvice)) {
            mDocAdvice.setText(result.doctorAdvice);
        }
    }

    /**
     * Splits result.medicalMaterialsList into three galleries by substring of each item's name. An
     * item that matches none is dropped, and because of the else-if order, an item matching
     * several goes to the first. Each list is captured by its own click listener, so a tap opens
     * the viewer on that gallery at the tapped index.
     */
    private void initRccMaterials(Glw1Bean result) {
        List<Glw1Bean.MedicalMaterialsListBean> list = result.medicalMaterialsList;
        List<Glw1Bean.MedicalMaterialsListBean> listRcc = new ArrayList<>();
        List<Glw1Bean.MedicalMaterialsListBean> listSixMonths = new ArrayList<>();
        List<Glw1Bean.MedicalMaterialsListBean> listEightWeek = new ArrayList<>();
        for (Glw1Bean.MedicalMaterialsListBean bean : list) {
            if (bean.name.contains("确诊RCC的病理报告")) {
                listRcc.add(bean);
            } else if (bean.name.contains("服用维全特前半年内的影像学报告")) {
                listSixMonths.add(bean);
            } else if (bean.name.contains("维全特治疗8-12周的影像学报告")) {
                listEightWeek.add(bean);
            }
        }
        // Each gallery gets its own LinearLayoutManager, because one LayoutManager instance can be
        // attached to only one RecyclerView.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mMaterialRv.setLayoutManager(layoutManager1);
        mRccAdapter = new WqtMdRccReportAdapter(R.layout.base_patient_item_cancer, listRcc);
        mMaterialRv.setAdapter(mRccAdapter);
        mRccAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startImageViewActivity(listRcc, position);
            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSixmonthRv.setLayoutManager(layoutManager2);
        mSixmonthAdapter = new WqtMdSixMonthsReportAdapter(R.layout.base_patient_item_cancer, listSixMonths);
        mSixmonthRv.setAdapter(mSixmonthAdapter);
        mSixmonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startImageViewActivity(listSixMonths, position);
            }
        });

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mEightWeekRv.setLayoutManager(layoutManager3);
        mEightweekAdapter = new WqtMdEightWeekReportAdapter(R.layout.base_patient_item_cancer, listEightWeek);
        mEightWeekRv.setAdapter(mEightweekAdapter);
        mEightweekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startImageViewActivity(listEightWeek, position);
            }
        });
    }

    /**
     * Builds the material checklist and the rejection-reason list. The checklist labels are the
     * strings setHistoryMedicine compares saved materials against, so renaming a label stops older
     * records from ticking that entry again.
     */
    private void initRecyclerView() {
        //(韦全特)医学材料
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCommitMaterialRv.setLayoutManager(layoutManager);
        commitList.add("确诊RCC的病理报告");
        commitList.add("服用维全特前半年内的影像学报告(CT／MRI)");
        commitList.add("维全特治疗8-12周的影像学报告(CT／MRI)");
        mCommitAdapter = new MultiSelectAdapter(this, commitList, selectPositionSet);
        mCommitMaterialRv.setAdapter(mCommitAdapter);
        mCommitAdapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped index in selectPositionSet. The long-click callback does
                // nothing.
                addOrRemove(position);
            }
            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
        //init不合格原因
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mReasonRv.setLayoutManager(layoutManager2);
        // The reason adapter receives mSubmit at construction. Its selection is read through
        // getText by checkSubmitData and setSubmitData.
        mReasonAdapter = new WqtMdSelectReasonAdapter(R.layout.glw_select_item, initReasons(), mSubmit);
        mReasonRv.setAdapter(mReasonAdapter);
        mReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reason shows its index as a toast.
                Toast.makeText(WQTMedicineActivity.this, position+"", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds six fixed reasons in display order. Each has an isReturn flag of "1" or "2" (four use
     * "1" and two use "2"), and this class never reads the flag itself.
     */
    private List<ReasonBean> initReasons() {
        List<ReasonBean> list = new ArrayList<>();
        ReasonBean bean0 = new ReasonBean();
        bean0.setReasons("进入维全特援助项目继续治疗的患者，每三个月参照RECIST标准评价疗效,判定为进展(PD)");
        bean0.setIsReturn("1");
        list.add(bean0);
        ReasonBean bean1 = new ReasonBean();
        bean1.setReasons("维全特治疗期间出现严重不良反应，且由临床医师认为患者不能耐受");
        bean1.setIsReturn("1");
        list.add(bean1);
        ReasonBean bean2 = new ReasonBean();
        bean2.setReasons("发生需要治疗的第二种肿瘤，医师认为需要停药的");
        bean2.setIsReturn("1");
        list.add(bean2);
        ReasonBean bean3 = new ReasonBean();
        bean3.setReasons("影像验证材料不清晰/非本人/非正常录制");
        bean3.setIsReturn("2");
        list.add(bean3);
        ReasonBean bean4 = new ReasonBean();
        bean4.setReasons("血清学β人绒毛膜促进性腺激素(HCG)试验结果证明妊娠(孕妇)");
        bean4.setIsReturn("1");
        list.add(bean4);
        ReasonBean bean5 = new ReasonBean();
        bean5.setReasons("上传材料错误不清晰/错误/缺失");
        bean5.setIsReturn("2");
        list.add(bean5);
        return list;
    }

    private void addOrRemove(int pos) {
        // pos is boxed to Integer, so Set.remove removes that value, not an element at a position.
        // For example, tapping index 2 twice adds 2 and then removes it.
        if (selectPositionSet.contains(pos)) {
            selectPositionSet.remove(pos);
        } else {
            selectPositionSet.add(pos);
        }
        mCommitAdapter.notifyDataSetChanged();
    }

    /**
     * Copies each item's path in list order, so pos points at the same picture in
     * ViewPagerActivity. The cast to ArrayList holds because imgList was created as one.
     */
    private void startImageViewActivity(List<Glw1Bean.MedicalMaterialsListBean> rccList, int pos) {
        List<String> imgList = new ArrayList<>();
        for (int i = 0, l = rccList.size(); i < l; i++) {
            imgList.add(i, rccList.get(i).path);
        }
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("POSITION_KEY", pos);
        intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) imgList);
        startActivity(intent);
    }

    /**
     * All five listeners follow one pattern. Each updates its label, colour and style, then calls
     * showOrHideLayout with true only if this switch is now on and the other four are on too.
     */
    private void initSwitcher() {
        //病理报告确诊RCC
        mRccSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mMaterialTxt.setText("合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mRccSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mMaterialTxt.setText("不合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mRccSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                // Unchecking always passes false without reading the other switches. For example,
                // with diagnosis, compliance, half-year and weeks all on, checking RCC passes true
                // and shows the qualified section.
                showOrHideLayout(!checked ? false : mHalfYearSwitch.isChecked() && mWeeksSwitch.isChecked()
                        && mDiagnosisSwitch.isChecked() && mCompliantSwitch.isChecked());
            }
        });
        //服用维全特前半年内的影像学报告
        mHalfYearSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mHalfYearTxt.setText("合格");
                    mHalfYearTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mHalfYearSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mHalfYearTxt.setText("不合格");
                    mHalfYearTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mHalfYearSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                showOrHideLayout(!checked ? false : mRccSwitch.isChecked() && mWeeksSwitch.isChecked()
                        && mDiagnosisSwitch.isChecked() && mCompliantSwitch.isChecked());
            }
        });
        //维全特治疗后的影像学报告
        mWeeksSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mWeeksTxt.setText("合格");
                    mWeeksTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mWeeksSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mWeeksTxt.setText("不合格");
                    mWeeksTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mWeeksSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                showOrHideLayout(!checked ? false : mRccSwitch.isChecked() && mHalfYearSwitch.isChecked()
                        && mDiagnosisSwitch.isChecked() && mCompliantSwitch.isChecked());
            }
        });
        //初步诊断为晚期肾细胞癌
        mDiagnosisSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mDiagnosisTxt.setText("是");
                    mDiagnosisTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mDiagnosisSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mDiagnosisTxt.setText("否");
                    mDiagnosisTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mDiagnosisSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    // Turning diagnosis off also unchecks compliance before showOrHideLayout runs
                    // with false.
                    mCompliantSwitch.setChecked(checked);
                }
                showOrHideLayout(!checked? false : mCompliantSwitch.isChecked() && mRccSwitch.isChecked()
                        && mWeeksSwitch.isChecked() && mHalfYearSwitch.isChecked());
            }
        });
        //是否符合维全特援助
        mCompliantSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mCompliantTxt.setText("是");
                    mCompliantTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mCompliantSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mCompliantTxt.setText("否");
                    mCompliantTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mCompliantSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                // Turning compliance on calls showOrHideLayout, which finishes with
                // mCompliantSwitch.setChecked(flag). If any other check is off, flag is false and
                // compliance is turned back off, so it only stays on when the other four are on.
                showOrHideLayout(!checked ? false : mDiagnosisSwitch.isChecked() && mRccSwitch.isChecked()
                        && mWeeksSwitch.isChecked() && mHalfYearSwitch.isChecked());
            }
        });
    }

    /*param @boolean  全部合格 true
    *                不合格 false
    * */
    private void showOrHideLayout(boolean flag) {
        if (flag) {
            mNextDoswLL.setVisibility(View.VISIBLE);
            mEffectLL.setVisibility(View.VISIBLE);
            mCommitMaterialLay.setVisibility(View.VISIBLE);
            mReasonLL.setVisibility(View.GONE);
            mSubmit.setText("提交慈善总会项目办");
        } else {
            mNextDoswLL.setVisibility(View.GONE);
            mEffectLL.setVisibility(View.GONE);
            mCommitMaterialLay.setVisibility(View.GONE);
            mReasonLL.setVisibility(View.VISIBLE);
            mSubmit.setText("退回患者");
        }
        mCompliantSwitch.setChecked(flag);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.glw_first_time_m:
                datePicker(mFirstDate);
                break;
            case R.id.glw_input_start_dose_m:
                setStartDose();
                break;
            case R.id.wqt_submit:
                checkSubmitData();
                break;
        }
    }

    /**
     * The two branches match the two layouts from showOrHideLayout. With all five switches on, at
     * least one material must be ticked; otherwise at least one rejection reason must be chosen.
     * Only after that does couldSubmit check the date, dose and effect, and a false result,
     * meaning nothing is missing, opens the confirmation dialog.
     */
    private void checkSubmitData() {
        if (mRccSwitch.isChecked() && mHalfYearSwitch.isChecked() && mWeeksSwitch.isChecked()
                && mDiagnosisSwitch.isChecked() && mCompliantSwitch.isChecked()) {
            if (mCommitAdapter.getSelectItem().isEmpty()) {
                Toast.makeText(this, "请医生确认患者是否已提供医学材料", Toast.LENGTH_SHORT).show();
                return;
            } else {
                for (int i = 0, l = mCommitAdapter.getSelectItem().size(); i < l; i++) {
                    Logger.d("患者上传的材料: \n" + mCommitAdapter.getSelectItem().get(i));
                }
            }
        } else {
            if (mReasonAdapter.getText().isEmpty()) {
                Toast.makeText(this, "请选择不合格原因", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!couldSubmit()) {
            showSubmitDialog();
        }
    }

    //提交方式设定： 1 合格 2 不合格
    private void setSubmitData() {
        // The progress dialog opens first and is handed to apiSubmitMedicine, which dismisses it
        // on success, on an error status and on failure.
        SweetAlertDialog pDialog = DialogUtils.showDialog(this, "正在提交...");
        WqtMedicalInfo medicalInfo = new WqtMedicalInfo();
        MecicalItemsBean renalCell = new MecicalItemsBean();
        renalCell.title = "诊断为晚期肾细胞癌";
        renalCell.value = mDiagnosisSwitch.isChecked() ? "是" : "否";
        MecicalItemsBean isStandard = new MecicalItemsBean();
        isStandard.title = "是否符合援助医学标准";
        isStandard.value = mCompliantSwitch.isChecked() ? "是" : "否";
        MecicalItemsBean effect = new MecicalItemsBean();
        effect.title = "维全特治疗效果";
        effect.value = mEffectAdapter.getText();
        MecicalItemsBean dose = new MecicalItemsBean();
        dose.title = "下阶段剂量";
        // Stores the dose id, not its label. If the chosen label is absent from doseMap, the value
        // is null.
        dose.value = doseMap.get(mNextDoseAdapter.getText());
        MecicalItemsListBean materials = new MecicalItemsListBean();
        materials.title = "患者提供的哪些医学材料";
        materials.value = mCommitAdapter.getSelectItem();
        medicalInfo.isStandard = isStandard;
        medicalInfo.treatmentEffect = effect;
        medicalInfo.againDosage = dose;
        medicalInfo.medicalMaterials = materials;
        medicalInfo.renalCellCarcinoma = renalCell;
        String info = JSON.toJSONString(medicalInfo);
        WqtSubmitBean submitData = new WqtSubmitBean();
        submitData.medicalInfo = info;
        submitData.type = "2";
        submitData.totaltime = mTotalMonth.getText().toString().trim();
        // Sent as displayed: either the picker's year-month-day text without zero padding, or the
        // TimeUtil.utcTodate output that setHistoryMedicine wrote.
        submitData.treatStartTime = mFirstDate.getText().toString();
        // Looked up by label, so a start-dose text absent from doseMap sends a null id.
        submitData.startDoseId = doseMap.get(mStartDose.getText().toString());
        // physicianOrder stays unset when the advice field is empty.
        if (!TextUtils.isEmpty(mDocAdvice.getText().toString())) {
            submitData.physicianOrder = mDocAdvice.getText().toString();
        }
        // "1" means qualified and "2" not, the same encoding setHistoryMedicine reads back.
        submitData.isPathologicalReportQualified = mRccSwitch.isChecked() ? "1" : "2";
        submitData.isFirstHalfYearQualified = mHalfYearSwitch.isChecked() ? "1" : "2";
        submitData.isEightTwelveQualified = mWeeksSwitch.isChecked() ? "1" : "2";
        // A reason is sent only when some check is off, matching the branch that checkSubmitData
        // validated. When all five pass, Reason is null.
        if (mCompliantSwitch.isChecked() && mRccSwitch.isChecked() && mWeeksSwitch.isChecked()
                && mDiagnosisSwitch.isChecked() && mHalfYearSwitch.isChecked()) {
            submitData.Reason = null;
        } else {
            submitData.Reason = mReasonAdapter.getText();
        }
        String temp = JSON.toJSONString(submitData);
        Logger.d("随访医学确认:\n"+ temp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);
        apiSubmitMedicine(pDialog, body);
    }

    /**
     * Only a 200 reply finishes the activity. Any other status shows a toast and keeps the form
     * open, so the user can submit again.
     */
    private void apiSubmitMedicine(SweetAlertDialog pDialog, RequestBody body) {
        App.getRetrofit(this).create(RESTService.class).followSubmit(body, mFollowData.applyId)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.code() == 200) {
                            pDialog.dismiss();
                            Toast.makeText(WQTMedicineActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            pDialog.dismiss();
                            Toast.makeText(WQTMedicineActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        pDialog.dismiss();
                        DialogUtils.showErrorDialog(WQTMedicineActivity.this, getResources().getString(R.string.tips_net));

                    }
                });
    }

    /**
     * Opens on today's date. The picked date and today are each converted to a number by TimeUtil,
     * and a later pick is refused with a toast. DatePicker months are zero-based, so month 0 is
     * written as 1 in the field.
     */
    private void datePicker(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                long timeByDate = TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, month, dayOfMonth));
                long today = TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD());
                if (timeByDate > today) {
                    Toast.makeText(WQTMedicineActivity.this, "选择日期不能大于当日", Toast.LENGTH_SHORT).show();
                } else {
                    tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Lists phaseDoseList with no preselection (-1). The callback receives the chosen index as an
     * Integer, and -1 is treated as no choice and shows a toast.
     */
    private void setStartDose() {
        DialogUtils.showListDialog(this, "请选择剂量", phaseDoseList, "确定", "取消", new DialogUtils.IOnSelectedListener() {
            @Override
            public void onSelected(Object object) {
                int sp = (Integer) object;
                if (sp != -1) {
                    String s = phaseDoseList.get(sp);
                    mStartDose.setText(s);
                } else {
                    Toast.makeText(WQTMedicineActivity.this, "请选择剂量", Toast.LENGTH_SHORT).show();
                }
            }
        }, -1);
    }

    /**
     * The title depends on the submit label set by showOrHideLayout; any text other than the
     * qualified label counts as a return. Only the positive button goes on to setSubmitData.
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

    /**
     * Returns true when a required field is missing, after a toast naming it, and false when
     * submission may go ahead. Checks stop at the first missing field, so only one toast shows per
     * tap.
     */
    private boolean couldSubmit() {
        // Patients with ispoor "1" may leave the start date empty; the dose is required either way,
        // the effect only when all five checks pass (the compliance switch stays on only then),
        // since its list is hidden otherwise.
        if ((result == null || !"1".equals(result.ispoor)) && firstDateIsEmpty()) {
            Toast.makeText(this, "请选择开始治疗时间", Toast.LENGTH_SHORT).show();
            return true;
        } else if (startTimeIsEmpty()) {
            Toast.makeText(this, "请选择开始服用剂量", Toast.LENGTH_SHORT).show();
            return true;
        } else if (effectIsEmpty() && mCompliantSwitch.isChecked()) {
            Toast.makeText(this, "请选择治疗效果", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private boolean firstDateIsEmpty() {
        return mFirstDate.getText().toString().isEmpty();
    }

    private boolean totalTimeIsEmpty() {
        return mTotalMonth.getText().toString().isEmpty();
    }

    /**
     * Reads mStartDose, the text that setStartDose or setHistoryMedicine fills.
     */
    private boolean startTimeIsEmpty() {
        return mStartDose.getText().toString().isEmpty();
    }

    /**
     * Reads the current selection through mEffectAdapter.getText, the same value setSubmitData
     * sends as the treatment effect.
     */
    private boolean effectIsEmpty() {
        return mEffectAdapter.getText().toString().isEmpty();
    }


}
