/*
 * Concrete activity started through intent(...). It binds the parent's view fields and click
 * handlers once a layout is set, then runs initViews. onCreate installs this instance's notifier
 * while super.onCreate runs and this activity registers as listener, then puts the previous
 * notifier back. The setContentView that follows fires notifyViewChanged, which calls
 * onViewChanged. The nested builder makes intents for this class from a context or from either
 * fragment type.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScoreDrawActivity_
    extends ScoreDrawActivity
    implements HasViews, OnViewChangedListener
{
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration has to happen while viewNotifier is current, or onViewChanged would never
		// be called; the previous notifier is put back right after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerViewListener(savedInstanceState) ;
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so the view fields that initViews reads are bound only from
		// this point on.
		setContentView(R.layout.activity_scroe_draw);
	}

	private void registerViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	/**
	 * Each setContentView variant notifies, so views are bound again whichever form is used.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewNotifier.notifyViewChanged(this);
	}

	public static ScoreDrawActivityIntentBuilder intent(Context context) {
		return new ScoreDrawActivityIntentBuilder(context);
	}

	public static ScoreDrawActivityIntentBuilder intent(Fragment fragment) {
		return new ScoreDrawActivityIntentBuilder(fragment);
	}

	public static ScoreDrawActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new ScoreDrawActivityIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On SDK levels below 5 the back key is sent to onBackPressed by hand; the key also goes
		// to super in every case.
		if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Layout ids differ from the field names: img_1..img_10 fill prizeImage1..prizeImage10,
		// and loading, rv_prize, ll_prize, tv_score, img_start and img_banner fill the rest.
		prizeImage5 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_5));
		prizeImage4 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_4));
		prizeImage9 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_9));
		scoreText = ((TextView) hasViews.findViewById(R.id.tv_score));
		prizeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_prize));
		prizeImage10 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_10));
		prizeImage6 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_6));
		loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
		prizeList = ((RecyclerView) hasViews.findViewById(R.id.rv_prize));
		prizeImage2 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_2));
		prizeImage8 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_8));
		prizeImage7 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_7));
		prizeImage1 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_1));
		startButton = ((ImageView) hasViews.findViewById(R.id.img_start));
		prizeImage3 = ((SimpleDraweeView) hasViews.findViewById(R.id.img_3));
		bannerView = ((ImageView) hasViews.findViewById(R.id.img_banner));
		// All three clickable views share onButtonClick, which switches on the view id; a view
		// missing from the layout gets no listener.
		if (startButton!= null) {
			startButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ScoreDrawActivity_ .this.onButtonClick(view);
				}
			});
		}
		View view = hasViews.findViewById(R.id.btn_my_prize);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ScoreDrawActivity_ .this.onButtonClick(view);
				}
			});
		}
		View view1 = hasViews.findViewById(R.id.btn_rule);
		if (view1 != null) {
			view1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ScoreDrawActivity_ .this.onButtonClick(view);
				}
			});
		}
		// initViews runs last, after every field it uses is bound.
		initViews();
	}

	public static class ScoreDrawActivityIntentBuilder
	    extends ActivityIntentBuilder<ScoreDrawActivity_ .ScoreDrawActivityIntentBuilder>
	{
		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public ScoreDrawActivityIntentBuilder(Context context) {
			super(context, ScoreDrawActivity_ .class);
		}

		public ScoreDrawActivityIntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), ScoreDrawActivity_ .class);
			fragment_ = fragment;
		}

		public ScoreDrawActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), ScoreDrawActivity_ .class);
			fragmentSupport_ = fragment;
		}

		/**
		 * A support fragment comes first, then a framework fragment, so the result returns to the
		 * fragment that built the intent; otherwise the context starts it.
		 */
		@Override
		public void startForResult(int requestCode) {
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_ != null) {
					fragment_.startActivityForResult(intent, requestCode);
				} else {
					super.startForResult(requestCode);
				}
			}
		}
	}
}
