/*
 * Lets a user register a baby for the baby show. When the views are ready, it sizes the banner and
 * drawer, takes the BabyShowBean from the hosting BabyShowActivity or fetches it with request code
 * 0, and shows or hides the form depending on whether signup has ended. A photo coming back from
 * request code 0 or 1 goes to a 1:1 crop with request code 2. ImageLoadTask then decodes the
 * cropped file into imageFileName and base64 imageData. Area and birthday arrive through
 * onAreaSelected and onDateSet. Submitting runs validateForm, sends every field with request code
 * 1, and resetForm clears the form when the server returns "0".
 */
package cc.android.supu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.BabyShowActivity;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OptionPopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_bs_sign)
public class FragmentBSSign extends BaseFragment
        implements ApiCall.ResultCallback, DatePickerDialog.OnDateSetListener {

    /**
     * Holds the last fragment whose loadContent ran, and getInstance hands it out. It stays null
     * until then and, being static, keeps pointing at that fragment after its view is destroyed.
     */
    private static FragmentBSSign instance;

    @ViewById
    DrawerLayout drawerLayout;

    @ViewById
    RelativeLayout rightDrawer;

    @ViewById
    ImageView giftImage;

    @ViewById
    EditText imageEdit;

    @ViewById
    EditText usernameEdit;

    @ViewById
    EditText birthdayEdit;

    @ViewById
    EditText addressEdit;

    @ViewById
    EditText addressDetailEdit;

    @ViewById
    EditText mobileEdit;

    @ViewById
    EditText desEdit;

    @ViewById
    LoadingView loadingView;

    @ViewById
    RadioGroup sexGroup;

    @ViewById
    RadioButton boyButton;

    @ViewById
    TextView usernameText;

    @ViewById
    SimpleDraweeView bannerImage;

    @ViewById
    Button submitButton;

    @ViewById
    LinearLayout voteLayout;

    @ViewById
    LinearLayout endLayout;

    private LoadingDialog loadingDialog;

    private OptionPopupWindow photoDialog;

    /**
     * outputUri and outputPath point at the same crop destination and are set together before each
     * crop. The non-null check on outputUri gates the decode once the crop returns.
     */
    private Uri outputUri;

    private String outputPath;

    private DatePickerDialog datePicker;

    /**
     * Birthday in seconds since the epoch. The value 0 means no date was chosen, and validateForm
     * rejects it.
     */
    private long birthTimestamp = 0;

    /**
     * Last path segment of the crop output, e.g. <millis>.jpg, sent alongside imageData.
     */
    private String imageFileName;

    /**
     * Base64 of the decoded photo. A blank value means no photo, which validateForm rejects and
     * which decides whether showImage clears the preview.
     */
    private String imageData;

    private String babyName;

    private String mobile;

    private String address;

    private String description;

    /**
     * province, city and district are set together by onAreaSelected, and validateForm tests only
     * province.
     */
    private AreaBean province;

    private AreaBean city;

    private AreaBean district;

    /**
     * The branch for request code 1 crops from this URI, so it must be set before that result
     * arrives.
     */
    Uri pickedUri;

    String imagePath;

    BabyShowBean babyShow;

    /**
     * Starts at 1, matching the boy button that initViews checks. Later changes go through the
     * gender listener, which holds this fragment.
     */
    int gender = 1;

    @AfterViews
    void loadContent() {
        // Set on every view setup, so getInstance returns the most recent one.
        instance = this;

        initViews();

        babyShow = ((BabyShowActivity) getActivity()).getBabyShow();
        if (babyShow == null) {
            requestBabyShow();
        } else {

            // When signup has ended, the vote layout and submit button are hidden and the end
            // layout is shown; otherwise the reverse.
            if(babyShow.isEndSignup()) {
                voteLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
            } else {
                voteLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
            }

            bannerImage.setImageURI(ImageUtil.getOriginalImageUri(babyShow.getImage()));
            loadingView.setLoadingState(4);
        }
    }

    public static FragmentBSSign getInstance() {
        return instance;
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(getActivity());

        ViewGroup.LayoutParams lp3 = bannerImage.getLayoutParams();
        // The banner spans the screen width at half that height, e.g. 1080 px wide gives 1080 x
        // 540.
        lp3.width = ScreenUtils.getScreenWidth(getActivity());
        lp3.height = ScreenUtils.getScreenWidth(getActivity()) / 2;
        bannerImage.setLayoutParams(lp3);
        // Multiplying by gray darkens the banner under the supported theme, while multiplying by
        // white leaves its colours as they are.
        if(AppPrefs.getInstance().isThemeSupported()) {
            bannerImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            bannerImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }

        ViewGroup.LayoutParams lp2 = rightDrawer.getLayoutParams();
        // Drawer width is four fifths of the screen, multiplied before dividing: 1080 * 4 / 5 =
        // 864.
        lp2.width = ScreenUtils.getScreenWidth(getActivity()) * 4 / 5;
        rightDrawer.setLayoutParams(lp2);

        // Two option labels for the photo popup. The item listener, which holds this fragment,
        // decides what each one does.
        String[] photos = {
                "拍照",
                "相册",
        };

        photoDialog = new OptionPopupWindow(getActivity(), photos);
        photoDialog.setItemClickListener(new BSSignItemClickListener(this));

        // Checked before the gender listener is registered, so this default doesn't fire it and
        // gender keeps its initial 1.
        boyButton.setChecked(true);

        sexGroup.setOnCheckedChangeListener(new BSSignGenderChangeListener(this));

        loadingView.setOnErrorClickListener(new BSSignRetryListener(this));
    }

    final void requestBabyShow() {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/",
                "getBabyShow"), this, 0).send();
    }

    private void submitRegistration() {
        // Request code 1. Relies on validateForm having filled the text fields and on province,
        // city and district being non-null.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/",
                "registerBabyShow"), ApiEndpoints.babyShowRegisterParams(babyShow.getBabyShowId(), babyName, mobile, birthTimestamp, gender,
                description, province.getAreaId(), province.getAreaName(), city.getAreaId(), city.getAreaName(), district.getAreaId(),
                district.getAreaName(), address,imageFileName,imageData), this, 1).send();
    }

    @Override
    public void onSuccess(JSONObject response, int requestCode) {
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        switch (requestCode) {
            case 0: {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Type 52 makes the parser return a ResultSingleBean whose retObj is a
                // BabyShowBean.
                ResultSingleBean resultSingle = (ResultSingleBean) ResponseParser.parseByType(response,
                        52);
                if ("0".equals(resultSingle.getRetCode())) {

                    babyShow = (BabyShowBean) resultSingle.getRetObj();

                    ((BabyShowActivity) getActivity()).setBabyShow(babyShow);

                    if(babyShow.isEndSignup()) {
                        voteLayout.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        endLayout.setVisibility(View.VISIBLE);
                    } else {
                        voteLayout.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                        endLayout.setVisibility(View.GONE);
                    }

                    bannerImage.setImageURI(ImageUtil.getOriginalImageUri(babyShow.getImage()));
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            }
            // The loading dialog shown at submit closes first. The server's message is toasted
            // whatever the code, and only "0" clears the form.
            case 1: {
                loadingDialog.dismiss();
                ResultBean result = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(result.getRetMessage(), getActivity());
                if ("0".equals(result.getRetCode())) {
                    resetForm();
                }
                break;
            }
        }

    }

    @Override
    public void onError(String result, int requestCode) {
        switch (requestCode) {
            case 0:
                loadingView.setLoadingState(1);
                break;
            case 1:
                // On a failed submit, the dialog closes and the raw error string is toasted; the
                // form keeps its values.
                loadingDialog.dismiss();
                CustomToast.showToast(result, getActivity());
                break;
        }

    }

    @Click({R.id.btn_submit, R.id.et_address, R.id.et_image, R.id.gift_image, R.id.et_birthday})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The dialog shows only when every check passes, and onSuccess or onError closes
                // it. The keyboard is hidden either way.
                if(validateForm()) {
                    loadingDialog.setMessage("正在提交注册信息...");
                    loadingDialog.show();
                    submitRegistration();
                }
                ScreenUtils.hideSoftInput(getActivity());
                break;
            case R.id.et_address:
                // Clicking the address field toggles the area drawer instead of typing.
                if(drawerLayout.isDrawerOpen(rightDrawer)) {
                    drawerLayout.closeDrawer(rightDrawer);
                } else {
                    drawerLayout.openDrawer(rightDrawer);
                }
                ScreenUtils.hideSoftInput(getActivity());
                break;
            case R.id.et_image:
                // The image field and the preview both open the same photo popup, anchored to the
                // drawer layout.
                photoDialog.showAt(drawerLayout);
                break;
            case R.id.gift_image:
                photoDialog.showAt(drawerLayout);
                break;
            case R.id.et_birthday: {
                // The picker opens on today's date, and the view id as a string serves as its
                // fragment tag.
                final Calendar c = Calendar.getInstance();
                datePicker = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
                datePicker.show(getFragmentManager(), String.valueOf(view.getId()));
                break;
            }
        }
    }

    private boolean validateForm() {
        boolean validated = false;

        babyName = usernameEdit.getText().toString().trim();
        address = addressDetailEdit.getText().toString().trim();
        mobile = mobileEdit.getText().toString().trim();
        description = desEdit.getText().toString().trim();

        // Checks stop at the first failure, in this order: name, mobile present, mobile format,
        // area, address detail, birthday, photo, description. Each failure shows its own toast.
        if(StringUtils.isNullOrBlank(babyName)) {
            CustomToast.showToast("请输入宝宝姓名", getActivity());
        } else if(StringUtils.isNullOrBlank(mobile)) {
            CustomToast.showToast("请输入手机号码", getActivity());
        } else if(!ScreenUtils.isMobileNumber(mobile)) {
            CustomToast.showToast("请输入正确的手机号码", getActivity());
        } else if(null == province) {
            CustomToast.showToast("请选择省市区", getActivity());
        } else if(StringUtils.isNullOrBlank(address)) {
            CustomToast.showToast("请输入详情地址", getActivity());
        } else if(0 == birthTimestamp) {
            CustomToast.showToast("请选择宝宝生日", getActivity());
        } else if(StringUtils.isNullOrBlank(imageData)) {
            CustomToast.showToast("请选择宝宝照片", getActivity());
        } else if(StringUtils.isNullOrBlank(description)) {
            CustomToast.showToast("请简单介绍一下您的宝宝", getActivity());
        } else {
            validated = true;
        }

        return validated;
    }

    /**
     * Clears the text fields, the photo, the area and birthTimestamp. Gender keeps its value.
     */
    private void resetForm() {
        usernameEdit.setText("");
        addressEdit.setText("");
        addressDetailEdit.setText("");
        mobileEdit.setText("");
        desEdit.setText("");
        birthdayEdit.setText("");

        babyName = "";
        imageFileName = "";
        imageData = "";
        mobile = "";
        address = "";
        description = "";
        province = null;
        city = null;
        district = null;
        birthTimestamp = 0;

        giftImage.setImageBitmap(null);
        giftImage.setBackgroundColor(Color.TRANSPARENT);
    }

    public void onAreaSelected(AreaBean p, AreaBean c, AreaBean d) {
        province = p;
        city = c;
        district = d;

        // Shows the three area names, trimmed and separated by single spaces, so all three beans
        // must be non-null.
        addressEdit.setText(province.getAreaName().trim() + " " + city.getAreaName().trim() + " " + district.getAreaName().trim());
        drawerLayout.closeDrawer(rightDrawer);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int i, int j, int k) {
        // j is a zero-based month, so j = 0 and k = 5 display as i/1/5.
        birthdayEdit.setText(i + "/" + (j + 1) + "/" + k);

        // The same date is rebuilt as month/day/year to match this pattern and parsed at local
        // midnight. Dividing by 1000 turns milliseconds into seconds. On a parse failure the
        // earlier birthTimestamp is kept.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        try {
            birthTimestamp = dateFormat.parse((j + 1) + "/" + k + "/" + i).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 0 crops the URI carried in data. If data is null, getData throws inside the try
        // and only the stack trace is printed.
        if (requestCode == 0) {
            try {
                // A millisecond-based name in the temp directory gives each crop its own output
                // file.
                String fileName = System.currentTimeMillis() + ".jpg";

                // 加载到临时文件中
                File bitmapFile = new File(ScreenUtils.getTempDir(), fileName);
                outputPath = bitmapFile.getAbsolutePath();
                outputUri = Uri.fromFile(bitmapFile);

                Uri source = data.getData();

                cropImage(source);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                super.onActivityResult(requestCode, resultCode, data);

                String fileName = System.currentTimeMillis() + ".jpg";

                // 加载到临时文件中
                File bitmapFile = new File(ScreenUtils.getTempDir(), fileName);
                outputPath = bitmapFile.getAbsolutePath();
                outputUri = Uri.fromFile(bitmapFile);

                cropImage(pickedUri);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 2) {
            // Result 2 means the crop has returned, and the file at outputPath is decoded in the
            // background.
            if (outputUri != null) {
                new ImageLoadTask().execute(outputPath);
            }
        }

    }

    private void cropImage(Uri uri) {
        // Asks for a 1:1 crop. With output set and return-data false, the result is written to
        // outputUri and read back from outputPath rather than from the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // 设置图片输出路径
        intent.putExtra("output", outputUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 2);
    }

    /**
     * Shows the loading dialog, decodes the file away from the main thread, then updates the
     * preview when it finishes.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {

            return decodeImage(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            showImage(result);
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.setMessage("正在获取图片...");
            loadingDialog.show();
        }

        /**
         * 图片加载到内存中
         *
         * @param vars
         */
        protected Bitmap decodeImage(final String... vars) {
            Bitmap bitmap = null;

            try {
                // Loads a scaled bitmap from the path. Only when that succeeds are imageFileName
                // and imageData replaced.
                bitmap = ImageUtil.loadScaledBitmap(vars[0]);

                if (null != bitmap) {
                    // Takes the text after the last '/', e.g. /tmp/123.jpg gives 123.jpg.
                    imageFileName = outputPath.split("/")[outputPath.split("/").length -1];
                    imageData = ImageUtil.encodeBitmapToBase64(bitmap);
                }
            } catch (Exception e) {
                // Any failure returns null and leaves imageFileName and imageData unchanged.
                e.printStackTrace();
                bitmap = null;
            }

            return bitmap;
        }

        /**
         * 展示图片
         */
        protected void showImage(final Bitmap bitmap) {
            if (null != bitmap) {
                giftImage.setImageBitmap(bitmap);
                giftImage.setBackgroundColor(Color.WHITE);
                ViewGroup.LayoutParams params = giftImage.getLayoutParams();
                // The preview is sized to the image field minus 4 dp in each direction.
                params.width = imageEdit.getWidth() - ScreenUtils.dpToPx(4);
                params.height = imageEdit.getHeight() - ScreenUtils.dpToPx(4);
                giftImage.setLayoutParams(params);
            } else if(StringUtils.isNullOrBlank(imageData)){
                giftImage.setImageBitmap(bitmap);
                giftImage.setBackgroundColor(Color.TRANSPARENT);
            }

            // Dismissed in every case, matching the show in onPreExecute.
            loadingDialog.dismiss();
        }

    }


}
