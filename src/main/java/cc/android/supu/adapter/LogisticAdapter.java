/*
 * Lists shipment tracking steps, each a LogisticsProcessBean with a text and a time. While
 * binding, the first digit run in the text counts as a phone number when it has at least five
 * digits. The bean is then marked callable and given that number, and the number is shown
 * underlined and colored after the leading text. Row 0 is styled as the current step, and each
 * row's click listener receives this adapter and the row index.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.LogisticsProcessBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticAdapter extends BaseAnimAdapter {
	public LogisticAdapter(List<BaseBean> items,Activity activity) {
		super();
		this.items = items;
		this.activity=activity;
	}

	private Activity activity;
	List<BaseBean> items;
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistic, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		final MyViewHolder myHolder = (MyViewHolder) holder;
		String content = getLogistic(position).getContext();
		// Only the first digit run and the first non-digit run are used. For example, "Call 12345
		// now" gives 12345 and "Call ", so the row reads "Call 12345" and " now" is not shown,
		// while "12345 at gate" reads " at gate12345".
		String phoneNum = extractDigits(content);
		String restStr = extractNonDigits(content);
		// Runs shorter than five digits, such as a lone day number, leave the row as the plain
		// original text and mark the bean not callable.
		if (!StringUtils.isNullOrBlank(phoneNum) && phoneNum.length() >= 5) {
			// The callable flag and the number are written onto the bean itself, so they stay on
			// the item after this view is recycled.
			getLogistic(position).setIsCall(true);
			getLogistic(position).setPhoneNumber(phoneNum);
			myHolder.noteText.setText(restStr + phoneNum);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					myHolder.noteText.getText().toString());
			// Each span runs from the end of the leading text to the end of the string, covering
			// exactly the appended number.
			builder.setSpan(new UnderlineSpan(), restStr.length(),
					builder.length(), 5);
			ForegroundColorSpan span = new ForegroundColorSpan(
					Color.parseColor("#3f8bc0"));
			builder.setSpan(span, restStr.length(), builder.length(),
					5);
			builder.setSpan(new UnderlineSpan(), restStr.length(),
					builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			myHolder.noteText.setText(builder);
		} else {
			getLogistic(position).setIsCall(false);
			myHolder.noteText.setText(getLogistic(position).getContext());
		}

		myHolder.timeText.setText(getLogistic(position).getTime());
		
		// Row 0 is the latest step: divider hidden, the "now" point icon (night variant when the
		// theme flag is set) and 16dp side padding. Other rows use the plain point icon, 20dp
		// padding and a visible divider.
		if (position == 0) {   //第一个物流信息
			
			myHolder.divider.setVisibility(View.INVISIBLE);	
			ViewGroup.LayoutParams lp=myHolder.pointImage.getLayoutParams();
			if(AppPrefs.getInstance().isThemeSupported()){
				myHolder.pointImage.setImageResource(R.mipmap.icon_logistic_point_now_night);
				myHolder.mainLayout.setPadding(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(16),
						ScreenUtils.dpToPx(0));
				myHolder.pointImage.setLayoutParams(lp);
			}else{
				myHolder.pointImage.setImageResource(R.mipmap.icon_logistic_point_now);
				myHolder.pointImage.setLayoutParams(lp);
				myHolder.mainLayout.setPadding(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(16),
					ScreenUtils.dpToPx(0));
				}
			
		} else {
			if(AppPrefs.getInstance().isThemeSupported()){
				myHolder.pointImage.setImageResource(R.mipmap.icon_logistic_point);
				myHolder.mainLayout.setPadding(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(20),
						ScreenUtils.dpToPx(0));
			}else{
				myHolder.pointImage.setImageResource(R.mipmap.icon_logistic_point);	
				myHolder.mainLayout.setPadding(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(20),
						ScreenUtils.dpToPx(0));
				}
			myHolder.divider.setVisibility(View.VISIBLE);		
		}

		myHolder.itemView
				.setOnClickListener(new LogisticItemClickListener(this,
						position));
	}

	public LogisticsProcessBean getLogistic(int position) {
		// Every entry of items must be a LogisticsProcessBean, or this cast throws
		// ClassCastException.
		return (LogisticsProcessBean) items.get(position);
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns the first run of consecutive digits, or an empty string when there is none. The
	 * pattern is compiled again on every call, and extractNonDigits works the same way for
	 * non-digits.
	 */
	public String extractDigits(String src) {
		String expr = "\\d+";
		Pattern pattern = Pattern.compile(expr);
		Matcher matcher = pattern.matcher(src);
		String rltStr = "";
		if (matcher.find()) {
			rltStr = matcher.group(0);
		}

		return rltStr;
	}

	public String extractNonDigits(String src) {
		String expr = "\\D+";
		Pattern pattern = Pattern.compile(expr);
		Matcher matcher = pattern.matcher(src);
		String rltStr = "";
		if (matcher.find()) {
			rltStr = matcher.group(0);
		}

		return rltStr;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public TextView noteText;
		public TextView timeText;
		public View divider;
		public ImageView pointImage;
		public LinearLayout mainLayout;

		public MyViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			divider = rootView.findViewById(R.id.view_1);
			mainLayout = (LinearLayout) rootView.findViewById(R.id.view_logistic_main);
			noteText = (TextView) rootView.findViewById(R.id.logistic_item_note);
			timeText = (TextView) rootView.findViewById(R.id.logistic_item_time);
			pointImage = (ImageView) rootView.findViewById(R.id.logistic_item_image);
		}
	}

}
