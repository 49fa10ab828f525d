/*
 * Immutable record of the player's role, built by WebPlayerActivity from the game's player data
 * and sent to the channel with role updates and payments.
 */
package com.tortetor;

/**
 * The player's role, as the game reported it.
 */
public class GameRoleInfo {
	public final String id;
	public final String name;
	public final int level;
	public final String createTime;

	public GameRoleInfo(String id, String name, int level, String createTime) {
		this.id = id;
		this.name = name;
		this.level = level;
		this.createTime = createTime;
	}
}
