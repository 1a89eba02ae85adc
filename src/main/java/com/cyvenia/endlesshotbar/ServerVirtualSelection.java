package com.cyvenia.endlesshotbar;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * The virtual selection of each server player whose client has sent one; other players keep
 * vanilla behaviour.
 */
public final class ServerVirtualSelection {
	// Weak keys, so a player who left or respawned (a new ServerPlayer) takes no state along.
	private static final Map<ServerPlayer, ServerVirtualSelection> STATES = new WeakHashMap<>();
	private int selectedSlot;

	private ServerVirtualSelection() {
	}

	public static boolean hasState(ServerPlayer player) {
		return STATES.containsKey(player);
	}

	public static ServerVirtualSelection get(ServerPlayer player) {
		return STATES.get(player);
	}

	static void setSelectedSlot(ServerPlayer player, int virtualSlot) {
		// The first payload creates the state. From then on, hasState is true for this player.
		STATES.computeIfAbsent(player, p -> new ServerVirtualSelection()).selectedSlot = virtualSlot;
	}

	public int getSelectedSlot() {
		return selectedSlot;
	}

	/**
	 * Read through getItem (in getStack), as getSelectedItem is itself redirected here.
	 */
	public static ItemStack getVirtualMainHand(ServerPlayer player) {
		// For a player without state, get gives null and this throws. Call it only after hasState.
		return VirtualHotbarSlots.getStack(player, get(player).getSelectedSlot());
	}

	public static void setVirtualMainHand(ServerPlayer player, ItemStack stack) {
		// Writes the same inventory slot that getVirtualMainHand reads; for example, selection 20
		// writes slot 15.
		player.getInventory().setItem(VirtualHotbarSlots.toVanillaSlot(get(player).getSelectedSlot()), stack);
	}
}
