/*
 * Runs a ten-award lucky draw screen through three numbered server requests: 0 loads the award
 * list, 1 saves a drawn award and 2 loads the member's details. After the views are bound, request
 * 0 runs; a successful reply with a list starts a background download of the award images, and any
 * parsed reply leads on to request 2. Tapping start, with ten awards and a member holding over 20
 * points, draws a number in 0-999999, maps it to an award through cumulative weights and sends
 * request 1, whose success starts the spin thread. Replies return through onSuccess and onError,
 * keyed by the request number.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.AwardsListBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ShareHelper;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.LuckyDrawDialog;
import cc.android.supu.view.RulePopupWindow;
import cc.android.supu.view.SharePopupWindow;

import com.umeng.socialize.sso.UMSsoHandler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_lucky_draw)
public class LuckyDrawActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    public static final int MAX_PRIZE_COUNT = 12;
    /**
     * Values 1 to 10 are the positions pickPrizeIndex returns; position n is awards index n - 1.
     */
    public static final int PRIZE_TYPE_1 = 1;
    public static final int PRIZE_TYPE_2 = 2;
    public static final int PRIZE_TYPE_3 = 3;
    public static final int PRIZE_TYPE_4 = 4;
    public static final int PRIZE_TYPE_5 = 5;
    public static final int PRIZE_TYPE_6 = 6;
    public static final int PRIZE_TYPE_7 = 7;
    public static final int PRIZE_TYPE_8 = 8;
    public static final int PRIZE_TYPE_9 = 9;
    public static final int PRIZE_TYPE_10 = 10;
    public static final int PRIZE_TYPE_11 = 11;

    @ViewById
    LoadingView loadingView;

    @ViewById(R.id.layout_view)
    LinearLayout layoutView;

    /**
     * prizeImage1 to prizeImage10 show downloaded bitmaps 0 to 9, or a placeholder icon where that
     * download failed.
     */
    @ViewById(R.id.tv_prize1)
    ImageView prizeImage1;
    @ViewById(R.id.tv_prize2)
    ImageView prizeImage2;
    @ViewById(R.id.tv_prize3)
    ImageView prizeImage3;
    @ViewById(R.id.tv_prize4)
    ImageView prizeImage4;
    @ViewById(R.id.tv_prize5)
    ImageView prizeImage5;
    @ViewById(R.id.tv_prize6)
    ImageView prizeImage6;
    @ViewById(R.id.tv_prize7)
    ImageView prizeImage7;
    @ViewById(R.id.tv_prize8)
    ImageView prizeImage8;
    @ViewById(R.id.tv_prize9)
    ImageView prizeImage9;
    @ViewById(R.id.tv_prize10)
    ImageView prizeImage10;
    @ViewById(R.id.tv_start)
    ImageView startButton;
    @ViewById(R.id.tv_finish)
    ImageView finishButton;
    @ViewById(R.id.tv_score)
    TextView scoreText;

    /**
     * startSpinning resets this to 1 just before the spin thread starts.
     */
    int spinCount = 10;
    String defaultColor = "#FFFFFF";
    String highlightColor = "#F3AE40";
    /**
     * Holds the 1-based position of the latest draw. It is set in onClick before request 1 is
     * sent, so it holds a value even when the server later refuses the award.
     */
    int prizeIndex;
    /**
     * The latest draw, in the range 0 to 999999.
     */
    private int randomValue;
    LuckyDrawDialog loadingDialog;
    private SharePopupWindow shareDialog;
    private RulePopupWindow ruleDialog;
    private UserBean user;
    /**
     * Stays null until request 0 returns a list; the start button and pickPrizeIndex act only when
     * it holds exactly 10 entries.
     */
    private List<BaseBean> awards;

    /**
     * LoadPrizeImagesTask fills this in URL order, one entry per URL, with null where the download
     * or decode failed.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Set by loadPrizeImages. A URL left null makes its download fail, so that position gets the
     * placeholder icon.
     */
    private String prizeImageUrl1;
    private String prizeImageUrl2;
    private String prizeImageUrl3;
    private String prizeImageUrl4;
    private String prizeImageUrl5;
    private String prizeImageUrl6;
    private String prizeImageUrl7;
    private String prizeImageUrl8;
    private String prizeImageUrl9;
    private String prizeImageUrl10;

    Handler handler = new LuckyDrawHandler(this);
    /**
     * Award weights in millionths, recomputed on each draw when there are 10 awards.
     */
    private int prizeWeight10;
    private int prizeWeight9;
    private int prizeWeight8;
    private int prizeWeight7;
    private int prizeWeight6;
    private int prizeWeight5;
    private int prizeWeight4;
    private int prizeWeight3;
    private int prizeWeight2;
    private int prizeWeight1;

    /**
     * initViews must come first: it puts loadingView into state 0 and builds the dialogs before
     * request 0 starts the load chain.
     */
    @AfterViews
    void setupViews() {
        if (!StringUtils.isNullOrBlank(pageTitle)) {
            setTitle(pageTitle);
        }
        initViews();
        loadAwardsList();
    }

    /**
     * Request 0. Any reply that parses leads on to loadUserDetails.
     */
    final void loadAwardsList() {
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "getAwardsListFromCache"),
                this, 0);
        apiCall.send();
    }

    /**
     * Request 2. It is also re-sent when the login screen started with code 104 returns with a
     * member logged in.
     */
    final void loadUserDetails() {
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getUserDetails"), this,
                2);
        apiCall.send();
    }

    /**
     * Request 1 posts the award id; only a reply with return code "0" starts the spin.
     */
    private void saveUserAward(String id) {
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "saveUserAwards"), ApiEndpoints.awardsIdParams(id),
                this, 1);
        apiCall.send();
    }

    /**
     * The retry listener is attached for the error state (state 1), which onError sets for
     * requests 0 and 1.
     */
    private void initViews() {
        shareDialog = new SharePopupWindow(this);
        loadingDialog = new LuckyDrawDialog(this);
        loadingView.setLoadingState(0);
        loadingView.setOnErrorClickListener(new LuckyDrawRetryListener(this));
        ruleDialog = new RulePopupWindow(getActivity(), 2);
    }

    @Click({R.id.tv_start, R.id.btn_my_prize, R.id.btn_activities_rule, R.id.rl_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                // With any other award count the tap does nothing, since pickPrizeIndex needs all
                // ten weights.
                if (awards.size() == 10) {
                    if (user == null) { // a guest, as 我的奖品
                        // No member is loaded yet, so login starts with code 104, and
                        // onActivityResult reloads the details when it returns.
                        LoginActivity_.intent(this).startForResult(104);
                    } else if (user.getPoints() > 20) {
                        Random random = new Random();
                        // nextInt(1000000) yields 0 to 999999, the same millionths scale as the
                        // weights, so each award's chance is its weight over 1000000.
                        randomValue = random.nextInt(1000000);
                        prizeIndex = pickPrizeIndex(randomValue);
                        // Converts the 1-based position to a list index; for example, position 3
                        // sends the id of awards.get(2).
                        saveUserAward(getAward(prizeIndex - 1).getId());
                    } else {
                        CustomToast.showToast("您的积分不足抽奖一次的哦，记得每日签到可获得更多积分~！还有购物下单也能获得积分哦！", this);
                    }
                }
                break;
            case R.id.btn_my_prize:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    MyPrizeActivity_.createIntentBuilder(this).start();
                } else {
                    LoginActivity_.intent(this).startForResult(104);
                }
                break;
            // The rule popup is anchored to loadingView.
            case R.id.btn_activities_rule:
                ruleDialog.show(loadingView);
                break;
        }
    }

    /**
     * This is called only after request 1 succeeds; the spin runs on a new thread, off the main
     * thread.
     */
    private void startSpinning() {
        Random random = new Random();
        spinCount = 1;
        new Thread(new LuckyDrawSpinRunnable(this)).start();
    }

    /**
     * Casts the stored bean to AwardsListBean. The index is 0-based, and List.get throws outside 0
     * to size - 1.
     */
    AwardsListBean getAward(int index) {
        return (AwardsListBean) awards.get(index);
    }

    /**
     * Maps the value to the 1-based award position whose cumulative weight range contains it, or -1.
     * A weight is the award's percentage in millionths, rounded, so percentages that sum to 100 cover
     * every value of the draw's range 0-999999.
     */
    private int pickPrizeIndex(int randomValue) {
        int prizeIndex = PRIZE_TYPE_1;
        // The weights are fields, so with a list of any other size they keep their last values,
        // which are 0 before any draw. For example, a probability of 12.5 gives 125000.
        if (awards.size() == 10) {
            prizeWeight1 = (int) Math.round(getAward(0).getProbability() * 10000.0);
            prizeWeight2 = (int) Math.round(getAward(1).getProbability() * 10000.0);
            prizeWeight3 = (int) Math.round(getAward(2).getProbability() * 10000.0);
            prizeWeight4 = (int) Math.round(getAward(3).getProbability() * 10000.0);
            prizeWeight5 = (int) Math.round(getAward(4).getProbability() * 10000.0);
            prizeWeight6 = (int) Math.round(getAward(5).getProbability() * 10000.0);
            prizeWeight7 = (int) Math.round(getAward(6).getProbability() * 10000.0);
            prizeWeight8 = (int) Math.round(getAward(7).getProbability() * 10000.0);
            prizeWeight9 = (int) Math.round(getAward(8).getProbability() * 10000.0);
            prizeWeight10 = (int) Math.round(getAward(9).getProbability() * 10000.0);
        }
        // Example: probabilities 50, 30 and 20 for the first three awards give weights 500000,
        // 300000 and 200000. A draw of 650000 fails the first test, passes the second (below
        // 800000 and at least 500000) and returns 2. Each lower-bound check repeats what the
        // earlier branches already ruled out.
        if (randomValue < prizeWeight1) {
            prizeIndex = PRIZE_TYPE_1;
        } else if (randomValue < (prizeWeight1 + prizeWeight2) && randomValue >= prizeWeight1) {
            prizeIndex = PRIZE_TYPE_2;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3) && randomValue >= (prizeWeight1 + prizeWeight2)) {
            prizeIndex = PRIZE_TYPE_3;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4) && randomValue >= (prizeWeight1 + prizeWeight2 + prizeWeight3)) {
            prizeIndex = PRIZE_TYPE_4;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5) && randomValue >= (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4)) {
            prizeIndex = PRIZE_TYPE_5;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6) && randomValue >= (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5)) {
            prizeIndex = PRIZE_TYPE_6;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6 + prizeWeight7) && randomValue >= (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6)) {
            prizeIndex = PRIZE_TYPE_7;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6 + prizeWeight7 + prizeWeight8) && randomValue >= (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6 + prizeWeight7)) {
            prizeIndex = PRIZE_TYPE_8;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6 + prizeWeight7 + prizeWeight8 + prizeWeight9) && randomValue >= (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6 + prizeWeight7 + prizeWeight8)) {
            prizeIndex = PRIZE_TYPE_9;
        } else if (randomValue < (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6 + prizeWeight7 + prizeWeight8 + prizeWeight9 + prizeWeight10) && randomValue >= (prizeWeight1 + prizeWeight2 + prizeWeight3 + prizeWeight4 + prizeWeight5 + prizeWeight6 + prizeWeight7 + prizeWeight8 + prizeWeight9)) {
            prizeIndex = PRIZE_TYPE_10;
        } else {
            // Reached when the value is at or above the sum of all ten weights, for example 996000
            // when the percentages add up to 99.5.
            prizeIndex = -1;
        }
        return prizeIndex;
    }

    @Override
    public void onSuccess(JSONObject response, int requestType) {
        // Replies that arrive after the activity has started finishing are dropped, so a closing
        // screen gets no view or toast updates.
        if (isFinishing()) {
            return;
        }
        switch (requestType) {
            case 0:
                ResultListBean prizes = (ResultListBean) ResponseParser.parseByType(response, 70);
                // A return code of "0" marks success in all three replies; any other code shows
                // the server's message.
                if (prizes.getRetCode().equals("0")) {
                    // The list is stored whatever its size; only the draw path requires exactly 10
                    // entries.
                    awards = prizes.getListBean();
                    if (awards != null) {
                        loadPrizeImages();
                    }
                } else {
                    CustomToast.showToast(prizes.getRetMessage(), this);
                }
                // Runs after any parsed reply to request 0, whatever its return code; a network
                // failure goes to onError instead and ends the chain there.
                loadUserDetails();
                break;
            case 1:
                ResultBean response1 = ResponseParser.parseByType(response, 0);
                if (response1.getRetCode().equals("0")) {
                    startSpinning();
                } else {
                    CustomToast.showToast(response1.getRetMessage(), this);
                }
                break;
            case 2:
                ResultSingleBean userRe = (ResultSingleBean) ResponseParser.parseByType(response, 7);
                if (userRe.getRetCode().equals("0")) {
                    user = (UserBean) userRe.getRetObj();
                    // Saves the fresh member so AppPrefs holds the current points, and the label
                    // shows the remaining points.
                    AppPrefs.getInstance().saveUser(user);
                    scoreText.setText("剩余积分：" + user.getPoints());
                } else {
                    CustomToast.showToast(userRe.getRetMessage(), this);
                }
                break;
        }
    }

    /**
     * Builds the share title from the prize name. The share URL, derived from prizeType and
     * status, is passed on its own and is also appended to the body text, with the app logo as the
     * image; the popup is anchored to the loading view.
     */
    final void showShareDialog(String prizeName, int prizeType, int status) {
        shareDialog.shareWithResImage("抽疯了！我在示例商店中了" + prizeName,
                "掐指一算，今日大吉！超值优惠券、万能积分等你来拿！中奖率这么高，简直就是白送！", ShareHelper.getShareUrl(prizeType, status),
                "掐指一算，今日大吉！超值优惠券、万能积分等你来拿！中奖率这么高，简直就是白送！"+ShareHelper.getShareUrl(prizeType, status), R.mipmap.ic_logo);
        shareDialog.show(findViewById(R.id.loading));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the login request code that the start and my-prize buttons use; the details
        // reload only if the login succeeded.
        if (requestCode == 104 && AppPrefs.getInstance().isLoggedIn()) {
            loadUserDetails(); // the member who logged in from here
        }
        // Every result is also offered to the share library's single-sign-on handler for that
        // request code, and it is forwarded only when such a handler exists.
        UMSsoHandler ssoHandler = ShareHelper.initWeixin().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void loadPrizeImages() {
        // Cases fall through so every award up to the list size gets its URL
        switch (awards.size()) {
            case 10:
                prizeImageUrl10 = ImageUtil.getOriginalImageUri(getAward(9).getImage()).toString();
            case 9:
                prizeImageUrl9 = ImageUtil.getOriginalImageUri(getAward(8).getImage()).toString();
            case 8:
                prizeImageUrl8 = ImageUtil.getOriginalImageUri(getAward(7).getImage()).toString();
            case 7:
                prizeImageUrl7 = ImageUtil.getOriginalImageUri(getAward(6).getImage()).toString();
            case 6:
                prizeImageUrl6 = ImageUtil.getOriginalImageUri(getAward(5).getImage()).toString();
            case 5:
                prizeImageUrl5 = ImageUtil.getOriginalImageUri(getAward(4).getImage()).toString();
            case 4:
                prizeImageUrl4 = ImageUtil.getOriginalImageUri(getAward(3).getImage()).toString();
            case 3:
                prizeImageUrl3 = ImageUtil.getOriginalImageUri(getAward(2).getImage()).toString();
            case 2:
                prizeImageUrl2 = ImageUtil.getOriginalImageUri(getAward(1).getImage()).toString();
            case 1:
                prizeImageUrl1 = ImageUtil.getOriginalImageUri(getAward(0).getImage()).toString();
                break;
            // Zero awards, or more than ten, set no URL here.
            default:
                break;
        }
        // All ten URL fields are passed, null ones included, and each yields one bitmaps entry.
        // This means showBitmaps takes its size-10 branch when the list started empty.
        new LoadPrizeImagesTask().execute(prizeImageUrl1, prizeImageUrl2, prizeImageUrl3, prizeImageUrl4, prizeImageUrl5,
                prizeImageUrl6, prizeImageUrl7, prizeImageUrl8, prizeImageUrl9, prizeImageUrl10);
    }

    @Override
    public void onError(String errorMessage, int requestType) {
        CustomToast.showToast(errorMessage, this);
        switch (requestType) {
            case 0:
            case 1:
                loadingView.setLoadingState(1);
                break;
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so downloads
     * stay off the UI thread and views are set only in showBitmaps.
     */
    private class LoadPrizeImagesTask extends AsyncTask<String, Integer, List<Bitmap>> {
        @Override
        protected List<Bitmap> doInBackground(String... params) {
            return loadBitmaps(params);
        }

        @Override
        protected void onPostExecute(List<Bitmap> bitmaps) {
            showBitmaps(bitmaps);
        }

        protected List<Bitmap> loadBitmaps(String... params) {
            for (int i = 0; i < params.length; i++) {
                try {
                    // A null or malformed URL, a connection failure or a 5-second connect timeout
                    // lands in the catch and adds null, which keeps entries aligned with URL
                    // positions.
                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(params[i]).openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);

                    InputStream inputStream = urlConnection.getInputStream();
                    // decodeStream returns null for data it cannot decode, and that null also ends
                    // up as a placeholder.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // Appends to the activity's bitmaps field rather than a local list, and that
                    // field is what gets returned.
                    bitmaps.add(bitmap);
                } catch (Exception e) {
                    bitmaps.add(null);
                    e.printStackTrace();
                }
            }
            return bitmaps;
        }

        protected void showBitmaps(List<Bitmap> bitmaps) {
            super.onPostExecute(bitmaps);
            // Cases fall through; a missing bitmap shows the placeholder icon
            switch (bitmaps.size()) {
                case 10:
                    if (bitmaps.get(9) == null) {
                        prizeImage10.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage10.setImageBitmap(bitmaps.get(9));
                    }
                case 9:
                    if (bitmaps.get(8) == null) {
                        prizeImage9.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage9.setImageBitmap(bitmaps.get(8));
                    }
                case 8:
                    if (bitmaps.get(7) == null) {
                        prizeImage8.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage8.setImageBitmap(bitmaps.get(7));
                    }
                case 7:
                    if (bitmaps.get(6) == null) {
                        prizeImage7.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage7.setImageBitmap(bitmaps.get(6));
                    }
                case 6:
                    if (bitmaps.get(5) == null) {
                        prizeImage6.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage6.setImageBitmap(bitmaps.get(5));
                    }
                case 5:
                    if (bitmaps.get(4) == null) {
                        prizeImage5.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage5.setImageBitmap(bitmaps.get(4));
                    }
                case 4:
                    if (bitmaps.get(3) == null) {
                        prizeImage4.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage4.setImageBitmap(bitmaps.get(3));
                    }
                case 3:
                    if (bitmaps.get(2) == null) {
                        prizeImage3.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage3.setImageBitmap(bitmaps.get(2));
                    }
                case 2:
                    if (bitmaps.get(1) == null) {
                        prizeImage2.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage2.setImageBitmap(bitmaps.get(1));
                    }
                case 1:
                    if (bitmaps.get(0) == null) {
                        prizeImage1.setImageResource(R.mipmap.icon_point_0);
                    } else {
                        prizeImage1.setImageBitmap(bitmaps.get(0));
                    }
                    break;
                default:
                    // Any other size, such as an empty list, sets state 4 without touching the
                    // images.
                    loadingView.setLoadingState(4);
                    return;
            }
            // State 4 is set once the images are in place.
            loadingView.setLoadingState(4);
        }
    }
}
