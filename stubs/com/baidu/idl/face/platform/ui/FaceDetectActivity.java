// Stand-in for the Baidu face SDK's detection screen: starting the preview hands the detect
// strategy module its configuration, with this screen as the callback.
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.DetectStrategyModule;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;

public abstract class FaceDetectActivity extends FaceBaseActivity implements DetectStrategyModule.Callback {

    protected DetectStrategyModule mIDetectStrategy;

    @Override
    protected void startPreview() {
        if (mIDetectStrategy == null) {
            mIDetectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
            mIDetectStrategy.setPreviewDegree(mPreviewDegree);
            mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
            mIDetectStrategy.setDetectStrategyConfig(mPreviewRect,
                    FaceDetectRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth), this);
        }
        super.startPreview();
    }
}
