/*
 * Holds a list of MessageBaseBean with a PageInfoBean, plus helpers that append to or empty that
 * list in place.
 */
package cc.android.supu.bean;

import java.util.List;

public class MessageListBean extends BaseBean {

	private List<MessageBaseBean> MessageList;
	private PageInfoBean PageInfo;

	/**
	 * Skips the add when the list is unset or the input is null or empty. setMessageList must
	 * therefore run first for anything to be kept.
	 */
	public void addMessageBeans(List<MessageBaseBean> messages) {

		if (MessageList == null || messages == null || messages.isEmpty())
			return;

		MessageList.addAll(messages);

	}

	public void clearMessageBeans() {

		if (MessageList == null || MessageList.isEmpty())
			return;

		MessageList.clear();

	}

	public List<MessageBaseBean> getMessageList() {
		return MessageList;
	}

	public PageInfoBean getPageInfo() {
		return PageInfo;
	}

	public void setMessageList(List<MessageBaseBean> messageList) {
		MessageList = messageList;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		PageInfo = pageInfo;
	}

}
