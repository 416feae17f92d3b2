package com.zalnevio.reactnative.baidumap.uimanager;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.zalnevio.reactnative.baidumap.view.OverlayView;

import javax.annotation.Nonnull;

/**
 * React Native view manager registered as "MapView". The overlay views nested in it are drawn on
 * its map when added and taken off when removed.
 */
public class MapViewManager extends ViewGroupManager<MapView> {

    @Nonnull
    @Override
    public String getName() {
        return "MapView";
    }

    @Nonnull
    @Override
    protected MapView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new MapView(reactContext);
    }

    @Override
    public void addView(MapView parent, View child, int index) {
        super.addView(parent, child, index);
        if (child instanceof OverlayView) {
            ((OverlayView) child).addTopMap(parent.getMap());
        }
    }

    @Override
    public void removeViewAt(MapView parent, int index) {
        View child = parent.getChildAt(index);
        if (child instanceof OverlayView) {
            ((OverlayView) child).remove();
        }
        super.removeViewAt(parent, index);
    }
}
