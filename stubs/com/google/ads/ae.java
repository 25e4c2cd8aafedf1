/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a URL through a context, in whatever app views it. */
public class ae implements Runnable {
	private final String url;
	private final Context context;

	public ae(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
