// Stand-in for React Native's DeviceEventManagerModule: RCTDeviceEventEmitter is how modules send
// events to JS; ReactContext.getJSModule gives the host's emitter.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

  public interface RCTDeviceEventEmitter {

    void emit(String eventName, Object data);
  }
}
