/*
 * Shows one patient's follow-up in the assistance project, lets the doctor judge the uploaded
 * materials, video and medical compliance, and posts the verdict. onCreate reads the patient row
 * from the intent, fills the header, wires three switches and the effect and dose grids, then
 * starts apiGetDose, whose callback in turn starts apiGetFollowDetails. That second response fills
 * the times, report images, video, any saved answers and the reason list. The dose maps,
 * phaseDoseList, result and subBean are shared by these callbacks and by the submit path.
 * Submission runs onClick, couldSubmit, showSubmitDialog, setSubmitData and apiSubmitFollow, and
 * the screen closes after an HTTP 200.
 */
package com.brinetra.doctors.modules.followup.wqt.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtFolChangeDoseAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtFolTreatEffectAdapter;
import com.brinetra.doctors.modules.followup.wqt.adapter.WqtMdSelectReasonAdapter;
import com.brinetra.doctors.modules.followup.wqt.bean.MecicalItemsBean;
import com.brinetra.doctors.modules.followup.wqt.bean.ReasonBean;
import com.brinetra.doctors.modules.followup.wqt.bean.WqtMedicalInfo;
import com.brinetra.doctors.modules.followup.wqt.bean.WqtSubmitBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 维全特随访
 */
public class WqtFollowActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.glw_fol_address)
    TextView mAddress;
    @BindView(R.id.glw_fol_tel)
    TextView mTel;
    @BindView(R.id.fol_cp_img)
    ImageView videoImage;
    @BindView(R.id.glw_fol_name)
    TextView mName;
    @BindView(R.id.glw_fol_head)
    CircleImageView mHeaderImage;
    @BindView(R.id.glw_fol_project_name)
    TextView mProjectName;
    @BindView(R.id.glw_fol_first)
    TextView mFirstDate;
    @BindView(R.id.glw_fol_total)
    TextView mTotalTime;
    @BindView(R.id.sub_fol_dose)
    TextView mStartDose;
    /**
     * Reason picker container. The three switch listeners all set its visibility, so the last
     * switch toggled decides whether it shows.
     */
    @BindView(R.id.fol_reason_layout)
    LinearLayout mReasonLayout;
    @BindView(R.id.submit_check_switcher)
    Switch mMaterialSwitch;
    @BindView(R.id.switcher_txt)
    TextView mMaterialTxt;
    @BindView(R.id.submit_video_switcher)
    Switch videoSwitch;
    @BindView(R.id.video_switcher_txt)
    TextView videoTxt;
    @BindView(R.id.compliant_switcher)
    Switch mCompliantSwitch;
    @BindView(R.id.compliant_switcher_txt)
    TextView mCompliantTxt;
    @BindView(R.id.sub_treat_effect_rv)
    RecyclerView mEffectRv;
    @BindView(R.id.fol_cp_video)
    LinearLayout videoLay;
    @BindView(R.id.fol_title)
    TextView mFirstDateTitle;
    @BindView(R.id.sub_change_dose_rv)
    RecyclerView mChangeDoseRv;
    /**
     * Visible only while the material switch is on.
     */
    @BindView(R.id.sub_item_layout)
    LinearLayout mItemLayout;
    @BindView(R.id.wqt_fol_treat_lay)
    LinearLayout mTreatLay;
    @BindView(R.id.wqt_fol_dose_lay)
    LinearLayout mDoseLay;
    @BindView(R.id.wqt_fol_submit)
    AppCompatButton mSubmit;
    /**
     * Hidden when the details response carries code "1".
     */
    @BindView(R.id.wqt_fol_out_line)
    LinearLayout mOnLine;
    /**
     * Hidden when the details response carries no code.
     */
    @BindView(R.id.wqt_fol_face_tv)
    TextView mOutLine;
    @BindView(R.id.wqt_fol_reason_rv)
    RecyclerView mReasonRv;
    @BindView(R.id.wqt_fol_image_rv)
    RecyclerView mMaterialRv;
    @BindView(R.id.wqt_fol_image_lay)
    LinearLayout mMaterialLay;
    @BindView(R.id.glw_fol_comment_text)
    ContainsEmojiEditText mCommentText;

    /**
     * ButterKnife.bind must run before any view is touched. initRecycler creates
     * mChangeDoseAdapter synchronously here, so it already exists when the Retrofit callbacks,
     * which arrive later on the main thread, use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wqt_follow);
        ButterKnife.bind(this);
        Logger.d("所在类: " + "\n" + getClass().getName());
        // The id of this patient row keys the dose, details and submit requests.
        mFollowData = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        // Sent to the details request as "1" when true and "0" otherwise.
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        mFirstDateTitle.setText("开始治疗时间");
        //获取cpap的剂量; the details are asked for once the doses are in (see apiGetDose)
        apiGetDose();
        initHeader();
        initSwitcher();
        initRecycler();
    }

    /**
     * Fills the dose grid's list and both lookup maps, then always goes on to request the details,
     * whether the call succeeds or fails.
     */
    private void apiGetDose() {
        App.getRetrofit(this).create(RESTService.class).cpapProjectDose(mFollowData.id).enqueue(new Callback<List<DoBean>>() {
            @Override
            public void onResponse(Call<List<DoBean>> call, Response<List<DoBean>> response) {
                // A non-200 reply leaves the maps and list empty, but the details are still
                // requested below.
                if (response.code() == 200) {
                    List<DoBean> doseList = response.body();
                    for (DoBean bean : doseList) {
                        // Each entry is stored both ways. For example, dose "A" with id "7" gives
                        // doseMap A→7 for submitting and doseIdMap 7→A for restoring a saved
                        // record.
                        doseMap.put(bean.dose, bean.id);
                        doseIdMap.put(bean.id, bean.dose);
                        phaseDoseList.add(bean.dose);
                        // The grid is refreshed once per entry, not once after the loop.
                        mChangeDoseAdapter.notifyDataSetChanged();
                    }
                }
                // Only now, so that setHistoryData can turn a saved dose id back into its name.
                apiGetFollowDetails();
            }

            @Override
            public void onFailure(Call<List<DoBean>> call, Throwable t) {
                // On failure the details are still loaded, so the screen fills even though the
                // dose grid stays empty.
                DialogUtils.showErrorDialog(WqtFollowActivity.this, "剂量获取失败");
                apiGetFollowDetails();
            }
        });
    }

    /**
     * Null until the details response arrives. couldSubmit refuses to submit while it is null, and
     * initReasons reads it.
     */
    private Glw1Bean result;
    private GlwMedicineListBean mFollowData;
    /**
     * doseMap maps dose name to id and doseIdMap maps id to name; both are filled only by
     * apiGetDose.
     */
    private Map<String, String> doseMap = new HashMap<>();
    private Map<String, String> doseIdMap = new HashMap<>();

    /**
     * Interprets the follow-up record. A null body shows the network error and stops, so the
     * reason list is never built.
     */
    private void apiGetFollowDetails() {
        App.getRetrofit(this).create(RESTService.class).cpapFollowCheck(mFollowData.id, isMsg ? "1" : "0").enqueue(new Callback<Glw1Bean>() {

            @Override
            public void onResponse(Call<Glw1Bean> call, Response<Glw1Bean> response) {
                result = response.body();
                if (result == null) {
                    DialogUtils.showErrorDialog(WqtFollowActivity.this, getResources().getString(R.string.tips_net));
                    return;
                }
                // Preselects the start dose in the grid. If several entries match, the last match
                // wins; if none match, the adapter's layoutPosition stays as it was.
                if (!TextUtils.isEmpty(result.startDose)) {
                    int size = phaseDoseList.size();
                    for (int i = 0; i < size; i++) {
                        if (phaseDoseList.get(i).equals(result.startDose.trim())) {
                            mChangeDoseAdapter.layoutPosition = i;
                        }
                    }
                    mChangeDoseAdapter.notifyDataSetChanged();
                }
                // A null code is the normal case: report images, video, any saved answers, then
                // times, and possibly the face-visit prompt.
                if (result.code == null) {
                    mOutLine.setVisibility(View.GONE);
                    initMedicineRecycler(result);
                    initVideoLay(result);
                    // Any non-empty status other than "0" means a saved record exists, and
                    // setHistoryData then hides the submit button; initTimes, after it, shows a
                    // cancelled record's text there.
                    if (!TextUtils.isEmpty(result.status) && !result.status.equals("0")) {
                        setHistoryData(result);
                    }
                    initTimes(result);
                    // Asks about the face visit only when one is required and the record is still
                    // unsubmitted (status "0").
                    if (result.isface != null && result.isface.equals("1") && "0".equals(result.status)) {
                        showFaceDialog();
                    }
                } else if (result.code.equals("1")) {
                    // Code "1" only hides the mOnLine block; no times, images or video are filled.
                    mOnLine.setVisibility(View.GONE);
                } else {
                    // Any other code fills the same parts, but restores saved answers only for
                    // status "2".
                    initTimes(result);
                    initMedicineRecycler(result);
                    initVideoLay(result);
                    if (!TextUtils.isEmpty(result.status) && result.status.equals("2")) {
                        setHistoryData(result);
                    }
                }
                // Runs after result is assigned, because initReasons reads result.reason.
                initReasonLayout();
            }

            @Override
            public void onFailure(Call<Glw1Bean> call, Throwable t) {
                DialogUtils.showErrorDialog(WqtFollowActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so one of the two answers must be picked. The choice is
     * stored in subBean for the later submit.
     */
    private void showFaceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("面诊提示");
        builder.setMessage("该患者本次随访需要面诊，请您确认该患者面诊是否完成.此操作将会影响本次随访");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "4" stays in subBean and is sent with whatever the doctor submits later.
                subBean.isface = "4";
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // "否" submits at once with the "未面诊" reason and isface "5". setSubmitData keeps
                // this reason instead of the reason list's choice.
                subBean.Reason = "未面诊";
                subBean.isface = "5";
                setSubmitData();
            }
        });

        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Restores a saved record from the MedicalInfo JSON string. If that parses to null, nothing on
     * screen changes, and the submit button stays visible.
     */
    private void setHistoryData(Glw1Bean result) {
        WqtMedicalInfo info = JSON.parseObject(result.Medicaldetail.MedicalInfo, WqtMedicalInfo.class);
        Logger.d("json:  " + JSON.toJSON(info));
        if (info != null) {
            if (info.treatmentEffect != null) {
                if (info.treatmentEffect.value != null) {
                    // Matches the saved effect against CR/PR/SD/PD. A missing value or item hides
                    // the effect section instead.
                    int size = effectList.size();
                    for (int i = 0; i < size; i++) {
                        if (info.treatmentEffect.value.equals(effectList.get(i))) {
                            mEffectAdapter.layoutPosition = i;
                        }
                    }
                    mEffectAdapter.notifyDataSetChanged();
                } else {
                    mTreatLay.setVisibility(View.GONE);
                }
            } else {
                mTreatLay.setVisibility(View.GONE);
            }

            if (info.againDosage != null) {
                if (info.againDosage.value != null) {
                    // The saved dose is an id (setSubmitData sends doseMap.get(name)), so it is
                    // turned back into a name first. For example, "7" becomes "A", which is then
                    // found in phaseDoseList. This relies on apiGetDose having filled doseIdMap.
                    String doseId = doseIdMap.get(info.againDosage.value);
                    int size = phaseDoseList.size();
                    for (int i = 0; i < size; i++) {
                        if (phaseDoseList.get(i).equals(doseId)) {
                            mChangeDoseAdapter.layoutPosition = i;
                        }
                    }
                    mChangeDoseAdapter.notifyDataSetChanged();
                } else {
                    mDoseLay.setVisibility(View.GONE);
                }
            } else {
                mDoseLay.setVisibility(View.GONE);
            }

            // Only "2" means unqualified. Any other value, including null, turns the switch on.
            if (result.hasreport != null && result.hasreport.equals("2")) {
                mMaterialSwitch.setChecked(false);
            } else {
                mMaterialSwitch.setChecked(true);
            }

            if (result.hasvideo != null && result.hasvideo.equals("2")) {
                videoSwitch.setChecked(false);
            } else {
                videoSwitch.setChecked(true);
            }

            if (info.isStandard != null) {
                // Compliance is on only when the saved value is exactly "是".
                if (info.isStandard.value.equals("是")) {
                    mCompliantSwitch.setChecked(true);
                } else {
                    mCompliantSwitch.setChecked(false);
                }
            }

            mCommentText.setText(TextUtils.isEmpty(result.doctorAdvice) ? "" : result.doctorAdvice);
            // A saved record is read-only here. Any status other than "0" hides the submit button.
            if (!result.status.equals("0")) {
                mSubmit.setVisibility(View.GONE);
            }
        }
    }

    private void initHeader() {
        GlideUtils.with(this, UFileOptions.getAuthUrl(mFollowData.photo), mHeaderImage);
        mName.setText(mFollowData.patientName);
        mProjectName.setText(mFollowData.projectName + "患者援助项目");
        mTel.setText(mFollowData.telephone);
        mAddress.setText(mFollowData.address);
    }

    private void initTimes(Glw1Bean result) {
        // A blank start time shows as empty text instead of being passed to TimeUtil.
        mFirstDate.setText(TextUtils.isEmpty(result.treatStartTime) ? "" : TimeUtil.utcTodate(result.treatStartTime));
        mTotalTime.setText(result.totalTreatTime + "个月");
        mStartDose.setText(result.startDose);
        // Status "9" is a cancelled follow-up. The button shows but ignores clicks.
        if (result.status.equals("9")) {
            mSubmit.setVisibility(View.VISIBLE);
            mSubmit.setText("本次随访已取消");
            mSubmit.setClickable(false);
        } else {
            mSubmit.setClickable(true);
        }
    }

    /**
     * Each switch drives its label text, colour and style, and the sections that depend on it. The
     * submit button text set here is what showSubmitDialog later compares.
     */
    private void initSwitcher() {

        mMaterialSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mMaterialTxt.setText("合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mMaterialSwitch.applyStyle(R.style.qualifited_switch);
                    mItemLayout.setVisibility(View.VISIBLE);
                    mReasonLayout.setVisibility(View.GONE);
                    // Turning the material switch off does not change the button text. Only the
                    // compliance listener and this branch set it.
                    mSubmit.setText("提交慈善总会项目办");
                } else {
                    mMaterialTxt.setText("不合格");
                    mMaterialTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mMaterialSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    mItemLayout.setVisibility(View.GONE);
                    mReasonLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        videoSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    videoTxt.setText("合格");
                    videoTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    videoSwitch.applyStyle(R.style.qualifited_switch);
                    mReasonLayout.setVisibility(View.GONE);
                } else {
                    videoTxt.setText("不合格");
                    videoTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    videoSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    mReasonLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mCompliantSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                if (checked) {
                    mCompliantTxt.setText("是");
                    mCompliantTxt.setTextColor(getResources().getColor(R.color.base_qualified));
                    mCompliantSwitch.applyStyle(R.style.qualifited_switch);
                    mReasonLayout.setVisibility(View.GONE);
                    // Compliance on reveals the dose and effect grids that couldSubmit then
                    // requires; off hides them and shows the reasons.
                    mDoseLay.setVisibility(View.VISIBLE);
                    mTreatLay.setVisibility(View.VISIBLE);
                    mSubmit.setText("提交慈善总会项目办");
                } else {
                    mCompliantTxt.setText("否");
                    mCompliantTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mCompliantSwitch.applyStyle(R.style.unqualifited_switch_grey);
                    mReasonLayout.setVisibility(View.VISIBLE);
                    mDoseLay.setVisibility(View.GONE);
                    mTreatLay.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Without imgData the whole materials section is hidden. Otherwise each row opens the full
     * list in the image pager at the tapped position.
     */
    private void initMedicineRecycler(Glw1Bean result) {
        if (result.imgData == null) {
            mMaterialLay.setVisibility(View.GONE);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mMaterialRv.setLayoutManager(manager);
            // Declared final so the click listener can pass the same list to the pager.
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

    private WqtFloReportAdapter mReportAdapter;

    /**
     * The video block needs both videoData and hasvideo. Its visibility also decides what
     * setSubmitData sends as isVideoFileQualified.
     */
    private void initVideoLay(final Glw1Bean result) {
        if (result.videoData == null || result.hasvideo == null) {
            videoLay.setVisibility(View.GONE);
        } else {
            videoLay.setVisibility(View.VISIBLE);
            GlideUtils.with(this, UFileOptions.getAuthUrl(result.videoData.coverUrl), videoImage);
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The playable URL comes from imageUrl and the cover from coverUrl. Both are
                    // passed through getAuthUrl, except the raw coverUrl sent as the local extra.
                    String videoUrl = UFileOptions.getAuthUrl(result.videoData.imageUrl);
                    Logger.d("videoUrl: " + videoUrl);
                    Intent intent = new Intent(WqtFollowActivity.this, SmallVideoPlayer.class);
                    intent.putExtra("VIDEO_URL", videoUrl);
                    intent.putExtra("VIDEO_LOCAL_URL", result.videoData.coverUrl);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fixed order CR, PR, SD, PD. setHistoryData restores a saved effect by its index in this
     * list.
     */
    private List<String> effectList = new ArrayList<>();

    /**
     * Both grids use four columns. phaseDoseList is handed to the dose adapter while still empty,
     * and apiGetDose fills that same list later.
     */
    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mEffectRv.setLayoutManager(manager);
        effectList.add("CR");
        effectList.add("PR");
        effectList.add("SD");
        effectList.add("PD");
        mEffectAdapter = new WqtFolTreatEffectAdapter(R.layout.glw_select_item, effectList);
        mEffectRv.setAdapter(mEffectAdapter);

        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        mChangeDoseRv.setLayoutManager(manager1);
        mChangeDoseAdapter = new WqtFolChangeDoseAdapter(R.layout.glw_select_item, phaseDoseList);
        // mStartDose is only set later by initTimes, so this match works on the layout's initial
        // text. The details callback repeats the match with result.startDose.
        String startDose = mStartDose.getText().toString().trim();
        if (!TextUtils.isEmpty(startDose)) {
            int size = phaseDoseList.size();
            for (int i = 0; i < size; i++) {
                if (phaseDoseList.get(i).equals(startDose)) {
                    mChangeDoseAdapter.layoutPosition = i;
                }
            }
        }
        mChangeDoseRv.setAdapter(mChangeDoseAdapter);

    }

    private WqtFolTreatEffectAdapter mEffectAdapter;
    private List<String> phaseDoseList = new ArrayList<>();
    private WqtFolChangeDoseAdapter mChangeDoseAdapter;

    /**
     * Builds the reason list. The adapter is also given the submit button.
     */
    private void initReasonLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mReasonRv.setLayoutManager(manager);
        mReasonAdapter = new WqtMdSelectReasonAdapter(R.layout.glw_select_item, initReasons(), mSubmit);
        mReasonRv.setAdapter(mReasonAdapter);
    }

    private WqtMdSelectReasonAdapter mReasonAdapter;


    /**
     * A non-empty reason from the server becomes the only entry, with no isReturn. Otherwise five
     * fixed reasons are offered: the first four with isReturn "1" and the material one with "2".
     */
    private List<ReasonBean> initReasons() {
        List<ReasonBean> reasonList = new ArrayList<>();
        if (result.reason != null && !result.reason.equals("")) {
            ReasonBean bean = new ReasonBean();
            bean.setReasons(result.reason);
            reasonList.add(bean);
        } else {
            ReasonBean stopMedicineBean = new ReasonBean();
            stopMedicineBean.setReasons("进入维全特援助项目继续治疗的患者，每三个月参照RECIST标准评价疗效,判定为进展(PD)");
            stopMedicineBean.setIsReturn("1");
            reasonList.add(stopMedicineBean);

            ReasonBean relapseBean = new ReasonBean();
            relapseBean.setReasons("维全特治疗期间出现严重不良反应，且由临床医师认为患者不能耐受");
            relapseBean.setIsReturn("1");
            reasonList.add(relapseBean);

            ReasonBean secondTumorBean = new ReasonBean();
            secondTumorBean.setReasons("发生需要治疗的第二种肿瘤，医师认为需要停药的");
            secondTumorBean.setIsReturn("1");
            reasonList.add(secondTumorBean);

            ReasonBean pregnancyBean = new ReasonBean();
            pregnancyBean.setReasons("血清学β人绒毛膜促进性腺激素(HCG)试验结果证明妊娠(孕妇)");
            pregnancyBean.setIsReturn("1");
            reasonList.add(pregnancyBean);

            ReasonBean materialBean = new ReasonBean();
            materialBean.setReasons("上传材料错误不清晰/错误/缺失");
            materialBean.setIsReturn("2");
            reasonList.add(materialBean);
        }

        return reasonList;
    }

    /**
     * Collects each item's content string in order and opens the pager at the tapped index.
     */
    private void startImageViewActivity(List<Glw1Bean.ImgDataBean> datas, int pos) {
        List<String> localPath = new ArrayList<>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            localPath.add(i, datas.get(i).content);
        }
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putExtra("POSITION_KEY", pos);
        intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) localPath);
        startActivity(intent);
    }


    /**
     * couldSubmit returns true when a check fails and has already shown its toast, so the confirm
     * dialog appears only when it returns false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wqt_fol_submit:
                if (!couldSubmit()) {
                    showSubmitDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * One instance for the screen's life. isface and Reason set by the face dialog persist into
     * every later submit.
     */
    private WqtSubmitBean subBean = new WqtSubmitBean();

    /**
     * Builds the JSON body from the current switch and grid state, shows a progress dialog and
     * posts it. The dialog is dismissed in apiSubmitFollow.
     */
    private void setSubmitData() {

        SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在提交...");
        WqtMedicalInfo medicalInfo = new WqtMedicalInfo();
        MecicalItemsBean doseItem = new MecicalItemsBean();
        doseItem.title = "下阶段剂量";
        // The grid shows dose names, but the server gets the id. A name missing from doseMap sends
        // null.
        doseItem.value = doseMap.get(mChangeDoseAdapter.getText());
        MecicalItemsBean compliantItem = new MecicalItemsBean();
        compliantItem.title = "是否符合援助医学标准";
        compliantItem.value = mCompliantSwitch.isChecked() ? "是" : "否";
        MecicalItemsBean effectItem = new MecicalItemsBean();
        effectItem.title = "维全特治疗效果";
        effectItem.value = mEffectAdapter.getText();
        // Full medical info only when both material and compliance pass. Otherwise only the
        // compliance item is sent, and dose and effect are nulled.
        if (mCompliantSwitch.isChecked() && mMaterialSwitch.isChecked()) {
            medicalInfo.againDosage = doseItem;
            medicalInfo.isStandard = compliantItem;
            medicalInfo.treatmentEffect = effectItem;
        } else {
            medicalInfo.againDosage = null;
            medicalInfo.isStandard = compliantItem;
            medicalInfo.treatmentEffect = null;
        }
        String info = JSON.toJSONString(medicalInfo);

        subBean.type = "1";
        subBean.isConfirmedCaseQualified = mMaterialSwitch.isChecked() ? "1" : "2";
        // isShown also checks parent visibility. A hidden video block sends "0" instead of "1" or
        // "2".
        if (videoLay.isShown()) {
            subBean.isVideoFileQualified = videoSwitch.isChecked() ? "1" : "2";
        } else {
            subBean.isVideoFileQualified = "0";
        }
        subBean.medicalInfo = info;
        if (!mMaterialSwitch.isChecked() || !mCompliantSwitch.isChecked()) {
            // A "no face visit" answer (isface "5") keeps its preset reason; otherwise the reason
            // list's text is used.
            subBean.Reason = "5".equals(subBean.isface) ? subBean.Reason : mReasonAdapter.getText();
            subBean.isReturn = mReasonAdapter.getTextType();
        } else {
            // When both switches pass, isReturn is cleared but Reason is left untouched.
            subBean.isReturn = null;
        }
        // A blank or whitespace-only advice is sent as null; otherwise it is sent trimmed.
        subBean.physicianOrder = TextUtils.isEmpty(mCommentText.getText().toString().trim()) ? null : mCommentText.getText().toString().trim();

        String submitJson = JSON.toJSONString(subBean);
        Logger.d("随访提交:\n" + submitJson);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), submitJson);
        apiSubmitFollow(dialog, body);
    }

    /**
     * Only HTTP 200 counts as success and closes the activity. Other codes show a failure toast
     * and keep the screen open for another try.
     */
    private void apiSubmitFollow(final SweetAlertDialog dialog, RequestBody body) {
        App.getRetrofit(this).create(RESTService.class).followSubmit(body, mFollowData.id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    dialog.dismiss();
                    T.showShort(WqtFollowActivity.this, "提交成功");
                    finish();
                } else {
                    dialog.dismiss();
                    T.showShort(WqtFollowActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(WqtFollowActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }


    /**
     * The title depends on the button text. The exact submit wording gives the submit question;
     * any other text gives the return question. Only "是" proceeds to setSubmitData.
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
     * Returns true to block submission. Checks run in order: result loaded, a reason when material
     * or compliance fails, then effect and dose when both pass. The video switch is not checked.
     */
    private boolean couldSubmit() {
        if (result == null) {
            Toast.makeText(this, "数据获取错误", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!(mMaterialSwitch.isChecked() && mCompliantSwitch.isChecked())) {
            if (mReasonAdapter.getText().isEmpty()) {
                Toast.makeText(WqtFollowActivity.this, "请选择原因", Toast.LENGTH_SHORT).show();
                return true;
            }

        }
        if (effectIsEmpty() && mMaterialSwitch.isChecked() && mCompliantSwitch.isChecked()) {
            Toast.makeText(WqtFollowActivity.this, "请选择治疗效果", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (doseIsEmpty() && mMaterialSwitch.isChecked() && mCompliantSwitch.isChecked()) {
            Toast.makeText(WqtFollowActivity.this, "请选择剂量", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private boolean effectIsEmpty() {
        // Empty adapter text means no effect has been chosen.
        return mEffectAdapter.getText().isEmpty();
    }

    private boolean doseIsEmpty() {
        // Empty adapter text means no dose has been chosen.
        return mChangeDoseAdapter.getText().isEmpty();
    }

    /**
     * Read once in onCreate with a default of false.
     */
    private Boolean isMsg;
}
