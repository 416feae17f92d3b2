/*
 * Bridges React Native JavaScript to the face detection and liveness screens. The start methods
 * store configuration in BaiduFaceConfig and launch the matching activity in a new task. The
 * change methods send local broadcasts whose action is the target activity's class name, with one
 * boolean extra set. Results return through a local broadcast on this class's own name, and
 * onReceive forwards the shared BaiduFaceConfig.currentExpResult as JSON, or the userClose string,
 * to JavaScript as a device event named after this class. The receiver is registered in the
 * constructor and removed when the React instance is destroyed.
 */
package cn.fw.baiduface.module;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.fw.baiduface.BaiduFaceConfig;
import cn.fw.baiduface.activity.FaceDetectionExpActivity;
import cn.fw.baiduface.activity.FaceLivenessExpActivity;
import cn.fw.baiduface.bean.ExpResult;
import cn.fw.baiduface.broadcast.FaceBroadcastCenter;
import cn.fw.baiduface.broadcast.FaceBroadcastIntentKey;
import cn.fw.baiduface.broadcast.FaceBroadcastReceiver;
import cn.fw.baiduface.broadcast.FaceBroadcastType;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * <span>文件作用描述：人脸功能模块</span><br><br>
 */
@SuppressWarnings("all")
public class FaceModule extends ReactContextBaseJavaModule implements FaceBroadcastReceiver {

    // ============================== 全局变量 ==============================

    /**
     * 广播中心，管理外部变更的广播和子模块变更的广播
     */
    private FaceBroadcastCenter faceBroadcastCenter;

    /**
     * 用户主动关闭页面广播
     */
    private static final String USER_CLOSE = "userClose";

    /**
     * {@link Gson} 对象
     */
    private Gson gson = new Gson();

    // ============================== 生命周期 ==============================

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FaceModule(ReactApplicationContext context) {
        super(context);
        // 初始化广播中心
        faceBroadcastCenter = new FaceBroadcastCenter(context, getClass().getName());
        // The filter action is this class's full name, so only Intents sent with that action reach
        // onReceive on this module.
        faceBroadcastCenter.registerReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The result comes from a shared atomic reference written elsewhere; a scan-complete
        // broadcast that arrives while it is null also fails the second test and sends nothing.
        ExpResult result = BaiduFaceConfig.currentExpResult.get();
        String type = intent.getStringExtra(FaceBroadcastType.KEY);
        if (result != null && FaceBroadcastType.TYPE_SCAN_COMPLETE.equals(type)) {
            // 全部动作检测完成，
            sendMessage(gson.toJson(result));
            // Clearing after emitting means a repeated scan-complete broadcast does not send the
            // same result twice.
            BaiduFaceConfig.currentExpResult.lazySet(null);
        } else if (FaceBroadcastType.TYPE_USER_CLOSE.equals(type)) {
            // 用户主动关闭人脸检测界面
            sendMessage(USER_CLOSE);
        }
    }

    /**
     * MessageName is the event name used by sendMessage, and UserCloseMessage is the payload sent
     * when the user closes the screen; the liveness strings repeat those published by
     * BaiduFaceLivenessType.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> livenessTypes = new HashMap<>();
        livenessTypes.put("Eye", LivenessTypeEnum.Eye.toString());
        livenessTypes.put("Mouth", LivenessTypeEnum.Mouth.toString());
        livenessTypes.put("HeadUp", LivenessTypeEnum.HeadUp.toString());
        livenessTypes.put("HeadDown", LivenessTypeEnum.HeadDown.toString());
        livenessTypes.put("HeadLeft", LivenessTypeEnum.HeadLeft.toString());
        livenessTypes.put("HeadRight", LivenessTypeEnum.HeadRight.toString());
        livenessTypes.put("HeadLeftOrRight", LivenessTypeEnum.HeadLeftOrRight.toString());

        Map<String, String> faceExpActions = new HashMap<>();
        // Each action key maps to itself, so JavaScript can read the exact strings the change
        // methods compare against.
        faceExpActions.put(FaceBroadcastIntentKey.CHECKING, FaceBroadcastIntentKey.CHECKING);
        faceExpActions.put(FaceBroadcastIntentKey.START_NEXT, FaceBroadcastIntentKey.START_NEXT);
        faceExpActions.put(FaceBroadcastIntentKey.RESTART, FaceBroadcastIntentKey.RESTART);
        faceExpActions.put(FaceBroadcastIntentKey.COMPLETE, FaceBroadcastIntentKey.COMPLETE);

        Map<String, Object> constants = new HashMap<>();
        constants.put("MessageName", getMessageName());
        constants.put("UserCloseMessage", USER_CLOSE);
        constants.put("FaceExpAction", faceExpActions);
        constants.put("FaceLivenessType", livenessTypes);
        return constants;
    }

    /**
     * 上下文将要销毁，主动销毁广播接收器，解除内存泄漏
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // 结束本地 BroadcastReceiver
        if (faceBroadcastCenter != null) {
            faceBroadcastCenter.unregisterReceiver();
        }
    }

    // ============================== 人脸检测模块开始 ==============================

    /**
     * 启动人脸检测，传递配置参数给 native 配置模块
     *
     * @param config 配置参数：参考 {@link BaiduFaceConfig}
     */
    @ReactMethod
    public void startFaceDetectionExp(ReadableMap config) {
        // An empty map, for example from passing {} in JavaScript, selects withDefault; any
        // non-empty map goes to withConfig.
        Map<String, Object> params = config.toHashMap();
        if (params.isEmpty()) {
            BaiduFaceConfig.withDefault();
        } else {
            BaiduFaceConfig.withConfig(params);
        }
        startActivity(FaceDetectionExpActivity.class);
    }

    /**
     * 修改人脸检测状态
     *
     * @param actionName 人脸检测状态 actionName，参考 {@link FaceBroadcastIntentKey}
     */
    @ReactMethod
    public void changeFaceDetectionAction(String actionName) {
        if (faceBroadcastCenter != null) {
            Intent intent = new Intent();
            // The action is the detection activity's class name, so this Intent reaches receivers
            // registered for that action, not this module's own receiver.
            intent.setAction(FaceDetectionExpActivity.class.getName());
            // START_NEXT is not accepted here, unlike in changeFaceLivenessAction; a null or
            // unknown name sends nothing.
            if (FaceBroadcastIntentKey.CHECKING.equals(actionName)
                    || FaceBroadcastIntentKey.RESTART.equals(actionName)
                    || FaceBroadcastIntentKey.COMPLETE.equals(actionName)) {
                // Example: actionName "restart" produces an Intent carrying the boolean extra
                // restart=true.
                intent.putExtra(actionName, true);
                faceBroadcastCenter.sendBroadcast(intent);
            }
        }
    }

    // ============================== 人脸活体检测模块开始 ==============================

    /**
     * 启动人脸活体检测，传递配置参数给 native 配置模块
     *
     * @param config 配置参数：参考 {@link BaiduFaceConfig}
     */
    @ReactMethod
    public void startFaceLivenessExp(ReadableMap config) {
        Map<String, Object> params = config.toHashMap();
        if (params.isEmpty()) {
            BaiduFaceConfig.withDefault();
        } else {
            BaiduFaceConfig.withConfig(params);
        }
        // 开始人脸活体检测
        startActivity(FaceLivenessExpActivity.class);
    }

    /**
     * 修改人脸活体检测状态
     *
     * @param actionName 人脸活体检测状态 actionName，参考 {@link FaceBroadcastIntentKey}
     */
    @ReactMethod
    public void changeFaceLivenessAction(String actionName) {
        if (faceBroadcastCenter != null) {
            Intent intent = new Intent();
            intent.setAction(FaceLivenessExpActivity.class.getName());
            // All four action keys are accepted for liveness, including START_NEXT.
            if (FaceBroadcastIntentKey.CHECKING.equals(actionName)
                    || FaceBroadcastIntentKey.START_NEXT.equals(actionName)
                    || FaceBroadcastIntentKey.RESTART.equals(actionName)
                    || FaceBroadcastIntentKey.COMPLETE.equals(actionName)) {
                intent.putExtra(actionName, true);
                faceBroadcastCenter.sendBroadcast(intent);
            }
        }
    }

    // ============================== 发送消息给 React Native ==============================

    /**
     * 开始新的 Activity
     */
    private void startActivity(Class<?> activity) {
        ReactApplicationContext context = getReactApplicationContext();
        Intent intent = new Intent(context, activity);
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an Activity,
        // starts the new activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 发送消息给 React Native
     *
     * @param message 消息内容
     */
    private void sendMessage(String message) {
        // JavaScript listeners subscribe to the event name exposed as the MessageName constant and
        // receive the message string as the payload.
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(getMessageName(), message);
    }

    /**
     * 获取当前模块的 messageName，即当前类的完整类名
     *
     * @return messageName
     */
    private String getMessageName() {
        // Returns the runtime class name, for example "cn.fw.baiduface.module.FaceModule"; the
        // constructor uses the same value as the broadcast action.
        return getClass().getName();
    }

    @Override
    public String getName() {
        return "BaiduFace";
    }

    // ============================== 发送消息给 React Native 结束 ==============================

}
