// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
