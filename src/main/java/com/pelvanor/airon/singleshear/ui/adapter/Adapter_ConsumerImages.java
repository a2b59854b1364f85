/*
 * Shows one Glide-loaded image per entry of an order's image list, position for position. The list
 * is held by reference and swapped whole through replaceData, which redraws every row.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_OrderDetail;

import java.util.List;

public class Adapter_ConsumerImages extends RecyclerView.Adapter<Adapter_ConsumerImages.ViewHolder> {
    private Activity activity;
    /**
     * Must be non-null whenever the count is asked for, since getItemCount reads its size without
     * a check.
     */
    private List<Entity_OrderDetail.ResultBean.ImageBean> ImageList;

    public Adapter_ConsumerImages(List<Entity_OrderDetail.ResultBean.ImageBean> value,Activity activity) {
        this.activity = activity;
        ImageList = value;
    }

    public void replaceData(List<Entity_OrderDetail.ResultBean.ImageBean> list) {
        ImageList = list;
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_merchant_images_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads into the Img_work view of the inflated item. Glide takes the activity as the owner
        // of the request's lifecycle.
        Glide.with(activity).load(ImageList.get(position).getImage()).into(holder.IvImage);
    }


    @Override
    public int getItemCount() {
        return ImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView IvImage;

        public ViewHolder(View view) {
            super(view);
            IvImage = view.findViewById(R.id.Img_work);

        }
    }
}
