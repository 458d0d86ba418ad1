// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Runs the task once, delay ticks (20 a second) from now; returns the task's id. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
