// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
	private final Level level = new Level();

	public Level level() {
		return level;
	}
}
