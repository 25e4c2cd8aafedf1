/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

/** Handles one kind of message that an ad's page sends. */
public interface o {
	void a(com.google.ads.internal.d adContext, HashMap<String, String> params, WebView adWebView);
}
