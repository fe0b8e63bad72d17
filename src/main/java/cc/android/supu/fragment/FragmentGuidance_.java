package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentGuidance_
        extends FragmentGuidance
        implements HasViews, OnViewChangedListener {

    public static final String ARG_POSITION = "position";
    public static final String ARG_LAST_ITEM = "lastItem";
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guidance, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentGuidanceBuilder builder() {
        return new FragmentGuidanceBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goButton = (TextView) hasViews.findViewById(R.id.guidance_fragment_go);
        guideImage = (ImageView) hasViews.findViewById(R.id.guidance_fragment_img);
        if (goButton != null) {
            goButton.setOnClickListener(new GuidanceClickListener(this));
        }
        setupViews();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_POSITION)) {
                position = args.getInt(ARG_POSITION);
            }
            if (args.containsKey(ARG_LAST_ITEM)) {
                lastItem = args.getBoolean(ARG_LAST_ITEM);
            }
        }
    }

    @Override
    public void finishDelayed() {
        BackgroundExecutor.execute(new GuidanceBackgroundTask(this, "",
                2000, ""));
    }

    public static class FragmentGuidanceBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public FragmentGuidance buildFragment() {
            FragmentGuidance_ fragment_ = new FragmentGuidance_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentGuidanceBuilder withPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }

        public FragmentGuidanceBuilder withLastItem(boolean lastItem) {
            args.putBoolean(ARG_LAST_ITEM, lastItem);
            return this;
        }
    }

    // 供后台任务调用父类实现
    void superFinishDelayed() {
        super.finishDelayed();
    }
}
