/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

/** The size of a banner in dp. */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
