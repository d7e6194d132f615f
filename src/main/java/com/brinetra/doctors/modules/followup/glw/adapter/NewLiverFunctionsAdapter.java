/*
 * Fills one cell per FollowInfoBean.Attachment, loading its url into the rounded image through
 * GlideUtils.with and showing its time string as stored.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

// 肝功能检查报告
public class NewLiverFunctionsAdapter extends CommonAdapter<FollowInfoBean.Attachment> {

    /**
     * Reassigned from the helper on every convert call, so these fields hold only the views of the
     * cell bound last.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    public NewLiverFunctionsAdapter( Context context, List<FollowInfoBean.Attachment> data, int layoutId ) {
        super( context, data, layoutId );
    }

    @Override
    protected void convert( ViewHolderHelper helper, FollowInfoBean.Attachment liverFunctionTestSheetListBean, int position ) {
        base_item_image = helper.getView( R.id.base_item_image );
        base_item_time = helper.getView( R.id.base_item_time );

        // The parameter is named liverFunctionTestSheetListBean but is a
        // FollowInfoBean.Attachment; only url and time are read, and neither is checked for null.
        String url = liverFunctionTestSheetListBean.url;
        GlideUtils.with( mContext, url, base_item_image );
        String time = liverFunctionTestSheetListBean.time;
        base_item_time.setText( time );
    }
}
