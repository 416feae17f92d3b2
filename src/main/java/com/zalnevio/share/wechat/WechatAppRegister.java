/*
 * On any broadcast, recreates the SDK API from the stored app id; does nothing until one is set.
 */
package com.zalnevio.share.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WechatAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WechatShareManager.getInstance().register(context);
    }
}
