// Stand-in for Minecraft's HUD: only the hotbar.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class Hud {
	private final Minecraft minecraft;

	public Hud(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void extract(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		extractItemHotbar(graphics, deltaTracker);
	}

	private void extractItemHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		// Vanilla's nine-slot hotbar frame; its items are not modelled.
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/hotbar"), graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 22, 182, 22);
	}
}
