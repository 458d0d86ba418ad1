// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.command;

/** A command that a plug-in's plugin.yml declares; the plug-in itself executes it. */
public final class PluginCommand extends Command {
	public PluginCommand(String name) {
		super(name);
	}
}
