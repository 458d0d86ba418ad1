// Stand-in for the Bukkit API (stubs/, see README): only what HubEssentials calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** A plug-in, and the executor of its own commands. */
public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private File configFile;
	private Set<String> commands;
	private FileConfiguration config;

	/** The host's part: what the server gives the plug-in it loads, before onEnable. */
	public final void init(File dataFolder, Set<String> commands) {
		this.dataFolder = dataFolder;
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** The command that plugin.yml declares by that name, any case; else null. */
	public PluginCommand getCommand(String name) {
		// A new object each call; Bukkit hands back the same one.
		return commands.contains(name.toLowerCase()) ? new PluginCommand(name.toLowerCase()) : null;
	}

	/** The saved config.yml, over the defaults from the plug-in's own config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				Map<String, Object> saved = configFile.exists() ? load(configFile.toURI().toURL()) : new LinkedHashMap<>();
				config = new FileConfiguration(saved, load(getClass().getResource("/config.yml")));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	private static Map<String, Object> load(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			Map<String, Object> values = new Yaml().load(in);
			return values == null ? new LinkedHashMap<>() : values;
		}
	}

	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			Files.write(configFile.toPath(), getConfig().saveToString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the plug-in's own config.yml to its data folder when none is there. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
