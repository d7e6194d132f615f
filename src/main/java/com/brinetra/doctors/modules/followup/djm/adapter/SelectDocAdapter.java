/*
 * Binds doctor search results into list rows showing the doctor's name, project with care area,
 * hospital with department, and a round photo. One position can be marked: setSelectItem stores
 * it, and onBindViewHolder compares each bound position against it to pick the dot icon. A change
 * therefore shows only on rows that are bound after it.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.SearchDoctorBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;
import com.rey.material.widget.CheckBox;

import java.util.List;

public class SelectDocAdapter extends ViewHolderAdapter<SelectDocAdapter.SelectDocHolder, SearchDoctorBean.ListBean> {

    private Context mContext;
    /**
     * -1 matches no position, since positions start at 0, so no row is marked until setSelectItem
     * is called.
     */
    private int selectItem = -1;

    public SelectDocAdapter(Context context, List<SearchDoctorBean.ListBean> list) {
        super(context, list);
        mContext = context;
    }


    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }


    @Override
    public SelectDocHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflate(R.layout.item_select_doc, parent);
        return new SelectDocHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectDocHolder viewHolder, int position) {
        SearchDoctorBean.ListBean item = getItem(position);

        viewHolder.item_select_doc_name.setText(item.doctorName);
        // Project name and care area are joined with no separator; by Java string rules a null
        // field shows as the text null.
        viewHolder.item_select_doc_project_name.setText(item.projectName + item.careareaString);
        viewHolder.item_select_doc_hospital.setText(item.hospitalName + " " + item.departmentName);
        // Both branches set the icon, so a recycled row that was marked before is reset.
        if (position == selectItem) {
            viewHolder.item_select_dot.setBackgroundResource(R.drawable.icon_read);
        } else {
            viewHolder.item_select_dot.setBackgroundResource(R.drawable.icon_doc_select);
        }
        // Without a photo, the default head image is loaded into the same view, which replaces a
        // picture left there by a recycled row.
        if (item.photo != null) {
            GlideUtils.with(mContext, item.photo, viewHolder.item_select_doc_photo);
        } else {
            Glide.with(mContext).load(R.mipmap.default_doctor_head_img).into(viewHolder.item_select_doc_photo);
        }
    }


    /**
     * Each row's child views are looked up once here, when the row is created, and then reused on
     * every bind.
     */
    static class SelectDocHolder extends ViewHolderAdapter.ViewHolder {

        private CircleImageView item_select_doc_photo;
        private TextView item_select_doc_name;
        private TextView item_select_doc_project_name;
        private TextView item_select_doc_hospital;
        private CheckBox item_select_doc_select_cb;
        private ImageView item_select_dot;

        public SelectDocHolder(View itemView) {
            super(itemView);
            item_select_doc_photo = (CircleImageView) itemView.findViewById(R.id.item_select_doc_photo);
            item_select_doc_name = (TextView) itemView.findViewById(R.id.item_select_doc_name);
            item_select_doc_project_name = (TextView) itemView.findViewById(R.id.item_select_doc_project_name);
            item_select_doc_hospital = (TextView) itemView.findViewById(R.id.item_select_doc_hospital);
            item_select_doc_select_cb = (CheckBox) itemView.findViewById(R.id.item_select_doc_select_cb);
            item_select_dot = (ImageView) itemView.findViewById(R.id.item_select_dot);
        }
    }
}
