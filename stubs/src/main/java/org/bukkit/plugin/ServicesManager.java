/// Stand-in for Bukkit's org.bukkit.plugin.ServicesManager: services such as Vault's Permission, by type.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, provider);
	}

	/// null when no such service is registered
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return providers.containsKey(service) ? new RegisteredServiceProvider<T>(service.cast(providers.get(service))) : null;
	}
}
