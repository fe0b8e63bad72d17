/*
 * A gift application form screen that collects the applicant's name, phone, due date or baby
 * birthday, address, remark and a proof image, and checks them before submitting. Clicks on the
 * form open an image picker, a region drawer or a date picker, and each writes its result back
 * into the form. The drawer's choice comes back through setDistrict and the picker's through
 * onImagePicked and onDateSet. validateForm must succeed before a submission starts, because it is
 * what fills the shared params map. buildCommonParams separately assembles a fresh map of client
 * and device fields.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.android.supu.R;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingDialog;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_gift_apply)
public class GiftApplyActivity extends BaseActionBarActivity implements DatePickerDialog.OnDateSetListener {

    @ViewById(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @ViewById(R.id.drawer_content)
    RelativeLayout drawerContent;

    @ViewById(R.id.head_gift_bg)
    ImageView bannerImage;

    @ViewById(R.id.coupon_text)
    TextView couponText;

    @ViewById(R.id.gift_picker_layout)
    RelativeLayout pickerLayout;

    @ViewById(R.id.gift_name_edit)
    EditText nameEdit;

    @ViewById(R.id.gift_phone_edit)
    EditText phoneEdit;

    @ViewById(R.id.gift_birthday_edit)
    EditText birthdayEdit;

    @ViewById(R.id.gift_remark_edit)
    EditText remarkEdit;

    @ViewById(R.id.gift_proof_edit)
    EditText proofEdit;

    @ViewById(R.id.gift_address_edit)
    EditText addressEdit;

    @ViewById(R.id.gift_address_detail_edit)
    EditText detailAddressEdit;

    @ViewById(R.id.gift_proof_image)
    ImageView proofImageView;

    /**
     * Region beans stored by setDistrict; validateForm reads their area codes, so a submission
     * needs a region chosen first.
     */
    DistrictBean province;

    DistrictBean city;

    DistrictBean district;

    DatePickerDialog datePickerDialog;

    /**
     * Request fields built only by a successful validateForm call, for use after validation
     * passes.
     */
    Map<String, String> params;

    LoadingDialog loadingDialog;

    /**
     * Local file path of the picked proof image, set in onImagePicked; validateForm rejects the
     * form while it is empty.
     */
    String proofPath = "";

    /**
     * Re-encodes the bitmap as JPEG, lowering quality until the output is at most 100 KB, then
     * decodes those bytes into a new bitmap.
     */
    private Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        int targetSize = 100;
        // Integer division means up to 100 KB plus 1023 bytes still passes: 102,500 bytes gives
        // 100 and stops the loop. The first pass re-encodes at quality 100, and later passes use
        // 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > targetSize) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        Bitmap bitmap = null;
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);

        return bitmap;
    }

    /**
     * Decodes an image file at reduced resolution and then hands the result to compressBitmap for
     * size reduction.
     */
    private Bitmap decodeSampledBitmap(String pathName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        int inSampleSize = 1;
        float divide = 1.0f;
        float maxWidth = 480;
        float maxHeight = 800;
        // Landscape images wider than 480 are scaled by width and portrait images taller than 800
        // by height. A 1000x700 image gives 1000/480 = 2.08, truncated to 2, and a 3000x4000 image
        // gives 4000/800 = 5. Square images match neither branch and keep 1.
        if (options.outWidth > options.outHeight && options.outWidth > maxWidth) {
            divide = options.outWidth / maxWidth;
            inSampleSize = (int) (divide);
        } else if (options.outWidth < options.outHeight && options.outHeight > maxHeight) {
            divide = options.outHeight / maxHeight;
            inSampleSize = (int) (divide);
        }

        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }

        options.inSampleSize = inSampleSize;
        return compressBitmap(BitmapFactory.decodeFile(pathName, options));
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem found, returning false.
     * On success it builds params from the trimmed texts and the three area codes and returns
     * true.
     */
    private boolean validateForm() {
        if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
        } else if (!ScreenUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(birthdayEdit.getText().toString().trim())) {
            Toast.makeText(this, "请选择预产期/宝宝生日", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(addressEdit.getText().toString().trim())) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(detailAddressEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写详细收货地址", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(proofPath)) {
            Toast.makeText(this, "请上传验孕证明（或宝宝出生证明）", Toast.LENGTH_SHORT).show();
        } else {
            params = ApiEndpoints.giftApplyParams(nameEdit.getText().toString().trim(),
                    phoneEdit.getText().toString().trim(), province.getAreaCode(), city.getAreaCode(),
                    district.getAreaCode(), detailAddressEdit.getText().toString().trim(),
                    birthdayEdit.getText().toString().trim(), remarkEdit.getText().toString().trim());
            return true;
        }
        return false;
    }

    /**
     * Resolves a picked content Uri to a file path through the MediaStore DATA column. It returns
     * null if the first branch's query finds no row.
     */
    public String getImagePath(Context context, Uri photoUri) {
        String path = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A document id such as "image:42" is split at the colon, and the part after it ("42")
            // is looked up as an _ID in external images. Other Uris are queried directly for their
            // DATA column.
            if (DocumentsContract.isDocumentUri(context, photoUri)
                    && DocumentsContract.getDocumentId(photoUri).contains(":")) {
                String wholeID = DocumentsContract.getDocumentId(photoUri);

                String id = wholeID.split(":")[1];

                String[] column = {MediaStore.Images.Media.DATA};

                String sel = MediaStore.Images.Media._ID + "=?";

                Cursor cursor = context.getContentResolver().
                        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                column, sel, new String[]{id}, null);
                int columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};

                Cursor cursor = context.getContentResolver().query(photoUri, proj,
                        null, null, null);

                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                cursor.moveToFirst();

                path = cursor.getString(column_index);
                cursor.close();
            }
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};

            Cursor cursor = context.getContentResolver().query(photoUri, proj,
                    null, null, null);

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            cursor.moveToFirst();

            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    /**
     * Runs once the views are bound: it prepares the submit progress dialog, turns off the base
     * class's slide flag and sizes the header views.
     */
    @AfterViews
    void initAfterViews() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("正在提交申请");
        loadingDialog.setMode(-1);
        slideEnabled = false;
        initViewSizes();
    }

    /**
     * Highlights the coupon phrase inside the coupon text and sizes the banner to the screen
     * width.
     */
    private void initViewSizes() {
        String couponString = couponText.getText().toString();
        // The searched phrase is six characters long, which is why both spans end at startPosition
        // + 6.
        int startPosition = couponString.indexOf("10元代金券");
        SpannableString couponSpan = new SpannableString(couponString);
        couponSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff2d")),
                startPosition, startPosition + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A relative size of 1 keeps the highlighted phrase at its normal text size.
        couponSpan.setSpan(new RelativeSizeSpan(1), startPosition, startPosition
                + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponText.setText(couponSpan);

        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        // Keeps a 720:502 aspect ratio; a 1080-pixel-wide screen gives 502 * 1080 / 720 = 753
        // pixels of height.
        layoutParams.height = 502 * ScreenUtils.getScreenWidth(this) / 720;
        bannerImage.setLayoutParams(layoutParams);
    }

    /**
     * Receives the result of the request code 1 picker started in handleClick. A cancelled pick
     * leaves proofPath unchanged.
     */
    @OnActivityResult(1)
    void onImagePicked(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Storing the path here is what lets validateForm pass its proof check.
            proofPath = getImagePath(this, uri);
            new UploadProofTask(this).execute();
        }
    }

    /**
     * One handler for the five clickable views, dispatched on the view id.
     */
    @Click({R.id.apply_submit_button, R.id.gift_proof_edit, R.id.gift_proof_image, R.id.gift_address_edit, R.id.gift_birthday_edit})
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.apply_submit_button:
                // The network check runs only after validation, so an offline user still sees the
                // field errors first.
                if (validateForm()) {
                    if (ScreenUtils.isNetworkAvailable()) {
                        new SubmitGiftTask(this).execute();
                    } else {
                        CustomToast.show(R.string.network_error, this);
                    }
                }
                break;
            case R.id.gift_proof_edit:
            case R.id.gift_proof_image:
                Intent imagePickIntent = new Intent();
                imagePickIntent.setType("image/*");
                imagePickIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 must match the code onImagePicked is registered for.
                startActivityForResult(imagePickIntent, 1);
                break;
            case R.id.gift_address_edit:
                // The keyboard is hidden before the region drawer opens; setDistrict closes the
                // drawer again.
                ScreenUtils.hideSoftInput(this);
                drawerLayout.openDrawer(drawerContent);
                break;
            case R.id.gift_birthday_edit:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the current date, and the clicked view's id is used as the
                // fragment tag.
                datePickerDialog = DatePickerDialog.newInstance(GiftApplyActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), true);
                datePickerDialog.show(getSupportFragmentManager(), String.valueOf(v.getId()));
                break;
        }
    }

    /**
     * Called with the region chosen in the drawer. It stores the three levels for validateForm,
     * shows their names separated by spaces, and closes the drawer.
     */
    public void setDistrict(DistrictBean province, DistrictBean city, DistrictBean district) {
        this.province = province;
        this.city = city;
        this.district = district;
        addressEdit.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
        drawerLayout.closeDrawer(drawerContent);
    }

    /**
     * Finishes the screen about 1.5 seconds after the call instead of immediately.
     */
    @Background(delay = 1500)
    void finishAfterDelay() {
        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int i, int i2, int i3) {
        String monthString = (i2 + 1) < 10 ? "0" + (i2 + 1) : (i2 + 1) + "";
        String dateString = i3 < 10 ? "0" + i3 : i3 + "";
        birthdayEdit.setText(i + "-" + monthString + "-" + dateString);
    }

    /**
     * Builds a new map of client and device fields on each call, separate from the params field.
     * Most values are passed through StringUtils.encode, while charset, MemberId and Platform are
     * stored as is.
     */
    public Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("charset", "UTF-8");
        params.put("MemberId", AppPrefs.getInstance().getMemberId());
        params.put("Platform", "android");
        params.put("Udid", StringUtils.encode(ScreenUtils.getDeviceId()));
        params.put("PhoneModel", StringUtils.encode(ScreenUtils.getPhoneModel()));
        // An empty IMSI is swapped for "" before encoding.
        params.put("Imsi", StringUtils.encode((StringUtils.isEmpty(ScreenUtils.getImsi())) ? "" : ScreenUtils.getImsi()));
        params.put("Imei", StringUtils.encode(ScreenUtils.getDeviceId()));
        params.put("Source", StringUtils.encode(ScreenUtils.getSource()));
        params.put("Language", StringUtils.encode(ScreenUtils.getLanguage()));
        params.put("Operator", StringUtils.encode(ScreenUtils.getOperator()));
        params.put("SmsNumber", "");
        params.put("ScreenSize", StringUtils.encode(ScreenUtils.getScreenSize()));
        params.put("ApiVersion", StringUtils.encode("2.0"));
        params.put("ClientVersion", StringUtils.encode(ScreenUtils.getVersionName()));
        return params;
    }
}
