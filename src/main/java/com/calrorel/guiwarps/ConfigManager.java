package com.calrorel.guiwarps;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plug-in's data folder. Its default is the file of the same name in the jar.
 */
public class ConfigManager {

	//INIT PLUGIN AND FILE
	private JavaPlugin jplugin;
	private String fileName;
	private File file;
	private FileConfiguration config;

	///INIT CLASS
	public ConfigManager(JavaPlugin plugin, String fileName) {
		jplugin = plugin;
		this.fileName = fileName;
		file = new File(plugin.getDataFolder(), fileName);
	}

	///GET LOADED VALUES, LOAD THEM FIRST IF NEEDED
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	///LOAD VALUES FROM THE FILE
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
	}

	///WRITE VALUES TO THE FILE
	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			Messenger.sendWarning("Could not save " + fileName + ": " + e.getMessage());
		}
	}

	///WRITE THE DEFAULT FILE IF THERE IS NONE, AND LOAD IT
	public void saveDefaultConfig() {
		if (!file.exists()) {
			jplugin.saveResource(fileName, false);
			reloadConfig();
		}
	}

}
