/*
 * Shows invoice titles as selectable tags and highlights the one whose invoice ID equals the
 * current invoice's. The current invoice can be replaced with setInvoice, and rows show the change
 * on their next getView. Colors and backgrounds follow the night-theme preference, with a selected
 * and a normal look for each theme.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.util.AppPrefs;

import java.util.List;

/**
 * 
 * @description 发票抬头列表
 * @filename InvoiceAdapter.java
 */
public class InvoiceAdapter extends BaseAdapter {
	private final Context context;
	private LayoutInflater inflater;
	/**
	 * Held as given and read on every call; each element must be an InvoiceBean for getInvoiceAt's
	 * cast to succeed.
	 */
	List<BaseBean> invoices;
	/**
	 * Currently chosen invoice; null leaves every row in the normal look.
	 */
	private InvoiceBean invoice;

	@Override
	public Object getItem(int position) {
		return getInvoiceAt(position);
	}

	public InvoiceAdapter(Context context, List<BaseBean> invoices,
			InvoiceBean invoice) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.invoices = invoices;
		this.invoice = invoice;
	}

	@Override
	public int getCount() {
		// The list must be non-null here, as it is read without a check.
		return this.invoices.size();
	}

	public InvoiceBean getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceBean invoice) {
		this.invoice = invoice;
	}

	public InvoiceBean getInvoiceAt(int position) {
		return (InvoiceBean) this.invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the adapters that return 0, the id here is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attach set to false lets the tag's layout params apply
			// without adding it to the parent.
			convertView = this.inflater.inflate(
					R.layout.item_attribute_category, parent, false);
		}

		LinearLayout layout = ViewHolders.findCachedView(convertView,
				R.id.attribute_category_layout);

		TextView itemTV = ViewHolders.findCachedView(convertView,
				R.id.attribute_category_name);

		itemTV.setSingleLine(true);
		if(AppPrefs.getInstance().isThemeSupported()){
			// Selection is matched by invoice ID with equals, so the row's ID must be non-null;
			// with row IDs "A" and "B" and a current invoice of "B", only the second row gets
			// white text and the selected background.
			if (invoice != null) {
				if (getInvoiceAt(position).getInvoiceID()
						.equals(invoice.getInvoiceID())) {
					itemTV.setTextColor(context.getResources().getColor(R.color.white));
					layout.setBackgroundResource(R.mipmap.bg_invoice_selected_night);
				} else {
					itemTV.setTextColor(context.getResources().getColor(R.color.textColor_default_night));
					layout.setBackgroundResource(R.mipmap.bg_invoice_normal_night);
				}
			}else{
				itemTV.setTextColor(context.getResources().getColor(R.color.textColor_default_night));
				layout.setBackgroundResource(R.mipmap.bg_invoice_normal_night);
			}
		}else{
			if (invoice != null) {
				if (getInvoiceAt(position).getInvoiceID().equals(invoice.getInvoiceID())) {
					itemTV.setTextColor(context.getResources().getColor(R.color.white));
					layout.setBackgroundResource(R.mipmap.bg_compute_selected);
				} else {
					itemTV.setTextColor(context.getResources().getColor(R.color.textColor_default));
					layout.setBackgroundResource(R.mipmap.bg_compute_normal);
				}
			} else {
				itemTV.setTextColor(context.getResources().getColor(R.color.textColor_default));
				layout.setBackgroundResource(R.mipmap.bg_compute_normal);
			}
		}

		itemTV.setText(getInvoiceAt(position).getInvoiceName());

		return convertView;
	}

}
