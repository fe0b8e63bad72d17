/*
 * Edits an existing after-sale application for one order item (refund with return, refund only, or
 * exchange), prefilled from the two extras orderGoods and backDetails. Every server call is a
 * VolleyApiCall that reports back to onSuccess or onError with an action code: 0 submits the edit,
 * 1, 3 and 4 fetch the amount for the current, increased or decreased quantity, 5 and 6 load the
 * reason list, 2 uploads one proof image, and 7 deletes removed proof images. After a successful
 * submit, the deletion is sent and the new pictures are uploaded one at a time, with uploadIndex
 * stepping through imageDataList; the screen closes after the last upload answers. New pictures
 * live in the parallel lists bitmaps and imageDataList, and images already on the server live in
 * proofUrls; the picture adapter shows the new pictures first and the existing images after them.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ChooseAdapter;
import cc.android.supu.adapter.EditBitmapAdapter;
import cc.android.supu.adapter.OrderBackGiftAdapter;
import cc.android.supu.adapter.SelectGoodsAdapter;
import cc.android.supu.bean.ApplyReasonBean;
import cc.android.supu.bean.BackBean;
import cc.android.supu.bean.BackDetailsBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.OrderExchangeGoodsBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AndroidAnnotations builds the view bindings, extras, click routing and background methods of
 * this screen from these annotations. Every network call passes this activity as its callback
 * together with an action code, and onSuccess and onError branch on that code.
 */
@EActivity(R.layout.activity_select_type)
public class BackEditActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById
    SimpleDraweeView goodsImage;

    @ViewById
    TextView goodsNameText;

    @ViewById
    TextView goodsCountText;

    @ViewById
    TextView priceText;

    @ViewById
    TextView buyCountText;

    @ViewById(R.id.rv_picture)
    RecyclerView pictureRecycler;

    @ViewById
    LinearLayout otherGoodsLayout;

    private LinearLayoutManager layoutManager;

    /**
     * Popup with two items, camera and album, opened from the select text when fewer than five
     * pictures are shown.
     */
    private OptionPopupWindow photoPickDialog;

    Uri imageUri;

    /**
     * Path of the captured photo; it is decoded when a result arrives with request code 1.
     */
    String photoPath;

    private LoadingDialog loadingDialog;

    /**
     * Pictures picked in this session, in the order they were added; index i here always matches
     * index i of imageDataList.
     */
    private List<Bitmap> bitmaps;

    /**
     * Base64 text of each picked picture, appended in the same loading task as its bitmap;
     * uploadProof sends the entry at uploadIndex.
     */
    private List<String> imageDataList;

    private EditBitmapAdapter pictureAdapter;

    /**
     * Cart returned by the cart screen, trimmed to its selected goods; an exchange cannot be
     * submitted while it is null.
     */
    private CartListBean selectedCart;

    /**
     * Quantity being applied for; it changes only after the server returns an amount for the new
     * quantity (codes 3 and 4), so a failed request leaves it as it was.
     */
    private int buyCount;

    /**
     * Largest refund the server reports for the current quantity, parsed from the diffAmount of
     * backBean.
     */
    double maxRefund;

    @Extra
    OrderExchangeGoodsBean orderGoods;

    double pendingRefund;

    /**
     * Data string from a successful edit response (code 0).
     */
    private String resultData = "";

    /**
     * Latest amount response; buildEditJson reads its diffAmount for apply types 1 and 3, and
     * refreshBackInfo trims its goods list in place.
     */
    private BackBean backBean;

    /**
     * Stays null until a reason request succeeds; the reason row uses this to choose between
     * showing the dialog and fetching the list first.
     */
    List<BaseBean> reasonList;

    /**
     * Proof images already stored for this application, split from the comma-separated proofImage
     * of backDetails.
     */
    private List<String> proofUrls;

    /**
     * Stored proof images the user removed; they are sent with code 7 only after the edit itself
     * succeeds.
     */
    private List<String> deletedProofs;

    String[] reasonNames;

    /**
     * 0 means no reason chosen and blocks submit; any other value k is preselected in the dialog
     * at list index k - 1.
     */
    int reasonType = 0;

    /**
     * Set to 1 by the first exchange option row and to 2 by the second.
     */
    private int changeType = 1;

    /**
     * Application being edited; it supplies the apply type, id, order id, saved reason, remark,
     * amount and proof images.
     */
    @Extra
    BackDetailsBean backDetails;

    @ViewById(R.id.tv_type1)
    TextView type1Text;

    @ViewById(R.id.tv_type2)
    TextView type2Text;

    @ViewById(R.id.tv_type3)
    TextView type3Text;

    @ViewById(R.id.tv_reason)
    TextView reasonText;

    @ViewById(R.id.et_discount)
    EditText discountEdit;

    @ViewById(R.id.et_remark)
    EditText remarkEdit;

    @ViewById(R.id.img_type1)
    ImageView type1Image;

    @ViewById(R.id.img_type2)
    ImageView type2Image;

    @ViewById(R.id.img_type3)
    ImageView type3Image;

    @ViewById(R.id.view_main)
    View mainView;

    @ViewById(R.id.tv_ts)
    TextView tipText;

    @ViewById(R.id.tv_select)
    TextView selectText;

    @ViewById(R.id.ll_change)
    LinearLayout changeLayout;

    @ViewById(R.id.tv_change_type1)
    TextView changeType1Text;

    @ViewById(R.id.tv_change_type2)
    TextView changeType2Text;

    @ViewById(R.id.img_change_type1)
    ImageView changeType1Image;

    @ViewById(R.id.img_change_type2)
    ImageView changeType2Image;

    @ViewById(R.id.ll_goods_select)
    LinearLayout goodsSelectLayout;

    @ViewById(R.id.lv_goods)
    MyListView selectedGoodsList;

    @ViewById(R.id.tv_price_difference)
    TextView priceDifferenceText;

    @ViewById(R.id.ll_amount)
    LinearLayout amountLayout;

    @ViewById(R.id.tv_discount)
    TextView discountText;

    @ViewById
    MyListView otherGoodsList;

    @ViewById
    LoadingView loadingView;

    /**
     * 当前上传的图片索引
     */
    private int uploadIndex = 0;

    /**
     * Runs once the views are bound. The quantity starts from the returned-goods count of the
     * order item, the form is filled, and reasons are then loaded with code 5, which shows no
     * dialog.
     */
    @AfterViews
    void initViews(){
        buyCount = orderGoods.getOrderBackGoodsNum();
        initData();
        loadApplyReasons(5);
    }

    /**
     * Code 5 loads quietly at startup; code 6 is used when the user taps the reason row and opens
     * the dialog once the list arrives.
     */
    private void loadApplyReasons(int action){
        VolleyApiCall reasonCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "getApplyReasonType"),this,action);
        reasonCall.send();
    }

    /**
     * Apply type 1 selects the first option (state 0), type 2 the third (state 2), and type 3 the
     * second (state 1); only state 2 shows the refund amount row.
     */
    private void initData(){
        if(backDetails.getApplyType()==1){
            setTitle("修改退款退货申请");
            setApplyTypeState(0);
        }else if(backDetails.getApplyType()==2){
            setTitle("修改退款申请");
            setApplyTypeState(2);
        }else if(backDetails.getApplyType()==3){
            setTitle("修改换货申请");
            setApplyTypeState(1);
        }

        // The goods image is loaded for every image quality setting except 3.
        if(3!= AppPrefs.getInstance().getImgQuality()){
            goodsImage.setImageURI(ImageUtil.getSmallImageUri(orderGoods.getImageSD()));
        }

        goodsNameText.setText(orderGoods.getGoodsName());
        goodsCountText.setText("x" + orderGoods.getGoodsNum());
        buyCountText.setText(String.valueOf(buyCount));
        priceText.setText(MoneyFormat.formatPrice(orderGoods.getPurchasePrice()));

        bitmaps = new ArrayList<>();
        imageDataList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureRecycler.setLayoutManager(layoutManager);
        proofUrls = new ArrayList<>();
        deletedProofs = new ArrayList<>();
        // For example "a.jpg,b.jpg" gives two stored proof entries; a null or blank value gives
        // none.
        if(!StringUtils.isNullOrBlank(backDetails.getProofImage())){
            String[] urls = backDetails.getProofImage().split(",");
            for(int i=0;i<urls.length;i++){
                proofUrls.add(urls[i]);
            }
        }
        // The adapter shows both lists, which removeImage indexes as bitmaps first, then
        // proofUrls.
        pictureAdapter = new EditBitmapAdapter(bitmaps,proofUrls,this);
        pictureRecycler.setAdapter(pictureAdapter);

        updatePictureLayout();

        // The exchange options appear only for apply type 3.
        if(backDetails.getApplyType()==3){
            changeLayout.setVisibility(View.VISIBLE);
        }else{
            changeLayout.setVisibility(View.GONE);
        }
        setChangeTypeState(1);

        String[] photoPickItems = new String[]{"拍照", "相册"};

        photoPickDialog = new OptionPopupWindow(this, photoPickItems);
        photoPickDialog.setItemClickListener(new BackEditImageChooserListener(this));

        // Fetches the amount for the unchanged quantity; its answer sets maxRefund and the loading
        // view state.
        requestAmount(1);

        // The listener is added after the saved amount is filled in, so filling the field does not
        // trigger it.
        discountEdit.setText(backDetails.getBackAmount());
        discountEdit.addTextChangedListener(new DiscountWatcher(this));

        if(!StringUtils.isNullOrBlank(backDetails.getApplyRemark())){
            remarkEdit.setText(backDetails.getApplyRemark());
        }
        remarkEdit.setOnEditorActionListener(new BackEditEditorActionListener(this));

        loadingView.setOnErrorClickListener(new BackEditRefreshListener(this));

    }

    /**
     * Quantity buttons, the reason row, the picture picker, the two exchange options, the cart
     * picker and submit all go through this method.
     */
    @Click({R.id.btn_submit, R.id.btn_reduce, R.id.btn_add, R.id.ll_reason, R.id.tv_select,
            R.id.ll_change_type1, R.id.ll_change_type2,
            R.id.rl_select})
    void onClick(View v){
        switch (v.getId()){
            case R.id.btn_submit:
                if(validateInput()){
                    submitEdit();
                }
                break;
            case R.id.btn_reduce:
                // 1 is the lower bound of the quantity; the decrease is requested from the server,
                // and buyCount changes only when code 4 succeeds.
                if(buyCount==1){
                    CustomToast.showToast("最少选择1件",this);
                }else {
                    loadingDialog.setMessage("获取商品金额...");
                    loadingDialog.show();
                    requestAmount(4);
                }
                break;
            case R.id.btn_add:
                // The purchased count of the goods is the upper bound; the increase is confirmed
                // by code 3.
                if(buyCount== orderGoods.getGoodsNum()){
                    CustomToast.showToast("不能超过商品购买数量",this);
                }else{
                    loadingDialog.setMessage("获取商品金额...");
                    loadingDialog.show();
                    requestAmount(3);
                }
                break;
            case R.id.ll_reason:
                if(reasonList!=null){
                    showReasonDialog();
                }else{
                    loadingDialog.setMessage("获取数据...");
                    loadingDialog.show();
                    loadApplyReasons(6);
                }
                break;
            case R.id.tv_select:
                // The count includes stored and new images, so five in total is the limit.
                if(pictureAdapter.getItemCount()<5){
                    photoPickDialog.showAt(mainView);
                }else{
                    CustomToast.showToast("最多上传5张图片",this);
                }
                break;
            case R.id.ll_change_type1:
                goodsSelectLayout.setVisibility(View.GONE);
                setChangeTypeState(0);
                changeType = 1;
                break;
            case R.id.ll_change_type2:
                goodsSelectLayout.setVisibility(View.VISIBLE);
                setChangeTypeState(1);
                changeType = 2;
                break;
            // Opens the cart for the seller of this goods; the result arrives with request code
            // 100 in onCartResult.
            case R.id.rl_select:
                CartActivity_
                        .intent(this)
                        .sellerId(orderGoods.getSellerId())
                        .startForResult(100);
                break;
        }
    }

    /**
     * Sends the whole form with code 0; deletions and uploads follow only after this succeeds.
     */
    private void submitEdit(){
        loadingDialog.setMessage("正在修改申请...");
        loadingDialog.show();
        VolleyApiCall editCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                    "editBackApply"),buildEditJson(),this,0);
        editCall.send();
    }

    /**
     * 按所选数量请求退款金额（3：数量加一，4：数量减一）
     */
    final void requestAmount(int actionCode){
        // Code 4 asks for one less and code 3 for one more; any other code, such as 1, sends
        // buyCount as it is. For example, with buyCount 2, code 4 sends 1.
        int num = buyCount;
        if(actionCode==4){
            num = buyCount - 1;
        }else if(actionCode==3){
            num = buyCount + 1;
        }
        VolleyApiCall amountCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "getOrderBackAmount"),ApiEndpoints.applyGoodsParams(backDetails.getApplyType(),orderGoods.getId(),num,orderGoods.getSellerId()),this,actionCode);
        amountCall.send();
    }

    /**
     * 上传凭证图片
     */
    private void uploadProof(){
        // Sends the base64 text at uploadIndex with code 2; callers call it only while uploadIndex
        // is below the size of imageDataList.
        VolleyApiCall uploadCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "uploadProofImage"),ApiEndpoints.orderBackProofParams(backDetails.getId(),imageDataList.get(uploadIndex)),this,2);
        uploadCall.send();
    }

    private void deleteProofs(){
        // Removes the proofs in deletedProofs with code 7; the request goes out at the same time
        // as the upload chain and does not wait for it.
        VolleyApiCall deleteCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/",
                "delProofImageList"),buildDeleteJson(),this,7);
        deleteCall.send();
    }

    /**
     * Builds {"orderBackId": id, "proofImageList": [url, ...]}; if building the JSON throws, the
     * empty string is sent as the body.
     */
    private String buildDeleteJson(){
        String postData = "";
        try{
            JSONObject dataObject = new JSONObject();
            dataObject.put("orderBackId",backDetails.getId());
            JSONArray idArray = new JSONArray();
            for(int i=0;i<deletedProofs.size();i++){
                idArray.put(deletedProofs.get(i));
            }
            dataObject.put("proofImageList",idArray);
            postData = dataObject.toString();
        }catch (Exception ex){

        }
        return postData;
    }

    @Override
    public void onSuccess(JSONObject response, int actionCode) {
        // Each code matches the one passed when the call was made; see the overview for the
        // meaning of each code.
        switch (actionCode){
            case 0:
                ResultBean resultBean = ResponseParser.parseByType(response,0);
                if("0".equals(resultBean.getRetCode())){
                    resultData = resultBean.getData();
                    // The deletion and the first upload are both started here without waiting for
                    // each other.
                    if(deletedProofs.size()>0){
                        deleteProofs();
                    }
                    if(bitmaps.size()>0){
                        // Resetting the index means a second submit after a failure starts again
                        // from the first picture.
                        uploadIndex = 0;
                        uploadProof();
                    }else{
                        loadingDialog.dismiss();
                        CustomToast.showToast("修改成功！",this);
                        setResult(RESULT_OK, new Intent());
                        finishDelayed();
                    }
                }else{
                    loadingDialog.dismiss();
                    CustomToast.showToast(resultBean.getRetMessage(),this);
                }
                break;
            case 1:
                loadingDialog.dismiss();
                // Parse type 44 yields a single-object result whose object is a BackBean carrying
                // diffAmount and the goods list.
                ResultSingleBean singleBean = (ResultSingleBean)ResponseParser.parseByType(response,44);
                if("0".equals(singleBean.getRetCode())){
                    backBean = (BackBean)singleBean.getRetObj();
                    maxRefund = MoneyFormat.parseDoubleSafe(backBean.getDiffAmount());
                    discountText.setText("最多退款" + maxRefund + "元");
                    refreshBackInfo();
                    // The price difference is shown again only once goods for the exchange have
                    // been chosen.
                    if(selectedCart!=null){
                        showDiffAmount();
                    }
                    // Loading state 4 follows a successful amount, 2 a rejected one, and onError
                    // sets 1 on a network failure.
                    loadingView.setLoadingState(4);
                }else{
                    loadingView.setLoadingState(2);
                }
                break;
            case 3:
                loadingDialog.dismiss();
                ResultSingleBean addBean = (ResultSingleBean)ResponseParser.parseByType(response,44);
                if("0".equals(addBean.getRetCode())){
                    // The quantity moves only after the server answers for it, so the count and
                    // the amount shown stay in step.
                    buyCount++;
                    buyCountText.setText(String.valueOf(buyCount));
                    backBean = (BackBean)addBean.getRetObj();
                    maxRefund = MoneyFormat.parseDoubleSafe(backBean.getDiffAmount());
                    discountText.setText("最多退款" + maxRefund + "元");
                    refreshBackInfo();
                    if(selectedCart!=null){
                        showDiffAmount();
                    }
                }
                break;
            case 4:
                loadingDialog.dismiss();
                ResultSingleBean reduceBean = (ResultSingleBean)ResponseParser.parseByType(response,44);
                if("0".equals(reduceBean.getRetCode())){
                    buyCount--;
                    buyCountText.setText(String.valueOf(buyCount));
                    backBean = (BackBean)reduceBean.getRetObj();
                    maxRefund = MoneyFormat.parseDoubleSafe(backBean.getDiffAmount());
                    discountText.setText("最多退款" + maxRefund + "元");
                    refreshBackInfo();
                    if(selectedCart!=null){
                        showDiffAmount();
                    }
                }
                break;
            case 5:
                ResultListBean listBeanFirst = (ResultListBean)ResponseParser.parseByType(response,45);
                if(listBeanFirst.getRetCode().equals("0")){
                    reasonList = listBeanFirst.getListBean();
                    // Loading the list also restores the saved reason, so the dialog opens with
                    // that reason selected.
                    reasonType = backDetails.getApplyReasonType();
                    reasonText.setText(backDetails.getApplyReasonTypeText());
                }
                break;
            case 6:
                loadingDialog.dismiss();
                ResultListBean listBean = (ResultListBean)ResponseParser.parseByType(response,45);
                if(listBean.getRetCode().equals("0")){
                    reasonList = listBean.getListBean();
                    reasonType = backDetails.getApplyReasonType();
                    reasonText.setText(backDetails.getApplyReasonTypeText());
                    showReasonDialog();
                }
                break;
            case 2:
                // Success and rejection take the same path: the index moves on and the next
                // picture is sent. For example, with three pictures the responses for indices 0, 1
                // and 2 leave uploadIndex at 3, which equals the size, so the screen closes.
                ResultBean proofBean = ResponseParser.parseByType(response,0);
                if("0".equals(proofBean.getRetCode())){
                    uploadIndex++;
                    if(uploadIndex<imageDataList.size()){
                        uploadProof();
                    }else{
                        loadingDialog.dismiss();
                        CustomToast.showToast("修改成功！",this);
                        setResult(RESULT_OK,new Intent());
                        finishDelayed();
                    }
                }else{
                    uploadIndex++;
                    if(uploadIndex<imageDataList.size()){
                        uploadProof();
                    }else{
                        loadingDialog.dismiss();
                        CustomToast.showToast("修改成功！",this);
                        setResult(RESULT_OK, new Intent());
                        finishDelayed();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int actionCode) {
        switch (actionCode){
            case 0:
                loadingDialog.dismiss();
                CustomToast.showToast(errorMessage,this);
                break;
            case 1:
                loadingDialog.dismiss();
                if(backDetails.getApplyType()==3){
                    CustomToast.showToast(errorMessage,this);
                }
                loadingView.setLoadingState(1);
                break;
            case 3:
            case 4:
            case 6:
                loadingDialog.dismiss();
                CustomToast.showToast(errorMessage,this);
                break;
            case 2:
                // A failed upload does not stop the chain; the remaining pictures are still sent,
                // and success is reported after the last one.
                uploadIndex++;
                if(uploadIndex<imageDataList.size()){
                    uploadProof();
                }else{
                    loadingDialog.dismiss();
                    CustomToast.showToast("修改成功",this);
                    setResult(RESULT_OK,new Intent());
                    finishDelayed();
                }
                break;
        }
    }

    /**
     * When the response lists more than one goods, entries with this item's goods id are removed
     * from the list of backBean itself, and the remaining entries are shown as the other goods in
     * the return.
     */
    private void refreshBackInfo(){
        if(backBean.getBackGoodsList().size()>1){
            otherGoodsLayout.setVisibility(View.VISIBLE);
            for(int i=0;i<backBean.getBackGoodsList().size();i++){
                if(orderGoods.getGoodsId().equals(backBean.getBackGoodsList().get(i).getGoodsId())){
                    backBean.getBackGoodsList().remove(i);
                }
            }
            OrderBackGiftAdapter giftAdapter = new OrderBackGiftAdapter(backBean.getBackGoodsList());
            otherGoodsList.setAdapter(giftAdapter);
        }else{
            otherGoodsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All three options are first greyed out and their marks hidden, then one is highlighted; only
     * state 2 makes the amount row visible.
     */
    private void setApplyTypeState(int type){
        type1Text.setTextColor(getColorCompat(R.color.textColor_gray));
        type2Text.setTextColor(getColorCompat(R.color.textColor_gray));
        type3Text.setTextColor(getColorCompat(R.color.textColor_gray));
        type1Image.setVisibility(View.GONE);
        type2Image.setVisibility(View.GONE);
        type3Image.setVisibility(View.GONE);
        switch (type){
            case 0:
                amountLayout.setVisibility(View.GONE);
                type1Text.setTextColor(getColorCompat(R.color.textColor_default));
                type1Image.setVisibility(View.VISIBLE);
                break;
            case 1:
                amountLayout.setVisibility(View.GONE);
                type2Text.setTextColor(getColorCompat(R.color.textColor_default));
                type2Image.setVisibility(View.VISIBLE);
                break;
            case 2:
                amountLayout.setVisibility(View.VISIBLE);
                type3Text.setTextColor(getColorCompat(R.color.textColor_default));
                type3Image.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same pattern as setApplyTypeState for the two exchange options; state 0 highlights the first
     * and state 1 the second.
     */
    private void setChangeTypeState(int type){
        changeType1Text.setTextColor(getColorCompat(R.color.textColor_gray));
        changeType2Text.setTextColor(getColorCompat(R.color.textColor_gray));
        changeType1Image.setVisibility(View.GONE);
        changeType2Image.setVisibility(View.GONE);
        switch (type){
            case 0:
                changeType1Text.setTextColor(getColorCompat(R.color.textColor_default));
                changeType1Image.setVisibility(View.VISIBLE);
                break;
            case 1:
                changeType2Text.setTextColor(getColorCompat(R.color.textColor_default));
                changeType2Image.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is an album pick: the content Uri is turned into a file path through the
        // MediaStore DATA column and then decoded in the background.
        if (requestCode == 0) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                new PictureLoadTask().execute(picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 1) {
            try{
                super.onActivityResult(requestCode, resultCode, data);
                new PictureLoadTask().execute(photoPath);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * position indexes the combined list. For example, with 2 new pictures and 3 stored ones,
     * position 1 removes the second new picture and its base64 text, and position 3 moves
     * proofUrls entry 1 into deletedProofs.
     */
    public void removeImage(int position){
        int pictureCount = bitmaps==null?0:bitmaps.size();
        if(position<=pictureCount-1){
            bitmaps.remove(position);
            imageDataList.remove(position);
        }else{
            deletedProofs.add(proofUrls.get(position-pictureCount));
            proofUrls.remove(position-pictureCount);
        }
        pictureAdapter.notifyDataSetChanged();
        updatePictureLayout();
    }

    private void updatePictureLayout(){
        // Width of 70 dp per picture, capped at the screen width minus 40 dp and the select
        // button's width; the hint shows only when there are no pictures.
        int maxWidth = ScreenUtils.getScreenWidth(this)-ScreenUtils.dpToPx(40)-selectText.getWidth();
        ViewGroup.LayoutParams layoutParams = pictureRecycler.getLayoutParams();
        layoutParams.height = ScreenUtils.dpToPx(70);
        layoutParams.width = ScreenUtils.dpToPx(70)*pictureAdapter.getItemCount()>maxWidth?maxWidth:ScreenUtils.dpToPx(70)*pictureAdapter.getItemCount();
        pictureRecycler.setLayoutParams(layoutParams);
        if(pictureAdapter.getItemCount()==0){
            tipText.setVisibility(View.VISIBLE);
        }else {
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the cart screen started with request code 100. The selected cart is kept, and the
     * amount is fetched again with code 1, whose response dismisses this dialog and shows the
     * price difference.
     */
    @OnActivityResult(100)
    void onCartResult(int resultCode, Intent data){
        if(resultCode== RESULT_OK){
            selectedCart = (CartListBean)data.getExtras().get("cartData");
            filterSelectedGoods();
            loadingDialog.setMessage("获取购物车信息...");
            loadingDialog.show();
            requestAmount(1);
        }
    }

    /**
     * Replaces the cart's goods list with only its selected entries, so the list and the later
     * submit see just those goods.
     */
    private void filterSelectedGoods(){
        List list = new ArrayList<>();
        for(int i=0;i<selectedCart.getGoodsList().size();i++){
            if(selectedCart.getGoodsList().get(i).isSelected()){
                list.add(selectedCart.getGoodsList().get(i));
            }
        }
        selectedCart.setGoodsList(list);
    }

    /**
     * Shows the chosen goods and the price difference; a positive diffAmount uses
     * back_difference_2, while zero or a negative value uses back_difference_1.
     */
    private void showDiffAmount(){
        SelectGoodsAdapter goodsAdapter = new SelectGoodsAdapter(selectedCart);
        selectedGoodsList.setAdapter(goodsAdapter);

        if(MoneyFormat.parseDoubleSafe(backBean.getDiffAmount())>0){
            priceDifferenceText.setText(String.format(getString(R.string.back_difference_2), MoneyFormat.formatPrice(backBean.getDiffAmount())));
        }else{
            priceDifferenceText.setText(String.format(getString(R.string.back_difference_1), MoneyFormat.formatPrice(backBean.getDiffAmount())));
        }
    }

    /**
     * A reason is always required, and an exchange (apply type 3) also needs chosen goods; each
     * failed check shows its own toast.
     */
    private boolean validateInput(){
        boolean validated = false;
        if(reasonType==0){
            CustomToast.showToast("请选择退换货原因",this);
        }else if(backDetails.getApplyType()==3&&selectedCart==null){
            CustomToast.showToast("请选择换货商品", this);
        }
        else{
            validated = true;
        }
        return validated;
    }

    /**
     * Body shape: order and goods ids at the top level, plus an orderBackApplyParam object with
     * the reason, remark, type, order code, backAmount and application id.
     */
    private String buildEditJson(){
        String postData = "";
        try{
            JSONObject dataObject = new JSONObject();
            dataObject.put("orderId",backDetails.getOrderId());
            dataObject.put("goodsNum",buyCount);
            dataObject.put("goodsDetailId",orderGoods.getId());
            dataObject.put("goodsId",orderGoods.getGoodsId());
            dataObject.put("sellerId",orderGoods.getSellerId());

            JSONObject applyParamObject = new JSONObject();
            applyParamObject.put("applyReasonType",reasonType);
            applyParamObject.put("applyRemark",remarkEdit.getText().toString().trim());
            applyParamObject.put("applyType",backDetails.getApplyType());
            applyParamObject.put("orderCode",orderGoods.getOrderCode());
            // For type 1 the refund comes from the server's diffAmount; for other types it is the
            // typed value. If backBean is still null here, the exception is caught and an empty
            // body is returned.
            if(backDetails.getApplyType()==1){
                applyParamObject.put("backAmount", backBean.getDiffAmount());
            }else{
                applyParamObject.put("backAmount", discountEdit.getText().toString().trim());
            }
            applyParamObject.put("orderId",backDetails.getOrderId());
            applyParamObject.put("id",backDetails.getId());
            // Only exchanges carry amountDiff.
            if(backDetails.getApplyType()==3){
                applyParamObject.put("amountDiff", backBean.getDiffAmount());
            }

            dataObject.put("orderBackApplyParam",applyParamObject);

            postData = dataObject.toString();
        }catch (Exception ex){

        }
        ScreenUtils.logMessage("AppLog","退换货申请："+postData);
        return postData;
    }

    /**
     * Runs on a background thread one second after it is called, so the success toast shows before
     * the screen closes with the slide-out animation.
     */
    @Background(delay = 1000)
    void finishDelayed(){
        finish();
        overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_right_out);
    }

    /**
     * Decodes a scaled bitmap off the main thread and appends its base64 text there; the bitmap
     * itself is appended on the main thread in onPostExecute.
     */
    private class PictureLoadTask extends AsyncTask<String,Void,Bitmap>{

        @Override
        protected void onPreExecute() {
            loadingDialog.setMessage("正在获取图片...");
            loadingDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try{
                // If decoding or encoding fails, the result is null and neither list gains an
                // entry, which keeps their indices aligned.
                bitmap = ImageUtil.loadScaledBitmap(params[0]);

                if(bitmap!=null){
                    imageDataList.add(ImageUtil.encodeBitmapToBase64(bitmap));
                }
            }catch (Exception ex){
                ex.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onBitmapLoaded(bitmap);
        }

        /**
         * A null bitmap adds nothing, but the loading dialog is dismissed in every case.
         */
        protected void onBitmapLoaded(Bitmap bitmap){
            if(bitmap!=null){
                bitmaps.add(bitmap);
                pictureAdapter.notifyDataSetChanged();
                updatePictureLayout();
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * The names follow the list order, and reasonType - 1 is passed as the selected index, so
     * reason type 1 highlights the first row and 0 gives -1, which highlights none. Row clicks go
     * to BackEditReasonItemClickListener together with the dialog.
     */
    private void showReasonDialog(){
        reasonNames = new String[reasonList.size()];
        for(int i=0;i<reasonList.size();i++){
            reasonNames[i] = ((ApplyReasonBean)reasonList.get(i)).getName();
        }

        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .adapter(new ChooseAdapter(reasonNames,reasonType-1), null)
                .build();
        ListView listView = materialDialog.getListView();
        if (listView != null) {
            listView.setOnItemClickListener(new BackEditReasonItemClickListener(this,materialDialog));
        }
        materialDialog.show();
    }

}
