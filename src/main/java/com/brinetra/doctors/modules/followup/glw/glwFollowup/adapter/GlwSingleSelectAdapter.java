/*
 * Renders GlwMedicineDetailsBean.Options as single-choice chips showing each option's text. A tap
 * stores the row index in layoutPosition and rebinds all rows, so only that row is red with white
 * text and the rest grey. The option text and index then go to the listener. Besides that index
 * the adapter keeps no chosen value, so callers read the choice from the listener or from
 * layoutPosition.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;

import java.util.List;

public class GlwSingleSelectAdapter extends RecyclerView.Adapter<GlwSingleSelectAdapter.MyViewHolder> {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private final Context mContext;
    /**
     * -1 matches no row, so the list starts with nothing highlighted.
     */
    public int layoutPosition = -1;
    private MyViewHolder holder;
    private List<GlwMedicineDetailsBean.Options> data;
    public boolean isNoClick;

    public GlwSingleSelectAdapter(Context mContext, List<GlwMedicineDetailsBean.Options> data) {
        this.mContext = mContext;
        this.data = data;
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, int layoutposition);
    }


    //convenience method for setting a listener from outside
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only read in onBindViewHolder, so it affects rows bound after the call, not listeners
     * already attached.
     */
    public void setOnItemClickListenerNull(Boolean flag) {
        this.isNoClick = flag;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.glw_select_item, null);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GlwMedicineDetailsBean.Options bean = data.get(position);
        holder.textView.setText(bean.options);
        // The option text doubles as the item tag, which the click handler passes to the listener.
        holder.itemView.setTag(bean.options);
        //Attach the click handler unless clicks are disabled
        if (!isNoClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's current index when tapped, which can
                    // differ from the bound position after the list changes.
                    layoutPosition = holder.getLayoutPosition();
                    notifyDataSetChanged();
                    // The listener is called without a null check, so it must be registered before
                    // the first tap.
                    mOnItemClickListener.onItemClick(holder.itemView, (String) holder.itemView.getTag(), layoutPosition);
                }
            });
        }
        if (position == layoutPosition) {
            holder.textView.setBackgroundResource(R.drawable.bg_shap_red);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_shap_grey);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.item_text_color));
        }
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    private int getDataSize() {
        // data must be non-null; an empty list yields zero rows.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.glw_select_item_tv);
        }

    }
}
