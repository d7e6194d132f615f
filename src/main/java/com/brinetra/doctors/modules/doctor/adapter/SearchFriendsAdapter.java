/*
 * RecyclerView adapter that lists NewFriendsBean entries with one row layout each and shows each
 * entry's nickname. The ViewHolder looks up the row's views once and hides the disagree text.
 * onBindViewHolder fills in the nickname for the bound position. The item count comes from
 * getDataCount, which treats a null list as empty.
 */
package com.brinetra.doctors.modules.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.doctor.bean.NewFriendsBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;

import java.util.List;

public class SearchFriendsAdapter extends RecyclerView.Adapter<SearchFriendsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list by reference; it is read by position on each bind.
     */
    private List<NewFriendsBean> data;

    //构造函数
    public SearchFriendsAdapter(Context context, List<NewFriendsBean> data) {
        this.mContext = context;
        this.data = data;
    }

    //填充视图
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the row, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_friend, parent, false);
        return new ViewHolder(view);
    }

    //为视图绑定数据
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String nickname = data.get(position).nickname;
        holder.new_friend_nick.setText(nickname); //医生姓名

        String docImid = data.get(position).docImid;
    }


    //获取总数
    @Override
    public int getItemCount() {
        return getDataCount();
    }

    //如果没有数据，则显示0条数据
    public int getDataCount() {
        // A null list and an empty list both give 0, so no rows are bound in either case.
        return null == data ? 0 : data.size();
    }

    //获取ViewHolder的对象，item中的组件的id可以在此处进行初始化
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView new_friend_nick;
        private TextView new_friend_pro_name;
        private CircleImageView new_friend_head_img;//头像
        private TextView new_friend_disagree;


        public ViewHolder(View view) {
            super(view);

            new_friend_head_img = (CircleImageView) view.findViewById(R.id.new_friend_head_img);
            new_friend_nick = (TextView) view.findViewById(R.id.new_friend_nick);
            new_friend_pro_name = (TextView) view.findViewById(R.id.new_friend_pro_name);
            new_friend_disagree = (TextView) view.findViewById(R.id.new_friend_disagree);

            // Every row hides the disagree text when it is created, and binding never changes that
            // visibility.
            new_friend_disagree.setVisibility(View.GONE);
        }
    }

}
