package cc.android.supu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import cc.android.supu.R;
import cc.android.supu.view.TimeButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds FragmentFindByPhone's views and click handlers. Create instances through
 * builder() so that this binding runs.
 */
public final class FragmentFindByPhone_
    extends FragmentFindByPhone
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while super.onCreate runs, so listeners registered
        // during creation attach to it. The previous notifier is restored afterwards so other
        // screens keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // This is null before onCreateView and after onDestroyView, so lookups at those times
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may supply its own view. Only when it returns null is fragment_find_phone
        // inflated, without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_find_phone, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier_.notifyViewChanged(this);
    }

    public static FragmentFindByPhoneBuilder builder() {
        return new FragmentFindByPhoneBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned on every view creation, so they never point into an earlier view.
        phoneInput = ((EditText) hasViews.findViewById(R.id.et_find_phone));
        codeInput = ((EditText) hasViews.findViewById(R.id.et_find_code));
        getCodeButton = ((TimeButton) hasViews.findViewById(R.id.btn_getcode));
        View view_button_confirm = hasViews.findViewById(R.id.button_confirm);
        if (view_button_confirm!= null) {
            view_button_confirm.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentFindByPhone_.this.onClick(view);
                }

            }
            );
        }
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentFindByPhone_.this.onClick(view);
                }

            }
            );
        }
        // initViews runs last so that it sees every bound field.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 105 reaches onPasswordReset. Other codes are left to super.
            case 105:
                onPasswordReset(resultCode,data);
                break;
            default:
                break;
        }
    }

    public static class FragmentFindByPhoneBuilder
        extends FragmentBuilder
    {


        @Override
        public FragmentFindByPhone build() {
            return createFragment();
        }

        public FragmentFindByPhone createFragment() {
            FragmentFindByPhone_ fragment_ = new FragmentFindByPhone_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
