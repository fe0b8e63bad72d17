package cc.android.supu.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.util.AppPrefs;

public class CustomToast {

	/**
	 * One Toast is shared by every show call, so a new message replaces the one on screen instead
	 * of queueing behind it. It is null before the first show and after cancel.
	 */
	private static Toast toast;

	/**
	 * 样式类别
	 */
	public enum ToastStyle {
		/**
		 * 普通
		 */
		TOAST_NORMAL, /**
		 * 错误提示
		 */
		TOAST_ERROR, /**
		 * 严重消息
		 */
		TOAST_IMPORTANT
	}

	;

	/**
	 * Style of the view now set on toast. show rebuilds the view only when the requested style
	 * differs from it.
	 */
	private static ToastStyle style;

	/**
	 * 创建自定义toast视图
	 * 
	 * @param context
	 * @param id
	 * @param style
	 * @return View
	 */
	private static View createView(Context context, int id, ToastStyle style) {
		View toastView = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
		ImageView iv = (ImageView) toastView.findViewById(R.id.toastimageView);
		switch (style) {
		case TOAST_NORMAL:
			iv.setVisibility(View.GONE);
			break;
		case TOAST_ERROR:
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.icon_toast_error);
			break;
		// TOAST_IMPORTANT leaves the icon as the layout inflates it.
		case TOAST_IMPORTANT:
			break;
		}
		TextView tv = (TextView) toastView.findViewById(R.id.toastTextView);
		tv.setText(id);
		// Text color is picked only when the view is built, so a night mode switch shows once a
		// style change or a cancel forces a rebuild.
		if (AppPrefs.getInstance().isNightMode()) {
			tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.grey));
		} else {
			tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
		}

		return toastView;
	}

	/**
	 * 创建自定义toast视图
	 * 
	 * @param context
	 * @param id
	 * @param style
	 * @return View
	 */
	private static View createView(Context context, CharSequence id, ToastStyle style) {
		View toastView = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
		ImageView iv = (ImageView) toastView.findViewById(R.id.toastimageView);
		switch (style) {
		case TOAST_NORMAL:
			iv.setVisibility(View.GONE);
			break;
		case TOAST_ERROR:
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.icon_toast_error);
			break;
		case TOAST_IMPORTANT:
			break;
		}
		TextView tv = (TextView) toastView.findViewById(R.id.toastTextView);
		tv.setText(id);
		if (AppPrefs.getInstance().isNightMode()) {
			tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.grey));
		} else {
			tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
		}

		return toastView;
	}

	public static Toast getToast() {
		return toast;
	}

	public static void show(int id, Context context) {
		show(id, context, Toast.LENGTH_LONG, ToastStyle.TOAST_NORMAL);
	}

	public static void show(int id, Context context, int duration) {
		show(id, context, duration, ToastStyle.TOAST_NORMAL);
	}

	public static void show(int id, Context context, int duration, ToastStyle style) {
		if (toast == null) {
			// The first call builds the Toast and view with the application context, and later
			// calls reuse them until cancel.
			toast = Toast.makeText(context.getApplicationContext(), id, duration);
			setStyle(style);
			toast.setView(createView(context.getApplicationContext(), id, style));
		} else
			toast.setDuration(duration);

		// Right after creation the style was just stored, so this takes the text-only branch.
		if (style != getStyle()) {
			toast.setView(createView(context.getApplicationContext(), id, style));
			setStyle(style);
		} else
			setText2(toast.getView(), id);

		toast.setDuration(duration);
		toast.show();
	}

	/**
	 * 自定义显示样式
	 * 
	 * @param id
	 *            显示信息id
	 * @param context
	 * @param style
	 *            toast 样式
	 */
	public static void show(int id, Context context, ToastStyle style) {
		show(id, context, Toast.LENGTH_LONG, style);
	}

	/**
	 * 动态修改view中的text
	 * 
	 * @param x
	 *            view
	 * @param id
	 *            需要显示的信息id
	 */
	private static void setText2(View x, int id) {
		TextView myView = (TextView) x.findViewById(R.id.toastTextView);
		myView.setText(id);
	}

	/**
	 * 动态修改view中的text
	 * 
	 * @param x
	 *            view
	 * @param id
	 *            要显示的信息
	 */
	private static void setText3(View x, CharSequence id) {
		TextView myView = (TextView) x.findViewById(R.id.toastTextView);
		myView.setText(id);
	}

	/**
	 * 样式修改
	 * 
	 * @param style
	 *            ToastStyle
	 */
	public static void setStyle(ToastStyle style) {
		CustomToast.style = style;
	}

	/**
	 * 显示长Toast
	 * 
	 * @param id
	 *            用于显示的最终消息
	 * @param context
	 *            Context
	 */
	public static void show(CharSequence id, Context context) {
		show(id, context, Toast.LENGTH_LONG, ToastStyle.TOAST_NORMAL);
	}

	/**
	 * 显示Toast
	 * 
	 * @param id
	 *            用于显示的最终消息
	 * @param context
	 *            Context
	 * @param duration
	 *            显示时间
	 */
	public static void show(CharSequence id, Context context, int duration) {
		show(id, context, duration, ToastStyle.TOAST_NORMAL);
	}

	/**
	 * 显示Toast
	 * 
	 * @param id
	 *            用于显示的最终消息
	 * @param context
	 *            Context
	 * @param duration
	 *            显示时间
	 * @param style
	 *            显示风格
	 */
	public static void show(CharSequence id, Context context, int duration, ToastStyle style) {
		if (toast == null) {
			// The first call builds the Toast and view with the application context, and later
			// calls reuse them until cancel.
			toast = Toast.makeText(context.getApplicationContext(), id, duration);
			setStyle(style);
			toast.setView(createView(context.getApplicationContext(), id, style));
		} else
			toast.setDuration(duration);

		// Right after creation the style was just stored, so this takes the text-only branch.
		if (style != getStyle()) {
			toast.setView(createView(context.getApplicationContext(), id, style));
			setStyle(style);
		} else
			setText3(toast.getView(), id);

		toast.show();
	}

	/**
	 * 显示长Toast
	 *
	 * 
	 * @param id
	 *            用于显示的最终消息
	 * @param context
	 *            Context
	 * @param style
	 *            显示风格
	 */
	public static void show(CharSequence id, Context context, ToastStyle style) {
		show(id, context, Toast.LENGTH_LONG, style);
	}

	/**
	 * 取消toast显示
	 */
	public static void cancel() {
		if (toast != null) {
			toast.cancel();
			// Dropping the instance makes the next show build a fresh Toast and view, picking up
			// the current night mode color.
			toast = null;
		}
	}

	/**
	 * 获取当前样式
	 * 
	 */
	public static ToastStyle getStyle() {
		return style;
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(CharSequence text, Context context) {
		show(text, context);
	}

	public static void showToast(int id, Context context) {
		show(id, context);
	}

	public static void showToast(int id, Context context, int duration) {
		show(id, context, duration);
	}

	public static void showToast(CharSequence text, Context context, int duration) {
		show(text, context, duration);
	}

	/**
	 * 取消toast显示
	 */
	public static void clearToast() {
		cancel();
	}

}
