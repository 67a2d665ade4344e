/*
 * Cancels any command a player types while their States entry is not IDLE and repeats the
 * TypeValue prompt, so the chat value asked for by /gwarps name or description must come first.
 */
package com.calrorel.guiwarps.listeners;

import com.calrorel.guiwarps.Main;
import com.calrorel.guiwarps.Messenger;
import com.calrorel.guiwarps.States;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandPreprocessListener implements Listener {

	@EventHandler
	public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
		if (States.getState(e.getPlayer()) != States.PlayerState.IDLE) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("TypeValue")));
		}
	}

}
