/*
 * Shows a web page in a WebView with JavaScript enabled, using the URL and title passed in as
 * extras, and turns some page links into native screens. init sets the title, loads country and
 * bonded-area lists from BrandDataProvider, sets up the WebView's settings, client and chrome
 * callback, and loads webUrl. handleUrl parses a URL's parameters and, depending on its type
 * value, opens a goods list, a goods detail page, a sale page or another copy of this screen. A
 * back press moves through the WebView history first. Load failures are reported through
 * showLoadError and the panel states.
 */
package cc.android.supu.activity;

import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.greenbean.BondedAreaBean;
import cc.android.supu.bean.greenbean.CountryBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.db.BrandDataProvider;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_webpage)
public class ActWebActivity extends BaseActionBarActivity {

	@ViewById(R.id.webpage_view)
	WebView webView;
	@ViewById(R.id.content_layout)
	RelativeLayout contentLayout;
	@ViewById(R.id.loading_layout)
	LinearLayout loadingLayout;
	@ViewById(R.id.error_layout)
	LinearLayout errorLayout;
	@ViewById(R.id.empty_layout)
	LinearLayout emptyLayout;
    @Extra
    String webUrl;
	@Extra
	String title;
	
    
    private List<CountryBean> countries;
	private List<BondedAreaBean> bondedAreas;
	
	private static final int STATE_LOADING = 0x00;
	private static final int STATE_EMPTY_ITEM = 0x01;
	private static final int STATE_LOAD_ERROR = 0x02;
	private static final int STATE_LOAD_SUCCESS = 0x03;
	
	/**
	 * These states behave differently from the list screens. The error state shows contentLayout
	 * together with the error panel. The success state only hides contentLayout and leaves the
	 * other panels as they are.
	 */
	void showState(int state) {
		switch (state) {
		case STATE_LOADING:
			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			break;
		case STATE_EMPTY_ITEM:
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			break;
		case STATE_LOAD_ERROR:
			contentLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			break;
		case STATE_LOAD_SUCCESS:
			contentLayout.setVisibility(View.GONE);
			break;
		}
	}

	boolean isLoaded = false;

	@AfterViews
	void init() {
		// A null or empty title falls back to the fixed default title.
		if (!StringUtils.isEmpty(title)) {
			setTitle(title);
		} else {
			setTitle("活动详情");
		}
		countries = BrandDataProvider.getCountries();
		bondedAreas = BrandDataProvider.getBondedAreas();
		webView.getSettings().setJavaScriptEnabled(true);
		// Together with overview mode, the wide viewport makes a page laid out for a desktop width
		// open zoomed out to the screen width.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	    webView.setWebViewClient(new WebPageClient(this));   
        webView.setWebChromeClient(new WebChromeCallback(this));
		webView.loadUrl(webUrl);
	}
	

	void handleUrl(String url){
		// The URL must carry a type parameter. Without one, params.get("type") is null and every
		// equals call below throws.
		Map<String, String> params = ScreenUtils.parseParams(url);
		if(params.get("type").equals("search")){
			// The title is picked in order: searchkey, then brandname if brandid is present, then
			// categoryname. For example, brandid=12&brandname=X with no searchkey gives the title
			// X. A missing brandid or categoryid is passed on as "", while the keyword is passed
			// on as given.
			String kw = "";
			if(!StringUtils.isEmpty(params.get("searchkey"))){
				kw = params.get("searchkey");
			}else if (!StringUtils.isEmpty(params.get("brandid"))) {
				kw = params.get("brandname");
			} else if (!StringUtils.isEmpty(params.get("categoryid"))) {
				kw = params.get("categoryname");
			}
			
			GoodsListActivity_.intent(this)
			.keyword(params.get("searchkey"))
			.brandId(params.get("brandid")== null ? "" : params.get("brandid"))
			.categoryId(params.get("categoryid")== null ? "" : params.get("categoryid"))
			.title(kw)
			.start();
			
		}else if(params.get("type").equals("goods")){
			// Opens the detail screen for the goods code in the id parameter.
			GoodDetailsActivity_.intent(this)
			.goodsCode(params.get("id"))
			.start();
		}else if(params.get("type").equals("homebonded")){
			// Same selection and hand-off as the search type.
			String kw = "";
			if(!StringUtils.isEmpty(params.get("searchkey"))){
				kw = params.get("searchkey");
			}else if (!StringUtils.isEmpty(params.get("brandid"))) {
				kw = params.get("brandname");
			} else if (!StringUtils.isEmpty(params.get("categoryid"))) {
				kw = params.get("categoryname");
			}

			GoodsListActivity_.intent(this)
			.keyword(params.get("searchkey"))
			.brandId(params.get("brandid")== null ? "" : params.get("brandid"))
			.categoryId(params.get("categoryid")== null ? "" : params.get("categoryid"))
			.title(kw)
			.start();
		}else if(params.get("type").equals("homeglobal")){
			// Here the title comes from local lookups rather than from the URL: first the
			// category, unless its id is "0", then the brand. A lookup that returns null gives an
			// empty title. The list is marked with the overseas source label.
			String kw = "";
			if(!StringUtils.isEmpty(params.get("searchkey"))){
				kw = params.get("searchkey");
			}else if (!StringUtils.isEmpty(params.get("categoryid")) && !"0".equals(params.get("categoryid"))) {
				kw = BrandDataProvider.getCategoryById(params.get("categoryid")) == null ? ""
						: BrandDataProvider.getCategoryById(params.get("categoryid")).getCategoryName();
		
			}else if(!StringUtils.isEmpty(params.get("brandid"))){
				kw = BrandDataProvider.getBrandById(params.get("brandid")) == null ? ""
						: BrandDataProvider.getBrandById(params.get("brandid")).getBrandName();
			}
			
			GoodsListActivity_.intent(this)
			.keyword(params.get("searchkey"))
			.brandId(params.get("brandid")== null ? "" : params.get("brandid"))
			.categoryId(params.get("categoryid")== null ? "" : params.get("categoryid"))
			.title(kw)
			.source(getOverseasLabel())
			.start();
			
		}else if(params.get("type").equals("hometemai")){
			// The sale name and id from the URL are wrapped in a bean, which is handed to the sale
			// screen.
			BoutiqueSaleBean saleBean = new BoutiqueSaleBean();
			saleBean.setFlashSaleName(params.get("temainame"));
			saleBean.setFlashSaleId(params.get("flashid"));
			BoutiqueSalesActivity_.intent(this)
			.saleBean(saleBean)
			.start();
		}else if(params.get("type").equals("huodong")){
			// Opens another copy of this screen with "/type/app" appended to the full URL, for
			// example ".../a" becomes ".../a/type/app". No title is passed, so that screen shows
			// the default title.
			ActWebActivity_.intent(this)
			.webUrl(url+"/type/app")
			.start();
		}else if(params.get("type").equals("url")){
			
		}
	}
	

	
	@Click(R.id.error_layout)
	void onReloadClick(View v) {
		switch (v.getId()) {
		case R.id.error_layout:
			// Only reloads the page; it does not change the panels itself.
			webView.loadUrl(webUrl);
			
			break;
		}
	}
	
	@Override
	  public void onBackPressed() {  
        if(webView.canGoBack()){  
            WebBackForwardList history = webView.copyBackForwardList();
            // The title is taken from the history entry just before the current one, and set
            // before going back, so it matches the page being returned to.
            setTitle(history.getItemAtIndex(history.getCurrentIndex() - 1).getTitle());
            webView.goBack();
        }else if(this.isTaskRoot()){
			// When this screen is the only one in its task, the welcome screen is started before
			// closing, so going back does not leave the app.
			WelcomeActivity_.intent(this).start();
		    closeDelayed();
        }else{
            this.finish();
            // The close animations are applied right after finish so that the exit uses them
            // instead of the default transition.
            this.overridePendingTransition(R.anim.activity_close_enter_anim, R.anim.activity_close_exit_anim);
        }
          
    }  

 
	/**
	 * The subclass runs this on the main thread 400 ms after the call. It resets the title and
	 * shows the error panel.
	 */
	@UiThread(delay=400)
	void showLoadError(){
		setTitle("活动详情");
		showState(STATE_LOAD_ERROR);
	}

	private String getBondedLabel(){
		return "Bonded";
	}
	
	/**
	 * Passed as the list source for homeglobal links.
	 */
	private String getOverseasLabel(){
		return "Overseas";
	}


}
