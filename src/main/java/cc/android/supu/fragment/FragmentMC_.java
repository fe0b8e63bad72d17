/*
 * Extends FragmentMC to supply the view binding and click wiring that its annotations ask for.
 * onCreate registers this object with a private notifier, and onCreateView inflates fragment_mc
 * and keeps its root. onViewCreated then fires the notifier, which lands in onViewChanged to look
 * up each field by id, attach the click listeners and finally call afterViews. findViewById
 * resolves against the kept root, which onDestroyView clears. The nested builder returns an
 * instance of this subclass with its arguments attached.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentMC_
    extends FragmentMC
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is private to the instance, so only the listener registered during onCreate,
     * which is this object, is told when the view is ready.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one while init_ registers its listener,
        // and the old one is restored afterwards so that registrations made elsewhere do not land
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it supplies one; otherwise the layout is inflated without
        // attaching it, because the fragment manager adds the returned view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mc, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes later findViewById calls return null, and lets the old view tree
        // be freed while the fragment instance lives on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after super.onViewCreated lets the view finish its own setup first; this call is
        // what drives onViewChanged.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentMCBuilder builder() {
        return new FragmentMCBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before afterViews runs at the end, so setup can use them all; an
        // id that is missing from the layout leaves its field null.
        memberChildText = ((TextView) hasViews.findViewById(R.id.tv_member_child));
        memberClubText = ((TextView) hasViews.findViewById(R.id.tv_member_club));
        motherChildIcon = ((ImageView) hasViews.findViewById(R.id.icon_mother_child));
        babyShowText = ((TextView) hasViews.findViewById(R.id.tv_baby_show));
        motherChildLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_mother_child));
        memberClubIcon = ((ImageView) hasViews.findViewById(R.id.icon_member_club));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        babyShowIcon = ((ImageView) hasViews.findViewById(R.id.icon_baby_show));
        titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.title));
        scanIcon = ((ImageView) hasViews.findViewById(R.id.icon_scan));
        mainLayout = ((LinearLayout) hasViews.findViewById(R.id.view_main));
        sweepLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_sweep));
        babyShowLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_baby_show));
        scanText = ((TextView) hasViews.findViewById(R.id.tv_scan));
        memberClubLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_member_club));
        // A listener is attached only where the view exists, and each listener is handed this
        // fragment.
        if (memberClubLayout!= null) {
            memberClubLayout.setOnClickListener(new MCClickListener(this));
        }
        if (motherChildLayout!= null) {
            motherChildLayout.setOnClickListener(new MCMotherChildClickListener(this));
        }
        if (babyShowLayout!= null) {
            babyShowLayout.setOnClickListener(new MCBabyShowClickListener(this));
        }
        if (sweepLayout!= null) {
            sweepLayout.setOnClickListener(new MCSweepClickListener(this));
        }
        // The mother-gift row has no field, so it is looked up here only to attach its listener.
        View view_rl_mother_gift = hasViews.findViewById(R.id.rl_mother_gift);
        if (view_rl_mother_gift!= null) {
            view_rl_mother_gift.setOnClickListener(new MCMotherGiftClickListener(this));
        }
        // This is called last, after binding and wiring, and again each time a new view is
        // created.
        afterViews();
    }

    public static class FragmentMCBuilder
        extends FragmentBuilder<FragmentMC_.FragmentMCBuilder, FragmentMC>
    {


        @Override
        public FragmentMC build() {
            // build and create return the same kind of instance, and create also hands over the
            // arguments collected in FragmentBuilder.
            return create();
        }

        public FragmentMC create() {
            // Creating FragmentMC_ rather than a plain FragmentMC is what brings in the binding
            // above; a plain FragmentMC would leave its view fields null.
            FragmentMC_ fragment_ = new FragmentMC_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
