// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which no registry serves: map drawing is a
// renderer's part, so this view draws a plain background and holds the BaiduMap that keeps what the app gives
// the map (status, own location, markers). It has no scale or zoom controls to show or hide.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(0xFFE6EEDC);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }
}
