/*
 * Shows a list of strings where several rows can be selected, using a Set of positions supplied by
 * the caller. The code shown never adds to or removes from that set. Taps and long presses go to
 * an OnItemClickListener together with the row position, and that listener can update the set and
 * refresh the list. setData paints positions in the set red with white text and the rest grey.
 * getSelectItem maps the set back to the chosen strings.
 */
package com.brinetra.doctors.modules.followup.wqt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.MultiselectHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * wqt提交Adapter
 */

public class WqtMdCommitAdapter extends RecyclerView.Adapter<MultiselectHolder> {

    /**
     * When true, onBindViewHolder attaches no click listeners. A recycled row may still hold a
     * listener from an earlier bind.
     */
    public boolean isNoClick;
    private Context context;
    private List<String> items = null;
    private LayoutInflater inflater;


    /**
     * 集合不可重复
     * 用set集合存放position
     */
    Set<Integer> positionSet;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both items and positionSet are kept by reference. Changes the caller makes to either one
     * show up on the next bind.
     */
    public WqtMdCommitAdapter(Context context, List<String> items, Set<Integer> positionSet) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.positionSet = positionSet;
    }

    /**
     * Only sets isNoClick. The flag is read in onBindViewHolder, so it takes effect for rows bound
     * after this call.
     */
    public void setOnItemClickListenerNull(Boolean isNoClick) {
        this.isNoClick = isNoClick;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public MultiselectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.glw_mult_select_item, viewGroup, false);
        return new MultiselectHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiselectHolder holder, final int position) {
        // The selection styling is applied first, whether or not click listeners are attached
        // below.
        setData(holder, items.get(position), position);
        // Listeners are attached only when a listener is registered and clicks are allowed.
        if (onItemClickListener != null && !isNoClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound, not the holder's
                    // current position.
                    onItemClickListener.onItemClick(v, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(v, position);
                    // Returning false means the long press is not consumed.
                    return false;
                }
            });
        }
    }

    public void setData(MultiselectHolder vh, String data, int position) {
        // Membership in positionSet alone decides the style. For example, if the set holds {0, 2},
        // rows 0 and 2 are red and row 1 is grey.
        if (positionSet.contains(position)) {
            vh.itemView.setBackgroundResource(R.drawable.bg_shap_red);
            vh.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            vh.itemView.setBackgroundResource(R.drawable.bg_shap_grey);
            vh.textView.setTextColor(context.getResources().getColor(R.color.item_text_color));
        }
        // The size is fixed at 14 on every bind, so it replaces any size set in the layout.
        vh.textView.setTextSize(14);
        vh.textView.setText(data);
    }

    /**
     * Removes the first string equal to item and redraws. positionSet is not changed, so its
     * indices now point into the shorter list.
     */
    public void remove(String item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    /**
     * 返回选中条目的文本内容
     */
    public List<String> getSelectItem() {
        // A new list is built on each call, so later changes to it do not touch the adapter.
        List<String> mData = new ArrayList<>();
        for (Integer position : positionSet) {
            // Null or out-of-range indices are skipped. For example, index 4 is ignored when items
            // has 3 entries. The results follow the set's iteration order.
            if (position != null && position >= 0 && position < items.size()) {
                mData.add(items.get(position));
            }
        }
        return mData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
