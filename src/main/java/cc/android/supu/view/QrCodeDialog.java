/*
 * Centred dialog that shows either a QR code or an exchange result, with a close icon and a submit
 * button that both dismiss it. The Activity and Display constructor inflates the layout and fills
 * the public view fields; updateContent then chooses what is shown.
 */
package cc.android.supu.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;

public class QrCodeDialog extends Dialog implements View.OnClickListener{

	public ImageView closeButton;
	public ImageView aboutIcon;
	public TextView titleView;
	public TextView contentView;
	public Button submitButton;
	private Activity activity;

	public QrCodeDialog(Activity cxt, Display display) {
		super(cxt, R.style.CustomProgressDialog);
		this.activity = cxt;
		LayoutInflater inflater = LayoutInflater.from(cxt);
		View v = inflater.inflate(R.layout.dialog_two_dimension_code, null);
		setContentView(v);
		initViews(v);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is 95% of the display width, truncated, so 1080 px gives 1026.
		lp.width = (int) (display.getWidth() * 0.95); // 设置宽度
		getWindow().setAttributes(lp);
		this.setCanceledOnTouchOutside(true);
	}
	
	private void initViews(View v){
		closeButton = (ImageView) v.findViewById(R.id.img_close);
		aboutIcon = (ImageView) v.findViewById(R.id.icon_about);
		titleView = (TextView) v.findViewById(R.id.dialog_title);
		contentView = (TextView) v.findViewById(R.id.dialog_context);
		closeButton.setOnClickListener(this);
		submitButton = (Button) v.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * Only forwards context and theme; no layout is inflated and the view fields stay null.
	 */
	public QrCodeDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 根据类型决定内容是二维码还是提示
	 */
	public void updateContent(int type, String str, Bitmap bitmap){
		// Type 1 ignores str and shows the passed bitmap with a fixed text. Types 2 and 3 ignore
		// bitmap and show str with a fixed success or failure icon. Any other type leaves the
		// dialog unchanged.
		if(type == 1){//主要显示二维码
			titleView.setText("扫二维码分享");
			contentView.setText(R.string.str_two_dimension);
			aboutIcon.setImageBitmap(bitmap);
		}else if(type == 2){
			titleView.setText("兑换成功");
			contentView.setText(str);
			aboutIcon.setImageResource(R.mipmap.icon_inviting_succeed);
		}else if(type == 3){//主要显示兑换失败的提示信息
			titleView.setText("兑换失败");
			contentView.setText(str);
			aboutIcon.setImageResource(R.mipmap.icon_inviting_error);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			dismiss();
			break;
		case R.id.img_close:
			dismiss();
			break;
		}
	}

}
