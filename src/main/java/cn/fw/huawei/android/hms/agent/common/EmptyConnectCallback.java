/*
 * Connection callback that only logs the outcome: onConnect writes a debug line of the stored
 * prefix followed by the result code, so prefix "connect:" with rst 0 logs "connect:0".
 */
package cn.fw.huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * hms连接接口：连接成功时的不处理实现
 */
public class EmptyConnectCallback implements IClientConnectCallback {

    private String msgPre;

    /**
     * 构造函数
     *
     * @param msgPre 打印的log的前缀
     */
    public EmptyConnectCallback(String msgPre) {
        this.msgPre = msgPre;
    }

    @Override
    public void onConnect(int rst, HuaweiApiClient client) {
        HMSAgentLog.d(msgPre + rst);
    }

}
