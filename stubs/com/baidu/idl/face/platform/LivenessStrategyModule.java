// Stand-in for the Baidu face SDK's liveness strategy module: it keeps the configuration it is
// given, the actions to run among it. The liveness engine doesn't run here: a run plays it by
// calling the callback (the screen's onLivenessCompletion) with an image map it made.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

import java.util.HashMap;
import java.util.List;

public class LivenessStrategyModule {

    /** What the screen hears when a liveness run ends. */
    public interface Callback {
        void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
    }

    private int previewDegree;
    private boolean soundEnable;
    private List<LivenessTypeEnum> livenessTypeList;
    private Rect previewRect;
    private Rect detectRect;
    private Callback callback;

    public void setPreviewDegree(int previewDegree) {
        this.previewDegree = previewDegree;
    }

    public void setLivenessStrategySoundEnable(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    public void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessTypeList, Rect previewRect, Rect detectRect,
                                          Callback callback) {
        this.livenessTypeList = livenessTypeList;
        this.previewRect = previewRect;
        this.detectRect = detectRect;
        this.callback = callback;
    }

    /** The actions this run asks for. */
    public List<LivenessTypeEnum> getLivenessTypeList() {
        return livenessTypeList;
    }
}
