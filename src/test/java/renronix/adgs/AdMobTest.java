/*
 * Checks SubAds on a plain started activity: a banner for each of six positions, the interstitial,
 * and what click messages built from key and value pairs start. The banner test loops over the
 * positions and expects a position past the table to add nothing. The click tests expect a link to
 * an AdMob conversion-tracking page to be listed in tracker.tracked and opened with the app's
 * package appended, while other links open unchanged and a message without one opens nothing.
 */
package renronix.adgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.ads.al;
import com.google.ads.n;
import com.google.ads.r;
import com.google.ads.internal.d;
import com.google.ads.internal.g;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import renronix.adgs.action.SubAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** SubAds' AdMob banner and interstitial, and the handler of an ad's click message. */
@RunWith(RobolectricTestRunner.class)
public class AdMobTest {
	/**
	 * Indexed by the position passed to SubAds, so position 0 is CENTER | BOTTOM.
	 */
	private static final int[] GRAVITY = { Gravity.CENTER | Gravity.BOTTOM, Gravity.BOTTOM | Gravity.LEFT,
			Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER | Gravity.TOP, Gravity.RIGHT | Gravity.TOP,
			Gravity.LEFT | Gravity.TOP };

	private Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void bannerSitsWherePosSaysAndHidesAndShows() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int pos = 0; pos < 6; pos++) {
			SubAds ads = new SubAds(activity, "banner-" + pos, "inter", pos);
			ads.initBanner();
			// Each initBanner appends its layout, so the newest one is the content's last child.
			LinearLayout layout = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
			AdView banner = (AdView) layout.getChildAt(0);

			assertEquals("banner-" + pos, banner.getText().toString());
			assertEquals(GRAVITY[pos], layout.getGravity());
			// A layout filling the screen lets its gravity place the banner anywhere on it.
			assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
			assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
			ads.hideBanner();
			assertEquals(View.GONE, layout.getVisibility());
			ads.showBanner();
			assertEquals(View.VISIBLE, layout.getVisibility());
		}

		int children = content.getChildCount();
		new SubAds(activity, "banner-6", "inter", 6).initBanner();
		// Position 6 has no gravity in the table and adds no layout.
		assertEquals(children, content.getChildCount());
	}

	@Test
	public void interstitialShowsOnceLoaded() {
		new SubAds(activity, "banner", "inter-1", 0).initInnner();
		// Nothing shows until the main looper runs the load's result.
		assertNull(ShadowDialog.getLatestDialog());

		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		assertEquals("inter-1", ((TextView) content.getChildAt(0)).getText().toString());
	}

	/** The click message with params, and what it made the app view, waited for. */
	private static String click(g tracker, String... params) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, String> message = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			message.put(params[i], params[i + 1]);
		}
		new r().a(new d(tracker, new n(app, new al())), message, null);
		// Without a URL nothing is started, so waiting would only time out.
		if (params.length == 0) {
			return null;
		}
		Android.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void clickOnAnAdmobUrlIsTrackedAndOpenedWithTheAppNamed() throws Exception {
		g tracker = new g();
		String opened = click(tracker, "u", "https://ads.admob.com/ads/conversion_tracking/conv.php?ad=7");

		assertEquals(Arrays.asList("conversion_tracking/conv.php"), tracker.tracked);
		// The app parameter carries the package name of the application under test.
		assertEquals(Intent.ACTION_VIEW + " https://ads.admob.com/ads/conversion_tracking/conv.php?ad=7&app="
				+ RuntimeEnvironment.getApplication().getPackageName(), opened);
	}

	@Test
	public void clickElsewhereIsOpenedAsItIs() throws Exception {
		g tracker = new g();
		String opened = click(tracker, "u", "https://example.com/ads/conversion_tracking/conv.php");

		assertEquals(Collections.emptyList(), tracker.tracked);
		// The same path on another host is neither tracked nor changed, so the host decides.
		assertEquals(Intent.ACTION_VIEW + " https://example.com/ads/conversion_tracking/conv.php", opened);
	}

	@Test
	public void clickWithoutUrlIsLoggedAndOpensNothing() throws Exception {
		g tracker = new g();
		click(tracker);
		// There is no condition to wait on here, so a short sleep lets any late start appear
		// before the checks.
		Thread.sleep(100);

		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(Collections.emptyList(), tracker.tracked);
		assertEquals("Could not get URL from click gmsg.", ShadowLog.getLogsForTag("Ads").get(0).msg);
	}
}
