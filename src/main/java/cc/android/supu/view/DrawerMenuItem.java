/*
 * Contract for a drawer menu entry: it holds an id and the drawer and hint views it controls,
 * passes its id to an AbstractTabSelector on click, and reacts when the menu changes.
 */
package cc.android.supu.view;

import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

public interface DrawerMenuItem {

    int getItemId();

    void setItemId(int itemId);

    void setDrawerLayout(DrawerLayout drawerLayout);

    /**
     * 设置Menu上的HintView
     */
    void setHintView(TextView hintView);

    /**
     * 响应点击事件
     */
    void dispatchClick(AbstractTabSelector selector);


    /**
     * Menu改变时处理
     */
    void onChanged();
}
