/*
 * Shows a patient list for follow-up work and opens a medicine detail screen when a row is tapped.
 * Each row gets the patient's name, the project name with the 援助项目 suffix ensured, a gender icon
 * with age, a converted date, a photo or the default head image, and a label. The label's text and
 * colors come from the which string passed to the constructor. The tap handler puts the whole bean
 * in the datas extra and picks one of three activities by exact project name; any other name
 * starts nothing.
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
import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.MedicineLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.MedicineProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.MedicineStromalTumorActivity;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;

import java.util.List;

/**
 * 随访列表适配器
 */

public class FindFollowListAdapter extends ViewHolderAdapter<FindFollowListAdapter.FollowItemHolder, GlwMedicineListBean> {
    RequestManager glide;

    /**
     * Label text shared by every row, set once in the constructor. It also decides the label
     * colors, and text.equals is called on it, so it must be non-null.
     */
    private String text;//界面
    /**
     * Context used to start the detail activities from the click handler.
     */
    private Context mContext;

    public FindFollowListAdapter(Context context, List<GlwMedicineListBean> datas,String which) {
        super(context, datas);
        this.text=which;
        this.mContext=context;

    }

    @Override
    public FollowItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.find_follow_list_item_layout, parent);
        return new FollowItemHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowItemHolder holder, int position) {
        final GlwMedicineListBean follow = getItem(position);
        holder.name.setText(follow.patientName);
        // Appends the suffix only when it is missing: 胃肠间质瘤 becomes 胃肠间质瘤援助项目, and an already
        // suffixed name is kept. A null name displays as null援助项目.
        holder.projectName.setText(follow.projectName != null && follow.projectName.endsWith("援助项目")
                ? follow.projectName : follow.projectName + "援助项目");

        // Only the string 1 counts as male; any other value, including null, shows the female text
        // and icon.
        if ("1".equals(follow.gender)) {
            holder.genderAge.setText("男" + " " + follow.age + "岁");

            holder.gender.setImageResource(R.drawable.boy);

        } else {
            holder.genderAge.setText("女" + " " + follow.age + "岁");

            holder.gender.setImageResource(R.drawable.girl);

        }
        holder.date.setText(TimeUtil.utcTodate(follow.date));
        holder.which.setText(text);

        // Three label styles: 随访 and 医学确认 each get their own background and text colors, and any
        // other text gets the third pair.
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
        // A null photo falls back to the bundled default head image; otherwise the value is loaded
        // through GlideUtils.
        if (follow.photo != null) {
            GlideUtils.with(getContext(), follow.photo, holder.headView);
        } else {
            Glide.with(getContext()).load(R.mipmap.default_patient_head_img).into(holder.headView);

        }

        // The listener is set again on every bind and captures the final follow, so a recycled row
        // always opens the bean it currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed at tap time with the same suffix rule as the displayed project name.
                String projectName=follow.projectName.endsWith("援助项目")
                        ? follow.projectName : follow.projectName + "援助项目";
                Intent intent = new Intent();
                // The bean goes in as the datas extra, so GlwMedicineListBean must be Serializable
                // or Parcelable for this putExtra call to compile.
                intent.putExtra("datas", follow);

                // projectName must not be null. With the aid suffix added if missing, it must match
                // one of these three full names exactly, or the click opens nothing.
                if (projectName.equals("慢性髓性白血病援助项目")) {
                    intent.setClass(mContext, MedicineLeukemiaActivity.class);
                    mContext.startActivity(intent);
                } else if (projectName.equals("隆凸性皮肤纤维肉瘤援助项目")) {
                    intent.setClass(mContext, MedicineProtuberansActivity.class);
                    mContext.startActivity(intent);
                } else if (projectName.equals("胃肠间质瘤援助项目")) {
                    intent.setClass(mContext, MedicineStromalTumorActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Holds a row's views, looked up once when the row is created so that later binds do not
     * search the layout again.
     */
    static class FollowItemHolder extends ViewHolderAdapter.ViewHolder {

        RelativeLayout itemLayout;
        CircleImageView headView;
        TextView name;
        TextView which;
        TextView projectName;
        TextView genderAge;
        TextView date;
        ImageView gender;

        public FollowItemHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.follow_list_layout);
            headView = (CircleImageView) itemView.findViewById(R.id.header_image);
            name = (TextView) itemView.findViewById(R.id.name);
            which = (TextView) itemView.findViewById(R.id.which);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            genderAge = (TextView) itemView.findViewById(R.id.gender_age);
            date = (TextView) itemView.findViewById(R.id.date);
            gender = (ImageView) itemView.findViewById(R.id.gender);
        }
    }
}
