/*
 * Drives the screen where a buyer applies to return, refund or exchange one line of an order. It
 * loads the refund ceiling and the list of reasons, and lets the buyer change the piece count,
 * attach up to five photos and, for an exchange, pick replacement goods from the cart. Every
 * request is sent with a callback number, and onSuccess and onError branch on that number. Count
 * changes only commit after the server returns an amount for the new count. Submitting posts the
 * JSON application first, then uploads the photos one at a time using the key the server returned,
 * then opens the return details screen and finishes the activity.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.BitmapAdapter;
import cc.android.supu.adapter.ChooseAdapter;
import cc.android.supu.adapter.OrderBackGiftAdapter;
import cc.android.supu.adapter.SelectGoodsAdapter;
import cc.android.supu.bean.ApplyReasonBean;
import cc.android.supu.bean.BackBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;
import cc.android.supu.view.OptionPopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Callback numbers used throughout: 0 submits the application, 1 fetches the amount at the current
 * count, 2 uploads one image, 3 and 4 fetch the amount at one piece more or less, 5 preloads the
 * reasons silently, and 6 loads the reasons when the reason row is tapped.
 */
@EActivity(R.layout.activity_select_type)
public class SelectTypeActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById
    TextView tvReduce;
    @ViewById
    TextView tvAdd;
    @ViewById
    SimpleDraweeView ivGoodsImage;
    @ViewById
    TextView tvGoodsName;
    @ViewById
    TextView tvGoodsNumber;
    @ViewById
    TextView tvGoodsPrice;
    @ViewById
    TextView tvCount;
    @ViewById
    LoadingView loadingView;
    @ViewById(R.id.rv_picture)
    RecyclerView rvPicture;
    @ViewById
    LinearLayout llOtherGoods;

    private LinearLayoutManager layoutManager;
    private OptionPopupWindow photoPicker;
    /**
     * Output location for the camera shot; photoPath is read back in onActivityResult for request
     * 1.
     */
    Uri photoUri;
    String photoPath;
    private LoadingDialog loadingDialog;
    /**
     * Kept parallel to photoPaths: entry i of both lists belongs to the same picture, and
     * removePhoto drops the same index from each.
     */
    private List<Bitmap> bitmaps;
    /**
     * Despite the name, holds the Base64 text of each decoded bitmap, which is what
     * uploadNextImage sends.
     */
    private List<String> photoPaths;
    private BitmapAdapter photoAdapter;
    @Extra
    OrderBean orderBean;
    private CartListBean cartData;

    private int goodsCount;
    /**
     * Maximum refund shown to the user, parsed from backBean.getDiffAmount() after every
     * successful amount response.
     */
    double refundAmount;
    double diffAmount;
    private BackBean backBean;

    List<BaseBean> reasonList;
    String[] reasonNames;
    @Extra
    OrderGoodsDetailBean goodsDetail;
    @Extra
    int applyType;
    @ViewById(R.id.tv_type1)
    TextView tvType1;
    @ViewById(R.id.tv_type2)
    TextView tvType2;
    @ViewById(R.id.tv_type3)
    TextView tvType3;

    @ViewById(R.id.tv_reason)
    TextView tvReason;
    @ViewById(R.id.et_discount)
    EditText etDiscount;
    @ViewById(R.id.et_remark)
    EditText etRemark;
    @ViewById(R.id.img_type1)
    ImageView imgType1;
    @ViewById(R.id.img_type2)
    ImageView imgType2;
    @ViewById(R.id.img_type3)
    ImageView imgType3;
    @ViewById(R.id.view_main)
    View viewMain;
    @ViewById(R.id.tv_ts)
    TextView tvEmptyHint;
    @ViewById(R.id.tv_select)
    TextView tvSelect;
    @ViewById(R.id.ll_change)
    LinearLayout llChange;
    @ViewById(R.id.tv_change_type1)
    TextView tvChangeType1;
    @ViewById(R.id.tv_change_type2)
    TextView tvChangeType2;
    @ViewById(R.id.img_change_type1)
    ImageView imgChangeType1;
    @ViewById(R.id.img_change_type2)
    ImageView imgChangeType2;
    @ViewById(R.id.ll_goods_select)
    LinearLayout llGoodsSelect;
    @ViewById(R.id.lv_goods)
    MyListView lvGoods;
    @ViewById(R.id.tv_price_difference)
    TextView tvPriceDifference;
    @ViewById(R.id.ll_amount)
    LinearLayout llAmount;
    @ViewById(R.id.tv_discount)
    TextView tvDiscount;
    @ViewById
    MyListView lvOtherGoods;

    /**
     * Zero means no reason chosen yet; a pick at list position p stores p + 1, so validateInput
     * can reject 0.
     */
    int reasonType = 0;

    private int changeType = 1;
    /**
     * Set from the data of a successful submit response and sent with every photo upload in that
     * chain.
     */
    private String uploadKey = "";
    /**
     * Index into photoPaths of the photo currently being uploaded; the chain ends once it reaches
     * photoPaths.size().
     */
    private int uploadIndex = 0;

    @AfterViews
    void init() {
        // Starts at the full purchased quantity, which is also the upper bound enforced by the add
        // button.
        goodsCount = goodsDetail.getGoodsNum();
        initUi();
        // Silent preload (callback 5): a failure leaves reasonList null, and the reason row then
        // fetches again with callback 6.
        fetchApplyReasons(5);

    }

    private void fetchApplyReasons(int requestCode) {
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "getApplyReasonType"), this, requestCode);
        call.send();
    }

    private void initUi() {
        // applyType 1 (return with refund) highlights tab 0, applyType 2 (refund only) highlights
        // tab 2, which is the only tab that shows the amount input, and applyType 3 (exchange)
        // highlights tab 1.
        if (applyType == 1) {
            setTitle("退款退货申请");
            selectTypeTab(0);
        } else if (applyType == 2) {
            setTitle("退款申请");
            selectTypeTab(2);
        } else if (applyType == 3) {
            setTitle("换货申请");
            selectTypeTab(1);
        }


        // The goods image is only loaded when the image-quality preference is not 3; otherwise the
        // view stays empty.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            ivGoodsImage.setImageURI(ImageUtil.getSmallImageUri(goodsDetail.getGoodInfo().getDefaultImage()));
        }

        // The themed branch uses night backgrounds and multiplies the image by gray to darken it;
        // the other branch multiplies by white, which leaves the colours unchanged.
        if (AppPrefs.getInstance().isThemeSupported()) {
            ivGoodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tvReduce.setBackgroundResource(R.drawable.button_reduce_bg_night);
            tvAdd.setBackgroundResource(R.drawable.button_add_bg_night);
            tvCount.setBackgroundResource(R.mipmap.bg_cart_number_night);
        } else {
            ivGoodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            tvReduce.setBackgroundResource(R.drawable.button_reduce_bg);
            tvAdd.setBackgroundResource(R.drawable.button_add_bg);
            tvCount.setBackgroundResource(R.mipmap.bg_cart_number);
        }

        tvGoodsName.setText(goodsDetail.getGoodsName());
        tvGoodsNumber.setText("x" + goodsCount);
        tvCount.setText(String.valueOf(goodsCount));

        tvGoodsPrice.setText(MoneyFormat.formatPrice(goodsDetail.getPurchasePrice()));

        bitmaps = new ArrayList<>();
        photoPaths = new ArrayList<>();

        loadingDialog = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(layoutManager);
        photoAdapter = new BitmapAdapter(bitmaps, this);
        rvPicture.setAdapter(photoAdapter);
        // Sizes the empty picture strip and shows the empty hint before any photo exists.
        updatePhotoList();

        // Both branches highlight change tab 1; only the visibility of the exchange block depends
        // on applyType.
        if (applyType == 3) {
            llChange.setVisibility(View.VISIBLE);
            selectChangeTab(1);
        } else {
            llChange.setVisibility(View.GONE);
            selectChangeTab(1);
        }


        String[] items = new String[]{"拍照", "相册"};
        photoPicker = new OptionPopupWindow(this, items);
        photoPicker.setItemClickListener(new cc.android.supu.view.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item 0 takes a photo into a generated file (request 1), and nothing happens if
                // genPhotoPath returns null. Item 1 picks from the gallery (request 0).
                switch (position) {
                    case 0:
                        photoUri = ImageUtil.genPhotoPath();
                        if (photoUri != null) {
                            photoPath = photoUri.getPath();
                            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(intentCamera, 1);
                        }

                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 0); // 采用ForResult打开
                        break;
                    default:
                        break;
                }
            }
        });

        // First amount request; its outcome drives loadingView, and tapping the error view repeats
        // it.
        requestAmount(1);


        etDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a zero amount changes the hint. Blank input, or any other value including
                // one above refundAmount, shows the maximum again, and the typed text is never
                // altered here.
                if (!StringUtils.isNullOrBlank(charSequence.toString())) {
                    if (MoneyFormat.parseDoubleSafe(charSequence.toString()) > refundAmount) {
                        tvDiscount.setText("最多退款" + refundAmount + "元");
                    } else if (MoneyFormat.parseDoubleSafe(charSequence.toString()) == 0) {
                        tvDiscount.setText("退款金额不能为0");

                    } else {
                        tvDiscount.setText("最多退款" + refundAmount + "元");
                    }
                } else {
                    tvDiscount.setText("最多退款" + refundAmount + "元");

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false after hiding the keyboard leaves the default Done handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) etRemark
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etRemark.getWindowToken(), 0);
                }
                return false;
            }
        });

        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                // Resets the view to state 0 before retrying callback 1, whose response sets state
                // 4, 2 or 1.
                loadingView.setLoadingState(0);
                requestAmount(1);
            }
        });


    }


    @Click({R.id.btn_submit, R.id.btn_reduce, R.id.btn_add, R.id.ll_reason, R.id.tv_select, R.id.ll_change_type1, R.id.ll_change_type2, R.id.rl_select})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_submit:
                if (validateInput()) {
                    submitApply();
                }
                break;
            case R.id.btn_reduce:


                // goodsCount is not changed here: requestAmount(4) asks for count − 1, and case 4
                // of onSuccess decrements only if the server accepts it.
                if (goodsCount == 1) {
                    CustomToast.showToast("最少选择1件", this);
                } else {
                    loadingDialog.setMessage("获取商品金额...");
                    loadingDialog.show();

                    requestAmount(4);
                }

                break;
            case R.id.btn_add:
                // Upper bound is the purchased quantity; a successful callback 3 performs the
                // increment.
                if (goodsCount == goodsDetail.getGoodsNum()) {
                    CustomToast.showToast("不能超过商品购买数量", this);
                } else {
                    loadingDialog.setMessage("获取商品金额...");
                    loadingDialog.show();

                    requestAmount(3);
                }
                break;
            case R.id.ll_reason:
                // Uses the preloaded reasons when callback 5 succeeded; otherwise fetches with
                // callback 6, whose success opens the dialog directly.
                if (reasonList != null) {
                    showReasonDialog();
                } else {
                    loadingDialog.setMessage("获取数据...");
                    loadingDialog.show();
                    fetchApplyReasons(6);
                }
                break;
            case R.id.tv_select:
                // The five-photo limit counts decoded bitmaps, so a photo still being decoded in
                // LoadBitmapTask is not counted yet.
                if (bitmaps.size() < 5) {
                    photoPicker.showAt(viewMain);
                } else {
                    CustomToast.showToast("最多上传5张图片", this);
                }

                break;
            case R.id.ll_change_type1:
                // Tab 0 hides the goods picker and tab 1 shows it; changeType records 1 or 2
                // respectively.
                llGoodsSelect.setVisibility(View.GONE);
                selectChangeTab(0);
                changeType = 1;
                break;
            case R.id.ll_change_type2:
                llGoodsSelect.setVisibility(View.VISIBLE);
                selectChangeTab(1);
                changeType = 2;
                break;

            case R.id.rl_select:

                // Opens the cart restricted to this seller; the chosen goods come back through
                // onCartResult under request code 100.
                CartActivity_.intent(this).sellerId(goodsDetail.getSellerId()).startForResult(100);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after validateInput passes; callback 0 either finishes at once or starts the photo
     * upload chain.
     */
    private void submitApply() {
        loadingDialog.setMessage("正在提交申请...");
        loadingDialog.show();

        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "submitBackApply"), buildApplyParams(), this, 0);
        call.send();
    }

    /**
     * Requests the refund amount; callback 3 and 4 ask for one piece more or less than the current count.
     */
    final void requestAmount(int callback) {
        // Example: with goodsCount 3, callback 4 asks for 2, callback 3 asks for 4, and callback 1
        // asks for 3; goodsCount itself is untouched until the response arrives.
        int count = goodsCount;
        if (callback == 4) {
            count = goodsCount - 1;
        } else if (callback == 3) {
            count = goodsCount + 1;
        }
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "getOrderBackAmount"), ApiEndpoints.applyGoodsParams(applyType, goodsDetail.getId(), count, goodsDetail.getSellerId()), this, callback);
        call.send();
    }

    /**
     * Uploads the photo at uploadIndex; callers must ensure uploadIndex < photoPaths.size(). The
     * callbacks for 2 advance the index and call again.
     */
    private void uploadNextImage() {
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "uploadProofImage"),
                ApiEndpoints.orderBackProofParams(uploadKey, photoPaths.get(uploadIndex)), this, 2);
        call.send();
    }

    @Override
    public void onSuccess(JSONObject result, int callback) {
        ResultBean resultBean;
        ResultSingleBean resultSingleBean;
        ResultListBean resultListBean;


        switch (callback) {
            case 1:
                // Dismisses the dialog that onCartResult shows before its refetch; the dismissal
                // also runs for the first load, when no dialog is showing.
                loadingDialog.dismiss();
                resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(result, 44);
                if ("0".equals(resultSingleBean.getRetCode())) {
                    backBean = (BackBean) resultSingleBean.getRetObj();

                    // The server's diffAmount serves both as the refund ceiling shown here and as
                    // the backAmount sent for applyType 1.
                    refundAmount = MoneyFormat.parseDoubleSafe(backBean.getDiffAmount());
                    tvDiscount.setText("最多退款" + refundAmount + "元");

                    updateOtherGoods();

                    // The price-difference view is only meaningful once exchange goods were
                    // picked, so it is skipped until cartData is set.
                    if (cartData != null) {
                        refreshDiffView();
                    }
                    // Loading state 4 follows success; a non-zero retCode gives state 2, while a
                    // transport error gives state 1 in onError.
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }

                break;
            case 3:
                loadingDialog.dismiss();

                resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(result, 44);
                if ("0".equals(resultSingleBean.getRetCode())) {
                    // The count only moves after the server priced the new quantity, so tvCount,
                    // refundAmount and backBean always describe the same count. A non-zero retCode
                    // leaves everything as it was, without a message.
                    goodsCount++;
                    tvCount.setText(String.valueOf(goodsCount));

                    backBean = (BackBean) resultSingleBean.getRetObj();
                    refundAmount = MoneyFormat.parseDoubleSafe(backBean.getDiffAmount());
                    tvDiscount.setText("最多退款" + refundAmount + "元");
                    updateOtherGoods();

                    if (cartData != null) {
                        refreshDiffView();
                    }
                }
                break;

            case 4:
                loadingDialog.dismiss();

                resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(result, 44);
                if ("0".equals(resultSingleBean.getRetCode())) {
                    // Mirror of case 3: example goodsCount 3 becomes 2 only on retCode "0".
                    goodsCount--;
                    tvCount.setText(String.valueOf(goodsCount));

                    backBean = (BackBean) resultSingleBean.getRetObj();
                    refundAmount = MoneyFormat.parseDoubleSafe(backBean.getDiffAmount());
                    tvDiscount.setText("最多退款" + refundAmount + "元");
                    updateOtherGoods();

                    if (cartData != null) {
                        refreshDiffView();
                    }
                }
                break;
            case 0:
                resultBean = ResponseParser.parseByType(result, 0);
                if ("0".equals(resultBean.getRetCode())) {

                    // The returned data is the key that ties each later image upload to this
                    // application.
                    uploadKey = resultBean.getData();
                    // Checks bitmaps while the chain walks photoPaths; both lists gain and lose
                    // entries together, so the sizes agree once decoding has finished.
                    if (bitmaps.size() > 0) {
                        uploadIndex = 0;
                        uploadNextImage();
                    } else {
                        loadingDialog.dismiss();
                        CustomToast.showToast("您的申请我们已收到，请你耐心的等待审核！", this);
                        BackDetailsActivity_.intent(this).goodsDetailId(goodsDetail.getId()).start();
                        finishDelayed();
                    }

                } else {
                    loadingDialog.dismiss();
                    CustomToast.showToast(resultBean.getRetMessage(), this);

                }
                break;


            case 2:
                resultBean = ResponseParser.parseByType(result, 0);
                if ("0".equals(resultBean.getRetCode())) {
                    // Success and failure both advance the index, so one rejected image never
                    // stops the rest. Example with 3 photos: uploads at indices 0, 1 and 2, then
                    // index 3 equals the size and the chain finishes.
                    uploadIndex++;
                    if (uploadIndex < photoPaths.size()) {
                        uploadNextImage();
                    } else {
                        loadingDialog.dismiss();
                        CustomToast.showToast("您的申请我们已收到，请你耐心的等待审核！", this);
                        BackDetailsActivity_.intent(this).goodsDetailId(goodsDetail.getId()).start();
                        finishDelayed();
                    }

                } else {
                    uploadIndex++;
                    if (uploadIndex < photoPaths.size()) {
                        uploadNextImage();
                    } else {
                        loadingDialog.dismiss();
                        CustomToast.showToast("您的申请我们已收到，请你耐心的等待审核！", this);
                        BackDetailsActivity_.intent(this).goodsDetailId(goodsDetail.getId()).start();
                        finishDelayed();
                    }

                }

                break;

            case 5:
                resultListBean = (ResultListBean) ResponseParser.parseByType(result, 45);
                if (resultListBean.getRetCode().equals("0")) {
                    // A non-zero code leaves reasonList null, so the next tap on the reason row
                    // refetches with callback 6.
                    reasonList = resultListBean.getListBean();
                }

                break;
            case 6:
                loadingDialog.dismiss();

                resultListBean = (ResultListBean) ResponseParser.parseByType(result, 45);
                if (resultListBean.getRetCode().equals("0")) {
                    reasonList = resultListBean.getListBean();
                    showReasonDialog();
                }

                break;

            default:
                break;
        }

    }


    @Override
    public void onError(String message, int callback) {
        switch (callback) {
            case 1:
                loadingDialog.dismiss();
                // A failed amount load only shows the server message for exchanges; for every type
                // the error state with its retry click is shown.
                if (applyType == 3) {
                    CustomToast.showToast(message, this);
                }
                loadingView.setLoadingState(1);

                break;
            case 0:
            // For submit and for count changes, a failure leaves goodsCount, uploadKey and the
            // form unchanged, so the user can simply try again.
            case 3:
            case 4:
                loadingDialog.dismiss();
                CustomToast.showToast(message, this);
                break;
            // Upload errors keep the chain going like upload failures in onSuccess. After the last
            // image, this path shows a toast, opens the details screen and finishes.
            case 2:
                uploadIndex++;
                if (uploadIndex < photoPaths.size()) {
                    uploadNextImage();
                } else {
                    loadingDialog.dismiss();
                    CustomToast.showToast("申请成功", this);
                    BackDetailsActivity_.intent(this).goodsDetailId(goodsDetail.getId()).start();
                    finishDelayed();

                }

                break;
            // Callback 5 has no case here, so a failed silent preload is ignored and reasonList
            // stays null.
            case 6:
                loadingDialog.dismiss();
                CustomToast.showToast(message, this);
                break;
            default:
                break;
        }
    }

    private void updateOtherGoods() {
        // The list includes the goods being returned, so more than one entry means at least one
        // other item is affected. The size is checked before the removal below.
        if (backBean.getBackGoodsList().size() > 1) {
            llOtherGoods.setVisibility(View.VISIBLE);
            // The goods being returned is not listed among the other goods
            for (int i = 0; i < backBean.getBackGoodsList().size(); i++) {
                if (goodsDetail.getGoodsId().equals(backBean.getBackGoodsList().get(i).getGoodsId())) {
                    // Removes the entries from backBean's own list, so the adapter below and any
                    // later reads of backBean see the reduced list.
                    backBean.getBackGoodsList().remove(i);
                }
            }

            OrderBackGiftAdapter giftAdapter = new OrderBackGiftAdapter(backBean.getBackGoodsList());
            lvOtherGoods.setAdapter(giftAdapter);


        } else {
            llOtherGoods.setVisibility(View.GONE);

        }

    }

    /**
     * The parameter shadows the field changeType, which this method never touches. All three tabs
     * are reset to gray, then the chosen one is highlighted.
     */
    private void selectTypeTab(int changeType) {
        tvType1.setTextColor(getColorCompat(R.color.textColor_gray));
        tvType2.setTextColor(getColorCompat(R.color.textColor_gray));
        tvType3.setTextColor(getColorCompat(R.color.textColor_gray));

        imgType1.setVisibility(View.GONE);
        imgType2.setVisibility(View.GONE);
        imgType3.setVisibility(View.GONE);

        switch (changeType) {
            case 0:
                llAmount.setVisibility(View.GONE);

                tvType1.setTextColor(getColorCompat(R.color.textColor_default));
                imgType1.setVisibility(View.VISIBLE);
                break;
            case 1:
                llAmount.setVisibility(View.GONE);

                tvType2.setTextColor(getColorCompat(R.color.textColor_default));
                imgType2.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Only the refund-only tab exposes the amount input that validateInput requires
                // for applyType 2.
                llAmount.setVisibility(View.VISIBLE);

                tvType3.setTextColor(getColorCompat(R.color.textColor_default));
                imgType3.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * Also shadows the field changeType; callers in onClick set the field themselves after calling
     * this.
     */
    private void selectChangeTab(int changeType) {
        tvChangeType1.setTextColor(getColorCompat(R.color.textColor_gray));
        tvChangeType2.setTextColor(getColorCompat(R.color.textColor_gray));

        imgChangeType1.setVisibility(View.GONE);
        imgChangeType2.setVisibility(View.GONE);

        switch (changeType) {
            case 0:
                tvChangeType1.setTextColor(getColorCompat(R.color.textColor_default));
                imgChangeType1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvChangeType2.setTextColor(getColorCompat(R.color.textColor_default));
                imgChangeType2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request 100 is not handled here but by onCartResult. Request 0 resolves the gallery Uri
        // to a file path through the DATA column.
        if (requestCode == 0) {
            // A cancelled pick leaves data null; the resulting exception, like any other failure
            // in the query, is caught and printed, and no photo is added.
            try {
                // 获取图片路径
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                String imgPath;
                try {
                    cursor.moveToFirst();
                    imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                } finally {
                    cursor.close();
                }

                new LoadBitmapTask().execute(imgPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 1) {
            try {

                super.onActivityResult(requestCode, resultCode, data);
                // The result code is not checked; if no image is decoded from photoPath,
                // LoadBitmapTask adds nothing and only shows and dismisses its dialog.
                new LoadBitmapTask().execute(photoPath);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Removes the same index from both lists to keep them aligned, then resizes the strip and may
     * show the empty hint again.
     */
    public void removePhoto(int position) {
        bitmaps.remove(position);
        photoPaths.remove(position);
        photoAdapter.notifyDataSetChanged();
        updatePhotoList();
    }

    private void updatePhotoList() {
        // Space left beside the select button, after 40dp of padding is subtracted from the screen
        // width.
        int space = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(40) - tvSelect.getWidth();
        ViewGroup.LayoutParams params = rvPicture.getLayoutParams();
        params.height = ScreenUtils.dp2px(70);
        // Each photo takes a 70dp cell, capped at the free space. Example: with dp2px(70) = 210
        // and space = 760, three photos give 630 px and four give 760 px, and the strip then
        // scrolls.
        params.width = ScreenUtils.dp2px(70) * bitmaps.size() <= space ? ScreenUtils.dp2px(70) * bitmaps.size() : space;
        rvPicture.setLayoutParams(params);

        if (bitmaps.size() == 0) {
            tvEmptyHint.setVisibility(View.VISIBLE);
        } else {
            tvEmptyHint.setVisibility(View.GONE);
        }
    }

    /**
     * Decoding and Base64 encoding run off the main thread. The bitmap is added to bitmaps and to
     * the adapter on the main thread, so both lists only grow for a non-null bitmap.
     */
    private class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            loadingDialog.setMessage("正在获取图片...");
            loadingDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeBitmap(params);
        }

        protected Bitmap decodeBitmap(String... params) {
            try {
                // Any exception while scaling or encoding returns null, and the photo is dropped
                // without a message.
                Bitmap bitmap = ImageUtil.loadScaledBitmap(params[0]);
                if (bitmap != null) {
                    photoPaths.add(ImageUtil.encodeBitmapToBase64(bitmap));
                }
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onBitmapDecoded(bitmap);
        }

        protected void onBitmapDecoded(Bitmap bitmap) {
            if (bitmap != null) {
                bitmaps.add(bitmap);
                photoAdapter.notifyDataSetChanged();
                updatePhotoList();

            }

            // Dismissed whether or not decoding succeeded, closing the dialog opened in
            // onPreExecute.
            loadingDialog.dismiss();
        }

    }

    @OnActivityResult(100)
    void onCartResult(int result, Intent data) {
        // A cancelled cart keeps any earlier cartData. On success only the selected goods are
        // kept, and callback 1 refetches the amount, which also refreshes the difference view.
        if (result == RESULT_OK) {
            cartData = (CartListBean) data.getExtras().get("cartData");
            filterSelectedCart();
            loadingDialog.setMessage("获取购物车信息...");
            loadingDialog.show();
            requestAmount(1);


        }
    }

    private void filterSelectedCart() {
        // Replaces the goods list inside cartData with just the items marked selected, so the
        // adapter and refreshDiffView see only those.
        List list = new ArrayList<>();
        for (int i = 0; i < cartData.getGoodsList().size(); i++) {
            if (cartData.getGoodsList().get(i).isSelected()) {
                list.add(cartData.getGoodsList().get(i));
            }

        }

        cartData.setGoodsList(list);
    }

    private void refreshDiffView() {
        SelectGoodsAdapter goodsAdapter = new SelectGoodsAdapter(cartData);
        lvGoods.setAdapter(goodsAdapter);

        // A positive difference uses the back_difference_2 text; zero or a negative value uses
        // back_difference_1.
        if (MoneyFormat.parseDoubleSafe(backBean.getDiffAmount()) > 0) {
            tvPriceDifference.setText(String.format(getString(R.string.back_difference_2), MoneyFormat.formatPrice(backBean.getDiffAmount())));
        } else {
            tvPriceDifference.setText(String.format(getString(R.string.back_difference_1), MoneyFormat.formatPrice(backBean.getDiffAmount())));
        }
    }

    private boolean validateInput() {
        // Three checks in order: a reason must be chosen, an exchange needs cart goods, and a
        // refund-only application needs a non-blank amount. The amount is not compared with
        // refundAmount here.
        if (reasonType == 0) {
            CustomToast.showToast("请选择退换货原因", this);
            return false;
        }
        if (applyType == 3 && cartData == null) {
            CustomToast.showToast("请选择换货商品", this);
            return false;
        }
        if (applyType == 2 && StringUtils.isNullOrBlank(etDiscount.getText().toString().trim())) {
            CustomToast.showToast("请输入退款金额", this);
            return false;
        }
        return true;
    }

    private String buildApplyParams() {
        String params = "";
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", orderBean.getId());
            json.put("goodsNum", goodsCount);
            json.put("goodsDetailId", goodsDetail.getId());
            json.put("goodsId", goodsDetail.getGoodsId());
            json.put("sellerId", goodsDetail.getSellerId());


            JSONObject applyParam = new JSONObject();
            applyParam.put("applyReasonType", reasonType);
            applyParam.put("applyRemark", etRemark.getText().toString().trim());
            applyParam.put("applyType", applyType);
            applyParam.put("orderCode", orderBean.getOrderCode());
            // applyType 1 sends the server's diffAmount as backAmount; every other type sends the
            // trimmed amount field text, which may be empty for an exchange.
            if(applyType==1){
                applyParam.put("backAmount", backBean.getDiffAmount());
            }else {
                applyParam.put("backAmount", etDiscount.getText().toString().trim());
            }


            applyParam.put("orderId", orderBean.getId());
            // Only exchanges send amountDiff.
            if (applyType == 3) {
                applyParam.put("amountDiff", backBean.getDiffAmount());
            }

            json.put("orderBackApplyParam", applyParam);
            // Any exception while building the JSON is swallowed, and the method then returns an
            // empty string as the request body.
            params = json.toString();
        } catch (Exception e) {
        }

        ScreenUtils.log("shoplog", "退换货申请：" + params);

        return params;
    }

    /**
     * finish() runs about one second later on a background thread, after the success toast and the
     * start of BackDetailsActivity.
     */
    @Background(delay = 1000)
    void finishDelayed() {
        finish();
    }

    private void showReasonDialog() {

        // Rebuilt on every call, so reasonNames always matches the current reasonList.
        reasonNames = new String[reasonList.size()];
        for (int i = 0; i < reasonList.size(); i++) {
            reasonNames[i] = ((ApplyReasonBean) reasonList.get(i)).getName();
        }

        final MaterialDialog dialog = new MaterialDialog.Builder(this)

                .adapter(new ChooseAdapter(reasonNames, reasonType - 1), null)
                .build();
        ListView listView = dialog.getListView();
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Stores a 1-based value so that 0 keeps meaning no reason; example: the third
                    // item sets reasonType 3, which is sent as applyReasonType.
                    reasonType = position + 1;
                    tvReason.setText(reasonNames[position]);

                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
