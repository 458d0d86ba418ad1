// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

/** A player's change to a block, which a handler may cancel. */
public abstract class BlockEvent {
	private final Player player;
	private boolean cancelled;

	protected BlockEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
