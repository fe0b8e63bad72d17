/*
 * Handles a tap on a system message. It marks the message read if needed, then opens a target
 * chosen by the message's numeric type. The data string is read either as a link or as JSON. For
 * JSON types every backslash is removed before Gson parses it, and any exception during parsing or
 * starting the screen is swallowed, so a bad message does nothing.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cc.android.supu.activity.BackDetailsActivity_;
import cc.android.supu.activity.ElectronicInvoiceActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LogisticActivity_;
import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.bean.MessageBackBean;
import cc.android.supu.bean.MessageInvoiceBean;
import cc.android.supu.bean.MessageOrderBean;
import cc.android.supu.bean.MessageTelBean;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.OnItemClickListener;

import com.google.gson.Gson;

class SystemMessageItemClickListener implements OnItemClickListener {
    final FragmentSystemMessage message;

    SystemMessageItemClickListener(FragmentSystemMessage fragmentsystemmessage) {
        message = fragmentsystemmessage;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Only an unread message calls markMessageRead with argument 3, and only then is the
        // tapped position stored in the fragment's position field.
        if (!message.pager.getList().get(i).isRead()) {
            message.markMessageRead(message.pager.getList().get(i).getMessageId(), 3);
            message.position = i;
        }
        switch (message.pager.getList().get(i).getType()) {
            case 1:
                // Type 1 passes the data string itself as the URL of the web screen, without
                // parsing.
                WebActActivity_.intent(message.getActivity()).url(message.pager.getList().get(i).getData()).start();
                break;
            case 2:
                try {
                    MessageOrderBean orderBean = new Gson().fromJson(message.pager.getList().get(i).getData().replace("\\", ""), MessageOrderBean.class);
                    // A null or blank order code skips navigation, so a parsed message without a
                    // code opens nothing.
                    if (!StringUtils.isNullOrBlank(orderBean.getOrderCode())) {
                        OrderDetailActivity_.intent(message.getActivity()).orderCode(orderBean.getOrderCode()).start();
                    }
                } catch (Exception e) {
                    // message data that cannot be parsed is ignored
                }
                break;
            case 3:
                try {
                    MessageOrderBean orderBean = new Gson().fromJson(message.pager.getList().get(i).getData().replace("\\", ""), MessageOrderBean.class);
                    if (!StringUtils.isNullOrBlank(orderBean.getOrderCode())) {
                        // Uses the same order JSON as type 2, but opens logistics with the order
                        // code and the company value.
                        LogisticActivity_.intent(message.getActivity()).orderCode(orderBean.getOrderCode()).company(orderBean.getCompany()).start();
                    }
                } catch (Exception e) {
                    // message data that cannot be parsed is ignored
                }
                break;
            case 4:
                try {
                    MessageTelBean telBean = new Gson().fromJson(message.pager.getList().get(i).getData().replace("\\", ""), MessageTelBean.class);
                    // ACTION_CALL dials at once on a tel: URI; if the call permission is missing,
                    // startActivity throws and the catch swallows it.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + telBean.getTel()));
                    message.startActivity(intent);
                } catch (Exception e) {
                    // message data that cannot be parsed is ignored
                }
                break;
            case 5:
                try {
                    MessageBackBean backBean = new Gson().fromJson(message.pager.getList().get(i).getData().replace("\\", ""), MessageBackBean.class);
                    // A blank or missing goodsDetailId skips the back details screen.
                    if (!StringUtils.isNullOrBlank(backBean.getGoodsDetailId())) {
                        BackDetailsActivity_.intent(message.getActivity()).goodsDetailId(backBean.getGoodsDetailId()).start();
                    }
                } catch (Exception e) {
                    // message data that cannot be parsed is ignored
                }
                break;
            case 6:
                HomeActivity_.createIntentBuilder(message.getActivity()).start();
                break;
            case 7: {
                // Type 7 builds the home intent and sets the isFromCart extra to true before
                // starting it, while type 6 starts home plainly.
                Intent intent = HomeActivity_.createIntentBuilder(message.getActivity()).get();
                intent.putExtra("isFromCart", true);
                message.startActivity(intent);
                break;
            }
            case 8:
                try {
                    MessageInvoiceBean invoiceBean = new Gson().fromJson(message.pager.getList().get(i).getData().replace("\\", ""), MessageInvoiceBean.class);
                    // There is no blank check here, so whatever viewUrl the JSON gives, even null,
                    // is passed on.
                    ElectronicInvoiceActivity_.intentFor(message.getActivity()).viewUrl(invoiceBean.getViewUrl()).start();
                } catch (Exception e) {
                    // message data that cannot be parsed is ignored
                }
                break;
            default:
                break;
        }
    }
}
