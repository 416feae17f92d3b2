package cn.fw.huawei.android.hms.agent.common.handler;

/**
 * 回调接口：返回结果码和结果
 *
 * @param <R> 结果的类型
 */
public interface ICallbackResult<R> {

    /**
     * 结果回调
     *
     * @param rtnCode 结果码
     * @param result  结果，可能为null
     */
    void onResult(int rtnCode, R result);
}
