/*
 * Binds SearchHistoryActivity's views, click handlers and launch extra, and offers an intent
 * builder to start it. onCreate makes onViewChangedNotifier_ current while init_ registers this
 * activity on it and copies the "code" extra into sourceCode, then restores the previous notifier
 * and sets the layout. Each setContentView variant fires onViewChanged, which looks up the view
 * fields, routes four clickable views to SearchHistoryActivity.onClick, and finally calls
 * onViewsReady. IntentBuilder.code writes the extra that is read here.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.supumall.view.TagCloudView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHistoryActivity_
    extends SearchHistoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The extra key read by injectExtras_ and written by IntentBuilder.code. It is not the field
     * name sourceCode.
     */
    public final static String EXTRA_CODE = "code";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ attaches to whichever notifier is current, so this one
        // is swapped in first. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so view binding and onViewsReady run here, after
        // the extras have been injected.
        setContentView(R.layout.activity_search_history);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static SearchHistoryActivity_.IntentBuilder
        intent(Context context)
    {
        return new SearchHistoryActivity_.IntentBuilder(context);
    }

    public static SearchHistoryActivity_.IntentBuilder
        intent(android.support.v4.app.Fragment supportFragment)
    {
        return new SearchHistoryActivity_.IntentBuilder(supportFragment);
    }

    public static SearchHistoryActivity_.IntentBuilder
        intent(android.app.Fragment fragment)
    {
        return new SearchHistoryActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is the back key mapped to onBackPressed, and only for the
        // first, non-repeated press. The event always goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is attached or onViewsReady runs, since
        // setupViews uses them. A view missing from the layout leaves its field null.
        historyTipLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_historytip));
        searchInput = ((EditText) hasViews.findViewById(R.id.et_search));
        historyList = ((RecyclerView) hasViews.findViewById(R.id.rv_search_history));
        searchLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_search));
        cueList = ((RecyclerView) hasViews.findViewById(R.id.rv_search_cue));
        dividerLine = ((LinearLayout) hasViews.findViewById(R.id.view_line));
        cancelButton = ((ImageView) hasViews.findViewById(R.id.img_cancel));
        hotTagCloud = ((TagCloudView) hasViews.findViewById(R.id.tag_hot));
        hotLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_hot));
        historyTagCloud = ((TagCloudView) hasViews.findViewById(R.id.tag_history));
        historyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_history));
        historyTipText = ((TextView) hasViews.findViewById(R.id.tv_historytip));
        View view_btn_search = hasViews.findViewById(R.id.btn_search);
        if (view_btn_search!= null) {
            view_btn_search.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SearchHistoryActivity_.this.onClick(view);
                }
            });
        }
        // cancelButton was looked up just above, so it is reused instead of calling findViewById a
        // second time.
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SearchHistoryActivity_.this.onClick(view);
                }
            });
        }
        View view_img_back = hasViews.findViewById(R.id.img_back);
        if (view_img_back!= null) {
            view_img_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SearchHistoryActivity_.this.onClick(view);
                }
            });
        }
        View view_btn_clear = hasViews.findViewById(R.id.btn_clear);
        if (view_btn_clear!= null) {
            view_btn_clear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SearchHistoryActivity_.this.onClick(view);
                }
            });
        }
        // Called last, so every bound field is already set.
        onViewsReady();
    }

    private void injectExtras_() {
        // With no extras or no "code" key, sourceCode keeps its current value, which is 0 on first
        // creation.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_CODE)) {
                this.sourceCode = extras_.getInt(EXTRA_CODE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a new intent update sourceCode.
        injectExtras_();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<SearchHistoryActivity_.IntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, SearchHistoryActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchHistoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchHistoryActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Starting from a fragment makes the result return to that fragment. The support fragment
         * is tried first, then the platform fragment, and otherwise the builder's context is used.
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

        public SearchHistoryActivity_.IntentBuilder code(int code) {
            // Sets the extra that injectExtras_ copies into sourceCode. For example, code(100)
            // makes openGoodsList return its keyword as a result.
            return super.extra("code", code);
        }

    }

}
