package cn.fw.huawei.android.hms.agent.common;

import android.util.Log;

/**
 * hms agent 的日志
 */
public final class HMSAgentLog {

    private static final String TAG = "HMSAgent";

    /**
     * 打印调试日志
     *
     * @param log 日志内容
     */
    public static void d(String log) {
        Log.d(TAG, log);
    }
}
