/*
 * Reads options.txt line by line and copies keys saved under the mod's old slot names for slots 5
 * to 13 onto vanilla hotbar keys 1 to 9. A key is copied only when the vanilla key is unbound or
 * still at its default. Options are saved only when at least one key changed. If the file cannot
 * be read, the method returns without doing anything.
 */
package com.cyvenia.endlesshotbar.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class LegacyKeybindingMigration {
	private static final Logger LOGGER = LoggerFactory.getLogger("endless-hotbar.migration");
	private static final String LEGACY_KEY_PREFIX = "key_key.endless-hotbar.slot.";

	private LegacyKeybindingMigration() {
	}

	static void migrate(Minecraft mc) {
		Options options = mc.options;
		if (options == null) {
			return;
		}

		Path optionsFile = mc.gameDirectory.toPath().resolve("options.txt");
		List<String> lines;
		try {
			lines = Files.readAllLines(optionsFile, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return;
		}

		boolean migrated = false;
		for (String line : lines) {
			int colon = line.indexOf(':');
			// A colon at index 0 or no colon means the line has no name, so it is skipped.
			if (colon <= 0) {
				continue;
			}
			String name = line.substring(0, colon);
			String value = line.substring(colon + 1);
			if (!name.startsWith(LEGACY_KEY_PREFIX)) {
				continue;
			}
			int slot = parseSlot(name);
			// Slots 5 to 13 map to keyHotbarSlots 0 to 8; a suffix that does not parse gives -1
			// and is skipped here.
			if (slot < 5 || slot > 13) {
				continue;
			}
			InputConstants.Key key = InputConstants.getKey(value);
			// Values that InputConstants cannot resolve leave the vanilla key unchanged.
			if (key == InputConstants.UNKNOWN) {
				continue;
			}
			// vanilla 側が未設定/デフォルトの場合のみ移行する（ユーザーが自分で設定し直した分は上書きしない）
			KeyMapping target = options.keyHotbarSlots[slot - 5];
			if (target.isUnbound() || target.isDefault()) {
				target.setKey(key);
				migrated = true;
			}
		}

		if (migrated) {
			options.save();
			LOGGER.info("Migrated legacy Endless Hotbar keybindings (slots 5-13) to vanilla hotbar keys");
		}
	}

	private static int parseSlot(String keyName) {
		// For example, "key_key.endless-hotbar.slot.7" yields 7.
		String suffix = keyName.substring(LEGACY_KEY_PREFIX.length());
		try {
			return Integer.parseInt(suffix);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
