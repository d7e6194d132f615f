/*
 * Shows situation attachments, the same item type as the AFP list, in image-and-time rows. The url
 * goes through GlideUtils into the rounded image, and the time string is shown unchanged.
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

public class NewLiverTumorAdapter extends CommonAdapter<MedicineInfoBean.SituationListBean.Attach> {
    public NewLiverTumorAdapter(Context context, List<MedicineInfoBean.SituationListBean.Attach> list, int layoutId) {
        super(context, list, layoutId);
    }
    /**
     * These are reassigned for every row and only reflect the latest bind.
     */
    private RoundedImageView base_item_image;
    private TextView base_item_time;

    @Override
    protected void convert(ViewHolderHelper helper, MedicineInfoBean.SituationListBean.Attach attach, int position) {
        base_item_image = helper.getView(R.id.base_item_image);
        base_item_time = helper.getView(R.id.base_item_time);
        String url = attach.url;
        GlideUtils.with(mContext, url, base_item_image);
        String time = attach.time;
        base_item_time.setText(time);
    }
}
