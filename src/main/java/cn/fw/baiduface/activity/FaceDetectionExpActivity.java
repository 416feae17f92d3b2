/*
 * Extends the SDK's face detection screen so a successful capture is handed back instead of ending
 * the flow. On success it stores the image in BaiduFaceConfig.currentExpResult, broadcasts a
 * scan-complete message with FaceModule's class name as the action, and stops the camera. It then
 * waits for broadcasts telling it to retry, finish or show a checking message. Back press sends a
 * user-close broadcast, and finish unregisters the receiver.
 */
package cn.fw.baiduface.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import cn.fw.baiduface.BaiduFaceConfig;
import cn.fw.baiduface.bean.ExpResult;
import cn.fw.baiduface.broadcast.FaceBroadcastCenter;
import cn.fw.baiduface.broadcast.FaceBroadcastIntentKey;
import cn.fw.baiduface.broadcast.FaceBroadcastReceiver;
import cn.fw.baiduface.broadcast.FaceBroadcastType;
import cn.fw.baiduface.module.FaceModule;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;

import java.lang.reflect.Field;
import java.util.HashMap;

public class FaceDetectionExpActivity extends FaceDetectActivity implements FaceBroadcastReceiver {


    /**
     * Created in onCreate with this class's name; used both to send results out and to deliver
     * follow-up commands to onReceive.
     */
    private FaceBroadcastCenter faceBroadcastCenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        faceBroadcastCenter = new FaceBroadcastCenter(this, getClass().getName());
        faceBroadcastCenter.registerReceiver(this);
    }

    /**
     * 检测完成回调
     */
    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // mIsCompletion makes success one-shot: after an OK status, further callbacks are ignored
        // until restartPreview clears the flag.
        if (mIsCompletion) {
            return;
        }
        onRefreshView(status, message);
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
        Ast.getInstance().faceHit("detect");
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            ExpResult result = new ExpResult();
            // Keys starting with "bestImage" supply the image; any other key is taken as the type,
            // and with several such keys the last one iterated wins.
            for (String key : base64ImageMap.keySet()) {
                if (key.startsWith("bestImage")) {
                    result.setImage(base64ImageMap.get(key));
                } else {
                    result.setType(key);
                }
            }
            // Stored before the broadcast is sent, so whatever reacts to the broadcast can already
            // read the result.
            BaiduFaceConfig.currentExpResult.set(result);

            Intent intent = new Intent();
            intent.setAction(FaceModule.class.getName());
            intent.putExtra(FaceBroadcastType.KEY, FaceBroadcastType.TYPE_SCAN_COMPLETE);
            faceBroadcastCenter.sendBroadcast(intent);

            // The camera stops but the screen stays open; it closes on a COMPLETE broadcast or
            // back press.
            stopPreview();
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Timeouts only change the tip text; nothing is broadcast, so the caller is not told.
            mTipsBottomView.setText("人脸图像采集超时");
        }
    }

    /**
     * 重新检测
     */
    private void restartPreview() {
        // 简单检测
        mIDetectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();

        // 检测策略
        mIDetectStrategy.setPreviewDegree(mPreviewDegree);
        mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
        // Recomputed from the saved display and preview sizes and handed, with the preview
        // rectangle, to the newly fetched strategy.
        Rect previewRect = FaceDetectRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth);
        mIDetectStrategy.setDetectStrategyConfig(mPreviewRect, previewRect, this);

        // 标记首次提示已完成
        try {
            Field field = mIDetectStrategy.getClass().getDeclaredField("mIsFirstTipsed");
            field.setAccessible(true);
            // If the field is missing or inaccessible, the restart still goes ahead without the
            // flag set.
            field.set(mIDetectStrategy, true);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }

        // Cleared before startPreview so the next OK callback is accepted again.
        mIsCompletion = false;
        startPreview();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after the SDK's own back handling, so listeners learn the user left without a
        // result.
        Intent intent = new Intent();
        intent.setAction(FaceModule.class.getName());
        intent.putExtra(FaceBroadcastType.KEY, FaceBroadcastType.TYPE_USER_CLOSE);
        faceBroadcastCenter.sendBroadcast(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Null when finish runs before onCreate has created the center.
        if (faceBroadcastCenter != null) {
            faceBroadcastCenter.unregisterReceiver();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Flags are checked in the order RESTART, COMPLETE, CHECKING; if an intent carries
        // several, only the first true one acts, and an intent with none does nothing.
        boolean restart = intent.getBooleanExtra(FaceBroadcastIntentKey.RESTART, false);

        if (restart) {
            restartPreview();
            // Set after restartPreview so the failure tip is the text shown once the preview
            // restarts.
            mTipsBottomView.setText("识别失败");
            return;
        }

        boolean complete = intent.getBooleanExtra(FaceBroadcastIntentKey.COMPLETE, false);
        if (complete) {
            finish();
            return;
        }
        boolean checking = intent.getBooleanExtra(FaceBroadcastIntentKey.CHECKING, false);
        if (checking) {
            mTipsBottomView.setText("检查中...");
            return;
        }
    }
}
