package com.zalnevio.reactnative.baidumap.util.clusterutil.pojo;

import com.baidu.mapapi.model.LatLng;

/**
 * One point of a marker cluster, with the title its marker shows when it stands alone.
 */
public class ClusterPoint {
  private final LatLng position;
  private final String title;

  public ClusterPoint(LatLng position, String title) {
    this.position = position;
    this.title = title;
  }

  public LatLng getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }
}
