/*
 * Shows one patient's follow-up record so a doctor can review it and either submit it onward or
 * return it to the patient. Pass/fail switches for imaging, liver tests and the video check, plus
 * a continue-medication switch, share one listener. That listener keeps the result flags and
 * isCouldCommit up to date and switches the commit button between the submit and return texts. A
 * dose wheel and a unit wheel are driven by units cached per dose by DoseUnitAction. Picking a
 * total that differs from the 400 bid baseline opens a list of dose-change reasons. The setters
 * that take a FollowInfoBean fill the page, and commitDialog reads the switches and wheels to set
 * type.
 */
package com.brinetra.doctors.modules.followup.glw.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.MainActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.custom.ListAndGridViewInnerScroll.GridViewForScrollView;
import com.brinetra.doctors.custom.ListAndGridViewInnerScroll.ListViewForScrollView;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;
import com.brinetra.doctors.custom.wheelView.CycleWheelView;
import com.brinetra.doctors.modules.followup.glw.adapter.NewBeforeDjmAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.NewImagingReportAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.NewLiverFunctionsAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.SelectChangeDoseReasonAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.SelectReasonAdapter;
import com.brinetra.doctors.modules.followup.glw.bean.DoseUtilBean;
import com.brinetra.doctors.modules.followup.glw.bean.FollowInfoBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.ActivityUtils;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

import in.srain.cube.actionqueque.ActionQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 列表--详情
 */
public class FollowListDeatils extends BaseAutoActivity implements View.OnClickListener {
    private RESTService service;
    private int id;
    private String diseaseId;
    /**
     * Taken from followList in getDosesAndSetLiverIsCut.
     */
    private int followId;
    /**
     * 0 means the record is not yet submitted and stays editable; any other value locks the page
     * in setPageCanEdit.
     */
    private int state;
    private String whichFragment;
    private TwoStageTitleView base_title;
    private LinearLayout base_dose_layout;
    private TextView new_details_commit;
    private NewBeforeDjmAdapter beforeDjmAdapter;
    private GridViewForScrollView base_djm_grid_view;
    private TextView base_djm_imaging_title;
    private CircleImageView base_info_photo;
    private TextView base_info_name_tv;
    private TextView base_info_num_tv;
    private TextView base_info_pro_age_tv;
    private TextView base_info_phone_tv;
    private TextView base_info_location_tv;
    private ScrollView parent_scroll;
    private ListViewForScrollView base_change_dose_reason, base_continue_lv;
    private LinearLayout before_djm_ll, ctReport_list_lay;
    private NewImagingReportAdapter reportAdapter;
    private NewLiverFunctionsAdapter liverFunctionsAdapter;
    private FollowInfoBean infoBean;
    private TextView base_details_check_time;
    private TextView base_details_tests_time;
    private TextView base_details_suggest_time;
    private RelativeLayout base_details_suggest_rl;
    private TextView base_details_tips_tv;
    private Switch base_imaging_switch;
    private GridViewForScrollView base_imaging_grid_view;
    private TextView base_imaging_switch_tv;
    private LinearLayout base_liver_ll;
    private Switch base_liver_switch;
    private TextView base_liver_switch_tv;
    private GridViewForScrollView base_liver_grid_view;
    private LinearLayout base_resection_ll;
    private TextView base_resection_title;
    private TextView base_resection_switch_tv;
    private Switch base_resection_switch;
    private Switch base_check_switch;
    private TextView base_check_switch_tv;
    private TextView base_check_question;
    private TextView base_check_time;
    private RoundedImageView base_check_image;
    private ImageView base_check_play_image;
    private View base_divider;
    private LinearLayout video_layout;
    private TextView base_continue_switch_tv;
    private Switch base_continue_switch;
    private LinearLayout select_reason_ll;
    private SelectReasonAdapter disagreeAdapter;
    private String disagreeReason;
    private String noAgreeReason;
    private LinearLayout more_dose_reason;
    private SelectChangeDoseReasonAdapter reasonAdapter;
    private CycleWheelView base_dose_wv, base_company_wv;
    private String videoPath;
    private String videoPic = null;
    private Switch is_meet_doctor_switch;
    private LinearLayout is_meet_doctor_ll;
    private TextView is_meet_doctor_title;
    private TextView is_meet_doctor_switch_tv;
    /**
     * Set to 1 or 0 by the meet-doctor switch and starts at 1.
     */
    private int isFace = 1;//是否需要报告面谈
    /**
     * Runs DoseUnitAction instances; each action reports it is done through
     * notifyActionDoneThenTryToPopNext.
     */
    private ActionQueue mActionQueue = new ActionQueue();
    /**
     * Maps a dose label to its list of units. DoseUnitAction writes it only on result 0, and the
     * unit wheel setup and commitDialog read it. ConcurrentHashMap rejects null keys and values.
     */
    private ConcurrentMap<String, List<DoseUtilBean.DataBean>> doseUtilMap = new ConcurrentHashMap<>();
    /**
     * The baseline pair: 400 with bid gives 2.0 in compareChangeValue. Any wheel choice that
     * reaches the same value needs no dose-change reason.
     */
    private String defaultDose = "400";
    private String defaultDoseUnit = "bid";
    /**
     * Cleared when any review item fails or continue is switched off. Set again when all four
     * switches are on or a continue reason is picked. The dialog's positive button checks it.
     */
    private boolean isCouldCommit = true;//是否可以提交
    private String currentDose = "400"; //当前正在显示的dose
    private String currentDoseUtil = "bid";//当前正在显示的doseUtil
    /**
     * Recomputed at the start of every switch change from the three review switches. While true,
     * the continue switch cannot be turned on.
     */
    private boolean hasOneClose = false;//是否有一个被关闭（点过“否”或“不合格”）
    /**
     * For isHasCt, isHasReport and isHasVideo, 1 means pass, 0 means fail and 3 means the item is
     * absent from the record.
     */
    private int isHasCt = 1;//是否有CT检测
    private int isConform = 1;//是否依从用药
    private int isHasReport = 1;//是否有肝功能检测
    /**
     * Set to 1 by a wheel mismatch or by picking a dose-change reason, and to 0 by a match or by
     * picking a continue reason.
     */
    private int isAdjustDose = 0;//是否调整剂量（0，不调整，1调整）
    private int regulateMedNum = 1;
    /**
     * Stays -1 until the confirm dialog's positive button is pressed with isCouldCommit true.
     */
    private int type = -1;//1.提交慈善总会项目办，2.退回患者，
    private String changeReason;//原因
    /**
     * Filled from bean.dose in getDosesAndSetLiverIsCut.
     */
    private String commitDose = "";
    private String commitDoseUint = "";
    private int isHasVideo = 1;
    /**
     * Comes from the record as 0 or 1; the resection switch only displays it.
     */
    private int isHepatectomy;
    private List<String> doseList;
    private List<String> doseUtil = new ArrayList<>();
    private List<String> doseUtilString = new ArrayList<>();
    private List<DoseUtilBean.DataBean> doseutilList;
    private ContainsEmojiEditText commentContent;
    /**
     * Holds only the first entry of the record's video list.
     */
    private FollowInfoBean.CheckVideoListBean checkVideoList;
    FrameLayout empty;
    TextView content;
    /**
     * x, y and z are the per-unit factors compareChangeValue applies for bid, QD and QOD.
     */
    double x = 2.0;
    double y = 1.0;
    double z = 0.5;

    /**
     * 各个开关切换时，改变开关样式、文字颜色及相关状态
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch switchView, boolean isChecked) {
            // Both flags are recomputed before the per-switch branches, so the continue branch
            // below reads hasOneClose from the current state of the other switches.
            isOtherSwitchHasClose();
            isSwitchAllOpen();
            if (switchView.getId() == R.id.base_imaging_switch) {
                if (isChecked) {
                    isHasCt = 1;
                    base_imaging_switch.applyStyle(R.style.qualifited_switch);
                    changeSwitchText(base_imaging_switch_tv, "合格", "#60FE05");
                } else {
                    isHasCt = 0;
                    base_imaging_switch.applyStyle(R.style.unqualifited_switch);
                    changeSwitchText(base_imaging_switch_tv, "不合格", "#F50503");
                    // A failed item forces the continue switch off and turns the button into the
                    // grey return button. The record can then only be returned until a reason is
                    // chosen.
                    setSwitchClose();
                }
            }
            if (switchView.getId() == R.id.base_liver_switch) {
                if (isChecked) {
                    isHasReport = 1;
                    base_liver_switch.applyStyle(R.style.qualifited_switch);
                    changeSwitchText(base_liver_switch_tv, "合格", "#60FE05");
                } else {
                    isHasReport = 0;
                    base_liver_switch.applyStyle(R.style.unqualifited_switch);
                    changeSwitchText(base_liver_switch_tv, "不合格", "#F50503");
                    setSwitchClose();
                }
            }
            if (switchView.getId() == R.id.base_check_switch) {
                if (isChecked) {
                    isHasVideo = 1;
                    base_check_switch.applyStyle(R.style.qualifited_switch);
                    changeSwitchText(base_check_switch_tv, "合格", "#60FE05");
                } else {
                    isHasVideo = 0;
                    base_check_switch.applyStyle(R.style.unqualifited_switch);
                    changeSwitchText(base_check_switch_tv, "不合格", "#F50503");
                    setSwitchClose();
                }
            }
            // This switch only changes its own style and text; isHepatectomy is not updated here.
            if (switchView.getId() == R.id.base_resection_switch) {
                if (isChecked) {
                    changeSwitchText(base_resection_switch_tv, "是", "#60FE05");
                    base_resection_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeSwitchText(base_resection_switch_tv, "否", "#F50503");
                    base_resection_switch.applyStyle(R.style.unqualifited_switch);
                }
            }
            if (switchView.getId() == R.id.base_continue_switch) {
                if (isChecked) {
                    // Some review item has failed, so the switch is flipped back off and the user
                    // is asked to pick a reason instead.
                    if (hasOneClose) {
                        base_continue_switch.setChecked(false);
                        T.showShort(FollowListDeatils.this, "请选择原因");
                    } else {
                        isConform = 1;
                        base_continue_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_continue_switch_tv, "合格", "#60FE05");
                        base_dose_layout.setVisibility(View.VISIBLE);
                        disagreeReason = "";
                        noAgreeReason = "";
                        select_reason_ll.setVisibility(View.GONE);
                    }
                    // Any earlier reason pick is cleared in both branches so a stale selection
                    // does not stay highlighted.
                    disagreeAdapter.setSelectItem(-1);
                    disagreeAdapter.notifyDataSetChanged();
                } else {
                    isConform = 0;
                    base_continue_switch.applyStyle(R.style.unqualifited_switch);
                    changeSwitchText(base_continue_switch_tv, "不合格", "#F50503");
                    base_dose_layout.setVisibility(View.GONE);
                    disagreeAdapter.setSelectItem(-1);
                    disagreeAdapter.notifyDataSetChanged();
                    // Committing stays blocked until a reason is picked in the list shown below;
                    // the click handler in setSelectReasonListView turns it back on.
                    isCouldCommit = false;
                    changeCommitButtonBg(new_details_commit, R.drawable.bg_deep_grey_corners, "退回患者");
                    select_reason_ll.setVisibility(View.VISIBLE);
                }
            }
            // Records the meet-doctor answer as isFace 1 or 0.
            if (switchView.getId() == R.id.is_meet_doctor_switch) {
                if (isChecked) {
                    changeSwitchText(is_meet_doctor_switch_tv, "是", "#60FE05");
                    is_meet_doctor_switch.applyStyle(R.style.qualifited_switch);
                    isFace = 1;
                } else {
                    changeSwitchText(is_meet_doctor_switch_tv, "否", "#F50503");
                    is_meet_doctor_switch.applyStyle(R.style.unqualifited_switch);
                    isFace = 0;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = App.getRetrofit(this).create(RESTService.class);
        // Defaults to -1 when the extra is absent.
        id = getIntent().getIntExtra("id", -1);
        diseaseId = getIntent().getStringExtra("diseaseId");//1:肝癌，2：肾癌
        // The "which" extra chooses the title and the resection row in initData; null is treated
        // as follow-up.
        whichFragment = getIntent().getStringExtra("which");
        initView();
        // The reason list starts empty so the continue switch works before any options are set.
        setSelectReasonListView(new ArrayList<FollowInfoBean.Option>());
        initData();
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }


    private void initView() {
        base_info_photo = (CircleImageView) findViewById(R.id.base_info_photo);
        base_info_name_tv = (TextView) findViewById(R.id.base_info_name_tv);
        base_info_num_tv = (TextView) findViewById(R.id.base_info_num_tv);
        base_info_pro_age_tv = (TextView) findViewById(R.id.base_info_pro_age_tv);
        base_info_phone_tv = (TextView) findViewById(R.id.base_info_phone_tv);
        base_info_location_tv = (TextView) findViewById(R.id.base_info_location_tv);

        parent_scroll = (ScrollView) findViewById(R.id.parent_scroll);
        base_title = (TwoStageTitleView) findViewById(R.id.title_view);

        base_details_check_time = (TextView) findViewById(R.id.base_details_check_time);
        base_details_tests_time = (TextView) findViewById(R.id.base_details_tests_time);
        base_details_suggest_time = (TextView) findViewById(R.id.base_details_suggest_time);
        base_details_tips_tv = (TextView) findViewById(R.id.base_details_tips_tv);
        base_details_suggest_rl = (RelativeLayout) findViewById(R.id.base_details_suggest_rl);
        base_divider = findViewById(R.id.base_divider);

        base_imaging_switch = (Switch) findViewById(R.id.base_imaging_switch);
        base_imaging_grid_view = (GridViewForScrollView) findViewById(R.id.base_imaging_grid_view);
        base_imaging_switch_tv = (TextView) findViewById(R.id.base_imaging_switch_tv);
        ctReport_list_lay = (LinearLayout) findViewById(R.id.ctReport_list_lay);

        base_liver_ll = (LinearLayout) findViewById(R.id.base_liver_ll);
        base_liver_switch = (Switch) findViewById(R.id.base_liver_switch);
        base_liver_switch_tv = (TextView) findViewById(R.id.base_liver_switch_tv);
        base_liver_grid_view = (GridViewForScrollView) findViewById(R.id.base_liver_grid_view);

        base_resection_ll = (LinearLayout) findViewById(R.id.base_resection_ll);
        base_resection_title = (TextView) findViewById(R.id.base_resection_title);
        base_resection_switch_tv = (TextView) findViewById(R.id.base_resection_switch_tv);
        base_resection_switch = (Switch) findViewById(R.id.base_resection_switch);

        base_check_switch = (Switch) findViewById(R.id.base_check_switch);
        base_check_switch_tv = (TextView) findViewById(R.id.base_check_switch_tv);
        base_check_question = (TextView) findViewById(R.id.base_check_question);
        base_check_time = (TextView) findViewById(R.id.base_check_time);
        base_check_image = (RoundedImageView) findViewById(R.id.base_check_image);
        base_check_play_image = (ImageView) findViewById(R.id.base_check_play_image);
        video_layout = (LinearLayout) findViewById(R.id.video_layout);

        //多吉美药前影像学报告参考
        base_djm_imaging_title = (TextView) findViewById(R.id.base_djm_imaging_title);
        base_djm_grid_view = (GridViewForScrollView) findViewById(R.id.base_djm_grid_view);
        before_djm_ll = (LinearLayout) findViewById(R.id.before_djm_ll);

        base_continue_switch_tv = (TextView) findViewById(R.id.base_continue_switch_tv);
        base_continue_switch = (Switch) findViewById(R.id.base_continue_switch);
        base_continue_lv = (ListViewForScrollView) findViewById(R.id.base_continue_lv);

        base_dose_layout = (LinearLayout) findViewById(R.id.base_dose_layout);//包括选择剂量和服用周期
        select_reason_ll = (LinearLayout) findViewById(R.id.select_reason_ll);//选择原因布局，默认隐藏

        more_dose_reason = (LinearLayout) findViewById(R.id.more_dose_reason);//更换剂量原因默认隐藏
        base_dose_wv = (CycleWheelView) findViewById(R.id.base_dose_wv);
        base_company_wv = (CycleWheelView) findViewById(R.id.base_company_wv);
        base_change_dose_reason = (ListViewForScrollView) findViewById(R.id.base_change_dose_reason);

        is_meet_doctor_ll = (LinearLayout) findViewById(R.id.is_meet_doctor_ll);
        is_meet_doctor_title = (TextView) findViewById(R.id.is_meet_doctor_title);
        is_meet_doctor_switch_tv = (TextView) findViewById(R.id.is_meet_doctor_switch_tv);
        is_meet_doctor_switch = (Switch) findViewById(R.id.is_meet_doctor_switch);

        new_details_commit = (TextView) findViewById(R.id.new_details_commit);
        empty = (FrameLayout) findViewById(R.id.empty);
        content = (TextView) findViewById(R.id.content);
        new_details_commit.setOnClickListener(this);
        base_imaging_switch.setOnCheckedChangeListener(switchListener);
        base_liver_switch.setOnCheckedChangeListener(switchListener);
        base_check_switch.setOnCheckedChangeListener(switchListener);
        base_continue_switch.setOnCheckedChangeListener(switchListener);
        base_resection_switch.setOnCheckedChangeListener(switchListener);
        is_meet_doctor_switch.setOnCheckedChangeListener(switchListener);
        base_check_image.setOnClickListener(this);
        base_check_play_image.setOnClickListener(this);
    }

    /**
     * 根据用户点击的是“随访” ，“暂停恢复” ，页面显示不同
     */
    private void initData() {
        // Any label other than the two known ones leaves the title and the resection row as
        // inflated.
        if (whichFragment != null) {
            if (whichFragment.equals("随访")) {
                base_title.setTitle("随访详情");
                base_resection_ll.setVisibility(View.GONE);
            } else if (whichFragment.equals("暂停恢复")) {
                base_title.setTitle("暂停恢复");
                base_resection_ll.setVisibility(View.VISIBLE);
            }
        } else {
            base_title.setTitle("随访详情");
            base_resection_ll.setVisibility(View.GONE);
        }

        // Runs after the title logic, so disease "2" hides the resection row even on the
        // pause/resume screen.
        setLiverShowOrHide();//数据初始化
    }

    /**
     * 判断是肝癌还是肾癌，
     * 1.肝癌中需要显示肝功能检测结果和手术疗法项，
     * 2.悬浮按钮有些不一样
     * 3.肝癌中 建议检测的文字提示
     */
    private void setLiverShowOrHide() {
        // A null or unknown disease id leaves these sections as inflated.
        if (diseaseId != null) {
            if (diseaseId.equals("1")) { //肝癌
                base_liver_ll.setVisibility(View.VISIBLE);
                base_details_suggest_rl.setVisibility(View.VISIBLE);
                base_divider.setVisibility(View.VISIBLE);
                base_djm_imaging_title.setText("多吉美用药前影像学报告参考");
            } else if (diseaseId.equals("2")) {//肾癌
                base_liver_ll.setVisibility(View.GONE);
                base_details_suggest_rl.setVisibility(View.GONE);
                base_divider.setVisibility(View.GONE);
                base_djm_imaging_title.setText("多吉美用药前影像病情进展");
                base_resection_ll.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 记录提交剂量、随访id，并设置是否肝切除开关
     */
    private void getDosesAndSetLiverIsCut(FollowInfoBean bean) {
        commitDose = bean.dose;
        followId = bean.followList.followId;
        isHepatectomy = bean.followList.isHepatectomy;//0或1.
        // Values other than 0 and 1 leave the switch as it is.
        if (isHepatectomy == 0) {
            base_resection_switch.setChecked(false);
        } else if (isHepatectomy == 1) {
            base_resection_switch.setChecked(true);
        }
    }

    /**
     * 根据提交状态设置页面是否可编辑，以及提交按钮的显示
     *
     * @param bean
     */
    private void setPageCanEdit(FollowInfoBean bean) {
        state = bean.followList.state;
        // A submitted record hides the five review switches, the commit button and the dose
        // wheels.
        if (state != 0) {//0未提交页面
            setAlreadyGone();
            new_details_commit.setVisibility(View.GONE);
            base_dose_layout.setVisibility(View.GONE);
        } else {
            new_details_commit.setVisibility(View.VISIBLE);
            base_dose_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置检测
     */
    private void setReportAndLiverAndSoOn(FollowInfoBean bean) {
        /**
         * 获取继续用药项，选项列表数据
         */
        if (bean.option != null) {
            // A null option list leaves the empty reason list from onCreate in place.
            setSelectReasonListView(bean.option);
        }
        /**
         * 影像学结果
         */
        if (bean.ctReportList != null) {
            // An empty list still reaches setImagingReportData, which hides the section again and
            // marks isHasCt as 3.
            ctReport_list_lay.setVisibility(View.VISIBLE);
            setImagingReportData(bean.ctReportList);
        } else {
            ctReport_list_lay.setVisibility(View.GONE);
        }
        /**
         * 设置 肝功能检查结果的数据和显示隐藏
         */
        if (bean.LiverFunctionTestSheetList != null) {
            // Null hides the section but leaves isHasReport unchanged; an empty list is marked 3
            // inside setLiverFunctionData.
            setLiverFunctionData(bean.LiverFunctionTestSheetList);
        } else {
            base_liver_ll.setVisibility(View.GONE);
        }
        /**
         * 设置视频验证结果
         */
        if (bean.checkVideoList == null || bean.checkVideoList.isEmpty()) {
            video_layout.setVisibility(View.GONE);
        } else {
            video_layout.setVisibility(View.VISIBLE);
            // Only the first video entry is shown, and it is kept in checkVideoList.
            checkVideoList = bean.checkVideoList.get(0);
            setCheckVideoListData(checkVideoList, bean.followList);
        }
        /**
         * 设置药前影像和学检查结果
         */
        if (bean.beforeImageList != null) {
            setBeforeDjmData(bean.beforeImageList);
        }

    }

    /**
     * 切换布局让已提交内容的，选择框和取色消失不见
     */
    private void setAlreadyGone() {
        // INVISIBLE keeps each switch's space, so the rows do not shift. The labels below are
        // blanked so no pass/fail text remains.
        base_imaging_switch.setVisibility(View.INVISIBLE);
        base_liver_switch.setVisibility(View.INVISIBLE);
        base_check_switch.setVisibility(View.INVISIBLE);
        base_resection_switch.setVisibility(View.INVISIBLE);
        base_continue_switch.setVisibility(View.INVISIBLE);

        base_imaging_switch_tv.setText("");
        base_liver_switch_tv.setText("");
        base_check_switch_tv.setText("");
        base_resection_switch_tv.setText("");
        base_continue_switch_tv.setText("");
    }


    /**
     * 设置更改剂量item列表,
     * 设置点击事件，单选并记录更改剂量原因
     *
     * @param list
     */

    private void setSelectChangeDoseReason(List<FollowInfoBean.Option> list) {
        // A new adapter is built on every call, which drops any earlier selection.
        reasonAdapter = new SelectChangeDoseReasonAdapter(this, list, R.layout.base_item_select_reason);
        base_change_dose_reason.setAdapter(reasonAdapter);

        base_change_dose_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                reasonAdapter.setSelectItem(position);
                reasonAdapter.notifyDataSetChanged();
                // The two reason lists exclude each other: a dose-change reason clears the
                // continue reason here, and setSelectReasonListView does the reverse.
                disagreeAdapter.setSelectItem(-1);//点了这个item,另一个listview item默认关闭
                disagreeAdapter.notifyDataSetChanged();
                disagreeReason = null;
                noAgreeReason = null;
                // Marks the dose as changed and keeps the chosen reason's item name in
                // changeReason.
                isAdjustDose = 1;
                FollowInfoBean.Option item = (FollowInfoBean.Option) reasonAdapter.getItem(position);
                changeReason = item.itemName;
            }
        });
    }


    /**
     * 解析数据，获取患者信息，填充显示在页面上
     */
    private void setPatientInfos(FollowInfoBean.FollowListBean.CpapPatientInfoBean bean) {
        // A null photo falls back to the default head image.
        if (bean.photo != null) {
            GlideUtils.with(this, bean.photo, base_info_photo);
        } else {
            Glide.with(this).load(R.mipmap.default_patient_head_img).into(base_info_photo);
        }
        base_info_name_tv.setText(bean.name);
        base_info_num_tv.setText("患者编号:" + bean.patientId);
        // diseaseId must be non-null here. A label is chosen for "1" or "2", and the age is added
        // only when it is above 0. Any other id leaves the text unchanged.
        if (diseaseId.equals("1")) {
            if (bean.age > 0) {
                base_info_pro_age_tv.setText("多吉美肝癌项目援助 " + bean.age + "岁");
            } else {
                base_info_pro_age_tv.setText("多吉美肝癌项目援助 ");
            }
        } else if (diseaseId.equals("2")) {
            if (bean.age > 0) {
                base_info_pro_age_tv.setText("多吉美肾癌项目援助 " + bean.age + "岁");
            } else {
                base_info_pro_age_tv.setText("多吉美肾癌项目援助 ");
            }
        }


        if (bean.telephone != null) {
            base_info_phone_tv.setText(bean.telephone);
        } else {
            base_info_phone_tv.setText("");
        }

        if (bean.address != null) {
            base_info_location_tv.setText(bean.address);
        } else {
            base_info_location_tv.setText("");
        }
    }

    /**
     * 设置前影像报告资料片
     */
    private void setBeforeDjmData(final List<FollowInfoBean.BeforeImage> infoBean) {
        // For a null or empty list the grid gets no adapter and no click handler.
        if (infoBean != null && infoBean.size() != 0) {
            beforeDjmAdapter = new NewBeforeDjmAdapter(this, infoBean, R.layout.base_item_for_grid_view);
            base_djm_grid_view.setAdapter(beforeDjmAdapter);
            base_djm_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The URL list is rebuilt from the captured list on every tap, in the same
                    // order, so position indexes the tapped image.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < infoBean.size(); i++) {
                        list.add(i, infoBean.get(i).beforeImage);
                    }
                    Intent intent = new Intent(FollowListDeatils.this, ViewPagerActivity.class);
                    intent.putExtra("POSITION_KEY", position);
                    // The cast holds because list is built as an ArrayList just above.
                    intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) list);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 解析视频验证
     */
    private void setCheckVideoListData(FollowInfoBean.CheckVideoListBean list, FollowInfoBean.FollowListBean bean) {
        // A null follow list marks the video as absent (3) and fills nothing. A non-null list
        // argument is required.
        if (bean != null) {
            if (list.question != null) {
                String question = list.question;
                // A question longer than 15 characters goes on a new line after the label. ToDBC
                // keeps the length, so the raw length is what is measured.
                if (question.length() > 15) {
                    base_check_question.setText("验证问题: \n" + stringFilter(ToDBC(question)));
                } else {
                    base_check_question.setText("验证问题: " + stringFilter(ToDBC(question)));
                }

            } else {
                base_check_question.setText("验证问题: ");
            }
            if (list.time != null) {
                String time = list.time;
                base_check_time.setText("验证时间: " + time);
            } else {
                base_check_time.setText("验证时间: ");
            }
            // The thumbnail comes from the follow list and the playable path from the video entry;
            // onClick uses videoPath later.
            videoPic = bean.videoPic;
            videoPath = list.url;
            if (videoPic != null) {
                GlideUtils.with(this, videoPic, base_check_image);
            } else {
                // Without a thumbnail the video item is marked absent (3) and a placeholder is
                // shown.
                isHasVideo = 3;
                Glide.with(this).load(R.mipmap.pic_downloading).into(base_check_image);//默认
            }
        } else {
            isHasVideo = 3;
        }
    }

    /**
     * 转半角
     * 全角空格为12288，半角空格为32
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     */
    private String ToDBC(String input) {
        // Each char is mapped in place. For example, full-width Ａ (65313) minus 65248 gives 65,
        // which is A.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Covers 65281 through 65374 inclusive; characters outside this range and the space
            // case are left as they are.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /**
     * 过滤特殊字符
     */
    private String stringFilter(String str) {
        // 【 and 】 lie outside ToDBC's range, so only this method turns them into ASCII brackets.
        String replaceAll = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");//替换中文标号

        // Removes every 『 and 』; the result is then trimmed.
        String regEx = "[『』]"; //清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(replaceAll);
        return m.replaceAll("").trim();
    }


    /**
     * 解析肝函数检测
     */
    private void setLiverFunctionData(final List<FollowInfoBean.Attachment> liverList) {
        // An absent or empty list hides the section and marks the item 3, and an existing
        // pass/fail value is overwritten.
        if (liverList == null || liverList.isEmpty()) {
            base_liver_ll.setVisibility(View.GONE);
            isHasReport = 3;//没有此项目
        } else {
            base_liver_ll.setVisibility(View.VISIBLE);
            liverFunctionsAdapter = new NewLiverFunctionsAdapter(this, liverList, R.layout.base_item_for_grid_view);
            base_liver_grid_view.setAdapter(liverFunctionsAdapter);
            base_liver_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The URL list is rebuilt on each tap in adapter order, so position matches
                    // the tapped thumbnail.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < liverList.size(); i++) {
                        list.add(i, liverList.get(i).url);
                    }
                    Intent intent = new Intent(FollowListDeatils.this, ViewPagerActivity.class);
                    intent.putExtra("POSITION_KEY", position);
                    intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) list);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 解析影像学结果
     */
    private void setImagingReportData(final List<FollowInfoBean.CtReportListBean> ctReportList) {
        // An absent or empty list marks imaging as 3 and hides the grid.
        if (ctReportList == null || ctReportList.isEmpty()) {
            isHasCt = 3;//没有此项目
            ctReport_list_lay.setVisibility(View.GONE);
        } else {
            ctReport_list_lay.setVisibility(View.VISIBLE);
            reportAdapter = new NewImagingReportAdapter(this, ctReportList, R.layout.base_item_for_grid_view);
            base_imaging_grid_view.setAdapter(reportAdapter);
            base_imaging_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The URLs are collected in list order so that POSITION_KEY opens the tapped
                    // report.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < ctReportList.size(); i++) {
                        list.add(i, ctReportList.get(i).url);
                    }
                    Intent intent = new Intent(FollowListDeatils.this, ViewPagerActivity.class);
                    intent.putExtra("POSITION_KEY", position);
                    intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) list);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * 设置影像检测建议
     *
     * @param bean
     */
    private void setImagingCheckAndSuggestDose(FollowInfoBean bean) {
        // Each missing text field is shown as an empty string rather than keeping the old text.
        if (bean.lastCtTime != null) {
            String lastCtTime = bean.lastCtTime;
            base_details_check_time.setText(lastCtTime);//检测时间
        } else {
            base_details_check_time.setText("");
        }
        if (bean.lastLiverFunctionTestSheet != null) {
            String lastLiverFunctionTestSheet = bean.lastLiverFunctionTestSheet;
            base_details_tests_time.setText(lastLiverFunctionTestSheet);//检测时间
        } else {

            base_details_tests_time.setText("");
        }
        if (bean.LastSuggestDose != null) {
            String suggestDose = bean.LastSuggestDose;
            base_details_suggest_time.setText(suggestDose);//建议剂量
        } else {

            base_details_suggest_time.setText("");
        }
        // isThirdMonth 1 shows the CT-month tip and 0 the non-CT tip; any other value leaves the
        // tip unchanged.
        int isThirdMonth = bean.isThirdMonth;
        if (isThirdMonth == 1) {
            base_details_tips_tv.setText("温馨提示:" + "本月为CT检查月，请查看影像学报告和化验单");
        } else if (isThirdMonth == 0) {
            base_details_tips_tv.setText("温馨提示:" + "非CT检查月");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_details_commit://提交 按钮
                commitDialog();
                break;
            case R.id.base_check_image:
            case R.id.base_check_play_image:
                // Both the thumbnail and the play icon land here. A null path only shows a toast.
                if (videoPath != null) {
                    // The stored path is turned into a playable URL by UFileOptions.getAuthUrl,
                    // and the same string is passed as both extras.
                    String absoluteMedia = UFileOptions.getAuthUrl(videoPath);
                    Intent intentVideo = new Intent(FollowListDeatils.this, SmallVideoPlayer.class);
                    intentVideo.putExtra("VIDEO_URL", absoluteMedia);
                    Log.d("tag", "videoPath + " + absoluteMedia);
                    intentVideo.putExtra("VIDEO_LOCAL_URL", absoluteMedia);
                    startActivity(intentVideo);
                } else {
                    T.showShort(this, "视频不存在");
                }
                break;
        }
    }


    /**
     * 提交内容dialog
     */
    private void commitDialog() {

        // The button text is read before the dialog opens and is captured by the positive handler,
        // so it decides both the title and type.
        final String btnText = new_details_commit.getText().toString();
        // The comment box is looked up again on each commit.
        commentContent = (ContainsEmojiEditText) findViewById(R.id.comment);
        // Only when continuing does the dose come from the wheels. With no unit list cached for
        // the selected dose label the unit stays null.
        if (base_continue_switch.isChecked()) {
            String trim = base_dose_wv.getSelectLabel();
            int selection = base_company_wv.getSelection();
            currentDose = trim;
            List<DoseUtilBean.DataBean> utils = doseUtilMap.get(trim);
            currentDoseUtil = utils != null ? utils.get(selection).doseUtil : null;
        } else {
            currentDose = null;
            currentDoseUtil = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Any text other than the submit text gets the return title.
        if (btnText.equals("提交慈善总会项目办")) {
            builder.setTitle("是否提交？");
            builder.setMessage("");
        } else {
            builder.setTitle("是否退回？");
            builder.setMessage("");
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
                commentContent.getText().toString().trim();
                // If commit is blocked, only a toast appears and type keeps its earlier value.
                if (isCouldCommit) {
                    if (btnText.equals("提交慈善总会项目办")) {
                        type = 1;
                    } else if (btnText.equals("退回患者")) {
                        // A return drops any dose-change reason.
                        type = 2;
                        changeReason = null;
                    }

                } else {
                    T.showShort(FollowListDeatils.this, "请选择原因");
                }
                // The comment box is cleared whichever branch ran.
                commentContent.setText("");
            }
        });
        builder.show();
    }


    /**
     * A queued action that runs one dose-unit request. On success it caches the unit list for the
     * request's dose and refreshes the unit wheel.
     */
    class DoseUnitAction extends ActionQueue.Action<DoseMapObj> {
        public DoseUnitAction(DoseMapObj badge) {
            super(badge);
        }

        @Override
        public void onAction() {
            // The badge carries both the pending call and the dose key its result is cached under.
            final DoseMapObj obj = getBadge();
            obj.call.enqueue(new Callback<DoseUtilBean>() {
                @Override
                public void onResponse(Call<DoseUtilBean> call, Response<DoseUtilBean> response) {
                    DoseUtilBean bean = response.body();
                    try {
                        if (bean != null) {
                            // Only result 0 is cached; otherwise the wheel is refreshed from what
                            // is already cached.
                            if (bean.result == 0) {
                                doseutilList = bean.data;
                                doseUtilMap.put(obj.dose, bean.data);
                            }
                        }
                        // The wheel is refreshed for the dose shown now, not obj.dose. A reply for
                        // another dose only fills the cache until that dose is selected.
                        setCycleWheelViewCompany(base_dose_wv.getSelectLabel(), doseUtilMap);
                        mActionQueue.notifyActionDoneThenTryToPopNext();
                    } catch (Exception exception) {
                        // Any exception thrown while caching or refreshing is shown in a dialog
                        // with its message.
                        DialogUtils.showDialog(FollowListDeatils.this, "exception = " + exception.getMessage());
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DoseUtilBean> call, Throwable t) {
                    // A failed request still signals the queue so later actions can run; the cache
                    // is left untouched.
                    mActionQueue.notifyActionDoneThenTryToPopNext();
                }
            });

        }
    }

    /**
     * 各种开关关闭，剂量按钮隐藏 ，提交按钮变化
     */
    private void setSwitchClose() {
        // Any failed review item lands here. It blocks committing, forces continue off and offers
        // only a return.
        isCouldCommit = false;
        base_continue_switch.setChecked(false);//用药继续开关
        changeCommitButtonBg(new_details_commit, R.drawable.bg_deep_grey_corners, "退回患者");
    }

    /**
     * 是否有项目不合格
     */
    private void isOtherSwitchHasClose() {
        // Only the three review items count; the continue switch is left out.
        if (base_imaging_switch.isChecked() && base_liver_switch.isChecked() && base_check_switch.isChecked()) {
            hasOneClose = false;
        } else {
            hasOneClose = true;
        }
    }


    /**
     * 判断所有开关是否都开启
     */
    private void isSwitchAllOpen() {


        // Only when all four switches are on is committing re-enabled and the submit text
        // restored. Otherwise nothing changes here.
        if (base_imaging_switch.isChecked() && base_liver_switch.isChecked() && base_check_switch.isChecked()
                && base_continue_switch.isChecked()) {
            isCouldCommit = true;
            changeCommitButtonBg(new_details_commit, R.drawable.bg_red_corners, "提交慈善总会项目办");
        }
    }

    /**
     * 设置开关文字变色
     */
    private void changeSwitchText(TextView textView, String text, String color) {
        textView.setText(text);
        // Colors come from fixed hex strings, so parseColor always gets a valid value.
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * 点击提交事件按钮的颜色和文字 改变
     */
    private void changeCommitButtonBg(TextView textView, int drawableId, String text) {
        textView.setBackgroundResource(drawableId);
        textView.setText(text);
    }

    /**
     * 设置继续用药，不合格原因的listview
     * 设置点击事件，单选并根据选项改变提交按钮
     *
     * @param option
     */
    private void setSelectReasonListView(final List<FollowInfoBean.Option> option) {
        disagreeAdapter = new SelectReasonAdapter(this, option, R.layout.base_item_select_reason);
        base_continue_lv.setAdapter(disagreeAdapter);
        base_continue_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // hasOneClose is recomputed from the switches on the next switch change anyway.
                hasOneClose = false;
                changeReason = null;
                disagreeAdapter.setSelectItem(position);
                disagreeAdapter.notifyDataSetChanged();
                // reasonAdapter must already exist, which means setSelectChangeDoseReason must
                // have run first.
                reasonAdapter.setSelectItem(-1);
                reasonAdapter.notifyDataSetChanged();
                disagreeReason = ((FollowInfoBean.Option) disagreeAdapter.getItem(position)).itemName;
                noAgreeReason = ((FollowInfoBean.Option) disagreeAdapter.getItem(position)).itemName;
                // A continue reason cancels any dose change. currentDose becomes "" until
                // commitDialog reads the wheels again.
                isAdjustDose = 0;
                currentDose = "";
                currentDoseUtil = "";
                isCouldCommit = true;
                String itemDescription = ((FollowInfoBean.Option) disagreeAdapter.getItem(position)).itemDescription;
                // itemDescription must be non-null. "1" offers submit, "2" offers return, and any
                // other value keeps the current button text.
                if (itemDescription.equals("1")) {
                    changeCommitButtonBg(new_details_commit, R.drawable.bg_red_corners, "提交慈善总会项目办");
                } else if (itemDescription.equals("2")) {

                    changeCommitButtonBg(new_details_commit, R.drawable.bg_red_corners, "退回患者");
                }
            }
        });
    }

    /**
     * 剂量轮子，设置触摸监听和默认选中项
     */
    private void setCycleWheelViewDose(List<String> dataList) {
        // While a finger is down the parent ScrollView may not steal the gesture. Returning false
        // lets the wheel handle it too.
        base_dose_wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    parent_scroll.requestDisallowInterceptTouchEvent(false);
                } else {
                    parent_scroll.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Selects the last index whose label equals defaultDose, and 0 if none matches. For
        // example, labels 200, 400, 600 give index 1.
        int select = 0;
        for (int i = 0, size = dataList.size(); i < size; i++) {
            String s = dataList.get(i);
            if (defaultDose.equals(s)) {
                select = i;
            }
        }
        base_dose_wv.setLabels(dataList);
        base_dose_wv.setSelection(select);
        base_dose_wv.setAlphaGradual(0.6f);
        base_dose_wv.setDivider(Color.parseColor("#00000000"), 2);
        base_dose_wv.setSolid(0xFFFFFFFF, 0xFFFFFFFF);
        base_dose_wv.setLabelSelectColor(Color.parseColor("#1b7ed9"));
        base_dose_wv.setOnWheelItemSelectedListener(mWheelItemSelectedListener);

    }

    /**
     * 公司轮子
     */
    private void setCycleWheelViewCompany(String doseValue, ConcurrentMap<String, List<DoseUtilBean.DataBean>> doseUtilList) {
        base_company_wv.setOnTouchListener(scrollListener);
        int select = 0;
        // The preselected index is found in the default dose's unit list but applied to
        // doseValue's list. For example, a default list of QD, bid selects index 1 for whatever
        // dose is shown.
        List<DoseUtilBean.DataBean> beanList = doseUtilList.get(defaultDose);
        if (beanList != null && !beanList.isEmpty()) {
            for (int i = 0, size = beanList.size(); i < size; i++) {
                String s = beanList.get(i).doseUtilString;
                if (defaultDoseUnit.equals(s)) {
                    select = i;
                }
            }
        }
        // Labels come from the cached list for doseValue, which is null while that dose has not
        // been fetched.
        base_company_wv.setLabels(doseUtilList.get(doseValue));
        base_company_wv.setSelection(select);
        base_company_wv.setAlphaGradual(0.6f);
        base_company_wv.setDivider(Color.parseColor("#00000000"), 2);
        base_company_wv.setSolid(0xFFFFFFFF, 0xFFFFFFFF);
        base_company_wv.setLabelSelectColor(Color.parseColor("#1b7ed9"));//字体选中后颜色
        base_company_wv.setOnWheelItemSelectedListener(subWheelItemSelectedListener);

    }

    /**
     * Reacts to a unit change. It compares the chosen dose and unit with the baseline and shows
     * the dose-change reasons when they differ.
     */
    CycleWheelView.WheelItemSelectedListener subWheelItemSelectedListener = new CycleWheelView.WheelItemSelectedListener() {
        @Override
        public void onItemSelected(int position, String label) {
            Log.d("cycle", "label:" + label);
            disagreeReason = "";
            noAgreeReason = "";

            // The dose label is read from the dose wheel because only the unit arrives as label.
            String selectLabel = base_dose_wv.getSelectLabel().toString();
            Double result = compareChangeValue(selectLabel, label);
            // An empty unit gives 0.0, which never equals the baseline 2.0, so the reason list
            // opens.
            if (result.compareTo(compareChangeValue(defaultDose, defaultDoseUnit)) == 0) {
                more_dose_reason.setVisibility(View.GONE);
                changeReason = "";
                isAdjustDose = 0;
            } else {
                // Any earlier dose-change reason is unselected so a new one must be picked for the
                // new total.
                isAdjustDose = 1;
                reasonAdapter.setSelectItem(-1);
                reasonAdapter.notifyDataSetChanged();
                more_dose_reason.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * 解决wheel 和parent scroll 的触摸冲突，
     * 触摸时，onTouch会先进入ScrollView,确保ScrollView不拦截触摸事件，就可以使用wheel.onTouchEvent
     */
    View.OnTouchListener scrollListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // ACTION_UP gives scrolling back to the parent; every other action keeps it blocked.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                parent_scroll.requestDisallowInterceptTouchEvent(false);
            } else {
                parent_scroll.requestDisallowInterceptTouchEvent(true);
            }
            // Returning false does not consume the event, so the wheel still scrolls.
            return false;

        }
    };
    /**
     * 监听剂量轮子切换，计算用量并与默认值比较，
     * 如果不同，显示更换剂量原因选择
     */
    CycleWheelView.WheelItemSelectedListener mWheelItemSelectedListener = new CycleWheelView.WheelItemSelectedListener() {
        @Override
        public void onItemSelected(int position, String label) {
            Log.d("test", "position:" + position + "  label:" + label);
            disagreeReason = "";
            noAgreeReason = "";
            // Both helper lists are emptied on every dose change.
            doseUtil.clear();
            doseUtilString.clear();
            // The unit wheel is rebuilt for the new dose before its label is read, so the
            // comparison uses that dose's units.
            setCycleWheelViewCompany(label, doseUtilMap);

            String doseWheelString = base_company_wv.getSelectLabel();
            double drugStock = compareChangeValue(label, doseWheelString);
            double originValue = compareChangeValue(defaultDose, defaultDoseUnit);//默认不变时的，
            // A zero on either side means the unit wheel had no label. The check is then skipped,
            // keeping the previous reason visibility and isAdjustDose.
            if (drugStock != 0 && originValue != 0) {
                // 800 with QD gives 30*1*800/12000 = 2.0, equal to 400 bid, so no reason is
                // needed. 400 with QD gives 1.0 and opens the reason list.
                if (drugStock == originValue) {
                    more_dose_reason.setVisibility(View.GONE);
                    changeReason = "";
                    isAdjustDose = 0;
                } else {
                    isAdjustDose = 1;

                    reasonAdapter.setSelectItem(-1);
                    reasonAdapter.notifyDataSetChanged();
                    more_dose_reason.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    /**
     * 比较值得变化
     */
    private double compareChangeValue(String dose, String unit) {
        // A null or empty unit returns 0.0, which callers read as no unit selected.
        if (TextUtils.isEmpty(unit)) {
            return 0.0;
        }

        // dose must parse as a number, and unit must be exactly bid, QD or QOD, since map lookups
        // are case-sensitive.
        Double doseValue = Double.parseDouble(dose);
        Map<String, Double> map = new HashMap<>();
        // Monthly amount over 12000. For example, 400 with bid gives 30*2*400/12000 = 2.0, QD
        // gives 1.0 and QOD gives 0.5.
        map.put("bid", 30 * x * doseValue / 12000);//一天两次
        map.put("QD", 30 * y * doseValue / 12000);//一天一次
        map.put("QOD", 30 * z * doseValue / 12000);//两天一次
        return map.get(unit);
    }


    /**
     * Pairs a pending dose-unit request with the dose label its result is cached under in
     * doseUtilMap.
     */
    static class DoseMapObj {
        public Call<DoseUtilBean> call;
        public String dose;
    }

    /**
     * 若MainActivity在前台，先打开MainActivity再关闭当前页面
     */
    @Override
    public void finish() {
        // ActivityUtils.isForeground is checked by the name string; when true, MainActivity is
        // started before this screen closes.
        if (!ActivityUtils.isForeground(this, "MainActivity")) {
            super.finish();
        } else {
            Intent intent = new Intent(FollowListDeatils.this, MainActivity.class);
            startActivity(intent);
            super.finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.new_follow_list_details_activity;
    }
}
