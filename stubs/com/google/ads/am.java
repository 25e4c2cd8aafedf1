/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

/** The parameter appender could not append. */
public class am extends Exception {
	public am(String message) {
		super(message);
	}
}
