/*
 * Subclass of MenuLeftFragment that creates its view, binds the two tab buttons and the list, and
 * attaches click handlers to them. onCreate makes this fragment's own OnViewChangedNotifier
 * current while it registers itself and runs the superclass, then restores the previous one.
 * onCreateView stores the root view, inflating menu_left_fragment when the superclass gives none.
 * onViewCreated fires the notifier, so onViewChanged binds views through that root and finally
 * calls setup. The nested builder makes instances that carry its argument bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class MenuLeftFragment_ extends MenuLeftFragment implements
		HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public void onCreate(Bundle savedInstanceState) {
		// Registration goes to whichever notifier is current, so this swap is what links
		// onViewChanged to this fragment's own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static MenuLeftFragmentBuilder builder() {
		return new MenuLeftFragmentBuilder();
	}

	/**
	 * Returns null until onCreateView has stored a root, and looks only within that root.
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
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.menu_left_fragment, container,
					false);
		}
		return rootView;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * setup must come after every field is bound, since it calls methods on list and both buttons
	 * without null checks. The top tab is looked up only to attach its listener and is not kept.
	 */
	public void onViewChanged(HasViews hasViews) {
		categoryButton = (Button) hasViews
				.findViewById(R.id.menu_left_fragment_category);
		list = (StickyListHeadersListView) hasViews
				.findViewById(R.id.menu_left_fragment_list);
		brandButton = (Button) hasViews
				.findViewById(R.id.menu_left_fragment_brand);
		View view_top = hasViews.findViewById(R.id.menu_left_fragment_top);
		if (view_top != null) {
			view_top.setOnClickListener(new LeftTopClickListener(this));
		}
		if (this.categoryButton != null) {
			this.categoryButton
					.setOnClickListener(new LeftCategoryClickListener(this));
		}
		if (this.brandButton != null) {
			this.brandButton.setOnClickListener(new LeftBrandClickListener(this));
		}
		if (this.list != null) {
			this.list.setOnItemClickListener(new LeftItemClickListener(this));
		}
		setup();
	}

	public static class MenuLeftFragmentBuilder extends
			FragmentBuilder<MenuLeftFragmentBuilder, MenuLeftFragment> {
		public MenuLeftFragment build() {
			return create();
		}

		/**
		 * Each call makes a new instance with the builder's arguments; build simply delegates
		 * here.
		 */
		public MenuLeftFragment create() {
			MenuLeftFragment_ fragment_ = new MenuLeftFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
