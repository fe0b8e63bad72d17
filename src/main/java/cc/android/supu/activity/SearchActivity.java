/*
 * Shows a search screen with a tabbed pager, and a search field plus button placed in the action
 * bar. setupActionBar overrides the base action bar setup: it hides the title, inflates the search
 * view and keeps its field. The button and the keyboard's search action both pass non-empty text
 * to the pager adapter's filter. initViews sets that adapter and links the tab strip to the pager.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar.LayoutParams;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cc.android.supu.R;
import cc.android.supu.adapter.SearchPagerAdapter;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.android.viewpager.PagerSlidingTab;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActionBarActivity {
    @ViewById(R.id.tabs)
    PagerSlidingTab tabs;
    @ViewById(R.id.pager)
    ViewPager viewPager;
    /**
     * Not view-injected; it is assigned in setupActionBar from the inflated action bar view.
     */
    EditText searchEditText;
    private ImageButton searchButton;

    private void setupEditorAction() {
        searchEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                boolean ret = false;
                // Only the keyboard's search action is consumed (returns true), even when the text
                // is empty. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ret = true;
                    // Empty text is ignored, so an empty search never clears an existing filter.
                    if (!StringUtils.isEmpty(v.getText().toString())) {
                        ((SearchPagerAdapter) viewPager.getAdapter())
                                .filter(v.getText().toString());
                    }
                }
                return ret;
            }
        });
    }

    @AfterViews
    void initViews() {
        setTitle(R.string.money_saving_space);

        tabs.setIndicatorHeight(10);
        // The tab text size of 15 dp is converted to pixels for this screen's density before it is
        // passed on.
        tabs.setTextSize(ScreenUtils.dpToPx(this, 15.0F));
        viewPager.setPageMargin(20);
        // Both search handlers cast getAdapter() to SearchPagerAdapter, so the adapter has to stay
        // that type.
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        // The pager gets its adapter before it is linked to the tab strip.
        tabs.setViewPager(viewPager);
    }

    @Override
    void setupActionBar() {
        actionBar = getSupportActionBar();
        if (!StringUtils.isEmpty(pageTitle)) {
            actionBar.setTitle(pageTitle);
        }
        actionBar.setDisplayShowHomeEnabled(homeEnabled);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        // The stock title is hidden because the custom search view takes its place.
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setCustomView then applies the full-width, right-aligned
        // layoutParams.
        View view = inflater.inflate(R.layout.actionbar_custom_search, null);
        actionBar.setCustomView(view, layoutParams);
        actionBar.setDisplayShowCustomEnabled(true);
        searchEditText = (EditText) view.findViewById(R.id.et_search);
        searchButton = (ImageButton) view.findViewById(R.id.ib_search);
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the keyboard action: only non-empty text is passed to filter.
                if (!StringUtils.isEmpty(searchEditText.getText().toString())) {
                    ((SearchPagerAdapter) viewPager.getAdapter())
                            .filter(searchEditText.getText().toString());
                }
            }
        });
        // Has to run after searchEditText is assigned above, since it registers the listener on
        // that field.
        setupEditorAction();
    }
}
