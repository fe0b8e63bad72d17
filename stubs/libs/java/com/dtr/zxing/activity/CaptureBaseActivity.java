// Stand-in for the zxing capture-activity glue (com.dtr.zxing): base of a scan screen; holds the decode handler, the camera manager and the action bar.
package com.dtr.zxing.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.dtr.zxing.camera.CameraManager;
import com.dtr.zxing.utils.CaptureActivityHandler;
import com.google.zxing.Result;

public abstract class CaptureBaseActivity extends AppCompatActivity {

    protected CaptureActivityHandler handler;
    protected CameraManager cameraManager;
    protected ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public abstract Handler getHandler();

    public abstract CameraManager getCameraManager();

    public abstract Rect getCropRect();

    /** Receives a decoded code; bundle carries extra decode data. */
    public abstract void handleDecode(Result rawResult, Bundle bundle);
}
