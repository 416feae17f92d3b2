// Stand-in for the Baidu map SDK's Overlay: one thing drawn on a map, known by its kind and its
// points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Overlay {

  BaiduMap map;
  final String kind;
  final List<LatLng> points;

  Overlay(String kind, List<LatLng> points) {
    this.kind = kind;
    this.points = points;
  }

  public String getKind() {
    return kind;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public void remove() {
    if (map != null) {
      map.removeOverlay(this);
    }
  }

  @Override
  public String toString() {
    return kind + " " + points;
  }
}
