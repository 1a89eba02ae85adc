// Stand-in for Minecraft's client: starts the mod through the loader stand-in, ticks, takes keys
// and holds the one local player and its player on the integrated server.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.fabricmc.loader.stub.LoaderAgent;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
	private static Minecraft instance;
	public final File gameDirectory;
	public final Gui gui;
	public final Font font = new Font();
	public final MouseHandler mouseHandler = new MouseHandler();
	private final Window window = new Window();
	private final FramerateLimitTracker framerateLimitTracker = new FramerateLimitTracker();
	public Options options;
	public LocalPlayer player;
	/** This client's player on the integrated server; null outside a world. */
	public ServerPlayer serverPlayer;

	public Minecraft(File gameDirectory) throws ReflectiveOperationException {
		instance = this;
		this.gameDirectory = gameDirectory;
		this.gui = new Gui(this);
		// Mods start before the options exist, as under the real loader.
		LoaderAgent.startEntrypoints();
		this.options = new Options(gameDirectory);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public Window getWindow() {
		return window;
	}

	public FramerateLimitTracker getFramerateLimitTracker() {
		return framerateLimitTracker;
	}

	public Entity getCameraEntity() {
		return player;
	}

	/** One game tick: the client's keys and inventory, then the integrated server player's inventory. */
	public void tick() {
		handleKeybinds();
		if (player != null) {
			player.getInventory().tick();
		}
		if (serverPlayer != null) {
			serverPlayer.getInventory().tick();
		}
	}

	private void handleKeybinds() {
		if (player == null) {
			return;
		}
		for (int i = 0; i < 9; i++) {
			while (options.keyHotbarSlots[i].consumeClick()) {
				player.getInventory().setSelectedSlot(i);
			}
		}
		// The drop key's packet reaches the integrated server's player.
		while (options.keyDrop.consumeClick()) {
			serverPlayer.drop(false);
		}
	}

	/** The keyboard: a key goes to the open screen, or else clicks the mappings bound to it. */
	public void keyPress(InputConstants.Key key) {
		if (gui.screen() != null) {
			gui.screen().keyPressed(new KeyEvent(key.value()));
		} else {
			KeyMapping.click(key);
		}
	}
}
