/*
 * Cancels a pending warp teleport once the player moves: removing them from Main.teleportTasks
 * makes the delayed task in InventoryClickListener skip the teleport.
 */
package com.calrorel.guiwarps.listeners;

import com.calrorel.guiwarps.Main;
import com.calrorel.guiwarps.Messenger;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		// Moves under 0.1 blocks are ignored, including pure head turns, which change only yaw and
		// pitch and give a distance of 0.
		if (e.getTo().distance(e.getFrom()) < 0.1D) {
			return;
		}
		if (Main.teleportTasks.contains(e.getPlayer())) {
			Main.teleportTasks.remove(e.getPlayer());
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("TeleportCancelled")));
		}
	}
}
