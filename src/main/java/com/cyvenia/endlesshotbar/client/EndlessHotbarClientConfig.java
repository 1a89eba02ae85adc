package com.cyvenia.endlesshotbar.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The display mode, kept as its name in config/endless-hotbar.txt in the game directory.
 */
public final class EndlessHotbarClientConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger("endless-hotbar.config");
	private static HotbarDisplayMode displayMode;

	private EndlessHotbarClientConfig() {
	}

	/**
	 * Read once; a missing or unreadable file gives fromName's default.
	 */
	public static HotbarDisplayMode getDisplayMode() {
		// Cached after the first call, so later edits to the file are not seen while the game
		// runs.
		if (displayMode == null) {
			String name = null;
			try {
				name = Files.readString(configFile());
			} catch (IOException e) {
				// Left null, so the default mode is used.
			}
			// A null or unrecognised name gives WIDE, as the tests expect.
			displayMode = HotbarDisplayMode.fromName(name);
		}
		return displayMode;
	}

	static void toggleDisplayMode() {
		// The mode changes in memory even if saving fails, so the toggle still takes effect for
		// this session.
		displayMode = getDisplayMode().toggle();
		try {
			// Creates the config folder on first save. The file holds only the enum name, for
			// example NORMAL, with no newline.
			Files.createDirectories(configFile().getParent());
			Files.writeString(configFile(), displayMode.name());
		} catch (IOException e) {
			LOGGER.warn("Could not save the display mode to {}", configFile(), e);
		}
	}

	private static Path configFile() {
		return Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve("endless-hotbar.txt");
	}
}
