/*
 * Fills one cell per MedicineInfoBean.Attachment, loading its url into the rounded image through
 * GlideUtils.with and showing its time string unformatted.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewDjmAdapter extends CommonAdapter<MedicineInfoBean.Attachment> {

    /**
     * Overwritten by each convert call, so these fields hold only the views of the most recently
     * bound cell.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    public NewDjmAdapter( Context context, List<MedicineInfoBean.Attachment> data, int layoutId ) {
        super( context, data, layoutId );
    }

    @Override
    protected void convert( ViewHolderHelper helper, MedicineInfoBean.Attachment afterFamilyImage, int position ) {
        base_item_image  =helper.getView( R.id.base_item_image );
        base_item_time = helper.getView( R.id.base_item_time );
        // The parameter is named afterFamilyImage but is a MedicineInfoBean.Attachment; only its
        // url and time fields are read.
        String url = afterFamilyImage.url;
        GlideUtils.with( mContext, url, base_item_image);
        String time = afterFamilyImage.time;
        base_item_time.setText( time );
    }
}
