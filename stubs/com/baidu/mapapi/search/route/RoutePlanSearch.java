// Stand-in for the Baidu search SDK's RoutePlanSearch, replacing Baidu's route server: it plans
// each mode from the option's nodes (see RouteLine) and answers, on the main looper as the SDK
// does, the listener set when the answer comes; a destroyed search answers nothing more.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private OnGetRoutePlanResultListener listener;

  public static RoutePlanSearch newInstance() {
    return new RoutePlanSearch();
  }

  public void destroy() {
    handler.removeCallbacksAndMessages(null);
    listener = null;
  }

  public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
    this.listener = listener;
  }

  public boolean drivingSearch(DrivingRoutePlanOption option) {
    boolean traffic = option.trafficPolicy == DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC;
    DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(option.nodes(), traffic));
    return handler.post(() -> listener.onGetDrivingRouteResult(result));
  }

  public boolean bikingSearch(BikingRoutePlanOption option) {
    BikingRouteResult result = new BikingRouteResult(new BikingRouteLine(option.nodes()));
    return handler.post(() -> listener.onGetBikingRouteResult(result));
  }

  public boolean walkingSearch(WalkingRoutePlanOption option) {
    WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(option.nodes()));
    return handler.post(() -> listener.onGetWalkingRouteResult(result));
  }

  public boolean masstransitSearch(MassTransitRoutePlanOption option) {
    MassTransitRouteResult result = new MassTransitRouteResult(new MassTransitRouteLine(option.nodes()));
    return handler.post(() -> listener.onGetMassTransitRouteResult(result));
  }
}
