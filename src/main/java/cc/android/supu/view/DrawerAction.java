package cc.android.supu.view;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Opens and closes one goods cell's right-hand drawer; the cell's "more" link is hidden while the
 * drawer is open.
 */
public class DrawerAction implements DrawerCallback {

    private int position = -1;
    private DrawerLayout drawerLayout;
    private View moreView;

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void setMoreView(View moreView) {
        this.moreView = moreView;
    }

    @Override
    public void openDrawer(DrawerController controller) {
        // The controller closes the drawer of the cell that was open before.
        controller.setOpenPosition(position);
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
        if (moreView != null) {
            moreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            if (moreView != null) {
                moreView.setVisibility(View.VISIBLE);
            }
        }
    }
}
