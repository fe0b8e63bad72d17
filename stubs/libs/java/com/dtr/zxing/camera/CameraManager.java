// Stand-in for the zxing capture-activity glue (com.dtr.zxing): the camera is a device, so opening it only records that it is open and reports a fixed preview resolution.
package com.dtr.zxing.camera;

import android.app.Application;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

    private final Point cameraResolution = new Point(1280, 720);
    private boolean open;

    public CameraManager(Application application) {
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }
}
