package cc.android.supu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import cc.android.supu.R;
import cc.android.supu.activity.OrderDetailActivity;
import cc.android.supu.adapter.CancelReasonAdapter;

/**
 * The reason popup window used with OrderDetailActivity. This popup
 * window lists the cancel reasons to let the user choose. When the user clicks
 * the last item, which is the 'other reason', an EditText will appear.
 */
public class ReasonPopupWindow extends PopupWindow {
	private Context context;
	OrderDetailActivity activity;

	View bottomView;

	private View contentView;

	// about dealing the clicks
	private View topView;
	MyListView reasonList;
	CancelReasonAdapter reasonAdapter;
	private Button submitButton;
	EditText reasonEdit;

	// about reasons
	String[] reasons = { "我不想买了。", "信息填写错误，重新下单。", "商城商品缺货了。", "选错商品了，重新下单。",
			"付款遇到问题（如支付宝、银行卡余额不足）", "其他原因" };
	// the reason that cancel. the default is the first item.
	int selectedReason = 0;

	/**
	 * bottomView is looked up here because the touch listener measures against its top edge;
	 * initViews wires the list, input and button before the content is set.
	 */
	public ReasonPopupWindow(Context context) {
		super(context);
		this.context = context;
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.pw_cancel, null);
		this.bottomView = this.contentView.findViewById(R.id.view_bottom);
		initViews();
		// set the layout file
		this.setContentView(contentView);
		// width and height
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// whether can focus
		this.setFocusable(true);
		// set the background semi-transparent
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// resize the content when the soft keyboard shows
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// deal with touch event
		this.contentView.setOnTouchListener(new PopupTouchDismissListener(this));
	}

	/**
	 * show the popup window.The animation will execute when the window shows.
	 */
	public void show(View parent) {
		// Anchored to the bottom edge with no offset; only bottomView slides up, so the area above
		// it appears without animation.
		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// set animation while it shows
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.popwindow_up);
		bottomView.startAnimation(animation);
	}

	/**
	 * initiate the views.
	 */
	private void initViews() {
		topView = contentView.findViewById(R.id.view_top);
		// Tapping the area above the panel dismisses the window without cancelling.
		topView.setOnClickListener(new PopupDismissClickListener(this));
		reasonEdit = (EditText) this.contentView.findViewById(R.id.et_reason);
		// initiate the ListView
		reasonAdapter = new CancelReasonAdapter(reasons, selectedReason);
		reasonList = (MyListView) this.contentView.findViewById(R.id.lv_reason);
		reasonList.setAdapter(reasonAdapter);
		// Hidden at start because the default selection is the first reason, not the last one that
		// needs typed text.
		reasonEdit.setVisibility(View.GONE);
		reasonList.setOnItemClickListener(new ReasonItemClickListener(this));
		// initiate the button
		submitButton = (Button) contentView.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new ReasonSubmitListener(this));
	}

	/**
	 * set the activity.This method gives a reference for callback.
	 */
	public void setActivity(OrderDetailActivity activity) {
		// Must be set before the submit button is clicked: ReasonSubmitListener calls cancelOrder
		// and shows its toast through this activity.
		this.activity = activity;
	}

}
