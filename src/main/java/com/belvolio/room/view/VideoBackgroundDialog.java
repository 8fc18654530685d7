package com.belvolio.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.belvolio.R;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

/**
 * Preview of a room background before it is bought or applied. Like the room itself, a ".mp4"
 * background plays muted in a loop and any other value is shown as an image. One instance is
 * reused: each setBackground swaps what it shows, and a tap anywhere closes it.
 */
public class VideoBackgroundDialog extends CommonDialog {

    private ImageView imageView;
    private VideoView videoView;

    public VideoBackgroundDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_background, parent, false);
    }

    @Override
    protected void initView() {
        imageView = findViewById(R.id.iv_background);
        videoView = findViewById(R.id.video_background);
        findViewById(R.id.preview_root).setOnClickListener(v -> dismiss());
        videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            videoView.start();
        });
    }

    public void setBackground(String url) {
        videoView.stopPlayback();
        if (TextUtils.isEmpty(url)) {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.bg_default_1_2);
            return;
        }
        String path = UrlManager.getRealHeadPath(url);
        if (url.endsWith(".mp4")) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(path);
        } else {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageUtil.displayStaticImage(imageView, path, R.drawable.bg_default_1_2);
        }
    }

    @Override
    public void dismiss() {
        videoView.stopPlayback();
        super.dismiss();
    }
}
