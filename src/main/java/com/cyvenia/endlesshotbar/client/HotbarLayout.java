/*
 * Fixed screen geometry for the hotbar, built from the GUI size and display mode: slot count,
 * centered frame, item row, and helpers that turn slot indices and fractional scroll into pixel
 * positions. All positions come from a 20px slot pitch, with each 16px item inset 3px from the
 * frame's left and top.
 */
package com.cyvenia.endlesshotbar.client;

public final class HotbarLayout {
	// スロットの間隔 (px)
	public static final int SLOT_PITCH = 20;
	public static final int HOTBAR_HEIGHT = 22;
	// 通常モードの表示スロット数
	public static final int NORMAL_VISIBLE_SLOTS = 9;

	// Item size and the item's offset inside its hotbar slot.
	public static final int ITEM_SIZE = 16;
	public static final int ITEM_INSET_X = 3;
	public static final int ITEM_INSET_Y = 3;

	public final HotbarDisplayMode mode;
	public final int visibleSlots;
	public final int centerSlotIndex;
	public final int frameX;
	public final int frameY;
	public final int frameWidth;
	public final int frameHeight;
	public final int itemY;

	private HotbarLayout(HotbarDisplayMode mode, int visibleSlots, int centerSlotIndex, int frameX, int frameY, int frameWidth, int frameHeight, int itemY) {
		this.mode = mode;
		this.visibleSlots = visibleSlots;
		this.centerSlotIndex = centerSlotIndex;
		this.frameX = frameX;
		this.frameY = frameY;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.itemY = itemY;
	}

	public static HotbarLayout calculate(int guiWidth, int guiHeight, HotbarDisplayMode mode) {
		int visibleSlots = switch (mode) {
			case NORMAL -> NORMAL_VISIBLE_SLOTS;
			case WIDE -> {
				// 画面幅を覆うスロット数を切り上げで求め、中央スロットが取れるよう奇数にする
				int maxDrawnSlots = (guiWidth + SLOT_PITCH - ITEM_INSET_X) / SLOT_PITCH;
				if ((maxDrawnSlots & 1) == 0) {
					maxDrawnSlots += 1;
				}
				yield Math.max(NORMAL_VISIBLE_SLOTS, maxDrawnSlots);
			}
		};

		// An odd count leaves the same number of slots on each side of the center; for example, 23
		// slots give index 11.
		int centerSlotIndex = visibleSlots / 2;
		// The width adds 2 border pixels to the slots, and integer division can place the frame up
		// to one pixel left of true center.
		int frameWidth = visibleSlots * SLOT_PITCH + 2;
		int frameX = guiWidth / 2 - frameWidth / 2;
		int frameY = guiHeight - HOTBAR_HEIGHT;
		// This equals frameY+3, the same row as slotInteriorTop, because the frame is 22 tall.
		int itemY = guiHeight - ITEM_SIZE - ITEM_INSET_Y;

		return new HotbarLayout(mode, visibleSlots, centerSlotIndex, frameX, frameY, frameWidth, HOTBAR_HEIGHT, itemY);
	}

	public int slotInteriorLeft(int fixedIndex) {
		return frameX + ITEM_INSET_X + fixedIndex * SLOT_PITCH;
	}

	public int slotInteriorTop() {
		return frameY + ITEM_INSET_Y;
	}

	public int slotInteriorRight(int fixedIndex) {
		return slotInteriorLeft(fixedIndex) + ITEM_SIZE;
	}

	public int slotInteriorBottom() {
		return slotInteriorTop() + ITEM_SIZE;
	}

	public int itemBaseX(int logicalIndex, double frac) {
		// Items move left as frac grows; for example, logicalIndex 2 with frac 0.25 gives
		// round(35)=35, so x = frameX+38.
		return frameX + ITEM_INSET_X + (int) Math.round((logicalIndex - frac) * SLOT_PITCH);
	}

	public int selectionX() {
		// The center cell starts at frameX+1+center*20, so the 24px-wide box overhangs it by 2px
		// on each side.
		return frameX - 1 + centerSlotIndex * SLOT_PITCH;
	}

	public int selectionY() {
		return frameY - 1;
	}
}
