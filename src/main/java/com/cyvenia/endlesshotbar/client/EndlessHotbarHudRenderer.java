/*
 * Draws the hotbar HUD each frame. It reads the display mode from the client config and tells
 * ClientHotbarState to use discrete switching only in WIDE mode. It then builds a HotbarLayout for
 * the current GUI size and draws four layers in order: frame background, sliding item icons,
 * selection box at the center slot, and attack indicator. Because of this order, the selection box
 * and indicator are drawn over the items. Items sit at a fractional render position so they slide
 * between slots, and each icon is clipped to the frame and to every slot interior it overlaps.
 */
package com.cyvenia.endlesshotbar.client;

import com.cyvenia.endlesshotbar.VirtualHotbarSlots;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class EndlessHotbarHudRenderer {
	private static final Identifier HOTBAR_SPRITE = Identifier.withDefaultNamespace("hud/hotbar");
	private static final Identifier HOTBAR_SELECTION_SPRITE = Identifier.withDefaultNamespace("hud/hotbar_selection");
	private static final Identifier HOTBAR_ATTACK_INDICATOR_BACKGROUND_SPRITE =
		Identifier.withDefaultNamespace("hud/hotbar_attack_indicator_background");
	private static final Identifier HOTBAR_ATTACK_INDICATOR_PROGRESS_SPRITE =
		Identifier.withDefaultNamespace("hud/hotbar_attack_indicator_progress");
	/**
	 * Offsets into the 182x22 hotbar sprite: a 1px left border at x=0, nine 20px cells from x=1 to
	 * x=180, and a 1px right border at x=181.
	 */
	private static final int SPRITE_LEFT_BORDER = 0;
	private static final int SPRITE_SLOT_START_X = 1;
	private static final int SPRITE_RIGHT_BORDER_X = 181;
	private static final int SPRITE_CELL_WIDTH = 20;
	private static final int SPRITE_PERIOD_SLOTS = 9;

	private EndlessHotbarHudRenderer() {
	}

	public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, Player player, Font font) {
		var mode = EndlessHotbarClientConfig.getDisplayMode();
		ClientHotbarState.setDiscreteSwitching(mode == HotbarDisplayMode.WIDE);

		var layout = HotbarLayout.calculate(graphics.guiWidth(), graphics.guiHeight(), mode);

		renderBackground(graphics, layout);
		renderSlidingItems(graphics, deltaTracker, player, layout, font);
		renderSelection(graphics, layout);
		renderAttackIndicator(graphics, player, layout);
	}

	private static void renderBackground(GuiGraphicsExtractor graphics, HotbarLayout layout) {
		// With 9 slots the frame is 9*20+2 = 182 wide, so the whole sprite is drawn at its own
		// size.
		if (layout.mode == HotbarDisplayMode.NORMAL) {
			graphics.blitSprite(
				RenderPipelines.GUI_TEXTURED,
				HOTBAR_SPRITE,
				layout.frameX,
				layout.frameY,
				layout.frameWidth,
				layout.frameHeight
			);
		} else {
			// 左端枠 x=0 w=1
			blitSpriteRegion(graphics, SPRITE_LEFT_BORDER, 0, 1, layout.frameX, layout.frameY);
			// スロット背景（9セルの周期パターンで x=1〜180 (w=180) をループ）
			for (int i = 0; i < layout.visibleSlots; i++) {
				// Cells repeat every nine slots; for example, i=10 gives 10%9=1 and srcX=21, so
				// slot 10 reuses the pixels of the second cell.
				int srcX = SPRITE_SLOT_START_X + SPRITE_CELL_WIDTH * (i % SPRITE_PERIOD_SLOTS);
				blitSpriteRegion(graphics, srcX, 0, SPRITE_CELL_WIDTH, layout.frameX + 1 + i * HotbarLayout.SLOT_PITCH, layout.frameY);
			}
			// 右端枠 x=181 w=1
			blitSpriteRegion(graphics, SPRITE_RIGHT_BORDER_X, 0, 1, layout.frameX + 1 + layout.visibleSlots * HotbarLayout.SLOT_PITCH, layout.frameY);
		}
	}

	/** hud/hotbar スプライト (182x22) の (srcX, srcY) から width * HOTBAR_HEIGHT の領域を描画。 */
	private static void blitSpriteRegion(GuiGraphicsExtractor graphics, int srcX, int srcY, int width, int destX, int destY) {
		graphics.blitSprite(
			RenderPipelines.GUI_TEXTURED,
			HOTBAR_SPRITE,
			182,
			HotbarLayout.HOTBAR_HEIGHT,
			srcX,
			srcY,
			destX,
			destY,
			width,
			HotbarLayout.HOTBAR_HEIGHT
		);
	}

	private static void renderSlidingItems(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, Player player, HotbarLayout layout, Font font) {
		// The render position is split into a whole slot index and a fraction; for example, 7.25
		// gives baseIndex 7 and frac 0.25, and floor keeps this right for negative positions.
		double pos = ClientHotbarState.getRenderPosition();
		double frac = pos - Math.floor(pos);
		int baseIndex = (int) Math.floor(pos);

		// シザー（枠外に描画しない）
		graphics.pose().pushMatrix();
		// The outer scissor keeps items that slide past either end of the frame from drawing
		// outside it.
		graphics.enableScissor(layout.frameX, layout.frameY, layout.frameX + layout.frameWidth, layout.frameY + layout.frameHeight);

		// The seed starts at 1 and goes up only for non-empty stacks that are drawn.
		int seedCounter = 1;
		// One extra item is taken on each side (i=-1 and i=visibleSlots) so that items partly
		// scrolled in still fill the edge slots.
		for (int i = -1; i <= layout.visibleSlots; i++) {
			// Slot i shows virtual slot baseIndex+i-centerSlotIndex, wrapped into 0..40; for
			// example, in NORMAL mode (center 4) with baseIndex 0, i=0 maps to -4, which wraps to
			// 37.
			int virtualSlot = Math.floorMod(baseIndex + i - layout.centerSlotIndex, 41);
			ItemStack stack = VirtualHotbarSlots.getStack(player, virtualSlot);
			if (stack.isEmpty()) {
				continue;
			}

			int x = layout.itemBaseX(i, frac);
			int seed = seedCounter++;
			// Remaining pop time less the partial tick; a value above zero starts the squash
			// effect.
			float pop = stack.getPopTime() - deltaTracker.getGameTimeDeltaPartialTick(false);

			// アイテムが重なる可能性のあるスロット範囲
			int baseRel = x - layout.slotInteriorLeft(0);
			// The rough range of slots the icon might touch, clamped to real slots; for example,
			// with frameX=0 and x=33, baseRel=30, jMin=0, jMax=3.
			int jMin = Math.floorDiv(baseRel, HotbarLayout.SLOT_PITCH) - 1;
			int jMax = Math.floorDiv(baseRel + HotbarLayout.ITEM_SIZE - 1, HotbarLayout.SLOT_PITCH) + 1;
			jMin = Math.max(jMin, 0);
			jMax = Math.min(jMax, layout.visibleSlots - 1);
			for (int j = jMin; j <= jMax; j++) {
				int interiorLeft = layout.slotInteriorLeft(j);
				// Continuing the example, the icon spans [33,49), which overlaps the interiors of
				// slot 1 [23,39) and slot 2 [43,59) but not slot 0 or slot 3, so it is drawn as
				// two clipped fragments.
				if (x + HotbarLayout.ITEM_SIZE <= interiorLeft || interiorLeft + HotbarLayout.ITEM_SIZE <= x) {
					continue;
				}
				// Each fragment is the same item with the same seed, clipped to one slot interior,
				// so the 4px gaps between interiors stay clear.
				renderItemFragment(graphics, player, stack, x, layout.itemY, seed, pop, interiorLeft, layout, font);
			}
		}

		graphics.disableScissor();
		graphics.pose().popMatrix();
	}

	private static void renderItemFragment(GuiGraphicsExtractor graphics, Player player, ItemStack stack, int x, int y, int seed, float pop, int interiorLeft, HotbarLayout layout, Font font) {
		graphics.enableScissor(interiorLeft, layout.slotInteriorTop(), interiorLeft + HotbarLayout.ITEM_SIZE, layout.slotInteriorBottom());
		if (pop > 0.0F) {
			// For example, pop=5 gives squeeze=2, so the icon is scaled to 0.5 wide and 1.5 tall
			// about the point (x+8, y+12).
			float squeeze = 1.0F + pop / 5.0F;
			graphics.pose().pushMatrix();
			graphics.pose().translate(x + 8, y + 12);
			graphics.pose().scale(1.0F / squeeze, (squeeze + 1.0F) / 2.0F);
			graphics.pose().translate(-(x + 8), -(y + 12));
		}
		graphics.item(player, stack, x, y, seed);
		if (pop > 0.0F) {
			graphics.pose().popMatrix();
		}
		// Decorations are drawn after the scale matrix is popped, so they are not squashed, but
		// they are still clipped to the slot.
		graphics.itemDecorations(font, stack, x, y);
		graphics.disableScissor();
	}

	private static void renderSelection(GuiGraphicsExtractor graphics, HotbarLayout layout) {
		// The 24x23 box starts 2px left of the center cell and 1px above the frame.
		graphics.blitSprite(
			RenderPipelines.GUI_TEXTURED,
			HOTBAR_SELECTION_SPRITE,
			layout.selectionX(),
			layout.selectionY(),
			24,
			23
		);
	}

	private static void renderAttackIndicator(GuiGraphicsExtractor graphics, Player player, HotbarLayout layout) {
		if (Minecraft.getInstance().options.attackIndicator().get() != AttackIndicatorStatus.HOTBAR) {
			return;
		}
		float attackStrengthScale = player.getAttackStrengthScale(0.0F);
		// The indicator is hidden once the attack is fully charged.
		if (attackStrengthScale >= 1.0F) {
			return;
		}
		int indY = graphics.guiHeight() - 20;
		int indX;
		// An off hand on the right means a left main arm, and the indicator is then placed left of
		// the frame.
		if (player.getMainArm().getOpposite() == HumanoidArm.RIGHT) {
			indX = layout.frameX - 22;
		} else {
			indX = layout.frameX + layout.frameWidth + 6;
		}
		if (layout.mode == HotbarDisplayMode.WIDE) {
			// 拡張モードでは枠の内側・上方に配置する
			indY = layout.frameY - HotbarLayout.ITEM_SIZE - 4;
			if (player.getMainArm().getOpposite() == HumanoidArm.RIGHT) {
				indX = layout.frameX + 6;
			} else {
				indX = layout.frameX + layout.frameWidth - (HotbarLayout.ITEM_INSET_X + SPRITE_CELL_WIDTH + 1);
			}
			indX = Math.max(2, Math.min(indX, graphics.guiWidth() - 20));
		}
		// progress runs from 0 to 18; for example, a scale of 0.5 gives 9, and the bar fills from
		// the bottom by drawing only the lowest progress rows.
		int progress = (int) (attackStrengthScale * 19.0F);
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR_ATTACK_INDICATOR_BACKGROUND_SPRITE, indX, indY, 18, 18);
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR_ATTACK_INDICATOR_PROGRESS_SPRITE, 18, 18, 0, 18 - progress, indX, indY + 18 - progress, 18, progress);
	}
}
