/*
 * Lists imaging reports as image-and-time rows. Each report's url is loaded through GlideUtils.
 * Its time is a long in milliseconds, which is turned into seconds and then formatted by TimeUtil
 * before display.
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

public class NewImagingReportAdapter extends CommonAdapter<FollowInfoBean.CtReportListBean> {
    public NewImagingReportAdapter(Context context, List<FollowInfoBean.CtReportListBean> list, int layoutId) {
        super(context, list, layoutId);
    }
    /**
     * These are reassigned per row, so they hold only the last bound row's views.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.CtReportListBean ctReportListBean, int position) {
        base_item_image = helper.getView(R.id.base_item_image);
        base_item_time = helper.getView(R.id.base_item_time);
        String url = ctReportListBean.url;
        GlideUtils.with(mContext, url, base_item_image);
        // The division is on longs, so the remainder is dropped: for example, 90500 becomes 90
        // before TimeUtil formats it.
        long time = ctReportListBean.time;
        // milliseconds to seconds
        base_item_time.setText(TimeUtil.getFormatEssenceTime(time/1000));
    }
}
