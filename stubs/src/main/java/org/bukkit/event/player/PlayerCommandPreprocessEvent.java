/// Stand-in for Bukkit's org.bukkit.event.player.PlayerCommandPreprocessEvent: a player is about to run a command.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {

	public PlayerCommandPreprocessEvent(Player player) {
		super(player);
	}
}
