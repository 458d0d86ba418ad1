// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit;

public interface World {
	String getName();
}
