/*
 * Shows one follow-up record and collects a pass-or-return verdict on it. onCreate binds every
 * view in initView and, one second later, hands the intent's id to getDataFromHttp; the set*
 * methods then fill the patient header, report grids, check video, reason lists and dose wheels
 * from a FollowInfoBean. One shared switch listener keeps hasOneClose, isCouldCommit and the
 * commit button's colour and text in step, while the two reason lists and the two dose wheels set
 * the reason strings and isAdjustDose. The commit button opens a confirm dialog that reads the
 * wheels and hands the comment to submitFollowExamine. Unit lists for each dose are fetched
 * through an ActionQueue of DoseUnitAction steps that fill doseUtilMap and refresh the unit wheel.
 */
package com.brinetra.doctors.modules.followup.djm.activity;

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
import com.brinetra.doctors.modules.followup.djm.adapter.NewBeforeDjmAdapter;
import com.brinetra.doctors.modules.followup.djm.adapter.NewImagingReportAdapter;
import com.brinetra.doctors.modules.followup.djm.adapter.NewLiverFunctionsAdapter;
import com.brinetra.doctors.modules.followup.djm.adapter.SelectChangeDoseReasonAdapter;
import com.brinetra.doctors.modules.followup.djm.adapter.SelectReasonAdapter;
import com.brinetra.doctors.modules.followup.djm.bean.DoseUtilBean;
import com.brinetra.doctors.modules.followup.djm.bean.FollowInfoBean;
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
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class FollowListDeatils extends BaseAutoActivity implements View.OnClickListener {

    private CircleImageView base_info_photo;

    private ScrollView parent_scroll;

    private TwoStageTitleView base_title;

    private Switch base_imaging_switch, base_liver_switch, base_resection_switch, base_check_switch, base_continue_switch, is_meet_doctor_switch;

    private LinearLayout video_layout;

    private ContainsEmojiEditText commentContent;

    private TextView new_details_commit, base_liver_switch_tv, base_imaging_switch_tv, base_resection_title, base_resection_switch_tv, base_check_switch_tv, is_meet_doctor_switch_tv,
                     base_check_time, base_continue_switch_tv, base_details_suggest_time, base_details_check_time, base_details_tests_time, base_details_tips_tv, base_djm_imaging_title, is_meet_doctor_title;

    private TextView base_check_question, base_info_name_tv, base_info_num_tv, base_info_pro_age_tv, base_info_phone_tv, base_info_location_tv;

    private GridViewForScrollView base_djm_grid_view, base_imaging_grid_view, base_liver_grid_view;

    private ListViewForScrollView base_continue_lv, base_change_dose_reason;

    private LinearLayout ctReport_list_lay, before_djm_ll, base_dose_layout, select_reason_ll, more_dose_reason, base_liver_ll, is_meet_doctor_ll, base_resection_ll;

    private RoundedImageView base_check_image;

    private ImageView base_check_play_image;

    private RESTService service;
    TextView content;
    FrameLayout empty;
    /**
     * Record id from the "id" intent extra, -1 when the extra is absent; onCreate passes it to
     * getDataFromHttp.
     */
    private int id;
    private String videoPic = null;
    private SelectReasonAdapter disagreeAdapter;
    private SelectChangeDoseReasonAdapter reasonAdapter;
    private NewImagingReportAdapter reportAdapter;
    private NewLiverFunctionsAdapter liverFunctionsAdapter;
    private NewBeforeDjmAdapter beforeDjmAdapter;
    /**
     * 1 while the meet-doctor switch is on and 0 when it is off; starts at 1 to match a switch
     * that starts on.
     */
    private int isFace = 1;
    /**
     * base_dose_wv lists dose labels; base_company_wv lists the unit entries stored in doseUtilMap
     * for the dose selected on the first wheel.
     */
    private CycleWheelView base_dose_wv, base_company_wv;
    /**
     * disagreeReason and noAgreeReason are always set together to the same itemName by a disagree
     * pick, cleared to "" by passing continue or moving a wheel, and set to null by a change-dose
     * reason pick.
     */
    private String disagreeReason;
    private String noAgreeReason;
    /**
     * Set from the change-dose reason list; null after a disagree pick or a return, "" when the
     * wheels match the default dose.
     */
    private String changeReason;
    /**
     * Url of the first check video; while it is null a tap on the video image shows a toast
     * instead of opening the player.
     */
    private String videoPath;
    private FollowInfoBean.CheckVideoListBean checkVideoList;

    private RelativeLayout base_details_suggest_rl;
    private View base_divider;

    /**
     * From the "which" extra; initData uses it to pick the page title and whether the resection
     * row shows.
     */
    private String whichFragment;
    /**
     * Runs DoseUnitAction items one after another; each action must call
     * notifyActionDoneThenTryToPopNext before the next one starts.
     */
    private ActionQueue mActionQueue = new ActionQueue();
    private List<DoseUtilBean.DataBean> doseutilList;
    private List<String> doseList;
    /**
     * Maps a dose label to its unit list; filled by DoseUnitAction responses and read by the unit
     * wheel and by commitDialog.
     */
    private ConcurrentMap<String, List<DoseUtilBean.DataBean>> doseUtilMap = new ConcurrentHashMap<>();
    private int followId;
    /**
     * Reference dose and unit: the wheels start on them where possible and compareChangeValue
     * measures every selection against them.
     */
    private String defaultDose = "400";
    private String defaultDoseUnit = "bid";
    /**
     * Turned off by setSwitchClose or by switching continue off. Turned back on when all four
     * switches are on, or when a disagree reason is picked.
     */
    private boolean isCouldCommit = true;
    /**
     * Filled from the wheels in commitDialog, or set to null when continue is off; a disagree pick
     * sets both to "".
     */
    private String currentDose = "400";
    private String currentDoseUtil = "bid";
    /**
     * Copied from followList.state; any value other than 0 makes the page read-only in
     * setPageCanEdit.
     */
    private int state;
    private String diseaseId;
    /**
     * 0 or 1 sets the resection switch off or on; other values leave it as it is.
     */
    private int isHepatectomy;

    /**
     * Shared by all six switches and dispatched on padSwitch's id. isOtherSwitchHasClose and
     * isSwitchAllOpen run before any branch, so hasOneClose and the commit state already include
     * this change when the branches read them.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch padSwitch, boolean isChecked) {
            isOtherSwitchHasClose();
            isSwitchAllOpen();
            // Turning off the imaging, liver or check-video switch also calls setSwitchClose,
            // which forces continue off, so a failed check never leaves continue on.
            if (padSwitch.getId() == R.id.base_imaging_switch) {
                if (isChecked) {
                    // isHasCt becomes 1 or 0 with the switch; setImagingReportData sets 3 when the
                    // report list is empty.
                    isHasCt = 1;
                    base_imaging_switch.applyStyle(R.style.qualifited_switch);
                    changeSwitchText(base_imaging_switch_tv, "合格", "#60FE05");
                } else {
                    isHasCt = 0;
                    base_imaging_switch.applyStyle(R.style.unqualifited_switch);
                    changeSwitchText(base_imaging_switch_tv, "不合格", "#F50503");
                    setSwitchClose();
                }
            }
            if (padSwitch.getId() == R.id.base_liver_switch) {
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
            if (padSwitch.getId() == R.id.base_check_switch) {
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
            // The resection switch only changes its own label and style; it sets no flag of its
            // own.
            if (padSwitch.getId() == R.id.base_resection_switch) {
                if (isChecked) {
                    changeSwitchText(base_resection_switch_tv, "是", "#60FE05");
                    base_resection_switch.applyStyle(R.style.qualifited_switch);
                } else {
                    changeSwitchText(base_resection_switch_tv, "否", "#F50503");
                    base_resection_switch.applyStyle(R.style.unqualifited_switch);
                }
            }
            if (padSwitch.getId() == R.id.base_continue_switch) {
                if (isChecked) {
                    // hasOneClose was just recomputed from the three check switches, so continue
                    // cannot be turned on while any of them is off. Example: imaging off, liver
                    // on, check on gives hasOneClose true, so continue is flipped back off and a
                    // toast asks for a reason.
                    if (hasOneClose) {
                        base_continue_switch.setChecked(false);
                        T.showShort(FollowListDeatils.this, "请选择原因");
                    } else {
                        isConform = 1;
                        base_continue_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_continue_switch_tv, "合格", "#60FE05");
                        base_dose_layout.setVisibility(View.VISIBLE);
                        // Passing clears any disagree reason, hides the reason list and shows the
                        // dose wheels.
                        disagreeReason = "";
                        noAgreeReason = "";
                        select_reason_ll.setVisibility(View.GONE);
                    }

                    // disagreeAdapter is created only when the record has an option list, so the
                    // continue switch branch checks it first.
                    if (disagreeAdapter != null) {
                        disagreeAdapter.setSelectItem(-1);
                        disagreeAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Turning continue off hides the dose wheels, shows the reason list with
                    // nothing selected, blocks commit and turns the button grey with "退回患者" until
                    // a reason is picked.
                    isConform = 0;
                    base_continue_switch.applyStyle(R.style.unqualifited_switch);
                    changeSwitchText(base_continue_switch_tv, "不合格", "#F50503");
                    base_dose_layout.setVisibility(View.GONE);
                    if (disagreeAdapter != null) {
                        disagreeAdapter.setSelectItem(-1);
                        disagreeAdapter.notifyDataSetChanged();
                    }
                    isCouldCommit = false;
                    changeCommitButtonBg(new_details_commit, R.drawable.bg_deep_grey_corners, "退回患者");
                    select_reason_ll.setVisibility(View.VISIBLE);
                }
            }
            if(padSwitch.getId() == R.id.is_meet_doctor_switch){
                if (isChecked) {
                    changeSwitchText(is_meet_doctor_switch_tv, "是", "#60FE05");
                    is_meet_doctor_switch.applyStyle(R.style.qualifited_switch);
                    isFace = 1;
                }else{
                    changeSwitchText(is_meet_doctor_switch_tv, "否", "#F50503");
                    is_meet_doctor_switch.applyStyle(R.style.unqualifited_switch);
                    isFace = 0;
                }
            }
        }
    };
    private FollowInfoBean infoBean;
    /**
     * True while any of the imaging, liver or check switches is off; a disagree pick resets it to
     * false, but the switch listener recomputes it on the next change.
     */
    private boolean hasOneClose = false;
    /**
     * isHasCt, isHasReport and isHasVideo hold 1 while their switch is on, 0 while it is off, and
     * 3 when the matching data is absent; isConform is 1 or 0 with the continue switch.
     */
    private int isHasCt = 1;
    private int isConform = 1;
    private int isHasReport = 1;
    /**
     * 1 when the wheels differ from the default dose or a change-dose reason is picked, 0
     * otherwise.
     */
    private int isAdjustDose = 0;
    private int regulateMedNum = 1;
    /**
     * Set just before submitFollowExamine: 1 for the submit label, 2 for the return label; -1
     * until the first confirmed commit.
     */
    private int type = -1;
    private String commitDose = "";
    private String commitDoseUint = "";
    private int isHasVideo = 1;

    /**
     * Both lists are cleared on every move of the dose wheel.
     */
    private List<String> doseUtil = new ArrayList<>();
    private List<String> doseUtilString = new ArrayList<>();
    /**
     * Built by setDoseUtilKeyValue and null until that runs.
     */
    private Map<String, String> doseUtilId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = App.getRetrofit(this).create(RESTService.class);

        id = getIntent().getIntExtra("id", -1);
        diseaseId = getIntent().getStringExtra("diseaseId");
        whichFragment = getIntent().getStringExtra("which");

        initView();
        // A Handler made here posts to the main looper, so getDataFromHttp runs on the UI thread
        // 1000 ms after onCreate, with every view already bound by initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromHttp(id);
            }
        }, 1000);

    }


    /**
     * Rebuilds doseUtilId from scratch, keyed by each entry's doseUtilString with its doseUtil as
     * value; when two entries share a doseUtilString, the later one wins.
     */
    private void setDoseUtilKeyValue(List<DoseUtilBean.DataBean> list) {
        doseUtilId = new HashMap<>();
        for (DoseUtilBean.DataBean obj : list) {
            doseUtilId.put(obj.doseUtilString, obj.doseUtil);
        }
    }

    /**
     * Needs setDoseUtilKeyValue to have run first, since doseUtilId is null until then; a label
     * not in the map gives null.
     */
    private String getDoseUtilValue(String dString) {
        return doseUtilId.get(dString);
    }

    /**
     * Binds every view field and must run before any set* method, which all use these fields. The
     * same switchListener is registered on all six switches, and this activity handles clicks on
     * the commit button, the video image and the play icon.
     */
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
        base_divider = (View) findViewById(R.id.base_divider);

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

        base_djm_imaging_title = (TextView) findViewById(R.id.base_djm_imaging_title);
        base_djm_grid_view = (GridViewForScrollView) findViewById(R.id.base_djm_grid_view);
        before_djm_ll = (LinearLayout) findViewById(R.id.before_djm_ll);
        base_continue_switch_tv = (TextView) findViewById(R.id.base_continue_switch_tv);
        base_continue_switch = (Switch) findViewById(R.id.base_continue_switch);
        base_continue_lv = (ListViewForScrollView) findViewById(R.id.base_continue_lv);

        base_dose_layout = (LinearLayout) findViewById(R.id.base_dose_layout);
        select_reason_ll = (LinearLayout) findViewById(R.id.select_reason_ll);
        more_dose_reason = (LinearLayout) findViewById(R.id.more_dose_reason);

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
     * A null whichFragment is treated like "随访"; any other unmatched value leaves the title and
     * resection row as laid out. setLiverShowOrHide runs last, so for diseaseId "2" the resection
     * row ends hidden even on the "暂停恢复" page.
     */
    private void initData() {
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

        setLiverShowOrHide();
    }

    /**
     * diseaseId "1" shows the liver section, suggested-dose row and divider; "2" hides them and
     * the resection row; null or any other value changes nothing.
     */
    private void setLiverShowOrHide() {
        if (diseaseId != null) {
            if (diseaseId.equals("1")) {
                base_liver_ll.setVisibility(View.VISIBLE);
                base_details_suggest_rl.setVisibility(View.VISIBLE);
                base_divider.setVisibility(View.VISIBLE);
                base_djm_imaging_title.setText("多吉美用药前影像学报告参考");
            } else if (diseaseId.equals("2")) {
                base_liver_ll.setVisibility(View.GONE);
                base_details_suggest_rl.setVisibility(View.GONE);
                base_divider.setVisibility(View.GONE);
                base_djm_imaging_title.setText("多吉美用药前影像病情进展");
                base_resection_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the dose and followId and sets the resection switch from isHepatectomy, leaving the
     * switch untouched for values other than 0 and 1.
     */
    private void getDosesAndSetLiverIsCut(FollowInfoBean data) {
        commitDose = data.dose;
        followId = data.followList.followId;
        isHepatectomy = data.followList.isHepatectomy;
        if (isHepatectomy == 0) {
            base_resection_switch.setChecked(false);
        } else if (isHepatectomy == 1) {
            base_resection_switch.setChecked(true);
        }
    }

    /**
     * State 0 keeps the page editable with the commit button and dose wheels shown; any other
     * state hides both and blanks the switches through setAlreadyGone.
     */
    private void setPageCanEdit(FollowInfoBean data) {
        state = data.followList.state;
        if(state != 0){
            setAlreadyGone();
            new_details_commit.setVisibility(View.GONE);
            base_dose_layout.setVisibility(View.GONE);
        }else{
            new_details_commit.setVisibility(View.VISIBLE);
            base_dose_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list only hides its section and leaves the matching isHas flag alone, while an empty
     * non-null list goes to its set* method, which hides the section and sets the flag to 3. Only
     * the first check video is shown.
     */
    private void setReportAndLiverAndSoOn(FollowInfoBean data) {
        // Without an option list disagreeAdapter stays null, which the continue switch branch
        // allows for.
        if (data.option != null) {
            setSelectReasonListView(data.option);
        }
        if (data.ctReportList != null) {
            ctReport_list_lay.setVisibility(View.VISIBLE);
            setImagingReportData(data.ctReportList);
        } else {
            ctReport_list_lay.setVisibility(View.GONE);
        }
        if (data.LiverFunctionTestSheetList != null) {
            setLiverFunctionData(data.LiverFunctionTestSheetList);
        } else {
            base_liver_ll.setVisibility(View.GONE);
        }

        if (data.checkVideoList != null && !data.checkVideoList.isEmpty()) {
            video_layout.setVisibility(View.VISIBLE);
            checkVideoList = data.checkVideoList.get(0);
            setCheckVideoListData(checkVideoList, data.followList);
        } else {
            video_layout.setVisibility(View.GONE);
        }
        if (data.beforeImageList != null) {
            setBeforeDjmData(data.beforeImageList);
        }
    }

    /**
     * INVISIBLE, not GONE, so the five switches keep their space and the rows do not shift; their
     * labels are blanked as well.
     */
    private void setAlreadyGone() {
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
     * Picking a change-dose reason clears the disagree list's selection and both disagree strings,
     * so only one of the two lists ever holds a selection; it also sets isAdjustDose to 1 and
     * takes changeReason from the item's itemName.
     */
    private void setSelectChangeDoseReason(List<FollowInfoBean.Option> optionList) {
        reasonAdapter = new SelectChangeDoseReasonAdapter(this, optionList, R.layout.base_item_select_reason);
        base_change_dose_reason.setAdapter(reasonAdapter);

        base_change_dose_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                reasonAdapter.setSelectItem(i);
                reasonAdapter.notifyDataSetChanged();

                disagreeAdapter.setSelectItem(-1);
                disagreeAdapter.notifyDataSetChanged();

                disagreeReason = null;
                noAgreeReason = null;

                isAdjustDose = 1;
                changeReason = ((FollowInfoBean.Option) reasonAdapter.getItem(i)).itemName;
            }
        });
    }

    /**
     * diseaseId must be non-null here, since equals is called on it; "1" and "2" choose the
     * project label and any other value leaves that text unchanged. The age is appended only when
     * it is above 0, and a null phone or address shows as empty text.
     */
    private void setPatientInfos(FollowInfoBean.FollowListBean.CpapPatientInfoBean followList) {

        if (followList.photo != null) {
            GlideUtils.with(this, followList.photo, base_info_photo);
        } else {
            Glide.with(this).load(R.mipmap.default_patient_head_img).into(base_info_photo);
        }

        base_info_name_tv.setText(followList.name);
        base_info_num_tv.setText("患者编号:" + followList.patientId);
        if (diseaseId.equals("1")) {
            if (followList.age > 0) {
                base_info_pro_age_tv.setText("多吉美肝癌项目援助 " + followList.age + "岁");
            }else {
                base_info_pro_age_tv.setText("多吉美肝癌项目援助 ");
            }
        } else if (diseaseId.equals("2")) {
            if (followList.age > 0) {
                base_info_pro_age_tv.setText("多吉美肾癌项目援助 " + followList.age + "岁");
            }else {
                base_info_pro_age_tv.setText("多吉美肾癌项目援助 ");
            }
        }

        if (followList.telephone != null) {
            base_info_phone_tv.setText(followList.telephone);
        } else {
            base_info_phone_tv.setText("");
        }
        if (followList.address != null) {
            base_info_location_tv.setText(followList.address);
        } else {
            base_info_location_tv.setText("");
        }

    }

    /**
     * A null or empty list does nothing, leaving the grid without an adapter.
     */
    private void setBeforeDjmData(final List<FollowInfoBean.BeforeImage> djmList) {
        if (djmList != null && djmList.size() != 0) {
            beforeDjmAdapter = new NewBeforeDjmAdapter(this, djmList, R.layout.base_item_for_grid_view);
            base_djm_grid_view.setAdapter(beforeDjmAdapter);
            base_djm_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The url list is rebuilt in adapter order on each tap, so index i in it is
                    // the tapped image and the viewer opens at POSITION_KEY i.
                    List<String> photoList = new ArrayList<>();
                    for (int m = 0; m < djmList.size(); m++) {
                        photoList.add(m, djmList.get(m).beforeImage);
                    }
                    Intent intent = new Intent(FollowListDeatils.this, ViewPagerActivity.class);
                    intent.putExtra("POSITION_KEY", i);
                    intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) photoList);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * A null followList sets isHasVideo to 3 and fills no text. A question longer than 15
     * characters goes on a new line after its label; for example a 20-character question becomes
     * "验证问题: " plus a line break plus the text.
     */
    private void setCheckVideoListData(FollowInfoBean.CheckVideoListBean checkVideoList, FollowInfoBean.FollowListBean followList) {
        if(followList == null){
            isHasVideo = 3;
        }else{
            if (checkVideoList.question != null) {
                String question = checkVideoList.question;
                // The length is taken before filtering; ToDBC keeps the length unchanged, but
                // stringFilter can shorten it.
                if (question.length() > 15) {
                    base_check_question.setText("验证问题: \n" + stringFilter(ToDBC(question)));
                } else {
                    base_check_question.setText("验证问题: " + stringFilter(ToDBC(question)));
                }
            } else {
                base_check_question.setText("验证问题: ");
            }
            if (checkVideoList.time != null) {
                String time = checkVideoList.time;
                base_check_time.setText("验证时间: " + time);
            } else {
                base_check_time.setText("验证时间: ");
            }

            // The cover image comes from followList, not from the video entry; with no cover a
            // placeholder loads and isHasVideo is set to 3.
            videoPic = followList.videoPic;
            videoPath = checkVideoList.url;

            if (videoPic != null) {
                GlideUtils.with(this, videoPic, base_check_image);
            } else {
                isHasVideo = 3;
                Glide.with(this).load(R.mipmap.pic_downloading).into(base_check_image);
            }
        }

    }

    /**
     * Maps full-width characters to their ASCII forms, one char to one char: the ideographic space
     * U+3000 (12288) becomes space 32, and chars 65281 to 65374 move down by 65248 into 33 to 126.
     * Example: '！' is 65281 and becomes 33, '!'; 'Ａ' is 65313 and becomes 65, 'A'.
     */
    private String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Turns 【 and 】 into [ and ], ！ into !, ： into :, removes 『 and 』, then trims. 【】 lie outside
     * ToDBC's range, so after ToDBC "【复查】：" becomes "【复查】:" and then "[复查]:".
     */
    private String stringFilter(String str) {

        return Pattern.compile("[『』]").matcher(str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":")).replaceAll("").trim();
    }


    /**
     * A non-empty list shows the liver section and opens the image viewer on tap; a null or empty
     * list hides the section and sets isHasReport to 3.
     */
    private void setLiverFunctionData(final List<FollowInfoBean.Attachment> liverFunctionTestSheetList) {
        if (liverFunctionTestSheetList != null && !liverFunctionTestSheetList.isEmpty()) {
            base_liver_ll.setVisibility(View.VISIBLE);
            liverFunctionsAdapter = new NewLiverFunctionsAdapter(this, liverFunctionTestSheetList, R.layout.base_item_for_grid_view);
            base_liver_grid_view.setAdapter(liverFunctionsAdapter);

            base_liver_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Rebuilt on each tap in list order, so the tapped position matches its url.
                    List<String> photoList = new ArrayList<>();

                    for (int m = 0; m < liverFunctionTestSheetList.size(); m++) {
                        photoList.add(m, liverFunctionTestSheetList.get(m).url);
                    }

                    Intent intent = new Intent(FollowListDeatils.this, ViewPagerActivity.class);
                    intent.putExtra("POSITION_KEY", i);
                    intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) photoList);
                    startActivity(intent);
                }
            });

        } else {
            base_liver_ll.setVisibility(View.GONE);
            isHasReport = 3;
        }
    }

    /**
     * A non-empty list shows the imaging grid; a null or empty list hides it and sets isHasCt to
     * 3.
     */
    private void setImagingReportData(final List<FollowInfoBean.CtReportListBean> ctReportList) {
        if (ctReportList != null && !ctReportList.isEmpty()) {
            ctReport_list_lay.setVisibility(View.VISIBLE);

            reportAdapter = new NewImagingReportAdapter(this, ctReportList, R.layout.base_item_for_grid_view);
            base_imaging_grid_view.setAdapter(reportAdapter);
            base_imaging_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Same url list and position pairing as the other grids.
                    List<String> photoList = new ArrayList<>();

                    for (int m = 0; m < ctReportList.size(); m++) {
                        photoList.add(m, ctReportList.get(m).url);
                    }

                    Intent intent = new Intent(FollowListDeatils.this, ViewPagerActivity.class);
                    intent.putExtra("POSITION_KEY", i);
                    intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) photoList);
                    startActivity(intent);
                }
            });
        } else {
            isHasCt = 3;
            ctReport_list_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three dates shows empty text when null. isThirdMonth 1 or 0 picks the tip text;
     * other values leave the tip as it was.
     */
    private void setImagingCheckAndSuggestDose(FollowInfoBean data) {
        if(data.lastCtTime != null){
            String ctReportTime = data.lastCtTime;
            base_details_check_time.setText(ctReportTime);
        }else{
            base_details_check_time.setText("");
        }

        if(data.lastLiverFunctionTestSheet != null){
            String liverthTime = data.lastLiverFunctionTestSheet;
            base_details_tests_time.setText(liverthTime);
        }else{
            base_details_tests_time.setText("");
        }

        if(data.LastSuggestDose != null){
            String suggestDoseTime = data.LastSuggestDose;
            base_details_suggest_time.setText(suggestDoseTime);
        }else{
            base_details_suggest_time.setText("");
        }

        int thirdMonth = data.isThirdMonth;
        if (thirdMonth == 1) {
            base_details_tips_tv.setText("温馨提示:本月为CT检查月，请查看影像学报告和化验单");
        } else if (thirdMonth == 0) {
            base_details_tips_tv.setText("温馨提示:非CT检查月");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_details_commit:
                commitDialog();
                break;
            case R.id.base_check_image:
            case R.id.base_check_play_image:
                // The path goes through UFileOptions.getAuthUrl, and that one url is sent as both
                // the remote and the local extra.
                if (videoPath != null) {
                    String authUrl = UFileOptions.getAuthUrl(videoPath);
                    Intent intent = new Intent(this, SmallVideoPlayer.class);
                    intent.putExtra("VIDEO_URL", authUrl);
                    Log.d("tag", "videoPath + " + authUrl);
                    intent.putExtra("VIDEO_LOCAL_URL", authUrl);
                    startActivity(intent);
                } else {
                    T.showShort(this, "视频不存在");
                }
                break;
        }
    }

    /**
     * The button text is read once when the dialog opens, so the positive action follows the state
     * the button had then, even if a switch changes while the dialog shows.
     */
    private void commitDialog() {
        final String btnText = new_details_commit.getText().toString();

        // Looked up again on each call; the positive handler reads and clears this field.
        commentContent = (ContainsEmojiEditText) findViewById(R.id.comment);

        // Dose and unit are read only when continuing. With no unit list cached for the selected
        // dose the unit stays null.
        if (base_continue_switch.isChecked()) {
            currentDose = base_dose_wv.getSelectLabel();
            List<DoseUtilBean.DataBean> utils = doseUtilMap.get(currentDose);
            currentDoseUtil = utils != null ? utils.get(base_company_wv.getSelection()).doseUtil : null;
        } else {
            currentDose = null;
            currentDoseUtil = null;
        }

        // Only the exact submit label gets the submit title; any other label gets the return
        // title.
        AlertDialog.Builder commitDialog = new AlertDialog.Builder(FollowListDeatils.this);

        if (btnText.equals("提交慈善总会项目办")) {
            commitDialog.setTitle("是否提交？");
            commitDialog.setMessage("");
        } else {
            commitDialog.setTitle("是否退回？");
            commitDialog.setMessage("");
        }

        // Dismisses without touching the comment text.
        commitDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // With isCouldCommit false a toast asks for a reason and nothing is sent. The submit label
        // sends type 1; "退回患者" sends type 2 after clearing changeReason. The comment field is
        // cleared after every positive press, whether or not anything was sent.
        commitDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String commentThings = commentContent.getText().toString().trim();
                if (isCouldCommit) {
                    if (btnText.equals("提交慈善总会项目办")) {
                        type = 1;
                        submitFollowExamine(commentThings);
                    } else if (btnText.equals("退回患者")) {
                        type = 2;
                        changeReason = null;
                        submitFollowExamine(commentThings);
                    }
                } else {
                    T.showShort(FollowListDeatils.this, "请选择原因");
                }
                commentContent.setText("");
            }
        });
        commitDialog.show();
    }


    /**
     * Blocks commit, forces continue off and turns the button grey with the return label.
     */
    private void setSwitchClose() {
        isCouldCommit = false;
        base_continue_switch.setChecked(false);
        changeCommitButtonBg(new_details_commit, R.drawable.bg_deep_grey_corners, "退回患者");
    }

    /**
     * True when at least one of the imaging, liver and check switches is off; continue is not part
     * of this test.
     */
    private void isOtherSwitchHasClose() {
        if (base_imaging_switch.isChecked() && base_liver_switch.isChecked() && base_check_switch.isChecked()) {
            hasOneClose = false;
        } else {
            hasOneClose = true;
        }
    }

    /**
     * This only ever sets commit back on, when all four switches are on. Turning commit off is
     * left to setSwitchClose and the continue switch.
     */
    private void isSwitchAllOpen() {
        if (base_imaging_switch.isChecked() && base_liver_switch.isChecked() && base_check_switch.isChecked() && base_continue_switch.isChecked()) {
            isCouldCommit = true;
            changeCommitButtonBg(new_details_commit, R.drawable.bg_red_corners, "提交慈善总会项目办");
        }
    }

    /**
     * Color.parseColor needs a "#RRGGBB" or "#AARRGGBB" string and throws IllegalArgumentException
     * otherwise.
     */
    private void changeSwitchText(TextView textView, String text, String hexColor) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor(hexColor));
    }

    private void changeCommitButtonBg(TextView button, int bg, String text) {
        button.setBackgroundResource(bg);
        button.setText(text);
    }

    /**
     * Picking a disagree reason unblocks commit, clears hasOneClose, changeReason and the
     * change-dose selection, and zeroes the dose fields with isAdjustDose 0.
     */
    private void setSelectReasonListView(List<FollowInfoBean.Option> optionList) {
        disagreeAdapter = new SelectReasonAdapter(this, optionList, R.layout.base_item_select_reason);
        base_continue_lv.setAdapter(disagreeAdapter);

        base_continue_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                hasOneClose = false;
                changeReason = null;

                disagreeAdapter.setSelectItem(i);
                disagreeAdapter.notifyDataSetChanged();

                reasonAdapter.setSelectItem(-1);
                reasonAdapter.notifyDataSetChanged();

                // disagreeReason and noAgreeReason always get the same itemName.
                disagreeReason = ((FollowInfoBean.Option) disagreeAdapter.getItem(i)).itemName;
                noAgreeReason = ((FollowInfoBean.Option) disagreeAdapter.getItem(i)).itemName;

                isAdjustDose = 0;
                currentDose = "";
                currentDoseUtil = "";

                isCouldCommit = true;

                // itemDescription "1" gives the red submit label and "2" the red return label; any
                // other value allows commit but leaves the label as it was. itemDescription must
                // be non-null, since equals is called on it.
                String betweenType = ((FollowInfoBean.Option) disagreeAdapter.getItem(i)).itemDescription;
                if (betweenType.equals("1")) {
                    changeCommitButtonBg(new_details_commit, R.drawable.bg_red_corners, "提交慈善总会项目办");
                } else if (betweenType.equals("2")) {
                    changeCommitButtonBg(new_details_commit, R.drawable.bg_red_corners, "退回患者");
                }
            }
        });
    }

    /**
     * Per-unit multipliers in compareChangeValue: x for "bid", y for "QD", z for "QOD".
     */
    double x = 2.0, y = 1.0, z = 0.5;

    /**
     * Refills the unit wheel for the new dose, then compares dose and unit with the default.
     * Example: 400 QD gives 1.0 against the default 400 bid at 2.0, so isAdjustDose becomes 1 and
     * the reason row shows; 800 QD gives 2.0, so the row hides.
     */
    CycleWheelView.WheelItemSelectedListener mWheelItemSelectedListener = new CycleWheelView.WheelItemSelectedListener() {
        @Override
        public void onItemSelected(int position, String label) {
            Log.d("test", "position:" + position + "  label:" + label);

            disagreeReason = "";
            noAgreeReason = "";

            doseUtil.clear();
            doseUtilString.clear();

            setCycleWheelViewCompany(label,doseUtilMap);

            String doseUnit = base_company_wv.getSelectLabel();
            double changeValue = compareChangeValue(label, doseUnit);
            double defaultValue = compareChangeValue(defaultDose, defaultDoseUnit);

            // compareChangeValue returns 0 for an empty unit or a dose of 0, so in those cases the
            // reason row and isAdjustDose stay as they were.
            if(changeValue != 0 && defaultValue !=0){
                if (changeValue == defaultValue) {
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
     * While a finger is down or moving, the parent ScrollView is told not to intercept, so drags
     * reach the wheel; ACTION_UP hands scrolling back. Returning false lets the wheel still handle
     * the event.
     */
    View.OnTouchListener scrollListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                parent_scroll.requestDisallowInterceptTouchEvent(false);
            }else{
                parent_scroll.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

    /**
     * Attaches an inline touch handler that works like scrollListener. The start position is the
     * last index whose label equals defaultDose, or 0 when none matches: ["200","400","600"] gives
     * 1.
     */
    private void setCycleWheelViewDose(List<String> dose) {
        base_dose_wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    parent_scroll.requestDisallowInterceptTouchEvent(false);
                }else{
                    parent_scroll.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        int selectPosition = 0;
        for (int i = 0, size = dose.size(); i < size; i++) {
            String itemDose = dose.get(i);
            if (defaultDose.equals(itemDose)) {
                selectPosition = i;
            }
        }
        base_dose_wv.setLabels(dose);
        base_dose_wv.setSelection(selectPosition);//初始化时显示的数据

        base_dose_wv.setAlphaGradual(0.6f);
        base_dose_wv.setDivider(Color.parseColor("#00000000"), 2);
        base_dose_wv.setSolid(0xFFFFFFFF, 0xFFFFFFFF);
        base_dose_wv.setLabelSelectColor(Color.parseColor("#1b7ed9"));

        base_dose_wv.setOnWheelItemSelectedListener(mWheelItemSelectedListener);

    }

    //设置副滚轮
    private void setCycleWheelViewCompany(String dose ,ConcurrentMap<String, List<DoseUtilBean.DataBean>> additional) {
        // Called on every dose-wheel move and after each DoseUnitAction response. The start
        // position is where defaultDoseUnit sits in the default dose's list, or 0 when that list
        // is missing, and it is applied to the list for dose.
        base_company_wv.setOnTouchListener(scrollListener);

        int selectPosition = 0;
        List<DoseUtilBean.DataBean> doseUtilList = additional.get(defaultDose);
        if(doseUtilList != null && !doseUtilList.isEmpty()) {
            for (int i = 0, size = doseUtilList.size(); i < size; i++) {
                DoseUtilBean.DataBean itemDoseUtil = doseUtilList.get(i);
                String itemDose = itemDoseUtil.doseUtilString;
                if (defaultDoseUnit.equals(itemDose)) {
                    selectPosition = i;
                }
            }
        }

        base_company_wv.setLabels(additional.get(dose));
        base_company_wv.setSelection(selectPosition);//初始化时显示的数据

        base_company_wv.setAlphaGradual(0.6f);
        base_company_wv.setDivider(Color.parseColor("#00000000"), 2);
        base_company_wv.setSolid(0xFFFFFFFF, 0xFFFFFFFF);
        base_company_wv.setLabelSelectColor(Color.parseColor("#1b7ed9"));

        base_company_wv.setOnWheelItemSelectedListener(subWheelItemSelectedListener);

    }

    /**
     * Compares the current dose with the chosen unit against the default. Example: 400 with "bid"
     * gives 2.0, the same as the default, so the reason row hides; 400 with "QOD" gives 0.5, so it
     * shows.
     */
    CycleWheelView.WheelItemSelectedListener subWheelItemSelectedListener = new CycleWheelView.WheelItemSelectedListener() {


        @Override
        public void onItemSelected(int position, String label) {
            Log.d("cycle","label:" + label);
            disagreeReason = "";
            noAgreeReason = "";
            String dose = base_dose_wv.getSelectLabel().toString();
            Double changeValue = compareChangeValue(dose,label);
            Double defaultValue = compareChangeValue(defaultDose, defaultDoseUnit);
            // There is no zero guard here, unlike the dose wheel listener: an empty unit gives 0,
            // which differs from the default 2.0, so the reason row shows.
            if (changeValue.compareTo(defaultValue) == 0) {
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
    };


    /**
     * Scales dose by a per-unit multiplier: multiplier * 30 * dose / 12000. Example: 400 "bid" is
     * 2.0 * 30 * 400 / 12000 = 2.0; 400 "QD" is 1.0; 400 "QOD" is 0.5. An empty unit returns 0
     * before any parsing, and a dose string that is not a number throws NumberFormatException. The
     * keys are case-sensitive.
     */
    private double compareChangeValue(String doseString, String doseUnString) {
        double value = 0;
        if(TextUtils.isEmpty(doseUnString)){
            return 0;
        }
        Double dose = Double.parseDouble(doseString);
        Map<String, Double> map = new HashMap<>();
        map.put("bid", x * 30 * dose / 12000);
        map.put("QD", y * 30 * dose / 12000);
        map.put("QOD", z * 30 * dose / 12000);

        value = map.get(doseUnString);
        return value;
    }

    /**
     * When ActivityUtils.isForeground is true for "MainActivity", MainActivity is started before
     * this activity closes; otherwise it just closes.
     */
    @Override
    public void finish() {
        boolean b = ActivityUtils.isForeground(this, "MainActivity");
        if (!b) {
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

    private void getDataFromHttp(int id) {

    }

    private void getDose(String diseaseId) {

    }

    private void getDoseUtilInDoseList(final List<String> doseString) {

    }

    private void submitFollowExamine(String commentContent) {

    }

    /**
     * One queued step: runs the badge's Retrofit call for a single dose and frees the queue when
     * the call ends.
     */
    class DoseUnitAction extends ActionQueue.Action<DoseMapObj> {

        public DoseUnitAction(DoseMapObj badge) {
            super(badge);
        }

        @Override
        public void onAction() {

            final DoseMapObj obj = getBadge();

            Call<DoseUtilBean> call = obj.call;
            call.enqueue(new retrofit2.Callback<DoseUtilBean>() {
                @Override
                public void onResponse(Call<DoseUtilBean> call, Response<DoseUtilBean> response) {
                    try {
                        DoseUtilBean bean = response.body();
                        // A list is stored under its dose only when result is 0; the unit wheel is
                        // refreshed and the queue moves on in either case.
                        if (bean != null && bean.result == 0) {
                            doseutilList = bean.data;
                            doseUtilMap.put(obj.dose, bean.data);
                        }
                        setCycleWheelViewCompany(base_dose_wv.getSelectLabel(), doseUtilMap);
                        mActionQueue.notifyActionDoneThenTryToPopNext();
                    } catch (Exception e) {
                        DialogUtils.showDialog(FollowListDeatils.this, "exception = " + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DoseUtilBean> call, Throwable t) {
                    // A failed call also frees the queue, so one failed dose does not block the
                    // remaining doses.
                    mActionQueue.notifyActionDoneThenTryToPopNext();
                }
            });
        }
    }

    /**
     * Pairs a dose label with the pending call that fetches its unit list; DoseUnitAction stores
     * the response under this dose.
     */
    static class DoseMapObj {
        public String dose;
        public Call<DoseUtilBean> call;
    }
}
