/*
 * Shows follow-up table attachments as a picture grid; each cell loads the attachment url through
 * GlideUtils and shows its time below. The constructor snapshots every url into photoList via
 * makeList. Tapping any picture opens ViewPagerActivity with that whole list and the tapped
 * position, so photoList and data must keep the same order and length. getItemCount counts data
 * and returns 0 when it is null.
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
import com.brinetra.doctors.modules.myinfor.bean.FollowTable;
import com.brinetra.doctors.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FollowTablePictureAdapter extends RecyclerView.Adapter<FollowTablePictureAdapter.ViewHolder> {

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * Both fields are public. Replacing or changing data requires calling makeList again, or the
     * pager receives stale urls.
     */
    public List<FollowTable.Attachment> data;
    public List<String> photoList;
    public Context mContext;

    RequestManager glide;
    View.OnClickListener listener;
    public FollowTablePictureAdapter(Context mContext, List<FollowTable.Attachment> data, RequestManager glide) {
        this.mContext = mContext;
        this.data = data;
        this.glide = glide;
        this.listener = listener;
        makeList();
    }

    /**
     * Builds a new ArrayList of urls in list order, so attachments a, b, c give [a.url, b.url,
     * c.url]. A null data gives an empty list, and a null url is added as is.
     */
    public void makeList(){
        photoList = new ArrayList<>();
        if (data != null) {
            for (FollowTable.Attachment d : data) {
                photoList.add(d.url);
            }
        }
    }


    public class PhotoInfo{
        public List<String> photoList;
        public int position;
        public PhotoInfo(List<String> photoList, int position ){
            this.photoList = photoList;
            this.position = position;
        }
    }




    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.picture_layout, parent, false);
        return new ViewHolder(view);
    }


    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        new PhotoInfo(photoList, position);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                // The cast holds when photoList came from makeList, which always creates an
                // ArrayList.
                intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) photoList);
                intent.putExtra("POSITION_KEY", position);
                mContext.startActivity(intent);
            }
        });
        String url = data.get(position).url;
        GlideUtils.with(mContext,url,holder.image);
        // Every bind resets the caption row to visible, a transparent background, a hidden icon
        // and gray text, so recycled cells show no leftover state. The time view's tag carries the
        // whole Attachment.
        holder.checkParentView.setVisibility(View.VISIBLE);
        holder.checkParentView.setBackgroundResource(R.color.transparent);
        holder.checkTime.setText(data.get(position).time);
        holder.checkTime.setTag(data.get(position));
        holder.checkIcon.setVisibility(View.GONE);
        holder.checkTime.setTextColor(mContext.getResources().getColor(R.color.gray));

    }


    /**
     * Holds the picture, caption row, time text and check icon, found once per inflated
     * picture_layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public View checkParentView;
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
