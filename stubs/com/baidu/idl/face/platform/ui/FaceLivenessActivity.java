// Stand-in for the Baidu face SDK's liveness screen: starting the preview hands the liveness
// strategy module the configured actions, with this screen as the callback.
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessStrategyModule;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;

public abstract class FaceLivenessActivity extends FaceBaseActivity implements LivenessStrategyModule.Callback {

    protected LivenessStrategyModule mILivenessStrategy;

    @Override
    protected void startPreview() {
        if (mILivenessStrategy == null) {
            FaceSDKManager manager = FaceSDKManager.getInstance();
            mILivenessStrategy = manager.getLivenessStrategyModule();
            mILivenessStrategy.setPreviewDegree(mPreviewDegree);
            mILivenessStrategy.setLivenessStrategySoundEnable(mIsEnableSound);
            mILivenessStrategy.setLivenessStrategyConfig(manager.getFaceConfig().getLivenessTypeList(), mPreviewRect,
                    FaceDetectRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth), this);
        }
        super.startPreview();
    }
}
