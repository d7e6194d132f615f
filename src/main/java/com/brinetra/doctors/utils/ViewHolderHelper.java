/*
 * Holds one list row's view and a cache of its child views. get either builds a new holder, which
 * inflates the layout and stores itself in the row's tag, or takes the holder back out of a
 * recycled row's tag. getView then looks up each child id once and serves it from the cache after
 * that.
 */
package com.brinetra.doctors.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一行的 ViewHolder，存在行视图的 tag 里，查过的子视图按 id 缓存
 */
public class ViewHolderHelper {

    /**
     * Keyed by view id, so each findViewById runs at most once per row while the lookup succeeds.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolderHelper(Context context, ViewGroup parent, int layoutId) {
        // Inflating with parent and false gives the row its layout params from the parent without
        // adding it to the parent, which the list does itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is what get reads back for recycled rows.
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of a recycled row, or inflates layoutId for a new one.
     */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolderHelper(context, parent, layoutId);
        }
        // Expects every recycled row to come from this helper; a view without this tag would fail
        // the cast or give null.
        return (ViewHolderHelper) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is cached as null, and the next call looks it up again.
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
