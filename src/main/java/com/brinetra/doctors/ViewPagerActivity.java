/*
 * Full-screen image browser. The photo list from the intent backs a PagerAdapter that creates one
 * zoomable GestureImageView per page and loads it with Glide, and a page-change listener keeps the
 * "current/total" indicator in step. Tapping any image finishes the activity. The list is read
 * once in onCreate and shared by the indicator and the adapter, so it must not change afterwards.
 */
package com.brinetra.doctors;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinetra.doctors.modules.followup.glw.maximage.GestureImageView;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右翻页，双指缩放，单击关闭。
 * PHOTO_LIST_KEY 是图片列表（ArrayList<String>，完整的 http 地址，或存储文件的 key，后者经 UFileOptions.getAuthUrl 取地址），
 * POSITION_KEY 是先显示的那一张。底部显示 "当前/总数"。
 */
public class ViewPagerActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private TextView mIndicator;
    private List<String> mPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_pager);
        mPhotoList = getIntent().getStringArrayListExtra(Contacts.PHOTO_LIST_KEY);
        // A missing extra becomes an empty list, so getCount and showIndicator never see null.
        if (mPhotoList == null) {
            mPhotoList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(Contacts.POSITION_KEY, 0);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (TextView) findViewById(R.id.page_indicator);
        mViewPager.setAdapter(new PhotoAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        mViewPager.setCurrentItem(position, false);
        // ViewPager clamps an out-of-range start position, so the indicator reads back
        // getCurrentItem instead of using the raw extra. It is set here because the listener does
        // not fire when the start item is already the current one, for example position 0.
        showIndicator(mViewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + mPhotoList.size());
    }

    private static String toUrl(String path) {
        // Null passes through unchanged. Any value with the "http" prefix, which also covers
        // https, is used directly; everything else goes through getAuthUrl.
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return UFileOptions.getAuthUrl(path);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the image view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GestureImageView imageView = new GestureImageView(ViewPagerActivity.this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ViewPagerActivity.this).load(toUrl(mPhotoList.get(position))).dontAnimate().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Clearing cancels any unfinished Glide load for this view before it is detached, so
            // the load does not keep targeting a view that has left the pager.
            Glide.clear(view);
            container.removeView(view);
        }
    }
}
