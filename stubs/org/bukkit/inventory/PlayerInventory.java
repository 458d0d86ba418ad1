// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.inventory;

public interface PlayerInventory {
	void clear();

	void setItem(int index, ItemStack item);
}
