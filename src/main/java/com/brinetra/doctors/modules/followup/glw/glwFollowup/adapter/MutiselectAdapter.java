/*
 * Shows a list of option entries as selectable rows in a RecyclerView, highlighting each row whose
 * index is in a set of positions supplied by the caller. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder paints the row through setData; when allowed, it also wires clicks
 * to the registered listener. The adapter keeps the caller's set rather than a copy and never
 * edits it. The caller changes the selection and then asks the adapter to redraw.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;

import java.util.List;
import java.util.Set;

public class MutiselectAdapter extends RecyclerView.Adapter<MultiselectHolder> {
    private LayoutInflater inflater;
    private Context context;

    public void setOnItemClickListener(MutiselectAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private MutiselectAdapter.OnItemClickListener onItemClickListener;

    /**
     * Selected row indexes, shared with the caller and read on every bind.
     */
    Set<Integer> positionSet;

    private List<GlwMedicineDetailsBean.Options> items;

    public MutiselectAdapter(Context context, List<GlwMedicineDetailsBean.Options> items, Set<Integer> positionSet) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.positionSet = positionSet;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * When true, bind skips attaching the click and long-click handlers.
     */
    public boolean isNoClick;

    public void setOnItemClickListenerNull(Boolean isNoClick) {
        this.isNoClick = isNoClick;
    }


    @Override
    public MultiselectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.glw_mult_select_item, parent, false);
        return new MultiselectHolder(view);
    }


    /**
     * Handlers are attached only when a listener exists and isNoClick is false, and each one
     * captures the position the row was bound with.
     */
    @Override
    public void onBindViewHolder(MultiselectHolder holder, final int position) {
        setData(holder, items.get(position).options, position);
        if (onItemClickListener != null && !isNoClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(v, position);
                    // Returning false leaves the long press unconsumed by this handler.
                    return false;
                }
            });
        }
    }


    /**
     * A row whose index is in positionSet gets a red background with white text, and any other row
     * gets grey with the item text color. For example, with positionSet {1}, row 1 is red and rows
     * 0 and 2 are grey.
     */
    public void setData(MultiselectHolder holder, String text, int position) {
        if (positionSet.contains(position)) {
            holder.itemView.setBackgroundResource(R.drawable.bg_shap_red);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_shap_grey);
            holder.textView.setTextColor(context.getResources().getColor(R.color.item_text_color));
        }
        holder.textView.setText(text);
    }

    public void remove(String item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public GlwMedicineDetailsBean.Options getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
