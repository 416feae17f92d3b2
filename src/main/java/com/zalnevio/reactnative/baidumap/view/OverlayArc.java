package com.zalnevio.reactnative.baidumap.view;

import android.content.Context;

import com.baidu.mapapi.map.ArcOptions;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.Collections;
import java.util.List;

/**
 * An arc through three points, start, middle and end, with a polyline's props.
 */
public class OverlayArc extends OverlayPolyline {

  public OverlayArc(Context context) {
    super(context);
  }

  @Override
  protected List<OverlayOptions> getOverlayOptions() {
    return Collections.<OverlayOptions>singletonList(new ArcOptions()
            .points(points.get(0), points.get(1), points.get(2))
            .color(color)
            .width(width));
  }
}
