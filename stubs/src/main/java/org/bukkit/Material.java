/// Stand-in for Bukkit's org.bukkit.Material: the item types that GUIWarps, its config.yml and README name.
package org.bukkit;

public enum Material {
	AIR, PLAYER_HEAD, ENDER_PEARL, DIAMOND
}
