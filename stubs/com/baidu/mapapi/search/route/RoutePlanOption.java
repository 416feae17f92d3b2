// Stand-in for what a Baidu route plan option holds: where the route starts and ends.
package com.baidu.mapapi.search.route;

import java.util.Arrays;
import java.util.List;

public class RoutePlanOption<O extends RoutePlanOption<O>> {

  PlanNode from;
  PlanNode to;

  @SuppressWarnings("unchecked")
  public O from(PlanNode from) {
    this.from = from;
    return (O) this;
  }

  @SuppressWarnings("unchecked")
  public O to(PlanNode to) {
    this.to = to;
    return (O) this;
  }

  List<PlanNode> nodes() {
    return Arrays.asList(from, to);
  }
}
