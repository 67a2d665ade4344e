/// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration: a FileConfiguration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/// a missing, unreadable or empty file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<String, Object> values = new Yaml().load(reader);
			if (values != null) {
				config.values = values;
			}
		} catch (IOException e) {
			// nothing to load yet
		}
		return config;
	}
}
