/*
 * Exercises the Soup plug-in in a standin Server over a temporary folder: the /soup listing, set
 * with good and bad amounts, reload after a file edit, and drinking with changed amounts. Checks
 * go to the player's chat lines, config.yml on disk and the printed player state. Each test builds
 * on state that earlier handle calls left in the same Server.
 */
package me.elderel.Soup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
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
	List<String> messages = server.player.getMessages();
	JavaPlugin plugin;
	/**
	 * Resolved in load because the temporary folder is only injected before each test.
	 */
	Path config;

	@BeforeEach
	void load() throws Exception {
		console.setFilter(record -> log.add(record.getMessage()));
		plugin = server.load(getClass().getClassLoader(), folder);
		config = folder.toPath().resolve("Soup/config.yml");
	}

	@Test
	void enablingWritesTheDefaultConfigAndIsLogged() {
		server.stop();
		assertEquals(List.of("Soup has been enabled!", "Soup has been disabled!"), log);
		assertTrue(Files.exists(config));
	}

	@Test
	void soupAloneListsTheCommandsInColourOnlyToThoseAllowed() {
		server.handle("/soup", "/soup set health 1", "op", "/soup");
		// Two "/soup" replies come before op. After op, the listing starts, and eight lines in all
		// match 002's two, five listed commands and a closing "/soup".
		assertEquals(List.of("/soup", "/soup", "§6/soup set hunger <amount>"), messages.subList(0, 3));
		assertEquals(8, messages.size());
	}

	@Test
	void setStoresTheAmounts() throws Exception {
		server.handle("op", "/soup set hunger 3", "/soup set health 4", "/soup set dohunger false", "/soup set health");
		assertEquals("health_amount: 4\nhunger_amount: 3\ndo_hunger: 'false'\n", Files.readString(config));
		// Index 0 confirms hunger, 1 health and 2 dohunger; the short "/soup set health" starts at
		// 3.
		assertEquals("§6You set §2health §6to §24§6!", messages.get(1));
		assertEquals("§4Not enough arguments.", messages.get(3));
	}

	@Test
	void setRefusesAmountsThatAreNotWholeNumbers() {
		server.handle("op", "/soup set hunger many", "/soup set health 1a");
		assertEquals(List.of("§4Please enter a valid number.", "§4Please enter a valid number."), messages);
		// Both rejected amounts leave the defaults, 6 + 7 = 13.
		assertEquals(6 + 7, plugin.getConfig().getInt("hunger_amount") + plugin.getConfig().getInt("health_amount"));
	}

	@Test
	void reloadReadsAnEditOfTheFile() throws Exception {
		// The earlier set puts its confirmation at index 0 and leaves op on, so the later reload
		// needs no new op.
		server.handle("op", "/soup set health 5");
		Files.writeString(config, "health_amount: 2\n");
		server.handle("/soup reload");
		// The file now holds only health_amount 2, and the reload replaces the set value 5.
		assertEquals(2, plugin.getConfig().getInt("health_amount"));
		assertEquals("§6Config reloaded!", messages.get(1));
	}

	@Test
	void drinkingHealsAndFeedsBySetAmounts() {
		server.handle("op", "/soup set health 4", "perm soup.drink", "health 10", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR");
		// With health_amount set to 4, 10 + 4 gives 14.
		assertEquals("health 14.0, food 20, hand BOWL x1, inventory [], effects []", server.player.toString());
		server.handle("health 20", "food 10", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR");
		// hunger_amount still has its default 6, so food goes from 10 to 16.
		assertEquals("health 20.0, food 16, hand BOWL x1, inventory [], effects []", server.player.toString());
	}
}
