/*
 * Plays one video full screen from the "videoUrl" intent extra in the JCVideoPlayerStandard bound
 * to R.id.videoplayer. initEvent reads the extra and sets up the player. It hides the tiny-back
 * and fullscreen buttons and makes the back button and the title close the page, then starts
 * playback. Back presses go first to JCVideoPlayer.backPress(), and onPause releases all players.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.json.JSONObject;

/**
 * 播放视频页面
 */
public class Activity_PlayVideo extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_play_video;
    }

    /**
     * Left empty because nothing in this page starts a request, so there is no reply to handle.
     */
    @Override
    protected void onClientSuccess(String path, JSONObject jsonObject) {

    }


    /**
     * Starts empty and is replaced in initEvent by the intent extra; an empty extra shows a toast
     * and leaves the player unset.
     */
    private String videoUrl = "";
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;

    @Override
    protected void initEvent() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        if (videoUrl.equals("")){
            showToast(this,"视频地址错误，请稍后再试");
        }else {
            // The full-screen window mode opens the player in its full-screen layout, and the
            // third argument is the title text shown on it.
            jcVideoPlayerStandard.setUp(videoUrl, JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "视频合集");
            jcVideoPlayerStandard.tinyBackImageView.setVisibility(View.GONE);
            jcVideoPlayerStandard.backButton.setVisibility(View.VISIBLE);
            // Both the back button and the title finish the page, which in turn pauses it and
            // releases playback.
            jcVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            jcVideoPlayerStandard.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            //底部全屏按钮隐藏
            jcVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);
            // Called last so playback begins with the controls already set.
            jcVideoPlayerStandard.startVideo();
        }

    }


    @Override
    public void onBackPressed() {
        // A true result means the player handled the press itself, so the page stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player here stops playback whenever the page is paused, including when
        // it finishes.
        JCVideoPlayer.releaseAllVideos();
    }

}
