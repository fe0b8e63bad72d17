/*
 * Runs a full-screen camera preview, takes a JPEG photo, saves it to the image directory and
 * returns its file path to the caller. The surface callback owns the camera's life: it opens the
 * camera and starts the preview when the surface is created, applies size settings when the
 * surface changes, and releases the camera when the surface is destroyed. A shutter view or the
 * hardware camera key calls takePicture, and PhotoTakenCallback hands the bytes to savePhoto.
 * savePhoto writes the file, records mPath and shows a downscaled copy in the review overlay. From
 * the overlay, cancel resumes the preview and save returns mPath. Touches on the focus view go
 * through focusAt to set focus and metering areas and start autofocus.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.util.FocusAreaUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.FocusView;
import cc.android.supu.view.LoadingDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity
  extends BaseActivity
  implements Camera.AutoFocusCallback, View.OnClickListener
{
  private LoadingDialog mLoadingDialog;
  FocusView mFocusView;
  private RelativeLayout mBackView;
  private RelativeLayout mSelfView;
  private SurfaceView mSurfaceView;
  private SimpleDraweeView mPreviewImage;
  private Button mCancelButton;
  private Button mSaveButton;
  private Camera mCamera;
  /**
   * Filled from the camera in surfaceChanged and written back there; focusAt reads its own copy of
   * the camera parameters instead.
   */
  private Camera.Parameters mParams = null;
  /**
   * Absolute path of the latest photo file, set by savePhoto and sent back by the save button; it
   * stays null until a picture has been saved.
   */
  private String mPath;
  /**
   * Maps the screen rotation to the preview rotation as (90 - rotation in degrees + 360) % 360.
   * For example, ROTATION_90 gives (90 - 90) % 360 = 0, and ROTATION_270 gives (90 - 270 + 360) %
   * 360 = 180. An unknown value falls through to 0. surfaceCreated passes the result to
   * setDisplayOrientation.
   */
  public static int getDisplayOrientation(Activity mContext)  
  {
    WindowManager mWm = mContext.getWindowManager();
    int rotation = mWm.getDefaultDisplay().getRotation();
    int degrees = 0;
    switch (rotation)
    {
    case Surface.ROTATION_0:
      degrees = 90;
      break;
    case Surface.ROTATION_90:
      degrees = 0;
      break;
    case Surface.ROTATION_180:
      degrees = 270;
      break;
    case Surface.ROTATION_270:
      degrees = 180;
      break;
    }
    return degrees;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // The window feature must be requested before setContentView adds content, which is why this
    // comes before the layout is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    setContentView(R.layout.activity_image_choose);
    initViews();
  }
  
  private void initViews()
  {
    mLoadingDialog = new LoadingDialog(getActivity());
    
    mSelfView = (RelativeLayout)findViewById(R.id.rl_preview);
    
    mBackView = (RelativeLayout)findViewById(R.id.rl_back);
    
    mPreviewImage = ((SimpleDraweeView)findViewById(R.id.img_preview));
    mCancelButton = ((Button)findViewById(R.id.btn_cancel));
    
    mSaveButton = ((Button)findViewById(R.id.btn_save));
    
    mCancelButton.setOnClickListener(this);
    mSaveButton.setOnClickListener(this);
    mBackView.setOnClickListener(this);
    
    mFocusView = (FocusView)findViewById(R.id.fv_view);
    
    mFocusView.setOnTouchListener(new ImageChooseTouchListener(this));
    
    mSurfaceView = ((SurfaceView)findViewById(R.id.surfaceView));
    
    mSurfaceView.getHolder().setType(3);
    mSurfaceView.getHolder().setKeepScreenOn(true);
    // The camera is opened only from this callback, so mCamera stays null until the surface
    // exists.
    mSurfaceView.getHolder().addCallback(new PreviewSurfaceCallback());
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    // Hides the review overlay, puts the placeholder image back and resumes the preview, which
    // stops after a picture is taken.
    case R.id.btn_cancel: 
      mSelfView.setVisibility(View.GONE);
      
      mPreviewImage.setImageResource(R.drawable.image_loading);
      
      mCamera.startPreview();
      
      break;
    case R.id.btn_save: 
      Intent mIntent = new Intent();
      mIntent.putExtra("bitmapPath", mPath);
      
      // The caller reads the saved file path under "bitmapPath".
      setResult(RESULT_OK, mIntent);
      
      finish();
      
      break;
    // Releases the camera before finishing. mCamera is not set to null here.
    case R.id.rl_back: 
      mCamera.release();
      finish();
    }
  }
  
  /**
   * Acts only for the view whose id is takePhoto, and only while a camera is open.
   */
  public void takePhoto(View view)
  {
    if (null != mCamera) {
      switch (view.getId())
      {
      case R.id.takePhoto: 
        mCamera.takePicture(null, null, new PhotoTakenCallback());
        break;
      }
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Fires only on the first event of a press, and only while the review overlay is hidden, so a
    // photo under review is not replaced. The key is still passed to super.
    if ((keyCode == KeyEvent.KEYCODE_CAMERA) && 
      (null != mCamera) && (event.getRepeatCount() == 0) &&
      (mSelfView.getVisibility() != View.VISIBLE)) {
      mCamera.takePicture(null, null, new PhotoTakenCallback());
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void savePhoto(byte[] mData)
    throws IOException
  {
    // The name is the current millisecond count followed by ".jpg", so two photos taken within the
    // same millisecond would get the same name.
    String mFileName = System.currentTimeMillis() + ".jpg";
    File mTempFile = new File(ScreenUtils.getImageDir(), mFileName);
    
    // mPath is assigned before the write, so after a failed write it still holds the path of the
    // attempted file.
    mPath = mTempFile.getAbsolutePath();
    
    FileOutputStream mOutputStream = new FileOutputStream(mTempFile);
    
    try
    {
      mOutputStream.write(mData);
    }
    finally
    {
      // The stream is closed even when the write throws; the IOException then goes on to
      // onPictureTaken.
      mOutputStream.close();
    }
    
    // The preview decode is bounded to half the screen. On a 1080 x 1920 screen the resize options
    // are 540 x 960, while the file on disk keeps the full JPEG.
    int mWidth = ScreenUtils.getScreenWidth(this) / 2;
    int mHeight = ScreenUtils.getScreenHeight(this) / 2;
    
    ImageRequest mRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(mTempFile))
            .setResizeOptions(new ResizeOptions(mWidth, mHeight))
            .build();
            
        PipelineDraweeControllerBuilder mBuilder = Fresco.newDraweeControllerBuilder()
            .setOldController(mPreviewImage.getController());
        
        PipelineDraweeController mController = (PipelineDraweeController)mBuilder.setImageRequest(mRequest).build();
        
        mPreviewImage.setController(mController);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    // The activity ends whenever it leaves the foreground, so it never resumes with a camera it
    // has released.
    finish();
  }
  
  public void focusAt(MotionEvent event)
  {
    
    int mLocation[] = new int[2];
    // Raw touch coordinates are screen-based, so the bounds are taken from the preview's parent
    // layout on screen rather than from its local position.
    RelativeLayout mLayout = (RelativeLayout)mSurfaceView.getParent();
    mLayout.getLocationOnScreen(mLocation);
    
    Rect mFocusRect = FocusAreaUtils.calculateTapArea(
      mFocusView.getWidth(), 
      mFocusView.getHeight(), 
      1.0F, 
      event.getRawX(), 
      event.getRawY(), 
      mLocation[0], 
      mLocation[0] + mLayout.getWidth(), 
      mLocation[1], 
      mLocation[1] + mLayout.getHeight());
    
    // The same calculation as the focus rectangle, but with a factor of 1.5 instead of 1.0, gives
    // the metering rectangle.
    Rect mMeteringRect = FocusAreaUtils.calculateTapArea(
        mFocusView.getWidth(), 
        mFocusView.getHeight(), 
        1.5F, 
        event.getRawX(), 
        event.getRawY(), 
        mLocation[0], 
        mLocation[0] + mLayout.getWidth(), 
        mLocation[1], 
        mLocation[1] + mLayout.getHeight());
      
      Camera.Parameters mParameters = mCamera.getParameters();
      mParameters.setFocusMode("auto");
      
      // Focus and metering areas are set only when the camera reports support for at least one
      // area of each kind.
      if (mParameters.getMaxNumFocusAreas() > 0)
      {
        List<Camera.Area> mFocusAreas = new ArrayList();
        // 1000 is the largest weight Camera.Area accepts. With a single area, the weight has no
        // other area to be compared against.
        mFocusAreas.add(new Camera.Area(mFocusRect, 1000));
        mParameters.setFocusAreas(mFocusAreas);
      }
      if (mParameters.getMaxNumMeteringAreas() > 0)
      {
        List<Camera.Area> mMeteringAreas = new ArrayList();
        mMeteringAreas.add(new Camera.Area(mMeteringRect, 1000));
        mParameters.setMeteringAreas(mMeteringAreas);
      }
      // If the camera rejects the areas, the exception is swallowed and autofocus still runs with
      // the camera's current settings.
      try
      {
        mCamera.setParameters(mParameters);
      }
      catch (Exception e) {}
    mCamera.autoFocus(this);
  }
  
  @Override
  public void onAutoFocus(boolean success, Camera camera) {}
  
  private final class PreviewSurfaceCallback
    implements SurfaceHolder.Callback
  {
    private PreviewSurfaceCallback() {}
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
      ImageChooseActivity mActivity = ImageChooseActivity.this;
      // mCamera is null when surfaceCreated failed to open the camera, or after surfaceDestroyed.
      if (mCamera == null) {
        return;
      }
      mActivity.mParams = mCamera.getParameters();
      mParams.setPictureFormat(256);
      // Both the preview size and the picture size are taken from the surface's dimensions.
      mParams.setPreviewSize(width, height);
      mParams.setPreviewFrameRate(5);
      mParams.setPictureSize(width, height);
      mParams.setJpegQuality(80);
      // A set the camera rejects (a surface size it does not offer) is swallowed, as in focusAt, and
      // the preview keeps its settings.
      try
      {
        mCamera.setParameters(mParams);
      }
      catch (Exception e) {}
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
      try
      {
        // Any failure here is only printed. If open itself throws, mCamera is not assigned, and
        // later surface changes return early on null.
        mCamera = Camera.open();
        mCamera.setPreviewDisplay(holder);
        mCamera.setDisplayOrientation(getDisplayOrientation(getActivity()));
        mCamera.startPreview();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
      if (mCamera != null)
      {
        // Setting the field to null afterwards keeps surfaceChanged and takePhoto from using a
        // released camera.
        mCamera.release();
        mCamera = null;
      }
    }
  }
  
  private final class PhotoTakenCallback
    implements Camera.PictureCallback
  {
    private PhotoTakenCallback() {}
    
    @Override
    public void onPictureTaken(byte[] data, Camera camera)
    {
      try
      {
        // The overlay becomes visible only after the file is written. If the write fails, it stays
        // hidden and the preview is restarted.
        savePhoto(data);
        
        mSelfView.setVisibility(View.VISIBLE);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        camera.startPreview();
      }
    }
  }
}
