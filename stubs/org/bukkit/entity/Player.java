// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {
	boolean hasPermission(String name);

	boolean isOp();

	String getName();

	Location getLocation();

	boolean teleport(Location location);

	void setGameMode(GameMode mode);

	void setAllowFlight(boolean flight);

	void setFlying(boolean value);

	PlayerInventory getInventory();

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	void hidePlayer(Player player);

	void showPlayer(Player player);
}
