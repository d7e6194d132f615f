/*
 * Shows follow-up list entries in a patient list. Each row gets the patient's photo, name,
 * project, gender and age, and date, plus one label string that is shared by the whole adapter.
 * That label appears as a badge on every row and also chooses the badge's background and text
 * colors, so the same adapter serves differently tagged lists.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.FollowListBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;

import java.util.List;

public class PauseRecoveryAdapter extends ViewHolderAdapter<PauseRecoveryAdapter.PauseItemHolder, FollowListBean> {

    /**
     * This single label is shown on every row and selects the badge colors in onBindViewHolder.
     */
    private String text;

    public PauseRecoveryAdapter(Context context, List<FollowListBean> items, String text) {
        super(context, items);
        this.text = text;
    }

    @Override
    public PauseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.find_follow_list_item_layout, parent);
        return new PauseItemHolder(v);
    }

    @Override
    public void onBindViewHolder(PauseItemHolder holder, int position) {
        FollowListBean data = getItem(position);
        holder.name.setText(data.username);
        holder.projectName.setText(data.userProjectName);
        // Gender and age are joined with a space and the age gets the "岁" suffix, so userGender
        // "M" and userAge 45 display as "M 45岁".
        holder.genderAge.setText(data.userGender + " " + data.userAge +  "岁") ;
        holder.date.setText(data.date);
        holder.which.setText(text);
        // text must not be null, since equals is called on it for every bound row.
        if (text.equals("随访")) {
            holder.which.setBackgroundColor(Color.parseColor("#F7E4D5"));
            holder.which.setTextColor(Color.parseColor("#F8CA9A"));
        }
        else if (text.equals("医学确认")) {
            holder.which.setBackgroundColor(Color.parseColor("#DCEFFE"));
            holder.which.setTextColor(Color.parseColor("#92C6F9"));
        }
        else {
            // Any label other than the two above, including an empty one, falls through to this
            // third color pair.
            holder.which.setBackgroundColor(Color.parseColor("#F6CEF2"));
            holder.which.setTextColor(Color.parseColor("#F38DE0"));
        }
        // The photo is loaded through GlideUtils into the circular header view.
        GlideUtils.with(getContext(),data.userPhoto,holder.headView);
    }

    /**
     * Caches the row's views once when the row layout is inflated, so binding only sets their
     * content.
     */
    static class PauseItemHolder extends ViewHolderAdapter.ViewHolder {

        public PauseItemHolder(View rootView) {
            super(rootView);
            headView = (CircleImageView) rootView.findViewById(R.id.header_image);
            name = (TextView) rootView.findViewById(R.id.name);
            projectName = (TextView) rootView.findViewById(R.id.project_name);
            genderAge = (TextView) rootView.findViewById(R.id.gender_age);
            date = (TextView) rootView.findViewById(R.id.date);
            which = (TextView) rootView.findViewById(R.id.which);
            genderIcon = (ImageView) rootView.findViewById(R.id.gender_icon);
        }

        CircleImageView headView;
        TextView name, projectName, genderAge, date, which;
        ImageView genderIcon;
    }
}
