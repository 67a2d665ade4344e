/// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory: the player's main hand, empty (AIR) at first.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private ItemStack itemInMainHand = new ItemStack(Material.AIR);

	public ItemStack getItemInMainHand() {
		return itemInMainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		itemInMainHand = item;
	}
}
