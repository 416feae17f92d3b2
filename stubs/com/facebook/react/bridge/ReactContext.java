// Stand-in for React Native's ReactContext: the Application with the current activity, the
// activity event listeners and the JS modules. The host calls onHostResume and onNewIntent as
// React Native's activity does; each event emitted through RCTDeviceEventEmitter is logged and
// kept in getEmittedEvents(), which stands for the JS side.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

  /** One event as the JS side receives it. */
  public static class Event {
    public final String name;
    public final Object data;

    Event(String name, Object data) {
      this.name = name;
      this.data = data;
    }
  }

  private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
  private final List<Event> emittedEvents = new CopyOnWriteArrayList<>();
  private Activity currentActivity;

  private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> {
    Log.i("RCTDeviceEventEmitter", eventName + " " + data);
    emittedEvents.add(new Event(eventName, data));
  };

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void onHostResume(Activity activity) {
    currentActivity = activity;
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    activityEventListeners.add(listener);
  }

  public void onNewIntent(Activity activity, Intent intent) {
    currentActivity = activity;
    for (ActivityEventListener listener : activityEventListeners) {
      listener.onNewIntent(intent);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T getJSModule(Class<T> jsInterface) {
    if (jsInterface != DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
      throw new IllegalArgumentException("No JS module " + jsInterface.getName());
    }
    return (T) emitter;
  }

  public List<Event> getEmittedEvents() {
    return emittedEvents;
  }
}
