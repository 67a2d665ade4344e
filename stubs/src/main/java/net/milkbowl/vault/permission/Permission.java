/// Stand-in for Vault's net.milkbowl.vault.permission.Permission: answers from the sender's own permissions.
package net.milkbowl.vault.permission;

import org.bukkit.command.CommandSender;

public class Permission {

	public boolean has(CommandSender sender, String permission) {
		return sender.hasPermission(permission);
	}
}
