/*
 * Shows a ranking page in a full-screen WebView loaded from a shared URL, with a progress spinner
 * centred in the same RelativeLayout. A WebViewClient subclass keeps every followed link inside
 * this WebView and drives the spinner: it is shown and reset to 0 when a page starts, and hidden
 * and set to 100 when the page finishes. So the spinner is visible only while a page is loading.
 */
package us.gs.packages.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import us.gs.lib.model.Share;

public class RanksApp extends Activity {
	private WebView wvAdd;
	private ProgressBar progress;
	private RelativeLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content is added, which is why it comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		wvAdd = new WebView(this);
		progress = new ProgressBar(this);
		
		progress.setMax(100);
		progress.setProgress(0);
		
		ll = new RelativeLayout(this);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		progress.setLayoutParams(params);
		ll.addView(progress);
		ll.addView(wvAdd);
		ll.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		WebSettings webSettings = wvAdd.getSettings();
		webSettings.setJavaScriptEnabled(true);
		MyWebViewClient vc = new MyWebViewClient();
		wvAdd.setWebViewClient(vc);
		wvAdd.getSettings().setLightTouchEnabled(true);
		wvAdd.setClickable(true);
		wvAdd.setFocusable(true);
		wvAdd.loadUrl(Share.UrlGETView);
		wvAdd.refreshDrawableState();
		super.onCreate(savedInstanceState);
	}

	public void setValue(int value) {
		this.progress.setProgress(value);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			System.out.println(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			progress.setVisibility(View.GONE);
			setValue(100);
			super.onPageFinished(view, url);
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			setValue(0);
			super.onPageStarted(view, url, favicon);
		}
	}
}
