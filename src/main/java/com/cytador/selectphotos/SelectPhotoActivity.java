package com.cytador.selectphotos;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "count" images from the device's media store. "完成" answers resultCode 1103 with
 * "pic_list": the given slots ("pic_list" in) with their empty places filled by the chosen paths in order.
 */
public class SelectPhotoActivity extends Activity {
    private static final int RESULT_PHOTOS = 1103;

    private final List<String> images = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();
    private int count;
    private TextView title;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra("count", 1);
        loadImages();

        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(16 * dp, 0, 8 * dp, 0);
        title = new TextView(this);
        title.setTextSize(17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> answer());
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56 * dp));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(2 * dp);
        grid.setVerticalSpacing(2 * dp);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(SelectPhotoActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110 * dp));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean selected = chosen.contains(images.get(position));
                image.setPadding(selected ? 4 * dp : 0, selected ? 4 * dp : 0, selected ? 4 * dp : 0, selected ? 4 * dp : 0);
                image.setBackgroundColor(selected ? 0xFF1E90FF : Color.TRANSPARENT);
                Glide.with(SelectPhotoActivity.this).load(new File(images.get(position))).into(image);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    /** Image files, newest first (MediaStore DATA column). */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (!TextUtils.isEmpty(path)) images.add(path);
        }
        cursor.close();
    }

    private void toggle(String path) {
        if (!chosen.remove(path)) {
            if (chosen.size() >= count) {
                Toast.makeText(this, "最多只能选择" + count + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            chosen.add(path);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        title.setText("选择图片(" + chosen.size() + "/" + count + ")");
    }

    private void answer() {
        if (chosen.isEmpty()) {
            finish();
            return;
        }
        String[] slots = getIntent().getStringArrayExtra("pic_list");
        String[] out = slots != null ? slots.clone() : new String[chosen.size()];
        int k = 0;
        for (int i = 0; i < out.length && k < chosen.size(); i++) {
            if (TextUtils.isEmpty(out[i])) out[i] = chosen.get(k++);
        }
        Intent data = new Intent();
        data.putExtra("pic_list", out);
        setResult(RESULT_PHOTOS, data);
        finish();
    }
}
