package com.cyvenia.endlesshotbar;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Starts the stand-in game with the mod loaded by the loader agent, as the host does.
 */
final class TestGame {
	private TestGame() {
	}

	static Minecraft start(Path gameDirectory, String... optionsLines) throws Exception {
		// Written before the game is made, so it starts with these bindings.
		Files.write(gameDirectory.resolve("options.txt"), List.of(optionsLines));
		Minecraft mc = new Minecraft(gameDirectory.toFile());
		join(mc);
		return mc;
	}

	/** A new world in which slot i of both players holds ten of item "s<i>". */
	static void join(Minecraft mc) {
		// New player objects, so state kept for the old ServerPlayer no longer applies.
		mc.player = fill(new LocalPlayer());
		mc.serverPlayer = fill(new ServerPlayer());
	}

	static <P extends Player> P fill(P player) {
		for (int i = 0; i < 41; i++) {
			// Ten of "s<i>" in every slot 0-40 lets a test tell which slot an item came from.
			player.getInventory().setItem(i, new ItemStack("s" + i, 10));
		}
		return player;
	}

	static void press(Minecraft mc, String key) {
		mc.keyPress(InputConstants.getKey("key.keyboard." + key));
		// Keys are handled in the tick, so every press is followed by one.
		mc.tick();
	}

	static List<String> hudFrame(Minecraft mc) {
		// 427 by 240 is the screen size the tests' expected coordinates assume.
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
		mc.gui.hud.extract(graphics, DeltaTracker.ZERO);
		return graphics.drawn;
	}

	static long items(List<String> drawn) {
		return drawn.stream().filter(line -> line.startsWith("item ")).count();
	}
}
