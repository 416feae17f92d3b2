// Stand-in for React Native's BaseActivityEventListener: a listener that does nothing by itself.
package com.facebook.react.bridge;

import android.content.Intent;

public class BaseActivityEventListener implements ActivityEventListener {

  @Override
  public void onNewIntent(Intent intent) {
  }
}
