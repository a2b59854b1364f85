/*
 * Shows work images from a collection, optionally led by an upload tile. When Is_Merchant is set,
 * adapter position 0 is the upload tile and every image shifts down one place; otherwise positions
 * map straight to list indices. Images load through Glide. Taps and long presses go to an optional
 * listener together with the adapter position. Callers feed data through the add, replace and
 * clear methods, each of which refreshes the whole list.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;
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
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_BusinessImagesList;

import java.util.ArrayList;
import java.util.List;

public class Adapter_CollectionsImages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; it decides both the upload tile and the one-place offset between
     * positions and list indices.
     */
    private boolean Is_Merchant;
    private List<Entity_BusinessImagesList.ResultBean.ListBean> CollectionList;
    private Activity activity;
    private final static int UpDatePicItem = 0;
    private static final int NormalPicItem = 1;

    public Adapter_CollectionsImages(Activity activity, boolean Is_Merchant, List<Entity_BusinessImagesList.ResultBean.ListBean> CollectionList) {
        this.activity = activity;
        this.Is_Merchant = Is_Merchant;
        this.CollectionList = CollectionList;
    }

    @Override
    public int getItemViewType(int position) {
        // With a merchant and three images, positions 0 to 3 yield types 0, 1, 1, 1.
        if (Is_Merchant) {
            if (position == 0) return UpDatePicItem;
            else return NormalPicItem;
        } else return NormalPicItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is passed back into getItemViewType as if it were a position. For a
        // merchant, 0 maps back to upload and 1 to normal; without one, every type maps to normal,
        // so the layouts still match.
        if (getItemViewType(viewType) == UpDatePicItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_update_pic, parent, false);
            return new UpdateViewHolder(view);
        } else if (getItemViewType(viewType) == NormalPicItem) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_work_collection, parent, false);
            return new NormalViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UpdateViewHolder) {
            ((UpdateViewHolder) holder).ReAdd.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof NormalViewHolder) {
            // Position minus one skips the upload tile, so position 1 loads list index 0.
            if (Is_Merchant) {
                Glide.with(activity)
                        .load(CollectionList.get(position - 1).getImage())
                        .into(((NormalViewHolder) holder).ImgWork);
            } else {
                Glide.with(activity).load(CollectionList.get(position).getImage())
                        .into(((NormalViewHolder) holder).ImgWork);
            }

            ((NormalViewHolder) holder).ImgWork.setOnClickListener(v -> {
                // The reported position is the adapter position, so with the upload tile the list
                // index is position minus one; with no listener set, the tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });

            ((NormalViewHolder) holder).ImgWork.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Same adapter position as the tap handler, with the same offset rule.
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, position);
                    }

                    // Returning true consumes the long press, so the view's click handling does
                    // not also run on release.
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (Is_Merchant) {
            // The merchant view always has the upload tile: 3 images give 4 rows, and a null or
            // empty list gives 1.
            return CollectionList != null && CollectionList.size() > 0 ? CollectionList.size() + 1 : 1;
        } else {
            return CollectionList != null && CollectionList.size() > 0 ? CollectionList.size() : 0;
        }


    }

    /**
     * Creates the list on first use, but only when mDatas has entries; appends each item, then
     * redraws everything.
     */
    public void addSeltData(List<Entity_BusinessImagesList.ResultBean.ListBean> mDatas) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (CollectionList == null) {
                CollectionList = new ArrayList<>();
            }
            CollectionList.add(mDatas.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Expects CollectionList to be non-null already.
     */
    public void addData(List<Entity_BusinessImagesList.ResultBean.ListBean> mDatas) {
        for (int i = 0; i < mDatas.size(); i++) {
            CollectionList.add(mDatas.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later add or clear calls change that same list.
     */
    public void addLookData(List<Entity_BusinessImagesList.ResultBean.ListBean> mDatas) {
        this.CollectionList = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Entity_BusinessImagesList.ResultBean.ListBean> getData() {
        return this.CollectionList;
    }


    /**
     * Expects a non-null list; the merchant view still shows its upload tile afterwards.
     */
    public void clearData() {
        CollectionList.clear();
        notifyDataSetChanged();
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Img_work)
        ImageView ImgWork;

        public NormalViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class UpdateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Img_Add)
        ImageView ImgAdd;
        @BindView(R.id.txt_update)
        TextView txtUpdate;
        @BindView(R.id.Re_Add)
        RelativeLayout ReAdd;

        public UpdateViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 单击事件监听器
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
