// Stand-in for the Baidu search SDK's MassTransitRouteLine: its steps, each also a leg of its own
// in getNewSteps. A step's one traffic condition covers all its way-point segments with status 0,
// unknown, as no traffic is known here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MassTransitRouteLine extends RouteLine<MassTransitRouteLine.TransitStep> {

  MassTransitRouteLine(List<PlanNode> nodes) {
    super(nodes, TransitStep::new);
  }

  public List<List<TransitStep>> getNewSteps() {
    List<List<TransitStep>> legs = new ArrayList<>();
    for (TransitStep step : getAllStep()) {
      legs.add(Collections.singletonList(step));
    }
    return legs;
  }

  public static class TransitStep extends RouteStep {
    TransitStep(PlanNode entrance, PlanNode exit) {
      super(entrance, exit);
    }

    public LatLng getStartLocation() {
      return getEntrance().getLocation();
    }

    public LatLng getEndLocation() {
      return getExit().getLocation();
    }

    public List<TrafficCondition> getTrafficConditions() {
      return Collections.singletonList(new TrafficCondition(getWayPoints().size() - 1));
    }

    public static class TrafficCondition {
      private final int trafficGeoCnt;

      TrafficCondition(int trafficGeoCnt) {
        this.trafficGeoCnt = trafficGeoCnt;
      }

      public int getTrafficStatus() {
        return 0;
      }

      public int getTrafficGeoCnt() {
        return trafficGeoCnt;
      }
    }
  }
}
