/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads.util;

import android.util.Log;

/** The SDK's log. */
public class b {
	public static void e(String message) {
		Log.e("Ads", message);
	}
}
