/*
 * Subclass of FragmentPaymentShipping that reads the shipping, consignee and payment beans from
 * the argument Bundle, supplies the fragment_payment_shipping layout when the superclass returns
 * no view, and binds the submit button, two titles and two grids once the view exists. In onCreate
 * this instance's notifier is swapped in, init_ registers the fragment as a listener and loads
 * arguments, and then the superclass runs. Later, onViewCreated fires the notifier, so
 * onViewChanged assigns the view fields and calls onViewsReady. The nested builder creates the
 * instance and attaches the collected arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.PaymentBean;
import cc.android.supu.bean.ShippingBean;
import cc.android.supu.view.MyGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentPaymentShipping_
  extends FragmentPaymentShipping
  implements HasViews, OnViewChangedListener
{

    /**
     * These keys are the same literals loadArguments looks up, so beans put into the arguments
     * under them are read back into the matching fields.
     */
    public static final String SHIPPING_BEAN_KEY = "mShippingBean";
    public static final String CONSIGNEE_BEAN_KEY = "mConsigneeBean";
    public static final String PAYMENT_BEAN_KEY = "mPaymentBean";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The returned builder gathers arguments, and its build() attaches them to a new instance of
     * this subclass.
     */
    public static FragmentPaymentShippingBuilder validateSelection() {
        return new FragmentPaymentShippingBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        // This runs while onCreate has this instance's notifier installed, so the registration
        // lands there and not in whichever notifier was active before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Each key is optional: an absent key leaves its field as the superclass set it, and a null
     * Bundle reads nothing. A stored value of another type fails the cast with ClassCastException.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mShippingBean")) {
                this.shipping = ((ShippingBean) args.getSerializable("mShippingBean"));
            }
            if (args.containsKey("mConsigneeBean")) {
                this.consignee = ((ConsigneeBean) args.getSerializable("mConsigneeBean"));
            }
            if (args.containsKey("mPaymentBean")) {
                this.payment = ((PaymentBean) args.getSerializable("mPaymentBean"));
            }
        }
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // yields null.
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registrations made during
        // this fragment's creation don't leak into other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass gave no view; attachToRoot is false
        // because the fragment manager attaches the view itself.
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_payment_shipping, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown so that later findViewById calls return null
        // rather than views from a destroyed hierarchy.
        this.contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.submitButton = ((Button) hasViews.findViewById(R.id.submit_button));
        this.shippingTitle = ((TextView) hasViews.findViewById(R.id.shipping_title));
        this.paymentTitle = ((TextView) hasViews.findViewById(R.id.payment_title));
        this.shippingGrid = ((MyGridView) hasViews.findViewById(R.id.shipping_grid));
        this.paymentGrid = ((MyGridView) hasViews.findViewById(R.id.payment_grid));
        // Called only after all five view fields are assigned, so onViewsReady can rely on them.
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, when contentView_ is already set, so the lookups in
        // onViewChanged find the views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentPaymentShippingBuilder
        extends FragmentBuilder<FragmentPaymentShipping_.FragmentPaymentShippingBuilder, FragmentPaymentShipping>
    {

        @Override
        public FragmentPaymentShipping build() {
            // args is the Bundle the FragmentBuilder accumulated.
            FragmentPaymentShipping_ fragment_ = new FragmentPaymentShipping_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
