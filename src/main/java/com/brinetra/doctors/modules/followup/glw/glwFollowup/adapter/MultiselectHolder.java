/*
 * Holds the text view of one multiselect row, found once by its glw_mult_select_item_tv id when
 * the holder is created, so binding code can set it directly.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinetra.doctors.R;

public class MultiselectHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public MultiselectHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.glw_mult_select_item_tv);
    }
}
