/// Stand-in for Bukkit's org.bukkit.entity.HumanEntity: whoever clicks in an inventory.
package org.bukkit.entity;

public interface HumanEntity {
}
