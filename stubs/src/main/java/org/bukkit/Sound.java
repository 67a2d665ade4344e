/// Stand-in for Bukkit's org.bukkit.Sound: the sound that GUIWarps' config.yml names.
package org.bukkit;

public enum Sound {
	ENTITY_ENDERMAN_TELEPORT
}
