// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {
	public BlockPlaceEvent(Player player) {
		super(player);
	}
}
