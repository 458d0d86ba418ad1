// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Player player) {
		super(player);
	}
}
