// Stand-in for the Baidu location SDK's Poi: a place of the POI data file near a location, ranked
// from 1 (at the location) down to 0 (1 km away).
package com.baidu.location;

public class Poi {

  private final String id;
  private final String name;
  private final double rank;

  Poi(String id, String name, double rank) {
    this.id = id;
    this.name = name;
    this.rank = rank;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public double getRank() {
    return rank;
  }
}
