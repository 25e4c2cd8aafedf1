/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

/** What an ad is asked for with; the stand-in asks for nothing more than an ad. */
public class AdRequest {
}
