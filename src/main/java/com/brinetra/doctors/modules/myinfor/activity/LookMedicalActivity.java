/*
 * Shows one patient's drug-aid application record for review. The record covers the patient
 * header, the diagnosis report, imaging from before and after treatment, lab sheets, the optional
 * six-case materials and other attachments. Each reviewed part carries a pass, fail or pending
 * mark. onCreate only binds views by id, reads the patientId and jumpType extras and builds a REST
 * client. The record itself arrives through initViews, which parses the JSON reject reasons and
 * then runs the section fillers in a fixed order. The fillers share the bean, the diseaseId field
 * (2 means kidney cancer, any other value liver) and the review state, where 1 means still
 * pending.
 */
package com.brinetra.doctors.modules.myinfor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.myinfor.adapter.TablePictureAdapter;
import com.brinetra.doctors.modules.myinfor.bean.FollowHistoryBean;
import com.brinetra.doctors.modules.myinfor.bean.LookMedicalBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field below stays null until initView runs, so initViews and the click listeners can
 * only work after onCreate has finished.
 */
public class LookMedicalActivity extends BaseAutoActivity {

    private FrameLayout look_mecidal_fl;
    LinearLayout imgBack;
    RelativeLayout rlTitle;
    CircleImageView medicalPhotoIv;
    TextView medicalNameTv;
    TextView serialNumberTv;
    RelativeLayout llTitle;
    TextView medicalProjectTv;
    TextView medicalAgeTv;
    RelativeLayout relPp;
    TextView mediaPhone;
    TextView mediaAddress;
    TextView remedyTime;
    TextView medicalDefinite;
    ImageView ivMedicalCorrect;
    TextView medicalQualified;
    TextView curativeMedical;
    ImageView ivCurativeMedical;
    TextView curativeMedicalName;
    LinearLayout befor_djm_lay;
    /**
     * Bound to the kidney_layout id but used as the diagnosis-report section for both diseases.
     * initState colors its background, and initZhenduan hides it when ReportList is null or empty.
     */
    LinearLayout kineyLayout;
    RecyclerView zhenduanList;
    /**
     * The empty frame and its content text are shown only when the reject-reason JSON fails to
     * parse in initViews.
     */
    FrameLayout empty;
    TextView content;
    ImageView beforeImage;
    TextView beforeText;
    ImageView afterCtStateIcon;
    TextView afterCtState;
    ImageView afterCtImage;
    TextView afterCtTime;

    /**
     * Container of the lab-sheet review mark. It is shown only for liver cases and also serves as
     * the background group that initState colors.
     */
    private LinearLayout liver_layout_ll;
    /**
     * Looked up from the same liver_layout id as the liver_layout field further down, so both
     * fields refer to one view.
     */
    RelativeLayout liverLayout;
    LinearLayout djm_812_lay;
    RecyclerView liverList;
    TextView isHcc;
    /**
     * For kidney cases this shows the renal-cell answer, and for liver cases the BCLC stage
     * string. liver_or_kidney carries the matching label.
     */
    TextView isRcc;
    TextView isConform;
    TextView dose;
    /**
     * Label cell whose text initText switches between the BCLC stage caption and the kidney
     * caption, to match what isRcc shows.
     */
    TextView liver_or_kidney;

    private LinearLayout look_med_2cm;
    private TextView look_med_2cm_text;
    private LinearLayout six_select_ll;

    private TextView positive_name;
    private ImageView positive_correct;
    private TextView positive_correct_text;
    private RecyclerView positive_correct_rv;
    private LinearLayout positive_ll;

    private TextView afterDsa_name;
    private ImageView afterDsa_correct;
    private TextView afterDsa_correct_text;
    private RecyclerView afterDsa_correct_rv;
    private LinearLayout afterDsa_ll;

    private TextView afterAfp_name;
    private ImageView afterAfp_correct;
    private TextView afterAfp_correct_text;
    private RecyclerView afterAfp_correct_rv;
    private LinearLayout afterAfp_ll;

    private TextView merge_name;
    private ImageView merge_correct;
    private TextView merge_correct_text;
    private RecyclerView merge_correct_rv;
    private LinearLayout merge_ll;

    private TextView rupture_name;
    private ImageView rupture_correct;
    private TextView rupture_correct_text;
    private RecyclerView rupture_correct_rv;
    private LinearLayout rupture_ll;

    private TextView lymph_name;
    private ImageView lymph_correct;
    private TextView lymph_correct_text;
    private RecyclerView lymph_correct_rv;
    private LinearLayout lymph_ll;

    /**
     * Horizontal image list for after-treatment imaging, filled by initCtAfter. before_djm_rv
     * below holds the before-treatment images and is filled by initBefore.
     */
    private RecyclerView djm_812_rv;
    private RecyclerView before_djm_rv;

    /**
     * initZhenduan and initText both write the same disease-specific title here. The later call,
     * initText, decides the final text.
     */
    private TextView isHcc_title;

    private LinearLayout other_ll;
    private RecyclerView other_rv;


    ImageView liver_image;
    TextView liver_text;
    RelativeLayout liver_layout;
    private LinearLayout medical_null;
    private TextView title_name;
    private FollowHistoryBean followHistoryBean;

    RESTService restService;
    /**
     * Defaults to 0 when the intent carries no patientId extra.
     */
    int patientId;
    /**
     * Last record passed to initViews. The djm812 and djmBefore listeners read image URLs from it,
     * so a click before initViews has run would dereference null.
     */
    LookMedicalBean bean;
    /**
     * Copied from the record at the start of initViews. 2 selects the kidney texts and layouts,
     * and every other value selects the liver ones.
     */
    private int diseaseId;
    private int jumpType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_medical;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up right after super.onCreate and before the extras are read. Neither
        // step loads the record, so the screen keeps its layout defaults until initViews receives
        // a bean.
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    private void init() {
        // The client is only created here. Nothing in this class calls it.
        restService = App.getRetrofit(this).create(RESTService.class);
        patientId = getIntent().getIntExtra("patientId", 0);
        // Read with default 0 like patientId. No shown code branches on it.
        jumpType = getIntent().getIntExtra("jumpType", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        // Each lookup searches the layout named by getContentViewId. findViewById returns null for
        // an id that layout lacks, and the later setText or setVisibility on that field would then
        // throw.
        look_mecidal_fl = findViewById(R.id.look_mecidal_fl);
        imgBack = findViewById(R.id.img_back);
        rlTitle = findViewById(R.id.rl_title);
        medicalPhotoIv = findViewById(R.id.medical_photo_iv);
        medicalNameTv = findViewById(R.id.medical_name_tv);
        serialNumberTv = findViewById(R.id.serial_number_tv);
        llTitle = findViewById(R.id.ll_title);
        medicalProjectTv = findViewById(R.id.medical_project_tv);
        medicalAgeTv = findViewById(R.id.medical_age_tv);
        relPp = findViewById(R.id.rel_pp);
        mediaPhone = findViewById(R.id.media_phone);
        mediaAddress = findViewById(R.id.media_address);
        remedyTime = findViewById(R.id.remedy_time);
        medicalDefinite = findViewById(R.id.medical_definite);
        ivMedicalCorrect = findViewById(R.id.iv_medical_correct);
        medicalQualified = findViewById(R.id.medical_qualified);
        curativeMedical = findViewById(R.id.curative_medical);
        ivCurativeMedical = findViewById(R.id.iv_curative_medical);
        curativeMedicalName = findViewById(R.id.curative_medical_name);
        befor_djm_lay = findViewById(R.id.befor_djm_lay);
        kineyLayout = findViewById(R.id.kidney_layout);
        zhenduanList = findViewById(R.id.zhenduan_list);
        empty = findViewById(R.id.empty);
        content = findViewById(R.id.content);
        beforeImage = findViewById(R.id.before_image);
        beforeText = findViewById(R.id.before_time);
        afterCtStateIcon = findViewById(R.id.after_ct_state_icon);
        afterCtState = findViewById(R.id.after_ct_state);
        afterCtImage = findViewById(R.id.after_ct_image);
        afterCtTime = findViewById(R.id.after_ct_time);
        liverLayout = findViewById(R.id.liver_layout);
        djm_812_lay = findViewById(R.id.djm_812_lay);
        liverList = findViewById(R.id.liver_list);

        isHcc = findViewById(R.id.isHcc);
        isRcc = findViewById(R.id.isRcc);
        isConform = findViewById(R.id.isConform);
        dose = findViewById(R.id.dose);

        liver_or_kidney = findViewById(R.id.liver_or_kidney);
        look_med_2cm = findViewById(R.id.look_med_2cm);
        look_med_2cm_text = findViewById(R.id.look_med_2cm_text);
        six_select_ll = findViewById(R.id.six_select_ll);

        positive_name = findViewById(R.id.positive_name);
        positive_correct = findViewById(R.id.positive_correct);
        positive_correct_text = findViewById(R.id.positive_correct_text);
        positive_correct_rv = findViewById(R.id.positive_correct_rv);
        positive_ll = findViewById(R.id.positive_ll);

        afterDsa_name = findViewById(R.id.afterDsa_name);
        afterDsa_correct = findViewById(R.id.afterDsa_correct);
        afterDsa_correct_text = findViewById(R.id.afterDsa_correct_text);
        afterDsa_correct_rv = findViewById(R.id.afterDsa_correct_rv);
        afterDsa_ll = findViewById(R.id.afterDsa_ll);

        afterAfp_name = findViewById(R.id.afterAfp_name);
        afterAfp_correct = findViewById(R.id.afterAfp_correct);
        afterAfp_correct_text = findViewById(R.id.afterAfp_correct_text);
        afterAfp_correct_rv = findViewById(R.id.afterAfp_correct_rv);
        afterAfp_ll = findViewById(R.id.afterAfp_ll);
        merge_name = findViewById(R.id.merge_name);
        merge_correct = findViewById(R.id.merge_correct);
        merge_correct_text = findViewById(R.id.merge_correct_text);
        merge_correct_rv = findViewById(R.id.merge_correct_rv);
        merge_ll = findViewById(R.id.merge_ll);

        rupture_name = findViewById(R.id.rupture_name);
        rupture_correct = findViewById(R.id.rupture_correct);
        rupture_correct_text = findViewById(R.id.rupture_correct_text);
        rupture_correct_rv = findViewById(R.id.rupture_correct_rv);
        rupture_ll = findViewById(R.id.rupture_ll);

        lymph_name = findViewById(R.id.lymph_name);
        lymph_correct = findViewById(R.id.lymph_correct);
        lymph_correct_text = findViewById(R.id.lymph_correct_text);
        lymph_correct_rv = findViewById(R.id.lymph_correct_rv);
        lymph_ll = findViewById(R.id.lymph_ll);
        djm_812_rv = findViewById(R.id.djm_812_rv);
        before_djm_rv = findViewById(R.id.before_djm_rv);

        isHcc_title = findViewById(R.id.isHcc_title);
        liver_layout_ll = findViewById(R.id.liver_layout_ll);

        other_ll = findViewById(R.id.other_ll);
        other_rv = findViewById(R.id.other_rv);

        // liver_image and liver_text form the pass or fail mark of the lab-sheet section that
        // initLiver fills.
        liver_image = findViewById(R.id.liver_image);
        liver_text = findViewById(R.id.liver_text);
        liver_layout = findViewById(R.id.liver_layout);
        medical_null = findViewById(R.id.medical_null);
    }

    public void initViews(LookMedicalBean bean) {
        this.bean = bean;
        // Set first because initZhenduan, initText and initLiver branch on this field rather than
        // on the bean.
        diseaseId = bean.djmmedicineinfo.diseaseId;

        // noAgreeReason is a JSON string holding per-section result codes. When it is non-empty it
        // is parsed into reason. When it is empty, reason keeps whatever the bean already held,
        // and the fillers treat a null reason as an empty or "3" code.
        if (!TextUtils.isEmpty(bean.djmmedicineinfo.noAgreeReason)){
            try {
                bean.djmmedicineinfo.reason = JSON.parseObject(bean.djmmedicineinfo.noAgreeReason,LookMedicalBean.NoAgreeReason.class);
            }catch (Exception e){
                // A parse failure shows the fallback message and returns before any filler runs.
                // Every section then keeps its layout defaults, and bean and diseaseId are still
                // updated.
                empty.setVisibility(View.VISIBLE);
                content.setText("暂无医学条件详情");
                return;
            }
        }

        // Order matters: initZhenduan sets isHcc_title and liver_layout_ll, and initText and
        // initLiver later set them again, so the later calls decide the final state.
        initZhenduan(bean);
        initBefore(bean);
        initCtAfter(bean);
        initLiver(bean);
        initText(bean);
        initSituationList(bean);
        initOtherImages(bean);
    }

    public void initZhenduan(LookMedicalBean bean) {
        // Copies name, age, phone and address from the nested cpapPatientInfo. That object must be
        // non-null or this throws.
        String name = bean.djmmedicineinfo.cpapPatientInfo.name;
        medicalNameTv.setText(name);
        // A positive age gets the year suffix, so 56 shows as "56" plus the suffix. An age of 0 or
        // below leaves the cell blank instead of showing "0".
        if (bean.djmmedicineinfo.cpapPatientInfo.age > 0){
            medicalAgeTv.setText(bean.djmmedicineinfo.cpapPatientInfo.age + "岁");
        }else{
            medicalAgeTv.setText("");
        }
        mediaPhone.setText(bean.djmmedicineinfo.cpapPatientInfo.telephone);
        mediaAddress.setText(bean.djmmedicineinfo.cpapPatientInfo.address);
        // Only id 1 picks the liver project title. Every other id, including 0, gets the kidney
        // title, while the sections below treat only 2 as kidney.
        if (bean.djmmedicineinfo.diseaseId == 1){
            medicalProjectTv.setText("多吉美肝癌援助项目");
        }else{
            medicalProjectTv.setText("多吉美肾癌援助项目");
        }


        // A null photo URL falls back to the bundled default head image through Glide. A non-null
        // URL is handed to GlideUtils.
        if (bean.djmmedicineinfo.cpapPatientInfo.photo != null){
            GlideUtils.with(this,bean.djmmedicineinfo.cpapPatientInfo.photo,medicalPhotoIv);
        }else {
            Glide.with(this).load(R.mipmap.default_patient_head_img).into(medicalPhotoIv);
        }

        // The serial shown is the record's patientId, not the intent extra stored in the patientId
        // field.
        serialNumberTv.setText("编号:"+ bean.djmmedicineinfo.patientId);

        //多吉美治疗开始时间
        if (bean.djmmedicineinfo.beginCureTimeString!=null){
            remedyTime.setText("多吉美治疗开始时间:  "+bean.djmmedicineinfo.beginCureTimeString);
        }else {
            remedyTime.setText("多吉美治疗开始时间:  ");
        }

        // Kidney branch: it uses the isRccReport code for the diagnosis mark and hides the
        // lab-sheet container.
        if (diseaseId == 2){
            //肾癌
            medicalDefinite.setText("确诊肾癌的诊断材料");
            isHcc_title.setText("疾病诊断为肾细胞癌");
            liver_layout_ll.setVisibility(View.GONE);
            // A null reason becomes "", which initState treats as a fail unless the record is
            // still pending.
            String reportResult = bean.djmmedicineinfo.reason != null ? bean.djmmedicineinfo.reason.isRccReport:"";
            // kineyLayout is passed as the group, so its background shows the diagnosis result for
            // both diseases.
            initState(medicalQualified,ivMedicalCorrect,kineyLayout,reportResult,bean.djmmedicineinfo.state);
        }else {
            //肝癌
            medicalDefinite.setText("确诊肝癌的诊断材料");
            isHcc_title.setText("疾病诊断为肝细胞癌");
            liver_layout_ll.setVisibility(View.VISIBLE);
            String reportResult = bean.djmmedicineinfo.reason != null ? bean.djmmedicineinfo.reason.isHccReport:"";
            initState(medicalQualified,ivMedicalCorrect,kineyLayout,reportResult,bean.djmmedicineinfo.state);
            // These two flags only ever show the tumour-size row. If both are 1, the 1-2cm text
            // set second overwrites the ≥2cm text. If neither is 1, visibility is left as the
            // layout defines it.
            if (bean.djmmedicineinfo.tumourGt == 1){
                look_med_2cm.setVisibility(View.VISIBLE);
                look_med_2cm_text.setText("肝瘤大小为≥2cm,已提供:疾病诊断材料、判断肝炎背景的支持材料");
            }
            if (bean.djmmedicineinfo.tumourEq == 1){
                look_med_2cm.setVisibility(View.VISIBLE);
                look_med_2cm_text.setText("肿瘤大小为1-2cm，已提供:疾病诊断证明、判断肝炎背景的支持材料以及AFP化验单");
            }
        }

        //检查化验报告
        if (bean.ReportList != null && !bean.ReportList.isEmpty()) {
            // The report section shows only when ReportList has at least one item, in a horizontal
            // strip rendered by TablePictureAdapter.
            kineyLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager zhenduanLM = new LinearLayoutManager(this);
            zhenduanLM.setOrientation(LinearLayoutManager.HORIZONTAL);
            zhenduanList.setLayoutManager(zhenduanLM);
            TablePictureAdapter adapterPhoto = new TablePictureAdapter(this,bean.ReportList, Glide.with(this));
            zhenduanList.setAdapter(adapterPhoto);
        }else {
            kineyLayout.setVisibility(View.GONE);
        }

    }


    //按审核状态显示结果
    public void initState(TextView hint,ImageView icon,ViewGroup group,String isReport,int state){
        // Maps the review state and one section's result code onto a text, color, icon and
        // background. State 1 means pending: it hides the icon and uses the okay colors whatever
        // the code is. Any other state passes only on the exact string "1". For example, state 2
        // with code "0", "" or null gives the fail text, fail color, fail icon and fail
        // background. The icon is only ever set to GONE here, never back to visible.
        if (state == 1) {
            hint.setText("待审核");
            hint.setTextColor(getResources().getColor(R.color.state_okay));
            icon.setVisibility(View.GONE);
            group.setBackgroundColor(getResources().getColor(R.color.state_okay_bg));
        }else{
            if ("1".equals(isReport)) {
                hint.setText("合格");
                hint.setTextColor(getResources().getColor(R.color.state_okay));
                icon.setImageResource(R.mipmap.state_okay_image);
                group.setBackgroundColor(getResources().getColor(R.color.state_okay_bg));
            }else {
                hint.setText("不合格");
                hint.setTextColor(getResources().getColor(R.color.state_faild));
                icon.setImageResource(R.mipmap.state_faild_image);
                group.setBackgroundColor(getResources().getColor(R.color.state_faild_bg));
            }
        }
    }

    /**
     * Binds the before-treatment images and their review mark. Unlike initCtAfter, it never hides
     * the section, so an empty list still shows the row with its mark.
     */
    public void initBefore(LookMedicalBean bean) {
        //多吉美治疗前影像资料
        LinearLayoutManager beforeDjmLM = new LinearLayoutManager(this);
        beforeDjmLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        before_djm_rv.setLayoutManager(beforeDjmLM);
        // Receives beforeImagList exactly as it is, with no null or empty check here.
        TablePictureAdapter traumaAdapter = new TablePictureAdapter(this,bean.beforeImagList, Glide.with(this));
        before_djm_rv.setAdapter(traumaAdapter);

        // A missing reason gives "", so a reviewed record shows this section as failed.
        String result = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isBeforeImaging;
        initState(curativeMedicalName,ivCurativeMedical,befor_djm_lay,result,bean.djmmedicineinfo.state);
    }

    /**
     * The after-treatment section is hidden when afterImagList is null or empty. Otherwise its
     * strip and review mark are filled from isAfterImaging.
     */
    public void initCtAfter(LookMedicalBean bean) {
        if (bean.afterImagList != null && bean.afterImagList.size() != 0){
            //多吉美治疗后影像资料
            LinearLayoutManager daomailuLM = new LinearLayoutManager(this);
            daomailuLM.setOrientation(LinearLayoutManager.HORIZONTAL);
            djm_812_rv.setLayoutManager(daomailuLM);
            TablePictureAdapter tumourAdapter = new TablePictureAdapter(this,bean.afterImagList, Glide.with(this));
            djm_812_rv.setAdapter(tumourAdapter);

            String result = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isAfterImaging;
            // djm_812_lay is the background group, which is the same container hidden in the else
            // branch.
            initState(afterCtState,afterCtStateIcon,djm_812_lay,result,bean.djmmedicineinfo.state);
        }else{
            djm_812_lay.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the four conclusion cells: diagnosis confirmed, kidney answer or BCLC stage,
     * conformity, and dose. In pending state 1 they show the pending-approval text. Otherwise they
     * show yes, no, blank or the raw values from the record.
     */
    public void initText(LookMedicalBean bean) {
        if (bean.djmmedicineinfo.state == 1) {
            isHcc.setText("待审批");
            // Liver pending case: isConform is not written here, so it keeps its earlier text.
            if (diseaseId != 2){
                liver_or_kidney.setText("BCLC分期");
                isRcc.setText("待审批");
                isHcc_title.setText("疾病诊断为肝细胞癌");
            }else{
                liver_or_kidney.setText("肾癌扩大患者");
                isHcc_title.setText("疾病诊断为肾细胞癌");
                if (bean.djmmedicineinfo.isRccReport == 1) {
                    isRcc.setText("待审批");
                }else{
                    isRcc.setText("待审批");
                }
                isConform.setText("待审批");
            }
            dose.setText("待审批");
        }else{
            // This branch reads reason's fields; a missing reason is treated like a null code.
            if (diseaseId == 2){
                // Each code below follows the same three-way mapping: "1" gives yes, "3" gives
                // blank, and any other string gives no. A missing reason or a null field is turned
                // into "3", so it shows blank rather than no.
                liver_or_kidney.setText("肾癌扩大患者");
                // Example: reason.isConfirm = "0" gives "否". isConfirm = null gives "3", which
                // gives an empty cell.
                String isConfirm = bean.djmmedicineinfo.reason == null || bean.djmmedicineinfo.reason.isConfirm == null?"3":bean.djmmedicineinfo.reason.isConfirm;
                if ("1".equals(isConfirm)) {
                    isHcc.setText("是");
                }else if ("3".equals(isConfirm)){
                    isHcc.setText("");
                }else {
                    isHcc.setText("否");
                }
                String isRenalCellCarcinoma = bean.djmmedicineinfo.reason == null || bean.djmmedicineinfo.reason.isRenalCellCarcinoma == null?"3":bean.djmmedicineinfo.reason.isRenalCellCarcinoma;
                if ("1".equals(isRenalCellCarcinoma)) {
                    isRcc.setText("是");
                }else if ("3".equals(isRenalCellCarcinoma)){
                    isRcc.setText("");
                } else{
                    isRcc.setText("否");
                }
                String isConform = bean.djmmedicineinfo.reason == null || bean.djmmedicineinfo.reason.isConform == null?"3":bean.djmmedicineinfo.reason.isConform;
                if ("1".equals(isConform)) {
                    this.isConform.setText("是");
                }else if ("3".equals(isConform)){
                    this.isConform.setText("");
                }else {
                    this.isConform.setText("否");
                }
            }else {
                liver_or_kidney.setText("BCLC分期");
                String isConfirm = bean.djmmedicineinfo.reason == null || bean.djmmedicineinfo.reason.isConfirm == null?"3":bean.djmmedicineinfo.reason.isConfirm;
                if ("1".equals(isConfirm)) {
                    isHcc.setText("是");
                }else if ("3".equals(isConfirm)){
                    isHcc.setText("");
                }else {
                    isHcc.setText("否");
                }
                // Liver cases put the raw bclcStage string into the isRcc cell, with no code
                // mapping. The caption set just above labels it as the BCLC stage.
                isRcc.setText(bean.djmmedicineinfo.bclcStage);

                String isConform = bean.djmmedicineinfo.reason == null || bean.djmmedicineinfo.reason.isConform == null?"3":bean.djmmedicineinfo.reason.isConform;
                if ("1".equals(isConform)) {
                    this.isConform.setText("是");
                }else if ("3".equals(isConform)){
                    this.isConform.setText("");
                }else {
                    this.isConform.setText("否");
                }
            }
            // Dose mapping: null gives an empty cell, and "-1" or "0" give a single space. Any
            // other string is shown with its unit, so dose "400" with unit string U shows "400 U".
            if (bean.djmmedicineinfo.dose == null){
                dose.setText("");
            }else if ("-1".equals(bean.djmmedicineinfo.dose)){
                dose.setText(" ");
            }else if ("0".equals(bean.djmmedicineinfo.dose)){
                dose.setText(" ");
            }else{
                dose.setText(bean.djmmedicineinfo.dose + " " + bean.djmmedicineinfo.doseUnitString);
            }
        }
    }

    /**
     * Opens the image pager on a one-element list holding the record's afterImaging URL, starting
     * at position 0. It reads bean when clicked, so initViews must have run first.
     */
    public View.OnClickListener djm812 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ArrayList<String> list = new ArrayList<>();
            list.add(bean.djmmedicineinfo.afterImaging);
            Intent intent = new Intent(LookMedicalActivity.this, ViewPagerActivity.class);
            intent.putStringArrayListExtra("PHOTO_LIST_KEY",list);
            intent.putExtra("POSITION_KEY",0);
            startActivity(intent);
        }
    };

    /**
     * Same as djm812 but for beforeImaging. The pager again receives a single URL at position 0.
     */
    public View.OnClickListener djmBefore = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ArrayList<String> list = new ArrayList<>();
            list.add(bean.djmmedicineinfo.beforeImaging);
            Intent intent = new Intent(LookMedicalActivity.this, ViewPagerActivity.class);
            intent.putStringArrayListExtra("PHOTO_LIST_KEY",list);
            intent.putExtra("POSITION_KEY",0);
            startActivity(intent);
        }
    };

    /**
     * The layout manager is always attached. The adapter and the visible section appear only when
     * otherList has at least one item. Otherwise the whole other_ll block is hidden.
     */
    private void initOtherImages(LookMedicalBean bean) {
        //其他
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        other_rv.setLayoutManager(linearLayoutManager);
        if(bean.otherList != null && bean.otherList.size() != 0){
            other_ll.setVisibility(View.VISIBLE);
            TablePictureAdapter adapter = new TablePictureAdapter(this,bean.otherList, Glide.with(this));
            other_rv.setAdapter(adapter);

        }else {
            other_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the six-case block only when hasSituationList is 1, and situationList must then be
     * non-null. Each of the six lists must be non-null too, because size() is called on it
     * directly.
     */
    private void initSituationList(LookMedicalBean bean){
        //六选一情况
        if (bean.hasSituationList == 1) {
            six_select_ll.setVisibility(View.VISIBLE);

            //手术切缘阳性
            if (bean.situationList.PositiveSurgicalMargins.size() == 0){
                // Each of the six rows repeats one pattern: hide the row when its list is empty.
                // Otherwise show it, color it through initState with its own reason code, bind a
                // horizontal image strip, and title the row with the first attachment's name.
                positive_ll.setVisibility(View.GONE);
            }else {

                positive_ll.setVisibility(View.VISIBLE);
                // The surgical-margin row uses the isCutPositive code. A missing reason gives "",
                // which is a fail once the record has been reviewed.
                String isCutPositive = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isCutPositive;
                initState(positive_correct_text,positive_correct,positive_ll,isCutPositive,bean.djmmedicineinfo.state);
                LinearLayoutManager positive_correct_lm = new LinearLayoutManager(this);
                positive_correct_lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                positive_correct_rv.setLayoutManager(positive_correct_lm);
                List<LookMedicalBean.Attachment> list = bean.situationList.PositiveSurgicalMargins;
                TablePictureAdapter editAdapter = new TablePictureAdapter(this,list, Glide.with(this));
                positive_correct_rv.setAdapter(editAdapter);
                if (list.size() != 0){
                    // The row title comes from the adapter's data, index 0. The adapter was just
                    // built from this same list, which the size check guarantees is non-empty.
                    String name = editAdapter.data.get(0).name;
                    positive_name.setText(name);
                }
            }

            //术后数字减影血管造影影像资料
            if (bean.situationList.afterDsa.size() == 0){
                afterDsa_ll.setVisibility(View.GONE);
            }else {
                // The post-operative DSA imaging row is judged by isPostoperationDsa.
                afterDsa_ll.setVisibility(View.VISIBLE);
                String isPostoperationDsa = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isPostoperationDsa;
                initState(afterDsa_correct_text,afterDsa_correct,afterDsa_ll,isPostoperationDsa,bean.djmmedicineinfo.state);
                LinearLayoutManager afterDsa_lm = new LinearLayoutManager(this);
                afterDsa_lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                afterDsa_correct_rv.setLayoutManager(afterDsa_lm);
                List<LookMedicalBean.Attachment> list = bean.situationList.afterDsa;
                TablePictureAdapter editAdapter = new TablePictureAdapter(this,list, Glide.with(this));
                afterDsa_correct_rv.setAdapter(editAdapter);
                if (list.size() != 0){
                    String name = editAdapter.data.get(0).name;
                    afterDsa_name.setText(name);
                }
            }


            //术后甲胎蛋白化验结果
            if (bean.situationList.afterAfp.size() == 0){
                afterAfp_ll.setVisibility(View.GONE);
            }else {
                // The post-operative AFP lab row is judged by isPostoperationAfp.
                afterAfp_ll.setVisibility(View.VISIBLE);
                String isPostoperationAfp = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isPostoperationAfp;
                initState(afterAfp_correct_text,afterAfp_correct,afterAfp_ll,isPostoperationAfp,bean.djmmedicineinfo.state);
                LinearLayoutManager merge_lm = new LinearLayoutManager(this);
                merge_lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                afterAfp_correct_rv.setLayoutManager(merge_lm);
                List<LookMedicalBean.Attachment> list = bean.situationList.afterAfp;
                TablePictureAdapter editAdapter = new TablePictureAdapter(this,list, Glide.with(this));
                afterAfp_correct_rv.setAdapter(editAdapter);
                if (list.size() != 0){
                    String name = editAdapter.data.get(0).name;
                    afterAfp_name.setText(name);
                }
            }


            //合并血管资料
            if (bean.situationList.merge.size() == 0){
                merge_ll.setVisibility(View.GONE);
            }else {
                // The merged-vessel row is judged by isMergerVessel.
                merge_ll.setVisibility(View.VISIBLE);
                String isMergerVessel = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isMergerVessel;
                initState(merge_correct_text,merge_correct,merge_ll,isMergerVessel,bean.djmmedicineinfo.state);
                LinearLayoutManager merge_lm = new LinearLayoutManager(this);
                merge_lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                merge_correct_rv.setLayoutManager(merge_lm);
                List<LookMedicalBean.Attachment> list = bean.situationList.merge;
                TablePictureAdapter editAdapter = new TablePictureAdapter(this,list, Glide.with(this));
                merge_correct_rv.setAdapter(editAdapter);
                if (list.size() != 0){
                    String name = editAdapter.data.get(0).name;
                    merge_name.setText(name);
                }
            }

            //肝瘤破裂影像资料
            if (bean.situationList.RuptureOfLiverTumor.size() == 0){
                rupture_ll.setVisibility(View.GONE);
            }else {
                // The liver tumour rupture row is judged by isTumourRupture.
                rupture_ll.setVisibility(View.VISIBLE);
                String isTumourRupture = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isTumourRupture;
                initState(rupture_correct_text,rupture_correct,rupture_ll,isTumourRupture,bean.djmmedicineinfo.state);
                LinearLayoutManager jinglu_lm = new LinearLayoutManager(this);
                jinglu_lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rupture_correct_rv.setLayoutManager(jinglu_lm);
                List<LookMedicalBean.Attachment> list = bean.situationList.RuptureOfLiverTumor;
                TablePictureAdapter editAdapter = new TablePictureAdapter(this,list, Glide.with(this));
                rupture_correct_rv.setAdapter(editAdapter);
                if (list.size() != 0){
                    String name = editAdapter.data.get(0).name;
                    rupture_name.setText(name);
                }
            }

            //淋巴结转移资料
            if (bean.situationList.LymphNodeMetastasis.size() == 0){
                lymph_ll.setVisibility(View.GONE);
            }else {
                // The lymph node metastasis row is judged by isLymphaticTransfer.
                lymph_ll.setVisibility(View.VISIBLE);
                String isLymphaticTransfer = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isLymphaticTransfer;
                initState(lymph_correct_text,lymph_correct,lymph_ll,isLymphaticTransfer,bean.djmmedicineinfo.state);
                LinearLayoutManager morbid_lm = new LinearLayoutManager(this);
                morbid_lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                lymph_correct_rv.setLayoutManager(morbid_lm);
                List<LookMedicalBean.Attachment> list = bean.situationList.LymphNodeMetastasis;
                TablePictureAdapter editAdapter = new TablePictureAdapter(this,list, Glide.with(this));
                lymph_correct_rv.setAdapter(editAdapter);
                if (list.size() != 0){
                    String name = editAdapter.data.get(0).name;
                    lymph_name.setText(name);
                }
            }
        }else{
            // With any value other than 1, the whole six-case block is hidden and situationList is
            // not read at all.
            six_select_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the lab-sheet mark for liver cases and binds the lab-sheet strip. It repeats the
     * liver_layout_ll visibility choice already made in initZhenduan, using the same diseaseId
     * test.
     */
    public void initLiver(LookMedicalBean bean) {
        if (diseaseId == 2){
            //肾癌
            liver_layout_ll.setVisibility(View.GONE);
        }else {
            //肝癌
            liver_layout_ll.setVisibility(View.VISIBLE);
            // A null reason gives "", so a reviewed liver record shows the lab sheets as failed.
            String result = bean.djmmedicineinfo.reason == null ? "" : bean.djmmedicineinfo.reason.isLaboratoryReport;
            initState(liver_text,liver_image,liver_layout_ll,result,bean.djmmedicineinfo.state);
        }
        //化验单
        LinearLayoutManager liverLinearLayoutManager = new LinearLayoutManager(this);
        liverLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liverList.setLayoutManager(liverLinearLayoutManager);
        // The lab-sheet list is bound for both diseases, whether or not its container is visible.
        TablePictureAdapter liverAdapter = new TablePictureAdapter(this,bean.LiverFunctionTestSheetList, Glide.with(this));
        liverList.setAdapter(liverAdapter);

    }

}
