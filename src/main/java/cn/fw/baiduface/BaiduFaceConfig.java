/*
 * Sets up the Baidu face SDK and rebuilds its FaceConfig for each capture request. init loads the
 * license named in the app manifest and installs the default settings. withConfig later resets to
 * those defaults and applies options from a key-value map (liveness steps, sound, blur threshold)
 * on top. The shared currentExpResult holds the last capture published by the detection and
 * liveness activities.
 */
package cn.fw.baiduface;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.fw.baiduface.bean.ExpResult;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class BaiduFaceConfig {
    /**
     * 授权文件
     */
    private static final String licenseFileName = "idl-license.face-android";
    /**
     * Name of the manifest meta-data entry whose string value is passed to the SDK as the license
     * key.
     */
    private static final String licenseID = "BAIDU_FACE_LICENSE_ID";
    /**
     * Template whose thread count and blur threshold are copied into every config that withDefault
     * builds; its values are set once in the static block below.
     */
    private static final FaceConfig defaultConfig = new FaceConfig();

    /**
     * Written by the detection and liveness activities when a capture succeeds, before they
     * broadcast completion, so the latest result is readable once the broadcast arrives.
     */
    public static AtomicReference<ExpResult> currentExpResult = new AtomicReference<>();

    static {
        defaultConfig.setFaceDecodeNumberOfThreads(2);
        defaultConfig.setBlurnessValue(0.5F);
    }

    public static void init(Context context) {
        FaceSDKManager faceSDKManager = FaceSDKManager.getInstance();
        try {
            // GET_META_DATA is required for metaData to be filled in; without the flag the bundle
            // read on the next line is not loaded.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            String license = bundle.getString(licenseID);
            faceSDKManager.initialize(context, license, licenseFileName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the SDK is not initialised, but the default config is
            // still set below.
            e.printStackTrace();
        }

        faceSDKManager.setFaceConfig(defaultConfig);
    }

    /**
     * 重置为默认配置
     */
    public static FaceSDKManager withDefault() {
        FaceSDKManager sdkManager = FaceSDKManager.getInstance();
        // Builds a new FaceConfig rather than editing the current one, so liveness list, sound or
        // blur from an earlier withConfig call do not carry into the next; only the two template
        // values are copied.
        FaceConfig config = new FaceConfig();
        config.setFaceDecodeNumberOfThreads(defaultConfig.getFaceDecodeNumberOfThreads());
        config.setBlurnessValue(defaultConfig.getBlurnessValue());
        sdkManager.setFaceConfig(config);
        return sdkManager;
    }

    public static void withConfig(Map<String, Object> config) {
        // The order matters: reset first, then each helper overrides only keys present in the map;
        // a null or empty map leaves the plain defaults.
        FaceSDKManager sdkManager = withDefault();
        FaceConfig faceConfig = sdkManager.getFaceConfig();
        configLivenessTypeList(faceConfig, config);
        configIsSound(faceConfig, config);
        configBlurnessValue(faceConfig, config);
        sdkManager.setFaceConfig(faceConfig);
    }

    private static void configLivenessTypeList(FaceConfig faceConfig, Map<String, Object> config) {
        if (config == null || config.isEmpty()) {
            return;
        }
        // Each name must match a LivenessTypeEnum constant exactly, because valueOf throws
        // IllegalArgumentException otherwise; an absent or empty list keeps the config's own list.
        List<String> livenessTypeList = (List<String>) config.get("livenessTypeList");
        if (livenessTypeList != null && livenessTypeList.size() > 0) {
            List<LivenessTypeEnum> types = new ArrayList<>();
            for (String type : livenessTypeList) {
                types.add(LivenessTypeEnum.valueOf(type));
            }
            faceConfig.setLivenessTypeList(types);
        }
    }

    private static void configIsSound(FaceConfig faceConfig, Map<String, Object> config) {
        if (config == null || config.isEmpty()) {
            return;
        }
        Boolean isSound = (Boolean) config.get("isSound");
        if (isSound != null) {
            faceConfig.setSound(isSound);
        }
    }

    private static void configBlurnessValue(FaceConfig faceConfig, Map<String, Object> config) {
        if (config == null || config.isEmpty()) {
            return;
        }
        Object blurness = config.get("blurness");
        if(blurness == null) {
            return;
        }
        try {
            // Parsing through toString accepts both numbers and numeric strings, e.g. 0.3 or "0.3"
            // give the same value.
            float value = Float.parseFloat(blurness.toString());
            // Only values in (0, 1] are applied: 0.3 replaces the default 0.5, while 0 or 1.5
            // leave it unchanged; unparsable text is dropped by the empty catch.
            if (value > 0 && value <= 1) {
                faceConfig.setBlurnessValue(value);
            }
        } catch (Exception e) {
        }
    }
}
