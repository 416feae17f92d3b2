// Stand-in for the Baidu search SDK's SearchResult: the error of an answer, and its code as status.
package com.baidu.mapapi.search.core;

public class SearchResult {

  public enum ERRORNO {
    NO_ERROR,
    RESULT_NOT_FOUND,
    AMBIGUOUS_ROURE_ADDR,
    ST_EN_TOO_NEAR
  }

  public final ERRORNO error;
  public final int status;

  protected SearchResult(ERRORNO error) {
    this.error = error;
    this.status = error.ordinal();
  }
}
