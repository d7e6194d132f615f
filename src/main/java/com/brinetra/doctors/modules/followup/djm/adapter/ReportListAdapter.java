/*
 * Shows report attachments as image-and-time rows, capped at three. It keeps its own reference to
 * the list given to the base adapter so getCount can measure it. convert loads each url through
 * GlideUtils and shows the time string next to it.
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

public class ReportListAdapter extends CommonAdapter<MedicineInfoBean.Attachment> {
    // shows at most three items
    @Override
    public int getCount() {
        // For example, seven reports give a count of 3, and two give 2.
        return datas.size() <= 3 ? datas.size() : 3;
    }

    private RoundedImageView item_ct_report_iv;
    private TextView item_ct_report_tv;
    /**
     * This is the same list object handed to super, kept here for the count cap.
     */
    List<MedicineInfoBean.Attachment> datas;
    public ReportListAdapter(Context context,List<MedicineInfoBean.Attachment> list, int layout) {
        super(context, list, layout);
        this.datas = list;
    }

    @Override
    protected void convert(ViewHolderHelper helper, MedicineInfoBean.Attachment attachment, int position) {
        // These views come from the report item layout, not the shared base_item ids used by the
        // other image adapters.
        item_ct_report_iv = helper.getView(R.id.item_ct_report_iv);
        item_ct_report_tv = helper.getView(R.id.item_ct_report_tv);
        String url = attachment.url;
        GlideUtils.with(mContext, url, item_ct_report_iv);
        String time = attachment.time;
        item_ct_report_tv.setText(time);
    }

}
