/*
 * Publishes to React Native JavaScript, under the module name BaiduFaceLivenessType, a constant
 * map from seven liveness action keys to the string form of the matching LivenessTypeEnum values;
 * the module defines no callable methods.
 */
package cn.fw.baiduface.module;

import androidx.annotation.Nullable;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

/**
 * <span>文件作用描述：单独暴露给 App 层使用的人脸活体检测动作枚举类对象，只包含动作的字符串</span><br><br>
 */
@SuppressWarnings("unused")
public class FaceLivenessTypeModule extends ReactContextBaseJavaModule {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FaceLivenessTypeModule(ReactApplicationContext context) {
        super(context);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Keys are the enum constant names, and values come from toString, so they follow whatever
        // string the SDK enum produces.
        Map<String, Object> livenessTypes = new HashMap<>();
        livenessTypes.put("Eye", LivenessTypeEnum.Eye.toString());
        livenessTypes.put("Mouth", LivenessTypeEnum.Mouth.toString());
        livenessTypes.put("HeadUp", LivenessTypeEnum.HeadUp.toString());
        livenessTypes.put("HeadDown", LivenessTypeEnum.HeadDown.toString());
        livenessTypes.put("HeadLeft", LivenessTypeEnum.HeadLeft.toString());
        livenessTypes.put("HeadRight", LivenessTypeEnum.HeadRight.toString());
        livenessTypes.put("HeadLeftOrRight", LivenessTypeEnum.HeadLeftOrRight.toString());
        return livenessTypes;
    }

    @Override
    public String getName() {
        // JavaScript reaches the constants through NativeModules under this name.
        return "BaiduFaceLivenessType";
    }

}
