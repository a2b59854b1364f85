package com.cytador.addphotowithgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** A grid of images given by their file paths. */
public class AddPhotosGridView extends GridView {
    private final List<String> imgs = new ArrayList<>();

    public AddPhotosGridView(Context context) {
        this(context, null);
    }

    public AddPhotosGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public Object getItem(int position) {
                return imgs.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                int size = (int) (100 * getResources().getDisplayMetrics().density);
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(imgs.get(position)).into(image);
                return image;
            }
        });
    }

    public void refreshImgsList(List<String> list) {
        imgs.clear();
        imgs.addAll(list);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }
}
