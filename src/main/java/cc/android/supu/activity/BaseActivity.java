package cc.android.supu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cc.android.supu.common.CustomToast;

/**
 * Base of the app's screens: the context getters, color lookups and toasts the subclasses share.
 */
public class BaseActivity extends AppCompatActivity {

    // 当前显示的内容View
    protected View contentView;

    // 是否允许返回
    protected boolean backEnabled = true;

    // 侧边抽屉是否已关闭
    protected boolean drawerClosed = true;

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public int getColorById(int id) {
        return getResources().getColor(id);
    }

    public int getColorValue(int id) {
        return getResources().getColor(id);
    }

    public void showToast(String message) {
        CustomToast.show(message, this);
    }

    public void showMessage(String message) {
        CustomToast.show(message, this);
    }

    /**
     * Takes a new intent (e.g. from onNewIntent) as the current one.
     */
    protected void handleIntent(Intent intent) {
        setIntent(intent);
    }
}
