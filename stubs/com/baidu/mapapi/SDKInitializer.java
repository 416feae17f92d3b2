// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context (the map's
// resources are read through it), the coordinate type and the https switch.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

  private static Context context;
  private static CoordType coordType = CoordType.BD09LL;
  private static boolean httpsEnable;

  public static void initialize(Context context) {
    SDKInitializer.context = context.getApplicationContext();
  }

  public static Context getContext() {
    return context;
  }

  public static void setCoordType(CoordType coordType) {
    SDKInitializer.coordType = coordType;
  }

  public static CoordType getCoordType() {
    return coordType;
  }

  public static void setHttpsEnable(boolean enable) {
    httpsEnable = enable;
  }

  public static boolean isHttpsEnable() {
    return httpsEnable;
  }
}
