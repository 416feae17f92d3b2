// Stand-in for the Baidu search SDK's PoiSearch: searches the POI data file (see PoiInfo) and
// answers on the main looper, as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiSearch {

  private OnGetPoiSearchResultListener listener;

  public static PoiSearch newInstance() {
    return new PoiSearch();
  }

  public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
    this.listener = listener;
  }

  public boolean searchInCity(PoiCitySearchOption option) {
    PoiResult result = new PoiResult(PoiInfo.find(option.city, option.keyword), option.pageNum, option.pageCapacity);
    return new Handler(Looper.getMainLooper()).post(() -> listener.onGetPoiResult(result));
  }

  public void destroy() {
    listener = null;
  }
}
