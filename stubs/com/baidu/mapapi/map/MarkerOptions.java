// Stand-in for the Baidu map SDK's MarkerOptions: holds what it is given and makes a Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

  private LatLng position;
  private BitmapDescriptor icon;
  private Bundle extraInfo;
  private String title;
  private float rotate;
  private int zIndex;
  private float anchorX = 0.5f;
  private float anchorY = 1f;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions extraInfo(Bundle extraInfo) {
    this.extraInfo = extraInfo;
    return this;
  }

  public MarkerOptions rotate(float rotate) {
    this.rotate = rotate;
    return this;
  }

  public MarkerOptions zIndex(int zIndex) {
    this.zIndex = zIndex;
    return this;
  }

  public MarkerOptions anchor(float anchorX, float anchorY) {
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  @Override
  Overlay createOverlay() {
    // The Marker keeps only position, icon and title; extraInfo, rotate, zIndex and anchor are
    // dropped, unlike in the Baidu SDK.
    Marker marker = new Marker(position, icon);
    marker.title = title;
    return marker;
  }
}
