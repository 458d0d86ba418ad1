/*
 * Runs a hub-server plugin. On enable it loads the config, logs a banner and registers itself for
 * events; it then answers ten player-only commands and reacts to joins, block edits and
 * right-clicks with special items. Per-player toggle state lives in in-memory Player lists that
 * are shared between the command handler, the interact handlers and scheduled tasks: being in a
 * list means a toggle is on or a cooldown is running, and removal turns it off. Items handed out
 * on join are recognised later only by their material on a right-click in the air. The hub
 * location and the display texts come from the config, with & colour codes translated before
 * sending.
 */
package me.AlvaFen.Events;

import com.connorlinfoot.titleapi.TitleAPI;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the plugin main class and the event listener, so a single instance holds every
 * toggle list that the commands and the handlers read.
 */
public class Start extends JavaPlugin implements Listener {
	
	Plugin p;
	
	
	/**
	 * Denial text sent by the fly torch and lever handlers when the player lacks the inventory
	 * icon permission.
	 */
	private String NoPermMsg = ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "*" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permission to execute this command.";
	/**
	 * Tag placed in the startup banner and in the sethub confirmation.
	 */
	private String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "HubEssentials" + ChatColor.DARK_GRAY + "]";
		
		@Override
		public void onEnable(){
			// Turning on copyDefaults and then saving merges any key that is present in the
			// bundled defaults but absent from the file into config.yml, so the later getString
			// calls for titles, Games and Staff find values.
			getConfig().options().copyDefaults(true);
	        saveConfig();
	        /*
	         * Writes the default config if none exists yet.
	         */
			saveDefaultConfig();
			
			ConsoleCommandSender ccs = Bukkit.getServer().getConsoleSender();
			ccs.sendMessage("");
			ccs.sendMessage(ChatColor.BLUE + "===================================");
			ccs.sendMessage("");
			ccs.sendMessage("");
			ccs.sendMessage(ChatColor.BLUE + " " + this.prefix + ChatColor.BLUE + " Enabled! ");
			ccs.sendMessage(ChatColor.BLUE + "   By: HubDeveloper    ");
			ccs.sendMessage("");
			ccs.sendMessage("");
			ccs.sendMessage(ChatColor.BLUE + "===================================");
			ccs.sendMessage("");
			
			// Passing this as both listener and plugin activates every @EventHandler method below
			// and ties their registration to this plugin's lifetime.
			Bukkit.getServer().getPluginManager().registerEvents(this, this);
			getCommand("sethub");
			getCommand("hub");
			getCommand("games");
			getCommand("fly");
			getCommand("youtube");
			getCommand("twitch");
			getCommand("alert");
			getCommand("staff");
			getCommand("warn");
			getCommand("gm");
			
			
			
		}
		//clears the player lists on disable
		public void onDisable(){
			// The toggle and cooldown state exists only in memory, so emptying the lists here
			// means none of it carries into the next enable, and the lists stop holding Player
			// objects.
			cooldown.removeAll(cooldown);
			cooldownS.removeAll(cooldownS);
			Twitch.removeAll(Twitch);
			Youtube.removeAll(Youtube);
			Fly.removeAll(Fly);
			Gamemode.removeAll(Gamemode);
			Clock.removeAll(Clock);	
			
		}
		
		/**
		 * Players in the 4-second fly item cooldown. The torch and lever handlers share it, so
		 * using either item blocks both until the scheduled removal.
		 */
		ArrayList<Player> cooldown = new ArrayList<Player>();
		/**
		 * Players in the 20-minute speed sugar cooldown, each removed by its own delayed task.
		 */
		ArrayList<Player> cooldownS = new ArrayList<Player>();
		/**
		 * Players currently announced as streaming on Twitch; membership decides whether the next
		 * /twitch broadcasts a start or a stop.
		 */
		ArrayList<Player> Twitch = new ArrayList<Player>();
		/**
		 * Same role as Twitch, for /youtube.
		 */
		ArrayList<Player> Youtube = new ArrayList<Player>();
		/**
		 * Players switched to flight by /fly; the torch and lever items change flight without
		 * touching this list.
		 */
		ArrayList<Player> Fly = new ArrayList<Player>();
		/**
		 * Players last switched to creative by /gm; the toggle reads this list, not the player's
		 * actual game mode.
		 */
		ArrayList<Player> Gamemode = new ArrayList<Player>();
		/**
		 * Players who have hidden everyone with the watch; their next watch use shows everyone
		 * again.
		 */
		ArrayList<Player> Clock = new ArrayList<Player>();
		//unused placeholder lists
		ArrayList<Player> Other2 = new ArrayList<Player>();
		ArrayList<Player> Other3 = new ArrayList<Player>();
		ArrayList<Player> Other4 = new ArrayList<Player>();
		
		
		//Commands
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
			// Every command branch below is tested in turn on the same call, and each needs a
			// Player, so console senders are turned away first. The method returns true on every
			// path, so Bukkit never prints the command's usage text.
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use this command!");
				return true;
			}
			Player p = (Player) sender;
			
			//Gamemode
			if(cmd.getName().equalsIgnoreCase("gm")){
				if(p.hasPermission("HubEssentials.gamemode")){
						
					// Example: a player's first /gm adds them and sets creative; the second finds
					// them, removes them and sets survival.
					if(Gamemode.contains(p)) {
					//basically, the ArrayList is getting called in order to check if a player has used the command already.
					//if it returns contained, then the player has used the command
						Gamemode.remove(p);
						p.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(ChatColor.RED + "You have been put into survival mode!");
						return true;
						
					} else if (!Gamemode.contains(p)) {
						Gamemode.add(p);
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(ChatColor.AQUA + "You have been put into creative mode!");
					}
					
				}
			}
			// Matches the typed label rather than the registered name, so only typing sethub
			// itself reaches this branch. It stores the world name and x, y, z as four keys and
			// saves them at once; the facing direction is not stored.
			if(commandLabel.equalsIgnoreCase("sethub")){
				if (p.hasPermission("HubEssentials.sethub")) {
					getConfig().set("Hub world", p.getLocation().getWorld().getName());
					getConfig().set("Hub x", p.getLocation().getX());
					getConfig().set("Hub y", p.getLocation().getY());
					getConfig().set("Hub z", p.getLocation().getZ());
					saveConfig();
					
					p.sendMessage(prefix + ChatColor.GOLD + " Hub Spawnpoint has been set!");
				}
			}
			
			if(cmd.getName().equalsIgnoreCase("hub")){
				if (p.hasPermission("HubEssentials.Hub")) {
					// Reads back the four keys written by sethub, so /hub relies on sethub having
					// run first. The Location is built without yaw or pitch, so both are 0.
					World w = Bukkit.getServer().getWorld(getConfig().getString("Hub world"));
					double x = getConfig().getDouble("Hub x");
					double y = getConfig().getDouble("Hub y");
					double z = getConfig().getDouble("Hub z");
					p.teleport(new Location(w, x, y, z));
					p.sendMessage(ChatColor.GOLD+ " You have been taken to the hub!");
				}
			}
			
			
			if(cmd.getName().equalsIgnoreCase("games")) {
				if (p.hasPermission("HubEssentials.Games")) {
					String coloredText = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Games"));
					/*
					 * The config uses & colour codes, so the text is translated to be recognised.
					 */
					sender.sendMessage(coloredText);
				}
			}
			
			//Fly
			if(cmd.getName().equalsIgnoreCase("fly")){
				if (p.hasPermission("HubEssentials.fly")){
						
					// Membership flips on each use: the first /fly adds the player and turns
					// flight on, and the second turns it off and removes them.
					if(Fly.contains(p)) {
					//basically, the ArrayList is getting called in order to check if a player has used the command already.
					//if it returns contained, then the player has used the command
						p.setAllowFlight(false);
						p.setFlying(false);
						p.sendMessage(ChatColor.AQUA + "Fly mode has been Disabled!");
						Fly.remove(p);
						return true;
						
					} else if (!Fly.contains(p)) {
						Fly.add(p);
						// Flight must be allowed before setFlying(true), because Bukkit refuses to
						// set flying on a player who may not fly; that is why the two calls come
						// in this order.
						p.setAllowFlight(true);
						p.setFlying(true);
						p.sendMessage(ChatColor.RED + "Fly mode has been Enabled!");
					}
					
				}
			}
			// Fly end
			
			
			//Youtube
			if(cmd.getName().equalsIgnoreCase("youtube")){
				if (p.hasPermission("HubEssentials.Youtube")){
						
					// Each use flips membership and broadcasts to every online player, so a
					// player's first /youtube announces a start and the second announces a stop.
					if(Youtube.contains(p)) {
					//basically, the ArrayList is getting called in order to check if a player has used the command already.
					//if it returns contained, then the player has used the command
						Youtube.remove(p);
						
						Bukkit.getServer().broadcastMessage(ChatColor.DARK_GRAY + "[" +
								ChatColor.RED + "YouTube" + ChatColor.DARK_GRAY + "]" + 
								ChatColor.AQUA + p.getName() + ChatColor.GOLD + " Has just stopped Youtubing!");
						
						return true;
						
					} else if (!Youtube.contains(p)) {
						Youtube.add(p);

						Bukkit.getServer().broadcastMessage(ChatColor.DARK_GRAY + "[" + 
								ChatColor.RED + "YouTube" + ChatColor.DARK_GRAY + "]" + 
								ChatColor.AQUA + p.getName() + ChatColor.GOLD + " Has just started Youtubing!");
					}				
				}
			}
			//Youtube end
			
			
			//Twitch


				if(cmd.getName().equalsIgnoreCase("twitch")){
					if (p.hasPermission("HubEssentials.Twitch")){
							
						// Works like the YouTube toggle, with its own list and its own colours.
						if(Twitch.contains(p)) {
						//basically, the ArrayList is getting called in order to check if a player has used the command already.
						//if it returns contained, then the player has used the command
							Twitch.remove(p);
							
							Bukkit.getServer().broadcastMessage(ChatColor.DARK_GRAY + "[" + 
									ChatColor.LIGHT_PURPLE + "Twitch" + ChatColor.DARK_GRAY + "]" + 
									ChatColor.AQUA + p.getName() + ChatColor.BLUE + " Has just stopped Twitching!");
							return true;
							
						} else if (!Twitch.contains(p)) {
							Twitch.add(p);	
							
							Bukkit.getServer().broadcastMessage(ChatColor.DARK_GRAY + "[" + 
									ChatColor.LIGHT_PURPLE+ "Twitch" + ChatColor.DARK_GRAY + "]" + 
									ChatColor.AQUA + p.getName() + ChatColor.BLUE + " Has just started Twitching!");
						}						
					}
				}
			//Twitch end
				
				
				//Alert
				if(cmd.getName().equalsIgnoreCase("alert")){
					// With zero arguments only the usage hint is sent; the branch below handles
					// exactly one argument.
					if (p.hasPermission("HubEssentials.Alert") && args.length == 0){
						p.sendMessage(ChatColor.RED + "Please use /Alert (Message)!");
					}
				}
				if(cmd.getName().equalsIgnoreCase("alert")){
					if (p.hasPermission("HubEssentials.Alert") && args.length == 1){
						// Spaces separate arguments, so a message is typed with underscores that
						// are turned back into spaces: /alert Restart_in_5 broadcasts "Restart in
						// 5". Any other argument count broadcasts nothing.
						Bukkit.broadcastMessage(
								ChatColor.DARK_GRAY + "[" + ChatColor.RED +  "Alert" + 
										ChatColor.DARK_GRAY + "]" + " " + args[0].replaceAll("_", " "));
					}
				}
				//Alert end
				
				//staff
				if(cmd.getName().equalsIgnoreCase("staff")){
					if (p.hasPermission("HubEssentials.Staff")){
						String Staff = getConfig().getString("Staff"); 
						// The Staff text in the config uses & codes, translated here the same way
						// as the Games text.
						String coloredText = ChatColor.translateAlternateColorCodes('&', Staff);
						p.sendMessage(coloredText);
					}
				}
				//staff end
				
				//Warn
				if(cmd.getName().equalsIgnoreCase("warn") && p.hasPermission("HubEssentials.Warn")){
					if (args.length == 1){
						 // Looks up an online player by name; when none matches, the result is
						 // null and nothing is sent.
						 Player target = Bukkit.getServer().getPlayer(args[0]);
						 if (target != null) {
							 // The leading empty string turns the expression into string
							 // concatenation so the two ChatColor values join as text. The timings
							 // 20, 80 and 20 are fade-in, stay and fade-out ticks, which is 1 s, 4
							 // s and 1 s at 20 ticks a second.
							 TitleAPI.sendTitle(target, 20, 80, 20, ""+ChatColor.RED + ChatColor.BOLD + target.getName(), ChatColor.RED + "You have been warned by: " + p.getName() + ".");
						 }
					}else {
						p.sendMessage(ChatColor.RED + "Please use /warn <Player>!");
					}
				}else if((cmd.getName().equalsIgnoreCase("hub") && !p.isOp() && !p.hasPermission("HubEssentials.hub")) || (cmd.getName().equalsIgnoreCase("sethub") && !p.hasPermission("HubEssentials.sethub"))
						|| (cmd.getName().equalsIgnoreCase("games") && !p.hasPermission("HubEssentials.games")) || (cmd.getName().equalsIgnoreCase("fly") && !p.hasPermission("HubEssentials.fly"))
						|| (cmd.getName().equalsIgnoreCase("youtube") && !p.hasPermission("HubEssentials.youtube")) || (cmd.getName().equalsIgnoreCase("twitch") && !p.hasPermission("HubEssentials.twitch"))
						|| (cmd.getName().equalsIgnoreCase("alert") && !p.hasPermission("HubEssentials.alert")) || (cmd.getName().equalsIgnoreCase("staff") && !p.hasPermission("HubEssentials.staff"))
						|| (cmd.getName().equalsIgnoreCase("warn") && !p.hasPermission("HubEssentials.warn")) || (cmd.getName().equalsIgnoreCase("gm") && !p.hasPermission("HubEssentials.Gamemode"))){
					
					// Reached only when the warn branch is not taken. It sends the denial for
					// whichever command's permission is missing; for /hub, ops also pass. The
					// command branches above send nothing on denial.
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "*" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You dont have permission to execute this command.");
				}
			

			
			return true;
		}
		
		//end commands
	
		
		//###################################
		//					EVENTS
		
		
		
		//Inventory and interact events.
		//Sugar
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onPlayerInteract(PlayerInteractEvent e){
			// Four handlers receive every PlayerInteractEvent, and each filters by action and held
			// material, so a right-click in the air only acts in the handler whose material
			// matches.
			final Player player = e.getPlayer();
			
			//Sugar start
			ItemStack Sugar = new ItemStack(Material.SUGAR, 1);
			ItemMeta meta = Sugar.getItemMeta();
			meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed Sugar" + ChatColor.GRAY + " (Right Click)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.RED + "" + ChatColor.BOLD + "Click this to use the Speed Sugar!" + ChatColor.GRAY + " (Right Click)");
			meta.setLore(lore);
			Sugar.setItemMeta(meta);
			/*
			 * ABOVE! Is the item information for your speed sugar in the players inventory - Name etc
			 */

			if(e.getAction().equals(Action.RIGHT_CLICK_AIR) && (e.getMaterial().equals(Material.SUGAR)) && e.getPlayer().hasPermission("HubEssentials.Sugar.use")){
				/*
				 * Read reference #1 if confused.
				 */
				
				if(cooldownS.contains(player)) {
					// The cooldown is checked before anything else, so a repeat use inside the
					// window returns early without restarting the cooldown or the effect.
					player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) You Must wait " + ChatColor.BLUE + ChatColor.BOLD + "20 minutes" + ChatColor.RED + 
							ChatColor.BOLD + " to use the sugar again!");
					return;
				}
				cooldownS.add(e.getPlayer());
				// The delay is 20L * 1200 = 24000 ticks, which at 20 ticks a second is 1200 s, the
				// 20 minutes named in the message. The task runs on the main thread, and player is
				// captured as final for use inside the Runnable.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					
					@Override
					public void run() {
						cooldownS.remove(player);						
					}
					
				}, 20L * 1200);
				
				// Any current speed effect is removed first, because addPotionEffect without force
				// leaves an existing effect of the same type in place.
				e.getPlayer().removePotionEffect(PotionEffectType.SPEED);
				// 24000 ticks is 20 minutes, matching the cooldown. Amplifier 5 is Speed VI, since
				// levels count from 0.
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 24000, 5));
				
				e.getPlayer().sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "You just enabled speed!");
				//cooldown for sugar end
			}
		}
		
		
		@EventHandler
		public void onPlayerJoin(PlayerJoinEvent e){
			Player p = e.getPlayer();
			
			// Builds the hub items with display names and one lore line each. The handlers later
			// match these items by material only.
			ItemStack Clock = new ItemStack(Material.WATCH, 1);
			ItemMeta meta1 = Clock.getItemMeta();
			meta1.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Vanish/UnVanish Players" + ChatColor.GRAY + " (Right Click)");
			ArrayList<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Click This to Turn Off Fly Mode!" + ChatColor.GRAY + " (Right Click)");
			meta1.setLore(lore2);
			Clock.setItemMeta(meta1);
			//END
			
			//Fly Start
			ItemStack FlyOff = new ItemStack(Material.LEVER, 1);
			ItemMeta metaFO = FlyOff.getItemMeta();
			metaFO.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Fly Off Lever" + ChatColor.GRAY + " (Right Click)");
			ArrayList<String> lore1 = new ArrayList<String>();
			lore1.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Click This to Turn Off Fly Mode!" + ChatColor.GRAY + " (Right Click)");
			metaFO.setLore(lore1);
			FlyOff.setItemMeta(metaFO);
			
			ItemStack Fly = new ItemStack(Material.REDSTONE_TORCH_ON, 1);
			ItemMeta metaF = Fly.getItemMeta();
			metaF.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Fly On Torch" + ChatColor.GRAY + " (Right Click)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Click This to Turn On Fly Mode!" + ChatColor.GRAY + " (Right Click)");
			metaF.setLore(lore);
			Fly.setItemMeta(metaF);
			//fly end
			
			//sugar start
			ItemStack Sugar = new ItemStack(Material.SUGAR, 1);
			ItemMeta meta = Sugar.getItemMeta();
			meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed Sugar" + ChatColor.GRAY + " (Right Click)");
			ArrayList<String> lore3 = new ArrayList<String>();
			lore3.add(ChatColor.RED + "" + ChatColor.BOLD + "Click this to use the Speed Sugar!" + ChatColor.GRAY + " (Right Click)");
			meta.setLore(lore3);
			Sugar.setItemMeta(meta);
			//sugar end
			//EMPTY INVENTORY && Giving the players Items START
			p.getInventory().clear();
			// Inventory slots 0 to 8 are the hotbar, so the watch goes at the left, the torch in
			// the middle and the sugar at the right. Clearing first drops whatever the player
			// carried, and the torch in slot 4 starts every player in the flight-off state that
			// the torch and lever handlers swap.
			p.getInventory().setItem(8, Sugar);
			p.getInventory().setItem(4, Fly);
			e.getPlayer().getInventory().setItem(0, Clock);
			//EMPTY INVENTORY && items END
			
			String Title = getConfig().getString("Title On Join");
			String SubTitle = getConfig().getString("SubTitle On Join");
			String Header = getConfig().getString("Tab Header");
			String Footer = getConfig().getString("Tab Footer");
			//Taking the strings from the config file to use them :D as colours
			String coloredText = ChatColor.translateAlternateColorCodes('&', Title);//Title
			String coloredTextSub = ChatColor.translateAlternateColorCodes('&', SubTitle);//Sub Title
			String coloredTextHead = ChatColor.translateAlternateColorCodes('&', Header);//Header
			String coloredTextFoot = ChatColor.translateAlternateColorCodes('&', Footer);//Footer
			// Colour codes are translated first, so a config value such as &6Welcome shows as gold
			// text. The title fades in over 1 s, stays 4 s and fades out over 1 s.
			TitleAPI.sendTitle(e.getPlayer(), 20, 80, 20, coloredText, coloredTextSub);
			TitleAPI.sendTabTitle(e.getPlayer(), coloredTextHead, coloredTextFoot);
			
			//Staff message
			
			if(e.getPlayer().hasPermission("HubEssentials.Staff")){
				// This title is sent after the general one, so staff see it in place of the
				// general title.
				String TitleV = getConfig().getString("Staff Title");
				String SubTitleV = getConfig().getString("Staff SubTitle");
				//Taking the strings from the config file to use them :D as colours
				String coloredTextV = ChatColor.translateAlternateColorCodes('&', TitleV);//Title
				String coloredTextSubV = ChatColor.translateAlternateColorCodes('&', SubTitleV);//Sub Title
				TitleAPI.sendTitle(e.getPlayer(), 20, 80, 20, coloredTextV, coloredTextSubV);
			}
		}
		
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onBlockBreak(BlockBreakEvent e){
			// HIGHEST priority runs after lower priorities, and both outcomes set the cancel flag
			// explicitly, so this decision overrides earlier listeners. Ops or holders of
			// BreakBlocks may break blocks; everyone else is stopped.
			if((!e.getPlayer().isOp()) && (!e.getPlayer().hasPermission("HubEssentials.BreakBlocks"))){
				e.setCancelled(true);
			}else {
				e.setCancelled(false);
			}
		}
		
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onBlockPlace(BlockPlaceEvent e){
			// Same rule as block breaking, using the PlaceBlocks permission.
			if((!e.getPlayer().isOp()) && !e.getPlayer().hasPermission("HubEssentials.PlaceBlocks")){
				e.setCancelled(true);
			} else {
				e.setCancelled(false);
				//This essencially says that if a player can not PlaceBlocks, they are not allowed
			}
		}
		
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onInteractFlyEvent(PlayerInteractEvent e){
			final Player player = e.getPlayer();
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR) && (e.getMaterial().equals(Material.REDSTONE_TORCH_ON))){

				if (e.getPlayer().hasPermission("HubEssentials.Fly.inventoryIcon")){
					// The shared cooldown list means that after switching flight on or off with
					// either item, both items are refused for 4 seconds.
					if(cooldown.contains(player)) {
						player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) You Must wait " + ChatColor.BLUE + ChatColor.BOLD + "4 Seconds" + ChatColor.RED + 
								ChatColor.BOLD + " to use the fly torch again!");
						return;
					}
				cooldown.add(e.getPlayer());
				// The delay is 20L * 4 = 80 ticks, which is 4 seconds at 20 ticks a second.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					
					@Override
					public void run() {
						cooldown.remove(player);						
					}
					
					
				}, 20L * 4);
				/*
				 * Read reference #1 if confused.
				 */
				
				ItemStack Lever = new ItemStack(Material.LEVER, 1);
				ItemMeta metaFO = Lever.getItemMeta();
				metaFO.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Fly Off Lever" + ChatColor.GRAY + " (Right Click)");
				ArrayList<String> lore1 = new ArrayList<String>();
				lore1.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Click This to Turn Off Fly Mode!" + ChatColor.GRAY + " (Right Click)");
				metaFO.setLore(lore1);
				Lever.setItemMeta(metaFO);
				
				ItemStack Fly = new ItemStack(Material.REDSTONE_TORCH_ON, 1);
				ItemMeta metaF = Fly.getItemMeta();
				metaF.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Fly On Torch" + ChatColor.GRAY + " (Right Click)");
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Click This to Turn On Fly Mode!" + ChatColor.GRAY + " (Right Click)");
				metaF.setLore(lore);
				Fly.setItemMeta(metaF);
				
				// The torch in slot 4 is replaced by the lever, so the player's next click reaches
				// the fly-off handler.
				e.getPlayer().getInventory().setItem(4, Lever);
				// Flight is allowed before it is set, for the same reason as in /fly.
				e.getPlayer().setAllowFlight(true);
				e.getPlayer().setFlying(true);
				
				} else if (!e.getPlayer().hasPermission("HubEssentials.Fly.inventoryIcon")){
					e.getPlayer().sendMessage(NoPermMsg);
				}
			}
		}
		
		
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onInteractFlyOffEvent(PlayerInteractEvent e){
			final Player player = e.getPlayer();
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR) && (e.getMaterial().equals(Material.LEVER))){
				
				if (e.getPlayer().hasPermission("HubEssentials.Fly.inventoryIcon")){
				// Because this checks the same list as the torch, a player who just turned flight
				// on must wait 4 seconds before the lever works.
				if(cooldown.contains(player)) {
					player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) You Must wait " + ChatColor.BLUE + ChatColor.BOLD + "4 Seconds" + ChatColor.RED + 
							ChatColor.BOLD + " to use the fly torch again!");
					return;
				}
				cooldown.add(e.getPlayer());
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					
					@Override
					public void run() {
						cooldown.remove(player);						
					}
					
					
				}, 20L * 4);
				/*
				 * Read reference #1 if confused.
				 */
				
				ItemStack Lever = new ItemStack(Material.LEVER, 1);
				ItemMeta metaFO = Lever.getItemMeta();
				metaFO.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Fly Off Lever" + ChatColor.GRAY + " (Right Click)");
				ArrayList<String> lore1 = new ArrayList<String>();
				lore1.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Click This to Turn Off Fly Mode!" + ChatColor.GRAY + " (Right Click)");
				metaFO.setLore(lore1);
				Lever.setItemMeta(metaFO);
				
				ItemStack Fly = new ItemStack(Material.REDSTONE_TORCH_ON, 1);
				ItemMeta metaF = Fly.getItemMeta();
				metaF.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Fly On Torch" + ChatColor.GRAY + " (Right Click)");
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Click This to Turn On Fly Mode!" + ChatColor.GRAY + " (Right Click)");
				metaF.setLore(lore);
				Fly.setItemMeta(metaF);
				
				// Puts the torch back in slot 4, closing the torch-to-lever cycle that began on
				// join.
				e.getPlayer().getInventory().setItem(4, Fly);
				e.getPlayer().setAllowFlight(false);
				e.getPlayer().setFlying(false);
				
				} else if (!e.getPlayer().hasPermission("HubEssentials.Fly.inventoryIcon")){
					e.getPlayer().sendMessage(NoPermMsg);
				}
			}
		}
		
		
		//Vanish / unvanish players.
		@EventHandler
		public void onPlayerClock(PlayerInteractEvent e){
			
			final Player player = e.getPlayer();
			
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR) && (e.getMaterial().equals(Material.WATCH)) && e.getPlayer().hasPermission("HubEssentials.Clock.HidePlayers")){
				// Every online player is hidden from, or shown to, the clicking player, based on
				// the list state from before this click.
				for(Player pl : Bukkit.getOnlinePlayers()){
					
					if (Clock.contains(e.getPlayer())){
						e.getPlayer().showPlayer(pl);
					}else{
						player.hidePlayer(pl);
					}
				}
				// Membership flips only after the loop, which is why the loop above sees the old
				// state and treats everyone the same way.
				if (Clock.contains(e.getPlayer())){
					Clock.remove(e.getPlayer());
					e.getPlayer().sendMessage(ChatColor.RED + "Players Have been unvanished!");
				}else{
					player.sendMessage(ChatColor.RED + "Players Have been vanished!");
					Clock.add(e.getPlayer());
				}
			}		
		}
		
		
}

//references 
/*
 * #1
 * Method players who have used it. 
 * How it works:
 * You call your ArrayList specfic thing, if it returns positive, the player has used the method already.
 * In this case its cooldownS, - cooldown for Sugar.
 */
