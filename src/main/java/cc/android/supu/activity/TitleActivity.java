/*
 * Base activity that builds a shared screen frame inside flingView: a 48dp title bar with left,
 * right and center controls, plus full-size loading, error and content views placed beneath it by
 * a top margin. onCreate builds the title, loading and error views, and every setContentView
 * variant routes the given layout into the same frame as contentView instead of replacing the
 * window content. Subclasses then switch between the loading, content and error states with the
 * show methods, and may register a RetryListener, which is kept in retryListener.
 */
package cc.android.supu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;

public class TitleActivity extends FlingActivity {
	
	   // 标题栏
    protected View titleBar;
    // 左按钮
    protected Button leftButton;
    // 右按钮
    protected Button rightButton;
    // 右按钮
    protected Button rightButton2;
    // 标题文字
    protected TextView centerTitleText;
    // 标题内容
    protected RelativeLayout titleRelativeLayout;
    // 标题布局
    protected LinearLayout titleLayout;
    // 正在加载View
    protected View loadingView;
    protected TextView loadingText;

    // 加载错误View
    protected View errorView;
    protected TextView errorText;

    // 重试监听
    protected RetryListener retryListener = null;

    /**
     * Implemented by screens that can send their request again; TicketDetailActivity registers
     * itself.
     */
    public interface RetryListener {
        public void retry();// 接口 重试
    }

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The frame views are built after the parent's onCreate, and each add below is skipped
		// when flingView is null.
		super.onCreate(savedInstanceState);
		initTitleViews();
	}

	private void initTitleViews() {
        // 标题栏
        titleBar = getLayoutInflater()
                .inflate(R.layout.detail_title, null);
        // Height is fixed at 48dp, the same value used as the top margin of the loading, error and
        // content views so they start beneath the bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtils
                        .dipToPx(48));
        titleBar.setLayoutParams(lp);
        if (flingView != null) {
            flingView.addView(titleBar);
        }

        // 标题
        titleRelativeLayout = (RelativeLayout) findViewById(R.id.title_relativeLayout);

        // These lookups search the activity's window, not titleBar itself, so they find the title
        // controls only if titleBar was added to flingView and flingView is part of the window.
        leftButton = (Button) findViewById(R.id.title_leftBtn);
        leftButton.setOnClickListener(new TitleLeftClickListener(this));

        rightButton = (Button) findViewById(R.id.title_rightBtn);
     
        rightButton2 = (Button) findViewById(R.id.title_rightBtn2);
	
        centerTitleText = (TextView) findViewById(R.id.title_centerText);
        titleLayout = (LinearLayout) findViewById(R.id.title);

        // 加载中的页面
        loadingView = getLayoutInflater().inflate(R.layout.loading, null);
        // loadingText is looked up inside loadingView, so this lookup does not depend on the view
        // being attached.
        loadingText = (TextView) loadingView.findViewById(R.id.loading_txt);
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        lp.topMargin = ScreenUtils.dipToPx(48);
        loadingView.setLayoutParams(lp);
        if (flingView != null) {
            flingView.addView(loadingView);
        }

        // 加载错误页面
        errorView = getLayoutInflater().inflate(R.layout.err, null);
        errorText = (TextView) errorView.findViewById(R.id.err_txt);
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        lp.topMargin = ScreenUtils.dipToPx(48);
        errorView.setLayoutParams(lp);
		// Taps on the error view go to ErrorViewClickListener, built around this activity.
		errorView.setOnClickListener(new ErrorViewClickListener(this));
        if (flingView != null) {
            flingView.addView(errorView);
        }
		
	}

	@Override
	public void setContentView(int layoutResID) {
        // None of the overrides calls Activity.setContentView; the layout becomes contentView
        // inside flingView.
        inflateContent(layoutResID);
	}
	@Override
	public void setContentView(View view) {
        setContent(view);
	}
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The supplied params are ignored; content always gets fill-parent size with the 48dp top
        // margin.
        setContent(view);
    }
	
    /**
     * 填充正常显示的view
     * 
     * @param layoutResID
     */
    private void inflateContent(int layoutResID) {
        setContent(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * 设置正常显示的view
     * 
     * @param view
     */
    private void setContent(View view) {
        // contentView is assigned only here, so the show methods need setContentView to have run
        // first.
        contentView = view;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        lp.topMargin = ScreenUtils.dipToPx(48);
        contentView.setLayoutParams(lp);
        if (flingView != null) {
            flingView.addView(contentView);
        }
    }

	
	    
    /**
     * 显示加载中
     */
    protected void showLoading() {
        showLoadingMessage(getString(R.string.default_loading_txt));
    }

    /**
     * 显示加载相关文字
     * 
     * @param testString
     */
    protected void showLoadingMessage(String testString) {
        // Each show method leaves exactly one of loadingView, contentView and errorView visible.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingText.setText(testString);
    }

    /**
     * 显示正常界面
     */
    protected void showContent() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 显示错误界面
     */
    protected void showError() {
        // Uses the default error string; subclasses can pass their own text to showErrorMessage.
        showErrorMessage(getString(R.string.default_err_txt));
    }

    /**
     * 显示错误相关文字
     * 
     * @param testString
     */
    protected void showErrorMessage(String testString) {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(testString);
    }
    
    /**
     * 设置点击错误界面时的执行流程
     * 
     * @param retryListener
     */
    protected void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
  
	
}
