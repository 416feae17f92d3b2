// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: reads images from the app's assets
// and resources through the context SDKInitializer was given; null when there is no such image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDescriptorFactory {

  public static BitmapDescriptor fromAsset(String assetName) {
    try (InputStream in = SDKInitializer.getContext().getAssets().open(assetName)) {
      return fromBitmap(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Same as fromAsset in this stub, so the image is not scaled for screen density, unlike the
   * Baidu SDK, which scales it by dpi.
   */
  public static BitmapDescriptor fromAssetWithDpi(String assetName) {
    return fromAsset(assetName);
  }

  public static BitmapDescriptor fromResource(int resourceId) {
    return fromBitmap(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resourceId));
  }

  public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
    return bitmap == null ? null : new BitmapDescriptor(bitmap);
  }

  public static BitmapDescriptor fromView(View view) {
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return fromBitmap(bitmap);
  }
}
