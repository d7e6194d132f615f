/*
 * Fills image-and-time rows from earlier follow-up images. An item with an image address is loaded
 * through GlideUtils. A null address instead loads a bundled drawable directly through Glide, so
 * the image view gets a load request for every row, even one with nothing to show.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewBeforeDjmAdapter extends CommonAdapter<FollowInfoBean.BeforeImage> {
    public NewBeforeDjmAdapter(Context context, List<FollowInfoBean.BeforeImage> list, int layoutId) {
        super(context, list, layoutId);
    }
    /**
     * These are reassigned on each bind, so they only describe the most recent row.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.BeforeImage beforeImage, int position) {
        base_item_image = helper.getView(R.id.base_item_image);
        base_item_time = helper.getView(R.id.base_item_time);
        String beforeImage1 = beforeImage.beforeImage;
        if (beforeImage1!=null) {
            GlideUtils.with(mContext, beforeImage1, base_item_image);
        }else {
            // no image yet: show the placeholder
            Glide.with(mContext).load(R.mipmap.pic_downloading).into(base_item_image);
        }
        // The time string is shown as stored, and a null time leaves the text view empty.
        String beforeImageTime = beforeImage.beforeImageTime;
        base_item_time.setText(beforeImageTime);
    }
}
