// Stand-in for the Baidu face SDK's FaceConfig: the options the detector and the liveness check
// run with. A new one has a liveness action list, sound on, one decode thread and blurness 0.7.
package com.baidu.idl.face.platform;

import java.util.Arrays;
import java.util.List;

public class FaceConfig {

    private List<LivenessTypeEnum> livenessTypeList = Arrays.asList(
            LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadLeftOrRight);
    private boolean sound = true;
    private float blurnessValue = 0.7F;
    private int faceDecodeNumberOfThreads = 1;

    public List<LivenessTypeEnum> getLivenessTypeList() {
        return livenessTypeList;
    }

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
        this.livenessTypeList = livenessTypeList;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public float getBlurnessValue() {
        return blurnessValue;
    }

    public void setBlurnessValue(float blurnessValue) {
        this.blurnessValue = blurnessValue;
    }

    public int getFaceDecodeNumberOfThreads() {
        return faceDecodeNumberOfThreads;
    }

    public void setFaceDecodeNumberOfThreads(int faceDecodeNumberOfThreads) {
        this.faceDecodeNumberOfThreads = faceDecodeNumberOfThreads;
    }
}
