/*
 * Tests the static SubGoldAds controls. Visibility and position calls made before the Open calls
 * are kept and applied when the views open, and calls made afterwards change the live views. The
 * file also checks the timed banner toggle, the size getters at a fixed screen density, and that
 * age and isApp reach the ad server's form. gold, activity and server come from GameTest.
 */
package renronix.adgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Map;

import renronix.adgs.action.SubGoldAds;
import renronix.adgs.model.ShareAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The static controls of SubGoldAds, before and after the views are opened. */
@RunWith(RobolectricTestRunner.class)
public class SubGoldAdsTest extends GameTest {
	/**
	 * Visibility is checked on the parent layout, because that layout is what the show and hide
	 * calls switch.
	 */
	private static View layout(View view) {
		return (View) view.getParent();
	}

	@Test
	public void settingsBeforeOpenApplyAtOpenAndAfterItActOnTheView() {
		SubGoldAds.showBannerGold(false);
		SubGoldAds.setPositionBanner(10, 20);
		SubGoldAds.showAdsExitGold(false);
		SubGoldAds.setPositionAdsExit(5, 6);
		SubGoldAds.setPositionWrapperBanner(0, 30);
		gold.OpenBanner(activity, "android");
		gold.OpenIcon(activity, "android");
		gold.OpenExitAds(activity, "android");
		gold.OpenWrapperBanner(activity, "android", 1, true);

		View banner = SubGoldAds.getBannerView();
		View exit = SubGoldAds.getAdsExitView();
		View wrapper = SubGoldAds.getWrapperBannerView();
		assertEquals(View.GONE, layout(banner).getVisibility());
		assertEquals(View.VISIBLE, layout(SubGoldAds.getIconView()).getVisibility());
		assertEquals(View.GONE, layout(exit).getVisibility());
		// Positions show up as the view's left and top padding, for example (10, 20) gives padding
		// 10 and 20.
		assertEquals(10, banner.getPaddingLeft());
		assertEquals(20, banner.getPaddingTop());
		assertEquals(6, exit.getPaddingTop());
		assertEquals(30, wrapper.getPaddingTop());

		SubGoldAds.showBannerGold(true);
		SubGoldAds.showIconGold(false);
		SubGoldAds.setPositionBanner(40, 50);
		SubGoldAds.setPositionWrapperBanner(0, 60);
		assertEquals(View.VISIBLE, layout(banner).getVisibility());
		assertEquals(View.GONE, layout(SubGoldAds.getIconView()).getVisibility());
		assertEquals(40, banner.getPaddingLeft());
		assertEquals(50, banner.getPaddingTop());
		assertEquals(60, wrapper.getPaddingTop());
		// setPositionBanner(40, 50) changed the open view's padding but left ShareAd.mBannerLeft
		// at the value 10 that was set before opening.
		assertEquals(10, ShareAd.mBannerLeft);
	}

	@Test
	public void autoshowBannerShowsAfterT1AndHidesAfterT2() throws Exception {
		SubGoldAds.showBannerGold(false);
		SubGoldAds.autoshowBanner(200, 400);
		gold.OpenBanner(activity, "android");
		// A second call replaces the toggle that Open started.
		SubGoldAds.autoshowBanner(200, 400);
		View layout = layout(SubGoldAds.getBannerView());
		long opened = System.currentTimeMillis();
		assertEquals(View.GONE, layout.getVisibility());

		Android.await(() -> layout.getVisibility() == View.VISIBLE);
		long shown = System.currentTimeMillis();
		Android.await(() -> layout.getVisibility() == View.GONE);
		long hidden = System.currentTimeMillis();

		// The banner shows 200 ms after opening and hides 400 ms after showing, so the hide comes
		// at least 600 ms after opening.
		assertTrue(shown - opened >= 200);
		assertTrue(hidden - opened >= 600);
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp-xhdpi")
	public void sizesFollowTheScreenDensity() {
		// xhdpi is density 2, so the 400x700 dp screen gives ShareAd.WIDTH 800 and HEIGHT 1400,
		// and the banner width of 640 is 320 dp.
		assertEquals(640, SubGoldAds.getmBannerWidth());
		assertEquals(104, SubGoldAds.getmBannerHeight());
		assertEquals(146, SubGoldAds.getmIconWidth());
		assertEquals(500, SubGoldAds.getmWrapperIconHeight());
		assertEquals(800, ShareAd.WIDTH);
		assertEquals(1400, ShareAd.HEIGHT);
	}

	@Test
	public void ageAndIsAppReachTheRequest() throws Exception {
		gold.setAge("18");
		gold.isApp(true);
		gold.OpenBanner(activity, "android");
		// The request is sent off the test thread, so the test waits until the server has a form;
		// lastForm holds only the newest request, with its values URL-decoded.
		Android.await(() -> server.lastForm() != null);

		Map<String, String> form = server.lastForm();
		assertEquals("18", form.get("age"));
		assertEquals("true", form.get("isApp"));
		assertEquals("Racing Rush", form.get("namegame"));
		assertEquals("android", form.get("type"));
	}
}
