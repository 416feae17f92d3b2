/*
 * Pairs a return code with an ICallbackCode handler so the callback can be posted as a Runnable;
 * run passes the code on only when the handler is not null.
 */
package cn.fw.huawei.android.hms.agent.common;

import cn.fw.huawei.android.hms.agent.common.handler.ICallbackCode;

public class CallbackCodeRunnable implements Runnable {

    private int rtnCodeInner;
    private ICallbackCode handlerInner;

    public CallbackCodeRunnable(ICallbackCode handler, int rtnCode) {
        handlerInner = handler;
        rtnCodeInner = rtnCode;
    }

    @Override
    public void run() {
        if (null != handlerInner) {
            handlerInner.onResult(rtnCodeInner);
        }
    }

}
