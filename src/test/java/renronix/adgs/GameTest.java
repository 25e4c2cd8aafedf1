package renronix.adgs;

import android.app.Activity;

import goldads.GoldAdsServer;
import renronix.adgs.action.SubGoldAds;

import org.junit.After;
import org.junit.Before;

/** A test on a new game's activity and SubGoldAds front, with the stand-in ad server running. */
public abstract class GameTest {
	protected Activity activity;
	protected SubGoldAds gold;
	protected GoldAdsServer server;

	@Before
	public void start() throws Exception {
		activity = Android.game();
		gold = new SubGoldAds(activity, "Racing Rush");
		server = Android.server();
	}

	@After
	public void stop() {
		server.stop();
	}
}
