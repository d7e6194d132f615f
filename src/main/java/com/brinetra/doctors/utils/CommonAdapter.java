/*
 * A base adapter for list and grid rows: getView reuses or creates a ViewHolderHelper for the row
 * layout, then hands it to the subclass's convert together with that row's item and position. Row
 * count and items come straight from the list given to the constructor, and addData grows that
 * same list and redraws.
 */
package com.brinetra.doctors.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用 ListView/GridView 适配器：每行用 mLayoutId 的布局，子类在 convert 里绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The helper takes convertView when the list recycles a row, so convert must set every
        // view it uses on each call.
        ViewHolderHelper helper = ViewHolderHelper.get(mContext, convertView, parent, mLayoutId);
        convert(helper, getItem(position), position);
        return helper.getConvertView();
    }

    /**
     * 行数据所在的列表（就是适配器用的那个）
     */
    public List<T> getData() {
        // This is the list passed to the constructor, not a copy, so edits made through it show
        // after notifyDataSetChanged.
        return mDatas;
    }

    /**
     * 追加数据并刷新
     */
    public void addData(List<T> datas) {
        // New items go to the end; notifyDataSetChanged makes the list ask getCount and getView
        // again.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    protected abstract void convert(ViewHolderHelper helper, T item, int position);
}
