/*
 * Extends the category screen with the view binding, extra loading and launch helpers it relies
 * on. onCreate makes this instance's OnViewChangedNotifier the current one, registers itself on
 * it, reads the title string and the "bean" extra, runs the parent onCreate, then restores the
 * previous notifier and sets the layout. Each setContentView call fires the notifier, which
 * reaches onViewChanged to look up the list, attach its item click listener and run initFlingView.
 * CategoryIntentBuilder builds the Intent that carries the brand bean to this screen.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.greenbean.BrandDetailBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class CategoryActivity_
    extends CategoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by loadExtras and withBean, so a caller can also put the bean under this constant
     * directly.
     */
    public final static String EXTRA_BEAN = "bean";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registration in init_ land on it;
        // the old one is put back after the parent onCreate so it is not left replaced.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before the parent onCreate, so title and brand are already set when that code
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cc.android.supu.R.layout.category);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(cc.android.supu.R.string.title_category);
        loadExtras(getIntent().getExtras());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static CategoryActivity_ .CategoryIntentBuilder newIntentBuilder(Context context) {
        return new CategoryActivity_ .CategoryIntentBuilder(context);
    }

    public static CategoryActivity_ .CategoryIntentBuilder newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new CategoryActivity_ .CategoryIntentBuilder(fragment);
    }

    public static CategoryActivity_ .CategoryIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return newIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5: the first press of back (repeat count 0) calls
        // onBackPressed, and the event still goes on to the parent.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event) ;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null when the current layout lacks this id; the click listener is then skipped, but
        // initFlingView still runs.
        categoryList = (StickyListHeadersListView) hasViews.findViewById(cc.android.supu.R.id.category_list);
        if (categoryList!= null) {
            categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
        }
        initFlingView();
    }

    private void loadExtras(Bundle extras) {
        if (extras!= null) {
            // A missing key leaves brand as it was rather than clearing it; a null extras bundle
            // does the same.
            if (extras.containsKey("bean")) {
                brand = ((BrandDetailBean)(extras.getSerializable("bean")));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps brand in step when the activity is handed a new Intent.
        loadExtras(newIntent.getExtras());
    }

    public static class CategoryIntentBuilder
        extends ActivityIntentBuilder<CategoryActivity_ .CategoryIntentBuilder>
    {

        private Fragment fragment;

        public CategoryIntentBuilder(Context context) {
            super(context, CategoryActivity_ .class);
        }

        public CategoryIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity supplies the Context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), CategoryActivity_ .class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launching through the fragment sends the result to the fragment's onActivityResult
            // instead of the activity's.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public CategoryActivity_ .CategoryIntentBuilder withBean(BrandDetailBean bean) {
            return super.extra("bean", bean);
        }

        /**
         * Same as withBean.
         */
        public CategoryActivity_ .CategoryIntentBuilder brand(BrandDetailBean bean) {
            return withBean(bean);
        }

    }

}
