/*
 * Manages five kinds of ad views, each wrapped in its own full-screen LinearLayout added to an
 * activity, plus a timer that blinks the banner. The views, their layouts and the timer objects
 * are static and shared by every instance. Setter and show calls made before a view exists save
 * their values in ShareAd. The Open methods read the saved visibility flags when they build the
 * layouts, and OpenBanner also starts the blink timer if autoshowBanner asked for it earlier. Once
 * a layout exists, the show methods change its visibility directly.
 */
package renronix.adgs.action;

import renronix.adgs.model.ShareAd;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pritevia.adsgold.android.sdk.GoldBannerView;
import com.pritevia.adsgold.android.sdk.GoldExitView;
import com.pritevia.adsgold.android.sdk.GoldIconView;
import com.pritevia.adsgold.android.sdk.GoldWrapperBannerView;
import com.pritevia.adsgold.android.sdk.GoldWrapperIconView;

import java.util.Timer;
import java.util.TimerTask;

public class SubGoldAds {

	private static GoldWrapperIconView goldwrappericon;
	private static GoldWrapperBannerView goldwrapperbanner;
	private static GoldExitView goldexitads;
	private static GoldIconView goldiconads;
	private static GoldBannerView goldbannerads;
	private Activity context;
	private String namegame;

	static LinearLayout llbanner;
	private static LinearLayout llicon;
	private static LinearLayout llwrappericon;
	private static LinearLayout llwrapperbanner;
	private static LinearLayout llexit;

	static Timer t;
	static Handler adhandler;
	static TimerTask adScanTask;
	static boolean bShow;

	/**
	 * Caches screen density and pixel size in ShareAd. The size getters use whatever ShareAd.mDp
	 * holds, so their results depend on an instance having been built.
	 */
	public SubGoldAds(Activity c, String name) {
		context = c;
		namegame = name;
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		ShareAd.mDp = metrics.density;
		ShareAd.WIDTH = metrics.widthPixels;
		ShareAd.HEIGHT = metrics.heightPixels;
	}

	/**
	 * Each view getter returns null until the matching Open method has built that view.
	 */
	public static GoldExitView getAdsExitView() {
		return goldexitads;
	}

	public static GoldBannerView getBannerView() {
		return goldbannerads;
	}

	public static GoldIconView getIconView() {
		return goldiconads;
	}

	public static GoldWrapperBannerView getWrapperBannerView() {
		return goldwrapperbanner;
	}

	public static GoldWrapperIconView getWrapperIconView() {
		return goldwrappericon;
	}

	/**
	 * Converts dp to pixels, rounding to nearest for non-negative input. With density 1.5, 52
	 * gives 0.5 + 78 = 78.5, truncated to 78, and 73 gives 0.5 + 109.5 = 110.
	 */
	private static int caculatorSize(int input) {
		return (int) (0.5F + ShareAd.mDp * input);
	}

	public static int getmBannerHeight() {
		return caculatorSize(52);
	}

	public static int getmBannerWidth() {
		return caculatorSize(320);
	}

	public static int getmIconHeight() {
		return caculatorSize(73);
	}

	public static int getmIconWidth() {
		return caculatorSize(73);
	}

	public static int getmWrapperBannerHeight() {
		return caculatorSize(200);
	}

	public static int getmWrapperBannerWidth() {
		return caculatorSize(330);
	}

	public static int getmWrapperIconHeight() {
		return caculatorSize(250);
	}

	public static int getmWrapperIconWidth() {
		return caculatorSize(90);
	}

	/**
	 * If the layout is still null, the NullPointerException is caught and the call does nothing;
	 * showAdv behaves the same way.
	 */
	public static void hideAdv(LinearLayout myLinear) {
		try {
			myLinear.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	/**
	 * Before the exit view exists, the position is only saved in ShareAd. Afterwards it goes
	 * straight to the view and the saved fields stay unchanged. The other position setters follow
	 * this pattern, with the wrapper ones setting padding instead.
	 */
	public static void setPositionAdsExit(int mAdsExitLeft, int mAdsExitTop) {
		if (goldexitads == null) {
			ShareAd.mAdsExitLeft = mAdsExitLeft;
			ShareAd.mAdsExitTop = mAdsExitTop;
		} else {
			goldexitads.setPosition(mAdsExitLeft, mAdsExitTop, 0, 0);
		}
	}

	public static void setPositionBanner(int mBannerLeft, int mBannerTop) {
		if (goldbannerads == null) {
			ShareAd.mBannerLeft = mBannerLeft;
			ShareAd.mBannerTop = mBannerTop;
		} else {
			goldbannerads.setPosition(mBannerLeft, mBannerTop, 0, 0);
		}
	}

	public static void setPositionIcon(int mIconLeft, int mIconTop) {
		if (goldiconads == null) {
			ShareAd.mIconLeft = mIconLeft;
			ShareAd.mIconTop = mIconTop;
		} else {
			goldiconads.setPosition(mIconLeft, mIconTop, 0, 0);
		}
	}

	public static void setPositionWrapperBanner(int mWrapperBannerLeft, int mWrapperBannerTop) {
		if (goldwrapperbanner == null) {
			ShareAd.mWrapperBannerLeft = mWrapperBannerLeft;
			ShareAd.mWrapperBannerTop = mWrapperBannerTop;
		} else {
			goldwrapperbanner.setPadding(mWrapperBannerLeft, mWrapperBannerTop);
		}
	}

	public static void setPositionWrapperIcon(int mWrapperIconLeft, int mWrapperIconTop) {
		if (goldwrappericon == null) {
			ShareAd.mWrapperIconLeft = mWrapperIconLeft;
			ShareAd.mWrapperIconTop = mWrapperIconTop;
		} else {
			goldwrappericon.setPadding(mWrapperIconLeft, mWrapperIconTop);
		}
	}

	/**
	 * Before llexit exists, the flag is saved for OpenExitAds to apply. Afterwards only the layout
	 * changes, so ShareAd keeps the older flag. The other show methods work the same way, each
	 * with its own layout and flag.
	 */
	public static void showAdsExitGold(boolean openexitbannergold) {
		if (llexit == null) {
			ShareAd.openexitbannergold = openexitbannergold;
		} else {
			if (openexitbannergold) {
				llexit.setVisibility(View.VISIBLE);
			} else {
				llexit.setVisibility(View.GONE);
			}
		}
	}

	public static void showAdv(LinearLayout myLinear) {
		try {
			myLinear.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	public static void showBannerGold(boolean openbannergold) {
		if (llbanner == null) {
			ShareAd.openbannergold = openbannergold;
		} else {
			if (openbannergold) {
				llbanner.setVisibility(View.VISIBLE);
			} else {
				llbanner.setVisibility(View.GONE);
			}
		}
	}

	public static void showIconGold(boolean openicongold) {
		if (llicon == null) {
			ShareAd.openicongold = openicongold;
		} else {
			if (openicongold) {
				llicon.setVisibility(View.VISIBLE);
			} else {
				llicon.setVisibility(View.GONE);
			}
		}
	}

	public static void showWarapperBannerGold(boolean openwrapperbannergold) {
		if (llwrapperbanner == null) {
			ShareAd.openwrapperbannergold = openwrapperbannergold;
		} else {
			if (openwrapperbannergold) {
				llwrapperbanner.setVisibility(View.VISIBLE);
			} else {
				llwrapperbanner.setVisibility(View.GONE);
			}
		}
	}

	public static void showWrapperIconGold(boolean openwrappericongold) {
		if (llwrappericon == null) {
			ShareAd.openwrappericongold = openwrappericongold;
		} else {
			if (openwrappericongold) {
				llwrappericon.setVisibility(View.VISIBLE);
			} else {
				llwrappericon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the banner in a new layout on mfrom and applies the saved visibility flag. A second
	 * call adds another layout without removing the first, and only the newest one is tracked.
	 * Exceptions are swallowed, leaving fields assigned up to the failing step.
	 */
	public void OpenBanner(Activity mfrom, String type) {
		try {
			llbanner = new LinearLayout(mfrom);
			goldbannerads = new GoldBannerView(mfrom, namegame, type);
			llbanner.addView(goldbannerads);
			mfrom.addContentView(llbanner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (ShareAd.openbannergold) {
				llbanner.setVisibility(View.VISIBLE);
			} else {
				llbanner.setVisibility(View.GONE);
			}
			// Starts the blink timer that an earlier autoshowBanner call requested; doAdView's
			// Handler binds to the thread running this method.
			if (ShareAd.autobanner) {
				doAdView(ShareAd.T1, ShareAd.T2);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike OpenBanner and OpenIcon, this creates and attaches the layout with the constructor's
	 * activity, while the view itself uses mfrom. The two wrapper Open methods do the same.
	 */
	public void OpenExitAds(Activity mfrom, String type) {
		try {
			llexit = new LinearLayout(context);
			goldexitads = new GoldExitView(mfrom, namegame, type);
			llexit.addView(goldexitads);
			context.addContentView(llexit, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (ShareAd.openexitbannergold) {
				llexit.setVisibility(View.VISIBLE);
			} else {
				llexit.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	public void OpenIcon(Activity mfrom, String type) {
		try {
			llicon = new LinearLayout(mfrom);
			goldiconads = new GoldIconView(mfrom, namegame, type);
			llicon.addView(goldiconads);
			mfrom.addContentView(llicon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (ShareAd.openicongold) {
				llicon.setVisibility(View.VISIBLE);
			} else {
				llicon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	public void OpenWrapperBanner(Activity mfrom, String type, int ad, boolean open) {
		try {
			llwrapperbanner = new LinearLayout(context);
			goldwrapperbanner = new GoldWrapperBannerView(mfrom, namegame, type, ad, open);
			llwrapperbanner.addView(goldwrapperbanner);
			context.addContentView(llwrapperbanner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (ShareAd.openwrapperbannergold) {
				llwrapperbanner.setVisibility(View.VISIBLE);
			} else {
				llwrapperbanner.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	public void OpenWrapperIcon(Activity mfrom, String type, int ad, boolean open) {
		try {
			llwrappericon = new LinearLayout(context);
			goldwrappericon = new GoldWrapperIconView(mfrom, namegame, type, ad, open);
			llwrappericon.addView(goldwrappericon);
			context.addContentView(llwrappericon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (ShareAd.openwrappericongold) {
				llwrappericon.setVisibility(View.VISIBLE);
			} else {
				llwrappericon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	public void isApp(boolean isapps) {
		ShareAd.isApp = isapps;
	}

	public void setAge(String age) {
		ShareAd.Age = age;
	}

	public void stopScan() {
	}

	/**
	 * With a banner layout in place, the timer starts now. Otherwise the timings are saved and
	 * OpenBanner starts the timer later.
	 */
	public static void autoshowBanner(long T1, long T2) {
		if (llbanner != null) {
			doAdView(T1, T2);
		} else {
			ShareAd.T1 = T1;
			ShareAd.T2 = T2;
			ShareAd.autobanner = true;
		}
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so call this from a thread that has one.
	 * T1 is the first delay and T2 the period, both in milliseconds. Each call cancels the
	 * earlier Timer and starts another.
	 */
	public static void doAdView(long T1, long T2) {
		adhandler = new Handler();
		if (t != null) {
			t.cancel();
		}
		t = new Timer();
		// Resetting bShow makes the first tick, after T1 ms, show the banner.
		bShow = false;
		adScanTask = new MyTimerTask();
		t.schedule(adScanTask, T1, T2);
	}

	// Toggles the banner's visibility on each tick, on the handler's thread.
	static class MyTimerTask extends TimerTask {

		/**
		 * Runs on the Timer's background thread, so the visibility change is posted to adhandler
		 * rather than done here. With T1 = 1000 and T2 = 5000, the banner shows at 1 s, hides at 6
		 * s and shows again at 11 s.
		 */
		@Override
		public void run() {
			adhandler.post(new Runnable() {
				public void run() {
					if (bShow)
					{
						bShow = false;
						hideAdv(llbanner);
					}
					else
					{
						bShow = true;
						showAdv(llbanner);
					}
				}
			});
		}
	}
}
