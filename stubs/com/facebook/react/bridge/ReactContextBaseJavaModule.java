// Stand-in for React Native's ReactContextBaseJavaModule: a module over the app's ReactContext.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {

  private final ReactApplicationContext reactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  protected final ReactApplicationContext getReactApplicationContext() {
    return reactContext;
  }

  protected final Activity getCurrentActivity() {
    return reactContext.getCurrentActivity();
  }

  /** The constants JS reads on the module; none unless a module gives them. */
  public Map<String, Object> getConstants() {
    return null;
  }

  @Override
  public void onCatalystInstanceDestroy() {
  }
}
