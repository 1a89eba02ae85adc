// Stand-in for Minecraft's container menu: its slots, the carried stack, the swap click and the
// copy of each slot that the client was last sent.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	public final List<ItemStack> remoteSlots = new ArrayList<>();

	protected void addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
	}

	/** The stand-in's cursor never carries a stack. */
	public ItemStack getCarried() {
		return ItemStack.EMPTY;
	}

	public OptionalInt findSlot(Inventory container, int slotIndex) {
		for (Slot slot : slots) {
			if (slot.container == container && slot.getContainerSlot() == slotIndex) {
				return OptionalInt.of(slot.index);
			}
		}
		return OptionalInt.empty();
	}

	public void setRemoteSlot(int slot, ItemStack stack) {
		remoteSlots.set(slot, stack);
	}

	public void clicked(int slotId, int button, ContainerInput clickType, Player player) {
		doClick(slotId, button, clickType, player);
	}

	private void doClick(int slotId, int button, ContainerInput clickType, Player player) {
		// A swap exchanges the slot's stack with hotbar slot `button`, or with the off hand (40).
		if (clickType == ContainerInput.SWAP && (button >= 0 && button < 9 || button == 40)) {
			// No may-pickup or may-place checks on the slot here, unlike Minecraft's swap.
			Slot slot = slots.get(slotId);
			ItemStack other = player.getInventory().getItem(button);
			player.getInventory().setItem(button, slot.getItem());
			slot.set(other);
		}
	}
}
