/*
 * Subclass of TicketFragment that reads its type and state arguments and supplies its layout.
 * After the view is created it binds the list, empty and error views, attaches the retry click and
 * item click handlers, then calls setupViews. onCreate registers it with a notifier that
 * onViewCreated fires, so binding happens only once the root view exists. The nested builder puts
 * type and state into the arguments bundle before creating the fragment.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cc.android.supu.R;
import cc.android.supu.bean.TicketBaseBean;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketFragment_
    extends TicketFragment
    implements HasViews, OnViewChangedListener
{

    public final static String ARG_TYPE = "type";
    public final static String ARG_STATE = "state";
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and argument reading happen while this fragment's notifier is current, and
        // the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView stores the root view, lookups return null instead of failing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it returns one; otherwise the ticket_fragment layout is
        // inflated without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ticket_fragment, container, false);
        }
        return rootView;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static TicketFragmentBuilder builder() {
        return new TicketFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshList = ((PullToRefreshListView) hasViews.findViewById(R.id.ticket_fragment_list));
        emptyView = ((View) hasViews.findViewById(R.id.ticket_empty));
        errorView = ((View) hasViews.findViewById(R.id.errV));
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TicketFragment_.this.onRetryClick(view);
                }

            }
            );
        }
        if (refreshList!= null) {
            refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                // The row's adapter item is cast to TicketBaseBean and passed to onTicketClick.
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Object item = adapterView.getItemAtPosition(i);
                    TicketFragment_.this.onTicketClick(((TicketBaseBean) item));
                }

            }
            );
        }
        // Runs after the fields above are set, because setupViews dereferences refreshList and
        // emptyView.
        setupViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing bundle or key leaves the field at its int default of 0, which for type means
        // the detail-screen mode in onTicketClick.
        if (args!= null) {
            if (args.containsKey(ARG_TYPE)) {
                type = args.getInt(ARG_TYPE);
            }
            if (args.containsKey(ARG_STATE)) {
                state = args.getInt(ARG_STATE);
            }
        }
    }

    public static class TicketFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return (createFragment());
        }

        /**
         * Each call makes a new fragment and gives it the arguments set so far through type and
         * state.
         */
        public TicketFragment createFragment() {
            TicketFragment_ ticketFragment_ = new TicketFragment_();
            ticketFragment_.setArguments(args);
            return ticketFragment_;
        }

        public TicketFragment_.TicketFragmentBuilder type(int type) {
            args.putInt(ARG_TYPE, type);
            return this;
        }

        public TicketFragment_.TicketFragmentBuilder state(int state) {
            args.putInt(ARG_STATE, state);
            return this;
        }

    }

}
