/*
 * Holds a return code and a result of type R together with an ICallbackResult handler, so delivery
 * can be deferred as a Runnable; run hands both to the handler and does nothing when it is null.
 */
package cn.fw.huawei.android.hms.agent.common;

import cn.fw.huawei.android.hms.agent.common.handler.ICallbackResult;

public class CallbackResultRunnable<R> implements Runnable {

    private int rtnCodeInner;
    private R resultInner;
    private ICallbackResult<R> handlerInner;

    public CallbackResultRunnable(ICallbackResult<R> handler, int rtnCode, R result) {
        handlerInner = handler;
        rtnCodeInner = rtnCode;
        resultInner = result;
    }

    @Override
    public void run() {
        if (null != handlerInner) {
            handlerInner.onResult(rtnCodeInner, resultInner);
        }
    }

}
