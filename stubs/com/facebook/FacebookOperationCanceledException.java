/*
 * Stand-in for the Facebook SDK, a sign-in service: only the members that this library calls,
 * answering from the stand-in's own account on this machine.
 */
package com.facebook;

/** The user closed a dialog before it was done. */
public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
