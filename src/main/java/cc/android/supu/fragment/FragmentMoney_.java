/*
 * Subclass that binds FragmentMoney's views and clicks and builds new instances. During onCreate
 * it swaps in its own notifier so init_ registers this fragment as a view-change listener, then
 * puts the previous notifier back. After onViewCreated that notifier calls onViewChanged, which
 * looks up each view by id, wires the four click targets to onButtonClick and finally calls
 * setupViews. findViewById works against the content view kept from onCreateView until
 * onDestroyView. FragmentMoneyBuilder creates the subclass and attaches the builder's arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentMoney_
    extends FragmentMoney
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier that ends up holding this fragment as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier, register through init_, run super.onCreate, then
        // restore the previous notifier; the registration only reaches this instance's notifier
        // while the swap is in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, lookups return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass creates no view, the fragment_money layout is inflated without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_money, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so later lookups return null rather than views from
        // the destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, when contentView_ is set and findViewById can
        // resolve ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentMoney_.FragmentMoneyBuilder builder() {
        return new FragmentMoney_.FragmentMoneyBuilder();
    }

    /**
     * Binds each field to its layout id; any view missing from the layout leaves its field null,
     * and only the click targets are null-checked here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSeeDetail = ((TextView) hasViews.findViewById(R.id.tv_see));
        btnMore = ((TextView) hasViews.findViewById(R.id.btn_more));
        imgSecond = ((SimpleDraweeView) hasViews.findViewById(R.id.img_2));
        rankingList = ((RecyclerView) hasViews.findViewById(R.id.rv_ranking_list));
        tvCashFirst = ((TextView) hasViews.findViewById(R.id.tv_cash_1));
        tvNameFirst = ((TextView) hasViews.findViewById(R.id.tv_name_1));
        tvFirstHint = ((TextView) hasViews.findViewById(R.id.tv_1));
        tvCashThird = ((TextView) hasViews.findViewById(R.id.tv_cash_3));
        tvNameSecond = ((TextView) hasViews.findViewById(R.id.tv_name_2));
        tvNameThird = ((TextView) hasViews.findViewById(R.id.tv_name_3));
        imgThird = ((SimpleDraweeView) hasViews.findViewById(R.id.img_3));
        tvMoney = ((TextView) hasViews.findViewById(R.id.tv_money));
        historyList = ((RecyclerView) hasViews.findViewById(R.id.rv_history));
        tvInviteCode = ((TextView) hasViews.findViewById(R.id.tv_code));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        tvSecondHint = ((TextView) hasViews.findViewById(R.id.tv_2));
        imgFirst = ((SimpleDraweeView) hasViews.findViewById(R.id.img_1));
        tvCashSecond = ((TextView) hasViews.findViewById(R.id.tv_cash_2));
        // tv_share, tv_share1 and tv_des are not kept as fields; each one only gets a listener
        // that forwards to onButtonClick.
        View view_tv_share = hasViews.findViewById(R.id.tv_share);
        if (view_tv_share!= null) {
            view_tv_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FragmentMoney_.this.onButtonClick(view);
                }

            }
            );
        }
        View view_tv_share1 = hasViews.findViewById(R.id.tv_share1);
        if (view_tv_share1 != null) {
            view_tv_share1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FragmentMoney_.this.onButtonClick(view);
                }

            }
            );
        }
        View view_tv_des = hasViews.findViewById(R.id.tv_des);
        if (view_tv_des!= null) {
            view_tv_des.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FragmentMoney_.this.onButtonClick(view);
                }

            }
            );
        }
        // btnMore reuses the field bound above, so its listener is attached only when that view
        // was found.
        if (btnMore!= null) {
            btnMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FragmentMoney_.this.onButtonClick(view);
                }

            }
            );
        }
        // Called last so every field is bound before initViews reads the hint texts and sets up
        // the lists.
        setupViews();
    }

    public static class FragmentMoneyBuilder
        extends FragmentBuilder<FragmentMoney_.FragmentMoneyBuilder, FragmentMoney>
    {


        @Override
        public FragmentMoney build() {
            return createFragment();
        }

        /**
         * Returns a FragmentMoney_ rather than the base class, so the binding above takes place;
         * args come from the builder.
         */
        public FragmentMoney createFragment() {
            FragmentMoney_ fragment_ = new FragmentMoney_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
