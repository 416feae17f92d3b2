package cn.fw.huawei.android.hms.agent.common.handler;

/**
 * 回调接口：只返回结果码
 */
public interface ICallbackCode {

    /**
     * 结果回调
     *
     * @param rtnCode 结果码
     */
    void onResult(int rtnCode);
}
