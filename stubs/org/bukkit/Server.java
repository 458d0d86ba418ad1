// Stand-in for the Bukkit server (stubs/, see README): the Server interface with only what HubEssentials
// calls, and Console, a plain server console that loads the plug-in from plugin.yml and prints what each
// player would see. Not a Minecraft server: no world, no network.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public interface Server {
	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	World getWorld(String name);

	Player getPlayer(String name);

	int broadcastMessage(String message);

	Collection<? extends Player> getOnlinePlayers();

	/** The start: a console on the folder plugins/, taking lines from standard input until stop or its end. */
	static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while (console.type(line == null ? "stop" : line));
	}

	final class Console implements Server {
		private static final String FORMS = "Lines: join <name> [op | <permission> ...] | <name> /<command> [<arg> ...]"
				+ " | /<command> [<arg> ...] (the console's own) | <name> use <slot 0-8> | <name> break | <name> place | <name> goto <world> <x> <y> <z>"
				+ " | wait <seconds> | stop";
		private final PrintStream out;
		private final Map<String, World> worlds = new HashMap<>();
		private final Map<String, Online> players = new LinkedHashMap<>();
		private final List<Listener> listeners = new ArrayList<>();
		private final PriorityQueue<Map.Entry<Long, Runnable>> tasks = new PriorityQueue<>(Map.Entry.comparingByKey());
		private long tick;
		private int lastTaskId;
		private final ConsoleCommandSender consoleSender = this::print;
		private final PluginManager pluginManager = (listener, plugin) -> listeners.add(listener);
		/**
		 * Unlike Bukkit, whose server ticks by itself, time here moves only on a wait line, at 20
		 * ticks a second. A delayed task therefore runs during the first wait that brings tick up
		 * to its due tick.
		 */
		private final BukkitScheduler scheduler = (plugin, task, delay) -> {
			tasks.add(new AbstractMap.SimpleEntry<>(tick + delay, task));
			return ++lastTaskId;
		};
		private final JavaPlugin plugin;

		/** Loads the plug-in that plugin.yml names, with its data folder in pluginsFolder, and enables it. */
		public Console(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
			this.out = out;
			for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
				worlds.put(name, () -> name);
			}
			Bukkit.setServer(this);
			Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			@SuppressWarnings("unchecked")
			Map<String, Object> commands = (Map<String, Object>) description.get("commands");
			plugin.init(new File(pluginsFolder, (String) description.get("name")), commands.keySet());
			plugin.onEnable();
		}

		/** Takes one console line (see FORMS) and prints what comes of it; false once it was stop. */
		public boolean type(String line) throws ReflectiveOperationException {
			line = line.trim().replaceAll("\\s+", " ");
			String[] words = line.split(" ");
			Online player = players.get(words[0].toLowerCase());
			if (line.equals("stop")) {
				plugin.onDisable();
				return false;
			} else if (line.matches("wait \\d+")) {
				tick += 20 * Long.parseLong(words[1]);
				while (!tasks.isEmpty() && tasks.peek().getKey() <= tick) {
					tasks.poll().getValue().run();
				}
			} else if (line.matches("join \\S+.*")) {
				Online joined = new Online(words);
				players.put(joined.getName().toLowerCase(), joined);
				call(new PlayerJoinEvent(joined));
			} else if (line.startsWith("/")) {
				command(consoleSender, words, 0);
			} else if (!line.matches("\\S+ (/\\S+.*|use [0-8]|break|place|goto \\S+( -?\\d+(\\.\\d+)?){3})")) {
				print(FORMS);
			} else if (player == null) {
				print(words[0] + " is not online");
			} else if (words[1].startsWith("/")) {
				command(player, words, 1);
			} else if (words[1].equals("use")) {
				ItemStack item = player.items[Integer.parseInt(words[2])];
				call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item == null ? Material.AIR : item.getType()));
			} else if (words[1].equals("goto")) {
				World world = getWorld(words[2]);
				if (world == null) {
					print("No world " + words[2]);
				} else {
					player.location = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				}
			} else {
				boolean breaks = words[1].equals("break");
				BlockEvent event = call(breaks ? new BlockBreakEvent(player) : new BlockPlaceEvent(player));
				player.say(event.isCancelled() ? words[1] + " cancelled" : breaks ? "block broken" : "block placed");
			}
			return true;
		}

		/** Runs words[at] ("/<command>") with the words after it as its arguments, sent by sender. */
		private void command(CommandSender sender, String[] words, int at) {
			String label = words[at].substring(1);
			PluginCommand command = plugin.getCommand(label);
			if (command == null) {
				sender.sendMessage("Unknown command");
			} else {
				plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
			}
		}

		/** Hands the event to each @EventHandler method that takes it, NORMAL before HIGHEST. */
		private <E> E call(E event) throws ReflectiveOperationException {
			for (EventPriority priority : EventPriority.values()) {
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						EventHandler handler = method.getAnnotation(EventHandler.class);
						if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
							method.invoke(listener, event);
						}
					}
				}
			}
			return event;
		}

		/** One line on the console, without colour codes. */
		private void print(String line) {
			out.println(line.replaceAll("\u00a7.", ""));
		}

		@Override
		public ConsoleCommandSender getConsoleSender() {
			return consoleSender;
		}

		@Override
		public PluginManager getPluginManager() {
			return pluginManager;
		}

		@Override
		public BukkitScheduler getScheduler() {
			return scheduler;
		}

		@Override
		public World getWorld(String name) {
			return worlds.get(name);
		}

		/**
		 * Bukkit's getPlayer also finds a player by the start of the name; this stub needs the
		 * whole name, in any case, so "Ale" gives null.
		 */
		@Override
		public Player getPlayer(String name) {
			return players.get(name.toLowerCase());
		}

		/**
		 * Bukkit also shows a broadcast on the server console; this stub sends it only to the
		 * online players.
		 */
		@Override
		public int broadcastMessage(String message) {
			for (Online player : players.values()) {
				player.sendMessage(message);
			}
			return players.size();
		}

		@Override
		public Collection<? extends Player> getOnlinePlayers() {
			return players.values();
		}

		/** A player who joined from the console: what happens to them is printed as [name] .... */
		private final class Online implements Player {
			private final String name;
			private final List<String> permissions;
			private final ItemStack[] items = new ItemStack[36];
			private Location location = new Location(getWorld("world"), 0, 64, 0);
			private final PlayerInventory inventory = new PlayerInventory() {
				@Override
				public void clear() {
					Arrays.fill(items, null);
					say("inventory cleared");
				}

				@Override
				public void setItem(int index, ItemStack item) {
					items[index] = item;
					say("slot " + index + ": " + item);
				}
			};

			/** From the words of the line "join <name> [op | <permission> ...]". */
			Online(String[] join) {
				name = join[1];
				permissions = Arrays.asList(join).subList(2, join.length);
			}

			private void say(String line) {
				print("[" + name + "] " + line);
			}

			@Override
			public void sendMessage(String message) {
				say(message);
			}

			@Override
			public boolean hasPermission(String permission) {
				return isOp() || permissions.stream().anyMatch(permission::equalsIgnoreCase);
			}

			@Override
			public boolean isOp() {
				return permissions.contains("op");
			}

			@Override
			public String getName() {
				return name;
			}

			@Override
			public Location getLocation() {
				return location;
			}

			@Override
			public boolean teleport(Location to) {
				location = to;
				say("teleported to " + to);
				return true;
			}

			@Override
			public void setGameMode(GameMode mode) {
				say("game mode " + mode);
			}

			@Override
			public void setAllowFlight(boolean flight) {
				say("flight allowed " + flight);
			}

			@Override
			public void setFlying(boolean value) {
				say("flying " + value);
			}

			@Override
			public PlayerInventory getInventory() {
				return inventory;
			}

			@Override
			public boolean addPotionEffect(PotionEffect effect) {
				say("effect added: " + effect);
				return true;
			}

			@Override
			public void removePotionEffect(PotionEffectType type) {
				say("effect removed: " + type);
			}

			@Override
			public void hidePlayer(Player player) {
				if (player != this) {
					say(player.getName() + " hidden");
				}
			}

			@Override
			public void showPlayer(Player player) {
				if (player != this) {
					say(player.getName() + " shown");
				}
			}
		}
	}
}
