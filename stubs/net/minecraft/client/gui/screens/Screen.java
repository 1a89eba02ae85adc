// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.input.KeyEvent;

public abstract class Screen {
	public boolean keyPressed(KeyEvent event) {
		return false;
	}
}
