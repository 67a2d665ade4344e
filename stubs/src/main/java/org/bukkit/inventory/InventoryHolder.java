/// Stand-in for Bukkit's org.bukkit.inventory.InventoryHolder: who an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
