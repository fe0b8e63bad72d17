package cc.android.supu.view;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Started when a RecyclerOnScrollListener's list comes to rest: image loading resumes.
 */
class ScrollIdleTask implements Runnable {
    final RecyclerOnScrollListener listener;

    ScrollIdleTask(RecyclerOnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Fresco.getImagePipeline().resume();
    }
}
