/*
 * Stand-in for the Facebook SDK, a sign-in service: only the members that this library calls,
 * answering from the stand-in's own account on this machine.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
