// Stand-in for a game server: loads plug-in jars, and one player at the console types lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Player player = new Player();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();

	public Server() {
		Bukkit.setPluginManager(pluginManager);
	}

	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
		// Only command names are registered; plugin.yml aliases, which Bukkit honours, are
		// ignored.
		for (Object command : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
			commands.put(command.toString(), plugin);
		}
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Handles lines typed at the console, one by one; returns the event that the last one fired, if a click. */
	public PlayerInteractEvent handle(String... lines) {
		PlayerInteractEvent event = null;
		for (String line : lines) {
			event = handleLine(line);
		}
		return event;
	}

	private PlayerInteractEvent handleLine(String line) {
		String[] words = line.trim().split("\\s+");
		PlayerInteractEvent event = null;
		if (line.startsWith("/")) {
			String label = words[0].substring(1).toLowerCase();
			JavaPlugin plugin = commands.get(label);
			if (plugin == null) {
				player.sendMessage("Unknown command.");
			} else {
				try {
					// No command permission from plugin.yml is checked first, unlike Bukkit.
					if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
						// Bukkit sends the command's usage text instead, which defaults to this.
						player.sendMessage("/" + label);
					}
				} catch (RuntimeException e) {
					player.sendMessage("An internal error occurred.");
					e.printStackTrace();
				}
			}
		} else {
			switch (words[0]) {
			case "op":
				player.setOp(true);
				break;
			case "deop":
				player.setOp(false);
				break;
			case "perm":
				player.addPermission(words[1]);
				break;
			case "health":
				player.setHealth(Double.parseDouble(words[1]));
				break;
			case "food":
				player.setFoodLevel(Integer.parseInt(words[1]));
				break;
			case "hand":
				player.setItemInHand(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
				break;
			case "click":
				event = new PlayerInteractEvent(player, Action.valueOf(words[1]));
				pluginManager.callEvent(event);
				break;
			}
		}
		System.out.println(player + (event == null ? "" : ", cancelled " + event.isCancelled()));
		return event;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args) {
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Server.class.getClassLoader()), new File("plugins"));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				System.out.println("Could not do that: " + e);
			}
		}
		server.stop();
	}
}
