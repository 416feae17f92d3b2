// Stand-in for a Baidu route line: one step between each two consecutive nodes of the plan.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Steps join consecutive nodes by straight lines, unlike the Baidu SDK's road routes.
 */
public class RouteLine<T extends RouteStep> {

  private final List<T> steps = new ArrayList<>();

  RouteLine(List<PlanNode> nodes, BiFunction<PlanNode, PlanNode, T> step) {
    for (int i = 0; i + 1 < nodes.size(); i++) {
      steps.add(step.apply(nodes.get(i), nodes.get(i + 1)));
    }
  }

  public List<T> getAllStep() {
    return steps;
  }

  public PlanNode getStarting() {
    return steps.get(0).getEntrance();
  }

  public PlanNode getTerminal() {
    return steps.get(steps.size() - 1).getExit();
  }

  public int getDistance() {
    int distance = 0;
    for (T step : steps) {
      distance += step.getDistance();
    }
    return distance;
  }
}
