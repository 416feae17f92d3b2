// Stand-in for the Baidu face SDK's detect strategy module: it keeps the configuration it is
// given. The detector is an engine that doesn't run here: a run plays it by calling the callback
// (the screen's onDetectCompletion) with an image map it made.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

import java.util.HashMap;

public class DetectStrategyModule {

    /** What the screen hears when a detection ends. */
    public interface Callback {
        void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
    }

    private int previewDegree;
    private boolean soundEnable;
    private Rect previewRect;
    private Rect detectRect;
    private Callback callback;

    public void setPreviewDegree(int previewDegree) {
        this.previewDegree = previewDegree;
    }

    public void setDetectStrategySoundEnable(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    public void setDetectStrategyConfig(Rect previewRect, Rect detectRect, Callback callback) {
        this.previewRect = previewRect;
        this.detectRect = detectRect;
        this.callback = callback;
    }
}
