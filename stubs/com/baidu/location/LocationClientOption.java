// Stand-in for the Baidu location SDK's LocationClientOption: what a LocationClient's locations
// carry. The stand-in converts no coordinates, so the coordinate type is not kept.
package com.baidu.location;

public class LocationClientOption {

  boolean isNeedAddress;
  boolean isNeedLocationPoiList;

  public void setCoorType(String coorType) {
  }

  public void setIsNeedAddress(boolean isNeedAddress) {
    this.isNeedAddress = isNeedAddress;
  }

  public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    this.isNeedLocationPoiList = isNeedLocationPoiList;
  }
}
