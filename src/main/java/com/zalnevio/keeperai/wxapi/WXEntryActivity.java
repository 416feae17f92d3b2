package com.zalnevio.keeperai.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalnevio.share.wechat.WechatShareManager;

public class WXEntryActivity extends Activity {
  /**
   * Hands WeChat's reply to the share manager, then finishes immediately, so launching this
   * activity never shows a screen and control returns to the previous activity.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WechatShareManager.getInstance().handleIntent(getIntent());
    finish();
  }
}
