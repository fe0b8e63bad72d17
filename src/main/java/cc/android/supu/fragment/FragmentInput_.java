/*
 * Subclass that fills in the annotated members of FragmentInput: it binds the views by id,
 * attaches the two click handlers, and then calls init once the view exists. onCreate installs
 * this instance's notifier just long enough to register the listener, and onViewCreated fires it,
 * so binding happens after onCreateView has stored the root. The nested builder creates the
 * fragment with its argument bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentInput_ extends FragmentInput
        implements HasViews, OnViewChangedListener {

    /**
     * Root view, held from onCreateView until onDestroyView; findViewById returns null outside
     * that window.
     */
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers with whichever notifier is installed at that moment, which onCreate has just set
     * to this instance's own.
     */
    private void registerListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone after super.onCreate, so only this fragment's registration lands on
        // its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView_ == null)? null : rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Inflated with attachToRoot false, because the fragment manager attaches the returned
            // view itself.
            rootView_ = inflater.inflate(R.layout.fragment_input, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is bound before init runs, because setupViews and the fetch callbacks use
        // these views.
        nameText = (TextView) hasViews.findViewById(R.id.tv_name);
        bindLayout = (LinearLayout) hasViews.findViewById(R.id.ll_bind);
        codeInput = (EditText) hasViews.findViewById(R.id.ed_code);
        loadingView = (LoadingView) hasViews.findViewById(R.id.loading);
        timeText = (TextView) hasViews.findViewById(R.id.tv_time);
        newUserLayout = (LinearLayout) hasViews.findViewById(R.id.ll_new);
        oldUserLayout = (LinearLayout) hasViews.findViewById(R.id.ll_old);
        // A click listener is attached only if the view exists in the layout; both buttons go to
        // the same onClick, which tells them apart by id.
        View view_tv_bind = hasViews.findViewById(R.id.tv_bind);
        if (view_tv_bind != null) {
            view_tv_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentInput_.this.onClick(view);
                }
            });
        }
        View view_tv_share = hasViews.findViewById(R.id.tv_share);
        if (view_tv_share != null) {
            view_tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentInput_.this.onClick(view);
                }
            });
        }
        // Runs last, so setupViews sees the bound views and the invite code is fetched as soon as
        // the view is ready.
        init();
    }

    public static FragmentInputBuilder builder() {
        return new FragmentInputBuilder();
    }

    public static class FragmentInputBuilder
            extends FragmentBuilder<FragmentInput_.FragmentInputBuilder, FragmentInput> {
        public FragmentInput create() {
            FragmentInput_ fragmentInput_ = new FragmentInput_();
            // The builder's bundle becomes the fragment's arguments, although this fragment reads
            // none of them.
            fragmentInput_.setArguments(args);
            return fragmentInput_;
        }

        @Override public FragmentInput build() {
            return create();
        }
    }
}
