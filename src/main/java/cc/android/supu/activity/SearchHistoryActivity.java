/*
 * Shows a search screen with the user's past searches, server-supplied hot words and live keyword
 * hints, and hands the chosen keyword to the goods list. Past searches are stored in AppPrefs as
 * JSON, oldest first. saveHistory rewrites that store, and refreshHistory reloads it newest first
 * into historyItems, which the history adapter and the history tag cloud both index by position.
 * Hot words and hints come back through onSuccess, told apart by request id. Every way of choosing
 * a keyword sets keyword and then calls openGoodsList, which closes this screen.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.CueAdapter;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.adapter.HistoryListAdaper;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.HistoryBean;
import cc.android.supu.bean.HotBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.OnItemClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.supumall.view.TagCloudView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_search_history)
public class SearchHistoryActivity extends BaseActionBarActivity implements ApiCall.ResultCallback
{
    /**
     * Filled only by a successful hot-word response and null until then, which refreshHotTags
     * treats as having no hot words. Entries are cast to HotBean wherever they are read.
     */
    List<BaseBean> hotWords;
    /**
     * The keyword handed to openGoodsList. Every selection path sets it before that call.
     */
    String keyword = "";
    /**
     * Hint words from the last non-empty hint response. The cue list's click position indexes into
     * this array.
     */
    String[] cueWords = null;
    private LinearLayoutManager historyLayoutManager;
    private LinearLayoutManager cueLayoutManager;
    /**
     * Request ids passed to VolleyApiCall and handed back to onSuccess and onError, so the two
     * responses can be told apart.
     */
    private static final int CALL_CUETIP = 0;
    private static final int CALL_HOTWORD = 1;
    private CueAdapter cueAdapter;
    @ViewById(R.id.et_search)
    EditText searchInput;
    /**
     * Filled from the launching intent's "code" extra. The value 100 makes openGoodsList return
     * the keyword as a result instead of starting the goods list.
     */
    @Extra
    int sourceCode;
    TextWatcher searchTextWatcher;
    @ViewById(R.id.rv_search_history)
    RecyclerView historyList;
    @ViewById(R.id.rv_search_cue)
    RecyclerView cueList;
    @ViewById(R.id.tv_historytip)
    TextView historyTipText;
    @ViewById(R.id.ll_historytip)
    LinearLayout historyTipLayout;
    @ViewById(R.id.img_cancel)
    ImageView cancelButton;
    @ViewById(R.id.ll_search)
    LinearLayout searchLayout;
    HeaderFooterAdapter historyAdapter;
    @ViewById(R.id.ll_hot)
    LinearLayout hotLayout;
    @ViewById(R.id.ll_history)
    LinearLayout historyLayout;
    @ViewById(R.id.view_line)
    LinearLayout dividerLine;
    @ViewById(R.id.tag_hot)
    TagCloudView hotTagCloud;
    @ViewById(R.id.tag_history)
    TagCloudView historyTagCloud;
    Handler handler = new SearchHistoryHandler(this);
    Runnable pendingTask;
    /**
     * saveHistory sets this instance's key and appends it to the stored list. Only the keyboard
     * search path replaces it with a fresh bean after saving.
     */
    HistoryBean currentHistory = new HistoryBean();
    /**
     * Newest-first copy of the stored history. The adapter holds this very list, so refreshHistory
     * refills it in place rather than replacing it.
     */
    LinkedList<HistoryBean> historyItems = new LinkedList<>();
    private OnItemClickListener historyItemListener = new OnItemClickListener()
    {

        @Override
        public void onItemClick(View view, int postion)
        {
            // The position matches historyItems because the adapter was built on that list.
            BaseBean data = historyItems.get(postion);
            switch (view.getId())
            {
                case R.id.btn_item_remove:
                    historyItems.remove(data);
                    // historyItems is newest first, so reversing it restores the oldest-first
                    // order that loadHistory and saveHistory expect in storage. refreshHistory
                    // then reloads the store and reverses it again for display.
                    Collections.reverse(historyItems);
                    AppPrefs.getInstance().setSearchHistory(new Gson().toJson(historyItems));
                    refreshHistory();
                    break;
                case R.id.goods_item:
                    keyword = ((HistoryBean) data).getSearchkey();
                    searchInput.setText(keyword);
                    searchInput.setSelection(keyword.length());
                    // Saving again moves the tapped entry to the newest position before the list
                    // is redrawn.
                    saveHistory(keyword);
                    refreshHistory();
                    openGoodsList();
                    break;
            }

        }
    };
    private CueAdapter.OnItemClickListener cueItemListener = new CueAdapter.OnItemClickListener()
    {

        @Override
        public void onItemClick(View view, int postion)
        {
            // cueWords still holds the array the current CueAdapter was built from, so the
            // position picks the word that was shown.
            keyword = cueWords[postion];
            saveHistory(keyword);
            refreshHistory();
            openGoodsList();

        }
    };

    @AfterViews
    void onViewsReady()
    {
        // Views must be set up before the hot-word request, because its response writes into
        // hotTagCloud and the section layouts.
        setupViews();
        loadHotWords();
    }

    @Click({R.id.btn_search, R.id.img_cancel, R.id.img_back, R.id.btn_clear})
    void onClick(View sender)
    {
        switch (sender.getId())
        {
            case R.id.img_cancel:
                searchInput.setText("");
                break;
            case R.id.btn_search:
                // A blank keyword is not saved, since saveHistory ignores it, but it is still
                // passed to openGoodsList.
                keyword = searchInput.getText().toString().trim();
                saveHistory(keyword);
                refreshHistory();
                hideKeyboard();
                openGoodsList();
                break;
            case R.id.img_back:
                hideKeyboard();
                finish();
                break;
            case R.id.btn_clear:
                // refreshHistory then reloads whatever AppPrefs now holds and redraws both the
                // history list and the history tags.
                AppPrefs.getInstance().clearSearchHistory();
                refreshHistory();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Done in onStart, so the action bar is hidden again each time the screen becomes visible.
        actionBar.hide();
    }

    private void setupViews()
    {
        historyLayoutManager = new LinearLayoutManager(this);
        cueLayoutManager = new LinearLayoutManager(this);
        cueLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyList.setLayoutManager(historyLayoutManager);
        cueList.setLayoutManager(cueLayoutManager);
        searchTextWatcher = new SearchTextWatcher(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent testEvent)
            {
                // The soft keyboard can send a null event. For a real key event only ACTION_DOWN
                // is handled, so one press does not search again on key up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && (testEvent == null
                        || testEvent.getAction() == KeyEvent.ACTION_DOWN))
                {
                    keyword = searchInput.getText().toString().trim();
                    saveHistory(keyword);
                    refreshHistory();
                    currentHistory = new HistoryBean();
                    hideKeyboard();
                    openGoodsList();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(searchTextWatcher);
        // historyAdapter must exist before refreshHistory runs, because refreshHistory sets its
        // footer and calls notifyDataSetChanged on it.
        historyAdapter = new HistoryListAdaper(historyItems, this);
        historyAdapter.setAnimationEnabled(false);
        historyAdapter.setListener(historyItemListener);
        refreshHistory();
        historyList.setAdapter(historyAdapter);
        historyTagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener()
        {
            @Override
            public void onTagClick(int position, String text)
            {
                // History tags are built from historyItems in the same order, so the tag position
                // selects the same entry.
                keyword = historyItems.get(position).getSearchkey();
                searchInput.setText(keyword);
                searchInput.setSelection(keyword.length());
                saveHistory(keyword);
                refreshHistory();
                openGoodsList();
            }
        });
        hotTagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener()
        {
            @Override
            public void onTagClick(int position, String text)
            {
                keyword = ((HotBean) hotWords.get(position)).getName();
                searchInput.setText(keyword);
                searchInput.setSelection(keyword.length());
                saveHistory(keyword);
                openGoodsList();
            }
        });
        // hotWords is still null at this point, so refreshHotTags hides the hot section until the
        // request returns.
        refreshHistoryTags();
        refreshHotTags();
    }

    private void refreshHistoryTags()
    {
        // For example, history [shoes, milk] produces the tags in that newest-first order and
        // shows the section.
        if (historyItems.size() > 0)
        {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < historyItems.size(); i++)
            {
                datas.add(historyItems.get(i).getSearchkey());
            }
            historyTagCloud.setTags(datas);
            historyLayout.setVisibility(View.VISIBLE);
            // the divider is only shown when both tag sections are visible
            if (hotLayout.getVisibility() == View.VISIBLE)
            {
                dividerLine.setVisibility(View.VISIBLE);
            }
            else
            {
                dividerLine.setVisibility(View.GONE);
            }
        }
        else
        {
            historyLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        // Rebuilding the history tags always hides the hint list, including right after
        // refreshHistory has shown it.
        cueList.setVisibility(View.GONE);
    }

    private void refreshHotTags()
    {
        // The hint list is hidden whether or not any hot words exist.
        cueList.setVisibility(View.GONE);
        if (hotWords != null && hotWords.size() > 0)
        {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < hotWords.size(); i++)
            {
                datas.add(((HotBean) hotWords.get(i)).getName());
            }
            hotTagCloud.setTags(datas);
            hotLayout.setVisibility(View.VISIBLE);
            if (historyLayout.getVisibility() == View.VISIBLE)
            {
                dividerLine.setVisibility(View.VISIBLE);
            }
            else
            {
                dividerLine.setVisibility(View.GONE);
            }
        }
        else
        {
            hotLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    private void loadHotWords()
    {
        // The response arrives asynchronously in onSuccess with id CALL_HOTWORD.
        String url = ApiEndpoints.buildMobileUrl("common/", "hotWord");
        VolleyApiCall call = new VolleyApiCall(url, this, CALL_HOTWORD);
        call.send();
    }

    /**
     * Requests keyword hints for non-blank text, and the answer arrives in onSuccess as
     * CALL_CUETIP. For blank text no request is sent and historyItems is emptied in place.
     */
    void loadCues(String keyword)
    {
        if (!StringUtils.isNullOrBlank(keyword))
        {
            ScreenUtils.log("initCue", "请求关键词" + keyword);
            String url = ApiEndpoints.buildMobileUrl("Goods/search/", "GetKeywordHint");
            VolleyApiCall request = new VolleyApiCall(url, ApiEndpoints.keywordParams(keyword),
                    this,
                    CALL_CUETIP);
            request.send();
        }
        else
        {
            if (historyItems.size() > 0)
            {
                historyItems.clear();
            }
        }
    }

    // stored oldest first, returned newest first
    private LinkedList<HistoryBean> loadHistory()
    {
        // Returns null when the store holds nothing usable, since Gson yields null for null or
        // empty JSON. Callers check for that.
        LinkedList<HistoryBean> historys = null;
        String json = AppPrefs.getInstance().getSearchHistory();
        Gson gson = new Gson();
        historys = gson.fromJson(json, new TypeToken<LinkedList<HistoryBean>>()
        {
        }.getType());
        if (historys != null)
        {
            Collections.reverse(historys);
        }
        return historys;
    }

    // moves the keyword to the end of the stored history, keeping at most 20 entries
    void saveHistory(String keyword)
    {
        if (!StringUtils.isNullOrBlank(keyword))
        {
            // The stored list is read fresh instead of using historyItems, so the stored
            // oldest-first order is kept.
            String json = AppPrefs.getInstance().getSearchHistory();
            Gson gson = new Gson();
            LinkedList<HistoryBean> historys =
                    gson.fromJson(json, new TypeToken<LinkedList<HistoryBean>>()
                    {
                    }.getType());
            if (historys != null && historys.size() != 0)
            {
                // The i-- re-checks the slot an element has just shifted into, so every copy of
                // the keyword is removed. For example, [a, b, a, c] with keyword a removes index
                // 0, then the second a, leaving [b, c], and the add below gives [b, c, a].
                for (int i = 0; i < historys.size(); i++)
                {
                    if (keyword.equals(historys.get(i).getSearchkey()))
                    {
                        historys.remove(i);
                        i--;
                    }
                }
                currentHistory.setSearchkey(keyword);
                historys.add(currentHistory);
                // One add can only push the size one past 20, so dropping the head (the oldest
                // entry) restores the limit. For example, 20 stored entries plus a new keyword
                // give 21, and the oldest is dropped.
                if (historys.size() > 20)
                {
                    historys.removeFirst();
                }
                AppPrefs.getInstance().setSearchHistory(new Gson().toJson(historys));
            }
            else
            {
                // Nothing is stored yet, or the stored list is empty, so a new one-entry list is
                // written.
                List<HistoryBean> datas = new LinkedList<>();
                currentHistory.setSearchkey(keyword);
                datas.add(currentHistory);
                AppPrefs.getInstance().setSearchHistory(new Gson().toJson(datas));

            }

        }

    }

    /**
     * Reloads history from AppPrefs into historyItems. With entries, it shows the history list and
     * its footer; with none, it shows the hint list and hides the footer. It then rebuilds the
     * history tags, which hides the hint list again.
     */
    public void refreshHistory()
    {
        historyItems.clear();
        LinkedList<HistoryBean> data = loadHistory();
        if (data != null)
        {
            historyItems.addAll(data);
        }
        if (historyItems != null && historyItems.size() != 0)
        {
            showHistoryList();
            historyAdapter.setFooterVisible(true);
        }
        else
        {
            showCueList();
            historyAdapter.setFooterVisible(false);
        }
        historyAdapter.notifyDataSetChanged();
        refreshHistoryTags();
    }

    void showCueList()
    {
        historyTipLayout.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        cueList.setVisibility(View.VISIBLE);
    }

    final void openGoodsList()
    {
        // When opened with code 100, the keyword and type 3 go back to the caller through
        // setResult instead of starting a new goods list.
        if (sourceCode == 100)
        {
            Intent intent = new Intent(SearchHistoryActivity.this, GoodsListActivity_
                    .class);
            intent.putExtra("searchKey", keyword);
            intent.putExtra("type", 3);
            setResult(RESULT_OK, intent);
        }
        else
        {
            GoodsListActivity_.intent(getActivity()).setSearchKey(keyword).setType(3)
                    .start();
        }
        // Both branches close this screen. The slide animation replaces the default exit
        // transition.
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }

    void showHistoryList()
    {
        historyTipLayout.setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);
        cueList.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject resp, int id)
    {
        ResultBean result;
        switch (id)
        {
            case CALL_CUETIP:
                // Parsing with type 0 gives a ResultBean whose data is the raw hint string. The
                // code treats retCode "0" as success; any other code shows the server message.
                result = ResponseParser.parseByType(resp, 0);
                if ("0".equals(result.getRetCode()))
                {
                    // the hint data is a JSON string array; strip it down to a comma-separated list
                    String keywords = result.getData();
                    // For example, ["milk","milk tea"] becomes milk,milk tea, which split turns
                    // into two words. A hint that itself contains a comma is split as well.
                    keywords = keywords.replace("[", "").replace("]", "")
                            .replace("\"", "").toString().trim();
                    if (!StringUtils.isNullOrBlank(keywords))
                    {
                        showCueList();
                        cueWords = keywords.split(",");
                        // A new adapter is built for each response, so cueWords and the adapter's
                        // data stay in step for click positions.
                        cueAdapter = new CueAdapter(cueWords, this);
                        cueList.setAdapter(cueAdapter);
                        cueAdapter.setListener(cueItemListener);
                    }
                    else
                    {
                        // An empty hint result hides the hint view and leaves the history views as
                        // they are.
                        cueList.setVisibility(View.GONE);
                    }
                }
                else
                {
                    CustomToast.showToast(result.getRetMessage(), SearchHistoryActivity.this);
                }
                break;
            case CALL_HOTWORD:
                ResultListBean hotwordResult =
                        (ResultListBean) ResponseParser.parseByType(resp, 49);
                // Any other retCode is ignored without a message, so the hot section stays as it
                // was.
                if ("0".equals(hotwordResult.getRetCode()))
                {
                    hotWords = hotwordResult.getListBean();
                    refreshHotTags();
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int id)
    {
        // A failure of either request only shows the message. Nothing is retried and no view
        // changes.
        CustomToast.showToast(msg, SearchHistoryActivity.this);
    }
}
