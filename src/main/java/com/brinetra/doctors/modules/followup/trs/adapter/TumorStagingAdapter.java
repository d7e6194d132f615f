/*
 * Renders strings as chips where one can be picked: clicking stores the row's position and
 * triggers notifyDataSetChanged, and on each rebind convert compares that position with the row's
 * own to choose red with white text or grey. getText reports the picked string.
 */
package com.brinetra.doctors.modules.followup.trs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;

import java.util.List;

public class TumorStagingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TumorStagingAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Starts at -1, meaning nothing picked; a click on the second row stores 1.
     */
    public int layoutPosition = -1;

    private View mLayoutView;

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.glw_select_item_tv, item);
        mLayoutView = helper.itemView;
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPosition = helper.getLayoutPosition();
                notifyDataSetChanged();
            }
        });

        if (layoutPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.glw_select_item_tv, R.drawable.bg_shap_red);
            helper.setTextColor(R.id.glw_select_item_tv, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.glw_select_item_tv, R.drawable.bg_shap_grey);
            helper.setTextColor(R.id.glw_select_item_tv, mContext.getResources().getColor(R.color.item_text_color));
        }
    }

    /**
     * Returns the string at the stored position, or an empty string while it is still -1.
     */
    public String getText() {
        if (layoutPosition != -1) {
            return mData.get(layoutPosition);
        }
        return "";
    }
}
