/*
 * Binds FollowListBean patient entries into rows of find_follow_list_item_layout, the same layout
 * FindFollowListAdapter uses. A row shows the name, project label, gender and age, date, avatar
 * and a tag. The constructor's string chooses the tag's text and colour pair once, and every row
 * repeats them. The holder finds the child views when the row is created, and onBindViewHolder
 * fills them for each position.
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
import com.brinetra.doctors.modules.followup.djm.bean.FollowListBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;

import java.util.List;

/**
 * 患者列表
 */
public class FollowListAdapter extends ViewHolderAdapter<FollowListAdapter.FollowItemHolder, FollowListBean> {
    RequestManager glide;
    /**
     * Tag label applied to all rows. It is compared with equals, so it must not be null.
     */
    private String text;

    public FollowListAdapter(Context context, List<FollowListBean> datas, String text) {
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
        FollowListBean data = getItem(position);
        holder.name.setText(data.username);
        // The project suffix depends on diseaseId: "1" adds the liver cancer aid project text and
        // anything else adds the kidney cancer one.
        if (data.diseaseId.equals("1")) {
            holder.projectName.setText(data.userProjectName + "肝癌援助项目");
        } else {
            holder.projectName.setText(data.userProjectName + "肾癌援助项目");
        }
        if (data.userGender != null) {
            // With gender 女 and age 30, the label reads "女 30岁". A non-positive age leaves just
            // the gender.
            if (data.userAge > 0) {
                holder.genderAge.setText(data.userGender + " " + data.userAge + "岁");
            } else {
                holder.genderAge.setText(data.userGender);
            }
        } else {
            // A missing gender clears the label, so no age is shown either.
            holder.genderAge.setText("");
        }
        holder.date.setText(data.date);
        // A null photo falls back to the bundled default patient head image.
        if (data.userPhoto != null) {
            GlideUtils.with(getContext(), data.userPhoto, holder.headView);
        } else {
            Glide.with(getContext()).load(R.mipmap.default_patient_head_img).into(holder.headView);
        }
        holder.which.setText(text);
        // There are three colour pairs: one for follow-up, one for medical confirmation, and a
        // shared pair for any other label.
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
         * Child views are found once for each created row and reused at every bind.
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
