package com.zalnevio.keeperai.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class WXEntryActivity extends Activity {
  /**
   * Finishes immediately, so launching this activity never shows a screen and control returns to
   * the previous activity.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    finish();
  }
}
