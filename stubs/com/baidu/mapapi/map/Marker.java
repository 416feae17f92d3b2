// Stand-in for the Baidu map SDK's Marker: an icon at one point.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class Marker extends Overlay {

  private final BitmapDescriptor icon;
  private final Bundle extraInfo;
  String title;

  Marker(LatLng position, BitmapDescriptor icon, Bundle extraInfo) {
    super("marker", Collections.singletonList(position));
    this.icon = icon;
    this.extraInfo = extraInfo;
  }

  public LatLng getPosition() {
    return points.get(0);
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public Bundle getExtraInfo() {
    return extraInfo;
  }

  public String getTitle() {
    return title;
  }
}
