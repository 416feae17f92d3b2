// Stand-in for what the Baidu face SDK's two screens share: a plain tips TextView as the content,
// the preview's sizes and the completion flag. The camera is a device that doesn't run here: the
// preview is the screen's size, and starting or stopping it is kept as state.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

public abstract class FaceBaseActivity extends Activity {

    protected TextView mTipsBottomView;
    protected boolean mIsCompletion;
    protected boolean mIsEnableSound;
    protected boolean mIsPreviewing;
    protected int mPreviewDegree;
    protected int mDisplayWidth;
    protected int mPreviewWidth;
    protected int mPreviewHight;
    protected Rect mPreviewRect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsEnableSound = FaceSDKManager.getInstance().getFaceConfig().isSound();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mDisplayWidth = metrics.widthPixels;
        mPreviewWidth = metrics.widthPixels;
        mPreviewHight = metrics.heightPixels;
        mPreviewRect = new Rect(0, 0, mPreviewWidth, mPreviewHight);
        mTipsBottomView = new TextView(this);
        setContentView(mTipsBottomView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        stopPreview();
        super.onPause();
    }

    protected void startPreview() {
        mIsPreviewing = true;
    }

    protected void stopPreview() {
        mIsPreviewing = false;
    }

    protected void onRefreshView(FaceStatusEnum status, String message) {
        mTipsBottomView.setText(message);
    }
}
