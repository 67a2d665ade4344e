/// Stand-in for Bukkit's org.bukkit.plugin.Plugin: a loaded plug-in, enabled or not.
package org.bukkit.plugin;

public interface Plugin {

	boolean isEnabled();
}
