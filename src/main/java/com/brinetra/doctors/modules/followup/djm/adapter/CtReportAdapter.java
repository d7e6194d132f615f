/*
 * Binds each CT report entry to a row holding a rounded image and a formatted time label. The
 * image is loaded from the entry's URL through GlideUtils.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CtReportAdapter  extends CommonAdapter<FollowInfoBean.CtReportListBean> {
    /**
     * These fields are reassigned on every convert call, so they only point at the views of the
     * most recently bound row.
     */
    private RoundedImageView item_ct_report_iv;
    private TextView item_ct_report_tv;

    public CtReportAdapter(Context context, List<FollowInfoBean.CtReportListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.CtReportListBean item, int position) {
        item_ct_report_iv = helper.getView(R.id.item_ct_report_iv);
        item_ct_report_tv = helper.getView(R.id.item_ct_report_tv);
        String url = item.url;
        GlideUtils.with(mContext,url,item_ct_report_iv);
        long time = item.time;
        // The stored time is divided by 1000 before formatting. For example, 1500000000000 becomes
        // 1500000000, so the formatter gets seconds when the field holds milliseconds.
        item_ct_report_tv.setText(TimeUtil.getFormatEssenceTime(time/1000));
    }
}
