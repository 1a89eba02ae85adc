// Stand-in for Minecraft's GUI holder: the HUD and the open screen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	public final Hud hud;
	private Screen screen;

	public Gui(Minecraft minecraft) {
		this.hud = new Hud(minecraft);
	}

	/** The stand-in has no loading overlay. */
	public Object overlay() {
		return null;
	}

	public Screen screen() {
		return screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}
}
