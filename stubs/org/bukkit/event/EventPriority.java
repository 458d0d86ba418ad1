// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	/**
	 * Bukkit has six priorities.
	 */
	NORMAL, HIGHEST
}
