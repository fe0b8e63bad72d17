/*
 * Lets the user rate a purchased item on three scores, write a review and attach up to five
 * cropped pictures, then posts everything as one JSON body. Pictures come from the camera or the
 * gallery, go through the system crop screen into a new file, and are decoded on a worker thread
 * into a bitmap and a Base64 code. These sit in two index-aligned lists that both the grid adapter
 * and the request builder read. validateInput must run before buildCommentJson because it stores
 * the trimmed text the builder sends. On a success code the screen returns result 1001 with the
 * item's position and closes after a short delay.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.TextCounter;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.adapter.AddImageAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ToEvaluateGoodsDetailBean;
import cc.android.supu.view.ActionSheet;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.OnItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_add_comment)
public class AddCommentActivity extends BaseActionBarActivity implements RatingBar.OnRatingBarChangeListener, ApiCall.ResultCallback {


    private ActionSheet imagePickDialog;
    private LoadingDialog loadingDialog;
    private AddImageAdapter imageAdapter;
    /**
     * Decoded pictures shown by the grid. Element i pairs with imageCodes element i, so every add
     * and remove must touch both lists.
     */
    private List<Bitmap> bitmaps;
    /**
     * Base64 form of each picture, joined with "|" into the request. See bitmaps for the pairing
     * rule.
     */
    private List<String> imageCodes;
    /**
     * Set just before the camera is launched and read back in onActivityResult for request code 1,
     * so the crop step knows which file the camera wrote.
     */
    private Uri cameraUri;
    /**
     * Absolute path of the crop output file. It is decoded once the crop returns with request code
     * 2.
     */
    private String imagePath;
    /**
     * File URI handed to the crop screen as its output. A fresh timestamped file is chosen on
     * every pick.
     */
    private Uri cropUri;
    /**
     * Index 0 starts camera capture and index 1 a gallery pick, matching the positions handled in
     * the chooser listener below.
     */
    private String[] pickOptions = {"拍照", "相册"};
    /**
     * Trimmed review text, filled only by validateInput.
     */
    private String content = "";
    /**
     * Scores start at 5 and are overwritten with the truncated star count whenever a rating bar
     * changes. A value of 0 blocks submission.
     */
    private int goodsScore = 5;
    private int serviceScore = 5;
    private int expressScore = 5;

    /**
     * Item being reviewed, read from the launch intent before setupUi runs. Its name, order code,
     * buy time, picture and ids are all used.
     */
    @Extra
    ToEvaluateGoodsDetailBean goodsBean;
    /**
     * Row index of the item in the caller's list, echoed back in the result intent on success.
     */
    @Extra
    int position;

    @ViewById
    SimpleDraweeView goodsImageView;

    @ViewById
    TextView goodsNameView;

    @ViewById
    TextView orderCodeView;

    @ViewById
    TextView buyTimeView;

    @ViewById
    RatingBar goodsRating;

    @ViewById
    RatingBar businessRating;

    @ViewById
    RatingBar logisticsRating;

    @ViewById
    EditText contentInput;

    @ViewById
    TextView wordCountView;

    @ViewById
    RecyclerView imageList;

    @ViewById
    TextView imageCountView;

    @ViewById
    CheckBox agreeCheckBox;

    /**
     * Runs once all view fields are bound.
     */
    @AfterViews
    void initViews() {

        setupUi();
    }

    /**
     * Creates the empty picture lists before the adapter receives them, registers this activity on
     * all three rating bars, fills the header from goodsBean, and wires up the chooser and the
     * grid.
     */
    private void setupUi() {
        bitmaps = new ArrayList<Bitmap>();
        imageCodes = new ArrayList<String>();
        goodsRating.setOnRatingBarChangeListener(this);
        businessRating.setOnRatingBarChangeListener(this);
        logisticsRating.setOnRatingBarChangeListener(this);

        loadingDialog = new LoadingDialog(getContext());
        goodsNameView.setText(goodsBean.getGoodsName());
        orderCodeView.setText("订 单 号：" + goodsBean.getOrderCode());
        // buyTime is a string of seconds. Long.valueOf parses it and the factor 1000 turns it into
        // milliseconds, e.g. 1500000000 becomes 1500000000000. A non-numeric value throws here.
        buyTimeView.setText("购买时间：" + DateUtils.formatTime(Long.valueOf(goodsBean.getBuyTime()) * 1000, DateUtils.DATE_FORMAT));
        // For role value 3 the item picture is left unloaded.
        if (3 != AppPrefs.getInstance().getRole()) {
            goodsImageView.setImageURI(ImageUtil.getOriginalImageUri(goodsBean.getGoodsImage()));
        }
        TextCounter.bind(contentInput, wordCountView, getContext());
        imagePickDialog = new ActionSheet(AddCommentActivity.this, pickOptions);
        loadingDialog = new LoadingDialog(this);

        imagePickDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (position == 0) {
                    // 拍照
                    String name = System.currentTimeMillis() + ".jpg";
                    // The timestamp file name keeps each capture distinct, e.g. 1500000000000.jpg.
                    Uri uri = Uri.fromFile(new File(ScreenUtils.getPhotoDir(), name));
                    cameraUri = uri;
                    // EXTRA_OUTPUT makes the camera write the full picture to that file. Request
                    // code 1 routes the result to the camera branch of onActivityResult.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 1);

                } else if (position == 1) {
                    // 从相册选择
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");

                    // Request code 0 routes the chosen picture to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(intent, 0);
                }
            }
        });

        // Three columns. refreshImageGrid sizes the list to one or two rows of these tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        imageList.setLayoutManager(gridLayoutManager);
        imageAdapter = new AddImageAdapter(bitmaps, getActivity());
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The delete icon and the tile itself report through the same listener and are
                // told apart by view id.
                switch (view.getId()) {
                    case R.id.img_delete:
                        // The grid treats position 0 as the add tile, so picture i sits at adapter
                        // position i+1. Removing position-1 from both lists keeps them aligned,
                        // e.g. delete at position 2 removes the second picture.
                        bitmaps.remove(position - 1);
                        imageCodes.remove(position - 1);
                        imageAdapter.notifyDataSetChanged();
                        refreshImageGrid();
                        break;

                    default:
                        if (position == 0) {
                            // Six items means five pictures plus the add tile, which is the limit.
                            if (imageAdapter.getItemCount() == 6) {
                                CustomToast.showToast("最多上传5张图片", getContext());
                                return;
                            }
                            imagePickDialog.showAt(findViewById(R.id.view_main));
                        }
                        break;
                }

            }
        });
        contentInput.clearFocus();
        // Sizes the grid and sets the count text for the initial empty lists.
        refreshImageGrid();
        agreeCheckBox.setChecked(true);
    }

    /**
     * The row around the checkbox toggles it. The submit button validates and then posts the
     * review with request id 0, which onSuccess switches on.
     */
    @Click({R.id.rl_cb, R.id.btn_submit})
    void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.rl_cb:
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                break;

            case R.id.btn_submit:
                if (validateInput()) {
                    loadingDialog.setMessage("加载中...");
                    loadingDialog.show();
                    // The dialog stays up until onSuccess or onError dismisses it.
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "comment"), buildCommentJson(), this, 0).send();
                }
                break;
        }
    }

    /**
     * 构建评价提交参数
     */
    private String buildCommentJson() {
        // Returns the JSON text for the review. Any exception during building is printed and the
        // empty string is returned instead.
        String json = "";
        JSONObject object = new JSONObject();
        try {
            // content must already have been set by validateInput.
            object.put("content", content);
            object.put("expressScore", expressScore);
            object.put("goodsId", goodsBean.getGoodsId());
            object.put("goodsScore", goodsScore);
            object.put("orderId", goodsBean.getOrderId());
            object.put("serviceScore", serviceScore);

            // The images key is added only when at least one picture is attached.
            if (imageCodes.size() > 0) {
                String images = "";
                for (int i = 0; i < imageCodes.size(); i++) {

                    // The separator goes between entries only: codes A, B, C give "A|B|C", and a
                    // single code gives just that code.
                    if (i == imageCodes.size() - 1) {
                        images += imageCodes.get(i);
                    } else {
                        images += imageCodes.get(i) + "|";
                    }
                }
                object.put("images", images);
            }


            // Logs the body under the tag shopapp before returning it.
            ScreenUtils.log("shopapp", object.toString());
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Handles the reply to request id 0. The loading dialog is dismissed and the server message
     * shown whether or not the call succeeded.
     */
    @Override
    public void onSuccess(JSONObject response, int id) {
        ResultBean bean;
        switch (id) {
            case 0:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                bean = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(bean.getRetMessage(), this);

                // Only retCode "0" counts as success. The text box is then cleared, result 1001
                // carries the position back, and the screen closes after the delay. Any other code
                // leaves the form open for another try.
                if ("0".equals(bean.getRetCode())) {
                    contentInput.setText("");
                    Intent intent = new Intent(this, ToEvaluateActivity.class);
                    intent.putExtra("position", position);
                    setResult(1001, intent);
                    finishAfterDelay();
                }
                break;
        }
    }

    /**
     * On a network or parse failure, dismisses the dialog and shows the message; the form stays as
     * it was.
     */
    @Override
    public void onError(String error_msg, int id) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CustomToast.showToast(error_msg, this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // The cast truncates, so 3.5 stars count as 3 and anything below 1 counts as 0, which
        // validateInput rejects.
        int score = (int) rating;
        switch (ratingBar.getId()) {

            case R.id.rb_goods:
                goodsScore = score;
                break;

            case R.id.rb_logistics:
                expressScore = score;
                break;

            case R.id.rb_business:
                serviceScore = score;
                break;
        }
    }

    /**
     * Checks the goods, service and express scores in that order, then the text. The first failure
     * shows its toast and returns false.
     */
    private boolean validateInput() {

        if (goodsScore == 0) {
            CustomToast.showToast("商品还没评哦~", this);
            return false;
        }
        if (serviceScore == 0) {
            CustomToast.showToast("商家还没评哦~", this);
            return false;
        }
        if (expressScore == 0) {
            CustomToast.showToast("物流还没评哦~", this);
            return false;
        }

        // Leading and trailing spaces don't count toward the five-character minimum. For example,
        // "  ab c  " trims to "ab c", length 4, and is rejected.
        content = contentInput.getText().toString().trim();
        if (content.length() < 5) {
            CustomToast.showToast("评价内容不能少于5个字", this);
            return false;
        }
        // Writes the trimmed text back and moves the cursor to its end, so the box shows exactly
        // what is sent.
        contentInput.setText(content);
        contentInput.setSelection(content.length());
        return true;
    }

    /**
     * Runs off the UI thread about 500 ms after the call.
     */
    @Background(delay = 500)
    void finishAfterDelay() {
        finish();
    }

    /**
     * Width is screen width minus 16 dp. Height is one tile row when there are fewer than 4 items
     * and two rows otherwise, where a row is (width - 32 dp)/3 + 8 dp. On a 1080 px screen where
     * dp2px(32) is 96 and dp2px(8) is 24, one row is (1080 - 96)/3 + 24 = 352 px and two rows are
     * 704 px.
     */
    private void refreshImageGrid() {

        ViewGroup.LayoutParams layoutParams = imageList.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(16);
        if (imageAdapter.getItemCount() < 4) {
            layoutParams.height = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(32)) / 3 + ScreenUtils.dp2px(8);
        } else {
            layoutParams.height = ((ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(32)) / 3 + ScreenUtils.dp2px(8)) * 2;
        }
        imageList.setLayoutParams(layoutParams);

        // Shows the picture count out of 5, e.g. 3 adapter items give "2/5". The subtraction
        // happens before the string join.
        imageCountView.setText(imageAdapter.getItemCount() - 1 + "/5");
    }


    /**
     * Request codes are 0 for gallery, 1 for camera and 2 for crop. The first two pick a fresh
     * timestamped file as the crop output and launch the crop unless the user cancelled. Any
     * exception, such as one from a null data intent, is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String name;
        File file;
        switch (requestCode) {
            case 0:
                try {
                    name = System.currentTimeMillis() + ".jpg";
                    file = new File(ScreenUtils.getPhotoDir(), name);
                    imagePath = file.getAbsolutePath();
                    cropUri = Uri.fromFile(file);
                    // On cancel, imagePath and cropUri are still replaced but no crop is started.
                    if (resultCode != RESULT_CANCELED) {
                        startCrop(data.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    super.onActivityResult(requestCode, resultCode, data);
                    name = System.currentTimeMillis() + ".jpg";
                    file = new File(ScreenUtils.getPhotoDir(), name);
                    imagePath = file.getAbsolutePath();
                    cropUri = Uri.fromFile(file);
                    if (resultCode != RESULT_CANCELED) {
                        startCrop(cameraUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:

                // cropUri is non-null once any pick has happened. The file at imagePath is then
                // decoded on a worker thread.
                if (cropUri != null) {

                    new LoadImageTask().execute(new String[]{imagePath});
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks the system crop activity to crop uri and write the result to cropUri rather than
     * returning bitmap data. It reports back with request code 2.
     */
    private void startCrop(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("output", cropUri);
        intent.putExtra("return-data", false);

        startActivityForResult(intent, 2);
    }

    /**
     * The loading dialog shows on the UI thread, the file is decoded and encoded on a worker
     * thread, and the result is appended back on the UI thread.
     */
    private class LoadImageTask extends AsyncTask {

        /**
         * Base64 text produced in the background step and read in onImageLoaded.
         */
        private String code;

        @Override
        protected Bitmap doInBackground(Object[] params) {
            return decodeImage(((String[]) params));
        }

        @Override
        protected void onPostExecute(Object bitmap) {
            onImageLoaded((Bitmap) bitmap);
        }

        @Override
        protected void onPreExecute() {

            loadingDialog.setMessage("正在获取图片...");
            loadingDialog.show();
        }

        protected Bitmap decodeImage(String... params) {
            Bitmap b = null;
            try {
                // A null bitmap or an exception leaves code unset and makes the task return null.
                b = ImageUtil.loadScaledBitmap(params[0]);
                if (b != null) {
                    code = ImageUtil.encodeBitmapToBase64(b);
                }
            } catch (Exception e) {
                e.printStackTrace();
                b = null;
            }
            return b;
        }

        protected void onImageLoaded(Bitmap bitmap) {

            // Both lists grow together so their indices stay paired. On a failed decode nothing is
            // added, but the grid is still refreshed and the dialog dismissed.
            if (bitmap != null) {
                bitmaps.add(bitmap);
                imageCodes.add(code);
            }
            imageAdapter.notifyDataSetChanged();
            refreshImageGrid();
            loadingDialog.dismiss();
        }
    }


    /**
     * Only defers to super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
