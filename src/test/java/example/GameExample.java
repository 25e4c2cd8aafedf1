/*
 * Runs one game activity whose onCreate opens all five GoldAds views, an AdMob banner and
 * interstitial, a Facebook share and the ranking screen. The test points ShareAd at a local
 * GoldAdsServer before building the activity and waits on the main looper for each asynchronous
 * result. It touches ads to read the links they open, and at the end builds the ranking activity
 * from the intent onCreate started, printing what every part did.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;

import java.io.File;

import goldads.GoldAdsServer;
import renronix.adgs.Android;
import renronix.adgs.action.SubAds;
import renronix.adgs.action.SubFace;
import renronix.adgs.action.SubGoldAds;
import renronix.adgs.model.ShareAd;
import us.gs.packages.app.RanksApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A game's screen that uses the library, with Robolectric as the Android host and the stand-ins of
 * stubs/ as the ad server, AdMob and Facebook. Run: mvn -q -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/** The game: its own screen, then the library's ads, a share of its score and its ranking. */
	public static class GameActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			TextView game = new TextView(this);
			game.setText("Racing Rush");
			setContentView(game);

			SubGoldAds gold = new SubGoldAds(this, "Racing Rush");
			gold.setAge("18");
			SubGoldAds.setPositionIcon(0, SubGoldAds.getmBannerHeight());
			gold.OpenBanner(this, "android");
			gold.OpenIcon(this, "android");
			gold.OpenExitAds(this, "android");
			// As GoldAdsViewsTest shows, wrapper position 1 sits on the left and 3 on the right,
			// and true starts the wrapper open.
			gold.OpenWrapperBanner(this, "android", 1, true);
			gold.OpenWrapperIcon(this, "android", 3, true);

			// Position 0 gives the banner's layout CENTER | BOTTOM gravity, as AdMobTest checks.
			SubAds admob = new SubAds(this, "ca-app-pub-banner", "ca-app-pub-interstitial", 0);
			admob.initBanner();
			admob.initInnner();

			new SubFace(this).synFacebook("4242", "Racing Rush", "New record", "1:02.35 on the coast track",
					"market://details?id=com.goldads.demo.racing", ShareAd.UrlServer + "img/icon1.png");

			// Robolectric only records started activities, so the test later reads this intent and
			// builds the ranking activity itself.
			startActivity(new Intent(this, RanksApp.class));
		}
	}

	/**
	 * Waits for the downloaded image, touches the ad, and returns the link it opened without the
	 * leading view action and space.
	 */
	private static String touched(Activity game, View ad) throws InterruptedException {
		Android.await(() -> ((android.widget.ImageView) ad).getDrawable() != null);
		Android.touch(ad);
		return Android.viewed(game).substring((Intent.ACTION_VIEW + " ").length());
	}

	private static String list(Activity game, String name, ViewGroup view, int... path) throws InterruptedException {
		Android.await(() -> view.getChildCount() > 0);
		// The path gives child indexes down to the ListView, for example 0, 1, 0 for the exit
		// panel.
		View list = view;
		for (int i : path) {
			list = ((ViewGroup) list).getChildAt(i);
		}
		ListView ads = (ListView) list;
		StringBuilder line = new StringBuilder(name + ": " + ads.getAdapter().getCount() + " ads,");
		for (int i = 0; i < ads.getAdapter().getCount(); i++) {
			// The adapter returns its stored views, so getView with no convert view gives the very
			// rows shown.
			line.append(' ').append(touched(game, ads.getAdapter().getView(i, null, ads)));
		}
		return line.toString();
	}

	@Test
	public void play() throws Exception {
		// Port 0 lets the system pick a free port; url() reports the real one, and it is set
		// before the activity's onCreate asks for ads.
		GoldAdsServer server = new GoldAdsServer(new File("stubs/goldads"), 0);
		ShareAd.UrlServer = server.url();
		Session.setAccount("1001", "Player One");

		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Read first, because each later touched call takes the next started intent from this same
		// activity and would otherwise get this one.
		Intent ranking = shadowOf(game).getNextStartedActivity();
		ViewGroup banner = SubGoldAds.getBannerView();
		ViewGroup icon = SubGoldAds.getIconView();
		Android.await(() -> banner.getChildCount() > 0 && icon.getChildCount() > 0);
		System.out.println("GoldAds banner at " + banner.getPaddingTop() + " px: " + touched(game, banner.getChildAt(0)));
		System.out.println("GoldAds icon at " + icon.getPaddingTop() + " px: " + touched(game, icon.getChildAt(0)));
		System.out.println(list(game, "GoldAds exit panel", SubGoldAds.getAdsExitView(), 0, 1, 0));
		System.out.println(list(game, "GoldAds wrapper banner", SubGoldAds.getWrapperBannerView(), 0, 0, 1, 0));
		System.out.println(list(game, "GoldAds wrapper icon", SubGoldAds.getWrapperIconView(), 0, 1, 1, 0));

		ViewGroup content = game.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View layout = content.getChildAt(i);
			View child = layout instanceof LinearLayout ? ((ViewGroup) layout).getChildAt(0) : null;
			// Each AdMob banner sits alone in a LinearLayout added to the content; position 0
			// prints gravity 0x51, that is CENTER 0x11 | BOTTOM 0x50.
			if (child instanceof com.google.ads.AdView) {
				System.out.println("AdMob banner " + ((TextView) child).getText() + ", gravity 0x"
						+ Integer.toHexString(((LinearLayout) content.getChildAt(i)).getGravity()));
			}
		}
		// The interstitial dialog and the share's toast both arrive asynchronously, so the test
		// waits for both.
		Android.await(() -> ShadowDialog.getLatestDialog() != null && ShadowToast.getTextOfLatestToast() != null);
		Dialog interstitial = ShadowDialog.getLatestDialog();
		ViewGroup shown = interstitial.findViewById(android.R.id.content);
		System.out.println("AdMob interstitial " + ((TextView) shown.getChildAt(0)).getText() + " shown: "
				+ interstitial.isShowing());

		Bundle post = Session.getWall().get(0);
		System.out.println("Facebook post from " + post.getString("from") + " to " + post.getString("to") + ": "
				+ post.getString("name") + ", " + post.getString("caption") + "; toast: "
				+ ShadowToast.getTextOfLatestToast());

		RanksApp ranks = Robolectric.buildActivity(RanksApp.class, ranking).setup().get();
		// The WebView is the second child of the ranking layout.
		WebView page = (WebView) ((ViewGroup) ((ViewGroup) ranks.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(1);
		System.out.println("Ranking screen loads " + shadowOf(page).getLastLoadedUrl());
		server.stop();
	}
}
