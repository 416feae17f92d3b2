// Stand-in for the Baidu map SDK's Polyline: a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

  private final int width;
  private final int color;
  private final boolean dottedLine;

  Polyline(List<LatLng> points, int width, int color, boolean dottedLine) {
    super("polyline", points);
    this.width = width;
    this.color = color;
    this.dottedLine = dottedLine;
  }

  public int getWidth() {
    return width;
  }

  public int getColor() {
    return color;
  }

  public boolean isDottedLine() {
    return dottedLine;
  }
}
