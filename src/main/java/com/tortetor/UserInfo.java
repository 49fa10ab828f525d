/*
 * Immutable pair of channel user id and token, built by User on each successful login.
 */
package com.tortetor;

/**
 * The signed-in user, as the channel gave it at login.
 */
public class UserInfo {
	public final String uid;
	public final String token;

	public UserInfo(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}
}
