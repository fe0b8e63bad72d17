/*
 * Drives the sign-in screen through three numbered requests that all report back to onSuccess and
 * onError, the number telling which reply arrived. Startup either loads at once or first sends a
 * guest to the login screen. The info reply fills the counters and chains the month's record
 * request, whose reply builds the calendar and ends the loading state. signInfo is shared state:
 * it stays null until the first info reply and gates onClick.
 */
package cc.android.supu.activity;

import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.DateAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SignBean;
import cc.android.supu.bean.SignInfoBean;
import cc.android.supu.bean.SignInfoSucceedBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SignDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.supumall.view.ToggleButton;
import com.umeng.message.PushAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Daily sign-in: the member's points and run of signed days, this month's calendar (DateAdapter)
 * and the sign button. Member/getSignInfo (code 0) is followed by Member/getSignRecord for the
 * month (code 1); Member/signIn (code 2) answers "03" when today is already signed. The remind
 * switch stores the choice and moves the "signRemind" push tag.
 */
@EActivity(R.layout.activity_sign)
public class SignActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.loading)
    LoadingView loadingView;

    @ViewById(R.id.recycle_view)
    RecyclerView recyclerView;

    @ViewById(R.id.tv_points)
    TextView pointsText;

    @ViewById(R.id.tv_days)
    TextView daysText;

    @ViewById(R.id.btn_sign)
    TextView signButton;

    @ViewById(R.id.tb_sign_remind)
    ToggleButton remindToggle;

    /**
     * Created once in initViews; its confirm button and dismiss callback go to
     * SignConfirmClickListener and SignDialogDismissListener.
     */
    SignDialog signDialog;
    SignInfoBean signInfo;

    /**
     * Request code tying the login launch in initViews to the check in onActivityResult.
     */
    private static final int LOGIN_REQUEST = 1001;

    @AfterViews
    void initViews() {
        signDialog = new SignDialog(this);
        signDialog.setCallback(new SignDialogDismissListener(this));
        signDialog.confirmButton.setOnClickListener(new SignConfirmClickListener(this));
        // Seven cells per row for the month grid that DateAdapter fills.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        loadingView.setOnErrorClickListener(new SignLoadingRetryListener(this));
        // The stored remind choice is shown before SignToggleListener is attached, so restoring it
        // cannot reach that listener.
        if (AppPrefs.getInstance().isSignRemind()) {
            remindToggle.setToggleOn();
        } else {
            remindToggle.setToggleOff();
        }
        remindToggle.setOnToggleChanged(new SignToggleListener(this));
        if (AppPrefs.getInstance().isLoggedIn()) {
            loadSignData();
        } else {
            // The home tab's shortcut opens this page for a guest too: log in first, as the older
            // sign-in page does; back out of the login and the page closes.
            LoginActivity_.intent(this).returnResult(true).startForResult(LOGIN_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login success is judged from the stored login state, not from resultCode; still being
        // logged out means the user backed out, and the page closes.
        if (requestCode == LOGIN_REQUEST) {
            if (AppPrefs.getInstance().isLoggedIn()) {
                loadSignData();
            } else {
                finish();
            }
        }
    }

    void loadSignData() {
        // The loading view stays in this state until the record reply sets state 4, or an error
        // sets 1 or 2.
        loadingView.setLoadingState(0);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl(ApiEndpoints.memberPath, ApiEndpoints.getSignInfoMethod), this, 0).send();
    }

    private void loadSignRecord() {
        // This month, first day 00:00:00 to the start of next month, in seconds.
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are not reset by this set call, but dividing by 1000 drops them. Example:
        // on 15 March, start is 1 March 00:00:00 local time and end is 1 April 00:00:00; in
        // December the add rolls over to 1 January of the next year.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        long start = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.MONTH, 1);
        long end = calendar.getTimeInMillis() / 1000;
        new VolleyApiCall(ApiEndpoints.buildMobileUrl(ApiEndpoints.memberPath, ApiEndpoints.getSignRecordMethod),
                ApiEndpoints.timeRangeParams(start, end), this, 1).send();
    }

    void submitSign() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl(ApiEndpoints.memberPath, ApiEndpoints.signInMethod), this, 2).send();
    }

    /**
     * Reached from SignClickListener and SignImageClickListener; it sends nothing before the first
     * info reply, or once today is signed.
     */
    public void onClick(View view) {
        if (signInfo != null && !signInfo.isSign()) {
            submitSign();
        }
    }

    /**
     * Needs signInfo set. The button shows 已签到 (signed in) and is disabled once isSign is true;
     * otherwise it shows 签到 (sign in) and is enabled.
     */
    private void showSignInfo() {
        pointsText.setText(String.valueOf(signInfo.getPoints()));
        UserBean user = AppPrefs.getInstance().getUserInfo(); // the member kept on the device has the points shown
        user.setPoints((int) signInfo.getPoints());
        AppPrefs.getInstance().saveUser(user);
        daysText.setText(String.valueOf(signInfo.getContinuousDays()));
        signButton.setText(signInfo.isSign() ? "已签到" : "签到");
        signButton.setEnabled(!signInfo.isSign());
    }

    @Override
    public void onSuccess(JSONObject response, int code) {
        // A reply that arrives after the page has started closing is dropped, so no view or dialog
        // is touched.
        if (isFinishing()) {
            return;
        }
        switch (code) {
            case 0:
                ResultSingleBean infoResult = (ResultSingleBean) ResponseParser.parseByType(response, 64);
                if ("0".equals(infoResult.getRetCode())) {
                    signInfo = (SignInfoBean) infoResult.getRetObj();
                    showSignInfo();
                    // The record request runs only after signInfo is set, because DateAdapter is
                    // given signInfo along with the records.
                    loadSignRecord();
                } else {
                    CustomToast.showToast(infoResult.getRetMessage(), this);
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                List<BaseBean> signs = new ArrayList<BaseBean>();
                // The record reply is read directly instead of through parseByType. A non-"0"
                // error code or a missing data array still builds the calendar, just with an empty
                // list.
                JSONArray data = response.optJSONArray(ResponseParser.KEY_DATA);
                if ("0".equals(response.optString(ResponseParser.KEY_ERROR_CODE)) && data != null) {
                    List<SignBean> list = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<SignBean>>() {
                    }.getType());
                    signs.addAll(list);
                }
                recyclerView.setAdapter(new DateAdapter(signs, signInfo, this));
                loadingView.setLoadingState(4);
                break;
            case 2:
                ResultSingleBean signResult = (ResultSingleBean) ResponseParser.parseByType(response, 65);
                if ("0".equals(signResult.getRetCode())) {
                    signDialog.show();
                    // The dialog shows the points this sign-in earned; reloading then fetches the
                    // updated counters and month records.
                    signDialog.showSuccess(((SignInfoSucceedBean) signResult.getRetObj()).getPoints(), null);
                    loadSignData();
                } else if ("03".equals(signResult.getRetCode())) {
                    // Already signed today: the message is shown and the state reloaded.
                    CustomToast.showToast(signResult.getRetMessage(), this);
                    loadSignData();
                } else {
                    signDialog.show();
                    signDialog.showFailure();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int code) {
        if (isFinishing()) {
            return;
        }
        // A failed sign-in only shows the message and leaves the loaded page as it was. A failed
        // load sets state 1, and SignLoadingRetryListener handles the error-view click from there.
        if (code == 2) {
            CustomToast.showToast(errorMessage, this);
        } else {
            loadingView.setLoadingState(1);
        }
    }

    /**
     * Moves the "signRemind" push tag to match the stored choice.
     */
    class SignSyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread. Any exception from the tag calls is printed and swallowed,
            // so the tag stays as it was while the stored choice is kept.
            PushAgent pa = PushAgent.getInstance(SignActivity.this);
            try {
                if (AppPrefs.getInstance().isSignRemind()) {
                    pa.getTagManager().add("signRemind");
                } else {
                    pa.getTagManager().delete("signRemind");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
