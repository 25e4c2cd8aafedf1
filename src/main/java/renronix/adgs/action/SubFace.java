/*
 * Signs the user in to Facebook if needed, reads their profile, and opens a feed dialog that posts
 * to their own wall. All state is kept in static ShareAd fields. The flow runs from synFacebook to
 * authorization when the restored session is not valid, then to getName's "me" request, then to
 * postWallFriendMatch on the UI thread. The token, its expiry, and the user's name and id persist
 * in shared preferences between runs.
 */
package renronix.adgs.action;

import renronix.adgs.model.Record;
import renronix.adgs.model.ShareAd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.widget.WebDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class SubFace {

	/**
	 * The other methods read the activity and the preference objects that are set here.
	 */
	public SubFace(Activity context) {
		ShareAd.activity = context;
		ShareAd.spKeep = context.getSharedPreferences("UsAdsGold", Context.MODE_PRIVATE);
		ShareAd.editSpKeep = ShareAd.spKeep.edit();
	}

	/**
	 * Relies on ShareAd.mAsyncRunner, which synFacebook creates. The request completes off the UI
	 * thread, so each UI action is posted back with runOnUiThread. Only onComplete acts; the four
	 * failure callbacks do nothing.
	 */
	public void getName(final String name, final String caption, final String description, final String link,
			final String picture) {
		ShareAd.mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
			@Override
			public void onMalformedURLException(MalformedURLException e, Object state) {
			}

			@Override
			public void onIOException(IOException e, Object state) {
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e, Object state) {
			}

			@Override
			public void onFacebookError(FacebookError e, Object state) {
			}

			@Override
			public void onComplete(String response, Object state) {
				try {
					JSONObject json = new JSONObject(response);
					final String userId = json.getString("id");
					String userName = json.getString("name");
					// Name and id are saved before the id is checked, so an id of "0" is stored
					// too.
					ShareAd.editSpKeep.putString(Record.rName, userName);
					ShareAd.editSpKeep.putString(Record.rId, userId);
					ShareAd.editSpKeep.commit();

					if (!userId.equals("0")) {
						ShareAd.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The user's own id is passed as both sender and target, so the
								// dialog posts to the user's own wall.
								postWallFriendMatch(userId, userId, name, caption, description, link, picture);
							}
						});
					} else {
						ShareAd.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ShareAd.activity, "Error post wall, please try again!", Toast.LENGTH_SHORT)
										.show();
							}
						});
					}
				} catch (JSONException eJ) {
					// A response missing id or name ends here, with nothing stored, shown or
					// posted.
					eJ.printStackTrace();
				}
			}
		});
	}

	/**
	 * getSession is called on ShareAd.facebook, so synFacebook must have created that client
	 * first.
	 */
	public void postWallFriendMatch(String userID, String userTar, String name, String caption, String description,
			String link, String picture) {
		Bundle params = new Bundle();
		params.putString("from", userID);
		params.putString("to", userTar);
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", picture);
		WebDialog.FeedDialogBuilder fb = new WebDialog.FeedDialogBuilder(ShareAd.activity,
				ShareAd.facebook.getSession(), params);
		fb.setOnCompleteListener(new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				// A null error with a post_id counts as success. A null error without one is
				// treated as a cancel, the same as an explicit cancellation exception. Any other
				// error gets the failure toast.
				if (error == null) {
					final String postId = values.getString("post_id");
					if (postId != null) {
						Toast.makeText(ShareAd.activity, "Post wall Succeeded.", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ShareAd.activity, "Canceled.", Toast.LENGTH_SHORT).show();
					}

				} else if (error instanceof FacebookOperationCanceledException) {
					Toast.makeText(ShareAd.activity, "Canceled.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ShareAd.activity, "Error post wall!!", Toast.LENGTH_SHORT).show();
				}
			}

		});
		WebDialog feedDialog = fb.build();
		feedDialog.show();
	}

	/**
	 * idface is used only when no client exists yet, so later calls reuse the first client
	 * whatever id they pass. Without a connection, nothing happens.
	 */
	public void synFacebook(final String idface, final String name, final String caption, final String description,
			final String link, final String picture) {
		ShareAd.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (ShareAd.checkConnect(ShareAd.activity)) {
					if (ShareAd.facebook == null) {
						ShareAd.facebook = new Facebook(idface);
						ShareAd.mAsyncRunner = new AsyncFacebookRunner(ShareAd.facebook);
					}
					// Restoring a saved token and expiry lets a still-valid session skip the login
					// dialog. A null token or zero expiry means nothing was saved, so it is left
					// unset.
					String access_token = ShareAd.spKeep.getString(Record.rToken, null);
					long expires = ShareAd.spKeep.getLong(Record.rExpires, 0);
					if (access_token != null) {
						ShareAd.facebook.setAccessToken(access_token);
					}
					if (expires != 0) {
						ShareAd.facebook.setAccessExpires(expires);
					}
					if (!ShareAd.facebook.isSessionValid()) {
						ShareAd.facebook.authorize(ShareAd.activity, new String[] { "email", "publish_stream" },
								new Facebook.DialogListener() {

									@Override
									public void onFacebookError(FacebookError e) {
									}

									@Override
									public void onError(DialogError e) {
									}

									@Override
									public void onComplete(Bundle values) {
										// Saving the new token and expiry lets the next
										// synFacebook call restore the session without another
										// login.
										ShareAd.editSpKeep.putString(Record.rToken, ShareAd.facebook.getAccessToken());
										ShareAd.editSpKeep.putLong(Record.rExpires, ShareAd.facebook.getAccessExpires());
										ShareAd.editSpKeep.commit();
										getName(name, caption, description, link, picture);
									}

									@Override
									public void onCancel() {
									}
								});
					} else {
						getName(name, caption, description, link, picture);
					}
				}
			}
		});

	}
}
