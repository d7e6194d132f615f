/*
 * Lists patients from GlwMedicineListBean rows, showing name, project, gender with age, a
 * converted date, an avatar and a label. The label text is fixed at construction and is the same
 * on every row. Its background and text colors are chosen by comparing that text with two known
 * values, and any other text gets a third pair. Tapping a row opens one of three Continue
 * activities, chosen by the row's project name, and passes the whole bean as the "datas" extra.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.ContinueLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.ContinueProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.ContinueStromalTumorActivity;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;

import java.util.List;

public class PauseRecoveryAdapter extends ViewHolderAdapter<PauseRecoveryAdapter.PauseItemHolder, GlwMedicineListBean> {
    /**
     * Label shown on every row, which also picks the label colors. It must be non-null because
     * bind calls equals on it.
     */
    private String text;
    private Context mContext;

    public PauseRecoveryAdapter(Context context, List<GlwMedicineListBean> datas, String text) {
        super(context, datas);
        this.text = text;
        mContext = context;
    }

    @Override
    public PauseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflate(R.layout.find_follow_list_item_layout, parent);
        return new PauseItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(PauseItemHolder viewHolder, int position) {
        final GlwMedicineListBean follow = getItem(position);
        viewHolder.name.setText(follow.patientName);
        viewHolder.projectName.setText(follow.projectName);
        // Only the exact string "1" takes the first branch. Any other value, including null or
        // "2", gets the girl drawable and the second prefix. For example, gender "1" with age 34
        // gives the boy icon and "男 34岁".
        String genderAge = "";
        if ("1".equals(follow.gender)) {//男
            genderAge = "男 " + follow.age + "岁";
            viewHolder.gender.setImageResource(R.drawable.boy);
        } else {//女
            genderAge = "女 " + follow.age + "岁";
            viewHolder.gender.setImageResource(R.drawable.girl);
        }
        viewHolder.genderAge.setText(genderAge);
        // The raw date is shown only after TimeUtil.utcTodate converts it.
        viewHolder.date.setText(TimeUtil.utcTodate(follow.date));

        viewHolder.which.setText(text);
        // The two label strings must match exactly. Any other label, including a new one, falls
        // through to the third color pair.
        if (text.equals("随访")) {
            viewHolder.which.setBackgroundColor(Color.parseColor("#F7E4D5"));
            viewHolder.which.setTextColor(Color.parseColor("#F8CA9A"));
        } else if (text.equals("医学确认")) {
            viewHolder.which.setBackgroundColor(Color.parseColor("#DCEFFE"));
            viewHolder.which.setTextColor(Color.parseColor("#92C6F9"));
        } else {
            viewHolder.which.setBackgroundColor(Color.parseColor("#F6CEF2"));
            viewHolder.which.setTextColor(Color.parseColor("#F38DE0"));
        }
        // A null photo uses the bundled default patient head image. Any non-null value, even an
        // empty one, goes through GlideUtils.
        if (follow.photo != null){
            GlideUtils.with(getContext(),follow.photo,viewHolder.headView);
        }else{
            Glide.with(getContext()).load(R.mipmap.default_patient_head_img).into(viewHolder.headView);
        }

        // follow is final, so the listener captures this binding's bean. A recycled row gets a new
        // listener on its next bind.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String projectName = follow.projectName;
                Intent intent = new Intent();
                // The bean itself goes in the "datas" extra, which this putExtra overload accepts
                // only if GlwMedicineListBean is Serializable or Parcelable.
                intent.putExtra("datas", follow);
                // The project name must match exactly. Any name other than these two opens
                // ContinueStromalTumorActivity.
                if (projectName.equals("慢性髓性白血病援助项目")) {
                    intent.setClass(mContext, ContinueLeukemiaActivity.class);
                    mContext.startActivity(intent);
                } else if (projectName.equals("隆凸性皮肤纤维肉瘤援助项目")) {
                    intent.setClass(mContext, ContinueProtuberansActivity.class);
                    mContext.startActivity(intent);
                } else {
                    intent.setClass(mContext, ContinueStromalTumorActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    static class PauseItemHolder extends ViewHolder {
        RelativeLayout itemLayout;//整个item的布局
        CircleImageView headView;//用户头像
        TextView name;//病人名字
        TextView projectName;//项目名字
        TextView genderAge;//性别和年龄
        TextView date;//最近一次入组或随访时间点
        TextView which;//进行项目
        ImageView gender;//性别

        public PauseItemHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.follow_list_layout);
            headView = (CircleImageView) itemView.findViewById(R.id.header_image);
            name = (TextView) itemView.findViewById(R.id.name);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            genderAge = (TextView) itemView.findViewById(R.id.gender_age);
            date = (TextView) itemView.findViewById(R.id.date);
            which = (TextView) itemView.findViewById(R.id.which);
            gender = (ImageView) itemView.findViewById(R.id.gender);
        }
    }
}
