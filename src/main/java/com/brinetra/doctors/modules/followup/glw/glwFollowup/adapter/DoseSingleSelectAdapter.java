/*
 * Shows a list of DoBean doses as single-choice chips. Tapping a row records its dose, id and
 * position, then rebinds all rows so only that row is drawn red with white text. The registered
 * listener is told afterwards. getDoseStr and getIdStr expose the last choice, and
 * setOnItemClickListenerNull turns off tapping for rows bound after the call.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;

import java.util.List;

public class DoseSingleSelectAdapter extends RecyclerView.Adapter<DoseSingleSelectAdapter.MyViewHolder> {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private final Context mContext;
    /**
     * Index of the chosen row; -1 matches no position, so nothing is highlighted until a tap or an
     * outside write.
     */
    public int layoutPosition = -1;
    private MyViewHolder holder;
    private String doseStr;
    private String idStr;
    private List<DoBean> data;
    public boolean isNoClick;

    public DoseSingleSelectAdapter(Context context, List<DoBean> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Replaces the list and rebinds every row; layoutPosition is kept, so the same index stays
     * highlighted in the new list.
     */
    public void setData(List<DoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, int layoutposition);
    }


    //convenience method for setting a listener from outside
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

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
        // data must be non-null and hold an entry at position; the dose text is also stored as the
        // item tag, which is what the listener later receives.
        DoBean bean = data.get(position);
        holder.textView.setText(bean.dose);
        holder.itemView.setTag(bean.dose);
        //Attach the click handler unless clicks are disabled
        if (!isNoClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses getLayoutPosition at tap time rather than the captured position, which
                    // can be stale if items moved since binding.
                    doseStr = data.get(holder.getLayoutPosition()).dose;
                    idStr = data.get(holder.getLayoutPosition()).id;
                    layoutPosition = holder.getLayoutPosition();
                    // Rebinding all rows runs the branch below for each one. For example, tapping
                    // row 2 after row 0 sets layoutPosition to 2, so row 0 turns grey and row 2
                    // red.
                    notifyDataSetChanged();
                    // There is no null check here, so a listener must be set before the first tap.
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
        return data.size() == 0 ? 0 : data.size();
    }

    public String getDoseStr() {
        return doseStr;
    }

    public String getIdStr() {
        return idStr;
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
