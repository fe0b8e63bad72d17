package cc.android.supu.view;

/**
 * Keeps at most one goods cell's side drawer open in a list.
 */
public interface DrawerController {
    void register(DrawerCallback callback);

    void setOpenPosition(int position);

    void setState(int position);

    int getOpenPosition();
}
