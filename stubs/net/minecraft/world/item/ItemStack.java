// Stand-in for Minecraft's item stack: an item name and a count, keeping the equipment slot it was
// last ticked with.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack("air", 0);
	private final String item;
	private int count;
	/** The slot of the last inventory tick; null when last ticked outside the main hand. */
	public EquipmentSlot lastTickSlot;

	public ItemStack(String item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return count <= 0;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Always 0 here, unlike Minecraft, where it counts down after pickup.
	 */
	public int getPopTime() {
		return 0;
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, count);
		count -= taken;
		return new ItemStack(item, taken);
	}

	public void inventoryTick(Level level, Entity entity, EquipmentSlot slot) {
		lastTickSlot = slot;
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
