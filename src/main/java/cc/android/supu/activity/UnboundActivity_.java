/*
 * Subclass of UnboundActivity that performs the wiring its annotations declare: it loads the title
 * string, sets the layout, looks up the views, attaches row click listeners and then calls
 * initFlingView. onCreate briefly installs this instance's notifier so that registering as
 * listener in init_ attaches to it, and then restores the previous notifier. Each setContentView
 * overload fires onViewChanged, so the views are looked up again whenever the content changes. The
 * nested builder makes intents for starting the screen from a Context or a support Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnboundActivity_ extends UnboundActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must surround init_, because registerOnViewChangedListener attaches to
		// whichever notifier is current.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout after super.onCreate triggers onViewChanged and thus initFlingView.
		// By then init_ has already filled in title.
		setContentView(R.layout.acticity_unbound);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources_ = getResources();
		// Loaded before any view exists so that initFlingView, reached via setContentView, sees a
		// non-null title.
		title = resources_.getString(R.string.title_bound);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static UnboundActivityBuilder intent(Context context) {
		return new UnboundActivityBuilder(context);
	}

	public static UnboundActivityBuilder intent(Fragment supportFragment) {
		return new UnboundActivityBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before ECLAIR (API 5) the framework does not route the back key to onBackPressed, so it
		// is called by hand on the first, non-repeated press.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		sinaUnbindText = (TextView) hasViews.findViewById(R.id.sinaUNTV);
		sinaTokenLayout = (RelativeLayout) hasViews
				.findViewById(R.id.setting_sinaToken);
		tencentTokenLayout = (RelativeLayout) hasViews
				.findViewById(R.id.setting_tecentToken);
		sinaText = (TextView) hasViews.findViewById(R.id.sinaTV);
		tencentUnbindText = (TextView) hasViews.findViewById(R.id.tecentUNTV);
		tencentText = (TextView) hasViews.findViewById(R.id.tecentTV);

		// A layout without these IDs yields null from findViewById, so listeners are attached only
		// when the row exists.
		if (sinaTokenLayout != null) {
			sinaTokenLayout.setOnClickListener(new SinaTokenClickListener(this));
		}

		if (tencentTokenLayout != null) {
			tencentTokenLayout
					.setOnClickListener(new TencentTokenClickListener(this));
		}
		// Called last, after every field is assigned, because refreshBindState writes to the text
		// views.
		initFlingView();
	}

	public static class UnboundActivityBuilder extends
			ActivityIntentBuilder<UnboundActivityBuilder> {

		private Fragment fragment;

		public UnboundActivityBuilder(Context context) {
			super(context, UnboundActivity_.class);
		}

		/**
		 * The fragment must already be attached, since getActivity() supplies the Context for the
		 * intent.
		 */
		public UnboundActivityBuilder(Fragment fragment) {
			super(fragment.getActivity(), UnboundActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// When built from a fragment, the result goes back to that fragment's onActivityResult
			// rather than the host activity's.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				super.startForResult(requestCode);
			}

		}

	}
}
