/*
 * Shows level entries as rows with a price, a name, a level icon and a selection marker, and lets
 * the user pick exactly one entry. Both the constructor and `setData` clear the select flag on
 * every entry of the list they are given, so each new list starts with nothing chosen. Tapping a
 * row's marker makes that entry the only selected one, redraws every row and passes the entry's
 * price to the `MarginInterface` set through `setMarginClick`. That listener must be set before
 * the first tap.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_BusinessLv;

import java.util.List;

public class Adapter_Margin extends RecyclerView.Adapter<Adapter_Margin.MyHolder> {
    private List<Entity_BusinessLv.ResultBean.ListBean> listBeans;
    private Context context;
    private MarginInterface marginInterface;

    public Adapter_Margin(List<Entity_BusinessLv.ResultBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        // A null or empty list skips the reset. Otherwise the flags are cleared on the caller's
        // own entry objects, not on copies.
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                listBeans.get(i).setSelect(false);
            }
        }
        this.context = context;
    }

    public void setData(List<Entity_BusinessLv.ResultBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        if(listBeans!=null&&listBeans.size()>0) {
            for (int i = 0; i < this.listBeans.size(); i++) {
                this.listBeans.get(i).setSelect(false);
            }
        }
        // Every row is redrawn, because the list may differ entirely from the previous one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_margin, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // Appending `""` turns the numeric price into a string before it is shown.
        myHolder.titleTv.setText(listBeans.get(position).getPrice() + "");
        myHolder.levelTv.setText(listBeans.get(position).getName());
        if(listBeans.get(position).isSelect()){
            myHolder.selectedIv.setImageResource(R.drawable.selected);
        }else{
            myHolder.selectedIv.setImageResource(R.drawable.not_selected);
        }
        // Types 1 to 5 map to the icons `lv_1` to `lv_5`. Any other type leaves the icon
        // unchanged, so a recycled holder keeps whatever icon it showed before.
        switch (listBeans.get(position).getType()) {
            case 1:
                myHolder.levelIv.setImageResource(R.drawable.lv_1);
                break;
            case 2:
                myHolder.levelIv.setImageResource(R.drawable.lv_2);
                break;
            case 3:
                myHolder.levelIv.setImageResource(R.drawable.lv_3);
                break;
            case 4:
                myHolder.levelIv.setImageResource(R.drawable.lv_4);
                break;
            case 5:
                myHolder.levelIv.setImageResource(R.drawable.lv_5);
                break;
        }
        // The listener is replaced on every bind and captures the position this row had at bind
        // time.
        myHolder.selectedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping position 2 in a four-entry list sets entries 0, 1 and 3 to
                // false and entry 2 to true.
                for(int i=0;i<listBeans.size();i++) {
                    System.out.println("点击的position："+position);
                    if(i==position) {
                        listBeans.get(position).setSelect(true);
                    }else {
                        listBeans.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
                // The price reported is the one from the entry just marked selected.
                marginInterface.MarginClick(listBeans.get(position).getPrice());
                System.out.println("填充的数据："+new Gson().toJson(listBeans));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads it.
        return listBeans != null && listBeans.size() > 0 ? listBeans.size() : 0;
    }


    public void setMarginClick(MarginInterface MarginInterface) {
        this.marginInterface = MarginInterface;
    }


    /**
     * Receives the price of the entry the user just selected.
     */
    public interface MarginInterface {
        void MarginClick(double price);
    }


    /**
     * `ButterKnife.bind` fills the annotated fields through the matching generated binding class,
     * so the ids here must exist in `item_margin`.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView titleTv;
        @BindView(R.id.txt_level)
        TextView levelTv;
        @BindView(R.id.iv_level)
        ImageView levelIv;
        @BindView(R.id.iv_select)
        ImageView selectedIv;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
