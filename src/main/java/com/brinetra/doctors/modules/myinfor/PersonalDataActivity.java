/*
 * Shows one patient's profile to a doctor and manages that patient's follow-up settings. onCreate
 * reads the MyPatienBean passed under the "object" extra and fills the header views from it. It
 * then requests the medical detail to show dosage and treatment dates, and builds the follow-up
 * cycle choices. onStart wires the swipe-refresh and load-more listeners, which page through the
 * follow-up history 10 records at a time, with the page number kept in index. The video switch and
 * the cycle grid each post the doctor's choice through the shared RESTService, and the switch is
 * put back if its post fails; tapping the medicine row opens a follow-up screen chosen from
 * App.projId and the patient's disease, aid model and help mode.
 */
package com.brinetra.doctors.modules.myinfor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity2_2;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity3_PD;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityAgain;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityLow;
import com.brinetra.doctors.modules.followup.abt.bean.AbtDosage;
import com.brinetra.doctors.modules.followup.abt.bean.Dosage;
import com.brinetra.doctors.modules.followup.abt.bean.MedicalAbt3_PD;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowDXNActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.GlwNewDiseaseActivity;
import com.brinetra.doctors.modules.followup.jkw.JKWMedicalActivity;
import com.brinetra.doctors.modules.followup.trs.NewMedicialTRSActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WQTMedicineActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.MedicalYRSActivity;
import com.brinetra.doctors.modules.myinfor.adapter.FollowHistoryAdapter;
import com.brinetra.doctors.modules.myinfor.adapter.SingleSelectAdapter;
import com.brinetra.doctors.modules.myinfor.bean.FollowHistoryBean;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.bean.PatientMedicalDetailBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.StringUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the "more" button and the medicine row, both registered in init.
 */
public class PersonalDataActivity extends BaseAutoActivity implements View.OnClickListener {

    /**
     * Page number of the last requested follow-up history page: a pull-to-refresh resets it to 1,
     * each load-more increments it before the request, and a failed load-more decrements it so the
     * next attempt asks for the same page again.
     */
    int index = 1;
    private LinearLayout person_data_layout;
    private CircleImageView personal_head;
    private TextView personal_nickname;
    private TextView personal_project;
    private TextView personal_sex;
    private TextView personal_age;
    private TextView tv_type;
    private TextView personal_location;
    private TextView personal_phone;
    private TextView first_time;
    private TextView lately_time;
    private TextView box_number;
    ListViewFinal personal_listview;
    SwipeRefreshLayoutFinal personal_refresh_layout;
    private TextView title_name;
    private TextView text_video_statue;
    private Switch switch_load_video;
    LinearLayout medical;
    /**
     * Taken from myPatienBean.id in onCreate and sent with every request this screen makes.
     */
    String patientId;
    Button bt_more;
    private RecyclerView face_model;
    private FollowHistoryAdapter mAdapter;
    /**
     * Created once in onCreate from App's Retrofit instance; every call here is enqueued, so each
     * result arrives later in a callback.
     */
    RESTService service;
    private AlertDialog alert;
    private FollowHistoryBean followHistoryBean;
    private SingleSelectAdapter faceModeAdapter;
    LinearLayout lay_start_dose;
    View lay_start_dose_div;
    private TextView frist_tv; // 开始治疗时间/首次确诊时间
    private Boolean isLow = false; // aidmodelId 为 "19" 时为 true
    /**
     * Patient handed in by the caller; onCreate reads its id without a null check, so the "object"
     * extra must be present.
     */
    MyPatienBean myPatienBean;

    /**
     * Turning the switch on posts "1" and restyles only after the server answers 200; turning it
     * off posts "0" and shows the "否" style at once, before any answer. A failed post flips the
     * switch back through restoreVideoSwitch.
     */
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch aSwitch, boolean isCheck) {
            switch (aSwitch.getId()) {
                case R.id.switch_load_video:
                    if (isCheck) {
                        changeVideo(switch_load_video, text_video_statue, "1");
                    } else {
                        changeVideo(switch_load_video, text_video_statue, "0");
                        switch_load_video.applyStyle(R.style.unqualifited_switch);
                        text_video_statue.setText("否");
                        text_video_statue.setTextColor(Color.parseColor("#F50503"));
                    }
            }
        }
    };
    /**
     * Last medical detail returned by getNumber; it stays null until that response arrives, or if
     * the body was null.
     */
    private PatientMedicalDetailBean patientMedicalDetailBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(this.getClass().getName());
        ButterKnife.bind(this);

        service = App.getRetrofit(this).create(RESTService.class);
        myPatienBean = (MyPatienBean) getIntent().getSerializableExtra("object");
        patientId = myPatienBean.id;
        //初始化控件
        init();
        // init runs first so that isLow is already set when setNumber reads it in the response.
        getNumber();
        initFaceModeList();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from a follow-up screen reloads the first history
        // page; autoRefresh shows the indicator and starts the onRefresh listener set in
        // initSwipeView.
        initSwipeView();
    }

    // 初始化随访周期选项
    private void initFaceModeList() {
        // Labels go into list in display order, while itemMap maps each label to the month count
        // sent to the server. The choices depend on the patient's own projectId, not App.projId:
        // project "8" gives two cells, 3 and 6 months, and an unknown projectId leaves both empty,
        // so the grid shows nothing.
        final List<String> list = new ArrayList<>();
        final Map<String, String> itemMap = new HashMap<>();
        switch (myPatienBean.projectId){
            case "7":
                itemMap.put("每1月一次","1");
                itemMap.put("每2月一次","2");
                itemMap.put("每3月一次","3");
                list.add("每1月一次");
                list.add("每2月一次");
                list.add("每3月一次");
                break;
            case "8":
                itemMap.put("每3月一次","3");
                list.add("每3月一次");
                itemMap.put("每6月一次","6");
                list.add("每6月一次");
                break;
            case "4":
                itemMap.put("每1月一次","1");
                itemMap.put("每2月一次","2");
                itemMap.put("每3月一次","3");
                list.add("每1月一次");
                list.add("每2月一次");
                list.add("每3月一次");
                break;
            case "1":
            case "2":
                itemMap.put("每3月一次","3");
                itemMap.put("每6月一次","6");
                list.add("每3月一次");
                list.add("每6月一次");
                break;
            case "3":
            case "5":
                itemMap.put("每2月一次","2");
                itemMap.put("每4月一次","4");
                itemMap.put("每6月一次","6");
                list.add("每2月一次");
                list.add("每4月一次");
                list.add("每6月一次");
                break;
            default:
                break;
        }

        faceModeAdapter = new SingleSelectAdapter(this, list);
        face_model.setAdapter(faceModeAdapter);
        faceModeAdapter.setOnItemClickListener(new SingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String label, int position) {
                // A tap sends the month count for the tapped label, e.g. "每6月一次" sends "6".
                setFaceMode(itemMap.get(label));
            }
        });
        // Marks the saved cycle as selected: with projectId "8" and facemode "6" the match is at
        // position 1, so layoutPosition becomes 1; with no facemode or no match nothing is
        // preselected.
        if(myPatienBean.facemode!=null){
            for (int i = 0; i<list.size() ; i++) {
                if(myPatienBean.facemode.equals(itemMap.get(list.get(i)))) {
                    faceModeAdapter.layoutPosition = i;
                    faceModeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 获取随访记录
    private void getFollowHistory(int page, String pageSize) {
        // Loads a page from scratch; on 200 the whole adapter is replaced through initAdapter,
        // dropping any pages that loadMoreData appended earlier.
        Call<List<FollowHistoryBean>> call = service.getFollowHistory(patientId, page, pageSize);
        call.enqueue(new Callback<List<FollowHistoryBean>>() {
            @Override
            public void onResponse(Call<List<FollowHistoryBean>> call, Response<List<FollowHistoryBean>> response) {
                if (200 == response.code()) {
                    List<FollowHistoryBean> list = response.body();
                    initAdapter(list);
                }
                // Called on every response, non-200 included, so the refresh indicator does not
                // keep spinning.
                personal_refresh_layout.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<List<FollowHistoryBean>> call, Throwable t) {
                personal_refresh_layout.onRefreshComplete();
            }
        });

    }

    /**
     * Fetches the patient's medical detail once, from onCreate; a network failure leaves the dose
     * and date views as laid out, with no message.
     */
    private void getNumber() {
        Call<PatientMedicalDetailBean> patientMedicalDetail = service.getPatientMedicalDetail(patientId);
        patientMedicalDetail.enqueue(new Callback<PatientMedicalDetailBean>() {
            @Override
            public void onResponse(Call<PatientMedicalDetailBean> call, Response<PatientMedicalDetailBean> response) {
                // Retrofit gives a null body for non-2xx responses, and setNumber returns early on
                // null.
                patientMedicalDetailBean = response.body();
                setNumber(patientMedicalDetailBean);
            }

            @Override
            public void onFailure(Call<PatientMedicalDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the dose, first-date and total treatment time views from the fetched detail.
     */
    private void setNumber(PatientMedicalDetailBean patientMedicalDetailBean) {
        if (patientMedicalDetailBean == null) {
            return;
        }
        // For project "4" the dose comes from the JSON string Medicaldetail rather than
        // getStartDose; an empty string leaves box_number untouched.
        if (App.projId.equals("4")) {
            if (!TextUtils.isEmpty(patientMedicalDetailBean.Medicaldetail)) {
                MedicalAbt3_PD medicalAbt3_pd = JSON.parseObject(patientMedicalDetailBean.Medicaldetail, MedicalAbt3_PD.class);
                AbtDosage firstDosage = medicalAbt3_pd.firstUsageDosage;
                List<Dosage> arr = firstDosage.consumptionArr;
                // Sums every dosage in the first-usage consumption list, so each dosage must parse
                // as an integer. For dosages "2" and "3" with value "X", the view shows "X:5瓶".
                int number = 0;
                for (Dosage a : arr) {
                    number += Integer.valueOf(a.dosage);
                }
                if (!TextUtils.isEmpty(firstDosage.value)) {
                    box_number.setText(firstDosage.value + ":" + number + "瓶");
                } else {
                    box_number.setText("-");
                }
            }
        } else {
            box_number.setText(patientMedicalDetailBean.getStartDose());
        }

        if (patientMedicalDetailBean != null) {
            if (App.projId.equals("4")) {
                // The date shown depends on isLow, set in init from aidmodelId; an empty
                // conversion result shows "-".
                if (isLow) {
                    if (TimeUtil.utcTodate(patientMedicalDetailBean.startDiagnoseTime).equals("")) {
                        first_time.setText("-");
                    } else {
                        first_time.setText(TimeUtil.utcTodate(patientMedicalDetailBean.startDiagnoseTime));
                    }

                } else {
                    if (TimeUtil.utcTodate(patientMedicalDetailBean.treatStartTime).equals("")) {
                        first_time.setText("-");
                    } else {
                        first_time.setText(TimeUtil.utcTodate(patientMedicalDetailBean.treatStartTime));
                    }
                }
            } else {
                // Other projects prefer the diagnosis time and fall back to the treatment start
                // time, with no "-" placeholder if both are empty.
                if (TextUtils.isEmpty(patientMedicalDetailBean.startDiagnoseTime)) {
                    first_time.setText( TimeUtil.utcTodate(patientMedicalDetailBean.treatStartTime));
                } else {
                    first_time.setText(TimeUtil.utcTodate(patientMedicalDetailBean.startDiagnoseTime));
                }
            }

            // A getTotalTreatTime of "6" shows "6个月"; null shows "-".
            if (patientMedicalDetailBean != null && patientMedicalDetailBean.getTotalTreatTime() != null) {
                lately_time.setText(patientMedicalDetailBean.getTotalTreatTime() + "个月");
            } else {
                lately_time.setText("-");
            }
        }
    }

    /**
     * Looks up the views, builds the list header, fills it from the patient, then adjusts the date
     * label for projects "4" and "7".
     */
    private void init() {
        personal_head = (CircleImageView)findViewById(R.id.personal_head);
        // A null photo loads the bundled default head image instead.
        if (myPatienBean.photo != null) {
            GlideUtils.with_header(this, myPatienBean.photo, personal_head);
        } else {
            Glide.with(this).load(R.mipmap.default_patient_head_img).into(personal_head);
        }
        personal_nickname = (TextView)findViewById(R.id.personal_nickname);
        personal_project = (TextView)findViewById(R.id.personal_project);
        personal_sex = (TextView)findViewById(R.id.personal_sex);
        personal_age = (TextView)findViewById(R.id.personal_age);
        tv_type = (TextView)findViewById(R.id.tv_type);
        personal_location = (TextView)findViewById(R.id.personal_location);
        personal_phone = (TextView)findViewById(R.id.personal_phone);
        first_time = (TextView)findViewById(R.id.first_time);
        lately_time = (TextView)findViewById(R.id.lately_time);
        box_number = (TextView)findViewById(R.id.box_number);
        lay_start_dose = (LinearLayout)findViewById(R.id.lay_start_dose);
        lay_start_dose_div = findViewById(R.id.lay_start_dose_div);
        frist_tv = (TextView)findViewById(R.id.frist_tv);
        personal_listview = (ListViewFinal)findViewById(R.id.personal_listview);

        // The medicine row, video switch, "more" button and cycle grid live in a separately
        // inflated header added to the history list, so they scroll with the records; it is added
        // here, before initAdapter sets any adapter.
        View headView = getLayoutInflater().inflate(R.layout.person_data_medicine_follow, null);
        medical = (LinearLayout) headView.findViewById(R.id.my_ll_pass);
        text_video_statue = (TextView) headView.findViewById(R.id.text_video_statue);
        switch_load_video = (Switch) headView.findViewById(R.id.switch_load_video);
        bt_more = (Button) headView.findViewById(R.id.bt_more);
        face_model = (RecyclerView) headView.findViewById(R.id.face_model);
        // Three choice cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        face_model.setLayoutManager(manager);
        bt_more.setOnClickListener(this);
        personal_listview.addHeaderView(headView);
        personal_refresh_layout = (SwipeRefreshLayoutFinal)findViewById(R.id.personal_refresh_layout);
        setPatientInfo(myPatienBean);
        // Registered after setPatientInfo, so setting the switch from the patient sends no request.
        switch_load_video.setOnCheckedChangeListener(switchListener);
        medical.setOnClickListener(this);

        // Project "4" hides the start-dose row and picks the date label by aid model; the isLow
        // set here decides which time setNumber shows.
        if (App.projId.equals("4")) {
            lay_start_dose.setVisibility(View.GONE);
            lay_start_dose_div.setVisibility(View.GONE);

            if (myPatienBean != null && "19".equals(myPatienBean.aidmodelId)) {
                frist_tv.setText("首次确诊时间");
                isLow = true;
            } else {
                frist_tv.setText("开始治疗时间");
                isLow = false;
            }
        }

        // Project "7" always labels the date as treatment start.
        if (App.projId.equals("7")) {
            frist_tv.setText("开始治疗时间");
            isLow = false;
        }


    }

    /**
     * Writes the patient's identity, status and video flag into the views; a null bean leaves them
     * empty.
     */
    private void setPatientInfo(MyPatienBean myPatienBean) {
        if (myPatienBean != null) {
            String name = myPatienBean.name;
            personal_nickname.setText(name);
            // Projects "3", "5" and "4" use a fixed project title; others append the suffix to the
            // patient's projectName.
            if (App.projId.equals("3")) {
                personal_project.setText("易瑞沙患者援助项目");
            } else if (App.projId.equals("5")) {
                personal_project.setText("泰瑞沙患者援助项目");
            } else if (App.projId.equals("4")) {
                personal_project.setText("爱必妥患者援助项目");
            } else {
                personal_project.setText(myPatienBean.projectName+"患者援助项目");
            }
            // gender is compared as text: "0" means female, "1" male, and any other value shows
            // "保密".
            String sex = String.valueOf(myPatienBean.gender);
            if (sex.equals("0")) {
                personal_sex.setText("女");
            } else if (sex.equals("1")) {
                personal_sex.setText("男");
            } else {
                personal_sex.setText("保密");
            }

            // Zero or negative ages show an empty label instead of "0岁".
            if(myPatienBean.age>0){
                personal_age.setText(myPatienBean.age + "岁");
            } else {
                personal_age.setText("");
            }

            String type = myPatienBean.applyStatus;
            tv_type.setText(StringUtils.statusToString(type));
            String address = myPatienBean.address;
            personal_location.setText(address);
            personal_phone.setText("电话: " + myPatienBean.telephone);

            // Only the exact string "1" counts as having video; null or anything else shows the
            // off state.
            if ("1".equals(myPatienBean.ishasvideo)) {
                switch_load_video.setChecked(true);
                switch_load_video.applyStyle(R.style.qualifited_switch);
                text_video_statue.setText("是");
                text_video_statue.setTextColor(Color.parseColor("#60FE05"));
            } else {
                switch_load_video.setChecked(false);
                switch_load_video.applyStyle(R.style.unqualifited_switch);
                text_video_statue.setText("否");
                text_video_statue.setTextColor(Color.parseColor("#F50503"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_more:
                // Opens the full follow-up record list with the patient bean under "data".
                Intent intent = new Intent(PersonalDataActivity.this, FollowRecordActivity.class);
                intent.putExtra("data", myPatienBean);
                startActivity(intent);
                break;
            case R.id.my_ll_pass:
                // Copies patient fields into the bean the follow-up screens receive; both applyId
                // and id take the patient's applyId.
                GlwMedicineListBean bean =new GlwMedicineListBean();
                bean.address=myPatienBean.address;
                bean.diseaseType=myPatienBean.diseaseName;
                bean.patientName=myPatienBean.name;
                bean.photo=myPatienBean.photo;
                bean.projectName=myPatienBean.projectName;
                bean.telephone=myPatienBean.telephone;
                bean.diseaseId = myPatienBean.diseaseId;
                bean.applyId = myPatienBean.applyId;
                bean.id = myPatienBean.applyId;
                Intent  intent1=new Intent();
                intent1.putExtra("datas",bean);
                intent1.putExtra("type","2");
                intent1.putExtra("isMsg", true);
                // isfirst is passed as a boolean that is true only for "1", and the raw string is
                // also stored in the static Contacts.is_first.
                intent1.putExtra("isfirst", "1".equals(myPatienBean.isfirst));
                Contacts.is_first = myPatienBean.isfirst;
                Logger.d("App.projId:  " + App.projId);
                Logger.d("diseaseId:  " + myPatienBean.diseaseId);
                // The target screen depends on App.projId, then on patient fields: diseaseId for
                // projects "1" and "2", aidmodelId and helpMode for "4". For example project "4"
                // with aidmodelId "21" and helpMode "2" opens MedicalABTActivityAgain, while
                // helpMode "1" opens MedicalABTActivity2_2.
                if(App.projId.equals("1")||App.projId.equals("2")){
                    if("1".equals(myPatienBean.diseaseId)){
                        if(App.projId.equals("1")) {
                            intent1.setClass(PersonalDataActivity.this, FollowLeukemiaActivity.class);
                        }else if(App.projId.equals("2")){
                            intent1.setClass(PersonalDataActivity.this, FollowDXNActivity.class);
                        }
                    }else if("2".equals(myPatienBean.diseaseId)){
                        intent1.setClass(PersonalDataActivity.this, FollowStromalTumorActivity.class);
                    }else if("3".equals(myPatienBean.diseaseId)){
                        intent1.setClass(PersonalDataActivity.this, FollowProtuberansActivity.class);
                    }else if("4".equals(myPatienBean.diseaseId)){
                        // Disease "4" reuses the leukemia screen, with the extra "phall" set to
                        // true.
                        intent1.putExtra("phall",true);
                        intent1.setClass(PersonalDataActivity.this, FollowLeukemiaActivity.class);
                    }else{
                        intent1.setClass(PersonalDataActivity.this, GlwNewDiseaseActivity.class);
                    }
                }else if(App.projId.equals("3")){
                    intent1.setClass(PersonalDataActivity.this,MedicalYRSActivity.class);
                }else if(App.projId.equals("4")){
                    if("19".equals(myPatienBean.aidmodelId)) {
                        intent1.setClass(PersonalDataActivity.this, MedicalABTActivityLow.class);
                    }else if("20".equals(myPatienBean.aidmodelId)){
                        intent1.setClass(PersonalDataActivity.this, MedicalABTActivity3_PD.class);
                    }else if("21".equals(myPatienBean.aidmodelId)) {
                        if ("2".equals(myPatienBean.helpMode)) {
                            intent1.setClass(PersonalDataActivity.this, MedicalABTActivityAgain.class);
                        } else {
                            intent1.setClass(PersonalDataActivity.this, MedicalABTActivity2_2.class);
                        }
                    } else {
                        intent1.setClass(PersonalDataActivity.this, MedicalABTActivity2_2.class);
                    }
                }else if(App.projId.equals("5") || App.projId.equals("9")){
                    // Projects "5" and "9" share one screen.
                    intent1.setClass(PersonalDataActivity.this,NewMedicialTRSActivity.class);
                }else if(App.projId.equals("7")){
                    intent1.setClass(PersonalDataActivity.this,WQTMedicineActivity.class);
                }else if(App.projId.equals("8")){
                    intent1.setClass(PersonalDataActivity.this,JKWMedicalActivity.class);
                }
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights selectText with the red rounded background and white text and greys out the other
     * two.
     */
    private void changeTextBackground(TextView selectText, TextView rightTextView, TextView leftTextView) {
        selectText.setBackgroundResource(R.drawable.bg_red_corners);
        selectText.setTextColor(Color.parseColor("#FFFFFF"));
        rightTextView.setBackgroundResource(R.drawable.bg_btn_grey);
        rightTextView.setTextColor(Color.parseColor("#666666"));
        leftTextView.setBackgroundResource(R.drawable.bg_btn_grey);
        leftTextView.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Both listeners ask for 10 records per page; a refresh resets index to 1 before requesting
     * page 1.
     */
    public void initSwipeView() {
        personal_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                index = 1;
                getFollowHistory(1, "10");
            }
        });

        //开启自动加载 监听
        personal_listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request; loadMoreData's failure path undoes it.
                index++;
                loadMoreData(index, "10");
            }
        });
        //自动刷新
        personal_refresh_layout.autoRefresh();
    }

    /**
     * Appends a further page; it needs mAdapter from a successful first load, since notifyAdapter
     * adds to that adapter's data.
     */
    private void loadMoreData(int page, String pageSize) {

        Call<List<FollowHistoryBean>> call = service.getFollowHistory(patientId, page, pageSize);
        call.enqueue(new Callback<List<FollowHistoryBean>>() {
            @Override
            public void onResponse(Call<List<FollowHistoryBean>> call, Response<List<FollowHistoryBean>> response) {
                if (200 == response.code()) {
                    List<FollowHistoryBean> list = response.body();
                    // A null or empty page shows the no-data toast and adds nothing.
                    if (list != null && list.size() > 0) {
                        notifyAdapter(list);
                    } else {
                        T.showShort(PersonalDataActivity.this, R.string.no_data);
                    }

                }
                // Both indicators are stopped after every response, successful or not.
                personal_refresh_layout.setRefreshing(false);
                personal_listview.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<List<FollowHistoryBean>> call, Throwable t) {
                // Rolls back the page number so the next load-more retries the same page: if
                // loading page 3 fails, index returns to 2 and the next scroll asks for 3 again.
                index--;
                personal_refresh_layout.onRefreshComplete();
                personal_listview.onLoadMoreComplete();
            }
        });
    }


    /**
     * Builds a fresh adapter each time, so a refresh replaces the list rather than adding to it;
     * the patient bean is handed to the adapter too.
     */
    private void initAdapter(List<FollowHistoryBean> list) {
        mAdapter = new FollowHistoryAdapter(PersonalDataActivity.this, list, R.layout.item_follow_history);
        mAdapter.setObjectBean(myPatienBean);
        personal_listview.setAdapter(mAdapter);
    }

    private void notifyAdapter(List<FollowHistoryBean> list) {
        // Adds to the adapter's own data list in place, then redraws.
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Only "1" selects the custom style and label, any other value the default; facemode must not
     * be null, since equals is called on it.
     */
    public void changeFace(Switch face, TextView facetxt, String facemode) {
        if (facemode.equals("1")) {
            face.applyStyle(R.style.qualifited_switch);
            facetxt.setText("自定义");
            facetxt.setTextColor(Color.parseColor("#60FE05"));
        } else {
            face.applyStyle(R.style.unqualifited_switch);
            facetxt.setText("默认");
            facetxt.setTextColor(Color.parseColor("#F50503"));
        }
    }


    /**
     * 提交所选的随访周期
     *
     * @param facemode 周期的月数
     */
    private void setFaceMode(String facemode) {
        // Posts the chosen month count; success only shows a toast, a non-200 answer the
        // http_error toast, and a network failure an error dialog.
        Call<MyPatienBean> call = service.changeFaceStatus(patientId, facemode);
        Logger.d("patientId = ", patientId);
        Logger.d("facemodel = ", facemode);
        call.enqueue(new Callback<MyPatienBean>() {
            @Override
            public void onResponse(Call<MyPatienBean> call, Response<MyPatienBean> response) {

                if (200 == response.code()) {
                    Toast.makeText(PersonalDataActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                } else {
                    T.showShort(PersonalDataActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<MyPatienBean> call, Throwable t) {
                DialogUtils.showErrorDialog(PersonalDataActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * 改变视频状态
     *
     * @param hasVideo "1" 为是, 其他为否
     */

    public void changeVideo(final Switch videoSwitch, final TextView videoLabel, final String hasVideo) {
        // Posts the video flag; on 200 the switch style and label follow the requested value,
        // otherwise restoreVideoSwitch shows the opposite one. For example, turning it on and
        // getting a 500 answer unchecks it again and shows "否".
        Call<Object> call = service.changeHasVideoStatus(patientId, hasVideo);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (200 == response.code()) {
                    showVideoState(videoSwitch, videoLabel, hasVideo.equals("1"));
                } else {
                    T.showShort(PersonalDataActivity.this, R.string.http_error);
                    restoreVideoSwitch(videoSwitch, videoLabel, !"1".equals(hasVideo));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogUtils.showErrorDialog(PersonalDataActivity.this, getResources().getString(R.string.tips_net));
                restoreVideoSwitch(videoSwitch, videoLabel, !"1".equals(hasVideo));
            }
        });
    }

    /**
     * The listener is detached around setChecked so the programmatic change does not reach
     * switchListener and post the opposite value back to the server; it is reattached afterwards.
     */
    private void restoreVideoSwitch(Switch videoSwitch, TextView videoLabel, boolean hasVideo) {
        videoSwitch.setOnCheckedChangeListener(null);
        videoSwitch.setChecked(hasVideo);
        videoSwitch.setOnCheckedChangeListener(switchListener);
        showVideoState(videoSwitch, videoLabel, hasVideo);
    }

    /**
     * Sets the style and label only; the checked state is left as it is.
     */
    private void showVideoState(Switch videoSwitch, TextView videoLabel, boolean hasVideo) {
        if (hasVideo) {
            videoSwitch.applyStyle(R.style.qualifited_switch);
            videoLabel.setText("是");
            videoLabel.setTextColor(Color.parseColor("#60FE05"));
        } else {
            videoSwitch.applyStyle(R.style.unqualifited_switch);
            videoLabel.setText("否");
            videoLabel.setTextColor(Color.parseColor("#F50503"));
        }
    }
}
