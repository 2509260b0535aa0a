/*
 * Runs the plugin's lifecycle and the /soup command. Enabling registers a SoupListener for player
 * events and writes the bundled default config if none exists. The command edits the config keys
 * that listener reads (hunger_amount, health_amount and do_hunger) and saves them after each
 * change. It can also reload the config from disk so that hand edits take effect.
 */
package me.elderel.Soup;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Soup extends JavaPlugin {
	private static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Built during field initialisation, so the listener's static plugin reference is set before
	 * onEnable registers it.
	 */
	private final SoupListener playerListener = new SoupListener(this);
	public static Soup plugin;
	
	public void onEnable() {
		log.info("Soup has been enabled!");
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(playerListener, this);
		// Writes the default config file only when none exists, so values set earlier through
		// /soup survive restarts.
		this.saveDefaultConfig();
	}
	
	public void onDisable() {
		log.info("Soup has been disabled!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("soup")){
			// A bare /soup only prints usage, and works from the console too because no Player
			// cast is needed here.
			if (args.length == 0) {
				if (sender.hasPermission("soup.cmd") || sender.isOp()) {
					sender.sendMessage("§6/soup set hunger <amount>");
					sender.sendMessage("§6/soup set health <amount>");
					sender.sendMessage("§6/soup set dohunger true");
					sender.sendMessage("§6/soup set dohunger false");
					sender.sendMessage("§6/soup reload");
				}
			} else {
				// Every subcommand needs a player sender, because replies go through the cast
				// Player.
				if (sender instanceof Player && (sender.hasPermission("soup.cmd") || sender.isOp())) {
					Player p = (Player)sender;
					if (args[0].equalsIgnoreCase("set")) {
						// Cases 1 and 2 cover "/soup set" and "/soup set hunger" with no value
						// given, while four or more arguments fall to default and change nothing.
						switch (args.length) {
						case 1:
							p.sendMessage("§4Not enough arguments.");
							p.sendMessage("§6/soup set hunger <amount>");
							p.sendMessage("§6/soup set health <amount>");
							p.sendMessage("§6/soup set dohunger true");
							p.sendMessage("§6/soup set dohunger false");
							break;
						case 2:
							p.sendMessage("§4Not enough arguments.");
							p.sendMessage("§6/soup set hunger <amount>");
							p.sendMessage("§6/soup set health <amount>");
							p.sendMessage("§6/soup set dohunger true");
							p.sendMessage("§6/soup set dohunger false");
							break;
						case 3:
							if (args[1].equalsIgnoreCase("hunger")) {
								// Integer.parseInt throws NumberFormatException for a non-numeric
								// amount such as "abc", before anything is stored.
								getConfig().set("hunger_amount", Integer.parseInt(args[2]));
								p.sendMessage("§6You set §2hunger §6to §2" + args[2] + "§6!");
								saveConfig();
							} else if(args[1].equalsIgnoreCase("health")) {
								getConfig().set("health_amount", Integer.parseInt(args[2]));
								p.sendMessage("§6You set §2health §6to §2" + args[2] + "§6!");
								saveConfig();
							} else if(args[1].equalsIgnoreCase("dohunger")) {
								if (args[2].equalsIgnoreCase("true")) {
									// Stored as the string "true", which the listener compares
									// case-insensitively after reading it with getString.
									getConfig().set("do_hunger", "true");
									p.sendMessage("§6You set §2dohunger §6to §2" + args[2] + "§6!");
									saveConfig();
								} else if (args[2].equalsIgnoreCase("false")) {
									getConfig().set("do_hunger", "false");
									p.sendMessage("§6You set §2dohunger §6to §2" + args[2] + "§6!");
									saveConfig();
								} else {
									// Any value other than true or false leaves the switch without
									// saving and reaches the final return false.
									break;
								}
							} 
							// Reached for any second argument in case 3, including unrecognised
							// ones that change nothing.
							return true;
						default:
							break;
						}
					} else if (args[0].equalsIgnoreCase("reload")) {
						// Rereads the config file from disk so edits made by hand apply without a
						// restart.
						this.reloadConfig();
						p.sendMessage("§6Config reloaded!");
					}
				}
			}
		}
		return false;
	}
}
