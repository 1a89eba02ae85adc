/*
 * Starts the game in a directory that already holds a NORMAL config, plus options binding the
 * mod's slot keys, one of them to a vanilla hotbar key the player changed. Checks what the first
 * tick migrates and that the saved mode is read.
 */
package com.cyvenia.endlesshotbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvenia.endlesshotbar.client.ClientHotbarState;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A game directory that an earlier version of the mod and the player have written to.
 */
class StartupFilesTest {
	@TempDir
	static Path gameDirectory;
	static Minecraft mc;

	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(gameDirectory.resolve("config"));
		Files.writeString(gameDirectory.resolve("config/endless-hotbar.txt"), "NORMAL\n");
		mc = TestGame.start(gameDirectory,
			"key_key.hotbar.2:key.keyboard.x",
			"key_key.endless-hotbar.slot.5:key.keyboard.r",
			"key_key.endless-hotbar.slot.6:key.keyboard.f",
			"key_key.endless-hotbar.slot.20:key.keyboard.g");
		// The migration waits for a tick that has options, so one tick runs before the tests.
		mc.tick();
	}

	@Test
	void oldBindingsMoveOntoUnchangedHotbarKeys() throws Exception {
		// Slot 5's r moves onto hotbar key 1, since virtual 5 is hotbar slot 0, and options.txt
		// saves the change.
		assertEquals(InputConstants.getKey("key.keyboard.r"), mc.options.keyHotbarSlots[0].getKey());
		assertEquals(InputConstants.getKey("key.keyboard.x"), mc.options.keyHotbarSlots[1].getKey(), "changed by the player");
		assertTrue(Files.readAllLines(gameDirectory.resolve("options.txt")).contains("key_key.hotbar.1:key.keyboard.r"));
		TestGame.press(mc, "r");
		assertEquals(5, ClientHotbarState.getVirtualSelectedSlot());
		// The old binding of a slot outside 5-13 stays with the mod's own key.
		TestGame.press(mc, "g");
		assertEquals(20, ClientHotbarState.getVirtualSelectedSlot());
	}

	@Test
	void displayModeIsReadFromTheConfigFile() {
		// The trailing newline in the file is trimmed, so NORMAL gives nine cells.
		assertEquals(9, TestGame.items(TestGame.hudFrame(mc)));
	}
}
