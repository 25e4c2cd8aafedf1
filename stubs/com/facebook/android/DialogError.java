/*
 * Stand-in for the Facebook SDK, a sign-in service: only the members that this library calls,
 * answering from the stand-in's own account on this machine.
 */
package com.facebook.android;

/** A dialog could not load. */
public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
