/*
 * Lists deposit package amounts: each integer becomes one row showing the amount plus a level
 * label and badge picked from a fixed set of amounts. ButterKnife binds the views into the holder
 * when it is created.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvanor.airon.singleshear.R;

import java.util.List;

/***
 * 已废弃
 */
@Deprecated
public class Adapter_BusinessPayDeposit extends RecyclerView.Adapter<Adapter_BusinessPayDeposit.MyHolder> {
    private Context context;
    private int show = 0;
    private List<Integer> mDatas;


    public Adapter_BusinessPayDeposit(List<Integer> mDatas, Context context, int show) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params and leaves
        // attaching to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_package, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Unboxing means a null entry throws NullPointerException here.
        holder.countTv.setText(String.valueOf(mDatas.get(position).intValue()));
        // Only 100, 500, 1000, 2000 and 5000 set a level. Any other amount leaves the label and
        // icon from the row this recycled holder showed last: 300 bound after 500 keeps lv_2.
        switch (mDatas.get(position)) {
            case 100:
                holder.levelTv.setText("初级");
                holder.levelLv.setImageResource(R.drawable.lv_1);
                break;
            case 500:
                holder.levelTv.setText("中级");
                holder.levelLv.setImageResource(R.drawable.lv_2);
                break;
            case 1000:
                holder.levelTv.setText("高级");
                holder.levelLv.setImageResource(R.drawable.lv_3);
                break;
            case 2000:
                holder.levelTv.setText("白金");
                holder.levelLv.setImageResource(R.drawable.lv_4);
                break;
            case 5000:
                holder.levelTv.setText("至尊");
                holder.levelLv.setImageResource(R.drawable.lv_5);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_level)
        ImageView levelLv;
        @BindView(R.id.txt_level)
        TextView levelTv;
        @BindView(R.id.txt_amount)
        TextView countTv;

        public MyHolder(View view) {
            super(view);
            // Fills the three annotated fields through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
