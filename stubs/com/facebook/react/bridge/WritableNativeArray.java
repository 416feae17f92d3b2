// Stand-in for React Native's WritableNativeArray: the native bridge's array, a Java list here.
package com.facebook.react.bridge;

public class WritableNativeArray extends JavaOnlyArray {
}
