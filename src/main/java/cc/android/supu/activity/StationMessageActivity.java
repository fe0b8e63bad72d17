package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.MessageAdapter;
import cc.android.supu.bean.UserBean;
import cc.android.supu.util.AppPrefs;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Messages: system messages (FragmentSystemMessage) and activity recommendations
 * (FragmentActivities) in two tabs. The fragments report each message they mark read, and the
 * stored unread counts that the user centre badge shows are lowered by one.
 */
@EActivity(R.layout.activity_station_message)
public class StationMessageActivity extends BaseActionBarActivity {

    @ViewById(R.id.tabs)
    SmartTabLayout tabLayout;

    @ViewById(R.id.pager)
    ViewPager viewPager;

    MessageAdapter pagerAdapter;

    @AfterViews
    void initViews() {
        // -1 asks for messages in every state.
        pagerAdapter = new MessageAdapter(-1, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * A system message was marked read.
     */
    public void onMessageRead() {
        UserBean user = AppPrefs.getInstance().loadUser();
        if (user.getMessagesCount() > 0) {
            user.setMessagesCount(user.getMessagesCount() - 1);
            AppPrefs.getInstance().saveUser(user);
        }
    }

    /**
     * An activity recommendation was marked read.
     */
    public void refreshUnreadCount() {
        UserBean user = AppPrefs.getInstance().loadUser();
        if (user.getMediaMessageNumber() > 0) {
            user.setMediaMessageNumber(user.getMediaMessageNumber() - 1);
            AppPrefs.getInstance().saveUser(user);
        }
    }
}
