/*
 * Shows follow-up image entries as thumbnails with report times, using each ImgDataBean's content
 * field as the image path. Tapping a thumbnail opens ViewPagerActivity on all entries at the
 * tapped index. Items are read from the list given to the constructor, so the adapter reflects
 * later edits to it once notified.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MedicineFileFollowuoAdapter extends RecyclerView.Adapter<MedicineFileFollowuoAdapter.ViewHolder> {

    private List<Glw1Bean.ImgDataBean> mDatas;
    public Context mContext;

    public MedicineFileFollowuoAdapter(Context mContext, List<Glw1Bean.ImgDataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_patient_item_cancer, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final Glw1Bean.ImgDataBean bean = mDatas.get(position);
        // Thumbnails use the getAuthUrl form of content, but the viewer is handed the unmodified
        // content values.
        GlideUtils.with(mContext, UFileOptions.getAuthUrl(bean.content), viewHolder.file_image);

        viewHolder.file_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is collected at tap time, while position is the one captured at
                // binding; with entries [a, b], tapping b sends position 1 and [a, b].
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    stringList.add(i, mDatas.get(i).content);
                }
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putExtra("POSITION_KEY", position); //跳转当前图片位置
                // The cast is valid because stringList is an ArrayList instance.
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) stringList);
                mContext.startActivity(intent);
            }
        });

        viewHolder.file_time.setText(TimeUtil.utcTodate(bean.reporttime));
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        // Returns zero for a null list, so the adapter can be built before the data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView file_image;
        private TextView file_time;

        public ViewHolder(View view) {
            super(view);
            file_image = view.findViewById(R.id.base_cancer_image);
            file_time = view.findViewById(R.id.base_cancer_time);
        }
    }
}
