/*
 * Binds patient entries from MedicineListBean into rows of find_follow_list_item_layout. A row
 * shows the name, project label, gender and age, date, avatar and a tag. The tag's text and
 * colours are fixed for the whole adapter by the string given to the constructor.
 * onCreateViewHolder inflates the layout and the holder looks up each child view once, so
 * onBindViewHolder only fills them.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.MedicineListBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;

import java.util.List;

/**
 * 患者列表
 */
public class FindFollowListAdapter extends ViewHolderAdapter<FindFollowListAdapter.FollowItemHolder, MedicineListBean.InfoList> {
    RequestManager glide;
    /**
     * Tag text shared by every row. It also chooses the tag's colours.
     */
    private String text;

    public FindFollowListAdapter(Context context, List<MedicineListBean.InfoList> datas, String text) {
        super(context, datas);
        this.text = text;
    }

    @Override
    public FollowItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.find_follow_list_item_layout, parent);
        return new FollowItemHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowItemHolder holder, int position) {

        MedicineListBean.InfoList data = getItem(position);
        holder.name.setText(data.username);

        // A diseaseId of "1" appends the liver cancer aid project suffix to the project name. Any
        // other value gets the kidney cancer suffix.
        if (data.diseaseId.equals("1")) {
            holder.projectName.setText(data.userProjectName + "肝癌援助项目");
        } else {
            holder.projectName.setText(data.userProjectName + "肾癌援助项目");
        }
        if (data.userGender != null) {
            // Age is shown only when it is positive. For example, gender 男 with age 45 gives "男
            // 45岁", while age 0 shows the gender alone.
            if (data.userAge > 0) {
                holder.genderAge.setText(data.userGender + " " + data.userAge + "岁");
            } else {
                holder.genderAge.setText(data.userGender);
            }
        } else {
            holder.genderAge.setText(data.userGender);
        }
        holder.date.setText(data.date);
        holder.which.setText(text);
        // "随访" (follow-up) gets one colour pair and "医学确认" (medical confirmation) another. Every
        // other text falls through to the third pair.
        if (text.equals("随访")) {
            holder.which.setBackgroundColor(Color.parseColor("#F7E4D5"));
            holder.which.setTextColor(Color.parseColor("#F8CA9A"));
        } else if (text.equals("医学确认")) {
            holder.which.setBackgroundColor(Color.parseColor("#DCEFFE"));
            holder.which.setTextColor(Color.parseColor("#92C6F9"));
        } else {
            holder.which.setBackgroundColor(Color.parseColor("#F6CEF2"));
            holder.which.setTextColor(Color.parseColor("#F38DE0"));
        }
        // Without a photo URL, the bundled default patient head image is loaded instead.
        if (data.userPhoto != null) {
            GlideUtils.with(getContext(), data.userPhoto, holder.headView);
        } else {
            Glide.with(getContext()).load(R.mipmap.default_patient_head_img).into(holder.headView);
        }
    }

    static class FollowItemHolder extends ViewHolder {
        CircleImageView headView;
        TextView name;
        TextView projectName;
        TextView genderAge;
        TextView date;
        TextView which;
        ImageView genderIcon;

        /**
         * Looks up every child view once when the row is created, so binding does not search the
         * view tree again.
         */
        public FollowItemHolder(View itemView) {
            super(itemView);
            headView = (CircleImageView) itemView.findViewById(R.id.header_image);
            name = (TextView) itemView.findViewById(R.id.name);
            which = (TextView) itemView.findViewById(R.id.which);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            genderAge = (TextView) itemView.findViewById(R.id.gender_age);
            date = (TextView) itemView.findViewById(R.id.date);
            genderIcon = (ImageView) itemView.findViewById(R.id.gender_icon);
        }
    }
}
