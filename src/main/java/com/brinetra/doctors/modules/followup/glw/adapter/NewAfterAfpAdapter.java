/*
 * Fills one cell per MedicineInfoBean.SituationListBean.Attach, loading its url into the rounded
 * image through GlideUtils.with and showing its time string as stored.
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

// 用药后甲胎蛋白
public class NewAfterAfpAdapter extends CommonAdapter<MedicineInfoBean.SituationListBean.Attach> {

    /**
     * Reassigned on each convert call from the helper's cell, so these fields only hold the cell
     * bound last.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    public NewAfterAfpAdapter( Context context, List<MedicineInfoBean.SituationListBean.Attach> data, int layoutId ) {
        super( context, data, layoutId );
    }

    @Override
    protected void convert( ViewHolderHelper helper, MedicineInfoBean.SituationListBean.Attach afterAfp, int position ) {
        base_item_image = helper.getView( R.id.base_item_image );
        base_item_time = helper.getView( R.id.base_item_time );
        // No null check on url here, and no date conversion on time, which is set as plain text.
        String url = afterAfp.url;
        GlideUtils.with( mContext, url, base_item_image);
        String time = afterAfp.time;
        base_item_time.setText( time );
    }
}
