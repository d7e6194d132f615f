/*
 * Shows reports of the same item type as the imaging list, one image-and-time row each. convert
 * loads the url through GlideUtils and shows the millisecond time, cut down to whole seconds,
 * formatted by TimeUtil.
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

public class NewLiverFractureAdapter extends CommonAdapter<FollowInfoBean.CtReportListBean> {
    public NewLiverFractureAdapter(Context context, List<FollowInfoBean.CtReportListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * These are looked up fresh in each convert call and refer only to the latest row.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.CtReportListBean ctReportListBean, int position) {
        base_item_image = helper.getView(R.id.base_item_image);
        base_item_time = helper.getView(R.id.base_item_time);
        String url = ctReportListBean.url;
        GlideUtils.with(mContext, url, base_item_image);
        // Integer division truncates: for example, 1999 milliseconds become 1 second, not 2.
        long time = ctReportListBean.time;
        // milliseconds to seconds
        base_item_time.setText(TimeUtil.getFormatEssenceTime(time/1000));

    }
}
