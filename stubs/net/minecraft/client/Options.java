// Stand-in for Minecraft's options: the key bindings, kept in options.txt as key_<name>:<key> lines,
// and the few options that the mod reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Options {
	public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
	public final KeyMapping keyDrop = new KeyMapping("key.drop", InputConstants.Type.KEYBOARD, 'Q', KeyMapping.Category.INVENTORY, 0);
	private final OptionInstance<AttackIndicatorStatus> attackIndicator = new OptionInstance<>(AttackIndicatorStatus.CROSSHAIR);
	private final OptionInstance<Boolean> discreteMouseScroll = new OptionInstance<>(false);
	private final OptionInstance<Double> mouseWheelSensitivity = new OptionInstance<>(1.0);
	private final Path optionsFile;

	public Options(File gameDirectory) {
		for (int i = 0; i < 9; i++) {
			keyHotbarSlots[i] = new KeyMapping("key.hotbar." + (i + 1), InputConstants.Type.KEYBOARD, '1' + i, KeyMapping.Category.INVENTORY, i);
		}
		optionsFile = gameDirectory.toPath().resolve("options.txt");
		try {
			for (String line : Files.readAllLines(optionsFile)) {
				int colon = line.indexOf(':');
				KeyMapping mapping = line.startsWith("key_") && colon > 0 ? KeyMapping.byName(line.substring(4, colon)) : null;
				if (mapping != null) {
					mapping.setKey(InputConstants.getKey(line.substring(colon + 1)));
				}
			}
		} catch (IOException e) {
			// Without the file every binding keeps its default.
		}
	}

	/**
	 * Only the key lines are written, so any other line in options.txt is lost, while Minecraft's
	 * save writes every option.
	 */
	public void save() {
		List<String> lines = new ArrayList<>();
		for (KeyMapping mapping : KeyMapping.all()) {
			lines.add("key_" + mapping.getName() + ":" + mapping.getKey().getName());
		}
		try {
			Files.write(optionsFile, lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public OptionInstance<AttackIndicatorStatus> attackIndicator() {
		return attackIndicator;
	}

	public OptionInstance<Boolean> discreteMouseScroll() {
		return discreteMouseScroll;
	}

	public OptionInstance<Double> mouseWheelSensitivity() {
		return mouseWheelSensitivity;
	}
}
