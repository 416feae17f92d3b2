// Stand-in for the Baidu search SDK's WalkingRouteLine.
package com.baidu.mapapi.search.route;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

  WalkingRouteLine(List<PlanNode> nodes) {
    super(nodes, WalkingStep::new);
  }

  public static class WalkingStep extends RouteStep {
    WalkingStep(PlanNode entrance, PlanNode exit) {
      super(entrance, exit);
    }
  }
}
