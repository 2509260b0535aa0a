/*
 * Loads the Soup plug-in from the test class path into a new standin Server, with a JUnit
 * temporary folder for plug-in data. It then plays one player's console lines through
 * Server.handle. Tests check the cancel flag of the last click, the player's printed state, or
 * what the "Minecraft" logger received.
 */
package me.elderel.Soup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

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

	@BeforeEach
	void load() throws Exception {
		// The logger is static and shared, so each test installs a filter that feeds its own log.
		// List.add returns true, so every record still passes through.
		console.setFilter(record -> log.add(record.getMessage()));
		server.load(getClass().getClassLoader(), folder);
	}

	@Test
	void enableAndDisableAreLogged() {
		server.stop();
		assertEquals(List.of("Soup has been enabled!", "Soup has been disabled!"), log);
	}

	@Test
	void drinkingWhenHurtHeals() {
		assertTrue(server.handle("perm Soup.Drink", "health 10", "hand MUSHROOM_SOUP 3", "click RIGHT_CLICK_BLOCK").isCancelled());
		assertEquals("health 10.0, food 20, hand BOWL x1, inventory [], effects [HEAL 1 0]", server.player.toString());
	}

	@Test
	void drinkingAtFullHealthFeeds() {
		assertTrue(server.handle("op", "food 5", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR").isCancelled());
		assertEquals("health 20.0, food 5, hand BOWL x1, inventory [], effects [SATURATION 3 1]", server.player.toString());
	}

	@Test
	void nothingHappensWhenFullOnALeftClickWithAnotherItemOrWithoutPermission() {
		assertFalse(server.handle("op", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR").isCancelled());
		assertFalse(server.handle("health 10", "click LEFT_CLICK_AIR").isCancelled());
		assertFalse(server.handle("hand BOWL 1", "click RIGHT_CLICK_AIR").isCancelled());
		assertFalse(server.handle("deop", "hand MUSHROOM_SOUP 1", "click RIGHT_CLICK_AIR").isCancelled());
		// Player state carries over between handle calls. Health 10 from the second call and the
		// soup from the last call remain, so none of the four clicks changed anything.
		assertEquals("health 10.0, food 20, hand MUSHROOM_SOUP x1, inventory [], effects []", server.player.toString());
	}
}
