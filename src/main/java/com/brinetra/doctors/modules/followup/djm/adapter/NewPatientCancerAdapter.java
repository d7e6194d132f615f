/*
 * Drives a RecyclerView of medicine attachments. The constructor copies every attachment url into
 * photoList. onCreateViewHolder inflates the cancer item layout. onBindViewHolder loads the image
 * and time for a position and sets a click that opens ViewPagerActivity on the full url list at
 * that position. photoList and datas share indices, so the position tapped in the grid is the
 * picture the viewer starts on. The glide manager and listener passed in are stored on fields.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.followup.djm.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NewPatientCancerAdapter extends RecyclerView.Adapter<NewPatientCancerAdapter.ViewHolder>{
    /**
     * photoList runs parallel to datas: index i holds the url of datas.get(i).
     */
    public Context mContext;
    View.OnClickListener listener;
    RequestManager glide;
    private List<MedicineInfoBean.Attachment> datas;
    public List<String> photoList;
    /**
     * photoList is built right away. If datas is edited or replaced later, photoList keeps the old
     * urls until makeList runs again.
     */
    public NewPatientCancerAdapter(Context mContext, List<MedicineInfoBean.Attachment> datas, RequestManager glide, View.OnClickListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.glide = glide;
        this.listener = listener;
        makeList();
    }

    // collects the image urls for the full-screen viewer
    public void makeList() {
        // makeList always creates an ArrayList, which the click handler relies on when it casts
        // photoList to ArrayList for putStringArrayListExtra.
        photoList = new ArrayList<>();
        // A null datas leaves photoList empty, which matches getDataCount reporting zero rows.
        if (datas != null) {
            for (MedicineInfoBean.Attachment bean : datas) {
                photoList.add(bean.url);
            }
        }
    }

    @Override
    public NewPatientCancerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layoutView = inflater.inflate(R.layout.base_patient_item_cancer, parent, false);
        NewPatientCancerAdapter.ViewHolder viewHolder = new NewPatientCancerAdapter.ViewHolder(layoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NewPatientCancerAdapter.ViewHolder holder, final int position) {
        new NewPatientCancerAdapter.PhotoInfo(photoList, position);
        // position is captured when the row is bound, and the viewer opens at that index of
        // photoList.
        holder.base_cancer_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) photoList);
                intent.putExtra("POSITION_KEY", position);
                mContext.startActivity(intent);
            }
        });
        // position is in range because getItemCount returns datas.size().
        GlideUtils.with(mContext, datas.get(position).url, holder.base_cancer_image);
        holder.base_cancer_time.setText(datas.get(position).time);
        // The bound attachment is stored as the time view's tag so it can be read back from the
        // view.
        holder.base_cancer_time.setTag(datas.get(position));
        // the item layout has no name view bound
        if (holder.base_cancer_name != null) {
            holder.base_cancer_name.setText(datas.get(position).name);
            holder.base_cancer_name.setTag(datas.get(position));
        }
    }
        /**
         * Looks up the image and time views once per inflated item, so binding does not repeat
         * findViewById.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            private RoundedImageView base_cancer_image;
            private TextView base_cancer_time;
            private TextView base_cancer_name;

            public ViewHolder(View itemView) {
                super(itemView);
                base_cancer_image = (RoundedImageView) itemView.findViewById(R.id.base_cancer_image);
                base_cancer_time = (TextView) itemView.findViewById(R.id.base_cancer_time);
            }
        }

    @Override
    public int getItemCount() {

        return getDataCount();
    }

    /**
     * Returns 0 for a null list instead of throwing, so an adapter built with null data shows no
     * rows.
     */
    public int getDataCount() {
        int count = 0;
        if (datas != null) {
            count = datas.size();
        }
        return count;
    }
    /**
     * Pairs a url list with a start position.
     */
    public class PhotoInfo {

        public List<String> photoList;
        public int position;

        public PhotoInfo(List<String> photoList, int position) {
            this.photoList = photoList;
            this.position = position;
        }
    }
}
