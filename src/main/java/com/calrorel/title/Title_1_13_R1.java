package com.calrorel.title;

import org.bukkit.entity.Player;

/**
 * Titles for 1.13 and 1.13.1 servers (v1_13_R1) through Bukkit's Player.sendTitle.
 */
public class Title_1_13_R1 implements Title {

	///SEND TITLE; THE TIMES COME IN SECONDS, sendTitle TAKES TICKS
	@Override
	public void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		player.sendTitle(title, subtitle, fadeIn * 20, stay * 20, fadeOut * 20);
	}

}
