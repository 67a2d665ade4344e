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
		// The colour goes before the prefix, so it only affects the text up to the prefix's own
		// codes.
		System.out.println(ChatColor.DARK_AQUA + Main.prefix + message);
	}
	
	///IMPORTANT NOTIFICATION IN CONSOLE
	public static void sendNotice(String message) {
		System.out.println(ChatColor.YELLOW + Main.prefix + message);
	}
	
	///WARNING MESSAGE IN CONSOLE
	public static void sendWarning(String message) {
		System.out.println(ChatColor.RED + Main.prefix + message);
	}

}
