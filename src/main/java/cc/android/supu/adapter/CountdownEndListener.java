/*
 * Handles the end of a sale row's countdown by switching that row's views to an ended state. It
 * shows the view passed as showView and the layout, hides and stops the countdown, clears the time
 * text and sets the status text to the word for ended. The views are captured when the listener is
 * created, so it acts on those views even after the row has been recycled.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

class CountdownEndListener implements CountdownView.OnCountdownEndListener {

    final BoutiqueSaleAdapter outerAdapter;
    final TextView showView;
    final CountdownView countdownView;
    final RelativeLayout layout;
    final TextView timeText;
    final TextView statusText;

    CountdownEndListener(BoutiqueSaleAdapter outerAdapter, TextView showView, CountdownView countdownView,
                         RelativeLayout layout, TextView timeText, TextView statusText) {
        this.outerAdapter = outerAdapter;
        this.showView = showView;
        this.countdownView = countdownView;
        this.layout = layout;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    @Override
    public void onEnd(CountdownView cv) {
        showView.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.GONE);
        countdownView.stop();
        layout.setVisibility(View.VISIBLE);
        timeText.setText("");
        statusText.setText("已结束");
    }
}
