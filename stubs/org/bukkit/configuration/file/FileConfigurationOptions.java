// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;

	/** Whether a save writes the defaults too, for the keys that hold no value of their own. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
