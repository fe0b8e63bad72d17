/*
 * Extends FragmentTicket with lifecycle wiring. onCreate reads the integer "type" argument into
 * ticketType and registers this object with a notifier, and onCreateView keeps the inflated
 * fragment_ticket root. onViewCreated then fires the notifier so that onViewChanged binds the
 * views by id, hooks tv_bind to onBindClick and calls initViews. Since the argument is read in
 * onCreate, ticketType is already set when initViews decides whether to show the code input. The
 * nested builder stores that argument in a new instance's bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentTicket_
    extends FragmentTicket
    implements HasViews, OnViewChangedListener
{

    public final static String ARG_TYPE = "type";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only while init_ registers the listener, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups work only between onCreateView and onDestroyView; outside that window they
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_ticket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentTicketBuilder newBuilder() {
        return new FragmentTicketBuilder();
    }

    public static FragmentTicketBuilder builder() {
        return newBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        codeInput = ((EditText) hasViews.findViewById(R.id.et_code));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        topLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_top));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        ticketList = ((RecyclerView) hasViews.findViewById(R.id.rv_ticket));
        // The bind button is looked up only to attach the click handler and is not kept in a
        // field; if it is absent, no handler is set.
        View view_tv_bind = hasViews.findViewById(R.id.tv_bind);
        if (view_tv_bind!= null) {
            view_tv_bind.setOnClickListener(
                new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        FragmentTicket_ .this.onBindClick(view);
                    }

                }
            );
        }
        // Runs after all views are bound, since initViews uses them and immediately sends the
        // first-page request.
        initViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // A missing key leaves ticketType at its default 0, which hides the code input in
            // setupViews.
            if (args.containsKey(ARG_TYPE)) {
                ticketType = args.getInt(ARG_TYPE);
            }
        }
    }

    public static class FragmentTicketBuilder
        extends FragmentBuilder<FragmentTicket_.FragmentTicketBuilder, FragmentTicket>
    {


        @Override
        public FragmentTicket build() {
            return newFragment();
        }

        public FragmentTicket newFragment() {
            FragmentTicket_ fragment_ = new FragmentTicket_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentTicketBuilder type(int type) {
            args.putInt(ARG_TYPE, type);
            return this;
        }

        /**
         * Alias for type; both write the same key, so the last call wins.
         */
        public FragmentTicketBuilder ticketStatus(int type) {
            return type(type);
        }

    }

}
