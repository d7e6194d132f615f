/*
 * Renders liver-function test sheets as image-and-time rows. convert loads each sheet's url
 * through GlideUtils into the rounded image and prints its time string under it.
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

public class NewEffectLiverAdapter extends CommonAdapter<MedicineInfoBean.LiverFunctionTestSheetListBean> {
    public NewEffectLiverAdapter(Context context, List<MedicineInfoBean.LiverFunctionTestSheetListBean> list, int layoutId) {
        super(context, list, layoutId);
    }
    /**
     * These are replaced on each convert call and keep no per-row state between binds.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    @Override
    protected void convert(ViewHolderHelper helper, MedicineInfoBean.LiverFunctionTestSheetListBean liverFunctionTestSheetListBean, int position) {
        base_item_image = helper.getView(R.id.base_item_image);
        base_item_time = helper.getView(R.id.base_item_time);
        String url = liverFunctionTestSheetListBean.url;
        GlideUtils.with(mContext, url, base_item_image);
        // The time is a ready-made string and is displayed without formatting.
        String time = liverFunctionTestSheetListBean.time;
        base_item_time.setText(time);
    }
}
