// Stand-in for the Baidu search SDK's PoiDetailSearchResult: an answer the search stand-in never gives.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
