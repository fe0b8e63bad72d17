package cc.android.supu.pcservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.CityActivity_;
import cc.android.supu.activity.PCServiceActivity_;
import cc.android.supu.activity.PCServiceListActivity_;
import cc.android.supu.adapter.CityHAdapter;
import cc.android.supu.adapter.PCServiceListAdapter;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J78–J82: the parent-child services on the oto host, each screen from the intent Android sends it. */
@RunWith(SupuTestRunner.class)
public class PcServiceJobsTest {

    @Before
    public void clean() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /** J78: the city picked by hand (no location fix), then a service type and a brand list its services in that city. */
    @Test
    public void browseServicesByCityTypeAndBrand() {
        PCServiceActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), PCServiceActivity_.class));
        home.findViewById(R.id.tv_address).performClick();
        Intent pick = Ui.nextStarted(home);
        CityActivity_ cities = Ui.open(pick);
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.rv_city);
        Ui.until(() -> cityList.getAdapter() != null);
        assertEquals(4, cityList.getAdapter().getItemCount());
        // no fix: tapping the located city does nothing
        cities.findViewById(R.id.ll_city).performClick();
        assertFalse(cities.isFinishing());
        int shanghai = -1;
        for (int k = 0; k < 4; k++) {
            if ("上海".equals(((CityHAdapter) cityList.getAdapter()).getItem(k))) shanghai = k;
        }
        tapRow(cityList, shanghai);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("上海", AppPrefs.getInstance().getCity());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());

        home.findViewById(R.id.tv_1).performClick();
        PCServiceListActivity_ byType = Ui.open(Ui.nextStarted(home));
        assertEquals(3, services(byType).getBasicItemCount());
        assertEquals("早教体验课", services(byType).getItem(0).getTitle());

        PCServiceListActivity_ byBrand = Ui.open(PCServiceListActivity_.intent(home).brandId("PB2").get());
        assertEquals(1, services(byBrand).getBasicItemCount());
        assertEquals("婴儿游泳单次", services(byBrand).getItem(0).getTitle());
    }

    private static PCServiceListAdapter services(PCServiceListActivity_ screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.listView);
        Ui.until(() -> list.getAdapter() != null);
        return (PCServiceListAdapter) list.getAdapter();
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
