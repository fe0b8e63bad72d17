package cc.android.supu.view;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * One goods cell's side drawer, as seen by a DrawerController.
 */
public interface DrawerCallback {
    void setPosition(int position);

    int getPosition();

    void setDrawerLayout(DrawerLayout drawerLayout);

    void setMoreView(View moreView);

    void openDrawer(DrawerController controller);

    void closeDrawer();
}
