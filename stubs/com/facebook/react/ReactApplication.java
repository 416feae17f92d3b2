// Stand-in for React Native's ReactApplication: the app that hands its host to React Native.
package com.facebook.react;

public interface ReactApplication {

  ReactNativeHost getReactNativeHost();
}
