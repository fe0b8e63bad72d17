/*
 * Lets the user edit the nickname, baby birthday and avatar of the user stored in AppPrefs, then
 * submit them. loadUserInfo fills the form. Clicking the birthday opens a date picker, and
 * clicking the avatar area opens a two-option popup handled by EditPersonAvatarChooser.
 * onActivityResult crops a returned image into a new file, and HeadImageTask decodes it into a
 * Base64 string kept in encodedImage. Submit builds a JSON body from the form and encodedImage and
 * sends it to the memberEdit endpoint; onSuccess finishes with RESULT_OK when the return code is
 * "0".
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.OptionPopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_editpersinfo)
public class EditPersionInfoActivity extends BaseActionBarActivity implements ApiCall.ResultCallback,
        DatePickerDialog.OnDateSetListener {

    @ViewById(R.id.info_nickname)
    EditText nicknameEdit;
    /**
     * Read from the "type" extra. When the extra is absent it stays 0, and only the value 1
     * suppresses the options menu.
     */
    @Extra
    int editType;


    @ViewById(R.id.ll_parent)
    LinearLayout parentLayout;
    @ViewById(R.id.rl_head)
    RelativeLayout headLayout;

    @ViewById(R.id.info_babybirthday)
    TextView babyBirthdayText;
    /**
     * First stored birthday, used only to fill the field. Submit re-parses the displayed text into
     * babyBirthdaySeconds instead.
     */
    long babyBirthday;
    /**
     * Seconds sent as "babyBirthday". It keeps its previous value, 0 at first, whenever the
     * displayed text cannot be parsed.
     */
    private long babyBirthdaySeconds;
    @ViewById(R.id.img_head)
    SimpleDraweeView headImage;
    LoadingDialog submitDialog;
    UserBean user;
    private DatePickerDialog datePicker;
    private String nickName;
    private String imageUrl;
    /**
     * Crop source for request code 1. This class only reads it, so it must hold the image's URI
     * before that request returns.
     */
    Uri pendingUri;
    /**
     * Crop target, rebuilt with a millisecond-stamped .jpg name for request codes 0 and 1. Request
     * code 2 decodes only when this is non-null.
     */
    private Uri outputUri;
    private String imagePath;
    private String imageName;
    /**
     * Base64 of the last decoded avatar, written on the task's background thread. buildParams adds
     * "showImage" only when this is non-null, so an unchanged avatar is not sent.
     */
    private String encodedImage;
    private LoadingDialog loadImageDialog;
    /**
     * Guards the one-time 4dp shrink in setHeadImage.
     */
    private boolean headImageShrunk;
    private String nickNameInput = "";
    private String placeholder = "";


    @AfterViews
    void initViews()
    {
        loadUserInfo();
    }

    private void loadUserInfo()
    {
        loadImageDialog = new LoadingDialog(this);
        user = AppPrefs.getInstance().loadUser();
        headLayout.setVisibility(View.VISIBLE);

        // Image quality 3 shows a bundled default head icon chosen by isThemeSupported. Any other
        // quality loads the small variant of the stored URL, gray-multiplied when isThemeSupported
        // is true.
        if (3 != AppPrefs.getInstance().getImgQuality())
        {
            if (AppPrefs.getInstance().isThemeSupported()) {
                headImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                headImage.setColorFilter(null);
            }
            if (!StringUtils.isNullOrBlank(user.getImageUrl()))
            {
                imageUrl = user.getImageUrl();
                headImage.setImageURI(ImageUtil.getSmallImageUri(imageUrl));
            }
        } else
        {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    headImage.setImageResource(R.mipmap.icon_head_default_night);
                } else {
                    headImage.setImageResource(R.mipmap.icon_head_default);
                }
        }
        if (user.getBabyBirthdays().size()>0)
        {
            // Only the first baby birthday is shown. A value of 0 or less, or an empty list,
            // leaves the field blank.
            babyBirthday = user.getBabyBirthdays().get(0).getBabyBirthday();
            if (babyBirthday > 0) {
                babyBirthdayText.setText(DateUtils.formatTime(babyBirthday, new SimpleDateFormat("yyyy/MM/dd")));
            } else
            {
                babyBirthdayText.setText("");
            }
        }else
        {
            babyBirthdayText.setText("");
        }

        if (!StringUtils.isNullOrBlank(user.getNickName()))
        {
            nickName = user.getNickName();
            nicknameEdit.setText(nickName);
            // Puts the cursor after the prefilled nickname.
            nicknameEdit.setSelection(nickName.length());  //reset cursor
        }

        // The two popup options, in display order; item clicks go to EditPersonAvatarChooser.
        String[] items = new String[]{"拍照", "相册"};
        photoChoiceDialog = new OptionPopupWindow(this, items);
        submitDialog = new LoadingDialog(this);

        photoChoiceDialog.setItemClickListener(new EditPersonAvatarChooser(this));
    }

    private OptionPopupWindow photoChoiceDialog;

    @Click({R.id.btn_submit, R.id.rl_head, R.id.info_babybirthday})
    void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_submit:
                // Captured at click time, so buildParams sends the trimmed text the field holds
                // when Submit is pressed.
                nickNameInput = nicknameEdit.getText().toString().trim();
                hideKeyboard();
                submitDialog.setMessage("提交中...");
                submitDialog.show();
                // Method code 0 tags this request. onSuccess acts only on code 0, while onError
                // handles any code.
                new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "memberEdit"), buildParams(), this, 0).send();
                break;

            case R.id.info_babybirthday:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date each time, not on the birthday currently shown.
                // The view id string serves as its fragment tag.
                datePicker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), true);
                datePicker.show(getSupportFragmentManager(), String.valueOf(view.getId()));
                break;
            case R.id.rl_head:
                photoChoiceDialog.showAt(parentLayout);
                break;
        }
    }

    private String buildParams()
    {
        JSONObject params = new JSONObject();

        JSONArray birthdays = new JSONArray();
        JSONObject receiver = new JSONObject();
        try
        {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try
            {
                // The parse yields milliseconds, which are divided by 1000 to get seconds. A blank
                // field throws ParseException, and the previous value is kept. The outer catch
                // means a JSON failure still returns whatever params holds so far.
                babyBirthdaySeconds = sdf.parse(babyBirthdayText.getText().toString()).getTime()/1000;
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
            receiver.put("babyBirthday", babyBirthdaySeconds);

            birthdays.put(receiver);
            params.put("babyBirthdays", birthdays);
            if (encodedImage != null)
            {
                params.put("showImage", encodedImage);
            }
            // The nickname is always included, as an empty string when the field was blank.
            params.put("nickName", nickNameInput);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        ScreenUtils.log("params:",params.toString() );
        return params.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // editType 1 inflates no menu, so no skip item appears. Any other value, including the
        // default 0, shows it.
        if (editType != 1)
        {
            getMenuInflater().inflate(R.menu.menu_editinfo, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.menu_skip:
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day)
    {
        // The picker's month is zero-based, hence +1. Month and day are not zero-padded, so month
        // 2 and day 5 become "/3/5", which the yyyy/MM/dd parse in buildParams still accepts.
        babyBirthdayText.setText(year + "/" + (month + 1) + "/" + day);
    }

    @Override
    public void onSuccess(JSONObject response, int method) {
        switch (method)
        {
            case 0:
                submitDialog.dismiss();
                // A retCode of "0" means success. Any other code shows retMessage and leaves the
                // form open.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 7);
                if (result.getRetCode().equals("0"))
                {
                    // setResult is called before finish so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    if (submitDialog != null)
                    {
                        submitDialog.dismiss();
                    }
                    CustomToast.showToast("编辑成功", this);
                    finish();
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }else
                {
                    CustomToast.showToast(result.getRetMessage(), this);
                    if (submitDialog != null)
                    {
                        submitDialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int method)
    {
        CustomToast.showToast(errorMessage, this);
        if (submitDialog != null)
        {
            submitDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 0 crops the URI carried by the returned intent, request 1 crops pendingUri, and
        // request 2 is the crop's own result. For 0 and 1 a fresh file is named after the current
        // time in milliseconds. After a cancel that path is still set, but no crop starts.
        if(requestCode == 0 ) {
            try {
                String photoName = System.currentTimeMillis() + ".jpg";
                File photoFile = new File(ScreenUtils.getPhotoDir(), photoName);
                imagePath = photoFile.getAbsolutePath();
                outputUri = Uri.fromFile(photoFile);
                if(resultCode != RESULT_CANCELED) {
                    startCrop(data.getData());
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else if(requestCode == 1) {
            try {
                super.onActivityResult(requestCode, resultCode, data);
                String photoName = System.currentTimeMillis() + ".jpg";
                File photoFile = new File(ScreenUtils.getPhotoDir(), photoName);
                imagePath = photoFile.getAbsolutePath();
                outputUri = Uri.fromFile(photoFile);
                if(resultCode != RESULT_CANCELED) {
                    startCrop(pendingUri);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else if(requestCode == 2){
            if(outputUri != null) {
                // Decodes the file that the crop wrote to imagePath; resultCode is not checked
                // here.
                new HeadImageTask().execute(new String[]{imagePath});
            }
        }
    }

    private void startCrop(Uri uri)
    {
        // Asks the system crop action for a square, 1:1 crop written to outputUri. Since
        // return-data is false, the image does not come back in the result intent and request 2
        // reads it from the file.
        Intent gallery = new Intent("com.android.camera.action.CROP" );
        gallery.setDataAndType(uri, "image/*");
        gallery.putExtra( "crop" , "true" );
        gallery.putExtra( "aspectX" , 1 );
        gallery.putExtra( "aspectY" , 1 );
        gallery.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        gallery.putExtra( "return-data" , false );
        startActivityForResult( gallery , 2);
    }

    /**
     * onPreExecute shows the loading dialog, doInBackground decodes off the UI thread, and
     * onPostExecute shows the result and dismisses the dialog in every case.
     */
    private class HeadImageTask extends AsyncTask
    {

        @Override
        protected Bitmap doInBackground(Object[] params)
        {
            return decodeImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            setHeadImage((Bitmap) result);
        }

        @Override
        protected void onPreExecute()
        {
            loadImageDialog.setMessage("正在获取图片...");
            loadImageDialog.show();
        }

        /**
         * 异步解码图片并编码
         */
        protected Bitmap decodeImage(String... params) {
            Bitmap bitmap = null;
            try {
                bitmap = ImageUtil.loadScaledBitmap(params[0]);
                if (bitmap != null) {
                    // Last path segment of imagePath, so ".../1234.jpg" gives "1234.jpg".
                    imageName = imagePath.split("/")[imagePath.split("/").length - 1];
                    // Any exception yields null, which setHeadImage treats as failure.
                    encodedImage = ImageUtil.encodeBitmapToBase64(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        /**
         * 设置头像
         */
        protected void setHeadImage(Bitmap bitmap) {
            if (bitmap != null) {
                // insertImage copies the bitmap into the media store and returns its URI string.
                // If it returns null, the bitmap itself is shown.
                String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                if (imageUri != null) {
                    Uri imageUrl = Uri.parse(imageUri);
                    headImage.setImageURI(imageUrl);
                }
                else
                {
                    headImage.setImageBitmap(bitmap);
                }
                // The first time an avatar is set, the view shrinks by 4dp in width and height
                // from its original size.
                if (!headImageShrunk) {
                    ViewGroup.LayoutParams params = headImage.getLayoutParams();
                    // For example, if dp2px(4) returns 8 and the view measures 100 by 100 pixels,
                    // it becomes 92 by 92.
                    params.width = headImage.getWidth() - ScreenUtils.dp2px(4);
                    params.height = headImage.getHeight() - ScreenUtils.dp2px(4);
                    headImage.setLayoutParams(params);
                    headImageShrunk = true;
                }
            }else
            {
                // On decode failure this repeats the avatar logic of loadUserInfo, so the stored
                // avatar or the default icon is shown again.
                if (3 != AppPrefs.getInstance().getImgQuality())
                {
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        headImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    } else {
                        headImage.setColorFilter(null);
                    }
                    if (!StringUtils.isNullOrBlank(user.getImageUrl())) {
                        imageUrl = user.getImageUrl();
                        headImage.setImageURI(ImageUtil.getSmallImageUri(imageUrl));
                    }
                } else {
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        headImage.setImageResource(R.mipmap.icon_head_default_night);
                    } else {
                        headImage.setImageResource(R.mipmap.icon_head_default);
                    }
                }
            }
            loadImageDialog.dismiss();
        }
    }
}
