/*
 * Displays one image from the "imageUrl" extra and closes the screen when the image is tapped. An
 * empty URL shows a toast instead of loading anything.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;

import org.json.JSONObject;

public class Activity_PlayImage extends BaseAppActivity {
    @BindView(R.id.image)
    ImageView imageView;
    private String imageUrl = "";

    @Override
    protected void onClientSuccess(String url, JSONObject jsonResult) {

    }

    @Override
    protected void initEvent() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        // The extra must be present. getStringExtra returns null for a missing key, and calling
        // equals on null throws NullPointerException.
        if (imageUrl.equals("")) {
            showToast(this, "图片地址错误！");
        } else {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.zanwu);
            // Glide.with rejects a destroyed activity, so the load is skipped when isDestroy
            // reports the activity as destroyed.
            if (!isDestroy(this)) {
                Glide.with(this)
                        .load(imageUrl)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_play_image;
    }

    /**
     * The image itself is the only clickable view, and tapping it closes the viewer.
     */
    @OnClick(R.id.image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                finish();
                break;
        }
    }
}
