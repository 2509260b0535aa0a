/*
 * Bukkit plugin entry point: on enable it logs a message and registers the single listener, built
 * with this plugin instance, with the server's plugin manager so it receives events; on disable it
 * only logs.
 */
package me.elderel.Soup;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Soup extends JavaPlugin {
	
	private static final Logger log = Logger.getLogger("Minecraft");
	private final SoupListener playerListener = new SoupListener(this);
	public static Soup plugin;
	
	@Override
	public void onEnable()
	{
		log.info("Soup has been enabled!");
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(playerListener, this);
	}
	 
	@Override
	public void onDisable()
	{
		log.info("Soup has been disabled!");
	}
	
}
