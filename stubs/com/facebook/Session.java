/*
 * Stand-in for the Facebook SDK, a sign-in service: only the members that this library calls,
 * answering from the stand-in's own account on this machine.
 */
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A signed-in session of the stand-in's account. The account is a user id and name, "0" and ""
 * while none is set, and a wall of the posts made to it.
 */
public class Session {
	private static String userId = "0";
	private static String userName = "";
	private static final List<Bundle> wall = new ArrayList<Bundle>();

	private final String accessToken;
	private final long accessExpires;

	public Session(String accessToken, long accessExpires) {
		this.accessToken = accessToken;
		this.accessExpires = accessExpires;
	}

	/** Sets the account that signing in reaches, and empties its wall. Tests and the example call it. */
	public static synchronized void setAccount(String id, String name) {
		userId = id;
		userName = name;
		wall.clear();
	}

	/** The posts made so far, oldest first. */
	public static synchronized List<Bundle> getWall() {
		return new ArrayList<Bundle>(wall);
	}

	/** The account as the graph path "me" answers it. */
	public static synchronized String me() {
		return "{\"id\":" + JSONObject.quote(userId) + ",\"name\":" + JSONObject.quote(userName) + "}";
	}

	/** Posts the feed parameters to the wall and answers the new post's id. */
	public static synchronized String post(Bundle params) {
		wall.add(params);
		return params.getString("to") + "_" + wall.size();
	}

	public boolean isOpened() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}
}
