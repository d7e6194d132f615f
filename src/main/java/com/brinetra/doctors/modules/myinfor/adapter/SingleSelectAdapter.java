/*
 * Shows a list of strings as tappable chips, with at most one chip highlighted at a time. The
 * highlighted index lives in layoutPosition, where -1 means none. isNoClick decides which click
 * handler each row gets when it is bound: when false, a tap selects that row; when true, a tap on
 * any row clears the selection. Each tap flips isNoClick, requests a full rebind and reports to
 * the listener, and getText reads back the selected string.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetra.doctors.R;

import java.util.List;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.MyViewHolder> {
    private final Context mContext;
    private List<String> data;
    /**
     * Index of the highlighted row, or -1 when nothing is selected. Each bind compares its
     * position to this value to choose red or grey styling.
     */
    public int layoutPosition = -1;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Holds the most recently created holder only. Binding uses the holder passed in as a
     * parameter, not this field.
     */
    private MyViewHolder holder;
    /**
     * Read at bind time, so a change only reaches rows once they are rebound. Each click handler
     * flips it: select sets it to true, clear sets it to false.
     */
    public boolean isNoClick;

    public SingleSelectAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener li) {
        this.mOnItemClickListener = li;
    }
    /**
     * Only sets the mode flag and does not rebind. Rows already on screen keep their old handlers
     * until the next notify.
     */
    public void setOnItemClickListenerNull(Boolean b) {
        this.isNoClick= b;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.glw_select_item, null);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String item = data.get(position);
        holder.textView.setText(item);
        holder.itemView.setTag(item);
        if (!isNoClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's layout position at tap time rather than the bound
                    // position, so the stored index matches where the row currently sits.
                    layoutPosition = holder.getLayoutPosition();
                    // Requests a rebind of every row, so the old highlight goes grey and this row
                    // turns red. Rebinding runs in a later layout pass, after isNoClick has been
                    // flipped below, so the rebound rows get the clear handler.
                    notifyDataSetChanged();
                    // mOnItemClickListener must be set before the first tap. The text passed on
                    // comes from the tag set during binding.
                    mOnItemClickListener.onItemClick(holder.itemView, (String) holder.itemView.getTag(),layoutPosition);
                    isNoClick = true;
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In clear mode, a tap on any row drops the selection and reports "" with
                    // position -1, whichever row was tapped.
                    layoutPosition = -1;
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(holder.itemView,"",layoutPosition);
                    isNoClick = false;
                }
            });

        }

        // Example: after tapping row 2, layoutPosition is 2, so only position 2 gets the red
        // background with white text and every other row gets grey.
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
        // Both branches give data.size(), so the count is just the list size; a null list would
        // throw here.
        return data.size()==0?0:data.size();
    }

    public String getText() {
        // Returns the selected string, or "" when layoutPosition is -1, matching the text sent to
        // the listener when the selection is cleared.
        if (layoutPosition!=-1){
            return  data.get(layoutPosition);
        }
        return "";
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids follow the order of the list.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.glw_select_item_tv);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * text and position are the tapped item and its index, or "" and -1 when a tap cleared the
         * selection.
         */
        void onItemClick(View view, String text,int position);
    }
}
