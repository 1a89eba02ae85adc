package com.cyvenia.endlesshotbar.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.cyvenia.endlesshotbar.SelectVirtualSlotPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Client entrypoint: the key bindings, the receiver of the server's selection, and the work done
 * once a tick before the keys are read.
 */
public final class EndlessHotbarClient implements ClientModInitializer {
	private static KeyMapping toggleDisplayModeKey;
	private static boolean migrated;
	private static LocalPlayer lastPlayer;

	@Override
	public void onInitializeClient() {
		VirtualSlotKeyBindings.register();
		// Also what tells the server that this client has the mod.
		ClientPlayNetworking.registerGlobalReceiver(SelectVirtualSlotPayload.TYPE, (payload, context) -> {
			// The server's slot is reached the short way round. updateSelectionFromAnimation then
			// sends it back only if it differs from the current selection.
			ClientHotbarState.scrollToSlot(payload.virtualSlot());
			ClientHotbarState.updateSelectionFromAnimation();
		});
		toggleDisplayModeKey = KeyMappingHelperCompat.register(new KeyMapping(
			"key.endless-hotbar.toggle_display_mode",
			InputConstants.Type.KEYBOARD,
			InputConstants.UNKNOWN.getValue(),
			VirtualSlotKeyBindings.CATEGORY,
			41
		));
	}

	public static void clientTick(Minecraft mc) {
		// Options do not exist yet while entrypoints run, so the migration waits for the first tick
		// that has them.
		if (!migrated && mc.options != null) {
			// Set before migrating, so the migration runs at most once, even if it throws.
			migrated = true;
			LegacyKeybindingMigration.migrate(mc);
		}

		// Drains every click queued since the last tick, so each press toggles once.
		while (toggleDisplayModeKey.consumeClick()) {
			EndlessHotbarClientConfig.toggleDisplayMode();
		}

		// A new player (joining a world, respawning) is a new server player without state, so the
		// server is told the selection again.
		if (mc.player != lastPlayer) {
			lastPlayer = mc.player;
			// Leaving a world gives a null player. lastPlayer still takes that null, so the next
			// join counts as a new player.
			if (mc.player != null) {
				ClientHotbarState.sendSelection();
			}
		}
	}
}
