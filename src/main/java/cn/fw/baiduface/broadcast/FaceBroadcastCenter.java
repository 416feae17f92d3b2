/*
 * Wraps the process-wide LocalBroadcastManager around one action, so that components in the same
 * process can exchange Intents. The constructor fixes the action filter. registerReceiver adapts a
 * FaceBroadcastReceiver into a platform BroadcastReceiver and registers it. The send methods
 * deliver Intents to every receiver in the process registered for a matching action. Only one
 * adapter is held at a time, so unregisterReceiver removes just the most recently registered one.
 */
package cn.fw.baiduface.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * <span>文件作用描述：人脸广播中心类</span><br><br>
 */
public class FaceBroadcastCenter {

    /**
     * 本地广播管理器
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * 广播观察器
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * 广播所需的 {@link IntentFilter}
     */
    private IntentFilter intentFilter;

    /**
     * 广播中心的构造函数
     *
     * @param context 上下文
     * @param action  action
     */
    public FaceBroadcastCenter(Context context, String action) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        intentFilter = new IntentFilter(action);
    }

    /**
     * 注册广播接收器
     *
     * @param receiver 广播接收器
     */
    public void registerReceiver(final FaceBroadcastReceiver receiver) {
        // Each call replaces the held adapter and does not unregister the previous one, so only
        // the latest can later be removed through unregisterReceiver.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(context, intent);
            }
        };
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 取消注册广播接收器
     */
    public void unregisterReceiver() {
        if (localBroadcastManager != null && broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
            // Clearing the field makes a second call a no-op instead of unregistering an already
            // removed receiver again.
            broadcastReceiver = null;
        }
    }

    /**
     * 异步发送广播
     *
     * @param intent 参数列表
     * @return true成功
     */
    public boolean sendBroadcast(Intent intent) {
        // LocalBroadcastManager.sendBroadcast queues delivery for the main thread and returns
        // false when no registered receiver matches the Intent.
        return localBroadcastManager != null && localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 同步发送广播
     *
     * @param intent 参数列表
     */
    public void sendBroadcastSync(Intent intent) {
        if (localBroadcastManager != null) {
            // Unlike sendBroadcast, this blocks until any matching receivers have been dispatched
            // before returning.
            localBroadcastManager.sendBroadcastSync(intent);
        }
    }

}
