// Stand-in for the Baidu map SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A plain view holding one BaiduMap (see there: the state is kept, nothing is rendered), with
 * "+"/"-" zoom buttons in the bottom right corner.
 */
public class MapView extends FrameLayout {
    private static boolean customMapEnabled;
    private final BaiduMap map = new BaiduMap(this);
    private final LinearLayout zoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub checks no SDK initialisation, whereas the Baidu MapView throws when
     * SDKInitializer.initialize has not run before it is created.
     */
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        Button zoomIn = new Button(context);
        zoomIn.setText("+");
        zoomIn.setOnClickListener(v -> map.zoomBy(1));
        Button zoomOut = new Button(context);
        zoomOut.setText("-");
        zoomOut.setOnClickListener(v -> map.zoomBy(-1));
        zoomControls.addView(zoomIn);
        zoomControls.addView(zoomOut);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** Nothing is drawn, so there is no rendering to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is no rendering to pause. */
    public void onPause() {
    }

    /**
     * In this stub this only drops the child views, whereas the Baidu MapView releases its map and
     * native resources here.
     */
    public void onDestroy() {
        removeAllViews();
    }

    /** Custom map styles: none exists in the stand-in, so only the switch is kept. */
    public static void setMapCustomEnable(boolean enable) {
        customMapEnabled = enable;
    }
}
