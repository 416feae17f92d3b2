package com.zalnevio.reactnative.baidumap.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalnevio.reactnative.baidumap.R;
import com.zalnevio.reactnative.baidumap.util.clusterutil.pojo.ClusterPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Markers that fall together at the map's zoom are drawn as one marker at their centre, a bubble
 * showing their count; a point alone is a marker with its title.
 */
public class MarkerCluster extends OverlayOptionsView {

  /**
   * Points closer than this on the screen, in pixels, fall together.
   */
  private static final double CLUSTER_DISTANCE = 100;

  private List<ClusterPoint> markers = Collections.emptyList();

  public MarkerCluster(Context context) {
    super(context);
  }

  public void setMarkers(List<ClusterPoint> markers) {
    this.markers = markers;
    addTopMap(null);
  }

  @Override
  protected List<OverlayOptions> getOverlayOptions() {
    List<OverlayOptions> optionList = new ArrayList<OverlayOptions>();
    for (List<ClusterPoint> cluster : group(baiduMap.getMapStatus().zoom)) {
      if (cluster.size() == 1) {
        optionList.add(new MarkerOptions()
                .position(cluster.get(0).getPosition())
                .title(cluster.get(0).getTitle())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding)));
      } else {
        double latitude = 0, longitude = 0;
        for (ClusterPoint point : cluster) {
          latitude += point.getPosition().latitude;
          longitude += point.getPosition().longitude;
        }
        optionList.add(new MarkerOptions()
                .position(new LatLng(latitude / cluster.size(), longitude / cluster.size()))
                .anchor(0.5f, 0.5f)
                .icon(getBubble(cluster.size())));
      }
    }
    return optionList;
  }

  /**
   * Each group takes the points, not yet grouped, that lie within CLUSTER_DISTANCE of its first
   * point.
   */
  private List<List<ClusterPoint>> group(float zoom) {
    List<List<ClusterPoint>> clusters = new ArrayList<>();
    List<ClusterPoint> left = new ArrayList<>(markers);
    while (!left.isEmpty()) {
      double[] first = toPixels(left.get(0).getPosition(), zoom);
      List<ClusterPoint> cluster = new ArrayList<>();
      for (Iterator<ClusterPoint> it = left.iterator(); it.hasNext(); ) {
        ClusterPoint point = it.next();
        double[] pixels = toPixels(point.getPosition(), zoom);
        if (Math.hypot(pixels[0] - first[0], pixels[1] - first[1]) < CLUSTER_DISTANCE) {
          cluster.add(point);
          it.remove();
        }
      }
      clusters.add(cluster);
    }
    return clusters;
  }

  /**
   * The point on the whole world's Mercator map at this zoom, 256 pixels wide at zoom 0.
   */
  private static double[] toPixels(LatLng latLng, float zoom) {
    double size = 256 * Math.pow(2, zoom);
    double sin = Math.sin(Math.toRadians(latLng.latitude));
    return new double[]{(latLng.longitude / 360 + 0.5) * size,
            (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
  }

  private BitmapDescriptor getBubble(int count) {
    View bubble = LayoutInflater.from(getContext()).inflate(R.layout.text_bubble, null);
    TextView text = bubble.findViewById(R.id.text);
    text.setTextAppearance(getContext(), R.style.ClusterIcon_TextAppearance);
    text.setText(String.valueOf(count));
    return BitmapDescriptorFactory.fromView(bubble);
  }
}
