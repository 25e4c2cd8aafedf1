/*
 * Tests that SubFace.synFacebook signs in to the Facebook Session account, saves the token,
 * expiry, name and id in the "UsAdsGold" preferences, and posts the share to that account's wall.
 * Each outcome is reported only by a toast. Session.setAccount sets the account and also empties
 * the wall. The tests cover a first share, reuse of the saved session, no account, and no network.
 */
package renronix.adgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.facebook.Session;

import java.util.List;

import renronix.adgs.action.SubFace;
import renronix.adgs.model.Record;
import renronix.adgs.model.ShareAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A share to the player's own wall through SubFace and the Facebook stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubFaceTest {
	private Activity activity;
	private SharedPreferences stored;

	@Before
	public void start() throws Exception {
		activity = Android.game();
		stored = activity.getSharedPreferences("UsAdsGold", Context.MODE_PRIVATE);
		// Starts every test with no account, id "0" and name "", and an empty wall, so posts from
		// an earlier test are not counted; tests that need a user set one after this.
		Session.setAccount("0", "");
	}

	private void share() throws InterruptedException {
		new SubFace(activity).synFacebook("app-1", "Racing Rush", "New record", "I beat 100 km/h", "http://localhost/game",
				"http://localhost/game.png");
		// The graph request for "me" is answered on its own thread, so the toast comes later; any
		// toast, success or error, marks the share as finished.
		Android.await(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void firstShareSignsInStoresTheUserAndPostsToTheOwnWall() throws Exception {
		Session.setAccount("1001", "Player One");
		share();

		assertEquals("Post wall Succeeded.", ShadowToast.getTextOfLatestToast());
		// Facebook.authorize builds the token as the app id, "|" and a random UUID, so app id
		// "app-1" gives a token starting "app-1|"; its expiry is now plus 60 days.
		assertTrue(stored.getString(Record.rToken, "").startsWith("app-1|"));
		assertTrue(stored.getLong(Record.rExpires, 0) > System.currentTimeMillis());
		assertEquals("Player One", stored.getString(Record.rName, null));
		assertEquals("1001", stored.getString(Record.rId, null));
		List<Bundle> wall = Session.getWall();
		assertEquals(1, wall.size());
		Bundle post = wall.get(0);
		// Session.post keeps the bundle as it was passed and returns "to" + "_" + the wall size as
		// the post id, here "1001_1".
		assertEquals("1001", post.getString("from"));
		assertEquals("1001", post.getString("to"));
		assertEquals("Racing Rush", post.getString("name"));
		assertEquals("New record", post.getString("caption"));
		assertEquals("I beat 100 km/h", post.getString("description"));
		assertEquals("http://localhost/game", post.getString("link"));
		assertEquals("http://localhost/game.png", post.getString("picture"));
	}

	@Test
	public void laterShareReusesTheStoredSession() throws Exception {
		Session.setAccount("1001", "Player One");
		share();
		String token = stored.getString(Record.rToken, null);
		// Dropping the held client means the second share has only the saved preferences to go on;
		// authorize draws a new UUID each time, so an unchanged token shows no second sign-in.
		ShareAd.facebook = null;
		// Cleared so that the wait in share() sees only the second share's toast.
		ShadowToast.reset();

		share();
		assertEquals("Post wall Succeeded.", ShadowToast.getTextOfLatestToast());
		assertEquals(token, stored.getString(Record.rToken, null));
		assertEquals(2, Session.getWall().size());
	}

	@Test
	public void noAccountToastsAnError() throws Exception {
		share();

		assertEquals("Error post wall, please try again!", ShadowToast.getTextOfLatestToast());
		// With the default account, me() answers id "0" and an empty name; that id is still saved,
		// but nothing reaches the wall.
		assertEquals("0", stored.getString(Record.rId, null));
		assertEquals(0, Session.getWall().size());
	}

	@Test
	public void offlineDoesNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Session.setAccount("1001", "Player One");
		new SubFace(activity).synFacebook("app-1", "Racing Rush", "", "", "", "");
		// No toast is expected, so there is no event to wait for; the sleep gives any started
		// thread time to act before the checks that nothing happened.
		Thread.sleep(200);
		Android.await(() -> true);

		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(stored.getString(Record.rToken, null));
		assertEquals(0, Session.getWall().size());
	}
}
