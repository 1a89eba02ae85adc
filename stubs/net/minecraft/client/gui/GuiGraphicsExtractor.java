// Stand-in for Minecraft's GUI draw recorder: keeps a line for each sprite and item drawn, so a run
// can print them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
	/** "sprite <id> <x> <y> <width> <height>" or "item <stack> <x> <y>", in drawing order. */
	public final List<String> drawn = new ArrayList<>();
	private final int width;
	private final int height;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void blitSprite(Object pipeline, Identifier sprite, int x, int y, int width, int height) {
		drawn.add("sprite " + sprite + " " + x + " " + y + " " + width + " " + height);
	}

	/** Draws a part of a sprite of the given size; recorded by where it lands. */
	public void blitSprite(Object pipeline, Identifier sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height) {
		blitSprite(pipeline, sprite, x, y, width, height);
	}

	public void enableScissor(int left, int top, int right, int bottom) {
	}

	public void disableScissor() {
	}

	public void item(Entity entity, ItemStack stack, int x, int y, int seed) {
		drawn.add("item " + stack + " " + x + " " + y);
	}

	public void itemDecorations(Font font, ItemStack stack, int x, int y) {
	}
}
