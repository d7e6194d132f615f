/*
 * Shows attachment images, each with its time, in a RecyclerView and opens a full-screen pager
 * when one is tapped. The constructor stores the attachment list and calls makeList to build
 * photoList, the image URLs in the same order. Each bound row loads its image through GlideUtils,
 * writes the time and resets the check styling. A tap starts ViewPagerActivity with the whole URL
 * list and the tapped index.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.brinetra.doctors.R;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.myinfor.bean.LookMedicalBean;
import com.brinetra.doctors.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TablePictureAdapter  extends RecyclerView.Adapter<TablePictureAdapter.ViewHolder> {

    public Context mContext;
    public List<LookMedicalBean.Attachment> data;
    /**
     * Holds the URLs of data in the same order, so an index into data is also an index into
     * photoList. It must be rebuilt with makeList after data is replaced or changed.
     */
    public List<String> photoList;
    RequestManager glide;

    public TablePictureAdapter(Context mContext, List<LookMedicalBean.Attachment> data, RequestManager glide) {
        this.mContext = mContext;
        this.data = data;
        this.glide = glide;
        makeList();
    }

    /**
     * Always builds a new ArrayList. Null data gives an empty list, and an attachment with a null
     * url adds a null entry.
     */
    public void makeList(){
        photoList =new ArrayList<>();
        if (data!=null) {
            for (LookMedicalBean.Attachment attachment : data) {
                photoList.add(attachment.url);
            }
        }
    }

    @Override
    public TablePictureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the row takes RecyclerView layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to ArrayList holds because makeList always creates one. The index sent
                // is the bound position, so tapping the third image sends 2 and the pager can open
                // at the same URL.
                Intent intent=new Intent(mContext, ViewPagerActivity.class);
                //将这组图片的url全部传递到ViewPagerActivity中
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) photoList);
                //传递点击的图片的position
                intent.putExtra("POSITION_KEY", position);
                mContext.startActivity(intent);
            }
        });

        // Indexes data directly; getItemCount reports no rows when data is null, so this runs only
        // with a non-null list.
        GlideUtils.with(mContext, data.get(position).url, holder.image);
        // The container is forced visible with a transparent background on every bind, so a
        // recycled row never keeps styling from another item.
        holder.checkParentView.setVisibility(View.VISIBLE);
        holder.checkParentView.setBackgroundResource(R.color.transparent);
        holder.checkTime.setText(data.get(position).time);
        // Keeps the whole attachment as the tag of the time view, so code holding only that view
        // can recover the item.
        holder.checkTime.setTag(data.get(position));
        // Hides the check icon and uses gray text on every bind, for the same recycling reason.
        holder.checkIcon.setVisibility(View.GONE);
        holder.checkTime.setTextColor(mContext.getResources().getColor(R.color.gray));
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        // Null data counts as zero rows instead of throwing.
        return data==null?0: data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View checkParentView;
        public RoundedImageView image;
        public TextView checkTime;
        public ImageView checkIcon;

        public ViewHolder(View view) {
            super(view);
            image = (RoundedImageView) view.findViewById(R.id.picture);
            checkParentView = view.findViewById(R.id.ct_check_time);
            checkTime = (TextView) view.findViewById(R.id.check);
            checkIcon = (ImageView) view.findViewById(R.id.check_icon);
        }
    }
}
