package com.zalnevio.reactnative.baidumap.view;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An OverlayView drawn from the overlay options its props give. As in RouteOverlay, addTopMap(null)
 * redraws on the map given before, so a prop setter that calls it redraws once the view is on a
 * map.
 */
public abstract class OverlayOptionsView extends View implements OverlayView {

  protected BaiduMap baiduMap = null;

  private List<Overlay> mOverlayList = new ArrayList<Overlay>();

  public OverlayOptionsView(Context context) {
    super(context);
  }

  /**
   * The options of the overlays the current props draw.
   */
  protected abstract List<OverlayOptions> getOverlayOptions();

  @Override
  public void addTopMap(BaiduMap baiduMap) {
    if (baiduMap != null) {
      this.baiduMap = baiduMap;
    }
    if (this.baiduMap == null) {
      return;
    }
    remove();
    for (OverlayOptions o : getOverlayOptions()) {
      mOverlayList.add(this.baiduMap.addOverlay(o));
    }
  }

  @Override
  public void remove() {
    for (Overlay item : mOverlayList) {
      item.remove();
    }
    mOverlayList.clear();
  }
}
