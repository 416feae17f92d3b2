package cn.fw.baiduface.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * <span>文件作用描述：人脸广播接收器接口</span><br><br>
 */
public interface FaceBroadcastReceiver {

    /**
     * 接收广播事件
     *
     * @param context 上下文
     * @param intent  参数列表
     */
    void onReceive(Context context, Intent intent);

}
