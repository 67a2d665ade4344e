/// Stand-in for Bukkit's org.bukkit.entity.Player: an online player; what reaches the player's screen is printed as "[NAME] text".
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends OfflinePlayer implements CommandSender, HumanEntity {

	private final Collection<String> permissions;
	private final Consumer<String> out;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private Inventory openInventory;

	/// permissions are the ones given at join, "*" for all
	public Player(String name, UUID uniqueId, Location location, Collection<String> permissions, Consumer<String> out) {
		super(name, uniqueId);
		this.location = location;
		this.permissions = permissions;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.accept("[" + getName() + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String name) {
		return permissions.contains("*") || permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	/// the server's part: where a move leaves the player
	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		sendMessage("teleported to " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
		return true;
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title " + title + " | " + subtitle + " | " + fadeIn + " " + stay + " " + fadeOut);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound " + sound + " " + volume + " " + pitch);
	}

	/// prints the title, then each filled slot: type, display name and lore
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("opens " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				sendMessage(slot + " " + item.getType() + " " + meta.getDisplayName() + (meta.hasLore() ? " | " + String.join(" | ", meta.getLore()) : ""));
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
		sendMessage("closes the inventory");
	}

	/// the stand-in gives the open inventory itself, not a view of it
	public Inventory getOpenInventory() {
		return openInventory;
	}
}
