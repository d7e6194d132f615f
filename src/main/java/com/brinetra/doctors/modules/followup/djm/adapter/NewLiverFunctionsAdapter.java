/*
 * Binds follow-up attachments to image-and-time rows. Each row's url is loaded through GlideUtils
 * into the rounded image, and the attachment's time string is shown as is.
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

public class NewLiverFunctionsAdapter extends CommonAdapter<FollowInfoBean.Attachment> {
    public NewLiverFunctionsAdapter(Context context, List<FollowInfoBean.Attachment> list, int layoutId) {
        super(context, list, layoutId);
    }
    /**
     * These are overwritten on every bind and hold no state between rows.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.Attachment attachment, int position) {
        base_item_image = helper.getView(R.id.base_item_image);
        base_item_time = helper.getView(R.id.base_item_time);
        String url = attachment.url;
        GlideUtils.with(mContext, url, base_item_image);
        // The time arrives as text and is not reformatted.
        String time = attachment.time;
        base_item_time.setText(time);

    }
}
