// Stand-in for the Baidu search SDK's WalkingRouteResult.
package com.baidu.mapapi.search.route;

public class WalkingRouteResult extends RouteResult<WalkingRouteLine> {

  WalkingRouteResult(WalkingRouteLine line) {
    super(line);
  }
}
