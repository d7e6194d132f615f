/*
 * Maps each materials entry to a list row showing its image and report time. convert runs for
 * every bound row. GlideUtils loads the entry's path, passed through UFileOptions.getAuthUrl, into
 * the rounded image view. The time label gets reportTime formatted by TimeUtil.utcTodate.
 */
package com.brinetra.doctors.modules.followup.wqt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WqtMdSixMonthsReportAdapter extends BaseQuickAdapter<Glw1Bean.MedicalMaterialsListBean,BaseViewHolder> {

    public WqtMdSixMonthsReportAdapter(int layoutResId, List<Glw1Bean.MedicalMaterialsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Glw1Bean.MedicalMaterialsListBean medicalmaterialsBean) {
        RoundedImageView roundedImageView = holder.getView(R.id.base_cancer_image);
        // The image comes from the path field, and the date comes from reportTime.
        GlideUtils.with(mContext, UFileOptions.getAuthUrl(medicalmaterialsBean.path),roundedImageView);
        holder.setText(R.id.base_cancer_time, TimeUtil.utcTodate(medicalmaterialsBean.reportTime));
    }
}
