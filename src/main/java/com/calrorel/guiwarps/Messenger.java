package com.calrorel.guiwarps;

import org.bukkit.ChatColor;

public class Messenger {
	
	///GET SPECIFIC MESSAGE FROM LANG CONFIG
	public static String getText(String message) {
		// Returns the lang.yml value stored under this key.
		return Main.lang.getConfig().getString(message);
	}
	
	///INFORMATIONAL MESSAGE IN CONSOLE
	public static void sendInfo(String message) {
		// The colour goes after the prefix, whose own codes end in white, so it colours the message.
		System.out.println(Main.prefix + ChatColor.DARK_AQUA + message);
	}
	
	///IMPORTANT NOTIFICATION IN CONSOLE
	public static void sendNotice(String message) {
		System.out.println(Main.prefix + ChatColor.YELLOW + message);
	}
	
	///WARNING MESSAGE IN CONSOLE
	public static void sendWarning(String message) {
		System.out.println(Main.prefix + ChatColor.RED + message);
	}

}
