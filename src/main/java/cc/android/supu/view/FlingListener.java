package cc.android.supu.view;

/**
 * Told by BaseRelativeLayout about a sideways fling: to the left for the next page, to the right
 * for the previous one.
 */
public interface FlingListener {
    void onFlingNext();

    void onFlingPrevious();
}
