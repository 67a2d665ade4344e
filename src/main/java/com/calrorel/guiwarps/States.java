package com.calrorel.guiwarps;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class States {
	
	public enum PlayerState {
		IDLE, WAITING_INPUT_NAME, WAITING_INPUT_DESCRIPTION
	}
	
	/**
	 * Keyed by Player object. Entries are only added or overwritten here.
	 */
	public static Map<Player, PlayerState> states = new HashMap<Player, PlayerState>();

	//GET STATE OF PLAYER
	public static PlayerState getState(Player player) {
	    // A player with no entry counts as IDLE.
	    if (states.containsKey(player)) {
	        return states.get(player);
	    }

	    // If there is no entry for this player, he/she is clearly idle..
	    return PlayerState.IDLE;
	}

	//SET STATE OF PLAYER
	public static void setState(Player player, PlayerState newState) {
	   states.put(player, newState);
	}

}
