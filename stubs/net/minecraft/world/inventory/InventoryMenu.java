// Stand-in for Minecraft's player inventory menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
	/**
	 * Unlike Minecraft's menu, no crafting slots come before these.
	 */
	public InventoryMenu(Inventory inventory) {
		// Main inventory first, then the hotbar, the armour and the off hand.
		for (int i = 0; i < 41; i++) {
			int slot = i < 27 ? i + 9 : i < 36 ? i - 27 : i;
			addSlot(new Slot(inventory, slot, 8 + i % 9 * 18, 84 + i / 9 * 18));
		}
	}
}
