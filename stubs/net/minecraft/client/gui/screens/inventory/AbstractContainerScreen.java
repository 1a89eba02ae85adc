// Stand-in for Minecraft's container screen: the hovered slot, the hotbar keys' swap clicks and the
// slot highlight passes.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected Slot hoveredSlot;

	protected AbstractContainerScreen(T menu) {
		this.menu = menu;
	}

	public T getMenu() {
		return menu;
	}

	/** Hovers the 16x16 slot under the pointer, if any. */
	public void mouseMoved(double x, double y) {
		hoveredSlot = menu.slots.stream().filter(slot -> x >= slot.x && x < slot.x + 16 && y >= slot.y && y < slot.y + 16).findFirst().orElse(null);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		return checkHotbarKeyPressed(event);
	}

	/**
	 * The off-hand swap key (button 40) is not checked here, unlike Minecraft.
	 */
	protected boolean checkHotbarKeyPressed(KeyEvent event) {
		if (menu.getCarried().isEmpty() && hoveredSlot != null) {
			for (int i = 0; i < 9; i++) {
				if (Minecraft.getInstance().options.keyHotbarSlots[i].matches(event)) {
					slotClicked(hoveredSlot, hoveredSlot.index, i, ContainerInput.SWAP);
					return true;
				}
			}
		}
		return false;
	}

	/** Applies the click to the client's menu and, as the click packet does, to the server player's. */
	protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput clickType) {
		Minecraft minecraft = Minecraft.getInstance();
		menu.clicked(slotId, mouseButton, clickType, minecraft.player);
		if (minecraft.serverPlayer != null) {
			minecraft.serverPlayer.containerMenu.clicked(slotId, mouseButton, clickType, minecraft.serverPlayer);
		}
	}

	public void extract(GuiGraphicsExtractor graphics) {
		extractSlotHighlightBack(graphics);
		extractSlotHighlightFront(graphics);
	}

	protected void extractSlotHighlightBack(GuiGraphicsExtractor graphics) {
		// Vanilla's hovered-slot highlight is not modelled.
	}

	protected void extractSlotHighlightFront(GuiGraphicsExtractor graphics) {
	}
}
