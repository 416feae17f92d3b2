// Stand-in for the Baidu navigation SDK's BaiduMapNavigation: the Baidu Map app (another program)
// is handed the navigation by an ACTION_VIEW intent to its package, with a baidumap://map/navi uri
// whose query holds the two points (latitude,longitude) and their names.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.OpenClientUtil;

public class BaiduMapNavigation {

  public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
    if (OpenClientUtil.getBaiduMapVersion(context) == 0) {
      throw new BaiduMapAppNotSupportNaviException();
    }
    Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("navi")
        .appendQueryParameter("origin", point(para.startPoint))
        .appendQueryParameter("origin_name", para.startName)
        .appendQueryParameter("destination", point(para.endPoint))
        .appendQueryParameter("destination_name", para.endName)
        .build();
    context.startActivity(new Intent(Intent.ACTION_VIEW, uri)
        .setPackage(OpenClientUtil.BAIDU_MAP_PACKAGE)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  private static String point(LatLng latLng) {
    return latLng.latitude + "," + latLng.longitude;
  }
}
