/*
 * Lets the user pick an invoice type from a grid loaded from the server and enter a taitou, then
 * returns both to the caller. After the views are bound, the taitou field is prefilled and the
 * list is requested. On success, the adapter is built with the current invoice marked. Clicking an
 * item moves the selection and updates the description. Submit validates the input, puts the
 * "invoice" and "taitou" extras into the result with RESULT_OK, and finishes.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.InvoiceListAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.MyGridView;

import com.andreabaccega.widget.FormEditText;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.invoice)
public class InvoiceActivity extends TitleActivity implements ApiCall.ResultCallback {

    @StringRes(R.string.title_invoice)
    String title;

    /**
     * Invoice passed in by the caller, possibly null. An item click replaces it, and submit sends
     * it back.
     */
    @Extra
    InvoiceBean invoice;

    /**
     * Incoming value used to prefill the field. validate overwrites it with the typed text.
     */
    @Extra
    String taitou;

    @ViewById(R.id.invoice_taitou)
    FormEditText taitouInput;

    @ViewById(R.id.invoice_gridView)
    MyGridView gridView;

    @ViewById(R.id.invoice_description)
    TextView description;

    List<BaseBean> items;

    InvoiceListAdapter adapter;


    @AfterViews
    void initInvoiceForm() {
        centerTitleText.setText(title);
        rightButton.setVisibility(View.INVISIBLE);
        // Prefills the field only when a non-empty value was passed in.
        if (!StringUtils.isEmpty(taitou)) {
            taitouInput.setText(taitou);
        }
        loadInvoices();
    }

    void loadInvoices() {
        // Request type 0 is the one onSuccess and onError handle.
        ApiCall request = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("payment/", "GetInvoiceInfos"),
                this, 0
        );
        request.send();
    }

    @ItemClick(R.id.invoice_gridView)
    void onItemClick(InvoiceBean invoice) {
        this.invoice = invoice;
        adapter.setSelectedInvoice(this.invoice);
        // Redraws the grid so the selection mark moves to the clicked item.
        adapter.notifyDataSetInvalidated();
        description.setText(invoice.getDescription());
    }

    /**
     * The body acts only when the clicked view's id is R.id.invoice_submit.
     */
    @Click(2131165447)
    void onSubmitClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_submit:
                if (validate()) {
                    Intent intent = new Intent();
                    // For invoice ID "0" an empty taitou is returned whatever was typed. Otherwise
                    // the text captured in validate is returned.
                    if(invoice.getInvoiceID().equals("0")){
                        intent.putExtra("taitou","");
                    }else{
                        intent.putExtra("taitou",taitou);
                    }
                    intent.putExtra("invoice", invoice);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
        }
    }


    @Override
    public void onSuccess(JSONObject result, int requestType) {
        switch (requestType) {
            case 0:
                // A retCode of "0" means success. Otherwise the server's message is shown and the
                // grid stays unset.
                ResultListBean resultBean = (ResultListBean) ResponseParser.parseByType(result, 22);
                if ("0".equals(resultBean.getRetCode())) {
                    items = resultBean.getListBean();
                    adapter = new InvoiceListAdapter(this, items, invoice);
                    gridView.setAdapter(adapter);
                    // If the caller passed an invoice, its description is shown without waiting
                    // for a click.
                    if (invoice != null) {
                        description.setText(invoice.getDescription());
                    }

                } else {
                    showMessage(resultBean.getRetMessage());
                }
                break;

        }
    }

    @Override
    public void onError(String errorMessage, int requestType) {
        switch (requestType) {
            case 0:
                showMessage(errorMessage);
                break;
        }

    }

    /**
     * Also copies the typed text into taitou, which the submit handler relies on. A null invoice
     * shows a message and returns false. For ID "0" the input is not checked. Any other ID must
     * pass the field's own validity test.
     */
    private boolean validate() {
        boolean flag = false;
        taitou = taitouInput.getText().toString();
        if(invoice == null){
            showMessage("请选择发票类型");
        }else {
            if(invoice.getInvoiceID().equals("0")){
                flag = true;
            }else{
                boolean trueInput = taitouInput.testValidity();
                if(trueInput){
                    flag = true;
                }
            }
        }
        return flag;
    }
}
