// Stand-in for the Baidu location SDK's BDLocation: an Android Location as type 161 (a fix), its
// coordinates as the provider gave them; or, with none, type 62 (no fix) at Double.MIN_VALUE.
// There is no address lookup here: the address fields and the POI list are null.
package com.baidu.location;

import android.location.Location;

import java.util.List;

public class BDLocation {

  private static final int TypeNetWorkLocation = 161;
  private static final int TypeCriteriaException = 62;

  private final Location location;

  BDLocation(Location location) {
    this.location = location;
  }

  public int getLocType() {
    return location != null ? TypeNetWorkLocation : TypeCriteriaException;
  }

  public double getLatitude() {
    return location != null ? location.getLatitude() : Double.MIN_VALUE;
  }

  public double getLongitude() {
    return location != null ? location.getLongitude() : Double.MIN_VALUE;
  }

  public float getDirection() {
    return location != null ? location.getBearing() : 0;
  }

  public double getAltitude() {
    return location != null ? location.getAltitude() : 0;
  }

  public float getRadius() {
    return location != null ? location.getAccuracy() : 0;
  }

  public String getAddrStr() {
    return null;
  }

  public String getCountryCode() {
    return null;
  }

  public String getCountry() {
    return null;
  }

  public String getProvince() {
    return null;
  }

  public String getCityCode() {
    return null;
  }

  public String getCity() {
    return null;
  }

  public String getDistrict() {
    return null;
  }

  public String getStreet() {
    return null;
  }

  public String getStreetNumber() {
    return null;
  }

  public String getBuildingID() {
    return null;
  }

  public String getBuildingName() {
    return null;
  }

  public List<Poi> getPoiList() {
    return null;
  }
}
