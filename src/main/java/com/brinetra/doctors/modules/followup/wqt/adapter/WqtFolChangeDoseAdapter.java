/*
 * Shows a list of strings where the user can select one row at a time. The selected index is
 * stored in layoutPosition. The click listener set in convert writes to it, and getText reads it.
 * A tap stores the index and redraws every row. Each rebind then paints the row at that index red
 * with white text, and all other rows grey.
 */
package com.brinetra.doctors.modules.followup.wqt.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;

import java.util.List;

/**
 * adjust_reason_set
 * 调整计划（减量或停药）原因 -- 单选adapter
 */
public class WqtFolChangeDoseAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    /**
     * The value -1 means no row has been chosen yet. getText returns an empty string in that
     * state.
     */
    public int layoutPosition=-1;
    public WqtFolChangeDoseAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.glw_select_item_tv,item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPosition = helper.getLayoutPosition();
                // The whole list is redrawn so that the row selected before also rebinds and turns
                // back to grey.
                notifyDataSetChanged();
            }
        });
        if (layoutPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_red);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_grey);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.item_text_color));
        }
    }

    /**
     * Returns the string at the stored index. For example, if [a, b, c] is shown and the third row
     * was tapped, layoutPosition is 2 and the result is c.
     */
    public String getText(){
        if(layoutPosition!=-1) {
            return mData.get(layoutPosition);
        }else {
            return "";
        }
    }

}
