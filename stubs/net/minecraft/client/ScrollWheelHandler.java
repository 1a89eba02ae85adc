// Stand-in for Minecraft's scroll wheel handler: adds up fractional offsets into whole steps.
package net.minecraft.client;

import org.joml.Vector2i;

public class ScrollWheelHandler {
	private double accumulatedX;
	private double accumulatedY;

	/**
	 * No reset when the direction flips, unlike Minecraft.
	 */
	public Vector2i onMouseScroll(double xOffset, double yOffset) {
		accumulatedX += xOffset;
		accumulatedY += yOffset;
		int stepsX = (int) accumulatedX;
		int stepsY = (int) accumulatedY;
		accumulatedX -= stepsX;
		accumulatedY -= stepsY;
		return new Vector2i(stepsX, stepsY);
	}
}
