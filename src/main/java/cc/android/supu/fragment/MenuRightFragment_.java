/*
 * Subclass of MenuRightFragment that creates its view, binds every widget field, attaches a click
 * listener to each clickable view and routes activity results by request code. In onCreate it
 * makes its own OnViewChangedNotifier current, registers itself, runs the superclass and then
 * restores the previous notifier. onCreateView keeps the root view, inflating menu_right_fragment
 * when the superclass returns none. onViewCreated fires the notifier, and onViewChanged binds the
 * views through that root and ends with showVersion. The nested builder yields instances that
 * carry its argument bundle.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuRightFragment_ extends MenuRightFragment implements
		HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public void onCreate(Bundle savedInstanceState) {
		// The swap must wrap both registration and super.onCreate, so that the listener is
		// attached to this instance's notifier and not to whichever one was current before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static MenuRightFragmentBuilder builder() {
		return new MenuRightFragmentBuilder();
	}

	/**
	 * Lookups run only within the stored root view and give null before onCreateView has run.
	 */
	public View findViewById(int id) {
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Falls back to inflating the layout with attachToRoot false, leaving it to the fragment
		// manager to add the view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.menu_right_fragment, container,
					false);
		}
		return rootView;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Setting, more and head image are looked up only to attach listeners and are not stored, and
	 * every listener is attached only when its view exists. showVersion runs last because it
	 * writes to versionName, which must be bound first.
	 */
	public void onViewChanged(HasViews hasViews) {
		loggedInPanel = (LinearLayout) hasViews
				.findViewById(R.id.menu_right_fragment_personYes);
		levelImage = (ImageView) hasViews
				.findViewById(R.id.menu_right_fragment_level);
		versionName = (TextView) hasViews
				.findViewById(R.id.menu_right_fragment_versionName);
		loggedOutPanel = (LinearLayout) hasViews
				.findViewById(R.id.menu_right_fragment_personNo);
		evaluateButton = (Button) hasViews
				.findViewById(R.id.menu_right_fragment_Eaid);
		personName = (TextView) hasViews
				.findViewById(R.id.menu_right_fragment_personName);
		payCountButton = (Button) hasViews
				.findViewById(R.id.menu_right_fragment_Paycount);
		avatar = (NetworkImageView) hasViews
				.findViewById(R.id.menu_right_fragment_personImage);
		noReceiptButton = (Button) hasViews
				.findViewById(R.id.menu_right_fragment_NoReceipt);
		noDeliveryButton = (Button) hasViews
				.findViewById(R.id.menu_right_fragment_NoDelivery);
		registButton = (Button) hasViews
				.findViewById(R.id.menu_right_fragment_regist);
		cartButton = (Button) hasViews
				.findViewById(R.id.menu_right_fragment_shopping_cart);
		View view_setting = hasViews
				.findViewById(R.id.menu_right_fragment_setting);
		if (view_setting != null) {
			view_setting.setOnClickListener(new SettingClickListener(this));
		}
		View view_more = hasViews.findViewById(R.id.menu_right_fragment_more);
		if (view_more != null) {
			view_more.setOnClickListener(new MoreClickListener(this));
		}
		if (this.cartButton != null) {
			this.cartButton.setOnClickListener(new CartClickListener(this));
		}
		if (this.loggedOutPanel != null) {
			this.loggedOutPanel.setOnClickListener(new PersonNoClickListener(
					this));
		}
		if (this.registButton != null) {
			this.registButton.setOnClickListener(new RegistClickListener(this));
		}
		if (this.payCountButton != null) {
			this.payCountButton
					.setOnClickListener(new PayCountClickListener(this));
		}
		if (this.noReceiptButton != null) {
			this.noReceiptButton
					.setOnClickListener(new NoReceiptClickListener(this));
		}
		if (this.noDeliveryButton != null) {
			this.noDeliveryButton
					.setOnClickListener(new NoDeliveryClickListener(this));
		}
		View view_headimg = hasViews
				.findViewById(R.id.menu_right_fragment_headimg);
		if (view_headimg != null) {
			view_headimg.setOnClickListener(new HeadImgClickListener(this));
		}
		if (this.evaluateButton != null) {
			this.evaluateButton
					.setOnClickListener(new EvaluateClickListener(this));
		}
		if (this.avatar != null) {
			this.avatar.setOnClickListener(new AvatarClickListener(this));
		}
		showVersion();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 10 reaches onLoginResult and code 11 reaches onPersonResult, matching the codes
		// used when starting login, registration and the profile screen; any other code is only
		// passed to the superclass.
		switch (requestCode) {
		case 10:
			onLoginResult(resultCode, data);
			break;
		case 11:
			onPersonResult(resultCode, data);
			break;
		}
	}

	public static class MenuRightFragmentBuilder extends
			FragmentBuilder<MenuRightFragmentBuilder, MenuRightFragment> {
		public MenuRightFragment build() {
			return create();
		}

		/**
		 * build delegates here; each call gives a new fragment holding the builder's argument
		 * bundle.
		 */
		public MenuRightFragment create() {
			MenuRightFragment_ fragment_ = new MenuRightFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
