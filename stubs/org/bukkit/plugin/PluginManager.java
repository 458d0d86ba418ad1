// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
}
