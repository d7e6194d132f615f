/*
 * Shows up to three attachments as report thumbnails, each with its time text. Each url goes
 * straight to GlideUtils with no placeholder fallback. getCount reads the list reference this
 * adapter keeps from its constructor.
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

public class ReportListAdapter extends CommonAdapter<MedicineInfoBean.Attachment> {
	private RoundedImageView item_ct_report_iv;
	private TextView item_ct_report_tv;
	List<MedicineInfoBean.Attachment> datas;

	public ReportListAdapter(Context context, List<MedicineInfoBean.Attachment> datas, int layoutId) {
		super(context, datas, layoutId);
		this.datas = datas;
	}

	/**
	 * For example, 7 reports give 3 rows and 2 reports give 2.
	 */
	@Override
	public int getCount() {
		return datas.size() <= 3 ? datas.size() : 3;
	}

	@Override
	protected void convert(ViewHolderHelper helper, final MedicineInfoBean.Attachment item, final int position) {
		item_ct_report_iv = helper.getView(R.id.item_ct_report_iv);
		item_ct_report_tv = helper.getView(R.id.item_ct_report_tv);
		String mediaFileUrl = item.url;
		GlideUtils.with(mContext, mediaFileUrl, item_ct_report_iv);
		String timetamp = item.time;
		item_ct_report_tv.setText(timetamp);
	}
}
