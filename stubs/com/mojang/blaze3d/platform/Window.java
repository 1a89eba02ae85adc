// Stand-in for Minecraft's game window: only its handle.
package com.mojang.blaze3d.platform;

public final class Window {
	/**
	 * A fixed handle, unlike the real window's GLFW pointer.
	 */
	public long handle() {
		return 1L;
	}
}
