// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
