/// Stand-in for Bukkit's org.bukkit.inventory.meta.SkullMeta: the meta of a player head, with its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
