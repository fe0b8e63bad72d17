/*
 * Full-screen popup showing a tax amount and a description. The top area and the close image both
 * dismiss it, and show() pins it to the bottom and slides the lower view up. setTaxAmount formats
 * the amount and also sets its strike-through, while setTaxDescription sets the text as given.
 */
package cc.android.supu.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.MoneyFormat;

public class TaxPopupWindow extends PopupWindow{
	private Context context;
	private View contentView;
	/**
	 * The sheet part that show() animates; view_top above it acts as the tap-to-close backdrop.
	 */
	private View bottomView;
	private TextView taxAmountView;
	private TextView taxDescView;
	
	public TaxPopupWindow(Context context) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.pw_tax,null);
		initViews(contentView);
		setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions fill the screen, unlike the wrap-height share and gift popups, so the
        // top view can catch outside taps.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
	}
	
	private void initViews(View view){
		bottomView = view.findViewById(R.id.view_bottom);
		View topView = view.findViewById(R.id.view_top);
		topView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ImageView closeImage = (ImageView) view.findViewById(R.id.img_close);
		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		taxAmountView = (TextView) view.findViewById(R.id.tv_tax);
		taxDescView = (TextView) view.findViewById(R.id.tv_tax_des);
	}

	public void show(View view) {
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.popwindow_up);
		bottomView.startAnimation(animation);
	}
	
	/**
	 * Above 50 only the strike-through flag is cleared; the other paint flags are kept.
	 * At 50 or less, including exactly 50, the amount is struck through: 50.0 is
	 * struck, 50.01 is plain.
	 */
	public void setTaxAmount(double taxAmount){
		// The flags live on this TextView's own Paint and persist between calls, so both branches
		// set them explicitly after the text.
		taxAmountView.setText(MoneyFormat.formatPriceFromDouble(taxAmount));
		//税额超过50时去掉删除线
		if(taxAmount > 50){
			taxAmountView.getPaint().setFlags(taxAmountView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}else{
			// Replaces all paint flags instead of adding one, leaving only strike-through and
			// anti-aliasing set.
			taxAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
	}
	
	public void setTaxDescription(String taxDesc){
		taxDescView.setText(taxDesc);
	}
}
