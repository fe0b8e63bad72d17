/*
 * Adds view binding, extra loading and intent building to the invoice editor. onCreate swaps in
 * its own view-change notifier, registers itself and reads the "title" and "mInvoiceBean" extras
 * before the parent runs, then restores the previous notifier. setContentView then triggers
 * onViewChanged, which binds five views by id, attaches the click and item-click listeners and
 * calls initPage. A prefilled title or invoice is therefore known before the page sets itself up.
 * InvoiceEditIntentBuilder writes the same keys and starts the editor from a context, a platform
 * fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvoiceEditActivity_
  extends InvoiceEditActivity
  implements HasViews, OnViewChangedListener
{
  public static final String EXTRA_TITLE = "title";
  /**
   * This is the key for the incoming invoice. The result intent built in onSubmitClick uses
   * "invoice" instead.
   */
  public static final String EXTRA_INVOICE_BEAN = "mInvoiceBean";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    
    registerListener(savedInstanceState);
    
    // The notifier swap covers only the parent's onCreate; the previous notifier is restored right
    // after.
    super.onCreate(savedInstanceState);
    
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    
    // This call fires onViewChanged, so views are bound and initPage runs here, after the extras
    // were loaded.
    setContentView(R.layout.activity_invoice_edit);
  }
  
  private void registerListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    loadExtras();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every overload notifies, so replacing the content binds the views again and reruns initPage,
    // which sends the type request again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static InvoiceEditIntentBuilder intentBuilder(Context context)
  {
    return new InvoiceEditIntentBuilder(context);
  }
  
  public static InvoiceEditIntentBuilder intentBuilder(Fragment fragment)
  {
    return new InvoiceEditIntentBuilder(fragment);
  }
  
  public static InvoiceEditIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment)
  {
    return new InvoiceEditIntentBuilder(fragment);
  }

  public static InvoiceEditIntentBuilder intent(Context context)
  {
    return intentBuilder(context);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_BACK: 
      // Below API level 5 the platform does not call onBackPressed, so the first back press is
      // routed there by hand; super still receives the key.
      if ((SdkVersionHelper.getSdkInt() < 5) && (event.getRepeatCount() == 0))
      {
       onBackPressed();
      }
      break;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    titleInput = ((EditText)hasViews.findViewById(R.id.et_invoice_tt));
    typeGrid = ((MyGridView)hasViews.findViewById(R.id.gv_invoice_type));
    explainText = ((TextView)hasViews.findViewById(R.id.tv_invoice_explain));
    submitButton = ((Button)hasViews.findViewById(R.id.btn_invoice_submit));
    loadingView = ((LoadingView)hasViews.findViewById(R.id.loading));
    // Listeners are attached only to views the layout actually contains. initPage runs either way.
    if (submitButton != null) {
      submitButton.setOnClickListener(new InvoiceEditClickListener(this));
    }
    if (typeGrid != null) {
      typeGrid.setOnItemClickListener(new InvoiceEditItemClickListener(this));
    }
    initPage();
  }
  
  private void loadExtras()
  {
    // Absent keys leave title and invoice null, so the page starts with no prefilled title and no
    // type selected.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("title")) {
        title = extras.getString("title");
      }
      if (extras.containsKey("mInvoiceBean")) {
        invoice = ((InvoiceBean)extras.getSerializable("mInvoiceBean"));
      }
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // The fields are refreshed from the new intent, but initPage is not rerun, so the input and
    // grid keep their current state.
    loadExtras();
  }
  
  public static class InvoiceEditIntentBuilder
    extends ActivityIntentBuilder<InvoiceEditIntentBuilder>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public InvoiceEditIntentBuilder(android.support.v4.app.Fragment fragment)
    {
      // The context comes from the fragment's activity, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), InvoiceEditActivity_.class);
      fragmentSupport_ = fragment;
    }
    
    public InvoiceEditIntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), InvoiceEditActivity_.class);
      fragment_ = fragment;
    }
    
    public InvoiceEditIntentBuilder(Context context)
    {
      super(context, InvoiceEditActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // The support fragment is tried first, then the platform fragment, then the builder's
      // context. The result is delivered to whoever created the builder.
      if (fragmentSupport_ != null)
      {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      }
      else
      {
        if (fragment_ != null)
        {
          fragment_.startActivityForResult(intent, requestCode);
        }
        else
        {
          super.startForResult(requestCode);
        }
      }
    }
    
    public InvoiceEditIntentBuilder putTitle(String title)
    {
      // The key matches the one loadExtras reads into title.
      return (InvoiceEditIntentBuilder)super.extra("title", title);
    }
    
    public InvoiceEditIntentBuilder putInvoice(InvoiceBean invoice)
    {
      // The "mInvoiceBean" key matches loadExtras, which casts the Serializable value back to
      // InvoiceBean.
      return (InvoiceEditIntentBuilder)super.extra("mInvoiceBean", invoice);
    }

    public InvoiceEditIntentBuilder invoice(InvoiceBean invoice)
    {
      return putInvoice(invoice);
    }

    public InvoiceEditIntentBuilder title(String title)
    {
      return putTitle(title);
    }
  }
}
