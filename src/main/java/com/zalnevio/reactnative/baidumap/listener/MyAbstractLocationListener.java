/*
 * Turns one Baidu location callback into a React Native map, emits it as
 * "onGetCurrentLocationPosition" through the owning module, then stops the location client. A
 * failed fix yields a map holding only errcode. A successful one carries coordinates, heading,
 * altitude, accuracy radius, address parts and nearby POIs. Because the client is stopped after
 * the first callback, the listener acts as a one-shot location request.
 */
package com.zalnevio.reactnative.baidumap.listener;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.zalnevio.reactnative.baidumap.module.BaseModule;

public class MyAbstractLocationListener extends BDAbstractLocationListener {
    private static final String TAG = "Location";
    /**
     * The only loc type treated as success; any other value is sent to JavaScript as errcode.
     */
    private static final int LOCATION_SUCCESS = 161; //定位成功

    /**
     * May be null, in which case the client is not stopped after a result.
     */
    private LocationClient locationClient;
    private BaseModule module;

    public MyAbstractLocationListener(LocationClient locationClient, BaseModule module) {
        this.locationClient = locationClient;
        this.module = module;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        WritableMap map = Arguments.createMap();

        double latitude = bdLocation.getLatitude();    //获取纬度信息
        double longitude = bdLocation.getLongitude();    //获取经度信息

        int errorCode = bdLocation.getLocType();
        // Error path: the map gets errcode and none of the location fields, so JavaScript must
        // check errcode before reading coordinates.
        if (errorCode != LOCATION_SUCCESS) {
            Log.e(TAG, "返回码异常：errorCode=" + errorCode);
            map.putInt("errcode", errorCode);

        } else {
            // Double.MIN_VALUE (4.9E-324) marks a coordinate as not set; this case is only logged,
            // and the values are still sent.
            if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                Log.e(TAG, "纬度：4.9E-324\t经度：4.9E-324");
            }

            map.putDouble("latitude", latitude);
            map.putDouble("longitude", longitude);
            map.putDouble("direction", bdLocation.getDirection());
            map.putDouble("altitude", bdLocation.getAltitude());
            map.putDouble("radius", bdLocation.getRadius());

            map.putString("address", bdLocation.getAddrStr());
            map.putString("countryCode", bdLocation.getCountryCode());
            map.putString("country", bdLocation.getCountry());
            map.putString("province", bdLocation.getProvince());
            map.putString("cityCode", bdLocation.getCityCode());
            map.putString("city", bdLocation.getCity());
            map.putString("district", bdLocation.getDistrict());
            map.putString("street", bdLocation.getStreet());
            map.putString("streetNumber", bdLocation.getStreetNumber());
            map.putString("buildingId", bdLocation.getBuildingID());
            map.putString("buildingName", bdLocation.getBuildingName());

            // poiList is always present on success, and stays empty when the SDK reports no POI
            // list.
            WritableArray poiList = new WritableNativeArray();
            if (bdLocation.getPoiList() != null) {
                for (Poi poi : bdLocation.getPoiList()) {
                    WritableMap poiMap = Arguments.createMap();
                    poiMap.putString("name", poi.getName());
                    poiMap.putDouble("rank", poi.getRank());
                    poiMap.putString("id", poi.getId());
                    poiList.pushMap(poiMap);
                }
            }

            map.putArray("poiList", poiList);

            Log.i(TAG, "定位成功");
        }

        // Sent on both success and failure, before the client is stopped.
        module.sendEvent("onGetCurrentLocationPosition", map);
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }


}
