/*
 * Draws one Baidu route (driving, biking, walking or mass transit) on a BaiduMap as markers and
 * polylines, plus optional pass-by markers. Each route setter stores its route line and calls
 * addTopMap(null). addTopMap keeps the last non-null map, clears what it drew before, and picks an
 * option builder by the type code: 1 driving, 2 biking, 3 walking, 4 mass transit. It then adds
 * the built options to the map and records both the options and the returned overlays, so remove
 * can take them off again. Nothing is drawn until both a map and a type are set; setType,
 * setPassByPoints and the marker setters do not redraw by themselves.
 */
package com.zalnevio.reactnative.baidumap.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.zalnevio.reactnative.baidumap.module.PlanInfoModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RouteOverlay extends View implements OverlayView {
  
  /**
  *@Fields walkingRouteLine : step路线
  */
  private WalkingRouteLine walkingRouteLine = null;


  /**
   *@Fields bikingRouteLine : bike路线
   */
  private BikingRouteLine bikingRouteLine = null;

  private DrivingRouteLine drivingRouteLine = null;

  private MassTransitRouteLine massTransitRouteLine = null;
  
  /**
   * Options drawn by the latest addTopMap, including pass-by markers added by markPoint. remove
   * empties it, so each draw starts from an empty list.
   */
  private List<OverlayOptions> mOverlayOptionList = new ArrayList<OverlayOptions>();

  /**
   * Overlay handles returned by baiduMap.addOverlay, in the same order as the options. remove uses
   * them to take every drawn item off the map.
   */
  List<Overlay> mOverlayList = new ArrayList<Overlay>();
  
  /**
   * Last non-null map passed to addTopMap. The route setters pass null and rely on this stored
   * map, and markPoint uses it directly.
   */
  private BaiduMap baiduMap = null;

  /**
   * Custom start icon loaded from an asset; while null, the builders fall back to icon_start.png.
   */
  private BitmapDescriptor startMarker = null;

  /**
   * Custom end icon; while null, the builders fall back to icon_end.png.
   */
  private BitmapDescriptor terminalMarker=null;

  /**
   * Route kind code read by addTopMap (1 to 4); null blocks drawing entirely.
   */
  private Integer type;

  /**
   * Starts as an empty list, so markPoint's size check works before setPassByPoints is ever
   * called.
   */
  private List<PlanInfoModule.Address> passByPoints = Collections.emptyList();
  
  public RouteOverlay(Context context) {
    super(context);
  }
  
  public RouteOverlay(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
  
  public RouteOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * A null or empty name keeps the current icon. A new icon only shows on the next addTopMap call,
   * since this method does not redraw.
   */
  public void setStartMarker(String icon){
    if(!"".equals(icon) && icon!=null) {
      this.startMarker = BitmapDescriptorFactory.fromAsset(icon);
    }
  }

  /**
   * Same rule as setStartMarker, for the end-of-route icon.
   */
  public void setTerminalMarker(String icon){
    if(!"".equals(icon) && icon!=null) {
      this.terminalMarker = BitmapDescriptorFactory.fromAsset(icon);
    }
  }

  /**
   * 获取此overlay路线的节点数据
  *@return 数据
  */
  public WalkingRouteLine getWalkingRouteLine() {
    return walkingRouteLine;
  }

  
  /**
   * 设置路线数据
  *@param walkingRouteLine
  */
  public void setWalkingRouteLine(WalkingRouteLine walkingRouteLine) {
    // Stores the line, then redraws with the stored map. What gets drawn still depends on type:
    // with type 1, setting a walking line redraws the driving line instead.
    this.walkingRouteLine = walkingRouteLine;
    // 添加路线节点
    addTopMap(null);
  }
  
  
  public BikingRouteLine getBikingRouteLine() {
    return bikingRouteLine;
  }

  public void setBikingRouteLine(BikingRouteLine bikingRouteLine) {
    // Stores the line and redraws; it is shown only when type is 2.
    this.bikingRouteLine = bikingRouteLine;
    // 添加路线节点
    addTopMap(null);
  }

  public DrivingRouteLine getDrivingRouteLine() {
    return drivingRouteLine;
  }

  public void setDrivingRouteLine(DrivingRouteLine drivingRouteLine) {
    // Stores the line and redraws; it is shown only when type is 1.
    this.drivingRouteLine = drivingRouteLine;
    // 添加路线节点
    addTopMap(null);
  }

  public void setMassTransitRouteLine(MassTransitRouteLine massTransitRouteLine){
    // Stores the line and redraws; it is shown only when type is 4.
    this.massTransitRouteLine = massTransitRouteLine;
    addTopMap(null);
  }


  public BitmapDescriptor getStartMarker() {
    return startMarker;
  }

  public BitmapDescriptor getTerminalMarker() {
    return terminalMarker;
  }

  public Integer getType() {
    return type;
  }


  /**
   * Only stores the code. Call addTopMap, or a route setter, afterwards for the change to appear.
   */
  public void setType(Integer type) {
    this.type = type;
  }


  /**
   * 将当前控件添加到地图中
  * @param baiduMap
  */
  @Override
  public void addTopMap(BaiduMap baiduMap) {
    if(baiduMap!=null) {
      this.baiduMap = baiduMap;
    }
    // A null argument reuses the map stored by an earlier call. The route setters pass null, so a
    // route set before any map is attached is only stored. It is drawn on the first call that
    // supplies a map. Likewise nothing is drawn before a type is set.
    if(this.baiduMap ==null || this.type == null) {
      return;
    }
    // 先移除所有的原始
    remove();
    // oList stays null for a type outside 1 to 4, or when the chosen route line is null. The map
    // is then left empty because remove has already run.
    List<OverlayOptions>oList = null;
    if (this.type==1){
      oList = getDrivingOverlayOptions();
    }else if(this.type==2){
      oList = getBikingOverlayOptions();
    }else if(this.type==3){
      oList = getWalkingOverlayOptions();
    }else if(this.type==4){
      oList = getMassTransitOverlayOptions();
    }
    if(oList != null) {
      mOverlayOptionList.addAll(oList);
    }
    // mOverlayOptionList was just emptied by remove, so this loop adds only the options built in
    // this call.
    for(OverlayOptions o : mOverlayOptionList) {
      Overlay overlay = this.baiduMap.addOverlay(o);
      mOverlayList.add(overlay);
    }

    // Pass-by markers are added only when a route was built, even if it produced an empty option
    // list.
    if (oList!=null){
      this.markPoint();
    }

  }

  
  /**
   * 移除节点
  */
  @Override
  public void remove() {
    // Removes every overlay from the map, then clears both lists so that options and overlays stay
    // matched for the next draw.
    if(mOverlayList == null ) {
      return;
    }
    for(Overlay item : mOverlayList) {
      item.remove();
    }
    mOverlayOptionList.clear();
    mOverlayList.clear();
  }


  /**
   * 获取路线上节点
   * @return
   */
  public final List<OverlayOptions> getWalkingOverlayOptions() {
    // Returns null when no walking line is set. Otherwise it returns one marker per step entrance,
    // an extra marker at the last step's exit, start and end markers, and then one polyline per
    // step.
    if(walkingRouteLine==null) {
      return null;
    }
    LatLng prePoint = null;
    
    List<OverlayOptions> optionList = new ArrayList<OverlayOptions>();
    
    // 去添加每一步的线路点
    if(walkingRouteLine.getAllStep() != null
            && walkingRouteLine.getAllStep().size() > 0 ) {
      for(WalkingRouteLine.WalkingStep step : walkingRouteLine.getAllStep()) {
        Bundle bundle = new Bundle();
        // The step index is stored in the marker's extra info under "index". indexOf searches the
        // list by equality, so each lookup scans the steps.
        bundle.putInt("index", walkingRouteLine.getAllStep().indexOf(step));
        if(step.getEntrance() !=null) {
          // The marker is rotated by 360 minus the step direction and centred on its point by the
          // 0.5/0.5 anchor. zIndex 10 keeps markers above the lines, which use zIndex 0.
          optionList.add(new MarkerOptions()
                  .position(step.getEntrance().getLocation())
                  .rotate(360 - step.getDirection())
                  .zIndex(10)
                  .anchor(0.5f, 0.5f)
                  .extraInfo(bundle)
                  .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
        }
        // 在最后一步的出口加一个图标
        if(walkingRouteLine.getAllStep().indexOf(step) == walkingRouteLine.getAllStep().size() -1
                && step.getExit() != null) {
          optionList.add(new MarkerOptions()
                  .position(step.getExit().getLocation())
                  .anchor(0.5f, 0.5f)  //图片位于地理位置的方式，正中心显示
                  .zIndex(10)
                  .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
        }
      }
    }
    
    if(walkingRouteLine.getStarting() != null) {
      optionList.add(new MarkerOptions()
              .position(walkingRouteLine.getStarting().getLocation())
              .icon(getStartMarker()!=null ? getStartMarker(): BitmapDescriptorFactory.fromAssetWithDpi("icon_start.png"))
              .zIndex(10));
    }
    
    if(walkingRouteLine.getTerminal() != null) {
      optionList.add(new MarkerOptions()
              .position(walkingRouteLine.getTerminal().getLocation())
              .icon(getTerminalMarker()!=null?getTerminalMarker():BitmapDescriptorFactory.fromAssetWithDpi("icon_end.png"))
              .zIndex(10));
    }
    
    // Each step gets its own polyline. From the second drawn step on, the previous step's last
    // waypoint is put first, so the segments join without a gap. For steps [a1,a2] and [b1,b2],
    // the lines are [a1,a2] and [a2,b1,b2].
    if(walkingRouteLine.getAllStep() != null
            && walkingRouteLine.getAllStep().size() > 0) {
      for(WalkingRouteLine.WalkingStep step : walkingRouteLine.getAllStep()) {
        List<LatLng> list = step.getWayPoints();
        // A step with no waypoints is skipped, and prePoint is kept. The next drawn step therefore
        // connects to the last point that was actually drawn.
        if(list==null) {
          continue;
        }
        List<LatLng> tmpList = new ArrayList<LatLng>();
        if(prePoint != null) {
          tmpList.add(prePoint);
        }
        tmpList.addAll(list);
        PolylineOptions polylineOptions = new PolylineOptions()
                .points(tmpList)
                .width(16)
                .color(getLineColor()!=0?getLineColor(): Color.argb(178, 0, 78, 255))
                .zIndex(0);
        optionList.add(polylineOptions);
        prePoint = list.get(list.size()-1);
      }
    }
    return optionList;
  }


  /**
   * Returns null without a driving line. Markers are built as for walking, but all steps are
   * merged into one polyline that carries traffic texture indices.
   */
  public final List<OverlayOptions> getDrivingOverlayOptions(){

    if(drivingRouteLine==null) {
      return null;
    }
    List<OverlayOptions> optionList = new ArrayList<OverlayOptions>();

      if(drivingRouteLine.getAllStep() != null
              && drivingRouteLine.getAllStep().size() > 0 ) {
          for(DrivingRouteLine.DrivingStep step : drivingRouteLine.getAllStep()) {
              Bundle bundle = new Bundle();
              bundle.putInt("index", drivingRouteLine.getAllStep().indexOf(step));
              if(step.getEntrance() !=null) {
                  optionList.add(new MarkerOptions()
                          .position(step.getEntrance().getLocation())
                          .anchor(0.5f,0.5f)
                          .zIndex(10)
                          .rotate(360 - step.getDirection())
                          .extraInfo(bundle)
                          .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
              }
              // 在最后一步的出口加一个图标
              if(drivingRouteLine.getAllStep().indexOf(step) == drivingRouteLine.getAllStep().size() -1
                      && step.getExit() != null) {
                  optionList.add(new MarkerOptions()
                          .position(step.getExit().getLocation())
                          .anchor(0.5f, 0.5f)
                          .zIndex(10)
                          .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
              }
          }
      }

      if(drivingRouteLine.getStarting() != null) {
          optionList.add(new MarkerOptions()
                  .position(drivingRouteLine.getStarting().getLocation())
                  .icon(getStartMarker()!=null ? getStartMarker(): BitmapDescriptorFactory.fromAssetWithDpi("icon_start.png"))
                  .zIndex(10));
      }

      if(drivingRouteLine.getTerminal() != null) {
          optionList.add(new MarkerOptions()
                  .position(drivingRouteLine.getTerminal().getLocation())
                  .icon(getTerminalMarker()!=null?getTerminalMarker():BitmapDescriptorFactory.fromAssetWithDpi("icon_end.png"))
                  .zIndex(10));
      }
      if(drivingRouteLine.getAllStep() != null
              && drivingRouteLine.getAllStep().size() > 0) {
          // The last step keeps all its waypoints, and each earlier step drops its last one. For
          // steps [p1,p2,p3] and [p3,p4], the points become p1,p2,p3,p4.
          List<DrivingRouteLine.DrivingStep> steps = drivingRouteLine.getAllStep();
          int len = steps.size();

          List<LatLng> points = new ArrayList<LatLng>();
          List<Integer> textureIndexList = new ArrayList<Integer>();
          for(int i=0;i<len;i++) {
              if(i == len -1) {
                  points.addAll(steps.get(i).getWayPoints());
              }else {
                  points.addAll(steps.get(i).getWayPoints().subList(0, steps.get(i).getWayPoints().size()-1));
              }
              // Each step's traffic values are appended in order, one per entry, to form the
              // polyline's texture index list.
              if(steps.get(i).getTrafficList() != null && steps.get(i).getTrafficList().length>0) {
                  for(int j=0;j<steps.get(i).getTrafficList().length;j++) {
                      textureIndexList.add(steps.get(i).getTrafficList()[j]);
                  }
              }
          }
          // If any traffic data exists, the line is drawn dotted with the custom textures. With
          // none, it is a plain line in the line color.
          boolean isDotted = false;
          if(textureIndexList.size() > 0) {
              isDotted = true;
          }
          PolylineOptions polylineOptions = new PolylineOptions()
                  .points(points)
                  .textureIndex(textureIndexList)
                  .width(20).dottedLine(isDotted)
                  .focus(true)
                  .color(getLineColor()!=0?getLineColor(): Color.argb(178, 0, 78, 255))
                  .zIndex(0);
          if(isDotted) {
              // The textures are attached only in the dotted case, where the index list has
              // entries pointing into them.
              polylineOptions.customTextureList(getCustomTextureList());
          }
          optionList.add(polylineOptions);
      }

    return optionList;
  }

  /**
   * Returns null without a mass transit line. Node markers use each step's start location and are
   * not rotated. The last step's end location gets an extra marker.
   */
  public final List<OverlayOptions> getMassTransitOverlayOptions(){
    if(massTransitRouteLine==null) {
      return null;
    }
    List<OverlayOptions> optionList = new ArrayList<OverlayOptions>();

    if(massTransitRouteLine.getAllStep() != null
            && massTransitRouteLine.getAllStep().size() > 0 ) {
      for(MassTransitRouteLine.TransitStep step : massTransitRouteLine.getAllStep()) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", massTransitRouteLine.getAllStep().indexOf(step));
        if(step.getStartLocation() !=null) {
          optionList.add(new MarkerOptions()
                  .position(step.getStartLocation())
                  .anchor(0.5f,0.5f)
                  .zIndex(10)
                  .extraInfo(bundle)
                  .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
        }
        // 在最后一步的终点加一个图标
        if(massTransitRouteLine.getAllStep().indexOf(step) == massTransitRouteLine.getAllStep().size() -1
                && step.getEndLocation() != null) {
          optionList.add(new MarkerOptions()
                  .position(step.getEndLocation())
                  .anchor(0.5f, 0.5f)
                  .zIndex(10)
                  .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
        }
      }
    }

    if(massTransitRouteLine.getStarting() != null) {
      optionList.add(new MarkerOptions()
              .position(massTransitRouteLine.getStarting().getLocation())
              .icon(getStartMarker()!=null ? getStartMarker(): BitmapDescriptorFactory.fromAssetWithDpi("icon_start.png"))
              .zIndex(10));
    }

    if(massTransitRouteLine.getTerminal() != null) {
      optionList.add(new MarkerOptions()
              .position(massTransitRouteLine.getTerminal().getLocation())
              .icon(getTerminalMarker()!=null?getTerminalMarker():BitmapDescriptorFactory.fromAssetWithDpi("icon_end.png"))
              .zIndex(10));
    }

    // The polyline is built from getNewSteps, a list of step groups. The last-group test uses the
    // group index i, so every step in the final group keeps all its waypoints, while each step in
    // earlier groups drops its last point.
    if(massTransitRouteLine.getNewSteps() != null
            && massTransitRouteLine.getNewSteps().size() > 0) {
      List<List<MassTransitRouteLine.TransitStep>> steps = massTransitRouteLine.getNewSteps();
      int len = steps.size();

      List<LatLng> points = new ArrayList<LatLng>();
      List<Integer> textureIndexList = new ArrayList<Integer>();
      for(int i=0;i<len;i++) {
        for(MassTransitRouteLine.TransitStep step :steps.get(i)){
          if(i == len -1) {
            points.addAll(step.getWayPoints());
          }else {
            points.addAll(step.getWayPoints().subList(0, step.getWayPoints().size()-1));
          }
          // Each condition's status is repeated for its segment count. Conditions (status 1, count
          // 2) and (status 3, count 1) add 1, 1, 3 to the list.
          if(step.getTrafficConditions() != null && step.getTrafficConditions().size()>0) {
            for(int j=0;j<step.getTrafficConditions().size();j++) {
              // A condition gives one traffic status, used as texture index, for its
              // getTrafficGeoCnt() consecutive segments.
              for(int k=0;k<step.getTrafficConditions().get(j).getTrafficGeoCnt();k++) {
                textureIndexList.add(step.getTrafficConditions().get(j).getTrafficStatus());
              }
            }
          }
        }
      }
      // As for driving, any traffic data turns on the dotted, textured rendering.
      boolean isDotted = false;
      if(textureIndexList.size() > 0) {
        isDotted = true;
      }
      PolylineOptions polylineOptions = new PolylineOptions()
              .points(points)
              .textureIndex(textureIndexList)
              .width(20).dottedLine(isDotted)
              .focus(true)
              .color(getLineColor()!=0?getLineColor(): Color.argb(178, 0, 78, 255))
              .zIndex(0);
      if(isDotted) {
        polylineOptions.customTextureList(getCustomTextureList());
      }
      optionList.add(polylineOptions);
    }

    return optionList;
  }

  /**
   * Returns null without a biking line. It builds the same markers and joined per-step polylines
   * as getWalkingOverlayOptions, but with a line width of 20.
   */
  public final List<OverlayOptions> getBikingOverlayOptions(){
    if(bikingRouteLine==null) {
      return null;
    }
    LatLng prePoint = null;

    List<OverlayOptions> optionList = new ArrayList<OverlayOptions>();

    // 去添加每一步的线路点
    if(bikingRouteLine.getAllStep() != null
            && bikingRouteLine.getAllStep().size() > 0 ) {
      for(BikingRouteLine.BikingStep step : bikingRouteLine.getAllStep()) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", bikingRouteLine.getAllStep().indexOf(step));
        if(step.getEntrance() !=null) {
          optionList.add(new MarkerOptions()
                  .position(step.getEntrance().getLocation())
                  .rotate(360 - step.getDirection())
                  .zIndex(10)
                  .anchor(0.5f, 0.5f)
                  .extraInfo(bundle)
                  .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
        }
        // 在最后一步的出口加一个图标
        if(bikingRouteLine.getAllStep().indexOf(step) == bikingRouteLine.getAllStep().size() -1
                && step.getExit() != null) {
          optionList.add(new MarkerOptions()
                  .position(step.getExit().getLocation())
                  .anchor(0.5f, 0.5f)  //图片位于地理位置的方式，正中心显示
                  .zIndex(10)
                  .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_line_node.png")));
        }
      }
    }

    if(bikingRouteLine.getStarting() != null) {
      optionList.add(new MarkerOptions()
              .position(bikingRouteLine.getStarting().getLocation())
              .icon(getStartMarker()!=null ? getStartMarker(): BitmapDescriptorFactory.fromAssetWithDpi("icon_start.png"))
              .zIndex(10));
    }

    if(bikingRouteLine.getTerminal() != null) {
      optionList.add(new MarkerOptions()
              .position(bikingRouteLine.getTerminal().getLocation())
              .icon(getTerminalMarker()!=null?getTerminalMarker():BitmapDescriptorFactory.fromAssetWithDpi("icon_end.png"))
              .zIndex(10));
    }

    if(bikingRouteLine.getAllStep() != null
            && bikingRouteLine.getAllStep().size() > 0) {
      for(BikingRouteLine.BikingStep step : bikingRouteLine.getAllStep()) {
        List<LatLng> list = step.getWayPoints();
        if(list==null) {
          continue;
        }
        List<LatLng> tmpList = new ArrayList<LatLng>();
        // Prepending the previous step's last point closes the gap between consecutive step
        // polylines.
        if(prePoint != null) {
          tmpList.add(prePoint);
        }
        tmpList.addAll(list);
        PolylineOptions polylineOptions = new PolylineOptions()
                .points(tmpList)
                .width(20)
                .color(getLineColor()!=0?getLineColor(): Color.argb(178, 0, 78, 255))
                .zIndex(0);
        optionList.add(polylineOptions);
        prePoint = list.get(list.size()-1);
      }
    }
    return optionList;
  }

  /**
   * 0 means no custom color; each builder then uses its default blue. A subclass can return a
   * different color.
   */
  public int getLineColor(){
    return 0;
  }

    /**
     * 返回拥堵的小箭头icon
     * @return
     */
    public List<BitmapDescriptor> getCustomTextureList() {
        List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
        customTextureList.add(BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png"));
        customTextureList.add(BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png"));
        customTextureList.add(BitmapDescriptorFactory.fromAsset("icon_road_yellow_arrow.png"));
        customTextureList.add(BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png"));
        customTextureList.add(BitmapDescriptorFactory.fromAsset("icon_road_nofocus.png"));
        return customTextureList;
    }

    /**
     * Called by addTopMap after the route is drawn, when baiduMap is already set. It does nothing
     * if there are no pass-by points.
     */
    public void markPoint(){
          if (this.passByPoints.size()==0){
            return;
          }
          // One descriptor is shared by all the pass-by markers.
          BitmapDescriptor passByIcon = BitmapDescriptorFactory.fromAssetWithDpi("pass_by.png");
          for(PlanInfoModule.Address point : this.passByPoints){
            MarkerOptions markerOptions = new MarkerOptions();
            // 坐标点
            markerOptions.position(point.getPlanNode().getLocation());
            // 图片
            markerOptions.icon(passByIcon);
            // Each marker is recorded in both lists, so remove clears pass-by markers together
            // with the route.
            mOverlayOptionList.add(markerOptions);
            mOverlayList.add(baiduMap.addOverlay(markerOptions));
          }
          // The click listener reads the passByPoints field when a click happens, so a later
          // setPassByPoints changes what is matched even without a redraw.
          baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener(){
            @Override
            public boolean onMarkerClick(Marker marker) {
              for (PlanInfoModule.Address point : passByPoints){
                // Matching uses exact equality on both coordinates. Any marker at the same
                // position as a pass-by point, including a route node marker, triggers the toast.
                if (point.getPlanNode().getLocation().longitude == (marker.getPosition().longitude) && (point.getPlanNode().getLocation().latitude == marker.getPosition().latitude)){
                  // Points with a null or empty address show nothing.
                  if (point.getAddress()!=null && !Objects.equals(point.getAddress(), "")) {
                    Toast.makeText(getContext(), point.getAddress(), Toast.LENGTH_LONG).show();
                  }
                }
              }
              // Returning false leaves the click unconsumed.
              return false;
            }
          });
    }

  /**
   * Only stores the list. The markers appear after the next addTopMap that builds a route.
   */
  public void setPassByPoints(List<PlanInfoModule.Address> passByPoints) {
    this.passByPoints = passByPoints;
  }
}
