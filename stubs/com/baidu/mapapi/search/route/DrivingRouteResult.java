// Stand-in for the Baidu search SDK's DrivingRouteResult.
package com.baidu.mapapi.search.route;

public class DrivingRouteResult extends RouteResult<DrivingRouteLine> {

  DrivingRouteResult(DrivingRouteLine line) {
    super(line);
  }
}
