/*
 * Lets the user pick an invoice type from a grid loaded from the server and enter an invoice
 * title, then returns both to the caller. initPage prefills the title, starts the type request
 * (request code 0) and attaches the input listeners. onSuccess builds the grid with the current
 * invoice preselected, and onError shows the error. A type with ID "0" needs no title. For any
 * other type, the submit button stays disabled and validation fails until a non-blank title is
 * entered.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.InvoiceAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyGridView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_invoice_edit)
public class InvoiceEditActivity
  extends BaseActionBarActivity
  implements ApiCall.ResultCallback
{
  @ViewById(R.id.et_invoice_tt)
  EditText titleInput;
  @ViewById(R.id.gv_invoice_type)
  MyGridView typeGrid;
  @ViewById(R.id.tv_invoice_explain)
  TextView explainText;
  @ViewById(R.id.btn_invoice_submit)
  Button submitButton;
  @Extra
  InvoiceBean invoice;
  @Extra
  String title;
  @ViewById
  LoadingView loadingView;
  /**
   * Holds the type list parsed from the response; it is the same list the adapter receives.
   */
  List<BaseBean> typeList;
  InvoiceAdapter typeAdapter;
  
  @AfterViews
  void initPage()
  {
    // A title passed in by the caller is shown only when it is not blank.
    setTitle(R.string.title_invoice_edit);
    if (!StringUtils.isNullOrBlank(title)) {
      titleInput.setText(title);
    }
    loadInvoiceTypes();
    addTitleWatcher();
    setupEditorAction();
  }
  
  private void setupEditorAction()
  {
    titleInput.setOnEditorActionListener(new InvoiceEditEditorActionListener(this));
  }
  
  @Click({2131624326})
  void onSubmitClick(View view)
  {
    switch (view.getId())
    {
    case R.id.btn_invoice_submit: 
      if (validateInput())
      {
        Intent intent = new Intent();
        // Only after validateInput succeeds. It has refreshed title from the input and guarantees
        // invoice is not null. Type "0" returns an empty title whatever was typed.
        if (invoice.getInvoiceID().equals("0")) {
          intent.putExtra("title", "");
        } else {
          intent.putExtra("title", title);
        }
        intent.putExtra("invoice", invoice);
        setResult(RESULT_OK, intent);
        finish();
        // Set right after finish so the closing animation applies to this exit.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
      }
      break;
    }
  }
  
  void addTitleWatcher()
  {
    titleInput.addTextChangedListener(new TitleTextWatcher(this));
  }
  
  void loadInvoiceTypes()
  {
    String url = ApiEndpoints.buildMobileUrl("common/", "getAllInvoice");
    // The request code 0 passed here is the one onSuccess and onError switch on.
    VolleyApiCall volleyApiCall = new VolleyApiCall(url, this, 0);
    volleyApiCall.send();
  }
  
  @ItemClick({2131624324})
  void onInvoiceSelected(InvoiceBean invoice)
  {
    this.invoice = invoice;
    // The adapter gets the new selection, and the grid is invalidated so every cell redraws
    // against it.
    typeAdapter.setInvoice(this.invoice);
    typeAdapter.notifyDataSetInvalidated();
    explainText.setText(this.invoice.getDescription());
    updateSubmitState();
  }
  
  @Override
  public void onSuccess(JSONObject jsonObject, int requestCode)
  {
    switch (requestCode)
    {
    case 0: 
      ResultListBean baseListBean = (ResultListBean)ResponseParser.parseByType(jsonObject, 22);
      // Only a return code of "0" fills the grid. Any other code shows the server's message and
      // switches the loading view to an error state.
      if ("0".equals(baseListBean.getRetCode()))
      {
        typeList = baseListBean.getListBean();
        typeAdapter = new InvoiceAdapter(this, typeList, invoice);
        typeGrid.setAdapter(typeAdapter);
        // An invoice passed in by the caller has its description shown as soon as the grid exists.
        if (invoice != null) {
          explainText.setText(invoice.getDescription());
        }
        updateSubmitState();
        loadingView.setLoadingState(4);
      }
      else
      {
        CustomToast.showToast(baseListBean.getRetMessage(), this);
        loadingView.setLoadingState(2);
      }
      break;
    }
  }
  
  @Override
  public void onError(String error, int requestCode)
  {
    switch (requestCode)
    {
    case 0: 
      CustomToast.showToast(error, this);
      loadingView.setLoadingState(1);
      break;
    }
  }
  
  private boolean validateInput()
  {
    boolean isCorrect = false;
    // The untrimmed input is stored in title, which onSubmitClick returns.
    title = titleInput.getText().toString();
    if (invoice == null) {
      CustomToast.showToast("请选择发票类型", this);
    } else if (invoice.getInvoiceID().equals("0")) {
      isCorrect = true;
    } else if (StringUtils.isNullOrBlank(title)) {
      titleInput.setError("请输入发票抬头");
    } else {
      isCorrect = true;
    }
    return isCorrect;
  }
  
  final void updateSubmitState()
  {
    // Unlike validateInput, this check trims the text first and writes nothing back to the title
    // field.
    String title = titleInput.getText().toString().trim();
    if (invoice == null) {
      submitButton.setEnabled(false);
    } else if (invoice.getInvoiceID().equals("0")) {
      submitButton.setEnabled(true);
    } else if (StringUtils.isNullOrBlank(title)) {
      submitButton.setEnabled(false);
    } else {
      submitButton.setEnabled(true);
    }
  }
}
