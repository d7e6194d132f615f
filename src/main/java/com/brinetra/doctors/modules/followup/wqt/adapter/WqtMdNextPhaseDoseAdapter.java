/*
 * Renders a list of strings where the user can select one row at a time. It also keeps a reference
 * to a row view so clicks can be switched on or off. A tap stores the row index in layoutPosition
 * and redraws the list. convert highlights the matching row, and getText returns its string.
 * setLayoutClickable acts on the last row view that convert handled.
 */
package com.brinetra.doctors.modules.followup.wqt.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;

import java.util.List;

/**
 * adjust_willypil_set
 * 调整后剂量 调整计划（减量或停药） -- 单选adapter
 */
public class WqtMdNextPhaseDoseAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    /**
     * The index of the selected row. It stays -1 until a row is tapped.
     */
    public int layoutPosition=-1;
    public WqtMdNextPhaseDoseAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    private View mLayoutView;

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.glw_select_item_tv,item);
        // The field is overwritten on every bind, so it holds whichever row was bound most
        // recently.
        mLayoutView = helper.itemView;
        mLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPosition = helper.getLayoutPosition();
                notifyDataSetChanged();
            }
        });
        // The row whose position equals the stored index gets the red and white style. All others
        // get grey.
        if (layoutPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_red);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_grey);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.item_text_color));
        }
    }

    /**
     * Returns an empty string before any tap. Otherwise it returns the list entry at the stored
     * index.
     */
    public String getText(){
        if(layoutPosition!=-1) {
            return mData.get(layoutPosition);
        }else {
            return "";
        }
    }

    /**
     * Changes only the most recently bound row view. It does nothing if no row has been bound yet,
     * and other rows keep their clickable state.
     */
    public void setLayoutClickable(boolean clickable){
        if (mLayoutView!=null) {
            mLayoutView.setClickable(clickable);
        }
    }
}
