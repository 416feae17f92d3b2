// Stand-in for the Baidu map SDK's MapStatus: what the map shows; here, its zoom level.
package com.baidu.mapapi.map;

public class MapStatus {

  public final float zoom;

  MapStatus(float zoom) {
    this.zoom = zoom;
  }
}
