/*
 * Drawer menu entry that links a right-side drawer to a hint label. A click opens the drawer,
 * hides the hint and passes the item id to the tab selector. A later change closes the drawer and
 * shows the hint again. setDrawerLayout and setHintView must both be called before either callback
 * runs, since both callbacks use those fields directly.
 */
package cc.android.supu.view;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.util.ScreenUtils;

public class DefaultDrawerMenuItem implements DrawerMenuItem {

    private int itemId;
    private TextView hintView;
    private DrawerLayout drawerLayout;

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    /**
     * Menu改变时回调
     */
    @Override
    public void onChanged() {
        ScreenUtils.log("clicked", " 《 " + itemId + " 》改变了....");
        // Only acts while the right drawer is open, so a change with the drawer already closed
        // leaves the hint as it is.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 响应点击
     */
    @Override
    public void dispatchClick(AbstractTabSelector selector) {
        ScreenUtils.log("clicked", " 《 " + itemId + " 》被点击了....");
        drawerLayout.openDrawer(Gravity.RIGHT);
        hintView.setVisibility(View.GONE);
        // The selector is told last, after the drawer has opened and the hint is hidden.
        selector.select(itemId);
    }
}
