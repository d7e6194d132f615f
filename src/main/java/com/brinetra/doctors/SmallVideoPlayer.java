/*
 * Full-screen activity that picks one video source from its intent and plays it in a VideoView
 * with a media controller. onCreate reads the extras, starts loading the optional cover with
 * Glide, and registers the prepared and error listeners. Only then does it hand the path or URI to
 * the VideoView, so the listeners are in place before preparation can finish. The prepared
 * listener hides the cover and the spinner and starts playback; the error listener only hides the
 * spinner and shows a toast.
 */
package com.brinetra.doctors;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 播放患者上传的视频。
 * 地址：VIDEO_LOCAL_URL 是本机已有的文件时放它，否则放 VIDEO_URL，再没有就放 "url"（后两者都是 getAuthUrl 给出的地址）。
 * "cover" 是封面的存储 key，准备好播放之前先显示封面和加载圈。
 */
public class SmallVideoPlayer extends AppCompatActivity {

    private VideoView mVideoView;
    private ImageView mCover;
    private ProgressBar mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_small_video_player);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mCover = (ImageView) findViewById(R.id.video_cover);
        mLoading = (ProgressBar) findViewById(R.id.video_loading);

        String localUrl = getIntent().getStringExtra(Contacts.VIDEO_LOCAL_URL);
        String url = getIntent().getStringExtra(Contacts.VIDEO_URL);
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("url");
        }
        String cover = getIntent().getStringExtra("cover");
        if (!TextUtils.isEmpty(cover)) {
            // A cover value starting with "http" is loaded as it is; any other value is treated as
            // a storage key and turned into an address with getAuthUrl.
            Glide.with(this).load(cover.startsWith("http") ? cover : UFileOptions.getAuthUrl(cover)).into(mCover);
        }

        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mCover.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mLoading.setVisibility(View.GONE);
                Toast.makeText(SmallVideoPlayer.this, "视频播放失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not go on to the completion listener; the cover stays visible
                // because only the prepared listener hides it.
                return true;
            }
        });

        // A local path wins only if the file is actually present; a stale path falls through to
        // the remote URL.
        if (!TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) {
            mVideoView.setVideoPath(localUrl);
        } else if (!TextUtils.isEmpty(url)) {
            mVideoView.setVideoURI(Uri.parse(url));
        } else {
            mLoading.setVisibility(View.GONE);
            Toast.makeText(this, "没有可播放的视频", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player before the activity is torn down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
