// Stand-in for Minecraft's menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Reads and writes one inventory index; set omits Minecraft's setChanged call.
 */
public class Slot {
	public final Inventory container;
	private final int slot;
	/** Its index in the menu. */
	public int index;
	public final int x;
	public final int y;

	public Slot(Inventory container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public int getContainerSlot() {
		return slot;
	}

	public ItemStack getItem() {
		return container.getItem(slot);
	}

	public void set(ItemStack stack) {
		container.setItem(slot, stack);
	}
}
