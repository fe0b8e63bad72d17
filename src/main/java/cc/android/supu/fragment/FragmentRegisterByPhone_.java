/*
 * Subclass that wires the annotated registration fragment into the Android lifecycle. During
 * onCreate it makes its own notifier current and registers itself. After onCreateView returns the
 * layout, onViewCreated fires that notifier. This calls onViewChanged, which binds the annotated
 * fields, attaches click listeners and finally runs setupViews. The nested builder creates
 * instances of this subclass with the builder's arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.TimeButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentRegisterByPhone_
        extends FragmentRegisterByPhone
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during onCreate go to this fragment's own notifier; the previous
        // notifier is put back afterwards, so other components keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists or after onDestroyView, so lookups cannot reach a
        // released view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the annotated layout when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_reg_phone, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the view reference so findViewById stops returning stale views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here runs onViewChanged, which binds the fields used by the parent
        // class's code.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentRegisterByPhoneBuilder builder() {
        return new FragmentRegisterByPhoneBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup leaves the field null if its id is missing from the layout.
        agreementText = ((TextView) hasViews.findViewById(R.id.regist_agreement));
        passwordInput = ((EditText) hasViews.findViewById(R.id.regist_password));
        phoneInput = ((EditText) hasViews.findViewById(R.id.regist_phone));
        eyeImage = ((ImageView) hasViews.findViewById(R.id.login_eye));
        registerButton = ((Button) hasViews.findViewById(R.id.button_register));
        codeInput = ((EditText) hasViews.findViewById(R.id.regist_code));
        getCodeButton = ((TimeButton) hasViews.findViewById(R.id.btn_getcode));
        // A listener is attached only to views that were found, each listener receiving this
        // fragment.
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new RegisterByPhoneClickListener(this));
        }
        if (registerButton != null) {
            registerButton.setOnClickListener(new RegisterByPhoneRegisterClickListener(this));
        }
        if (agreementText != null) {
            agreementText.setOnClickListener(new RegisterByPhoneAgreementClickListener(this));
        }
        if (eyeImage != null) {
            eyeImage.setOnClickListener(new RegisterByPhoneEyeClickListener(this));
        }
        // setupViews runs last, after every field it touches has been bound.
        setupViews();
    }

    public static class FragmentRegisterByPhoneBuilder
            extends FragmentBuilder<FragmentRegisterByPhone_.FragmentRegisterByPhoneBuilder, FragmentRegisterByPhone> {

        @Override
        public FragmentRegisterByPhone build() {
            return buildFragment();
        }

        public FragmentRegisterByPhone buildFragment() {
            // Creates the subclass, not the parent, so the view binding above takes place, and
            // passes on the arguments collected by the builder.
            FragmentRegisterByPhone_ fragment_ = new FragmentRegisterByPhone_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
