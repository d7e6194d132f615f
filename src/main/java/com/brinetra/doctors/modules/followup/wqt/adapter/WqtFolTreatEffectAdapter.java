/*
 * Renders a list of strings where the user can select one row at a time. Tapping a row records its
 * position in layoutPosition and rebinds the whole list. convert compares each row's position
 * against that index and gives the match the red background and white text, while every other row
 * stays grey. getText later returns the chosen string.
 */
package com.brinetra.doctors.modules.followup.wqt.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;

import java.util.List;

/**
 * treatment_effect_set
 * 预计方案治疗效果 调整计划（减量或停药） -- 单选adapter
 */
public class WqtFolTreatEffectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This is the only selection state. The default -1 means nothing has been picked yet.
     */
    public int layoutPosition=-1;

    public WqtFolTreatEffectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        TextView textView = (TextView) helper.getView(R.id.glw_select_item_tv);
        textView.setText(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPosition = helper.getLayoutPosition();
                // A full rebind clears the highlight on the old row and draws it on the new one in
                // the same pass.
                notifyDataSetChanged();
            }
        });
        // The layout position stored on tap and the adapter position read here are the same index
        // while no item changes are waiting, so the tapped row is the one shown as selected.
        if (layoutPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_red);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_grey);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.item_text_color));
        }
    }
    /**
     * Returns an empty string until a row has been tapped. After a tap it returns mData at the
     * stored index.
     */
    public String getText(){
        if(layoutPosition!=-1) {
            return mData.get(layoutPosition);
        }else {
            return "";
        }
    }


}
