// Stand-in for the Baidu map SDK's ArcOptions: holds what it is given and makes an arc through
// three points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;

public class ArcOptions extends OverlayOptions {

  private LatLng start;
  private LatLng middle;
  private LatLng end;
  private int color = 0xff000000;
  private int width = 5;

  public ArcOptions points(LatLng start, LatLng middle, LatLng end) {
    this.start = start;
    this.middle = middle;
    this.end = end;
    return this;
  }

  public ArcOptions color(int color) {
    this.color = color;
    return this;
  }

  public ArcOptions width(int width) {
    this.width = width;
    return this;
  }

  @Override
  Overlay createOverlay() {
    return new Overlay("arc", Arrays.asList(start, middle, end));
  }
}
