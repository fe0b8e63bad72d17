/*
 * Shows one tab label whose text comes from the tabName argument. The label is grey when the name
 * contains either of two status markers and white otherwise.
 */
package cc.android.supu.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_open_purchase_tab)
public class FragmentOpenPurchaseTab extends BaseFragment {

    @FragmentArg
    String tabName;

    @ViewById
    TextView tabText;
    @ViewById(R.id.ll_tab)
    LinearLayout tabLayout;

    @AfterViews
    void bindTab() {
        int textColor;
        // tabName must be non-null here. A builder that never set it leaves it null, and contains
        // then throws NullPointerException.
        if (tabName.contains("已结束") || tabName.contains("昨日")) {
            textColor = getThemeColor(R.color.bg_text_color_gray);
        } else {
            textColor = getThemeColor(R.color.white);
        }
        tabText.setTextColor(textColor);
        tabText.setText(tabName);
    }

    @Override
    public void setup() {
        super.setup();
    }
}
