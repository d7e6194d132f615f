/*
 * Fills one cell per MedicineInfoBean.LiverFunctionTestSheetListBean, loading its url into the
 * rounded image through GlideUtils.with and showing its time string as stored.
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

// 用药后肝功能
public class NewEffectLiverAdapter extends CommonAdapter<MedicineInfoBean.LiverFunctionTestSheetListBean> {

    /**
     * Both fields are reassigned on every convert call and keep only the views of the last bound
     * cell.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    public NewEffectLiverAdapter( Context context, List<MedicineInfoBean.LiverFunctionTestSheetListBean> data, int layoutId ) {
        super( context, data, layoutId );
    }

    @Override
    protected void convert( ViewHolderHelper helper, MedicineInfoBean.LiverFunctionTestSheetListBean liverFunctionTestSheetListBean, int position ) {
        base_item_image = helper.getView( R.id.base_item_image );
        base_item_time = helper.getView( R.id.base_item_time );
        // url and time come straight from the bean; a null url reaches GlideUtils.with unchanged,
        // and time gets no date conversion.
        String url = liverFunctionTestSheetListBean.url;
        GlideUtils.with( mContext, url, base_item_image);
        String time = liverFunctionTestSheetListBean.time;
        base_item_time.setText( time );
    }
}
