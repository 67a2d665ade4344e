/*
 * Builds the warp GUI as numbered pages of 54-slot inventories from Main.warps. Each page holds up
 * to 45 warp items, plus a previous arrow in slot 45 and a next arrow in slot 53 whose lore holds
 * the target page number. prepareInventories fills a new map and swaps it in at the end, and
 * sendInventory opens a page by its number.
 */
package com.calrorel.guiwarps.inventories;

import com.calrorel.guiwarps.Main;
import com.calrorel.guiwarps.Messenger;
import com.calrorel.guiwarps.Warp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Inventories {
	
	/**
	 * Keys are page numbers starting at 1, and page 1 always exists; it stays empty when there are
	 * no warps.
	 */
	private ConcurrentHashMap<Integer, Inventory> inventories;
	
	public Inventories(){
		prepareInventories();
	}
	
	///(RE)PREPARE INVENTORIES FROM SCRATCH
	public void prepareInventories(){
		
		ConcurrentHashMap<Integer, Inventory> newInventories = new ConcurrentHashMap<Integer, Inventory>();
		
		// The arrows' display names are set once here; their lore, which holds the target page, is
		// rewritten for each page that uses them.
		ItemStack previousItem = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
		SkullMeta skullMeta = (SkullMeta) previousItem.getItemMeta();
		skullMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Messenger.getText("PreviousPage")));
		skullMeta.setOwner("MHF_ArrowLeft");
		previousItem.setItemMeta(skullMeta);
		
		ItemStack nextItem = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
		skullMeta = (SkullMeta) nextItem.getItemMeta();
		skullMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Messenger.getText("NextPage")));
		skullMeta.setOwner("MHF_ArrowRight");
		nextItem.setItemMeta(skullMeta);
		
		List<Warp> warps = Main.warps;
		
		//GUI INVENTORY
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', Messenger.getText("InvTitle")));
        
        int page = 1;
        // i counts the warps handled so far, starting from 1, and items is the 1-based slot on the
        // current page, so slot items-1 runs from 0 to 44.
        int i = 1, items = 1;
        
        if(warps.size() != 0){
            
            for(Warp warp : warps){
            		
        	    // DefaultWarpIcon must name a Material constant; any other value makes valueOf
        	    // throw and stops the whole rebuild.
        	    final ItemStack warpItem = new ItemStack(Material.valueOf(Main.config.getConfig().getString("DefaultWarpIcon")));
                final ItemMeta meta = warpItem.getItemMeta();
                final List<String> lore = new ArrayList<String>();
                if(warp.getName() == null){
                	// A warp with no name shows DefaultWarpName with <playername> replaced by the
                	// owner's last known name, or by the owner's UUID when the server has no name.
                	meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.config.getConfig().getString("DefaultWarpName")).replaceAll("<playername>", Objects.toString(Bukkit.getOfflinePlayer(warp.getOwner()).getName(), warp.getOwner().toString())));
                } else {
               		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', warp.getName()));
                }
                lore.add(ChatColor.translateAlternateColorCodes('&', Messenger.getText("Owner")));
                lore.add(ChatColor.translateAlternateColorCodes('&', Messenger.getText("OwnerName")).replaceAll("<playername>", Objects.toString(Bukkit.getOfflinePlayer(warp.getOwner()).getName(), warp.getOwner().toString())));
                if(warp.getDescription() != null){
                    lore.add(ChatColor.translateAlternateColorCodes('&', Messenger.getText("Description")));
                    lore.add(ChatColor.translateAlternateColorCodes('&', warp.getDescription()));
                }
                meta.setLore(lore);
                // A stored icon must also be a Material constant name.
                if(warp.getIcon() != null){
                	warpItem.setType(Material.valueOf(warp.getIcon()));
                } else {
                	warpItem.setType(Material.valueOf(Main.config.getConfig().getString("DefaultWarpIcon")));
                }			   
                warpItem.setItemMeta(meta);						
                
                //ADD ITEM AT CURRENT SLOT
                inv.setItem(items-1, warpItem);
                
                // A page closes after 45 items or at the last warp. With 100 warps, page 1 holds
                // warps 1-45 with only a next arrow, page 2 holds 46-90 with both arrows, and page
                // 3 holds 91-100 with only a previous arrow.
                if(items == 45 || i == warps.size()){
                	
                    //ADD PREVIOUS PAGE ARROW
            	    if(newInventories.containsKey(page - 1)){
            	    	final List<String> itemLore = new ArrayList<String>();
            	    	itemLore.add("" + (page - 1));
            	    	skullMeta = (SkullMeta) previousItem.getItemMeta();
            	    	skullMeta.setLore(itemLore);
            	    	previousItem.setItemMeta(skullMeta);
            	    	inv.setItem(45, previousItem);
            	    }
            	    
                    //ADD NEXT PAGE ARROW
            	    if(warps.size() > i){
            	    	final List<String> itemLore = new ArrayList<String>();
            	    	itemLore.add("" + (page + 1));
            	    	skullMeta = (SkullMeta) nextItem.getItemMeta();
            	    	skullMeta.setLore(itemLore);
            	    	nextItem.setItemMeta(skullMeta);
            	    	inv.setItem(53, nextItem);
            	    }
                	
                	newInventories.put(page, inv);
                	page++;
                	items = 1;
                	i++;
                	inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', Messenger.getText("InvTitle")));
                } else {
                	items++;
                	i++;
               	}
        	}
        } else {
        	newInventories.put(1, inv);
        }
        // The built pages are swapped in with one assignment, so sendInventory sees either the old
        // set or the new one, never a half-built one.
        inventories = newInventories;
	}
	
	//SEND INVENTORY TO PLAYER FROM WHAT PAGE TO OPEN
	public void sendInventory(Player player, int page){
		//IF INVENTORY CONTAINS SUCH PAGE
		if(inventories.containsKey(page)){			
			//SHOW THIS INV
			player.openInventory(inventories.get(page));
		}
	}

}
