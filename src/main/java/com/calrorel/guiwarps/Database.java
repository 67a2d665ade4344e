/*
 * Stores each player's warp in an SQLite table through one connection, which the constructor opens
 * and close ends, so close must be the last call. Every write goes through update, which binds its
 * values as statement parameters. getAllWarps builds Warp objects from rows and looks each world
 * up by name through Bukkit. Each name overload only turns the name into a UUID and calls the UUID
 * form.
 */
package com.calrorel.guiwarps;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Warps in the SQLite file warps.db in the plug-in's data folder, one row a player. Errors are
 * printed as warnings and count as no result.
 */
public class Database {

	//CONNECTION TO THE FILE
	private Connection connection;

	///OPEN THE FILE, MAKE THE TABLE ON FIRST START
	public Database(JavaPlugin plugin) {
		try {
			// Loads the SQLite JDBC driver so that DriverManager can serve the jdbc:sqlite: URL;
			// if the driver is missing, the catch below handles it and connection stays null.
			Class.forName("org.sqlite.JDBC");
			// SQLite creates the database file but not its folder, so on first start the data
			// folder has to exist before the connection opens.
			plugin.getDataFolder().mkdirs();
			connection = DriverManager.getConnection("jdbc:sqlite:" + new File(plugin.getDataFolder(), "warps.db").getAbsolutePath());
			// The UNIQUE owner column makes a second insert for the same player fail, and update
			// only prints that failure, so a player never gets two rows.
			update("CREATE TABLE IF NOT EXISTS warps (id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT NOT NULL UNIQUE, name TEXT, description TEXT, icon TEXT,"
					+ " world TEXT NOT NULL, x REAL NOT NULL, y REAL NOT NULL, z REAL NOT NULL, yaw REAL NOT NULL, pitch REAL NOT NULL)");
		} catch (ClassNotFoundException | SQLException e) {
			Messenger.sendWarning("Could not open the database: " + e.getMessage());
		}
	}

	///CLOSE THE FILE
	public void close() {
		try {
			connection.close();
		} catch (SQLException e) {
			Messenger.sendWarning("Could not close the database: " + e.getMessage());
		}
	}

	///ALL WARPS IN THE ORDER THEY WERE MADE
	public List<Warp> getAllWarps() {
		List<Warp> warps = new ArrayList<Warp>();
		// AUTOINCREMENT ids only grow, so ordering by id gives the warps in the order they were
		// created.
		try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM warps ORDER BY id")) {
			ResultSet rows = statement.executeQuery();
			while (rows.next()) {
				// Bukkit.getWorld gives null for a world that is not loaded, and the Location is
				// still built with that null world.
				Warp warp = new Warp(UUID.fromString(rows.getString("owner")), new Location(Bukkit.getWorld(rows.getString("world")),
						rows.getDouble("x"), rows.getDouble("y"), rows.getDouble("z"), rows.getFloat("yaw"), rows.getFloat("pitch")));
				// These three columns stay NULL until they are set, because createWarp inserts
				// only the owner and the position.
				warp.setName(rows.getString("name"));
				warp.setDescription(rows.getString("description"));
				warp.setIcon(rows.getString("icon"));
				warps.add(warp);
			}
		} catch (SQLException e) {
			Messenger.sendWarning("Could not read the warps: " + e.getMessage());
		}
		return warps;
	}

	///DOES THIS PLAYER OWN A WARP
	public boolean warpExists(UUID owner) {
		try (PreparedStatement statement = connection.prepareStatement("SELECT 1 FROM warps WHERE owner = ?")) {
			statement.setString(1, owner.toString());
			return statement.executeQuery().next();
		} catch (SQLException e) {
			Messenger.sendWarning("Could not read the warps: " + e.getMessage());
			return false;
		}
	}

	public boolean warpExists(String playerName) {
		return warpExists(Bukkit.getOfflinePlayer(playerName).getUniqueId());
	}

	///NEW WARP WHERE THE PLAYER STANDS
	public void createWarp(Player player) {
		Location loc = player.getLocation();
		update("INSERT INTO warps (owner, world, x, y, z, yaw, pitch) VALUES (?, ?, ?, ?, ?, ?, ?)", player.getUniqueId().toString(), loc.getWorld().getName(),
				loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
	}

	/**
	 * An owner without a warp matches no row; that is not an error, and nothing is printed.
	 */
	public void deleteWarp(UUID owner) {
		update("DELETE FROM warps WHERE owner = ?", owner.toString());
	}

	public void deleteWarp(String playerName) {
		deleteWarp(Bukkit.getOfflinePlayer(playerName).getUniqueId());
	}

	public void setWarpName(UUID owner, String name) {
		update("UPDATE warps SET name = ? WHERE owner = ?", name, owner.toString());
	}

	public void setWarpDescription(UUID owner, String description) {
		update("UPDATE warps SET description = ? WHERE owner = ?", description, owner.toString());
	}

	public void setWarpIcon(UUID owner, String icon) {
		update("UPDATE warps SET icon = ? WHERE owner = ?", icon, owner.toString());
	}

	///RUN ONE CHANGE, ITS VALUES AS PARAMETERS
	private void update(String sql, Object... values) {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			// JDBC parameters count from 1, and the values must follow the order of the ? marks.
			// For example, setWarpName passes name and then owner for SET name = ? WHERE owner =
			// ?.
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		} catch (SQLException e) {
			Messenger.sendWarning("Could not change the warps: " + e.getMessage());
		}
	}

}
