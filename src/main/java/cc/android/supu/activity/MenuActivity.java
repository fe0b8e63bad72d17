/*
 * Hosts the app's main screen inside a sliding-menu frame that has a left menu, a right secondary
 * menu and a title bar whose two buttons open each side. Whenever Back, a title-bar tap or a new
 * intent needs it, the central MenuFragment is looked up by id, returned to its top list and
 * scrolled up. In first-run guide mode, dragging is disabled and a full-size overlay is placed in
 * the right menu container to lead the user to the secondary menu. onCreate also sends an update
 * check, and onSuccess may answer it with an optional or a forced update dialog. The stateSaved
 * flag, set in onSaveInstanceState and cleared in onResume, keeps that dialog from being shown
 * after the state has been saved.
 */
package cc.android.supu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.android.supu.fragment.MenuFragment;
import cc.android.supu.R;
import cc.android.supu.net.ApiCall.ResultCallback;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.AppVersionBaseBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.UpdateManager;
import cc.android.supu.util.AppPrefs;

import com.devspark.appmsg.AppMsg;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.json.JSONObject;

public class MenuActivity extends SlidingFragmentActivity implements ResultCallback,ISimpleDialogListener {
	
	private MenuFragment menuFragment = null;
	
	/**
	 * Tracks Back presses: the first Back on the top list only shows a toast, and shouldExit
	 * decides whether a later one exits.
	 */
	cc.android.supu.util.BackPressHandler exitGuard = new cc.android.supu.util.BackPressHandler();
	
	RelativeLayout titleLayout;

	Button leftButton;

	Button rightButton;

	LinearLayout titleBar;
	
	RelativeLayout rightMenuContainer;

	TextView titleText;
	
	SlidingMenu slidingMenu;
	
	DialogFragment dialogFragment;
	
	/**
	 * Holds the runtime class name of the most recently created instance, assigned at the very
	 * start of onCreate before super runs.
	 */
	protected static String className ;
	
	AppVersionBaseBean versionBean;
	
	/**
	 * True from onSaveInstanceState until the next onResume; while it is set, update dialogs are
	 * not shown.
	 */
	private boolean stateSaved = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		className = this.getClass().getName() ;	
		super.onCreate(savedInstanceState);
		slidingMenu = getSlidingMenu();
		setContentView(R.layout.menu);
		setBehindContentView(R.layout.menu_left);
		slidingMenu.setSecondaryMenu(R.layout.menu_right);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		// In guide mode the touch mode above the content is NONE, so the menus can't be dragged
		// open and the user must use the overlay or the title buttons.
		if(AppPrefs.getInstance().shouldShowGuide()){
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		} else {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
		
		initTitleBar();
		initPointView();
		// Sends the update request once per creation; its answer arrives in onSuccess under
		// request code 100.
		checkUpdate();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Closes whichever menu is open before resetting the fragment, so relaunching into this
        // activity lands on the main content.
        if(getSlidingMenu().isMenuShowing()){
        	getSlidingMenu().toggle();
        }
        MenuFragment fragment = (MenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.menu_fragment);
        // The fragment is cast and used without a null check, so menu_fragment must exist in the
        // menu layout.
        if(!fragment.isTopListShowing()){
        	fragment.showTopList();
        }
        fragment.scrollToTop();
        
        

    }
	
	/**
	 * Looks the fragment up once and caches it in menuFragment; later calls return the cached
	 * reference without a new lookup.
	 */
	public MenuFragment getMenuFragment(){
		if(menuFragment==null)
			menuFragment = (MenuFragment) getSupportFragmentManager()
					.findFragmentById(R.id.menu_fragment);
		
		return menuFragment;
	}
	
	private void initTitleBar() {

		titleLayout = (RelativeLayout) findViewById(R.id.title_relativeLayout);
		leftButton = (Button) findViewById(R.id.title_leftBtn);
		leftButton.setBackgroundResource(R.drawable.menu_left);
		rightButton = (Button) findViewById(R.id.title_rightBtn);
		rightButton.setBackgroundResource(R.drawable.menu_right);
		titleBar = (LinearLayout) findViewById(R.id.title);
		titleText = (TextView) findViewById(R.id.title_centerText);
		titleText.setText(R.string.app_name);
		leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// toggle() opens or closes the left (behind) menu.
				toggle();
			}
			
		});
		rightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSecondaryMenu();
			}
			
		});
		// Tapping anywhere on the title bar does the same reset as onNewIntent: back to the top
		// list, scrolled to the top.
		titleBar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MenuFragment fragment = (MenuFragment) getSupportFragmentManager()
						.findFragmentById(R.id.menu_fragment);
				if(!fragment.isTopListShowing())
					fragment.showTopList();
				fragment.scrollToTop();
			}
			
		});
		
	}
	private void initPointView(){
		rightMenuContainer = (RelativeLayout) findViewById(R.id.menu_r);
		// The overlay is built only in guide mode; otherwise the right menu container is left
		// untouched.
		if(AppPrefs.getInstance().shouldShowGuide()){
			LayoutInflater inflater = this.getLayoutInflater();
			final View pointView = inflater.inflate(R.layout.point,null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			pointView.setLayoutParams(params);
			pointView.setOnClickListener(new OnClickListener() {
				// Kept per listener, so only the first tap animates the overlay away; later taps
				// still open the secondary menu.
				boolean isOnceClick = false;
				
				@Override
				public void onClick(View v) {
					// Height is read at click time because the view has been measured by then; it
					// sizes the fallback slide.
					int height = pointView.getHeight();
					showSecondaryMenu();
					if(!isOnceClick){
						// From API 11 the overlay fades to transparent over 200 ms. Older versions
						// instead slide it down by 30% of its height, so an 800 px overlay drops
						// 240 px and setFillAfter holds it there.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							pointView.animate().alphaBy(1.0f).alpha(0.0f).setDuration(200);
				        } else {
				        	TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				        			Animation.RELATIVE_TO_PARENT, 0.0f,
				        			Animation.ABSOLUTE, 0,
				        			Animation.ABSOLUTE, height * 0.3f);
				            animation.setDuration(200);
				            animation.setFillAfter(true);
				            pointView.setAnimation(animation);
				        }
						isOnceClick = true;
					}
				}
				
			});
			
			
			// If the right-menu layout has no menu_r container, the overlay is built but never
			// added.
			if(rightMenuContainer!=null)
				rightMenuContainer.addView(pointView);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		MenuFragment fragment = (MenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.menu_fragment);
		// While either menu is open, any key only closes it and returns false, so the event never
		// reaches the Back logic below.
		if (this.getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().toggle();
			return false;
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back first returns the fragment to its top list and consumes the event, so exiting
			// requires pressing Back while the top list is showing.
			if (!fragment.isTopListShowing()) {
				fragment.showTopList();
				return true;
			}
			// On a confirmed press, a running update download is cancelled before the activity
			// finishes and the process ends through System.exit(0).
			if(exitGuard.shouldExit()){
				if (UpdateManager.getInstance(this).isDownloading()) { // 如果正在更新

					UpdateManager.getInstance(this).cancel();
				}
				this.finish();
				System.exit(0);
			}
			else{
				// On a first press, warn with a toast and record the press so shouldExit can judge
				// the next one.
				Toast.makeText(getApplicationContext(), getString(R.string.exit_message), Toast.LENGTH_SHORT).show();
				exitGuard.markPressed();
			}
			
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Cleared here so update dialogs may appear again once the activity is back in the
		// foreground.
		stateSaved = false;
		// Session resume and pause are reported to MobclickAgent as a matched pair, here and in
		// onPause.
		MobclickAgent.onResume( this );       
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void checkUpdate(){
		// Request code 100 routes the response to its matching case in onSuccess.
		VolleyApiCall task = new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "GetUpdate"), this, 100);
		task.sendWithRetry(3000);
	}
	
	public void showMessage(String msg) {
		AppMsg.makeText(this, msg, AppMsg.STYLE_INFO).show();
	}
	
	@Override
	public void onSuccess(JSONObject data, int requestCode) {
		switch (requestCode) {
		case 100:
			ResultSingleBean response = (ResultSingleBean) ResponseParser.parseByType(
					data, 10);
			// Only a retCode of "0" is acted on; any other code, like onError, leaves the screen
			// unchanged.
			if ("0".equals(response.getRetCode())) {
				versionBean = (AppVersionBaseBean) response.getRetObj();
				
				
				// A dialog appears only when the installed version code is lower than the server's
				// (for example 12 installed and 13 offered) and the state has not been saved.
				if (ScreenUtils.getVersionCode() < versionBean.getVersionCode() && stateSaved == false) {
					if (versionBean.isForceUpdate()) { // 强制更新
						showForceUpdateDialog();
						
						
					} else {
						showUpdateDialog();
					}
				}
			}
			break;
		}

		
	}
	
	
	@Override
	public void onError(String errMsg, int requestCode) {
		
	}
	
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Code 42 comes from the forced dialog and 43 from the optional one. Both start a download
		// unless one is already running, and both hand over the version bean first so the manager
		// has it when the download starts.
		if(requestCode==42){
			if (!UpdateManager.getInstance(this).isDownloading()) {
				UpdateManager.getInstance(this).setVersionBean(versionBean);
				UpdateManager.getInstance(this).startDownload(
						versionBean.getDownloadUrl());
			} 
		}else if(requestCode==43){
			if (!UpdateManager.getInstance(this).isDownloading()) {
				UpdateManager.getInstance(this).setVersionBean(versionBean);
				UpdateManager.getInstance(this).startDownload(
						versionBean.getDownloadUrl());
			}
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		
	}


	
	public void showUpdateDialog() {
		// Above SDK 11 the dialog is a SimpleDialogFragment whose button reports back through
		// onPositiveButtonClicked with code 43. Otherwise a plain AlertDialog handles the download
		// click inline with the same steps.
		if (ScreenUtils.getSdkVersion() > 11) {
			 dialogFragment = SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setNegativeButtonText("取消").setPositiveButtonText("下载").setTitle("检测到新版本:"+versionBean.getVersionNo())
	                .setMessage(versionBean.getVersionInfo()).setCancelable(false).setCancelableOnTouchOutside(false).setRequestCode(43).show();
		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(versionBean.getVersionInfo());
			builder.setTitle("检测到新版本:"+versionBean.getVersionNo());
			// 下载
			builder.setPositiveButton("下载",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 下载apk
							if (!UpdateManager.getInstance(MenuActivity.this).isDownloading()) {
								UpdateManager.getInstance(MenuActivity.this).setVersionBean(
										versionBean);
								UpdateManager.getInstance(MenuActivity.this).startDownload(
										versionBean.getDownloadUrl());
							}
						}
					});
			// 取消
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			// 显示更新对话框
			builder.create().show();

		}
	}
	
	public void showForceUpdateDialog() {
		// This is the forced variant: it has only a positive button and can't be cancelled, so the
		// only way out is to start the download. The fragment path is skipped while stateSaved is
		// true.
		if (ScreenUtils.getSdkVersion() > 11) {
			if(!stateSaved)
				dialogFragment = SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setPositiveButtonText("下载").setTitle("检测到新版本:"+versionBean.getVersionNo())
			                .setMessage(versionBean.getVersionInfo()).setCancelable(false).setCancelableOnTouchOutside(false).setRequestCode(42).show();
		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(versionBean.getVersionInfo());
			builder.setTitle("检测到新版本:"+versionBean.getVersionNo());
			// 下载
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 下载apk
							if (!UpdateManager.getInstance(MenuActivity.this).isDownloading()) {
								UpdateManager.getInstance(MenuActivity.this).setVersionBean(
										versionBean);
								UpdateManager.getInstance(MenuActivity.this).startDownload(
										versionBean.getDownloadUrl());
							}
						}
					});
			// The legacy dialog is non-cancelable too, so Back can't close it.
			builder.setCancelable(false);
			// 显示更新对话框
			builder.create().show();

		}
	}

	
	
	@Override
	protected void onSaveInstanceState(Bundle wars){
		// Set before super, so update responses arriving after this point don't open a dialog
		// until onResume clears the flag.
		stateSaved = true;
		super.onSaveInstanceState(wars);
	}
	
	
	
}
