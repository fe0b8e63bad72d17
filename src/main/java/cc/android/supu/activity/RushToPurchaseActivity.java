/*
 * Hourly flash-sale screen. setupViews first computes today's time-of-day boundaries and marks
 * each tab title as ended, on sale or upcoming by comparing the current time with two-hour slots
 * from 08:00 to 22:00. It then requests promotion goods with action id 0. A successful reply
 * builds a FragmentOpenPurchase for the current slot and starts a one-second daemon timer that
 * runs refreshTask; onDestroy cancels that timer. The current time is read once in initViews, so
 * every slot computation uses that snapshot.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.HeaderTextAdapter;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.TopOfTheHourSaleBean;
import cc.android.supu.fragment.FragmentOpenPurchase;
import cc.android.supu.fragment.FragmentOpenPurchase_;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.CustomTabView;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_rush_to_purchase)
public class RushToPurchaseActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
	@ViewById(R.id.loading)
	public LoadingView loadingView;
	@ViewById(R.id.bg_red)
	TextView bgRedView;
	@ViewById(R.id.tab_view)
	public CustomTabView tabView;

	FragmentOpenPurchase openPurchaseFragment;
	private FragmentManager fragmentManager;
	/**
	 * Written by currentSlot as a side effect; it is -1 when the stored time lies in no slot.
	 */
	int currentIndex = -1;
	private Long currentTime;
	private Long startOfDay;
	Long eightOclock;
	Long tenOclock;
	Long twelveOclock;
	Long fourteenOclock;
	Long sixteenOclock;
	Long eighteenOclock;
	Long twentyOclock;
	Long twentyTwoOclock;
	private Long endOfDay;
	/**
	 * Bounds picked by setTimeRange.
	 */
	private Long rangeStart = 0L;
	private Long rangeEnd = 0L;
	HeaderTextAdapter tabAdapter;
	private TopOfTheHourSaleBean saleBean;
	private Timer timer;
	private boolean initialized;
	/**
	 * Ten tabs: index 0 is yesterday, 1 to 8 are the slots starting at 08:00 through 22:00, and 9
	 * is tomorrow's preview. initViews rewrites the status text in place.
	 */
	public String[] tabTitles = { "昨日\n 抢购爆品", "08:00\n 即将开场", "10:00 \n即将开场", "12:00\n 即将开场", "14:00 \n即将开场", "16:00\n 即将开场",
			"18:00 \n即将开场", "20:00\n 即将开场", "22:00 \n即将开场", "明日\n 抢购预告" };
	Handler handler = new RushToPurchaseHandler(this);

	/**
	 * Run every second by the timer created in showSale.
	 */
	TimerTask refreshTask = new RushToPurchaseRefreshTask(this);

	@AfterViews
	void setupViews() {
		// Must run first, because currentSlot unboxes the Long boundaries set here and would throw
		// NullPointerException while they are still null.
		initViews();
		setTimeRange(currentSlot());
		loadPromotionGoods(0);
		loadingView.setLoadingState(0);
	}

	public void loadPromotionGoods(int fromtag) {
		String url = ApiEndpoints.buildMobileUrl("Promotion/", "getPromotionGoodsByType");

		// The fromtag value comes back as actionId, and onSuccess handles only 0.
		new VolleyApiCall(url, buildRequestParams(), RushToPurchaseActivity.this, fromtag).send();
	}

	private String buildRequestParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("promotionType", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ScreenUtils.log("params:", params.toString());
		return params.toString();
	}

	private void initViews() {
		DisplayMetrics metric = MyApplication.getInstance().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = bgRedView.getLayoutParams();
		int width = metric.widthPixels;
		// Width is a fifth of the screen and height is four fifths of that width, with integer
		// division first. For example, a 1080 px screen gives a width of 216 and a height of (216
		// / 5) * 4 = 172.
		params.width = width / 5;
		params.height = (params.width / 5) * 4;
		bgRedView.setLayoutParams(params);
		bgRedView.setGravity(Gravity.CENTER);
		String todayString = DateUtils.formatNow(DateUtils.DATE_TIME_FORMAT);
		// Takes the text after the first ten characters and strips the colons, expecting HH:mm:ss
		// there. A tail of " 14:05:09" becomes "140509", which is parsed as 14, 5 and 9.
		String time = todayString.substring(10, todayString.length()).trim().replace(":", "").trim();
		currentTime = DateUtils.timeOfDay(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4)),
				Integer.parseInt(time.substring(4, time.length())));
		startOfDay = DateUtils.timeOfDay(0, 0, 0);
		eightOclock = DateUtils.timeOfDay(8, 0, 0);
		tenOclock = DateUtils.timeOfDay(10, 0, 0);
		twelveOclock = DateUtils.timeOfDay(12, 0, 0);
		fourteenOclock = DateUtils.timeOfDay(14, 0, 0);
		sixteenOclock = DateUtils.timeOfDay(16, 0, 0);
		eighteenOclock = DateUtils.timeOfDay(18, 0, 0);
		twentyOclock = DateUtils.timeOfDay(20, 0, 0);
		twentyTwoOclock = DateUtils.timeOfDay(22, 0, 0);
		endOfDay = DateUtils.timeOfDay(23, 59, 59);
		initialized = false;
		fragmentManager = getSupportFragmentManager();
		// Tabs before the current slot switch to "已结束", the current one switches to "抢购中", and
		// later ones keep their text. With slot -1, no title changes.
		for (int i = 0; i < tabTitles.length; i++) {
			if (i < currentSlot()) {
				tabTitles[i] = tabTitles[i].replace("即将开场", "已结束");
				tabTitles[i] = tabTitles[i].replace("抢购中", "已结束");
			} else if (i == currentSlot()) {
				tabTitles[i] = tabTitles[i].replace("已结束", "抢购中");
				tabTitles[i] = tabTitles[i].replace("抢购中", "抢购中");
				tabTitles[i] = tabTitles[i].replace("即将开场", "抢购中");
			} else if (i > currentSlot()) {

			}
		}
		tabAdapter = new HeaderTextAdapter(this, tabTitles);
		tabView.setOnTabItemClickListener(new RushToPurchaseTabListener(this));
		tabView.setHandler(new Handler());
		tabView.setScrollViewListener(new RushToPurchaseTabScrollListener(this));
		tabView.setAadpter(tabAdapter);
		loadingView.setOnErrorClickListener(new RushToPurchaseLoadListener(this));
	}

	/**
	 * Uses strict comparisons, so a time exactly on a boundary, such as 10:00:00 or midnight,
	 * matches no slot and yields -1. For example, 13:30 lies between twelve and fourteen and gives
	 * 3, and any time after 22:00 gives 8.
	 */
	private int currentSlot() {
		if (currentTime > startOfDay && currentTime < eightOclock) {
			currentIndex = 0;
		} else if (currentTime > eightOclock && currentTime < tenOclock) {
			currentIndex = 1;
		} else if (currentTime > tenOclock && currentTime < twelveOclock) {
			currentIndex = 2;
		} else if (currentTime > twelveOclock && currentTime < fourteenOclock) {
			currentIndex = 3;
		} else if (currentTime > fourteenOclock && currentTime < sixteenOclock) {
			currentIndex = 4;
		} else if (currentTime > sixteenOclock && currentTime < eighteenOclock) {
			currentIndex = 5;
		} else if (currentTime > eighteenOclock && currentTime < twentyOclock) {
			currentIndex = 6;
		} else if (currentTime > twentyOclock && currentTime < twentyTwoOclock) {
			currentIndex = 7;
		} else if (currentTime > twentyTwoOclock) {
			currentIndex = 8;
		} else {
			currentIndex = -1;
		}
		return currentIndex;
	}

	@Override
	public void onSuccess(JSONObject jsonobject, int actionId) {
		// Ignores replies that arrive while the activity is finishing.
		if (!isFinishing()) {
			switch (actionId) {
			case 0:
				ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(jsonobject, 62);
				// Return code "0" with a sale object shows the sale. A missing object sets loading
				// state 3, and any other code sets state 2 and shows the server message.
				if ("0".equals(result.getRetCode())) {
					saleBean = (TopOfTheHourSaleBean) result.getRetObj();
					if (saleBean != null) {
						showSale(saleBean);
					} else {
						loadingView.setLoadingState(3);
					}
				} else {
					loadingView.setLoadingState(2);
					CustomToast.showToast(result.getRetMessage(), getActivity());
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onError(String errMsg, int actionId) {
		// Sets loading state 1 for every action id; only action 0 also shows a toast.
		loadingView.setLoadingState(1);
		switch (actionId) {
		case 0:
			CustomToast.showToast(errMsg, this);
			break;
		default:
			break;
		}
	}

	private void showSale(TopOfTheHourSaleBean bean) {
		// Scrolls the tab strip to the current slot before the fragment is shown.
		tabView.scrollToTab(currentSlot());
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (bean != null) {
			openPurchaseFragment = FragmentOpenPurchase_.builder().saleBean(bean).position(currentSlot()).build();
			transaction.replace(R.id.fragment_open, openPurchaseFragment);
			// commitAllowingStateLoss lets the transaction go through even if the reply arrives
			// after the activity state was saved.
			transaction.commitAllowingStateLoss();
		}
		// Daemon timer: the first refresh runs immediately, then every 1000 ms until onDestroy
		// cancels it.
		timer = new Timer(true);
		timer.schedule(refreshTask, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			// Cancelling stops refreshTask from running after the activity is gone.
			timer.cancel();
		}
		super.onDestroy();
	}

	public void setTimeRange(int i) {
		// Cases 1 to 9 map to consecutive boundaries; for example, 3 gives ten to twelve. Case 9
		// runs from twentyTwoOclock to twentyTwoOclock plus 86499. Any other value, including 0
		// and -1, falls to the default range from startOfDay to endOfDay.
		switch (i) {
		case 1:
			rangeStart = startOfDay;
			rangeEnd = eightOclock;
			break;
		case 2:
			rangeStart = eightOclock;
			rangeEnd = tenOclock;
			break;
		case 3:
			rangeStart = tenOclock;
			rangeEnd = twelveOclock;
			break;
		case 4:
			rangeStart = twelveOclock;
			rangeEnd = fourteenOclock;
			break;
		case 5:
			rangeStart = fourteenOclock;
			rangeEnd = sixteenOclock;
			break;
		case 6:
			rangeStart = sixteenOclock;
			rangeEnd = eighteenOclock;
			break;
		case 7:
			rangeStart = eighteenOclock;
			rangeEnd = twentyOclock;
			break;
		case 8:
			rangeStart = twentyOclock;
			rangeEnd = twentyTwoOclock;
			break;
		case 9:
			rangeStart = twentyTwoOclock;
			rangeEnd = twentyTwoOclock + 86499l;
			break;
		default:
			rangeStart = startOfDay;
			rangeEnd = endOfDay;
			break;
		}
	}

}
