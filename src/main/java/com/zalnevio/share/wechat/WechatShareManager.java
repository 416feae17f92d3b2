/*
 * Process-wide holder of the WeChat SDK API, its app id and the delegate for share results.
 * register with an app id stores both and builds the API, the one-argument form rebuilds it from
 * the stored id, and handleIntent lets the SDK call onResp, which passes only send-message
 * responses to the delegate.
 */
package com.zalnevio.share.wechat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareManager implements IWXAPIEventHandler {

    public interface Delegate {

        void didRecvMessageResp(SendMessageToWX.Resp resp);

    }

    private Delegate delegate;

    private String appId;

    private IWXAPI api;

    private WechatShareManager() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first loads this class.
     */
    private static class Singleton {

        private static final WechatShareManager INSTANCE = new WechatShareManager();

    }

    public static WechatShareManager getInstance() {
        return Singleton.INSTANCE;
    }

    public void register(Context context, String appId, Delegate delegate) {
        Log.d("传入APPId", appId);
        this.appId = appId;
        this.delegate = delegate;
        this.register(context);
    }

    /**
     * Builds nothing until an app id has been stored, so getApi stays null and share calls are
     * rejected.
     */
    public void register(Context context) {
        if (this.appId == null) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    public void handleIntent(Intent intent) {
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (delegate == null) {
            return;
        }
        if (resp instanceof SendMessageToWX.Resp) {
            delegate.didRecvMessageResp((SendMessageToWX.Resp) resp);
        }
    }
}
