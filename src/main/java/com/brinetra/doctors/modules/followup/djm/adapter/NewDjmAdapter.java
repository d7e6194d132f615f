/*
 * Shows medicine attachments in image-and-time rows. Each row's url is passed to GlideUtils, which
 * loads it into the rounded image, and the time string goes into the label unchanged.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewDjmAdapter extends CommonAdapter<MedicineInfoBean.Attachment> {

    /**
     * These are looked up again for every row in convert, so they only ever refer to the views of
     * the last row bound.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    public NewDjmAdapter(Context context, List<MedicineInfoBean.Attachment> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, MedicineInfoBean.Attachment attachment, int position) {
        base_item_image = helper.getView(R.id.base_item_image);
        base_item_time = helper.getView(R.id.base_item_time);
        String url = attachment.url;
        // The url is not checked for null here, unlike the earlier-image adapter, which swaps in a
        // placeholder.
        GlideUtils.with(mContext,url,base_item_image);
        String time = attachment.time;
        base_item_time.setText(time);
    }
}
