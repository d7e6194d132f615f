/*
 * Binds one follow-up history record per list row through CommonAdapter's convert callback. Each
 * row shows check time, pass status, disease, reviewing doctor, dispensed quantity and dispensing
 * time. One button rebuilds a GlwMedicineListBean from the patient given to setObjectBean plus the
 * row's id, then opens the follow-up screen chosen by App.projId and the patient's diseaseId. The
 * other button opens LookCFActivity for the row's id. setObjectBean has to run before any
 * follow-up button is tapped, and that click also writes the static Contacts.is_first before
 * launching.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.abt.activity.FollowABTActivity;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowDXNActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.GlwNewDiseaseActivity;
import com.brinetra.doctors.modules.followup.jkw.JKWFollowActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WqtFollowActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowTRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowYRSActivity;
import com.brinetra.doctors.modules.myinfor.activity.LookCFActivity;
import com.brinetra.doctors.modules.myinfor.bean.FollowHistoryBean;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

//随访历史Adapter
public class FollowHistoryAdapter extends CommonAdapter<FollowHistoryBean> {
    /**
     * These view fields are overwritten on every convert call, so they only hold the most recently
     * bound row. The click listeners capture the final bean instead of reading them.
     */
    private TextView time;
    private TextView type;
    private TextView kind;
    private TextView doctor;
    private TextView dosage;
    private TextView drugs;
    private Button bt_look_follow;
    private Button bt_look_sign;
    /**
     * Patient shared by every row, set through setObjectBean; it stays null until then.
     */
    private MyPatienBean myPatienBean;

    public FollowHistoryAdapter(Context context, List<FollowHistoryBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, FollowHistoryBean item, int position) {
        time = helper.getView(R.id.tv_time);
        type = helper.getView(R.id.follow_type);
        kind = helper.getView(R.id.tv_kind);
        doctor = helper.getView(R.id.follow_doctor);
        dosage = helper.getView(R.id.follow_dosage);
        drugs = helper.getView(R.id.drug_time);
        bt_look_follow = helper.getView(R.id.bt_look_follow);
        bt_look_sign = helper.getView(R.id.bt_look_sign);
        // Reads the record from mDatas by position rather than from the item parameter. It is
        // declared final so both click listeners can capture it.
        final FollowHistoryBean bean = mDatas.get(position);
        // A null timestamp yields an empty string instead of calling TimeUtil.utcTodate.
        time.setText(bean.getChecktime() != null ? TimeUtil.utcTodate(bean.getChecktime()) : "");
        // Only category "4" counts as passed (已通过); null or any other category shows 不通过.
        if (bean.getCategory() != null && bean.getCategory().equals("4")
                ) {
            type.setText("已通过");
        } else {
            type.setText("不通过");
        }
        kind.setText(bean.getDiseaseName() != null ? bean.getDiseaseName() : "");
        doctor.setText(bean.getCheckDoctorName() != null ? bean.getCheckDoctorName() : "");
        // getNum is followed by 瓶 (bottles) in project "4" and 片 (tablets) elsewhere, so 2 reads
        // 2瓶 or 2片; a null value leaves the field blank.
        if (App.projId.equals("4")) {
            dosage.setText(bean.getGetNum() != null ? bean.getGetNum() + "瓶" : "");
        } else {
            dosage.setText(bean.getGetNum() != null ? bean.getGetNum() + "片" : "");
        }
        drugs.setText(bean.getGettime() != null ? TimeUtil.utcTodate(bean.getGettime()) : "");
        bt_look_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Combines the patient passed to setObjectBean, its isfirst included, with this
                // record's id. myPatienBean must already be set and its diseaseName non-null, or
                // this click throws.
                GlwMedicineListBean bean2 = new GlwMedicineListBean();
                bean2.address = myPatienBean.address;
                bean2.diseaseType = myPatienBean.diseaseName;
                bean2.patientName = myPatienBean.name;
                bean2.photo = myPatienBean.photo;
                bean2.projectName = myPatienBean.projectName;
                bean2.telephone = myPatienBean.telephone;
                bean2.diseaseId = myPatienBean.diseaseId;
                bean2.id = bean.getId();
                bean2.isfirst = myPatienBean.isfirst;

                Intent intent = new Intent();
                intent.putExtra("datas", bean2);
                intent.putExtra("type", "1");
                // The extra is true only for isfirst "1"; an empty isfirst goes into
                // Contacts.is_first as "0".
                intent.putExtra("isfirst", "1".equals(bean2.isfirst));
                // A disease name containing Ph+ALL forces Contacts.is_first to "1" whatever
                // isfirst holds. Otherwise isfirst is copied as is, so "0" stays "0".
                if (myPatienBean.diseaseName.contains("Ph+ALL")) {
                    Contacts.is_first = "1";
                } else {
                    Contacts.is_first = TextUtils.isEmpty(bean2.isfirst) ? "0" : bean2.isfirst;
                }
                // Projects "1" and "2" choose by diseaseId. Id 1 opens the leukemia screen in
                // project 1 or the DXN screen in project 2. Ids 2 and 3 open the stromal tumor and
                // protuberans screens. Id 4 reuses the leukemia screen flagged with phall, and any
                // other id, including null, opens GlwNewDiseaseActivity.
                if (App.projId.equals("1") || App.projId.equals("2")) {
                    if ("1".equals(myPatienBean.diseaseId)) {
                        if (App.projId.equals("1")) {
                            intent.setClass(mContext, FollowLeukemiaActivity.class);
                        } else if (App.projId.equals("2")) {
                            intent.setClass(mContext, FollowDXNActivity.class);
                        }

                    } else if ("2".equals(myPatienBean.diseaseId)) {
                        intent.setClass(mContext, FollowStromalTumorActivity.class);
                    } else if ("3".equals(myPatienBean.diseaseId)) {
                        intent.setClass(mContext, FollowProtuberansActivity.class);
                    } else if ("4".equals(myPatienBean.diseaseId)) {
                        //为了区分出来是不是Ph+ALL
                        intent.putExtra("phall", true);
                        intent.setClass(mContext, FollowLeukemiaActivity.class);
                    } else {
                        intent.setClass(mContext, GlwNewDiseaseActivity.class);
                    }
                } else if (App.projId.equals("3")) {
                    intent.setClass(mContext, FollowYRSActivity.class);
                } else if (App.projId.equals("4")) {
                    intent.setClass(mContext, FollowABTActivity.class);
                    // In project "4" an aidmodelId of "19" adds isLow=true. aidmodelId must be
                    // non-null here, since equals is called on it.
                    if ( myPatienBean.aidmodelId.equals("19")) {
                        intent.putExtra("isLow",true);
                    }
                } else if (App.projId.equals("5")) {
                    intent.setClass(mContext, FollowTRSActivity.class);
                } else if (App.projId.equals("7")) {
                    intent.setClass(mContext, WqtFollowActivity.class);
                } else if (App.projId.equals("8")) {
                    intent.setClass(mContext, JKWFollowActivity.class);
                } else if (App.projId.equals("9")) {
                    intent.setClass(mContext, FollowTRSActivity.class);
                }
                // The intent has a target class only for projects "1"–"5", "7", "8" and "9".
                mContext.startActivity(intent);
            }
        });

        // Opens LookCFActivity with only the record id, so it works without setObjectBean.
        bt_look_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LookCFActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Stores the patient by reference for all rows, so later clicks see any changes made to that
     * object.
     */
    public void setObjectBean(MyPatienBean myPatienBean) {
        this.myPatienBean = myPatienBean;
    }
}
