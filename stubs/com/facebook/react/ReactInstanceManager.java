// Stand-in for React Native's ReactInstanceManager: the host side. It creates the context over the
// Application and asks every package for its modules and view managers, as the bridge does; an
// example or a test reads them by name here.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

  private final ReactApplicationContext reactContext;
  private final Map<String, NativeModule> modules = new LinkedHashMap<>();
  private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    reactContext = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        modules.put(module.getName(), module);
      }
      for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) {
        viewManagers.put(viewManager.getName(), viewManager);
      }
    }
  }

  public ReactApplicationContext getCurrentReactContext() {
    return reactContext;
  }

  public Map<String, NativeModule> getNativeModules() {
    return modules;
  }

  public Map<String, ViewManager> getViewManagers() {
    return viewManagers;
  }

  /** Tears the bridge down: each module hears onCatalystInstanceDestroy. */
  public void destroy() {
    for (NativeModule module : modules.values()) {
      module.onCatalystInstanceDestroy();
    }
  }
}
