/*
 * Declares one operation that shows a player a title and subtitle, with fade-in, stay and fade-out
 * timings.
 */
package com.calrorel.title;

import org.bukkit.entity.Player;

public interface Title {
    void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
