/*
 * Screen for rating and reviewing one purchased item, described by a ToEaidBaseBean extra. init
 * fills in the item's name, order number, purchase time and image, and listens to three rating
 * bars, whose values onRatingChanged stores as whole-number scores. A submit tap checks that all
 * three scores are non-zero and the trimmed comment is not empty, shows a loading dialog and posts
 * the comment with the scores. Either callback dismisses the dialog and shows the server's
 * message; on success the screen sets RESULT_OK and closes.
 */
package cc.android.supu.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ToEaidBaseBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;


@EActivity(R.layout.activity_add_e)
public class AddEaidActivity extends BaseActionBarActivity implements RatingBar.OnRatingBarChangeListener,ApiCall.ResultCallback {
   
	/**
	 * Required: init reads it without a null check.
	 */
	@Extra
	ToEaidBaseBean toEaidInfo;
	@ViewById(R.id.ratingbar_1)
	RatingBar goodsRatingBar;
	@ViewById(R.id.ratingbar_2)
	RatingBar serviceRatingBar;
	@ViewById(R.id.ratingbar_3)
	RatingBar deliveryRatingBar;
	@ViewById(R.id.prices_view)
	TextView goodsNameView;
	@ViewById(R.id.num_view)
	TextView orderSnView;
	@ViewById(R.id.stock_view)
	TextView purchaseTimeView;
	@ViewById(R.id.imageview)
	SimpleDraweeView goodsImage;
	@ViewById(R.id.edittext_comment_view)
	EditText commentEdit;
	LoadingDialog loadingDialog;
	/**
	 * Holds the trimmed text stored by isCommentNotEmpty, which is what the request sends.
	 */
	private String comment = "";
	
	/**
	 * Each score starts at 5, so a bar the user never touches counts as a full rating.
	 */
	int goodsScore = 5;
	int serviceScore = 5;
	int deliveryScore = 5;
	
	private void setupCommentInput() {
		commentEdit.setOnEditorActionListener(new CommentEditorActionListener(this));
	}
	
	private boolean isCommentNotEmpty() {
		// Writing the trimmed text back makes the editor show what will be sent. For example, "
		// good " becomes "good", and a comment of only spaces becomes empty, which blocks
		// submission.
		comment = commentEdit.getText().toString().trim();
		commentEdit.setText(comment);
		return !StringUtils.isEmpty(comment);
	}
	
	@AfterViews
	void init(){
		loadingDialog = LoadingDialog.create(this);
		goodsRatingBar.setOnRatingBarChangeListener(this);
		serviceRatingBar.setOnRatingBarChangeListener(this);
		deliveryRatingBar.setOnRatingBarChangeListener(this);
		goodsNameView.setText(toEaidInfo.getGoodsName());
		orderSnView.setText("订单号："+ toEaidInfo.getOrderSN());
		// addTime holds seconds as a string, so it is multiplied by 1000 to get milliseconds, for
		// example 1500000000 becomes 1500000000000. A non-numeric value makes Long.valueOf throw.
		purchaseTimeView.setText("购买时间："+ DateUtils.formatTime(Long.valueOf(toEaidInfo.getAddTime()) * 1000L,new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")));
		goodsImage.setImageURI(Uri.parse(toEaidInfo.getImgFile()));
		// Multiplying by white leaves the colours unchanged, so only gray mode actually tints the
		// image.
		if(AppPrefs.getInstance().isGrayMode()){
			goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		}else {
			goodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		}
		setupCommentInput();
	}
	
	@Click(R.id.submit_button)
	void onSubmitClick(View v){
		switch(v.getId()){
		case R.id.submit_button:
			// The scores are checked in a fixed order, and only the first zero score found is
			// reported. An empty comment sends nothing and shows no message.
			if(goodsScore == 0){
				CustomToast.show("请进行商品评分！",this);
			}else if(serviceScore == 0){
				CustomToast.show("请进行服务评分！",this);
			}else if(deliveryScore == 0){
				CustomToast.show("请进行快递评分！",this);
			}else{
				if(isCommentNotEmpty()){
					loadingDialog.setMessage("正在提交评论...");
					loadingDialog.show();
					// Request code 0 is sent, and neither callback checks it.
					new VolleyApiCall(ApiEndpoints.buildMobileUrl("product/","AddGoodsComment"),
							ApiEndpoints.legacyCommentParams(toEaidInfo.getOrderSN(), toEaidInfo.getGoodsSN(), comment, goodsScore, serviceScore, deliveryScore), this, 0)
								.send();
				}
			}
			break;
		}
	}

	@Override
	public void onError(String error, int requestCode) {
		loadingDialog.dismiss();
		CustomToast.show(error, this);
	}

	@Override
	public void onSuccess(JSONObject jsonObject, int requestCode) {
		loadingDialog.dismiss();
		// Type 0 makes the parser return a plain ResultBean, and a retCode of "0" means success.
		ResultBean res = ResponseParser.parseByType(jsonObject, 0);
		if("0".equals(res.getRetCode())){
			CustomToast.show(res.getRetMessage(), this);
			commentEdit.setText(null);
			// The result is set before closing so that the calling screen receives RESULT_OK.
			setResult(RESULT_OK);
			closeDelayed();
		}else{
			CustomToast.show(res.getRetMessage(), this);
		}
	}
	
	/**
	 * Declared to run off the UI thread 500 ms after the call, which gives the success toast time
	 * to show before finish.
	 */
	@Override
	@Background(delay=500)
	void closeDelayed(){
		finish();
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The cast drops the fraction, so 3.5 stars give 3 and 0.5 gives 0; a score of 0 blocks
		// submission.
		int score = (int)rating;
		switch (ratingBar.getId()) {
		case R.id.ratingbar_1:
			goodsScore = score;
			break;
		case R.id.ratingbar_2:
			serviceScore = score;
			break;
		case R.id.ratingbar_3:
			deliveryScore = score;
			break;
		}
		
	}
}
