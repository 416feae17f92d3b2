// Stand-in for the Baidu face SDK's FaceSDKManager: holds the configuration and the detect and
// liveness strategy modules. initialize records (logs) the licence id and file it is given and
// grants nothing: no licence is checked or made here.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {

    private static final FaceSDKManager instance = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private DetectStrategyModule detectStrategyModule;
    private LivenessStrategyModule livenessStrategyModule;

    public static FaceSDKManager getInstance() {
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        Log.i("FaceSDKManager", "licence id '" + licenseId + "', file " + licenseFileName + ": recorded, nothing granted");
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public DetectStrategyModule getDetectStrategyModule() {
        if (detectStrategyModule == null) {
            detectStrategyModule = new DetectStrategyModule();
        }
        return detectStrategyModule;
    }

    public LivenessStrategyModule getLivenessStrategyModule() {
        if (livenessStrategyModule == null) {
            livenessStrategyModule = new LivenessStrategyModule();
        }
        return livenessStrategyModule;
    }
}
