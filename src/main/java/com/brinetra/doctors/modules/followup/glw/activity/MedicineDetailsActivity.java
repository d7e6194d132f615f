/*
 * Shows a patient's submitted diagnostic images so a doctor can mark each item as qualified or
 * not, and then either confirm a conforming dose and unit or pick a reason the request does not
 * conform. onCreate binds the views, installs an empty reason list and switches the layout between
 * liver disease ("1") and kidney disease ("2"); with no disease type it falls back to the liver
 * title and liver-check layout. One shared switch listener turns each switch into a "1"/"0" or 1/0
 * submission field, and works with the reason list and commit button through the shared flags
 * hasOneClose and isCouldCommit. Dose labels fill one wheel. Unit lists arrive through queued
 * DoseUnitAction requests, are cached per dose label in doseUtilMap and fill the second wheel. The
 * commit button asks for confirmation, clears the other disease's fields, reads dose and unit from
 * the wheels and sets type from the button's current label.
 */
package com.brinetra.doctors.modules.followup.glw.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.MainActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.custom.ListAndGridViewInnerScroll.GridViewForScrollView;
import com.brinetra.doctors.custom.ListAndGridViewInnerScroll.ListViewForScrollView;
import com.brinetra.doctors.custom.wheelView.CycleWheelView;
import com.brinetra.doctors.modules.followup.glw.adapter.NewAfterAfpAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.NewDjmAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.NewEffectLiverAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.NewLiverTumorAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.NewPatientCancerAdapter;
import com.brinetra.doctors.modules.followup.glw.adapter.SelectReasonPatientAdapter;
import com.brinetra.doctors.modules.followup.glw.bean.DoseUtilBean;
import com.brinetra.doctors.modules.followup.glw.bean.MedicineInfoBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.ActivityUtils;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.rey.material.widget.Switch;

import in.srain.cube.actionqueque.ActionQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用药决策
 */

public class MedicineDetailsActivity extends BaseAutoActivity implements View.OnClickListener {

    private GridViewForScrollView before_djm;//DJM术前图片
    private GridViewForScrollView base_effect_liver_grid_view;//近期肝功能检查单图片
    private LinearLayout djm_812;//DJM治疗后8-12周计算机图片 布局
    private GridViewForScrollView after_djm;
    private TextView new_djm_commit;//用药决策提交按钮
    /**
     * Disease type read from the launching intent; "1" selects the liver layout and "2" the kidney
     * layout, and null is handled as liver in initData and submitDatas.
     */
    private String diseaseId;
    /**
     * Record id from the launching intent, 0 when the extra is absent.
     */
    private int id;
    private LinearLayout base_effect_liver_layout;//含有肝功能检查单temp的布局
    private LinearLayout base_sure_2cm_layout;//肝脏大小提示布局

    private int state;
    /**
     * Set when a confirmed submission is allowed: 1 when the button carries the submit label, 2
     * when it carries the return-to-patient label.
     */
    private int type = 1;
    private TextView base_sure_title;
    private Switch base_sure_switch;//大小switch
    private Switch base_effect_switch;
    private Switch base_effect8_12_switch;//近期8-12Switch
    private Switch base_effect_liver_switch;//近期肝功能开关
    private Switch base_fracture_switch;//肿瘤破裂Swiitch
    private Switch base_afp_switch;//术前afp
    private Switch base_operation_switch;//手术Swiitch
    private Switch base_aft_operation_switch;//术后Switch
    private Switch base_merge_switch;//肝动并Switch
    private Switch base_pathology_switch;//病理Switch
    private Switch base_HCC_switch;//HCC总会Switch

    private Switch kidney_big_switch;//肾脏Switch
    private Switch base_accord_switch;//是否符合是大小Switch

    private LinearLayout base_fracture_layout;//tem=0肿瘤破裂布局
    private LinearLayout base_fracture_ll;//tem=1肿瘤破裂布局

    private LinearLayout base_afp_ll;//术前afp布局

    private LinearLayout base_operation_ll;//手术布局


    private LinearLayout base_aft_operation_ll;//术后布局


    private LinearLayout base_merge_ll;//肝动并布局

    private LinearLayout base_pathology_ll;//病理布局


    private LinearLayout is_no_liver;//影像资料layout

    private TextView base_sure_switch_tv;//大小switch tv
    private TextView base_effect_switch_tv;//介入前影像 Switch tv
    private TextView base_effect8_12_switch_tv;//近期8-12 Switch tv
    private TextView base_effect_liver_switch_tv;//近期肝功能 Switch tv
    private TextView base_fracture_switch_tv;//肿瘤破裂 Switch tv
    private TextView base_afp_switch_tv;//术前afp Switch tv
    private TextView base_operation_switch_tv;//手术 Switch tv
    private TextView base_aft_operation_switch_tv;//术后 Switch tv

    private TextView kidney_big_switch_tv;//肾脏 Switch tv
    private TextView base_merge_switch_tv;//肝动并 Switch tv

    private TextView base_sure_2cm_tv;//肝脏大小提示tv
    private TextView base_pathology_switch_tv;//病理 Switch tv
    private TextView base_HCC_switch_tv;//HCC总会Switch tv
    private TextView base_accord_switch_tv;//是否符合是 大小 Switch tv


    private RecyclerView base_sure_recyclerv;
    NewPatientCancerAdapter newAdapter;//肿瘤确诊占位
    private NewAfterAfpAdapter afpAdapter;//术前afp占位
    private NewAfterAfpAdapter operAdapter;//手术图片占位
    private NewAfterAfpAdapter aftOperAdapter;//术后图片占位

    private NewEffectLiverAdapter effectLiverAdapter;//近期肝功能图片占位
    private NewLiverTumorAdapter tumorAdapter;//肿瘤破裂图片占位

    private ScrollView parent_scrollview;

    /**
     * 提交数据参数
     */
    private String isRccReport = "1";
    private int isConfirm = 1;//是否确诊符合总会标准 HCC
    private int isAfterImaging = 1;//临床医学影像资料
    private int isBeforeImaging = 1;//介入前影像资料
    /**
     * Written only by togListener ("C期" when checked, "B期" when unchecked), so it stays null until
     * the toggle changes; submitDatas nulls it again for kidney patients.
     */
    private String bclcStage;//BCLC分期
    private String isHccReport = "1";//分类分期资料 肝癌总会专用字段 "1"或"0"
    /**
     * tumourGt and tumourEq stay null unless setBeSureCancerData copies them from the server data;
     * submitDatas nulls them again for kidney patients.
     */
    private String tumourGt = null;//"1":肝肿瘤大小≥2cm
    private String tumourEq = null;//"1":肝肿瘤大小在1-2cm
    private String isLaboratoryReport = "1";//近期肝功能检查单 "1"或"0"
    private String isTumourRupture = "1";//影像资料（肿瘤破裂）"1"或"0"
    private String isCutPositive = "1";//影像资料（切缘阳性）"1"或"0"
    private String isLymphaticTransfer = "1";//影像资料（淋巴结转移）"1"或"0"
    private String isPostoperationDsa = "1";//影像资料（术后DSA）"1"或"0"
    private String isMergerVessel = "1";//影像资料（合并血管侵犯）"1"或"0"
    private String isPostoperationAfp = "1";//影像资料（术后AFP）"1"或"0"
    /**
     * Set by kidney_big_switch, and also overwritten by setPatientInfos to "0" for liver patients
     * and "1" for kidney patients.
     */
    private String isRenalCellCarcinoma = "1";//影像资料（肾细胞癌）（肾病专用）"1"或"0"

    /**
     * 不符合剂量原因
     */
    private LinearLayout select_reason_ll;//不符合 选择阻止layout
    private LinearLayout base_dose_layout;//符合layout
    private ListViewForScrollView base_accord_lv;//选择不符合剂量 原因
    private SelectReasonPatientAdapter disagreeAdapter;//不符合适配器adapter
    /**
     * disagreeReason and noAgreeReason are always written together: both take the chosen item's
     * itemName in the reason list, and both are reset to "" whenever the dose switch or either
     * wheel changes.
     */
    private String disagreeReason;
    private String noAgreeReason;

    /**
     * 联合用药
     */
    private RelativeLayout bclc_rl;//BCLC layout
    private ToggleButton bc_tog_btn;//BC期

    /**
     * 决策理由
     */
    private CycleWheelView base_dose_wv, base_company_wv;//单位
    private ListViewForScrollView base_change_dose_reason;//决策理由lv
    private SelectReasonPatientAdapter reasonAdapter;//决策理由adapter
    /**
     * Item name last picked in the decision-reason list; null until an item is clicked.
     */
    private String changeReason;

    /**
     * 加入病例
     */
    TextView content;
    FrameLayout empty;

    private RESTService service;
    private TextView base_info_tips_tv;//最近随访时间，下次随访时间

    /**
     * 判断是否都赋值了
     */
    private boolean isCouldCommit = true;

    /**
     * 是否全为 1
     */
    private boolean hasOneClose = false;

    private CircleImageView base_info_photo;//头像
    private TextView base_info_name_tv;//name
    private TextView base_info_num_tv;//患者编号
    private TextView base_info_pro_age_tv;//项目age
    private TextView base_info_phone_tv;//电话
    private TextView base_info_location_tv;//病症所在地
    // 动作队列
    private ActionQueue mActionQueue = new ActionQueue();
    // 缓存数据
    private Map<String, String> doseUtilId;
    /**
     * Filled from the wheels when a conforming submission is confirmed, and reset to "" when a
     * nonconformance reason is picked.
     */
    private String currentDoseUtil, currentDose;
    /**
     * Both lists are cleared each time the dose wheel moves to a new label.
     */
    private List<String> doseUtil = new ArrayList<>();
    private List<String> doseUtilString = new ArrayList<>();//单位value ,单位key
    /**
     * Unit lists keyed by dose label, filled by DoseUnitAction responses and read by the unit
     * wheel and by submitDatas.
     */
    private ConcurrentMap<String, List<DoseUtilBean.DataBean>> doseUtilMap = new ConcurrentHashMap<>();

    private GridViewForScrollView base_other_gv;
    private LinearLayout base_other_ll;

    /**
     * 点击确诊资料图片，打开大图浏览
     */
    public View.OnClickListener photoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Always opens the viewer at index 0 with the confirmed-diagnosis adapter's photo
            // list, whichever photo was tapped; newAdapter exists only after setBeSureCancerData
            // received a non-empty list.
            Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
            intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) newAdapter.photoList);
            intent.putExtra("POSITION_KEY", 0);
            startActivity(intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the REST client here; DoseUnitAction requests need a Call made from an interface
        // like this one.
        service = App.getRetrofit(this).create(RESTService.class);
        id = getIntent().getIntExtra("id", 0);
        diseaseId = getIntent().getStringExtra("diseaseId");//疾病类型 (1：肝癌  2：肾癌)
        // View lookups must come first because the reason adapter and initData both write to views
        // bound here.
        initPatientInfoView();
        initView();
        // The reason list starts empty so the dose-conformity switch works before any options are set.
        setSelectReasonListView(new ArrayList<MedicineInfoBean.Option>());
        initData();

    }


    /**
     * Builds a map from each unit's display string to its unit value; with duplicate display
     * strings the later bean wins, as HashMap.put replaces the value.
     */
    private void setDoseUtilKeyValue(List<DoseUtilBean.DataBean> dataBeen) {
        doseUtilId = new HashMap<>();
        for (DoseUtilBean.DataBean bean : dataBeen) {
            doseUtilId.put(bean.doseUtilString, bean.doseUtil);
        }
    }

    /**
     * 得到服药单位
     *
     * @param key
     * @return
     */
    private String getDoseUtilValue(String key) {
        // Returns null for an unknown key; doseUtilId is created only by setDoseUtilKeyValue, so
        // that must run first.
        return doseUtilId.get(key);
    }

    private void initPatientInfoView() {
        base_info_photo = (CircleImageView) findViewById(R.id.base_info_photo);
        base_info_name_tv = (TextView) findViewById(R.id.base_info_name_tv);
        base_info_num_tv = (TextView) findViewById(R.id.base_info_num_tv);
        base_info_pro_age_tv = (TextView) findViewById(R.id.base_info_pro_age_tv);
        base_info_phone_tv = (TextView) findViewById(R.id.base_info_phone_tv);
        base_info_location_tv = (TextView) findViewById(R.id.base_info_location_tv);
    }

    /**
     * Binds every widget, registers the commit button with this activity's onClick, and attaches
     * one shared listener to the thirteen material switches and a separate listener to the BCLC
     * stage toggle.
     */
    private void initView() {
        base_info_tips_tv = (TextView) findViewById(R.id.base_info_tips_tv);//最近随访时间，下次随访时间

        empty = (FrameLayout) findViewById(R.id.empty);//加入病例
        content = (TextView) findViewById(R.id.content);//加入病例tv

        base_sure_switch_tv = (TextView) findViewById(R.id.base_sure_switch_tv);//肝脏大小Switch大小tv
        base_sure_switch = (Switch) findViewById(R.id.base_sure_switch);//肝脏大小Switch
        base_sure_recyclerv = (RecyclerView) findViewById(R.id.base_sure_recyclerv);//确诊肿瘤资料
        is_no_liver = (LinearLayout) findViewById(R.id.is_no_liver);//影像资料layout
        base_sure_2cm_tv = (TextView) findViewById(R.id.base_sure_2cm_tv);//2cm 底部提示 大小tv
        base_sure_title = (TextView) findViewById(R.id.base_sure_title);//确诊资料标题
        base_sure_2cm_layout = (LinearLayout) findViewById(R.id.base_sure_2cm_layout);//2cm 底部提示布局
        base_effect_liver_layout = (LinearLayout) findViewById(R.id.base_effect_liver_layout);//含有肝功能检查单temp的布局

        base_effect_switch_tv = (TextView) findViewById(R.id.base_effect_switch_tv);//主动脉介入后CT节点影像资料大小tv
        base_effect_switch = (Switch) findViewById(R.id.base_effect_switch);//主动脉介入后CT节点影像资料大小
        before_djm = (GridViewForScrollView) findViewById(R.id.before_djm);//DJM图片
        djm_812 = (LinearLayout) findViewById(R.id.djm_812);

        base_effect8_12_switch_tv = (TextView) findViewById(R.id.base_effect8_12_switch_tv);//DJM 8-12 Switch tv
        base_effect8_12_switch = (Switch) findViewById(R.id.base_effect8_12_switch);//DJM  8-12 Switch

        after_djm = (GridViewForScrollView) findViewById(R.id.after_djm);//DJM图片

        base_effect_liver_switch_tv = (TextView) findViewById(R.id.base_effect_liver_switch_tv);//近期肝功能Switch tv
        base_effect_liver_switch = (Switch) findViewById(R.id.base_effect_liver_switch);//近期肝功能Switch

        base_effect_liver_grid_view = (GridViewForScrollView) findViewById(R.id.base_effect_liver_grid_view);
        base_fracture_layout = (LinearLayout) findViewById(R.id.base_fracture_layout);//肿瘤破裂
        base_fracture_switch_tv = (TextView) findViewById(R.id.base_fracture_switch_tv);//肿瘤破裂Switch tv
        base_fracture_switch = (Switch) findViewById(R.id.base_fracture_switch);//肿瘤破裂Switch
        base_fracture_grid_view = (GridViewForScrollView) findViewById(R.id.base_fracture_grid_view);
        base_fracture_ll = (LinearLayout) findViewById(R.id.base_fracture_ll);//内部肿瘤图片

        base_afp_switch_tv = (TextView) findViewById(R.id.base_afp_switch_tv);//术前afp Switch tv
        base_afp_switch = (Switch) findViewById(R.id.base_afp_switch);//术前afp Switch
        base_afp_grid_view = (GridViewForScrollView) findViewById(R.id.base_afp_grid_view);
        base_afp_ll = (LinearLayout) findViewById(R.id.base_afp_ll);//术前布局

        base_operation_switch_tv = (TextView) findViewById(R.id.base_operation_switch_tv);//手术 Switch tv
        base_operation_switch = (Switch) findViewById(R.id.base_operation_switch);//手术 Switch
        base_operation_grid_view = (GridViewForScrollView) findViewById(R.id.base_operation_grid_view);
        base_operation_ll = (LinearLayout) findViewById(R.id.base_operation_ll);//手术

        base_aft_operation_switch_tv = (TextView) findViewById(R.id.base_aft_operation_switch_tv);//术后 Switch tv
        base_aft_operation_switch = (Switch) findViewById(R.id.base_aft_operation_switch);//术后 Switch
        base_aft_operation_grid_view = (GridViewForScrollView) findViewById(R.id.base_aft_operation_grid_view);
        base_aft_operation_ll = (LinearLayout) findViewById(R.id.base_aft_operation_ll);//术后

        base_merge_switch_tv = (TextView) findViewById(R.id.base_merge_switch_tv);//片肝动术后动态增强DSA Switch tv
        base_merge_switch = (Switch) findViewById(R.id.base_merge_switch);//片肝动术后动态增强DSA Switch
        base_merge_grid_view = (GridViewForScrollView) findViewById(R.id.base_merge_grid_view);
        base_merge_ll = (LinearLayout) findViewById(R.id.base_merge_ll);//片肝动术后

        base_pathology_switch_tv = (TextView) findViewById(R.id.base_pathology_switch_tv);//病理 Switch tv
        base_pathology_switch = (Switch) findViewById(R.id.base_pathology_switch);//病理 Switch
        base_pathology_grid_view = (GridViewForScrollView) findViewById(R.id.base_pathology_grid_view);
        base_pathology_ll = (LinearLayout) findViewById(R.id.base_pathology_ll);//病理

        base_other_ll = (LinearLayout) findViewById(R.id.base_other_ll);
        base_other_gv = (GridViewForScrollView) findViewById(R.id.base_other_gv);


        base_HCC_title = (TextView) findViewById(R.id.base_HCC_title);
        base_HCC_switch_tv = (TextView) findViewById(R.id.base_HCC_switch_tv);//分类分期资料 Switch tv
        base_HCC_switch = (Switch) findViewById(R.id.base_HCC_switch);//分类分期资料 Switch


        bclc_rl = (RelativeLayout) findViewById(R.id.bclc_rl);//bclc 联合在一起的

        bc_tog_btn = (ToggleButton) findViewById(R.id.bc_tog_btn);//BC期ToggleButton


        kidney_big_rl = (RelativeLayout) findViewById(R.id.kidney_big_rl);//肾癌 肾脏大小那一栏icon
        kidney_big_switch_tv = (TextView) findViewById(R.id.kidney_big_switch_tv);//肾脏大小 Switch tv
        kidney_big_switch = (Switch) findViewById(R.id.kidney_big_switch);//肾脏大小 Switch


        base_accord_switch_tv = (TextView) findViewById(R.id.base_accord_switch_tv);//是否符合剂量 Switch tv
        base_accord_switch = (Switch) findViewById(R.id.base_accord_switch);//是否符合 大小 Switch

        /**根据开关显示剂量部分布局**/
        select_reason_ll = (LinearLayout) findViewById(R.id.select_reason_ll);//不符合原因布局

        base_accord_lv = (ListViewForScrollView) findViewById(R.id.base_accord_lv);//不符合原因listVIew

        /**剂量部分**/
        base_dose_wv = (CycleWheelView) findViewById(R.id.base_dose_wv);//剂量
        base_company_wv = (CycleWheelView) findViewById(R.id.base_company_wv);//单位

        /**决策理由部分**/
        base_change_dose_reason = (ListViewForScrollView) findViewById(R.id.base_change_dose_reason);//决策理由

        /**其他**/
        parent_scrollview = (ScrollView) findViewById(R.id.parent_scrollview);
        base_dose_layout = (LinearLayout) findViewById(R.id.base_dose_layout);

        new_djm_commit = (TextView) findViewById(R.id.new_djm_commit);
        // A tap reaches onClick, which calls submitDatas for this id.
        new_djm_commit.setOnClickListener(this);

        /**设置Switch单击监听 **/
        base_sure_switch.setOnCheckedChangeListener(switchCheckListener);//确定多吉美肝脏大小
        // All switches share switchCheckListener, which tells them apart by view id.
        base_effect_switch.setOnCheckedChangeListener(switchCheckListener);
        base_effect8_12_switch.setOnCheckedChangeListener(switchCheckListener);
        base_effect_liver_switch.setOnCheckedChangeListener(switchCheckListener);
        base_fracture_switch.setOnCheckedChangeListener(switchCheckListener);
        base_afp_switch.setOnCheckedChangeListener(switchCheckListener);
        base_operation_switch.setOnCheckedChangeListener(switchCheckListener);
        base_aft_operation_switch.setOnCheckedChangeListener(switchCheckListener);
        base_merge_switch.setOnCheckedChangeListener(switchCheckListener);
        base_pathology_switch.setOnCheckedChangeListener(switchCheckListener);
        base_HCC_switch.setOnCheckedChangeListener(switchCheckListener);
        base_accord_switch.setOnCheckedChangeListener(switchCheckListener);
        kidney_big_switch.setOnCheckedChangeListener(switchCheckListener);

        /** BC期监听**/
        bc_tog_btn.setOnCheckedChangeListener(togListener);
    }

    /**
     * 根据疾病类型显示对应布局
     */
    private void initData() {
        // For a null disease type only the title and the liver-check layout are set; fracture,
        // BCLC and kidney rows keep their layout defaults.
        if (diseaseId != null) {
            if (diseaseId.equals("1")) {//肝病
                base_sure_title.setText("确诊肝癌的诊断材料");
                base_effect_liver_layout.setVisibility(View.VISIBLE);
                // The liver-function field is forced to match whether its row is visible: "1" for
                // liver here and "0" for kidney below.
                isLaboratoryReport = "1";
                base_fracture_layout.setVisibility(View.VISIBLE);
                bclc_rl.setVisibility(View.VISIBLE);
                kidney_big_rl.setVisibility(View.GONE);
                base_HCC_title.setText("疾病诊断为肝细胞癌");
            } else if (diseaseId.equals("2")) {//肾病
                base_sure_title.setText("确诊肾癌的诊断材料");
                base_effect_liver_layout.setVisibility(View.GONE);
                isLaboratoryReport = "0";
                base_fracture_layout.setVisibility(View.GONE);
                bclc_rl.setVisibility(View.GONE);
                kidney_big_rl.setVisibility(View.VISIBLE);
                base_HCC_title.setText("疾病诊断为肾细胞癌");
            }
        } else {
            base_sure_title.setText("确诊肝癌的诊断材料");
            base_effect_liver_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The toggle's checked state maps to the stage string: checked gives "C期" and unchecked gives
     * "B期".
     */
    CompoundButton.OnCheckedChangeListener togListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (compoundButton.getId()) {
                case R.id.bc_tog_btn:
                    if (b) {
                        bclcStage = "C期";
                    } else {
                        bclcStage = "B期";
                    }
                    break;
            }
        }
    };

    /**
     * Every change first recomputes hasOneClose and the commit state from all switches, then
     * updates the field, style and label of the switch that changed.
     */
    Switch.OnCheckedChangeListener switchCheckListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch aSwitch, boolean b) {
            // The switch already holds its new state here, so both checks see the change. Example:
            // turning base_sure_switch off makes hasOneClose true before the case below runs.
            isOtherSwitchHasClose();
            isSwitchAllOpen();
            switch (aSwitch.getId()) {

                case R.id.base_sure_switch://确定肝脏癌肿大小
                    if (b) {
                        // Both report fields follow this switch; submitDatas later nulls whichever
                        // one does not belong to the patient's disease.
                        isRccReport = "1";
                        isHccReport = "1";
                        base_sure_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_sure_switch_tv, "合格", "#60FE05");
                        changeCommitButtonBg(new_djm_commit, R.drawable.bg_red_corners, "提交慈善总会项目办");
                    } else {
                        // Turning this item off also blocks commit and unchecks the
                        // dose-conformity switch, so a dose cannot stay confirmed while an item is
                        // unqualified.
                        setSwitchClose();
                        isRccReport = "0";
                        isHccReport = "0";
                        base_sure_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_sure_switch_tv, "不合格", "#F50503");
                        changeCommitButtonBg(new_djm_commit, R.drawable.bg_deep_grey_corners, "提交慈善总会项目办");
                    }
                    break;
                case R.id.base_effect_switch://介入前 影像资料
                    if (b) {
                        isBeforeImaging = 1;
                        base_effect_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_effect_switch_tv, "合格", "#60FE05");
                    } else {
                        setSwitchClose();
                        isBeforeImaging = 0;
                        base_effect_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_effect_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_effect8_12_switch://近期8-12 周 影像资料
                    if (b) {
                        isAfterImaging = 1;
                        base_effect8_12_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_effect8_12_switch_tv, "合格", "#60FE05");
                    } else {
                        setSwitchClose();
                        isAfterImaging = 0;
                        base_effect8_12_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_effect8_12_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_effect_liver_switch://近期肝功能
                    if (b) {
                        isLaboratoryReport = "1";
                        base_effect_liver_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_effect_liver_switch_tv, "合格", "#60FE05");
                    } else {
                        setSwitchClose();
                        isLaboratoryReport = "0";
                        base_effect_liver_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_effect_liver_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_fracture_switch://肿瘤破裂
                    if (b) {
                        isTumourRupture = "1";
                        base_fracture_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_fracture_switch_tv, "合格", "#60FE05");
                    } else {
                        setSwitchClose();
                        isTumourRupture = "0";
                        base_fracture_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_fracture_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_afp_switch://术前afp
                    if (b) {
                        isPostoperationAfp = "1";
                        base_afp_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_afp_switch_tv, "合格", "#60FE05");
                    } else {
                        setSwitchClose();
                        isPostoperationAfp = "0";
                        base_afp_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_afp_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_operation_switch://手术
                    if (b) {
                        isCutPositive = "1";
                        base_operation_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_operation_switch_tv, "合格", "#60FE05");
                    } else {
                        // Unlike the switches above, turning this one off leaves isCouldCommit,
                        // the dose switch and the button as they are; the same holds for the
                        // post-operation, merge, pathology and kidney switches.
                        isCutPositive = "0";
                        base_operation_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_operation_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_aft_operation_switch://术后
                    if (b) {
                        isPostoperationDsa = "1";
                        base_aft_operation_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_aft_operation_switch_tv, "合格", "#60FE05");
                    } else {
                        isPostoperationDsa = "0";
                        base_aft_operation_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_aft_operation_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_merge_switch://片肝动术后动态增强DSA

                    if (b) {
                        isMergerVessel = "1";
                        base_merge_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_merge_switch_tv, "合格", "#60FE05");
                    } else {
                        isMergerVessel = "0";
                        base_merge_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_merge_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_pathology_switch://病理
                    if (b) {
                        isLymphaticTransfer = "1";
                        base_pathology_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_pathology_switch_tv, "合格", "#60FE05");
                    } else {
                        isLymphaticTransfer = "0";
                        base_pathology_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_pathology_switch_tv, "不合格", "#F50503");
                    }
                    break;
                case R.id.base_HCC_switch://HCC总会
                    if (b) {
                        // The diagnosis switch writes an int (1/0) rather than a "1"/"0" string,
                        // like the two imaging switches.
                        isConfirm = 1;
                        base_HCC_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(base_HCC_switch_tv, "是", "#60FE05");
                    } else {
                        isConfirm = 0;
                        setSwitchClose();
                        base_HCC_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_HCC_switch_tv, "否", "#F50503");
                    }
                    break;
                case R.id.kidney_big_switch://肾脏大小
                    if (b) {
                        isRenalCellCarcinoma = "1";
                        kidney_big_switch.applyStyle(R.style.qualifited_switch);
                        changeSwitchText(kidney_big_switch_tv, "是", "#60FE05");
                    } else {
                        isRenalCellCarcinoma = "0";
                        kidney_big_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(kidney_big_switch_tv, "否", "#F50503");
                    }

                    break;
                case R.id.base_accord_switch://是否符合剂量的switch
                    if (b) {
                        // Turning the dose switch on is refused while any switch is off. Example:
                        // with every item on except pathology, hasOneClose is true, so the switch
                        // is set back off and a toast asks for a reason.
                        if (hasOneClose) {
                            base_accord_switch.setChecked(false);
                            T.showShort(MedicineDetailsActivity.this, "请选择原因");
                        } else {
                            // The conforming branch shows the dose wheels and hides the reason
                            // list; the off branch below does the reverse and sets isConform to 0.
                            isConform = 1;
                            base_dose_layout.setVisibility(View.VISIBLE);
                            base_accord_switch.applyStyle(R.style.qualifited_switch);
                            changeSwitchText(base_accord_switch_tv, "是", "#60FE05");

                            // Choosing "conforms" drops any earlier reason and clears the list
                            // highlight; -1 selects no row.
                            disagreeReason = "";
                            noAgreeReason = "";
                            disagreeAdapter.setSelectItem(-1);
                            disagreeAdapter.notifyDataSetChanged();
                            select_reason_ll.setVisibility(View.GONE);
                        }
                    } else {
                        isConform = 0;
                        base_dose_layout.setVisibility(View.GONE);
                        base_accord_switch.applyStyle(R.style.unqualifited_switch);
                        changeSwitchText(base_accord_switch_tv, "否", "#F50503");

                        disagreeReason = "";
                        noAgreeReason = "";
                        disagreeAdapter.setSelectItem(-1);
                        disagreeAdapter.notifyDataSetChanged();
                        select_reason_ll.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * 判断没有选择原因
     */
    private void isOtherSwitchHasClose() {
        // Sets hasOneClose to true if any of the thirteen switches, including the dose switch
        // itself and the kidney switch, is unchecked. Example: a liver patient with every switch
        // on but kidney_big_switch off still gets true, because the kidney switch counts whether
        // or not its row is shown.
        if (base_sure_switch.isChecked()
                && base_effect_switch.isChecked()
                && base_effect8_12_switch.isChecked()
                && base_effect_liver_switch.isChecked()
                && base_fracture_switch.isChecked()
                && base_afp_switch.isChecked()
                && base_operation_switch.isChecked()
                && base_aft_operation_switch.isChecked()
                && base_merge_switch.isChecked()
                && base_pathology_switch.isChecked()
                && base_HCC_switch.isChecked()
                && base_accord_switch.isChecked()
                && kidney_big_switch.isChecked()
                && base_fracture_switch.isChecked()//肿瘤破裂
                && base_afp_switch.isChecked()//术前
                && base_operation_switch.isChecked()//切缘阳性
                && base_aft_operation_switch.isChecked()//术后8-12
                && base_merge_switch.isChecked()//合并
                && base_pathology_switch.isChecked()//淋巴
                ) {
            hasOneClose = false;
        } else {
            hasOneClose = true;
        }
    }

    /**
     * 肝病参数 null
     */
    private void setLiverParamNull() {
        // Used for kidney patients, so that only kidney fields carry values into a submission.
        bclcStage = null;//BCLC分期
        isHccReport = null;//分类分期资料 肝癌总会专用字段 "1"或"0"
        tumourGt = null;//"1":肝肿瘤大小≥2cm
        tumourEq = null;//"1":肝肿瘤大小在1-2cm
        isLaboratoryReport = null;//近期肝功能检查单 "1"或"0"
        isTumourRupture = null;//影像资料（肿瘤破裂）"1"或"0"
        isCutPositive = null;//影像资料（切缘阳性）"1"或"0"
        isLymphaticTransfer = null;//影像资料（淋巴结转移）"1"或"0"
        isPostoperationDsa = null;//影像资料（术后DSA）"1"或"0"
        isMergerVessel = null;//影像资料（合并血管侵犯）"1"或"0"
        isPostoperationAfp = null;//影像资料（术后AFP）"1"或"0"
    }

    /**
     * 肾病参数 null
     */
    private void setKidneyParamNull() {
        // Used for liver patients and for a null disease type, clearing the two kidney-only
        // fields.
        isRccReport = null;
        isRenalCellCarcinoma = null;//影像资料（肾细胞癌）（肾病专用）"1"或"0"

    }

    /**
     * 1 while the dose-conformity switch is on, 0 after it is turned off; submitDatas reads the
     * wheels only when it is 1.
     */
    private int isConform = 1;//符合剂量的

    /**
     * Runs on a commit tap. The field clearing happens before the dialog, so it takes effect even
     * if the user answers no.
     */
    private void submitDatas() {

        /**参数值 去除**/
        if (diseaseId == null || diseaseId.equals("1")) {//肝病参数去除
            setKidneyParamNull();
        } else {//肾病参数去除
            setLiverParamNull();
        }
        // The button label drives both the dialog message and the chosen type, so every label
        // change made elsewhere alters what a confirmation does.
        final String text = new_djm_commit.getText().toString();
        // Shows "是否提交?" for the submit label, "是否退回?" for the return label, and an empty message
        // for any other label; the first listener (no) only dismisses.
        DialogUtils.showConfirmDialog(MedicineDetailsActivity.this,
                text.equals("提交慈善总会项目办") ? "是否提交?" : text.equals("退回患者") ? "是否退回?" : "",
                "", "否", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // For a conforming dose, the unit is taken from the list cached under the
                        // selected dose label, at the unit wheel's current index. With no list
                        // cached for that label the unit stays null.
                        if (isConform == 1) {
                            currentDose = base_dose_wv.getSelectLabel();
                            List<DoseUtilBean.DataBean> utils = doseUtilMap.get(currentDose);
                            currentDoseUtil = utils != null ? utils.get(base_company_wv.getSelection()).doseUtil : null;
                        }
                        // With isCouldCommit false, nothing is set and a toast asks for a reason,
                        // even though the dialog was confirmed.
                        if (isCouldCommit) {
                            if (text.equals("提交慈善总会项目办")) {
                                type = 1;
                            } else if (text.equals("退回患者")) {
                                type = 2;
                            }
                        } else {
                            T.showShort(MedicineDetailsActivity.this, "请选择原因");
                        }
                    }
                });

    }

    /**
     * group 默认隐藏
     */
    private void setAlreadyGone() {
        // Hides every switch and the stage toggle and blanks every status label; some switches
        // appear twice, which has no further effect.
        base_sure_switch.setVisibility(View.INVISIBLE);
        base_effect_switch.setVisibility(View.INVISIBLE);
        base_effect8_12_switch.setVisibility(View.INVISIBLE);
        base_effect_liver_switch.setVisibility(View.INVISIBLE);
        base_fracture_switch.setVisibility(View.INVISIBLE);
        base_afp_switch.setVisibility(View.INVISIBLE);
        base_operation_switch.setVisibility(View.INVISIBLE);
        base_aft_operation_switch.setVisibility(View.INVISIBLE);
        base_merge_switch.setVisibility(View.INVISIBLE);
        base_pathology_switch.setVisibility(View.INVISIBLE);
        base_HCC_switch.setVisibility(View.INVISIBLE);
        base_accord_switch.setVisibility(View.INVISIBLE);
        kidney_big_switch.setVisibility(View.INVISIBLE);
        base_fracture_switch.setVisibility(View.INVISIBLE);
        base_afp_switch.setVisibility(View.INVISIBLE);
        base_operation_switch.setVisibility(View.INVISIBLE);
        base_aft_operation_switch.setVisibility(View.INVISIBLE);
        base_merge_switch.setVisibility(View.INVISIBLE);
        base_pathology_switch.setVisibility(View.INVISIBLE);
        base_accord_switch.setVisibility(View.INVISIBLE);
        bc_tog_btn.setVisibility(View.INVISIBLE);

        base_sure_switch_tv.setText("");
        base_effect_switch_tv.setText("");
        base_effect8_12_switch_tv.setText("");
        base_effect_liver_switch_tv.setText("");
        base_fracture_switch_tv.setText("");
        base_afp_switch_tv.setText("");
        base_operation_switch_tv.setText("");
        base_aft_operation_switch_tv.setText("");
        base_merge_switch_tv.setText("");
        base_pathology_switch_tv.setText("");
        base_HCC_switch_tv.setText("");
        kidney_big_switch_tv.setText("");
        base_accord_switch_tv.setText("");
    }


    /**
     * 设置 change Reason ,主要分为变更剂量操作原因和维持剂量操作原因
     */
    private void setSelectChangeDoseReason(List<MedicineInfoBean.Option> optionListBeans) {
        // Replaces the decision-reason adapter; tapping a row highlights it and records its
        // itemName in changeReason.
        reasonAdapter = new SelectReasonPatientAdapter(MedicineDetailsActivity.this, optionListBeans,
                R.layout.base_item_select_reason);
        base_change_dose_reason.setAdapter(reasonAdapter);
        base_change_dose_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reasonAdapter.setSelectItem(position);
                reasonAdapter.notifyDataSetChanged();
                changeReason = reasonAdapter.getItem(position).itemName;
            }
        });
    }

    /********************************************* 复查资料占位  ***************************************************************/

    private GridViewForScrollView base_fracture_grid_view;//肿瘤破裂
    private GridViewForScrollView base_afp_grid_view;//术前afp
    private GridViewForScrollView base_operation_grid_view;//手术
    private GridViewForScrollView base_aft_operation_grid_view;//术后
    private GridViewForScrollView base_merge_grid_view;//肝动术后动态增强DSA
    private GridViewForScrollView base_pathology_grid_view;//病理
    private TextView base_HCC_title;

    private RelativeLayout kidney_big_rl;


    /**
     * 设置 other imaging
     */
    private void setOtherImages(final List<MedicineInfoBean.Attachment> otherListBean) {
        // Shows the other-materials row only when the list has entries; an empty list hides it.
        if (otherListBean.size() != 0) {//不为空
            base_other_ll.setVisibility(View.VISIBLE);
            //显示其它资料
            setOtherImageAdapter(otherListBean);
        } else {
            base_other_ll.setVisibility(View.GONE);//不显示
        }
    }

    /**
     * 设置 others ImageAdapter imaging
     */
    private void setOtherImageAdapter(final List<MedicineInfoBean.Attachment> liverTumorBeen) {
        // Each tap copies the attachment URLs in order into a new list and opens the viewer at the
        // tapped index. Example: tapping the third of five items opens the viewer at position 2 of
        // five URLs. The image setters below do the same.
        NewDjmAdapter adapter = new NewDjmAdapter(MedicineDetailsActivity.this, liverTumorBeen, R.layout.base_item_for_grid_view);
        base_other_gv.setAdapter(adapter);
        base_other_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < liverTumorBeen.size(); i++) {
                    strings.add(i, liverTumorBeen.get(i).url);
                }
                Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
                intent.putExtra("POSITION_KEY", position);
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) strings);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置基本信息
     *
     * @param patientInfoBean
     */
    private void setPatientInfos(MedicineInfoBean.DjmmedicineinfoBean.CpapPatientInfoBean patientInfoBean) {
        // Uses the server photo when one is given, otherwise the downloading placeholder,
        // center-cropped.
        if (patientInfoBean.photo != null) {
            GlideUtils.with(this, patientInfoBean.photo, base_info_photo);
        } else {
            Glide.with(this)
                    .load(R.mipmap.pic_downloading)
                    .centerCrop()
                    .into(base_info_photo);
        }
        base_info_name_tv.setText(patientInfoBean.name);
        base_info_num_tv.setText("患者编号:" + patientInfoBean.patientId);

        // The age is shown only when positive; 0 or less leaves just the project text.
        if (diseaseId.equals("1")) {//肝病
            if (patientInfoBean.age > 0) {
                base_info_pro_age_tv.setText("多吉美肝癌项目援助 " + patientInfoBean.age + "岁");
            } else {
                base_info_pro_age_tv.setText("多吉美肝癌项目援助 ");
            }
            // The kidney field is set here from the disease type, overriding any earlier switch
            // value.
            isRenalCellCarcinoma = "0";
        } else if (diseaseId.equals("2")) {//肾病
            if (patientInfoBean.age > 0) {
                base_info_pro_age_tv.setText("多吉美肾癌项目援助 " + patientInfoBean.age + "岁");
            } else {
                base_info_pro_age_tv.setText("多吉美肾癌项目援助 ");
            }
            isRenalCellCarcinoma = "1";
        }
        // Null phone or address clears the label rather than leaving old text.
        if (patientInfoBean.telephone != null) {
            base_info_phone_tv.setText(patientInfoBean.telephone);
        } else {
            base_info_phone_tv.setText("");
        }
        if (patientInfoBean.address != null) {
            base_info_location_tv.setText(patientInfoBean.address);
        } else {
            base_info_location_tv.setText("");
        }
    }


    /**
     * Unlike its siblings, this setter takes its grid as an argument, so the caller chooses which
     * grid shows the post-operation images.
     */
    private void setAfterOper(final List<MedicineInfoBean.SituationListBean.Attach> afterOper, GridViewForScrollView base_aft_operation_grid_view) {
        aftOperAdapter = new NewAfterAfpAdapter(MedicineDetailsActivity.this, afterOper, R.layout.base_item_for_grid_view);
        base_aft_operation_grid_view.setAdapter(aftOperAdapter);
        base_aft_operation_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < afterOper.size(); i++) {
                    strings.add(i, afterOper.get(i).url);
                }
                Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
                intent.putExtra("POSITION_KEY", position);
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) strings);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置 肿瘤破裂
     *
     * @param liverTumorBeen
     */
    private void setLiverTumor(final List<MedicineInfoBean.SituationListBean.Attach> liverTumorBeen) {
        // Fills the tumour-rupture grid; the tap handler opens the viewer at the tapped image.
        tumorAdapter = new NewLiverTumorAdapter(MedicineDetailsActivity.this, liverTumorBeen, R.layout.base_item_for_grid_view);
        base_fracture_grid_view.setAdapter(tumorAdapter);
        base_fracture_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < liverTumorBeen.size(); i++) {
                    strings.add(i, liverTumorBeen.get(i).url);
                }
                Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
                intent.putExtra("POSITION_KEY", position);
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) strings);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置 术前afp
     *
     * @param afterAfp
     */
    private void setAfterAfp(final List<MedicineInfoBean.SituationListBean.Attach> afterAfp) {
        // Fills the pre-operation AFP grid; the tap handler opens the viewer at the tapped image.
        afpAdapter = new NewAfterAfpAdapter(MedicineDetailsActivity.this, afterAfp, R.layout.base_item_for_grid_view);
        base_afp_grid_view.setAdapter(afpAdapter);
        base_afp_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < afterAfp.size(); i++) {
                    strings.add(i, afterAfp.get(i).url);
                }
                Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
                intent.putExtra("POSITION_KEY", position);
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) strings);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the liver-function grid from test-sheet beans, using each sheet's url for the viewer.
     */
    private void setLiverData(final List<MedicineInfoBean.LiverFunctionTestSheetListBean> djmInfoBean) {
        //设置肝功能列表
        effectLiverAdapter = new NewEffectLiverAdapter(MedicineDetailsActivity.this, djmInfoBean, R.layout.base_item_for_grid_view);
        base_effect_liver_grid_view.setAdapter(effectLiverAdapter);
        base_effect_liver_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < djmInfoBean.size(); i++) {
                    strings.add(i, djmInfoBean.get(i).url);
                }
                Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
                intent.putExtra("POSITION_KEY", position);
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) strings);
                startActivity(intent);
            }
        });

    }


    /**
     * 设置DJM 8-12周图片adapter
     *
     * @param djmInfoBean
     */
    private void set812DjmData(final List<MedicineInfoBean.Attachment> djmInfoBean) {
        // A null or empty list hides the whole 8-12 week section instead of showing an empty grid.
        if (djmInfoBean != null && djmInfoBean.size() != 0) {
            djm_812.setVisibility(View.VISIBLE);
            NewDjmAdapter adapter = new NewDjmAdapter(MedicineDetailsActivity.this, djmInfoBean, R.layout.base_item_for_grid_view);
            after_djm.setAdapter(adapter);
            after_djm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<String> strings = new ArrayList<String>();
                    for (int i = 0; i < djmInfoBean.size(); i++) {
                        strings.add(i, djmInfoBean.get(i).url);
                    }
                    Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
                    intent.putExtra("POSITION_KEY", position);
                    intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) strings);
                    startActivity(intent);
                }
            });
        } else {
            djm_812.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the pre-treatment grid; unlike set812DjmData it does not check the list for null or
     * empty.
     */
    private void setBeforeDjmData(final List<MedicineInfoBean.Attachment> djmInfoBean) {
        NewDjmAdapter adapter = new NewDjmAdapter(MedicineDetailsActivity.this, djmInfoBean, R.layout.base_item_for_grid_view);
        before_djm.setAdapter(adapter);
        before_djm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < djmInfoBean.size(); i++) {
                    strings.add(i, djmInfoBean.get(i).url);
                }
                Intent intent = new Intent(MedicineDetailsActivity.this, ViewPagerActivity.class);
                intent.putExtra("POSITION_KEY", position);
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) strings);
                startActivity(intent);
            }
        });
    }


    /**
     * 设置 bmps
     *
     * @param bmps
     */
    private void setBeSureCancerData(MedicineInfoBean.DjmmedicineinfoBean infoBeans, List<MedicineInfoBean.Attachment> bmps) {
        // With images, shows them in a horizontal list. For liver patients whose report flag is
        // "1" it also copies the tumour-size flags and shows a hint. With no images the imaging
        // layout is hidden.
        if (bmps != null && bmps.size() != 0) {
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            base_sure_recyclerv.setLayoutManager(llm);
            newAdapter = new NewPatientCancerAdapter(MedicineDetailsActivity.this, bmps, Glide.with(MedicineDetailsActivity.this), photoClick);
            base_sure_recyclerv.setAdapter(newAdapter);
            /**
             * 肝癌 只有这个才判断大小
             */
            if (diseaseId.equals("1")) {
                // isHccReport is "1" at start and changes only through base_sure_switch, so this
                // depends on that switch's current state.
                if (isHccReport.equals("1")) {
                    if (infoBeans.tumourGt != null) {
                        tumourGt = infoBeans.tumourGt;//"肝肿瘤大小>=2cm";
                        if (tumourGt.equals("1")) {
                            base_sure_2cm_layout.setVisibility(View.VISIBLE);
                            base_sure_2cm_tv.setText("肝瘤大小为≥2cm,临床诊断资料必须提供:疾病诊断证明判断肝炎背景的支持材料");
                        }


                    }
                    if (infoBeans.tumourEq != null) {
                        tumourEq = infoBeans.tumourEq;//"肝肿瘤大小1cm-2cm";
                        // The 1-2cm check runs after the ≥2cm check, so when both flags are "1"
                        // the 1-2cm hint text is the one left showing.
                        if (tumourEq.equals("1")) {
                            base_sure_2cm_layout.setVisibility(View.VISIBLE);
                            base_sure_2cm_tv.setText("肝肿瘤大小为1-2cm，临床诊断资料必须提供:疾病诊断证明、判断肝炎背景的支持材料以及AFP化验单");
                        }
                    }
                }
            }

        } else {
            is_no_liver.setVisibility(View.GONE);
        }
    }

    /**
     * 如果一个切换为0 则下面全为0
     */
    private void setSwitchClose() {
        // Called when a required item is turned off: it blocks commit, unchecks the dose switch
        // and greys the button.
        isCouldCommit = false;
        base_accord_switch.setChecked(false);
        changeCommitButtonBg(new_djm_commit, R.drawable.bg_deep_grey_corners, "提交慈善总会项目办");
    }

    /**
     * 如果全部选项为1 则开启提交
     */
    private void isSwitchAllOpen() {
        // Only these eight switches decide whether commit is allowed again. When any is off
        // nothing changes here, so isCouldCommit keeps its last value.
        if (base_sure_switch.isChecked()
                && base_effect_switch.isChecked()
                && base_effect8_12_switch.isChecked()
                && base_effect_liver_switch.isChecked()
                && base_fracture_switch.isChecked()
                && base_afp_switch.isChecked()
                && base_HCC_switch.isChecked()
                && base_accord_switch.isChecked()) {
            isCouldCommit = true;
            changeCommitButtonBg(new_djm_commit, R.drawable.bg_red_corners, "提交慈善总会项目办");
        }
    }

    /**
     * 改变sitch 字体及颜色
     *
     * @param switchTv
     * @param message
     * @param color
     */
    private void changeSwitchText(TextView switchTv, String message, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers pass "#RRGGBB" literals.
        switchTv.setText(message);
        switchTv.setTextColor(Color.parseColor(color));
    }

    /**
     * 改变提交按钮 字样
     *
     * @param commitTv
     * @param bgId
     * @param changeText
     */
    private void changeCommitButtonBg(TextView commitTv, int bgId, String changeText) {
        // The same label drives submitDatas, so changing it here changes what a confirmed
        // submission does.
        commitTv.setBackgroundResource(bgId);
        commitTv.setText(changeText);
    }

    /**
     * 设置 选择 不符合剂量 原因
     *
     * @param optionListBeans
     */
    private void setSelectReasonListView(List<MedicineInfoBean.Option> optionListBeans) {
        // Rebuilds the nonconformance reason adapter; onCreate first calls it with an empty list
        // so disagreeAdapter exists before the dose switch is used.
        disagreeAdapter = new SelectReasonPatientAdapter(MedicineDetailsActivity.this, optionListBeans,
                R.layout.base_item_select_reason);
        base_accord_lv.setAdapter(disagreeAdapter);
        base_accord_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a reason counts as giving one: it clears hasOneClose and allows commit
                // even though switches remain off.
                hasOneClose = false;
                disagreeAdapter.setSelectItem(position);
                disagreeAdapter.notifyDataSetChanged();
                disagreeReason = disagreeAdapter.getItem(position).itemName;
                noAgreeReason = disagreeAdapter.getItem(position).itemName;
                isCouldCommit = true;

                // A nonconforming choice carries no dose or unit, so both are blanked.
                currentDoseUtil = "";//单位
                currentDose = "";//剂量

                String text = disagreeAdapter.getItem(position).itemDescription;

                // The item's description picks the button: "1" gives the submit label, "2" gives
                // the return label, and any other value leaves the button unchanged.
                if (text.equals("1")) {
                    changeCommitButtonBg(new_djm_commit, R.drawable.bg_red_corners, "提交慈善总会项目办");
                } else if (text.equals("2")) {
                    changeCommitButtonBg(new_djm_commit, R.drawable.bg_red_corners, "退回患者");
                }
            }
        });
    }

    /**
     * 设置剂量
     *
     * @param result
     */
    private void setCycleWheelViewDose(List<String> result) {
        // While a finger is down the wheel stops the parent ScrollView from taking the gesture,
        // and releases it on ACTION_UP.
        base_dose_wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    parent_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    parent_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the wheel handle the same event, so it still scrolls.
                return false;
            }
        });
        base_dose_wv.setLabels(result);
        // Starts on the second label, index 1, not the first.
        base_dose_wv.setSelection(1);
        base_dose_wv.setAlphaGradual(0.6f);
        base_dose_wv.setDivider(Color.parseColor("#00000000"), 2);
        base_dose_wv.setSolid(Color.WHITE, Color.WHITE);
        base_dose_wv.setLabelSelectColor(Color.parseColor("#1b7ed9"));
    }

    /**
     * 设置wheel单位
     *
     * @param label
     */
    private void setCycleWheelViewCompany(String label, ConcurrentMap<String, List<DoseUtilBean.DataBean>> doseUtilMap) {

        base_company_wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    parent_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    parent_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Loads the units cached for the given dose label, and starts on index 1 like the dose
        // wheel.
        base_company_wv.setLabels(doseUtilMap.get(label));
        base_company_wv.setSelection(1);
        base_company_wv.setAlphaGradual(0.6f);
        base_company_wv.setDivider(Color.parseColor("#00000000"), 2);
        base_company_wv.setSolid(Color.WHITE, Color.WHITE);
        base_company_wv.setLabelSelectColor(Color.parseColor("#1b7ed9"));

        /**
         * 转动每个剂量
         */
        base_company_wv.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                Log.d("cycle", "label:" + label);
                // Changing the unit drops any earlier nonconformance reason.
                disagreeReason = "";

                noAgreeReason = "";
            }
        });
    }

    @Override
    public void finish() {
        // If the named MainActivity is reported in the foreground, it is started before this
        // activity closes; otherwise the activity just closes.
        if (!ActivityUtils.isForeground(this, "MainActivity")) {
            super.finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            super.finish();
        }
    }

    @Override
    public int getContentViewId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_new_patient_details;
    }

    @Override
    public void onClick(View v) {
        // Only the commit button is registered with this listener.
        switch (v.getId()) {
            case R.id.new_djm_commit://提交多吉美事宜事宜
                submitDatas();
                break;
        }

    }

    /**
     * 请求 数据
     */
    class DoseUnitAction extends ActionQueue.Action<DoseMapObj> {

        /**
         * The badge carries the dose label and the prepared call.
         */
        public DoseUnitAction(DoseMapObj badge) {
            super(badge);
        }

        @Override
        public void onAction() {
            // Shows a loading dialog, then enqueues the call; both callbacks dismiss the dialog
            // and release the queue.
            final SweetAlertDialog sweetAlertDialog = DialogUtils.showDialog(MedicineDetailsActivity.this, "加载中...");
            final DoseMapObj obj = getBadge();
            obj.call.enqueue(new Callback<DoseUtilBean>() {
                @Override
                public void onResponse(Call<DoseUtilBean> call, Response<DoseUtilBean> response) {
                    DoseUtilBean utilBean = response.body();
                    // Only a non-null body with result 0 is cached, under the dose label from the
                    // badge.
                    if (utilBean != null && utilBean.result == 0) {//成功
                        doseUtilMap.put(obj.dose, utilBean.data);//单位集合以剂量做为key

                        // Each success installs a new dose-wheel listener that clears reasons and
                        // unit lists, then reloads the unit wheel for the newly selected dose
                        // label.
                        base_dose_wv.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {

                            @Override
                            public void onItemSelected(int position, String label) {
                                Log.d("test", "position:" + position + "  label:" + label);
                                disagreeReason = "";
                                noAgreeReason = "";
                                doseUtil.clear();
                                doseUtilString.clear();
                                setCycleWheelViewCompany(label, doseUtilMap);
                            }
                        });
                    }
                    sweetAlertDialog.dismiss();
                    // Runs on every response, even an unsuccessful one, so the unit wheel is
                    // reloaded from whatever is cached for the current dose label.
                    setCycleWheelViewCompany(base_dose_wv.getSelectLabel(), doseUtilMap);
                    // Signals that this action is done so the next queued action can start;
                    // skipping it would leave later requests waiting.
                    mActionQueue.notifyActionDoneThenTryToPopNext();
                }

                @Override
                public void onFailure(Call<DoseUtilBean> call, Throwable t) {
                    // A failed call caches nothing but still releases the queue.
                    sweetAlertDialog.dismiss();
                    mActionQueue.notifyActionDoneThenTryToPopNext();
                }
            });

        }
    }

    /**
     * Pairs a dose label with the Retrofit call that fetches its units; the label becomes the
     * doseUtilMap key.
     */
    static class DoseMapObj {
        public String dose;
        public Call<DoseUtilBean> call;
    }


}
