// Stand-in for SmartRefreshLayout 1.x (not served by any registry), written for this project: only the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A text line shown while the layout is busy. */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text stays fixed here, while the library's ClassicsFooter changes it with the load
        // state and shows an arrow and a progress icon.
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    public View getView() {
        return this;
    }
}
