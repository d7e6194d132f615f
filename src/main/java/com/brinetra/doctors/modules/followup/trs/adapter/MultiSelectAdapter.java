/*
 * Binds a string list to multi-choice chips whose highlight comes from a set of selected positions
 * passed in by the constructor's caller. The adapter only reads that set, so any change to the
 * selection must be made to the set from outside and followed by a refresh. Click and long-click
 * events go to an optional listener, and getSelectItem turns the set back into strings.
 */
package com.brinetra.doctors.modules.followup.trs.adapter;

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

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiselectHolder> {

    private List<String> items;
    /**
     * Shared by reference with the caller; each entry is a row index, and every entry must be
     * below items.size() for getSelectItem to succeed.
     */
    Set<Integer> positionSet;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * When true, onBindViewHolder attaches no listeners to the rows it binds.
     */
    public boolean isNoClick;

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public MultiSelectAdapter(Context context, List<String> items, Set<Integer> positionSet) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.positionSet = positionSet;
    }

    /**
     * The argument is unboxed into a primitive field, so it must not be null.
     */
    public void setOnItemClickListenerNull(Boolean noClick) {
        isNoClick = noClick;
    }

    @Override
    public MultiselectHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View view = inflater.inflate(
                R.layout.glw_mult_select_item, parent,
                false);
        return new MultiselectHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiselectHolder holder,
                                 final int position) {
        // The listeners keep the position as it was at bind time; remove calls
        // notifyDataSetChanged so rows are rebound with current positions.
        setData(holder, items.get(position), position);
        if (null != onItemClickListener) {
            if (!isNoClick) {
                holder.itemView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClickListener.onItemClick(v, position);
                            }
                        });
                holder.itemView
                        .setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                onItemClickListener.onItemLongClick(v, position);
                                // Returning false leaves the long press unconsumed.
                                return false;
                            }
                        });
            }
        }

    }

    public void setData(MultiselectHolder holder, String s, int position) {
        if (positionSet.contains(position)) {
            holder.itemView.setBackgroundResource(R.drawable.bg_shap_red);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_shap_grey);
            holder.textView.setTextColor(context.getResources().getColor(R.color.item_text_color));
        }
        holder.textView.setTextSize(14);
        holder.textView.setText(s);
    }

    /**
     * Removes the first element equal to data, then rebinds all rows.
     */
    public void remove(String data) {
        items.remove(data);
        notifyDataSetChanged();
    }

    public String getItem(int position){
        return items.get(position);
    }

    public List<String> getSelectItem(){
        List<String> list = new ArrayList<>();
        // Strings come out in the iteration order of the Set given to the constructor, which need
        // not match list order.
        for (int i :positionSet){
            list.add(items.get(i));
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
