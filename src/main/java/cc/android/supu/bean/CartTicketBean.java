/*
 * Pairs a list of TicketGiftBean entries with one TicketBindingBean; both getters return null
 * until the matching setter has stored a value.
 */
package cc.android.supu.bean;

import java.util.List;

public class CartTicketBean extends BaseBean {
	private List<TicketGiftBean> propList;
	private TicketBindingBean binding;

	public List<TicketGiftBean> getPropList() {
		return propList;
	}

	public void setPropList(List<TicketGiftBean> propList) {
		this.propList = propList;
	}

	public TicketBindingBean getBinding() {
		return binding;
	}

	public void setBinding(TicketBindingBean binding) {
		this.binding = binding;
	}

}
