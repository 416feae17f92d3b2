// Stand-in for the Baidu search SDK's PoiResult: one page (numbered from 0) of the places found,
// and how many there are in all; RESULT_NOT_FOUND when there is none.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

  private final List<PoiInfo> found;
  private final int pageNum;
  private final int pageCapacity;

  PoiResult(List<PoiInfo> found, int pageNum, int pageCapacity) {
    super(found.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
    this.found = found;
    this.pageNum = pageNum;
    this.pageCapacity = pageCapacity;
  }

  public List<PoiInfo> getAllPoi() {
    int from = Math.min(pageNum * pageCapacity, found.size());
    return found.subList(from, Math.min(from + pageCapacity, found.size()));
  }

  public int getTotalPoiNum() {
    return found.size();
  }

  public int getTotalPageNum() {
    return (found.size() + pageCapacity - 1) / pageCapacity;
  }
}
