/*
 * Binds FragmentBSSign to fragment_bs_sign. In onCreate, viewChangedNotifier_ becomes the current
 * notifier while init_ registers this fragment. onViewCreated then fires it, and onViewChanged
 * looks up eighteen views by id, attaches click listeners to five of them and calls loadContent.
 * findViewById searches only rootView, so it finds views only between onCreateView and
 * onDestroyView. The nested builder creates instances that carry the builder's arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentBSSign_
    extends FragmentBSSign
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around init_ and super.onCreate and then restored,
        // so the registration lands on this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_bs_sign, without attaching it, when the superclass
        // returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bs_sign, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the view, which leads to onViewChanged below.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBSSign_.SignBuilder builder() {
        return new FragmentBSSign_.SignBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        rightDrawer = ((RelativeLayout) hasViews.findViewById(R.id.view_right));
        usernameEdit = ((EditText) hasViews.findViewById(R.id.et_username));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        endLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_end));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        birthdayEdit = ((EditText) hasViews.findViewById(R.id.et_birthday));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        addressEdit = ((EditText) hasViews.findViewById(R.id.et_address));
        addressDetailEdit = ((EditText) hasViews.findViewById(R.id.et_address_details));
        sexGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_sex));
        imageEdit = ((EditText) hasViews.findViewById(R.id.et_image));
        usernameText = ((TextView) hasViews.findViewById(R.id.tv_username));
        voteLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_vote));
        bannerImage = ((SimpleDraweeView) hasViews.findViewById(R.id.img_banner));
        giftImage = ((ImageView) hasViews.findViewById(R.id.gift_image));
        boyButton = ((RadioButton) hasViews.findViewById(R.id.rb_boy));
        desEdit = ((EditText) hasViews.findViewById(R.id.et_des));
        mobileEdit = ((EditText) hasViews.findViewById(R.id.et_mobile));
        // Each listener holds this fragment, and a view that wasn't found gets no listener.
        if (submitButton != null) {
            submitButton.setOnClickListener(new BSSignSubmitClickListener(this));
        }
        if (addressEdit != null) {
            addressEdit.setOnClickListener(new BSSignAddressClickListener(this));
        }
        if (birthdayEdit != null) {
            birthdayEdit.setOnClickListener(new BSSignBirthdayClickListener(this));
        }
        if (imageEdit != null) {
            imageEdit.setOnClickListener(new BSSignImageClickListener(this));
        }
        if (giftImage != null) {
            giftImage.setOnClickListener(new BSSignGiftImageClickListener(this));
        }
        // Runs last, because loadContent and initViews use these fields straight away.
        loadContent();
    }

    public static class SignBuilder
        extends FragmentBuilder<FragmentBSSign_.SignBuilder, FragmentBSSign>
    {


        @Override
        public FragmentBSSign build() {
            return create();
        }

        public FragmentBSSign create() {
            // Always creates the binding subclass, so the view wiring applies, and it passes on
            // the builder's args.
            FragmentBSSign_ fragment = new FragmentBSSign_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
