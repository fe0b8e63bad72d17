/*
 * Scans a code with the camera and opens goods details for the decoded text. A SurfaceView shows
 * the preview while a line animates over the crop frame. The camera follows both the activity and
 * the surface. onResume creates a fresh CameraManager and opens it at once when the surface still
 * exists, or else waits for surfaceCreated. onPause stops the handler, closes the camera and drops
 * the callback. hasSurface carries the surface state between these callbacks. Once the camera
 * opens, updateCropRect maps the on-screen crop frame into camera image coordinates, and
 * getCropRect exposes it.
 */
package cc.android.supu.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;

import com.dtr.zxing.activity.CaptureBaseActivity;
import com.dtr.zxing.camera.CameraManager;
import com.dtr.zxing.utils.BeepManager;
import com.dtr.zxing.utils.CaptureActivityHandler;
import com.dtr.zxing.utils.InactivityTimer;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;

public class CaptureActivity extends CaptureBaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = CaptureActivity.class.getSimpleName();
    private BeepManager beepManager;

    /**
     * Returns the inherited handler; it is null before the camera opens and after onPause.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private SurfaceView previewView = null;

    private RelativeLayout captureContainer;
    private RelativeLayout cropView;
    private ImageView scanLine;

    /**
     * Stays null until updateCropRect runs after the camera has opened.
     */
    private Rect cropRect = null;

    private InactivityTimer inactivityTimer;

    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the callback.
     */
    private boolean hasSurface = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before the layout is inflated, so the
        // views pick it up.
        if (AppPrefs.getInstance().isThemeSupported()){
            setTheme(R.style.AppTheme_Night);
        }else {
            setTheme(R.style.AppTheme_Normal);
        }
        super.onCreate(savedInstanceState);

        // 保持Activity处于唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);


        // 自定义Title
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; its layout parameters come from lp when it is set as the
        // action bar's custom view.
        View v = mInflater.inflate(R.layout.view_title, null);

        TextView titleTextView = (TextView) v.findViewById(R.id.tv_title);

        // The default title is hidden so that only the custom title view shows.
        mActionBar.setDisplayShowTitleEnabled(false);

        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        mActionBar.setCustomView(v, lp);
        mActionBar.setDisplayShowCustomEnabled(true);

        titleTextView.setText("扫一扫");
        // 初始化View
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        captureContainer = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the scan line downward from the top of its parent to 90% of the parent's height.
        // Each pass lasts 4500 ms, and a repeat count of -1 repeats it without end, restarting
        // from the top each time.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button leaves with the same slide transition as onBackPressed.
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is created on every resume, because onPause closed the driver of the
        // previous one.
        cameraManager = new CameraManager(getApplication());

        // Cleared so that initCamera builds a fresh handler for this resume.
        handler = null;
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(previewView.getHolder());
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // Decoding is stopped and the handler cleared before the camera driver is closed.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // While the surface exists the callback stays registered, so surfaceDestroyed can still
        // reset hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is only paused in onPause; it is shut down here, once.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard keeps the camera from being set up twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, the next onResume waits for surfaceCreated instead of opening the camera.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * 扫码成功后打开商品详情
     */
    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        // The crop size and decoded text are written into the bundle passed in; the goods screen
        // receives only the decoded text as goods code.
        bundle.putInt("width", cropRect.width());
        bundle.putInt("height", cropRect.height());
        bundle.putString("result", rawResult.getText());

        GoodDetailsActivity_.intent(this)
                .goodsCode(rawResult.getText())
                .start();
        // Finishing means back from the goods screen does not return to the scanner.
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A late surface callback on an already open camera returns without creating a second
        // handler.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // onResume nulls the handler, so one is built per successful open.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }

            // Called after the driver opens, since the mapping needs the camera resolution.
            updateCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    private void showCameraError() {
        CustomToast.showToast("相机打开失败",this);
        new Thread(new CaptureActivityFinishRunnable(this)).start();

    }

    public void restartPreviewDelayed(long delayMs) {
        // Does nothing when no handler exists, for example after onPause.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(10004, delayMs);
        }
    }


    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Horizontal screen positions are scaled by the camera height and vertical ones by the camera
     * width, so the image is treated as rotated a quarter turn from the screen. Example: camera
     * 1920x1080, container 720x1280, crop at x=180, y=400, size 480x480. That gives
     * finalX=180*1080/720=270, finalY=400*1920/1280=600 and a size of 720x720, so
     * Rect(270,600,990,1320). Integer division truncates, and the container must already be laid
     * out with a non-zero size.
     */
    private void updateCropRect() {

        int cameraHeight = cameraManager.getCameraResolution().y;
        int cameraWidth = cameraManager.getCameraResolution().x;


        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        // 这里是位置显示坐标,要转换成图像坐标
        int x = location[0];
        // The window-relative y has the status bar height removed before scaling; when that height
        // cannot be read it is 0 and y is left unchanged.
        int y = location[1] - getStatusBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        // 获取布局容器的宽度
        int containerWidth = captureContainer.getWidth();
        // 获取布局容器的高度
        int containerHeight = captureContainer.getHeight();

        // 计算最终截取的矩形的左上角顶点x坐标
        int finalX = x * cameraHeight / containerWidth;
        // 计算最终截取的矩形的左上角顶点y坐标
        int finalY = y * cameraWidth / containerHeight;
        // 计算最终截取的矩形的宽度
        int finalWidth = cropWidth * cameraHeight / containerWidth;
        // 计算最终截取的矩形的高度
        int finalHeight = cropHeight * cameraWidth / containerHeight;
        cropRect = new Rect(finalX, finalY, finalX + finalWidth, finalY + finalHeight);
    }

    /**
     * Reads the status bar dimension's resource id by reflection on the internal dimen class and
     * turns it into pixels; any failure is printed and 0 is returned.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Back finishes with the same slide transition as the home button.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}
