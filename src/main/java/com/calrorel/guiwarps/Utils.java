/*
 * Reloads the warp list from the database and rebuilds the GUI pages in a task run one tick later,
 * so callers keep seeing the old warps until then.
 */
package com.calrorel.guiwarps;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Utils {
	
    //INIT PLUGIN
    private JavaPlugin jplugin;
	
	///INIT CLASS
	public Utils(JavaPlugin plugin){
		jplugin = plugin;
	}
	
	///RELOAD WARPS 
	public void reloadWarps(){		
    	Bukkit.getScheduler().runTaskLater(jplugin, new Runnable() {
            public void run() {
            	Main.warps = Main.db.getAllWarps();
            	//prepare also inventories
            	Main.invs.prepareInventories();
            }
        }, 1); 		
	}

}
