/*
 * Base activity that, after the normal onCreate, inflates a SwipeBackLayout, gives it a
 * SwipeBackOffsetProvider for this activity and attaches it to the activity, so subclasses can use
 * it through the protected field.
 */
package cc.android.supu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import cc.android.supu.R;
import cc.android.supu.view.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity{

    protected SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout= (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.layout_swipeback,null);
        swipeBackLayout.setInterface(new SwipeBackOffsetProvider(this));
        swipeBackLayout.attachToActivity(this);
    }

}
