package com.zalnevio.reactnative.baidumap.view;

import com.baidu.mapapi.map.BaiduMap;

/**
 * A view that draws itself onto the map it is put on, and takes itself off again.
 */
public interface OverlayView {

  void addTopMap(BaiduMap baiduMap);

  void remove();
}
