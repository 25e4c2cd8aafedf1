/*
 * Starts RanksApp and checks its screen: a full-size RelativeLayout holding a centred spinner and
 * a JavaScript-enabled WebView that loads Share.UrlGETView. The test then calls the WebViewClient
 * directly: a finished page hides the spinner, a followed link loads in the same WebView, a newly
 * started page shows the spinner again at zero progress, and back finishes the activity.
 */
package us.gs.packages.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import us.gs.lib.model.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ranking screen, started by Android. */
@RunWith(RobolectricTestRunner.class)
public class RanksAppTest {

	@Test
	public void showsTheRankingPageOverASpinnerUntilBack() throws Exception {
		RanksApp ranks = Robolectric.buildActivity(RanksApp.class).setup().get();
		// getActivityInfo throws NameNotFoundException when the activity is not in the manifest,
		// so this line fails the test in that case.
		ranks.getPackageManager().getActivityInfo(new ComponentName(ranks, RanksApp.class), 0);
		ViewGroup content = ranks.findViewById(android.R.id.content);
		// The child indexes set the expected order: the spinner is first and the page second.
		RelativeLayout screen = (RelativeLayout) content.getChildAt(0);
		ProgressBar spinner = (ProgressBar) screen.getChildAt(0);
		WebView page = (WebView) screen.getChildAt(1);

		assertTrue(ranks.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.getLayoutParams().height);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) spinner.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertEquals(Share.UrlGETView, shadowOf(page).getLastLoadedUrl());

		WebViewClient client = shadowOf(page).getWebViewClient();
		client.onPageFinished(page, Share.UrlGETView);
		assertEquals(View.GONE, spinner.getVisibility());
		// Returning true means the client handled the URL itself; the last loaded URL shows it was
		// loaded into this same WebView.
		assertTrue(client.shouldOverrideUrlLoading(page, "http://localhost:8025/ranks?page=2"));
		assertEquals("http://localhost:8025/ranks?page=2", shadowOf(page).getLastLoadedUrl());
		client.onPageStarted(page, "http://localhost:8025/ranks?page=2", null);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// A new page starts the spinner again from zero progress.
		assertEquals(0, spinner.getProgress());

		ranks.onBackPressed();
		assertTrue(ranks.isFinishing());
	}
}
