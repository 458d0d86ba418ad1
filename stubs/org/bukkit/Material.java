// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit;

public enum Material {
	AIR, SUGAR, WATCH, LEVER, REDSTONE_TORCH_ON
}
