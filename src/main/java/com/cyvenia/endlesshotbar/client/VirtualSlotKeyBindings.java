/*
 * Key mappings for jumping to one of 41 virtual slots. Slots 5 to 13 use the vanilla hotbar keys 1
 * to 9, and every other slot gets its own mod mapping, registered unbound under the mod's
 * category. matchVirtualSlotKey turns a key event into a slot, and handleKeybinds drains queued
 * presses and scrolls ClientHotbarState to each chosen slot.
 */
package com.cyvenia.endlesshotbar.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.cyvenia.endlesshotbar.EndlessHotbar;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;

import org.jspecify.annotations.Nullable;

public final class VirtualSlotKeyBindings {
	public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(EndlessHotbar.id("endless_hotbar"));
	/**
	 * Entries 5 to 13 stay null, so every lookup checks for null.
	 */
	private static final KeyMapping[] KEYS = new KeyMapping[41];

	private VirtualSlotKeyBindings() {
	}

	public static void register() {
		// スロット 5-13 は vanilla のホットバーキー (1-9) に割り当てるため、
		// mod の KeyMapping は作らない
		for (int i = 0; i < KEYS.length; i++) {
			if (i >= 5 && i <= 13) {
				continue;
			}
			KEYS[i] = new KeyMapping(
				keyNameFor(i),
				InputConstants.Type.KEYBOARD,
				InputConstants.UNKNOWN.getValue(),
				CATEGORY,
				i
			);
			KeyMappingHelperCompat.register(KEYS[i]);
		}
	}

	public static int matchVirtualSlotKey(KeyEvent event) {
		var mc = Minecraft.getInstance();
		if (mc.options != null) {
			for (int i = 0; i < 9; i++) {
				// Vanilla keys are checked first, so a key bound both to a vanilla slot and to a
				// mod slot resolves to the vanilla slot; -1 means no match.
				if (mc.options.keyHotbarSlots[i].matches(event)) {
					return 5 + i;
				}
			}
		}
		for (int i = 0; i < KEYS.length; i++) {
			KeyMapping key = KEYS[i];
			if (key != null && key.matches(event)) {
				return i;
			}
		}
		return -1;
	}

	public static String keyNameFor(int virtualSlot) {
		return "key.endless-hotbar.slot." + virtualSlot;
	}

	public static @Nullable KeyMapping get(int virtualSlot) {
		// Out-of-range indices, and slots 5 to 13, return null.
		return virtualSlot >= 0 && virtualSlot < KEYS.length ? KEYS[virtualSlot] : null;
	}

	public static void handleKeybinds(Minecraft mc) {
		// With no player, or in spectator mode, queued presses are left unconsumed.
		if (mc.player == null || mc.player.isSpectator()) {
			return;
		}

		// consumeClick() は KeyMapping に溜まったクリックを 1 つずつ消費するため、
		// 溜まっている分をすべてループで処理する。
		if (mc.options != null) {
			for (int i = 0; i < 9; i++) {
				// Vanilla key i selects virtual slot 5+i; for example, key 1 selects slot 5 and
				// key 9 selects slot 13.
				while (mc.options.keyHotbarSlots[i].consumeClick()) {
					selectVirtualSlot(5 + i);
				}
			}
		}
		for (int i = 0; i < KEYS.length; i++) {
			KeyMapping key = KEYS[i];
			if (key == null) {
				continue;
			}
			while (key.consumeClick()) {
				selectVirtualSlot(i);
			}
		}
	}

	private static void selectVirtualSlot(int virtualSlot) {
		ClientHotbarState.scrollToSlot(virtualSlot);
		ClientHotbarState.updateSelectionFromAnimation();
	}
}
