/// Stand-in for Bukkit's org.bukkit.inventory.ItemStack: a type and a meta, which go in and out as copies.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	/// nothing reads the amount or the damage
	public ItemStack(Material type, int amount, short damage) {
		this(type);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/// a copy; the meta of a PLAYER_HEAD is a SkullMeta
	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.meta = meta;
		return copy;
	}
}
