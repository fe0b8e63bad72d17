/*
 * Runs the form where a user applies to a baby show activity given by the babyShow extra, or edits
 * an earlier application given by babyDetails, which also prefills the form. initViews shows only
 * the sections for babyShow.getApplyMsgType() (1 to 6). handleClick routes taps to the shared date
 * picker, zodiac dialog, sex checkboxes and image picker; dateTarget, zodiacTarget and
 * selectedImageIndex record which field the next result belongs to. A picked image goes from
 * gallery or camera through a square crop into ImageLoadTask, which stores encoded text in
 * image1Data..image3Data. On submit, validateForm gates buildRequestBody, and onSuccess/onError
 * handle both the consignee list (apiId 0) and the create or update call (apiId 1).
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.adapter.ConsigneeAddressAdapter;
import cc.android.supu.adapter.StringListAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.BabyDetailsBean;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ModeBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.view.ActionSheet;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.MyListView;
import cc.android.supu.view.OnItemClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_baby_show_apply)
public class BabyShowApplyActivity extends BaseActivity implements ApiCall.ResultCallback, DatePickerDialog.OnDateSetListener {

    /**
     * Twelve constellation labels. A tap on row N of the zodiac dialog writes entry N, so the
     * dialog adapter is built from this same array to keep positions aligned.
     */
    private final String[] zodiacNames = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /**
     * Image slot (0, 1 or 2) that the next picked image fills. It is set by the img_1..img_3 taps
     * and read by ImageLoadTask both in the background and on the main thread.
     */
    private int selectedImageIndex = 0;
    /**
     * Date field for the next onDateSet call: 0 mother birthday, 1 expected date, 2 baby birthday,
     * 3 little baby birthday.
     */
    private int dateTarget = 0;
    /**
     * Text view for the next zodiac pick: 0 mother, 1 baby, 2 little baby.
     */
    private int zodiacTarget;

    /**
     * File the camera writes to. It becomes the crop source when request code 1 returns.
     */
    private Uri cameraUri;
    /**
     * Crop output file, recreated for each gallery or camera result. Request code 2 only loads an
     * image when this is non-null.
     */
    private Uri cropUri;
    /**
     * Absolute path of the same file as cropUri, handed to ImageLoadTask once the crop finishes.
     */
    private String imagePath;

    /**
     * One picker instance serves all four date rows; dateTarget tells their results apart.
     */
    private DatePickerDialog datePicker;
    private ActionSheet imagePicker;
    private MaterialDialog zodiacDialog;
    private LoadingDialog loadingDialog;
    /**
     * Built in onSuccess for apiId 0 and null until a list arrives with retCode "0", so
     * validateForm and buildRequestBody test it for null.
     */
    private ConsigneeAddressAdapter addressAdapter;
    /**
     * Parsed from babyDetails.getModelJson() in edit mode and read only by the prefill cases of
     * initViews. A parse exception leaves an empty ModeBean.
     */
    private ModeBean modelBean;
    /**
     * Consignee list from the last successful address load, backing addressAdapter.
     */
    private List<BaseBean> addressList_;

    /**
     * Epoch seconds from onDateSet. Each is 0 until a date is picked in this screen or prefilled
     * from an earlier application.
     */
    private long motherBirthday, expBirthday, babyBirthday, littleBabyBirthday;

    @ViewById
    LinearLayout motherRow, motherBirthdayRow, expBirthdayRow, motherJobRow, motherConstellationRow,
            addressRow, fatherRow, fatherNameRow, babyNameRow, rejectReasonRow;
    @ViewById
    RelativeLayout drawerPanel;
    @ViewById
    SimpleDraweeView image1, image2, image3;
    @ViewById
    CheckBox boyCheck1, girlCheck1, pregnantCheck1, boyCheck2, girlCheck2, pregnantCheck2;
    @ViewById
    MyListView addressList;
    @ViewById
    EditText motherNameInput, motherJobInput, fatherNameInput, babyNameInput, applyMarkInput, littleBabyNameInput;
    @ViewById
    TextView modelMotherBirthdayText, babyConstellationText, expBirthdayText, babyBirthdayText, motherBirthdayText, motherConstellationText, wordCountText, addressText,
            littleBabyBirthdayText, littleBabyConstellationText;
    @ViewById
    View anchorView, shadeView;
    @ViewById
    DrawerLayout drawerLayout;

    /**
     * Activity being applied to, read for its id, isNeedAddress and getApplyMsgType. onResume and
     * initViews use it without a null check, so it must be passed in.
     */
    @Extra
    BabyShowBean babyShow;
    /**
     * Earlier application. When null, submit creates a new application; otherwise it updates this
     * one, the form is prefilled and the reject reason row is shown.
     */
    @Extra
    BabyDetailsBean babyDetails;

    /**
     * Set from babyDetails or onAreaSelected. A null value means no area has been chosen, and
     * validateForm rejects that.
     */
    private String province, city;
    /**
     * Encoded image text from ImageUtil.encodeBitmapToBase64, null until a new image is picked for
     * that slot. In edit mode, slots left unchanged stay null.
     */
    private String image1Data, image2Data, image3Data;

    @AfterViews
    void afterViews() {

        initViews();
    }

    @Override
    public void onResume() {

        super.onResume();
        // The list reloads on every resume, so a consignee added in AddressDetailsActivity_
        // appears once the user returns here.
        if (babyShow.isNeedAddress()) {

            loadAddress();
        }
    }

    private void loadAddress() {

        // apiId 0 sends this response to the consignee branch of onSuccess; onError shows nothing
        // for it.
        new VolleyApiCall(ApiEndpoints.getConsigneeListUrl(), this, 0).send();
    }

    private void submitApplication() {

        // Create and update both use apiId 1, so one success branch and one error branch handle
        // either call.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("act/", "createActApplication"), buildRequestBody(), this, 1).send();
    }

    private void updateApplication() {

        new VolleyApiCall(ApiEndpoints.buildMobileUrl("act/", "updateActApplication"), buildRequestBody(), this, 1).send();
    }

    private void initViews() {

        Calendar calendar = Calendar.getInstance();
        // The picker opens at today's year, month and day. Its listener is this activity's
        // onDateSet.
        datePicker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);

        loadingDialog = new LoadingDialog(getContext());

        // Position 0 (camera) and position 1 (album) match the cases of the listener below.
        String[] items = {"拍照", "相册"};
        imagePicker = new ActionSheet(this, items);
        imagePicker.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {

                    case 0: {

                        // A millisecond timestamp names the file, so each capture gets a new file
                        // in the image directory.
                        String fileName = System.currentTimeMillis() + (".jpg");
                        Uri fileUri = Uri.fromFile(new File(ScreenUtils.getImageDir(), fileName));
                        cameraUri = fileUri;

                        Intent takeImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // Request code 1; onActivityResult then crops the file at cameraUri.
                        startActivityForResult(takeImage, 1);
                        break;
                    }

                    case 1: {

                        Intent choiceImage = new Intent();
                        choiceImage.setAction(Intent.ACTION_PICK);
                        choiceImage.setType("image/*");
                        // Request code 0; onActivityResult crops the URI returned in the result
                        // intent.
                        startActivityForResult(choiceImage, 0);
                        break;
                    }
                }
            }
        });

        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter holds the selection. validateForm and buildRequestBody read it back
                // with getSelectedConsignee.
                addressAdapter.selectItem(position);
                addressAdapter.notifyDataSetChanged();
            }
        });

        ViewGroup.LayoutParams params = drawerPanel.getLayoutParams();
        // The drawer panel takes four fifths of the screen width, for example 1080 * 4 / 5 = 864
        // px.
        params.width = ScreenUtils.getScreenWidth(this) * 4 / 5;
        drawerPanel.setLayoutParams(params);
        // Locked closed, so a swipe cannot open the drawer. Only the openDrawer call in the
        // rl_address branch opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // Records the open state in drawerClosed and hides shadeView while the panel is
                // open; onDrawerClosed reverses both.
                drawerClosed = false;
                shadeView.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                drawerClosed = true;
                shadeView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        applyMarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Limit the message to 140 characters and show the current count
                if (applyMarkInput.getText().toString().trim().length() > 140) {

                    // The check uses the trimmed length but cuts the untrimmed text to its first
                    // 140 characters, so 150 characters become 140. setText runs this watcher
                    // again, and that second pass stops because the length is now 140 or less.
                    applyMarkInput.setText(applyMarkInput.getText().toString().substring(0, 140));
                }

                // The counter shows the trimmed length against the 140 limit, for example
                // "(12/140字)".
                wordCountText.setText("(" + applyMarkInput.getText().toString().trim().length() + "/" + 140 + "字" + ")");
            }
        });

        // The dialog callback is null; row taps are handled by the ListView listener attached
        // below.
        zodiacDialog = new MaterialDialog.Builder(this)
                .adapter(new StringListAdapter(zodiacNames, -1), null)
                .build();

        ListView listView = zodiacDialog.getListView();
        // getListView can return null. In that case no listener is attached and picking a
        // constellation writes nothing.
        if (listView != null) {

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Dismisses first, then writes the chosen label into the view selected by
                    // zodiacTarget. Any other zodiacTarget value writes nothing.
                    zodiacDialog.dismiss();
                    switch (zodiacTarget) {

                        case 0:
                            motherConstellationText.setText(zodiacNames[position]);
                            break;
                        case 1:
                            babyConstellationText.setText(zodiacNames[position]);
                            break;
                        case 2:
                            littleBabyConstellationText.setText(zodiacNames[position]);
                            break;
                    }
                }
            });
        }

        // Both sex groups default to boy. The prefill cases below may switch group 1 or group 2 to
        // girl.
        boyCheck1.setChecked(true);
        boyCheck2.setChecked(true);

        if (babyDetails != null) {

            province = babyDetails.getProvince();
            city = babyDetails.getCity();
            // The area label is shown as "province city" with a single space between.
            addressText.setText(province + " " + city);
            applyMarkInput.setText(babyDetails.getApplyMark());
            try {

                // Any exception while parsing the stored model JSON leaves an empty ModeBean, so
                // the prefill getters below return the bean's defaults.
                modelBean = new Gson().fromJson(babyDetails.getModelJson(), ModeBean.class);
            } catch (Exception e) {

                modelBean = new ModeBean();
            }

            if (!StringUtils.isEmpty(babyDetails.getApplyImage1())) {

                // Earlier images are shown from their stored references. image1Data stays null
                // unless the user picks a replacement.
                image1.setImageURI(ImageUtil.getOriginalImageUri(babyDetails.getApplyImage1()));
            }

            if (!StringUtils.isEmpty(babyDetails.getApplyImage2())) {

                image2.setImageURI(ImageUtil.getOriginalImageUri(babyDetails.getApplyImage2()));
            }

            if (!StringUtils.isEmpty(babyDetails.getApplyImage3())) {

                image3.setImageURI(ImageUtil.getOriginalImageUri(babyDetails.getApplyImage3()));
            }

            // The reject reason row is visible only in edit mode, where babyDetails supplies the
            // audit message.
            rejectReasonRow.setVisibility(View.VISIBLE);
            motherBirthdayText.setText("审核未通过原因：" + babyDetails.getAuditMessage());
        } else {

            rejectReasonRow.setVisibility(View.GONE);
        }

        // The same isNeedAddress flag also drives loadAddress in onResume and the address check in
        // validateForm.
        if (babyShow.isNeedAddress()) {

            addressRow.setVisibility(View.VISIBLE);
        } else {

            addressRow.setVisibility(View.GONE);
        }

        // Show only the sections required by the application type, filled from an earlier application if any
        switch (babyShow.getApplyMsgType()) {

            // Type 1 is mother only: name, birthday, job and constellation, with every father,
            // baby and expected date row hidden.
            case 1: {

                fatherNameRow.setVisibility(View.GONE);
                babyNameRow.setVisibility(View.GONE);
                fatherRow.setVisibility(View.GONE);
                expBirthdayRow.setVisibility(View.GONE);
                expBirthdayText.setVisibility(View.GONE);
                if (babyDetails != null) {

                    motherNameInput.setText(babyDetails.getMotherName());
                    // The epoch field is prefilled along with its text, so resubmitting without
                    // touching the date sends the stored value instead of 0.
                    motherBirthday = modelBean.getMotherBirthday();
                    modelMotherBirthdayText.setText(DateUtils.formatTime(modelBean.getMotherBirthday(), DateUtils.DATE_FORMAT));
                    motherJobInput.setText(modelBean.getMotherJob());
                    motherConstellationText.setText(modelBean.getMotherConstellation());
                }

                break;
            }

            // Type 2 is a pregnant mother: same fields as type 1, but with an expected date in
            // place of the mother's birthday.
            case 2: {

                fatherNameRow.setVisibility(View.GONE);
                babyNameRow.setVisibility(View.GONE);
                fatherRow.setVisibility(View.GONE);
                motherBirthdayRow.setVisibility(View.GONE);
                modelMotherBirthdayText.setVisibility(View.GONE);
                if (babyDetails != null) {

                    motherNameInput.setText(modelBean.getMotherName());
                    expBirthday = modelBean.getExpBirthday();
                    expBirthdayText.setText(DateUtils.formatTime(modelBean.getExpBirthday(), DateUtils.DATE_FORMAT));
                    motherJobInput.setText(modelBean.getMotherJob());
                    motherConstellationText.setText(modelBean.getMotherConstellation());
                }

                break;
            }

            // Type 3 is father and baby: the whole mother section is hidden, and the father name,
            // baby name, birthday, constellation and sex fields are used.
            case 3: {

                motherRow.setVisibility(View.GONE);
                fatherRow.setVisibility(View.GONE);
                if (babyDetails != null) {

                    fatherNameInput.setText(modelBean.getFatherName());
                    babyNameInput.setText(modelBean.getBabyName());
                    babyBirthday = modelBean.getBabyBirthday();
                    babyBirthdayText.setText(DateUtils.formatTime(modelBean.getBabyBirthday(), DateUtils.DATE_FORMAT));
                    babyConstellationText.setText(modelBean.getBabyConstellation());
                    // A stored babySex of 0 selects girl and any other value selects boy. This
                    // mirrors buildRequestBody, which sends 1 for boy and 0 otherwise.
                    if (modelBean.getBabySex() == 0) {

                        boyCheck1.setChecked(false);
                        girlCheck1.setChecked(true);
                    } else {

                        boyCheck1.setChecked(true);
                        girlCheck1.setChecked(false);
                    }
                }

                break;
            }

            // Type 4 is mother name plus one baby, with the mother's birthday, job and
            // constellation rows hidden.
            case 4: {

                fatherNameRow.setVisibility(View.GONE);
                fatherRow.setVisibility(View.GONE);
                expBirthdayRow.setVisibility(View.GONE);
                expBirthdayText.setVisibility(View.GONE);
                motherBirthdayRow.setVisibility(View.GONE);
                modelMotherBirthdayText.setVisibility(View.GONE);
                motherJobRow.setVisibility(View.GONE);
                motherJobInput.setVisibility(View.GONE);
                motherConstellationRow.setVisibility(View.GONE);
                motherConstellationText.setVisibility(View.GONE);
                if (babyDetails != null) {

                    motherNameInput.setText(modelBean.getMotherName());
                    babyNameInput.setText(modelBean.getBabyName());
                    babyBirthday = modelBean.getBabyBirthday();
                    babyBirthdayText.setText(DateUtils.formatTime(modelBean.getBabyBirthday(), DateUtils.DATE_FORMAT));
                    babyConstellationText.setText(modelBean.getBabyConstellation());
                    if (modelBean.getBabySex() == 0) {

                        boyCheck1.setChecked(false);
                        girlCheck1.setChecked(true);
                    } else {

                        boyCheck1.setChecked(true);
                        girlCheck1.setChecked(false);
                    }
                }

                break;
            }

            // Type 5 is mother name plus two babies. The second baby's sex uses the
            // boyCheck2/girlCheck2 group and its own littleBabySex value.
            case 5: {

                fatherNameRow.setVisibility(View.GONE);
                expBirthdayRow.setVisibility(View.GONE);
                expBirthdayText.setVisibility(View.GONE);
                motherBirthdayRow.setVisibility(View.GONE);
                modelMotherBirthdayText.setVisibility(View.GONE);
                motherJobRow.setVisibility(View.GONE);
                motherJobInput.setVisibility(View.GONE);
                motherConstellationRow.setVisibility(View.GONE);
                motherConstellationText.setVisibility(View.GONE);
                if (babyDetails != null) {

                    motherNameInput.setText(modelBean.getMotherName());
                    babyNameInput.setText(modelBean.getBabyName());
                    babyBirthday = modelBean.getBabyBirthday();
                    babyBirthdayText.setText(DateUtils.formatTime(modelBean.getBabyBirthday(), DateUtils.DATE_FORMAT));
                    babyConstellationText.setText(modelBean.getBabyConstellation());
                    littleBabyNameInput.setText(modelBean.getLittleBabyName());
                    littleBabyBirthday = modelBean.getLittleBabyBirthday();
                    littleBabyBirthdayText.setText(DateUtils.formatTime(modelBean.getLittleBabyBirthday(), DateUtils.DATE_FORMAT));
                    littleBabyConstellationText.setText(modelBean.getLittleBabyConstellation());
                    if (modelBean.getBabySex() == 0) {

                        boyCheck1.setChecked(false);
                        girlCheck1.setChecked(true);
                    } else {

                        boyCheck1.setChecked(true);
                        girlCheck1.setChecked(false);
                    }
                    // Same encoding as babySex: 0 selects girl for the second baby, and any other
                    // value selects boy.
                    if (modelBean.getLittleBabySex() == 0) {

                        boyCheck2.setChecked(false);
                        girlCheck2.setChecked(true);
                    } else {

                        boyCheck2.setChecked(true);
                        girlCheck2.setChecked(false);
                    }
                }

                break;
            }

            // Type 6 is mother name, an expected date and one baby. The baby birthday and expected
            // date are both prefilled.
            case 6: {

                fatherRow.setVisibility(View.GONE);
                fatherNameRow.setVisibility(View.GONE);
                motherBirthdayRow.setVisibility(View.GONE);
                modelMotherBirthdayText.setVisibility(View.GONE);
                motherJobRow.setVisibility(View.GONE);
                motherJobInput.setVisibility(View.GONE);
                motherConstellationRow.setVisibility(View.GONE);
                motherConstellationText.setVisibility(View.GONE);
                if (babyDetails != null) {

                    motherNameInput.setText(modelBean.getMotherName());
                    babyNameInput.setText(modelBean.getBabyName());
                    expBirthday = modelBean.getExpBirthday();
                    expBirthdayText.setText(DateUtils.formatTime(modelBean.getExpBirthday(), DateUtils.DATE_FORMAT));
                    babyBirthday = modelBean.getBabyBirthday();
                    babyBirthdayText.setText(DateUtils.formatTime(modelBean.getBabyBirthday(), DateUtils.DATE_FORMAT));
                    babyConstellationText.setText(modelBean.getBabyConstellation());
                    if (modelBean.getBabySex() == 0) {

                        boyCheck1.setChecked(false);
                        girlCheck1.setChecked(true);
                    } else {

                        boyCheck1.setChecked(true);
                        girlCheck1.setChecked(false);
                    }
                }

                break;
            }
        }
    }

    @Click({R.id.rl_back, R.id.rl_right,
            R.id.ll_boy_1, R.id.ll_girl_1, R.id.ll_pregnant_1,
            R.id.ll_boy_2, R.id.ll_girl_2, R.id.ll_pregnant_2,
            R.id.tv_mother_xz, R.id.tv_mother_date,
            R.id.tv_baby_xz_1, R.id.tv_baby_birthday_1,
            R.id.tv_baby_xz_2, R.id.tv_baby_birthday_2,
            R.id.tv_mother_birthday,
            R.id.img_1, R.id.img_2, R.id.img_3,
            R.id.rl_address, R.id.ll_add_address})
    void handleClick(View view) {

        // Each view id maps to one action; ids not listed in @Click never reach this method.
        switch (view.getId()) {

            case R.id.rl_back: {

                finish();
                break;
            }

            case R.id.rl_right: {

                // A failed validation shows its own toast and sends nothing. A pass picks create
                // or update depending on whether babyDetails exists.
                if (validateForm()) {

                    if (babyDetails == null) {

                        loadingDialog.setMessage("正在提交申请...");
                        loadingDialog.show();
                        submitApplication();
                    } else {

                        loadingDialog.setMessage("正在修改信息...");
                        loadingDialog.show();
                        updateApplication();
                    }
                }

                break;
            }

            case R.id.tv_mother_birthday: {

                // dateTarget is set after show, which works because onDateSet only runs later,
                // once the user confirms a date. The same applies to the other date rows below.
                datePicker.show(getSupportFragmentManager(), String.valueOf(view.getId()));
                dateTarget = 0;
                break;
            }

            case R.id.tv_mother_xz: {

                zodiacTarget = 0;
                zodiacDialog.show();
                break;
            }

            case R.id.tv_mother_date: {

                datePicker.show(getSupportFragmentManager(), String.valueOf(view.getId()));
                dateTarget = 1;
                break;
            }

            case R.id.tv_baby_birthday_1: {

                datePicker.show(getSupportFragmentManager(), String.valueOf(view.getId()));
                dateTarget = 2;
                break;
            }

            case R.id.tv_baby_xz_1: {

                zodiacTarget = 1;
                zodiacDialog.show();
                break;
            }

            case R.id.tv_baby_birthday_2: {

                datePicker.show(getSupportFragmentManager(), String.valueOf(view.getId()));
                dateTarget = 3;
                break;
            }

            case R.id.tv_baby_xz_2: {

                zodiacTarget = 2;
                zodiacDialog.show();
                break;
            }

            case R.id.img_1: {

                selectedImageIndex = 0;
                // All three image slots share one action sheet; only selectedImageIndex differs
                // between them.
                imagePicker.showAt(anchorView);
                break;
            }

            case R.id.img_2: {

                selectedImageIndex = 1;
                imagePicker.showAt(anchorView);
                break;
            }

            case R.id.img_3: {

                selectedImageIndex = 2;
                imagePicker.showAt(anchorView);
                break;
            }

            case R.id.rl_address: {

                // Toggles the area drawer and hides the soft keyboard every time the row is
                // tapped.
                if (drawerLayout.isDrawerOpen(drawerPanel)) {

                    drawerLayout.closeDrawer(drawerPanel);
                } else {

                    drawerLayout.openDrawer(drawerPanel);
                }
                ScreenUtils.hideKeyboard(this);
                break;
            }

            // Each group of three checkboxes acts as a radio group. Choosing pregnant leaves boy
            // unchecked, so buildRequestBody sends sex 0 for it.
            case R.id.ll_boy_1: {

                boyCheck1.setChecked(true);
                girlCheck1.setChecked(false);
                pregnantCheck1.setChecked(false);
                break;
            }

            case R.id.ll_girl_1: {

                boyCheck1.setChecked(false);
                girlCheck1.setChecked(true);
                pregnantCheck1.setChecked(false);
                break;
            }

            case R.id.ll_pregnant_1: {

                boyCheck1.setChecked(false);
                girlCheck1.setChecked(false);
                pregnantCheck1.setChecked(true);
                break;
            }

            case R.id.ll_boy_2: {

                boyCheck2.setChecked(true);
                girlCheck2.setChecked(false);
                pregnantCheck2.setChecked(false);
                break;
            }

            case R.id.ll_girl_2: {

                boyCheck2.setChecked(false);
                girlCheck2.setChecked(true);
                pregnantCheck2.setChecked(false);
                break;
            }

            case R.id.ll_pregnant_2: {

                boyCheck2.setChecked(false);
                girlCheck2.setChecked(false);
                pregnantCheck2.setChecked(true);
                break;
            }

            case R.id.ll_add_address: {

                // Opens the address editor. onResume reloads the consignee list when this screen
                // comes back.
                AddressDetailsActivity_.intent(getContext()).start();
                break;
            }
        }
    }

    @Override
    public void onSuccess(JSONObject jsonResult, int apiId) {

        // apiId 0 is the consignee list and apiId 1 is the create or update call.
        switch (apiId) {

            case 0: {

                // retCode "0" means success. Any other code leaves addressAdapter and the list as
                // they were, possibly still null.
                ResultListBean bean = (ResultListBean) ResponseParser.parseByType(jsonResult, 25);
                if ("0".equals(bean.getRetCode())) {

                    addressList_ = bean.getListBean();
                    addressAdapter = new ConsigneeAddressAdapter(addressList_, null, null);
                    addressList.setAdapter(addressAdapter);
                }

                break;
            }

            case 1: {

                // The loading dialog is dismissed before parsing, and the server message is shown
                // whether the call succeeded or not.
                loadingDialog.dismiss();

                ResultBean result = ResponseParser.parseByType(jsonResult, 0);
                CustomToast.showToast(result.getRetMessage(), getContext());
                if ("0".equals(result.getRetCode())) {

                    // Only success closes the screen, after the delay in finishDelayed. On failure
                    // the form stays open for another try.
                    finishDelayed();
                }

                break;
            }
        }
    }

    @Override
    public void onError(String errorResult, int apiId) {

        // The loading dialog is dismissed for every apiId, but only submit errors show a toast;
        // address load errors are silent.
        loadingDialog.dismiss();
        switch (apiId) {

            case 1: {

                CustomToast.showToast(errorResult, getContext());
                break;
            }
        }
    }

    /**
     * Runs on a background thread about 1000 ms after the call, leaving the result toast visible
     * before the screen closes.
     */
    @Background(delay = 1000)
    void finishDelayed() {

        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

        // month arrives 0-based, so each use adds 1. For example, month 11 with day 3 gives the
        // text "<year>/12/3".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        long birthday;
        try {
            // Parsed in the default time zone at local midnight, then divided by 1000 to give
            // epoch seconds, the unit that DateUtils.formatTime receives during prefill.
            birthday = dateFormat.parse(year + "/" + (month + 1) + "/" + day).getTime() / 1000L;
        } catch (Exception e) {

            // A parse failure leaves both the field and its text as they were.
            return;
        }

        switch (dateTarget) {

            case 0: {

                motherBirthday = birthday;
                // The shown text is unpadded year/month/day. validateForm only checks that this
                // text is non-empty, not the epoch value.
                modelMotherBirthdayText.setText(year + "/" + (month + 1) + "/" + day);
                break;
            }

            case 1: {

                expBirthday = birthday;
                expBirthdayText.setText(year + "/" + (month + 1) + "/" + day);
                break;
            }

            case 2: {

                babyBirthday = birthday;
                babyBirthdayText.setText(year + "/" + (month + 1) + "/" + day);
                break;
            }

            case 3: {

                littleBabyBirthday = birthday;
                littleBabyBirthdayText.setText(year + "/" + (month + 1) + "/" + day);
                break;
            }
        }
    }

    /**
     * Checks run in order: at least one image for a new application, then the area, then the
     * type-specific fields, then the message and the gift address. The first failure shows its
     * toast and returns false.
     */
    private boolean validateForm() {

        // In edit mode the earlier images count, so the image check applies only when babyDetails
        // is null.
        if (StringUtils.isEmpty(image1Data)
                && StringUtils.isEmpty(image2Data)
                && StringUtils.isEmpty(image3Data)
                && babyDetails == null) {

            // This branch has no return of its own; control falls through to the final return
            // false.
            CustomToast.showToast("请最少上传一张图片！", getContext());
        } else {

            if (province == null || city == null) {

                CustomToast.showToast("请选择选手所在省市！", getContext());
                return false;
            }

            // Each type checks the visible text of exactly the fields initViews showed for it.
            // Date checks test the display text, which onDateSet or prefill set together with the
            // epoch field.
            switch (babyShow.getApplyMsgType()) {

                case 1: {

                    if (StringUtils.isEmpty(motherNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入妈妈姓名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(modelMotherBirthdayText.getText().toString().trim())) {

                        CustomToast.showToast("请选择妈妈生日！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(motherJobInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入妈妈职业！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(motherConstellationText.getText().toString().trim())) {

                        CustomToast.showToast("请选择妈妈星座！", getContext());
                        return false;
                    }

                    break;
                }

                case 2: {

                    if (StringUtils.isEmpty(motherNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入妈妈姓名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(expBirthdayText.getText().toString().trim())) {

                        CustomToast.showToast("请选择预产期！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(motherJobInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入妈妈职业！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(motherConstellationText.getText().toString().trim())) {

                        CustomToast.showToast("请选择妈妈星座！", getContext());
                        return false;
                    }

                    break;
                }

                case 3: {

                    if (StringUtils.isEmpty(fatherNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入爸爸姓名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入宝宝姓名/乳名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyBirthdayText.getText().toString().trim())) {

                        CustomToast.showToast("请选择宝宝生日！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyConstellationText.getText().toString().trim())) {

                        CustomToast.showToast("请选择宝宝星座！", getContext());
                        return false;
                    }

                    break;
                }

                case 4: {

                    if (StringUtils.isEmpty(motherNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入妈妈姓名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入宝宝姓名/乳名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyBirthdayText.getText().toString().trim())) {

                        CustomToast.showToast("请选择宝宝生日！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyConstellationText.getText().toString().trim())) {

                        CustomToast.showToast("请选择宝宝星座！", getContext());
                        return false;
                    }

                    break;
                }

                case 5: {

                    if (StringUtils.isEmpty(motherNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入妈妈姓名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入大宝姓名/乳名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyBirthdayText.getText().toString().trim())) {

                        CustomToast.showToast("请选择大宝生日！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyConstellationText.getText().toString().trim())) {

                        CustomToast.showToast("请选择大宝星座！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(littleBabyNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入小宝姓名/乳名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(littleBabyBirthdayText.getText().toString().trim())) {

                        CustomToast.showToast("请选择小宝生日！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(littleBabyConstellationText.getText().toString().trim())) {

                        CustomToast.showToast("请选择小宝星座！", getContext());
                        return false;
                    }

                    break;
                }

                case 6: {

                    if (StringUtils.isEmpty(motherNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入妈妈姓名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyNameInput.getText().toString().trim())) {

                        CustomToast.showToast("请输入大宝姓名/乳名！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyBirthdayText.getText().toString().trim())) {

                        CustomToast.showToast("请选择大宝生日！", getContext());
                        return false;
                    }

                    if (StringUtils.isEmpty(babyConstellationText.getText().toString().trim())) {

                        CustomToast.showToast("请选择大宝星座！", getContext());
                        return false;
                    }

                    break;
                }
            }

            // true is returned only when the message is non-empty and, if the activity needs an
            // address, a consignee has been selected.
            if (StringUtils.isEmpty(applyMarkInput.getText().toString().trim())) {

                CustomToast.showToast("请输入宝宝寄语！", getContext());
            } else if (babyShow.isNeedAddress() && (addressAdapter == null || addressAdapter.getSelectedConsignee() == null)) {

                CustomToast.showToast("请选择礼物收货地址！", getContext());
            } else {

                return true;
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes: 0 gallery pick, 1 camera capture, 2 crop result.
        switch (requestCode) {

            case 0: {


                try {

                    // Every result gets a fresh crop output file; imagePath and cropUri name the
                    // same file, so request code 2 can load it by path.
                    String fileName = System.currentTimeMillis() + (".jpg");
                    File file = new File(ScreenUtils.getImageDir(), fileName);
                    imagePath = file.getAbsolutePath();
                    cropUri = Uri.fromFile(file);
                    // A cancelled pick skips the crop. Any exception on the way, such as a missing
                    // result intent, is printed and no crop starts.
                    if (resultCode != RESULT_CANCELED) {

                        cropImage(data.getData());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;
            }

            case 1: {

                try {

                    super.onActivityResult(requestCode, resultCode, data);
                    String fileName = System.currentTimeMillis() + (".jpg");
                    File file = new File(ScreenUtils.getImageDir(), fileName);
                    imagePath = file.getAbsolutePath();
                    cropUri = Uri.fromFile(file);
                    if (resultCode != RESULT_CANCELED) {
                        // Crops the file that the camera intent was told to write to.
                        cropImage(cameraUri);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;
            }

            case 2: {

                // Loads the crop output file in the background. The result fills the slot in
                // selectedImageIndex as it is when the task runs.
                if (cropUri != null) {

                    new ImageLoadTask().execute(imagePath);
                }

                break;
            }
        }
    }

    /**
     * Starts the crop action with a 1:1 aspect ratio. Because return-data is false, the image
     * comes back only through the file at cropUri, not in the result intent.
     */
    private void cropImage(Uri src) {

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(src, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        cropIntent.putExtra("return-data", false);
        startActivityForResult(cropIntent, 2);
    }

    /**
     * Trims both area names, shows them as "province city", and closes the drawer; validateForm
     * needs both names to be non-null.
     */
    public void onAreaSelected(AreaBean province, AreaBean city) {

        this.province = province.getAreaName().trim();
        this.city = city.getAreaName().trim();
        addressText.setText(this.province + " " + this.city);
        drawerLayout.closeDrawer(drawerPanel);
    }

    /**
     * Returns the JSON text for create or update, or an empty string if any exception is thrown
     * while building it.
     */
    private String buildRequestBody() {

        JSONObject jsonObject;
        try {

            jsonObject = new JSONObject();

            if (babyDetails != null) {

                // id is included only in edit mode. It identifies which application
                // updateActApplication changes.
                jsonObject.put("id", babyDetails.getId());
            }

            jsonObject.put("actId", babyShow.getId());
            // Without a loaded adapter, address is empty and cellphone comes from the stored user.
            // With one, both come from the selected consignee.
            jsonObject.put("address", (addressAdapter == null) ? "" : addressAdapter.getSelectedConsignee().getAddressInfo());
            jsonObject.put("applyMark", applyMarkInput.getText().toString().trim());
            jsonObject.put("cellphone", (addressAdapter == null) ? AppPrefs.getInstance().getUser().getPhoneNumber() : addressAdapter.getSelectedConsignee().getMobile());
            jsonObject.put("city", city);
            jsonObject.put("province", province);

            JSONObject modelJson = new JSONObject();
            // The keys here match the ModeBean getters that initViews uses for prefill, and each
            // type sends only the fields its form shows.
            switch (babyShow.getApplyMsgType()) {

                case 1: {

                    modelJson.put("motherName", motherNameInput.getText().toString().trim());
                    modelJson.put("motherBirthday", motherBirthday);
                    modelJson.put("motherJob", motherJobInput.getText().toString().trim());
                    modelJson.put("motherConstellation", motherConstellationText.getText().toString().trim());
                    break;
                }

                case 2: {

                    modelJson.put("motherName", motherNameInput.getText().toString().trim());
                    modelJson.put("expBirthday", expBirthday);
                    modelJson.put("motherJob", motherJobInput.getText().toString().trim());
                    modelJson.put("motherConstellation", motherConstellationText.getText().toString().trim());
                    break;
                }

                case 3: {

                    modelJson.put("fatherName", fatherNameInput.getText().toString().trim());
                    modelJson.put("babyName", babyNameInput.getText().toString().trim());
                    modelJson.put("babyBirthday", babyBirthday);
                    modelJson.put("babyConstellation", babyConstellationText.getText().toString().trim());
                    // babySex is 1 only when boy is checked; girl and pregnant both give 0.
                    if (boyCheck1.isChecked()) {

                        modelJson.put("babySex", 1);
                    } else {

                        modelJson.put("babySex", 0);
                    }

                    break;
                }

                case 4: {

                    modelJson.put("motherName", motherNameInput.getText().toString().trim());
                    modelJson.put("babyName", babyNameInput.getText().toString().trim());
                    modelJson.put("babyBirthday", babyBirthday);
                    modelJson.put("babyConstellation", babyConstellationText.getText().toString().trim());
                    if (boyCheck1.isChecked()) {

                        modelJson.put("babySex", 1);
                    } else {

                        modelJson.put("babySex", 0);
                    }

                    break;
                }

                case 5: {

                    modelJson.put("motherName", motherNameInput.getText().toString().trim());
                    modelJson.put("babyName", babyNameInput.getText().toString().trim());
                    modelJson.put("babyBirthday", babyBirthday);
                    modelJson.put("babyConstellation", babyConstellationText.getText().toString().trim());
                    modelJson.put("littleBabyName", littleBabyNameInput.getText().toString().trim());
                    modelJson.put("littleBabyBirthday", littleBabyBirthday);
                    modelJson.put("littleBabyConstellation", littleBabyConstellationText.getText().toString().trim());
                    if (boyCheck1.isChecked()) {

                        modelJson.put("babySex", 1);
                    } else {

                        modelJson.put("babySex", 0);
                    }
                    // littleBabySex uses the same encoding, read from the second checkbox group.
                    if (boyCheck2.isChecked()) {

                        modelJson.put("littleBabySex", 1);
                    } else {

                        modelJson.put("littleBabySex", 0);
                    }

                    break;
                }

                case 6: {

                    modelJson.put("motherName", motherNameInput.getText().toString().trim());
                    modelJson.put("expBirthday", expBirthday);
                    modelJson.put("babyName", babyNameInput.getText().toString().trim());
                    modelJson.put("babyBirthday", babyBirthday);
                    if (boyCheck1.isChecked()) {

                        modelJson.put("babySex", 1);
                    } else {

                        modelJson.put("babySex", 0);
                    }

                    modelJson.put("babyConstellation", babyConstellationText.getText().toString().trim());
                    break;
                }
            }

            // The model is sent as a JSON string inside the outer object, not as a nested object,
            // matching getModelJson which is read back as a string.
            jsonObject.put("modelJson", modelJson.toString());

            // Logged before the images are added, so the log never contains the encoded image
            // text.
            ScreenUtils.log("params:", jsonObject.toString());

            // org.json drops a key whose value is null, so image slots not picked in this session
            // are left out of the body.
            jsonObject.put("applyImage1", image1Data);
            jsonObject.put("applyImage2", image2Data);
            jsonObject.put("applyImage3", image3Data);
        } catch (Exception e) {

            // Any exception gives a null object, which the return below turns into an empty
            // string.
            jsonObject = null;
        }

        return (jsonObject != null) ? jsonObject.toString() : "";
    }

    @Override
    public void onBackPressed() {

        // Back closes an open area drawer first; only a second back leaves the screen.
        if (drawerLayout.isDrawerOpen(drawerPanel)) {

            drawerLayout.closeDrawer(drawerPanel);
        } else {

            super.onBackPressed();
        }
    }

    /**
     * Decodes and encodes the cropped file off the main thread, keeping the loading dialog up
     * until the preview is set.
     */
    private class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected void onPreExecute() {

            loadingDialog.setMessage("正在获取图片...");
            loadingDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            Bitmap bitmap;
            try {

                // Scaling and encoding both run here. The slot's data field is written only when
                // decoding returns a bitmap.
                bitmap = ImageUtil.loadScaledBitmap(params[0]);
                if (bitmap != null) {

                    switch (selectedImageIndex) {

                        case 0: {

                            image1Data = ImageUtil.encodeBitmapToBase64(bitmap);
                            break;
                        }

                        case 1: {

                            image2Data = ImageUtil.encodeBitmapToBase64(bitmap);
                            break;
                        }

                        case 2: {

                            image3Data = ImageUtil.encodeBitmapToBase64(bitmap);
                            break;
                        }
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
                // Any exception yields null, so onPostExecute leaves the preview unchanged but
                // still dismisses the dialog.
                bitmap = null;
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if (bitmap != null) {

                // The preview goes into the same slot that doInBackground filled, chosen by
                // selectedImageIndex.
                switch (selectedImageIndex) {

                    case 0: {

                        image1.setImageBitmap(bitmap);
                        break;
                    }

                    case 1: {

                        image2.setImageBitmap(bitmap);
                        break;
                    }

                    case 2: {

                        image3.setImageBitmap(bitmap);
                        break;
                    }
                }
            }

            loadingDialog.dismiss();
        }
    }
}
