/*
 * Controls the payment web page. A URL containing "ordersn:" ends the flow, and other URLs load in
 * the same view. isLoaded works as an error flag: an error sets it and shows loading state 2, and
 * each finished page shows state 1 with the title after an error, or state 4 otherwise.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.android.supu.R;

class PayWebGDViewClient extends WebViewClient
{

	final PayWebGDActivity activity;

	PayWebGDViewClient(final PayWebGDActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.contains("ordersn:"))
		{

			if (activity.sourceType == 1)
			{
				// replace strips every "ordersn:" from the URL, so "ordersn:123" opens order
				// detail 123.
				OrderDetailActivity_.intentFor(activity).orderSn(url.replace("ordersn:", "")).start();
			} else
			{
				// Sent back to the caller when sourceType is not 1.
				activity.setResult(Activity.RESULT_OK, new Intent());
			}
			// Both branches end here: the page closes with a slide animation, whether or not order
			// details were opened.
			activity.finish();
			activity.overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_right_out);
		} else
		{
			view.loadUrl(url);
		}

		return false;

	}

	/*
     * 开始frame加载时候回调
     */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{

		super.onPageFinished(view, url);
		if (activity.isLoaded)
		{
			activity.loadingView.setLoadingState(1);
			activity.setTitle("示例商城");
		} else
		{
			activity.loadingView.setLoadingState(4);
		}
		// Clearing the flag here means a recorded error affects only the next finished page.
		activity.isLoaded = false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
	                            String description, String failingUrl)
	{

		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.isLoaded = true;
		activity.loadingView.setLoadingState(2);
	}
}
