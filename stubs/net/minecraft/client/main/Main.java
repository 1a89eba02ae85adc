// Stand-in for Minecraft's client main, and the project's example: starts the game with the mod
// loaded through the loader agent, joins a single-player world, sends a few inputs and prints what
// the mod did with them.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Path gameDirectory = Files.createTempDirectory("game");
		// A binding of the mod's virtual slot 20 saved by an earlier run.
		Files.writeString(gameDirectory.resolve("options.txt"), "key_key.endless-hotbar.slot.20:key.keyboard.g\n");
		Minecraft mc = new Minecraft(gameDirectory.toFile());
		mc.options.attackIndicator().set(AttackIndicatorStatus.HOTBAR);
		mc.player = fill(new LocalPlayer());
		mc.serverPlayer = fill(new ServerPlayer());
		mc.tick();
		print(mc, "joined the world");

		mc.mouseHandler.onScroll(mc.getWindow().handle(), 0.0, -1.0);
		print(mc, "wheel one notch down");
		mc.mouseHandler.onScroll(mc.getWindow().handle(), 0.0, 2.0);
		print(mc, "wheel two notches up");
		mc.keyPress(InputConstants.getKey("key.keyboard.g"));
		mc.tick();
		print(mc, "key G (virtual slot 20)");

		mc.player.attackStrengthScale = 0.5F;
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
		mc.gui.hud.extract(graphics, DeltaTracker.ZERO);
		System.out.println("HUD frame, 427x240:");
		graphics.drawn.stream().filter(line -> !line.startsWith("sprite minecraft:hud/hotbar ")).forEach(line -> System.out.println("  " + line));

		mc.keyPress(InputConstants.getKey("key.keyboard.q"));
		mc.tick();
		print(mc, "Q");
		System.out.println("server player dropped " + mc.serverPlayer.dropped);
	}

	/** The same few items for both sides: three in the hotbar, one in the main inventory, the off hand. */
	private static <P extends Player> P fill(P player) {
		player.getInventory().setItem(0, new ItemStack("diamond_sword", 1));
		player.getInventory().setItem(1, new ItemStack("torch", 32));
		player.getInventory().setItem(2, new ItemStack("bread", 8));
		player.getInventory().setItem(15, new ItemStack("cobblestone", 64));
		player.getInventory().setItem(40, new ItemStack("shield", 1));
		return player;
	}

	private static void print(Minecraft mc, String input) {
		System.out.printf("%-26s client main hand: %-16s server main hand: %s%n", input + ":",
			mc.player.getInventory().getSelectedItem(), mc.serverPlayer.getInventory().getSelectedItem());
	}
}
