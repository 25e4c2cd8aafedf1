/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads.internal;

import com.google.ads.n;

/** An ad's context: its conversion tracker and its parts. */
public class d {
	private final g tracker;
	private final n parts;

	public d(g tracker, n parts) {
		this.tracker = tracker;
		this.parts = parts;
	}

	public g n() {
		return tracker;
	}

	public n i() {
		return parts;
	}
}
