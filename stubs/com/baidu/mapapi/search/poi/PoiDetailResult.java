// Stand-in for the Baidu search SDK's PoiDetailResult: an answer the search stand-in never gives.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
