// Stand-in for the Baidu map SDK's Polyline: a line through points, with the texture index of each
// segment when it has them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

  private final List<Integer> textureIndex;

  Polyline(List<LatLng> points, List<Integer> textureIndex) {
    super("polyline", points);
    this.textureIndex = textureIndex;
  }

  public List<Integer> getTextureIndex() {
    return textureIndex;
  }
}
