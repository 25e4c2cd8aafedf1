/*
 * Each test gets a fresh activity, SubGoldAds front and local GoldAdsServer from GameTest, opens
 * one or more views, then runs the main looper until their rows arrive. Checks read the bitmap
 * widths of the loaded images (640 for banner images, 144 for icons), touch rows to read the link
 * viewed, and follow wrapper tabs through the board's left padding. The served ads come in the
 * order of the three links below, and a banner refresh moves from the first to the second.
 */
package renronix.adgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

import com.pritevia.adsgold.android.sdk.GoldBannerView;

import java.nio.file.Files;
import java.time.Duration;

import renronix.adgs.action.SubGoldAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The five GoldAds views, opened as a game opens them, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class GoldAdsViewsTest extends GameTest {
	private static final String RACING = Intent.ACTION_VIEW + " market://details?id=com.goldads.demo.racing";
	private static final String PUZZLE = Intent.ACTION_VIEW + " market://details?id=com.goldads.demo.puzzle";
	private static final String CHESS = Intent.ACTION_VIEW + " market://details?id=com.goldads.demo.chess";

	/**
	 * Holds an ads file with only its header row, for the no-ads case.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The banner, opened as a game opens it, once its first ad is in. */
	private GoldBannerView openedBanner() throws InterruptedException {
		gold.OpenBanner(activity, "android");
		GoldBannerView banner = SubGoldAds.getBannerView();
		// The request runs off the UI thread, so the first child appears only after the looper
		// runs its result.
		Android.await(() -> banner.getChildCount() > 0);
		return banner;
	}

	/** The image that view shows, once loaded, and the width of its bitmap. */
	private static int loadedWidth(View view) throws InterruptedException {
		ImageView image = (ImageView) view;
		Android.await(() -> image.getDrawable() != null);
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	/**
	 * Follows child indexes from parent; the view reached must be a ViewGroup, such as a ListView.
	 */
	private static ViewGroup child(View parent, int... path) {
		View view = parent;
		for (int i : path) {
			view = ((ViewGroup) view).getChildAt(i);
		}
		return (ViewGroup) view;
	}

	@Test
	public void bannerShowsTheFirstAdAndOpensItsLink() throws Exception {
		GoldBannerView banner = openedBanner();

		assertEquals(640, loadedWidth(banner.getChildAt(0)));
		Android.touch(banner.getChildAt(0));
		assertEquals(RACING, Android.viewed(activity));
	}

	@Test
	public void focusedBannerRefreshesToTheNextAdEvery12Seconds() throws Exception {
		GoldBannerView banner = openedBanner();
		View first = banner.getChildAt(0);
		Animation[] shown = new Animation[1];
		// Records the animation of each added child so its end state can be checked after the
		// swap.
		banner.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				shown[0] = child.getAnimation();
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});

		// Window focus starts the refresh; the wait, capped at 20 s, ends once a new child
		// replaces the first.
		activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		Android.await(() -> banner.getChildAt(0) != first);

		Transformation end = new Transformation();
		shown[0].setStartTime(0);
		// With start time 0, asking for the transformation at the duration gives the final frame;
		// alpha 1 means the new ad ends fully shown.
		shown[0].getTransformation(shown[0].getDuration(), end);
		assertEquals(1f, end.getAlpha(), 0f);
		assertEquals(1, banner.getChildCount());
		assertEquals(640, loadedWidth(banner.getChildAt(0)));
		Android.touch(banner.getChildAt(0));
		assertEquals(PUZZLE, Android.viewed(activity));
		activity.getWindow().getDecorView().dispatchWindowFocusChanged(false);
	}

	@Test
	public void iconShowsTheFirstAdsIconAndOpensItsLink() throws Exception {
		gold.OpenIcon(activity, "android");
		ViewGroup icon = SubGoldAds.getIconView();
		Android.await(() -> icon.getChildCount() > 0);

		assertEquals(144, loadedWidth(icon.getChildAt(0)));
		Android.touch(icon.getChildAt(0));
		assertEquals(RACING, Android.viewed(activity));
	}

	@Test
	public void exitPanelListsEveryAdAndCloses() throws Exception {
		gold.OpenExitAds(activity, "android");
		ViewGroup exit = SubGoldAds.getAdsExitView();
		Android.await(() -> exit.getChildCount() > 0);
		// The exit view holds the panel; the panel's second child holds the list, and its first
		// child is a header whose second child closes it.
		ViewGroup panel = child(exit, 0);
		ListView list = (ListView) child(panel, 1, 0);

		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(640, loadedWidth(list.getAdapter().getView(i, null, list)));
		}
		// Row 2 is the third served ad, whose link is CHESS.
		Android.touch(list.getAdapter().getView(2, null, list));
		assertEquals(CHESS, Android.viewed(activity));

		child(panel, 0).getChildAt(1).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	/** The board of a wrapper, the panel and its tab, once its ads are in. */
	private ViewGroup board(ViewGroup wrapper) throws InterruptedException {
		Android.await(() -> wrapper.getChildCount() > 0);
		// Child order depends on side: a left wrapper has the panel at 0 and the tab at 1, and a
		// right wrapper the reverse, as the paths below show.
		return child(wrapper, 0);
	}

	private static void toggle(ViewGroup board, int tabIndex) {
		Android.touch(child(board, tabIndex).getChildAt(0));
		// 1.5 s of looper time lets the slide finish before the padding is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	@Test
	public void openWrapperBannerOnTheLeftTogglesWithItsTab() throws Exception {
		gold.OpenWrapperBanner(activity, "android", 1, true);
		ViewGroup board = board(SubGoldAds.getWrapperBannerView());
		ListView list = (ListView) child(board, 0, 1, 0);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(640, loadedWidth(list.getAdapter().getView(0, null, list)));
		// The list takes the full height of the panel part holding it.
		assertEquals(child(board, 0, 1).getLayoutParams().height, list.getLayoutParams().height);
		assertEquals(0, board.getPaddingLeft());

		toggle(board, 1);
		// A closed left wrapper slides out past the left edge, so its padding goes negative;
		// toggling again brings it back to 0.
		assertTrue(board.getPaddingLeft() < 0);
		toggle(board, 1);
		assertEquals(0, board.getPaddingLeft());

		Android.touch(list.getAdapter().getView(1, null, list));
		assertEquals(PUZZLE, Android.viewed(activity));
	}

	@Test
	public void closedWrapperIconOnTheRightTogglesWithItsTab() throws Exception {
		gold.OpenWrapperIcon(activity, "android", 3, false);
		ViewGroup board = board(SubGoldAds.getWrapperIconView());
		// A wrapper opened closed slides out first, so this waits out that slide before the
		// padding is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		ListView list = (ListView) child(board, 1, 1, 0);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(144, loadedWidth(list.getAdapter().getView(0, null, list)));
		assertTrue(board.getPaddingLeft() > 0);

		toggle(board, 0);
		assertEquals(0, board.getPaddingLeft());

		Android.touch(list.getAdapter().getView(2, null, list));
		assertEquals(CHESS, Android.viewed(activity));
	}

	/** Whether the tab of a wrapper at ad 1 or 2 shows that asset. */
	private boolean tabShows(ViewGroup board, String asset) throws Exception {
		// sameAs compares the tab's background pixel by pixel with a freshly decoded asset.
		Bitmap tab = ((BitmapDrawable) child(board, 1).getChildAt(0).getBackground()).getBitmap();
		return tab.sameAs(BitmapFactory.decodeStream(activity.getAssets().open(asset)));
	}

	@Test
	public void topWrappersTabShowsShownOrHidden() throws Exception {
		gold.OpenWrapperBanner(activity, "android", 2, false);
		gold.OpenWrapperIcon(activity, "android", 2, true);
		ViewGroup banner = board(SubGoldAds.getWrapperBannerView());
		ViewGroup icon = board(SubGoldAds.getWrapperIconView());
		// An open wrapper's tab shows x1.png and a closed one x2.png; each toggle swaps them.
		assertTrue(tabShows(banner, "x2.png") && tabShows(icon, "x1.png"));

		toggle(banner, 1);
		toggle(icon, 1);
		assertTrue(tabShows(banner, "x1.png") && tabShows(icon, "x2.png"));
		toggle(banner, 1);
		toggle(icon, 1);
		assertTrue(tabShows(banner, "x2.png") && tabShows(icon, "x1.png"));
	}

	/** Opens all five views, then waits for their requests, which run one after another. */
	private void openAllAndWait() throws InterruptedException {
		gold.OpenBanner(activity, "android");
		gold.OpenIcon(activity, "android");
		gold.OpenExitAds(activity, "android");
		gold.OpenWrapperBanner(activity, "android", 2, true);
		gold.OpenWrapperIcon(activity, "android", 4, true);
		// execute runs tasks one at a time, so this empty task, queued after the views' requests,
		// finishes only once they have.
		AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
		}.execute();
		Android.await(() -> last.getStatus() == AsyncTask.Status.FINISHED);
	}

	private static void assertNothingShown() {
		assertEquals(0, SubGoldAds.getBannerView().getChildCount());
		assertEquals(0, SubGoldAds.getIconView().getChildCount());
		assertEquals(0, SubGoldAds.getAdsExitView().getChildCount());
		assertEquals(0, SubGoldAds.getWrapperBannerView().getChildCount());
		assertEquals(0, SubGoldAds.getWrapperIconView().getChildCount());
	}

	@Test
	public void noAdsOrNoServerShowsNothing() throws Exception {
		// A header row and no ads, so the server answers with none.
		Files.write(folder.newFile("ads.tsv").toPath(), "id\tlink\tbanner\n".getBytes());
		server.stop();
		server = Android.server(folder.getRoot());
		openAllAndWait();
		// A recorded form shows the request reached the server, so the empty views come from the
		// empty ad list.
		assertNotNull(server.lastForm());
		assertNothingShown();

		server.stop();
		// With the server stopped the request fails and JSONParser answers no ads; the new game
		// resets the shared static state first.
		activity = Android.game();
		gold = new SubGoldAds(activity, "Racing Rush");
		openAllAndWait();
		assertNothingShown();
	}

	@Test
	public void failedRefreshKeepsTheAd() throws Exception {
		GoldBannerView banner = openedBanner();
		View first = banner.getChildAt(0);
		server.stop();

		// Runs one refresh directly, with the server already stopped.
		AsyncTask<Void, Void, Void> refresh = banner.new AsyncTaskRefesh(activity, banner).execute();
		Android.await(() -> refresh.getStatus() == AsyncTask.Status.FINISHED);

		// A new view is put in, yet it still opens the first ad's link.
		assertNotSame(first, banner.getChildAt(0));
		Android.touch(banner.getChildAt(0));
		assertEquals(RACING, Android.viewed(activity));
	}

	@Test
	public void offlineAsksForNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes ShareAd.checkConnect report offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		openAllAndWait();
		// No form reached the server, so nothing was requested.
		assertNull(server.lastForm());
		assertNothingShown();
	}
}
