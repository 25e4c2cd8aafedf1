/*
 * Stand-in for the Facebook SDK, a sign-in service: only the members that this library calls,
 * answering from the stand-in's own account on this machine.
 */
package com.facebook.android;

import com.facebook.Session;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Answers graph requests on a thread of its own. The stand-in knows the path "me" alone. */
public class AsyncFacebookRunner {
	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!facebook.isSessionValid()) {
					listener.onFacebookError(new FacebookError("The session is not valid"), null);
				} else if (!graphPath.equals("me")) {
					listener.onFileNotFoundException(new FileNotFoundException(graphPath), null);
				} else {
					listener.onComplete(Session.me(), null);
				}
			}
		}).start();
	}

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}
}
