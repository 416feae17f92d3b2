/*
 * Extends the SDK's liveness screen so several liveness actions run one at a time, each as its own
 * pass, with each pass's result handed back by broadcast. onCreate copies the configured action
 * list and narrows the SDK config to the first action. A START_NEXT broadcast drops the head and
 * restarts the camera on the new head, finishing when only one remains. Success, timeouts, back
 * press and the other broadcast commands follow the same pattern as the detection screen.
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
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FaceLivenessExpActivity extends FaceLivenessActivity implements FaceBroadcastReceiver {

    private FaceBroadcastCenter faceBroadcastCenter;
    /**
     * Remaining liveness actions, head first; the head is the action being checked now. It must
     * start non-empty, since onCreate and restartPreview read element 0.
     */
    private List<LivenessTypeEnum> mLivenessTypeTemp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        faceBroadcastCenter = new FaceBroadcastCenter(this, getClass().getName());
        faceBroadcastCenter.registerReceiver(this);

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // Copied before narrowing, because the next line replaces the shared config's list with
        // one element; e.g. [A, B, C] is kept here while the SDK sees only [A].
        mLivenessTypeTemp = new ArrayList<>(config.getLivenessTypeList());
        // Edits the FaceConfig held by FaceSDKManager; withConfig installs a fresh config, so this
        // narrowing does not carry into the next session configured through it.
        config.setLivenessTypeList(Collections.singletonList(mLivenessTypeTemp.get(0)));
    }

    /**
     * 活体检测完成回调
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // Same one-shot guard as detection: after OK, callbacks are ignored until restartPreview
        // clears the flag.
        if (mIsCompletion) {
            return;
        }
        onRefreshView(status, message);
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
        Ast.getInstance().faceHit("liveness");
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // An OK status with an empty image map publishes nothing, yet mIsCompletion stays
            // true, so later callbacks are ignored until a restart.
            if (!base64ImageMap.isEmpty()) {
                ExpResult result = new ExpResult();
                for (String key : base64ImageMap.keySet()) {
                    // Keys starting with "bestImage" give the image; any other key becomes the
                    // type, the last one iterated winning.
                    if (key.startsWith("bestImage")) {
                        result.setImage(base64ImageMap.get(key));
                    } else {
                        result.setType(key);
                    }
                }
                BaiduFaceConfig.currentExpResult.set(result);

                Intent intent = new Intent();
                intent.setAction(FaceModule.class.getName());
                intent.putExtra(FaceBroadcastType.KEY, FaceBroadcastType.TYPE_SCAN_COMPLETE);
                faceBroadcastCenter.sendBroadcast(intent);
                // The camera stops and the screen waits for START_NEXT, RESTART or COMPLETE before
                // anything else happens.
                stopPreview();
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            mTipsBottomView.setText("活体采集超时");
        }
    }

    /**
     * 重新检测
     */
    private void restartPreview() {
        // 活体检测
        mILivenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();

        // 活体检测策略
        mILivenessStrategy.setPreviewDegree(mPreviewDegree);
        mILivenessStrategy.setLivenessStrategySoundEnable(mIsEnableSound);
        Rect previewRect = FaceDetectRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth);
        // Only the current head action is passed, so each pass checks exactly one action.
        mILivenessStrategy.setLivenessStrategyConfig(Collections.singletonList(mLivenessTypeTemp.get(0)), mPreviewRect, previewRect, this);

        // 标记首次提示已完成
        try {
            Field field = mILivenessStrategy.getClass().getDeclaredField("mIsFirstTipsed");
            field.setAccessible(true);
            field.set(mILivenessStrategy, true);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }

        mIsCompletion = false;
        startPreview();
    }


    /**
     * 检测下一项，没有剩余项时结束
     */
    private void next() {
        // Example: with [A, B] the first START_NEXT removes A and restarts on B; the next
        // START_NEXT finds one item left and finishes.
        if (mLivenessTypeTemp.size() == 1) {
            finish();
        } else {
            mLivenessTypeTemp.remove(0);
            restartPreview();
        }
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
        // START_NEXT is checked first, then RESTART, COMPLETE and CHECKING; only the first true
        // flag acts, and an intent with none does nothing.
        boolean startNext = intent.getBooleanExtra(FaceBroadcastIntentKey.START_NEXT, false);
        if (startNext) {
            next();
            return;
        }
        boolean restart = intent.getBooleanExtra(FaceBroadcastIntentKey.RESTART, false);
        if (restart) {
            restartPreview();
            // Set after restartPreview so the failure tip is what shows once the same action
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
