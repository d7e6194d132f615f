/*
 * Renders a list of strings where the user can select one row at a time, and row taps can be
 * turned off. When isNoClick is false, convert attaches a listener that stores the tapped row
 * index in layoutPosition and redraws every row. The row at that index is painted red with white
 * text, and the rest grey. getText returns the selected string, or an empty string when nothing is
 * chosen.
 */
package com.brinetra.doctors.modules.followup.wqt.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;

import java.util.List;

/**
 * treatment_effect_set 治疗效果 -- 单选adapter
 */
public class WqtMdTreatEffectAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    /**
     * The selected row index. Its starting value of -1 means no selection.
     */
    public int layoutPosition=-1;
    /**
     * The flag is read only while binding. Setting it to true stops later binds from adding click
     * listeners.
     */
    public boolean isNoClick;

    public WqtMdTreatEffectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        TextView textView = (TextView) helper.getView(R.id.glw_select_item_tv);
        textView.setText(item);
        View itemView = helper.itemView;
        // When clicks are off, no new listener is set. A recycled row keeps any listener it
        // received earlier.
        if(!isNoClick){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
        // The highlight still follows layoutPosition when clicks are off, so a selection made
        // beforehand stays visible.
        if (layoutPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_red);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundRes(R.id.glw_select_item_tv,R.drawable.bg_shap_grey);
            helper.setTextColor(R.id.glw_select_item_tv,mContext.getResources().getColor(R.color.item_text_color));
        }
    }

    /**
     * For example, if [x, y] is shown and the first row was tapped, layoutPosition is 0 and the
     * result is x.
     */
    public String getText(){
        if(layoutPosition!=-1) {
            return mData.get(layoutPosition);
        }else {
            return "";
        }
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view,String data,int position);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
