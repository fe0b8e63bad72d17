/*
 * Extends FragmentMain to inflate its fragment_main layout, bind its view fields and attach its
 * click handlers once the view exists. onCreate registers this instance on its own
 * OnViewChangedNotifier, and onViewCreated fires that notifier. The notifier then calls
 * onViewChanged, which looks up the fields by id, hooks listeners onto the views it finds and
 * finally runs initViews. findViewById answers from the stored content view, so lookups return
 * null before onCreateView and after onDestroyView. The nested builder creates instances that
 * carry an argument Bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyScrollview;

import cn.iwgang.countdownview.CountdownView;

import cc.android.supu.view.CycleIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentMain_
    extends FragmentMain
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the current one while registering, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView. It is null before that call and after onDestroyView, and
     * findViewById relies on this.
     */
    private View contentView_;

    public FragmentMain_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the static current notifier and returns the
        // old one, so the registration in setupNotifier lands on this instance. The old notifier
        // is restored after super.onCreate so that it is current again for whatever comes next.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Calls made before onCreateView or after onDestroyView get null instead of reaching a
        // missing view tree.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A view from the superclass wins, and fragment_main is inflated only when the superclass
        // returns null. attachToRoot is false because the fragment manager adds the returned view
        // to parent itself.
        contentView_ = super.onCreateView(inflater, parent, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_main, parent, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so any lookup from here on returns null instead of
        // reaching the old view tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void setupNotifier(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, which is why onCreate swaps in
        // onViewChangedNotifier_ first. This fragment reads no arguments here, unlike the two
        // purchase fragments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated so the view from onCreateView is already stored. This is
        // what triggers onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentMain_.FragmentMainBuilder builder() {
        return new FragmentMain_.FragmentMainBuilder();
    }

    /**
     * Runs once per created view, so after each onDestroyView and onCreateView cycle the fields
     * and listeners are rebound to the new views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names do not follow the ids they are bound to; for example boutiqueLabel gets
        // tv_boutique_more. Go by the id. A missing id leaves the field null. A view of another
        // type throws ClassCastException here.
        overseasLabel = ((TextView) hasViews.findViewById(R.id.tv_overseas));
        boutiqueLabel = ((TextView) hasViews.findViewById(R.id.tv_boutique_more));
        arrowRight = ((ImageView) hasViews.findViewById(R.id.img_buying_arrow));
        bondedTitle = ((TextView) hasViews.findViewById(R.id.tv_bonded_title));
        bannerContainer = ((RelativeLayout) hasViews.findViewById(R.id.banner_view));
        bannerLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_bonded));
        signIcon = ((ImageView) hasViews.findViewById(R.id.img_sign));
        bannerIndicator = ((CycleIndicator) hasViews.findViewById(R.id.guidance_indicator));
        bondedArrow = ((ImageView) hasViews.findViewById(R.id.img_bonded_arrow));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        countryIcon1 = ((ImageView) hasViews.findViewById(R.id.img_arrow));
        overseasIcon = ((ImageView) hasViews.findViewById(R.id.img_overseas));
        bondedIcon3 = ((ImageView) hasViews.findViewById(R.id.img_bonded_3));
        countryIcon4 = ((ImageView) hasViews.findViewById(R.id.img_country_3));
        backTopIcon = ((ImageView) hasViews.findViewById(R.id.img_back_top));
        boutiqueIcon = ((ImageView) hasViews.findViewById(R.id.img_boutique));
        iconLabel3 = ((TextView) hasViews.findViewById(R.id.tv_bonded));
        boutiqueHeader = ((LinearLayout) hasViews.findViewById(R.id.ll_boutique_hor));
        badgeText = ((TextView) hasViews.findViewById(R.id.tv_point_buying));
        messageIcon = ((ImageView) hasViews.findViewById(R.id.img_message));
        dayCountdown = ((CountdownView) hasViews.findViewById(R.id.buying_time));
        countryIcon3 = ((ImageView) hasViews.findViewById(R.id.img_country_2));
        bondedLabel = ((TextView) hasViews.findViewById(R.id.tv_bonded_more));
        pointBuyingList = ((RecyclerView) hasViews.findViewById(R.id.rv_buying));
        cabbageIcon = ((ImageView) hasViews.findViewById(R.id.img_cabbage));
        boutiqueArrow = ((ImageView) hasViews.findViewById(R.id.img_boutique_arrow));
        pointBuyingSection = ((LinearLayout) hasViews.findViewById(R.id.ll_point_buying));
        floorList = ((RecyclerView) hasViews.findViewById(R.id.rv_floor));
        boutiqueList = ((RecyclerView) hasViews.findViewById(R.id.rv_boutique));
        overseasSection = ((LinearLayout) hasViews.findViewById(R.id.ll_bonded_area));
        signLabel = ((TextView) hasViews.findViewById(R.id.tv_sign));
        scrollView = ((MyScrollview) hasViews.findViewById(R.id.sv_main));
        cabbageSection = ((LinearLayout) hasViews.findViewById(R.id.ll_top_icon));
        bondedIcon2 = ((ImageView) hasViews.findViewById(R.id.img_bonded_2));
        bondedIcon4 = ((ImageView) hasViews.findViewById(R.id.img_bonded_4));
        bondedIcon1 = ((ImageView) hasViews.findViewById(R.id.img_bonded_1));
        iconLabel1 = ((TextView) hasViews.findViewById(R.id.tv_boutique_icon));
        bondedHeader = ((LinearLayout) hasViews.findViewById(R.id.ll_bonded));
        bannerPager = ((CycleViewPager) hasViews.findViewById(R.id.bannerPager));
        nextSessionText = ((TextView) hasViews.findViewById(R.id.tv_next));
        boutiqueTitle = ((TextView) hasViews.findViewById(R.id.tv_boutique));
        floorSection = ((LinearLayout) hasViews.findViewById(R.id.ll_boutique));
        iconLabel2 = ((TextView) hasViews.findViewById(R.id.tv_cabbage));
        countryIcon2 = ((ImageView) hasViews.findViewById(R.id.img_country_1));
        nightCountdown = ((CountdownView) hasViews.findViewById(R.id.buying_time_night));
        bondedAreaIcon = ((ImageView) hasViews.findViewById(R.id.img_bonded));
        // Containers with no field are looked up locally only to attach a listener. Each null
        // check skips an id the layout lacks, and the views already bound to fields below get the
        // same skip.
        View view_ll_next = hasViews.findViewById(R.id.ll_next);
        if (view_ll_next!= null) {
            view_ll_next.setOnClickListener(new MainClickListener(this));
        }
        if (bondedIcon1 != null) {
            bondedIcon1.setOnClickListener(new MainBondedImage1ClickListener(this));
        }
        if (bondedIcon2 != null) {
            bondedIcon2 .setOnClickListener(new MainBondedImage2ClickListener(this));
        }
        if (bondedIcon3 != null) {
            bondedIcon3 .setOnClickListener(new MainBondedImage3ClickListener(this));
        }
        if (bondedIcon4 != null) {
            bondedIcon4 .setOnClickListener(new MainBondedImage4ClickListener(this));
        }
        View view_ll_boutique_enter = hasViews.findViewById(R.id.ll_boutique_enter);
        if (view_ll_boutique_enter!= null) {
            view_ll_boutique_enter.setOnClickListener(new MainBoutiqueEnterClickListener(this));
        }
        View view_ll_bonded_enter = hasViews.findViewById(R.id.ll_bonded_enter);
        if (view_ll_bonded_enter!= null) {
            view_ll_bonded_enter.setOnClickListener(new MainBondedEnterClickListener(this));
        }
        View view_rl_boutique = hasViews.findViewById(R.id.rl_boutique);
        if (view_rl_boutique!= null) {
            view_rl_boutique.setOnClickListener(new MainBoutiqueClickListener(this));
        }
        View view_rl_cabbage = hasViews.findViewById(R.id.rl_cabbage);
        if (view_rl_cabbage!= null) {
            view_rl_cabbage.setOnClickListener(new MainCabbageClickListener(this));
        }
        View view_rl_bonded = hasViews.findViewById(R.id.rl_bonded_icon);
        if (view_rl_bonded!= null) {
            view_rl_bonded.setOnClickListener(new MainBondedIconClickListener(this));
        }
        if (backTopIcon != null) {
            backTopIcon.setOnClickListener(new MainBackTopClickListener(this));
        }
        View view_rl_overseas = hasViews.findViewById(R.id.rl_overseas_icon);
        if (view_rl_overseas!= null) {
            view_rl_overseas.setOnClickListener(new MainOverseasIconClickListener(this));
        }
        View view_rl_sign = hasViews.findViewById(R.id.rl_sign_icon);
        if (view_rl_sign!= null) {
            view_rl_sign.setOnClickListener(new MainSignIconClickListener(this));
        }
        View view_rl_news = hasViews.findViewById(R.id.rl_message);
        if (view_rl_news!= null) {
            view_rl_news.setOnClickListener(new MainMessageClickListener(this));
        }
        View view_rl_search = hasViews.findViewById(R.id.ll_search);
        if (view_rl_search!= null) {
            view_rl_search.setOnClickListener(new MainSearchClickListener(this));
        }
        View view_rl_buying_full = hasViews.findViewById(R.id.rl_buying);
        if (view_rl_buying_full!= null) {
            view_rl_buying_full.setOnClickListener(new MainBuyingClickListener(this));
        }
        View view_rl_share = hasViews.findViewById(R.id.rl_share);
        if (view_rl_share!= null) {
            view_rl_share.setOnClickListener(new MainShareClickListener(this));
        }
        View view_rl_cj = hasViews.findViewById(R.id.rl_cj);
        if (view_rl_cj!= null) {
            view_rl_cj.setOnClickListener(new MainLuckyDrawClickListener(this));
        }
        View view_rl_code = hasViews.findViewById(R.id.rl_code);
        if (view_rl_code!= null) {
            view_rl_code.setOnClickListener(new MainScanClickListener(this));
        }
        // Numbering is shifted by one here: countryIcon2 is bound to img_country_1 and gets the
        // first country listener. Likewise countryIcon3 gets the second and countryIcon4 the
        // third.
        if (countryIcon2 != null) {
            countryIcon2 .setOnClickListener(new MainCountryImage1ClickListener(this));
        }
        if (countryIcon3 != null) {
            countryIcon3 .setOnClickListener(new MainCountryImage2ClickListener(this));
        }
        if (countryIcon4 != null) {
            countryIcon4 .setOnClickListener(new MainCountryImage3ClickListener(this));
        }
        View view_ll_overseas_enter = hasViews.findViewById(R.id.ll_overseas_enter);
        if (view_ll_overseas_enter!= null) {
            view_ll_overseas_enter.setOnClickListener(new MainOverseasEnterClickListener(this));
        }
        // initViews runs last, so the fields above are already bound and the listeners attached
        // before it uses them.
        initViews();
    }

    /**
     * Collects arguments in the inherited args Bundle. No setters are declared, so instances get
     * whatever that Bundle holds.
     */
    public static class FragmentMainBuilder
        extends FragmentBuilder<FragmentMain_.FragmentMainBuilder, FragmentMain>
    {


        @Override
        public FragmentMain build() {
            // Delegates to create, so both methods return a new FragmentMain_ carrying the current
            // args.
            return create();
        }

        public FragmentMain create() {
            FragmentMain_ fragment_ = new FragmentMain_();
            // Arguments are set right after construction, before the fragment can be added, which
            // setArguments requires.
            fragment_.setArguments(
                args);
            return fragment_;
        }

    }

}
