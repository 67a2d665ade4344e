/*
 * Drives the plug-in end to end on the stub CraftServer. Each test gets a new temporary folder,
 * loads the compiled classes from target/classes with Vault present, plays joins, commands, chat,
 * clicks, moves and ticks, and then compares the lines that were printed. printed returns only the
 * lines added since its last call, so a bare call skips setup output. Expected replies come from
 * the lang.yml that the plug-in wrote, so they follow that file's text.
 */
package com.calrorel.guiwarps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in server of stubs/ in a new folder, loads the plug-in from the build
 * output and plays console lines through it.
 */
class GuiWarpsTest {

	@TempDir
	File folder;
	private CraftServer server;
	private int seen;

	@BeforeEach
	void start() throws Exception {
		start(true);
	}

	/**
	 * Returns the loaded plug-in so a test can check whether it stayed enabled, as the no-Vault
	 * case does.
	 */
	private JavaPlugin start(boolean vault) throws Exception {
		server = new CraftServer(folder, vault);
		// The new server starts with an empty output list, so a count kept from the old server
		// would make subList skip lines or throw.
		seen = 0;
		return server.load(new File("target/classes"));
	}

	@AfterEach
	void stop() {
		// Stops whichever server was started last, including one that a test restarted itself.
		server.stop();
	}

	///THE LINES PRINTED SINCE THE LAST LOOK
	private List<String> printed() {
		// Copied, because subList is only a view of an output list that keeps growing.
		List<String> lines = new ArrayList<String>(server.output.subList(seen, server.output.size()));
		seen = server.output.size();
		return lines;
	}

	///A REPLY AS PRINTED: PREFIX AND THE lang.yml TEXT, COLOURS STRIPPED
	private String reply(String key) {
		// Turns & codes into section signs and then strips them, matching what the console prints.
		// For lines that a player receives, the tests add "[Name] " in front.
		return ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', Main.prefix + lang().getString(key)));
	}

	private YamlConfiguration lang() {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/GUIWarps/lang.yml"));
	}

	@Test
	void startWritesTheFilesKeepsWarpsOverARestartAndNeedsVault() throws Exception {
		assertTrue(new File(folder, "plugins/GUIWarps/config.yml").exists());
		assertTrue(new File(folder, "plugins/GUIWarps/lang.yml").exists());
		server.command(server.join("Alice", "*"), "gwarps create");
		server.stop();
		// A new server in the same folder reads the same warps.db and usercache.txt, so Alice's
		// warp and name are still there after the restart.
		start(true);
		server.command(server.join("Alice", "*"), "gwarps");
		// Each menu line gives the slot, the material, then the item's name and lore lines
		// separated by " | ".
		assertEquals(Arrays.asList("[Alice] opens Warps", "[Alice] 0 ENDER_PEARL Alice's warp | Owner: | Alice"), printed());
		server.stop();
		// Without Vault the plug-in prints VaultNotFound and ends up disabled.
		JavaPlugin plugin = start(false);
		assertEquals(Arrays.asList(reply("VaultNotFound")), printed());
		assertFalse(plugin.isEnabled());
	}

	@Test
	void menuIsForPlayersWithUse() throws Exception {
		server.command(server.join("Alice", "gwarps.create"), "gwarps create");
		server.command(server.join("Bob", "gwarps.use"), "gwarps");
		// The console gets OnlyPlayer with no "[Name] " prefix, and Carol, who joined with no
		// permissions, gets NoPermission.
		server.console("gwarps");
		server.command(server.join("Carol"), "gwarps");
		assertEquals(Arrays.asList("[Alice] " + reply("WarpCreated"), "[Bob] opens Warps", "[Bob] 0 ENDER_PEARL Alice's warp | Owner: | Alice", reply("OnlyPlayer"),
				"[Carol] " + reply("NoPermission")), printed());
	}

	@Test
	void pagesHold45WarpsAndArrowsTurnThem() throws Exception {
		// 46 warps are one more than a page of 45, so page 2 holds only P46.
		for (int i = 1; i <= 46; i++) {
			server.command(server.join("P" + i, "*"), "gwarps create");
		}
		Player first = server.getPlayer("P1");
		printed();
		server.command(first, "gwarps");
		List<String> page1 = printed();
		// 47 lines: "opens Warps", 45 warps in slots 0 to 44, and the next-page head in slot 53.
		// Index 45 is therefore the 45th warp, in slot 44.
		assertEquals(47, page1.size());
		assertEquals("[P1] 44 ENDER_PEARL P45's warp | Owner: | P45", page1.get(45));
		assertEquals("[P1] 53 PLAYER_HEAD Next page | 2", page1.get(46));
		// The click on 53 opens page 2, but page 1 keeps its arrow. The stub clears a slot only
		// when the click is not cancelled, so this shows that the plug-in cancelled it.
		Inventory shown = first.getOpenInventory();
		server.click(first, 53);
		assertNotNull(shown.getItem(53));
		assertEquals(Arrays.asList("[P1] opens Warps", "[P1] 0 ENDER_PEARL P46's warp | Owner: | P46", "[P1] 45 PLAYER_HEAD Previous page | 1"), printed());
		server.click(first, 45);
		assertEquals(page1, printed());
	}

	@Test
	void warpingWaitsStillThenTeleports() throws Exception {
		Player alice = server.join("Alice", "*");
		server.move(alice, 5, 70, 5, 0, 0);
		server.command(alice, "gwarps create");
		server.move(alice, 0, 64, 0, 0, 0);
		server.command(alice, "gwarps");
		printed();
		server.click(alice, 0);
		assertEquals(Arrays.asList("[Alice] " + reply("Teleport").replace("<time>", "3"), "[Alice] closes the inventory"), printed());
		// The click already ran one tick, so after 58 more the count is 59. The next tick makes
		// 60, which is 3 seconds at 20 ticks a second, and the teleport happens there.
		server.tick(58);
		assertEquals(Collections.emptyList(), printed());
		server.tick(1);
		assertEquals(Arrays.asList("[Alice] teleported to world 5.0 70.0 5.0", "[Alice] title Alice's warp |   | 20 40 20", "[Alice] sound ENTITY_ENDERMAN_TELEPORT 1.0 1.0"),
				printed());

		server.move(alice, 0, 64, 0, 0, 0);
		server.command(alice, "gwarps");
		server.click(alice, 0);
		printed();
		// A step of 0.1 blocks is enough to cancel the waiting teleport.
		server.move(alice, 0, 64, 0.1, 0, 0);
		server.tick(60);
		assertEquals(Arrays.asList("[Alice] " + reply("TeleportCancelled")), printed());

		server.command(alice, "gwarps");
		server.click(alice, 0);
		// x, y and z equal the last position and only yaw and pitch change, so turning the head
		// does not cancel.
		server.move(alice, 0, 64, 0.1, 90, 30);
		server.tick(60);
		assertTrue(printed().contains("[Alice] teleported to world 5.0 70.0 5.0"));
	}

	@Test
	void createStoresWhereThePlayerStandsOnce() throws Exception {
		Player alice = server.join("Alice", "*");
		server.move(alice, 1.5, 70, -2.5, 90, 15);
		server.command(alice, "gwarps create");
		server.command(alice, "gwarps create");
		assertEquals(Arrays.asList("[Alice] " + reply("WarpCreated"), "[Alice] " + reply("WarpExists")), printed());
		// Reads the database directly to check the exact stored position, and that only one row
		// exists after two creates.
		try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, "plugins/GUIWarps/warps.db"));
				ResultSet row = db.createStatement().executeQuery("SELECT owner, world, x, y, z, yaw, pitch FROM warps")) {
			assertTrue(row.next());
			assertEquals(alice.getUniqueId() + " world 1.5 70.0 -2.5 90.0 15.0", row.getString(1) + " " + row.getString(2) + " " + row.getString(3) + " "
					+ row.getString(4) + " " + row.getString(5) + " " + row.getString(6) + " " + row.getString(7));
			assertFalse(row.next());
		}
	}

	@Test
	void nameAndDescriptionComeFromTheNextChatLine() throws Exception {
		Player alice = server.join("Alice", "*");
		server.command(alice, "gwarps create");
		server.command(alice, "gwarps name");
		// While a chat line is awaited, this command only gets TypeValue again; it does not open
		// the menu.
		server.command(alice, "gwarps");
		// "seventeen letters" is 17 characters and is rejected, while "Home" is accepted. The
		// description lines below are 33 and 13 characters.
		server.chat(alice, "seventeen letters");
		server.chat(alice, "Home");
		server.command(alice, "gwarps description");
		server.chat(alice, "thirty-three letters are too many");
		server.chat(alice, "A quiet place");
		server.command(alice, "gwarps");
		assertEquals(Arrays.asList("[Alice] " + reply("WarpCreated"), "[Alice] " + reply("TypeValue"), "[Alice] " + reply("TypeValue"),
				"[Alice] " + reply("ValueTooLong"), "[Alice] " + reply("NameSet"), "[Alice] " + reply("TypeValue"), "[Alice] " + reply("ValueTooLong"),
				"[Alice] " + reply("DescriptionSet"), "[Alice] opens Warps", "[Alice] 0 ENDER_PEARL Home | Owner: | Alice | Description: | A quiet place"), printed());
	}

	@Test
	void iconIsTheHeldItem() throws Exception {
		Player alice = server.join("Alice", "*");
		server.command(alice, "gwarps create");
		// With an empty main hand the reply is MustHoldItem.
		server.command(alice, "gwarps icon");
		server.hold(alice, Material.DIAMOND);
		server.command(alice, "gwarps icon");
		server.command(alice, "gwarps");
		assertEquals(Arrays.asList("[Alice] " + reply("WarpCreated"), "[Alice] " + reply("MustHoldItem"), "[Alice] " + reply("IconSet"), "[Alice] opens Warps",
				"[Alice] 0 DIAMOND Alice's warp | Owner: | Alice"), printed());
	}

	@Test
	void deleteTakesTheOwnWarpOrAnotherForAdmins() throws Exception {
		Player alice = server.join("Alice", "*");
		Player bob = server.join("Bob", "gwarps.create", "gwarps.delete");
		Player carol = server.join("Carol", "gwarps.create");
		for (Player player : Arrays.asList(alice, bob, carol)) {
			server.command(player, "gwarps create");
		}
		printed();
		// Bob deletes his own warp, then gets NoWarp. gwarps.delete alone does not reach Carol's
		// warp, but Alice with * and the console can delete others' warps, so at the end the menu
		// is empty.
		server.command(bob, "gwarps delete");
		server.command(bob, "gwarps delete");
		server.command(bob, "gwarps delete Carol");
		server.command(alice, "gwarps delete Carol");
		server.console("gwarps delete Alice");
		server.command(alice, "gwarps");
		assertEquals(Arrays.asList("[Bob] " + reply("WarpDeleted"), "[Bob] " + reply("NoWarp"), "[Bob] " + reply("NoPermission"), "[Alice] " + reply("WarpDeleted"),
				reply("WarpDeleted"), "[Alice] opens Warps"), printed());
	}

	@Test
	void helpShowsAdminLinesOnlyToAdmins() throws Exception {
		server.command(server.join("Alice", "gwarps.help"), "gwarps help");
		List<String> help = printed();
		assertEquals("[Alice] GUIWarps v1.0 [Author: PluginDev]", help.get(0));
		assertEquals("[Alice] /gwarps delete - delete your warp", help.get(help.size() - 1));
		// Seven lines for a player without gwarps.admin, the last one being the delete line. An
		// admin gets more lines, and the reload line is at index 8.
		assertEquals(7, help.size());
		server.command(server.join("Bob", "gwarps.help", "gwarps.admin"), "gwarps help");
		assertEquals("[Bob] /gwarps reload - reload config.yml and lang.yml", printed().get(8));
		server.console("gwarps help");
		assertEquals("/gwarps reload - reload config.yml and lang.yml", printed().get(8));
	}

	@Test
	void reloadReadsChangedFilesForAdmins() throws Exception {
		Player alice = server.join("Alice", "*");
		server.command(alice, "gwarps create");
		Path config = new File(folder, "plugins/GUIWarps/config.yml").toPath();
		// In YAML single quotes, '' stands for one ', so this rewrites the default warp name
		// template to "<playername> home".
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("&a<playername>''s warp", "<playername> home").getBytes(StandardCharsets.UTF_8));
		printed();
		// Bob, who has only gwarps.use, may not reload.
		server.command(server.join("Bob", "gwarps.use"), "gwarps reload");
		server.command(alice, "gwarps reload");
		server.command(alice, "gwarps");
		assertEquals(Arrays.asList("[Bob] " + reply("NoPermission"), "[Alice] " + reply("ConfigsReloaded"), "[Alice] opens Warps",
				"[Alice] 0 ENDER_PEARL Alice home | Owner: | Alice"), printed());
	}

}
