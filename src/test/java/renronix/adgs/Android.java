package renronix.adgs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import goldads.GoldAdsServer;
import renronix.adgs.action.SubGoldAds;
import renronix.adgs.model.ShareAd;

import org.robolectric.Robolectric;

/** What the tests share: a game's activity, the stand-in ad server and a wait on the main looper. */
public final class Android {

	private Android() {
	}

	/** A started game activity, with ShareAd and SubGoldAds as a new game finds them, timers stopped. */
	public static Activity game() throws Exception {
		for (Field field : SubGoldAds.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				if (field.get(null) instanceof Timer) {
					((Timer) field.get(null)).cancel();
				}
				field.set(null, field.getType() == boolean.class ? (Object) false : null);
			}
		}
		ShareAd.mBannerLeft = ShareAd.mBannerTop = ShareAd.mIconLeft = ShareAd.mIconTop = 0;
		ShareAd.mAdsExitLeft = ShareAd.mAdsExitTop = 0;
		ShareAd.mWrapperBannerLeft = ShareAd.mWrapperBannerTop = ShareAd.mWrapperIconLeft = ShareAd.mWrapperIconTop = 0;
		ShareAd.openbannergold = ShareAd.openicongold = ShareAd.openexitbannergold = true;
		ShareAd.openwrapperbannergold = ShareAd.openwrappericongold = true;
		ShareAd.autobanner = ShareAd.isApp = false;
		ShareAd.Age = "";
		ShareAd.facebook = null;
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The stand-in ad server with the ads of stubs/goldads, and ShareAd pointed at it. */
	public static GoldAdsServer server() throws Exception {
		return server(new File("stubs/goldads"));
	}

	public static GoldAdsServer server(File folder) throws Exception {
		GoldAdsServer server = new GoldAdsServer(folder, 0);
		ShareAd.UrlServer = server.url();
		return server;
	}

	/** Runs the main looper until done holds, for at most 20 s. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out");
			}
			Thread.sleep(20);
		}
	}

	public static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** The link that the activity was last asked to view, or null. */
	public static String viewed(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getAction() + " " + intent.getDataString();
	}
}
