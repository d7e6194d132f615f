/*
 * Displays one patient's follow-up form. The header comes from a GlwMedicineListBean passed in the
 * intent extra "datas". The answer grids come from a GlwMedicineDetailsBean's option lists, and
 * each grid's click callback stores the chosen option text in a matching String field. All three
 * qualification switches share one listener, which recolours their labels, shows or hides the
 * unqualified-reason views and recomputes commitOfficeOrExitPatient. That flag decides the submit
 * button's text and which inputs onClick validates. onCreate must fill the patient header before
 * initData runs, because initData attaches the submit listener last.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.followup.glw.view.EntrustReasonDialog;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 格列卫 常规随访界面
 */

public class MedicineLeukemiaActivity extends AppCompatActivity implements View.OnClickListener{
    Switch caseOfDieaseSwitch;
    TextView caseOfDieaseTitle;
    TextView caseOfDieaseState;
    Switch reportSwitch;
    TextView reportTitle;
    TextView reportState;
    Switch videoSwitch;
    RoundedImageView videoImage;
    LinearLayout videoLayout;
    TextView commonCaseVideoTitle;
    TextView commonVideoState;
    TextView DANTitle;
    TextView treatmentTitle;
    TextView phaseTitle;
    TextView firstTimeTitle;
    TextView totalTimeTitle;
    TextView startDoseTitle;
    TextView firstTime;
    LinearLayout selectDate;
    EditText totalTime;
    EditText startDose;
    EditText editDose;
    TextView submitBtn;
    EditText doctorCharge;
    /**
     * True means submit goes to the project office and requires the date, time and dose inputs.
     * False means the form is returned to the patient and requires a doctor's note. It starts
     * true, so before any switch is toggled submit follows the office path; isOtherSwitchHasClosed
     * recomputes it on every switch change.
     */
    private boolean commitOfficeOrExitPatient = true;
    LinearLayout conditionsLayout;
    TextView unqualifiedLayout;
    TextView reasonText0;
    TextView reasonText1;
    TextView diagnosisTitle;
    RecyclerView diagnosisContent;
    RecyclerView reportContent;
    RecyclerView caseOfDieaseContent;
    RecyclerView phaseContent;
    RecyclerView treatmentContent;
    private GlwSingleSelectAdapter dianosisAdapter;
    private GlwSingleSelectAdapter phaseAdapter;
    private GlwSingleSelectAdapter treatmentAdapter;
    private GlwSingleSelectAdapter dANAdapter;
    private List<String> diagnosisDatas;
    private List<String> treatmentDatas;
    private List<String> phaseDatas;
    private List<String> danDatas;
    CircleImageView infoPhoto;
    TextView infoName;
    TextView infoNums;
    TextView infoProject;
    TextView infoTel;
    TextView infoLocation;

    private String isConfirmedCaseQualified = "1";//将病例文档是否合格作为Switch切换默认值
    private String isVideoFileQualified = "1";//将视频是否合格作为Switch切换默认值

    GlwMedicineListBean followBean;
    RESTService service;
    /**
     * These answer fields hold the form's current choices as plain text. They stay null until an
     * option is tapped, or are cleared to null when the matching option list is null or empty.
     */
    private String diseaseDiagnosis = null;
    private String examinationResults = null;
    private String treatmentEffect = null;
    private String recommendedDose = null;
    private String initialDiagnosisTime = null;
    private String totalTreatmentTime = null;
    private String startingDose = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_leukemia);
        ButterKnife.bind(this);
        service = App.getRetrofit(this).create(RESTService.class);

        // initPatientInfo reads this bean's fields directly, so the activity must be started with
        // a GlwMedicineListBean under "datas".
        followBean = (GlwMedicineListBean) getIntent().getSerializableExtra("datas");
        initPatientInfo(followBean);
        // initData is reached here, and it is where the submit button gets its click listener, so
        // submit does nothing until the options are built.
        setTestData();//传入测试数据
    }

    /**
     * Builds a detail bean in code and hands it to initData, the same entry point the network
     * response uses. It holds four diagnosis options, two examination results, six
     * treatment-effect options, and four dose options ending with "其他".
     */
    private void setTestData() {
        GlwMedicineDetailsBean bean = new GlwMedicineDetailsBean();
        bean.diseaseDiagnosis = new ArrayList<>();
        // Options is an inner (non-static) class, so every instance is created through bean.new
        // Options() and is tied to that bean.
        GlwMedicineDetailsBean.Options options1 = bean.new Options();
        options1.options = "早期";
        GlwMedicineDetailsBean.Options options2 = bean.new Options();
        options2.options = "晚期";
        GlwMedicineDetailsBean.Options options3 = bean.new Options();
        options3.options = "加速期";
        GlwMedicineDetailsBean.Options options4 = bean.new Options();
        options4.options = "急变期";
        bean.diseaseDiagnosis.add(options1);
        bean.diseaseDiagnosis.add(options2);
        bean.diseaseDiagnosis.add(options3);
        bean.diseaseDiagnosis.add(options4);

        bean.examinationResults = new ArrayList<>();
        GlwMedicineDetailsBean.Options options5 = bean.new Options();
        options5.options = "Ph(+)";
        GlwMedicineDetailsBean.Options options6 = bean.new Options();
        options6.options = "Bcr/Abl";
        bean.examinationResults.add(options5);
        bean.examinationResults.add(options6);

        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options7 = bean.new Options();
        options7.options = "CHR";
        GlwMedicineDetailsBean.Options options8 = bean.new Options();
        options8.options = "CCR(Ph+0%)";
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options9= bean.new Options();
        options9.options = "PCH(Ph+1~35%)";
        GlwMedicineDetailsBean.Options options10 = bean.new Options();
        options10.options = "PD";
        bean.treatmentEffect = new ArrayList<>();
        GlwMedicineDetailsBean.Options options11 = bean.new Options();
        options11.options = "Minor CR(Ph+36~65%)";
        GlwMedicineDetailsBean.Options options12 = bean.new Options();
        options12.options = "Minimal CR(Ph+66%~85%)";
        bean.treatmentEffect.add(options7);
        bean.treatmentEffect.add(options8);
        bean.treatmentEffect.add(options9);
        bean.treatmentEffect.add(options10);
        bean.treatmentEffect.add(options11);
        bean.treatmentEffect.add(options12);

        bean.recommendedDose = new ArrayList<>();
        GlwMedicineDetailsBean.Options options13 = bean.new Options();
        options13.options = "400mg/天";
        GlwMedicineDetailsBean.Options options14 = bean.new Options();
        options14.options = "600mg/天";
        GlwMedicineDetailsBean.Options options15 = bean.new Options();
        options15.options = "800mg/天";
        GlwMedicineDetailsBean.Options options16 = bean.new Options();
        // This text must match the literal tested in the dose click handler exactly, or the
        // free-text dose field will never appear.
        options16.options = "其他";
        bean.recommendedDose.add(options13);
        bean.recommendedDose.add(options14);
        bean.recommendedDose.add(options15);
        bean.recommendedDose.add(options16);

        initData(bean);
    }

    /**
     * Fetches the detail bean asynchronously with Retrofit. Only an HTTP 200 response reaches
     * initData; any other status code is ignored without feedback, and a transport failure shows a
     * short toast and prints the stack trace.
     */
    private void getMedicineDetail() {
        Call<GlwMedicineDetailsBean> call = service.getMedicineListDetails("id");
        call.enqueue(new Callback<GlwMedicineDetailsBean>() {
            @Override
            public void onResponse(Call<GlwMedicineDetailsBean> call, Response<GlwMedicineDetailsBean> response) {
                if (response.code() == 200) {
                    GlwMedicineDetailsBean bean = response.body();
                    initData(bean);//格列卫随访详细信息数据初始化
                }
            }

            @Override
            public void onFailure(Call<GlwMedicineDetailsBean> call, Throwable t) {
                Toast.makeText(MedicineLeukemiaActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds the diagnosis, examination, treatment and dose grids, then the video section, then
     * registers the switch listeners. The submit listener comes last so it exists only once the
     * form is populated.
     */
    private void initData(GlwMedicineDetailsBean bean) {
        initDiagnosisViewsAndData(bean);
        initDANDetectionViewsAndData(bean);
        initTreatmentViewsAndData(bean);
        initNestPhaseViewsAndData(bean);
        initVideo(bean);
        initReportViewAndData();
        submitBtn.setOnClickListener(this);
    }

    /**
     * Fills the header text views from the list bean. It also routes taps on the date row through
     * onClick, which opens the date picker for firstTime.
     */
    private void initPatientInfo(GlwMedicineListBean patientDatas) {
        GlideUtils.with(this,"",infoPhoto);//患者头像
        infoName.setText(patientDatas.patientName);//患者姓名
        infoNums.setText("编号:"+patientDatas.id);//患者项目编号
        infoProject.setText(patientDatas.projectName+"患者援助项目");//项目名称
        infoTel.setText(patientDatas.telephone);//患者电话号码
        infoLocation.setText(patientDatas.address);//患者地址

        selectDate.setOnClickListener(this);//选择日期
    }

    private void initCaseOfDiseaseViewAndData(GlwMedicineDetailsBean files) {
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);//监听器监听Switch的切换
    }

    /**
     * A null or empty list leaves the grid without an adapter and clears diseaseDiagnosis.
     * Otherwise the options fill a three-column grid. For example, tapping "加速期" at position 2
     * shows a toast with both values and sets diseaseDiagnosis to "加速期".
     */
    private void initDiagnosisViewsAndData(GlwMedicineDetailsBean bean) {
        if (bean.diseaseDiagnosis==null||bean.diseaseDiagnosis.isEmpty()) {//避免空指针
            diseaseDiagnosis = null;
        } else {
            List<GlwMedicineDetailsBean.Options> options = bean.diseaseDiagnosis;
            dianosisAdapter = new GlwSingleSelectAdapter(this, options);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            diagnosisContent.setLayoutManager(layoutManager);
            diagnosisContent.setAdapter(dianosisAdapter);
            dianosisAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    T.showShort(MedicineLeukemiaActivity.this,"data: "+data+",position: "+position);
                    diseaseDiagnosis = data;
                }
            });
        }
    }

    /**
     * A null or empty examinationResults list clears the answer. Otherwise a click on either
     * option stores its text in examinationResults, after the same debugging toast the other grids
     * show.
     */
    private void initDANDetectionViewsAndData(GlwMedicineDetailsBean bean) {
        if (bean.examinationResults==null||bean.examinationResults.isEmpty()) {
            examinationResults = null;
        } else {
            List<GlwMedicineDetailsBean.Options> options = bean.examinationResults;
            dANAdapter = new GlwSingleSelectAdapter(this, options);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            dANAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    T.showShort(MedicineLeukemiaActivity.this,"data: "+data+",position: "+position);
                    examinationResults = data;
                }
            });
        }
    }


    /**
     * Six treatment options in a three-column grid give two rows. A tap stores the option text in
     * treatmentEffect, and a null or empty list clears it instead.
     */
    private void initTreatmentViewsAndData(GlwMedicineDetailsBean bean) {
        if (bean.treatmentEffect==null||bean.treatmentEffect.isEmpty()) {
            treatmentEffect = null;
        } else {
            List<GlwMedicineDetailsBean.Options> options = bean.treatmentEffect;
            treatmentAdapter = new GlwSingleSelectAdapter(this, options);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            treatmentContent.setLayoutManager(layoutManager);
            treatmentContent.setAdapter(treatmentAdapter);
            treatmentAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    T.showShort(MedicineLeukemiaActivity.this,"data: "+data+",position: "+position);
                    treatmentEffect = data;
                }
            });
        }
    }

    /**
     * Fills the dose grid from recommendedDose. Choosing "其他" reveals and focuses editDose, and
     * recommendedDose takes that field's text as it is at the moment of the tap, or "" if it is
     * empty. Any other option hides editDose and stores the option text; for example, tapping
     * "600mg/天" sets recommendedDose to "600mg/天".
     */
    private void initNestPhaseViewsAndData(GlwMedicineDetailsBean bean) {
        if (bean.recommendedDose==null||bean.recommendedDose.isEmpty()) {
            recommendedDose = null;
        } else {
            List<GlwMedicineDetailsBean.Options> options = bean.recommendedDose;
            phaseAdapter = new GlwSingleSelectAdapter(this, options);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            phaseContent.setLayoutManager(layoutManager);
            phaseContent.setAdapter(phaseAdapter);
            phaseAdapter.setOnItemClickListener(new GlwSingleSelectAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data, int position) {
                    T.showShort(MedicineLeukemiaActivity.this,"data: "+data+",position: "+position);
                    if (data.equals("其他")) {
                        editDose.setVisibility(View.VISIBLE);
                        editDose.requestFocus();
                        recommendedDose = editDose.getText().toString().isEmpty() ? "" : editDose.getText().toString();
                    }else{
                        editDose.setVisibility(View.GONE);
                        recommendedDose = data;
                    }
                }
            });
        }
    }

    /**
     * A missing videoFile hides the video section and sets isVideoFileQualified to null. Null
     * thereby marks "no video" as distinct from "1" (qualified) and "0" (unqualified).
     */
    private void initVideo(GlwMedicineDetailsBean bean) {
        videoSwitch.setOnCheckedChangeListener(switchListener);//视频Switch

        if (bean.videoFile!=null) {
            videoLayout.setVisibility(View.VISIBLE);
        }else {
            videoLayout.setVisibility(View.GONE);
            isVideoFileQualified = null;
        }
    }

    /**
     * Registers the shared switch listener on the report and case switches; initVideo registers it
     * on the video switch.
     */
    private void initReportViewAndData() {
        reportSwitch.setOnCheckedChangeListener(switchListener);
        caseOfDieaseSwitch.setOnCheckedChangeListener(switchListener);
    }

    /**
     * Shows the shared container and the file reason. hideFileUnqualifiedLayout relies on
     * reasonText0's visibility to decide whether the container may close.
     */
    private void showFileUnqualifiedLayout() {
        unqualifiedLayout.setVisibility(View.VISIBLE);
        reasonText0.setVisibility(View.VISIBLE);
    }

    private void showVideoUnqualifiedLayout() {
        unqualifiedLayout.setVisibility(View.VISIBLE);
        reasonText1.setVisibility(View.VISIBLE);
    }

    /**
     * unqualifiedLayout is shared by both reasons, so hiding one reason hides the shared
     * container only when the other reason is not showing.
     */
    private void hideFileUnqualifiedLayout() {
        if (reasonText1.getVisibility() != View.VISIBLE) {
            unqualifiedLayout.setVisibility(View.GONE);
        }
        reasonText0.setVisibility(View.GONE);
    }

    /**
     * Mirrors hideFileUnqualifiedLayout with the roles of reasonText0 and reasonText1 swapped.
     */
    private void hideVideoUnqualifiedLayout() {
        if (reasonText0.getVisibility() != View.VISIBLE) {
            unqualifiedLayout.setVisibility(View.GONE);
        }
        reasonText1.setVisibility(View.GONE);
    }


    /**
     * color is a colour resource id, resolved through getResources(), not an ARGB value.
     */
    private void changeTextColor(TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(getResources().getColor(color));
    }

    //监听Switch状态的变化
    Switch.OnCheckedChangeListener switchListener =
            new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(Switch view, boolean checked) {
                    // This runs before the per-switch branches so they read the freshly computed
                    // commitOfficeOrExitPatient. The case and video branches then override the
                    // conditionsLayout visibility it sets.
                    isOtherSwitchHasClosed();
                    if (view.getId() == R.id.common_case_of_disease_switch) {//病例Switch
                        if (checked) {
                            changeTextColor(caseOfDieaseState, "合格", R.color.base_qualified);//文本颜色
                            caseOfDieaseSwitch.applyStyle(R.style.qualifited_switch);//应用样式
                            hideFileUnqualifiedLayout();
                            isConfirmedCaseQualified = "1";
                            // When the case switch is on, the conditions are shown only if the
                            // report switch is also on, because that is what the flag reflects
                            // here.
                            conditionsLayout.setVisibility(commitOfficeOrExitPatient ? View.VISIBLE : View.GONE);
                        } else {
                            changeTextColor(caseOfDieaseState, "不合格", R.color.colorPrimary);
                            caseOfDieaseSwitch.applyStyle(R.style.unqualifited_switch_grey);
                            showUnqualifiedDialog();
                            showFileUnqualifiedLayout();
                            isConfirmedCaseQualified = "0";
                            conditionsLayout.setVisibility(View.GONE);
                        }
                    }
                    // The report switch only changes its label, style and the reason dialog. It
                    // leaves the reason views and the qualification strings untouched, and it
                    // still affects the submit mode through isOtherSwitchHasClosed.
                    if (view.getId() == R.id.common_reports_switch) {//报告单Switch
                        if (checked) {
                            changeTextColor(reportState, "合格", R.color.base_qualified);
                            reportSwitch.applyStyle(R.style.qualifited_switch);
                        } else {
                            changeTextColor(reportState, "不合格", R.color.grey);
                            reportSwitch.applyStyle(R.style.unqualifited_switch_grey);
                            showUnqualifiedDialog();
                        }
                    }

                    // The video switch drives reasonText1 and isVideoFileQualified, but the submit
                    // mode does not depend on it, since isOtherSwitchHasClosed reads only the case
                    // and report switches.
                    if (view.getId() == R.id.common_video_switch) {//视频Switch
                        if (checked) {
                            changeTextColor(commonVideoState, "合格", R.color.base_qualified);
                            videoSwitch.applyStyle(R.style.qualifited_switch);
                            hideVideoUnqualifiedLayout();
                            isVideoFileQualified = "1";
                            conditionsLayout.setVisibility(commitOfficeOrExitPatient ? View.VISIBLE : View.GONE);
                        } else {
                            changeTextColor(commonVideoState, "不合格", R.color.grey);
                            videoSwitch.applyStyle(R.style.unqualifited_switch_grey);
                            showVideoUnqualifiedLayout();
                            isVideoFileQualified = "0";
                            conditionsLayout.setVisibility(View.GONE);
                        }
                    }
                }
            };

    /**
     * The office path needs both the case and report switches on. If either is off, the flag
     * becomes false, the conditions are hidden and the button reads "退回患者".
     */
    private void isOtherSwitchHasClosed() {
        if (caseOfDieaseSwitch.isChecked() && reportSwitch.isChecked()) {
            commitOfficeOrExitPatient = true;
            conditionsLayout.setVisibility(View.VISIBLE);
            submitBtn.setText("提交慈善总会项目办");
        } else {
            commitOfficeOrExitPatient = false;
            conditionsLayout.setVisibility(View.GONE);
            submitBtn.setText("退回患者");
        }
    }

    /**
     * Offers three fixed unqualified reasons. setCancelable(false) stops the back key from
     * dismissing the dialog, so it must be closed through the dialog's own controls.
     */
    private void showUnqualifiedDialog() {
        List<String> data = new ArrayList<>();
        data.add("材料不清晰或材料错误");
        data.add("死亡");
        data.add("病情进展");
        EntrustReasonDialog dialog = new EntrustReasonDialog(this, data, "请选择不合格的原因");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Appends units to the raw inputs. For example, a total time of "6" and a start dose of "400"
     * become "6个月" and "400mg"; firstTime is taken as the picker's formatted text.
     */
    private void getValueOfDoctorInputTimeAndDose() {
        initialDiagnosisTime = firstTime.getText().toString();
        totalTreatmentTime = totalTime.getText().toString()+"个月";
        startingDose = startDose.getText().toString()+"mg";
    }

    //判断首次诊断时间、总治疗时间、起始剂量是否填写
    private boolean inputIsNull() {
        // The checks run in order and stop at the first empty field. Only one error marker appears
        // per attempt, starting with the date.
        if (firstTime.getText().toString().isEmpty()) {
            firstTime.setError("请选择日期");
            return true;
        }else if (totalTime.getText().toString().isEmpty()){
            totalTime.setError("请输入总时间");
            return true;
        }else if (startDose.getText().toString().isEmpty()){
            startDose.setError("请输入剂量");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_layout_submit_btn:
                if (commitOfficeOrExitPatient) {
                    if (inputIsNull()) {
                        return;
                    }
                }else if (doctorCharge.getText().toString().isEmpty()){
                    doctorCharge.setError("请输入医嘱");
                    return;
                }
                break;

            // The date row opens the picker and writes into firstTime, which inputIsNull later
            // checks for emptiness.
            case R.id.glw_select_date:
                datePicker(firstTime);
                break;
        }
    }

    /**
     * The picker opens on today's date from Calendar. DatePicker months are zero-based, so month +
     * 1 is written; a month value of 0 is shown as "1月".
     */
    private void datePicker(final TextView tv) {
        final Calendar ca = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                tv.setText(year+"年"+(month+1)+"月"+dayOfMonth+"日");
            }
        }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
