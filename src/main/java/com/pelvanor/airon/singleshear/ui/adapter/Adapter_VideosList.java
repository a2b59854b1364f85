/*
 * Shows video thumbnails, with Glide drawing a still frame from each item's URL. Taps and long
 * presses on a thumbnail are passed with the row position to an optional `OnItemClickListener`.
 * The list can be appended to (`addSeltData`, `addData`), replaced (`addLookData`) or emptied
 * (`clearData`), and each of these asks for every row to be redrawn.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_BusinessVideosList;

import java.util.ArrayList;
import java.util.List;

public class Adapter_VideosList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May remain null until a list is passed in or `addSeltData` receives items.
     */
    private List<Entity_BusinessVideosList.ResultBean.ListBean> CollectionList = null;

    private Activity activity;

    /**
     * May stay unset; both touch handlers check it before calling.
     */
    public OnItemClickListener itemClickListener;
    private boolean Is_Merchant;
    private static final int UpDatePicItem = 0;
    private static final int NormalPicItem = 1;

    public Adapter_VideosList(Activity activity, List<Entity_BusinessVideosList.ResultBean.ListBean> list) {
        this.activity = activity;
        CollectionList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because `onCreateViewHolder` only ever creates this adapter's
        // `ViewHolder`.
        showImg(activity, ((ViewHolder) holder).ImgWork, CollectionList.get(position).getUrl());
        ((ViewHolder) holder).imageRl.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }

        });
        ((ViewHolder) holder).imageRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(((ViewHolder) holder).imageRl, position);
                }
                // Returning true consumes the long press, so lifting the finger does not also
                // deliver a tap to the click listener.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return CollectionList != null && CollectionList.size() > 0 ? CollectionList.size() : 0;
    }


    public void addSeltData(List<Entity_BusinessVideosList.ResultBean.ListBean> list) {
        // An empty input never enters the loop, so a null `CollectionList` stays null and the row
        // count remains 0.
        for (int i = 0; i < list.size(); i++) {
            if (CollectionList == null) {
                CollectionList = new ArrayList<>();
            }
            CollectionList.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public void addData(List<Entity_BusinessVideosList.ResultBean.ListBean> list) {
        // Unlike `addSeltData`, this needs `CollectionList` to be non-null already.
        for (int i = 0; i < list.size(); i++) {
            CollectionList.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public void addLookData(List<Entity_BusinessVideosList.ResultBean.ListBean> list) {
        // The given list itself becomes the backing list, so later appends and clears change the
        // caller's list too.
        CollectionList = list;
        notifyDataSetChanged();
    }


    public void clearData() {
        // Requires a non-null list. It empties the list in place, including a list handed in
        // through `addLookData`.
        CollectionList.clear();
        notifyDataSetChanged();
    }

    public List<Entity_BusinessVideosList.ResultBean.ListBean> getData() {
        return CollectionList;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. `onCreateViewHolder` ignores the type and inflates the same layout for all of
     * them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * `frame(1000000)` asks Glide's video decoder for the frame at 1,000,000 microseconds, which
     * is one second into the video, cropped to fill the view.
     */
    public static void showImg(Context context, ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).apply(new RequestOptions().frame(1000000).centerCrop()).into(imageView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Img_work)
        ImageView ImgWork;
        @BindView(R.id.imageRl)
        RelativeLayout imageRl;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Both callbacks receive the position that the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
