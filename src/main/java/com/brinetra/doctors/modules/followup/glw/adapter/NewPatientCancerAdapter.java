/*
 * RecyclerView adapter that shows attachments as image rows with a time and a name, and opens
 * ViewPagerActivity when an image is tapped, passing every attachment url and the tapped position.
 * The constructor builds photoList from datas once through makeList, so photoList and datas share
 * indices. If datas changes later, makeList has to be called again or the gallery receives stale
 * urls. getItemCount treats a null list as empty.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.followup.glw.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NewPatientCancerAdapter extends RecyclerView.Adapter<NewPatientCancerAdapter.ViewHolder> {
	private List<MedicineInfoBean.Attachment> datas;
	public Context mContext;
	RequestManager glide;
	/**
	 * Holds the urls in the same order as datas. It is sent to the gallery as an ArrayList extra,
	 * which depends on makeList always creating an ArrayList.
	 */
	public List<String> photoList;
	View.OnClickListener listener;

	public NewPatientCancerAdapter(Context mContext, List<MedicineInfoBean.Attachment> datas, final RequestManager glide,View.OnClickListener listener) {
		this.mContext = mContext;
		this.datas = datas;
		this.glide = glide;
		this.listener = listener;
		makeList();
	}

	/**
	 * Replaces photoList with a new ArrayList. A null datas gives an empty list, and a null url is
	 * added unchanged, so each index still lines up with datas.
	 */
	public void makeList() {
		photoList = new ArrayList<>();
		if (datas != null) {
			for (MedicineInfoBean.Attachment item: datas) {
				photoList.add(item.url);
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.base_patient_item_cancer,parent,false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		new PhotoInfo(photoList,position);
		holder.base_cancer_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,ViewPagerActivity.class);
				// The cast holds because makeList always assigns an ArrayList. For example,
				// tapping row 2 of 5 sends all five urls with POSITION_KEY set to 2.
				intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) photoList);
				intent.putExtra("POSITION_KEY",position);
				mContext.startActivity(intent);
			}
		});
		GlideUtils.with(mContext,datas.get(position).url,holder.base_cancer_image);
		holder.base_cancer_time.setText(datas.get(position).time);
		holder.base_cancer_time.setTag(datas.get(position));
		holder.base_cancer_name.setText(datas.get(position).name);
		holder.base_cancer_name.setTag(datas.get(position));
	}

	@Override
	public int getItemCount() {
		return getDataCount();
	}

	/**
	 * Null-safe count that getItemCount returns, giving 0 when no list was passed in.
	 */
	public int getDataCount(){
		if (datas == null){
			return 0;
		}else {
			return datas.size();
		}
	}

	public class PhotoInfo {
		public List<String> photoList;
		public int position;

		public PhotoInfo(List<String> photoList, int position) {
			this.photoList = photoList;
			this.position = position;

		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		private RoundedImageView base_cancer_image;
		private TextView base_cancer_time; 
		private TextView base_cancer_name;
		public ViewHolder(View itemView) {
			super(itemView);
			base_cancer_image = (RoundedImageView) itemView.findViewById(R.id.base_cancer_image);
			base_cancer_time = (TextView) itemView.findViewById(R.id.base_cancer_time);
			base_cancer_name = (TextView) itemView.findViewById(R.id.base_cancer_name);
		}
	}
}
