// Stand-in for the Baidu search SDK's OnGetSuggestionResultListener: hears a suggestion's answer.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

  void onGetSuggestionResult(SuggestionResult suggestionResult);
}
