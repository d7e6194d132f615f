/*
 * Shows one doctor-change request and lets the doctor answer it. onCreate reads the request and
 * patient fields from the Intent, copies them into subimtBean, then fetches the details with
 * getChangeDoctorDetail(id) and wires the two buttons. setData fills the views and uses the
 * server's ckFlag together with the isOld extra to decide whether the buttons show. A button tap
 * writes a result code and check time into subimtBean, and submit posts the whole bean as JSON; on
 * HTTP 200 the activity closes and confirmMessage is sent for msgId.
 */
package com.brinetra.doctors.modules.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.message.bean.ChangeDoctorBean;
import com.brinetra.doctors.modules.message.bean.SubimtBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeDoctorActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.change_project_name)
    TextView projectName;
    @BindView(R.id.change_date)
    TextView date;
    @BindView(R.id.change_patient_headimage)
    CircleImageView headImage;
    @BindView(R.id.change_patient_name)
    TextView patientName;
    @BindView(R.id.change_project_name_age)
    TextView projectNameAndAge;
    @BindView(R.id.change_old_doctor)
    TextView oldDoctor;
    @BindView(R.id.change_new_doctor)
    TextView newDoctor;
    @BindView(R.id.change_reason)
    TextView reason;
    @BindView(R.id.change_disagree)
    Button disagree;
    @BindView(R.id.change_no_disagree)
    Button agree;
    TextView ck_flag;
    FrameLayout look_follow_ll;
    RESTService restService;
    /**
     * Filled field by field in onCreate and onClick and serialized whole by submit, so every value
     * set on it is part of the request body.
     */
    SubimtBean subimtBean = new SubimtBean();

    /**
     * All come from getStringExtra and are null when the caller left an extra out; isOld "1" and
     * "0" select the old-doctor and new-doctor behaviour below.
     */
    String isOld, id, msgId, patientId, address, telephone, names, photoUrl, age, gender, project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_doctor);
        ButterKnife.bind(this);
        restService = App.getRetrofit(this).create(RESTService.class);
        ck_flag = (TextView) findViewById(R.id.ck_flag);
        look_follow_ll = (FrameLayout) findViewById(R.id.look_follow_ll);
        isOld = getIntent().getStringExtra("isOld");
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        patientId = getIntent().getStringExtra("patientId");
        address = getIntent().getStringExtra("address");
        telephone = getIntent().getStringExtra("telephone");
        names = getIntent().getStringExtra("patientName");
        photoUrl = getIntent().getStringExtra("photoUrl");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        project = getIntent().getStringExtra("project");
        subimtBean.id = id;
        subimtBean.related.patientId = patientId;
        subimtBean.related.address = address;
        subimtBean.related.telephone = telephone;
        subimtBean.related.patientName = names;
        subimtBean.related.photoUrl = photoUrl;
        subimtBean.related.age = age;
        subimtBean.related.gender = gender;
        subimtBean.related.project = project;
        // related.id repeats the request id, and related.isold is always "0" whatever the isOld
        // extra says.
        subimtBean.related.id = id;
        subimtBean.related.isold = "0";
        // The detail request is asynchronous; setClickListener runs right after enqueueing, before
        // any reply is handled on the main thread.
        getData();
        setClickListener();
    }

    public void setClickListener() {
        disagree.setOnClickListener(this);
        agree.setOnClickListener(this);
    }

    public void getData() {
        restService.getChangeDoctorDetail(id).enqueue(new Callback<ChangeDoctorBean>() {
            @Override
            public void onResponse(Call<ChangeDoctorBean> call, Response<ChangeDoctorBean> response) {
                // Only a 200 reply fills the views; any other status leaves the layout as
                // inflated, with no message.
                if (response.code() == 200) {
                    ChangeDoctorBean changeDoctorBean = response.body();
                    setData(changeDoctorBean);
                }
            }

            @Override
            public void onFailure(Call<ChangeDoctorBean> call, Throwable t) {
                // Called when the request could not complete at all, for example with no network.
                DialogUtils.showErrorDialog(ChangeDoctorActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    public void setData(ChangeDoctorBean changeDoctorBean) {
        // ckFlag "0" shows the button pair only to the old doctor (isOld "1") and "1" only to the
        // new doctor (isOld "0"); "9" shows the cancelled notice and leaves the buttons as they
        // are; any other value hides both. For example ckFlag "1" with isOld "0" shows both
        // buttons.
        if ("0".equals(changeDoctorBean.ckFlag)) {
            look_follow_ll.setVisibility(View.VISIBLE);
            ck_flag.setVisibility(View.GONE);
            if ("1".equals(isOld)) {
                disagree.setVisibility(View.VISIBLE);
                agree.setVisibility(View.VISIBLE);
            } else {
                disagree.setVisibility(View.GONE);
                agree.setVisibility(View.GONE);
            }
        } else if ("9".equals(changeDoctorBean.ckFlag)) {
            look_follow_ll.setVisibility(View.GONE);
            ck_flag.setVisibility(View.VISIBLE);
            ck_flag.setText("患者取消变更");
        } else if ("1".equals(changeDoctorBean.ckFlag)) {
            if ("0".equals(isOld)) {
                disagree.setVisibility(View.VISIBLE);
                agree.setVisibility(View.VISIBLE);
            } else {
                disagree.setVisibility(View.GONE);
                agree.setVisibility(View.GONE);
            }
        } else {
            disagree.setVisibility(View.GONE);
            agree.setVisibility(View.GONE);
        }

        headImage.setBorderWidth(1);
        headImage.setBorderColor(R.color.circle_border);
        GlideUtils.with_header(this, changeDoctorBean.patientPhoto, headImage);
        patientName.setText(changeDoctorBean.patientName);
        projectName.setText(changeDoctorBean.projectName);
        String nameAndAge;
        // Any gender other than "1", null included, is shown as 女; gender "2" with age "30" gives
        // 女 30.
        if ("1".equals(changeDoctorBean.gender)) {
            nameAndAge = "男 " + changeDoctorBean.age;
        } else {
            nameAndAge = "女 " + changeDoctorBean.age;
        }
        projectNameAndAge.setText(nameAndAge);
        date.setText(TimeUtil.utcTodate(changeDoctorBean.date));
        oldDoctor.setText(changeDoctorBean.originalDoc);
        newDoctor.setText(changeDoctorBean.newDoc);
        reason.setText(changeDoctorBean.changeReason);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Result codes: change_disagree sends "1" from the old doctor or "2" from the new one,
            // change_no_disagree sends "4" or "5"; the old doctor's answer stamps olddocCheckTime,
            // the new doctor's newdocCheckTime.
            case R.id.change_disagree:
                if ("1".equals(isOld)) {
                    subimtBean.ckFlag = "1";
                    subimtBean.olddocCheckTime = TimeUtil.getStringDateShort();
                    submit("1");
                } else {
                    subimtBean.ckFlag = "2";
                    subimtBean.newdocCheckTime = TimeUtil.getStringDateShort();
                    submit("2");
                }
                break;
            case R.id.change_no_disagree:
                if ("1".equals(isOld)) {
                    subimtBean.ckFlag = "4";
                    subimtBean.olddocCheckTime = TimeUtil.getStringDateShort();
                    submit("4");
                } else {
                    subimtBean.ckFlag = "5";
                    subimtBean.newdocCheckTime = TimeUtil.getStringDateShort();
                    submit("5");
                }
                break;
            default:
                break;
        }
    }

    public void submit(final String flag) {
        final SweetAlertDialog dialog = DialogUtils.showDialog(ChangeDoctorActivity.this, "正在提交...");
        // fastjson serializes the bean's current state, including the ckFlag and check time just
        // set by onClick.
        String json = JSON.toJSONString(subimtBean);
        // Sent as a raw UTF-8 JSON body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request id goes in the call alongside the body; the same id is also inside the body.
        restService.getChangeDoctorSubmit(id, body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                    T.showShort(ChangeDoctorActivity.this, "操作成功");

                    // finish only schedules the close, so changeMsg still enqueues its request
                    // after it.
                    finish();
                    changeMsg(msgId);

                } else {
                    T.showShort(ChangeDoctorActivity.this, "提交失败请重试");
                }
                // The progress dialog is dismissed on both success and non-200 replies; onFailure
                // dismisses it separately.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialog.dismiss();
                DialogUtils.showErrorDialog(ChangeDoctorActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Confirms the message with id msgId after a successful submit; success is silent and any
     * non-200 or failed call shows the http_error toast.
     */
    private void changeMsg(String id) {
        restService.confirmMessage(id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 200) {
                } else {
                    T.showShort(ChangeDoctorActivity.this, R.string.http_error);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                T.showShort(ChangeDoctorActivity.this, R.string.http_error);
            }
        });
    }
}
