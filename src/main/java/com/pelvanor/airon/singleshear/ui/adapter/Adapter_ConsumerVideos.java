/*
 * Shows a thumbnail for each video of an order, taken as a single frame through Glide. Items map
 * one to one onto VideoList, which is held by reference and swapped whole with replaceData.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_OrderDetail;

import java.util.List;

public class Adapter_ConsumerVideos  extends RecyclerView.Adapter<Adapter_ConsumerVideos.ViewHolder> {
    private Activity activity;
    /**
     * getItemCount reads its size directly, so it must not be null while the list is on screen.
     */
    private List<Entity_OrderDetail.ResultBean.VideoBean> VideoList;

    public Adapter_ConsumerVideos(List<Entity_OrderDetail.ResultBean.VideoBean> value,Activity activity) {
        this.activity = activity;
        VideoList = value;
    }

    public void replaceData(List<Entity_OrderDetail.ResultBean.VideoBean> list) {
        VideoList = list;
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_merchant_videos_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the video's URL rather than an image, so the thumbnail comes from a decoded
        // frame.
        showImg(activity,holder.IvImage,VideoList.get(position).getUrl());
    }

    /*
     * 显示图片的方法
     */
    public static void showImg(Context context, ImageView img, String path) {
        // Center-crop is set on the view and again in the request options. frame(1000000) picks
        // the frame at one million microseconds, one second into the video.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The options apply to this load alone, so other loads through this activity keep their own.
        Glide.with(context)
                .load(path)
                .apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                .into(img);
    }


    @Override
    public int getItemCount() {
        return VideoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView IvImage;

        public ViewHolder(View view) {
            super(view);
            IvImage = view.findViewById(R.id.Img_work);

        }
    }
}
