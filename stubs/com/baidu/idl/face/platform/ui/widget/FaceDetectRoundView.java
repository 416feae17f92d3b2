// Stand-in for the Baidu face SDK's FaceDetectRoundView, the round frame drawn over the camera
// preview: only the rectangle the frame marks on the preview is here.
package com.baidu.idl.face.platform.ui.widget;

import android.graphics.Rect;

public class FaceDetectRoundView {

    /** The square around the frame, two thirds of the preview's width across and centred on it. */
    public static Rect getPreviewDetectRect(int displayWidth, int previewWidth, int previewHeight) {
        int radius = previewWidth / 3;
        int x = previewWidth / 2;
        int y = previewHeight / 2;
        return new Rect(x - radius, y - radius, x + radius, y + radius);
    }
}
