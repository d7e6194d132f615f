/*
 * Fetches the entrust request named by the "entrustId" extra and lets the doctor send a reply.
 * onCreate finds the views before the request starts, because the callback fills them. The reply
 * buttons are shown only when the returned status is "0". A click sends "1" or "2" through
 * CpapDoctorEntrust, and only a 200 response closes the screen. finish is overridden to start
 * MainActivity first whenever ActivityUtils.isForeground reports true for "MainActivity".
 */
package com.brinetra.doctors.modules.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.MainActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.message.bean.DoctorEntrustDetailsBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.ActivityUtils;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TimeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 委托申请界面
 */
public class EntrustApplyActivity extends BaseAutoActivity implements View.OnClickListener {
    private CircleImageView apply_head;
    private ImageView img_back;
    private TextView tv_apply_name, tv_apply_time, tv_hospital_apply, apply_project_name, apply_dis;
    private TextView apply_counts, apply_reason, apply_date;
    private TextView apply_total_time, content;
    private Button btn_no_disagree;
    private Button btn_disagree;
    private RESTService restService;
    /**
     * Set to -1 when the extra is missing, and that value is still sent to the server as the
     * string "-1".
     */
    private int entrustId;
    private String flag;
    private FrameLayout empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restService = App.getRetrofit(this).create(RESTService.class);
        entrustId = getIntent().getIntExtra("entrustId", -1);
        initView();
        getEntrustMessageJumpPage(entrustId);
    }

    private void initView() {
        apply_head = (CircleImageView) findViewById(R.id.apply_head);
        tv_apply_name = (TextView) findViewById(R.id.tv_apply_name);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        tv_hospital_apply = (TextView) findViewById(R.id.tv_hospital_apply);
        apply_project_name = (TextView) findViewById(R.id.apply_project_name);
        apply_dis = (TextView) findViewById(R.id.apply_dis);
        apply_counts = (TextView) findViewById(R.id.apply_counts);
        apply_reason = (TextView) findViewById(R.id.apply_reason);
        apply_date = (TextView) findViewById(R.id.apply_date);
        apply_total_time = (TextView) findViewById(R.id.apply_total_time);
        btn_no_disagree = (Button) findViewById(R.id.btn_no_disagree);
        btn_disagree = (Button) findViewById(R.id.btn_disagree);
        empty = (FrameLayout) findViewById(R.id.empty_frame);
        content = (TextView) findViewById(R.id.content_frame);
        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        btn_no_disagree.setOnClickListener(this);
        btn_disagree.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_disagree sends "1" and btn_no_disagree sends "2"; these strings are the exact
            // status value the server receives.
            case R.id.btn_disagree:
                doctorReplyEntrust("1");
                break;
            case R.id.btn_no_disagree:
                doctorReplyEntrust("2");
                break;
        }
    }

    private void getEntrustMessageJumpPage(int entrustId) {
        restService.getDoctorEntrust(entrustId + "").enqueue(new Callback<DoctorEntrustDetailsBean>() {
            @Override
            public void onResponse(Call<DoctorEntrustDetailsBean> call, Response<DoctorEntrustDetailsBean> response) {
                // On a non-200 code the fields stay empty and the buttons keep their visibility
                // from the layout; only a toast appears.
                if (response.code() == 200) {
                    DoctorEntrustDetailsBean bean = response.body();
                    setApplyDetailsData(bean);
                } else T.showShort(EntrustApplyActivity.this, R.string.no_datas);
            }

            @Override
            public void onFailure(Call<DoctorEntrustDetailsBean> call, Throwable t) {
                DialogUtils.showErrorDialog(EntrustApplyActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    private void setApplyDetailsData(DoctorEntrustDetailsBean bean) {
        // Calling equals on the literal makes a null status fall into the else branch, which hides
        // both buttons instead of throwing.
        if ("0".equals(bean.status)) {
            btn_no_disagree.setVisibility(View.VISIBLE);
            btn_disagree.setVisibility(View.VISIBLE);
        } else {
            btn_no_disagree.setVisibility(View.GONE);
            btn_disagree.setVisibility(View.GONE);
        }
        tv_apply_name.setText("申请医生: " + bean.name);
        // The time line is always cleared, whatever the response holds.
        tv_apply_time.setText("");
        tv_hospital_apply.setText(bean.hospital);
        apply_project_name.setText(bean.projectName);
        apply_dis.setText(bean.diseaseName);
        apply_counts.setText(bean.followupNum + "人");
        apply_reason.setText(bean.reason);
        // Both timestamps go through TimeUtil.utcTodate and are joined with "--" into a single
        // range.
        apply_date.setText(TimeUtil.utcTodate(bean.begintime) + "--" + TimeUtil.utcTodate(bean.endtime));
        apply_total_time.setText(bean.totalTime + "天");
        // The default head image shows until the photo loads.
        Glide.with(this).load(bean.photo).placeholder(R.mipmap.default_patient_head_img).into(apply_head);
    }

    private void doctorReplyEntrust(String status) {
        restService.CpapDoctorEntrust(entrustId + "", status).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only a 200 response closes the page; any other code shows the failure toast and
                // leaves the page open so the doctor can reply again.
                if (response.code() == 200) {
                    T.showShort(EntrustApplyActivity.this, R.string.submit_success);
                    finish();
                } else T.showShort(EntrustApplyActivity.this, R.string.submit_failed);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                DialogUtils.showErrorDialog(EntrustApplyActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    @Override
    public void finish() {
        // Both branches call super.finish; the only difference is that MainActivity is started
        // first when the check returns true.
        boolean foreground = ActivityUtils.isForeground(this, "MainActivity");
        if (!foreground) {
            super.finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            super.finish();
        }
    }
}
