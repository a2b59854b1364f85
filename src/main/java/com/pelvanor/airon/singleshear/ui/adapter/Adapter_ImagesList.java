/*
 * Shows a list of Glide-loaded images, one per entry in CollectionList, and reports a tap on each
 * image with its position. There is no upload cell, so adapter positions equal list indices. Data
 * changes go through the add, replace and clear methods, each followed by notifyDataSetChanged.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_BusinessImagesList;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ImagesList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Entity_BusinessImagesList.ResultBean.ListBean> CollectionList;//展示图片的list

    public Adapter_ImagesList(Activity activity, boolean Is_Merchant, List<Entity_BusinessImagesList.ResultBean.ListBean> mData) {
        this.activity = activity;
        this.CollectionList = mData;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            Glide.with(activity)
                    .load(CollectionList.get(position).getImage())
                    .into(((ViewHolder) holder).ImgWork);

            //点击事件
            ((ViewHolder) holder).ImgWork.setOnClickListener(v -> {
                if(itemClickListener != null){
                    // The position is fixed when the row is bound and equals the CollectionList
                    // index, since there is no offset here.
                    itemClickListener.onItemClick(v,position);
                }
            });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return  (CollectionList != null && CollectionList.size() > 0)? CollectionList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Img_work)
        ImageView ImgWork;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加数据
     * @param cList
     */
    public void addSeltData(List<Entity_BusinessImagesList.ResultBean.ListBean> cList){
        // Creates the list on first use, so it works after construction with null. With an empty
        // cList nothing is created, and the list may stay null.
        for (int i = 0; i < cList.size(); i++) {
            if(CollectionList == null){
                CollectionList = new ArrayList<>();
            }
            CollectionList.add(cList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     * @param cList
     */
    public void addData(List<Entity_BusinessImagesList.ResultBean.ListBean> cList){
        // Needs a non-null list, and it appends into the same object the caller passed in.
        for (int i = 0; i < cList.size(); i++) {
            CollectionList.add(cList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * 重新导入
     * @param cList
     */
    public void addLookData(List<Entity_BusinessImagesList.ResultBean.ListBean> cList){
        // Stores cList itself, so later appends and clears act on the caller's list.
        CollectionList = cList;
        notifyDataSetChanged();
    }

    public List<Entity_BusinessImagesList.ResultBean.ListBean> getData(){
        return CollectionList;
    }
    /**
     * 清空数据
     */
    public void clearData(){
        // Empties the held list in place; a null list here would throw.
        CollectionList.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int posion);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
