/*
 * Subclass of InvoiceActivity that does the setup the base class relies on. It copies the invoice
 * bean and the taitou string from the launching intent into fields, inflates R.layout.invoice,
 * binds the form views and attaches the submit and grid listeners. onCreate registers this object
 * with its own OnViewChangedNotifier, so every setContentView call fires onViewChanged, which
 * binds the views and then calls initInvoiceForm. The nested builder is how callers start this
 * screen, and it writes the same extra keys this class reads.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.view.MyGridView;

import com.andreabaccega.widget.FormEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvoiceActivity_
        extends InvoiceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The builder writes these keys and validate reads them, so changing a key on one side only
     * leaves the matching field unset.
     */
    public final static String EXTRA_TAITOU = "taitou";
    public final static String EXTRA_INVOICE_BEAN = "mInvoiceBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and super.onCreate run, so
        // the registration in init_ lands on onViewChangedNotifier_. The previous notifier is put
        // back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the title and the extras are already in the fields when
        // the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating goes through the overridden setContentView below, which triggers
        // onViewChanged, so views are bound only from this point on.
        setContentView(R.layout.invoice);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(R.string.title_invoice);
        // Despite its name, this only copies intent extras into invoice and taitou.
        validate();
    }

    /**
     * Each overload notifies after the layout is set, so calling any of them again rebinds the
     * views and reruns initInvoiceForm.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InvoiceIntentBuilder intentBuilder(Context context) {
        return new InvoiceIntentBuilder(context);
    }

    public static InvoiceIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new InvoiceIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed by hand, and only on the first
        // key-down of a press. The event still reaches super.onKeyDown afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id, and listeners are attached only to
        // views that were found.
        taitouInput = ((FormEditText) hasViews.findViewById(R.id.invoice_taitou));
        description = ((TextView) hasViews.findViewById(R.id.invoice_description));
        gridView = ((MyGridView) hasViews.findViewById(R.id.invoice_gridView));
        View view_submit = hasViews.findViewById(R.id.invoice_submit);
        if (view_submit != null) {
            view_submit.setOnClickListener(new InvoiceSubmitClickListener(this));
        }
        if (gridView != null) {
            gridView.setOnItemClickListener(new InvoiceGridItemClickListener(this));
        }
        // Called last, after every view field is bound and the listeners are in place.
        initInvoiceForm();
    }

    private void validate() {
        Bundle returnedExtras = getIntent().getExtras();
        // When there are no extras, or a key is absent, invoice and taitou keep their current
        // values.
        if (returnedExtras!= null) {
            if (returnedExtras.containsKey(EXTRA_INVOICE_BEAN)) {
                invoice = (InvoiceBean) returnedExtras.getSerializable(EXTRA_INVOICE_BEAN);
            }
            if (returnedExtras.containsKey(EXTRA_TAITOU)) {
                taitou = returnedExtras.getString(EXTRA_TAITOU);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow any intent later passed to setIntent.
        validate();
    }

    public static class InvoiceIntentBuilder
            extends ActivityIntentBuilder<InvoiceIntentBuilder> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public InvoiceIntentBuilder(Context context) {
            super(context, InvoiceActivity_.class);
        }

        public InvoiceIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment must be attached, because its activity supplies the context for the
            // intent.
            super(fragment.getActivity(), InvoiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment delivers the result to the fragment's onActivityResult
            // rather than the host activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public InvoiceIntentBuilder invoiceBean(InvoiceBean mInvoiceBean) {
            return super.extra(EXTRA_INVOICE_BEAN, mInvoiceBean);
        }

        public InvoiceIntentBuilder taitou(String taitou) {
            return super.extra(EXTRA_TAITOU, taitou);
        }

    }
}
