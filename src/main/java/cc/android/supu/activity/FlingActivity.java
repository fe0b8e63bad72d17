/*
 * Places every subclass layout inside a fling container. onCreate sets R.layout.fling, finds the
 * BaseRelativeLayout in it and registers this activity as its FlingListener. After that, all
 * setContentView overloads add the given view into that container with MATCH_PARENT size instead
 * of replacing the window content. The two fling callbacks do nothing here and are left for
 * subclasses to fill.
 */
package cc.android.supu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.view.BaseRelativeLayout;
import cc.android.supu.view.FlingListener;

public class FlingActivity extends BaseActivity implements FlingListener {

    protected BaseRelativeLayout flingView;

    protected View content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must bypass this class's overrides. Those would inflate the fling layout as content, and
        // with flingView still null it would never be attached.
        super.setContentView(R.layout.fling);
        initFlingView();
    }

    private void initFlingView() {
        flingView = ((BaseRelativeLayout) findViewById(R.id.fling_view));
        flingView.setFlingListener(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        inflateContent(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        setContent(view);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        // The params argument is ignored. setContent always applies MATCH_PARENT params.
        setContent(view);
    }

    private void inflateContent(int contentResID) {
        LayoutInflater inflater = getLayoutInflater();
        // A null root means the XML root's layout params are not applied. setContent replaces them
        // right after.
        View view = inflater.inflate(contentResID, null);
        setContent(view);
    }


    private void setContent(View view) {
        content = view;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        content.setLayoutParams(lp);
        // If content is set before initFlingView has run, the view is stored in content but never
        // attached.
        if (flingView != null)
            flingView.addView(content);
    }


    /**
     * Empty default. Subclasses override this to react to a fling.
     */
    @Override
    public void onFlingNext() {

    }

    @Override
    public void onFlingPrevious() {
    }
}
