// Stand-in for the Baidu map SDK's MapView: the view that holds a map. Nothing is rendered; its
// BaiduMap keeps what is drawn on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

  private final BaiduMap map = new BaiduMap();

  public MapView(Context context) {
    super(context);
  }

  public BaiduMap getMap() {
    return map;
  }
}
