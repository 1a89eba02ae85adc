// Stand-in for Minecraft's player: an inventory, its menu and the few states the mod reads.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Entity {
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
	public AbstractContainerMenu containerMenu = inventoryMenu;
	public boolean spectator;
	public float attackStrengthScale = 1.0F;

	public Inventory getInventory() {
		return inventory;
	}

	public boolean isSpectator() {
		return spectator;
	}

	public float getAttackStrengthScale(float partialTick) {
		return attackStrengthScale;
	}

	/**
	 * Always the right arm here; Minecraft follows the player's main-hand setting.
	 */
	public HumanoidArm getMainArm() {
		return HumanoidArm.RIGHT;
	}

	/** The stand-in player never uses an item. */
	public ItemStack getUseItem() {
		return ItemStack.EMPTY;
	}

	public void stopUsingItem() {
	}
}
