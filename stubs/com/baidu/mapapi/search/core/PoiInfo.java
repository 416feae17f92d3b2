// Stand-in for the Baidu search SDK's PoiInfo: one place of the POI data file pois.tsv beside this
// class (uid, name, type, tag, province, city, area, address, latitude, longitude), which the
// suggestion and POI search stand-ins search by keyword (in the name) and city.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiInfo {

  public static class PoiDetailInfo {
    private final String type;
    private final String tag;

    PoiDetailInfo(String type, String tag) {
      this.type = type;
      this.tag = tag;
    }

    public String getType() {
      return type;
    }

    public String getTag() {
      return tag;
    }
  }

  private final String[] fields;

  private PoiInfo(String[] fields) {
    this.fields = fields;
  }

  /** The places of the data file in the city (a prefix, "北京" finds "北京市") named with keyword. */
  public static List<PoiInfo> find(String city, String keyword) {
    List<PoiInfo> found = new ArrayList<>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        PoiInfo.class.getResourceAsStream("pois.tsv"), StandardCharsets.UTF_8))) {
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        PoiInfo poi = new PoiInfo(line.split("\t"));
        if (poi.getCity().startsWith(city) && poi.getName().contains(keyword)) {
          found.add(poi);
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return found;
  }

  public String getUid() {
    return fields[0];
  }

  public String getName() {
    return fields[1];
  }

  public PoiDetailInfo getPoiDetailInfo() {
    return new PoiDetailInfo(fields[2], fields[3]);
  }

  public String getProvince() {
    return fields[4];
  }

  public String getCity() {
    return fields[5];
  }

  public String getArea() {
    return fields[6];
  }

  public String getAddress() {
    return fields[7];
  }

  public LatLng getLocation() {
    return new LatLng(Double.parseDouble(fields[8]), Double.parseDouble(fields[9]));
  }
}
