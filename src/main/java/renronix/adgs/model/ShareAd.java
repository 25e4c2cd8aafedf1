package renronix.adgs.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

/**
 * State shared by every GoldAds view and front: the screen, the stored positions and visibility of
 * the five views, the request values and the Facebook session.
 */
public class ShareAd {

	/** The GoldAds ad server; the system property goldads.server points it elsewhere. */
	public static String UrlServer = System.getProperty("goldads.server", "http://localhost:8025/");

	public static Activity activity;
	public static SharedPreferences spKeep;
	public static SharedPreferences.Editor editSpKeep;
	public static Facebook facebook;
	public static AsyncFacebookRunner mAsyncRunner;

	// Screen density and size in px, set by SubGoldAds from the game's activity.
	public static float mDp = 1;
	public static int WIDTH;
	public static int HEIGHT;

	public static int mBannerLeft, mBannerTop;
	public static int mIconLeft, mIconTop;
	public static int mAdsExitLeft, mAdsExitTop;
	public static int mWrapperBannerLeft, mWrapperBannerTop;
	public static int mWrapperIconLeft, mWrapperIconTop;

	public static boolean openbannergold = true;
	public static boolean openicongold = true;
	public static boolean openexitbannergold = true;
	public static boolean openwrapperbannergold = true;
	public static boolean openwrappericongold = true;

	public static boolean autobanner;
	public static long T1, T2;

	public static boolean isApp;
	public static String Age = "";

	public static boolean checkConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
