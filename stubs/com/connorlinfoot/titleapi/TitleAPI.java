// Stand-in for the TitleAPI plug-in (stubs/, see README): prints the titles a player would see.
package com.connorlinfoot.titleapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TitleAPI {
	/** Times are in ticks. */
	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		show(player, "title: " + title + " (" + fadeIn + "+" + stay + "+" + fadeOut + " ticks)");
		show(player, "subtitle: " + subtitle);
	}

	public static void sendTabTitle(Player player, String header, String footer) {
		show(player, "tab header: " + header);
		show(player, "tab footer: " + footer);
	}

	private static void show(Player player, String line) {
		Bukkit.getServer().getConsoleSender().sendMessage("[" + player.getName() + "] " + line);
	}
}
