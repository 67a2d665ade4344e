/// Stand-in for Bukkit's org.bukkit.ChatColor: the colours that GUIWarps names, and its '&' and strip helpers.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_AQUA('3'), YELLOW('e'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/// the given character before a colour or format code becomes the section sign
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("\u00A7[0-9a-fk-orA-FK-OR]", "");
	}
}
