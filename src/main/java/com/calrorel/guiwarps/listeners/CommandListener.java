/*
 * Handles the /gwarps command and its subcommands. With no arguments it opens page 1 of the warp
 * menu; help, reload, delete, create, name, description and icon each check a permission through
 * Main.perms, and most also require a player sender, before acting. Changes go through Main.db and
 * are followed by Main.utils.reloadWarps(). The name and description subcommands store nothing
 * themselves: they put the player in a waiting state that PlayerChatListener consumes on their
 * next chat message.
 */
package com.calrorel.guiwarps.listeners;

import com.calrorel.guiwarps.Main;
import com.calrorel.guiwarps.Messenger;
import com.calrorel.guiwarps.States;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class CommandListener implements Listener, CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, Command command, String label, String[] args) {
		// Other command names routed to this executor match no branch, send nothing and still
		// return true.
		if (command.getName().equalsIgnoreCase("gwarps")) {
			if (args.length == 0) {
				// A console without gwarps.use gets NoPermission here rather than OnlyPlayer.
				if (Main.perms.getPermissions().has(sender, "gwarps.use")) {
					if (sender instanceof Player) {
						// Page numbers start at 1 here; InventoryClickListener later opens other
						// pages using numbers read from head item lore.
						Main.invs.sendInventory((Player) sender, 1);
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("OnlyPlayer")));
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
				}
			} else if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("help")) {
					if (Main.perms.getPermissions().has(sender, "gwarps.help") || sender instanceof ConsoleCommandSender) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2&lGUIWarps &f&lv" + Main.getInstance().getDescription().getVersion() + " &7[&fAuthor: &9PluginDev&7]"));
						// Help text comes line by line from the lang file's "Help" list, with each
						// line colour-translated separately; a missing key gives an empty list and
						// so no lines.
						for (String line : Main.lang.getConfig().getStringList("Help")) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
						}
						// The admin lines are added after the normal help only for admins or the
						// console.
						if (Main.perms.getPermissions().has(sender, "gwarps.admin") || sender instanceof ConsoleCommandSender) {
							for (String line : Main.lang.getConfig().getStringList("HelpAdmin")) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
							}
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (Main.perms.getPermissions().has(sender, "gwarps.admin") || sender instanceof ConsoleCommandSender) {
						// Configs are reloaded first, then the warp data is rebuilt.
						Main.reloadConfigs();
						Main.utils.reloadWarps();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("ConfigsReloaded")));
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
					}
				} else if (args[0].equalsIgnoreCase("delete")) {
					// Without a second argument the player deletes their own warp, found by UUID;
					// with one, an admin deletes the warp named by args[1]. Any further arguments
					// are ignored.
					if (args.length < 2) {
						if (Main.perms.getPermissions().has(sender, "gwarps.delete")) {
							if (sender instanceof Player) {
								// The sender is a Player here, so looking them up by their own
								// name yields the online Player whose UUID keys the warp.
								if (Main.db.warpExists(Bukkit.getPlayer(sender.getName()).getUniqueId())) {
									Main.db.deleteWarp(Bukkit.getPlayer(sender.getName()).getUniqueId());
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("WarpDeleted")));
									Main.utils.reloadWarps();
								} else {
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoWarp")));
								}
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("OnlyPlayer")));
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
						}
					} else {
						if (Main.perms.getPermissions().has(sender, "gwarps.admin") || sender instanceof ConsoleCommandSender) {
							// Uses the String overload of warpExists and deleteWarp with the raw
							// argument, unchanged in case.
							if (Main.db.warpExists(args[1])) {
								Main.db.deleteWarp(args[1]);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("WarpDeleted")));
								Main.utils.reloadWarps();
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoWarp")));
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
						}
					}
				} else if (args[0].equalsIgnoreCase("create")) {
					if (sender instanceof Player) {
						if (Main.perms.getPermissions().has(sender, "gwarps.create")) {
							// Each player UUID can own one warp; a second create gets WarpExists.
							if (!Main.db.warpExists(Bukkit.getPlayer(sender.getName()).getUniqueId())) {
								// The Player is passed whole, so Main.db can read the details the
								// new warp needs from it.
								Main.db.createWarp((Player) sender);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("WarpCreated")));
								Main.utils.reloadWarps();
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("WarpExists")));
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("OnlyPlayer")));
					}
				} else if (args[0].equalsIgnoreCase("name")) {
					if (sender instanceof Player) {
						if (Main.perms.getPermissions().has(sender, "gwarps.modify.name")) {
							if (Main.db.warpExists(Bukkit.getPlayer(sender.getName()).getUniqueId())) {
								// From now on PlayerChatListener takes the player's next chat line
								// as the name, and CommandPreprocessListener blocks their commands
								// until the state returns to IDLE.
								States.setState((Player) sender, States.PlayerState.WAITING_INPUT_NAME);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("TypeValue")));
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoWarp")));
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("OnlyPlayer")));
					}
				} else if (args[0].equalsIgnoreCase("description")) {
					if (sender instanceof Player) {
						if (Main.perms.getPermissions().has(sender, "gwarps.modify.description")) {
							if (Main.db.warpExists(Bukkit.getPlayer(sender.getName()).getUniqueId())) {
								// Same flow as name, but the chat line becomes the description.
								States.setState((Player) sender, States.PlayerState.WAITING_INPUT_DESCRIPTION);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("TypeValue")));
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoWarp")));
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("OnlyPlayer")));
					}
				} else if (args[0].equalsIgnoreCase("icon")) {
					if (sender instanceof Player) {
						if (Main.perms.getPermissions().has(sender, "gwarps.modify.icon")) {
							if (Main.db.warpExists(Bukkit.getPlayer(sender.getName()).getUniqueId())) {
								Player p = (Player) sender;
								// An empty hand reports AIR and gets MustHoldItem.
								if (p.getInventory().getItemInMainHand().getType() != Material.AIR) {
									// The icon is stored as the Material enum constant name, e.g.
									// a held diamond sword stores "DIAMOND_SWORD".
									Main.db.setWarpIcon(p.getUniqueId(), p.getInventory().getItemInMainHand().getType().toString());
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("IconSet")));
									Main.utils.reloadWarps();
								} else {
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("MustHoldItem")));
								}
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoWarp")));
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("NoPermission")));
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("OnlyPlayer")));
					}
				}
			}
		}
		// Returning true in every case stops Bukkit from printing the command's usage text.
		return true;
	}

}
