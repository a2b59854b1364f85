/*
 * Shows video thumbnails in a RecyclerView, with an extra upload cell in front when Is_Merchant is
 * true. That flag sets the type of position 0 and adds one to the item count. It also shifts data
 * indices down by one when binding normal cells and reporting taps on them, while the upload cell
 * reports position 0. Thumbnails are single video frames loaded through Glide. The list is held by
 * reference and changed by the add, replace and clear methods, each ending in
 * notifyDataSetChanged.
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

public class Adapter_CollectionsVideo  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The values 0 and 1 matter, because onCreateViewHolder passes the view type back into
     * getItemViewType as if it were a position.
     */
    private static final int UpDatePicItem = 0;
    private static final int NormalPicItem = 1;
    private Activity activity;
    private boolean Is_Merchant;//判断是否是商家

    public Adapter_CollectionsVideo(Activity activity, boolean Is_Merchant, List<Entity_BusinessVideosList.ResultBean.ListBean> CollectionList) {
        this.activity = activity;
        this.Is_Merchant = Is_Merchant;
        this.CollectionList = CollectionList;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for a merchant, position 3 gives NormalPicItem and binds CollectionList item 2.
        return (Is_Merchant && position == 0)? UpDatePicItem : NormalPicItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // For a merchant, view type 0 maps back to the upload layout and 1 to the normal one;
        // otherwise every type maps to the normal layout. getItemViewType yields only 0 or 1, so
        // the null return is not reached.
        if (getItemViewType(viewType) == UpDatePicItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_update_video, parent, false);
            return new UpdateViewHolder(view);
        } else if (getItemViewType(viewType) == NormalPicItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_collection_video, parent, false);
            return new NormalViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UpdateViewHolder) {
            ((UpdateViewHolder) holder).ReAdd.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof NormalViewHolder) {
            if (Is_Merchant) {
                System.out.println("是商家");
            } else {
                System.out.println("不是商家");
            }

            // For a merchant, adapter position 1 loads CollectionList item 0, since the upload
            // cell holds position 0.
            showImg(activity,((NormalViewHolder) holder).ImgWork, Is_Merchant ? CollectionList.get(position - 1).getUrl() : CollectionList.get(position).getUrl());
            ((NormalViewHolder) holder).imageRl.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Taps and long presses report the same shifted index used to load the image,
                    // so the listener can index CollectionList directly.
                    itemClickListener.onItemClick(v, Is_Merchant ? position - 1 : position);
                }
            });

            ((NormalViewHolder) holder).imageRl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(((NormalViewHolder) holder).imageRl, Is_Merchant ? position - 1 : position);
                    }
                    // Returns true, so the long press is consumed and no tap follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (Is_Merchant) {
            // Merchant: an empty or null list gives 1, and three videos give 4. Others: 0 for an
            // empty or null list, else the list size.
            return (CollectionList != null && CollectionList.size() > 0)? CollectionList.size() + 1 : 1;
        } else {
            return (CollectionList != null && CollectionList.size() > 0)? CollectionList.size() : 0;
        }

    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Img_work)
        ImageView ImgWork;
        @BindView(R.id.imageRl)
        RelativeLayout imageRl;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class UpdateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Img_Add)
        ImageView ImgAdd;
        @BindView(R.id.txt_update)
        TextView txtUpdate;
        @BindView(R.id.Re_Add)
        RelativeLayout ReAdd;

        public UpdateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The constructor and addLookData store the caller's list itself, so appends and clears change
     * that list too.
     */
    private List<Entity_BusinessVideosList.ResultBean.ListBean> CollectionList;

    /**
     * Creates the list on first use; an empty cList leaves a null list null.
     */
    public void addSeltData(List<Entity_BusinessVideosList.ResultBean.ListBean> cList) {
        for (int i = 0; i < cList.size(); i++) {
            if (CollectionList == null) {
                CollectionList = new ArrayList<>();
            }
            CollectionList.add(cList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param cList
     */
    public void addData(List<Entity_BusinessVideosList.ResultBean.ListBean> cList) {
        // Needs a non-null CollectionList, unlike addSeltData.
        for (int i = 0; i < cList.size(); i++) {
            CollectionList.add(cList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * 重新导入
     *
     * @param cList
     */
    public void addLookData(List<Entity_BusinessVideosList.ResultBean.ListBean> cList) {
        // A null cList leaves a merchant with just the upload cell and everyone else with no rows.
        CollectionList = cList;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Needs a non-null list, and it empties the caller's list in place.
        CollectionList.clear();
        notifyDataSetChanged();
    }

    public List<Entity_BusinessVideosList.ResultBean.ListBean> getData() {
        return CollectionList;
    }

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /*
     * 显示图片的方法
     */
    public static void showImg(Context context, ImageView img, String path) {
        // frame(1000000) asks Glide for the frame one million microseconds, that is one second,
        // into the video.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // These apply to this load only, not to other loads through this context.
        Glide.with(context)
                .load(path)
                .apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                .into(img);
    }
}
