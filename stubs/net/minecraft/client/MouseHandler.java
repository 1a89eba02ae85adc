// Stand-in for Minecraft's mouse handler.
package net.minecraft.client;

public class MouseHandler {
	public void onScroll(long handle, double xOffset, double yOffset) {
		// Vanilla's own scrolling (screens, hotbar) is not modelled by the stand-in.
	}
}
