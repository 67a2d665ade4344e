/// Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender: the console, which holds every permission and prints what it is sent.
package org.bukkit.command;

import java.util.function.Consumer;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

	private final Consumer<String> out;

	public ConsoleCommandSender(Consumer<String> out) {
		this.out = out;
	}

	public void sendMessage(String message) {
		out.accept(ChatColor.stripColor(message));
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
