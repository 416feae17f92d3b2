// Stand-in for the Baidu location SDK's BDLocation: an Android Location as type 161 (a fix), its
// coordinates as the provider gave them; or, with none, type 62 (no fix) at Double.MIN_VALUE.
// When the option asks, the address fields come from Android's Geocoder (its first Address; none
// found leaves them null; cityCode and the building have no Android counterpart and stay null),
// and the POI list holds the places of the search stand-in's POI data file within 1 km, nearest
// first.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BDLocation {

  private static final int TypeNetWorkLocation = 161;
  private static final int TypeCriteriaException = 62;

  private final Location location;
  private Address address;
  private List<Poi> poiList;

  BDLocation(Context context, Location location, LocationClientOption option) {
    this.location = location;
    if (location == null) {
      return;
    }
    if (option.isNeedAddress) {
      try {
        List<Address> addresses = new Geocoder(context)
            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
      } catch (IOException e) {
        // No geocoder service answered: no address.
      }
    }
    if (option.isNeedLocationPoiList) {
      poiList = new ArrayList<>();
      float[] metres = new float[1];
      // Every place of the data file: any city, any name.
      for (PoiInfo place : PoiInfo.find("", "")) {
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
            place.getLocation().latitude, place.getLocation().longitude, metres);
        if (metres[0] <= 1000) {
          poiList.add(new Poi(place.getUid(), place.getName(), 1 - metres[0] / 1000));
        }
      }
      // Nearest first: the highest rank.
      poiList.sort((a, b) -> Double.compare(b.getRank(), a.getRank()));
    }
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
    return address != null ? address.getAddressLine(0) : null;
  }

  public String getCountryCode() {
    return address != null ? address.getCountryCode() : null;
  }

  public String getCountry() {
    return address != null ? address.getCountryName() : null;
  }

  public String getProvince() {
    return address != null ? address.getAdminArea() : null;
  }

  public String getCityCode() {
    return null;
  }

  public String getCity() {
    return address != null ? address.getLocality() : null;
  }

  public String getDistrict() {
    return address != null ? address.getSubLocality() : null;
  }

  public String getStreet() {
    return address != null ? address.getThoroughfare() : null;
  }

  public String getStreetNumber() {
    return address != null ? address.getSubThoroughfare() : null;
  }

  public String getBuildingID() {
    return null;
  }

  public String getBuildingName() {
    return null;
  }

  public List<Poi> getPoiList() {
    return poiList;
  }
}
