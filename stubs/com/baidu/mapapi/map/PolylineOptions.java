// Stand-in for the Baidu map SDK's PolylineOptions: holds what it is given and makes a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {

  private List<LatLng> points;
  private int width = 5;
  private int color = 0xff000000;
  private int zIndex;
  private boolean dottedLine;
  private boolean focus;
  private List<Integer> textureIndex;
  private List<BitmapDescriptor> customTextureList;

  public PolylineOptions points(List<LatLng> points) {
    this.points = points;
    return this;
  }

  public PolylineOptions width(int width) {
    this.width = width;
    return this;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }

  public PolylineOptions zIndex(int zIndex) {
    this.zIndex = zIndex;
    return this;
  }

  public PolylineOptions dottedLine(boolean dottedLine) {
    this.dottedLine = dottedLine;
    return this;
  }

  public PolylineOptions focus(boolean focus) {
    this.focus = focus;
    return this;
  }

  public PolylineOptions textureIndex(List<Integer> textureIndex) {
    this.textureIndex = textureIndex;
    return this;
  }

  public PolylineOptions customTextureList(List<BitmapDescriptor> customTextureList) {
    this.customTextureList = customTextureList;
    return this;
  }

  @Override
  Overlay createOverlay() {
    // Only points and textureIndex reach the Polyline in this stub; width, colour, zIndex, dotted
    // line, focus and custom textures are dropped, unlike in the Baidu SDK.
    return new Polyline(points, textureIndex);
  }
}
