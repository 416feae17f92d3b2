package com.zalnevio.reactnative.baidumap.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalnevio.reactnative.baidumap.util.OpenTripartiteMap;

/**
 * Opens navigation in the Baidu Map app; the install dialog shows over the current activity.
 */
public class MapAppModule extends BaseModule {

  public MapAppModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "MapAppModule";
  }

  /**
   * Coordinates as decimal strings, as OpenTripartiteMap takes them.
   */
  @ReactMethod
  public void startBaiduNavi(String startLatitude, String startLongitude, String endLatitude, String endLongitude, String startName, String endName) {
    OpenTripartiteMap.setContext(getCurrentActivity());
    OpenTripartiteMap.startBaiduNavi(startLatitude, startLongitude, endLatitude, endLongitude, startName, endName);
  }
}
