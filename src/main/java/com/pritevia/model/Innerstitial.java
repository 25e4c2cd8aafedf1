/*
 * The constructor makes this object the ad's listener, so a successful load started by AddInnerAds
 * reaches onReceiveAd, which shows the ad.
 */
package com.pritevia.model;

import android.app.Activity;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * An AdMob interstitial that shows as soon as it has loaded.
 */
public class Innerstitial implements AdListener {

	private InterstitialAd interstitial;

	public Innerstitial(Activity activity, String idInnerAds) {
		interstitial = new InterstitialAd(activity, idInnerAds);
		interstitial.setAdListener(this);
	}

	public void AddInnerAds() {
		interstitial.loadAd(new AdRequest());
	}

	@Override
	public void onReceiveAd(InterstitialAd ad) {
		// Only the ad this object created is shown.
		if (ad == interstitial) {
			ad.show();
		}
	}
}
