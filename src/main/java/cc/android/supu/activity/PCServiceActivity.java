package cc.android.supu.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.MyListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 亲子服务: the city the services are shown for (picked in CityActivity under request code 100)
 * and the six service types tv_1..tv_6, each opening PCServiceListActivity for its parent type.
 */
@EActivity(R.layout.activity_pc_service)
public class PCServiceActivity extends BaseActivity {

    private static final int[] TYPE_VIEWS = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6};

    @ViewById(R.id.rv_service)
    MyListView serviceList;
    @ViewById(R.id.tv_address)
    TextView addressText;
    @ViewById(R.id.rv_brand)
    RecyclerView brandList;

    @AfterViews
    void setupViews() {
        addressText.setText(AppPrefs.getInstance().getCity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A service list's own city cell may have changed the city (CityActivity keeps it) while this screen was below.
        addressText.setText(AppPrefs.getInstance().getCity());
    }

    @Click({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.rl_back, R.id.tv_address})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_address:
                CityActivity_.intentBuilder(this).startForResult(100);
                break;
            default:
                // tv_1..tv_6 stand for the parent types 1..6; the button's text is the list's title.
                for (int k = 0; k < TYPE_VIEWS.length; k++) {
                    if (TYPE_VIEWS[k] == view.getId()) {
                        PCServiceListActivity_.intent(this).parentTypeId(String.valueOf(k + 1))
                                .typeTitle(((TextView) view).getText().toString()).start();
                    }
                }
                break;
        }
    }

    @OnActivityResult(100)
    void handleResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            addressText.setText(data.getStringExtra("city"));
        }
    }
}
