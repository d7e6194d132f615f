/*
 * Lists searched doctors, each with photo, name, project plus care area, and hospital plus
 * department, and marks one selected row. The selection is a position held in selectItem and set
 * from outside. The marked row gets icon_read as its dot background and the others get
 * icon_doc_select. A null photo falls back to the bundled default doctor head image.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.SearchDoctorBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;
import com.rey.material.widget.CheckBox;

import java.util.List;

public class SelectDocAdapter extends ViewHolderAdapter<SelectDocAdapter.SelectDocHolder, SearchDoctorBean.ListBean> {
	/**
	 * Position of the chosen doctor, with -1 for none. Because it is a list index, it points to a
	 * different doctor if the list is reordered or replaced without resetting it.
	 */
	private int selectItem = -1;  //记录用户选中的Item

	private Context mContext;

    public SelectDocAdapter(Context context, List<SearchDoctorBean.ListBean> list) {
        super(context, list);
		mContext = context;
    }

	/**
	 * Rows show the change only when they are bound again, so the caller has to redraw the list.
	 */
	public void setSelectItem(int selectItem){
		this.selectItem = selectItem;
	}

	@Override
	public SelectDocHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//这里需要找到组条目布局的resId
		View rootView = inflate(R.layout.item_select_doc, parent);
		return new SelectDocHolder(rootView);
	}

	@Override
	public void onBindViewHolder(SelectDocHolder viewHolder, int position) {
		SearchDoctorBean.ListBean item = (SearchDoctorBean.ListBean) getItem(position);
		viewHolder.item_select_doc_name.setText(item.doctorName);
		// Project and care area are joined with no separator, while hospital and department are
		// joined with one space. Because this is string concatenation, a null field appears as the
		// text "null".
		viewHolder.item_select_doc_project_name.setText(item.projectName + item.careareaString);
		viewHolder.item_select_doc_hospital.setText(item.hospitalName + " " + item.departmentName);
		if (position == selectItem){
			viewHolder.item_select_dot.setBackgroundResource(R.drawable.icon_read);
		}else {
			viewHolder.item_select_dot.setBackgroundResource(R.drawable.icon_doc_select);
		}
        if (item.photo != null){
            GlideUtils.with(mContext,item.photo,viewHolder.item_select_doc_photo);
        }else {
            Glide.with(mContext).load(R.mipmap.default_doctor_head_img).into(viewHolder.item_select_doc_photo);
        }
	}


	static class SelectDocHolder extends ViewHolder {
        private CircleImageView item_select_doc_photo; 
        private TextView item_select_doc_name; 
        private TextView item_select_doc_project_name; 
        private TextView item_select_doc_hospital; 
        private com.rey.material.widget.CheckBox item_select_doc_select_cb;
        private ImageView item_select_dot;
		public SelectDocHolder(View itemView) {
			super(itemView);
            item_select_doc_photo = (CircleImageView) itemView.findViewById(R.id.item_select_doc_photo);
            item_select_doc_name = (TextView) itemView.findViewById(R.id.item_select_doc_name);
            item_select_doc_project_name = (TextView) itemView.findViewById(R.id.item_select_doc_project_name);
            item_select_doc_hospital = (TextView) itemView.findViewById(R.id.item_select_doc_hospital);
            item_select_doc_select_cb = (com.rey.material.widget.CheckBox) itemView.findViewById(R.id.item_select_doc_select_cb);
            item_select_dot = (ImageView) itemView.findViewById(R.id.item_select_dot);
		}
	}
}
