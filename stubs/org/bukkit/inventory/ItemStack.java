// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private Meta meta = new Meta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/** A copy: a change shows on the item once setItemMeta gives it back. */
	public ItemMeta getItemMeta() {
		Meta copy = new Meta();
		copy.displayName = meta.displayName;
		copy.lore = meta.lore;
		return copy;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = (Meta) meta;
		return true;
	}

	/** What a player sees of the item: its name and lore. */
	@Override
	public String toString() {
		// Bukkit prints ItemStack{...} instead; the tests match this form.
		return type + " x" + amount + " \"" + meta.displayName + "\" " + meta.lore;
	}

	private static final class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public void setLore(List<String> lore) {
			this.lore = lore;
		}
	}
}
