/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracks conversions: keeps the path of each one that it is told of. */
public class g {
	public final List<String> tracked = new CopyOnWriteArrayList<String>();

	public void a(String pathPartial) {
		tracked.add(pathPartial);
	}
}
