/*
 * Lets the user rate a bought item on goods, shop and delivery and write a review. initViews fills
 * the item card from scoreDetail when mode is 2 and scoreDetail is set, and from goodsDetail
 * otherwise. The same test in onSubmitClick picks the endpoint and the request type, 1 or 0.
 * onRatingChanged updates the score fields, and validateInput checks them and the text. A
 * successful reply returns the list position with result code 1001 or 1002, and the screen
 * finishes half a second later.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ToEvaluateGoodsDetailBean;
import cc.android.supu.bean.ToEvaluateScoreDetailBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 增加商品的评价内容
 */
@EActivity(R.layout.activity_add_evaluate_goods)
public class AddEvaluateGoodsActivity extends BaseActionBarActivity implements
        RatingBar.OnRatingBarChangeListener, ApiCall.ResultCallback {

    @Extra
    ToEvaluateGoodsDetailBean goodsDetail;

    @Extra
    ToEvaluateScoreDetailBean scoreDetail;

    /**
     * Returned unchanged in the result intent under the key position.
     */
    @Extra
    int position;
    @Extra
    int mode;               // 为2且scoreDetail不为空时评价换购商品

    @ViewById(R.id.add_eaid_ratingBar1)
    RatingBar goodsRatingBar;
    @ViewById(R.id.add_eaid_ratingBar2)
    RatingBar shopRatingBar;
    @ViewById(R.id.add_eaid_ratingBar3)
    RatingBar logisticsRatingBar;

    @ViewById(R.id.item_goods_name)
    TextView goodsNameText;
    @ViewById(R.id.item_order_num)
    TextView orderNumText;
    @ViewById(R.id.item_order_time)
    TextView orderTimeText;
    @ViewById(R.id.item_order_goods_img)
    SimpleDraweeView goodsImage;

    @ViewById(R.id.et_evaluate)
    EditText commentEdit;

    @ViewById(R.id.btn_submit)
    Button submitButton;
    

    /**
     * Created in initViews, shown on submit, and dismissed on every reply or error.
     */
    LoadingDialog loadingDialog;

    private String commentContent = "";
    /**
     * Scores start at 5 and change only in onRatingChanged, so a bar the user never touches is
     * submitted as 5.
     */
    int goodsScore = 5;
    int shopScore = 5;
    int expressScore = 5;

    @AfterViews
    void initViews() {
        loadingDialog = new LoadingDialog(this);
        
        goodsRatingBar.setOnRatingBarChangeListener(this);
        shopRatingBar.setOnRatingBarChangeListener(this);
        logisticsRatingBar.setOnRatingBarChangeListener(this);
        
        // Any other combination, including mode 2 with a null scoreDetail, reads goodsDetail,
        // which must then be non-null.
        if(mode==2&&scoreDetail!=null){
            goodsNameText.setText(scoreDetail.getProductName());
            orderNumText.setText("订单号：" + scoreDetail.getOrderId());
            // The buy time is read as seconds and scaled to milliseconds for formatting, e.g.
            // 1500000000 becomes 1500000000000.
            orderTimeText.setText("购买时间："
                    + DateUtils.formatTime(
                            Long.valueOf(scoreDetail.getTimeBuying()) * 1000,
                            DateUtils.DATE_TIME_FORMAT));
            // When the image quality setting is 3, no image is loaded and no filter is set.
            if (3 != AppPrefs.getInstance().getImgQuality()) {
                goodsImage.setImageURI(ImageUtil
                        .getSmallImageUri(scoreDetail.getImage())); // 使用小图
                // A multiply filter with grey darkens the image, while white leaves its colours
                // unchanged; the theme setting picks which one applies.
                if (AppPrefs.getInstance().isThemeSupported()) {
                    goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    goodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            }
        }else{
            goodsNameText.setText(goodsDetail.getGoodsName());
            orderNumText.setText("订单号：" + goodsDetail.getOrderCode());
            orderTimeText.setText("购买时间："
                    + DateUtils.formatTime(
                            Long.valueOf(goodsDetail.getBuyTime()) * 1000,
                            DateUtils.DATE_TIME_FORMAT));
            if (3 != AppPrefs.getInstance().getImgQuality()) {
                goodsImage.setImageURI(ImageUtil
                        .getSmallImageUri(goodsDetail.getGoodsImage())); // 使用小图
                if (AppPrefs.getInstance().isThemeSupported()) {
                    goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    goodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            }
        }
        
        initListeners();
    }

    private void initListeners() {
        commentEdit.setOnEditorActionListener(new EvaluateEnterKeyListener(this)); // 输入完成时的动作
    }
    
    /**
     * 提交评论
     * 
     * @param view
     */
    @Click(R.id.btn_submit)
    void onSubmitClick(View view) {
        switch (view.getId()) {
        case R.id.btn_submit:
            // Nothing is sent and no dialog is shown unless every score is non-zero and the text
            // has at least 5 characters.
            if (validateInput()) {
                loadingDialog.setMessage("正在提交评论中...");
                loadingDialog.show();
                
                // The branch matches the one chosen in initViews, and this one reads scoreDetail.
                // Otherwise goodsDetail's ids are posted as a JSON string.
                if(mode == 2&&scoreDetail!=null){
                    // Request type 1 here makes onSuccess answer with result code 1002.
                    new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/", "addProductComment"),
                            ApiEndpoints.commentSubmitParams(commentContent, expressScore, goodsScore, shopScore, scoreDetail.getProductId(), false,scoreDetail.getExchangeId()),
                            this,1).send();
                }else{
                    // Sends the JSON text from buildCommentJson as the parameters, with request
                    // type 0, which leads to result code 1001.
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "comment"),
                            buildCommentJson(),this,0).send();
                }
                
                
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * 生成 评论 Json字段
     * 
     * @return Json字段
     */
    private String buildCommentJson() {
        JSONObject originObj = new JSONObject();
        String jsonStr = "";
        // Any exception leaves jsonStr empty, so an empty string is posted.
        try {
            originObj.put("content", commentContent); // 评论内容       
            originObj.put("expressScore", expressScore); // 物流评分
            originObj.put("goodsId", goodsDetail.getGoodsId()); // 商品Id
            originObj.put("goodsScore", goodsScore); // 商品评分
            originObj.put("orderId", goodsDetail.getOrderId()); // 订单Id
            originObj.put("serviceScore", shopScore); // 商家评分
            ScreenUtils.log("supu :", originObj.toString());
            jsonStr = originObj.toString();
        } catch (Exception e) {
            e.printStackTrace();         
        }

        return jsonStr;
    }

    @Override
    public void onSuccess(JSONObject result, int pageType) {
        switch (pageType) {
        case 0:
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Both request types parse the reply the same way and differ only in the result code
            // they set.
            ResultBean resultBean = ResponseParser.parseByType(result, 0);
            if ("0".equals(resultBean.getRetCode())) {
                CustomToast.showToast(resultBean.getRetMessage(),this);
                commentEdit.setText(null); // 清空编辑框内容
                Intent intent = new Intent(this, ToEvaluateActivity.class);
                intent.putExtra("position", position);
                // Result code 1001 marks a goodsDetail review; the toast and the cleared box come
                // before the delayed finish.
                setResult(1001, intent);
                finishDelayed();
            } else {                              
                CustomToast.showToast(resultBean.getRetMessage(),this);
            }
            break;
        case 1:
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            resultBean = ResponseParser.parseByType(result, 0);
            if ("0".equals(resultBean.getRetCode())) {
                CustomToast.showToast(resultBean.getRetMessage(),this);
                commentEdit.setText(null); // 清空编辑框内容
                Intent intent = new Intent(this, ToEvaluateActivity.class);
                intent.putExtra("position", position);
                // Result code 1002 marks a scoreDetail review, letting the caller tell the two
                // paths apart.
                setResult(1002, intent);
                finishDelayed();
            } else {
                CustomToast.showToast(resultBean.getRetMessage(),this);
            } 
            break;
        default:
            break;
        }
    }

    @Override
    public void onError(String message, int pageType) {
        // Errors from both request types end the same way: the dialog closes and the message is
        // shown, with no result set.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CustomToast.showToast(message,this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
            boolean fromUser) {
        switch (ratingBar.getId()) {
        case R.id.add_eaid_ratingBar1:
            // The cast truncates, so 3.5 stars gives 3, and clearing a bar gives 0, which
            // validateInput rejects.
            goodsScore = (int) rating;
            break;
        case R.id.add_eaid_ratingBar2:
            shopScore = (int) rating;
            break;
        case R.id.add_eaid_ratingBar3:
            expressScore = (int) rating;
            break;
        default:
            break;
        }
    }

    /**
     * 验证输入
     * 
     * @return 评分与评价内容是否有效
     */
    private boolean validateInput() {
        // Checks run goods, then shop, then delivery, then text, and only the first failure is
        // toasted.
        if (goodsScore == 0) {
            CustomToast.showToast("商品还没评哦~",this);
        } else if (shopScore == 0) {
            CustomToast.showToast("商家还没评哦~",this);
        } else if (expressScore == 0) {
            CustomToast.showToast("物流还没评哦~",this);
        } else {
            // The text is trimmed before measuring, so "  good  " counts 4 characters and is
            // rejected; the trimmed text is what gets sent.
            commentContent = commentEdit.getText().toString().trim();
            if (commentContent.length() < 5) {
                CustomToast.showToast("评价内容不能少于5个字",this);
            } else {
                // Writes the trimmed text back and moves the cursor to its end, so the box shows
                // exactly what will be posted.
                commentEdit.setText(commentContent);
                commentEdit.setSelection(commentContent.length()); // 将光标后移
                return true;
            }
        }

        return false;
    }

    /**
     * Waits 500 ms before calling finish, so the success toast appears while this screen is still
     * open.
     */
    @Background(delay = 500)
    void finishDelayed() {
        finish();
    }

}
