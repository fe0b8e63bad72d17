/*
 * Edits the signed-in member's profile. It loads the stored UserBean into the form, lets the user
 * change fields through pickers and dialogs, and posts every held value as JSON. onClick routes
 * taps to the address picker, the photo sheet, the sex dialog or the date picker, and each reports
 * back into the plain fields that buildProfileJson later reads. Avatar replacement is a chain of
 * activity results: camera (code 1) or gallery (code 0) leads to cropImage, whose result (code 2)
 * starts AvatarLoadTask, which sets imageBase64 for the next submit. Submit sends request id 0,
 * and onSuccess or onError closes the loading dialog.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.StringListAdapter;
import cc.android.supu.bean.MemberBabyBirthdayBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.ActionSheet;
import cc.android.supu.view.AddressPickerDialog;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.OnItemClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_user_message)
public class UserMessageActivity extends BaseActionBarActivity
        implements ApiCall.ResultCallback,
        DatePickerDialog.OnDateSetListener, AddressPickerDialog.OnAreaSelectedListener {

    /**
     * Bound from et_nickname, et_address_detail and et_baby_name in
     * UserMessageActivity_.onViewChanged, and read only at submit time by readInputs.
     */
    @ViewById
    EditText nicknameInput, addressDetailInput, babyNameInput;

    @ViewById
    SimpleDraweeView avatar;

    /**
     * These only display choices. The sex and date values that are submitted live in the fields
     * below, so changing a label alone changes nothing sent.
     */
    @ViewById
    TextView sexText, birthdayText, addressText, babyBirthdayText, babySexText;

    private AddressPickerDialog addressPicker;
    private DatePickerDialog datePicker;
    private LoadingDialog progressDialog;

    private ActionSheet photoPicker;
    /**
     * cameraUri is the file the camera writes to, which is then handed to the crop step. cropUri
     * is the crop output file, and a non-null cropUri is what lets result code 2 decode the image.
     */
    private Uri cameraUri, cropUri;
    /**
     * imagePath is the crop output path that AvatarLoadTask decodes. imageBase64 is set only after
     * a successful decode, and it is sent as showImage only when non-empty.
     */
    private String nickName, babyName, address, imagePath, imageFileName, imageBase64, imageUrl;
    /**
     * Seconds since the epoch: onDateSet divides milliseconds by 1000, and bindUserData reads the
     * stored string as a whole number.
     */
    private long birthday;
    private long babyBirthday;
    /**
     * Set after the first avatar resize so the 4dp shrink is applied once per screen instance.
     */
    private boolean avatarShrunk;
    private UserBean user;
    /**
     * 0 means the picker edits the member birthday, 1 the baby birthday. It is set just before the
     * picker is shown and read in onDateSet.
     */
    private int pickerType = 0;
    private String province, city, country;
    /**
     * -1 means unset, and buildProfileJson then leaves out the sex or babySex key. Chosen values
     * are 0 or 1.
     */
    private int sex = -1;
    private int babySex = -1;


    /**
     * Runs from the end of UserMessageActivity_.onViewChanged, after the view fields are assigned.
     * The stored user must be non-null because bindUserData dereferences it at once.
     */
    @AfterViews
    void initViews() {
        user = AppPrefs.getInstance().getUser();
        bindUserData();
    }

    private void bindUserData() {
        // The one loading dialog shared by submit and AvatarLoadTask, each of which sets its own
        // message before showing it.
        progressDialog = new LoadingDialog(getContext());

        String[] itemList = {"拍照", "相册"};
        photoPicker = new ActionSheet(this, itemList);
        photoPicker.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v,
                                    int position) {
                // Item 0 starts the camera writing to a new timestamped .jpg in the image
                // directory (request 1). Item 1 opens a gallery pick for any image type (request
                // 0).
                if (position == 0) {
                    String fileName = System.currentTimeMillis() + ".jpg";
                    Uri uri = Uri.fromFile(new File(
                            ScreenUtils.getImageDir(),
                            fileName));
                    cameraUri = uri;
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                            MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 1);
                } else if (position == 1) {
                    // 启动系统相册
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 0);
                }

            }
        });

        nicknameInput.setText(user.getNickName());
        addressDetailInput.setText(user.getAddressDetails());
        sex = user.getSex();
        // A stored 0 shows the second label and any other value shows the first. The field keeps
        // the raw stored value, so an untouched form resubmits it unchanged.
        if (user.getSex() == 0) {
            sexText.setText("女");
        } else {
            sexText.setText("男");
        }

        province = user.getProvince();
        city = user.getCity();
        country = user.getCountry();
        imageUrl = user.getImageUrl();
        avatar.setImageURI(ImageUtil.getOriginalImageUri(imageUrl));

        if (!StringUtils.isEmpty(user.getBirthday())) {
            // The stored birthday string is parsed as an int count of seconds and formatted as
            // yyyy/MM/dd.
            birthday = Integer.valueOf(user.getBirthday());
            birthdayText.setText(DateUtils.formatTime(Integer.valueOf(user.getBirthday()), "yyyy/MM/dd"));
        }

        // The address line is shown only when province is non-empty; city and country are joined
        // as they are.
        if (!StringUtils.isEmpty(province)) {
            addressText.setText(province + " " + city + " " + country);
        }
        // Only the first baby entry is used. babySex stays -1 unless the stored sex is exactly "0"
        // or "1".
        if (user.getBabyBirthdays() != null && user.getBabyBirthdays().size() > 0) {
            MemberBabyBirthdayBean babyBirthdayBean = user.getBabyBirthdays().get(0);
            if ("0".equals(babyBirthdayBean.getBabySex())) {
                babySexText.setText("女");
                babySex = 0;
            } else if ("1".equals(babyBirthdayBean.getBabySex())) {
                babySexText.setText("男");
                babySex = 1;
            }
            babyNameInput.setText(StringUtils.isEmpty(babyBirthdayBean.getBabyName()) ? "" : babyBirthdayBean.getBabyName());
            // A zero baby birthday counts as unset, so the label stays blank and babyBirthday
            // stays 0, which is what gets sent.
            if (0L != babyBirthdayBean.getBabyBirthday()) {
                babyBirthdayText.setText(DateUtils.formatTime(babyBirthdayBean.getBabyBirthday(), "yyyy/MM/dd"));
                babyBirthday = babyBirthdayBean.getBabyBirthday();
            }
        }
    }

    /**
     * Request id 0 is the case that onSuccess and onError handle for this submit.
     */
    private void submitProfile() {
        int requestId = 0;
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/",
                "memberEdit"), buildProfileJson(), this, requestId);
        request.send();
    }

    /**
     * Builds one object with the member fields and a babyBirthdays array holding exactly one baby
     * object. For example, with sex still -1 and no new avatar, neither "sex" nor "showImage"
     * appears. Any exception leaves the result as an empty string.
     */
    private String buildProfileJson() {
        String data = "";
        // 需要提交的信息在这里
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickName", nickName);
            jsonObject.put("birthday", birthday);
            JSONArray babyArray = new JSONArray();
            JSONObject babyObject = new JSONObject();
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("country", country);
            jsonObject.put("address", address);
            if (!StringUtils.isEmpty(imageBase64)) {
                jsonObject.put("showImage", imageBase64);
            }
            if (sex != -1) {
                jsonObject.put("sex", sex);
            }
            babyObject.put("babyName", babyName);
            babyObject.put("babyBirthday", babyBirthday);
            if (babySex != -1) {
                babyObject.put("babySex", babySex);
            }
            babyArray.put(babyObject);
            jsonObject.put("babyBirthdays", babyArray);
            ScreenUtils.log("supuy", jsonObject.toString());
            data = jsonObject.toString();
        } catch (Exception e) {
        }
        return data;
    }

    @Click({R.id.btn_submit, R.id.tv_baby_birthday,
            R.id.tv_address, R.id.ll_header, R.id.tv_sex,
            R.id.tv_birthday, R.id.tv_baby_sex})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // readInputs must run first because buildProfileJson reads the text fields'
                // copies, not the views.
                readInputs();
                progressDialog.setMessage("信息保存中...");
                progressDialog.show();
                submitProfile();

                break;
            case R.id.tv_address:
                // A fresh picker is built on each tap; the choice comes back through
                // onAreaSelected. The soft keyboard is hidden so it does not cover the picker.
                addressPicker = new AddressPickerDialog(this, this);
                addressPicker.showAt(findViewById(R.id.view_main));
                ScreenUtils.hideSoftInput(this);
                break;
            case R.id.ll_header:
                photoPicker.showAt(findViewById(R.id.view_main));
                break;
            case R.id.tv_sex:
                showSexDialog(0);
                break;
            case R.id.tv_birthday:
                // pickerType is set before the dialog opens so onDateSet writes birthday rather
                // than babyBirthday. The picker starts at today and is tagged with the tapped
                // view's id.
                pickerType = 0;
                Calendar calendar1 = Calendar.getInstance();
                datePicker = DatePickerDialog.newInstance(this,
                        calendar1.get(Calendar.YEAR),
                        calendar1.get(Calendar.MONTH),
                        calendar1.get(Calendar.DAY_OF_MONTH), true);
                datePicker.show(getSupportFragmentManager(),
                        String.valueOf(view.getId()));
                break;
            case R.id.tv_baby_birthday:
                pickerType = 1;
                Calendar calendar2 = Calendar.getInstance();
                datePicker = DatePickerDialog.newInstance(this,
                        calendar2.get(Calendar.YEAR),
                        calendar2.get(Calendar.MONTH),
                        calendar2.get(Calendar.DAY_OF_MONTH), true);
                datePicker.show(getSupportFragmentManager(),
                        String.valueOf(view.getId()));
                break;
            case R.id.tv_baby_sex:
                showSexDialog(1);
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject data, int requestId) {
        // Dismissed before the switch so a response for any request id closes the dialog.
        progressDialog.dismiss();
        switch (requestId) {
            case 0:
                // Parse type 0 gives the generic code and message. Parse type 7 at 269 reads the
                // same response as a single-object result whose payload is the updated member.
                ResultBean resultBean = ResponseParser.parseByType(data, 0);
                CustomToast.showToast(resultBean.getRetMessage(), getContext());

                // Only retCode "0" closes the screen, one second later. On any other code the
                // toast is shown and the form stays open. The answer's member is kept, so the
                // form opened again shows what was saved.
                if ("0".equals(resultBean.getRetCode())) {
                    AppPrefs.getInstance().saveUser((UserBean) ((ResultSingleBean) ResponseParser.parseByType(data, 7)).getRetObj());
                    finishAfterDelay();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Waits 1000 ms so the result toast can be seen. UserMessageActivity_ runs this through its
     * background executor.
     */
    @Background(delay = 1000)
    void finishAfterDelay() {
        finish();
    }


    @Override
    public void onError(String errMessage, int requestId) {
        progressDialog.dismiss();
        switch (requestId) {
            case 0:
                CustomToast.showToast(errMessage, getContext());
                break;

            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year,
                          int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added. For example, monthOfYear 0 and dayOfMonth 5
        // give "…/1/5". This is parsed in the default time zone to local midnight, and the
        // milliseconds are divided by 1000 to get seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

        switch (pickerType) {
            case 0:
                try {
                    Date birthdayDate = format.parse(year + "/"
                            + (monthOfYear + 1) + "/" + dayOfMonth);
                    birthday = birthdayDate.getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The label is updated even if parsing threw, in which case birthday keeps its
                // earlier value.
                birthdayText
                        .setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                break;
            case 1:
                try {
                    Date birthdayDate = format.parse(year + "/"
                            + (monthOfYear + 1) + "/" + dayOfMonth);
                    babyBirthday = birthdayDate.getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                babyBirthdayText
                        .setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                break;
        }

    }

    /**
     * Stores only the area names. They reach the server through buildProfileJson at the next
     * submit.
     */
    public void onAreaSelected(AreaBean province, AreaBean city,
                             AreaBean country) {
        this.province = province.getAreaName();
        this.city = city.getAreaName();
        this.country = country.getAreaName();
        addressText.setText(province.getAreaName() + " " + city.getAreaName()
                + " " + country.getAreaName());
    }

    /**
     * type 0 edits the member's sex and type 1 the baby's. In both, row 0 stores 1 and the other
     * row stores 0, matching how bindUserData shows stored values.
     */
    public void showSexDialog(final int type) {
        String[] sexList = {"男", "女"};
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .adapter(new StringListAdapter(sexList, -1), null).
                build();
        ListView lv = dialog.getListView();
        // The click handler is attached only when the dialog exposes its list; otherwise picking a
        // row changes nothing.
        if (lv != null) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    switch (type) {
                        case 0:
                            if (position == 0) {
                                sexText.setText("男");
                                sex = 1;
                            } else {
                                sexText.setText("女");
                                sex = 0;
                            }
                            break;
                        case 1:
                            if (position == 0) {
                                babySexText.setText("男");
                                babySex = 1;
                            } else {
                                babySexText.setText("女");
                                babySex = 0;
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gallery result: a new timestamped crop output file is chosen first, then cropping starts
        // on the picked image unless the pick was cancelled.
        if (requestCode == 0) {
            // 从相册返回
            try {
                String fileName = System.currentTimeMillis() + ".jpg";
                File photoFile = new File(ScreenUtils.getImageDir(), fileName);
                imagePath = photoFile.getAbsolutePath();
                cropUri = Uri.fromFile(photoFile);
                // On cancel, imagePath and cropUri have still been replaced, so a later code 2
                // would decode the new, unwritten path.
                if (resultCode != Activity.RESULT_CANCELED) {
                    cropImage(data.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 1) {
            // 拍照后返回
            try {
                // Only this camera branch forwards the result to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                // 拍摄的图片放置到裁剪图片的指定文件地址中
                String fileName = System.currentTimeMillis() + ".jpg";
                File photoFile = new File(ScreenUtils.getImageDir(), fileName);
                imagePath = photoFile.getAbsolutePath();
                cropUri = Uri.fromFile(photoFile);
                if (resultCode != Activity.RESULT_CANCELED) {
                    cropImage(cameraUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            // 从剪切图片返回的数据
            if (cropUri != null) {
                AvatarLoadTask avatarLoadTask = new AvatarLoadTask();
                avatarLoadTask.execute(imagePath);
            }
        }
    }

    /**
     * Shows the loading dialog, decodes and encodes the crop output off the main thread, then
     * displays the result, which is what sets imageBase64 for submit.
     */
    private class AvatarLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("正在获取图片...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeImage(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showAvatar(result);
        }

        /**
         * Scales the bitmap from params[0], then records the file name and Base64 text. If an
         * exception occurs it returns null and leaves any earlier imageBase64 as it was.
         */
        protected Bitmap decodeImage(String... params) {
            Bitmap orientationSizeBm = null;
            try {
                orientationSizeBm = ImageUtil.loadScaledBitmap(params[0]);
                if (orientationSizeBm != null) {
                    // Takes the last path segment, for example ".../1234.jpg" becomes "1234.jpg".
                    imageFileName = imagePath.split("/")[imagePath.split("/").length - 1];
                    imageBase64 = ImageUtil.encodeBitmapToBase64(orientationSizeBm);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                orientationSizeBm = null;
            }

            return orientationSizeBm;
        }

        /**
         * 显示图片
         */
        protected void showAvatar(Bitmap bm) {
            if (bm != null) {
                // insertImage returns a content URI string, or null when the insert fails. In that
                // case the bitmap is set directly. The first avatar set on either path shrinks the
                // view by 4dp in each dimension from its original size.
                String pathImage = MediaStore.Images.Media.insertImage(getContentResolver(),
                        bm, null, null);
                if (null != pathImage) {
                    Uri contentUri = Uri.parse(pathImage);
                    avatar.setImageURI(contentUri);
                } else {
                    avatar.setImageBitmap(bm);
                }
                if (!avatarShrunk) {
                    ViewGroup.LayoutParams bitmapParams = avatar.getLayoutParams();
                    bitmapParams.width = avatar.getWidth() - ScreenUtils.dip2px(4f);
                    bitmapParams.height = avatar.getHeight() - ScreenUtils.dip2px(4f);
                    avatar.setLayoutParams(bitmapParams);
                    avatarShrunk = true;
                }
            } else {
                // Without a bitmap, picture mode 3 shows the default icon for the current day or
                // night theme. Other modes tint gray at night and reload the stored image URL if
                // there is one.
                if (3 == AppPrefs.getInstance().getPictureMode()) {
                    if (AppPrefs.getInstance().isNightMode()) {
                        avatar.setImageResource(R.mipmap.icon_head_default_night);
                    } else {
                        avatar.setImageResource(R.mipmap.icon_head_default);
                    }
                } else {
                    if (AppPrefs.getInstance().isNightMode()) {
                        avatar.setColorFilter(Color.GRAY,
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        avatar.setColorFilter(null);
                    }

                    if (!StringUtils.isEmpty(user.getImageUrl())) {
                        imageUrl = user.getImageUrl();
                        avatar.setImageURI(ImageUtil.getOriginalImageUri(imageUrl));
                    }
                }
            }

            // Runs on both paths, so the dialog from onPreExecute always closes.
            progressDialog.dismiss();
        }
    }


    /**
     * Asks an external crop activity for a 1:1 crop written to cropUri instead of returned in the
     * intent. cropUri must be set before this call; the result returns as request 2.
     */
    private void cropImage(Uri photoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :截图框的宽和高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        // 启动第三方
        startActivityForResult(intent, 2);
    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Trimmed copies are what buildProfileJson sends; an empty field is sent as an empty string.
     */
    private void readInputs() {
        nickName = nicknameInput.getText().toString().trim();
        babyName = babyNameInput.getText().toString().trim();
        address = addressDetailInput.getText().toString().trim();
    }

}
