// Stand-in for a step of a Baidu route line: the straight way from one node (its entrance) to the
// next (its exit), its bearing and its length in metres.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class RouteStep {

  private static final double EARTH_RADIUS = 6371000;

  private final PlanNode entrance;
  private final PlanNode exit;

  RouteStep(PlanNode entrance, PlanNode exit) {
    this.entrance = entrance;
    this.exit = exit;
  }

  public PlanNode getEntrance() {
    return entrance;
  }

  public PlanNode getExit() {
    return exit;
  }

  public List<LatLng> getWayPoints() {
    return Arrays.asList(entrance.getLocation(), exit.getLocation());
  }

  /** Degrees clockwise from north. */
  public int getDirection() {
    double lat1 = Math.toRadians(entrance.getLocation().latitude);
    double lat2 = Math.toRadians(exit.getLocation().latitude);
    double dLng = Math.toRadians(exit.getLocation().longitude - entrance.getLocation().longitude);
    double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
        Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
    return (int) Math.round((bearing + 360) % 360);
  }

  /** Great-circle metres (haversine). */
  public int getDistance() {
    double lat1 = Math.toRadians(entrance.getLocation().latitude);
    double lat2 = Math.toRadians(exit.getLocation().latitude);
    double dLng = Math.toRadians(exit.getLocation().longitude - entrance.getLocation().longitude);
    double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
    return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(h)));
  }
}
