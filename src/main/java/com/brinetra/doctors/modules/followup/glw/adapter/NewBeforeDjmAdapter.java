/*
 * Fills one cell per FollowInfoBean.BeforeImage: a present beforeImage url is loaded through
 * GlideUtils.with, a null one shows the bundled pic_downloading image, and beforeImageTime is
 * shown as stored.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewBeforeDjmAdapter extends CommonAdapter<FollowInfoBean.BeforeImage> {

    /**
     * Both fields are replaced on every convert call and point at the last bound cell's views.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    public NewBeforeDjmAdapter( Context context, List<FollowInfoBean.BeforeImage> data, int layoutId ) {
        super( context, data, layoutId );
    }

    @Override
    protected void convert( ViewHolderHelper helper, FollowInfoBean.BeforeImage beforeImage, int position ) {
        base_item_image = helper.getView( R.id.base_item_image );
        base_item_time = helper.getView( R.id.base_item_time );
        String url = beforeImage.beforeImage;
        // A null url gets the bundled placeholder, so the cell never keeps a previous row's
        // picture when this entry has none.
        if (url != null) {
            GlideUtils.with( mContext, url, base_item_image);
        } else {
            Glide.with(mContext).load(R.mipmap.pic_downloading).into(base_item_image);
        }
        // The time string is shown as stored, without any date conversion.
        String time = beforeImage.beforeImageTime;
        base_item_time.setText( time );
    }
}
