// Stand-in for the Baidu search SDK's SuggestionResult: the places whose name holds the keyword,
// as suggestions; RESULT_NOT_FOUND when there is none.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {

  public static class SuggestionInfo {
    private final PoiInfo poi;

    SuggestionInfo(PoiInfo poi) {
      this.poi = poi;
    }

    public String getKey() {
      return poi.getName();
    }

    public String getCity() {
      return poi.getCity();
    }

    public String getDistrict() {
      return poi.getArea();
    }

    public String getAddress() {
      return poi.getAddress();
    }

    public String getTag() {
      return poi.getPoiDetailInfo().getTag();
    }

    public LatLng getPt() {
      return poi.getLocation();
    }
  }

  private final List<SuggestionInfo> suggestions = new ArrayList<>();

  SuggestionResult(List<PoiInfo> found) {
    super(found.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
    for (PoiInfo poi : found) {
      suggestions.add(new SuggestionInfo(poi));
    }
  }

  public List<SuggestionInfo> getAllSuggestions() {
    return suggestions;
  }
}
