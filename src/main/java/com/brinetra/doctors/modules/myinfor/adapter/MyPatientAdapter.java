/*
 * Binds one patient per list row through CommonAdapter's convert, filling name, gender, address,
 * application status, age and avatar from the item passed in. The view fields are reassigned on
 * every call and only serve the current bind.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.StringUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class MyPatientAdapter extends CommonAdapter<MyPatienBean> {

    private TextView name;
    private TextView sex;
    private TextView address;
    private TextView underway;
    private TextView project;
    private TextView age;
    private CircleImageView patient_head;


    public MyPatientAdapter(Context context, List<MyPatienBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, MyPatienBean item, int position) {
        name = helper.getView(R.id.tv_patien_name);
        sex =  helper.getView(R.id.tv_sex_patient);
        address =  helper.getView(R.id.tv_address_patient);

        underway =  helper.getView(R.id.tv_patien_underway);
        project = helper.getView(R.id.tv_patien_project);
        age =  helper.getView(R.id.tv_age_patient);
        patient_head = helper.getView(R.id.patient_head);
        MyPatienBean bean = item;
        name.setText(bean.name);

        // String.valueOf accepts gender whatever its type. "0" or 0 shows 女, "1" or 1 shows 男, and
        // anything else, null included, shows 保密 (undisclosed).
        String s = String.valueOf(bean.gender);
        if (s.equals("0")) {
            sex.setText("女");
        } else if (s.equals("1")) {
            sex.setText("男");
        } else {
            sex.setText("保密");
        }

        address.setText(bean.address);

        String applyStatus = bean.applyStatus;
        // The status text comes from StringUtils.statusToString applied to the raw applyStatus.
        underway.setText(StringUtils.statusToString(applyStatus));

//项目名称待添加

        project.setText("");
        // Age 45 shows 45岁; zero or a negative age leaves the field blank.
        age.setText((bean.age > 0) ? bean.age + "岁" :  "");

        // A null photo loads the bundled default head image instead. Both branches load into
        // patient_head, so a recycled row does not keep the previous patient's avatar.
        if (bean.photo != null) {
            GlideUtils.with_header(mContext, bean.photo, patient_head);
        } else {
            Glide.with(mContext).load(R.mipmap.default_patient_head_img).into(patient_head);
        }
    }
}
