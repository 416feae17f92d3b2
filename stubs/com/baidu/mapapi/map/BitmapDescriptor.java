// Stand-in for the Baidu map SDK's BitmapDescriptor: the image an overlay is drawn with.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

  private final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
