/*
 * Stand-in for the AdMob SDK, an ad service that no registry serves: only the members that this
 * library calls, doing their work on this machine with no ad network behind them.
 */
package com.google.ads;

import android.content.Context;

/** An ad's parts: f, the context that opens its clicks, and s, its URL parameter appender. */
public class n {
	public final Part<Context> f;
	public final Part<al> s;

	public n(Context context, al appender) {
		f = new Part<Context>(context);
		s = new Part<al>(appender);
	}

	public static class Part<T> {
		private final T value;

		Part(T value) {
			this.value = value;
		}

		public T a() {
			return value;
		}
	}
}
