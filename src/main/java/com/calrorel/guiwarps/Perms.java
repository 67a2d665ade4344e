package com.calrorel.guiwarps;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Perms {

	/**
	 * Static, so every Perms instance and caller sees the provider set by the most recent
	 * setupPermissions call.
	 */
	public static Permission permissions = null;
	
	public Perms(JavaPlugin plugin){
		// Disabling does not stop this constructor from returning. The caller checks isEnabled()
		// after it.
		if(!setupPermissions()){
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + Messenger.getText("VaultNotFound")));
			Bukkit.getPluginManager().disablePlugin(plugin);
		}
	}
	
	//PROVIDE FUNCTIONALITY OF SETTING UP VAULT PERMS PROVIDING
    public boolean setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = Bukkit.getServer().getServicesManager()
                .getRegistration(Permission.class);
        // No Permission service is registered, which usually means Vault or a permissions plugin
        // is absent.
        if (rsp == null)
            return false;
        permissions = rsp.getProvider();
        if (permissions != null)
            return true;
        return false;
    }

    //PROVIDE FUNCTIONALITY OF RETURNING THE VAULT PERMISSION PROVIDER
	public Permission getPermissions(){
		return permissions;
	}
	
}
