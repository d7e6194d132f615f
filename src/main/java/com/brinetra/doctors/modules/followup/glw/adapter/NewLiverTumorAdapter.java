/*
 * Binds each attachment of a situation list into one row: convert loads the attachment's url into
 * the rounded image through GlideUtils and shows its time string as text. Row views come from the
 * ViewHolderHelper that CommonAdapter supplies, built from the layout id the caller passes in.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewLiverTumorAdapter extends CommonAdapter<MedicineInfoBean.SituationListBean.Attach> {
	/**
	 * These fields hold only the views of the row bound most recently, because convert reassigns
	 * both on every call.
	 */
	private RoundedImageView base_item_image;
	private TextView base_item_time;

	public NewLiverTumorAdapter(Context context, List<MedicineInfoBean.SituationListBean.Attach> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	protected void convert(ViewHolderHelper helper, MedicineInfoBean.SituationListBean.Attach item, int position) {
		base_item_image = helper.getView(R.id.base_item_image);
		base_item_time = helper.getView(R.id.base_item_time);
		String mediaFileUrl = item.url;
		GlideUtils.with(mContext,mediaFileUrl,base_item_image);
		String timetamp = item.time;
		base_item_time.setText(timetamp);
	}
}
