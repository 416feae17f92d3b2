// Stand-in for the Baidu search SDK's DrivingRoutePlanOption: start, pass-by points in order, end,
// the policy, and whether traffic is asked for.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrivingRoutePlanOption extends RoutePlanOption<DrivingRoutePlanOption> {

  public enum DrivingPolicy {
    ECAR_DIS_FIRST
  }

  public enum DrivingTrafficPolicy {
    ROUTE_PATH_AND_TRAFFIC
  }

  private List<PlanNode> passBy = Collections.emptyList();
  DrivingPolicy policy;
  DrivingTrafficPolicy trafficPolicy;

  public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
    this.passBy = passBy;
    return this;
  }

  public DrivingRoutePlanOption policy(DrivingPolicy policy) {
    this.policy = policy;
    return this;
  }

  public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy trafficPolicy) {
    this.trafficPolicy = trafficPolicy;
    return this;
  }

  @Override
  List<PlanNode> nodes() {
    List<PlanNode> nodes = new ArrayList<>();
    nodes.add(from);
    nodes.addAll(passBy);
    nodes.add(to);
    return nodes;
  }
}
