// Stand-in for the Baidu search SDK's DrivingRouteLine. Asked for traffic, each step gives one
// status for its one way-point segment: 0, unknown, as no traffic is known here.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

  DrivingRouteLine(List<PlanNode> nodes, boolean traffic) {
    super(nodes, (entrance, exit) -> new DrivingStep(entrance, exit, traffic));
  }

  public static class DrivingStep extends RouteStep {
    private final int[] trafficList;

    DrivingStep(PlanNode entrance, PlanNode exit, boolean traffic) {
      super(entrance, exit);
      trafficList = traffic ? new int[1] : null;
    }

    public int[] getTrafficList() {
      return trafficList;
    }
  }
}
