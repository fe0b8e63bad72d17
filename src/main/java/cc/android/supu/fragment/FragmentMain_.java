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

/**
 * Subclass of FragmentMain that binds the layout's views and click handlers onto the inherited
 * fields. Create instances through builder() so this subclass, not the bare base class, is used.
 */
public final class FragmentMain_
    extends FragmentMain
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public FragmentMain_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one, so the registration in
        // setupNotifier goes to it. The previous notifier is restored afterwards, so other
        // fragments created later do not report to this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so every lookup in
        // onViewChanged depends on contentView_ having been set first.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A view supplied by the base class takes precedence. Otherwise fragment_main is inflated
        // with attachToRoot false, because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, parent, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_main, parent, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById stops returning views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void setupNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, once contentView_ is set, so the lookups in
        // onViewChanged resolve against the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentMain_.FragmentMainBuilder builder() {
        return new FragmentMain_.FragmentMainBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names do not follow the ids they are bound to; for example tv_timeSale gets
        // tv_boutique_more. Go by the id. A missing id leaves the field null. A view of another
        // type throws ClassCastException here.
        tv_overseas = ((TextView) hasViews.findViewById(R.id.tv_overseas));
        tv_timeSale = ((TextView) hasViews.findViewById(R.id.tv_boutique_more));
        img_buying_arrow = ((ImageView) hasViews.findViewById(R.id.img_buying_arrow));
        tv_title3 = ((TextView) hasViews.findViewById(R.id.tv_bonded_title));
        fl_banner = ((RelativeLayout) hasViews.findViewById(R.id.banner_view));
        rl_floor3 = ((RelativeLayout) hasViews.findViewById(R.id.rl_bonded));
        img_sign = ((ImageView) hasViews.findViewById(R.id.img_sign));
        indicator = ((CycleIndicator) hasViews.findViewById(R.id.guidance_indicator));
        img_bonded_arrow = ((ImageView) hasViews.findViewById(R.id.img_bonded_arrow));
        fl_loading = ((LoadingView) hasViews.findViewById(R.id.loading));
        countryImg1 = ((ImageView) hasViews.findViewById(R.id.img_arrow));
        img_overseas = ((ImageView) hasViews.findViewById(R.id.img_overseas));
        img_bonded3 = ((ImageView) hasViews.findViewById(R.id.img_bonded_3));
        countryImg4 = ((ImageView) hasViews.findViewById(R.id.img_country_3));
        img_top = ((ImageView) hasViews.findViewById(R.id.img_back_top));
        img_boutique = ((ImageView) hasViews.findViewById(R.id.img_boutique));
        tv3 = ((TextView) hasViews.findViewById(R.id.tv_bonded));
        title_want_buy_fixed = ((LinearLayout) hasViews.findViewById(R.id.ll_boutique_hor));
        pointBuyingSign = ((TextView) hasViews.findViewById(R.id.tv_point_buying));
        img_news = ((ImageView) hasViews.findViewById(R.id.img_message));
        clockView = ((CountdownView) hasViews.findViewById(R.id.buying_time));
        countryImg3 = ((ImageView) hasViews.findViewById(R.id.img_country_2));
        tv_plate3 = ((TextView) hasViews.findViewById(R.id.tv_bonded_more));
        lv_timeSale = ((RecyclerView) hasViews.findViewById(R.id.rv_buying));
        img_boutique3 = ((ImageView) hasViews.findViewById(R.id.img_cabbage));
        img_more = ((ImageView) hasViews.findViewById(R.id.img_boutique_arrow));
        rl_timeSale = ((LinearLayout) hasViews.findViewById(R.id.ll_point_buying));
        mListView = ((RecyclerView) hasViews.findViewById(R.id.rv_floor));
        want_buy_lv = ((RecyclerView) hasViews.findViewById(R.id.rv_boutique));
        rl_want_buy = ((LinearLayout) hasViews.findViewById(R.id.ll_bonded_area));
        tv_sign = ((TextView) hasViews.findViewById(R.id.tv_sign));
        scrollView = ((MyScrollview) hasViews.findViewById(R.id.sv_main));
        ll_top_icon = ((LinearLayout) hasViews.findViewById(R.id.ll_top_icon));
        img_bonded2 = ((ImageView) hasViews.findViewById(R.id.img_bonded_2));
        img_bonded4 = ((ImageView) hasViews.findViewById(R.id.img_bonded_4));
        img_bonded = ((ImageView) hasViews.findViewById(R.id.img_bonded_1));
        tv1 = ((TextView) hasViews.findViewById(R.id.tv_boutique_icon));
        title_want_fixed = ((LinearLayout) hasViews.findViewById(R.id.ll_bonded));
        viewpager = ((CycleViewPager) hasViews.findViewById(R.id.bannerPager));
        tv_time_left = ((TextView) hasViews.findViewById(R.id.tv_next));
        tv_title_want = ((TextView) hasViews.findViewById(R.id.tv_boutique));
        rl_wantBuy = ((LinearLayout) hasViews.findViewById(R.id.ll_boutique));
        tv2 = ((TextView) hasViews.findViewById(R.id.tv_cabbage));
        countryImg2 = ((ImageView) hasViews.findViewById(R.id.img_country_1));
        nightClockView = ((CountdownView) hasViews.findViewById(R.id.buying_time_night));
        img_bond = ((ImageView) hasViews.findViewById(R.id.img_bonded));
        // A listener is attached only when its view exists. A layout without one of these ids
        // silently loses that click action.
        View view_ll_next = hasViews.findViewById(R.id.ll_next);
        if (view_ll_next!= null) {
            view_ll_next.setOnClickListener(new MainClickListener(this));
        }
        if (img_bonded != null) {
            img_bonded.setOnClickListener(new MainTwelfthClickListener(this));
        }
        if (img_bonded2 != null) {
            img_bonded2 .setOnClickListener(new MainSeventeenthClickListener(this));
        }
        if (img_bonded3 != null) {
            img_bonded3 .setOnClickListener(new MainEighteenthClickListener(this));
        }
        if (img_bonded4 != null) {
            img_bonded4 .setOnClickListener(new MainNineteenthClickListener(this));
        }
        View view_ll_boutique_enter = hasViews.findViewById(R.id.ll_boutique_enter);
        if (view_ll_boutique_enter!= null) {
            view_ll_boutique_enter.setOnClickListener(new MainTwentiethClickListener(this));
        }
        View view_ll_bonded_enter = hasViews.findViewById(R.id.ll_bonded_enter);
        if (view_ll_bonded_enter!= null) {
            view_ll_bonded_enter.setOnClickListener(new MainTwentyFirstClickListener(this));
        }
        View view_rl_boutique = hasViews.findViewById(R.id.rl_boutique);
        if (view_rl_boutique!= null) {
            view_rl_boutique.setOnClickListener(new MainTwentySecondClickListener(this));
        }
        View view_rl_cabbage = hasViews.findViewById(R.id.rl_cabbage);
        if (view_rl_cabbage!= null) {
            view_rl_cabbage.setOnClickListener(new MainTwentyThirdClickListener(this));
        }
        View view_rl_bonded = hasViews.findViewById(R.id.rl_bonded_icon);
        if (view_rl_bonded!= null) {
            view_rl_bonded.setOnClickListener(new MainSecondClickListener(this));
        }
        if (img_top != null) {
            img_top.setOnClickListener(new MainThirdClickListener(this));
        }
        View view_rl_overseas = hasViews.findViewById(R.id.rl_overseas_icon);
        if (view_rl_overseas!= null) {
            view_rl_overseas.setOnClickListener(new MainFourthClickListener(this));
        }
        View view_rl_sign = hasViews.findViewById(R.id.rl_sign_icon);
        if (view_rl_sign!= null) {
            view_rl_sign.setOnClickListener(new MainFifthClickListener(this));
        }
        View view_rl_news = hasViews.findViewById(R.id.rl_message);
        if (view_rl_news!= null) {
            view_rl_news.setOnClickListener(new MainSixthClickListener(this));
        }
        View view_rl_search = hasViews.findViewById(R.id.ll_search);
        if (view_rl_search!= null) {
            view_rl_search.setOnClickListener(new MainSeventhClickListener(this));
        }
        View view_rl_buying_full = hasViews.findViewById(R.id.rl_buying);
        if (view_rl_buying_full!= null) {
            view_rl_buying_full.setOnClickListener(new MainEighthClickListener(this));
        }
        View view_rl_share = hasViews.findViewById(R.id.rl_share);
        if (view_rl_share!= null) {
            view_rl_share.setOnClickListener(new MainNinthClickListener(this));
        }
        View view_rl_cj = hasViews.findViewById(R.id.rl_cj);
        if (view_rl_cj!= null) {
            view_rl_cj.setOnClickListener(new MainTenthClickListener(this));
        }
        View view_rl_code = hasViews.findViewById(R.id.rl_code);
        if (view_rl_code!= null) {
            view_rl_code.setOnClickListener(new MainEleventhClickListener(this));
        }
        if (countryImg2 != null) {
            countryImg2 .setOnClickListener(new MainThirteenthClickListener(this));
        }
        if (countryImg3 != null) {
            countryImg3 .setOnClickListener(new MainFourteenthClickListener(this));
        }
        if (countryImg4 != null) {
            countryImg4 .setOnClickListener(new MainFifteenthClickListener(this));
        }
        View view_ll_overseas_enter = hasViews.findViewById(R.id.ll_overseas_enter);
        if (view_ll_overseas_enter!= null) {
            view_ll_overseas_enter.setOnClickListener(new MainSixteenthClickListener(this));
        }
        // Called last, after every field and listener is assigned. It runs again each time the
        // view is recreated.
        initViews();
    }

    /**
     * Has no argument setters, so fragments built here carry only whatever FragmentBuilder puts in
     * args.
     */
    public static class FragmentMainBuilder
        extends FragmentBuilder<FragmentMain_.FragmentMainBuilder, FragmentMain>
    {


        @Override
        public FragmentMain build() {
            return create();
        }

        /**
         * Returns the subclass typed as FragmentMain, so the view binding is always present.
         */
        public FragmentMain create() {
            FragmentMain_ fragment_ = new FragmentMain_();
            fragment_.setArguments(
                args);
            return fragment_;
        }

    }

}
