/*
 * Binds medicine attachments to cancer item rows and caps the list at three. An attachment with a
 * url is loaded through GlideUtils. One without a url gets a bundled drawable through the
 * RequestManager passed to the constructor. Each attachment's time string is shown under its
 * image.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PatientCancerAdapter extends CommonAdapter<MedicineInfoBean.Attachment> {
    /**
     * This is used only for the placeholder when an attachment has no url, and must be non-null
     * whenever that case can occur.
     */
    RequestManager glide;
    public PatientCancerAdapter(Context context, List<MedicineInfoBean.Attachment> list, RequestManager glide, int layoutId) {
        super(context, list, layoutId);
        this.glide = glide;
    }
    private RoundedImageView base_cancer_image;
    private TextView base_cancer_time;
    private TextView base_cancer_name;

    @Override
    protected void convert(ViewHolderHelper helper, MedicineInfoBean.Attachment attachment, int position) {
        base_cancer_image = helper.getView(R.id.base_cancer_image);
        base_cancer_time = helper.getView(R.id.base_cancer_time);
        String url = attachment.url;
        if (url != null) {
            GlideUtils.with(mContext, url, base_cancer_image);
        }else {
            // centerCrop scales the placeholder to fill the rounded view and crops whatever
            // overflows.
            glide.load(R.mipmap.pic_downloading).centerCrop().into(base_cancer_image);

        }
        String name = attachment.name;
        // the item layout has no name view bound
        if (base_cancer_name != null) {
            base_cancer_name.setText(name);
        }
        String time = attachment.time;
        base_cancer_time.setText(time);
    }
    // shows at most three items
    @Override
    public int getCount() {
        // For example, a list of five attachments reports 3, and a list of two reports 2.
        return mDatas.size() <= 3 ? mDatas.size() : 3;
    }
}
