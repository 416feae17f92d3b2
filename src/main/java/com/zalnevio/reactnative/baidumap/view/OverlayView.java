package com.zalnevio.reactnative.baidumap.view;

import com.baidu.mapapi.map.BaiduMap;

/**
 * A view that draws overlays on a map: addTopMap draws it on the map, remove() takes it off.
 */
public interface OverlayView {
  void addTopMap(BaiduMap baiduMap);

  void remove();
}
