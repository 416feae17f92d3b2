// Stand-in for the Baidu location SDK's LocationClient: start() reports Android's last known
// location (network provider, else GPS) to each listener on the main looper, until stop(), with
// the address and the nearby places when the option set asks for them.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

  private final Context context;
  private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
  private boolean started;
  private LocationClientOption option = new LocationClientOption();

  public LocationClient(Context context) {
    this.context = context;
  }

  public void registerLocationListener(BDAbstractLocationListener listener) {
    listeners.add(listener);
  }

  public void setLocOption(LocationClientOption option) {
    this.option = option;
  }

  public void start() {
    started = true;
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    if (location == null) {
      location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
    BDLocation bdLocation = new BDLocation(context, location, option);
    new Handler(Looper.getMainLooper()).post(() -> {
      for (BDAbstractLocationListener listener : listeners) {
        if (started) {
          listener.onReceiveLocation(bdLocation);
        }
      }
    });
  }

  public void stop() {
    started = false;
  }
}
