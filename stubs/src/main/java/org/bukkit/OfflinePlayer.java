/// Stand-in for Bukkit's org.bukkit.OfflinePlayer: a player known by name and UUID, online or not.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {

	private final String name;
	private final UUID uniqueId;

	public OfflinePlayer(String name, UUID uniqueId) {
		this.name = name;
		this.uniqueId = uniqueId;
	}

	/// null for a player who never joined
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}
}
