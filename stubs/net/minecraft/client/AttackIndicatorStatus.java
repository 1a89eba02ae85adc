// Stand-in for Minecraft's attack indicator option.
package net.minecraft.client;

public enum AttackIndicatorStatus {
	OFF,
	CROSSHAIR,
	HOTBAR
}
