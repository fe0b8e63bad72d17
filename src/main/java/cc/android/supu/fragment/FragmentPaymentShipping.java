/*
 * Screen for choosing payment and shipping for a consignee, with a title and grid for each choice
 * plus a submit button bound from the layout. The consignee, payment and shipping beans arrive as
 * fragment arguments. It is an ApiCall result callback, receiving onSuccess or onError with a
 * fetchType.
 */
package cc.android.supu.fragment;

import android.widget.Button;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.PaymentBean;
import cc.android.supu.bean.ShippingBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.MyGridView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_payment_shipping)
public class FragmentPaymentShipping extends BaseFragment implements ApiCall.ResultCallback{

    @FragmentArg
    ConsigneeBean consignee;

    @FragmentArg
    PaymentBean payment;

    @FragmentArg
    ShippingBean shipping;

    @ViewById(R.id.textView_title)
    TextView paymentTitle;

    @ViewById(R.id.gridView)
    MyGridView paymentGrid;

    @ViewById(R.id.textView_shipping)
    TextView shippingTitle;

    @ViewById(R.id.gridView_shipping)
    MyGridView shippingGrid;

    @ViewById(R.id.button_authorized)
    Button submitButton;

    @AfterViews
    void onViewsReady(){

    }

    void reset(){

    }

    /**
     * Payment is checked before shipping, so when both are missing only the payment prompt is
     * shown; the method returns true only when both are set.
     */
    private boolean validateSelection(){
        if (payment == null) {
            CustomToast.show("请选择支付方式", getActivity());
            return false;
        }else if(shipping == null){
            CustomToast.show("请选择配送方式", getActivity());
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onError(String message, int fetchType) {

    }

    @Override
    public void onSuccess(JSONObject data, int fetchType) {

    }
}
