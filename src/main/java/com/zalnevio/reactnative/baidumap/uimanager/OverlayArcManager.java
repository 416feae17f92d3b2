package com.zalnevio.reactnative.baidumap.uimanager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.zalnevio.reactnative.baidumap.view.OverlayArc;

import javax.annotation.Nonnull;

/**
 * React Native view manager registered as "OverlayArc": an arc in its map view, with the props of
 * a polyline.
 */
public class OverlayArcManager extends OverlayPolylineManager {

    @Nonnull
    @Override
    public String getName() {
        return "OverlayArc";
    }

    @Nonnull
    @Override
    protected OverlayArc createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new OverlayArc(reactContext);
    }
}
