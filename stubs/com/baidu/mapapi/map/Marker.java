// Stand-in for the Baidu map SDK's Marker: an icon at one point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class Marker extends Overlay {

  private final BitmapDescriptor icon;
  String title;

  Marker(LatLng position, BitmapDescriptor icon) {
    super("marker", Collections.singletonList(position));
    this.icon = icon;
  }

  public LatLng getPosition() {
    return points.get(0);
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }
}
