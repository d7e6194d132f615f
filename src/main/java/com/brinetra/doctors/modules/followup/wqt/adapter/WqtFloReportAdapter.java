/*
 * Shows each entry's image and report time in a list row. The base adapter calls convert once per
 * row it binds. The entry's content value goes through UFileOptions.getAuthUrl before GlideUtils
 * loads it into the rounded image view.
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

/**
 * 患者入组检查报告
 */
public class WqtFloReportAdapter extends BaseQuickAdapter<Glw1Bean.ImgDataBean, BaseViewHolder> {

    public WqtFloReportAdapter(int layoutResId, List<Glw1Bean.ImgDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Glw1Bean.ImgDataBean imgDataBean) {
        RoundedImageView roundedImageView = holder.getView(R.id.base_cancer_image);
        GlideUtils.with(mContext, UFileOptions.getAuthUrl(imgDataBean.content),roundedImageView);
        // The reporttime value is turned into display text by TimeUtil.utcTodate before it goes
        // into the time label.
        holder.setText(R.id.base_cancer_time, TimeUtil.utcTodate(imgDataBean.reporttime));
    }
}
