// Stand-in for Minecraft's client prediction flag of a drop.
package net.minecraft.util;

public enum Prediction {
	PREDICTED
}
