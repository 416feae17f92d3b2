/*
 * Receives Baidu suggestion and POI search callbacks, flattens their results into React Native
 * maps and emits both kinds under the same event name, "onSearchomplete", through the owning
 * module. A null result or an error other than NO_ERROR yields a map holding only errcode. After
 * emitting, the matching search object is destroyed, so each search object handles a single
 * request. The detail and indoor callbacks emit nothing; the ones shown here destroy the POI
 * search, except the PoiDetailResult overload.
 */
package com.zalnevio.reactnative.baidumap.listener;

import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zalnevio.reactnative.baidumap.module.BaseModule;

import java.util.ArrayList;
import java.util.List;

public class MySearchListener implements OnGetSuggestionResultListener, OnGetPoiSearchResultListener {
    private BaseModule module;
    /**
     * Either search object may be null; destroy is then skipped.
     */
    private SuggestionSearch suggestionSearch;
    private PoiSearch poiSearch;

    public MySearchListener(BaseModule module, SuggestionSearch suggestionSearch, PoiSearch poiSearch) {
        this.module = module;
        this.suggestionSearch = suggestionSearch;
        this.poiSearch = poiSearch;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        WritableMap map = Arguments.createMap();
        // errcode is the result's status, or -1 when the result itself is null, e.g. a null
        // callback gives errcode -1.
        if (suggestionResult == null || !SearchResult.ERRORNO.NO_ERROR.equals(suggestionResult.error)) {
            map.putInt("errcode", suggestionResult == null ? -1 : suggestionResult.status);

        } else { //正常返回结果的时候，此处可以获得想要的结果数据

            WritableArray result = Arguments.createArray();
            // A null suggestion list is replaced by an empty one, so "result" is always present on
            // success, possibly as an empty array.
            List<SuggestionResult.SuggestionInfo> suggestions = suggestionResult.getAllSuggestions() == null ? new ArrayList<SuggestionResult.SuggestionInfo>() : suggestionResult.getAllSuggestions();
            if (suggestions != null) {
                for (SuggestionResult.SuggestionInfo item : suggestions) {
                    WritableMap itemMap = Arguments.createMap();
                    itemMap.putString("address", item.getAddress());
                    itemMap.putString("city", item.getCity());
                    itemMap.putString("district", item.getDistrict());
                    itemMap.putString("key", item.getKey());
                    itemMap.putString("tag", item.getTag());
                    // Suggestions without a point are sent without latitude and longitude keys.
                    if (item.getPt() != null) {
                        itemMap.putDouble("latitude", item.getPt().latitude);
                        itemMap.putDouble("longitude", item.getPt().longitude);
                    }

                    result.pushMap(itemMap);
                }
            }
            map.putArray("result", result);

            Log.i("搜索成功", "onSearchomplete");
        }

        // Same event name as POI results; JavaScript tells them apart by shape, since only POI
        // results carry total and totalPage.
        module.sendEvent("onSearchomplete", map);

        // Destroyed after the event is sent, so this suggestion search cannot be used for another
        // query.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        WritableMap map = Arguments.createMap();
        if (poiResult == null || !SearchResult.ERRORNO.NO_ERROR.equals(poiResult.error)) {
            map.putInt("errcode", poiResult == null ? -1 : poiResult.status);

        } else { //正常返回结果的时候，此处可以获得想要的结果数据

            WritableArray result = Arguments.createArray();
            // A null list leaves "result" empty while total and totalPage are still reported.
            List<PoiInfo> poiInfoList = poiResult.getAllPoi();
            if (poiInfoList != null) {
                for (PoiInfo item : poiInfoList) {
                    WritableMap itemMap = Arguments.createMap();
                    itemMap.putString("address", item.getAddress());
                    itemMap.putString("province", item.getProvince());
                    itemMap.putString("city", item.getCity());
                    itemMap.putString("area", item.getArea());
                    itemMap.putString("name", item.getName());
                    itemMap.putString("uid", item.getUid());
                    // type and tag are included only when detail info is present.
                    if (item.getPoiDetailInfo() != null) {
                        itemMap.putString("type", item.getPoiDetailInfo().getType());
                        itemMap.putString("tag", item.getPoiDetailInfo().getTag());
                    }
                    if (item.getLocation() != null) {
                        itemMap.putDouble("latitude", item.getLocation().latitude);
                        itemMap.putDouble("longitude", item.getLocation().longitude);
                    }

                    result.pushMap(itemMap);
                }
            }
            // total and totalPage are the SDK's counts for the whole search, not just the POIs in
            // this page's result array.
            map.putInt("total", poiResult.getTotalPoiNum());
            map.putInt("totalPage", poiResult.getTotalPageNum());
            map.putArray("result", result);

            Log.i("搜索成功", "onSearchomplete");
        }

        module.sendEvent("onSearchomplete", map);

        // Destroyed after emitting, so paging further with this same PoiSearch is not possible.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    /**
     * This overload neither emits an event nor destroys the POI search.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        // Detail results are not forwarded to JavaScript; the callback only releases the POI
        // search.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        // Indoor results are likewise dropped, and the POI search is released.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

}
