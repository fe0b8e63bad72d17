/*
 * Extends FragmentOpenPurchaseTab to read the tab name from arguments, inflate
 * fragment_open_purchase_tab and bind its two views before bindTab runs. onCreate registers this
 * instance on its own notifier and copies the argument into tabName. onViewCreated then fires the
 * notifier, which calls onViewChanged to bind tabText and tabLayout and then run bindTab. The
 * builder writes the name under TAB_NAME, the same key readArguments reads.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentOpenPurchaseTab_
    extends FragmentOpenPurchaseTab
    implements HasViews, OnViewChangedListener
{
    /**
     * Key shared by the builder setter and readArguments. Changing only one side leaves tabName
     * null.
     */
    public static final String TAB_NAME = "tabName";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public FragmentOpenPurchaseTab_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so setupNotifier registers on it, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView clears contentView_.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, parent, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass supplies no view. attachToRoot is false because
            // the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_open_purchase_tab, parent, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void setupNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs inside onCreate, before any view exists, so tabName is set by the time bindTab runs
        // from onViewChanged.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentOpenPurchaseTab_.FragmentOpenPurchaseTabBuilder builder() {
        return new FragmentOpenPurchaseTab_.FragmentOpenPurchaseTabBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tabText is bound to tv_tab, not to a tabText id. bindTab is called after both lookups so
        // it can write to tabText.
        tabText = ((TextView) hasViews.findViewById(R.id.tv_tab));
        tabLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_tab));
        bindTab();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments or no key, tabName keeps its current value, which is null on a fresh
        // instance.
        if (args!= null) {
            if (args.containsKey(TAB_NAME)) {
                tabName = args.getString(TAB_NAME);
            }
        }
    }

    public static class FragmentOpenPurchaseTabBuilder
        extends FragmentBuilder<FragmentOpenPurchaseTab_.FragmentOpenPurchaseTabBuilder, FragmentOpenPurchaseTab>
    {


        @Override
        public FragmentOpenPurchaseTab build() {
            return create();
        }

        public FragmentOpenPurchaseTab create() {
            FragmentOpenPurchaseTab_ fragment_ = new FragmentOpenPurchaseTab_();
            fragment_.setArguments(
                args);
            return fragment_;
        }

        public FragmentOpenPurchaseTab_.FragmentOpenPurchaseTabBuilder setTabName(String tabName) {
            args.putString(TAB_NAME, tabName);
            return this;
        }

        /**
         * Alias of setTabName that writes the same key.
         */
        public FragmentOpenPurchaseTab_.FragmentOpenPurchaseTabBuilder title(String tabName) {
            return setTabName(tabName);
        }

    }

}
