// Stand-in for Minecraft's world: the stand-in has no blocks or entities of its own.
package net.minecraft.world.level;

public class Level {
}
