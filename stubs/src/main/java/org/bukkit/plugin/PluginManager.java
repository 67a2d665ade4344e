/// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: hands events to the listeners of enabled plug-ins, and disables plug-ins.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/// onDisable runs once; the plug-in then gets no more events, commands or tasks
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	/// each @EventHandler method whose parameter takes the event
	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, Plugin> entry : new ArrayList<Map.Entry<Listener, Plugin>>(listeners.entrySet())) {
			for (Method method : entry.getKey().getClass().getMethods()) {
				if (entry.getValue().isEnabled() && method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(entry.getKey(), event);
				}
			}
		}
	}
}
