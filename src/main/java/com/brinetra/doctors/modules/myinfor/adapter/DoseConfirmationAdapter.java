/*
 * Fills a RecyclerView with dispensing records, one card per DispenseListBean, inflated from
 * item_dose_confirmation. onCreateViewHolder inflates the card and ViewHolder looks up its views
 * once. onBindViewHolder then fills them from the list entry at that position. It picks the card
 * title from the list size, and the dose and quantity wording from the global App.projId.
 * getItemCount goes through getDataCount, so a null list shows no cards.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.message.bean.ReceipeBean;

import java.util.List;

public class DoseConfirmationAdapter extends RecyclerView.Adapter<DoseConfirmationAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Held by reference as passed in. With two or more entries, entry 0 is shown as the previous
     * dispensing and the rest as the current one.
     */
    List<ReceipeBean.DataBean.DispenseListBean> dispenseList;

    public DoseConfirmationAdapter(Context mContext, List<ReceipeBean.DataBean.DispenseListBean> dispenseList) {
        this.mContext = mContext;
        this.dispenseList = dispenseList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dose_confirmation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReceipeBean.DataBean.DispenseListBean bean = dispenseList.get(position);
        // A lone entry is always titled as the current dispensing (本次领药信息). With several, position
        // 0 gets 上次领药信息 (previous) and every other position gets the current title. Both branches
        // set the same fields, only in a different order.
        if (dispenseList.size() == 1) {
            holder.confirm_title.setText("本次领药信息");
            holder.confirm_disease.setText(bean.diseaseName);
            holder.confirm_drugs.setText(bean.medicineName);
            // The dose text is dose followed by unit: dose 400 with unit mg shows 400mg/天, or
            // 400mg BID/天 under project "8".
            if (App.projId.equals("8")) {
                holder.confirm_dose.setText(bean.dose + bean.unit + " BID/天");
            } else {
                holder.confirm_dose.setText(bean.dose + bean.unit + "/天");
            }
            // Project "4" hides the dose row and labels suggestBox as bottles (瓶), so 3 gives 3瓶.
            // Every other project shows the row and counts tablets (片). Both visibility states are
            // set explicitly because a recycled holder keeps whatever the previous row left.
            if (App.projId.equals("4")){
                holder.dose_ll.setVisibility(View.GONE);
                holder.box_number_tv.setText("建议用药瓶数:");
                holder.confirm_box_num.setText(bean.suggestBox + "瓶");
            }else {
                holder.dose_ll.setVisibility(View.VISIBLE);
                holder.box_number_tv.setText("建议用药片数:");
                holder.confirm_box_num.setText(bean.suggestBox + "片");
            }

        } else {
            if (position == 0) {
                holder.confirm_title.setText("上次领药信息");
            } else {
                holder.confirm_title.setText("本次领药信息");
            }
            if (App.projId.equals("4")){
                holder.dose_ll.setVisibility(View.GONE);
                holder.box_number_tv.setText("建议用药瓶数:");
                holder.confirm_box_num.setText(bean.suggestBox + "瓶");
            }else {
                holder.dose_ll.setVisibility(View.VISIBLE);
                holder.box_number_tv.setText("建议用药片数:");
                holder.confirm_box_num.setText(bean.suggestBox + "片");
            }
            holder.confirm_disease.setText(bean.diseaseName);
            holder.confirm_drugs.setText(bean.medicineName);
            if (App.projId.equals("8")) {
                holder.confirm_dose.setText(bean.dose + bean.unit + " BID/天");
            } else {
                holder.confirm_dose.setText(bean.dose + bean.unit + "/天");
            }
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return dispenseList == null ? 0 : dispenseList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView confirm_title, confirm_disease, confirm_drugs, confirm_dose, box_number_tv,
                confirm_box_num;
        private LinearLayout dose_ll;

        /**
         * The disease, drug, dose and quantity views use the last_ ids, but the same holder serves
         * both the previous and the current card.
         */
        public ViewHolder(View view) {
            super(view);
            confirm_title = (TextView) view.findViewById(R.id.confirm_title);
            confirm_disease = (TextView) view.findViewById(R.id.last_confirm_disease);
            confirm_drugs = (TextView) view.findViewById(R.id.last_confirm_drugs);
            confirm_dose = (TextView) view.findViewById(R.id.last_confirm_dose);
            confirm_box_num = (TextView) view.findViewById(R.id.last_confirm_box_num);
            box_number_tv = (TextView) view.findViewById(R.id.box_number_tv);
            dose_ll = (LinearLayout) view.findViewById(R.id.dose_ll);
        }


    }

}
