// Stand-in for Minecraft's player inventory: 41 slots, 0-8 hotbar, 9-35 main, 36-39 armour and 40
// the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public Player player;
	private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));
	private int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	public int getContainerSize() {
		return items.size();
	}

	public List<ItemStack> getNonEquipmentItems() {
		return items.subList(0, 36);
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	public ItemStack removeItem(int slot, int count) {
		ItemStack removed = items.get(slot).split(count);
		if (items.get(slot).isEmpty()) {
			items.set(slot, ItemStack.EMPTY);
		}
		return removed;
	}

	public int getSelectedSlot() {
		return selected;
	}

	/**
	 * Any index is stored here, while Minecraft's inventory throws unless the slot is 0-8.
	 */
	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	public ItemStack getSelectedItem() {
		return items.get(selected);
	}

	public ItemStack setSelectedItem(ItemStack stack) {
		return items.set(selected, stack);
	}

	public void tick() {
		for (int i = 0; i < getNonEquipmentItems().size(); i++) {
			ItemStack stack = items.get(i);
			if (!stack.isEmpty()) {
				stack.inventoryTick(player.level(), player, i == selected ? EquipmentSlot.MAINHAND : null);
			}
		}
	}
}
