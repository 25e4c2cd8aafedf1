/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

/** Told when an interstitial's ad has loaded. */
public interface AdListener {
	void onReceiveAd(InterstitialAd ad);
}
