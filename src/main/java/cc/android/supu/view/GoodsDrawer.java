package cc.android.supu.view;

import android.util.SparseArray;

/**
 * DrawerController of a goods list: remembers the cell callbacks by position and closes the open
 * drawer when another one opens. Position -1 means no drawer is open.
 */
public class GoodsDrawer implements DrawerController {

    private final SparseArray<DrawerCallback> callbacks = new SparseArray<DrawerCallback>();
    private int openPosition = -1;

    @Override
    public void register(DrawerCallback callback) {
        callbacks.put(callback.getPosition(), callback);
    }

    @Override
    public void setOpenPosition(int position) {
        if (openPosition != -1 && openPosition != position) {
            DrawerCallback open = callbacks.get(openPosition);
            if (open != null) {
                open.closeDrawer();
            }
        }
        openPosition = position;
    }

    @Override
    public void setState(int position) {
        setOpenPosition(position);
    }

    @Override
    public int getOpenPosition() {
        return openPosition;
    }
}
