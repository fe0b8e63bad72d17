package cc.android.supu.view;

/**
 * Scroll helper slot of FragmentSeaWashes; the fragment declares it but never creates or uses one.
 */
public class RecyclerScrollHelper {
}
