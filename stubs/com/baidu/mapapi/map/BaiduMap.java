// Stand-in for the Baidu map SDK's BaiduMap, as a plain renderer: it keeps the overlays on the
// map in getOverlays() and logs each one it adds or removes (kind and points). A tap on a marker
// is the host's tapMarker call.
package com.baidu.mapapi.map;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

  public interface OnMarkerClickListener {

    boolean onMarkerClick(Marker marker);
  }

  private final List<Overlay> overlays = new ArrayList<>();
  private OnMarkerClickListener onMarkerClickListener;
  private InfoWindow infoWindow;
  // the map stays at one zoom level, a city's
  private final MapStatus mapStatus = new MapStatus(12);

  public Overlay addOverlay(OverlayOptions options) {
    Overlay overlay = options.createOverlay();
    overlay.map = this;
    overlays.add(overlay);
    Log.i("BaiduMap", "add " + overlay);
    return overlay;
  }

  void removeOverlay(Overlay overlay) {
    if (overlays.remove(overlay)) {
      Log.i("BaiduMap", "remove " + overlay);
    }
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    onMarkerClickListener = listener;
  }

  public List<Overlay> getOverlays() {
    return overlays;
  }

  public boolean tapMarker(Marker marker) {
    return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
  }

  public void showInfoWindow(InfoWindow infoWindow) {
    this.infoWindow = infoWindow;
    Log.i("BaiduMap", "show " + infoWindow);
  }

  public void hideInfoWindow() {
    if (infoWindow != null) {
      Log.i("BaiduMap", "hide " + infoWindow);
    }
    infoWindow = null;
  }

  public InfoWindow getInfoWindow() {
    return infoWindow;
  }

  public MapStatus getMapStatus() {
    return mapStatus;
  }
}
