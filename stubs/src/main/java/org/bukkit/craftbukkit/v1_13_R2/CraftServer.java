/// Stand-in for a CraftBukkit 1.13.2 server (org.bukkit.craftbukkit.v1_13_R2.CraftServer) with Vault: loads plug-in jars,
/// then carries out console lines, one tick after each, and prints what players and the console are sent.
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {

	/// every line printed, in order
	public final List<String> output = new ArrayList<String>();
	private final File folder;
	private final File userCache;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this::print);
	private final World world = new World("world");
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	/// the name of every player who ever joined, kept in usercache.txt
	private final Map<UUID, String> names = new HashMap<UUID, String>();

	/// folder is the working folder; without Vault no Permission service is registered
	public CraftServer(File folder, boolean vault) throws IOException {
		this.folder = folder;
		userCache = new File(folder, "usercache.txt");
		if (userCache.exists()) {
			for (String name : Files.readAllLines(userCache.toPath(), StandardCharsets.UTF_8)) {
				names.put(uuid(name), name);
			}
		}
		if (vault) {
			servicesManager.register(Permission.class, new Permission());
		}
		Bukkit.setServer(this);
	}

	/// java -jar server-stand-in.jar [--no-vault] PLUGIN.jar...
	public static void main(String[] args) throws Exception {
		List<String> jars = new ArrayList<String>(Arrays.asList(args));
		CraftServer server = new CraftServer(new File("."), !jars.remove("--no-vault"));
		for (String jar : jars) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line);
			} catch (Exception e) {
				server.print("Error: " + e);
			}
		}
		server.stop();
	}

	/// a plug-in jar (or its class folder): plugin.yml, the main class through a class loader on it, data folder plugins/NAME/; then enabled
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugins.add(plugin);
		plugin.setEnabled(true);
		return plugin;
	}

	/// one console line; what it does, then one tick
	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +", 3);
		String rest = words.length > 2 ? words[2] : "";
		Player player = players.get(words[0]);
		if (words[0].equals("join")) {
			join(words[1], rest.isEmpty() ? new String[0] : rest.split(" +"));
		} else if (words[0].equals("tick")) {
			tick(Integer.parseInt(words[1]));
		} else if (player == null || words.length < 2) {
			console(line.trim());
		} else if (words[1].startsWith("/")) {
			command(player, (words[1].substring(1) + " " + rest).trim());
		} else if (words[1].equals("chat")) {
			chat(player, rest);
		} else if (words[1].equals("click")) {
			click(player, Integer.parseInt(rest));
		} else if (words[1].equals("hold")) {
			hold(player, Material.valueOf(rest));
		} else if (words[1].equals("move")) {
			String[] numbers = rest.split(" +");
			Location at = player.getLocation();
			move(player, Double.parseDouble(numbers[0]), Double.parseDouble(numbers[1]), Double.parseDouble(numbers[2]),
					numbers.length > 4 ? Float.parseFloat(numbers[3]) : at.getYaw(), numbers.length > 4 ? Float.parseFloat(numbers[4]) : at.getPitch());
		} else {
			console(line.trim());
		}
	}

	/// a player joins, standing in world "world" at 0 64 0
	public Player join(String name, String... permissions) throws IOException {
		Player player = new Player(name, uuid(name), new Location(world, 0, 64, 0, 0, 0), Arrays.asList(permissions), this::print);
		players.put(name, player);
		if (names.put(player.getUniqueId(), name) == null) {
			Files.write(userCache.toPath(), Arrays.asList(name), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		tick(1);
		return player;
	}

	/// line without the slash; a cancelled PlayerCommandPreprocessEvent stops it
	public void command(Player player, String line) throws Exception {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			dispatchCommand(player, line);
		}
		tick(1);
	}

	public void console(String line) {
		dispatchCommand(console, line);
		tick(1);
	}

	public void chat(Player player, String text) throws Exception {
		// The chat event is fired on the calling thread, not asynchronously as on a real server.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			print("<" + player.getName() + "> " + text);
		}
		tick(1);
	}

	/// a click on the inventory that the player has open; when not cancelled, the item leaves the slot
	public void click(Player player, int slot) throws Exception {
		Inventory inventory = player.getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			inventory.setItem(slot, null);
		}
		tick(1);
	}

	public void move(Player player, double x, double y, double z, float yaw, float pitch) throws Exception {
		Location to = new Location(world, x, y, z, yaw, pitch);
		PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			player.setLocation(to);
		}
		tick(1);
	}

	/// AIR empties the main hand
	public void hold(Player player, Material material) {
		player.getInventory().setItemInMainHand(new ItemStack(material));
		tick(1);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	/// each plug-in is disabled
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			pluginManager.disablePlugin(plugin);
		}
	}

	/// the first word names a command of an enabled plug-in
	public boolean dispatchCommand(CommandSender sender, String line) {
		// The first word is matched as typed. Bukkit's command map lower-cases it first, and
		// PluginCommand checks any permission set in plugin.yml before running the executor.
		String[] words = line.split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			// Here a command of a disabled plug-in falls through to the unknown-command reply; in
			// Bukkit, PluginCommand throws a CommandException for it instead.
			if (command != null && plugin.isEnabled()) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	private void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	/// a UUID from the name, as on an offline-mode server
	private static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Exact, case-sensitive lookup among online players only; CraftBukkit's getPlayer also matches
	 * a case-insensitive name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		return new OfflinePlayer(names.get(id), id);
	}

	/**
	 * Always the offline-mode UUID made from the name. An online-mode CraftBukkit server looks the
	 * profile up instead, so its UUID can differ.
	 */
	public OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name, uuid(name));
	}

	/**
	 * Only the one world named "world" exists, and the name must match exactly; CraftBukkit looks
	 * world names up in lower case, so other casings match there.
	 */
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}
}
