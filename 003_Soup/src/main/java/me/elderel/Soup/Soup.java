/*
 * Bukkit plugin main class: enabling it registers a SoupListener for events and writes the default
 * config, and the /soup command lets players with soup.cmd or op store hunger and health amounts
 * and a do_hunger flag in the plugin config, or reload it. The command handler works through
 * nested checks in order: command name, argument count, sender type and permission, then
 * subcommand. Each successful set is written to disk at once with saveConfig. The listener is
 * constructed with this plugin instance.
 */
package me.elderel.Soup;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Soup extends JavaPlugin {

    private static final Logger log = Logger.getLogger("Minecraft");
    /**
     * Built during field initialization, before onEnable runs; it receives events only after
     * onEnable registers it.
     */
    private final SoupListener playerListener = new SoupListener(this);
    public static Soup plugin;

    public void onEnable() {

        log.info("Soup has been enabled!");

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(playerListener, this);

        // Writes the bundled config.yml only when no config file exists yet, so settings already
        // on disk are kept.
        saveDefaultConfig();

    }

    public void onDisable() {
        log.info("Soup has been disabled!");
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("soup")) {
            // With no arguments, only soup.cmd holders or ops see the usage list; anyone else gets
            // no message, and the call falls through to return false.
            if (args.length == 0) {
                if (sender.hasPermission("soup.cmd") || sender.isOp()) {
                    sender.sendMessage(ChatColor.GOLD + "/soup set hunger <amount>");
                    sender.sendMessage(ChatColor.GOLD + "/soup set health <amount>");
                    sender.sendMessage(ChatColor.GOLD + "/soup set dohunger true");
                    sender.sendMessage(ChatColor.GOLD + "/soup set dohunger false");
                    sender.sendMessage(ChatColor.GOLD + "/soup reload");
                }
            } else if (sender instanceof Player && (sender.hasPermission("soup.cmd") || sender.isOp())) {
                // Only players reach this point, so the console with arguments always ends at
                // return false.
                Player p = (Player) sender;
                if (args[0].equalsIgnoreCase("set")) {
                    // One or two arguments print usage, exactly three are applied, and more than
                    // three hit default and break out, ending at return false.
                    switch (args.length) {
                        case 1:
                        case 2:
                            p.sendMessage(ChatColor.DARK_RED + "Not enough arguments.");
                            p.sendMessage(ChatColor.GOLD + "/soup set hunger <amount>");
                            p.sendMessage(ChatColor.GOLD + "/soup set health <amount>");
                            p.sendMessage(ChatColor.GOLD + "/soup set dohunger true");
                            p.sendMessage(ChatColor.GOLD + "/soup set dohunger false");
                            break;
                        case 3:
                            if (args[1].equalsIgnoreCase("hunger")) {
                                // The digit test only screens out input with no digit, such as
                                // "abc"; mixed input like "5a" passes it and is caught by
                                // parseInt's NumberFormatException instead. "-3" passes both
                                // checks and is stored as -3.
                                if (args[2].contains("1") || args[2].contains("2") || args[2].contains("3") || args[2].contains("4") || args[2].contains("5") || args[2].contains("6") || args[2].contains("7") || args[2].contains("8") || args[2].contains("9") || args[2].contains("0")) {
                                    try {
                                        getConfig().set("hunger_amount", Integer.parseInt(args[2]));
                                    } catch (NumberFormatException e) {
                                        p.sendMessage(ChatColor.DARK_RED + "Please enter a valid number.");
                                        return true;
                                    }
                                    p.sendMessage(ChatColor.GOLD + "You set " + ChatColor.DARK_GREEN + "hunger " + ChatColor.GOLD + "to " + ChatColor.DARK_GREEN + args[2] + ChatColor.GOLD + "!");
                                    // Saving comes after the success message and only on the
                                    // parse-success path, so the in-memory value and the file stay
                                    // in step.
                                    saveConfig();
                                } else {
                                    p.sendMessage(ChatColor.DARK_RED + "Please enter a valid number.");
                                }
                            } else if (args[1].equalsIgnoreCase("health")) {
                                if (args[2].contains("1") || args[2].contains("2") || args[2].contains("3") || args[2].contains("4") || args[2].contains("5") || args[2].contains("6") || args[2].contains("7") || args[2].contains("8") || args[2].contains("9") || args[2].contains("0")) {
                                    try {
                                        getConfig().set("health_amount", Integer.parseInt(args[2]));
                                    } catch (NumberFormatException e) {
                                        p.sendMessage(ChatColor.DARK_RED + "Please enter a valid number.");
                                        return true;
                                    }
                                    p.sendMessage(ChatColor.GOLD + "You set " + ChatColor.DARK_GREEN + "health " + ChatColor.GOLD + "to " + ChatColor.DARK_GREEN + args[2] + ChatColor.GOLD + "!");
                                    saveConfig();
                                } else {
                                    p.sendMessage(ChatColor.DARK_RED + "Please enter a valid number.");
                                }
                            } else if (args[1].equalsIgnoreCase("dohunger")) {
                                if (args[2].equalsIgnoreCase("true")) {
                                    // Stored as the string "true" or "false", not as a YAML
                                    // boolean.
                                    getConfig().set("do_hunger", "true");
                                    p.sendMessage(ChatColor.GOLD + "You set " + ChatColor.DARK_GREEN + "dohunger " + ChatColor.GOLD + "to " + ChatColor.DARK_GREEN + args[2] + ChatColor.GOLD + "!");
                                    saveConfig();
                                } else if (args[2].equalsIgnoreCase("false")) {
                                    getConfig().set("do_hunger", "false");
                                    p.sendMessage(ChatColor.GOLD + "You set " + ChatColor.DARK_GREEN + "dohunger " + ChatColor.GOLD + "to " + ChatColor.DARK_GREEN + args[2] + ChatColor.GOLD + "!");
                                    saveConfig();
                                } else {
                                    // A third argument other than true or false leaves the switch,
                                    // skipping return true, so Bukkit treats the command as
                                    // failed.
                                    break;
                                }
                            }
                            // Also reached silently when args[1] is none of hunger, health or
                            // dohunger.
                            return true;
                        default:
                            break;
                    }
                } else if (args[0].equalsIgnoreCase("reload")) {
                    // Re-reads the file from disk, replacing the in-memory config.
                    reloadConfig();
                    p.sendMessage(ChatColor.GOLD + "Config reloaded!");
                }
            }
        }

        // Bukkit shows the command's usage text when this returns false, which includes after a
        // successful reload.
        return false;
    }
}
