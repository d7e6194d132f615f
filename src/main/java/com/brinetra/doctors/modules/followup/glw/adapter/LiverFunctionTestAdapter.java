/*
 * Fills one cell per FollowInfoBean.LiverFunctionTestSheetListBean, handing the entry's url to
 * GlideUtils.with for the rounded image and showing its time string exactly as stored, without
 * formatting.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ViewHolderHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

// 肝功检查报告
public class LiverFunctionTestAdapter extends CommonAdapter<FollowInfoBean.LiverFunctionTestSheetListBean> {

    /**
     * Both view fields are overwritten on every convert call, so between calls they refer only to
     * the views of the most recently bound cell.
     */
    private RoundedImageView item_ct_report_iv;
    private TextView item_ct_report_tv;

    public LiverFunctionTestAdapter(Context context, List<FollowInfoBean.LiverFunctionTestSheetListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.LiverFunctionTestSheetListBean liverFunctionTestSheetListBean, int position) {
        item_ct_report_iv = helper.getView(R.id.item_ct_report_iv);
        item_ct_report_tv = helper.getView(R.id.item_ct_report_tv);
        // url and time are read straight from the bean's fields, and a null url goes to
        // GlideUtils.with unchanged.
        String url = liverFunctionTestSheetListBean.url;
        GlideUtils.with(mContext, url, item_ct_report_iv);
        String time = liverFunctionTestSheetListBean.time;
        item_ct_report_tv.setText(time);
    }
}
