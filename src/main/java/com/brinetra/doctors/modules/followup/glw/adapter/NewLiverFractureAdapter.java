/*
 * Fills one cell per FollowInfoBean.CtReportListBean, the same bean and binding as
 * NewImagingReportAdapter: url through GlideUtils.with and a long time formatted by
 * TimeUtil.getFormatEssenceTime.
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

// 肝功CT
public class NewLiverFractureAdapter extends CommonAdapter<FollowInfoBean.CtReportListBean> {

    /**
     * Both fields are replaced on every convert call and so point only at the last bound cell's
     * views.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    public NewLiverFractureAdapter( Context context, List<FollowInfoBean.CtReportListBean> data, int layoutId ) {
        super( context, data, layoutId );
    }

    @Override
    protected void convert( ViewHolderHelper helper, FollowInfoBean.CtReportListBean ctReportListBean, int position ) {
        base_item_image = helper.getView( R.id.base_item_image );
        base_item_time = helper.getView( R.id.base_item_time );
        String url = ctReportListBean.url;
        GlideUtils.with( mContext, url, base_item_image);
        // Integer division by 1000 truncates, so a time of 2000500 is formatted as 2000.
        long time = ctReportListBean.time;
        base_item_time.setText( TimeUtil.getFormatEssenceTime(time / 1000) );
    }
}
