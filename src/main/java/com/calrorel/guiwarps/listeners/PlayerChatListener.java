/*
 * Takes the chat message that follows /gwarps name or description. The message is cancelled so it
 * is not broadcast, and is stored through Main.db if the player still owns a warp and it fits the
 * configured length; success or a missing warp resets the state to IDLE, while a value that is too
 * long keeps the player waiting so they can retry.
 */
package com.calrorel.guiwarps.listeners;

import com.calrorel.guiwarps.Main;
import com.calrorel.guiwarps.Messenger;
import com.calrorel.guiwarps.States;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (States.getState(e.getPlayer()) == States.PlayerState.WAITING_INPUT_NAME) {
			e.setCancelled(true);
			if (Main.db.warpExists(e.getPlayer().getUniqueId())) {
				// The limit is inclusive and counts raw characters, including any & colour codes:
				// with a limit of 16, 16 characters pass and 17 fail.
				if (e.getMessage().length() <= Main.config.getConfig().getInt("MaxNameLength")) {
					Main.db.setWarpName(e.getPlayer().getUniqueId(), e.getMessage());
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NameSet")));
					Main.utils.reloadWarps();
					States.setState(e.getPlayer(), States.PlayerState.IDLE);
				} else {
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("ValueTooLong")));
				}
			} else {
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoWarp")));
				States.setState(e.getPlayer(), States.PlayerState.IDLE);
			}
		} else if (States.getState(e.getPlayer()) == States.PlayerState.WAITING_INPUT_DESCRIPTION) {
			e.setCancelled(true);
			if (Main.db.warpExists(e.getPlayer().getUniqueId())) {
				if (e.getMessage().length() <= Main.config.getConfig().getInt("MaxDescriptionLength")) {
					Main.db.setWarpDescription(e.getPlayer().getUniqueId(), e.getMessage());
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("DescriptionSet")));
					Main.utils.reloadWarps();
					States.setState(e.getPlayer(), States.PlayerState.IDLE);
				} else {
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("ValueTooLong")));
				}
			} else {
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoWarp")));
				States.setState(e.getPlayer(), States.PlayerState.IDLE);
			}
		}
	}

}
