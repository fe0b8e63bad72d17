/*
 * Shows one purchased service item as a card. Once the views are bound, it requests the item's
 * detail using the itemCode extra. The shared callback then fills in the card number, a fixed
 * state label and the formatted end time. The loading view shows the outcome, and tapping its
 * error state repeats the same request.
 */
package cc.android.supu.activity;

import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.PCServiceItemBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_pc_service_card)
public class PCServiceCardActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    private PCServiceItemBean item;

    @Extra
    String itemCode;

    @ViewById
    LoadingView loadingView;

    @ViewById
    TextView cardText;

    @ViewById
    TextView endTimeText;

    @ViewById
    TextView stateText;

    /**
     * Runs once the views are bound, so loadingView is non-null here. It wires the error tap to
     * retry and then sends the first request.
     */
    @AfterViews
    void initViews() {
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                loadDetail();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // Request id 0 tags this call so that onSuccess and onError can recognise its response.
        // itemCode comes from the launching intent and is sent as the request's parameter.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/", "getOrderItemDetail"), ApiEndpoints.itemParams(itemCode), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int method) {
        switch (method) {
            case 0: {
                // Type 97 picks the parser for this response. A retCode of "0" means success; any
                // other code sets the loading view to state 2 and leaves the card empty.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 97);
                if ("0".equals(result.getRetCode())) {
                    // item must be assigned before showDetail runs, because showDetail reads all
                    // three of its values from it.
                    item = (PCServiceItemBean) result.getRetObj();
                    showDetail();
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
            }
            break;
        }
    }

    @Override
    public void onError(String err, int method) {
        switch (method) {
            case 0:
                // A failed request sets state 1 instead of filling the card.
                loadingView.setLoadingState(1);
                break;
        }
    }

    private void showDetail() {
        cardText.setText(formatItemCode(item.getItemCode()));
        stateText.setText("立即使用");
        endTimeText.setText(DateUtils.formatTime(item.getItemEndTime(), "yyyy-MM-dd HH:mm"));
    }

    // Splits the code into groups of four characters separated by two spaces
    private String formatItemCode(String itemCode) {
        List<String> dest = new ArrayList<String>();
        String result = "";

        // An empty code skips this block and formats to an empty string.
        if (itemCode.length() > 0) {
            // The group count is the length divided by four, rounded up. A 10-character code gives
            // 10 / 4 + 1 = 3 groups, and the end of the last substring is clamped to the length.
            // The result is "ABCD  EFGH  IJ  ", with a separator after every group, including the
            // last.
            for (int i = 0; i < (itemCode.length() % 4 == 0 ? itemCode.length() / 4 : itemCode.length() / 4 + 1); i++) {
                dest.add(itemCode.substring(i * 4, (i * 4 + 4) > itemCode.length() ? itemCode.length() : i * 4 + 4) + "  ");
            }
        }
        for (int i = 0; i < dest.size(); i++) {
            result += dest.get(i);
        }
        return result;
    }

}
