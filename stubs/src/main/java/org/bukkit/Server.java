/// Stand-in for Bukkit's org.bukkit.Server: what GUIWarps asks of the server; CraftServer does it.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	BukkitScheduler getScheduler();

	ConsoleCommandSender getConsoleSender();

	Player getPlayer(String name);

	OfflinePlayer getOfflinePlayer(UUID id);

	OfflinePlayer getOfflinePlayer(String name);

	World getWorld(String name);
}
