// Stand-in for the Baidu search SDK's BikingRouteLine.
package com.baidu.mapapi.search.route;

import java.util.List;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {

  BikingRouteLine(List<PlanNode> nodes) {
    super(nodes, BikingStep::new);
  }

  public static class BikingStep extends RouteStep {
    BikingStep(PlanNode entrance, PlanNode exit) {
      super(entrance, exit);
    }
  }
}
