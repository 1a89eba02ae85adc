package com.cyvenia.endlesshotbar;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Maps the 41 virtual slots onto the inventory's 41 slots: 5-13 are the hotbar 0-8, 14-40 the main
 * inventory 9-35, and 0-4 the armour 36-39 and the off hand 40, just left of the hotbar's first slot.
 */
public final class VirtualHotbarSlots {
	private VirtualHotbarSlots() {
	}

	public static int toVanillaSlot(int virtualSlot) {
		// floorMod keeps every int in range: 0 gives 36, 4 gives 40, 5 gives 0, 41 gives 36 and -1
		// gives 35.
		return Math.floorMod(virtualSlot - 5, 41);
	}

	public static ItemStack getStack(Player player, int virtualSlot) {
		return player.getInventory().getItem(toVanillaSlot(virtualSlot));
	}
}
