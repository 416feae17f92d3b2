// Stand-in for the Baidu map SDK's OpenClientUtil: the installed Baidu Map app's version (0 when
// it is missing) from the package manager, and its download page opened by ACTION_VIEW.
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class OpenClientUtil {

  public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
  private static final String DOWNLOAD_PAGE = "https://map.baidu.com/";

  public static int getBaiduMapVersion(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }

  public static void getLatestBaiduMapApp(Context context) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_PAGE)));
  }
}
