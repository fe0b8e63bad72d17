/*
 * Settings screen that keeps user choices in AppPrefs and reflects them in its views. initSettings
 * restores the three mutually exclusive image-quality checkboxes (stored as 1, 2 or 3), the
 * big-text checkbox and the push toggle. Clicks change these prefs or open the quiet-period
 * dialog, whose two seekbars start from the stored push start hour and length. updateQuietTimeText
 * turns that hour pair into a summary line. Cache clearing sums two cache directories for display
 * and empties them in ClearCacheTask. PushTagTask sets an "open" or "close" push tag from the
 * pref.
 */
package cc.android.supu.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.supumall.view.ToggleButton;
import com.umeng.message.PushAgent;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActionBarActivity{
	/**
	 * Shows the stored quiet period summary, which onResume rewrites every time the screen comes
	 * back.
	 */
	@ViewById(R.id.setting_selected_time)
	TextView selectedTimeText;
	/**
	 * Bound to the same view id as cacheSizeLabel below, so both fields refer to one TextView.
	 */
	@ViewById(R.id.setting_tvCache)
	TextView cacheSizeText;
	@ViewById(R.id.setting_showHimg)
	RelativeLayout highQualityRow;
	
	@ViewById(R.id.setting_showMimg)
	RelativeLayout standardQualityRow;
	@ViewById(R.id.setting_showNimg)
	RelativeLayout noImageRow;
	@ViewById(R.id.cb_showHimg)
	CheckBox highQualityCheck;
	@ViewById(R.id.cb_showMimg)
	CheckBox standardQualityCheck;
	@ViewById(R.id.cb_showNimg)
	CheckBox noImageCheck;
	@ViewById(R.id.setting_tvCache)
	TextView cacheSizeLabel;
	@ViewById(R.id.setting_removeCache)
	RelativeLayout removeCacheRow;
	@ViewById(R.id.switch_open_send)
	ToggleButton openSendToggle;
	@ViewById(R.id.switch_is_bigtext)
	CheckBox bigTextCheck;
	
	/**
	 * Created in initSettings and shown by ClearCacheTask while files are being deleted.
	 */
	LoadingDialog progressDialog;
	
	/**
	 * Views from the quiet-period dialog, stored in fields each time showQuietTimeDialog runs, so
	 * they outlive that method.
	 */
	TextView startTimeText,lastTimeText,timeText;
	
	private boolean nightMode;
	
	int startTime = 0;//安静开始时刻
	int lastTime = 0;//安静持续时间，单位小时
	@AfterViews
	void initSettings(){
		nightMode=AppPrefs.getInstance().isThemeSupported();
		// The stored quality value 1 means high quality, 2 standard and 3 no images. Any other
		// value leaves the checkboxes as the layout set them.
		if (AppPrefs.getInstance().getImgQuality() == 1) {
			highQualityCheck.setChecked(true);
			standardQualityCheck.setChecked(false);
			noImageCheck.setChecked(false);
		} else if (AppPrefs.getInstance().getImgQuality() == 2) {
			highQualityCheck.setChecked(false);
			standardQualityCheck.setChecked(true);
			noImageCheck.setChecked(false);
		} else if (AppPrefs.getInstance().getImgQuality() == 3) {
			highQualityCheck.setChecked(false);
			standardQualityCheck.setChecked(false);
			noImageCheck.setChecked(true);
		}
		bigTextCheck.setChecked(AppPrefs.getInstance().isBigTxtGoodsDetail());
		openSendToggle.toggle(AppPrefs.getInstance().isOpenSent());
		 progressDialog = new LoadingDialog(this);
		 // The toggle is forced on or off to match the stored push flag.
		 if (AppPrefs.getInstance().isOpenSent()) {
			 openSendToggle.setToggleOn();
		 } else {
			 openSendToggle.setToggleOff();
		 }
		 // The listener is attached only after the initial state is set, so restoring the saved
		 // state does not reach it.
		 openSendToggle.setOnToggleChanged(new SettingToggleListener(this));
	}
	@Click({R.id.setting_open_send,R.id.setting_quiet_time,R.id.setting_showHimg,R.id.setting_showMimg,R.id.setting_showNimg,R.id.setting_removeCache,R.id.setting_more})
	void onViewClick(View view){
		switch(view.getId()){
		case R.id.setting_open_send:	
			openSendToggle.toggle(true);
			break;
		case R.id.setting_quiet_time:
			showQuietTimeDialog();
			break;
		case R.id.setting_showHimg:
			// Acts only when switching to an option that is not already checked, so a repeat click
			// neither shows the toast again nor rewrites the pref. The same rule holds for the
			// other two quality rows.
			if (!highQualityCheck.isChecked()) {
				CustomToast.showToast("显示高清图片！", this);
				highQualityCheck.setChecked(true);
				standardQualityCheck.setChecked(false);
				noImageCheck.setChecked(false);
				AppPrefs.getInstance().setImgQuality(1);
			}
			break;
		case R.id.setting_showMimg:
			if (!standardQualityCheck.isChecked()) {
				CustomToast.showToast("显示标清图片！(节省约70%的流量)",
						this);
				highQualityCheck.setChecked(false);
				standardQualityCheck.setChecked(true);
				noImageCheck.setChecked(false);
				AppPrefs.getInstance().setImgQuality(2);
			}
			break;
		case R.id.setting_showNimg:
			if (!noImageCheck.isChecked()) {
				CustomToast.showToast("不显示图片！", this);
				highQualityCheck.setChecked(false);
				standardQualityCheck.setChecked(false);
				noImageCheck.setChecked(true);
				AppPrefs.getInstance().setImgQuality(3);
			}
			break;
		case R.id.setting_removeCache:
			// The decision rests on the displayed size text. When onResume or ClearCacheTask has
			// set it to "0B", only a toast is shown and no dialog opens.
			if ("0B".equals(cacheSizeText.getText().toString())) {
				CustomToast.showToast(getString(R.string.setting_noCache), this);
			} else {
				showClearCacheDialog();
			}
			break;
		case R.id.setting_more:
			MoreActivity_.createIntentBuilder(getActivity()).start();
			break;
		default:break;
		}
	}
	
	@CheckedChange({R.id.switch_is_bigtext})
	void onBigTextChanged(CompoundButton btn,boolean isChecked){
		// The checked state is written straight into the pref, so the goods-detail big-text
		// setting follows the checkbox immediately.
		switch(btn.getId()){
		case R.id.switch_is_bigtext:
			if(isChecked){
				AppPrefs.getInstance().setBigTxtGoodsDetail(true);
			}else{
				AppPrefs.getInstance().setBigTxtGoodsDetail(false);
			}
			break;
			default:break;
		}
	}
	private void showQuietTimeDialog(){
		MaterialDialog dialog;
		// The theme flag picks night or day colours and a matching save callback. Both branches
		// inflate the same time-selection layout.
		if(AppPrefs.getInstance().isThemeSupported()){
			dialog=new MaterialDialog.Builder(this).backgroundColor(getColorCompat(R.color.allBackground_white_night))
					.titleColor(getColorCompat(R.color.textColor_red_night)).title("安静时段")
					.customView(R.layout.dialog_selecttime, true).positiveText(R.string.dialog_ok)
					.negativeText(android.R.string.cancel).negativeColor(getColorCompat(R.color.textColor_gray_night))
					.positiveColor(getColorCompat(R.color.textColor_red_night)).callback(new SettingSaveCallback(this))
					.build();
			timeText=(TextView)dialog.getCustomView().findViewById(R.id.time_txt);
			 startTimeText=(TextView)dialog.getCustomView().findViewById(R.id.starttime_txt);
			 lastTimeText=(TextView)dialog.getCustomView().findViewById(R.id.lasttime_txt);
			timeText.setTextColor(getColorCompat(R.color.textColor_gray_night));
			startTimeText.setTextColor(getColorCompat(R.color.textColor_gray_night));
			lastTimeText.setTextColor(getColorCompat(R.color.textColor_gray_night));
		}else{
			dialog=new MaterialDialog.Builder(this).titleColor(getColorCompat(R.color.textColor_red)).title("安静时段")
					.backgroundColor(getColorCompat(R.color.allBackground_white_normal))
					.positiveColor(getColorCompat(R.color.textColor_red)).negativeColor(getColorCompat(R.color.textColor_gray)).customView(R.layout.dialog_selecttime, true).positiveText(R.string.dialog_ok)
					.negativeText(android.R.string.cancel)
					.callback(new SettingDaySaveCallback(this)).build();
			timeText=(TextView)dialog.getCustomView().findViewById(R.id.time_txt);
			 startTimeText=(TextView)dialog.getCustomView().findViewById(R.id.starttime_txt);
			 lastTimeText=(TextView)dialog.getCustomView().findViewById(R.id.lasttime_txt);
			 timeText.setTextColor(getColorCompat(R.color.textColor_gray));
				startTimeText.setTextColor(getColorCompat(R.color.textColor_gray));
				lastTimeText.setTextColor(getColorCompat(R.color.textColor_gray));
		}
		
		// Reloaded from prefs on every open, so the dialog starts from the saved values rather
		// than from any earlier unsaved slider state.
		startTime = AppPrefs.getInstance().getPushTimeStart();
		lastTime = AppPrefs.getInstance().getPushTimeLast();
		
		SeekBar bar=(SeekBar)dialog.getCustomView().findViewById(R.id.seekbar_starttime);
		SeekBar lastbar=(SeekBar)dialog.getCustomView().findViewById(R.id.seekbar_last);
		this.updateQuietTimeText(timeText,startTime,lastTime);
		startTimeText.setText(String.format(getResources().getString(R.string.starttime), startTime));
		lastTimeText.setText(String.format(getResources().getString(R.string.lastime), lastTime));
		// Seekbar progress uses ten units per hour. For example, a start hour of 22 becomes
		// progress 220 and a 3-hour length becomes 30.
		bar.setProgress(startTime*10);
		lastbar.setProgress(lastTime*10);
		
		bar.setOnSeekBarChangeListener(new SettingStartTimeSeekListener(this));
		
		lastbar.setOnSeekBarChangeListener(new SettingLastTimeSeekListener(this));
		
		dialog.show();
		
	}
	/**
	 * Formats the period from a start hour and a length in hours. A length of 0 gives the "none"
	 * text and 24 gives the whole-day text. Start 20 with length 4 ends at next-day 00. Start 22
	 * with length 8 ends at next-day 6, because 22+8-24 = 6. Start 8 with length 4 ends at 12.
	 */
	final String updateQuietTimeText(TextView timeText,int starttime,int lasttime){
		String retStr="";
		if(lasttime ==0){
			timeText.setText("安静时段：无");
		}else if(lasttime == 24){
			timeText.setText("安静时段：全天");
		}else if(starttime+lasttime==24){
			timeText.setText(String.format(getResources().getString(R.string.dialogtime), "每日"+starttime,"次日"+"00"));
		}else if(starttime + lasttime > 24){
			retStr = "次日"+(starttime+lasttime-24);
			timeText.setText(String.format(getResources().getString(R.string.dialogtime), "每日"+starttime,retStr));
		}else {
			retStr = (starttime+lasttime)+"";
			timeText.setText(String.format(getResources().getString(R.string.dialogtime), "每日"+starttime,retStr));
		}
		// Returns the end text for the last two cases only, for example "12" or the next-day text
		// with 6. The none, whole-day and midnight cases return an empty string.
		return retStr;
	}
	@Override
	public void onResume() {
		super.onResume();
		// The size and quiet-period summary are recomputed on every resume, and the cache row is
		// made clickable again in case it was left disabled.
		cacheSizeText.setText(ScreenUtils.formatFileSize(calculateCacheSize()));
		removeCacheRow.setClickable(true);
		updateQuietTimeText(selectedTimeText, AppPrefs.getInstance()
				.getPushTimeStart(), AppPrefs.getInstance().getPushTimeLast());
	}

	

	private void showClearCacheDialog() {
		// The theme flag chooses the colours and which of the two confirm callbacks handles the
		// answer.
		if(AppPrefs.getInstance().isThemeSupported()){
			new MaterialDialog.Builder(this).backgroundColor(getColorCompat(R.color.allBackground_white_night)).content(R.string.dialog_title_clearcatch)
					.contentGravity(GravityEnum.CENTER).contentColor(getColorCompat(R.color.textColor_default_night)).positiveColor(getColorCompat(R.color.textColor_red_night))
					.positiveText(R.string.yes).callback(new SettingConfirmCallback(this)).negativeText(R.string.no).negativeColor(getColorCompat(R.color.textColor_gray_night)).show();
		}else{
			new MaterialDialog.Builder(this).backgroundColor(getColorCompat(R.color.allBackground_white_normal)).content(R.string.dialog_title_clearcatch)
					.contentGravity(GravityEnum.CENTER).contentColor(getColorCompat(R.color.textColor_default)).positiveColor(getColorCompat(R.color.textColor_red))
					.positiveText(R.string.yes).callback(new SettingDayConfirmCallback(this)).negativeText(R.string.no).negativeColor(getColorCompat(R.color.textColor_gray)).show();
		}
	}

	/**
	 * Empties both caches off the UI thread. The progress dialog and the disabled cache row cover
	 * the whole run.
	 */
	class ClearCacheTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage(getString(R.string.dialog_clearing));
			progressDialog.show();
			// Disabling the row blocks a second clear from being started while this one runs.
			// onPostExecute enables it again.
			removeCacheRow.setClickable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			
			// Passing false deletes only the contents, so the cache directories themselves stay in
			// place.
			deleteFiles(SettingActivity.this.getCacheDir().getAbsolutePath(), false);
			deleteFiles(ScreenUtils.getCachePath(), false);
			
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// The size is measured again after deletion rather than set to zero, so anything left
			// behind still shows.
			long cacheSize = ScreenUtils.getDirSize(ScreenUtils.getCachePath())
					+ ScreenUtils.getDirSize(getCacheDir().getAbsolutePath());
			cacheSizeLabel.setText(ScreenUtils.formatFileSize(cacheSize));
			removeCacheRow.setClickable(true);
		}

	}
	
	/**
	 * Recursively deletes a path. A blank path returns at once. Children are always deleted with
	 * deleteSelf true. A directory is removed only if it is empty once its children are handled,
	 * and a failed delete is ignored.
	 */
	public void deleteFiles(String fileName,boolean deleteSelf){
		if(StringUtils.isNullOrBlank(fileName)){
			return;
		}
		try{
			File f=new File(fileName);
			if(f.isDirectory()){
				File files[] = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					 deleteFiles(files[i].getAbsolutePath(),true);
					 if(i==files.length-1){
						 
					 }
				}
			}
			// The root call passes false, so only nested files and directories reach the delete
			// calls.
			if(deleteSelf){
			if(!f.isDirectory()){
			 f.delete();
			}else if(f.listFiles().length == 0){
				f.delete();
			}
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, ending only the current branch of the
			// recursion.
			e.printStackTrace();
		}
		
	}
	/**
	 * 计算网络图片缓存大小与其他缓存
	 */
	private long calculateCacheSize() {
		// fileSize is assigned only after both directory sizes succeed, so any exception makes the
		// result 0 rather than a partial sum.
		long fileSize = 0;
		try {
			long imageCacheSize = ScreenUtils.getDirSize(ScreenUtils.getCachePath());
			fileSize = ScreenUtils.getDirSize(getCacheDir().getAbsolutePath()) + imageCacheSize;
		} catch (Exception e) {
		}
		return fileSize;
	}
	
	/**
	 * Sets the push tag from the stored flag: with push on it adds "open" and removes "close",
	 * otherwise the reverse.
	 */
	class PushTagTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if(AppPrefs.getInstance().isOpenSent()){
				PushAgent mPushAgent =PushAgent.getInstance(SettingActivity.this);
				// Each tag call has its own try, so a failed add still lets the matching delete
				// run.
				try{
					mPushAgent.getTagManager().add("open");
				}catch(Exception e){
					e.printStackTrace();
				}
				try{
					mPushAgent.getTagManager().delete("close");
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				PushAgent mPushAgent =PushAgent.getInstance(SettingActivity.this);
				try{
					mPushAgent.getTagManager().add("close");
				}catch(Exception e){
					e.printStackTrace();
				}
				try{
					mPushAgent.getTagManager().delete("open");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return null;
		}
	}
	
}
