// Stand-in for the Baidu search SDK's SuggestionSearch: suggests places of the POI data file (see
// PoiInfo) and answers on the main looper, as the SDK does.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

public class SuggestionSearch {

  private OnGetSuggestionResultListener listener;

  public static SuggestionSearch newInstance() {
    return new SuggestionSearch();
  }

  public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
    this.listener = listener;
  }

  public boolean requestSuggest(SuggestionSearchOption option) {
    SuggestionResult result = new SuggestionResult(PoiInfo.find(option.city, option.keyword));
    return new Handler(Looper.getMainLooper()).post(() -> listener.onGetSuggestionResult(result));
  }

  public void destroy() {
    listener = null;
  }
}
