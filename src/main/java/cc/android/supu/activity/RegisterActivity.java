/*
 * Registration screen that shows RegisterPageAdapter pages in a ViewPager, with a title and
 * buttons chosen by the type extra. The register text opens BindAccountActivity_ with the mBundle
 * extra, and a RESULT_OK reply to request 2001 closes this screen. The back and login images also
 * just close it with a slide animation.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.RegisterPageAdapter;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActionBarActivity {

    @ViewById(R.id.pager)
    ViewPager pager;

    @Extra
    int type;

    @Extra
    Bundle mBundle;

    @Extra
    int successId;

    public static Map<String, Long> timestamps;

    @ViewById(R.id.layout_bind)
    LinearLayout bindLayout;

    @ViewById(R.id.img_back)
    ImageView backButton;

    @ViewById(R.id.img_login)
    ImageView loginButton;

    @ViewById(R.id.tv_title)
    TextView titleView3;

    @AfterViews
    void initViews() {
        setupPager();
    }

    private void setupPager() {
        // Sets a 20-pixel gap between pages.
        pager.setPageMargin(20);
        pager.setAdapter(new RegisterPageAdapter(getSupportFragmentManager()));
        // type 0 and type 1 get the same title, show the bind layout and hide the login image; any
        // other value uses the second title, removes the bind layout and shows the login image.
        if (type == 1) {
            titleView3.setText("补填注册信息");
            bindLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.INVISIBLE);
        } else if (type == 0){
            titleView3.setText("补填注册信息");
            bindLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.INVISIBLE);
        } else {
            titleView3.setText("注册");
            bindLayout.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These public getters let other code holding this activity read its launch extras.
     */
    public Bundle getBundle() {
        return mBundle;
    }

    public int getType() {
        return type;
    }

    @Click({R.id.img_back, R.id.register_textview, R.id.img_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                // Runs after finish so this slide animation replaces the default close transition.
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.register_textview:
                // Request code 2001 is the value onActivityResult matches; mBundle is passed along
                // unchanged.
                BindAccountActivity_.builder(this).extraBundle(mBundle).startForResult(2001);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.img_login:
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2001 with RESULT_OK closes the screen; a cancel or any other code leaves it
        // open.
        switch (requestCode) {
            case 2001:
                if (RESULT_OK == resultCode) {
                    finish();
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // actionBar comes from the base class and is hidden each time the activity starts, not
        // only on first creation.
        actionBar.hide();
    }
}
