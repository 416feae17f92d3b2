package cn.fw.huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * hms连接接口
 */
public interface IClientConnectCallback {

    /**
     * 连接结果回调
     *
     * @param rst    连接的结果码
     * @param client 连接的客户端
     */
    void onConnect(int rst, HuaweiApiClient client);
}
