/*
 * Starts and stops the plugin and keeps its shared state in static fields that other classes read
 * through Main. onEnable loads the config and lang files, opens the database, schedules the first
 * warp load and builds the GUI pages. It then hooks Vault permissions and registers the listeners
 * and the gwarps command. If permissions or title support for the running server are missing, the
 * plugin disables itself; onDisable closes the database.
 */
package com.calrorel.guiwarps;

import com.calrorel.guiwarps.inventories.Inventories;
import com.calrorel.guiwarps.listeners.CommandListener;
import com.calrorel.guiwarps.listeners.CommandPreprocessListener;
import com.calrorel.guiwarps.listeners.InventoryClickListener;
import com.calrorel.guiwarps.listeners.PlayerChatListener;
import com.calrorel.guiwarps.listeners.PlayerMoveListener;
import com.calrorel.title.Title;
import com.calrorel.title.Title_1_13_R1;
import com.calrorel.title.Title_1_13_R2;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
    //classes
    public static ConfigManager config;
    public static ConfigManager lang;
    public static final String prefix = ChatColor.translateAlternateColorCodes('&', "&f&l[&2&lGUIWarps&f&l] &f");
    /**
     * The scheduled reload replaces this list as a whole, so a reference kept elsewhere still
     * points to the older list.
     */
    public static List<Warp> warps; 
    public static Database db;
    public static Inventories invs;
    public static Utils utils;
    public static List<Player> teleportTasks;
    public static Title title;
    public static Perms perms;
	
    private static JavaPlugin instance;
		
    public void onEnable(){
    	
        instance = this;
        
        setupConfigs(); //MAKE SURE THIS IS FIRST
        
        db = new Database(this); //DB NEEDS TO BE IMPLEMENTED BEFORE WARPS			
        // This must be non-null before Inventories is built, because its constructor iterates
        // Main.warps; the scheduled reload fills it one tick later.
        warps = new ArrayList<Warp>(); //INIT WARPS
        utils = new Utils(this); //OPEN UTILS
        utils.reloadWarps(); //RE/LOAD WARPS
        invs = new Inventories(); //BUILD INVENTORIES
        perms = new Perms(this); //HOOK INTO VAULT PERMS
        // When no Vault permission provider is registered, Perms disables the plugin but its
        // constructor still returns, so this check stops listener and command registration.
        if(!isEnabled()){
        	return;
        }
			
        //REGISTER LISTENERS
        Bukkit.getPluginManager().registerEvents(new CommandListener(), this);
        Bukkit.getPluginManager().registerEvents(new InventoryClickListener(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerMoveListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerChatListener(), this);
        Bukkit.getPluginManager().registerEvents(new CommandPreprocessListener(), this);
			
        //REGISTER COMMANDS
        getCommand("gwarps").setExecutor(new CommandListener());
                
        //REGISTER TP TASKS LIST
    	teleportTasks = new ArrayList<Player>();
    	
    	//check if title is supported
    	if(!setupTitle()){
    		Messenger.sendWarning("You are running incompatible server version. Supported: 1.13-1.13.1");
    		Messenger.sendWarning("Check spigotmc.org for other versions support.");
    		getServer().getPluginManager().disablePlugin(this);
    	}
    }
			
    //CLOSE ALL POSSIBLE CONNECTIONS ETC. 
    public void onDisable(){
    	// db is assigned before Perms or setupTitle can disable the plugin, so it is set when
    	// onDisable runs after either.
    	db.close();
    }
    
    //SETUP CONFIG MANAGERS
    public void setupConfigs(){
        config = new ConfigManager(this, "config.yml");	
        config.getConfig();				
        config.saveDefaultConfig();	
        lang = new ConfigManager(this, "lang.yml");
        lang.getConfig();				
        lang.saveDefaultConfig();	
    }
    
    //PROVIDE FUNCTIONALITY OF RELOADING CONFIGURATION FILES
    public static void reloadConfigs(){
        config.reloadConfig();
        config.saveConfig();
        lang.reloadConfig();
        lang.saveConfig();
    }

    //PROVIDE FUNCTIONALITY OF RETURNING THE WARP OWNED BY THE GIVEN PLAYER NAME
    public static Warp getWarp(String ownerName) {
        for( Warp warp : warps) {
            if( Bukkit.getOfflinePlayer(warp.getOwner()) != null ) {
                if( ownerName.equals(Bukkit.getOfflinePlayer(warp.getOwner()).getName()) ) {
                    return warp;
                }
            }
        }
        return null;
    }
    
    //VERSION CHECKING
    private boolean setupTitle(){
    	String version;
    	try{
    		// For a server class in package org.bukkit.craftbukkit.v1_13_R2, the fourth
    		// dot-separated segment, v1_13_R2, is taken; fewer than four segments throws and
    		// counts as unsupported.
    		version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
    	} catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){
    		return false;
    	}
    	if(version.equals("v1_13_R2")){
    		title = new Title_1_13_R2();
    	} else if(version.equals("v1_13_R1")){
    		title = new Title_1_13_R1();
    	}
    	// Only the two 1.13 revisions assign title; any other version string assigns nothing here.
    	if(title != null){
    		return true;
    	}
    	return false;
    }
    
    //PLUGIN INSTANCE ACCESS
    public static JavaPlugin getInstance() {
        return instance;
    }

}
