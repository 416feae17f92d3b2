/*
 * Exposes WeChat sharing to JavaScript as a React Native module: registerApp stores the app id and
 * makes this module the manager's delegate, and shareLink, shareImage and shareMiniProgram each
 * build an SDK media object from an options map and pass it to sendReq. Every share first checks
 * that the API is registered and the app installed. Images are resolved and shrunk through
 * ImageProcessorSupport. Outcomes, including SDK responses routed back through onNewIntent and the
 * manager, reach JavaScript as a wechatShareResultEvent with a code and optional msg.
 */
package com.zalnevio.share.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zalnevio.share.enums.ImageTypeEnum;
import com.zalnevio.share.util.ImageProcessorSupport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import id.zelory.compressor.Compressor;

import java.io.File;

import javax.annotation.Nonnull;

public class WechatShareModule extends ReactContextBaseJavaModule
        implements WechatShareManager.Delegate, ImageProcessorSupport {

    private static final String NAME = "RNWechatShareModule";

    /**
     * Edge length in pixels of the square thumbnail that sendReq scales to.
     */
    private static final int THUMB_SIZE = 150;

    private static final String KEY_SCENE = "scene";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_THUMB_IMAGE_TYPE = "thumbImageType";
    private static final String KEY_THUMB_IMAGE = "thumbImage";
    private static final String KEY_WEBPAGE_URL = "webpageUrl";
    private static final String KEY_IMAGE_TYPE = "imageType";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_PATH = "path";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_WITH_SHARE_TICKET = "withShareTicket";
    private static final String KEY_MINI_PROGRAM_TYPE = "miniProgramType";

    public WechatShareModule(@Nonnull ReactApplicationContext context) {
        super(context);
        // New activity intents are forwarded so the manager can hand any SDK result in them to
        // onResp and, via the delegate, to didRecvMessageResp.
        context.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                WechatShareManager.getInstance().handleIntent(intent);
            }
        });
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * Forwards the SDK's error code and string unchanged as a result event.
     */
    @Override
    public void didRecvMessageResp(SendMessageToWX.Resp resp) {
        sendEvent(resp.errCode, resp.errStr);
    }

    @Override
    public Context getContext() {
        return getReactApplicationContext();
    }

    /**
     * Builds a new Compressor on each call; compressImageWithQuality sets its quality before each
     * use.
     */
    @Override
    public Compressor getCompressor() {
        return new Compressor(getReactApplicationContext());
    }

    @ReactMethod
    public void registerApp(String appId) {
        WechatShareManager.getInstance().register(getReactApplicationContext(), appId, this);
    }

    @ReactMethod
    public void shareLink(ReadableMap options) {
        Log.d("链接分享传入参数", options.toString());
        if (!checkWechat()) {
            return;
        }
        WXWebpageObject mediaObject = new WXWebpageObject();
        if (options.hasKey(KEY_WEBPAGE_URL)) {
             mediaObject.webpageUrl = options.getString(KEY_WEBPAGE_URL);
        }
        sendReq(mediaObject, options, null);
    }

    @ReactMethod
    public void shareImage(ReadableMap options) {
        Log.d("图片分享传入参数", options.toString());
        if (!checkWechat()) {
            return;
        }
        WXImageObject mediaObject = new WXImageObject();
        // The image is shrunk below 500 KB before its bytes become imageData; with no image key,
        // or if loading fails, the request is still sent without image data.
        if (options.hasKey(KEY_IMAGE)) {
            File image = getImageFile(options, KEY_IMAGE_TYPE, KEY_IMAGE);
            if (image != null) {
                image = compressImage(image, 500);
            }
            if (image != null) {
                mediaObject.imageData = file2Bytes(image);
            }
        }
        sendReq(mediaObject, options, null);
    }

    @ReactMethod
    public void shareMiniProgram(ReadableMap options) {
        Log.d("小程序分享传入参数", options.toString());
        if (!checkWechat()) {
            return;
        }
        WXMiniProgramObject mediaObject = new WXMiniProgramObject();
        if (options.hasKey(KEY_WEBPAGE_URL)) {
            mediaObject.webpageUrl = options.getString(KEY_WEBPAGE_URL);
        }
        if (options.hasKey(KEY_USER_NAME)) {
            mediaObject.userName = options.getString(KEY_USER_NAME);
        }
        if (options.hasKey(KEY_PATH)) {
            mediaObject.path = options.getString(KEY_PATH);
        }
        if (options.hasKey(KEY_WITH_SHARE_TICKET)) {
            mediaObject.withShareTicket = options.getBoolean(KEY_WITH_SHARE_TICKET);
        }
        if (options.hasKey(KEY_MINI_PROGRAM_TYPE)) {
            mediaObject.miniprogramType = options.getInt(KEY_MINI_PROGRAM_TYPE);
        }
        // A thumbnail supplied here is capped at 128 KB and sent as raw file bytes, so sendReq
        // skips its own 32 KB, 150-pixel thumbnail path.
        byte[] thumb = null;
        if (options.hasKey(KEY_THUMB_IMAGE)) {
            File image = getImageFile(options, KEY_THUMB_IMAGE_TYPE, KEY_THUMB_IMAGE);
            if (image != null) {
                image = compressImage(image, 128);
            }
            if (image != null) {
                thumb = file2Bytes(image);
            }
        }
        sendReq(mediaObject, options, thumb);
    }

    /**
     * Emits code -1 when no API has been built and -7 when the app is missing, returning false so
     * the caller sends nothing.
     */
    private boolean checkWechat() {
        IWXAPI api = WechatShareManager.getInstance().getApi();
        if (api == null) {
            sendEvent(-1, "API未注册");
            return false;
        }
        if (!api.isWXAppInstalled()) {
            sendEvent(-7, "微信未安装");
            return false;
        }
        return true;
    }

    private void sendReq(WXMediaMessage.IMediaObject mediaObject, ReadableMap options, byte[] thumb) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        if (options.hasKey(KEY_TITLE)) {
            msg.title = options.getString(KEY_TITLE);
        }
        if (options.hasKey(KEY_DESCRIPTION)) {
            msg.description = options.getString(KEY_DESCRIPTION);
        }
        // Only when the caller passed no thumbnail bytes is the thumb image compressed below 32
        // KB, decoded, scaled to 150 by 150 and re-encoded as JPEG quality 100; otherwise the
        // given bytes, possibly null, are used.
        if (thumb == null && options.hasKey(KEY_THUMB_IMAGE)) {
            File image = getImageFile(options, KEY_THUMB_IMAGE_TYPE, KEY_THUMB_IMAGE);
            if (image != null) {
                image = compressImage(image, 32);
            }
            if (image != null) {
                Bitmap bmp = BitmapFactory.decodeFile(image.getAbsolutePath());
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                msg.thumbData = bmp2ByteArray(thumbBmp);
            }
        } else {
            msg.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Class simple name plus current milliseconds, e.g. WXImageObject followed by the digits,
        // so the transaction string differs between sends made in different milliseconds.
        req.transaction = buildTransaction(mediaObject.getClass().getSimpleName());
        req.message = msg;
        // Without a scene key the SDK's session scene constant is used.
        req.scene = options.hasKey(KEY_SCENE) ? options.getInt(KEY_SCENE) : SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = "";
        // getApi is non-null here because every caller passed checkWechat first.
        boolean result = WechatShareManager.getInstance().getApi().sendReq(req);
        if (!result) {
            sendEvent(-1, "分享失败");
        }
    }

    private String buildTransaction(String type) {
        long current = System.currentTimeMillis();
        return type == null ? String.valueOf(current) : type + current;
    }

    /**
     * A missing or unknown type code falls back to PATH; for example type 2 loads from a URL,
     * while type 7 treats the string as a file path.
     */
    private File getImageFile(ReadableMap options, String typeKey, String key) {
        ImageTypeEnum type = null;
        if (options.hasKey(typeKey)) {
            type = ImageTypeEnum.valueOf(options.getInt(typeKey));
        }
        if (type == null) {
            type = ImageTypeEnum.PATH;
        }
        return imageFileWithType(type, options.getString(key));
    }

    /**
     * msg is left out of the map when null, so JavaScript then sees only code.
     */
    private void sendEvent(int code, String msg) {
        WritableMap params = new WritableNativeMap();
        params.putInt("code", code);
        if (msg != null) {
            params.putString("msg", msg);
        }
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("wechatShareResultEvent", params);
    }

}
