/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

import android.content.Context;
import android.net.Uri;

/** Appends the app's package name to the ad service's click URLs. */
public class al {

	/** Whether the URL is one of the ad service's. */
	public boolean a(Uri uri) {
		String host = uri.getHost();
		return host != null && host.endsWith(".admob.com");
	}

	public Uri a(Uri uri, Context context) throws am {
		if (context == null) {
			throw new am("No context to name the app");
		}
		return uri.buildUpon().appendQueryParameter("app", context.getPackageName()).build();
	}
}
