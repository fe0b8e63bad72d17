// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.app): an activity whose content sits above a SlidingMenu. It extends AppCompatActivity (a FragmentActivity) so subclasses get fragments and a findViewById returning View.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends AppCompatActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    private void attachSlidingMenu() {
        if (slidingMenu.getParent() == null) {
            super.setContentView(slidingMenu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        attachSlidingMenu();
        slidingMenu.setContent(view);
    }

    /**
     * Unlike the library's activity, which throws after onCreate when setBehindContentView was
     * never called, this stub has no such check and runs with no menu view set.
     */
    public void setBehindContentView(int layoutResID) {
        attachSlidingMenu();
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    public void showSecondaryMenu() {
        slidingMenu.showSecondaryMenu();
    }

    public void showContent() {
        slidingMenu.showContent();
    }
}
