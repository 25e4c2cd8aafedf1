/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** A full-screen ad: it loads on the main thread's queue and shows as a full-screen dialog. */
public class InterstitialAd {
	private final Activity activity;
	private final String adUnitId;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				if (listener != null) {
					listener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	/** Shows the ad, naming its unit id, over the whole screen; before it has loaded, nothing. */
	public void show() {
		if (!ready) {
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText(adUnitId);
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.show();
	}
}
