/*
 * Drives the Soup plug-in, loaded into a standin Server over a temporary folder, through /soup
 * commands and right clicks. It checks the chat lines the player gets, the config.yml written
 * under the folder, and the player's printed state. Player state, permissions and op persist
 * across handle calls within one test, so later lines act on what earlier ones set.
 */
package me.elderel.Soup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

class SoupTest {
	static final Logger console = Logger.getLogger("Minecraft");
	List<String> log = new ArrayList<>();
	@TempDir
	File folder;
	Server server = new Server();
	/**
	 * The field initialisers run before load, and getMessages hands back the player's own list, so
	 * this reference fills as handle runs.
	 */
	List<String> messages = server.player.getMessages();
	JavaPlugin plugin;

	@BeforeEach
	void load() throws Exception {
		console.setFilter(record -> log.add(record.getMessage()));
		plugin = server.load(getClass().getClassLoader(), folder);
	}

	String config() throws Exception {
		// Reads the file on disk rather than plugin.getConfig(), so it shows what was saved.
		// Server.load names the data folder after plugin.yml's name, which gives Soup/config.yml.
		return Files.readString(folder.toPath().resolve("Soup/config.yml"));
	}

	@Test
	void enablingWritesTheDefaultConfigAndIsLogged() throws Exception {
		server.stop();
		assertEquals(List.of("Soup has been enabled!", "Soup has been disabled!"), log);
		assertEquals("health_amount: 7\nhunger_amount: 6\ndo_hunger: true\n", config());
	}

	@Test
	void soupAloneListsTheCommandsOnlyToThoseAllowed() {
		server.handle("/soup", "/soup set health 1", "perm soup.cmd", "/soup");
		// Each bare "/soup" entry matches what Server.handleLine sends when onCommand returns
		// false: two before the permission, then one after the five listed commands.
		assertEquals(List.of("/soup", "/soup", "§6/soup set hunger <amount>", "§6/soup set health <amount>", "§6/soup set dohunger true", "§6/soup set dohunger false", "§6/soup reload", "/soup"), messages);
	}

	@Test
	void setStoresTheAmountsAndSavesThem() throws Exception {
		server.handle("op", "/soup set hunger 3", "/soup set health 4", "/soup set dohunger false", "/soup set", "/soup set health");
		// The quotes mean do_hunger was stored as the text false, since SnakeYAML quotes strings
		// that would read back as booleans.
		assertEquals("health_amount: 4\nhunger_amount: 3\ndo_hunger: 'false'\n", config());
		assertEquals("§6You set §2hunger §6to §23§6!", messages.get(0));
		assertEquals("§4Not enough arguments.", messages.get(3));
		// Entries 0 to 2 confirm the three sets. The incomplete "/soup set" and "/soup set health"
		// must each give the same six lines, entries 3 to 8 and 9 to 14.
		assertEquals(messages.subList(3, 9), messages.subList(9, 15));
	}

	@Test
	void reloadReadsAnEditOfTheFile() throws Exception {
		// Loading the config before the edit makes the later value 2 prove that reload rereads the
		// file, not just a first lazy load.
		plugin.getConfig();
		Files.writeString(folder.toPath().resolve("Soup/config.yml"), "hunger_amount: 2\n");
		server.handle("op", "/soup reload");
		assertEquals(2, plugin.getConfig().getInt("hunger_amount"));
		assertEquals("§6Config reloaded!", messages.get(0));
	}

	@Test
	void drinkingWhenHurtHeals() {
		assertTrue(server.handle("perm soup.drink", "health 10", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR").isCancelled());
		// 10 plus the default health_amount 7 gives 17.
		assertEquals("health 17.0, food 20, hand BOWL x1, inventory [], effects []", server.player.toString());
	}

	@Test
	void healingStopsAtMaxHealthAndAStackKeepsTheRestInHand() {
		server.handle("perm soup.drink", "health 15", "hand MUSHROOM_SOUP 3", "click RIGHT_CLICK_BLOCK");
		// 15 plus 7 would be 22, so health stops at 20. One soup of three is used, which leaves x2
		// in hand and puts the bowl in the inventory.
		assertEquals("health 20.0, food 20, hand MUSHROOM_SOUP x2, inventory [BOWL x1], effects []", server.player.toString());
	}

	@Test
	void drinkingAtFullHealthFeedsOnlyWhileDoHungerIsTrue() {
		server.handle("perm soup.drink", "food 10", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR");
		// Full health, so food rises by the default hunger_amount: 10 + 6 = 16.
		assertEquals("health 20.0, food 16, hand BOWL x1, inventory [], effects []", server.player.toString());
		server.handle("op", "/soup set dohunger false", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR");
		// With dohunger false the soup stays in hand and food stays 16.
		assertEquals("health 20.0, food 16, hand MUSHROOM_SOUP x1, inventory [], effects []", server.player.toString());
	}
}
