/*
 * Registers the Baidu map integration with React Native: three native modules (GeolocationModule,
 * MapAppModule, PlanInfoModule) and ten view managers for the map view, its overlays, marker
 * clustering and route plans. Building the view managers first initializes the Baidu map SDK, so
 * the SDK is configured before any view manager is created.
 */
package com.zalnevio.reactnative.baidumap;

import android.os.Looper;

import androidx.annotation.MainThread;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zalnevio.reactnative.baidumap.module.GeolocationModule;
import com.zalnevio.reactnative.baidumap.module.MapAppModule;
import com.zalnevio.reactnative.baidumap.module.PlanInfoModule;
import com.zalnevio.reactnative.baidumap.uimanager.MapViewManager;
import com.zalnevio.reactnative.baidumap.uimanager.MarkerClusterManager;
import com.zalnevio.reactnative.baidumap.uimanager.OverlayArcManager;
import com.zalnevio.reactnative.baidumap.uimanager.OverlayCircleManager;
import com.zalnevio.reactnative.baidumap.uimanager.OverlayInfoWindowManager;
import com.zalnevio.reactnative.baidumap.uimanager.OverlayMarkerManager;
import com.zalnevio.reactnative.baidumap.uimanager.OverlayPolygonManager;
import com.zalnevio.reactnative.baidumap.uimanager.OverlayPolylineManager;
import com.zalnevio.reactnative.baidumap.uimanager.OverlayTextManager;
import com.zalnevio.reactnative.baidumap.uimanager.RoutePlanManager;

import java.util.Arrays;
import java.util.List;

public class BaiduMapPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each call builds new module instances bound to the given context.
    return Arrays.<NativeModule>asList(
        new GeolocationModule(reactContext),
        new MapAppModule(reactContext),
        new PlanInfoModule(reactContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Runs before any view manager is constructed, so the SDK is configured by the time map views
    // can be created.
    init(reactContext);

    return Arrays.<ViewManager>asList(
        new MapViewManager(),
        new OverlayMarkerManager(),
        new OverlayInfoWindowManager(),
        new OverlayArcManager(),
        new OverlayCircleManager(),
        new OverlayPolygonManager(),
        new OverlayPolylineManager(),
        new MarkerClusterManager(),
        new OverlayTextManager(),
        new RoutePlanManager()
    );
  }

  @MainThread
  protected void init(ReactApplicationContext reactContext) {
    // Looper.prepare throws if the current thread already has a looper, so it is called only when
    // the thread has none.
    if (Looper.myLooper() == null) {
      Looper.prepare();
    }
    // Passes the application context, not the React context itself.
    SDKInitializer.initialize(reactContext.getApplicationContext());
    // Sets the SDK's coordinate type to BD09LL, the system it uses for latitude and longitude
    // values.
    SDKInitializer.setCoordType(CoordType.BD09LL);
    SDKInitializer.setHttpsEnable(true);
  }
}
