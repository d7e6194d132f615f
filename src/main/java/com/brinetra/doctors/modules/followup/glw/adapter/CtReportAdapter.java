/*
 * Binds each CT report row by loading the report image from its URL into a rounded image view and
 * showing the report's time, formatted, beside it.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CtReportAdapter extends CommonAdapter<FollowInfoBean.CtReportListBean> {


    /**
     * Views of the row being bound. They are reassigned on every convert call, so they only refer
     * to the latest row.
     */
    private TextView item_ct_report_tv;
    private RoundedImageView item_ct_report_iv;

    public CtReportAdapter(Context context, List<FollowInfoBean.CtReportListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final FollowInfoBean.CtReportListBean data, int position) {
        item_ct_report_iv = helper.getView(R.id.item_ct_report_iv);
        item_ct_report_tv = helper.getView(R.id.item_ct_report_tv);
        String url = data.url;
        GlideUtils.with(mContext,url,item_ct_report_iv);
        // The stored time is divided by 1000 before formatting. For example, 1500000000000 becomes
        // 1500000000, and integer division drops any remainder.
        long date = data.time;

        item_ct_report_tv.setText(TimeUtil.getFormatEssenceTime(date/1000));



    }


}
