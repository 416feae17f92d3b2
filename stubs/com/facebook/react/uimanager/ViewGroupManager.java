// Stand-in for React Native's ViewGroupManager: a manager of views that hold child views; the
// host adds and removes children through it.
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {

  public void addView(T parent, View child, int index) {
    parent.addView(child, index);
  }

  public void removeViewAt(T parent, int index) {
    parent.removeViewAt(index);
  }
}
