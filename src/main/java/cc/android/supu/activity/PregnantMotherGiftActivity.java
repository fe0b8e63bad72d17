/*
 * Collects a gift application (name, mobile number, region, street details, an optional birth code
 * and a certificate photo) and posts it to the Member/applyGift endpoint. The region is chosen in
 * the right-hand drawer and delivered through setArea, which fills the province, city and district
 * fields that submitGift reads. The photo arrives through onActivityResult, and ImageLoadTask
 * decodes and Base64-encodes it off the UI thread into certificateBase64. validateForm blocks
 * submission until that string exists. The request carries type code 0, which onSuccess and
 * onError switch on, and a success code of "0" closes the activity one second later through
 * finishDelayed.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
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
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.OptionPopupWindow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_pregnantmother_gift)
public class PregnantMotherGiftActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @ViewById(R.id.view_right)
    RelativeLayout rightView;
    @ViewById(R.id.img_banner)
    ImageView bannerImage;
    @ViewById(R.id.tv_remark)
    TextView remarkText;
    @ViewById(R.id.rr_image)
    RelativeLayout imageContainer;
    @ViewById(R.id.et_name)
    EditText nameEdit;
    @ViewById(R.id.et_mobile)
    EditText mobileEdit;
    @ViewById(R.id.et_brithday)
    EditText birthdayEdit;
    @ViewById(R.id.et_brithCode)
    EditText birthCodeEdit;
    @ViewById(R.id.et_image)
    EditText imageEdit;
    @ViewById(R.id.et_address)
    EditText addressEdit;
    @ViewById(R.id.et_details)
    EditText detailsEdit;
    @ViewById(R.id.gift_image)
    ImageView giftImage;
    /**
     * One dialog shared by submission and image loading; each user sets its own message, and
     * onSuccess, onError or showBitmap dismisses it.
     */
    private LoadingDialog progressDialog;
    private OptionPopupWindow photoPicker;
    Uri imageUri;
    /**
     * File path that the requestCode 1 branch of onActivityResult hands to ImageLoadTask.
     */
    String imagePath;
    /**
     * Written on the ImageLoadTask worker thread, and only after a bitmap decodes; read on the UI
     * thread by validateForm, submitGift and showBitmap. A failed load leaves any earlier value in
     * place.
     */
    private String certificateBase64;
    /**
     * Null until setArea runs; submitGift dereferences all three, so a submit relies on setArea
     * having been called first.
     */
    private AreaBean province, city, district;

    @AfterViews
    void initViews() {
        // Clears the base class's slideEnabled flag before the rest of the UI is built; this runs
        // once the annotated views are bound.
        slideEnabled = false;
        setupViews();
    }

    private void setupViews() {
        // Setup loading dialog.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("正在提交申请");

        // 高亮备注中的代金券文字
        String remarkString = remarkText.getText().toString();
        int indexStart = remarkString.indexOf("10元代金券");
        // End index is start plus the phrase length; a phrase of 6 characters found at index 12
        // gives the span 12 to 18.
        int indexEnd = indexStart + "10元代金券".length();
        SpannableString ss = new SpannableString(remarkString);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff2d")), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A scale of 1f leaves the text size as it is, so only the colour change is visible.
        ss.setSpan(new RelativeSizeSpan(1f), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remarkText.setText(ss);

        // 计算LayoutParams值
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        // Keeps a 720:502 ratio at full screen width, multiplying before dividing so integer
        // division truncates only once; a width of 1080 gives 1080*502/720 = 753 px.
        layoutParams.height = ScreenUtils.getScreenWidth(this) * 502 / 720;
        bannerImage.setLayoutParams(layoutParams);

        String[] pickerOptions = new String[]{"拍照", "相册"};
        photoPicker = new OptionPopupWindow(this, pickerOptions);
        photoPicker.setItemClickListener(new PregnantMotherGiftImageListener(this));
    }

    /**
     * One handler serves every view listed in the annotation, and the view id picks the branch.
     */
    @Click({R.id.btn_submit, R.id.et_image, R.id.gift_image, R.id.et_address, R.id.et_brithday})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // validateForm shows its own toast when it fails, so nothing else happens here on
                // false.
                if (validateForm()) {
                    progressDialog.setMessage("提交申请...");
                    // The user cannot dismiss the dialog while the request is in flight; only
                    // onSuccess or onError closes it.
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    submitGift();
                }
                break;
            case R.id.et_address:
                ScreenUtils.hideKeyboard(this);
                drawerLayout.openDrawer(rightView);
                break;
            case R.id.gift_image:
            // Tapping either the photo or its text field opens the same picker, anchored on the
            // drawer layout.
            case R.id.et_image:
                photoPicker.showAt(drawerLayout);
                break;
            case R.id.et_brithday:
                break;
        }
    }

    void submitGift() {
        // bornInfoParams takes its values by position: details, district, province, city, birth
        // code, certificate, mobile, name. A blank birth code is sent as an empty string.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "applyGift"), ApiEndpoints.bornInfoParams(
                detailsEdit.getText().toString().trim(), district.getAreaName().trim(), province.getAreaName().trim(), city.getAreaName().trim(),
                StringUtils.isNullOrBlank(birthCodeEdit.getText().toString().trim()) ? "" : birthCodeEdit.getText().toString().trim(),
                certificateBase64, mobileEdit.getText().toString().trim(), nameEdit.getText().toString().trim()), this, 0).send();
    }

    public void setArea(AreaBean province, AreaBean city, AreaBean district) {
        this.province = province;
        this.city = city;
        this.district = district;

        // Names "A", "B" and "C" become "A B C"; validateForm checks this text to decide whether a
        // region was chosen.
        addressEdit.setText(province.getAreaName().trim() + " " + city.getAreaName().trim() + " " + district.getAreaName().trim());
        drawerLayout.closeDrawer(rightView);
    }

    /**
     * 成功响应回调
     *
     * @param response 服务器响应的内容
     * @param type     请求类型
     */
    @Override
    public void onSuccess(JSONObject response, int type) {
        // The dialog is dismissed before the switch, so it closes whatever the type.
        progressDialog.dismiss();
        switch (type) {
            case 0:
                ResultBean appliedGiftBean2 = ResponseParser.parseByType(response, 0);
                Toast.makeText(this, appliedGiftBean2.getRetMessage(), Toast.LENGTH_LONG).show();
                // The server message is shown whether or not the call succeeded; only retCode "0"
                // schedules the close, so otherwise the form stays open for corrections.
                if ("0".equals(appliedGiftBean2.getRetCode())) {
                    finishDelayed();
                }
                break;
        }
    }

    /**
     * 失败响应回调
     *
     * @param errorMessage 错误信息
     * @param type         请求类型
     */
    @Override
    public void onError(String errorMessage, int type) {
        progressDialog.dismiss();
        switch (type) {
            case 0:
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * AndroidAnnotations runs this on a background thread after 1000 ms, so the success toast is
     * visible before the activity finishes.
     */
    @Background(delay = 1000)
    void finishDelayed() {
        this.finish();
    }

    private boolean validateForm() {
        // Checks run in order (name, mobile present, mobile format, region, street details,
        // certificate) and stop at the first failure, so each tap shows at most one toast; isValid
        // becomes true only when every check passes.
        boolean isValid = false;
        if (StringUtils.isNullOrBlank(nameEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isNullOrBlank(mobileEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
        } else if (!ScreenUtils.isValidPhone(mobileEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isNullOrBlank(addressEdit.getText().toString().trim())) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isNullOrBlank(detailsEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写详细收货地址", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isNullOrBlank(certificateBase64)) {
            Toast.makeText(this, "请上传验孕证明（或宝宝出生证明）", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 resolves the returned content URI to a file path through the MediaStore
        // DATA column.
        if (requestCode == 0) {
            Cursor cursor = null;
            // Any exception, including a null data intent or an empty cursor, is caught and
            // printed, and no image load starts.
            try {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath = cursor.getString(columnIndex);

                new ImageLoadTask().execute(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when reading the row throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (requestCode == 1) {
            // Request code 1 loads from the imagePath field instead of reading the returned
            // intent.
            try {
                super.onActivityResult(requestCode, resultCode, data);
                new ImageLoadTask().execute(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onPreExecute shows the dialog on the UI thread, doInBackground decodes and encodes on a
     * worker thread, and onPostExecute updates the image and closes the dialog back on the UI
     * thread.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在获取图片...");
            progressDialog.show();
        }

        /**
         * Returns null on any failure; certificateBase64 is replaced only when a bitmap was
         * decoded.
         */
        protected Bitmap loadBitmap(String... params) {
            Bitmap bitmap = null;
            try {
                bitmap = ImageUtil.loadScaledBitmap(params[0]);
                if (bitmap != null)
                    certificateBase64 = ImageUtil.encodeBitmapToBase64(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        /**
         * On success the image is sized to the photo field minus 4 dp in each dimension; a 300×100
         * px field with 4 dp at 4 px gives 296×96. On failure the view is cleared only when no
         * earlier certificate exists, so a previous good photo stays shown.
         */
        protected void showBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                giftImage.setImageBitmap(bitmap);
                giftImage.setBackgroundColor(Color.WHITE);
                ViewGroup.LayoutParams layoutParams = giftImage.getLayoutParams();
                layoutParams.width = imageEdit.getWidth() - ScreenUtils.dpToPx(4);
                layoutParams.height = imageEdit.getHeight() - ScreenUtils.dpToPx(4);
                giftImage.setLayoutParams(layoutParams);
            } else if (StringUtils.isNullOrBlank(certificateBase64)) {
                giftImage.setImageBitmap(bitmap);
                giftImage.setBackgroundColor(Color.TRANSPARENT);
            }
            // The dialog is dismissed in every branch, including a failed load that keeps the old
            // photo.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open region drawer; only a press with the drawer closed leaves the
        // activity.
        if (drawerLayout.isDrawerOpen(rightView)) {
            drawerLayout.closeDrawer(rightView);
        } else {
            super.onBackPressed();
        }
    }
}
