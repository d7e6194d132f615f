/*
 * Shows at most the first three attachments, each as a row with an image, a name and a time. A row
 * with a url loads it through GlideUtils. A row without one shows the pic_downloading placeholder,
 * center-cropped, through the RequestManager passed to the constructor.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PatientCancerAdapter extends CommonAdapter<MedicineInfoBean.Attachment> {
	private RoundedImageView base_cancer_image;
	private TextView base_cancer_time, base_cancer_name;
	RequestManager glide;

	public PatientCancerAdapter(Context context, List<MedicineInfoBean.Attachment> datas,
								RequestManager glide, int layoutId) {
		super(context, datas, layoutId);
		this.glide = glide;
	}

	@Override
	protected void convert(ViewHolderHelper helper, final MedicineInfoBean.Attachment item, final int position) {
		base_cancer_image = helper.getView(R.id.base_cancer_image);
		base_cancer_time = helper.getView(R.id.base_cancer_time);
		base_cancer_name = helper.getView(R.id.base_cancer_name);
		String mediaFileUrl = item.url;
		// A null url falls back to the bundled placeholder and is never handed to GlideUtils.
		if (mediaFileUrl != null) {
			GlideUtils.with(mContext, mediaFileUrl, base_cancer_image);
		} else {
			glide.load(R.mipmap.pic_downloading).centerCrop().into(base_cancer_image);
		}
		String name = item.name;
		base_cancer_name.setText(name);
		String timetamp = item.time;
		base_cancer_time.setText(timetamp);
	}

	/**
	 * Caps the row count at three: a list of 5 shows rows 0 to 2, and a list of 2 shows both.
	 */
	@Override
	public int getCount() {
		return mDatas.size() <= 3 ? mDatas.size() : 3;
	}
}
