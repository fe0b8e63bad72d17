/*
 * Subclass of MenuFragment that supplies its view, binds its widgets and click handlers, and
 * routes activity results to the right handler. During onCreate it makes its own
 * OnViewChangedNotifier the current one, so that registering itself as a listener lands on that
 * instance, and then restores the previous notifier. onCreateView keeps the root view, inflating
 * menu_fragment if the superclass returns none. onViewCreated fires the notifier, which calls
 * onViewChanged to look up views by id through that root, attach listeners and run initViews.
 * Instances come from the nested builder, which carries the argument bundle.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.android.supu.R;

import com.lee.pullrefresh.ui.PullToRefreshStickyListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_ extends MenuFragment implements HasViews,
		OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public void onCreate(Bundle savedInstanceState) {
		// The swap must wrap both registerListener and super.onCreate, because registration goes
		// to whichever notifier is current; without it this fragment's own notifier would never
		// call onViewChanged.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static MenuFragmentBuilder builder() {
		return new MenuFragmentBuilder();
	}

	/**
	 * Searches only inside the root view stored by onCreateView, so every lookup yields null
	 * before that view exists; the null checks in onViewChanged rely on this.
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
		// A non-null view from the superclass wins, and the layout is inflated only as a fallback.
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.menu_fragment, container,
					false);
		}
		return rootView;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Any widget may be absent from the layout, so each listener is attached only after a null
	 * check. initViews runs last so that it sees every field already bound.
	 */
	public void onViewChanged(HasViews hasViews) {
		errorLayout = (RelativeLayout) hasViews
				.findViewById(R.id.menu_fragment_err);
		topListView = (PullToRefreshStickyListView) hasViews
				.findViewById(R.id.menu_fragment_toplist);
		scanButton = (Button) hasViews.findViewById(R.id.menu_fragment_zx);
		categoryLayout = (LinearLayout) hasViews
				.findViewById(R.id.menu_fragment_category);
		topLayout = (LinearLayout) hasViews
				.findViewById(R.id.menu_fragment_top);
		categoryListView = (PullToRefreshStickyListView) hasViews
				.findViewById(R.id.menu_fragment_categorylist);
		if (errorLayout != null) {
			errorLayout.setOnClickListener(new ErrorClickListener(this));
		}
		View view_search = hasViews
				.findViewById(R.id.menu_fragment_search_btn);
		if (view_search != null) {
			view_search.setOnClickListener(new MenuSearchClickListener(this));
		}
		if (this.scanButton != null) {
			this.scanButton.setOnClickListener(new ConsultClickListener(
					this));
		}
		if (categoryListView != null) {
			categoryListView
					.setOnItemClickListener(new CategoryItemClickListener(this));
		}
		if (topListView != null) {
			topListView.setOnItemClickListener(new TopItemClickListener(this));
		}
		initViews();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The superclass sees every result first, and codes not listed here get no further
		// handling; for example, a result for code 110 goes to onCategoryResult.
		switch (requestCode) {
		case 100:
			onSearchResult(resultCode, data);
			break;
		case 110:
			onCategoryResult(resultCode, data);
			break;
		case 111:
			onBrandResult(resultCode, data);
			break;
		}
	}

	public static class MenuFragmentBuilder extends
			FragmentBuilder<MenuFragmentBuilder, MenuFragment> {
		/**
		 * build is an alias of create; each call makes a new fragment that receives the builder's
		 * argument bundle.
		 */
		public MenuFragment build() {
			return create();
		}

		public MenuFragment create() {
			MenuFragment_ fragment_ = new MenuFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
