// Stand-in for React Native's WritableNativeMap: the native bridge's map, a Java map here.
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
}
