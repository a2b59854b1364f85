/*
 * Shows video thumbnails from CollectionList in a RecyclerView. For a merchant, position 0 is an
 * extra add cell and every video sits one position later, so getItemCount, onBindViewHolder and
 * the click callbacks all apply a shift of one. Thumbnails load through showImg. Taps and long
 * presses go to the single OnItemClickListener, if one is set. The add and replace methods change
 * the list and then call notifyDataSetChanged to redraw every row.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_BusinessVideosList;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用两种布局进行动态适配
 * 1、仅用户查看记录，不存在添加记录布局
 * 2、商家查看记录，存在添加记录布局
 */
@Deprecated
public class Activity_VideoList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //设置点击事件接口
    public OnItemClickListener itemClickListener;
    /**
     * View-type codes; onCreateViewHolder relies on them being 0 and 1.
     */
    private final static int UpDatePicItem = 0;
    private final static int NormalPicItem = 1;
    private Activity activity;
    private List<Entity_BusinessVideosList.ResultBean.ListBean> CollectionList;
    private boolean Is_Merchant;//判断是不是商家


    public Activity_VideoList(Activity activity, boolean Is_Merchant, List<Entity_BusinessVideosList.ResultBean.ListBean> CollectionList) {
        this.activity = activity;
        this.Is_Merchant = Is_Merchant;
        this.CollectionList = CollectionList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a merchant's first row is the add cell; every other row is a video.
        if (position == 0 && Is_Merchant) {
            return UpDatePicItem;
        } else {
            return NormalPicItem;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is passed back into getItemViewType as if it were a position. 0 gives
        // UpDatePicItem for a merchant and 1 gives NormalPicItem, which matches only while the
        // codes stay 0 and 1.
        if (getItemViewType(viewType) == UpDatePicItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_update_video, viewGroup, false);
            return new UpdateViewHolder(view);
        } else if (getItemViewType(viewType) == NormalPicItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_collection_video, viewGroup, false);
            return new NormalViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof UpdateViewHolder) {
            //仅商家才进行适配
            ((UpdateViewHolder) viewHolder).ReAdd.setOnClickListener((v) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });

        } else if (viewHolder instanceof NormalViewHolder) {
            if (Is_Merchant) {
                System.out.println("是商家");
            } else {
                System.out.println("不是商家");
            }


            // For a merchant, the list index is the adapter position minus one: position 3 shows
            // CollectionList.get(2).
            showImg(activity, ((NormalViewHolder) viewHolder).ImgWork, Is_Merchant ? CollectionList.get(position - 1).getUrl() : CollectionList.get(position).getUrl());


            ((NormalViewHolder) viewHolder).imageRl.setOnClickListener((v) -> {

                if (itemClickListener != null) {

                    itemClickListener.onItemClick(v, Is_Merchant ? position - 1 : position);
                }
            });

            ((NormalViewHolder) viewHolder).imageRl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(((NormalViewHolder) viewHolder).imageRl, Is_Merchant ? position - 1 : position);
                    }
                    // Returning true consumes the long press, so no tap follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For a merchant this is the add cell plus the videos, e.g. 4 videos give 5 rows, and a
        // null or empty list still gives 1. For other users it is the list size, or 0 when the
        // list is null.
        return Is_Merchant ? CollectionList != null && CollectionList.size() > 0 ? 1 + CollectionList.size() : 1 : CollectionList != null && CollectionList.size() > 0 ? CollectionList.size() : 0;
    }

    //    数据追加
    public void addData(List<Entity_BusinessVideosList.ResultBean.ListBean> list) {
        // Appends to the existing list, so CollectionList must not be null here; addSeltData
        // covers that case.
        for (int i = 0; i < list.size(); i++) {

            CollectionList.add(list.get(i));
        }

        notifyDataSetChanged();
    }


    //    数据追加
    public void addSeltData(List<Entity_BusinessVideosList.ResultBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {

            // The list is created only when an item arrives, so an empty input leaves a null list
            // null.
            if (CollectionList == null)
                CollectionList = new ArrayList<>();
            CollectionList.add(list.get(i));
        }

        notifyDataSetChanged();
    }

    //    数据替换
    public void addLookData(List<Entity_BusinessVideosList.ResultBean.ListBean> list) {
        // The caller's list itself becomes the data, not a copy, so later changes to it show on
        // the next redraw.
        CollectionList = list;
        notifyDataSetChanged();
    }


    public void clearData() {
        // Empties the held list in place, and that may be the very list passed to the constructor
        // or addLookData. A null list throws.
        CollectionList.clear();
        notifyDataSetChanged();
    }

    public List<Entity_BusinessVideosList.ResultBean.ListBean> getData() {
        return CollectionList;
    }


    //定义接口
    public interface OnItemClickListener {
        /**
         * pos is the video's index in CollectionList, not its adapter position, except for the
         * merchant add cell.
         */
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }

    /**
     * 设置点击监听器。
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    //    正常布局加载
    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Img_work)
        ImageView ImgWork;
        @BindView(R.id.imageRl)
        RelativeLayout imageRl;

        public NormalViewHolder(View view) {
            super(view);
            // Fills ImgWork and imageRl through Activity_VideoList$NormalViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    //更新布局
    class UpdateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Img_Add)
        ImageView ImgAdd;
        @BindView(R.id.txt_update)
        TextView txtUpdate;
        @BindView(R.id.Re_Add)
        RelativeLayout ReAdd;

        public UpdateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Draws a video frame from url into img, cropped to fill; the options apply to this load
     * alone. frame() takes microseconds, so 1000000 asks for the frame one second in.
     */
    public static void showImg(Context aty, ImageView img, String url) {

        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .frame(1000000)
                .centerCrop();
        // Glide.with(aty) ties the load to that context's lifecycle.
        Glide.with(aty)
                .load(url)
                .apply(options)
                .into(img);

    }

}
