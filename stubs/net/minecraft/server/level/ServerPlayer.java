// Stand-in for Minecraft's server player: its drops are kept instead of spawned.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Prediction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
	/** What this player dropped, oldest first. */
	public final List<ItemStack> dropped = new ArrayList<>();

	public void drop(boolean all) {
		drop(getInventory().removeItem(getInventory().getSelectedSlot(), all ? Integer.MAX_VALUE : 1), false, Prediction.PREDICTED);
	}

	public void drop(ItemStack stack, boolean throwRandomly, Prediction prediction) {
		dropped.add(stack);
	}
}
