package com.calrorel.guiwarps;

import java.util.UUID;

import org.bukkit.Location;

/**
 * Name, description and icon start null. The GUI then falls back to config defaults or skips the
 * description.
 */
public class Warp {
		
	//WARP DATA
	private String warpName;
	private String warpDescription;
	/**
	 * Must be a Material constant name, because it is passed to Material.valueOf.
	 */
	private String warpIcon;
	private Location warpLocation;
	/**
	 * Display names come from this UUID, so renamed players show their current name.
	 */
	private UUID warpOwner;
	
	///INITIALIZE WARP
	public Warp(UUID owner, Location loc){
		warpOwner = owner;
		warpLocation = loc;
	}
		
	///SET ITS NAME
	public void setName(String name) {
		warpName = name;
	}
	
	///SET ITS DESCRIPTION
	public void setDescription(String desc){
		warpDescription = desc;
	}
	
	///SET ITS ICON
	public void setIcon(String icon){
		warpIcon = icon;
	}
	
	///SEE WHO OWNS IT
	public UUID getOwner(){
		return warpOwner;
	}
	
	///SEE ITS NAME
	public String getName(){
		return warpName;
	}
	
	///SEE ITS DESCRIPTION
	public String getDescription(){
		return warpDescription;
	}
	
	///SEE ITS ICON
	public String getIcon(){
		return warpIcon;
	}
	
	///GET LOCATION
	public Location getLocation(){
		return warpLocation;
	}
	
}
