// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Something a player did. */
public abstract class PlayerEvent {
	private final Player player;

	protected PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
