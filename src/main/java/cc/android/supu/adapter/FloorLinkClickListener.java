/*
 * When tapped, opens the web activity screen with the floor bean's wap link data, starting it from
 * the adapter's activity. The bean is fixed when the listener is created.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.bean.FloorBean;

class FloorLinkClickListener implements View.OnClickListener {
    final FloorAdapter adapter;
    final FloorBean bean;

    FloorLinkClickListener(FloorAdapter adapter,FloorBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        WebActActivity_.intentFor(adapter.activity)
                .linkData(bean.getWapLinkData())
                .start();
    }
}
