// Stand-in for the Baidu face SDK's FaceStatusEnum: the states a detection or liveness run ends in.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
