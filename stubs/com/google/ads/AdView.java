/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

/** A banner of the size asked for that, once its ad has loaded, names its unit id. */
public class AdView extends TextView {
	private final AdSize size;
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(21, 101, 192));
		setTextColor(Color.WHITE);
		setText(adUnitId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float dp = getResources().getDisplayMetrics().density;
		super.onMeasure(MeasureSpec.makeMeasureSpec((int) (0.5f + dp * size.width), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec((int) (0.5f + dp * size.height), MeasureSpec.EXACTLY));
	}
}
