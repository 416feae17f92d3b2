// Stand-in for a Baidu route search's answer: the planned line, or ST_EN_TOO_NEAR (and no line)
// when it is 0 m long.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class RouteResult<L extends RouteLine<?>> extends SearchResult {

  private final List<L> routeLines;

  RouteResult(L line) {
    super(line.getDistance() == 0 ? ERRORNO.ST_EN_TOO_NEAR : ERRORNO.NO_ERROR);
    routeLines = error == ERRORNO.NO_ERROR ? Collections.singletonList(line) : null;
  }

  public List<L> getRouteLines() {
    return routeLines;
  }
}
