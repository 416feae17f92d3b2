package com.zalnevio.reactnative.baidumap.uimanager;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.zalnevio.reactnative.baidumap.view.OverlayView;

/**
 * React Native view manager registered as "MapView": the map the overlay views are nested in. An
 * OverlayView child is drawn on the map when added and taken off when removed.
 */
public class MapViewManager extends ViewGroupManager<MapView> {

  @Override
  public String getName() {
    return "MapView";
  }

  @Override
  protected MapView createViewInstance(ThemedReactContext reactContext) {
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
