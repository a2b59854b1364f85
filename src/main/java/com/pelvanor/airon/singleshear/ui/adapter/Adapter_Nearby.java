/*
 * Lists Baidu map points of interest as rows, each showing the point's name above its address. A
 * tap on a row sends only the row position to the `AddressInterface` registered with `setClick`.
 * The caller can then fetch the matching `PoiInfo` through `getData`. `setData` swaps the whole
 * list and redraws every row.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pelvanor.airon.singleshear.R;

import java.util.List;

public class Adapter_Nearby extends RecyclerView.Adapter<Adapter_Nearby.MyHolder> {
    Context context;
    List<PoiInfo> poiInfoList;
    private AddressInterface addressInterface;

    public Adapter_Nearby(Context context, List<PoiInfo> poiInfoList) {
        this.context = context;
        this.poiInfoList = poiInfoList;
    }

    public List<PoiInfo> getData(){
        return poiInfoList;
    }
    public void setData(List<PoiInfo> poiInfoList){
        this.poiInfoList = poiInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_nearby, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // The PoiInfo fields `name` and `address` feed the two text views directly.
        myHolder.addressTv.setText(poiInfoList.get(position).name);
        myHolder.detailTv.setText(poiInfoList.get(position).address);
        myHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured when the row was bound. `setClick` must have
                // been called before the first tap.
                addressInterface.addressClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so `onBindViewHolder` is never reached with it.
        return poiInfoList != null && poiInfoList.size() > 0 ? poiInfoList.size() : 0;
    }
    public void setClick(AddressInterface addressInterface) {
        this.addressInterface = addressInterface;
    }


    public interface AddressInterface {
        void addressClick(int position);
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView addressTv;
        @BindView(R.id.tv_detail)
        TextView detailTv;
        @BindView(R.id.lv_address)
        LinearLayout linearLayout;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
