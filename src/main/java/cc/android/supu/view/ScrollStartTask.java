package cc.android.supu.view;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Started when a RecyclerOnScrollListener's list starts moving: image loading pauses while the
 * list scrolls.
 */
class ScrollStartTask implements Runnable {
    final RecyclerOnScrollListener listener;

    ScrollStartTask(RecyclerOnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Fresco.getImagePipeline().pause();
    }
}
