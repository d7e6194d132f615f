/*
 * Binds liver function test sheet entries to rows that reuse the CT report row ids. Each row has a
 * rounded image, loaded from the entry's URL through GlideUtils, and a time label.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LiverFunctionTestAdapter extends CommonAdapter<FollowInfoBean.LiverFunctionTestSheetListBean> {
    /**
     * Reassigned for each bound row, so only the last row's views are held.
     */
    private RoundedImageView item_ct_report_iv;
    private TextView item_ct_report_tv;

    public LiverFunctionTestAdapter(Context context, List<FollowInfoBean.LiverFunctionTestSheetListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.LiverFunctionTestSheetListBean item, int position) {
        item_ct_report_iv = helper.getView(R.id.item_ct_report_iv);
        item_ct_report_tv = helper.getView(R.id.item_ct_report_tv);
        String url = item.url;
        GlideUtils.with(mContext,url,item_ct_report_iv);
        String time = item.time;
        // The time arrives as a String and is shown unchanged, unlike CtReportAdapter, which
        // formats a numeric timestamp.
        item_ct_report_tv.setText(time);
    }
}
