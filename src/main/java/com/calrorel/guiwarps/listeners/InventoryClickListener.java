/*
 * Drives the warp menu and the delayed teleport. Clicks in the inventory whose title matches
 * InvTitle are all cancelled; player heads act as page buttons whose first lore line holds a page
 * number, and other items whose second lore line names a known warp start a teleport. The player
 * is added to Main.teleportTasks, their menu is closed on the next tick, and after
 * TeleportWaitSeconds the teleport runs only if they are still in that set; PlayerMoveListener
 * removes them when they move. After teleporting, an optional title and sound are played from
 * config settings.
 */
package com.calrorel.guiwarps.listeners;

import com.calrorel.guiwarps.Main;
import com.calrorel.guiwarps.Messenger;
import com.calrorel.guiwarps.Warp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class InventoryClickListener implements Listener {

	/**
	 * Plugin that owns the scheduled tasks.
	 */
	private JavaPlugin jplugin;

	public InventoryClickListener(JavaPlugin plugin) {
		this.jplugin = plugin;
	}

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		// The menu is recognised only by its colour-translated title; inventories with any other
		// title are left alone.
		if (e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', Messenger.getText("InvTitle")))) {
			if (e.getWhoClicked() instanceof Player) {
				// Cancelled before the item checks, so even clicks on empty slots move nothing.
				e.setCancelled(true);
				final Player player = (Player) e.getWhoClicked();
				if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
					if (e.getCurrentItem().getType() == Material.PLAYER_HEAD) {
						if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasLore()) {
							// Colour is stripped before parsing, so a lore line shown as grey "2"
							// opens page 2; a non-numeric line makes parseInt throw.
							Main.invs.sendInventory(player, Integer.parseInt(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getLore().get(0))));
						}
					} else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasLore() && Main.getWarp(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getLore().get(1))) != null) {
						// Runs on the next tick, outside the click event handling, to send the
						// countdown message and close the menu.
						Bukkit.getScheduler().runTaskLater(this.jplugin, new Runnable() {

							@Override
							public void run() {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("Teleport").replaceAll("<time>", Main.config.getConfig().getString("TeleportWaitSeconds"))));
								player.closeInventory();
							}

						}, 1L);
						Bukkit.getScheduler().runTaskLater(this.jplugin, new Runnable() {

							@Override
							public void run() {
								// Membership acts as the cancel flag: moving removes the player,
								// and then this task does nothing.
								if (Main.teleportTasks.contains(player)) {
									// The warp is looked up again when the task fires, so a warp
									// gone after a reload just clears the pending flag.
									final Warp warp = Main.getWarp(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getLore().get(1)));
									if (warp == null) {
										Main.teleportTasks.remove(player);
										return;
									}
									player.teleport(warp.getLocation());
									Main.teleportTasks.remove(player);
									if (Main.config.getConfig().getBoolean("WarpScreen.enabled")) {
										List<String> text = prepareWarpScreenText(warp);
										Main.title.sendTitle(player, text.get(0), text.get(1), Main.config.getConfig().getInt("WarpScreen.FadeInSeconds"), Main.config.getConfig().getInt("WarpScreen.StaySeconds"), Main.config.getConfig().getInt("WarpScreen.FadeOutSeconds"));
									}
									if (Main.config.getConfig().getBoolean("WarpSound.enabled")) {
										// Sound.valueOf needs an exact Sound constant name; an
										// unknown name throws IllegalArgumentException.
										player.playSound(player.getLocation(), Sound.valueOf(Main.config.getConfig().getString("WarpSound.Sound")), (float) Main.config.getConfig().getDouble("WarpSound.Volume"), (float) Main.config.getConfig().getDouble("WarpSound.Pitch"));
									}
								}
							}

						}, Main.config.getConfig().getInt("TeleportWaitSeconds") * 20);
						Main.teleportTasks.add(player);
					}
				}
			}
		}
	}

	/**
	 * Returns a two-element list, title then subtitle. The warp name falls back to
	 * DefaultWarpName, and <playername> is replaced with the owner's name from an offline-player
	 * lookup, e.g. "&a<playername>'s warp" owned by Alex becomes a green "Alex's warp". A warp
	 * without a description gets a single-space subtitle.
	 */
	private List<String> prepareWarpScreenText(Warp warp) {
		List<String> text = new ArrayList<String>();
		String warpName = null;
		if (warp.getName() == null) {
			warpName = ChatColor.translateAlternateColorCodes('&', Main.config.getConfig().getString("DefaultWarpName").replaceAll("<playername>", Bukkit.getOfflinePlayer(warp.getOwner()).getName()));
		} else {
			warpName = ChatColor.translateAlternateColorCodes('&', warp.getName().replaceAll("<playername>", Bukkit.getOfflinePlayer(warp.getOwner()).getName()));
		}
		String title = Main.config.getConfig().getString("WarpScreen.Title").replace("<warpname>", warpName);
		text.add(title);
		String subtitle = null;
		if (warp.getDescription() == null) {
			subtitle = " ";
		} else {
			subtitle = ChatColor.translateAlternateColorCodes('&', Main.config.getConfig().getString("WarpScreen.Subtitle").replace("<warpdescription>", warp.getDescription()));
		}
		text.add(subtitle);
		return text;
	}

}
