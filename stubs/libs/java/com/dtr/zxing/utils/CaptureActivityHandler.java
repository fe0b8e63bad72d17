// Stand-in for the zxing capture-activity glue (com.dtr.zxing): the decode handler. With no camera frames, decodeSucceeded(text) (called by a test) hands a zxing Result to the activity's handleDecode.
package com.dtr.zxing.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dtr.zxing.activity.CaptureBaseActivity;
import com.dtr.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CaptureActivityHandler extends Handler {

    public static final int DECODE_SUCCEEDED = 10002;
    public static final int DECODE_FAILED = 10003;
    public static final int RESTART_PREVIEW = 10004;

    private final CaptureBaseActivity activity;
    private boolean running = true;

    public CaptureActivityHandler(CaptureBaseActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /** Delivers text as if the camera had decoded a QR code. */
    public void decodeSucceeded(String text) {
        Message message = obtainMessage(DECODE_SUCCEEDED, new Result(text, null, null, BarcodeFormat.QR_CODE));
        message.setData(new Bundle());
        message.sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        if (running && message.what == DECODE_SUCCEEDED) {
            activity.handleDecode((Result) message.obj, message.getData());
        }
    }

    public void quitSynchronously() {
        running = false;
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }
}
