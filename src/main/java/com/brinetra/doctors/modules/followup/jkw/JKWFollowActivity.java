/*
 * Shows one patient follow-up visit for review and posts the reviewer's verdict. onCreate reads
 * the visit from the intent and builds fixed option lists and switch listeners. It then chains two
 * requests: first the dose list, then the visit details, which fill the screen and, for a visit
 * with saved data, restore the earlier choices. Submission runs from onClick through couldSubmit
 * and a confirm dialog to setSubmitData, which packs the choices into the shared submit object and
 * posts it with apiSubmitFollow. The fields result, doseMap, doseIdMap and submit are shared
 * across these steps.
 */
package com.brinetra.doctors.modules.followup.jkw;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtFloReportAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtFolTreatEffectAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdSelectReasonAdapter;
import com.brinetra.doctors.modules.followup.wqt.bean.MecicalItemsListBean;
import com.brinetra.doctors.modules.followup.wqt.bean.ReasonBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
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
import retrofit2.Retrofit;

/**
 * Activity for a single follow-up visit; it also serves as the click listener whose onClick
 * handles the submit button id.
 */
public class JKWFollowActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.chronic_init_header_image)
    CircleImageView mHeaderImage;
    @BindView(R.id.chronic_init_header_name)
    TextView mName;
    @BindView(R.id.chronic_init_header_date)
    TextView mProjectName;
    @BindView(R.id.chronic_init_phone)
    TextView mTel;
    @BindView(R.id.chronic_init_address)
    TextView mAddress;
    @BindView(R.id.chronic_init_first_date)
    TextView mFirstDate;
    @BindView(R.id.chronic_in_title)
    TextView mFirstDateTitle;
    @BindView(R.id.chr_init_total_date)
    TextView mTotalTime;
    @BindView(R.id.jkw_fol_started_date)
    TextView mStartDose;
    @BindView(R.id.jkw_fol_medical_date)
    TextView mStartDoseTitle;
    @BindView(R.id.jkw_fol_treat_effect_rv)
    RecyclerView mTreatEffectRv;
    @BindView(R.id.jkw_fol_change_rv)
    RecyclerView mPhaseRv;

    @BindView(R.id.glw_fol_material_switch)
    Switch mMaterialSwitch;
    @BindView(R.id.glw_old_material_tv)
    TextView mMaterialTxt;
    @BindView(R.id.glw_fol_old_data_ll)
    LinearLayout mMaterialLay;
    @BindView(R.id.glw_fol_material_rv)
    RecyclerView mMaterialRv;
    @BindView(R.id.glw_fol_video_switch)
    Switch mVideoSwitch;
    @BindView(R.id.glw_fol_video_tv)
    TextView mVideoTxt;
    @BindView(R.id.wqt_fol_select_reason_item_rv)
    RecyclerView mSelectReasonRv;
    @BindView(R.id.wqt_fol_item_title_reason_ll)
    LinearLayout mReasonLayout;
    @BindView(R.id.wqt_fol_item_title_item_ll)
    LinearLayout mItemLayout;
    @BindView(R.id.wqt_fol_doctor_advice_input)
    ContainsEmojiEditText mDocInput;
    /**
     * Besides acting on clicks, this button's text also works as a mode flag: showSubmitDialog
     * picks its title by comparing the text with "提交慈善总会项目办", which the material switch listener
     * sets.
     */
    @BindView(R.id.wqt_fol_submit)
    AppCompatButton mSubmit;
    @BindView(R.id.wqt_fol_treat_cancel)
    TextView mOutLine;
    @BindView(R.id.jkw_fol_start_dose_rv)
    RecyclerView mStartMedicalRv;
    @BindView(R.id.jkw_fol_dis_result_rv)
    RecyclerView mDisResultsRv;
    @BindView(R.id.jkw_dis_start_medical_lay)
    LinearLayout mDoseLay;
    @BindView(R.id.jkw_check_rv)
    RecyclerView mCheckResultRv;
    @BindView(R.id.jkw_fol_treat_cancel_tv)
    LinearLayout mOnLine;
    /**
     * Whether this layout is shown decides the video-qualified code in setSubmitData, and
     * initVideoLay sets its visibility from the details response.
     */
    @BindView(R.id.jkw_fol_treat_cancel_tv_not)
    LinearLayout videoLay;
    @BindView(R.id.chronic_init_video_img)
    ImageView videoImage;

    @BindView(R.id.jkw_standard_txt)
    TextView mStandardTv;
    @BindView(R.id.jkw_fol_start_dose_switch)
    Switch mStandardSwtich;


    /**
     * Visit passed in under the "datas" extra; its id keys every request made here, so onCreate
     * assumes the extra is present.
     */
    private GlwMedicineListBean mFollowData;
    private Boolean isMsg;
    /**
     * Details response from apiGetFollowDetails; it stays null until that call succeeds, and
     * setSubmitData refuses to build a submission while it is null.
     */
    private Glw1Bean result;
    private List<String> disResultList = new ArrayList<>();
    private WqtFolTreatEffectAdapter mDisResultAdapter;
    private List<String> startMedicalList = new ArrayList<>();
    private WqtFolTreatEffectAdapter mStartMedicalAdapter;
    private List<String> checkResultList = new ArrayList<>();
    private WqtFolTreatEffectAdapter mCheckResultAdapter;
    private List<String> effectList = new ArrayList<>();
    private WqtFolTreatEffectAdapter mEffectAdapter;
    private WqtMdSelectReasonAdapter mReasonAdapter;
    /**
     * Toggled by addOrRemove and addOrRemoveDis; no other shown code reads these sets.
     */
    private Set<Integer> selectPositionSet = new HashSet<>();
    private Set<Integer> disPositionSet = new HashSet<>();
    private List<String> doseList = new ArrayList<>();
    private WqtFolTreatEffectAdapter mDoseAdapter;


    /**
     * Maps a dose label such as "10mg BID" to the server's dose id. A label the server did not
     * return gives null, so both dose ids sent in setSubmitData can be null.
     */
    private Map<String, String> doseMap = new HashMap<>();
    /**
     * Reverse of doseMap, from dose id to label. It is used to show a saved next-stage dose again.
     */
    private Map<String, String> doseIdMap = new HashMap<>();
    /**
     * One submission object reused for the whole screen. Fields such as isface and Reason set by
     * the face dialog stay in it until setSubmitData reads them.
     */
    private JkwSubmit submit = new JkwSubmit();

    /**
     * The order matters: initRecycler must create the adapters before any response arrives,
     * because initStartDosRv and setHistoryData write to them. An isMsg extra that is missing
     * reads as false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkwfollow);
        ButterKnife.bind(this);
        Logger.d("所在类: \n" + this.getClass().getName());
        mFollowData = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        mStartDoseTitle.setText("首次服药时间");

        initHeader();
        initRecycler();
        initSizeCheckbox();
        initSwitch();
        // Fills doseMap and doseIdMap, which setHistoryData and setSubmitData read; the details
        // are asked for once the doses are in.
        apiGetDose();
    }

    /**
     * Fills the header from the intent data only. The photo path is turned into a signed URL
     * before Glide loads it.
     */
    private void initHeader() {
        GlideUtils.with(this, UFileOptions.getAuthUrl(mFollowData.photo), mHeaderImage);
        mName.setText(mFollowData.patientName);
        mProjectName.setText(mFollowData.projectName + "患者援助项目");
        mTel.setText(mFollowData.telephone);
        mAddress.setText(mFollowData.address);
    }

    /**
     * Both callbacks go on to apiGetFollowDetails, so the details are requested exactly once,
     * whether the dose call succeeds, returns a non-200 code or fails. On a non-200 code the maps
     * stay empty. If the server sends the same label twice, the later id wins in doseMap.
     */
    private void apiGetDose() {
        Retrofit retrofit = App.getRetrofit(this);
        RESTService service = retrofit.create(RESTService.class);
        Call<List<DoBean>> call = service.cpapProjectDose(mFollowData.id);
        call.enqueue(new Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                if (response.code() == 200) {
                    for (DoBean bean : response.body()) {
                        doseMap.put(bean.dose, bean.id);
                        doseIdMap.put(bean.id, bean.dose);
                    }
                }
                apiGetFollowDetails();
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                DialogUtils.showErrorDialog(JKWFollowActivity.this, "剂量获取失败");
                apiGetFollowDetails();
            }
        });
    }

    /**
     * The second query value is "1" when the screen was opened with isMsg true, otherwise "0". A
     * missing body shows the network error and leaves result null. initStartDosRv runs for every
     * non-null body. Beyond that, the code picks one of three branches. A null code fills the
     * whole screen and may restore history or ask about the face visit. Code "1" only hides
     * mOnLine. Any other code fills the screen and restores history only when status is "2".
     */
    private void apiGetFollowDetails() {
        Retrofit retrofit = App.getRetrofit(this);
        RESTService service = retrofit.create(RESTService.class);
        Call<Glw1Bean> call = service.cpapFollowCheck(mFollowData.id, isMsg ? "1" : "0");
        call.enqueue(new Callback<Glw1Bean>() {
            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                result = response.body();
                if (result == null) {
                    DialogUtils.showErrorDialog(JKWFollowActivity.this, getResources().getString(R.string.tips_net));
                    return;
                }
                initStartDosRv();
                if (result.code == null) {
                    mOutLine.setVisibility(View.GONE);


                    initTimes(result);
                    initMedicineRecycler(result);
                    initVideoLay(result);

                    // History is restored only when MedicalInfo holds something other than the
                    // empty JSON object "{}".
                    if (result.Medicaldetail.MedicalInfo != null && !result.Medicaldetail.MedicalInfo.equals("{}")) {
                        setHistoryData(result);
                    }
                    // The face prompt is shown only for isface "1" on a visit whose status is
                    // still "0".
                    if (result.isface != null && result.isface.equals("1") && result.status.equals("0")) {
                        showFaceDialog();
                    }

                } else if (result.code.equals("1")) {
                    mOnLine.setVisibility(View.GONE);
                } else {
                    initTimes(result);
                    initMedicineRecycler(result);
                    initVideoLay(result);
                    if (!TextUtils.isEmpty(result.status) && result.status.equals("2")) {
                        setHistoryData(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(JKWFollowActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }


    /**
     * The dialog cannot be cancelled, so the user must answer. "是" only marks isface "4" for the
     * later submission. "否" marks isface "5" with the reason "未面诊" and submits at once through
     * setSubmitData, without couldSubmit's checks.
     */
    private void showFaceDialog() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("面诊提示");
        builder.setMessage("该患者本次随访需要面诊，请您确认该患者面诊是否完成.此操作将会影响本次随访");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submit.isface = "4";
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submit.Reason = "未面诊";
                submit.isface = "5";
                setSubmitData();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Selects the start-dose row whose label equals the saved startDose. If no label matches, the
     * row choice is left as it was. If several labels match, the last one wins.
     */
    private void initStartDosRv() {
        if(!TextUtils.isEmpty(result.startDose)){
            int size = startMedicalList.size();
            for (int i = 0; i < size; i++) {
                if (result.startDose.equals(startMedicalList.get(i))) {
                    mStartMedicalAdapter.layoutPosition = i;
                }
            }
            mStartMedicalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the saved choices back into the lists and switches. The submit button is hidden for any
     * non-empty status other than "0". Each saved item is optional, and a missing item leaves its
     * control untouched. The only exception is the next-stage dose, whose section is hidden when
     * that item or its value is missing.
     */
    private void setHistoryData(Glw1Bean result) {
        if (!TextUtils.isEmpty(result.status) && !result.status.equals("0")) {
            mSubmit.setVisibility(View.GONE);
        }

        JkwMedicalInfo mi;
        if (!result.Medicaldetail.MedicalInfo.equals("{}")) {
            // MedicalInfo is a JSON string that fastjson maps onto JkwMedicalInfo. setSubmitData
            // writes it back in the same shape.
            mi = JSON.parseObject(result.Medicaldetail.MedicalInfo, JkwMedicalInfo.class);
            Logger.d("获取的json:  " + JSON.toJSON(mi));
        } else {
            mi = null;
        }

        mDocInput.setText(TextUtils.isEmpty(result.doctorAdvice) ? "" : result.doctorAdvice);
        if (mi != null) {
            if (mi.medicalcheck != null && !mi.medicalcheck.value.isEmpty()) {
                int size = disResultList.size();
                for (int i = 0; i < size; i++) {
                    // Only the first saved diagnosis is matched against the three fixed labels.
                    if (mi.medicalcheck.value.get(0).equals(disResultList.get(i))) {
                        mDisResultAdapter.layoutPosition = i;
                    }
                }
                mDisResultAdapter.notifyDataSetChanged();
            }

            if (mi.plateletCount != null) {
                int size = checkResultList.size();
                // Exactly "<25×10⁹/L" selects row 0. Any other saved text, including ">25×10⁹/L",
                // selects row 1.
                if (mi.plateletCount.value.equals("<25×10⁹/L")) {
                    mCheckResultAdapter.layoutPosition = 0;
                } else {
                    mCheckResultAdapter.layoutPosition = 1;
                }
                mCheckResultAdapter.notifyDataSetChanged();
            }

            if (mi.treatmentEffectJKW != null) {
               if(mi.treatmentEffectJKW.value!=null){
                   // A substring test, so any saved text containing "服药无效" or "PD" selects the
                   // second row ("服药无效"). Anything else, such as "服药有效", selects the first.
                   if(mi.treatmentEffectJKW.value.contains("服药无效")||mi.treatmentEffectJKW.value.contains("PD")){
                       mEffectAdapter.layoutPosition = 1;
                   }else{
                       mEffectAdapter.layoutPosition = 0;
                   }
                   mEffectAdapter.notifyDataSetChanged();
               }
            }
            if (mi.againDosage != null) {

                // The saved value is a dose id, not a label; it is turned back into a label
                // through doseIdMap, which apiGetDose fills. An id not in it selects no row.
                if (mi.againDosage.value != null) {
                    String s = doseIdMap.get(mi.againDosage.value);
                    int size = doseList.size();
                    for (int i = 0; i < size; i++) {
                        if (doseList.get(i).equals(s)) {
                            mDoseAdapter.layoutPosition = i;
                        }
                    }
                    mDoseAdapter.notifyDataSetChanged();
                }else {
                    mDoseLay.setVisibility(View.GONE);
                }
            }else {
                mDoseLay.setVisibility(View.GONE);
            }


            // hasreport "2" turns the material switch off; any other value, including null, turns
            // it on.
            if (result.hasreport != null && result.hasreport.equals("2")) {
                mMaterialSwitch.setChecked(false);
            } else {
                mMaterialSwitch.setChecked(true);
            }

            if(mi.isStandard!=null){
                // Only the exact text "是" turns the standard switch on.
                if(mi.isStandard.value.equals("是")){
                    mStandardSwtich.setChecked(true);
                }else {
                    mStandardSwtich.setChecked(false);
                }

            }
        }
    }

    /**
     * Returns false for null, otherwise whether the object's runtime class is an array. For
     * example, new int[0] gives true and "x" gives false.
     */
    private boolean isArray(Object obj) {
        if (obj == null)
            return false;
        return obj.getClass().isArray();
    }

    private WqtFloReportAdapter mReportAdapter;
    /**
     * A null imgData hides the whole material section. Otherwise each image entry becomes a row,
     * and tapping a row opens the pager at that row.
     */
    private void initMedicineRecycler(Glw1Bean result) {
        if (result.imgData == null) {
            mMaterialLay.setVisibility(View.GONE);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mMaterialRv.setLayoutManager(layoutManager);
            final List<Glw1Bean.ImgDataBean> report_list = result.imgData;
            mReportAdapter = new WqtFloReportAdapter(R.layout.base_patient_item_cancer, report_list);
            mMaterialRv.setAdapter(mReportAdapter);
            mReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startImageViewActivity(report_list, position);
                }
            });
        }
    }

    /**
     * The URL list keeps the order of the entries, so the tapped position points at the same image
     * in the pager. The cast is valid because urlList is created as an ArrayList.
     */
    private void startImageViewActivity(List<Glw1Bean.ImgDataBean> list, int position) {
        List<String> urlList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            urlList.add(i, list.get(i).content);
        }
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("POSITION_KEY", position);
        intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) urlList);
        startActivity(intent);
    }

    /**
     * The video block is shown only when both videoData and hasvideo are present. The cover comes
     * from coverUrl. Playback uses the signed imageUrl, and the unsigned coverUrl is passed along
     * as VIDEO_LOCAL_URL.
     */
    private void initVideoLay(final Glw1Bean result) {
        if (result.videoData != null && result.hasvideo != null) {
            videoLay.setVisibility(View.VISIBLE);
            GlideUtils.with(this, UFileOptions.getAuthUrl(result.videoData.coverUrl), videoImage);
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = UFileOptions.getAuthUrl(result.videoData.imageUrl);
                    Logger.d("videoUrl: " + videoUrl);
                    Intent intent = new Intent(JKWFollowActivity.this, SmallVideoPlayer.class);
                    intent.putExtra("VIDEO_URL", videoUrl);
                    intent.putExtra("VIDEO_LOCAL_URL", result.videoData.coverUrl);
                    startActivity(intent);
                }
            });
        } else {
            videoLay.setVisibility(View.GONE);
        }
    }

    /**
     * Dates arrive as UTC values and are formatted by TimeUtil. The total treatment time is
     * written as a count of months only when it is present.
     */
    private void initTimes(Glw1Bean result) {
        mFirstDate.setText(TimeUtil.utcTodate(result.startDiagnoseTime));
        if (result.totalTreatTime != null) {
            mTotalTime.setText(result.totalTreatTime + "个月");
        }
        mStartDose.setText(TimeUtil.utcTodate(result.treatStartTime));
        // Status "9" relabels the button as cancelled and makes it not clickable. Every other
        // status makes it clickable again.
        if (result.status.equals("9")) {
            mSubmit.setText("本次随访已取消");
            mSubmit.setClickable(false);
        } else {
            mSubmit.setClickable(true);
        }
    }


    /**
     * Builds the six option lists with fixed labels. The start-dose and next-stage lists use the
     * same labels, and these must equal the server's dose strings for doseMap to find ids. The
     * reason adapter is also handed the submit button.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mDisResultsRv.setLayoutManager(layoutManager1);
        disResultList.add("原发性骨髓纤维化(PMF)");
        disResultList.add("真性红细胞增多症继发的骨髓纤维化(PPV-MF)");
        disResultList.add("原发性血小板增多症继发的骨髓纤维化(PET-MF)");
        mDisResultAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, disResultList);
        mDisResultsRv.setAdapter(mDisResultAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mStartMedicalRv.setLayoutManager(layoutManager);
        startMedicalList.add("5mg BID");
        startMedicalList.add("10mg BID");
        startMedicalList.add("15mg BID");
        startMedicalList.add("20mg BID");
        startMedicalList.add("25mg BID");
        mStartMedicalAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, startMedicalList);
        mStartMedicalRv.setAdapter(mStartMedicalAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mCheckResultRv.setLayoutManager(layoutManager2);
        checkResultList.add( "<25×10⁹/L");
        checkResultList.add(">25×10⁹/L");
        mCheckResultAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, checkResultList);
        mCheckResultRv.setAdapter(mCheckResultAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        mTreatEffectRv.setLayoutManager(layoutManager3);
        effectList.add("服药有效");
        effectList.add("服药无效");
        mEffectAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, effectList);
        mTreatEffectRv.setAdapter(mEffectAdapter);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);
        mPhaseRv.setLayoutManager(layoutManager4);
        doseList.add("5mg BID");
        doseList.add("10mg BID");
        doseList.add("15mg BID");
        doseList.add("20mg BID");
        doseList.add("25mg BID");
        mDoseAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, doseList);
        mPhaseRv.setAdapter(mDoseAdapter);


        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this);
        mSelectReasonRv.setLayoutManager(layoutManager5);
        mReasonAdapter = new WqtMdSelectReasonAdapter(R.layout.glw_select_item, initReasons(), mSubmit);
        mSelectReasonRv.setAdapter(mReasonAdapter);

    }

    /**
     * Toggles a position: one already in the set is removed, any other is added. Calling it twice
     * with the same position leaves the set unchanged. Set has only remove(Object), so the int is
     * boxed and removed by value, not by index.
     */
    private void addOrRemoveDis(int position) {
        if (disPositionSet.contains(position)) {
            disPositionSet.remove(position);
        } else {
            disPositionSet.add(position);
        }
        mDisResultAdapter.notifyDataSetChanged();
    }

    private void addOrRemove(int position) {
        if (selectPositionSet.contains(position)) {
            selectPositionSet.remove(position);
        } else {
            selectPositionSet.add(position);
        }
        mEffectAdapter.notifyDataSetChanged();
    }

    /**
     * Two fixed reasons, one for materials and one for video. Each carries its own isReturn code,
     * "2" and "1".
     */
    private List<ReasonBean> initReasons() {
        List<ReasonBean> list = new ArrayList<>();
        ReasonBean materialReason = new ReasonBean();
        materialReason.setReasons("上传材料错误不清晰/错误/缺失");
        materialReason.setIsReturn("2");
        list.add(materialReason);
        ReasonBean videoReason = new ReasonBean();
        videoReason.setReasons("影响验证材料不清晰/非本人录制/非正常录制");
        videoReason.setIsReturn("1");
        list.add(videoReason);
        return list;
    }

    /**
     * The material and video listeners each call reasonLayIsShown with the pair's combined state.
     * The medical items are shown only while both are on; otherwise the reason list is shown. Only
     * the material listener changes the submit button text, and only when it turns on, so turning
     * it off keeps the previous text.
     */
    private void initSwitch() {
        mMaterialSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    mMaterialTxt.setText("合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mMaterialSwitch.applyStyle(R.style.qualifited_switch);
                    mSubmit.setText("提交慈善总会项目办");
                } else {
                    mMaterialTxt.setText("不合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mMaterialSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                reasonLayIsShown(isChecked && mVideoSwitch.isChecked());
            }
        });

        mVideoSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
                if (isChecked) {
                    mVideoTxt.setText("合格");
                    mVideoTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mVideoSwitch.applyStyle(R.style.qualifited_switch);
                } else {
                    mVideoTxt.setText("不合格");
                    mVideoTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mVideoSwitch.applyStyle(R.style.unqualifited_switch_grey);
                }
                reasonLayIsShown(isChecked && mMaterialSwitch.isChecked());
            }
        });

        mStandardSwtich.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch aSwitch, boolean isChecked) {

                if (isChecked) {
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
    }



    private void initSizeCheckbox() {
    }

    /**
     * Exactly one of the two layouts is visible at a time: the medical item layout when true, the
     * reason layout when false.
     */
    private void reasonLayIsShown(boolean itemLayShown) {
        if (itemLayShown) {
            mItemLayout.setVisibility(View.VISIBLE);
            mReasonLayout.setVisibility(View.GONE);
        } else {
            mItemLayout.setVisibility(View.GONE);
            mReasonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * couldSubmit returns true when something required is missing, so the confirm dialog opens
     * only when it returns false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wqt_fol_submit:
                if (!couldSubmit()) {
                    showSubmitDialog();
                }
                break;
        }
    }

    /**
     * The button text decides the title. "提交慈善总会项目办" asks to confirm a submit; any other text,
     * such as the cancelled label, asks to confirm a return. Only "是" goes on to build and post
     * the data.
     */
    private void showSubmitDialog() {
        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(this);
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
        // This check runs before the progress dialog is created, so no dialog is left open when
        // the details never arrived.
        if (result == null) {
            Toast.makeText(this, "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog is handed to apiSubmitFollow, and each of its callbacks dismisses
        // it.
        SweetAlertDialog progressDialog = DialogUtils.showDialog(this, "正在提交...");

        // Builds the medical info from the current selections, with the same titles and shapes
        // that setHistoryData reads back.
        JkwMedicalInfo mi  = new JkwMedicalInfo();

        MecicalItemsListBean medicalcheck = new MecicalItemsListBean();
        medicalcheck.title = "疾病诊断";
        List<String> m = new ArrayList<>();
        m.add(mDisResultAdapter.getText());
        medicalcheck.value = m;

        mi.medicalcheck = medicalcheck;


        JkwMecicalItemsBean  plateletCount = new JkwMecicalItemsBean ();
        plateletCount.title = "近一个月内血小板计数";
        plateletCount.value =mCheckResultAdapter.getText();
        mi.plateletCount = plateletCount;

        JkwMecicalItemsStringBean treatmentEffectJKW = new JkwMecicalItemsStringBean();
        treatmentEffectJKW.title = "捷恪卫治疗效果";
        treatmentEffectJKW.value = mEffectAdapter.getText().toString();
        mi.treatmentEffectJKW = treatmentEffectJKW;

        JkwMecicalItemsBean  againDosage= new JkwMecicalItemsBean ();
        againDosage.title = "下阶段剂量";
        // Stores the dose id, not the label. For example, "10mg BID" is sent as whatever id
        // apiGetDose got for that label, or null if none.
        againDosage.value = doseMap.get(mDoseAdapter.getText());
        mi.againDosage = againDosage;

        JkwMecicalItemsBean  isStandard= new JkwMecicalItemsBean ();
        isStandard.title = "是否符合继续援助医学标准";
        isStandard.value = mStandardSwtich.isChecked() ? "是" : "否";
        mi.isStandard = isStandard;




        submit.medicalInfo = JSON.toJSONString(mi);
        // "1" means the material switch is on and "2" means it is off.
        submit.isConfirmedCaseQualified = mMaterialSwitch.isChecked() ? "1" : "2";
        // "0" when no video is shown, as WqtFollowActivity sends it.
        submit.isVideoFileQualified = videoLay.isShown() ? (mVideoSwitch.isChecked() ? "1" : "2") : "0";
        submit.type = "1";
        submit.diseaseId = result.disease_id;
        // Blank or whitespace-only advice is sent as null; otherwise the trimmed text is sent.
        submit.physicianOrder = TextUtils.isEmpty(mDocInput.getText().toString().trim()) ? null : mDocInput.getText().toString().trim();
        // For unqualified materials or video, the reason and its isReturn code are sent and the
        // medical info is dropped.
        if (!mMaterialSwitch.isChecked() || !mVideoSwitch.isChecked()) {
            //不合格
            submit.Reason = "5".equals(submit.isface) ? submit.Reason : mReasonAdapter.getText();
            // isReturn comes from the reason adapter. medicalInfo and startDoseId are cleared, so
            // an unqualified submission carries only the reason fields.
            submit.isReturn = mReasonAdapter.getTextType();
            submit.medicalInfo = null;
            submit.startDoseId = null;
        } else {
            // This branch leaves Reason as it is, so a "未面诊" set by the face dialog is still sent
            // with a qualified submission.
            submit.isReturn = null;
            submit.startDoseId = doseMap.get(mStartMedicalAdapter.getText());
        }


        // The whole submit object is serialized by fastjson and posted as UTF-8 JSON.
        String json = JSON.toJSONString(submit);
        Logger.d("随访提交:\n" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        apiSubmitFollow(progressDialog, body);
    }

    /**
     * Only HTTP 200 counts as success and closes the screen. Any other code shows a failure toast
     * and keeps the screen open for another try. A transport failure shows the network error
     * dialog.
     */
    private void apiSubmitFollow(final SweetAlertDialog progressDialog, RequestBody requestBody) {
        Retrofit retrofit = App.getRetrofit(this);
        RESTService service = retrofit.create(RESTService.class);
        Call<Object> call = service.followSubmit(requestBody, mFollowData.id);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    progressDialog.dismiss();
                    T.showShort(JKWFollowActivity.this, "提交成功");
                    finish();
                } else {
                    progressDialog.dismiss();
                    T.showShort(JKWFollowActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                DialogUtils.showErrorDialog(JKWFollowActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }


    /**
     * Dates after today are refused with a toast. Accepted dates are written as year-month-day
     * without zero padding, and the month gets 1 added because the picker counts from 0. For
     * example, day 5 of month index 2 is written with "-3-5" at the end.
     */
    private void datePicker(final TextView v) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (TimeUtil.getTimeByDate(TimeUtil.numberToDate(year, monthOfYear, dayOfMonth))
                        > TimeUtil.getTimeByDate(TimeUtil.getStringDateYMD())) {
                    Toast.makeText(JKWFollowActivity.this, "选择日期不能大于当日", Toast.LENGTH_SHORT).show();
                } else {
                    v.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 提交校验
     */
    private boolean couldSubmit() {
        // Returns true, which blocks the submission, at the first missing choice, after showing a
        // toast that names it. With both switches on, every list needs a selection, and the
        // doctor's advice is required only when the standard switch is off. If either switch is
        // off, only a reason is required.
        if (mMaterialSwitch.isChecked() && mVideoSwitch.isChecked()) {
            //合格
            if (mDisResultAdapter.getText().isEmpty()) {
                Toast.makeText(this, "请选择疾病诊断", Toast.LENGTH_SHORT).show();
                return true;
            } else if (mStartMedicalAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择起始服药剂量", Toast.LENGTH_SHORT).show();
                return true;
            } else if (mCheckResultAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择血小板检查结果", Toast.LENGTH_SHORT).show();
                return true;
            } else if (mEffectAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择治疗效果", Toast.LENGTH_SHORT).show();
                return true;
            } else if (mDoseAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择下阶段剂量", Toast.LENGTH_SHORT).show();
                return true;
            } else if (!mStandardSwtich.isChecked()&&mDocInput.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请填写医嘱", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            //不合格
            if (mReasonAdapter.getText().toString().isEmpty()) {
                Toast.makeText(this, "请选择不合格原因", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }
}
